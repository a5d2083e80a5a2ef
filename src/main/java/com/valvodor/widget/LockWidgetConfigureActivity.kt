/*
 * Configures a plain LockWidget, loading WoLock devices only after super.setup() has subscribed to
 * the result list.
 */
package com.valvodor.widget

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.widget.base.BaseWidget

class LockWidgetConfigureActivity : LockBaseWidgetConfigureActivity() {

    override fun setup() {
        super.setup()
        viewModel.getDualStateModeDevice(DeviceType.WoLock)
    }

    override fun getWidget(): BaseWidget = LockWidget()
}
