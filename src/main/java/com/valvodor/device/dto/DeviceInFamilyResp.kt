/*
 * Carries server devices and remote items together as two required, non-null lists.
 */
package com.valvodor.device.dto

import com.valvodor.connector.dto.device.SeverDevice
import com.valvodor.device.impl.remote.bean.HttpGetRespondBean

data class DeviceInFamilyResp(
    var devices: List<SeverDevice>,
    var remotes: List<HttpGetRespondBean.ItemsBean>,
)
