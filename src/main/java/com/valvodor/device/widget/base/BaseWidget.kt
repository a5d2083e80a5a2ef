/*
 * Base widget provider that keeps each home-screen widget id tied to a stored WidgetObject record
 * through WidgetUtil and follows the platform's add, update, resize and delete callbacks.
 * Subclasses build click intents with createWidgetAction. The broadcast comes back to onReceive,
 * which looks up the record by its "widget_id" extra and passes it to onWidgetAction. From there a
 * subclass may call doAction, which redraws in loading state, sends a scene or generic widget
 * request on the IO dispatcher, reports a code and message to a callback, then redraws normally.
 * Drawing itself is left to onWidgetUpdate.
 */
package com.valvodor.device.widget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.util.NetUtils
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.repo.ApiException
import com.valvodor.device.widget.repo.WidgetRepo
import com.valvodor.device.widget.repo.model.WidgetResponse
import com.valvodor.device.widget.util.WidgetUtil
import com.valvodor.scenepro.bean.SceneProTriggerReq
import com.valvodor.scenepro.bean.SceneTriggerType
import com.valvodor.scenepro.utlis.SceneProTools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseWidget: AppWidgetProvider() {

    /**
     * Runtime subclass name, used to tag log lines so entries from different widget kinds can be
     * told apart.
     */
    private fun getName() = this::class.java.simpleName

    /**
     * 当该窗口widget第一次添加到桌面时调用
     * 在这里可以进行初始化操作：开启定时器、或者服务、或者其它
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Logger.d("WidgetLog", "${getName()}--onEnabled")
    }

    /**
     * 当最后一个widget从桌面移除时调用
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Logger.d("WidgetLog", "${getName()}--onDisabled")
    }

    /**
     * 当widget从备份中恢复时调用
     */
    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        Logger.d("WidgetLog", "${getName()}--onRestored, oldWidgetIds:${oldWidgetIds?.joinToString()} newWidgetIds:${newWidgetIds?.joinToString()}")
    }

    /**
     * 触发widget更新的可能
     *   1. 当widget第一次添加到桌面
     *   2. 当updatePeriodMillis非0
     *   3. 当onEnabled 执行的时候
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Logger.d("WidgetLog", "${getName()}--onUpdate:${appWidgetIds.joinToString()}")
        // Ids with no stored record are only logged, so they get no redraw.
        for (widgetId in appWidgetIds) {
            val widgetInfo = WidgetUtil.getWidgetInfo(widgetId)
            if (widgetInfo != null) {
                // The name is refreshed before the redraw so onWidgetUpdate sees the device's
                // current name.
                updateCacheInfo(widgetInfo)
                onWidgetUpdate(context, widgetInfo, false)
                Logger.d("WidgetLog", "${getName()}--onUpdate:$widgetId info = $widgetInfo")
            } else {
                Logger.d("WidgetLog", "${getName()}--onUpdate:$widgetId info = null")
            }

        }
    }

    /**
     * Scene widgets are skipped. For other widgets the device is looked up by info.id, and the
     * record is saved only when devName differs, so unchanged names cost no write. A missing
     * device or a null devName leaves the record as it is.
     */
    private fun updateCacheInfo(info: WidgetObject) {
        if (info.type == "widget_type_scene") {
            return
        }
        val device = DeviceUtil.getDevice(info.id)
        device?.devName?.let {
            if (info.name != it) {
                info.name = it
                WidgetUtil.saveWidgetInfo(info.widgetId, info)
            }
        }
    }

    /**
     * 当widget的大小变化时调用，根据新的尺寸重新计算
     * 也可使用AppWidgetManager#OPTION_APPWIDGET_MIN_WIDTH 等来处理
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Logger.d("WidgetLog", "${getName()}--onAppWidgetOptionsChanged:$appWidgetId")
        // Unlike onUpdate, this path only redraws and does not refresh the cached name.
        val widgetInfo = WidgetUtil.getWidgetInfo(appWidgetId)
        if (widgetInfo != null) {
            onWidgetUpdate(context, widgetInfo, false)
        }
    }

    /**
     * 当widget被删除的时候调用，可能调用多次
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Logger.d("WidgetLog", "${getName()}--onDeleted:${appWidgetIds.joinToString()}")
        for (widgetId in appWidgetIds) {
            Logger.d("WidgetLog", "widget_delete_id:$widgetId")
            // With its record removed, any later click or update for this id finds nothing and is
            // ignored.
            WidgetUtil.deleteWidgetInfo(widgetId)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        // Only actions carrying the click prefix from createWidgetAction are handled here.
        // super.onReceive has already dispatched the standard widget broadcasts to the callbacks
        // above.
        if (action != null && action.startsWith("com.valvodor.widget.onclick")) {
            // A missing extra falls back to 0, and the click is acted on only if a record exists
            // for that id.
            val widgetId = intent.getIntExtra("widget_id", 0)
            val widgetInfo = WidgetUtil.getWidgetInfo(widgetId)
            if (widgetInfo != null) {
                onWidgetAction(context, widgetInfo, action)
            }
        }
    }

    protected fun createWidgetAction(context: Context, clazz: Class<*>, widgetId: Int, action: String): PendingIntent {
        // Adds the click prefix so onReceive recognises the action, and skips it when already
        // present so it is never doubled. Example: "toggle" becomes
        // "com.valvodor.widget.onclicktoggle".
        val action = if (action.startsWith("com.valvodor.widget.onclick")) action else "com.valvodor.widget.onclick$action"
        val intent = Intent().apply {
            setClass(context, clazz)
            setAction(action)
            putExtra("widget_id", widgetId)
        }
        // Using widgetId as the request code keeps each widget's intents apart, while different
        // actions on one widget stay distinct through the action string. FLAG_CANCEL_CURRENT
        // replaces a matching earlier intent so its extras are rebuilt.
        val pendingIntent = PendingIntent.getBroadcast(
            context, widgetId, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        return pendingIntent
    }

    /**
     * @param callback: statusCode, statusMsg
     **/
    protected fun doAction(context: Context, widgetInfo: WidgetObject, callback: (Int, String) -> Unit) = MainScope().launch {
        try {
            val netAvailable = NetUtils.isNetworkAvailable(context)
            Logger.d("WidgetLog", "网络是否可用：${netAvailable} 网络状态：${NetworkStatusCallback.mType}")
            // Loading state is shown first; the finally block clears it whether the request
            // succeeds or throws.
            onWidgetUpdate(context, widgetInfo, true)
            // Scene widgets use the scene trigger only when SceneProTools.isScenePro() is true;
            // otherwise they take the generic request.
            val result = if (widgetInfo.type == "widget_type_scene" && SceneProTools.isScenePro()) {
                doScene3Request(widgetInfo)
            } else {
                doRequest(widgetInfo)
            }
            Logger.d("WidgetLog", "response:${result}")
            // A non-success code is turned into an ApiException so that the catch block reports it
            // in one place.
            if (result.statusCode != BizStatus.success.code) {
                throw ApiException(result.statusCode, result.message ?: "")
            }
            WoUtils.logInstalBugAndFirebase("widgetAction success")
            val msg = context.getString(com.tuya.ota.R.string.success)
            callback(BizStatus.success.code, msg)
        } catch (e: Exception) {
            Logger.d("WidgetLog", "request exception:${e.message}")
            WoUtils.logInstalBugAndFirebase("widgetAction fail:${e.message}")
            val code = (e as? ApiException)?.code ?: 0
            val msg = e.message ?: context.getString(cn.valvodor.milebex.R.string.error_please_try_again)
            callback(code, msg)
        } finally {
            onWidgetUpdate(context, widgetInfo, false)
        }
    }

    /**
     * When the top-level status is a failure, the first item of body.items replaces both code and
     * message. For example, a failed response with items [{code 2001, message "offline"}] yields
     * WidgetResponse(2001, body, "offline"). Null or empty items keep the top-level values.
     */
    private suspend fun doRequest(widgetInfo: WidgetObject) = withContext(Dispatchers.IO) {
        val response = WidgetRepo.widgetAction(widgetInfo)
        var toastMsg: String? = response.message
        var toastCode: Int = response.statusCode
        if (response.statusCode != BizStatus.success.code) {
            response.body?.items?.let {
                if (it.isNotEmpty()) {
                    toastMsg = it[0].message
                    toastCode = it[0].code
                }
            }
        }
        WidgetResponse(toastCode, response.body, toastMsg)
    }

    /**
     * Sends the widget's id with the WIDGET trigger type and copies the response unchanged, with
     * no per-item override.
     */
    private suspend fun doScene3Request(widgetInfo: WidgetObject) = withContext(Dispatchers.IO) {
        val req = SceneProTriggerReq(widgetInfo.id, SceneTriggerType.WIDGET.type)
        val response = SceneRepo.triggerScenePro(req)
        WidgetResponse(response.statusCode, response.body, response.message)
    }

    /**
     * Toast needs a thread with a Looper, and doAction's callback runs on the main dispatcher, so
     * the callback can call this.
     */
    protected fun toast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * loading is true while a doAction request is in flight and false otherwise.
     */
    abstract fun onWidgetUpdate(context: Context, widgetInfo: WidgetObject, loading: Boolean)

    /**
     * action arrives with the click prefix still attached.
     */
    abstract fun onWidgetAction(context: Context, widgetInfo: WidgetObject, action: String)
}
