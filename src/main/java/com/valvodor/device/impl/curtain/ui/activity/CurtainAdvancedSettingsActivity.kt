/*
 * Runs the curtain's advanced settings screen. It builds a custom top bar, then fills the
 * touch-and-go, light and motion-mode rows from the device's stored run values. Each switch change
 * sends a command built by CmdGenerator. On success the new value is written back into the
 * device's run data; on failure the switch is put back silently and a toast is shown. The
 * motion-mode row opens a bottom list, and picking silent mode asks for confirmation first.
 * changeMotionMode then sends the command over BLE, and updateUIByMotionMode refreshes the row's
 * label and icon.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainAdvancedSettingsBinding
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainAdvancedSettings)
class CurtainAdvancedSettingsActivity : DeviceSettingsActivity<ActivityCurtainAdvancedSettingsBinding>() {

    override fun binding(): ActivityCurtainAdvancedSettingsBinding = ActivityCurtainAdvancedSettingsBinding.inflate(layoutInflater)

    /**
     * super.setup() comes first so that binding and device are ready for use. Initial switch
     * states are set before any listener is attached, so loading the screen sends no commands.
     */
    override fun setup() {
        super.setup()
        val activity = this
        val topbar = binding.topbar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.text_advance_setting)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60 percent of the screen width, so a 1080 px wide screen gives a 648
        // px limit before the end is ellipsized.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightTextView.text = ""
        // The right slot holds an empty, hidden text view with a no-op click handler, so the top
        // bar keeps its three-slot layout without showing an action.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // The status bar and top bar colour calls are wrapped so an exception there is only
        // printed and the rest of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // The paired-curtain address is read once here and feeds the index passed to every
        // touch-and-go and light command below.
        val nextMac = device!!.getRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC)
        // The NoEvent setter updates the switch without calling its change listener, so restoring
        // stored state does not send a command to the device.
        binding.sivTouchGo.setRightSwitchCheckedNoEvent(device!!.getRunBoolValue(RunDataType.WO_CURTAIN_TOUCH_AND_GO))
        binding.sivLight.setRightSwitchCheckedNoEvent(device!!.getRunBoolValue(RunDataType.WO_CURTAIN_LIGHT))
        // When auto-calibration is supported, the light row is hidden, but its listener below is
        // still attached.
        if (CurtainUtil.supportAutoCali(device!!)) {
            binding.sivLight.visibility = View.GONE
        }

        binding.sivMotionMode.mainTextView.maxLines = 3
        binding.sivMotionMode.rightTextView.maxLines = 3
        // 3 when a paired curtain is set, otherwise 1
        val index = (nextMac.isNotEmpty() && nextMac != "00:00:00:00:00:00").let {
            // The index is fixed for the life of the screen, so a pairing change made while it is
            // open is not picked up until setup runs again.
            if (it) 3 else 1
        }

        // The command is sent inside a lifecycle coroutine. The stored value is only changed after
        // the send reports success.
        binding.sivTouchGo.rightSwitchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            lifecycleScope.launchWhenCreated {
                val cmd = CmdGenerator.curtainTouchGo(isChecked, index)
                val isSuccess = sendDeviceData(cmd)
                if (!isSuccess) {
                    // The switch is reverted with the NoEvent setter. A normal setter would
                    // re-enter this listener and send the opposite command.
                    binding.sivTouchGo.setRightSwitchCheckedNoEvent(!isChecked)
                    TipUtil.showToast(this@CurtainAdvancedSettingsActivity, R.string.failed_connect_try_later)
                } else {
                    device!!.setRunBoolValue(RunDataType.WO_CURTAIN_TOUCH_AND_GO, isChecked)
                }
            }
        }
        // Same flow as touch-and-go: send, then either revert the switch silently or store the new
        // light value.
        binding.sivLight.rightSwitchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            lifecycleScope.launchWhenCreated {
                val cmd = CmdGenerator.curtainLight(isChecked, index)
                val isSuccess = sendDeviceData(cmd)
                if (!isSuccess) {
                    binding.sivLight.setRightSwitchCheckedNoEvent(!isChecked)
                    TipUtil.showToast(this@CurtainAdvancedSettingsActivity, R.string.failed_connect_try_later)
                } else {
                    device!!.setRunBoolValue(RunDataType.WO_CURTAIN_LIGHT, isChecked)
                }
            }
        }

        // Mode 0 is shown as performance mode and any other value as silent mode.
        val mode = device!!.getRunIntValue(RunDataType.WO_CURTAIN_ACTION_MODE)
        updateUIByMotionMode(mode)
        binding.sivMotionMode.setOnClickListener {
            val dialogTitle = getString(R.string.string_curtain_motion_mode)
            val listIcons = listOf(R.mipmap.curtain_control_performance1, R.mipmap.curtain_control_mute)
            val listTexts = listOf(getString(R.string.string_performance_mode), getString(R.string.string_silent_mode))
            // The list order (performance at 0, silent at 1) matches the mode values in
            // updateUIByMotionMode. The stored mode is passed as the preselected entry.
            TipUtil.showBottomList(
                this@CurtainAdvancedSettingsActivity,
                dialogTitle,
                listIcons,
                listTexts,
                device!!.getRunIntValue(RunDataType.WO_CURTAIN_ACTION_MODE),
                false,
                { select: Int ->
                    if (select == 1) {
                        // Silent mode is applied only through the confirm callback. The cancel
                        // lambda is empty, so dismissing the dialog leaves the mode unchanged.
                        val alertTitle = getString(R.string.slient_mode_alert_content)
                        TipUtil.showConfirmDialog(
                            activity,
                            alertTitle,
                            R.string.dialog_yes,
                            onConfirm = {
                                changeMotionMode(select)
                            }
                        ) {
                        }
                    } else {
                        changeMotionMode(select)
                    }
                }
            )
        }
    }

    /**
     * Unlike the switches, the target index here comes from the isGroup meta flag, which defaults
     * to false: true gives 3 and false gives 1. The cast to PhysicalDevice throws if device is
     * some other type.
     */
    private fun changeMotionMode(select: Int) {
        val physicalDevice = device as PhysicalDevice
        val cmd = CmdGenerator.curtainMotionMode(select, if (physicalDevice.getMeta("isGroup", false)!!) 3 else 1)
        // The run value and the row are updated only when the BLE result reports success, so a
        // failed send leaves both showing the previous mode.
        DeviceController.sendBleCmd(device!!, cmd) { result: CmdResult ->
            if (result.isSuccess) {
                device!!.setRunIntValue(RunDataType.WO_CURTAIN_ACTION_MODE, select)
                updateUIByMotionMode(select)
            } else {
                TipUtil.showToast(this@CurtainAdvancedSettingsActivity, R.string.failed_connect_try_later)
            }
        }
    }

    /**
     * Chooses the text and icon as a pair, so the label and image always agree. For example, mode
     * 1 or any other non-zero value shows the silent text and mute icon.
     */
    private fun updateUIByMotionMode(mode: Int) {
        val motionModeTextRes: Int
        val motionModeIconRes: Int
        if (mode == 0) {
            motionModeTextRes = R.string.string_performance_mode
            motionModeIconRes = R.mipmap.curtain_control_performance1
        } else {
            motionModeTextRes = R.string.string_silent_mode
            motionModeIconRes = R.mipmap.curtain_control_mute
        }
        binding.sivMotionMode.rightTextView.setText(motionModeTextRes)
        binding.sivMotionMode.rightIcon.setImageResource(motionModeIconRes)
    }

}
