/*
 * Draws a single-scene home screen widget and runs its scene when tapped. onWidgetUpdate builds
 * RemoteViews from a WidgetObject and attaches a click PendingIntent made by createAction. When
 * that intent comes back, onWidgetAction matches its action prefix and passes the widget to
 * doAction, whose callback shows a toast.
 */
package com.valvodor.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget
import com.valvodor.device.widget.util.WidgetUtil

class SingleSceneWidget : BaseWidget() {

    public override fun onWidgetUpdate(
        context: Context,
        widgetInfo: WidgetObject,
        loading: Boolean
    ) {
        Logger.d("WidgetLog", "updateWidget---widgetObject:$widgetInfo")
        val widgetId = widgetInfo.widgetId
        val views = RemoteViews(context.packageName, R.layout.widget_single)
        views.setOnClickPendingIntent(
            R.id.widgetClickView,
            createAction(context, R.id.widgetClickView, widgetId)
        )
        views.setImageViewResource(
            R.id.widgetIcon,
            WidgetUtil.getDrawableByType(widgetInfo.type)
        )
        views.setTextViewText(R.id.widgetText, widgetInfo.name)
        // The loading overlay is shown only while the caller reports work in progress; otherwise
        // it is removed from layout.
        views.setViewVisibility(R.id.widgetLoadView, if (loading) View.VISIBLE else View.GONE)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Replaces the whole view set for this widget id, so every field must be set on each call.
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * The action string is the prefix followed by the view id and the widget id, so each widget
     * instance gets a distinct action. For widgetId 7, it ends with the view id's digits and then
     * "7".
     */
    private fun createAction(context: Context, resID: Int, widgetId: Int): PendingIntent? {
        return createWidgetAction(
            context,
            SingleSceneWidget::class.java,
            widgetId,
            "com.valvodor.widget.onclickscene.action" + resID + widgetId
        )
    }

    override fun onWidgetAction(context: Context, widgetInfo: WidgetObject, action: String) {
        // contains is used rather than equality because the action carries the view id and widget
        // id appended by createAction.
        if (action.contains("com.valvodor.widget.onclickscene.action")) {
            doAction(context, widgetInfo) { code, message ->
                // 152: the scene no longer exists
                if (code == 152) {
                    val tip = context.getString(R.string.scene_deleted)
                    toast(context, tip)
                } else {
                    // For any other code, the message from doAction is shown as it is.
                    toast(context, message)
                }
            }
        }
    }
}
