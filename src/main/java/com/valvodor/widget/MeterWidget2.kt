/*
 * Binds the shared meter widget behaviour to the widget_io_sensor2 layout.
 */
package com.valvodor.widget

import cn.valvodor.milebex.R

class MeterWidget2 : BaseMeterWidget() {
    override fun getWidgetLayout(): Int {
        return R.layout.widget_io_sensor2
    }
}
