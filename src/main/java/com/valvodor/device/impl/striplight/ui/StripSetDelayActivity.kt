/*
 * Shows and edits a strip light's delayed on/off timer. Setup wraps the device, configures the
 * hour and minute pickers and picks the channel used for sending commands. On the first resume,
 * the activity queries the device's current delay, decodes the hex reply and uses it to fill the
 * pickers, the on/off selector and the fade label. Saving sends one hex frame: a header, a 4-byte
 * end time, a switch byte, a fade-flag byte and a 2-byte fade duration. The fields switchStatus
 * and stripFadeRate are shared state: parsing and the selector write them, and the label and the
 * save frame read them.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityStripDelayDetailBinding
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.impl.striplight.device.GetStripDelayAction
import com.valvodor.device.impl.striplight.device.StripSendCommonAction
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.device.impl.striplight.view.StripDelayFadeDialog
import org.apache.commons.lang3.ArrayUtils

@Route(path = RoutePath.deviceStripSetDelay)
class StripSetDelayActivity : DeviceOperateActivity<ActivityStripDelayDetailBinding>() {
    /**
     * Used both as the log tag and as the key under which this activity is registered with
     * ActivityListManager.
     */
    private val TAG = StripSetDelayActivity::class.java.simpleName
    /**
     * Ensures the device query runs once per activity instance, not every time the screen returns
     * to the foreground.
     */
    private  var isFirstResume = true
    lateinit var physicalDevice: PhysicalDevice
    var curDevice: WoStripDevice? = null
    /**
     * Fade duration in seconds taken from the reply. Only the label uses it; saving reads the fade
     * back from the label text instead.
     */
    private var stripFadeRate = 0
    /**
     * True means the selector's first option (index 0) is chosen; saving sends it as 0x01, false
     * as 0x00.
     */
    private var switchStatus = false
    /**
     * Overwritten by setMusicModeCommandType before each query.
     */
    var sendCmdType: CmdConnectType = CmdConnectType.CMD_BLE
    private var isBleConnect = false

    override fun binding(): ActivityStripDelayDetailBinding {
        return ActivityStripDelayDetailBinding.inflate(
            layoutInflater
        )
    }

    override fun setup() {
        super.setup()
        // Requires the inherited device to be a PhysicalDevice; any other type throws here.
        physicalDevice = device as PhysicalDevice
        curDevice = WoStripDevice(physicalDevice)
        isBleConnect = curDevice!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        initView()
        // Must run after physicalDevice is assigned, because it reads hardwareVersion.
        setMusicModeCommandType()
        ActivityListManager.addDestoryActivity(this, TAG)
    }

    override fun onResume() {
        super.onResume()
        if(isFirstResume){
            isFirstResume = false
            getStripDelayData()
        }

    }

    /**
     * The action's callback ignores its own payload and reads the reply from
     * curDevice.stripResultStr. If the device is offline or the reply is empty, nothing is updated
     * and the pickers keep their defaults (hour 0, minute 10).
     */
    private fun getStripDelayData() {
        setMusicModeCommandType()
        val stripGetDelayAction = curDevice!!.getAction(
            GetStripDelayAction::class.java
        )
        stripGetDelayAction!!.invoke { isOnline, errorCode ->
            if (isOnline && !TextUtils.isEmpty(
                    curDevice!!.stripResultStr
                )
            ) {
                // The callback may arrive off the main thread, so view updates are posted to it.
                runOnUiThread {
                    parseStripDelayData(curDevice!!.stripResultStr!!)
                }
            }
        }
    }


    /**
     * 解析灯带延时数据：6~9字节为延时结束时间（秒），10字节为开关状态，12~13字节为渐变时长
     */
    private fun parseStripDelayData(result: String) {
        // The reply must decode to at least 11 bytes, or the index 10 read below throws.
        val resultBytes = WoUtils.hexStringToByteArray(result)
        // Remaining time is measured against the phone's clock in seconds, not a clock reported by
        // the device.
        val currentUnix = System.currentTimeMillis() / 1000
        // Subarray end is exclusive, so exactly the four bytes at indexes 6 to 9 form the end
        // time.
        val deviceSetTime = WoUtils.bytesToInt(
            ArrayUtils.subarray(
                resultBytes,
                6,
                10
            )
        )
        switchStatus = resultBytes[10].toInt() and 0xFF == 1
        // The fade field is read only when the reply reaches index 13. For example, bytes 01 2C
        // give 300, which is shown as "5min".
        if (resultBytes.size > 13) {
            stripFadeRate =
                resultBytes[12].toInt() and 0xFF shl 8 or (resultBytes[13].toInt() and 0xFF)
        } else {
            stripFadeRate = 0
        }
        // With an end time of 0 (no delay set), the fade label keeps its layout default.
        if (deviceSetTime.toInt() != 0) {
            setFadeRateText()
        }
        initData(currentUnix, deviceSetTime)
    }

    private fun setFadeRateText(){
        Log.d(TAG, "setFadeRateText: $stripFadeRate")

        // Values not listed fall back to the same text as 0.
        when (stripFadeRate) {
            0 -> getBinding().tvStripFadeRate.setmRightTextView(DeviceApp.instance.getString(R.string.bulb_zero_show))
            5 -> getBinding().tvStripFadeRate.setmRightTextView("5s")
            15 -> getBinding().tvStripFadeRate.setmRightTextView("15s")
            30 -> getBinding().tvStripFadeRate.setmRightTextView("30s")
            60 -> getBinding().tvStripFadeRate.setmRightTextView("1min")
            300 -> getBinding().tvStripFadeRate.setmRightTextView("5min")
            600 -> getBinding().tvStripFadeRate.setmRightTextView("10min")
            900 -> getBinding().tvStripFadeRate.setmRightTextView("15min")
            1800 -> getBinding().tvStripFadeRate.setmRightTextView("30min")
            2700 -> getBinding().tvStripFadeRate.setmRightTextView("45min")
            3600 -> getBinding().tvStripFadeRate.setmRightTextView("60min")
            else -> getBinding().tvStripFadeRate.setmRightTextView(DeviceApp.instance.getString(R.string.bulb_zero_show))
        }
    }

    /**
     * Example: end 1003700 minus now 1000000 gives restTime 3700, so hour 1 and minute 1. The
     * modulo by 86400 means a remaining time over a day wraps around.
     */
    private fun initData(deviceCurrentTime: Long, deviceSetTime: Long) {
        //获取灯带的系统时间和延时定时结束时间，对比得出剩余时间
        val restTime = deviceSetTime - deviceCurrentTime
        val hour: Int
        val minute: Int
        val second: Int
        if (restTime > 0) {
            hour = (restTime % 86400 / 3600).toInt()
            minute = (restTime % 3600 / 60).toInt()
            second = (restTime % 60 / 60).toInt()
            getBinding().npHourNumber.value = hour
            getBinding().npMinuteNumber.value = minute
            getBinding().ivDeleteDelay.visibility = View.VISIBLE
        } else {
            // With no active delay, the delete icon is hidden and the selector defaults to the
            // first option.
            getBinding().ivDeleteDelay.visibility = View.GONE
            switchStatus = true
        }
        if (!switchStatus) {
            setSwitchSelector(1)
        } else {
            setSwitchSelector(0)
        }
    }

    /**
     * Reverses the label text set by the fade dialog. Any text not listed, including the localized
     * zero string, counts as 0.
     */
    private fun getFadeTime(): Int {
        return when (getBinding().tvStripFadeRate.getmRightTextView()) {
            "Instant" -> 0
            "5s" -> 5
            "15s" -> 15
            "30s" -> 30
            "1min" -> 60
            "5min" -> 300
            "10min" -> 600
            "15min" -> 900
            "30min" -> 1800
            "45min" -> 2700
            "60min" -> 3600
            else -> 0
        }
    }

    private fun stopActivity() {
        onBackPressed()

    }

    /**
     * checkId is either a child index (0 or 1, from initData) or a RadioButton view id (from the
     * group listener); values above 10 are treated as ids. No button is left checked, so the
     * selection shows only through background and text colour, plus switchStatus.
     */
    private fun setSwitchSelector(checkId: Int) {
        for (j in 0..1) {
            val switchRb = getBinding().rgStripOnOff.getChildAt(j) as RadioButton
            if (checkId > 10) {
                if (checkId == switchRb.id) {
                    switchRb.isChecked = false
                    switchRb.background =
                        resources.getDrawable(R.drawable.bg_white_circle)
                    switchRb.setTextColor(resources.getColor(R.color.c1))
                    switchStatus = j == 0
                } else {
                    switchRb.isChecked = false
                    switchRb.background =
                        resources.getDrawable(R.color.colorTransparent)
                    switchRb.setTextColor(resources.getColor(R.color.cc1))
                }
            } else {
                if (j == checkId) {
                    switchRb.isChecked = false
                    switchRb.background =
                        resources.getDrawable(R.drawable.bg_white_circle)
                    switchRb.setTextColor(resources.getColor(R.color.c1))
                    switchStatus = j == 0
                } else {
                    switchRb.isChecked = false
                    switchRb.background =
                        resources.getDrawable(R.color.colorTransparent)
                    switchRb.setTextColor(resources.getColor(R.color.cc1))
                }
            }
        }
    }

    /**
     * Picker ranges cover at most 23 h 59 min, matching the hour and minute extracted in initData.
     */
    private fun initView() {
        getBinding().npHourNumber.setMinValue(0)
        getBinding().npHourNumber.setMaxValue(23)
        // Blocking descendant focus keeps the pickers' inner text field from taking focus and
        // opening the keyboard.
        getBinding().npHourNumber.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        getBinding().npMinuteNumber.setMinValue(0)
        getBinding().npMinuteNumber.setMaxValue(59)
        getBinding().npMinuteNumber.setValue(10)
        getBinding().npMinuteNumber.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        getBinding().ivStripMenuBack.setOnClickListener { v: View? -> finish() }
        getBinding().rgStripOnOff.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            setSwitchSelector(
                checkedId
            )
        }
        // The dialog writes the chosen text into the label, and getFadeTime reads it back at save
        // time.
        getBinding().tvStripFadeRate.setOnSettingItemListener {
            StripDelayFadeDialog.showFadeRoteDialog(
                this,
                getBinding().tvStripFadeRate.getmRightTextView()
            ) { fadeRote -> getBinding().tvStripFadeRate.setmRightTextView(fadeRote) }
        }
        getBinding().tvStripDelaySave.setOnClickListener { v: View? -> saveDelayInfo(false) }
        // Deleting reuses the save path with an end time of 0.
        getBinding().ivDeleteDelay.setOnClickListener { v: View? -> saveDelayInfo(true) }
    }

    /**
     * Example: 1 h 30 min with the switch on and a 300 s fade sends 57 0F 49 05, then four time
     * bytes for now+5400, then 01 01 01 2C. A delete sends four zero time bytes.
     */
    private fun saveDelayInfo(isDeleteDelay: Boolean) {
        TipUtil.showLoadingDialog(this)
        //指令头 0x57 0x0F 0x49 0x05
        val bytesBind = byteArrayOf(0x57.toByte(), 0x0f.toByte(), 0x49.toByte(), 0x05.toByte())
        //System.currentTimeMillis()得到的是毫秒的时间戳，将时间戳转为秒
        val mSensorDownTime =
            if (isDeleteDelay) 0L else getBinding().npHourNumber.value * 60 * 60 + getBinding().npMinuteNumber.value * 60 + System.currentTimeMillis() / 1000
        //取时间戳的低4个字节
        val timeByte = ByteArray(4)
        System.arraycopy(WoUtils.longToBytes(mSensorDownTime), 4, timeByte, 0, 4)
        // The second byte is the fade flag: 01 when fadeTime is above 0.
        val onOffByte: ByteArray = byteArrayOf(0x02.toByte(), 0x00.toByte())
        if (switchStatus) {
            onOffByte[0] = 0x01.toByte()
        } else {
            onOffByte[0] = 0x00.toByte()
        }
        val fadeTime = getFadeTime()
        if (fadeTime > 0) { //00:不做渐变  01:渐变
            onOffByte[1] = 0x01.toByte()
        } else {
            onOffByte[1] = 0x00.toByte()
        }
        // The %04x format gives four hex digits, so two bytes with the high byte first; 3600
        // becomes 0E 10.
        val fadeByte: ByteArray = WoUtils.hexStringToByteArray(String.format("%04x", fadeTime))
        val resultHexStr = WoButtonDataUtils.bytesToHexStringWithoutBlank(bytesBind.plus(timeByte).plus(onOffByte).plus(fadeByte))
        // The frame is handed to the action through the device field, not as an argument.
        curDevice?.stripCommandStr = resultHexStr
        val sendCommonAction = curDevice!!.getAction(StripSendCommonAction::class.java)
        val cmdType = sendCmdType
        // The loading dialog is always dismissed. Success needs a connection and a non-empty
        // reply; connected with an empty reply shows no message and the screen stays open.
        sendCommonAction!!.invoke(cmdType) { connected, code ->
            dismissLoadingWindow()
            if (connected) {
                if (curDevice?.stripResultStr?.isNotEmpty() == true) {
                    if (isDeleteDelay) {
                        showMessage(
                            DeviceApp.instance.getString(
                                com.tuya.ota.R.string.ty_del_scene_succ
                            )
                        )

                    } else {
                        showMessage(
                            DeviceApp.instance.getString(
                                R.string.text_add_success
                            )
                        )

                    }
                    // RESULT_OK signals the calling screen that the delay changed.
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                showMessage(DeviceApp.instance.getString(R.string.error_try_again))
            }
        }

    }

    /**
     * MQTT is chosen only when mode is 4, strip version is 0 and hardware version is below 2.
     * Otherwise, including a null device, the device's own command type is used.
     */
    private fun setMusicModeCommandType() {
        val modeCode =
            device?.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, 0)
        val wifiVersion =
            device?.getRunIntValue(RunDataType.WO_STRIP_VERSION, 0)
        val deviceVersion = physicalDevice.hardwareVersion
        if (modeCode != null && modeCode == 4 && wifiVersion != null && wifiVersion == 0 && deviceVersion < 2) {
            sendCmdType = CmdConnectType.CMD_MQTT
        } else {
            setBasicCommandType()
        }
    }

    private fun setBasicCommandType() {
        sendCmdType = curDevice!!.getCmdType()
    }


}
