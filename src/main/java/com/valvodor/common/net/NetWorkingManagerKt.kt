/*
 * Works out the user's region from stored account info, falling back to a default based on the app
 * flavor.
 */
@file:JvmName("NetWorkingManagerKt")

package com.valvodor.common.net

import com.alibaba.fastjson.JSONObject
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor

internal fun getRegion() :String {
    var region = ""
    val info = SpAccessor.getString("ACCOUNT_USER_INFO", "")
    // Empty or malformed stored JSON throws here; the exception is swallowed and region stays
    // empty.
    try {
        region = JSONObject.parseObject(info).getString("botRegion")
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val defRegion = if (AppUtil.getAppFlavor() == "CN") "cn" else "us"
    return region.takeIf { it.isNotEmpty() } ?: defRegion
}
