/*
 * Drives a vacuum robot card. Tapping an online card opens a quick-setting dialog. Tapping an
 * offline card shows a loading indicator, prepares the vacuum config or token, and then opens the
 * control page. The quick action reads the cached working status and sends either stop or start.
 * Before sending, it registers the current and expected status with HomeExecuteUtils and notifies
 * the card callback, which gets startExecute first and then success or fail. Both paths go through
 * VacuumUtil.initConfigOrSetToken and continue the same way whether that step reports SUCCESS or
 * ERROR.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity

import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.common.net.wrapper.Status
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.VacuumQuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VacuumCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {
    /**
     * Shared by the click and execute paths for the token setup, the status checks and the
     * navigation.
     */
    val mVacuumUtil = VacuumUtil()
    override fun clickCard() {
        val display = cardItem.cardDisplay
        if (display.isDeviceOnline()) {
            VacuumQuickSettingDialog(activity, this).show()
        } else {
            val device = cardItem.device
            (activity as BaseActivity<*>).showLoading(activity)
            mVacuumUtil.initConfigOrSetToken {
                if (it.status == Status.SUCCESS) {
                    val data = it.data
                    val message = it.message
                    (activity as BaseActivity<*>).hideLoading()
                    mVacuumUtil.goToControlPage(
                        activity,
                        device.devType,
                        device.uniqueId()
                    )
                }
                if (it.status == Status.ERROR) {
                    val message = it.message
                    val code = it.code
                    val data = it.data
                    (activity as BaseActivity<*>).hideLoading()
                    // A failed token setup still opens the control page, exactly like the success
                    // branch.
                    mVacuumUtil.goToControlPage(
                        activity,
                        device.devType,
                        device.uniqueId()
                    )
                }
                // Loading start and end events are ignored, so only a final status moves the flow
                // forward.
                if (it.status == Status.LOADING_START) {
                } else if (it.status == Status.LOADING_END) {
                } else {}
            }
        }
    }

    override fun execute(action: Int, data: Any?) {
        // realAction = 0 是停止 1 是启动
        val status = getCacheRunData(device, RunDataType.WO_VACUUM_WORKING_STATUS, 0) as Int
        val working = mVacuumUtil.isCleaning(status) || mVacuumUtil.isGoCharging(status)
        // Stores the status read now next to the status expected after the command (4 when a
        // working robot is being stopped, 1 otherwise), keyed by this device.
        HomeExecuteUtils.addTempState(
            device, HomeExecuteStateData(
                mutableMapOf(Pair(RunDataType.WO_VACUUM_WORKING_STATUS, status)),
                mutableMapOf(Pair(RunDataType.WO_VACUUM_WORKING_STATUS, if (working) 4 else 1))
            )
        )
        // Example: a cached status that isCleaning accepts gives working = true, so the temp
        // target is 4, realAction is 0, and startVacuumClean is called with isOn = false.
        val realAction = if (working) 0 else 1
        callback?.startExecute()
        mVacuumUtil.initConfigOrSetToken {
            if (it.status == Status.SUCCESS) {
                val data = it.data
                val message = it.message
                realExecute(realAction)
            }
            if (it.status == Status.ERROR) {
                val message = it.message
                val code = it.code
                val data = it.data
                // The command is sent even when the token step reports ERROR. If neither SUCCESS
                // nor ERROR arrives, startExecute is never followed by success or fail.
                realExecute(realAction)
            }
            if (it.status == Status.LOADING_START) {
            } else if (it.status == Status.LOADING_END) {
            } else {}
        }
    }

    private fun realExecute(action: Int) {
        val isOn = action == 1
        // Each call creates a new main-thread scope. The repository request runs on the IO
        // dispatcher, and the result is handled back on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val res = withContext(Dispatchers.IO) {
                DeviceRepo.startVacuumClean(device, isOn)
            }
            if (res.isSuccessBiz()) {
                callback?.success()
            } else {
                // Uses the application context, so the toast does not depend on this card's
                // activity.
                TipUtil.showToast(ConnectorApp.context, cn.valvodor.milebex.R.string.operation_failed)
                callback?.fail()
            }
        }
    }
}
