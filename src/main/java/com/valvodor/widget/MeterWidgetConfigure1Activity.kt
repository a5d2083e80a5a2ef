/*
 * A configuration screen whose base class is given a new MeterWidget1 instance.
 */
package com.valvodor.widget

import com.valvodor.device.widget.base.BaseWidget

class MeterWidgetConfigure1Activity : BaseMeterWidgetCfgActivity() {
    override fun getWidget(): BaseWidget {
        return MeterWidget1()
    }
}
