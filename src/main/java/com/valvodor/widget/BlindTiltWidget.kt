/*
 * Home-screen widget with three buttons that send tilt commands to one blind-tilt device or group.
 * onWidgetUpdate builds the RemoteViews, wires each button to a PendingIntent whose action string
 * names the button and the widget, and pushes the layout to AppWidgetManager. When such an intent
 * returns, onWidgetAction picks the matching entry from the widget's stored action list and passes
 * a copy limited to that entry to doAction, showing its message as a toast.
 */
package com.valvodor.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.getGroupName
import com.valvodor.device.abs.isGroup
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.ActionObject
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget
import com.valvodor.device.widget.util.WidgetUtil

class BlindTiltWidget : BaseWidget() {

    override fun onWidgetUpdate(context: Context, widgetInfo: WidgetObject, loading: Boolean) {
        Logger.d(WIDGET_LOG_TAG, "updateWidget---widgetObject:$widgetInfo")
        val widgetId = widgetInfo.widgetId
        val deviceDetail = DeviceRepo.findPhysicalDevice(widgetInfo.id, widgetInfo.userId)
        // Prefers the current name and group flag from the device repository; if the device is not
        // found for this user, the values saved in the widget object are shown instead.
        val (remoteName, remoteIsGroup) = deviceDetail?.run {
            val isGroup = isGroup()
            (if (isGroup) getGroupName() else deviceName) to isGroup
        } ?: (widgetInfo.name to widgetInfo.isGroup)
        val views = RemoteViews(context.packageName, R.layout.widget_blind_tilt)
        // Appending the widget id keeps the action strings distinct across widgets as well as
        // across the three buttons.
        views.setOnClickPendingIntent(
            R.id.blindWidgetLeft,
            createAction(context, widgetId, "${ACTION_BLIND_TILT_LEFT}2131362179$widgetId"),
        )
        views.setOnClickPendingIntent(
            R.id.blindWidgetMiddle,
            createAction(context, widgetId, "${ACTION_BLIND_TILT_MIDDLE}2131362180$widgetId"),
        )
        views.setOnClickPendingIntent(
            R.id.blindWidgetRight,
            createAction(context, widgetId, "${ACTION_BLIND_TILT_RIGHT}2131362181$widgetId"),
        )

        views.setImageViewResource(R.id.widgetIcon, WidgetUtil.getDrawableByType(widgetInfo.type))
        views.setTextViewText(R.id.widgetText, remoteName)
        // The loading overlay is visible only when the caller passes loading as true.
        views.setViewVisibility(R.id.widgetLoadView, if (loading) View.VISIBLE else View.GONE)
        views.setViewVisibility(
            R.id.isGroup,
            if (!remoteIsGroup) {
                View.GONE
            } else {
                View.VISIBLE
            },
        )
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
    }

    private fun createAction(context: Context, widgetId: Int, actionType: String): PendingIntent? {
        return createWidgetAction(context, BlindTiltWidget::class.java, widgetId, actionType)
    }

    /**
     * Matching uses contains because the incoming action carries extra characters and the widget
     * id after the base constant. The items list must hold at least three entries, in left,
     * middle, right order, or indexing throws IndexOutOfBoundsException.
     */
    override fun onWidgetAction(context: Context, widgetInfo: WidgetObject, action: String) {
        if (action.contains(ACTION_BLIND_TILT_LEFT)) {
            val item = widgetInfo.actionObject.items[0]
            doAction(context, widgetInfo.copy(actionObject = ActionObject(listOf(item))), callback = { _, message ->
                toast(context, message)
            })
        } else if (action.contains(ACTION_BLIND_TILT_MIDDLE)) {
            val item = widgetInfo.actionObject.items[1]
            doAction(context, widgetInfo.copy(actionObject = ActionObject(listOf(item))), callback = { _, message ->
                toast(context, message)
            })
        } else if (action.contains(ACTION_BLIND_TILT_RIGHT)) {
            val item = widgetInfo.actionObject.items[2]
            doAction(context, widgetInfo.copy(actionObject = ActionObject(listOf(item))), callback = { _, message ->
                toast(context, message)
            })
        }
    }

    companion object {
        private const val WIDGET_LOG_TAG = "WidgetLog"
        private const val ACTION_BLIND_TILT_LEFT = "com.valvodor.widget.onclickblindTilt.left.action"
        private const val ACTION_BLIND_TILT_MIDDLE = "com.valvodor.widget.onclickblindTilt.middle.action"
        private const val ACTION_BLIND_TILT_RIGHT = "com.valvodor.widget.onclickblindTilt.right.action"
    }
}
