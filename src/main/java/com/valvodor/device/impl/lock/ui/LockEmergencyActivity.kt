/*
 * Drives the emergency toggle screen for a single lock or a lock group. Tapping the lock image
 * runs availability, anti-jam and calibration checks, then sends a calibrate command followed by
 * an action command whose direction alternates on each tap. Status pushes from the base class
 * reach onStatusChanged. That method is throttled by the time of the last command, copies the lock
 * status into run data, and reopens a retry dialog when a motor reports blocked after a
 * user-started action. When the connector fails to start, or the slave is offline but visible, a
 * one-time check probes each app and group key over BLE, rewrites any that are lost, and then
 * reconnects.
 */
package com.valvodor.device.impl.lock.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.CommonApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IUserService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockEmergencyBinding
import com.valvodor.device.dto.ReqDevStatus
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.LockCKReq
import com.valvodor.device.impl.lock.dto.LockCKResp
import com.valvodor.devicemodel.core.bean.LockGroupKeyResp
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceLockEmergency)
class LockEmergencyActivity : LockNotifyBaseActivity<ActivityLockEmergencyBinding>() {

    /**
     * The two values alternate in emergencyAction: each unlockEmergency call reads the current one
     * to choose the command direction, then switches to the other.
     */
    private val EMERGENCY_UNLOCK = 1
    private val EMERGENCY_LOCK = 2
    /**
     * Device flag passed to every lock command on this screen; it stays 0x00 for a single lock and
     * becomes 3 in setup when the device is a lock group.
     */
    private var cmdDevFlag = 0x00.toByte()
    private lateinit var emergencyUnlockDialog: IosTipDialog
    private var emergencyAction = EMERGENCY_UNLOCK
    /**
     * Last direction value passed to lockAction, either 0 or 1 after the first tap; the lock
     * branch of unlockEmergency inverts it.
     */
    private var currentAction = 0
    // 是否锁组
    private var isLockGroup = false
    /**
     * Read once in setup and never refreshed, so unlockEmergency uses the calibration state from
     * when the screen opened, while the tap handler reads it again from run data.
     */
    private var isCalibrated = false
    // 防堵转开关状态
    private var blockCharging = false
    // 操作延时一定时间之后再回调电机状态，避免收到中间状态
    private var delayAt = 0L
    private val delayTime = 400
    // 用户是否手动操作
    private var userControl = false
    // 用户取消了操作
    private var canceled = false
    // 是否已尝试修复密钥
    private var hasFixedKey = false
    /**
     * True when bleVersion is at least 0x42; it swaps in other description texts and makes a
     * calibrated lock start with direction 1 instead of 0.
     */
    private var supportUnlockFirst = false
    /**
     * Statuses that mean a motor is running; a tap that reaches the non-confirmation branch is
     * ignored while the stored lock status is one of these.
     */
    private val movingStatusList = listOf(
        LockStatus.LOCKING.code,
        LockStatus.UNLOCKING.code
    )

    /**
     * Builds the top bar by hand, reads the group, calibration and firmware flags from the device,
     * then wires the lock tap, the blocked-action dialog and the debug and help buttons; the flags
     * are set before any handler can fire.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.smart_lock_unlock_emergency)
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
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // A failure while setting the colours is only printed, so setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // 当前设备是锁组？
        isLockGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        if (isLockGroup) {
            // Every later calibrate, action and recover command carries this flag, so it has to be
            // set here before any of them is built.
            cmdDevFlag = 3
            if (!device!!.getRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE)) {
                binding.tvSlaveOffline.visibility = View.VISIBLE
            }
        }
        isCalibrated = device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
        // Firmware below 0x37 shows an extra description line; the tap handler uses the same
        // threshold to decide whether a calibrated lock needs a confirmation dialog.
        if ((device as PhysicalDevice).bleVersion < 0x37) {
            binding.tvDesc3.visibility = View.VISIBLE
        }
        supportUnlockFirst = (device as PhysicalDevice).bleVersion >= 0x42
        if (supportUnlockFirst) {
            binding.tvDesc1.setText(R.string.lock_unlock_emergency_content_5)
            binding.tvDesc2.setText(R.string.lock_unlock_emergency_content_6)
            binding.tvDesc4.setText(R.string.lock_unlock_emergency_content_7)
            binding.tvDesc4.visibility = View.VISIBLE
        }
        binding.lavLock.setImageRes(R.mipmap.lock_status_locked)
        // Built once and reused for every blocked report; onStatusChanged checks isShowing before
        // showing it, so repeated blocked statuses do not stack dialogs.
        emergencyUnlockDialog = IosTipDialog.Builder(this)
            .setCanCancelOutside(true)
            .setTitle(getString(R.string.smart_lock_is_door_unlocked))
            .setMessage(getString(R.string.smart_lock_if_unlock_failed))
            .setEnsureText(getString(R.string.smart_lock_toggle_action))
            .setCanCancelOutside(false)
            .setEnsureClickListener {
                it.dismiss()
                // Confirming calls unlockEmergency again, which sends the opposite direction of
                // the blocked attempt because the previous call already switched emergencyAction.
                lifecycleScope.launch {
                    unlockEmergency()
                }
            }
            .setCancelCickListener {
                // Suppresses the blocked dialog in onStatusChanged until the next unlockEmergency
                // call resets this flag.
                canceled = true
                it.dismiss()
                binding.lavLock.end(2)
            }
            .build()
        // Checks run in a fixed order: BLE scan visibility first, then the anti-jam charging flag
        // from the latest status, then the calibration branch. Each failed check returns before
        // any command is written.
        binding.lavLock.setOnClickListener {
            val physicalDevice = device as PhysicalDevice
            val calibrated = physicalDevice.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
            val isMiniLock = physicalDevice.bleVersion >= 0x37
            // 蓝牙未扫描到不允许执行紧急解锁
            if (!physicalDevice.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                val dialog = IosTipDialog.Builder(this)
                    .setTitle(getString(R.string.lock_emergency_ble_unavailable))
                    .setShowOKButton(true)
                    .setOkTextColor(resources.getColor(R.color.link_text_color))
                    .setOkText(getString(R.string.nfc_got_it))
                    .build()
                dialog.show()
                return@setOnClickListener
            }
            // 防堵转开关打开时，提示无法执行该操作
            if (blockCharging) {
                SBAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.bot_attention)
                    .setContent(getString(R.string.lock_block_charge_dialog_content))
                    .addButton(
                        Button().apply {
                            text = getString(R.string.ok_i_know)
                            textColor = ContextCompat.getColor(this@LockEmergencyActivity, R.color.sb_blue)
                            textStyle = Typeface.BOLD
                        }
                    )
                    .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                    .show()
                return@setOnClickListener
            }
            // 已校准且蓝牙版本小于55，先弹窗让用户确认
            if (calibrated && !isMiniLock) {
                // This branch writes after confirmation without consulting movingStatusList; only
                // the else branch checks the motor status.
                IosTipDialog.Builder(this)
                    .setCanCancelOutside(true)
                    .setTitle(getString(R.string.lock_unlock_emergency_title))
                    .setMessage(getString(R.string.lock_unlock_emergency_message))
                    .setEnsureText(getString(R.string.str_ok))
                    .setCanCancelOutside(false)
                    .setEnsureTextColor(R.color.default_blue_light)
                    .setCancelTextColor(R.color.default_blue_light)
                    .setEnsureClickListener {
                        it.dismiss()
                        unlockEmergency()
                    }
                    .setCancelCickListener {
                        it.dismiss()
                    }
                    .build()
                    .show()
            } else {
                // 电机运行中，直接返回不允许操作
                val lockStatus = device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
                if (movingStatusList.contains(lockStatus)) {
                    return@setOnClickListener
                }
                unlockEmergency()
            }
        }
        // The clear-key buttons are only made visible in debug builds, but their click handlers
        // are attached in every build.
        if (MileBexConfig.instance.isDebug) {
            binding.btnClearKeys.visibility = View.VISIBLE
            if (isLockGroup) {
                binding.btnClearSlaveKeys.visibility = View.VISIBLE
            }
        }
        binding.btnClearKeys.clickWithTrigger {
            lifecycleScope.launchWhenCreated {
                // clear master
                LockConnector.saveKey(device!!.uniqueId(), "", 0)
                lockConnector?.destroySync()
            }
        }
        binding.btnClearSlaveKeys.clickWithTrigger {
            // Returns null when no slave is linked, in which case the coroutine does nothing.
            val slave = LockConnector.getSlaveDevice(device as PhysicalDevice)
            lifecycleScope.launchWhenCreated {
                // clear slave
                if (slave != null) {
                    LockConnector.saveKey(slave.deviceMac, "", 0)
                }
            }
        }
        binding.btnGetHelp.clickWithTrigger {
            val feedbackService = ARouter.getInstance().build("/user/userService").navigation() as IUserService
            // An insertion-ordered map, so the feedback entries keep the order in which they are
            // added here.
            val map = linkedMapOf<String, String>()
            map["Question Type"] = getString(R.string.feedback_question_type_product)
            map["Product Type"] = DeviceType.getShowingName(DeviceType.WoLock, this@LockEmergencyActivity)
            map["Product Mac"] = device?.uniqueId() ?: ""
            feedbackService.submitFeedback(map)
        }
    }

    /**
     * When BLE has not scanned the device, this falls back to IoT. If IoT is connected it
     * publishes a status request and reports ready without enabling BLE notify; otherwise it
     * reports not ready.
     */
    override suspend fun onConnectorReady(): Boolean {
        if (!device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED) &&
            !device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)
        ) {
            if (device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
                // The status topic is the device's publish topic with its app_to_link part
                // replaced by get_device_status; a topic without that part is used unchanged.
                val topic = (device as PhysicalDevice)
                    .pubTopic.replace("app_to_link", "get_device_status")
                val devMac = DeviceController.simplifyMac(device!!.uniqueId())
                val msg = JSONObject.toJSONString(
                    ReqDevStatus(
                        devMac,
                        device!!.devType,
                    )
                )
                CommonApp.mService?.pubMsg(topic, msg.toByteArray(Charsets.UTF_8))
                return true
            }
            return false
        }
        // A null connector counts as failure; the notify mode follows useGroupNotify from the base
        // class.
        val result = lockConnector?.setNotify(true, useGroupNotify) ?: false
        delay(100)
        if (!device!!.getRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE)) {
            val slave = LockConnector.getSlaveDevice(device as PhysicalDevice)
            // onInitConnectorFailed runs the key check at most once per screen because of
            // hasFixedKey. Passing true makes the group branch of checkKeyStatus skip probing the
            // master's app key.
            if (slave != null && slave.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                // 从锁离线但蓝牙可扫描到，检查并修复密钥
                onInitConnectorFailed(true)
            }
        }
        return result
    }

    /**
     * The base class handles the status first. This override then drops everything else when the
     * last action command was sent less than delayTime (400 ms) ago. For example, a status
     * arriving 250 ms after the command leaves the stored lock status, the slave label and the
     * charging flag unchanged.
     */
    override fun onStatusChanged(
        calibrated: Boolean,
        lockStatus: Int,
        doorStatus: Int,
        currentDegree: Int,
        direction: Int,
        slaveOnline: Boolean,
        slaveCalibrated: Boolean,
        slaveLockStatus: Int,
        slaveDoorStatus: Int,
        slaveCurrentDegree: Int,
        slaveDirection: Int,
        masterBattery: Int,
        slaveBattery: Int,
        lockType: Int,
        mCharge: Boolean,
        sCharge: Boolean
    ) {
        super.onStatusChanged(
            calibrated,
            lockStatus,
            doorStatus,
            currentDegree,
            direction,
            slaveOnline,
            slaveCalibrated,
            slaveLockStatus,
            slaveDoorStatus,
            slaveCurrentDegree,
            slaveDirection,
            masterBattery,
            slaveBattery,
            lockType,
            mCharge,
            sCharge
        )
        // 防止更新过快，电机状态瞬时变化，闪屏
        if (System.currentTimeMillis() - delayAt < delayTime) {
            return
        }
        // 锁（或锁组中任一锁）堵转且都未在运行时，弹出紧急解锁提示
        val blocking = if (isLockGroup) {
            val status = LockStatus.fromCode(lockStatus)
            val slaveStatus = LockStatus.fromCode(slaveLockStatus)
            ((status in arrayOf(
                LockStatus.LOCKING_BLOCKED,
                LockStatus.UNLOCKING_BLOCKED
            )) || (slaveStatus in arrayOf(
                LockStatus.LOCKING_BLOCKED,
                LockStatus.UNLOCKING_BLOCKED
            ))) && (
                status !in arrayOf(LockStatus.LOCKING, LockStatus.UNLOCKING) &&
                    (slaveStatus !in arrayOf(LockStatus.LOCKING, LockStatus.UNLOCKING))
                )
        } else {
            when (LockStatus.fromCode(lockStatus)) {
                LockStatus.LOCKING_BLOCKED,
                LockStatus.UNLOCKING_BLOCKED -> {
                    true
                }
                else -> false
            }
        }
        if (blocking) {
            // Shown only after a user-started action that has not been cancelled since the last
            // unlockEmergency call.
            if (!emergencyUnlockDialog.isShowing &&
                !canceled && userControl
            ) {
                emergencyUnlockDialog.show()
            }
        }
        // Copies the status into run data so that the tap handler's moving check sees it.
        device!!.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, lockStatus)
        if (isLockGroup) {
            if (slaveOnline) {
                binding.tvSlaveOffline.visibility = View.GONE
            } else {
                binding.tvSlaveOffline.visibility = View.VISIBLE
            }
        }
        // Charging on either lock turns on the anti-jam flag that blocks taps; INVISIBLE keeps the
        // label's space in the layout.
        blockCharging = (mCharge || sCharge)
        binding.tvBlockCharge.visibility = if (blockCharging) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The recover-calibration write and the notify shutdown finish in order before the activity
     * closes, and launchWhenCreated holds the block until the lifecycle is at least CREATED.
     */
    override fun onBackPressed() {
        lifecycleScope.launchWhenCreated {
            lockConnector?.write(CmdGenerator.lockRecoverCali(cmdDevFlag))
            lockConnector?.setNotify(false, useGroupNotify)
            super.onBackPressed()
        }
    }

    /**
     * hasFixedKey is set before launching and never cleared, so only the first call triggers a key
     * check, whatever its outcome.
     */
    override fun onInitConnectorFailed(connected: Boolean) {
        if (!hasFixedKey) {
            hasFixedKey = true
            lifecycleScope.launchWhenCreated {
                checkKeyStatus(connected)
            }
        }
    }

    /**
     * Shows a loading dialog and probes the keys. On full success it destroys the connector, waits
     * 3 s and calls initData to set the connection up again. Any failed repair or thrown exception
     * leaves repaired false, which only shows an error toast.
     */
    private suspend fun checkKeyStatus(connected: Boolean) {
        val dialog = TipUtil.showLoading(this)
        var repaired = true
        val physicalDevice = device as PhysicalDevice
        try {
            // 检查主锁（锁组时还有从锁）的密钥，丢失则修复
            if (!isLockGroup) {
                // getKeyId fetches the key from the server and saves it locally before the probe,
                // so the stored key is refreshed even when nothing is lost.
                val keyId = physicalDevice.getKeyId()
                if (isKeyLost(physicalDevice, keyId)) {
                    // 修复主锁的App密钥
                    if (!repairAppKey(physicalDevice)) {
                        repaired = false
                    }
                }
            } else {
                // Both !! asserts throw when no slave or no group key is found; the catch below
                // turns that into a failed repair.
                val slave = LockConnector.getSlaveDevice(physicalDevice)!!
                val groupKey = DeviceRepo.getLockGroupKey(
                    DeviceController.simplifyMac(device!!.uniqueId()),
                    DeviceController.simplifyMac(slave.deviceMac)
                )!!
                // With connected true, only the master's group key is probed. Otherwise the
                // master's app key is probed and repaired first, then its group key.
                if (connected) {
                    if (isKeyLost(physicalDevice, groupKey.keyId.toByte())) {
                        // 修复主锁的锁组密钥
                        if (!repairGroupKey(physicalDevice, groupKey)) {
                            repaired = false
                        }
                    }
                } else {
                    if (isKeyLost(physicalDevice, physicalDevice.getKeyId())) {
                        // 修复主锁的App密钥
                        if (!repairAppKey(physicalDevice)) {
                            repaired = false
                        }
                    }
                    if (isKeyLost(physicalDevice, groupKey.keyId.toByte())) {
                        // 修复主锁的锁组密钥
                        if (!repairGroupKey(physicalDevice, groupKey)) {
                            repaired = false
                        }
                    }
                }
                // The slave's app key and group key are always both probed, whatever the value of
                // connected.
                val keyId = slave.getKeyId()
                if (isKeyLost(slave, keyId)) {
                    // 修复从锁的App密钥
                    if (!repairAppKey(slave)) {
                        repaired = false
                    }
                }
                if (isKeyLost(slave, groupKey.keyId.toByte())) {
                    // 修复从锁的锁组密钥
                    if (!repairGroupKey(slave, groupKey)) {
                        repaired = false
                    }
                }
            }
        } catch (e: Exception) {
            repaired = false
            e.printStackTrace()
        }
        Log.e("锁设备秘钥修复完成", "====================================>${repaired}")
        if (!repaired) {
            dialog.dismiss()
            TipUtil.showToast(this@LockEmergencyActivity, R.string.something_wrong)
        } else {
            // initData runs only after the connector is destroyed and a 3 s pause, while the
            // loading dialog is still showing.
            lockConnector?.destroySync()
            delay(3000)
            dialog.dismiss()
            initData()
        }
    }

    /**
     * Sends a challenge command with the given key id and treats a successful reply whose first
     * byte is 0x02 as a lost key. A failed send or any other first byte counts as not lost. An
     * empty reply makes first() throw NoSuchElementException, which checkKeyStatus catches.
     */
    private suspend fun isKeyLost(pd: PhysicalDevice, keyId: Byte): Boolean {
        val result = DeviceController.sendBleCmdSync(
            pd,
            CmdGenerator.lockCkRandom(keyId),
        )
        if (result.success) {
            val status = result.reply.first().toInt()
            if (status == 0x02) {
                // 秘钥已丢失，需修复
                return true
            }
        }
        return false
    }

    /**
     * Uses a fresh LockBleConnector rather than the screen's connector; the finally block destroys
     * it on every return and on any exception.
     */
    private suspend fun repairAppKey(pd: PhysicalDevice): Boolean {
        val connector = LockBleConnector()
        try {
            connector.init(pd)
            val resp = connector.useMasterKey(
                true
            )
            // A null first element means no repair commands came back, which counts as success.
            if (resp.first == null) {
                // 无需修复
                return true
            }
            // The first command in the list is dropped, which changes the response's list in
            // place. The remaining commands are written in order, stopping at the first failed
            // write.
            resp.first!!.commands.removeAt(0)
            for (cmd in resp.first!!.commands) {
                connector.connected = true
                Logger.d("修复APP秘钥", "写入指令：$cmd")
                val writeResult = connector.write(HexUtil.hexToBytes(cmd), false)
                if (!writeResult.isSuccess()) {
                    // 指令写入失败，修复失败【终态】
                    Logger.d("修复APP秘钥", "修复失败")
                    return false
                }
                // Pause of 200 ms between consecutive writes.
                delay(200)
            }
            Logger.d("修复APP秘钥", "修复完成")
            // The connector's key and key id are stored only after every write succeeds; the !!
            // throws if lockCk was never set.
            LockConnector.saveKey(pd.uniqueId(), connector.lockCk!!.key, connector.lockCk!!.keyId)
            // 修复完成【终态】
            return true
        } finally {
            connector.destroySync()
        }
    }

    /**
     * Uses the shared LockBleConnector instance for the device. The result of the ungroup write is
     * ignored. After a 1 s wait, the key id and type are set, then the key, which lockSetKey
     * returns as two commands. Those are written in order, and any failed write returns false.
     */
    private suspend fun repairGroupKey(pd: PhysicalDevice, groupKey: LockGroupKeyResp.GroupKey): Boolean {
        LockBleConnector.getInstance(pd).write(CmdGenerator.lockUngroupPair())
        delay(1000)
        var result = LockBleConnector.getInstance(pd).write(
            CmdGenerator.lockSetKeyId(groupKey.keyId.toByte(), groupKey.keyType.toByte())
        )
        if (!result.isSuccess()) {
            return false
        }
        val cmd = CmdGenerator.lockSetKey(HexUtil.hexToBytes(groupKey.key), groupKey.keyId.toByte())
        result = LockBleConnector.getInstance(pd).write(cmd[0])
        if (!result.isSuccess()) {
            return false
        }
        result = LockBleConnector.getInstance(pd).write(cmd[1])
        if (!result.isSuccess()) {
            return false
        }
        return true
    }

    /**
     * Fetches the user communication key for this device's MAC, stores it through LockConnector
     * and returns its id as a byte. A body that is not a LockCKResp throws ClassCastException. For
     * a key id of 0x1C8, 0xC8 is stored and the byte 0xC8 is returned.
     */
    private suspend fun PhysicalDevice.getKeyId(): Byte {
        val resp = DeviceRepo.getLockCKey(
            LockCKReq(DeviceController.simplifyMac(deviceMac, true), "user")
        )
        val key = (resp.body as LockCKResp).communicationKey
        LockConnector.saveKey(deviceMac, key.key, key.keyId and 0xFF)
        return key.keyId.toByte()
    }

    /**
     * Each call flips emergencyAction and picks currentAction. From EMERGENCY_UNLOCK it picks 1
     * only for a lock that was calibrated at screen open and supports unlock-first, otherwise 0.
     * From EMERGENCY_LOCK it inverts the previous value. A calibrated unlock-first lock therefore
     * sends 1, 0, 1 on successive calls, and an uncalibrated one sends 0, 1, 0.
     */
    internal fun unlockEmergency() {
        // Resetting both flags lets the blocked dialog appear again for this new action.
        userControl = true
        canceled = false
        currentAction = if (emergencyAction == EMERGENCY_UNLOCK) {
            emergencyAction = EMERGENCY_LOCK
            if (!isCalibrated) {
                0
            } else {
                if (supportUnlockFirst) {
                    1
                } else {
                    0
                }
            }
        } else {
            emergencyAction = EMERGENCY_UNLOCK
            if (currentAction == 1) {
                0
            } else {
                1
            }
        }
        val cmd = CmdGenerator.lockAction(
            1,
            cmdDevFlag,
            1,
            currentAction,
            1,
            0
        )
        // The lock animation starts before the commands are written; the dialog's cancel handler
        // ends it.
        binding.lavLock.start(2)
        // The calibrate command is written first and awaited. delayAt is recorded just before the
        // action write, so onStatusChanged ignores statuses for 400 ms from that point. The !!
        // throws if the connector is null.
        lifecycleScope.launch {
            lockConnector!!.write(
                CmdGenerator.lockCalibrate(
                    cmdDevFlag,
                    true
                )
            )
            delayAt = System.currentTimeMillis()
            lockConnector!!.write(cmd)
        }
    }
}
