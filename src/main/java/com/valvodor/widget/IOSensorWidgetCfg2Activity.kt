/*
 * Sensor configuration screen that targets the second IO sensor widget.
 */
package com.valvodor.widget

import com.valvodor.device.widget.base.BaseWidget

class IOSensorWidgetCfg2Activity : BaseIOSensorWidgetCfgActivity() {

    override val widget: BaseWidget
        get() = IOSensorWidget2()

}
