/*
 * Request body whose defaults, read anew at each construction, supply app version, user ID and
 * platform.
 */
package com.valvodor.device.hotupdate.bean

import com.valvodor.common.util.UserUtil
import com.valvodor.connector.service.IAppService

data class RnPlugReq(
    val appVersion:String = IAppService.getInstance()!!.versionNameToHttp(),
    val userID:String = UserUtil.getUserId(),
    val platform:String = "android"
)
