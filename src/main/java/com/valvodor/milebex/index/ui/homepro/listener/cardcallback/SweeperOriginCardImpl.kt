/*
 * Handles taps and the start/stop action for a robot sweeper card. A tap opens a quick-setting
 * dialog when the device is online and the qcSweeperOrigin setting is on; otherwise it hides the
 * loading view and opens the sweeper control page. execute refuses to run while a temporary state
 * already exists for the device. Otherwise it records an expected switch-status flip with a
 * 30-second deadline and calls realExecute. realExecute picks the repository call on an IO thread
 * and reports the result on the main thread.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import cn.valvodor.milebex.R
import com.milebex.ui.toast.SBToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.impl.sweeper.utils.SweeperUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.SweeperOriginQuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SweeperOriginCardImpl(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {

    val sweeperUtil = SweeperUtil()
    /**
     * The id is read once, at construction, and used for every status query below.
     */
    val deviceId = device.uniqueId()

    override fun clickCard() {
        if (cardItem.cardDisplay.isDeviceOnline() && HomeConfigUtils.QuickControls.get("qcSweeperOrigin")) {
            SweeperOriginQuickSettingDialog(activity, this).show()
        } else {
            val device = cardItem.device
            (activity as BaseActivity<*>).hideLoading()
            sweeperUtil.goToControlPage(activity, device)
        }
    }

    override fun execute(action: Int, data: Any?) {
        // An execution is still pending for this device
        HomeExecuteUtils.getTempState(device)?.run {
            // This throws if there is no top activity.
            val topActivity: Activity = ActivityUtils.getTopActivity()!!
            SBToast.showToast(topActivity, R.string.home_pro_device_executeing)
            return
        }

        // The target comes from the current cleaning state, not from the action or data arguments:
        // cleaning gives 0 (stop), anything else gives 1 (start).
        val isWorking = sweeperUtil.isCleaning(deviceId)
        val targetAction = if (isWorking) {
            0
        } else {
            1
        }
        val startState = mutableMapOf(
            RunDataType.WO_SWITCH_STATUS to isWorking
        )
        val endState = mutableMapOf(
            RunDataType.WO_SWITCH_STATUS to !isWorking
        )
        // The expected end time is 30000 ms after now; for example, a start at 1000 ms gives
        // 31000.
        val stateData = HomeExecuteStateData(startState, endState, 0, System.currentTimeMillis() + 30000)
        HomeExecuteUtils.addTempState(device, stateData)

        callback?.startExecute()
        realExecute(targetAction)
    }

    private fun realExecute(action: Int) {
        Logger.d(TAG, "on click: $action")
        val isStart = (action == 1)
        // Each call starts its own main-thread scope. The repository call runs on IO, and the
        // toast and callbacks run back on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val execute = withContext(Dispatchers.IO) {
                // Starting resumes a paused sweeper and otherwise starts a clean with true.
                // Stopping pauses a running task and otherwise calls startSweeperClean with false.
                if (isStart) {
                    if (sweeperUtil.isPause(deviceId)) {
                        DeviceRepo.resumeSweeper(device)
                    } else {
                        DeviceRepo.startSweeperClean(device, true)
                    }
                } else {
                    if (sweeperUtil.isTaskWorking(deviceId)) {
                        DeviceRepo.pauseSweeper(device)
                    } else {
                        DeviceRepo.startSweeperClean(device, false)
                    }
                }
            }
            // Only isSuccessBiz decides the outcome. Any other result shows the failure toast.
            if (execute.isSuccessBiz) {
                callback?.success()
            } else {
                TipUtil.showToast(ConnectorApp.context, R.string.operation_failed)
                callback?.fail()
            }
        }
    }


    companion object {
        const val TAG = "S10Card"
    }
}
