package com.valvodor.devicemodel.core.bean

/**
 * 待服务端加密的锁指令
 */
data class LockPlainCmd(
    val mac: String,
    val keyStr: String,
    val strTime: String,
    val cmds: List<String>
)
