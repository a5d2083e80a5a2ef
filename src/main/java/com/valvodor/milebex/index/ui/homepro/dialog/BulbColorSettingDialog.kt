/*
 * Runs a quick-setting dialog for a light card. On construction it reads the device's run data to
 * choose which sliders show, wires the power button and sliders to numbered commands sent through
 * cardAction.execute, and draws the state text. isOff is the shared local switch state: a tap
 * flips it at once and starts the round animation, then onSwitchExecuteFinish stops the animation,
 * flips it back on failure and calls refreshDialogState to redraw the button, slider enablement
 * and text. The rollback methods reset sliders from run data after a change is rejected.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.RCTSlider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.milebex.databinding.DialogBulbColorQuicksettingBinding
import com.valvodor.milebex.databinding.DialogQuickSettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeRoundAnim
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class BulbColorSettingDialog(activity: Activity, val cardAction: CardIAction) :
    BaseQuickSettingDialog(activity, cardAction) {

    private lateinit var mBinding: DialogBulbColorQuicksettingBinding

    /**
     * Read only in the bulb branch of init, where it is replaced by the device's mode, which
     * defaults to 0 there.
     */
    private var bulbMode = 1

    val iDevice = cardAction.device

    /**
     * Lazy, so the animation is built on first use, after mBinding has been assigned.
     */
    private val switchAnim by lazy {
        HomeRoundAnim(mBinding.lightContent).apply {
            initWith(mBinding.switchIv)
        }
    }

    /**
     * Inverse of the device switch status; a missing status reads as false, so the dialog starts
     * in the off state.
     */
    private var isOff: Boolean = false

    init {
        if (iDevice.devType == DeviceType.WoBulb.code) {
            isOff = !iDevice.getRunBoolValue(RunDataType.WO_BULB_SWITCH_STATUS, false)
            bulbMode = iDevice.getRunIntValue(RunDataType.WO_BULB_MODE, 0)
            // Mode 1 shows both sliders and mode 2 the brightness slider. Any other mode hides
            // both and enlarges the power button to the 96dp dimension.
            when (bulbMode) {
                1 -> {
                    mBinding.lightSlider.isVisible = true
                    mBinding.temperatureSlider.isVisible = true
                }
                2 -> {
                    mBinding.lightSlider.isVisible = true
                }
                else -> {
                    // Other modes: no sliders, enlarged power button
                    mBinding.switchIv.layoutParams.let {
                        it.width = resIdToDimens(com.tuya.ota.R.dimen.dp_96).toInt()
                        it.height = resIdToDimens(com.tuya.ota.R.dimen.dp_96).toInt()
                    }
                    mBinding.lightSlider.isVisible = false
                    mBinding.temperatureSlider.isVisible = false
                }
            }
            instantSwitchIv()
            instantLightSlider(iDevice.getRunIntValue(RunDataType.WO_BULB_AL, 0))
            // The slider works on an offset of 2700, so a stored value of 4000 appears as progress
            // 1300. The same offset is used in rollBackTemSliderState.
            instantTemperatureSlider(iDevice.getRunIntValue(RunDataType.WO_BULB_CW, 0) - 2700)
        } else if (iDevice.devType == DeviceType.WoStrip.code) {
            isOff = !iDevice.getRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, false)
            mBinding.lightSlider.isVisible = true
            mBinding.temperatureSlider.isVisible = false
            instantSwitchIv()
            instantLightSlider(iDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, 0))
            mBinding.lightSlider.setProgress(
                iDevice.getRunIntValue(
                    RunDataType.WO_STRIP_LIGHT_LEVEL,
                    0
                )
            )
        } else if (iDevice.devType == DeviceType.WoCeilingPro.code ||iDevice.devType == DeviceType.WoCeiling.code ){
            // Both ceiling types share one layout, with brightness and temperature sliders
            // visible.
            mBinding.lightSlider.isVisible = true
            mBinding.temperatureSlider.isVisible = true

            isOff = !iDevice.getRunBoolValue(RunDataType.WO_CEILING_SWITCH_STATUS, false)
            instantSwitchIv()
            instantLightSlider(iDevice.getRunIntValue(RunDataType.WO_CEILING_BRI, 0))
            instantTemperatureSlider(iDevice.getRunIntValue(RunDataType.WO_CEILING_CW, 0) - 2700)
        }
        // First draw runs with needAnime false and needInitAnime true, using the state read above.
        refreshDialogState(!isOff, false, true)
    }

    private fun instantSwitchIv() {
        mBinding.switchIv.click {
            // Flipped before the device answers; onSwitchExecuteFinish keeps or reverts this
            // value.
            isOff = !isOff

            switchAnim.startAnim()
            // 1: toggle switch
            cardAction.execute(1)
        }
    }

    private fun instantLightSlider(bri: Int) {
        mBinding.lightSlider.setProgress(bri)
        mBinding.lightSlider.setOnProgressListener(object : RCTSlider.OnProgressChangeListener {

            // A progress of 0 is sent as 1, and the slider is moved back to 1, so this slider
            // never sets brightness 0.
            override fun onProgressChanged(seekBar: RCTSlider, progress: Int) {
                // 2: brightness; 0 is sent and shown as 1
                cardAction.execute(
                    2,
                    if (progress == 0) 1 else progress
                )
                if (progress == 0) {
                    mBinding.lightSlider.setProgress(1)
                }
            }

            override fun onProgressChanging(seekBar: RCTSlider, progress: Int) {

            }
        })
    }

    private fun instantTemperatureSlider(cw: Int) {
        // Max, progress and listener are applied in a later UI-thread pass. The max of 3800 is set
        // before the progress, so the value is not clamped to the earlier max.
        mBinding.temperatureSlider.post {
            mBinding.temperatureSlider.setMaxSliderNum(3800)
            mBinding.temperatureSlider.setProgress(cw)
            mBinding.temperatureSlider.setOnProgressListener(object :
                RCTSlider.OnProgressChangeListener {

                override fun onProgressChanged(seekBar: RCTSlider, progress: Int) {
                    // 3: color temperature
                    cardAction.execute(
                        3,
                        progress
                    )
                }

                override fun onProgressChanging(seekBar: RCTSlider, progress: Int) {

                }
            })
        }
    }

    /**
     * Inflates and attaches the content into the base dialog's container. Every other method reads
     * the mBinding assigned here.
     */
    override fun initContentLayout(): ViewBinding {
        mBinding =
            DialogBulbColorQuicksettingBinding.inflate(
                layoutInflater,
                (binding as DialogQuickSettingBinding).container,
                true
            )
        return mBinding
    }

    /**
     * 外部可用，设置状态
     */
    public fun setCurStateTv(resId: Int) {
        // Passes the resource id on to the base dialog's state text.
        notifyCurStateTv(resId)
    }

    override fun onButtomBtnClick() {
        // Opens the device detail screen by the device's unique id, then closes this dialog.
        DeviceController.openDeviceDetail(activity, cardAction.device.uniqueId())
        dismiss()
    }

    /**
     * On switch execute finish, used for auto operation the switch icon and text
     */
    public fun onSwitchExecuteFinish(success: Boolean) {
        switchAnim.cancelAnim()
        // On success the flipped value stands; on failure it is reverted. For example, a device
        // that was on is tapped, so isOff becomes true; a failed command sets it back to false and
        // the dialog redraws as on.
        isOff = if (success) {
            isOff
        } else {
            !isOff
        }
        refreshDialogState(!isOff, success, false)
    }

    public fun rollBackTemSliderState() {
        // Reads the bulb colour-temperature key whatever the device type, and subtracts the same
        // 2700 offset used in init.
        mBinding.temperatureSlider.setProgress(
            iDevice.getRunIntValue(
                RunDataType.WO_BULB_CW,
                0
            ) - 2700
        )
    }

    public fun rollBackLightSliderState() {
        // Restores brightness from the bulb brightness key whatever the device type.
        mBinding.lightSlider.setProgress(
            iDevice.getRunIntValue(
                RunDataType.WO_BULB_AL,
                0
            )
        )
    }

    public fun refreshDialogState(isSwitchOn: Boolean, needAnime: Boolean, needInitAnime: Boolean) {
        // needAnime and needInitAnime only affect the button animation; both sliders are enabled
        // only while the switch is on.
        mBinding.switchIv.powerStatus(isSwitchOn, needAnime, needInitAnime)
        HomeTools.enableChange(mBinding.lightSlider, isSwitchOn)
        HomeTools.enableChange(mBinding.temperatureSlider, isSwitchOn)

        val stateStr = if (isSwitchOn) {
            // Picks the on-state text by device type. Ceiling devices are matched by membership in
            // ceilingTypes, and unlisted types show only the plain on text.
            when (iDevice.devType) {
                DeviceType.WoBulb.code -> {
                    calculateBulbBrightnessValue()
                }

                DeviceType.WoStrip.code -> {
                    calculateStripBrightnessValue()
                }

                in DeviceType.ceilingTypes -> {
                    calculateCeilingBrightnessValue()
                }

                else -> {
                    resIdToString(R.string.text_on)
                }
            }
        } else {
            resIdToString(R.string.Off)
        }
        notifyCurStateTv(stateStr)
    }

    private fun calculateCeilingBrightnessValue():String{
        val curBrightness = getCacheRunData(iDevice, RunDataType.WO_CEILING_BRI, 0).toInt()
        // Light type 0 shows a percentage, giving a brightness of 80 as "<on> | 80%". Any other
        // type shows the night text.
        val brightnessStr = if (iDevice.getRunIntValue(RunDataType.WO_CEILING_LIGHT_TYPE, 0) == 0) {
            curBrightness.toString() + "%"
        } else {
            resIdToString(R.string.ceiling_light_night)
        }
        return resIdToString(R.string.text_on) + " | " + brightnessStr
    }

    private fun calculateBulbBrightnessValue():String{
        // Brightness comes from the cached run data helper, not from getRunIntValue.
        val brightNess = getCacheRunData(
            iDevice,
            RunDataType.WO_BULB_AL,
            0
        ).toInt()

        // Resolves the current mode to a string resource id, which is turned into text below.
        val bulbModeText = BulbCommonUtils.getBulbModeText(
            iDevice.getRunIntValue(
                RunDataType.WO_BULB_MODE,
                0
            )
        )
        // Modes 4 and 6 show no brightness
        return if (iDevice.getRunIntValue(
                RunDataType.WO_BULB_MODE,
                0
            ) == 4
            || iDevice.getRunIntValue(
                RunDataType.WO_BULB_MODE,
                0
            ) == 6
        ) {
            resIdToString(R.string.text_on) + " | " + resIdToString(
                bulbModeText
            )
        } else {
            // For example, brightness 60 gives "<on> | 60% <mode>".
            resIdToString(R.string.text_on) + " | " +
                    brightNess.toString() + "%" + " " +
                    resIdToString(
                        bulbModeText
                    )
        }
    }

    private fun calculateStripBrightnessValue():String{
        val brightNess = getCacheRunData(
            iDevice,
            RunDataType.WO_STRIP_LIGHT_LEVEL,
            0
        ).toInt()
        // Strip mode text comes from the strip mode value, resolved the same way as the bulb mode.
        val stripModeText = LightStripTool.getStripMode(
            iDevice.getRunIntValue(
                RunDataType.WO_STRIP_LIGHT_MODE,
                0
            )
        )
        // Uses the scene_action_on string rather than text_on, in the form "<on> | 60% <mode>".
        return resIdToString(R.string.scene_action_on) + " | " + brightNess.toString() + "%" + " " + resIdToString(
            stripModeText
        )
    }
}
