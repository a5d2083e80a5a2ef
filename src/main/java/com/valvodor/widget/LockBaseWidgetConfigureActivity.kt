/*
 * Shared configure screen for lock widgets: setup binds the screen's list to the view model's
 * per-family device list, and each subclass picks the widget type and starts the load.
 */
package com.valvodor.widget

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget
import com.valvodor.device.widget.base.BaseWidgetConfigActivity

abstract class LockBaseWidgetConfigureActivity : BaseWidgetConfigActivity() {
    protected val viewModel: LockActionViewModel by viewModels()

    override fun setup() {
        super.setup()
        viewModel.dualStateDeviceList.observe(this) {
            setList(it)
        }
    }

    override fun getPageTitle(): Int = R.string.widget_select_device

    abstract fun getWidget(): BaseWidget

    /**
     * Renders the chosen device at once, with the loading indicator hidden.
     */
    override fun onWidgetUpdate(widgetObject: WidgetObject) {
        getWidget().onWidgetUpdate(this, widgetObject, false)
    }
}
