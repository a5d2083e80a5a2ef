/*
 * Checks whether a hub-type device has dropped off the device cloud, and then walks the user
 * through a Bluetooth diagnosis of it. offLineCheckHub publishes a status request tagged with this
 * instance's UUID. onOffLineCheckHubCallback picks out the reply carrying that UUID and, if the
 * device looks disconnected, opens a HubConnectDialog whose buttons run checkDeviceConnect. That
 * coroutine sends BLE commands in order (basic info and region, low voltage, then Wi-Fi and cloud
 * status), advancing the dialog's steps and stopping at the first failure. checkPermission is a
 * separate gate for the permission, location and Bluetooth prompts.
 */
package com.valvodor.device.util

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.fromJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.BleUtils
import com.valvodor.common.util.LocationStateMonitor
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.gotoAppDetailIntent
import com.valvodor.common.util.toHex
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.AppToDeviceStatus
import com.valvodor.device.dto.LinkToDeviceStatus
import com.valvodor.device.impl.link.mini.dialog.HubConnectDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import java.util.Arrays
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceOperatorChecker {

    /**
     * Fixed for the life of this checker and sent as both messageId and dataId; replies are
     * matched against it, so the same instance must both publish the request and handle the reply.
     */
    private val hubMiniOfflinePubUUID: UUID = UUID.randomUUID()

    // 检查 HUB 脱机
    fun offLineCheckHub(activity: AppCompatActivity, device: IDevice?) {
        // A null device means no check and no request.
        if (device == null) {
            return
        }
        if (device is PhysicalDevice) {
            val deviceType = device.devType
            // Only these three type codes are checked; any other physical device, and any IDevice
            // that is not a PhysicalDevice, is skipped silently.
            val availableDevTypes =
                listOf(
                    DeviceType.WoLinkMini.code,
                    DeviceType.WoHub2.code,
                    DeviceType.WoLinkMatter.code
                )
            if (!availableDevTypes.contains(deviceType)) {
                return
            }
            // 检查是否连上了设备云
            if (!device.iotConnected) {
                // 是否有联网
                if (!NetUtils.isNetworkAvailable(activity)) {
                    // With no network nothing is subscribed or published, so no dialog can follow.
                    return
                }
                // 订阅设备返回的 topic
                val iotTopic: MutableSet<String> = HashSet()
                // The reply topic is subscribed before the request is published so the answer is
                // not missed; if mService is null, the safe calls skip both the subscribe and the
                // publish.
                iotTopic.add("switchlink/${UserUtil.getUserId()}/link_to_device_status")
                CommonApp.mService?.subscribe(iotTopic)
                // 发布主题
                val topic: String = "switchlink/${UserUtil.getUserId()}/app_to_device_status"
                val messageId = hubMiniOfflinePubUUID.toString()
                // Seconds since the epoch, truncated to Int.
                val timestamp = (System.currentTimeMillis() / 1000).toInt()
                val dataId = hubMiniOfflinePubUUID.toString()
                val simplifyMac = DeviceController.simplifyMac(device.deviceMac)
                val deviceDevType = device.deviceType
                // Wraps a single message of type "Wo.Device.Status" that carries the shortened MAC
                // and the device type.
                val appToDeviceStatus = AppToDeviceStatus(
                    1, arrayListOf(
                        AppToDeviceStatus.Message(
                            timestamp,
                            AppToDeviceStatus.Message.Data(
                                simplifyMac,
                                deviceDevType,
                                dataId
                            ),
                            "Wo.Device.Status",
                            messageId
                        )
                    ), 1
                )
                // Serialized with fastjson and encoded with the platform default charset.
                val playload = JSONObject.toJSONString(appToDeviceStatus).toByteArray()
                CommonApp.mService?.pubMsg(topic, playload)
            }
        }
    }

    // 处理离线检查的回复
    fun onOffLineCheckHubCallback(
        activity: AppCompatActivity,
        device: IDevice?,
        topic: String,
        payload: ByteArray
    ) {
        // Replies on other topics, or with a null device, are ignored; the reply is matched only
        // by correlation ID, and the MAC in it is not compared with the device.
        if (topic.endsWith("link_to_device_status") && device != null) {
            val dataString = String(payload)
            val linkToDeviceStatus =
                dataString.fromJson(LinkToDeviceStatus::class.java)
            // Returns when the JSON fails to parse or holds no messages.
            if (linkToDeviceStatus?.messages.isNullOrEmpty())
                return
            val message =
                linkToDeviceStatus?.messages?.firstOrNull { it.correlationID == hubMiniOfflinePubUUID.toString() }
            // The dialog opens only if the last connect came before the last disconnect and
            // lastDisconnectTime exceeds 60000; for example, connect 1000 and disconnect 70000
            // shows it, while connect 80000 and disconnect 70000 does not.
            if (message != null && (message.data.status.lastConnectTime < message.data.status.lastDisconnectTime) &&
                message.data.status.lastDisconnectTime > 1 * 60 * 1000
            ) {
                showOfflineCheckDialog(activity, device)
            }
        }
    }

    // 展示 dialog
    fun showOfflineCheckDialog(activity: AppCompatActivity, device: IDevice) {
        // MainScope uses the main dispatcher, so the dialog is built and shown on the UI thread.
        MainScope().launch {
            val dialog = HubConnectDialog(activity, device)
            // Both buttons run the same check, and each click launches a new coroutine.
            dialog.setOnConfirmClick {
                checkDeviceConnect(dialog, device)
            }.setOnSureConfirmClick {
                checkDeviceConnect(dialog, device)
            }
            dialog.show()
        }
    }

    // 检查附近设备是否有权限
    fun checkPermission(activity: AppCompatActivity): Boolean {
        // On Android 12 and later only the nearby-devices permission is checked; older releases
        // need location services on and, above API 26, the location permission.
        if (AppUtil.isAndroid12) {
            if (!BleUtils.isNearbyDevicesPermissionGranted(activity)) {
                WoAlertDialog.Builder(activity)
                    .title(R.string.text_add_nearby_devices_no_open)
                    .content(R.string.text_add_nearby_devices_no_open_tips)
                    .negativeText(R.string.str_cancel)
                    .positiveText(R.string.text_add_go_set).onPositive { _, _ ->
                        gotoAppDetailIntent(activity)
                    }.show()
                return false
            }
        } else {
            if (!LocationStateMonitor.isEnable()) {
                WoAlertDialog.Builder(activity)
                    .title(R.string.text_add_location_server_no_open)
                    .content(R.string.text_add_location_server_no_open_tips)
                    .negativeText(R.string.str_cancel)
                    .positiveText(R.string.text_add_go_set).onPositive { _, _ ->
                        // 跳转到定位服务设置界面
                        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }.show()
                return false
            }
            // The comparison is strictly greater than O, so API 26 itself skips the permission
            // check.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O
                && !LocationStateMonitor.hasLocationPermission(
                    activity
                )
            ) {
                WoAlertDialog.Builder(activity)
                    .title(R.string.text_add_no_auth_location)
                    .content(R.string.text_add_can_use_location_tips)
                    .negativeText(R.string.str_cancel)
                    .positiveText(R.string.text_add_go_set).onPositive { dialog, which ->
                        gotoAppDetailIntent(activity)
                    }.show()
                return false
            }
        }
        // 检查蓝牙
        if (!BLEStateMonitor.isEnable()) {
            TipUtil.showToast(activity, R.string.text_add_please_open_ble)
            return false
        }
        return true
    }

    // 检查设备联网指令
    private fun checkDeviceConnect(dialog: HubConnectDialog, device: IDevice) {
        MainScope().launch {
            // For these types the low-voltage step is marked skipped and its outcome ignored.
            val skipStep2 =
                device.devType == DeviceType.WoHub2.code || device.devType == DeviceType.WoLinkMatter.code
            dialog.setSkipStep2(skipStep2)
            // 读取基本信息
            dialog.updateStepState(3, 7)
            // In the dialog calls below, the second argument is 7 when a step starts, 8 when it
            // passes and 9 when it fails; each failure then moves to page layout 2 with codes 10
            // to 13.
            val readBasicInfoResult =
                DeviceController.sendBleCmdSync(device, CmdGenerator.readBasicInfo())
            if (!readBasicInfoResult.isSuccess()) {
                Logger.e("读取基本设备信息失败")
                dialog.updateStepState(3, 9)
                dialog.updatePageLayout(2, 10)
                return@launch
            }
            // The last reply byte is compared with the region from PartitionManager and rewritten
            // when they differ (for example, byte 2 against cmd 1 sends setRegionCmd(1)); the
            // result of that write is not checked.
            val region = readBasicInfoResult.reply[readBasicInfoResult.reply.size - 1]
            val regionType = PartitionManager.getRegionType(device)
            // 检查设备的区域码
            if (region.toInt() != regionType.cmd) {
                DeviceController.sendBleCmdSync(
                    device,
                    CmdGenerator.setRegionCmd(regionType.cmd)
                )
            }
            // 开始检查低电压
            val lowVolResult = DeviceController.sendBleCmdSync(
                device, CmdGenerator.startCheckHUbMiniLowVol(device as PhysicalDevice)
            )
            // The start command is still sent for skipped types. Replies are compared byte for
            // byte, and an unsupported reply or a skip marks step 3 passed and jumps straight to
            // step 5.
            if (Arrays.equals(
                    lowVolResult.reply,
                    CmdGenerator.startCheckHubMiniLowVolNoSupport()
                ) || skipStep2
            ) {
                Logger.e("不支持检测低电压 == ${toHex(lowVolResult.reply)}")
                delay(500)
                dialog.setSkipStep2(true)
                dialog.updateStepState(3, 8)
                dialog.updateStepState(5, 7)
            } else {
                if (Arrays.equals(
                        lowVolResult.reply,
                        CmdGenerator.startCheckHubMiniLowVolSucc()
                    )
                ) {
                    Logger.e("检测低电压成功 == ${toHex(lowVolResult.reply)}")
                    delay(500)
                    dialog.updateStepState(3, 8)
                    dialog.updateStepState(4, 7)
                    var lowVol = false
                    // 开始读取低电压
                    var sec = 0
                    // Polls every 300 ms until the counter reaches 3000, so at most 10 reads, and
                    // stops early once the low-voltage reply arrives.
                    while (sec < 3000 && !lowVol) {
                        val checkHubMiniLowVol =
                            DeviceController.sendBleCmdSync(
                                device,
                                CmdGenerator.checkHubMiniLowVol()
                            )
                        if (Arrays.equals(
                                checkHubMiniLowVol.reply,
                                CmdGenerator.isHubMiniLowVol()
                            )
                        ) {
                            lowVol = true
                        }
                        // 循环读取间隔
                        delay(300)
                        sec += 300
                    }
                    if (lowVol) {
                        // The log shows the start reply in lowVolResult, not the poll reply that
                        // matched.
                        Logger.e("检测低电压  电压过低 == ${toHex(lowVolResult.reply)}")
                        dialog.updateStepState(4, 9)
                        dialog.updatePageLayout(2, 11)
                        return@launch
                    } else {
                        Logger.e("检测低电压  电压正常 == ${toHex(lowVolResult.reply)}")
                        delay(500)
                        dialog.updateStepState(4, 8)
                        dialog.updateStepState(5, 7)
                    }
                } else {
                    // Any other start reply is treated like unsupported: the step is skipped, not
                    // failed.
                    Logger.e("开始检测低电压失败 == ${toHex(lowVolResult.reply)}")
                    delay(500)
                    dialog.setSkipStep2(true)
                    dialog.updateStepState(3, 8)
                    dialog.updateStepState(5, 7)
                }
            }
            Logger.e("读取基本设备信息:${toHex(readBasicInfoResult.reply)}")

            // parseWifiStatus writes into the device's run data, and the two statuses below are
            // read back from that data rather than from the raw reply.
            val resultEntity = DeviceController.sendBleCmdSync(
                device, CmdGenerator.getWifiStatusCmd(), false
            )
            val data = resultEntity.reply
            BleMsgParser.parseWifiStatus(device, data)
            val wifiStatus: Int = device.getRunIntValue(RunDataType.WO_NET_STATUS)
            // Both statuses are read here in one go; awsStatus is read again after the 2000 ms
            // wait.
            var awsStatus: Int = device.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS)
            Logger.e("检查路由器连接: wifiStatus=${wifiStatus} ,awsStatus=${awsStatus}")
            when (wifiStatus) {
                // Only 0x35 lets the check go on; after 2000 ms only awsStatus is refreshed, and
                // wifiStatus is not read again.
                0x35 -> {
                    delay(2000)
                    BleMsgParser.parseWifiStatus(
                        device,
                        DeviceController.sendBleCmdSync(device, CmdGenerator.getWifiStatusCmd(), false).reply
                    )
                    awsStatus = device.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS)
                }

                else -> {
                    Logger.e("检查路由器连接失败")
                    // Gathers the scanned SSIDs, their signal map and the current Wi-Fi name so
                    // the dialog can offer network details before switching to page 12.
                    val ssidList = DeviceOperateUtils.getSsidLists(device)
                    val hashMap = DeviceOperateUtils.getSignalLists(device, ssidList)
                    val wifiName = DeviceOperateUtils.getWifiName(device)
                    dialog.setWifiData(wifiName, hashMap)
                    dialog.updateStepState(5, 9)
                    dialog.updatePageLayout(2, 12)
                    return@launch
                }
            }
            // 检测互联网连接状态
            dialog.updateStepState(5, 8)
            dialog.updateStepState(6, 7)
            // Only 0x31 passes; on success the dialog stays open with step 6 marked passed, and
            // any other value shows page 13.
            when (awsStatus) {
                0x31 -> {
                    dialog.updateStepState(6, 8)
                }

                else -> {
                    Logger.e("检查互联网连接失败")
                    dialog.updateStepState(6, 9)
                    dialog.updatePageLayout(2, 13)
                    return@launch
                }
            }
        }
    }
}
