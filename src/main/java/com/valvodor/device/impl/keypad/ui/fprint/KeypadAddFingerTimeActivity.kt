/*
 * First step of adding a fingerprint key: the user picks a start and end time, then moves on to
 * the naming page. The key comes from the intent, and the times are copied into it and forwarded.
 * The naming page later closes this activity once creation succeeds.
 */
package com.valvodor.device.impl.keypad.ui.fprint

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.ui.KeypadBaseEditTimeActivity

@Route(path = RoutePath.Keypad.AddFingerTimePage)
class KeypadAddFingerTimeActivity : KeypadBaseEditTimeActivity() {

    private lateinit var deviceKey: KeypadDeviceKey

    /**
     * initParams runs before super.onInit, so deviceKey and endCalendar are set first; reading the
     * lateinit deviceKey earlier, for example through getType, would throw.
     */
    override fun onInit() {
        initParams()
        super.onInit()
        initView()
    }

    private fun initParams() {
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        // default end time: one hour after the start
        endCalendar.timeInMillis = startCalendar.timeInMillis+3600000
    }

    private fun initView() {
        binding.btnSave.setText(R.string.text_next)
    }

    override fun onSave(startTime: Long, endTime: Long) {
        KeypadEventTracker.operate("设置时间-下一步按钮")
        // Only the copy carries the chosen times, and it is what the naming page receives.
        deviceKey = deviceKey.copy(startTime = startTime, endTime = endTime)
        nextPage("/device/keypad/addFingerName")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey).navigation()
    }


    /**
     * Lets the base time screen know the type of key being added.
     */
    override fun getType(): String {
        return deviceKey.keyType
    }

    override fun onBackPressed() {
        // Unlike the naming page, back always asks for confirmation here, whatever the key type.
        BottomItemsDialog(this).setupTitle(R.string.kpad_add_fprint_005)
            .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) {
                finish()
            }.show()
    }

    override fun pageTitle(): Int {
        return R.string.kpad_add_fprint
    }
}
