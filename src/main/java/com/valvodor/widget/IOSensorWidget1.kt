/*
 * Meter widget that draws with the first IO sensor layout.
 */
package com.valvodor.widget

import cn.valvodor.milebex.R

class IOSensorWidget1 : BaseMeterWidget() {

    override fun getWidgetLayout() = R.layout.widget_io_sensor1
}
