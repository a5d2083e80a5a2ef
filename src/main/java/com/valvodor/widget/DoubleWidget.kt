/*
 * Draws a two-button on/off home-screen widget and runs the matching device action when a button
 * is tapped. onWidgetUpdate builds RemoteViews with the device icon, the name and a loading
 * overlay, and gives each button its own PendingIntent. onWidgetAction later receives that action
 * string and picks one item from the widget's action list.
 */
package com.valvodor.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.widget.ActionObject
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget
import com.valvodor.device.widget.util.WidgetUtil

class DoubleWidget : BaseWidget() {

    override fun onWidgetUpdate(
        context: Context,
        widgetInfo: WidgetObject,
        loading: Boolean
    ) {
        Logger.d("WidgetLog", "updateWidget---widgetObject:${widgetInfo}")
        val widgetId = widgetInfo.widgetId
        // The action string is a prefix plus the button's view id plus the widget id, for example
        // "…onclickturnOn.action" followed by the view id digits and "42" for widget 42. Each
        // button on each widget therefore gets a distinct intent.
        val views = RemoteViews(context.packageName, R.layout.widget_double).apply {
            setOnClickPendingIntent(
                R.id.widgetTurnOnView,
                createAction(
                    context,
                    widgetId,
                    "com.valvodor.widget.onclickturnOn.action" + R.id.widgetTurnOnView + widgetId
                )
            )
            setOnClickPendingIntent(
                R.id.widgetTurnOffView,
                createAction(
                    context,
                    widgetId,
                    "com.valvodor.widget.onclickturnOff.action" + R.id.widgetTurnOffView + widgetId
                )
            )
            setImageViewResource(R.id.widgetIcon, WidgetUtil.getDrawableByType(widgetInfo.type))
            setTextViewText(R.id.widgetText, widgetInfo.name)
            // While loading is true, the load view covers the widget. The configuration screen
            // always passes false.
            setViewVisibility(R.id.widgetLoadView, if (loading) View.VISIBLE else View.GONE)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
    }

    private fun createAction(context: Context, widgetId: Int, actionType: String): PendingIntent =
        createWidgetAction(context, DoubleWidget::class.java, widgetId, actionType)

    override fun onWidgetAction(
        context: Context,
        widgetInfo: WidgetObject,
        action: String
    ) {
        // contains() matches on the prefix because the ids make the rest of the string vary. The
        // actionObject must hold at least two items, or indexing fails.
        when {
            action.contains("com.valvodor.widget.onclickturnOn.action") -> {
                // the second item holds the "on" action
                val actions = widgetInfo.actionObject.items[1]
                // Only the chosen item is passed, through a copy with a one-item action list, so
                // doAction runs just that command. Any message it returns is shown as a toast.
                doAction(
                    context,
                    widgetInfo.copy(actionObject = ActionObject(items = listOf(actions)))
                ) { _, message ->
                    toast(context, message)
                }
            }
            action.contains("com.valvodor.widget.onclickturnOff.action") -> {
                // the first item holds the "off" action
                val actions = widgetInfo.actionObject.items[0]

                doAction(
                    context,
                    widgetInfo.copy(actionObject = ActionObject(items = listOf(actions)))
                ) { _, message ->
                    toast(context, message)
                }
            }
        }
    }
}
