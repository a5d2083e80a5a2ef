/*
 * ARouterUtil extensions that open the React Native container activity for a module and route.
 * Every navigateToRN variant funnels into navigateToRNInner, which normalises the params to a
 * JSONObject and adds a common block. It then puts the serialised params either in the Bundle or,
 * when isBigData is set, in ARouterUtil's memory store under RNBigObjectParams. The navigation
 * itself runs in a main-scope coroutine after the module's plugin config is queried and
 * HotUpdateManager.check runs its block, so it happens after the call returns.
 */
package com.valvodor.device.util

import android.content.Context
import android.os.Bundle

import com.valvodor.common.ext.toJson
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.dto.Common
import com.valvodor.device.hotupdate.HotUpdateManager
import com.valvodor.device.hotupdate.PluginManager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

const val HUMI2: String = "Humi2"
const val Fan2: String = "Fan2"
const val Sweeper: String = "Sweeper"
const val Thermostat: String = "Thermostat"
const val Curtain3: String = "Curtain3"
const val Hub2: String = "Hub2"
const val BlindTilt: String = "BlindTilt"
const val BatteryCam: String = "BatteryCam"
const val LockPro: String = "LockPro"
const val LinkMatter: String = "LinkMatter"
const val Home: String = "Home"
const val Scene: String = "Scene"
const val Notification: String = "Notification"
const val WaterDetector: String = "WaterDetector"

/**
 * 关闭 RN 的入口 Activity
 * */
fun ARouterUtil.finishRNActivity() {
    // Closes the activity registered under the same route path that navigateToRNInner navigates
    // to.
    ActivityManager.finishActivity("/react/container/activity")
}

/**
 * 直接跳转到 RN 的入口 Activity
 * */
fun ARouterUtil.navigateToRN(
    context: Context,
    module: String,
    path: String,
    jsonStr: String,
    isBigData: Boolean = false,
) {
    this.navigateToRNInner(context, module, path, jsonStr, isBigData)
}

/**
 * 直接跳转到 RN 的入口 Activity
 * */
fun ARouterUtil.navigateToRN(
    context: Context,
    module: String,
    path: String,
    jsonObject: JSONObject,
    isBigData: Boolean = false,
) {
    this.navigateToRNInner(context, module, path, jsonObject, isBigData)
}

/**
 * 直接跳转到 RN 的入口 Activity
 * */
fun ARouterUtil.navigateToRNWithCallback(
    context: Context,
    module: String,
    path: String,
    jsonObject: JSONObject,
    isBigData: Boolean = false,
    onNavCallback: (() -> Unit)? = null,
) {
    this.navigateToRNInner(context, module, path, jsonObject, isBigData, onNavCallback)
}

/**
 * 直接跳转到 RN 的入口 Activity
 * */
fun ARouterUtil.navigateToRN(
    context: Context,
    module: String,
    path: String,
    jsonObject: JSONObject,
    isBigData: Boolean = false,
    withParams: ((JSONObject) -> Unit)? = null,
) {
    // The callback mutates the caller's own JSONObject before it is serialised, so any keys it
    // adds are also visible to the caller afterwards.
    withParams?.invoke(jsonObject)
    this.navigateToRNInner(context, module, path, jsonObject, isBigData)
}

private fun ARouterUtil.navigateToRNInner(
    context: Context,
    module: String,
    path: String,
    json: Any,
    isBigData: Boolean = false,
    onNavCallback: (() -> Unit)? = null,
) {
    // Only a JSONObject or a String are accepted; a String that is not valid JSON makes the
    // JSONObject constructor throw before anything is sent.
    val jsonObject = when (json) {
        is JSONObject -> json
        is String -> JSONObject(json)
        else -> throw RuntimeException("jsonObject 参数必须为JSONObject 或 String 类型")
    }
    // getModuleName(module) supplies the moduleName extra, while the raw module string is passed
    // separately as host.
    val moduleNameMapper = RNModuleMapper()
    // Writing common after the caller's data replaces any common key the caller supplied.
    jsonObject.put("common", JSONObject(Common().toJson()))
    val bundle = Bundle()
    bundle.putString("routeName", path)

    // For big payloads the Bundle carries only routeName, and the params travel through
    // ARouterUtil's memory store instead.
    if (isBigData) {
        ARouterUtil.putMemData("RNBigObjectParams", jsonObject.toString())
    } else {
        bundle.putString("params", jsonObject.toString())
    }
    // Navigation waits for the config lookup and HotUpdateManager.check, and runs only if check
    // invokes the block; onNavCallback fires right after navigation is issued.
    MainScope().launch {
        val config = PluginManager.getInstance().queryConfigBean(module)
        HotUpdateManager.check(config) {
            this@navigateToRNInner.navigation(
                context,
                "/react/container/activity",
                "moduleName", moduleNameMapper.getModuleName(module),
                "host", module,
                "bundle", bundle,
            )
            onNavCallback?.invoke()
        }
    }
}
