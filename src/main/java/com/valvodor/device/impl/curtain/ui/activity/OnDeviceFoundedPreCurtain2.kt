/*
 * Finishes adding the second device of a pre-grouped curtain pair. It asks the device for its
 * chain info over BLE, parses the reply and uses the master flag to pair it with mFoundCurtain1.
 * The master is saved, then both devices go to the cloud with shared links. On success the local
 * metadata is updated and the base-info page opens; otherwise onPreGroupSalveAddFail runs.
 * mFoundCurtain1 must already be set, or its cast throws.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo

/**
 * 添加预成组轨道第二个设备
 */
suspend fun AddCurtainActivity.onDeviceFoundedPreCurtain2(device: IDevice) {
    // 获取链表信息
    val curtainChainInfoCmd: ByteArray = CmdGenerator.curtainChainInfo()
        val result: CmdResult = DeviceController.sendBleCmdSync(device, curtainChainInfoCmd)
        // Without a chain reply the master flag is unknown, so the add fails here.
        if(!result.isSuccess()) {
            onPreGroupSalveAddFail()
            return
        }
    // 解析链表，获取 pre 和 next
    BleMsgParser.parseCurtainChainInfo(device, result.reply)
    // Whichever device reports the master flag becomes master: if this second device is master,
    // the first one found becomes the slave, and the other way round.
    val master: PhysicalDevice
    val slave: PhysicalDevice
    // 设置主从
    if (device.getRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER)) { // 主设备
        master = device as PhysicalDevice
        slave = mFoundCurtain1 as PhysicalDevice
    } else {
        master = mFoundCurtain1 as PhysicalDevice
        slave = device as PhysicalDevice
    }
    // 向云端写入数据
    saveDevice(master, null)
    // The links list always puts the master first, then the slave, and the same list is sent in
    // both entries.
    val deviceLinks = listOf<String>(DeviceController.simplifyMac(master.deviceMac), DeviceController.simplifyMac(slave.deviceMac))
    val devices = listOf<DeviceInfo>(
        DeviceInfo(deviceMac=DeviceController.simplifyMac(master.deviceMac), isMaster=true, isGroup=true, isCalibrate=false, cloudServiceAble=true, deviceLinks= deviceLinks),
        DeviceInfo(deviceMac=DeviceController.simplifyMac(slave.deviceMac), isMaster=false, isGroup= true, isCalibrate=false, cloudServiceAble=true, deviceLinks= deviceLinks)
        )
    // Only a status equal to BizStatus.success.code counts as success; any other code leads to the
    // failure handler, even though saveDevice has already run for the master.
    val status = DeviceRepo.updateDeviceV3(devices)
    if (status == BizStatus.success.code) {
        mFoundCurtain1?.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false)
        // 通知更新设备基础信息
        LiveDataBus.get()
            .with("updateDeviceBasicInfo")
            .setValue(true)

        // 修改本地缓存
        master.setMeta("isGroup", true)
        master.setMeta("isMaster", true)
        // Only the master gets a deviceLinks meta entry, holding the two simplified MACs joined by
        // a comma.
        master.setMeta("deviceLinks", deviceLinks.joinToString(","))
        master.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, true)

        slave.setMeta("isGroup", true)
        slave.setMeta("isMaster", false)
        slave.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, true)

        // 跳转到窗帘基础信息设置页
        ARouterUtil.navigation(
            this,
            "/device/deviceSetCurtainBaseInfo",
            "deviceMac", DeviceController.revivificationMac(master.deviceMac),
            "curtainGroup",true,
            "curtainSlaveDeviceMac", DeviceController.revivificationMac(slave.deviceMac),
            "isCurtainPreGroup" , true
        )
        // The activity is closed once the base-info page has been requested.
        finish()
    } else {
        onPreGroupSalveAddFail()
    }
}
