/*
 * Binds the shared meter widget behaviour to the widget_io_sensor1 layout.
 */
package com.valvodor.widget

import cn.valvodor.milebex.R

class MeterWidget1 : BaseMeterWidget() {
    override fun getWidgetLayout(): Int {
        return R.layout.widget_io_sensor1
    }
}
