/*
 * A widget configuration screen that lists bots from SingleActionViewModel and passes the chosen
 * widget to SingleWidget for its update.
 */
package com.valvodor.widget

import androidx.activity.viewModels

import cn.valvodor.milebex.R

import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidgetConfigActivity

class SingleActionCfgActivity : BaseWidgetConfigActivity() {
    private val viewModel: SingleActionViewModel by viewModels()

    override fun setup() {
        super.setup()
        // The observer is registered before the fetch so the loaded list reaches setList.
        viewModel.botList.observe(this) { setList(it) }
        viewModel.getAllBots()
    }

    override fun onWidgetUpdate(widgetObject: WidgetObject) {
        SingleWidget().onWidgetUpdate(this, widgetObject, false)
    }

    override fun getPageTitle(): Int {
        return R.string.widget_select_device
    }
}
