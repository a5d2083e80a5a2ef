/*
 * Runs the last step of lock calibration, in which the user tests one unlock and then one lock
 * while status reports from the lock connector move a three-stage test forward. setup builds the
 * top bar and reads the intent extras and the device's "isGroup" meta, which decide the reported
 * MAC, the command flag and the tip text. It then wires the buttons. onConnectorReady turns on
 * status notifications. onStatusChanged uses each report to show the block dialog, advance
 * testStage, or show the charging overlay. testComplete turns notifications off and prepares the
 * final button. onComplete then saves the calibrated state and picks the next screen. The fields
 * testStage, userControl, lockCount and delayAt carry the test state between taps and reports.
 */
package com.valvodor.device.impl.lock.ui.calibrate

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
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
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockCalibrateTestBinding
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.impl.lock.kit.LockKitEditInfoActivity
import com.valvodor.device.impl.lock.ui.LockControlActivity
import com.valvodor.device.impl.lock.ui.LockNotifyBaseActivity
import com.valvodor.device.impl.lock.ui.dialog.CalibrateBlockDialog
import com.valvodor.device.impl.lock.ui.group.LockGroupSelectSlaveActivity
import com.valvodor.device.impl.lock.ui.settings.LockLatchSettingsActivity
import com.valvodor.device.impl.lock.ui.settings.LockSettingsActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import cn.valvodor.milebex.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceLockCalibrateTest)
class LockCalibrateTestActivity : LockNotifyBaseActivity<ActivityLockCalibrateTestBinding>() {

    /**
     * Assigned as the last step of setup; both click listeners and onStatusChanged read it to
     * block input while a lock is charging.
     */
    private lateinit var blockChargeDialog: LoadingWindow
    /**
     * For a group this holds the master and slave MACs joined by a comma; otherwise it holds the
     * master MAC alone. It is passed to CalibrateBlockDialog.
     */
    private lateinit var reportDeviceMac: String

    var addSlave = false
    var blockDialog: CalibrateBlockDialog? = null
    /**
     * Stays 0x00 for a single lock and becomes 0x03 for a group. Every command this screen builds
     * through CmdGenerator carries it.
     */
    private var cmdDevFlag: Byte = 0x00
    /**
     * Time the last test command was sent. onStatusChanged drops any report that arrives less than
     * delayTime after it.
     */
    private var delayAt: Long = 0
    /**
     * Both lockGroup and isLockGroup are read from the same "isGroup" meta in setup, so they hold
     * the same value afterwards.
     */
    var lockGroup = false
    private var isLockGroup = false
    /**
     * Counts LOCKED reports. It is reset to 0 when the block dialog opens and when the unlock
     * stage is reached. The lock stage only finishes once the count exceeds 2.
     */
    private var lockCount = 0

    private var currentStatus = 0

    /**
     * The stages take the values 1, 2 and 3, matching the testStage comment below.
     */
    private val STAGE_INIT = 1
    private val STAGE_UNLOCKED = STAGE_INIT + 1
    private val STAGE_LOCKED = STAGE_UNLOCKED + 1

    private val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * 测试阶段，1:初始状态 2:已开锁 3:已关锁
     */
    private var testStage = STAGE_INIT

    /**
     * 转动中状态，拨锁过程中，不去处理阻塞状态
     */
    private var movingStatusList = listOf(LockStatus.LOCKING.code, LockStatus.UNLOCKING.code)

    /**
     * Set when the user taps btnNext to send a test command. Status reports can advance testStage
     * only while it is true, and it is cleared when a stage advances.
     */
    private var userControl = false
    /**
     * Debounce window in milliseconds, compared against delayAt.
     */
    private val delayTime: Int = 400

    private var lockType: String = ""
    private var toBindKeypad = false // 去绑定键盘

    override fun setup() {
        super.setup()
        binding.topbar.apply {
            // The title is capped at 60% of screen width, so a 1080 px wide screen allows 648 px
            // before the text ends with an ellipsis.
            val titleView = TextView(this@LockCalibrateTestActivity).apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    R.dimen.sp_16.resIdToDimens().toFloat()
                )
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(R.string.smart_lock_calibrate)
                visibility = View.VISIBLE
                maxWidth = (getScreenWidth(this@LockCalibrateTestActivity) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(this@LockCalibrateTestActivity, R.color.cc4))
            }
            setCenterView(titleView)
            // A 40dp square back button with 8dp padding. It calls onBackPressed, so the top-bar
            // back also sends the recover command.
            val backButton = QMUIAlphaImageButton(this@LockCalibrateTestActivity).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    dp2px(
                        this@LockCalibrateTestActivity,
                        40
                    ), dp2px(this@LockCalibrateTestActivity, 40)
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener { onBackPressed() }
                setPadding(
                    dp2px(this@LockCalibrateTestActivity, 8),
                    dp2px(this@LockCalibrateTestActivity, 8),
                    dp2px(this@LockCalibrateTestActivity, 8),
                    dp2px(this@LockCalibrateTestActivity, 8)
                )
            }
            addLeftView(backButton, R.id.left_back_icon)

            // A hidden, empty right-hand text view with a no-op click handler, handed to
            // QMUITopBarWrapper together with the other two views.
            val rightTextView = QMUIAlphaTextView(this@LockCalibrateTestActivity).apply {
                setTextColor(ContextCompat.getColor(this@LockCalibrateTestActivity, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(
                        this@LockCalibrateTestActivity,
                        8
                    ), 0, QMUIDisplayHelper.dp2px(this@LockCalibrateTestActivity, 8), 0
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                }
            }
            val rightViewLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            addRightView(rightTextView, R.id.top_bar_right_text, rightViewLayoutParams)
            // If setting the white background or translucent status bar throws, the error is
            // printed and ignored; light status-bar mode is still applied afterwards.
            try {
                setBackgroundColor(ContextCompat.getColor(this@LockCalibrateTestActivity, R.color.white))
                QMUIStatusBarHelper.translucent(
                    this@LockCalibrateTestActivity,
                    ContextCompat.getColor(this@LockCalibrateTestActivity, R.color.white)
                )
            }catch (e:Exception){
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@LockCalibrateTestActivity)
            QMUITopBarWrapper(backButton, titleView, rightTextView, this)
        }

        addSlave = intent.getBooleanExtra("lockAddSlave", false)
        lockType = intent.getStringExtra("lockType") ?: ""
        // The cast throws if device is not a PhysicalDevice, so this screen needs a physical lock.
        val physicalDevice = device as PhysicalDevice
        isLockGroup = physicalDevice.getMeta("isGroup", false) as Boolean
        lockGroup = physicalDevice.getMeta("isGroup", false) as Boolean
        if (lockGroup) {
            // Builds the group MAC string from the master and the slave returned by
            // LockConnector.getSlaveDevice.
            reportDeviceMac = "${physicalDevice.deviceMac},${LockConnector.getSlaveDevice(physicalDevice)?.deviceMac}"
            binding.ivCircle.load(R.mipmap.lock_group_calibrate_test_unlock)
            binding.tvTip.setText(R.string.lock_group_release_door_to_unlock)
            cmdDevFlag = 0x03
        }else if (lockType == "NightLatchLock") {
            reportDeviceMac = physicalDevice.deviceMac
            binding.tvTip.setText(R.string.lock_latch_test_unlock)
        } else {
            reportDeviceMac = physicalDevice.deviceMac
        }

        // "Recalibrate" reuses the tvReDoCalibration click, so the same charging guard and
        // navigation apply. "Reinstall" turns notifications off, opens the guide-start route with
        // the same MAC and addSlave extras, and finishes this screen.
        val dialogClickListener = View.OnClickListener {
            when (it.id) {
                // 重新校准
                R.id.btnRecalibrate -> {
                    blockDialog?.dismiss()
                    binding.tvReDoCalibration.performClick()
                }
                // 重新安装
                R.id.btnReinstall -> {
                    lifecycleScope.launch {
                        blockDialog?.dismiss()
                        lockConnector?.setNotify(false, lockGroup)
                        ARouterUtil.navigation(
                            this@LockCalibrateTestActivity,
                            "/device/deviceLockGuideStart",
                            "deviceMac", device!!.uniqueId(),
                            "lockAddSlave", addSlave
                        )
                        finish()
                    }
                }
            }

        }

        // Created after every branch above has assigned reportDeviceMac, because the dialog needs
        // it.
        blockDialog = CalibrateBlockDialog(this, reportDeviceMac, dialogClickListener)
        // Each stage disables the button first. It stays disabled until onStatusChanged or
        // testComplete enables it again, which blocks repeated commands while the lock is moving.
        binding.btnNext.setOnClickListener {
            // 充电提示显示时不响应
            if (blockChargeDialog.isShowing()) {
                return@setOnClickListener
            }
            when (testStage) {
                // Sends test direction 0x01. A later UNLOCKED report with userControl set moves
                // the test to STAGE_UNLOCKED.
                STAGE_INIT -> {
                    binding.btnNext.isEnabled = false
                    userControl = true
                    test(0x01)
                }
                // Sends test direction 0x00. The LOCKED-report path then moves the test to
                // STAGE_LOCKED through testComplete.
                STAGE_UNLOCKED -> {
                    binding.btnNext.isEnabled = false
                    userControl = true
                    test(0x00)
                }
                // The test has passed, so this tap saves the result and leaves through onComplete.
                STAGE_LOCKED -> {
                    binding.btnNext.isEnabled = false
                    onComplete()
                }
            }
        }
        // Turns notifications off before opening the recalibration route, so this screen stops
        // reacting to reports, then finishes.
        binding.tvReDoCalibration.setOnClickListener {
            if (blockChargeDialog.isShowing()) {
                return@setOnClickListener
            }
            lifecycleScope.launchWhenCreated {
                lockConnector?.setNotify(false, lockGroup)
                ARouterUtil.navigation(
                    this@LockCalibrateTestActivity,
                    "/device/deviceLockReCalibrate",
                    "deviceMac", device!!.uniqueId(),
                    "lockAddSlave", addSlave
                )
                finish()
            }
        }
        blockChargeDialog = initLoadingWindow()
    }

    /**
     * Waits 1.5 s before enabling notifications for the master, or for both locks in a group. It
     * returns false when there is no connector.
     */
    override suspend fun onConnectorReady(): Boolean {
        delay(1500)
        return lockConnector?.setNotify(true, lockGroup) ?: false
    }

    /**
     * Back is delayed by about a second. A loading dialog shows while the recover-calibration
     * command is written, and only then does the default back run.
     */
    override fun onBackPressed() {
        dialog = TipUtil.showLoading(this, R.string.connecting_device)
        lifecycleScope.launch {
            lockConnector?.write(CmdGenerator.lockRecoverCali(cmdDevFlag))
            delay(1000)
            dialog?.dismiss()
            super.onBackPressed()
        }
    }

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
        // Drops reports that arrive too soon after a test command. For example, with test() at
        // t=1000 ms, a report at t=1300 is skipped and one at t=1450 is handled. A skipped report
        // also does not update the charging overlay.
        if (System.currentTimeMillis() - delayAt < delayTime) {
            return
        }
        // For a group, a blocked status on either the master or the slave counts as a failure.
        var isCalibrationFail = if (isLockGroup) {
            (lockStatus in listOf(LockStatus.LOCKING_BLOCKED.code, LockStatus.UNLOCKING_BLOCKED.code) ||
                    slaveLockStatus in listOf(LockStatus.LOCKING_BLOCKED.code, LockStatus.UNLOCKING_BLOCKED.code))
        } else {
            (lockStatus in listOf(LockStatus.LOCKING_BLOCKED.code, LockStatus.UNLOCKING_BLOCKED.code))
        }
        // The dialog opens only when neither the master nor the slave status is LOCKING or
        // UNLOCKING. Returning here skips the stage logic and the charging check for this report.
        if (isCalibrationFail && !movingStatusList.contains(lockStatus) && !movingStatusList.contains(
                slaveLockStatus
            )
        ) {
            lockCount = 0
            blockDialog!!.show()
            return
        }
        //校准是否成功
        if (lockStatus == LockStatus.LOCKED.code) {
            lockCount++
            if (userControl && lockCount > 2) {
                if (testStage != STAGE_LOCKED && testStage != STAGE_INIT) {
                    if (!isLockGroup || slaveLockStatus == lockStatus) {
                        userControl = false
                        testStage = STAGE_LOCKED
                        testComplete()
                    }
                }
                currentStatus = lockStatus
            }
        } else if (lockStatus == LockStatus.UNLOCKED.code && testStage == STAGE_INIT) {
            if (!isLockGroup || slaveLockStatus == lockStatus) {
                if (userControl) {
                    userControl = false
                    lockCount = 0
                    if (lockGroup) {
                        binding.tvTip.setText(R.string.smart_lock_group_close_door_to_lock)
                    } else {
                        binding.tvTip.setText(R.string.smart_lock_close_door_to_lock)
                    }
                    binding.ivCircle.load(if (lockGroup) R.mipmap.lock_group_calibrate_test_lock else R.mipmap.lock_calibrate_test_lock)
                    binding.btnNext.setText(R.string.smart_lock_test_lock)
                    testStage = STAGE_UNLOCKED
                    currentStatus = lockStatus
                    binding.btnNext.isEnabled = true
                }
            }
        }


        // The overlay shows while either lock charges. Its text is generic when both charge, or
        // names the master or slave device when only one does. It is dismissed when neither
        // charges.
        if (mCharge || sCharge) {
            // 充电
            if (!blockChargeDialog.isShowing()) {
                blockChargeDialog.updateMsg(
                    if (mCharge && sCharge) {
                        getString(R.string.lock_block_charging)
                    } else {
                        if (mCharge) {
                            String.format(
                                getString(R.string.lock_device_block_charging),
                                device?.devName
                            )
                        } else {
                            String.format(
                                getString(R.string.lock_device_block_charging),
                                LockConnector.getSlaveDevice(device as PhysicalDevice)?.devName
                            )

                        }
                    }
                )
                blockChargeDialog.show()
            }
        } else {
            blockChargeDialog.dismiss()
        }
    }

    /**
     * delayAt is stamped before the write is launched, so the debounce window starts when the
     * command is sent. The connector call is skipped if lockConnector is null.
     */
    private fun test(lockDircetion: Byte) {
        delayAt = System.currentTimeMillis()
        lifecycleScope.launch {
            lockConnector?.write(
                CmdGenerator.calibrateTestCmd(
                    cmdDevFlag,
                    lockDircetion.toInt(),
                    0
                )
            )
        }
    }

    /**
     * Turns notifications off first so no more reports change the stage, then writes the calibrate
     * command with cmdDevFlag.
     */
    private fun testComplete() {
        lifecycleScope.launch {
            lockConnector?.setNotify(false, lockGroup)
            lockConnector?.write(CmdGenerator.lockCalibrate(cmdDevFlag, false))
            if (lockGroup) {
                binding.ivCircle.load(R.mipmap.lock_group_calibrate_success)
                binding.tvTip.setText(R.string.smart_lock_group_successfully_calibrated)
            } else {
                binding.ivCircle.load(R.mipmap.lock_calibrate_success)
                binding.tvTip.setText(R.string.smart_lock_successfully_calibrated)
            }
            // In the kit flow the button becomes "test keypad" and the method returns early, so
            // toBindKeypad stays false.
            if (!LockKitEditInfoActivity.lockKitAnotherDevMac.isNullOrEmpty()) {
                binding.btnNext.setText(R.string.lock_kit_test_keypad)
                binding.tvReDoCalibration.visibility = View.GONE
                binding.btnNext.isEnabled = true
                return@launch
            }
            // The keypad list is fetched only when LockControlActivity is not in the stack and
            // bleVersion is at least 55. A non-empty list for the current family sets
            // toBindKeypad. Any exception is printed and the button falls back to "done".
            try {
                if (!ActivityUtils.isActivityExistsInStack(LockControlActivity::class.java)) {
                    if ((device as PhysicalDevice).bleVersion.toInt() >= 55) {
                        val familyId = FamilyManager.getCurFamilyId()
                        try {
                            val keypadRes = DeviceRepo.getKeypadList(familyId)
                            if (keypadRes.body.deviceList.isNotEmpty()) {
                                binding.btnNext.setText(R.string.add_device_next_step)
                                toBindKeypad = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!toBindKeypad) {
                binding.btnNext.setText(R.string.done)
            }
            binding.tvReDoCalibration.visibility = View.GONE
            binding.btnNext.isEnabled = true
        }
    }

    /**
     * Uploads the calibrated state with the simplified MAC and lockType. It also releases the
     * connector, stores the isCalibration and lockType metas and run value, posts
     * "updateDeviceBasicInfo", and caches the device before navigating.
     */
    private fun onComplete() {
        showLoading(this)
        lifecycleScope.launch {
            deviceViewModel.updateDeviceV3(
                DeviceInfo(
                    deviceMac = DeviceController.simplifyMac(device!!.uniqueId()),
                    deviceDetail = DeviceDetail(
                        deviceType = DeviceType.WoLock.code, lockType = lockType
                    ),
                    isCalibrate = true
                )
            )

            lockConnector?.destroySync()
            (device as PhysicalDevice).setMeta("isCalibration", true)
            (device as PhysicalDevice).setMeta("lockType", lockType)
            LiveDataBus.get().with("updateDeviceBasicInfo").setValue(true)
            device!!.setRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, true)
            DeviceUtil.addCacheDevice(device!!)
            hideLoading()
            // Navigation follows a fixed priority. The kit flow goes to the keypad lock test. A
            // slave being added to a non-group lock returns to the slave selection page.
            // toBindKeypad opens keypad lock choice. Otherwise the app unwinds to an existing
            // settings or control screen, or else to the main activity.
            if (!LockKitEditInfoActivity.lockKitAnotherDevMac.isNullOrEmpty()) {
                ARouterUtil.navigation(
                    this@LockCalibrateTestActivity,
                    "/device/keypad/testLock",
                    "PARAM_FLOW", 2001,
                    "PARAM_LOCK_MAC", device!!.uniqueId(),
                    "PARAM_KEYPAD_MAC", LockKitEditInfoActivity.keypadMac!!
                )
            } else if ((addSlave || ActivityUtils.isActivityExistsInStack(LockGroupSelectSlaveActivity::class.java)) && !lockGroup) {
                // 添加从锁流程，返回选择从锁页面
                ActivityUtils.finishToActivity(LockGroupSelectSlaveActivity::class.java, false, true)
            }
            else if (toBindKeypad) {
                ARouterUtil.navigation(
                    this@LockCalibrateTestActivity,
                    "/device/keypad/chooseLock",
                    "PARAM_FLOW", 2001,
                    "PARAM_LOCK_MAC", device!!.uniqueId()
                )
            } else {
                // When the latch settings page is in the stack, the app unwinds to
                // LockControlActivity, not to the latch page.
                if (ActivityUtils.isActivityExistsInStack(LockLatchSettingsActivity::class.java)) {
                    AppUtil.finishToActivity(LockControlActivity::class.qualifiedName!!, false)
                } else if (ActivityUtils.isActivityExistsInStack(LockSettingsActivity::class.java)) {
                    AppUtil.finishToActivity(LockSettingsActivity::class.qualifiedName!!, false)
                } else if (ActivityUtils.isActivityExistsInStack(LockControlActivity::class.java)) {
                    AppUtil.finishToActivity(LockControlActivity::class.qualifiedName!!, false)
                }else {
                    AppUtil.finishToActivity("com.valvodor.milebex.index.ui.MainActivity", false)
                }
            }
            // Enabled again after navigation starts; this method does not finish the activity
            // itself.
            binding.btnNext.isEnabled = true
        }
    }
}
