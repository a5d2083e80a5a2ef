package com.valvodor.device.impl.lock.dto

/**
 * 待服务端解密的锁回复: keyStr is the nonce the commands were encrypted with.
 */
data class LockDecryptCmdReq(
    val mac: String,
    val keyStr: String,
    val cmds: List<String>
)
