/*
 * Runs one lock or unlock action from a home-screen card for a smart lock and its optional slave
 * lock. execute checks block charging, the card status, calibration, online state, family role and
 * BLE group pairing. It then picks the target from the current lock statuses and passes it to
 * internalExecute, in some cases only after a remote-control tip dialog. internalExecute records a
 * temporary expected state and sends the command over BLE or MQTT within a timeout. It reads the
 * replies from a BLE notify channel, or from this class's own channel, which an MQTT status
 * listener fills. A blocked motor leads to a retry dialog or, once interceptBlock finds the retry
 * limit reached, to a help page; retryTimes, delayAt, waitNotify, channel and blockDialog are
 * shared by all runs of one instance.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import android.content.Context
import android.graphics.Typeface

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.connect.LockMqttConnector
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.impl.lock.ui.dialog.ControlBlockDialog
import com.valvodor.device.impl.lock.ui.dialog.GroupConflictDialog
import com.valvodor.device.impl.lock.ui.dialog.LockRemoteControlTipDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.listener.DeviceExecuteCallback
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

class LockCardImp(
    private val executeScope: CoroutineScope,
    activity: Activity,
    cardItem: HomeViewCardItem
) : CardIAction(activity, cardItem) {

    /**
     * Set and cleared inside interceptBlock around the navigation to a help page.
     */
    private var switchPage = false
    /**
     * Time of the last command write; the read loop skips responses that arrive within delayTime
     * (1000 ms) of it, and a retry moves it 800 ms past the tap.
     */
    private var delayAt: Long = 0
    private val delayTime = 1000
    /**
     * Holds at most one status value; with DROP_OLDEST a trySend never fails for lack of room and
     * replaces any unread value, so the reader only sees the newest status.
     */
    private var channel = Channel<Int>(1, BufferOverflow.DROP_OLDEST)
    /**
     * True only while an MQTT-path wait runs; statusListener forwards nothing otherwise.
     */
    private var waitNotify = false
    /**
     * Counts retries started from the block dialog; it is reset to 0 by each new execute and by
     * cancelling the dialog, and interceptBlock compares it with MAX_RETRY_TIMES.
     */
    private var retryTimes = 0
    private var blockDialog: ControlBlockDialog? = null
    private val MAX_RETRY_TIMES = 1
    /**
     * Prefers the activity on top of the stack and falls back to the constructor's activity; used
     * for dialogs, toasts and navigation.
     */
    private val context = ActivityUtils.getTopActivity() ?: activity
    /**
     * The card's device must be a PhysicalDevice, otherwise this cast throws while the card is
     * constructed.
     */
    private val lock = this.device as PhysicalDevice
    /**
     * Looked up once, at construction; null means a single-lock setup and selects the single-lock
     * branches below.
     */
    private val slaveLock = LockConnector.getSlaveWithCache(lock)
    // While the MQTT wait runs, the hub's status reports of either lock are passed into channel.
    private val statusListener = object : DeviceStatusChangedListener {
        override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
            // Sends the main lock's status even when only the slave lock reported; for these Int
            // responses the reader then takes both statuses from lock's run values.
            if (waitNotify && deviceList.any { it == lock || it == slaveLock }) {
                channel.trySend(lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS))
            }
        }
    }

    override fun execute(action: Int, data: Any?) {
        val device = lock.getRunBoolValue(RunDataType.WO_LOCK_BLOCK_CHARGING)
        val slave =
            slaveLock?.getRunBoolValue(RunDataType.WO_LOCK_BLOCK_CHARGING) == true && slaveLock != null
        // If either lock reports block charging while BLE to the main lock is connected, only an
        // information dialog is shown and no command is sent; without that connection the check
        // falls through.
        if (device || slave) {
            if (IBleManager.getInstance()
                    .isConnected(DeviceController.revivificationMac(lock.deviceMac))
            ) {
                val builder = SBAlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(R.string.bot_attention)
                    .setContent(activity.getString(R.string.lock_block_charge_dialog_content))
                val button = Button()
                button.text = activity.getString(R.string.ok_i_know)
                button.textColor = ContextCompat.getColor(activity, R.color.sb_blue)
                button.textStyle = Typeface.BOLD
                builder.addButton(button).setStyle(SBAlertDialog.Style.MULTI_BUTTONS).show()
                return
            }
        }

        // When allowExecute fails, execute returns without any feedback.
        if (allowExecute(lock, slaveLock)) {
            // A card already running this or another action only gets a toast.
            if (listOf(
                    HomeViewCardItem.CardStatus.OTHER_EXECUTE,
                    HomeViewCardItem.CardStatus.EXECUTE_ING
                ).contains(cardItem.status)
            ) {
                SBToast.showToast(
                    ActivityUtils.getTopActivity()!!,
                    R.string.home_pro_device_executeing
                )
                return
            }
            var slaveOnline = lock.getRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE)

            var lockStatus = lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
            var slaveLockStatus = slaveLock?.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
            // The result is 1 for an unlock and 0 for a lock command. With two locks, LOCKED plus
            // UNLOCKED gives 1, two UNLOCKED give 0, and any LOCKING_BLOCKED gives 0. With one
            // lock, LOCKED, UNLOCKING_BLOCKED or any status other than UNLOCKED, LOCKING_BLOCKED
            // and LATCH_LOCKED gives 1.
            val isLocking: Int = if (slaveLock != null && slaveOnline) {
                // 有子锁且子锁在线
                !listOf(lockStatus, slaveLockStatus).contains(LockStatus.LOCKING_BLOCKED.code) &&
                        (listOf(lockStatus, slaveLockStatus).contains(LockStatus.UNLOCKING_BLOCKED.code) ||
                                listOf(lockStatus, slaveLockStatus).contains(LockStatus.LOCKED.code) ||
                                !listOf(
                                    lockStatus,
                                    slaveLockStatus
                                ).contains(LockStatus.UNLOCKED.code))
            } else {
                // 无子锁或者子锁不在线
                listOf(
                    LockStatus.LOCKED.code,
                    LockStatus.UNLOCKING_BLOCKED.code
                ).contains(lockStatus) || !listOf(
                    LockStatus.UNLOCKED.code,
                    LockStatus.LOCKING_BLOCKED.code,
                    LockStatus.LATCH_LOCKED.code
                ).contains(lockStatus)

            }.let { if (it) 1 else 0 }
            // Passed to the command as its device flag: 0x03 when a slave lock is known, 0x00
            // otherwise.
            val slaveFlag = if (this.slaveLock == null) 0x00 else 0x03
            // Without a BLE scan but with an IoT connection the command goes out remotely, which
            // needs at least the MANAGER family role.
            if (!lock.getRunBoolValue(
                    RunDataType.WO_BLE_SCANNED
                ) && lock.getRunBoolValue(
                    RunDataType.WO_IOT_CONNECTED
                ) && !FamilyManager.isAtLeastRole(
                    FamilyRole.MANAGER
                )
            ) {
                showToast(R.string.role_no_permission_operate)
                return
            }
            // 蓝牙环境下, 检查群组冲突
            val isGroup = lock.getMeta("isGroup", false)!! as Boolean
            // Over BLE, a group flag in the lock's meta that disagrees with the paired state opens
            // the conflict dialog, but only when context is an AppCompatActivity; the slave MAC
            // falls back to an empty string.
            if (lock.getRunBoolValue(
                    RunDataType.WO_BLE_SCANNED
                ) && (isGroup != lock.getRunBoolValue(
                    RunDataType.WO_LOCK_IS_PAIRED
                ))
                && context is AppCompatActivity
            ) {
                GroupConflictDialog(
                    context, lock.uniqueId(), LockConnector.getSlaveDevice(lock)?.deviceMac ?: "", isGroup
                ).show()
                return
            }
            // The tip is shown only for a remote unlock (isLocking 1, no BLE scan) while the
            // stored preference is still enabled.
            val isTipEnable = SpAccessor.getBool("unlockRemoteTipEnable", true)
            if (isLocking == 1 && isTipEnable && !lock.getRunBoolValue(
                    RunDataType.WO_BLE_SCANNED
                )
            ) {
                // The action runs only if the dialog invokes this callback, which resets
                // retryTimes as the direct branch does.
                LockRemoteControlTipDialog(context = context as Context) {
                    retryTimes = 0
                    internalExecute(
                        lock,
                        slaveLock,
                        slaveOnline,
                        isLocking.toByte(),
                        slaveFlag.toByte(),
                        callback
                    )
                }.show()
            } else {
                retryTimes = 0
                internalExecute(
                    lock,
                    slaveLock,
                    slaveOnline,
                    isLocking.toByte(),
                    slaveFlag.toByte(),
                    callback
                )
            }
        }
    }

    /**
     * Sends one command and waits for its outcome in executeScope, calling startExecute at once
     * and later exactly one of success or fail on the callback for the paths below, a timeout
     * included; a block-dialog retry calls it again with the same arguments.
     */
    private fun internalExecute(
        lock: PhysicalDevice,
        slaveLock: PhysicalDevice?,
        slaveOnline: Boolean,
        targetLockStatus: Byte,
        devFlage: Byte,
        callback: DeviceExecuteCallback?
    ) {
        callback?.startExecute()
        // Maps the target byte to the status expected after the action: 1 gives UNLOCKED, 0 gives
        // LOCKED, 2 gives LATCH_LOCKED, any other value LOCKED.
        val subOperationCode =
            when (targetLockStatus) {
                0.toByte() -> LockStatus.LOCKED.code
                1.toByte() -> LockStatus.UNLOCKED.code
                2.toByte() -> LockStatus.LATCH_LOCKED.code
                else -> LockStatus.LOCKED.code
            }
        //添加到临时状态map
        HomeExecuteUtils.addTempState(
            lock,
            HomeExecuteStateData(
                mutableMapOf(
                    RunDataType.WO_LOCK_LOCK_STATUS to lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS),
                    RunDataType.WO_LOCK_SLAVE_ONLINE to slaveOnline
                ),
                mutableMapOf(
                    RunDataType.WO_LOCK_LOCK_STATUS to subOperationCode,
                    RunDataType.WO_LOCK_SLAVE_ONLINE to slaveOnline
                )
            )
        )

        executeScope.launch {
            var timedConnector: LockConnector? = null
            // withTimeoutOrNull returns Unit when the block ends, also via
            // return@withTimeoutOrNull, and null only when the time runs out, which the check
            // after it relies on.
            val result = withTimeoutOrNull(
                if (lock.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                    waitNotify = false
                    60000L
                } else {
                    waitNotify = true
                    30000L
                }
            ) {
                val connector = when (lock.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                    true -> LockBleConnector.getInstance(lock)
                    false -> LockMqttConnector.getInstance(lock)
                }
                // Kept outside the block so the timeout path can still stop notify and destroy the
                // connector.
                timedConnector = connector
                val cmd = CmdGenerator.lockAction(
                    0x01,
                    devFlage,
                    0x01,
                    targetLockStatus.toInt(),
                    0,
                    0
                )
                // A BLE connector that is not connected fails at once and clears WO_BLE_SCANNED,
                // so the next execute takes the MQTT path.
                if (connector is LockBleConnector && !connector.connected) {
                    callback?.fail()
                    HomeExecuteUtils.removeTempState(lock)
                    waitNotify = false
                    lock.setRunBoolValue(
                        RunDataType.WO_BLE_SCANNED, false
                    )
                    return@withTimeoutOrNull
                }
                val writeResult = connector.write(cmd)
                // Set after the write returns, so the loop skips responses arriving in the
                // following 1000 ms.
                delayAt = System.currentTimeMillis()
                if (!writeResult.isSuccess()) {
                    callback?.fail()
                    HomeExecuteUtils.removeTempState(lock)
                    waitNotify = false
                    return@withTimeoutOrNull
                }

                // Notify covers both locks when a slave exists; a false result goes to the failure
                // branch below.
                val notifyResult = connector.setNotify(true, slaveLock != null)
                if (notifyResult) {
                    val macAddress = DeviceController.revivificationMac(lock.uniqueId())

                    val resultChannel =
                        if (lock.getRunBoolValue(RunDataType.WO_BLE_SCANNED))
                            IBleManager.getInstance().getNotifyChannel(macAddress)
                        else {
                            // Any value left in the buffer is discarded before waiting, so only
                            // responses after this point are read; statusListener feeds it.
                            channel.tryReceive()
                            MqttDeviceStatusManager.addListener(statusListener)
                            channel
                        }
                    var blocked = false
                    // The loop ends on success, on a handled block, when the channel closes, or
                    // when the timeout cancels the coroutine.
                    for (response in resultChannel) {
                        try {
                            if (System.currentTimeMillis() - delayAt < delayTime)
                                continue
                            // BLE responses are ByteArrays that the connector decrypts; MQTT
                            // responses are Ints, for which both statuses are read from lock's run
                            // values.
                            val (lockStatus, slaveLockStatus) = if (response is ByteArray) {
                                val decrypted = connector.decrypt(response)
                                // Bits 4 to 6 of byte 1 give the main status, a value from 0 to 7;
                                // for example 0x35 and 0x70 is 0x30, shifted right by 4 is 3.
                                val lockStatus =
                                    decrypted[1].toInt().and(0x70).shr(4)
                                if (slaveLock != null) {
                                    // 双锁
                                    val isLockBlockCharging =
                                        (decrypted[4].toInt().and(0x80) == 0x80)
                                    val isSlaveLockBlockCharging =
                                        (decrypted[8].toInt().and(0x80) == 0x80)
                                    lock.setRunBoolValue(
                                        RunDataType.WO_LOCK_BLOCK_CHARGING,
                                        isLockBlockCharging
                                    )
                                    slaveLock.setRunBoolValue(
                                        RunDataType.WO_LOCK_BLOCK_CHARGING,
                                        isSlaveLockBlockCharging
                                    )
                                    val slaveLockStatus =
                                        decrypted[5].toInt().and(0x70).shr(4)
                                    Pair(lockStatus, slaveLockStatus)
                                } else {
                                    // 单锁
                                    if (decrypted.size >= 12) {
                                        val isSlaveLockBlockCharging =
                                            (decrypted[11].toInt().and(0x80) == 0x80)
                                        lock.setRunBoolValue(
                                            RunDataType.WO_LOCK_BLOCK_CHARGING,
                                            isSlaveLockBlockCharging
                                        )
                                    }
                                    // Without a slave the main status fills both slots, so the
                                    // equality part of the success check always holds.
                                    Pair(lockStatus, lockStatus)
                                }.also {
                                    // The parsed statuses are stored back; the slave status goes
                                    // to lock's slave field and to slaveLock's own status.
                                    lock.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, it.first)
                                    lock.setRunIntValue(RunDataType.WO_LOCK_SLAVE_LOCK_STATUS, it.second)
                                    slaveLock?.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, it.second)
                                }
                            } else {
                                Pair(
                                    lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS),
                                    lock.getRunIntValue(RunDataType.WO_LOCK_SLAVE_LOCK_STATUS)
                                )
                            }
                            when {
                                // 成功
                                listOf(
                                    LockStatus.UNLOCKED.code,
                                    LockStatus.LOCKED.code
                                ).contains(lockStatus) && lockStatus == slaveLockStatus -> {
                                    // Both statuses equal and UNLOCKED or LOCKED: the wait ends
                                    // with blocked still false, so success is reported.
                                    break
                                }
                                // A blocked status is acted on only when neither lock is still
                                // moving; otherwise, and for any other status, the loop waits for
                                // the next response.
                                LockConnector.blockStatus.contains(lockStatus) ||
                                        LockConnector.blockStatus.contains(slaveLockStatus) -> {
                                    if (!LockConnector.actingStatus.contains(lockStatus) &&
                                        !LockConnector.actingStatus.contains(slaveLockStatus)
                                    ) {
                                        // interceptBlock returns true once the retry limit is
                                        // reached and it has navigated away; otherwise the retry
                                        // dialog opens unless one is already showing.
                                        if (!interceptBlock(
                                                lockStatus == LockStatus.LOCKING_BLOCKED.code,
                                                lock.deviceMac ?: ""
                                            )
                                        ) {
                                            if (null == blockDialog || !blockDialog!!.isShowing) {
                                                // Retry raises retryTimes, moves delayAt 800 ms past
                                                // the tap and starts a new run with the same target;
                                                // cancel resets retryTimes, destroys the connector
                                                // and drops the temporary state.
                                                blockDialog = ControlBlockDialog(
                                                    context,
                                                    onRetryListener = {
                                                        retryTimes++
                                                        delayAt = System.currentTimeMillis() +
                                                                800
                                                        internalExecute(
                                                            lock,
                                                            slaveLock,
                                                            slaveOnline,
                                                            targetLockStatus,
                                                            devFlage,
                                                            callback
                                                        )
                                                    }
                                                ) {
                                                    retryTimes = 0
                                                    connector.destroy()
                                                    HomeExecuteUtils.removeTempState(lock)
                                                }
                                                blockDialog!!.show(isLocking = lockStatus == LockStatus.LOCKING_BLOCKED.code)
                                            }
                                        }
                                        // Cleared so the code after the loop keeps notifications
                                        // and the connector alive for a retry from the block
                                        // dialog. After this break the callback gets fail.
                                        LockConnector.shouldStopNotify = false
                                        blocked = true
                                        break
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // An exception while handling one response is printed and the loop
                            // goes on with the next one.
                            e.printStackTrace()
                        }
                    }
                    // Notify is turned off and the connector destroyed only while shouldStopNotify
                    // is set; block handling, interceptBlock and clickCard clear it.
                    if (LockConnector.shouldStopNotify) {
                        connector.setNotify(false, slaveLock != null)
                        connector.destroy()
                    }
                    HomeExecuteUtils.removeTempState(lock)
                    if (blocked) callback?.fail() else callback?.success()
                } else {
                    if (LockConnector.shouldStopNotify) {
                        connector.setNotify(false, slaveLock != null)
                        connector.destroy()
                    }
                    callback?.fail()
                    HomeExecuteUtils.removeTempState(lock)
                    waitNotify = false
                }
            }
            // Runs after both the normal and the timeout end, so later MQTT reports are not
            // forwarded by this run.
            MqttDeviceStatusManager.removeListener(statusListener)
            // Null means the timeout ran out; the connector, if one was created, is released under
            // the same shouldStopNotify rule as above.
            if (result == null) {
                if (LockConnector.shouldStopNotify) {
                    timedConnector?.setNotify(false, slaveLock != null)
                    timedConnector?.destroy()
                }
                callback?.fail()
                HomeExecuteUtils.removeTempState(lock)
                waitNotify = false
            }
        }
    }

    /**
     * Decides whether a block is past the retry limit, judged on the main lock's status. A locking
     * block allows MAX_RETRY_TIMES + 1 = 2 retries and an unlocking block allows 1: with
     * retryTimes 1 an unlocking block returns true, while a locking block returns false and shows
     * the dialog again. Past the limit it clears the temporary state and shouldStopNotify and
     * resets retryTimes. It then shows a toast, opens lockBlockedTips for locking or
     * deviceLockEmergency for unlocking, and dismisses the block dialog.
     */
    private fun interceptBlock(isLocking: Boolean, deviceMac: String): Boolean {
        val maxRetry = if (isLocking) {
            MAX_RETRY_TIMES + 1
        } else {
            MAX_RETRY_TIMES
        }
        Logger.d("拦截堵转事件", "重试次数:$retryTimes" + "   最大重试次数:$maxRetry")
        if (retryTimes >= maxRetry) {
            if (!switchPage) {
                HomeExecuteUtils.removeTempState(lock)
                LockConnector.shouldStopNotify = false
                switchPage = true
                retryTimes = 0
                TipUtil.showLoading(context).dismiss()
                TipUtil.toast(R.string.lock_blocked_toast)
                ARouterUtil.navigation(
                    context,
                    if (isLocking) {
                        "/device/lockBlockedTips"
                    } else {
                        "/device/deviceLockEmergency"
                    },
                    "deviceMac", deviceMac
                )
                switchPage = false
                blockDialog?.dismiss()
            }
            return true
        }
        return false
    }

    // Requires calibration on all locks, an online device and no lock currently in motion
    private fun allowExecute(lock: PhysicalDevice, slaveLock: PhysicalDevice?): Boolean {
        val isCalibrated = if (slaveLock != null) {
            lock.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION) &&
                    slaveLock.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
        } else {
            lock.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
        }
        val isActing = if (slaveLock != null) {
            LockConnector.actingStatus.contains(lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)) ||
                    LockConnector.actingStatus.contains(slaveLock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS))
        } else {
            LockConnector.actingStatus.contains(lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS))
        }
        // device is the same object as lock, which the constructor casts from it.
        return isCalibrated && DeviceController.isOnline(device) && !isActing
    }

    /**
     * Resets the card to DEFAULT and clears shouldStopNotify before it opens the lock control
     * page, keyed by the device's unique id.
     */
    override fun clickCard() {
        cardItem.status = HomeViewCardItem.CardStatus.DEFAULT
        LockConnector.shouldStopNotify = false
        ARouterUtil.navigation(
            context,
            "/device/deviceLockControl",
            "deviceMac", device.uniqueId()
        )
    }
}
