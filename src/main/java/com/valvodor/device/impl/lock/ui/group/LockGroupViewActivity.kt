/*
 * Shows a paired master and slave lock and lets the user pick which one reports door status,
 * switch group linkage on or off, and ungroup the pair. Every resume runs initDeviceInfo, which
 * finds the slave through LockConnector and, when both locks report BLE version 62 or higher,
 * reads the basic attributes into four flags. switchGroupLink resends those flags with a new
 * linkage bit, so it refuses to run until that read has succeeded. Each command goes over BLE when
 * the lock is scanned, over MQTT when only IoT is connected, and is not sent otherwise. Ungrouping
 * runs three steps in order: a BLE command, a server unlinkage, and then local metadata and room
 * sort updates before returning to the main index.
 */
package com.valvodor.device.impl.lock.ui.group

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.BottomSheetBuilder
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockGroupViewBinding
import com.valvodor.device.dto.DeviceLinkageInfo
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.connect.LockMqttConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.deviceLockGroupView)
class LockGroupViewActivity : DeviceOperateActivity<ActivityLockGroupViewBinding>() {
    /**
     * Rebuilt on every resume, with the master device first and then the slave when one is found.
     */
    private var deviceList = ArrayList<PhysicalDevice>()
    private var ungroupDialog: IosTipDialog? = null
    /**
     * Looked up again on each resume; stays null when no slave is found, and the ungroup request
     * then sends an empty slave MAC.
     */
    internal var slaveDevice: PhysicalDevice? = null
    /**
     * These flags come from the last successful basic-attribute read and are null until that read
     * succeeds; switchGroupLink checks lightEnable to tell whether the read has happened.
     */
    private var lightEnable: Boolean? = null
    private var soundEnable: Boolean? = null
    private var lockGoEnable: Boolean? = null
    private var linkEnable: Boolean? = null
    private val deviceViewModel by viewModels<DeviceViewModel>()

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning from another page refreshes the names and
        // the status-source label, and on the switch path it shows a loading dialog and queries
        // the lock again.
        initDeviceInfo()
    }

    override fun setup() {
        super.setup()
        // 初始化标题栏
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.lock_group_settings)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so on a 1080 px wide screen it is ellipsized
        // past 648 px.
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
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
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
        rightTextView.setOnClickListener {
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(
                this, ContextCompat.getColor(
                    this, R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Item 0 is the master label, so tapping position 0 passes true and tapping position 1
        // passes false.
        binding.clDeviceSelect.clickWithTrigger {
            BottomSheetBuilder<String>(this)
                .data(listOf(getString(R.string.lock_group_dev_master), getString(R.string.lock_group_dev_slave)))
                .itemClickListener { _, position ->
                    switchStatusSource(position == 0)
                }
                .build()
                .show()
        }

        binding.clUngroup.clickWithTrigger {
            // Ungrouping sends its command only over BLE, so a lock that has not been BLE-scanned
            // gets an explanatory dialog instead of the confirmation.
            if (!device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                IosTipDialog.Builder(this)
                    .setTitle(getString(R.string.device_please_connect_by_ble))
                    .setMessage(getString(R.string.lock_ungroup_offline_tips))
                    .setShowOKButton(true)
                    .build()
                    .show()
                return@clickWithTrigger
            }
            // Kept in a field so lockUngroup can dismiss it after the command finishes, whether it
            // succeeds or fails.
            ungroupDialog = IosTipDialog.Builder(this)
                .setTitle(getString(R.string.lock_ungroup_dialog_title))
                .setMessage(getString(R.string.lock_ungroup_dialog_message))
                .setCancelText(getString(R.string.dialog_cancel))
                .setEnsureText(getString(R.string.common_device_ungroup))
                .setEnsureTextColor(resources.getColor(R.color.c1))
                .setEnsureClickListener {
                    lockUngroup()
                }
                .build()
            ungroupDialog!!.show()
        }

        // Fires only for user toggles; code that reverts or loads the switch uses
        // setRightSwitchCheckedNoEvent so that it does not re-enter here.
        binding.clDeviceLink.setOnCheckedChangeListener { _, isChecked ->
            switchGroupLink(isChecked)
        }
    }

    private fun switchStatusSource(isUseMaster: Boolean) {
        dialog = TipUtil.showLoading(this, R.string.connecting_device)
        // The block runs while the activity is at least CREATED and suspends while it is below
        // that state.
        lifecycleScope.launchWhenCreated {
            val device = this@LockGroupViewActivity.device as PhysicalDevice
            // BLE wins when the lock is scanned; otherwise MQTT is used if IoT is connected, and
            // with neither the connector is null.
            val connector = when {
                !device.getRunBoolValue(RunDataType.WO_BLE_SCANNED) -> {
                    if (device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED))
                        LockMqttConnector.getInstance(device)
                    else null
                }
                else -> LockBleConnector.getInstance(
                    device
                )
            }
            // Master is encoded as 0x00 and slave as 0x80.toByte(), which is -128 as a signed
            // byte; a null connector leaves result null, which leads to the error toast.
            val result = connector?.write(
                CmdGenerator.lockDoorStatusSource(
                    if (isUseMaster) 0x00 else 0x80.toByte()
                )
            )
            dialog?.dismiss()
            if (result != null && result.isSuccess()) {
                // Stored as a run value so that initDeviceInfo shows the same label after the next
                // resume; on failure the label keeps its previous text.
                device.setRunBoolValue(RunDataType.WO_LOCK_DOOR_STATUS_SOURCE, isUseMaster)
                if (isUseMaster) {
                    binding.clDeviceSelect.rightTextView
                        .setText(R.string.lock_group_dev_master)
                } else {
                    binding.clDeviceSelect.rightTextView
                        .setText(R.string.lock_group_dev_slave)
                }
            } else {
                TipUtil.showToast(this@LockGroupViewActivity, R.string.something_wrong)
            }
        }
    }

    private fun switchGroupLink(isChecked: Boolean) {
        // All four attribute flags go out together in one command, so without a successful read
        // there is nothing to resend; the switch is flipped back without firing its listener.
        if (lightEnable == null) {
            TipUtil.showToast(this@LockGroupViewActivity, R.string.something_wrong)
            binding.clDeviceLink.setRightSwitchCheckedNoEvent(
                !binding.clDeviceLink.switchChecked
            )
            return
        }
        dialog = TipUtil.showLoading(this, R.string.connecting_device)
        lifecycleScope.launchWhenCreated {
            val device = this@LockGroupViewActivity.device as PhysicalDevice
            val connector = when {
                !device.getRunBoolValue(RunDataType.WO_BLE_SCANNED) -> {
                    if (device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED))
                        LockMqttConnector.getInstance(device)
                    else null
                }
                else -> LockBleConnector.getInstance(
                    device
                )
            }
            // Resends light, sound and lockGo exactly as last read and changes only the linkage
            // bit; the non-null assertions hold because initDeviceInfo assigns all four flags in
            // the same step.
            val cmd = CmdGenerator.setLockBasicAttr(0x03, lightEnable!!, soundEnable!!, lockGoEnable!!, isChecked)
            val result = connector?.write(cmd)
            dialog?.dismiss()
            // On failure the switch is flipped back to its state before the user's tap.
            if (result == null || !result.isSuccess()) {
                TipUtil.showToast(this@LockGroupViewActivity, R.string.something_wrong)
                binding.clDeviceLink.setRightSwitchCheckedNoEvent(
                    !binding.clDeviceLink.switchChecked
                )
            }
        }
    }

    private fun lockUngroup() {
        lifecycleScope.launchWhenCreated {
            dialog = TipUtil.showLoading(this@LockGroupViewActivity, R.string.net_requesting)

            // Pairs the master MAC with the slave MAC; when there is no slave, the second entry is
            // simplifyMac applied to an empty string.
            val macList = listOf(
                DeviceController.simplifyMac(device!!.uniqueId()),
                DeviceController.simplifyMac(slaveDevice?.uniqueId() ?: "")
            )
            // 发送群组解绑命令
            val connector = LockBleConnector.getInstance(device as PhysicalDevice)
            // Uses BLE regardless of IoT state; the click handler already refused to open the
            // confirmation without a BLE scan.
            val result = connector.write(CmdGenerator.lockUngroupPair())
            if (!result.isSuccess()) {
                ungroupDialog?.dismiss()
                dialog?.dismiss()
                TipUtil.showToast(this@LockGroupViewActivity, R.string.something_wrong)
                return@launchWhenCreated
            }
            // 更新联动数据
            ungroupDialog?.dismiss()
            dialog?.dismiss()
            // Runs only after the lock has accepted the ungroup command; if this returns false,
            // only a retry toast is shown and no metadata changes.
            val unBindResult = DeviceRepo.deviceUnlinkage(
                DeviceLinkageInfo(
                    macList,
                    "",
                    DeviceController.simplifyMac(device!!.uniqueId()),
                    FamilyManager.getCurFamilyId()
                )
            )
            if (unBindResult) {
                // Both devices are reset into standalone masters with no group flag and no linkage
                // data.
                val device = this@LockGroupViewActivity.device as PhysicalDevice
                // 恢复设备的群组标记
                slaveDevice?.setMeta("isGroup", false)
                // 设置为主机
                slaveDevice?.setMeta("isMaster", true)
                // 清除slave设备联动信息
                slaveDevice?.setMeta("deviceLinks", null)
                // 恢复设备的群组标记
                device.setMeta("isGroup", false)
                // 设置为主机
                device.setMeta("isMaster", true)
                // 清除设备联动信息
                device.setMeta("deviceLinks", null)
                // Sort info comes from the device's room, or from the family default room when
                // that lookup returns null; roomID follows the same choice so the save targets the
                // room the lists came from.
                var roomSortInfo = ISpaceDataService.getInstance()?.getRoomSortInfo(device.roomID)
                var roomID = device.roomID
                if (roomSortInfo == null) {
                    roomSortInfo = ISpaceDataService.getInstance()?.getRoomSortInfo(FamilyManager.getCurDefaultRoomId())
                    roomID = FamilyManager.getCurDefaultRoomId()
                }
                roomSortInfo?.let {
                    // Unlike macList, which uses uniqueId, the serial used for sorting is built
                    // from the slave's deviceMac.
                    val slaveSn = DeviceController.simplifyMac(slaveDevice?.deviceMac ?: "")
                    // 添加到全局排序
                    val list1 = mutableListOf(
                        slaveSn,
                        *(it.sortAllDevice?.defaultRoom?.sortArray?.toTypedArray() ?: emptyArray())
                    )
                    // 添加到房间排序
                    val list2 = mutableListOf(
                        slaveSn,
                        *(it.sortRoomDevice?.roomInfo?.sortArray?.toTypedArray() ?: emptyArray())
                    )
                    // Each assignment is skipped when a container along its chain is null, and
                    // then the built list is discarded.
                    it.sortAllDevice?.defaultRoom?.sortArray = list1
                    it.sortRoomDevice?.roomInfo?.sortArray = list2
                    // Navigation and finish happen when the sort save first emits a value,
                    // whatever that value is.
                    deviceViewModel.sortRoomDevice(it, roomID).observe(this@LockGroupViewActivity) {
                            IAppService.getInstance()?.notifyHomeConfigChange(true, true)
                            ARouterUtil.navigation("/app/mainIndex")
                            finish()
                        }
                } ?: run {
                    ARouterUtil.navigation("/app/mainIndex")
                    finish()
                }
            } else {
                TipUtil.showToast(
                    this@LockGroupViewActivity,
                    R.string.error_please_try_again
                )
            }
        }
    }

    private fun initDeviceInfo() {
        deviceList.clear()
        val device = this@LockGroupViewActivity.device as PhysicalDevice
        deviceList.add(device)
        binding.tvMasterDevName.setText(
            device.deviceName
        )
        // The slave name and list entry are filled only when LockConnector returns a device;
        // otherwise the slave name view keeps its previous text.
        slaveDevice = LockConnector.getSlaveDevice(device)
        slaveDevice?.let {
            binding.tvSlaveDevName.text = it.deviceName
            deviceList.add(it)
        }

        // A true source flag means the master reports door status, which matches the value
        // switchStatusSource stores.
        if (device.getRunBoolValue(RunDataType.WO_LOCK_DOOR_STATUS_SOURCE)) {
            binding.clDeviceSelect.rightTextView.setText(R.string.lock_group_dev_master)
        } else {
            binding.clDeviceSelect.rightTextView.setText(R.string.lock_group_dev_slave)
        }

        // 主从锁蓝牙版本都不低于62时，使用开关直接设置群组联动
        if (device.bleVersion >= 62 &&
            slaveDevice?.bleVersion ?: 0 >= 62) {
            // Clears any row click handler so that tapping the row no longer opens the firmware
            // page; only the switch acts on this path.
            binding.clDeviceLink.setOnClickListener(null)
            binding.clDeviceLink.rightSwitchButton.visibility = View.VISIBLE
            binding.clDeviceLink.rightTextView.visibility = View.GONE
            binding.clDeviceLink.endIcon.visibility = View.GONE
            // The loading dialog opens before the coroutine starts and is dismissed on every
            // outcome inside it, including an exception.
            dialog = TipUtil.showLoading(this, R.string.net_requesting)
            lifecycleScope.launchWhenCreated {
                var result: CmdResult? = null
                val connector = when {
                    !device.getRunBoolValue(RunDataType.WO_BLE_SCANNED) -> {
                        if (device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED))
                            LockMqttConnector.getInstance(device)
                        else null
                    }
                    else -> LockBleConnector.getInstance(
                        device
                    )
                }
                try {
                    // With a null connector, result stays null and the failure toast is shown.
                    result = connector?.write(CmdGenerator.readLockBasicAttr())
                    dialog?.dismiss()
                    if (result != null && result.isSuccess()) {
                        val basicAttrs = result.reply
                        // 亮度
                        lightEnable = (basicAttrs[1].toInt() and 0x7f.inv()).toByte() == (0x80).toByte()
                        // 音量
                        soundEnable = (basicAttrs[1].toInt() and 0x40) == 0x40
                        // 浅开门使能
                        lockGoEnable = (basicAttrs[1].toInt() and 0x20) == 0x20
                        // 群组联动开关
                        linkEnable = (basicAttrs[1].toInt() and 0x10) == 0x10

                        // Sets the switch without firing its listener, so loading the state does
                        // not send a write back to the lock.
                        binding.clDeviceLink.setRightSwitchCheckedNoEvent(
                            linkEnable!!
                        )
                    } else {
                        TipUtil.showToast(
                            this@LockGroupViewActivity,
                            R.string.failed_connect_try_later
                        )
                    }
                } catch (e: Exception) {
                    // A throwing write ends here with the flags still null, which makes later
                    // switch taps revert.
                    dialog?.dismiss()
                    TipUtil.showToast(this@LockGroupViewActivity, R.string.failed_connect_try_later)
                }
            }
        } else {
            binding.clDeviceLink.rightSwitchButton.visibility = View.GONE
            binding.clDeviceLink.rightTextView.visibility = View.VISIBLE
            binding.clDeviceLink.endIcon.visibility = View.VISIBLE
            // On this path the row opens a firmware page, and it does so only when both the master
            // and the slave are BLE-scanned; a missing slave counts as not scanned.
            binding.clDeviceLink.clickWithTrigger {
                if (!device.getRunBoolValue(RunDataType.WO_BLE_SCANNED) || slaveDevice?.getRunBoolValue(
                        RunDataType.WO_BLE_SCANNED
                    ) != true
                ) {
                    TipUtil.showToast(
                        this@LockGroupViewActivity, R.string.kpad_make_sure_ble_connected)
                    return@clickWithTrigger
                }
                toOperatePage("/device/deviceLockFirmware")
            }
        }
    }
}
