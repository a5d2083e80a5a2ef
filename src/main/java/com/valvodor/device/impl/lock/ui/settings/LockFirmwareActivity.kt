/*
 * Shows the battery level and firmware version of a lock, and of its slave lock when the lock is a
 * group, and lets the user start an OTA upgrade. setup builds the top bar, reads the intent
 * extras, triggers the first load and wires the upgrade button. initData sends a read-basic-info
 * command over BLE or MQTT and parses the reply for the master and, in a group, the slave. It
 * fills each row through showDeviceInfo and then sets the upgrade button. listToUpgrade is shared
 * state: initData fills it, the upgrade click hands it to the OTA screen, and an OTA success
 * notice clears it.
 */
package com.valvodor.device.impl.lock.ui.settings

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.setStatus
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockGroupFirmwareBinding
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.connect.LockMqttConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.devicemodel.ota.dto.OTAInfo
import kotlinx.coroutines.delay

/**
 * @Desc： Lock - Firmware
 */
@Route(path = RoutePath.deviceLockFirmware)
class LockFirmwareActivity : DeviceOperateActivity<ActivityLockGroupFirmwareBinding>() {

    /**
     * Read from the intent; when true, an OTA success notice ends this screen with RESULT_OK
     * instead of refreshing it.
     */
    private var autoFinish = false                //是否自动跳回
    /**
     * When true, initData waits before reading and keeps the current list instead of rebuilding
     * it. After the refresh it clicks the upgrade button by itself if the list is not empty.
     */
    private var continueUpgrade = false
    /**
     * Minimum target version from the intent, 0 when the extra is absent; showDeviceInfo asks
     * OTAManager for this version when the checked target is lower.
     */
    private var targetVersion = 0
    /**
     * Comes from the device meta "isGroup"; it decides whether the slave row is shown and whether
     * the reply is also parsed for the slave.
     */
    private var isLockGroup = false
    /**
     * Looked up in setup and again on every group refresh; when it is null, initData takes the
     * single-device branch.
     */
    private var slaveDevice: PhysicalDevice? = null
    /**
     * Devices paired with their OTA info; filled by initData and stored under "lockOtaListInfo"
     * for the OTA screen.
     */
    private var listToUpgrade: ArrayList<Pair<PhysicalDevice, OTAInfo>> = arrayListOf()

    override fun setup() {
        super.setup()
        // 标题栏
        val topbar = binding.topbar
        // One line at most, cut with an ellipsis at 60% of screen width; for example, a 1080 px
        // screen gives maxWidth 648.
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.text_firmware_battery)
            visibility = View.VISIBLE
            maxWidth = (getScreenWidth(this@LockFirmwareActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@LockFirmwareActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@LockFirmwareActivity, 40),
                dp2px(this@LockFirmwareActivity, 40)
            ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(
                dp2px(this@LockFirmwareActivity, 8),
                dp2px(this@LockFirmwareActivity, 8),
                dp2px(this@LockFirmwareActivity, 8),
                dp2px(this@LockFirmwareActivity, 8)
            )
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // The right text view is added empty, hidden and with a no-op click listener, so it only
        // reserves the top_bar_right_text slot.
        val rightView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@LockFirmwareActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@LockFirmwareActivity, 8), 0,
                QMUIDisplayHelper.dp2px(this@LockFirmwareActivity, 8), 0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // An exception from the color or status bar calls is printed so the rest of setup still
        // runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        autoFinish = intent.getBooleanExtra("autoFinish", false)
        targetVersion = intent.getIntExtra("targetVersion", 0)
        isLockGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        val device = (device as PhysicalDevice)
        binding.apply {
            tvMasterName.text = device.devName
            // A single lock hides the slave row; a group resolves its slave now so the slave name
            // shows before any data arrives.
            if (!isLockGroup) {
                llSlave.isVisible = false
            } else {
                slaveDevice = LockConnector.getSlaveDevice(device)
                llSlave.isVisible = true
                tvSlaveName.text = slaveDevice?.deviceName
            }
        }
        // 主动刷新数据
        initData(false)
        // The setting tip check comes first and blocks the click; an empty list only closes the
        // loading dialog. Otherwise the list goes to the OTA screen, with a confirmation dialog
        // first when every queued device is below version 62.
        binding.cvUpgrade.clickWithTrigger {
            val deviceTips = getSettingTip(0, this@LockFirmwareActivity.device!!)
            if (!TextUtils.isEmpty(deviceTips)) {
                TipUtil.showToast(this, deviceTips!!)
                return@clickWithTrigger
            }
            if (listToUpgrade.isEmpty()) {
                dialog?.let { it.dismiss() }
                return@clickWithTrigger
            }
            // Starts true and is ANDed per entry, so any device at 62 or above clears it; for
            // example, master 60 and slave 63 give false, and the screen opens without the dialog.
            var isAllLessv62 = true
            listToUpgrade.forEach {
                isAllLessv62 = isAllLessv62 and (it.first.bleVersion < 62)
            }
            when {
                isAllLessv62 -> {
                    IosTipDialog.Builder(this).setMessage(getString(R.string.device_upgrade_calibrate_tips))
                        .setEnsureTextColor(resources.getColor(R.color.link_text_color))
                        .setCancelTextColor(resources.getColor(R.color.link_text_color))
                        .setEnsureText(getString(R.string.dialog_yes))
                        .setCancelText(getString(R.string.dialog_cancel))
                        .setEnsureClickListener {
                            it.dismiss()
                            //  选择确定，调到OTA并且进行OTA升级
                            ARouterUtil.putMemData("lockOtaListInfo", listToUpgrade)
                            ARouterUtil.navigation(
                                this,
                                "/device/ota/deviceCommonFirmwareOta",
                                "deviceMac", this@LockFirmwareActivity.device!!.uniqueId()
                            )
                        }.build().show()
                }

                else -> {
                    // Same handoff as the confirm path: the list is kept in ARouterUtil memory,
                    // then the OTA route opens with the master's uniqueId as "deviceMac".
                    ARouterUtil.putMemData("lockOtaListInfo", listToUpgrade)
                    ARouterUtil.navigation(
                        this,
                        "/device/ota/deviceCommonFirmwareOta",
                        "deviceMac", this@LockFirmwareActivity.device!!.uniqueId()
                    )
                }
            }
        }
        initLiveData()
    }

    private fun initLiveData() {
        // Only a true value acts; false notices are ignored.
        LiveDataBus.get().with("otaSucceedNotice", Boolean::class.java).observe(this) { result ->
            if (result) {
                // Cleared so old entries cannot reach the next refresh or a later click.
                listToUpgrade.clear()
                Logger.d("OTA", "锁设备OTA已完成")
                if (autoFinish) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    continueUpgrade = false
                    binding.cvUpgrade.isVisible = false
                    // Passing true makes initData wait 8 seconds before reading, as the device may
                    // not answer right after the upgrade.
                    initData(true)
                }
            }
        }
    }

    /**
     * Shows a loading dialog, then runs the read in a lifecycle coroutine; every exit path closes
     * that dialog.
     */
    fun initData(delay: Boolean) {
        dialog = TipUtil.showLoading(this)

        lifecycleScope.launchWhenCreated {
            // A plain first load clears the list and reads at once; a delayed or continued run
            // keeps the list and waits 8 seconds.
            if (!continueUpgrade && !delay) {
                listToUpgrade.clear()
            } else {
                delay(8000)
            }
            val device = (device as PhysicalDevice)
            // The transport follows the WO_BLE_SCANNED run flag: BLE when the lock was scanned,
            // MQTT otherwise.
            val connector: LockConnector =
                if (!this@LockFirmwareActivity.device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                    LockMqttConnector.getInstance(device)
                } else {
                    LockBleConnector.getInstance(device)
                }
            val result = connector.write(CmdGenerator.readBasicInfo())
            // On failure a toast is shown and the coroutine stops, leaving the rows, the button
            // and the list as they were.
            if (!result.isSuccess()) {
                TipUtil.showToast(this@LockFirmwareActivity, R.string.something_wrong)
                dialog?.let { it.dismiss() }
                return@launchWhenCreated
            }
            // The UTC time command is sent over BLE only, and its result is not checked.
            if (this@LockFirmwareActivity.device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                LockBleConnector.getInstance(device).write(CmdGenerator.utcTime())
            }
            BleMsgParser.parseBaseInfo(this@LockFirmwareActivity.device!!, result.reply)
            if (isLockGroup) {
                try {
                    //获取其slave的数据
                    slaveDevice = LockConnector.getSlaveDevice(device)
                    slaveDevice?.let {
                        // The slave's info is built from the same reply: byte 0x01 followed by the
                        // reply from index 4 on, so a 20-byte reply gives 1 + 16 = 17 bytes. Any
                        // exception here is printed and the master data is still shown.
                        BleMsgParser.parseBaseInfo(
                            it,
                            byteArrayOf(0x01) + result.reply.sliceArray(4..result.reply.lastIndex)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val (info, showLowBattery) = showDeviceInfo(device, true)
            // Needs an update when the target version from showDeviceInfo is above the current
            // one, for example 64 over 62.
            val needUpdate = info.targetBleVersion > info.bleVersion
            if (slaveDevice == null) {
                // With no slave, the button shows only when an update is pending; it is disabled
                // and made half transparent on low battery but the device is still queued.
                binding.cvUpgrade.apply {
                    isVisible = needUpdate
                    if (needUpdate) {
                        if (!continueUpgrade) {
                            listToUpgrade.add(Pair(device, info))
                        }
                        isEnabled = !showLowBattery
                        alpha = if (!showLowBattery) 1f else 0.5f
                    }
                }
            } else {
                val (slaveInfo, slaveShowLowBattery) = showDeviceInfo(slaveDevice!!, false)
                // Unlike the master, a slave with low battery counts as not needing an update, so
                // it is neither queued nor enough to show the button.
                val slaveNeedUpdate =
                    slaveInfo.targetBleVersion > slaveInfo.bleVersion && !slaveShowLowBattery
                binding.cvUpgrade.apply {
                    isVisible = needUpdate || slaveNeedUpdate
                    if (needUpdate || slaveNeedUpdate) {
                        if (!continueUpgrade && needUpdate) {
                            listToUpgrade.add(Pair(device, info))
                        }
                        if (!continueUpgrade && slaveNeedUpdate) {
                            listToUpgrade.add(Pair(slaveDevice!!, slaveInfo))
                        }
                    }
                }
                // Either device with a pending update and low battery disables the button, even
                // when the other device could upgrade.
                if (info.targetBleVersion > info.bleVersion && showLowBattery) {
                    binding.cvUpgrade.isEnabled = false
                    binding.cvUpgrade.alpha = 0.5f
                }
                if (slaveInfo.targetBleVersion > slaveInfo.bleVersion && slaveShowLowBattery) {
                    binding.cvUpgrade.isEnabled = false
                    binding.cvUpgrade.alpha = 0.5f
                }
            }
            // A normal refresh just closes the dialog; a continued one with queued devices waits 4
            // seconds, then clicks the upgrade button itself.
            if (!continueUpgrade || listToUpgrade.isEmpty()) {
                dialog?.let { it.dismiss() }
            } else {
                delay(4000)
                dialog?.let { it.dismiss() }
                binding.cvUpgrade.performClick()
            }
            // 更新后，判断从设备在线状态
            if (!this@LockFirmwareActivity.device!!.getRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE)) {
                binding.tvSlaveName.setStatus(false)
                binding.sivSlaveBattery.setActiveState(false)
                binding.sivSlaveFirmware.setActiveState(false)
            }
        }
    }

    /**
     * Passes the device's current version to OTAManager, checks for an update, writes the battery
     * and version text into the master or slave row, and returns the OTA info with the low-battery
     * flag.
     */
    private fun showDeviceInfo(dev: PhysicalDevice, isMaster: Boolean): Pair<OTAInfo, Boolean> {
        // 有新固件且电量低时显示低电量提示，返回值表示是否电量低
        OTAManager.updateVersion(dev.uniqueId(), dev.bleVersion, hardwareVersion = dev.hardwareVersion)
        var info = OTAManager.checkOTA(dev)
        // For example, targetVersion 65 with a checked target of 63 asks targetOTA for 65; with
        // the default 0 the checked info is kept.
        if (info.targetBleVersion < targetVersion) {
            info = OTAManager.targetOTA(dev, targetVersion)
        }
        val deviceBattery = dev.getBattery()
        val version = dev.bleVersion
        val (ivBattery, ivVersion, ivLow) =
            if (isMaster) Triple(binding.sivMasterBattery, binding.sivMasterFirmware, binding.tvBatteryLow)
            else Triple(binding.sivSlaveBattery, binding.sivSlaveFirmware, binding.tvBatteryLowSlave)
        ivBattery.rightTextView.text = "${deviceBattery}%"
        // Versions are stored in tenths: 62 shows as "V6.2".
        ivVersion.rightTextView.text = "V${version / 10}.${version % 10}"
        ivBattery.rightTextView.setTextColor(resources.getColor(R.color.cc2))
        ivLow.isVisible = false
        var showLowBattery = false
        // Low battery always turns the battery text to the c1 color and sets the flag, but the
        // warning label appears only when an update is pending.
        if (LowBatteryManager.isOTALowBattery(dev)) {
            ivBattery.rightTextView.setTextColor(resources.getColor(R.color.c1))
            if (info.targetBleVersion > info.bleVersion) {
                ivLow.isVisible = true
            }
            showLowBattery = true
        }
        return Pair(info, showLowBattery)
    }

}
