package com.valvodor.devicemodel.compatibility.communication

/**
 * 蓝牙指令加密失败
 */
class EncryptException(cause: Throwable) : Exception(cause)
