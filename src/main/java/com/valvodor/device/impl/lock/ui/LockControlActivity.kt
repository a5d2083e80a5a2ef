/*
 * Drives the control screen for one smart lock or a master/slave lock group. It builds the top
 * bar, signal, battery and status views from the device's cached run values and metadata, and
 * sends lock actions over whichever connector is active, BLE or MQTT. Status arrives from three
 * sources: onStatusChanged (notifications), onDeviceStatusChanged (MQTT pushes) and a one-second
 * MQTT poll. These write into the device's run values, and the show* methods render from those
 * values. Block popups depend on a retry counter (retryTimes) and on an aggregated status compared
 * with lastStatus, so each change raises at most one popup. On resume, tryReconnect falls back
 * from BLE to MQTT, and onConnectorReady queues startup alerts through a DialogQueue.
 */
package com.valvodor.device.impl.lock.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.BottomSheetBuilder
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.event.EventTracker
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IUserService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.UserDataStore
import com.valvodor.device.abs.battery
import com.valvodor.device.abs.internalSetMeta
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockControlBinding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.impl.keypad.dialog.KeypadDisableAlertDialog
import com.valvodor.device.impl.keypad.dialog.KeypadRemoveAlertDialog
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.connect.LockMqttConnector
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.impl.lock.ui.dialog.ControlBlockDialog
import com.valvodor.device.impl.lock.ui.dialog.GroupConflictDialog
import com.valvodor.device.impl.lock.ui.dialog.LockBlockedTipDialog
import com.valvodor.device.impl.lock.ui.dialog.LockFamilyShareTipDialog
import com.valvodor.device.impl.lock.util.DialogQueue
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.valvodor.device.util.LowBatteryManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.util.Locale

/**
 * Delegates IDeviceOperateDelegate to a DeviceOperateDelegate instance and implements
 * DeviceStatusChangedListener. It is registered with MqttDeviceStatusManager only between onStart
 * and onStop, and is reached through the router path RoutePath.deviceLockControl.
 */
@Route(path = RoutePath.deviceLockControl)
class LockControlActivity : LockNotifyBaseActivity<ActivityLockControlBinding>(),
    IDeviceOperateDelegate by DeviceOperateDelegate(), DeviceStatusChangedListener {
    override fun binding(): ActivityLockControlBinding {
        return ActivityLockControlBinding.inflate(layoutInflater)
    }

    override val TAG = LockControlActivity::class.java.simpleName
    /**
     * The group's second lock, found through LockConnector.getSlaveDevice. It stays null for a
     * single lock, and the group paths that write slaveDevice!! expect it to be set whenever
     * isLockGroup is true.
     */
    var slaveDevice: PhysicalDevice? = null

    /**
     * Taken from the launch intent. When true, the blocked-state check runs once: either as the
     * first DialogQueue task in showAlerts or after the first MQTT read in onConnectorReady. Each
     * path clears the flag before running the check.
     */
    private var checkLockStatus: Boolean = false
    /**
     * Mirror of the slave-online flag from the latest processed notification, or from
     * WO_LOCK_SLAVE_ONLINE in checkOnline. While a group's slave is offline, commands are built
     * with device flag 0x01 and the UI describes only the master.
     */
    var slaveOnline = false

    /**
     * Handle of the polling loop from fetchStatusByMqtt. It is cancelled before a new loop starts,
     * when showNormalStatus draws a resting state, and in onDestroy. While it is active,
     * onDeviceStatusChanged skips rendering.
     */
    private var fetchStatusJob: Job? = null

    // 电池电量是否低
    private var batteryLow = false

    // 指令标识
    private var cmdDevFlag: Byte = 0

    // 用户是否主动控制过门锁
    private var controled = false

    /**
     * Guard for toLockHelp: while a navigation to the help page is in flight, further block
     * callbacks do not start another one.
     */
    private var switchPage = false
    /**
     * Read from the device meta key isGroup in initViewAndData and again on updateDeviceBasicInfo.
     * It selects group rendering, the group command flag and the slave battery badge.
     */
    var isLockGroup = false

    // 是否为夜间锁门锁
    var isNightLatchLock = false

    // 正在执行夜间锁门锁解锁插梢
    private var latchUnLocking = false

    // 上次控制的时间
    private var delayAt = 0L
    /**
     * Counts onResume calls. tryReconnect does nothing while it is 0, so only resumes after the
     * first one trigger a reconnect.
     */
    private var resumeCount = 0
    /**
     * Set once a status has been read over MQTT in onConnectorReady, or once tryReconnect has
     * chosen the MQTT fallback. onDeviceStatusChanged ignores pushes until then.
     */
    private var inited = false
    /**
     * Guard flag: taps on the settings icon and on the group tip's next button do nothing while it
     * is true.
     */
    internal var clicked = false

    // 夜间锁门锁解锁插梢
    private var isControlLatch = false

    // 充电中
    private var blockCharging = false

    // 是否展示过云服务提示
    private var isCloudTipShowed = false

    /**
     * Clears the static LockConnector.shouldStopNotify before super.setup() runs and reads
     * checkLockStatus from the intent; onDestroy sets the static flag back to true.
     */
    override fun setup() {
        LockConnector.shouldStopNotify = false
        checkLockStatus = intent.getBooleanExtra("checkLockStatus", false)
        super.setup()
    }

    /**
     * Shows the family-share tip once per user id to members with at least MANAGER role, and
     * records the user in the LOCK_FAMILY_SHARE_TIP map in SpAccessor. In that case
     * super.initData() and initViewAndData() run inside the callback passed to show, so screen
     * setup waits for that callback. Otherwise both run at once.
     */
    override fun initData() {
        var shareRecord = SpAccessor.getTObject<HashMap<String, Boolean>>(
            "LOCK_FAMILY_SHARE_TIP", object : TypeToken<HashMap<String, Boolean>>() {}.type
        )
        // The map lookup gives null for a missing user or a missing map, and != true treats both
        // as not shown yet.
        if (shareRecord?.get(UserUtil.getUserId()) != true && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            LockFamilyShareTipDialog(this).show {
                // The first user to see the tip creates the map; later users add their id to the
                // stored map.
                if (shareRecord == null) {
                    shareRecord = HashMap()
                }
                shareRecord!![UserUtil.getUserId()] = true
                SpAccessor.put("LOCK_FAMILY_SHARE_TIP", shareRecord!!)
                super.initData()
                initViewAndData()
            }
        } else {
            super.initData()
            initViewAndData()
        }
    }

    /**
     * Derives the group and night-latch flags from device meta, works out the low-battery flag and
     * the command device flag, and builds the emergency and block dialogs. It then calls initView,
     * initClick and initLiveData in that order. Both dialogs are lateinit and are read by
     * onStatusChanged, so they must be built here first.
     */
    internal fun initViewAndData() {
        isLockGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        isNightLatchLock = (device as PhysicalDevice).getMeta("lockType", "") == "NightLatchLock"
        if (isLockGroup) {
            slaveDevice = LockConnector.getSlaveDevice(device as PhysicalDevice)
            // For a group the low-battery warning applies if either lock is low; a null slave
            // counts as not low.
            batteryLow = LowBatteryManager.isLowBattery(device!!)
                    || slaveDevice?.let { LowBatteryManager.isLowBattery(it) } == true
            // Every group command sent while the slave is online carries this flag; a single lock
            // keeps the default 0.
            cmdDevFlag = 0x03.toByte()
            binding.lockLinkTips.visibility =
                if (SpAccessor.getBool("lockGroupLinkNewFeat", true)) VISIBLE else GONE
        } else {
            batteryLow = LowBatteryManager.isLowBattery(device!!)
            checkGroupTip()
        }
        // 锁组标记与配对状态不一致时提示冲突
        if (isLockGroup != device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_PAIRED)) {
            // The conflict dialog is only offered when BLE has scanned the lock. With no slave
            // device an empty mac is passed.
            if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                GroupConflictDialog(this, device!!.uniqueId(), slaveDevice?.deviceMac ?: "", isLockGroup).show()
            }
        }
        binding.ivClose.clickWithTrigger {
            SpAccessor.put("lockGroupLinkNewFeat", false)
            binding.lockLinkTips.visibility = GONE
        }
        emergencyUnlockDialog = IosTipDialog.Builder(this).setCanCancelOutside(true)
            .setTitle(getString(R.string.smart_lock_is_door_unlocked))
            .setMessage(getString(R.string.smart_lock_if_unlock_failed))
            .setEnsureText(getString(R.string.smart_lock_toggle_action)).setCanCancelOutside(false)
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
                lifecycleScope.launch {
                    unlockEmergency()
                }
            }.setCancelCickListener { dialog ->
                dialog.dismiss()
                // Cancel leaves emergencyAction untouched and settles the animation with end(2),
                // the same call showStatus uses for UNLOCKED.
                binding.lavLock.end(2)
            }.build()

        // The first callback retries the blocked action. It restarts the debounce window through
        // delayAt and re-sends the action. If the blocked action was a latch unlock, it is re-sent
        // as a latch command and latchUnLocking is set only for action 0x01. It then increments
        // retryTimes for interceptBlock. The second callback redraws the blocked state.
        blockDialog = ControlBlockDialog(this, { action ->
            delayAt = System.currentTimeMillis()
            if (isControlLatch) {
                // 执行插梢
                latchUnLocking = action == 0x01.toByte()
                bleControl(action.toInt(), true)
            } else {
                bleControl(action.toInt())
            }
            retryTimes++
        }, {
            showBlocked()
        })
        initView()
        initClick()
        initLiveData()
    }

    /**
     * 添加锁组的气泡提示，开关打开，用户数据存在，未添加过锁组，不为夜间锁门锁，权限至少为管理员
     */
    private fun checkGroupTip() {
        val isSupported = (device as PhysicalDevice).bleVersion >= 55
        val spData = UserDataStore.getUserData()
        // lockGroupNotify != false lets both true and null through. The tip shows until the user
        // closes it, which stores false both through IUserService and in UserDataStore.
        if (isSupported && spData != null && spData.userData.lockGroupNotify != false
            && !isLockGroup && !isNightLatchLock && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
        ) {
            binding.clLockGroup.visibility = VISIBLE
            binding.ivCloseGroupTip.clickWithTrigger {
                binding.clLockGroup.visibility = GONE
                IUserService.getImpl()?.notifyMessageUpdate("lockGroupNotify", false)
                spData.userData.lockGroupNotify = false
                UserDataStore.saveUserData(spData)
            }
            binding.tvNextButton.clickWithTrigger {
                // clicked stops a second tap from launching CheckGroupTipLambda while it is
                // already set.
                if (!clicked) {
                    clicked = true
                    lifecycleScope.launch {
                        CheckGroupTipLambda(this@LockControlActivity)(this)
                    }
                }
            }
        } else {
            binding.clLockGroup.visibility = GONE
        }
    }

    /**
     * Rebuilds the top bar (title, back button, settings icon) and the signal, battery and
     * lock-animation views from cached run values. Each call adds new top bar views, so the
     * live-data observer removes the left and right views before calling it again.
     */
    private fun initView() {
        // A group shows the groupName meta instead of the device name; a null title hides the
        // title view.
        val title = if (isLockGroup) {
            (device as PhysicalDevice).getMeta<String>("groupName")
        } else {
            device?.devName
        }
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = GONE
        }
        // The title is capped at 60% of the screen width and ellipsized at the end; e.g. on a 1080
        // px wide screen the cap is 648 px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backLayoutParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backLayoutParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { finish() }
        backButton.setPadding(
            dp2px(this, 8), dp2px(this, 8),
            dp2px(this, 8), dp2px(this, 8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = GONE
        rightTextView.setPadding(
            QMUIDisplayHelper.dp2px(this, 8),
            0,
            QMUIDisplayHelper.dp2px(this, 8),
            0
        )
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightLayoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightLayoutParams)
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper swaps the empty right text view for the settings icon. A tap runs
        // lockControlInitViewRoutine in a lifecycle coroutine, guarded by clicked.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar).replaceRightText2Image(
            this, R.mipmap.icon_menu_setting
        ) {
            if (!clicked) {
                clicked = true
                lifecycleScope.launch {
                    lockControlInitViewRoutine()
                }
            }
        }

        // IoT and BLE are checked independently, so showStatus runs twice when both are set.
        if (device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
            binding.ivWifiSignal.visibility = VISIBLE
            showStatus()
        } else {
            // 网络未连接
            binding.ivWifiSignal.visibility = GONE
        }
        if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            // 蓝牙扫描到了
            val woBleRssi = device!!.getRunIntValue(RunDataType.WO_BLE_RSSI)
            // RSSI picks the icon by threshold: below -90 gives b1, -90 to -81 gives b2, and -80
            // or stronger gives b3. For example, -85 gives b2 and -60 gives b3.
            if (woBleRssi < -90) {
                // bad
                binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b1)
            } else if (woBleRssi < -80) {
                // good
                binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b2)
            } else if (woBleRssi < -65) {
                // strong
                binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
            } else if (woBleRssi < -50) {
                // strong
                binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
            } else {
                binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
            }
            binding.ivLockBattery.visibility = VISIBLE
            binding.ivLockBattery.setIsLowBattery(LowBatteryManager.isLowBattery(device!!))
            binding.ivLockBattery.setBattery(device!!.battery)

            binding.ivBatterySlave.visibility = VISIBLE
            binding.ivBatterySlave.setIsLowBattery(LowBatteryManager.isLowBattery(device!!))
            binding.ivBatterySlave.setBattery(device!!.battery)
            // For a group, the slave badge is refilled from slaveDevice, replacing the master
            // values set just above, and is hidden when the slave is missing. Single locks hide
            // the badge.
            if (isLockGroup) {
                binding.ivBatterySlave.visibility = VISIBLE
                if (slaveDevice != null) {
                    binding.ivBatterySlave.setIsLowBattery(LowBatteryManager.isLowBattery(slaveDevice!!))
                    binding.ivBatterySlave.setBattery(slaveDevice!!.battery)
                } else {
                    binding.ivBatterySlave.visibility = GONE
                }
            } else {
                binding.ivBatterySlave.visibility = GONE
            }
            showStatus()
        } else {
            // 蓝牙未扫描到
            binding.ivBleSignal.visibility = GONE
        }

        // checkOnline runs after the signal and battery views are set, so an offline device hides
        // them again.
        binding.ivLockGroup.visibility = if (isLockGroup) VISIBLE else GONE
        checkOnline()
        initRemote()
    }

    /**
     * Refreshes the remote count each time the activity comes back from the stopped state.
     */
    override fun onRestart() {
        super.onRestart()
        initRemote()
    }

    /**
     * Reuses the WoLockDevice stored in the device's WO_DEVICE_PROXY run value, or creates one and
     * stores it there, so later readers of that run value get the same proxy. With no paired
     * remotes the row shows the unpaired text; otherwise it shows the count, e.g. "2".
     */
    private fun initRemote() {
        val lockDevice = device as PhysicalDevice
        val lockProxy = lockDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        val woLockDevice = if (lockProxy is WoLockDevice) {
            lockProxy
        } else {
            WoLockDevice(lockDevice).also {
                lockDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
            }
        }
        val remoteCount = woLockDevice.getRemoteMacList().size
        binding.tvRemoteEnd.apply {
            if (remoteCount > 0) {
                text = "$remoteCount"
            } else {
                text = getString(R.string.wobutton_unpair_remote)
            }
        }
        binding.sivRemotes.onClick(action = LockControlInitRemoteAction(woLockDevice, this))
    }

    /**
     * Runs on every resume. The keypad row appears only for locks with bleVersion 55 or above. It
     * shows the paired keypad's name when the keypad mac is set and DeviceUtil knows the device,
     * and the empty-keypad text otherwise. It then refreshes that keypad's status.
     */
    private fun initKeypad() {
        val lockDevice = device as PhysicalDevice
        val lockProxy = lockDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        val woLockDevice = if (lockProxy is WoLockDevice) {
            lockProxy
        } else {
            WoLockDevice(lockDevice).also {
                lockDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
            }
        }
        if (woLockDevice.device.bleVersion >= 55) {
            binding.itemKeypad.visibility = VISIBLE
            val deviceName: String
            val keypadMac = woLockDevice.keypadMac
            if (keypadMac.isNotEmpty() && DeviceUtil.getDevice(keypadMac) != null) {
                val keypadDevice = DeviceUtil.getPhysicalDevice(keypadMac)
                val keypadProxy = keypadDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                val woKeypadDevice = if (keypadProxy is WoKeypadDevice) {
                    keypadProxy
                } else {
                    WoKeypadDevice(keypadDevice).also {
                        keypadDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                    }
                }
                deviceName = woKeypadDevice.devName
            } else {
                deviceName = getString(R.string.kpad_empty_002)
            }
            val rightTextView = binding.itemKeypad.rightTextView
            rightTextView.maxWidth = dp2px(this, 191)
            rightTextView.gravity = Gravity.END
            rightTextView.setSingleLine(true)
            rightTextView.ellipsize = TextUtils.TruncateAt.END
            rightTextView.text = deviceName
            if (keypadMac.isNotEmpty() && DeviceUtil.getDevice(keypadMac) != null) {
                val keypadDevice = DeviceUtil.getPhysicalDevice(keypadMac)
                val keypadProxy = keypadDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                val woKeypadDevice = if (keypadProxy is WoKeypadDevice) {
                    keypadProxy
                } else {
                    WoKeypadDevice(keypadDevice).also {
                        keypadDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                    }
                }
                // launchWhenCreated keeps the refresh suspended while the lifecycle is below
                // CREATED.
                lifecycleScope.launchWhenCreated {
                    woKeypadDevice.refreshStatus()
                }
            }
        } else {
            binding.itemKeypad.visibility = GONE
        }
    }

    /**
     * Reads the master and slave status from run values, using the master status for the slave
     * when there is no slave. If neither is in blockStatusList, it shows LockBlockedTipDialog,
     * whose dismiss restores the status bar mode for the current theme. Otherwise it shows
     * ControlBlockDialog. task is optional, so the same method serves the DialogQueue and the
     * direct call in onConnectorReady, and every dialog exit calls notifyComplete on it.
     */
    private fun checkLockStatus(task: DialogQueue.Task? = null) {
        val masterStatus = device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
        val slaveStatus = LockConnector.getSlaveDevice(device as PhysicalDevice)?.getRunIntValue(
            RunDataType.WO_LOCK_LOCK_STATUS
        ) ?: masterStatus
        val blocked =
            (blockStatusList.contains(masterStatus) || blockStatusList.contains(slaveStatus))
        if (!blocked) {
            LockBlockedTipDialog(device as PhysicalDevice, this).apply {
                setOnDismissListener {
                    task?.notifyComplete()
                    if (DarkModeUtils.isDarkMode()) {
                        QMUIStatusBarHelper.setStatusBarDarkMode(this@LockControlActivity)
                    } else {
                        QMUIStatusBarHelper.setStatusBarLightMode(this@LockControlActivity)
                    }
                }
            }.show()
        } else {
            // A LOCKING_BLOCKED code on either lock makes the retry send action 0; otherwise it
            // sends 1. The retry also sets controled, which onStatusChanged requires before
            // raising later block popups.
            val isLocking =
                masterStatus == LockStatus.LOCKING_BLOCKED.code || slaveStatus == LockStatus.LOCKING_BLOCKED.code
            ControlBlockDialog(this, {
                controled = true
                delayAt = System.currentTimeMillis()
                bleControl(if (isLocking) 0 else 1)
                retryTimes++
                task?.notifyComplete()
            }, {
                task?.notifyComplete()
            }).show(isLocking)
        }
    }

    /**
     * Builds a new DialogQueue and posts tasks in a fixed order: the one-time lock status check,
     * the keypad disable alarm, the keypad remove alarm, the keypad low-battery alarm, then the
     * firmware check. The queue starts in a binding.root.post after all tasks are posted. Without
     * a known keypad, the firmware check runs directly instead of through the queue.
     */
    private fun showAlerts() {
        dialogQueue = DialogQueue()
        if (checkLockStatus) {
            checkLockStatus = false
            dialogQueue!!.postTask(object : DialogQueue.Task() {
                override fun run() {
                    checkLockStatus(this)
                }
            })
        }
        // A fresh WoLockDevice is built here rather than the stored proxy; only keypadMac is read
        // from it.
        val woLockDevice = WoLockDevice(device as PhysicalDevice)
        val keypadMac = woLockDevice.keypadMac
        if (keypadMac.isNotEmpty() && DeviceUtil.getDevice(keypadMac) != null) {
            val keypadDevice = DeviceUtil.getPhysicalDevice(keypadMac)
            val keypadProxy = keypadDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            val woKeypadDevice = if (keypadProxy is WoKeypadDevice) {
                keypadProxy
            } else {
                WoKeypadDevice(keypadDevice).also {
                    keypadDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                }
            }
            if (woKeypadDevice.isDisableAlarm) {
                dialogQueue!!.postTask(object : DialogQueue.Task() {
                    override fun run() {
                        val disableDialog = KeypadDisableAlertDialog(this@LockControlActivity)
                        // When several disable flags are set, the password text wins, then NFC,
                        // then fingerprint. With none of the three set, it falls back to the
                        // password text.
                        val msg = when {
                            woKeypadDevice.isPwdDisableAlarm -> {
                                R.string.kpad_lock_detail_004
                            }

                            woKeypadDevice.isNFCDisableAlarm -> {
                                R.string.kpad_lock_detail_005
                            }

                            woKeypadDevice.isFingerDisableAlarm -> {
                                R.string.kpad_lock_detail_003
                            }

                            else -> {
                                R.string.kpad_lock_detail_004
                            }
                        }
                        disableDialog.setOnDismissListener {
                            notifyComplete()
                        }
                        disableDialog.show(getString(msg)) {
                            toKeypadPage(keypadMac)
                        }
                    }
                })
            }
            if (woKeypadDevice.isRemoveAlarm) {
                dialogQueue!!.postTask(object : DialogQueue.Task() {
                    override fun run() {
                        val removeDialog = KeypadRemoveAlertDialog(this@LockControlActivity)
                        removeDialog.toKeypadPage { this@LockControlActivity.toKeypadPage(keypadMac) }
                        removeDialog.toKeypadPage { this@LockControlActivity.toKeypadPage(keypadMac) }
                        removeDialog.setOnDismissListener {
                            notifyComplete()
                        }
                        // Keypads with a fingerprint reader get the touch variant of the message.
                        val removeMsgResId = if (woKeypadDevice.hasFingerprint()) {
                            R.string.kpad_touch_lock_detail_007
                        } else {
                            R.string.kpad_lock_detail_007
                        }
                        removeDialog.show(getString(removeMsgResId))
                    }
                })
            }
            if (woKeypadDevice.isLowBattery) {
                dialogQueue!!.postTask(object : DialogQueue.Task() {
                    override fun run() {
                        val alertDialog = WoAlertDialog(this@LockControlActivity)
                        alertDialog.setupTitle(
                            if (woKeypadDevice.hasFingerprint()) {
                                R.string.kpad_touch_lock_detail_001
                            } else {
                                R.string.kpad_lock_detail_001
                            }
                        )
                        alertDialog.setPositiveButton(R.string.nfc_got_it)
                        alertDialog.setOnDismissListener {
                            notifyComplete()
                        }
                        alertDialog.show()
                    }
                })
            }

            // For a group the firmware check runs only while the slave is online; a single lock
            // checks whenever this point is reached.
            if ((!isLockGroup) || slaveOnline) {
                dialogQueue!!.postTask(object : DialogQueue.Task() {
                    override fun run() {
                        checkUpgrade("/device/deviceLockFirmware", true)
                    }
                })
            }
        } else {
            if ((!isLockGroup) || slaveOnline) {
                checkUpgrade("/device/deviceLockFirmware", true)
            }
        }
        binding.root.post {
            dialogQueue?.start()
        }
    }

    /**
     * Ends early through onCheckUpgradeFinish in two cases: checkBleConnect is set and BLE has not
     * scanned the lock, or FirmwareUpgradeMessageUtil finds nothing to show. The devices checked
     * are the lock plus, with checkGroupDevice, the devices DeviceRepo links to it. Otherwise it
     * builds an upgrade dialog: confirming turns off notifications and opens path, and cancel or
     * dismiss leads to onCheckUpgradeFinish.
     */
    override fun checkUpgrade(
        path: String, checkBleConnect: Boolean, showBattery: Boolean, checkGroupDevice: Boolean
    ) {
        if (device == null) return
        if (checkBleConnect && !device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            onCheckUpgradeFinish()
            return
        }
        val devices = arrayListOf<IDevice>(device!!)
        if (checkGroupDevice) {
            val macs = DeviceRepo.getDeviceLinks(device!!)
            devices.addAll(DeviceRepo.loadDeviceByMacs(macs))
        }
        if (!FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(*devices.toTypedArray())) {
            onCheckUpgradeFinish()
            return
        }
        val upgradeDialog = FirmwareUpgradeMessageUtil.createUpgradeDialog(
            this, device!!
        ) {
            lifecycleScope.launch {
                lockConnector?.setNotify(false, isLockGroup)
                toOperatePage(path)
            }
        }
        upgradeDialog.setOnCancelListener {
            onCheckUpgradeFinish()
        }
        upgradeDialog.setOnDismissListener {
            onCheckUpgradeFinish()
        }
    }

    /**
     * isCloudTipShowed limits the cloud alert check to once per activity instance, even though
     * cancel, dismiss and both early exits all call here.
     */
    override fun onCheckUpgradeFinish() {
        super.onCheckUpgradeFinish()
        if (isCloudTipShowed) return
        isCloudTipShowed = true
        DeviceUtil.showCloudAlertIfNeed(this, device as PhysicalDevice)
    }

    /**
     * Opens the keypad detail page for the given keypad mac through ARouter.
     */
    internal fun toKeypadPage(keypadMac: String) {
        ARouter.getInstance()
            .build("/device/keypad/detail")
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .navigation()
    }

    /**
     * Wires the control log, keypad row, calibration banner, lock button and emergency entry.
     */
    private fun initClick() {
        // 控制记录
        binding.sivLog.onClick {
            lifecycleScope.launch {
                LockLogClickLambda(this@LockControlActivity)(this)
            }
        }

        // 关联键盘
        binding.itemKeypad.onClick {
            // The keypad is resolved by mac at tap time. A missing keypad opens the empty keypad
            // page with the lock's id instead.
            val woLockDevice = WoLockDevice(device as PhysicalDevice)
            val keypadDevice = DeviceUtil.getDevice(woLockDevice.keypadMac)
            if (keypadDevice != null) {
                ARouter.getInstance()
                    .build("/device/keypad/detail")
                    .withString("PARAM_KEYPAD_MAC", keypadDevice.uniqueId())
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/device/keypad/detailEmpty")
                    .withString("PARAM_LOCK_MAC", device!!.uniqueId())
                    .navigation()
            }
        }

        // The banner leads to recalibration only when BLE has scanned the lock and it is not
        // calibrated; for a group, both locks must be calibrated. When the banner shows low
        // battery on a calibrated lock, the tap does nothing.
        binding.rlNotCalibrated.setOnClickListener {
            val isCalibrated = if (isLockGroup) {
                (device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
                        && slaveDevice!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION))
            } else {
                device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
            }
            if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED) && !isCalibrated) {
                lifecycleScope.launch {
                    ReCalibrateClickLambda(this@LockControlActivity)(this)
                }
            }
        }
        binding.lavLock.clickWithTrigger {
            if (lockConnector != null) {
                // Over MQTT only (no BLE scan, IoT connected), members below MANAGER get a
                // no-permission toast. With a BLE scan, no role check is made here.
                if (!device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)
                    && device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
                    && !FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
                ) {
                    this@LockControlActivity.showToast(R.string.role_no_permission_operate)
                    return@clickWithTrigger
                }
                if (blockCharging) {
                    // 充电时不能操作实体门锁
                    val builder = SBAlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.bot_attention)
                        .setContent(getString(R.string.lock_block_charge_dialog_content))
                    val button = Button().apply {
                        text = getString(R.string.ok_i_know)
                        setTextColor(
                            ContextCompat.getColor(
                                this@LockControlActivity, R.color.sb_blue
                            )
                        )
                        textStyle = Typeface.BOLD
                    }
                    builder.addButton(button).setStyle(SBAlertDialog.Style.MULTI_BUTTONS).show()
                    return@clickWithTrigger
                }
                // controled records that the user acted, which onStatusChanged requires before it
                // raises block or emergency popups. Night-latch locks go through the bottom sheet.
                // Other locks get action 1 when LOCKED and 0 otherwise; e.g. an UNLOCKED lock is
                // sent 0.
                controled = true
                lifecycleScope.launch {
                    val lockStatus = device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
                    if (isNightLatchLock) {
                        showLatchLockDialog(lockStatus)
                    } else {
                        bleControl(if (lockStatus == LockStatus.LOCKED.code) 1 else 0)
                    }
                }
            }
        }

        binding.sivUnlockEmergency.clickWithTrigger {
            toEmergency(false)
        }
    }

    /**
     * Shows a loading dialog, turns off notifications on the connector, then opens the emergency
     * page. showToast is true only when interceptBlock sends the user here after too many retries.
     */
    private fun toEmergency(showToast: Boolean) {
        dialog = TipUtil.showLoading(this, R.string.connecting_device)
        lifecycleScope.launch {
            lockConnector?.setNotify(false, isLockGroup)
            dialog?.dismiss()
            if (showToast) {
                TipUtil.toast(R.string.lock_blocked_toast)
            }
            toOperatePage("/device/deviceLockEmergency")
        }
    }

    internal fun showLatchLockDialog(lockStatus: Int) {
        // 主锁已锁或解锁阻塞时显示 1.全开 2.开插梢
        // 其他情况显示 1.全开 2.上锁
        val items = if (listOf(
                LockStatus.LOCKED.code, LockStatus.UNLOCKING_BLOCKED.code
            ).contains(lockStatus)
        ) listOf(
            getString(R.string.lock_action_unlock_fully), getString(R.string.lock_action_unlock_latch)
        ) else listOf(
            getString(R.string.lock_action_unlock_fully), getString(R.string.smart_lock_nfc_lock)
        )
        // which == 0 always sends action 1. which == 1 sends a latch action (1 with unlockLatch)
        // when the lock is LOCKED or UNLOCKING_BLOCKED; it also sets isControlLatch, and sets
        // latchUnLocking so the unlocking text names the latch. In any other state it sends 0.
        BottomSheetBuilder<String>(this).itemTextColor(R.color.link_text_color).data(items)
            .itemClickListener { _, which ->
                if (which == 0) {
                    bleControl(1)
                } else {
                    if (listOf(
                            LockStatus.LOCKED.code, LockStatus.UNLOCKING_BLOCKED.code
                        ).contains(lockStatus) && which == 1
                    ) {
                        isControlLatch = true
                        latchUnLocking = true
                        EventTracker.getInstance().build("lock_retract_latch_click").track()
                        bleControl(1, true)
                    } else {
                        bleControl(0)
                    }
                }
            }.showCancel(true).build().show()
    }

    /**
     * Starts, or restarts, a coroutine that writes CmdGenerator.lockInfo over MQTT and passes each
     * successful reply to parseData. A failed write is skipped and tried again a second later. The
     * loop ends only when fetchStatusJob is cancelled or the lifecycle scope ends.
     */
    private fun fetchStatusByMqtt() {
        fetchStatusJob?.cancel()
        fetchStatusJob = lifecycleScope.launch {
            // 每间隔 1 秒通过 MQTT 请求一次实时状态
            while (true) {
                // The MQTT connector is looked up on every pass instead of reading lockConnector,
                // so polling stays on MQTT even if lockConnector changes.
                val connector = LockMqttConnector.getInstance(device as PhysicalDevice)
                val cmd = CmdGenerator.lockInfo(isLockGroup)
                val cmdResult = connector.write(cmd)
                if (cmdResult.isSuccess()) {
                    parseData(cmdResult.reply, false)
                }
                delay(1000)
                yield()
            }
        }
    }

    /**
     * Either IoT or BLE counts as online. Online, a group with its slave offline shows the
     * slave-offline text in highlight colour; otherwise normal colours apply and the lock button
     * is enabled. In both online cases low battery takes over the banner. Offline, the status
     * reads offline, the lock button is disabled, all signal and battery icons are hidden, and the
     * offline image is drawn.
     */
    private fun checkOnline() {
        if (device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) || device!!.getRunBoolValue(
                RunDataType.WO_BLE_SCANNED
            )
        ) {
            slaveOnline = device!!.getRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE)
            binding.tvSlaveOffline.visibility = GONE
            if (isLockGroup && !slaveOnline) {
                binding.tvStatus.setTextColor(resources.getColor(R.color.c1))
                binding.tvEmergency.setTextColor(resources.getColor(R.color.cc4))
                binding.tvEmergency.visibility = VISIBLE
                binding.tvStatus.setText(R.string.device_common_slave_offline)
                binding.tvSlaveOffline.visibility = VISIBLE
            } else {
                binding.tvStatus.setTextColor(resources.getColor(R.color.cc4))
                binding.tvEmergency.setTextColor(resources.getColor(R.color.c1))
                binding.lavLock.isEnabled = true
            }
            if (batteryLow) {
                showLowBattery()
            }
        } else {
            // 设备离线状态
            binding.tvStatus.setTextColor(resources.getColor(R.color.cc1))
            binding.tvEmergency.visibility = VISIBLE
            binding.tvStatus.setText(R.string.text_off_line)
            binding.tvEmergency.setTextColor(resources.getColor(R.color.cc1))
            binding.tvEmergency.text = ""
            binding.lavLock.isEnabled = false

            binding.ivWifiSignal.visibility = GONE
            binding.ivLockBattery.visibility = GONE
            binding.ivBatterySlave.visibility = GONE
            binding.ivBleSignal.visibility = GONE
            binding.lavLock.drawCircle(0, 360, false)
            binding.lavLock.setImageRes(R.mipmap.lock_ic_offline)

            binding.tvSlaveOffline.visibility = GONE
        }
    }

    private fun initLiveData() {
        // Reacts only to true values on the updateDeviceBasicInfo bus key. The observer is bound
        // to this activity's lifecycle.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this) {
            if (it) {
                // The device is reloaded from the repo by id, and the current instance is kept if
                // the load returns null. The side views are removed first so initView does not add
                // a second back button or right view under the same id.
                device = DeviceRepo.loadOnePhysicalDevice(device?.uniqueId() ?: "") ?: device
                if (device != null) {
                    isLockGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
                    if (isLockGroup) {
                        slaveDevice = LockConnector.getSlaveDevice(device as PhysicalDevice)
                        cmdDevFlag = 0x03.toByte()
                    }
                    binding.topbar.removeAllLeftViews()
                    binding.topbar.removeAllRightViews()
                    initView()
                }
                // checkGroupTip runs even when the reload left device unchanged, so the tip
                // follows the refreshed group flag.
                checkGroupTip()
            }
        }
    }

    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        // 仅在未扫描到蓝牙时处理 MQTT 推送的状态
        if (!device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED) && inited) {
            // Only entries for this device or its slave (compared by mac) are processed. The
            // status shown comes from this activity's device run values, not from the entry: a
            // push for the slave still renders WO_LOCK_LOCK_STATUS and WO_LOCK_SLAVE_LOCK_STATUS
            // of the master device.
            for (changedDevice in deviceList) {
                if (changedDevice != device && !DeviceController.macEquals(
                        changedDevice.uniqueId(), slaveDevice?.deviceMac ?: ""
                    )
                ) {
                    continue
                }
                val masterStatus =
                    device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
                val slaveStatus = device!!.getRunIntValue(
                    RunDataType.WO_LOCK_SLAVE_LOCK_STATUS
                )
                Log.e("设备状态变化", "主锁状态:$masterStatus   从锁状态:$slaveStatus")
                dialog?.dismiss()
                // While the poll job is active, a push only dismisses the loading dialog and skips
                // rendering.
                if (fetchStatusJob != null && fetchStatusJob!!.isActive) {
                    continue
                }
                val isCalibrated = if (isLockGroup) {
                    (device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
                            && slaveDevice!!.getRunBoolValue(
                        RunDataType.WO_LOCK_IS_CALIBRATION
                    ))
                } else {
                    device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
                }
                // Uncalibrated locks are not redrawn here, and both charge flags are passed as
                // false.
                if (isCalibrated) {
                    showNormalStatus(masterStatus, slaveStatus, false, false)
                }
            }
        }
    }

    /**
     * Registers for MQTT status pushes; onStop removes the listener, so pushes are handled only
     * while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        MqttDeviceStatusManager.addListener(this)
    }

    /**
     * Redraws only the lock animation from cached run values. For a group the order is: not
     * calibrated, master moving, slave moving, either lock LOCKED gives end(1), both UNLOCKED
     * gives end(2). Any other pair leaves the animation as it is. A null slaveDevice makes !!
     * throw, and the catch leaves the view unchanged.
     */
    private fun showStatus() {
        try {
            if (isLockGroup) {
                val isCalibrated =
                    (device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
                            && slaveDevice!!.getRunBoolValue(
                        RunDataType.WO_LOCK_IS_CALIBRATION
                    ))
                val masterStatus = device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
                val slaveStatus =
                    slaveDevice!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
                if (!isCalibrated) {
                    binding.lavLock.apply {
                        setNoBleAndNoCalibrated()
                    }
                } else if (masterStatus == LockStatus.LOCKING.code) {
                    binding.lavLock.start(1, true)
                } else if (masterStatus == LockStatus.UNLOCKING.code) {
                    binding.lavLock.start(2, true)
                } else if (slaveStatus == LockStatus.LOCKING.code) {
                    binding.lavLock.start(1, true)
                } else if (slaveStatus == LockStatus.UNLOCKING.code) {
                    binding.lavLock.start(2, true)
                } else if (masterStatus == LockStatus.LOCKED.code || slaveStatus == LockStatus.LOCKED.code) {
                    binding.lavLock.end(1)
                } else if (masterStatus == LockStatus.UNLOCKED.code && slaveStatus == LockStatus.UNLOCKED.code) {
                    binding.lavLock.end(2)
                }
            } else {
                val status = device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
                if (status == LockStatus.LOCKED.code) {
                    binding.lavLock.end(1)
                } else if (status == LockStatus.UNLOCKED.code) {
                    binding.lavLock.end(2)
                } else if (status == LockStatus.LOCKING.code) {
                    binding.lavLock.start(1, true)
                } else if (status == LockStatus.UNLOCKING.code) {
                    binding.lavLock.start(2, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stamps delayAt so onStatusChanged drops reports for the next second. It starts the animation
     * (2 for actions 1 and 2, 1 otherwise) and writes a lockAction command. If a BLE write fails
     * while IoT is connected, it marks BLE unscanned, tears down the BLE connector, switches to
     * MQTT and sends the same action again; the MQTT connector does not match this branch on the
     * retry. Any other failure redraws from cached status. A successful MQTT write starts polling.
     */
    internal fun bleControl(action: Int, unlockLatch: Boolean = false) {
        isControlLatch = unlockLatch
        delayAt = System.currentTimeMillis()
        binding.lavLock.start(if (action in listOf(1, 2)) 2 else 1)
        lifecycleScope.launch bleLaunch@{
            // Sends device flag 0x01 when a group's slave is offline; otherwise cmdDevFlag (0x03
            // for groups, 0 for single locks).
            val devFlag = if (isLockGroup && !slaveOnline) {
                0x01.toByte()
            } else {
                cmdDevFlag
            }
            val cmd = CmdGenerator.lockAction(
                1, devFlag, 1, action, 0, 0, unlockLatch
            )
            val cmdResult = lockConnector!!.write(cmd)
            if (!cmdResult.isSuccess()) {
                if (lockConnector is LockBleConnector && device!!.getRunBoolValue(
                        RunDataType.WO_IOT_CONNECTED
                    )
                ) {
                    // 蓝牙连通失败，但是mqtt是连通的
                    device!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
                    lockConnector?.destroySync()
                    lockConnector = LockMqttConnector.getInstance(device as PhysicalDevice)
                    bleControl(action, unlockLatch)
                    return@bleLaunch
                }
                showStatus()
                return@bleLaunch
            }
            if (lockConnector is LockMqttConnector) {
                fetchStatusByMqtt()
            }
        }
    }

    /**
     * Built in initViewAndData. onStatusChanged shows it for a block on an uncalibrated lock with
     * no lock moving, and tryReconnect dismisses it when BLE fails with no IoT.
     */
    private lateinit var emergencyUnlockDialog: IosTipDialog

    /**
     * Recreated by every showAlerts call and stopped in onDestroy.
     */
    private var dialogQueue: DialogQueue? = null

    /**
     * emergencyAction alternates between these two values on each unlockEmergency call.
     */
    private val EMERGENCY_UNLOCK = 1
    private val EMERGENCY_LOCK = 2
    private var emergencyAction = EMERGENCY_UNLOCK

    /**
     * Picks the device flag the same way bleControl does. It builds lockAction with action 0 on
     * the first call and 1 on the next, flipping emergencyAction before the write; e.g. three
     * confirms send 0, 1, 0. The fifth argument is 1 here, where bleControl passes 0. The write
     * runs in a lifecycle coroutine and has no MQTT fallback.
     */
    internal fun unlockEmergency() {
        val devFlag = if (isLockGroup && !slaveOnline) {
            0x01.toByte()
        } else {
            cmdDevFlag
        }
        val cmd: ByteArray = if (emergencyAction == EMERGENCY_UNLOCK) {
            emergencyAction = EMERGENCY_LOCK
            CmdGenerator.lockAction(1, devFlag, 1, 0, 1, 0)
        } else {
            emergencyAction = EMERGENCY_UNLOCK
            CmdGenerator.lockAction(1, devFlag, 1, 1, 1, 0)
        }
        binding.lavLock.start(2)
        lifecycleScope.launch {
            lockConnector!!.write(cmd)
        }
    }

    // 阻塞的状态集合
    private val blockStatusList = listOf(
        LockStatus.LOCKING_BLOCKED.code, LockStatus.UNLOCKING_BLOCKED.code
    )

    /**
     * Aggregated master/slave status from the previous processed report. -1 means none yet, so the
     * first blocked report always counts as a change. tryReconnect resets it before each notify
     * attempt.
     */
    private var lastStatus = -1
    /**
     * Debounce window in milliseconds after a command, measured from delayAt.
     */
    private val delayTime = 1000

    /**
     * Handles each status report. After the base class runs, it records charging and drops reports
     * that arrive within delayTime of the last command. It then stores the new values in the
     * master and slave run values and recomputes the battery, calibration and block flags. Finally
     * it renders one of blocked, normal or not-calibrated, and may raise a block popup.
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
        // Charging is recorded before the debounce check, so the lock button's charging guard sees
        // it even for dropped reports.
        blockCharging = mCharge || sCharge
        // For example, with a command at t=0 ms a report at 400 ms is dropped and one at 1200 ms
        // is processed. Dropped reports do not update lastStatus.
        if (System.currentTimeMillis() - delayAt < delayTime) {
            return
        }
        // latchUnLocking holds only while the lock reports UNLOCKING, so the latch wording shows
        // for just that movement.
        if (lockStatus != LockStatus.UNLOCKING.code) {
            latchUnLocking = false
        }
        binding.ivLatchInfo.visibility = GONE
        // lockType 0 leaves the stored type as it is. 2 marks a night-latch lock, any other
        // non-zero value clears that, and the lockType meta is updated to match.
        if (lockType != 0) {
            isNightLatchLock = lockType == 2
            device?.internalSetMeta(
                "lockType", if (isNightLatchLock) "NightLatchLock" else ""
            )
        }
        // Values go into run values first, because showBlocked, showStatus, getGroupStatusDesc and
        // checkLockStatus read status from there rather than from these parameters.
        this.slaveOnline = slaveOnline
        device!!.setRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE, slaveOnline)
        // 预处理几个数据
        device!!.setRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, calibrated)
        device!!.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, lockStatus)
        device!!.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, masterBattery)
        slaveDevice?.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, slaveLockStatus)
        slaveDevice?.setRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, slaveCalibrated)
        slaveDevice?.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, slaveBattery)

        // 判断电量(存在从锁在线并且低电量的情况)
        batteryLow = if (isLockGroup && slaveOnline) {
            LowBatteryManager.isLowBattery(
                device!!.devType, masterBattery
            ) || LowBatteryManager.isLowBattery(slaveDevice!!.devType, slaveBattery)
        } else {
            LowBatteryManager.isLowBattery(device!!.devType, masterBattery)
        }
        Logger.d("门锁数据", "是否电池电量低:$batteryLow")
        // Calibration needs both locks only while the slave is online; with the slave offline,
        // only the master counts.
        val calibrate = if (isLockGroup && slaveOnline) {
            calibrated && slaveCalibrated
        } else {
            calibrated
        }

        binding.ivLockBattery.setBattery(masterBattery)
        binding.ivBatterySlave.setBattery(slaveBattery)
        // The banner is hidden when battery is fine and the lock is calibrated, and low battery
        // always takes it. An uncalibrated lock with good battery is left to showNotCalibrated.
        if (!batteryLow && calibrate) {
            binding.rlNotCalibrated.visibility = GONE
        } else if (batteryLow) {
            showLowBattery()
        }
        // For a group with its slave online, a block counts only when neither lock is moving; e.g.
        // master LOCKING_BLOCKED with slave LOCKING is not blocked. Otherwise only the master's
        // status is checked.
        val blocked = if (isLockGroup && slaveOnline) {
            (blockStatusList.contains(lockStatus) || blockStatusList.contains(slaveLockStatus))
                    && !movingStatusList.contains(lockStatus) && !movingStatusList.contains(slaveLockStatus)
        } else {
            blockStatusList.contains(lockStatus)
        }
        binding.ivBatterySlave.visibility = if (isLockGroup && slaveOnline) VISIBLE else GONE
        // The offline-slave branch uses the master's own calibration, while the other branch uses
        // the combined value. Both then choose blocked, normal or not-calibrated the same way.
        if (isLockGroup && !slaveOnline) {
            // 此时判断未校准情况
            if (calibrated) {
                if (blocked) {
                    showBlocked()
                } else {
                    // 在线，没阻塞
                    showNormalStatus(lockStatus, slaveLockStatus, mCharge, sCharge)
                }
            } else {
                // 未校准
                showNotCalibrated(lockStatus, slaveLockStatus, mCharge, sCharge)
            }
        } else {
            if (calibrate) {
                if (blocked) {
                    showBlocked()
                } else {
                    // 在线，没阻塞
                    showNormalStatus(lockStatus, slaveLockStatus, mCharge, sCharge)
                }
            } else {
                // 未校准
                showNotCalibrated(lockStatus, slaveLockStatus, mCharge, sCharge)
            }
        }
        // 出现阻塞，并且状态发生变化时才弹窗，避免重复回调
        if (blocked && aggStatus(lockStatus, slaveLockStatus) != lastStatus) {
            // Uncalibrated with no lock moving: offer the emergency dialog. Otherwise it takes the
            // slave's status when that is the blocked one and lets interceptBlock choose between
            // navigating away and showing blockDialog. Both popups also need controled, which is
            // set by the user's own commands and cleared in onStop.
            if (!calibrate && !movingStatusList.contains(lockStatus)
                && (!isLockGroup || !movingStatusList.contains(slaveLockStatus))
            ) {
                if (!emergencyUnlockDialog.isShowing && controled) {
                    emergencyUnlockDialog.show()
                }
            } else {
                var status = device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
                if (isLockGroup) {
                    val slaveLock =
                        slaveDevice!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
                    if (slaveLock in blockStatusList) {
                        // 取副锁的状态
                        status = slaveLock
                    }
                }
                if (!interceptBlock(status == LockStatus.LOCKING_BLOCKED.code)) {
                    if (!blockDialog.isShowing && controled) {
                        blockDialog.show(status == LockStatus.LOCKING_BLOCKED.code)
                    }
                }
            }
        }
        // Updated on every processed report, blocked or not, so coming back to the same blocked
        // pair after another state raises the popup again.
        lastStatus = aggStatus(lockStatus, slaveLockStatus)
    }

    // 移动中的状态集合
    val movingStatusList = listOf(LockStatus.LOCKING.code, LockStatus.UNLOCKING.code)

    /**
     * Allows MAX_RETRY_TIMES retries for a blocked unlock and one more for a blocked lock. For
     * example, a blocked unlock with retryTimes 1 resets the count to 0 and opens the emergency
     * page with a toast. A blocked lock with retryTimes 1 returns false, so blockDialog can offer
     * another retry; at 2 it opens the lock help page.
     */
    private fun interceptBlock(isLocking: Boolean): Boolean {
        Logger.d(
            "拦截堵转事件", "重试次数:$retryTimes   最大重试次数:${MAX_RETRY_TIMES + if (isLocking) 1 else 0}"
        )
        if (retryTimes >= MAX_RETRY_TIMES + if (isLocking) 1 else 0) {
            retryTimes = 0
            if (isLocking) {
                toLockHelp()
            } else {
                toEmergency(true)
            }
            return true
        }
        return false
    }

    /**
     * Incremented by each retry from a block dialog and reset to 0 when interceptBlock navigates
     * away.
     */
    internal var retryTimes = 0
    private val MAX_RETRY_TIMES = 1

    /**
     * Shows a loading dialog, turns off notifications, toasts and opens the lock help page.
     * switchPage keeps a second call from starting another navigation until this one returns.
     */
    private fun toLockHelp() {
        if (!switchPage) {
            switchPage = true
            dialog = TipUtil.showLoading(this, R.string.connecting_device)
            lifecycleScope.launch {
                lockConnector?.setNotify(false, isLockGroup)
                dialog?.dismiss()
                TipUtil.toast(R.string.lock_blocked_toast)
                toOperatePage("/device/lockBlockedTips")
                switchPage = false
            }
        }
    }

    /**
     * Draws the uncalibrated image only when the pair differs from lastStatus and neither lock is
     * moving; e.g. a master reporting LOCKING leaves the animation alone. For groups the secondary
     * line shows the group description. With the slave offline, the secondary line is then
     * replaced by the master-only text. Otherwise the status shows the charging or not-calibrated
     * text, and the banner depends on role and BLE.
     */
    private fun showNotCalibrated(
        lockStatus: Int, slaveLockStatus: Int, mCharge: Boolean, sCharge: Boolean
    ) {
        if (aggStatus(lockStatus, slaveLockStatus) != lastStatus && !((listOf(
                LockStatus.LOCKING.code, LockStatus.UNLOCKING.code
            ).contains(lockStatus)) || (listOf(
                LockStatus.LOCKING.code, LockStatus.UNLOCKING.code
            ).contains(slaveLockStatus)))
        ) {
            binding.lavLock.drawCircle(0, 360, false)
            binding.lavLock.setImageRes(R.mipmap.lock_logo_uncalibrate)
        }
        if (isLockGroup) {
            binding.tvSlaveOffline.visibility = VISIBLE
            binding.tvSlaveOffline.text = getGroupStatusDesc()
        } else {
            binding.tvSlaveOffline.visibility = GONE
        }
        if (isLockGroup && !slaveOnline) {
            binding.tvStatus.setTextColor(resources.getColor(R.color.c1))
            binding.tvStatus.setText(R.string.device_common_slave_offline)
            binding.tvEmergency.visibility = VISIBLE
            binding.tvEmergency.setTextColor(resources.getColor(R.color.cc4))
            binding.tvEmergency.text = if (mCharge || sCharge) {
                R.string.lock_block_charging.resIdToString()
            } else if (LocaleUtil.getLocale().language == Locale.ENGLISH.language) {
                // 英文需要空格分隔
                device!!.devName + " " + getString(R.string.smart_lock_not_calibrated)
            } else {
                device!!.devName + getString(R.string.smart_lock_not_calibrated)
            }
            binding.tvSlaveOffline.visibility = VISIBLE
            binding.tvSlaveOffline.setText(R.string.common_device_only_master_avaliable)
            binding.rlNotCalibrated.visibility = GONE
        } else {
            binding.tvStatus.setTextColor(resources.getColor(R.color.cc4))
            binding.tvStatus.setText(if (mCharge || sCharge) R.string.lock_block_charging else R.string.smart_lock_not_calibrated)
            binding.tipDisconnectHub.visibility = GONE
            if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                // 蓝牙状态
                binding.tvEmergency.visibility = VISIBLE
                binding.tvEmergency.setText(R.string.smart_lock_unlock_emergency)
                // Only MANAGER or above see the calibration banner. With BLE it shows an arrow and
                // the BLE calibration text; without BLE it shows the no-BLE text and no arrow.
                if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                    binding.ivMoreArrow.visibility = VISIBLE
                    binding.rlNotCalibrated.visibility = VISIBLE
                    binding.tvNotCalibrated.setText(R.string.smart_lock_calibration_error)
                } else {
                    binding.rlNotCalibrated.visibility = GONE
                    binding.ivMoreArrow.visibility = GONE
                }
            } else {
                binding.tvEmergency.visibility = GONE
                if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                    binding.ivMoreArrow.visibility = GONE
                    binding.rlNotCalibrated.visibility = VISIBLE
                    binding.tvNotCalibrated.setText(R.string.smart_lock_calibration_error_no_ble)
                } else {
                    binding.rlNotCalibrated.visibility = GONE
                    binding.ivMoreArrow.visibility = GONE
                }
            }
        }
    }

    /**
     * Returns the master-only text for an offline slave, and the all-not-calibrated text when
     * neither lock is calibrated. Otherwise it joins the master's name and state with the slave's
     * name and state, separated by a comma, adding spaces in English.
     */
    private fun getGroupStatusDesc(
        mCharge: Boolean = false,
        sCharge: Boolean = false,
    ): String {
        if (isLockGroup && !slaveOnline) {
            return getString(R.string.common_device_only_master_avaliable)
        }
        val isMasterCalibrated = device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
        val isSlaveCalibrated =
            slaveDevice!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
        if (!isMasterCalibrated && !isSlaveCalibrated) {
            return getString(R.string.lock_group_all_not_calibrated)
        }
        // A charging lock is treated as UNLOCKING_BLOCKED, so two charging locks yield the
        // all-blocked text.
        val masterStatus = if (mCharge) {
            LockStatus.UNLOCKING_BLOCKED.code
        } else {
            device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
        }
        val slaveStatus = if (sCharge) {
            LockStatus.UNLOCKING_BLOCKED.code
        } else {
            slaveDevice!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
        }
        if (masterStatus == slaveStatus && (listOf(
                LockStatus.UNLOCKING_BLOCKED.code, LockStatus.LOCKING_BLOCKED.code
            ).contains(masterStatus))
        ) {
            return getString(R.string.lock_group_all_blocked)
        }
        // For example, in English, master "Front" calibrated and LOCKED with slave "Back"
        // uncalibrated gives "Front " + locked text + ", Back " + not-calibrated text.
        val isEnglish = LocaleUtil.getLocale().language == Locale.ENGLISH.language
        val builder = StringBuilder()
        builder.append(device!!.devName)
        if (isEnglish) {
            builder.append(" ")
        }
        if (!isMasterCalibrated) {
            builder.append(getString(R.string.smart_lock_not_calibrated))
        } else {
            builder.append(
                lockStatusDesc(masterStatus)
            )
        }
        if (isEnglish) {
            builder.append(", ")
        } else {
            builder.append(",")
        }
        builder.append(slaveDevice!!.deviceName)
        if (isEnglish) {
            builder.append(" ")
        }
        if (!isSlaveCalibrated) {
            builder.append(getString(R.string.smart_lock_not_calibrated))
        } else {
            builder.append(
                lockStatusDesc(slaveStatus)
            )
        }
        return builder.toString()
    }

    /**
     * Reuses the not-calibrated banner for the low-battery text, without its arrow, and hides the
     * hub tip. showNormalStatus keeps this banner while batteryLow is set.
     */
    private fun showLowBattery() {
        binding.tipDisconnectHub.visibility = GONE
        binding.rlNotCalibrated.visibility = VISIBLE
        binding.ivMoreArrow.visibility = GONE
        binding.tvNotCalibrated.setText(R.string.smart_lock_battery_level_low)
    }

    /**
     * The animation settles with end(2) when either lock reports LOCKING_BLOCKED, and with end(1)
     * otherwise. With a group's slave offline, only tvEmergency's text changes. Otherwise a master
     * UNLOCKING_BLOCKED gives the emergency hint in highlight colour and any other block gives the
     * tap-to-retry hint. Groups also show getGroupStatusDesc below.
     */
    private fun showBlocked() {
        if (device?.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS) == LockStatus.LOCKING_BLOCKED.code || (slaveDevice?.getRunIntValue(
                RunDataType.WO_LOCK_LOCK_STATUS
            ) == LockStatus.LOCKING_BLOCKED.code)
        ) {
            binding.lavLock.end(2)
        } else {
            binding.lavLock.end(1)
        }

        if (isLockGroup && !slaveOnline) {
            binding.tvEmergency.setText(R.string.lock_status_blocked)
        } else {
            if (device!!.getRunIntValue(
                    RunDataType.WO_LOCK_LOCK_STATUS
                ) == LockStatus.UNLOCKING_BLOCKED.code
            ) {
                binding.tvEmergency.setTextColor(resources.getColor(R.color.c1))
                binding.tvEmergency.setText(R.string.lock_blocked_use_emergency)
            } else {
                binding.tvEmergency.setTextColor(resources.getColor(R.color.cc4))
                binding.tvEmergency.setText(R.string.lock_blocked_tap_to_retry)
            }
            binding.tvEmergency.visibility = VISIBLE
            binding.tvStatus.setTextColor(resources.getColor(R.color.c1))
            binding.tvStatus.setText(R.string.lock_status_blocked)
        }
        if (isLockGroup) {
            binding.tvSlaveOffline.visibility = VISIBLE
            binding.tvSlaveOffline.text = getGroupStatusDesc()
        } else {
            binding.tvSlaveOffline.visibility = GONE
        }
    }

    /**
     * Holds the activity's monitor for the whole redraw. The main text goes to tvEmergency when a
     * group's slave is offline, with tvStatus reading slave offline, and to tvStatus otherwise.
     * For an online group, a block or charge on either lock adds the detailed group line.
     */
    @Synchronized
    private fun showNormalStatus(
        lockStatus: Int, slaveLockStatus: Int, mCharge: Boolean, sCharge: Boolean
    ) {
        binding.tvSlaveOffline.visibility = GONE
        if (!batteryLow) {
            // 电池低的时候需要保留此状态
            binding.rlNotCalibrated.visibility = GONE
        }
        val statusView: TextView
        if (isLockGroup && !slaveOnline) {
            binding.tvStatus.setText(R.string.device_common_slave_offline)
            binding.tvStatus.setTextColor(resources.getColor(R.color.c1))

            binding.tvSlaveOffline.visibility = VISIBLE
            binding.tvSlaveOffline.setText(R.string.common_device_only_master_avaliable)

            binding.tvEmergency.visibility = VISIBLE
            statusView = binding.tvEmergency
        } else {
            binding.tvStatus.setTextColor(resources.getColor(R.color.cc4))
            binding.tvEmergency.visibility = GONE
            // 阻塞或充电时展示锁组的详细状态
            val blocked =
                (blockStatusList.contains(lockStatus) || blockStatusList.contains(
                    slaveLockStatus
                )) || mCharge || sCharge
            if (isLockGroup && blocked) {
                binding.tvSlaveOffline.visibility = VISIBLE
                binding.tvSlaveOffline.text = getGroupStatusDesc(mCharge, sCharge)
            } else {
                binding.tvSlaveOffline.visibility = GONE
            }
            statusView = binding.tvStatus
        }

        var changed = false
        // Text precedence: charging on either lock first. Next, a group with its slave offline
        // describes the master alone. Then any lock moving, with LOCKING checked before UNLOCKING.
        // Then master LOCKED, then both UNLOCKED, then master LATCH_LOCKED. Anything else is drawn
        // and described as locked; e.g. master UNLOCKED with slave LOCKED reads as locked.
        statusView.text = if (mCharge || sCharge) {
            getString(R.string.lock_block_charging)
        } else if (isLockGroup && !slaveOnline) {
            // 群组并且从锁离线了，只显示主锁状态(从锁显示离线)
            if (lockStatus == LockStatus.LOCKED.code) {
                changed = true
                binding.lavLock.end(1)
            } else if (lockStatus == LockStatus.UNLOCKED.code) {
                changed = true
                binding.lavLock.end(2)
            }
            // 显示主锁状态
            lockStatusDesc(lockStatus)
        } else if (lockStatus == LockStatus.LOCKING.code || slaveLockStatus == LockStatus.LOCKING.code) {
            lockStatusDesc(LockStatus.LOCKING.code)
        } else if (lockStatus == LockStatus.UNLOCKING.code || slaveLockStatus == LockStatus.UNLOCKING.code) {
            lockStatusDesc(LockStatus.UNLOCKING.code)
        } else {
            if (lockStatus == LockStatus.LOCKED.code) {
                changed = true
                binding.lavLock.end(1)
                lockStatusDesc(LockStatus.LOCKED.code)
            } else if (lockStatus == LockStatus.UNLOCKED.code && slaveLockStatus == lockStatus) {
                changed = true
                binding.lavLock.end(2)
                lockStatusDesc(LockStatus.UNLOCKED.code)
            } else if (lockStatus == LockStatus.UNLOCKED.code && slaveLockStatus == LockStatus.UNLOCKED.code) {
                changed = true
                binding.lavLock.end(2)
                lockStatusDesc(LockStatus.UNLOCKED.code)
            } else {
                // A latch-locked master shows the latch info icon, the unlocked frame and the
                // night-latch text.
                if (lockStatus == LockStatus.LATCH_LOCKED.code) {
                    changed = true
                    binding.ivLatchInfo.visibility = VISIBLE
                    binding.lavLock.end(2)
                    binding.tvEmergency.visibility = GONE
                    R.string.lock_night_latch_not_lock.resIdToString()
                } else {
                    binding.lavLock.end(1)
                    lockStatusDesc(LockStatus.LOCKED.code)
                }
            }
        }
        // Rest-state mismatch hint for an online group. For example, master LOCKED with slave
        // UNLOCKED shows the slave-unlocked hint, and master UNLOCKED with slave LOCKED shows the
        // master-unlocked hint.
        if (isLockGroup) {
            if (slaveOnline && restStatusList.contains(lockStatus)
                && restStatusList.contains(slaveLockStatus) && lockStatus != slaveLockStatus
            ) {
                // 主副锁都处于静止状态但状态不一致
                binding.tvEmergency.visibility = VISIBLE
                binding.tvEmergency.setTextColor(resources.getColor(R.color.cc4))
                if (lockStatus == LockStatus.LOCKED.code) {
                    binding.tvEmergency.setText(R.string.lock_slave_unlocked)
                } else {
                    binding.tvEmergency.setText(R.string.lock_master_unlocked)
                }
            }
        }
        // Polling is cancelled only when a branch set changed, meaning a resting locked, unlocked
        // or latch frame was drawn. Moving states and the catch-all locked branch keep it running.
        if (changed) {
            fetchStatusJob?.cancel()
        }
    }

    // 锁状态的描述文案
    private fun lockStatusDesc(status: Int): String {
        // Other codes, including both blocked codes and LATCH_LOCKED, fall through to the blocked
        // text. For UNLOCKING, latchUnLocking is checked before isNightLatchLock.
        return if (status == LockStatus.LOCKED.code) {
            getString(R.string.smart_lock_locked)
        } else if (status == LockStatus.UNLOCKED.code) {
            if (isNightLatchLock) getString(R.string.lock_night_latch_unlocked)
            else getString(R.string.smart_lock_unlocked)
        } else if (status == LockStatus.LOCKING.code) {
            getString(R.string.smart_lock_locking)
        } else if (status == LockStatus.UNLOCKING.code) {
            if (latchUnLocking) {
                getString(R.string.smartlock_latch_deadbolt_unlocking)
            } else if (isNightLatchLock) {
                getString(R.string.smartlock_latch_unlocking)
            } else {
                getString(R.string.smart_lock_unlocking)
            }
        } else {
            getString(R.string.lock_status_blocked)
        }
    }

    /**
     * LOCKED, UNLOCKED and LATCH_LOCKED. showNormalStatus uses them to detect a group whose two
     * locks rest in different states.
     */
    private val restStatusList =
        listOf(LockStatus.LOCKED.code, LockStatus.UNLOCKED.code, LockStatus.LATCH_LOCKED.code)

    /**
     * Folds the slave's calibration into the master's flag, then destroys the connector and sets
     * it to null before finishing, so the destroy call in onDestroy is skipped.
     */
    override fun onBackPressed() {
        fixCalibrateStatus()
        lockConnector?.destroy()
        lockConnector = null
        super.onBackPressed()
    }

    /**
     * Sets shouldStopNotify back to true, destroys any connector still held, stops pending queued
     * dialogs and ends the poll loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        LockConnector.shouldStopNotify = true
        lockConnector?.destroy()
        dialogQueue?.stop()
        fetchStatusJob?.cancel()
    }

    /**
     * For a group with its slave online, stores master-and-slave calibration as the master's flag;
     * e.g. master true and slave false stores false. With the slave offline, the master's own
     * value is kept.
     */
    private fun fixCalibrateStatus() {
        if (isLockGroup) {
            val isMasterCalibrated =
                device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
            val isSlaveCalibrated =
                slaveDevice!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
            val calibrated = if (isLockGroup && slaveOnline) {
                isMasterCalibrated && isSlaveCalibrated
            } else {
                isMasterCalibrated
            }
            device!!.setRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, calibrated)
        }
    }

    /**
     * Runs only after the first resume. After 500 ms it shows a loading dialog. With BLE unscanned
     * or Bluetooth disabled, it needs IoT: it switches to the MQTT connector, marks inited and
     * asks MqttDeviceStatusManager to post group status. Otherwise it tries to enable BLE
     * notifications up to four times. With no link at all, the loading dialog is just dismissed.
     */
    private fun tryReconnect() {
        isNightLatchLock = (device as PhysicalDevice).getMeta("lockType", "") == "NightLatchLock"
        keypadAlarmEnable = true
        if (resumeCount > 0) {
            lifecycleScope.launchWhenCreated {
                delay(500)
                dialog = TipUtil.showLoading(this@LockControlActivity)
                val lockDevice = device as PhysicalDevice
                if (!lockDevice.getRunBoolValue(RunDataType.WO_BLE_SCANNED)
                    || !IBleManager.getInstance().isBleEnabled()
                ) {
                    if (!lockDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
                        // 蓝牙和网络都不可用
                        dialog?.dismiss()
                        return@launchWhenCreated
                    }
                    if (lockConnector is LockBleConnector) {
                        lockConnector?.destroySync()
                        lockConnector = LockMqttConnector.getInstance(lockDevice)
                    }
                    inited = true
                    device!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
                    binding.ivBleSignal.visibility = GONE
                    Logger.d(TAG, "==============重试")
                    MqttDeviceStatusManager.postGroupStatusMsg("LockControl")
                    // The loading dialog waits up to 20 seconds. If it is still showing then, it
                    // is dismissed with an error toast. onDeviceStatusChanged dismisses it earlier
                    // when a matching push arrives.
                    delay(20 * 1000)
                    if (dialog?.isShowing() == true) {
                        dialog?.dismiss()
                        TipUtil.showToast(
                            this@LockControlActivity, R.string.something_wrong
                        )
                    }
                    return@launchWhenCreated
                }
                // 尝试连接蓝牙
                lockConnector = LockBleConnector.getInstance(lockDevice)
                var connected = false
                // 为了稳妥起见，重试几次
                for (i in 0 until 4) {
                    // lastStatus is reset before each attempt, so the first report after
                    // connecting counts as a change for block popups.
                    lastStatus = -1
                    if (lockConnector?.setNotify(true, isLockGroup) == true) {
                        connected = true
                        break
                    }
                }
                dialog?.dismiss()
                if (!connected) {
                    // Marking BLE unscanned makes the recursive tryReconnect take the MQTT branch.
                    // Without IoT, the connector is cleared, the emergency dialog is closed and an
                    // error toast shows.
                    if (lockDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
                        // 蓝牙连接失败，走Mqtt连接
                        lockDevice.setRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
                        tryReconnect()
                        Logger.d(TAG, "==============重试")
                        return@launchWhenCreated
                    }
                    Logger.d(TAG, "==============出错")
                    lockConnector = null
                    emergencyUnlockDialog.dismiss()
                    TipUtil.showToast(
                        this@LockControlActivity, R.string.something_wrong
                    )
                } else {
                    // Starts listening for notification data only when listenNotify says it isn't
                    // already listening.
                    if (!listenNotify) {
                        listenNotifyData()
                    }
                }
            }
        }
    }

    /**
     * tryReconnect reads resumeCount before the increment, so the first resume skips reconnecting.
     * initKeypad refreshes the keypad row on every resume.
     */
    override fun onResume() {
        super.onResume()
        tryReconnect()
        resumeCount++
        initKeypad()
    }

    /**
     * Clears controled, so block popups after returning wait for a new user command, and stops
     * MQTT pushes.
     */
    override fun onStop() {
        super.onStop()
        controled = false
        MqttDeviceStatusManager.removeListener(this)
    }

    /**
     * Returns whether the connector is ready. Without a BLE scan but with IoT, it reads lockInfo
     * once, passes the reply to parseData, marks inited, starts polling and runs a pending lock
     * status check. With neither link it calls checkDisconnectHub and returns false. Over BLE it
     * writes the UTC time, reads basic info, schedules showAlerts and returns the result of
     * enabling notifications.
     */
    override suspend fun onConnectorReady(): Boolean {
        if (!device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            if (!device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)
                && device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
            ) {
                val cmdResult = lockConnector?.write(CmdGenerator.lockInfo(useGroupNotify))
                if (cmdResult!!.isSuccess()) {
                    parseData(cmdResult.reply, false)
                    inited = true
                    // 伪订阅mqtt
                    fetchStatusByMqtt()
                    if (checkLockStatus) {
                        checkLockStatus = false
                        checkLockStatus()
                    }
                    return true
                }
                return false
            }
            // 目前是离线状态
            checkDisconnectHub(this, device)
            return false
        }
        lockConnector?.write(CmdGenerator.utcTime())
        val basicInfoResult = lockConnector?.write(CmdGenerator.readBasicInfo())
        if (basicInfoResult != null && basicInfoResult.isSuccess()) {
            BleMsgParser.parseBaseInfo(device!!, basicInfoResult.reply)
            if (useGroupNotify) {
                try {
                    // The slave gets the reply with its first four bytes replaced by one 0x01
                    // byte; e.g. a 20-byte reply becomes 17 bytes. Any exception here only skips
                    // the slave's update.
                    slaveDevice?.let { slave ->
                        BleMsgParser.parseBaseInfo(
                            slave,
                            byteArrayOf(0x01) + basicInfoResult.reply.sliceArray(4..basicInfoResult.reply.lastIndex),
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // showAlerts is scheduled 600 ms later, and any exception it throws is swallowed.
        binding.root.postDelayed({
            try {
                showAlerts()
            } catch (e: Exception) {
                // ignored
            }
        }, 600)
        checkDisconnectHub(this, device)
        return lockConnector?.setNotify(true, useGroupNotify) == true
    }

    /**
     * Packs both statuses into one int for change detection; e.g. master 2 and slave 4 give 24.
     * Each pair stays distinct while both codes are single digits from 0 to 9.
     */
    private fun aggStatus(masterStatus: Int, slaveStatus: Int): Int {
        return masterStatus * 10 + slaveStatus
    }

    private var keypadAlarmEnable = true

    /**
     * Built in initViewAndData with a retry callback and a redraw callback. onStatusChanged shows
     * it when interceptBlock lets a block through.
     */
    private lateinit var blockDialog: ControlBlockDialog
}
