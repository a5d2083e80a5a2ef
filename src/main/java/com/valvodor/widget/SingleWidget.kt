/*
 * Draws a single-action device widget and runs its action when tapped. The layout and the update
 * steps match the scene widget, but the click action uses its own prefix. As a result,
 * onWidgetAction only reacts to intents built by this class's createAction.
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

class SingleWidget : BaseWidget() {

    public override fun onWidgetUpdate(
        context: Context,
        widgetInfo: WidgetObject,
        loading: Boolean
    ) {
        Logger.d("WidgetLog", "updateLoading---widgetObject:$widgetInfo")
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
        // The loading view is visible only when loading is true, for example while a tapped action
        // is running.
        views.setViewVisibility(R.id.widgetLoadView, if (loading) View.VISIBLE else View.GONE)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Pushes the full RemoteViews for this widget id, replacing whatever was shown before.
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * The action is the "onclicksingle" prefix plus the view id and the widget id, which keeps it
     * distinct per widget and separate from the scene widget's prefix.
     */
    private fun createAction(context: Context, resID: Int, widgetId: Int): PendingIntent? {
        return createWidgetAction(
            context,
            SingleWidget::class.java,
            widgetId,
            "com.valvodor.widget.onclicksingle.action" + resID + widgetId
        )
    }

    override fun onWidgetAction(context: Context, widgetInfo: WidgetObject, action: String) {
        if (action.contains("com.valvodor.widget.onclicksingle.action")) {
            // The result code is ignored here; only the message is toasted.
            doAction(context, widgetInfo) { _, message ->
                toast(context, message)
            }
        }
    }

}
