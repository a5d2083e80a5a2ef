/*
 * Meter widget that draws with the second IO sensor layout.
 */
package com.valvodor.widget

import cn.valvodor.milebex.R

class IOSensorWidget2 : BaseMeterWidget() {

    override fun getWidgetLayout() = R.layout.widget_io_sensor2
}
