/*
 * Carries one code to send, and every field has a default.
 */
package com.valvodor.device.impl.remote.bean

import com.valvodor.device.impl.link.pro.bean.OfflineControlActionBean

/**
 * The generated equals and hashCode compare keyValue by array reference, not by its contents.
 */
data class RemoteSendCodeBean constructor(
    val keyValue: ByteArray? = null,
    val codeType: String = "",
    val keyName: String = "",
    val isCustomize: Boolean = false,
    val offlineBean: OfflineControlActionBean? = null,
)
