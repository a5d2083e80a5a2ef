package com.valvodor.devicemodel.compatibility.communication

/**
 * 蓝牙回复解密失败
 */
class DecryptException(cause: Throwable) : Exception(cause)
