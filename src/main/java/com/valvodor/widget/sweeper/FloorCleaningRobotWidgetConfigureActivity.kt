/*
 * Configure screen for the cleaning-robot widget. It fills the base activity's list with
 * family-grouped robots from the view model and immediately renders any widget the user picks.
 */
package com.valvodor.widget.sweeper

import androidx.activity.viewModels

import cn.valvodor.milebex.R
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidgetConfigActivity

class FloorCleaningRobotWidgetConfigureActivity : BaseWidgetConfigActivity() {
    private val viewModel by viewModels<FloorCleaningRobotViewModel>()

    override fun setup() {
        super.setup()
        viewModel.cleaningRobot.observe(
            this
        ) {
            setList(it)
        }
        // The observer is registered before loading starts; for a logged-out user setList is never
        // called.
        viewModel.getBlindTiltDevice()
    }

    /**
     * Renders through a fresh widget instance with the loading overlay hidden.
     */
    override fun onWidgetUpdate(widgetObject: WidgetObject) {
        FloorCleaningRobotWidget().onWidgetUpdate(
            this, widgetObject, false
        )
    }

    override fun getPageTitle(): Int {
        return R.string.widget_select_device
    }
}
