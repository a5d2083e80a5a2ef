/*
 * Lets the user pick a blind-tilt device for a new widget: setup subscribes to the view model's
 * family-grouped list before requesting it and feeds each result to setList, and onWidgetUpdate
 * renders the chosen widget at once with the loading overlay hidden.
 */
package com.valvodor.widget

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidgetConfigActivity

class BlindTiltWidgetConfigureActivity : BaseWidgetConfigActivity() {

    private val viewModel: BlindTiltViewModel by viewModels()

    override fun setup() {
        super.setup()
        viewModel.blindTiltList.observe(this) {
            setList(it)
        }
        viewModel.getBlindTiltDevice()
    }

    override fun onWidgetUpdate(widgetObject: WidgetObject) {
        BlindTiltWidget().onWidgetUpdate(this, widgetObject, false)
    }

    override fun getPageTitle(): Int {
        return R.string.widget_select_device
    }
}
