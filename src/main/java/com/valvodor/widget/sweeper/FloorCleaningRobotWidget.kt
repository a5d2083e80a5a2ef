/*
 * Draws the home-screen widget for one floor-cleaning robot and turns taps on its three buttons
 * into device commands. onWidgetUpdate binds each button to its own action string. When a tap
 * comes back, onWidgetAction matches that string and passes only the matching command item to the
 * base class's doAction. Both paths rely on the widget object's action items being ordered dock,
 * start, mop.
 */
package com.valvodor.widget.sweeper

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.ActionObject
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget
import com.valvodor.device.widget.util.WidgetUtil

class FloorCleaningRobotWidget : BaseWidget() {

    companion object {
        /**
         * None of these prefixes is a substring of another, so the contains checks in
         * onWidgetAction can match only one branch.
         */
        private const val SWEEPER_STATUS_TYPE_DOCK = "com.valvodor.widget.onclicksweeper.dock.action"
        private const val SWEEPER_STATUS_TYPE_START = "com.valvodor.widget.onclicksweeper.start.action"
        private const val SWEEPER_STATUS_TYPE_START_MOP = "com.valvodor.widget.onclicksweeper.start_mop.action"
    }

    override fun onWidgetUpdate(
        context: Context,
        widgetInfo: WidgetObject,
        loading: Boolean
    ) {
        Logger.d("WidgetLog", "updateWidget---widgetObject:$widgetInfo")
        val currentWidgetId = widgetInfo.widgetId
        // If no physical device matches this id and user, no views are pushed and the widget keeps
        // its previous content.
        val connector = DeviceRepo.findPhysicalDevice(widgetInfo.id, widgetInfo.userId) ?: return
        val views = RemoteViews(context.packageName, R.layout.widget_floor_cleaning_robot)
        // Each action string joins a prefix, a fixed digit string and the widget id. Every button
        // on every widget instance therefore gets a distinct action; for example, the dock button
        // on widget 7 ends with the digit string followed by 7.
        views.setOnClickPendingIntent(
            R.id.ivActionDock,
            createAction(
                context,
                currentWidgetId,
                SWEEPER_STATUS_TYPE_DOCK + "2131363888" + currentWidgetId
            )
        )
        views.setOnClickPendingIntent(
            R.id.ivActionStart,
            createAction(
                context,
                currentWidgetId,
                SWEEPER_STATUS_TYPE_START + "2131363890" + currentWidgetId
            )
        )
        views.setOnClickPendingIntent(
            R.id.ivActionStartMop,
            createAction(
                context,
                currentWidgetId,
                SWEEPER_STATUS_TYPE_START_MOP + "2131363891" + currentWidgetId
            )
        )
        views.setImageViewResource(R.id.widgetIcon, WidgetUtil.getDrawableByType(widgetInfo.type))
        views.setTextViewText(R.id.widgetText, connector.deviceName)
        // Callers pass loading as true to show the progress overlay; the configure screen passes
        // false.
        views.setViewVisibility(R.id.widgetLoadView, if (loading) View.VISIBLE else View.GONE)
        // Instruct the widget manager to update the widget
        AppWidgetManager.getInstance(context).updateAppWidget(currentWidgetId, views)
    }

    override fun onWidgetAction(
        context: Context,
        widgetInfo: WidgetObject,
        action: String
    ) {
        // Adapts the base toast helper to doAction's callback shape and shows only the message.
        val toast: (Int, String) -> Unit = { result, msg ->
            this@FloorCleaningRobotWidget.toast(context, msg)
        }
        when {
            action.contains(SWEEPER_STATUS_TYPE_DOCK) -> {
                // Copies the widget object with only the first action item, so doAction sends only
                // the dock command; the start and mop branches below do the same with items 1 and
                // 2.
                val actionItem = widgetInfo.actionObject.items[0]
                val finalWidgetInfo = widgetInfo.copy(actionObject = ActionObject(listOf(actionItem)))
                doAction(context, finalWidgetInfo, toast)
            }
            action.contains(SWEEPER_STATUS_TYPE_START) -> {
                val actionItem = widgetInfo.actionObject.items[1]
                val finalWidgetInfo = widgetInfo.copy(actionObject = ActionObject(listOf(actionItem)))
                doAction(context, finalWidgetInfo, toast)
            }
            action.contains(SWEEPER_STATUS_TYPE_START_MOP) -> {
                val actionItem = widgetInfo.actionObject.items[2]
                val finalWidgetInfo = widgetInfo.copy(actionObject = ActionObject(listOf(actionItem)))
                doAction(context, finalWidgetInfo, toast)
            }
        }
    }

    /**
     * Supplies this widget's class to the base helper so the PendingIntent returns to this
     * receiver; the result may be null.
     */
    private fun createAction(
        context: Context,
        currentWidgetId: Int,
        newActionPerform: String
    ): PendingIntent? {
        return createWidgetAction(
            context,
            FloorCleaningRobotWidget::class.java,
            currentWidgetId,
            newActionPerform
        )
    }
}
