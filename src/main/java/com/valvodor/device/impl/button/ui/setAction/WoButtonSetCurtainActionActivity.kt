/*
 * Lets the user pick a curtain position and motion mode for one button slot, then saves them as
 * that slot's action. onInit fills the tip text, then initView sets up the slider, the mode row
 * and the click handlers, and observeState follows the view model's loading, error and success
 * state. The slider writes percent, setMode writes mode, and onSave packs both into a command for
 * viewModel.setAction. The result comes back through observeState: success posts
 * "SET_ACTION_EVENT" and closes the screen. When both the curtain and the button pass the firmware
 * checks in isNewVersion, the pause tip is shown and the end positions dim and block the mode
 * choice.
 */
package com.valvodor.device.impl.button.ui.setAction

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.widget.SeekBar
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.childrenAlpha
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityWobuttonSetCurtainActionBinding
import com.valvodor.device.impl.button.event.WoButtonEventTracker
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSetCurtainAction)
class WoButtonSetCurtainActionActivity : WoButtonSetActionActivity<ActivityWobuttonSetCurtainActionBinding>(),
    SeekBar.OnSeekBarChangeListener {
    /**
     * Motion mode: 0 is performance and 1 is silent. Only setMode writes it, and onSave sends it
     * as a byte.
     */
    private var mode = 0
    /**
     * Mirrors the slider's progress (0 to 100). onProgressChanged writes it, and onSave reads it.
     */
    private var percent = 0
    private val CURTAIN_NEW_VERSION = 32

    override fun onInit() {
        super.onInit()
        // Index 0 gets one pause tip string and every other index gets the other.
        if (index == 0)
            binding.tvPauseTip.setText(R.string.wobutton_pause_action_1)
        else
            binding.tvPauseTip.setText(R.string.wobutton_pause_action_0)
        initView()
        observeState()

    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) {
            if (it) {
                loading.show()
            } else loading.dismiss()
        }
        viewModel.observeState(this, EasyState::error) {
            if (it != null) TipUtil.showToast(this, R.string.failed_connect_try_later)
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) {
                WoButtonEventTracker.setAction("Curtain")
                LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)//触发通知设置成功
                finish()
            }
        }
    }

    private fun initView() {
        // The listener is only attached after this, so onProgressChanged is called directly to set
        // the label and the mode row alpha for the starting value of 0.
        binding.seekBar.progress = percent
        onProgressChanged(binding.seekBar, percent, false)
        binding.seekBar.setOnSeekBarChangeListener(this)

        val physicalDevice = DeviceUtil.getPhysicalDevice(targetMac)
        // On WoCurtain3 the mode row is hidden and setMode is never called, so mode stays 0 when
        // saved.
        if(physicalDevice.deviceType == DeviceType.WoCurtain3.code){
            binding.modeLayout.visibility = View.GONE
        }else{
            binding.modeLayout.visibility = View.VISIBLE
            setMode(mode)
        }
        binding.tvPauseTip.visibility = if (isNewVersion()) View.VISIBLE else View.GONE
        binding.modeLayout.onClick {
            onMotionClick()
        }
        binding.btnSave.onClick { onSave() }
    }

    private fun onMotionClick() {
        if (isNewVersion()) {
            // On new firmware the end positions take no motion mode. For example, percent 100
            // shows a toast and the picker never opens.
            if (percent == 0 || percent == 100) {
                TipUtil.showToast(this, R.string.wobutton_motion_mode_tip)
                return
            }
        }
        TipUtil.showBottomList(
            this,
            getString(R.string.string_curtain_motion_mode),
            listOf(
                R.mipmap.curtain_control_performance1,
                R.mipmap.curtain_control_mute
            ),
            listOf(
                getString(R.string.string_performance_mode),
                getString(R.string.string_silent_mode)
            ),
            mode,
            false,
            {
                // Choosing silent (1) needs confirmation, and cancelling leaves mode as it was.
                // Performance (0) is applied at once.
                if (it == 1) {
                    TipUtil.showConfirmDialog(
                        this@WoButtonSetCurtainActionActivity, getString(R.string.slient_mode_alert_content),
                        R.string.dialog_yes,
                        onConfirm = {
                            setMode(it)
                        }, onCancel = {}
                    )
                } else {
                    setMode(it)
                }
            }
        )
    }

    private fun onSave() {
        // percent stays within 0 to 100, so toByte keeps the value.
        val action = CmdGenerator.setCurtainAction(mode.toByte(), percent.toByte(), isNewVersion())
        // Sends the command with a fixed byte 99. The outcome returns through the loading, error
        // and success states watched in observeState.
        viewModel.setAction(woButton, index, targetMac, 99.toByte(), action)
    }

    //判断窗帘固件是否为新版本
    private fun isCurtainNewVersion(): Boolean {
        // Looks the device up again on every call. WoCurtain3 counts as new whatever its
        // bleVersion.
        val physicalDevice = DeviceUtil.getPhysicalDevice(targetMac)
        if(physicalDevice.deviceType == DeviceType.WoCurtain3.code){
            return true
        }
        return physicalDevice.bleVersion >= CURTAIN_NEW_VERSION
    }

    //使用wobutton固件版本号
    private fun isRemoteNewVersion(): Boolean {
        return woButton.device.bleVersion >= 44
    }

    //窗帘固件是否支持制定百分比的运动模式选择
    private fun isNewVersion(): Boolean {
        // Both sides must pass. For example, curtain bleVersion 32 with button bleVersion 43 gives
        // false.
        return isCurtainNewVersion() && isRemoteNewVersion()
    }

    private fun setMode(mode: Int) {
        this.mode = mode
        if (mode == 0) {
            binding.tvMode.setText(R.string.string_performance_mode)
        } else {
            binding.tvMode.setText(R.string.string_silent_mode)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // 0 is labelled fully open and 100 fully closed. The ends dim the mode row to 0.5 alpha
        // only on new firmware, and middle values restore it to 1.
        if (progress == 0) {
            binding.tvLeftPercent.text = getString(R.string.string_open_fully)
            if (isNewVersion())
                binding.modeLayout.childrenAlpha(0.5f)
        } else if (progress == 100) {
            binding.tvLeftPercent.text = getString(R.string.string_close_fully)
            if (isNewVersion())
                binding.modeLayout.childrenAlpha(0.5f)
        } else {
            binding.tvLeftPercent.text = getString(
                R.string.wobutton_slide_to,
                progress.toString()
            )
            if (isNewVersion())
                binding.modeLayout.childrenAlpha(1f)
        }
        percent = progress

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
