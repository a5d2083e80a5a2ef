/*
 * Configures a LockProWidget, loading WoLockPro devices only after super.setup() has subscribed to
 * the result list.
 */
package com.valvodor.widget

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.widget.base.BaseWidget

class LockProWidgetConfigureActivity : LockBaseWidgetConfigureActivity() {

    override fun setup() {
        super.setup()
        viewModel.getDualStateModeDevice(DeviceType.WoLockPro)
    }

    override fun getWidget(): BaseWidget = LockProWidget()

}
