/*
 * Drives a home-screen card for a blind tilt device: clicks open a quick-setting dialog or a React
 * Native page, and card actions set the tilt to one of two stored positions. execute checks the
 * device link first. A broken link shows a confirm dialog, and confirming it opens the React
 * Native page flagged with notSameGroupInfo. Otherwise executePercent runs the position use case
 * in a coroutine and reports to callback, and also to the last quick-setting dialog while it is
 * showing.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.controllable
import com.valvodor.device.abs.isGroup
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSetPositionCase
import com.valvodor.device.util.navigateToRN
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.BlindTiltQuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BlindTiltCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {
    /**
     * A new dialog replaces this one on each click while the device is controllable;
     * executePercent only updates it while it is showing.
     */
    private var quickSettingDialog: BlindTiltQuickSettingDialog? = null

    init {
        haveDialog = true
    }

    companion object {
        /**
         * These are the action codes for execute: 1 uses homeCustomList[0] and 2 uses
         * homeCustomList[1]; any other code does nothing.
         */
        const val HOME_LEFT_ACTION = 1
        const val HOME_RIGHT_ACTION = 2
    }

    override fun execute(action: Int, data: Any?) {
        // 判断设备状态
        val blindTiltDevice = device.toWoBlindTiltDevice()
        if (blindTiltDevice.isLinkError) {
            blindTiltDevice.let {
                // A group with a link error offers ungrouping and a single device offers deletion;
                // the Pair holds the message text and the button string resource.
                val (msg, btn) = if (it.isGroup()) {
                    Pair(
                        resIdToString(R.string.blind_tilt_group_wrong),
                        R.string.blind_tilt_to_ungroup
                    )

                } else {
                    Pair(
                        resIdToString(R.string.blind_tilt_device_wrong),
                        R.string.blind_tilt_to_delete
                    )
                }
                TipUtil.showConfirmDialog(activity, msg, btn, onConfirm = {
                    toRNPage(true)
                })
                // Returning here skips the requested action, so no position is sent while the link
                // is in error.
                return
            }
        }
        when (action) {
            HOME_LEFT_ACTION -> {
                executePercent(action, percent = blindTiltDevice.homeCustomList[0].toInt())
            }

            HOME_RIGHT_ACTION -> {
                executePercent(action, percent = blindTiltDevice.homeCustomList[1].toInt())
            }
        }
    }

    override fun clickCard() {
        if (device.controllable()) {
            quickSettingDialog = BlindTiltQuickSettingDialog(activity, this)
            quickSettingDialog?.show()
        } else {
            toRNPage()
        }
    }

    private fun executePercent(action: Int, percent: Int) {
        callback?.startExecute()
        MainScope().launch {
            try {
                val setPercentCase = BlindTiltSetPositionCase()
                val params = BlindTiltSetPositionCase.Params(
                    percent,
                    device
                )

                // If this throws, the catch reports fail and calls finishExecute with the failure
                // flag; finally then calls finishExecute without it, on both success and failure.
                setPercentCase.execute(params)
                callback?.success()
                quickSettingDialog?.let {
                    if (it.isShowing) {
                        it.updateStatus(action)
                    }
                }
            } catch (e: Throwable) {
                callback?.fail()
                Logger.d("WoBlindTiltItemDelegate ")
                quickSettingDialog?.let {
                    if (it.isShowing) {
                        it.finishExecute(action, true)
                    }
                }
            } finally {
                quickSettingDialog?.let {
                    if (it.isShowing) {
                        it.finishExecute(action)
                    }
                }
            }
        }
    }

    fun toRNPage(notSameGroupInfo: Boolean = false) {
        val data = device.toWoBlindTiltDevice().generateReactProperty()

        // With the flag set, device gets notSameGroupInfo = true and the top level gets
        // scrollToEnd = true; the edited device object is put back into data before navigation.
        if (notSameGroupInfo) {
            val deviceInfo = data.getJSONObject("device")
            deviceInfo.put("notSameGroupInfo", true)
            data.put("scrollToEnd", true)
            data.put("device", deviceInfo)
        }
        ARouterUtil.navigateToRN(
            activity,
            "BlindTilt",
            "Home",
            data
        )
    }
}
