/*
 * Time-setting step of adding a password. It reads the key from the "PARAM_DEVICE_KEY" extra,
 * gives one-time and time-limited keys a default end time, and hands the key with the chosen times
 * to the naming page.
 */
package com.valvodor.device.impl.keypad.ui.password

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.ui.KeypadBaseEditTimeActivity

/**
 *  添加密码-> 时间设置
 *
 */
@Route(path = RoutePath.Keypad.AddPasswordTimePage)
class KeypadAddPasswordTimeActivity : KeypadBaseEditTimeActivity() {

    private lateinit var deviceKey: KeypadDeviceKey

    override fun onInit() {
        // initParams runs before super.onInit() so deviceKey and the adjusted endCalendar are
        // already set if the base setup reads getType() or the calendars.
        initParams()
        super.onInit()
        initView()
    }

    override fun getType(): String {
        return deviceKey.keyType
    }

    private fun initParams() {
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        // Other key types keep the end time set by the base class.
        if (deviceKey.keyType == "timeLimit" || deviceKey.keyType == "disposable") {
            // default end time: one hour after start
            endCalendar.timeInMillis = startCalendar.timeInMillis + 3600000
        }
    }

    private fun initView() {
        binding.btnSave.setText(R.string.text_next)
    }

    override fun pageTitle(): Int {
        return R.string.kpad_valid_duration
    }


    override fun onSave(startTime: Long, endTime: Long) {
        // 设置时间-下一步按钮
        KeypadEventTracker.operate("设置时间-下一步按钮")

        // The key is copied with the selected start and end times, leaving the received instance
        // unchanged, and passed under the same extra name.
        nextPage("/device/keypad/addPasswordName").withSerializable("PARAM_DEVICE_KEY", deviceKey.copy(startTime = startTime, endTime = endTime)).navigation()
    }

}
