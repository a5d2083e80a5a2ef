/*
 * Shows and edits a smart lock's auto-lock, force-lock and auto-lock-pause settings over BLE.
 * setup builds the top bar and reads group, battery and BLE-version state from the device. Only
 * when the battery is not low does it call initData, which reads the three settings from the lock
 * in turn and fills the switches and pickers from the device's run values. Switch and picker
 * listeners then call setAutoLock or setPauseAutoLock. Each writes one command in a lifecycle
 * coroutine and, on failure, puts the previous UI state back. cmdDevFlag, set once in setup, is
 * passed to every set command.
 */
package com.valvodor.device.impl.lock.ui.settings

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType.WO_LOCK_AUTO_LOCK_ENABLE
import com.valvodor.connector.abs.RunDataType.WO_LOCK_AUTO_LOCK_TIME
import com.valvodor.connector.abs.RunDataType.WO_LOCK_FORCE_LOCK_ENABLE
import com.valvodor.connector.abs.RunDataType.WO_LOCK_FORCE_LOCK_TIME
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockAutoLockSettingsBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.util.LowBatteryManager

@Route(path = RoutePath.deviceLockAutoLock)
class LockAutoLockSettingsActivity :
    DeviceOperateActivity<ActivityLockAutoLockSettingsBinding>() {
    /**
     * Reassigned from LockBleConnector.getInstance in initData and in each setAutoLock launch, so
     * every write goes through the connector fetched for the current device.
     */
    private var lockConnector: LockConnector? = null
    /**
     * Set once in setup; when true, initData never runs, so no settings are read from the lock and
     * the time rows stay hidden.
     */
    private var batteryLow = false
    private var isLockGroup = false
    /**
     * Stays 0 for a single lock and becomes 3 for a lock group in setup, before any listener can
     * fire; it is passed to setAutoLock, setForceLock and setAutoLockPause, but not to the read
     * commands.
     */
    private var cmdDevFlag: Byte = 0

    /**
     * True only when the device's bleVersion is at least 58, for example false at 57. When false,
     * initData hides the pause switch and the pause row stays hidden.
     */
    private var supportPauseAutoLock = false
    /**
     * Writes the pause command and waits for its ack inside a coroutine started once the activity
     * is at least created; the third argument to setAutoLockPause is always false here. On failure
     * the switch is reset to the opposite of isChecked without firing its listener, so no second
     * write is sent. pause is true only on the deprecation-dialog path, and then a successful
     * write hides the pause switch itself.
     */
    private fun setPauseAutoLock(isChecked: Boolean, pause: Boolean = false) {
        this.lifecycleScope.launchWhenCreated {
            // The loading dialog is stored in the shared dialog field and dismissed right after
            // the ack arrives, whether or not the write succeeded.
            dialog = TipUtil.showLoading(
                this@LockAutoLockSettingsActivity,
                R.string.connecting_device
            )
            val cmd = CmdGenerator.setAutoLockPause(cmdDevFlag, isChecked, false)
            val ack = LockBleConnector.getInstance(device as PhysicalDevice)
                .write(cmd)
            dialog?.dismiss()
            // Matches the state the switch is left in after the failure branch below.
            binding.llPauseAutoLock.visibility =
                if (isChecked == ack.isSuccess) View.VISIBLE else View.GONE
            if (!ack.isSuccess) {
                binding.sivPause.setRightSwitchCheckedNoEvent(!isChecked)
                TipUtil.showToast(
                    this@LockAutoLockSettingsActivity,
                    R.string.something_wrong
                )
            } else if (pause) {
                binding.sivPause.visibility = View.GONE
            }
        }
    }

    override fun setup() {
        super.setup()
        run {
            // Builds the top bar by hand. The title is a bold single line capped at 60% of the
            // screen width, for example 648 px on a 1080 px screen, and is ellipsized at the end.
            // The back button is 40 dp square and calls onBackPressed. The right text view is
            // added empty and hidden, with a click listener that does nothing.
            val topbar: QMUITopBarLayout = binding.topbar
            val titleView = TextView(this)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleView.text = getString(R.string.smart_lock_auto_lock_settings)
            titleView.visibility = View.VISIBLE
            titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.maxLines = 1
            titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
            topbar.setCenterView(titleView)
            val backButton = QMUIAlphaImageButton(this)
            val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
            backParams.addRule(RelativeLayout.CENTER_VERTICAL)
            backButton.layoutParams = backParams
            backButton.setImageResource(R.mipmap.common_back_black)
            backButton.setOnClickListener { onBackPressed() }
            backButton.setPadding(
                dp2px(this, 8), dp2px(this, 8),
                dp2px(this, 8), dp2px(this, 8)
            )
            topbar.addLeftView(backButton, R.id.left_back_icon)
            val rightText = QMUIAlphaTextView(this)
            rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
            rightText.text = ""
            rightText.visibility = View.GONE
            rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val rightParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightText.gravity = Gravity.CENTER_VERTICAL
            rightText.setOnClickListener { }
            topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
            // Any exception from setting the white top bar or the translucent status bar is only
            // printed, so setup continues with the rest of the screen.
            try {
                topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(
                    this,
                    ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this)
            QMUITopBarWrapper(backButton, titleView, rightText, topbar)
            val device: PhysicalDevice = (this.device as PhysicalDevice)
            // Group state comes from device metadata with a default of false; it decides both how
            // the low battery check works and the value of cmdDevFlag.
            isLockGroup = device.getMeta("isGroup", false)!!
            supportPauseAutoLock = device.bleVersion >= 58
            // The battery tip appears only when the lockType metadata equals NightLatchLock.
            binding.tvBatteryTip.visibility =
                if (device.getMeta("lockType", "") == "NightLatchLock") View.VISIBLE else View.GONE
            if (isLockGroup) {
                // For a group, the battery counts as low if either this device or its slave device
                // reports low battery.
                val slaveDevice = LockConnector.getSlaveDevice(device)
                batteryLow = (LowBatteryManager.isLowBattery(this.device!!)
                        || LowBatteryManager.isLowBattery(slaveDevice!!))
                cmdDevFlag = 3
            } else {
                batteryLow = LowBatteryManager.isLowBattery(this.device!!)
            }
            binding.tlpTime.setTimeRange(3600, 0)
            binding.tlpForceTime.setTimeRange(3600, 1)
            binding.tlpTime.setNpBackgroundColor(com.tuya.ota.R.color.transparent)
            binding.tlpForceTime.setNpBackgroundColor(com.tuya.ota.R.color.transparent)
            // With a low battery, the auto-lock switch is made inactive and its time row hidden,
            // but every listener below is still attached.
            if (batteryLow) {
                binding.tvBatteryLow.visibility = View.VISIBLE
                binding.sivAutoLock.setActiveState(false)
                binding.llTimeSettings.visibility = View.GONE
            } else {
                binding.tvBatteryLow.visibility = View.GONE
                binding.sivAutoLock.setActiveState(true)
                initData()
            }
            // Turning the switch on first asks for confirmation. Confirming enables auto-lock and,
            // once that write succeeds, force lock too. Cancelling turns the switch back off
            // without firing this listener again. Turning the switch off writes at once, with no
            // confirmation.
            binding.sivAutoLock.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    TipUtil.showConfirmDialog(
                        this,
                        getString(R.string.smart_lock_auto_lock_tips),
                        R.string.text_enable,
                        R.string.dialog_cancel,
                        {
                            onAutoLockStatusChange(
                                true,
                                true
                            )
                        },
                        { binding.sivAutoLock.setRightSwitchCheckedNoEvent(false) })
                } else {
                    onAutoLockStatusChange(false, false)
                }
            }
            binding.sivForceAutoLock.setOnCheckedChangeListener { _, isChecked ->
                val rtime = this.device!!.getRunIntValue(WO_LOCK_FORCE_LOCK_TIME)
                setAutoLock(
                    true,
                    isChecked,
                    if (rtime <= 0) binding.tlpForceTime.length else rtime,
                    false
                )
                if (isChecked) {
                    binding.llForceTimeSettings.visibility = View.VISIBLE
                } else {
                    binding.llForceTimeSettings.visibility = View.GONE
                }
                // The new enable state is stored right away. If the write fails, setAutoLock
                // restores the value it read before this line.
                this.device!!.setRunBoolValue(WO_LOCK_FORCE_LOCK_ENABLE, isChecked)
            }
            // Each picker change sends a write, with the enable state taken from the matching
            // switch.
            binding.tlpTime.setValueChangedListener { _, _ ->
                setAutoLock(
                    false, binding.sivAutoLock.rightSwitchButton.isChecked,
                    binding.tlpTime.length, false
                )
            }
            binding.tlpForceTime.setValueChangedListener { _, _ ->
                setAutoLock(
                    true, binding.sivForceAutoLock.rightSwitchButton.isChecked,
                    binding.tlpForceTime.length, false
                )
            }
            binding.tvHowToUse.setOnClickListener {
                AppUtil.openUrl(
                    this,
                    getString(R.string.milebex_lock_auto_lock_help)
                )
            }
            // Unchecking pause on a NightLatchLock first shows a deprecation dialog. OK sends the
            // write with pause set to true, so that success also hides the switch. Cancel checks
            // the switch again without an event. Any other change writes at once.
            binding.sivPause.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked && this.device!!.internalGetMeta("lockType", "") == "NightLatchLock"
                ) {
                    IosTipDialog.Builder(this)
                        .setTitle(getString(R.string.lock_pause_autolock_deprecated))
                        .setCancelText(getString(R.string.dialog_action_cacnel))
                        .setEnsureText(getString(R.string.dialog_action_ok))
                        .setEnsureTextColor(resources.getColor(R.color.link_text_color))
                        .setEnsureClickListener { dialog ->
                            dialog.dismiss()
                            setPauseAutoLock(isChecked, true)
                        }
                        .setCancelCickListener { dialog ->
                            dialog.dismiss()
                            binding.sivPause.setRightSwitchCheckedNoEvent(true)
                        }
                        .build().show()
                } else {
                    setPauseAutoLock(isChecked)
                }
            }
        }
    }

    /**
     * Runs three reads one after another in a single coroutine: auto-lock, then force lock, then
     * pause. The first two replies are parsed into the device's run values, and the UI is then
     * filled from those values. The loading dialog is dismissed only after the last read.
     */
    private fun initData() {
        lifecycleScope.launchWhenCreated {
            dialog = TipUtil.showLoading(
                this@LockAutoLockSettingsActivity,
                R.string.connecting_device
            )
            lockConnector =
                LockBleConnector.getInstance(device as PhysicalDevice)
            // parseAutoLock fills WO_LOCK_AUTO_LOCK_ENABLE and WO_LOCK_AUTO_LOCK_TIME, which are
            // read back just below.
            BleMsgParser.parseAutoLock(
                device!!,
                lockConnector!!.write(CmdGenerator.readAutoLock())
                    .reply
            )
            if (device!!.getRunBoolValue(WO_LOCK_AUTO_LOCK_ENABLE)) {
                binding.sivAutoLock.setRightSwitchCheckedNoEvent(true)
                binding.llTimeSettings.visibility = View.VISIBLE
                binding.tvHowToUse.visibility = View.VISIBLE
                val rtime = device!!.getRunIntValue(WO_LOCK_AUTO_LOCK_TIME)
                // A stored auto-lock time of zero or less shows 3 in the picker instead.
                binding.tlpTime.setLength(if (rtime <= 0) 3 else rtime)
            } else {
                binding.sivAutoLock.setRightSwitchCheckedNoEvent(false)
                binding.llTimeSettings.visibility = View.GONE
                // The help link is shown in both branches, whether or not auto-lock is on.
                binding.tvHowToUse.visibility = View.VISIBLE
            }
            BleMsgParser.parseForceLock(
                device!!,
                lockConnector!!.write(CmdGenerator.readForceLock()).reply
            )
            val force = device!!.getRunBoolValue(WO_LOCK_FORCE_LOCK_ENABLE)
            val frtime = device!!.getRunIntValue(WO_LOCK_FORCE_LOCK_TIME)
            binding.sivForceAutoLock.setRightSwitchCheckedNoEvent(force)
            // A stored force time of zero or less shows 300 in the picker; the stored run value is
            // left unchanged.
            binding.tlpForceTime.setLength(if (frtime <= 0) 300 else frtime)
            binding.llForceTimeSettings.visibility = if (force) View.VISIBLE else View.GONE
            // The pause switch is hidden when unsupported, but the pause state is still read
            // below.
            if (!supportPauseAutoLock) {
                binding.sivPause.visibility = View.GONE
            }
            val ack = lockConnector!!.write(CmdGenerator.readAutoLockPause())
            if (ack.isSuccess) {
                // the high bit of the second reply byte carries the pause state
                binding.sivPause.setRightSwitchCheckedNoEvent(ack.reply[1].toInt() and 127.inv() == -0x80)
                // The pause row is shown only if pause is both on and supported.
                binding.llPauseAutoLock.visibility =
                    if (binding.sivPause.rightSwitchButton.isChecked && supportPauseAutoLock) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // On a NightLatchLock with pause off, the pause switch is hidden entirely; this
                // matches the listener, which hides it after a successful change to off there.
                if (!binding.sivPause.switchChecked && device!!.internalGetMeta("lockType", "") == "NightLatchLock"
                ) {
                    binding.sivPause.visibility = View.GONE
                }
            }
            dialog?.dismiss()
        }
    }

    /**
     * Shows or hides the time row, then writes the auto-lock state through setAutoLock with the
     * stored auto-lock time. openForceLock is passed on as forceLock, so only the confirm path
     * (true, true) goes on to enable force lock after success.
     */
    fun onAutoLockStatusChange(status: Boolean, openForceLock: Boolean) {
        if (status) {
            binding.llTimeSettings.visibility = View.VISIBLE
            binding.tvHowToUse.visibility = View.VISIBLE
            // When enabling, a stored time of zero or less puts 3 in the picker. The picker's
            // length is then stored back so that the setAutoLock call below reads it. For example,
            // a stored 0 becomes 3 and 3 is sent.
            val rtime = device!!.getRunIntValue(WO_LOCK_AUTO_LOCK_TIME)
            binding.tlpTime.setLength(if (rtime <= 0) 3 else rtime)
            device!!.setRunIntValue(WO_LOCK_AUTO_LOCK_TIME, binding.tlpTime.length)
        } else {
            binding.llTimeSettings.visibility = View.GONE
            binding.tvHowToUse.visibility = View.VISIBLE
        }
        setAutoLock(
            false, status, device!!.getRunIntValue(WO_LOCK_AUTO_LOCK_TIME),
            openForceLock
        )
    }

    /**
     * isForce picks the force-lock or auto-lock command; forceLock is only read on the auto-lock
     * branch. Run values and switches are updated only when the write succeeds.
     */
    private fun setAutoLock(isForce: Boolean, status: Boolean, time: Int, forceLock: Boolean) {
        // Read before the launch, as the force switch listener stores its new state right after
        // this call.
        val oldForce = device!!.getRunBoolValue(WO_LOCK_FORCE_LOCK_ENABLE)
        // These four snapshots are what the failure branches restore.
        val oldForceTime = device!!.getRunIntValue(WO_LOCK_FORCE_LOCK_TIME)
        val oldAuto = device!!.getRunBoolValue(WO_LOCK_AUTO_LOCK_ENABLE)
        val oldTime = device!!.getRunIntValue(WO_LOCK_AUTO_LOCK_TIME)
        // The write runs later, in a coroutine that starts once the activity is at least created,
        // so callers return before the ack arrives.
        lifecycleScope.launchWhenCreated {
            lockConnector = LockBleConnector.getInstance(device as PhysicalDevice)
            if (isForce) {
                val ack = lockConnector!!.write(
                    CmdGenerator.setForceLock(
                        cmdDevFlag, status,
                        time.toLong()
                    )
                )
                // On a failed force write, the stored enable state, the switch, the picker and the
                // row are put back to the snapshot, with 300 shown when the old time was zero or
                // less. A toast reports the failure.
                if (!ack.isSuccess) {
                    device!!.setRunBoolValue(WO_LOCK_FORCE_LOCK_ENABLE, oldForce)
                    binding.sivForceAutoLock.setRightSwitchCheckedNoEvent(oldForce)
                    binding.tlpForceTime.setLength(if (oldForceTime <= 0) 300 else oldForceTime)
                    binding.llForceTimeSettings.visibility = if (oldForce) View.VISIBLE else View.GONE
                    TipUtil.showToast(this@LockAutoLockSettingsActivity, R.string.something_wrong)
                    return@launchWhenCreated
                }
                // Only a successful ack commits the time and the enable state and syncs the UI to
                // them.
                device!!.setRunIntValue(WO_LOCK_FORCE_LOCK_TIME, time)
                device!!.setRunBoolValue(WO_LOCK_FORCE_LOCK_ENABLE, status)
                binding.sivForceAutoLock.setRightSwitchCheckedNoEvent(status)
                binding.tlpForceTime.setLength(time)
                binding.llForceTimeSettings.visibility = if (status) View.VISIBLE else View.GONE
            } else {
                val ack = lockConnector!!.write(CmdGenerator.setAutoLock(cmdDevFlag, status, time.toLong()))
                // A failed auto-lock write resets only the switch, picker and row; the auto-lock
                // run values are left as they were.
                if (!ack.isSuccess) {
                    binding.sivAutoLock.setRightSwitchCheckedNoEvent(oldAuto)
                    binding.tlpTime.setLength(if (oldTime <= 0) 3 else oldTime)
                    binding.llTimeSettings.visibility = if (oldAuto) View.VISIBLE else View.GONE
                    TipUtil.showToast(this@LockAutoLockSettingsActivity, R.string.something_wrong)
                    return@launchWhenCreated
                }
                // Commits the auto-lock time and enable state only after a successful ack.
                device!!.setRunIntValue(WO_LOCK_AUTO_LOCK_TIME, time)
                device!!.setRunBoolValue(WO_LOCK_AUTO_LOCK_ENABLE, status)
                // Chains a force-lock enable after a successful auto-lock write, using the stored
                // force time or 300 when it is zero or less. The nested call takes its own
                // snapshots and starts a new coroutine.
                if (forceLock) {
                    val frtime = device!!.getRunIntValue(WO_LOCK_FORCE_LOCK_TIME)
                    setAutoLock(true, true, if (frtime <= 0) 300 else frtime, false)
                }
            }
        }
    }
}
