/*
 * Runs the meter widget's setup screen. It loads WoMeter and WoMeterPlus devices into the
 * selection list. When a widget is configured, the subclass's widget redraws it with loading set
 * to true.
 */
package com.valvodor.widget

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R

import com.valvodor.connector.abs.DeviceType
import com.valvodor.common.logger.Logger
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidget
import com.valvodor.device.widget.base.BaseWidgetConfigActivity

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseMeterWidgetCfgActivity : BaseWidgetConfigActivity() {
    private val viewModel by viewModels<MeterWidgetViewModel>()

    override fun setup() {
        super.setup()
        // A load failure is only logged and leaves the list as it was; collection stops with the
        // activity's lifecycle scope.
        viewModel.loadDevices(DeviceType.WoMeter, DeviceType.WoMeterPlus)
            .onEach { list ->
                setList(list)
            }.catch {
                Logger.d("BaseMeterWidgetCfgActivity loadDevice err:" + it.message)
            }.launchIn(lifecycleScope)
    }

    override fun onWidgetUpdate(widgetObject: WidgetObject) {
        getWidget().onWidgetUpdate(this, widgetObject, true)
    }

    abstract fun getWidget(): BaseWidget

    override fun getPageTitle(): Int {
        return R.string.widget_select_device
    }
}
