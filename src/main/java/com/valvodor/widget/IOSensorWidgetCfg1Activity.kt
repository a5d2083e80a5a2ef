/*
 * Sensor configuration screen that targets the first IO sensor widget.
 */
package com.valvodor.widget

import com.valvodor.device.widget.base.BaseWidget

class IOSensorWidgetCfg1Activity : BaseIOSensorWidgetCfgActivity() {

    override val widget: BaseWidget
        get() = IOSensorWidget1()
}
