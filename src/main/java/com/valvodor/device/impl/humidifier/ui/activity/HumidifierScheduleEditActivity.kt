/*
 * Edits the action of one humidifier schedule entry through five mutually exclusive buttons: low,
 * mid and high mist, auto, and power off. Each button stores a byte payload in schedule.action.
 * The actionMode is 2 for mist gears and auto, and 1 for power off. setup preselects auto for a
 * new entry or decodes the stored payload with setActionName. Payloads are assembled by
 * action2Payload over setGearPositionNoHead, setPowerNoHead and funParamArray. saveAction puts the
 * schedule into scheduleList and writes the whole list to the device, dropping a newly added entry
 * if the write fails.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityHumidifierScheduleEditBinding
import com.valvodor.device.impl.common.schedule.BaseScheduleEditActivity
import com.valvodor.device.impl.common.schedule.reader.WoHumidifierScheduleReadWriter
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil

@Route(path = RoutePath.deviceHumidifierScheduleEdit)
class HumidifierScheduleEditActivity :
    BaseScheduleEditActivity<ActivityHumidifierScheduleEditBinding>(), View.OnClickListener {
    /**
     * Used only by saveAction to send the schedule list to the device.
     */
    private val readWriter = WoHumidifierScheduleReadWriter()
    /**
     * These four values fill bytes 3 to 6 of every gear payload; they start at 0, and only the
     * auto branch changes highHumidity, and only for a moment.
     */
    var highHumidity = 0
    var lowHumidity = 0
    var highTemperature = 0
    var lowTemperature = 0

    override fun actionLayoutBinding(): ActivityHumidifierScheduleEditBinding =
        ActivityHumidifierScheduleEditBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()

        // A new schedule defaults to auto mode, with actionMode 2 and the payload from
        // action2Payload(4).
        if (createMode) {
            actionBinding.autoMode.isActivated = true
            schedule.actionMode = 2
            schedule.action = action2Payload(4)
        } else {
            // When editing, the button is restored from the saved mode and payload.
            setActionName(schedule.actionMode, schedule.action)
        }

        actionBinding.lowMist.setOnClickListener(this)
        actionBinding.midMist.setOnClickListener(this)
        actionBinding.highMist.setOnClickListener(this)
        actionBinding.autoMode.setOnClickListener(this)
        actionBinding.powerOffMist.setOnClickListener(this)
    }

    /**
     * The payload must be long enough for the bytes read: index 1 in mode 1 and index 2 in mode 2.
     * Mode 1 with byte 1 equal to 2 is the [0x01, 0x02] power-off payload. Any other mode or value
     * leaves every button off.
     */
    fun setActionName(actionMode: Int, action: ByteArray) {
        if (actionMode == 1) {
            //开关状态
            if (action[1].toInt() == 2) {
                actionBinding.powerOffMist.isActivated = true
            }

        } else if (actionMode == 2) {
            //服务动作
            val b = action[2]
            // Kotlin's infix and binds tighter than ==, so this tests (b and 0x80) == 128. The
            // sign extension from toInt does not matter because of the mask; for example byte 0x82
            // becomes -126, and -126 and 0x80 gives 128, so it is auto.
            if (b.toInt() and 0x80 == 128) {
                actionBinding.autoMode.isActivated = true
            } else {
                // This is reached only with the high bit clear. A value2Gear result other than 1,
                // 2 or 3 activates no button.
                when (WoHumidifierUtil.value2Gear(b.toInt())) {
                    1 -> {
                        actionBinding.lowMist.isActivated = true
                    }
                    2 -> {
                        actionBinding.midMist.isActivated = true
                    }
                    3 -> {
                        actionBinding.highMist.isActivated = true
                    }
                }
            }
        }
    }

    /**
     * All five buttons are cleared first, so exactly one ends up active. A view with any other id
     * leaves all of them off and schedule unchanged.
     */
    override fun onClick(v: View?) {
        actionBinding.lowMist.isActivated = false
        actionBinding.midMist.isActivated = false
        actionBinding.highMist.isActivated = false
        actionBinding.autoMode.isActivated = false
        actionBinding.powerOffMist.isActivated = false
        when (v?.id) {
            R.id.low_mist -> {
                actionBinding.lowMist.isActivated = true
                schedule.actionMode = 2
                schedule.action = action2Payload(1)
            }
            R.id.mid_mist -> {
                actionBinding.midMist.isActivated = true
                schedule.actionMode = 2
                schedule.action = action2Payload(2)
            }
            R.id.high_mist -> {
                actionBinding.highMist.isActivated = true
                schedule.actionMode = 2
                schedule.action = action2Payload(3)
            }
            R.id.auto_mode -> {
                actionBinding.autoMode.isActivated = true
                schedule.actionMode = 2
                schedule.action = action2Payload(4)
            }
            R.id.power_off_mist -> {
                actionBinding.powerOffMist.isActivated = true
                schedule.actionMode = 1
                schedule.action = action2Payload(5)
            }
        }
    }

    /**
     * Codes 1 to 3 are mist gears and 5 is power off. Any other code, including 4, builds the auto
     * payload.
     */
    fun action2Payload(action: Int): ByteArray = when (action) {
        1 -> setGearPositionNoHead(WoHumidifierUtil.gear2Value(1))
        2 -> setGearPositionNoHead(WoHumidifierUtil.gear2Value(2))
        3 -> setGearPositionNoHead(WoHumidifierUtil.gear2Value(3))
        5 -> setPowerNoHead(false)
        else -> {
            // 自动
            val tmpHigh = highHumidity
            // The !! throws if device is null or the gear lookup yields null.
            val gear = device?.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)!!
            // highHumidity is 55 only while this payload is built and is restored afterwards. For
            // example, current gear 2 gives [0x02, 0x01, 0x82, 55, lowHumidity, highTemperature,
            // lowTemperature].
            highHumidity = 55
            val value = setGearPositionNoHead(gear or 0x80)
            highHumidity = tmpHigh
            value
        }
    }

    /**
     * This gives a 7-byte array: [0x02, 0x01, gear, highHumidity, lowHumidity, highTemperature,
     * lowTemperature]. Each value keeps only its low 8 bits, so 300 would be stored as 44.
     */
    fun setGearPositionNoHead(gearPosition: Int): ByteArray {
        val str = funParamArray(0x2, 0x1, 5)
        str[2] = (gearPosition and 0xFF).toByte()
        str[3] = (highHumidity and 0xFF).toByte()
        str[4] = (lowHumidity and 0xFF).toByte()
        str[5] = (highTemperature and 0xFF).toByte()
        str[6] = (lowTemperature and 0xFF).toByte()
        return str
    }

    private fun setPowerNoHead(powerOn: Boolean): ByteArray {
        // This gives the 2-byte array [0x01, 0x01] to switch on or [0x01, 0x02] to switch off.
        return funParamArray(0x1, if (powerOn) 0x1 else 0x2, 0)
    }

    fun funParamArray(fucCommand: Int, fucPara: Int, payloadLen: Int): ByteArray {
        // A non-negative fucPara gives a command byte, a parameter byte and payloadLen zero bytes
        // for the caller to fill. A negative one gives a single command byte.
        val str = ByteArray(if (fucPara >= 0) payloadLen + 2 else 1)
        str[0] = (fucCommand and 0xFF).toByte()
        if (fucPara >= 0) str[1] = (fucPara and 0xFF).toByte()
        return str
    }

    override fun saveAction() {
        dialog = TipUtil.showLoading(this)
        // The count handed to the writer is one higher when a new entry is added.
        val num: Int = if (createMode) scheduleNum + 1 else scheduleNum
        if (createMode) {
            // The list is changed before the write so that the writer sends the new or replaced
            // entry; schedule.index must be a valid index when editing.
            scheduleList.add(schedule)
        } else {
            scheduleList[schedule.index] = schedule
        }
        lifecycleScope.launchWhenCreated {
            val ok = readWriter.write(device!!, scheduleList, num, false)
            if (!ok) {
                // A failed write removes only an entry that was appended. In edit mode the
                // replaced entry stays in scheduleList.
                if (createMode) scheduleList.removeAt(scheduleList.lastIndex)
                dialog?.dismiss()
                TipUtil.showToast(this@HumidifierScheduleEditActivity, R.string.failed_connect_try_later)
            } else {
                dialog?.dismiss()
                // On success the caller gets RESULT_OK and the screen closes.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
