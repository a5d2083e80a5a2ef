/*
 * Asks WidgetUtil to refresh each of six widget provider classes in turn, covering the LinkPro,
 * meter and IO sensor widgets; the service timer calls this every period.
 */
@file:JvmName("MeterWidgetServiceKt")

package com.valvodor.widget

import android.content.Context

import com.valvodor.device.widget.util.WidgetUtil

fun updateAllMeterWidget(context: Context) {
    WidgetUtil.updateWidget(context, LinkProWidget1::class.java)
    WidgetUtil.updateWidget(context, LinkProWidget2::class.java)
    WidgetUtil.updateWidget(context, MeterWidget1::class.java)
    WidgetUtil.updateWidget(context, MeterWidget2::class.java)
    WidgetUtil.updateWidget(context, IOSensorWidget1::class.java)
    WidgetUtil.updateWidget(context, IOSensorWidget2::class.java)
}
