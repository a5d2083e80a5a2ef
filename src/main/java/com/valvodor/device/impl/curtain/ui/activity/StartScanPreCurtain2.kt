/*
 * Starts looking for the partner of a pre-grouped curtain. After reading and parsing the device's
 * chain info, it takes the partner MAC from the next link if this device is master, or from the
 * previous link otherwise. A failed reply calls onPreGroupSalveAddFail and stops. It then records
 * whether all are awake, which is checked only for a master, starts scanning and begins a
 * 60-second countdown.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser

/**
 * 开始扫描预成组的第二个设备
 */
suspend fun AddCurtainActivity.startScanPreCurtain2(device: IDevice) {
    // 获取链表信息
    val curtainChainInfoCmd: ByteArray = CmdGenerator.curtainChainInfo()
        val result: CmdResult = DeviceController.sendBleCmdSync(device, curtainChainInfoCmd)
        if(!result.isSuccess()) {
            onPreGroupSalveAddFail()
            return
        }
        // 解析链表，获取 pre 和 next
        BleMsgParser.parseCurtainChainInfo(device, result.reply)
    val isMaster = device.getRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER)

    mScanPreCurtain2Mac =
        if (isMaster) device.getRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC)
        else device.getRunStringValue(RunDataType.WO_CURTAIN_PRE_MAC)

    Logger.e("添加curtain: 第二个设备的mac: $mScanPreCurtain2Mac")
    mIsAllAwake = if (isMaster) isPreCurtainAllAwake(device) else false

    scanDevice()
    // 倒计时60秒
    this.countDown(60)
}
