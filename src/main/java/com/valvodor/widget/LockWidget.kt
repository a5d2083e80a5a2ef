/*
 * Draws a lock widget with lock and unlock buttons and runs the matching device action when one is
 * tapped. onWidgetUpdate builds the RemoteViews and attaches a pending intent to each button,
 * whose action string ends with the widget id. onWidgetAction later matches the action prefix and
 * hands doAction a copy of the WidgetObject narrowed to one action item. Subclasses override
 * createAction so the intents carry their own class.
 */
package com.valvodor.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews

import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.logger.Logger
import com.valvodor.device.widget.ActionObject
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget

open class LockWidget : BaseWidget() {

    override fun onWidgetUpdate(context: Context, widgetInfo: WidgetObject, loading: Boolean) {
        Logger.d("WidgetLog", "updateWidget---widgetObject:$widgetInfo")
        val widgetId = widgetInfo.widgetId
        val views = RemoteViews(context.packageName, R.layout.widget_lock)
        // Appending widgetId keeps each widget's two action strings apart from those of other
        // widgets.
        val intent = createAction(
            context,
            widgetId,
            "com.valvodor.widget.onclicklock.action2131369164$widgetId"
        )
        val intent1 = createAction(
            context,
            widgetId,
            "com.valvodor.widget.onclickunlock.action2131369169$widgetId"
        )
        views.setOnClickPendingIntent(R.id.widgetLockView, intent)
        views.setOnClickPendingIntent(R.id.widgetUnlockView, intent1)
        views.setTextViewText(
            R.id.widgetLockView,
            CommonApp.instance.getString(R.string.smart_lock_nfc_lock)
        )
        views.setTextViewText(
            R.id.widgetUnlockView,
            CommonApp.instance.getString(R.string.smart_lock_nfc_unlock)
        )
        views.setTextViewText(R.id.widgetText, widgetInfo.name)
        // Loading true shows the progress view and false hides it; updateAppWidget replaces the
        // widget's whole layout.
        views.setViewVisibility(R.id.widgetLoadView, if (loading) View.VISIBLE else View.GONE)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    open fun createAction(context: Context, widgetId: Int, actionType: String): PendingIntent {
        return createWidgetAction(context, LockWidget::class.java, widgetId, actionType)
    }

    override fun onWidgetAction(context: Context, widgetInfo: WidgetObject, action: String) {
        // Only the message is shown; the error code is ignored.
        val showToast: (Int, String) -> Unit = { errorCode, errorMsg ->
            toast(context, errorMsg)
        }
        // Lock uses the first action item and unlock the second, so actionObject.items must hold
        // at least two entries in that order; an action matching neither prefix does nothing.
        if (action.contains("com.valvodor.widget.onclicklock.action")) {
            val newWidgetObject =
                widgetInfo.copy(actionObject = ActionObject(listOf(widgetInfo.actionObject.items[0])))
            doAction(context, newWidgetObject, showToast)
        } else if (action.contains("com.valvodor.widget.onclickunlock.action")) {
            val newWidgetObject =
                widgetInfo.copy(actionObject = ActionObject(listOf(widgetInfo.actionObject.items[1])))
            doAction(context, newWidgetObject, showToast)
        }
    }
}
