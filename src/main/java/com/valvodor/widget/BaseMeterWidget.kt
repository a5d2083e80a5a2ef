/*
 * Draws a home-screen meter widget from a cached status, then refreshes it from a live status
 * request. Each update first draws from the status JSON stored in the widget's attachment. Only
 * when a user is logged in and owns the widget does it start a status flow. Every emission from
 * that flow is saved back as a new attachment and redrawn. Subclasses supply the layout and may
 * override how the content panel is filled.
 */
package com.valvodor.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.LayoutRes

import cn.valvodor.milebex.R

import com.valvodor.common.ext.fromJson
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.connector.util.getHumiIcon
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget
import com.valvodor.device.widget.util.WidgetUtil
import com.valvodor.milebex.index.ui.MainActivity

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseMeterWidget : BaseWidget() {
    private val deviceViewModel by lazy { DeviceViewModel() }
    private val meterViewModel by lazy { MeterWidgetViewModel() }

    @LayoutRes
    protected abstract fun getWidgetLayout(): Int

    private val mainScope = MainScope()

    /**
     * The cached draw comes first so the widget always shows something, even when the live request
     * is skipped for a logged-out user or a different user id.
     */
    override fun onWidgetUpdate(context: Context, widgetInfo: WidgetObject, loading: Boolean) {
        updateWidget(context, widgetInfo)
        if (!UserUtil.isLogin() || UserUtil.getUserId() != widgetInfo.userId) {
            return
        }
        requestStatus(context, widgetInfo)
    }

    override fun onWidgetAction(context: Context, widgetInfo: WidgetObject, action: String) {
    }

    /**
     * A new RemoteViews is built on every call and handed to updateAppWidget, so each view this
     * method relies on is set again each time.
     */
    internal fun updateWidget(context: Context, widgetInfo: WidgetObject) {
        Logger.d("WidgetLog", "updateWidget---widgetObject:$widgetInfo")
        val id = widgetInfo.widgetId
        val views = RemoteViews(context.packageName, getWidgetLayout())
        val isLogin = UserUtil.isLogin()
        views.setOnClickPendingIntent(R.id.errorLayout, createAction(context))
        views.setOnClickPendingIntent(R.id.contentLayout, createAction(context))
        if (isLogin) {
            // The device is found by the simplified form of the widget id; no stored match shows
            // the not-found error instead of content.
            val macAddr = DeviceController.simplifyMac(widgetInfo.id)
            val physicalDevice = DeviceRepo.loadOnePhysicalDevice(macAddr)
            if (physicalDevice == null) {
                showError(views, context.getString(R.string.nfc_widget_device_not_found))
            } else {
                // When the attachment yields no status object, an empty MeterGroupStatusVO is
                // drawn instead.
                val status = widgetInfo.attachment.fromJson(MeterGroupStatusVO::class.java)
                showContent(views, physicalDevice, status ?: MeterGroupStatusVO())
            }
        } else {
            showError(views, context.getString(R.string.widget_login_tip))
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, views)
    }

    protected open fun showContent(view: RemoteViews, device: PhysicalDevice, meterStatusVO: MeterGroupStatusVO) {
        view.setViewVisibility(R.id.errorLayout, View.GONE)
        view.setViewVisibility(R.id.contentLayout, View.VISIBLE)
        view.setTextViewText(R.id.tvFamilyName, deviceViewModel.getFamilyName(device.groupID))
        view.setTextViewText(R.id.tvDeviceName, device.deviceName)
        val temperature = meterStatusVO.temperature
        // In Celsius mode the temperature string is shown as stored; otherwise it is parsed and
        // converted, and a non-numeric value such as an empty string shows "- -".
        if (MeterUtil.isUnitC()) {
            view.setTextViewText(R.id.tvTempUnit, "°C")
            view.setTextViewText(R.id.tvTemp, temperature)
        } else {
            view.setTextViewText(R.id.tvTempUnit, "°F")
            view.setTextViewText(R.id.tvTemp, temperature.toFloatOrNull()?.celsiusToFahrenheit()?.toString() ?: "- -")
        }
        // Humidity is truncated, not rounded: "56.8" becomes 56, and text that does not parse
        // leaves null.
        val humiInt = meterStatusVO.humidity.toFloatOrNull()?.toInt()
        var humiUnit: String?
        if (getWidgetLayout() == R.layout.widget_io_sensor1 && !MeterUtil.isHumiUnitP()) {
            view.setTextViewText(R.id.tvHumi, meterStatusVO.absHumidity)
            humiUnit = "g/m³"
        } else {
            view.setTextViewText(R.id.tvHumi, humiInt?.toString() ?: "- -")
            humiUnit = "%"
        }
        if (getWidgetLayout() == R.layout.widget_io_sensor1) {
            view.setImageViewResource(R.id.ivHumi, getHumiIcon())
        }
        view.setTextViewText(R.id.tvHumiUnit, humiUnit)
        // Absolute humidity is also written to its own view, whichever humidity branch ran above.
        view.setTextViewText(R.id.tvAbsHumi, meterStatusVO.absHumidity)
        // Dew point follows the same unit rule as temperature, including the "- -" fallback for
        // unparsable text.
        val (dptValue, dptUnit) = if (MeterUtil.isUnitC()) {
            Pair(meterStatusVO.dpt, "°C")
        } else {
            Pair(meterStatusVO.dpt.toFloatOrNull()?.celsiusToFahrenheit()?.toString() ?: "- -", "°F")
        }
        view.setTextViewText(R.id.tvDPTUnit, dptUnit)
        view.setTextViewText(R.id.tvDPT, dptValue)
        view.setTextViewText(R.id.tvVPD, meterStatusVO.vpd)
    }

    /**
     * The error and content panels are toggled together so only one is visible.
     */
    private fun showError(view: RemoteViews, errorText: String) {
        view.setViewVisibility(R.id.errorLayout, View.VISIBLE)
        view.setViewVisibility(R.id.contentLayout, View.GONE)
        view.setTextViewText(R.id.tvError, errorText)
    }

    /**
     * Each call launches a separate collection in mainScope. Every emitted status is stored as
     * this widget's attachment and redrawn, and an error is logged and ends that collection.
     */
    private fun requestStatus(context: Context, widgetInfo: WidgetObject) {
        Logger.d("WidgetLog", "requestStatus start")
        meterViewModel.loadMeterStatus(widgetInfo.id)
            .onEach {
                Logger.d("WidgetLog", "requestStatus info:$it")
                val new = widgetInfo.copy(attachment = it.toJson())
                WidgetUtil.saveWidgetInfo(new.widgetId, new)
                updateWidget(context, new)
            }
            .catch {
                Logger.error("WidgetLog", it)
            }
            .launchIn(mainScope)
    }

    /**
     * Request code 0 with an identical intent means both panels share one PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes its extras.
     */
    private fun createAction(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("from", "meter_widget")
        val flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(context, 0, intent, flag)
    }
}
