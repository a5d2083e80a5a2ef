/*
 * Shows a device picker for an IO sensor widget. setup asks the view model for WoIOSensor devices
 * and passes each emitted list to setList. A widget update is handed to the subclass's widget,
 * with this activity as the context.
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

abstract class BaseIOSensorWidgetCfgActivity : BaseWidgetConfigActivity() {

    abstract val widget: BaseWidget


    private val viewModel: MeterWidgetViewModel by viewModels()

    override fun setup() {
        super.setup()
        // catch sits after onEach, so a failure while loading or in setList is only logged and
        // ends the stream. Collection stops with the activity's lifecycle.
        viewModel.loadDevices(DeviceType.WoIOSensor)
            .onEach { setList(it) }
            .catch { Logger.d("BaseIOSensorWidgetCfgActivity loadDevice err:${it.message}") }
            .launchIn(lifecycleScope)
    }

    override fun getPageTitle() = R.string.widget_select_device

    override fun onWidgetUpdate(widgetObject: WidgetObject) {
        widget.onWidgetUpdate(this, widgetObject, true)
    }
}
