package com.valvodor.device.repo.data

/**
 * 设备Faq
 */
data class DeviceFaqVO(
    var google: String? = null,
    var alexa: String? = null,
    var ifttt: String? = null,
    var line: String? = null
)
