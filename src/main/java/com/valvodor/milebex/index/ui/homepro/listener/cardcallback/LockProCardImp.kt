/*
 * Runs a home-screen card for a lock made of a master unit and an optional slave unit. A tap opens
 * the control page. execute checks charging, readiness, role, group and remote-tip conditions,
 * then sends a lock or unlock service request. Sending registers a temporary expected state, calls
 * startExecute on the card callback and starts a 30-second watcher. onPropertyUpdate reads a local
 * status property and either ends the action as a success or routes blocked states to a retry
 * dialog or an emergency page. The companion map and counters are shared by every instance, so a
 * newly built card detaches the card previously cached for the same MACs.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import android.graphics.Typeface

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.enums.LockStatus.LATCH_LOCKED
import com.valvodor.device.impl.lock.enums.LockStatus.LOCKED
import com.valvodor.device.impl.lock.enums.LockStatus.LOCKING_BLOCKED
import com.valvodor.device.impl.lock.enums.LockStatus.UNLOCKED
import com.valvodor.device.impl.lock.enums.LockStatus.UNLOCKING_BLOCKED
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.impl.lock.ui.dialog.ControlBlockDialog
import com.valvodor.device.impl.lock.ui.dialog.GroupConflictDialog
import com.valvodor.device.impl.lock.ui.dialog.LockRemoteControlTipDialog
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoDevicePropertyUpdateListener
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem.CardStatus.DEFAULT
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem.CardStatus.EXECUTE_ING
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem.CardStatus.OTHER_EXECUTE
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.HashMap

/**
 * Subscribes to property updates for both the master and slave MAC as soon as it is constructed,
 * and stays subscribed until clickCard, a blocked-state handler or a newer card removes it.
 */
class LockProCardImp(
    private val executeScope: CoroutineScope,
    activity: Activity,
    cardItem: HomeViewCardItem
) : CardIAction(activity, cardItem), WoDevicePropertyUpdateListener {
    companion object {
        /**
         * Lets the block dialog be offered once per execute: execute sets retryTimes to 0, the
         * dialog's retry action raises it to 1, and the next locking-blocked report goes to the
         * emergency resume page instead.
         */
        const val MAX_RETRY_TIMES = 1
        /**
         * Minimum gap in milliseconds between two blocked-state handlings; a report 150 ms after
         * the last one does nothing in handleLockingBlocked, and in handleUnlockBlocked it skips
         * the page but still fails.
         */
        const val BLOCK_HANDLE_DELAY = 200L
        /**
         * Companion fields are shared by all card instances, not kept per device.
         */
        var retryTimes: Int = 0
        var blockDialogShowtime = 0L
        /**
         * Both the master and the slave MAC map to the same card, and a later card registered for
         * a MAC replaces the earlier entry.
         */
        private val propertyListenerMap = HashMap<String, LockProCardImp>()

        fun cachePropertyListener(
            deviceId: String,
            lockProCardImp: LockProCardImp
        ) {
            propertyListenerMap[deviceId] = lockProCardImp
        }

        /**
         * removePropertyListener detaches the cached card from every device it listens to, but
         * only this key is dropped, so the same card may still sit under its other MAC.
         */
        fun removePropertyListenerCache(deviceId: String) {
            propertyListenerMap[deviceId]?.removePropertyListener()
            propertyListenerMap.remove(deviceId)
        }
    }

    /**
     * The cast throws ClassCastException if the card's device is not a PhysicalDevice.
     */
    private val lockPro = WoLockProDevice(device as PhysicalDevice)
    /**
     * Holds 0 for lock and 1 for unlock, as chosen in execute; internalExecute also maps 2 to
     * latch lock.
     */
    private var actType: Byte? = null
    private var timeOutWatcher: Job? = null

    /**
     * The first lambda receives an action from the dialog, counts one retry and resends it; the
     * second clears the counter and ends the action as failed.
     */
    private val blockDialog = ControlBlockDialog(
        activity,
        { actType ->
            retryTimes++
            internalExecute(actType)
        },
        {
            retryTimes = 0
            executeFail()
        }
    )

    init {
        log("init hash:${hashCode()}")
        addPropertyListener()
    }

    /**
     * Stops listening before leaving for the control page; only a newly constructed card
     * subscribes again.
     */
    override fun clickCard() {
        cardItem.status = DEFAULT
        removePropertyListener()
        lockPro.toControlPage(activity)
    }

    /**
     * Checks run in a fixed order, and each failing check returns before any request is sent:
     * charging, allowExecute, card busy, role, group conflict, then the remote tip.
     */
    override fun execute(action: Int, data: Any?) {
        val masterDeviceMac = masterDeviceMac
        val isCharge = lockPro.getCombinedChargeStatus()
        // While charging, no action is sent; the user only sees a non-cancelable dialog with a
        // single acknowledge button.
        if (isCharge) {
            SBAlertDialog.Builder(activity).setCancelable(false).setTitle(R.string.bot_attention)
                .setContent(activity.getString(R.string.lockpro_homecard_charging))
                .addButton(
                    Button().apply {
                        text = activity.getString(R.string.ok_i_know)
                        textColor = ContextCompat.getColor(activity, R.color.sb_blue)
                        textStyle = Typeface.BOLD
                    }
                ).setStyle(SBAlertDialog.Style.MULTI_BUTTONS).show()
            return
        }
        if (!allowExecute()) {
            log("!allowExecute()")
            return
        }
        // A card already in OTHER_EXECUTE or EXECUTE_ING only shows a toast.
        if (!arrayOf(OTHER_EXECUTE, EXECUTE_ING).contains(cardItem.status)) {
            // When the slave is offline, only the master's own status decides the action.
            val status = if (lockPro.isSlaveOffline()) {
                lockPro.getLockStatus()
            } else {
                lockPro.getCombineLockStatus()
            }
            // LOCKED and UNLOCKING_BLOCKED give 1 (unlock). UNLOCKED, LOCKING_BLOCKED and
            // LATCH_LOCKED give 0 (lock). Any other code, including one that is not recognized,
            // also gives 1.
            this.actType =
                if (arrayOf(LOCKED.code, UNLOCKING_BLOCKED.code).contains(status) ||
                    !arrayOf(UNLOCKED.code, LOCKING_BLOCKED.code, LATCH_LOCKED.code).contains(status)
                ) {
                    1
                } else {
                    0
                }.toByte()
            log("actType=$actType")
            //校验角色权限
            val (bleScanned, iotConnect) =
                getPropertyValue(masterDeviceMac, "65", false) to
                        getPropertyValue(masterDeviceMac, "66", 0)
            // The role is checked only when the device is not scanned and "66" equals 1, so with
            // bleScanned true a role below MANAGER may still proceed.
            val roleNoPermission =
                !bleScanned && iotConnect == 1 && !FamilyManager.isAtLeastRole(
                    FamilyRole.MANAGER
                )
            log("bleScanned=${bleScanned} iotConnect=${iotConnect} curRole:${FamilyManager.getCurFamilyRole()} roleNoPermission=$roleNoPermission")
            if (roleNoPermission) {
                showToast(R.string.role_no_permission_operate)
                return
            }
            //校验组队冲突
            val groupStatus =
                getPropertyValue(masterDeviceMac, "132", false)
            val blueToothOpen = getPropertyValue(
                masterDeviceMac,
                "837",
                false
            )
            // A conflict dialog appears only when scanned and properties "132" and "837" differ; a
            // missing slave MAC is passed as an empty string.
            if (bleScanned && groupStatus != blueToothOpen && activity is AppCompatActivity) {
                GroupConflictDialog(
                    activity as AppCompatActivity,
                    device.uniqueId(),
                    slaveDeviceMac ?: "",
                    groupStatus,
                    DeviceType.WoLockPro
                ).show()
                return
            }
            //远程解锁提示设置状态
            val showRemoteTipDialog = getPropertyValue(
                masterDeviceMac,
                "1646",
                false
            )
            // The tip applies only to unlocking (1) while not scanned with "1646" true. Confirming
            // the tip takes the same path as the else branch.
            val showDialog = actType == 1.toByte() && showRemoteTipDialog && !bleScanned
            log("远程解锁判断条件 actType:$actType showDialog=$showRemoteTipDialog bleScanned=$bleScanned showRemoteTipDialog=$showDialog")
            if (showDialog) {
                LockRemoteControlTipDialog(activity, masterDeviceMac) {
                    retryTimes = 0
                    internalExecute(actType!!)
                }.show()
            } else {
                retryTimes = 0
                internalExecute(actType!!)
            }
        } else {
            log("cardItem.status:${cardItem.status}")
            SBToast.showToast(activity, R.string.home_pro_device_executeing)
        }
    }

    private fun internalExecute(actType: Byte) {
        // Unknown action values fall back to LOCKED.
        val expectState = when (actType) {
            0.toByte() -> LOCKED
            1.toByte() -> UNLOCKED
            2.toByte() -> LATCH_LOCKED
            else -> LOCKED
        }.code
        // Records the current combined status and slave-online flag as the before-state and the
        // expected status as the after-state; the slave flag is identical in both maps.
        HomeExecuteUtils.addTempState(
            lockPro.device,
            HomeExecuteStateData(
                mutableMapOf(
                RunDataType.WO_LOCK_LOCK_STATUS to lockPro.getCombineLockStatus(),
                RunDataType.WO_LOCK_SLAVE_ONLINE to !lockPro.isSlaveOffline()
                ),
                mutableMapOf (
                RunDataType.WO_LOCK_LOCK_STATUS to expectState,
                RunDataType.WO_LOCK_SLAVE_ONLINE to  !lockPro.isSlaveOffline()
                )
            )
        )
        // Calls service "1601" on the master MAC with "0" set to the expected status code and "1"
        // set to 1.
        val request = WoDeviceServiceRequest(
            masterDeviceMac,
            "1601",
            mapOf(
                "0" to expectState,
                "1" to 1
            )
        ).apply {
            callback = object : WoResultCallback<Any> {
                override fun onSuccess(data: Any?) {
                    // A reply whose "0" entry is not 1 fails at once; otherwise success is
                    // reported only later, from onPropertyUpdate.
                    if ((data as Map<*, *>)["0"] != 1) {
                        executeFail()
                    }
                }

                override fun onError(error: WoDeviceServiceError, msg: String?) {
                    executeFail()
                }
            }
        }
        WoDeviceServiceCenter.callDeviceService(request)
        callback?.startExecute()
        // Cancelling the previous watcher first means only the latest request can time out.
        timeOutWatcher?.cancel()
        // If neither executeSuccess nor executeFail has cancelled it within 30 000 ms, the action
        // is reported as failed.
        timeOutWatcher = executeScope.launch {
            delay(30_000)
            executeFail()
        }
    }

    /**
     * Cancelling here stops the watcher from also reporting a failure after this success.
     */
    private fun executeSuccess() {
        callback?.success()
        timeOutWatcher?.cancel()
    }

    private fun executeFail() {
        callback?.fail()
        timeOutWatcher?.cancel()
    }

    /**
     * Example: "843" true, "65" false and "66" equal to 0 returns false. The combined status must
     * also be outside LockConnector.actingStatus.
     */
    private fun allowExecute(): Boolean {
        val masterMac = masterDeviceMac
        val isSupportCombineLock =
            getPropertyValue(masterMac, "843", false)
        val isActing = lockPro.getCombineLockStatus() in LockConnector.actingStatus
        val bleScanned = getPropertyValue(
            masterMac,
            "65",
            false
        )
        val iotConnect = getPropertyValue(masterMac, "66", 0)
        return isSupportCombineLock && (bleScanned || iotConnect == 1) && !isActing
    }

    /**
     * Only "LOCK_PRO_LOCAL_STATUS_1600" decides the outcome, and findLast uses the last entry in
     * the batch. "1600" is only logged, and only when it comes from the master or slave MAC.
     */
    override fun onPropertyUpdate(deviceId: String, properties: List<DeviceProperty>) {
        val masterDeviceMac = masterDeviceMac
        val slaveDeviceMac = slaveDeviceMac
        val deviceProLocalStatus =
            properties.findLast { it.propertyId == "1600" }
        val localStatus =
            properties.findLast { it.propertyId == "LOCK_PRO_LOCAL_STATUS_1600" }
        if (deviceProLocalStatus != null && (deviceId == masterDeviceMac || deviceId == slaveDeviceMac)) {
            log("onPropertyUpdate deviceId:${deviceId} value=${deviceProLocalStatus.value} thread:${Thread.currentThread().name}")
            log("onPropertyUpdate combineStatus=${lockPro.getCombineLockStatus(true)}")
        }
        if (localStatus != null) {
            log("onPropertyUpdate LOCK_PRO_LOCAL_STATUS deviceId:${deviceId} value=${localStatus.value} thread:${Thread.currentThread().name}")
            val result = localStatus.value
            // Non-Int values are ignored, and so are other Int codes such as LATCH_LOCKED, which
            // leave the action running until the watcher fires.
            if (result is Int) {
                if (listOf(UNLOCKED.code, LOCKED.code).contains(result)) {
                    executeSuccess()
                } else if (result == UNLOCKING_BLOCKED.code) {
                    handleUnlockBlocked()
                } else if (result == LOCKING_BLOCKED.code) {
                    handleLockingBlocked()
                }
            }
        }
    }

    /**
     * Both getters are evaluated on every access, and the slave MAC may be null.
     */
    private val masterDeviceMac: String
        get() = lockPro.device.deviceMac

    private val slaveDeviceMac: String?
        get() = lockPro.getSlaveDeviceMac()

    /**
     * Clears any cards cached under either MAC before registering, so only this instance stays
     * subscribed to them.
     */
    private fun addPropertyListener() {
        removePropertyListenerCache(masterDeviceMac)
        slaveDeviceMac?.let {
            removePropertyListenerCache(it)
        }
        log("addPropertyListener")
        DeviceEventCenter.addPropertyUpdateListener(masterDeviceMac, this)
        cachePropertyListener(masterDeviceMac, this)
        slaveDeviceMac?.let {
            DeviceEventCenter.addPropertyUpdateListener(it, this)
            cachePropertyListener(it, this)
        }
    }

    private fun removePropertyListener() {
        log("removePropertyListener")
        // Removal takes no device id and drops this card from every device at once.
        DeviceEventCenter.removePropertyUpdateListener(this)
    }

    /**
     * Returns defaultValue when the property is absent or its value is not a T; for example, a
     * missing "66" yields 0.
     */
    private inline fun <reified T> getPropertyValue(deviceId: String, propertyId: String, defaultValue: T): T {
        val rawValue = DeviceCacheManager.getProperty(deviceId, propertyId)?.value
        log("getPropertyValue deviceId=$deviceId propertyId=$propertyId rawValue=${rawValue}")
        return (DeviceCacheManager.getProperty(deviceId, propertyId)?.value as? T)
            ?: defaultValue
    }

    /**
     * Stops listening, and opens the emergency unlock page only if the 200 ms gap has passed and
     * MainActivity is on top; the action fails in every case.
     */
    private fun handleUnlockBlocked() {
        removePropertyListener()
        val currentTime = System.currentTimeMillis()
        if ((currentTime - blockDialogShowtime) > BLOCK_HANDLE_DELAY) {
            blockDialogShowtime = currentTime
            val top = ActivityManager.getTop()
            if (top is MainActivity) {
                lockPro.toEmergencyUnlockPage(top)
            }
        }
        executeFail()
    }

    /**
     * The listener stays attached while the dialog is offered, so the retried request's result can
     * still arrive.
     */
    private fun handleLockingBlocked() {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - blockDialogShowtime
        log("handleLockingBlocked currentTime=$currentTime blockDialogShowtime=${blockDialogShowtime} diff:${diff}")
        if (diff > BLOCK_HANDLE_DELAY) {
            blockDialogShowtime = currentTime
            log("handleLockingBlocked retryTimes=${retryTimes}")
            if (retryTimes < MAX_RETRY_TIMES && !blockDialog.isShowing) {
                log("handleLockingBlocked show")
                blockDialog.show(true)
            } else {
                log("handleLockingBlocked toEmergencyResumePage")
                removePropertyListener()
                val top = ActivityManager.getTop()
                if (top is MainActivity) {
                    lockPro.toEmergencyResumePage(top)
                }
                executeFail()
            }
        }
    }

    /**
     * Every log line carries the master MAC so entries from different cards can be told apart.
     */
    private fun log(msg: String) {
        Logger.d("LockProCardImp mac:$masterDeviceMac ---> $msg")
    }
}
