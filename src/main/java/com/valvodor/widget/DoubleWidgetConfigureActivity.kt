/*
 * Lets the user choose a device for the two-button widget. setup registers an observer on the view
 * model's list before starting the load, so the posted family lists reach setList. The chosen
 * device is then drawn at once with loading off.
 */
package com.valvodor.widget

import androidx.activity.viewModels

import cn.valvodor.milebex.R
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidgetConfigActivity

class DoubleWidgetConfigureActivity : BaseWidgetConfigActivity() {

    private val viewModel: DoubleActionViewModel by viewModels()

    override fun setup() {
        super.setup()

        viewModel.dualStateDeviceList.observe(this) { list ->
            setList(list)
        }
        viewModel.getDualStateModeDevice()
    }

    override fun getPageTitle() = R.string.widget_select_device

    override fun onWidgetUpdate(widgetObject: WidgetObject) {
        DoubleWidget().onWidgetUpdate(this, widgetObject, false)
    }
}
