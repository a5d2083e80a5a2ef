package com.valvodor.device.impl.remote.bean

/**
 * Learned custom IR code with its button information.
 */
data class CustomLearnData(
        val buffer: ByteArray,
        val key: String,
        /** remote button name */
        val keyName: String,
        val keyType: String)
