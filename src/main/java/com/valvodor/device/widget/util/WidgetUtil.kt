/*
 * Keeps the open-API token and per-widget state for home-screen widgets. isTokenAvailable compares
 * a widget's saved token and user ID with the logged-in user. When the user matches but the token
 * differs, it blanks the stored open-API token. getLastOpenApiToken asks WidgetRepo for the
 * existing token and falls back to updateOpenApiToken, which creates a new one. Both run on the IO
 * dispatcher, only while logged in, and store the result through setOpenApiToken under one shared
 * key. Each widget's WidgetObject is stored as JSON under a prefix-plus-ID key, getDrawableByType
 * maps a type code to an icon, and updateWidget broadcasts an update to every instance of a
 * provider class.
 */
package com.valvodor.device.widget.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import cn.valvodor.milebex.R

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.repo.WidgetRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

object WidgetUtil {

    /**
     * Returns true when the tokens match, or when they differ but the widget belongs to the
     * logged-in user. Example: widget userId "a", current userId "a", logged in, different token:
     * the stored token becomes "" and the result is true.
     */
    fun isTokenAvailable(widgetObject: WidgetObject):Boolean  {
        // Equal tokens return true straight away, without checking login state.
        if (UserUtil.token != widgetObject.token){
            if (UserUtil.userId == widgetObject.userId && UserUtil.isLogin) {
                setOpenApiToken("")
                return true
            }
            // A logged-out user always lands in the else branch, whatever the user IDs are; both
            // branches return false.
            if (UserUtil.isLogin && UserUtil.userId != widgetObject.userId){
                WoUtils.logInstalBugAndFirebase("com.valvodor.widget.onclick widget bind with different user,widget userId:${widgetObject.userId},current account userId:${UserUtil.userId}")
            }else{
                WoUtils.logInstalBugAndFirebase("com.valvodor.widget.onclick user logout can not refresh openApiToken ")
            }
            return false
        }
        return true
    }
    suspend fun getLastOpenApiToken(widgetUserId :String) {
        withContext(Dispatchers.IO) {
            // This return sits before the try, so the finally fallback does not run for a
            // logged-out user.
            if (!UserUtil.isLogin){
                Logger.d("User not Login")
                return@withContext
            }
            // A mismatch is only logged; the fetch below still runs.
            if (widgetUserId!=UserUtil.userId){
                Logger.d("This Widget not belong to current User")
            }
            try {
                WidgetRepo.getOpenApiToken().apply {
                    // Only status 100 is handled as success; other codes log the message and leave
                    // the stored token for the finally check.
                    if (statusCode == 100) {
                        // The body's type is generic, so it is round-tripped through a fastjson
                        // string to get a JSONObject for key lookups.
                        com.alibaba.fastjson.JSONObject.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(body)).apply{
                            if (this.containsKey("openApiToken")){
                                // The token is nested as openApiToken.token; a missing or blank
                                // value leads to creating a new token.
                                val string = getJSONObject("openApiToken")?.getString("token")
                                if (string.isNullOrBlank()) {
                                    Logger.d("getLastOpenApiToken isNullOrBlank")
                                    updateOpenApiToken()
                                }else {
                                    Logger.d("WidgetLog","get widget token:---current:${System.currentTimeMillis()}")
                                    setOpenApiToken(string)
                                }
                            }else{
                                Logger.d("getLastOpenApiToken openApiToken isNullOrBlank")
                                updateOpenApiToken()
                            }
                        }
                    } else {
                        Logger.d("getLastOpenApiToken err $message")
                    }
                }

            } catch (e: Exception) {
                // Exceptions are logged and not rethrown, so the finally block still decides
                // whether to create a token.
                Logger.e("getLastOpenApiToken${e.message}")
            }finally {
                // fall back to creating a new token when none is stored
                if (getOpenApiToken().isBlank()) {
                    // If an earlier branch already called updateOpenApiToken and it stored a
                    // token, this check passes and no second creation request is made.
                    Logger.e("getLastOpenApiToken getOpenApiToken().isBlank()")
                    updateOpenApiToken()
                }
            }
        }
    }
    /**
     * Requests a new token from WidgetRepo and stores it on status 100; any other outcome leaves
     * the stored value unchanged.
     */
    suspend fun updateOpenApiToken() {
        withContext(Dispatchers.IO) {
            if (!UserUtil.isLogin){
                Logger.d("User not Login")
                return@withContext
            }
            try {
                WidgetRepo.createOpenApiToken().apply {
                    if (statusCode == 100) {
                        // A null body throws here, and the catch below logs it.
                        body!!.openApiToken.let {
                            Logger.d("create OpenApiToken:---current:${System.currentTimeMillis()}---exp:${it.exp}")
                            setOpenApiToken(it.token)
                        }
                    } else {
                        Logger.d("createOpenApiToken err $message")
                    }
                }

            } catch (e: Exception) {
                Logger.e("createOpenApiToken${e.message}")
            }
        }
    }

    // SP
    fun getOpenApiToken():String{
        // The default is "", so a missing key reads as blank, which getLastOpenApiToken treats as
        // having no token.
        return  SpAccessor.getString("widget_open_api_token","")
    }
    /**
     * One key serves all widgets and users; each write replaces the previous token.
     */
    fun setOpenApiToken(openApiToken:String){
        Logger.d("WidgetLog","setOpenApiToken")
        SpAccessor.put("widget_open_api_token",openApiToken)
    }

    /**
     * Example: widget 42 gives the key "WIDGET_INFO42".
     */
    private fun getWidgetKey(widgetId: Int) = WIDGET_INFO + widgetId

    private const val WIDGET_INFO = "WIDGET_INFO"
    /* save widget */
    fun saveWidgetInfo(widgetId:Int, data:WidgetObject) {
        // Overwrites any earlier entry for the same widget ID.
        SpAccessor.put(getWidgetKey(widgetId),data.toJson().toString())
    }
    fun deleteWidgetInfo(widgetId: Int){
        SpAccessor.delete(getWidgetKey(widgetId))
    }

    /**
     * Returns null when nothing is stored, when the string is empty, or when parsing throws.
     */
    fun getWidgetInfo(widgetId:Int): WidgetObject? {
        try {
            val string = SpAccessor.getString(getWidgetKey(widgetId))
            if (string.isNotEmpty()){
                return WidgetObject.fromJson(JSONObject(string))
            }
        }catch (e:Exception){
            Logger.error("WidgetLog",e)
        }
        return null
    }

    /**
     * The first matching branch wins, so a code listed above is never tested against ceilingTypes.
     * The two "widget_type_" strings are widget-level codes rather than DeviceType codes.
     */
    fun getDrawableByType(type :String) = when (type) {
            DeviceType.WoHand.code -> {
                R.mipmap.device_bot_icon
            }
            "widget_type_scene" -> {
                R.mipmap.scene_manual_icon
            }
            DeviceType.WoPlug.code -> {
                R.mipmap.device_plug_icon
            }
            DeviceType.WoPlugJP.code -> {
                R.mipmap.device_plugmini_jp_icon
            }
            DeviceType.WoPlugUS.code -> {
                R.mipmap.device_plugmini_us_icon
            }
            DeviceType.WoHumi.code -> {
                R.mipmap.device_humi_icon
            }
            DeviceType.WoFan.code -> {
                R.mipmap.device_fan_icon
            }
            DeviceType.WoCurtain.code -> {
                R.mipmap.device_curtain_icon
            }
            DeviceType.WoCurtain3.code -> {
                R.mipmap.device_curtain3_icon
            }
            DeviceType.WoLock.code -> {
                R.mipmap.device_lock_icon
            }
            DeviceType.WoStrip.code -> {
                R.mipmap.device_strip_icon
            }
            DeviceType.WoBulb.code -> {
                R.mipmap.device_bulb_icon
            }
            DeviceType.WoMeter.code -> {
                R.mipmap.device_meter_icon
            }
            DeviceType.WoMeterPlus.code -> {
                R.mipmap.device_meter_plus_icon
            }
            DeviceType.WoHub2.code -> {
                R.mipmap.device_link_pro
            }
            DeviceType.WoFan2.code -> {
                R.mipmap.device_fan2_icon
            }
            DeviceType.WoBlindTilt.code -> {
                R.mipmap.device_blind_tilt_icon
            }
            in DeviceType.ceilingTypes -> {
                R.mipmap.ceiling_device_icon
            }
            "widget_type_curtain_group" -> {
                R.mipmap.device_curtain_group_icon
            }
            DeviceType.WoIOSensor.code -> {
                R.mipmap.device_io_meter_icon
            }
            DeviceType.WoHumi2.code -> {
                R.mipmap.device_humi2_icon
            }
            DeviceType.WoHumi2Plus.code -> {
                R.mipmap.device_humi2_plus_icon
            }
            DeviceType.WoSweeperOrigin.code -> {
                R.mipmap.device_sweeper_icon
            }
            else -> {
                // Any unrecognized type gets the generic widget preview icon.
                R.mipmap.widget_preview_single
            }
        }

    /* Trigger onUpdate to populate widget views */
    fun updateWidget(context: Context, clazz:Class<*>){
        // Collects the IDs of every placed instance of the provider class; the array is empty when
        // none are placed.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, clazz)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
        // Setting the component makes the broadcast explicit, so it reaches only this provider's
        // onUpdate with all its IDs.
        val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply{
            component = componentName
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }
        context.sendBroadcast(updateIntent)
    }
}
