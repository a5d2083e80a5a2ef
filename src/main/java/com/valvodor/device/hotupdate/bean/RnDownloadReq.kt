/*
 * Request body for a plugin download; the defaults are evaluated on each construction, and
 * appVersion throws if IAppService.instance is null.
 */
package com.valvodor.device.hotupdate.bean

import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.service.IAppService

data class RnDownloadReq(
    val rnPluginID: Int,
    val rnPluginName: String,
    val rnPluginVersion: String,
    val platform: String = "android",
    val appVersion: String = IAppService.instance!!.versionNameToHttp(),
    val deviceID: String = PhoneUtils.getUniqueID(),
    val userID: String = UserUtil.getUserId(),
)
