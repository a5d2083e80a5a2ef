/*
 * Loads a curtain's state over the device channel when called, optionally behind a loading dialog.
 * If a BLE scan has seen the device, a time-setting command must succeed first; otherwise the
 * controls are disabled and the function returns early, leaving connectionReady unset. It then
 * reads curtain info, settings, chain info for grouped curtains only, and delay info, in that
 * order, and BleMsgParser parses each reply. The delay info is stored on the activity whatever the
 * outcome.
 */
package com.valvodor.device.impl.curtain.ui.activity

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.curtain.util.CurtainDmManager
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser

/**
 * 加载窗帘设备数据
 * @param activity CurtainControlActivity
 * @param showLoading Boolean
 * @return Unit
 */
internal suspend fun loadCurtainData(
    activity: CurtainControlActivity, showLoading: Boolean
) {
    // 显示加载动画
    if (showLoading) activity.dialog = TipUtil.showLoading(activity)
    // 已扫描到蓝牙设备时先下发校时指令
    if (activity.device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
        val timeResp = activity.readDeviceData(CmdGenerator.setTime())
        if (!timeResp.isSuccess()) {
            activity.dialog?.dismiss()
            TipUtil.showToast(activity, R.string.failed_connect_try_later)
            activity.setEnableStatus(false)
            return
        }
    }
    // isGroup defaults to false when the meta is absent, and it decides whether chain info is read
    // and required.
    val isGroup = (activity.device as PhysicalDevice).getMeta("isGroup", false)!! as Boolean
    val infoList = BleMsgParser.parseCurtainInfo(activity.device!!, activity.readDeviceData(CmdGenerator.readCurtainInfo()).reply)
    val infoSettingList = BleMsgParser.parseCurtainSettingsInfo(activity.device!!, activity.readDeviceData(CmdGenerator.curtainSettingInfo()).reply)
    val curtainChainList = if (isGroup) {
        BleMsgParser.parseCurtainChainInfo(activity.device!!, activity.readDeviceData(CmdGenerator.curtainChainInfo()).reply)
    } else listOf()
    val curtainDelayInfo = BleMsgParser.parseCurtainDelayInfo(activity.readDeviceData(CmdGenerator.curtainDelayInfo()).reply)
    activity.delayInfo = curtainDelayInfo
    // 关闭加载动画
    activity.dialog?.dismiss()
    // 更新UI
    if (infoList.isNotEmpty() && infoSettingList.isNotEmpty() && (!isGroup || curtainChainList.isNotEmpty())) {
        activity.refreshFirstUI()
        CurtainDmManager.uploadAllDmProperty(activity.curtainDevice, activity.delayInfo, isGroup)
    } else {
        TipUtil.showToast(activity, R.string.failed_connect_try_later)
        activity.setEnableStatus(false)
    }
    activity.connectionReady = true
    activity.refreshStatus()
}
