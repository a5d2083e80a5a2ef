/*
 * Runs the same device picker flow as the IO sensor variant but lists WoHub2 devices. setup
 * collects the view model's device lists into setList, and widget updates go to the subclass's
 * widget.
 */
package com.valvodor.widget

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget
import com.valvodor.device.widget.base.BaseWidgetConfigActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseLinkProWidgetCfgActivity : BaseWidgetConfigActivity() {

    abstract val widget: BaseWidget
    /**
     * viewModels() scopes this to the activity, so it is kept across configuration changes.
     */
    private val viewModel: MeterWidgetViewModel by viewModels()

    override fun setup() {
        super.setup()

        // catch sits after onEach, so a failure in setList is also only logged, and the list then
        // stops updating.
        viewModel.loadDevices(DeviceType.WoHub2)
            .onEach { setList(it) }
            .catch { Logger.d("BaseMeterWidgetCfgActivity loadDevice err:${it.message}") }
            .launchIn(lifecycleScope)
    }

    override fun getPageTitle() = R.string.widget_select_device

    override fun onWidgetUpdate(widgetObject: WidgetObject) {
        widget.onWidgetUpdate(this, widgetObject, true)
    }
}
