/*
 * A configuration screen whose base class is given a new MeterWidget2 instance.
 */
package com.valvodor.widget

import com.valvodor.device.widget.base.BaseWidget

class MeterWidgetConfigure2Activity : BaseMeterWidgetCfgActivity() {
    override fun getWidget(): BaseWidget {
        return MeterWidget2()
    }
}
