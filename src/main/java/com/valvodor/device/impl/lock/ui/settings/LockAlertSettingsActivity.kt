/*
 * Runs the smart-lock alert settings screen, which has two switches, each with a duration picker:
 * a "not closed" alert and a "not locked" alert. setup builds the top bar and reads the device's
 * isGroup meta to pick the command flag. It then calls initData, which reads both settings over
 * the lock connector and seeds the switches from the parsed run data. Toggling a switch or
 * changing a picker sends a setLockAlert write. Run data is stored, and the top tip banner
 * re-checked, only when the reply succeeds. onResume fetches notify-device info and decides
 * whether to show the banner, which isClosed keeps hidden once the user dismisses it.
 */
package com.valvodor.device.impl.lock.ui.settings

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.CheckSettingItemView
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockAlertSettingsBinding
import com.valvodor.device.impl.common.dialog.DeviceNotifyDialog
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.NotifyDeviceAllResp
import com.valvodor.device.util.NotifyDeviceUtil
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceLockAlert)
class LockAlertSettingsActivity : DeviceOperateActivity<ActivityLockAlertSettingsBinding>() {
    /**
     * Null until the coroutine in initData assigns it. Writes made before that go through the safe
     * call, give false, and store nothing.
     */
    private var lockConnector: LockConnector? = null
    /**
     * Stays 0 for a single lock and becomes 3 for a group. It is the first argument of every
     * setLockAlert command.
     */
    private var cmdDevFlag: Byte = 0
    private var isLockGroup = false // 是否是智能锁群组
    var notifyDevice: NotifyDeviceAllResp? = null
    /**
     * Set when the user closes the banner or cancels the dialog. From then on checkTopTip keeps
     * the banner hidden for this activity.
     */
    var isClosed = false
    /**
     * Stops onResume from fetching again. The dialog's confirm action clears it, so coming back
     * from the notify page triggers a fresh fetch.
     */
    var isGetNotifyDevice = false

    override fun setup() {
        super.setup()
        // 标题栏
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.smart_lock_alert_settings)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // getMeta is given false as its default, so a device without the isGroup meta is treated
        // as a single lock.
        isLockGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        if (isLockGroup) {
            cmdDevFlag = 3
        }
        // Starts the asynchronous BLE reads. Initial switch states are applied with
        // setBtCheckNoEvent rather than through the listeners registered below.
        initData()

        // Confirm in the dialog opens the notify page for this device. Cancel hides the banner and
        // marks it closed, which has the same effect as the close button.
        binding.topTipView.moreCallback = {
            val notifyDeviceDialog = DeviceNotifyDialog(this)
            notifyDeviceDialog.confirmListener = {
                isGetNotifyDevice = false
                NotifyDeviceUtil.gotoNotifyPage(this, notifyDevice!!, device!!)
            }
            notifyDeviceDialog.cancelListener = {
                binding.topTipView.visibility = View.GONE
                isClosed = true
            }
            notifyDeviceDialog.show()
        }
        binding.topTipView.closeCallback = {
            isClosed = true
        }
        //开门提醒
        binding.sivNotCloseAlert.setOnSettingItemListener(object : CheckSettingItemView.SettingItemClickListener {
            override fun onButtonStateCheck(
                buttonView: CompoundButton?,
                status: Boolean
            ) {
                // The picker is seeded before the write with the stored time, or 30 when that
                // value is zero or negative. For example, stored 0 gives 30 and stored 45 gives
                // 45, and setCloseAlert then sends the picker's length.
                val time = device!!.getRunLongValue(RunDataType.WO_LOCK_CLOSE_ALERT_TIME)
                binding.tlpCloseTime.setLength(if (time <= 0) {
                    30//默认30
                } else {
                    time.toInt()
                })
                setCloseAlert(status)
            }

        })
        //未上锁提醒
        binding.sivNotLockAlert.setOnSettingItemListener(object : CheckSettingItemView.SettingItemClickListener {
            override fun onButtonStateCheck(
                buttonView: CompoundButton?,
                status: Boolean
            ) {
                // Same seeding for the lock alert with a default of 120. For example, stored -1
                // gives 120.
                val time = device!!.getRunLongValue(RunDataType.WO_LOCK_LOCK_ALERT_TIME)
                binding.tlpLockTime.setLength(if (time <= 0) {
                    120//默认120
                } else {
                    time.toInt()
                })
                setLockAlert(status)
            }

        })
        // Any picker change resends the alert using the switch's current state. The hour and
        // minute arguments are unused, because the length is read from the picker.
        binding.tlpCloseTime.setValueChangedListener { hour, minute ->
            setCloseAlert(binding.sivNotCloseAlert.isChecked)
        }
        binding.tlpLockTime.setValueChangedListener { hour, minute ->
            setLockAlert(binding.sivNotLockAlert.isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
        // 获取通知设备信息
        if (!isGetNotifyDevice) {
            // The flag is set before the repository call suspends, so a second onResume during the
            // fetch does not start another one.
            lifecycleScope.launch {
                isGetNotifyDevice = true
                notifyDevice = DeviceRepo.getNotifyDeviceAll(FamilyManager.getCurFamilyId(), device!!.uniqueId())
                checkTopTip()
            }
        }
    }

    /**
     * Collects 6001 when the close alert is enabled and 6002 when the lock alert is enabled. The
     * banner shows only if it was not closed, the list is non-empty and NotifyDeviceUtil.isShowTip
     * returns true. With both alerts off the list is empty and the banner is hidden.
     */
    private fun checkTopTip() {
        val listIds = ArrayList<Int>()
        if (device!!.getRunBoolValue(RunDataType.WO_LOCK_CLOSE_ALERT_ENABLE)) {
            listIds.add(6001)
        }
        if (device!!.getRunBoolValue(RunDataType.WO_LOCK_LOCK_ALERT_ENABLE)) {
            listIds.add(6002)
        }
        if (!isClosed && listIds.isNotEmpty()) {
            binding.topTipView.visibility =
                if (NotifyDeviceUtil.isShowTip(this, notifyDevice, listIds)) View.VISIBLE
                else View.GONE
        } else {
            binding.topTipView.visibility = View.GONE
        }
    }

    /**
     * Picker visibility follows the requested state at once, before the write's result is known. A
     * failed write does not change the switch or the picker back.
     */
    private fun setCloseAlert(status: Boolean) {
        if (status) {
            binding.tlpCloseTime.visibility = View.VISIBLE
        } else {
            binding.tlpCloseTime.visibility = View.GONE
        }
        // Type 1 selects the close alert, matching the closeType read first in initData.
        lifecycleScope.launchWhenCreated {
            // A null connector, a null write result, or a reply that isSuccess rejects all make
            // res false, so run data stays unchanged.
            val res = lockConnector?.write(
                CmdGenerator.setLockAlert(cmdDevFlag, 1, status, binding.tlpCloseTime.length)
            )?.let {
                it.isSuccess()
            } ?: false
            // Enable flag and time are stored together from the same picker length that was sent,
            // and checkTopTip then sees the new flag.
            if (res) {
                device!!.setRunBoolValue(RunDataType.WO_LOCK_CLOSE_ALERT_ENABLE, status)
                device!!.setRunLongValue(RunDataType.WO_LOCK_CLOSE_ALERT_TIME, binding.tlpCloseTime.length.toLong())
                checkTopTip()
            }
        }
    }

    /**
     * Mirrors setCloseAlert with type 2 and the lock-alert run keys.
     */
    private fun setLockAlert(status: Boolean) {
        if (status) {
            binding.tlpLockTime.visibility = View.VISIBLE
        } else {
            binding.tlpLockTime.visibility = View.GONE
        }
        lifecycleScope.launchWhenCreated {
            val res = lockConnector?.write(
                CmdGenerator.setLockAlert(cmdDevFlag, 2, status, binding.tlpLockTime.length)
            )?.let {
                it.isSuccess()
            } ?: false
            if (res) {
                device!!.setRunBoolValue(RunDataType.WO_LOCK_LOCK_ALERT_ENABLE, status)
                device!!.setRunLongValue(RunDataType.WO_LOCK_LOCK_ALERT_TIME, binding.tlpLockTime.length.toLong())
                checkTopTip()
            }
        }
    }

    /**
     * Reads type 1 and then type 2 in sequence inside one coroutine. BleMsgParser writes each
     * reply into the device's run data, and each switch and picker is filled from that run data.
     */
    fun initData() {
        lifecycleScope.launch {
            lockConnector = LockBleConnector.getInstance(device as PhysicalDevice)
            var closeType: Byte = 1 // 开门提醒
            lockConnector!!.write(CmdGenerator.readLockAlert(closeType)).also {
                BleMsgParser.parseLockAlert(device!!, closeType.toInt(), it.reply)
            }

            binding.sivNotCloseAlert.setBtCheckNoEvent(device!!.getRunBoolValue(RunDataType.WO_LOCK_CLOSE_ALERT_ENABLE))
            if (binding.sivNotCloseAlert.isChecked) {
                binding.tlpCloseTime.visibility =View.VISIBLE
                // The close picker's length is loaded only when its alert is enabled, while the
                // lock picker's length below is loaded either way.
                binding.tlpCloseTime.setLength(device!!.getRunLongValue(RunDataType.WO_LOCK_CLOSE_ALERT_TIME).toInt())
            }

            closeType = 2
            lockConnector!!.write(CmdGenerator.readLockAlert(closeType)).also {
                BleMsgParser.parseLockAlert(device!!, closeType.toInt(), it.reply)
            }
            binding.sivNotLockAlert.setBtCheckNoEvent(device!!.getRunBoolValue(RunDataType.WO_LOCK_LOCK_ALERT_ENABLE))
            binding.tlpLockTime.setLength(device!!.getRunLongValue(RunDataType.WO_LOCK_LOCK_ALERT_TIME).toInt())
            if (binding.sivNotLockAlert.isChecked) {
                binding.tlpLockTime.visibility =View.VISIBLE

            }
            // Runs after both reads, so the banner reflects the freshly parsed enable flags.
            // notifyDevice may still be null here if the onResume fetch has not finished.
            checkTopTip()
        }
    }
}
