/*
 * Collects the validity period for a new NFC key, using the base time-editing screen. The period
 * is written into the key, and the key is forwarded to the naming page, which does the actual
 * creation.
 */
package com.valvodor.device.impl.keypad.ui.nfc

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadEditValidPeriodBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.ui.KeypadBaseEditTimeActivity

@Route(path = RoutePath.Keypad.AddNFCTimePage)
class KeypadAddNFCTimeActivity : KeypadBaseEditTimeActivity() {
    private var needConfirm: Boolean = true

    override fun onInit() {
        // Runs before super.onInit() so that deviceKey, which getType() reads, is set before the
        // base setup runs.
        initParams()
        super.onInit()
        initView()
    }

    private fun initParams() {
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        // By default the period ends one hour after the start: 60 * 60 * 1000 = 3,600,000 ms.
        endCalendar.timeInMillis = startCalendar.timeInMillis + 60 * 60 * 1000
    }

    private fun initView() {
        (binding as ActivityKeypadEditValidPeriodBinding).btnSave.setText(R.string.text_next)
    }

    /**
     * Saving here creates nothing. It only stores the times in the key and moves on to the naming
     * page.
     */
    override fun onSave(startTime: Long, endTime: Long) {
        KeypadEventTracker.operate("设置时间-下一步按钮")
        deviceKey = deviceKey.copy(startTime = startTime, endTime = endTime)
        nextPage("/device/keypad/addNFCName")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .navigation()
    }

    private lateinit var deviceKey: KeypadDeviceKey

    override fun getType() = deviceKey.keyType

    /**
     * Every back press asks for confirmation before leaving the add flow.
     */
    override fun onBackPressed() {
        BottomItemsDialog(this)
            .setupTitle(R.string.kpad_add_nfc_007)
            .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) { finish() }
            .show()
    }

    override fun pageTitle() = R.string.kpad_add_nfc
}
