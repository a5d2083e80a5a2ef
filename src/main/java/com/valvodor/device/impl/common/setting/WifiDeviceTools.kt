/*
 * Runs the Bluetooth command exchanges that read a Wi-Fi capable device's state, scan nearby SSIDs
 * and hand it network credentials. Each exchange is a cold Flow, so nothing is sent until it is
 * collected. Every command waits for its reply through DeviceController.sendBleCmdSync, and
 * BleMsgParser writes the results into the device's run data. Later steps read those values back,
 * so the order of commands inside each flow matters. Failures are thrown as WifiConfigException
 * with a numeric code instead of being emitted.
 */
package com.valvodor.device.impl.common.setting

import android.text.TextUtils
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.meet
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.link.consts.NetStatus
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds one device for all calls, so every flow from an instance talks to that same device and
 * shares its run data.
 */
class WifiDeviceTools(val device: IDevice) {
    val TAG = WifiDeviceTools::class.java.canonicalName

    /**
     * 发送W设备添加基本指令
     */
    suspend fun sendAddBaseCmd(sendBaseCmd : Boolean = false) = flow {
        // The Wi-Fi version query is skipped for the three WoLink types; for every other type a
        // failed reply aborts the whole flow with code 4000.
        if (!listOf(
                DeviceType.WoLinkMini.code, DeviceType.WoLink.code, DeviceType.WoLinkPlus.code
            ).contains(device.devType)
        ) {
            val wifiResult = sendDeviceData(CmdGenerator.getWifiDeviceInfo(), device)
            meet(!wifiResult.isSuccess) {//如果失败直接退出
                Logger.d(TAG, "添加设备：basicSetting命令发送失败")
                throw WifiConfigException(4000, "添加设备：蓝牙连接异常")
            }

            BleMsgParser.parseWifiVersion(device, wifiResult.reply)
        }

        // Defaults to false, so base info is re-read only when the caller asks for it.
        if (sendBaseCmd) {
            sendDeviceData(CmdGenerator.versionCmd(), device).let {
                BleMsgParser.parseBaseInfo(device, it.reply)
            }
        }
        sendDeviceData(CmdGenerator.getHardwareVersion(), device).let {
            // The hardware version is the third reply byte; a shorter reply leaves hardwareVersion
            // unchanged. The device must be a PhysicalDevice here or the cast throws.
            if (it.reply.size >= 3) {
                val version = it.reply[2].toInt()
                (device as PhysicalDevice).hardwareVersion = version
                Logger.d("添加设备：hardwareVersion=$version")
            }
        }
        sendDeviceData(CmdGenerator.getWifiStatusCmd(), device).let {
            val isSuccess = BleMsgParser.checkReplySuccess(it.reply)
            // A reply whose first byte is 0x0c is accepted even when checkReplySuccess rejects it;
            // the catch turns an empty reply into false instead of an index error.
            val isHubSuccess = try {
                it.reply[0].toInt() == 0x0c
            } catch (_: Exception) {
                false
            }
            if (!isSuccess && !isHubSuccess) {//如果失败直接退出
                Logger.d(TAG, "添加设备：获取wifi状态出错")
                throw WifiConfigException(4001, "添加设备：获取wifi状态出错")
            }
            // parseWifiStatus must run first, because wifiMac is copied from the run data it
            // fills.
            BleMsgParser.parseWifiStatus(device, it.reply)
            (device as PhysicalDevice).wifiMac = device.getRunStringValue(RunDataType.WO_WIFI_MAC)
        }
        sendDeviceData(CmdGenerator.getAwsKeyCmd(), device).let {
            BleMsgParser.parseAwsKey(device, it.reply)
            val mSn = (device as PhysicalDevice).mSn
            // Topics are rebuilt from the serial only when it is non-empty, otherwise the device
            // keeps its current ones.
            if (!TextUtils.isEmpty(mSn)) {
                device.subTopic = "switchlink/$mSn/link_to_app"
                device.pubTopic = "switchlink/$mSn/app_to_link"
            }
        }
        // Emits a single Boolean: true only when the connect status left in run data by the
        // parsers above equals 0x31.
        device.let { it ->
            emit(
                it.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS) == 0x31
            )
        }
    }

    /**
     * 发送查询周边ssid列表命令
     */
    suspend fun sendGetSsidListCmd(connected: Boolean) = flow {
        // An already connected hub whose last basic-info byte matches the current region command
        // gets an empty list and no scan at all.
        if (connected && DeviceType.hubDeviceTypes.contains(device.devType)) {
            sendDeviceData(CmdGenerator.readBasicInfo(), device).let {
                if (it.isSuccess && it.reply.isNotEmpty()) {
                    if (it.reply[it.reply.size - 1].toInt() == PartitionManager.getRegionType(device).cmd) {
                        emit(listOf())
                        return@flow
                    }
                }
            }
        }

        // Resets the connect status before scanning, so a value left by an earlier flow is not
        // read later as current.
        device.setRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS, 0x30)
        val ssidList = ArrayList<String>()
        var startTime = System.currentTimeMillis() //判断byte值为 0x33（3）代表列表获取完成
        var endTime = startTime
        // Subcommand 1 starts the scan; 2 polls its progress and 3 asks for the result count.
        var wifiResult = sendDeviceData(CmdGenerator.newGetScanSsidREQPacket(0x0001.toByte()), device)
        val isSuccess = BleMsgParser.checkReplySuccess(wifiResult.reply)


        // A reply leading with 0x05 ends the flow with an empty list; this is checked before the
        // success test.
        if (wifiResult.reply.isNotEmpty() && wifiResult.reply[0].toInt() == 0x05) {
            emit(listOf())
            return@flow
        }

        if (!isSuccess) {
            Logger.d(TAG, "添加设备：扫描周边的ssid出错")
            throw WifiConfigException(4002, "添加设备：获取wifi状态出错")
        }
        delay(200)
        var done = false
        // Polls about every 500 ms for at most 10000 ms; any rejected poll reply aborts with 4003.
        while (!done && endTime - startTime <= 10000) {
            wifiResult = sendDeviceData(
                CmdGenerator.newGetScanSsidREQPacket(
                    0x0002.toByte()
                ), device
            )
            Logger.d(TAG, "添加设备：扫描周边的ssid=" + wifiResult.reply)
            if (!BleMsgParser.checkReplySuccess(wifiResult.reply)) {
                throw WifiConfigException(4003, "添加设备：扫描周边的ssid=" + wifiResult.reply)
            }
            if (wifiResult.reply.size > 1) done = wifiResult.reply[1].toInt() == 0x33
            if (!done) {
                delay(500)
            }
            endTime = System.currentTimeMillis()
        }
        Logger.d(TAG, "添加设备：扫描周边的ssid-done=$done")
        // The loop can only leave without done once more than 10000 ms have passed, so a scan that
        // never finishes emits the still-empty ssidList.
        if (!done) {
            if (endTime - startTime > 10000) emit(ssidList)
            return@flow
        }
        wifiResult = sendDeviceData(CmdGenerator.newGetScanSsidREQPacket(0x0003.toByte()), device)
        if (!BleMsgParser.checkReplySuccess(wifiResult.reply) || wifiResult.reply.size < 2) {
            Logger.d(TAG, "添加设备：扫描周边的ssidNumber失败")
            throw WifiConfigException(4004, "添加设备：扫描周边的ssidNumber失败")
        }
        val list = ArrayList<ByteArray>()
        ssidList.clear()
        // Byte 1 of the count reply is the number of SSIDs to fetch; with zero the loop below is
        // skipped and an empty list is emitted.
        val scanSsidNumber = wifiResult.reply[1].toInt()
        Logger.d(TAG, "scanSsidNumber= $scanSsidNumber")
        var position = 0
        // Each request names the SSID index (ssidList.size) and chunk position. Reply byte 2 is
        // the SSID's full length, byte 3 its chunk index, and the payload starts at byte 4.
        while (ssidList.size < scanSsidNumber) {
            wifiResult = sendDeviceData(
                CmdGenerator.newGetScanSsidInfoREQPacket(
                    ssidList.size, position
                ), device
            )
            if (!BleMsgParser.checkReplySuccess(wifiResult.reply) || wifiResult.reply.size < 4) {
                Logger.d(TAG, "添加设备：获取ssid列表失败")
                throw WifiConfigException(4005, "添加设备：扫描周边的ssidNumber失败")
            }
            val lengh = wifiResult.reply[2].toInt()
            val flag = wifiResult.reply[3].toInt()
            if (lengh < 0 || flag < 0) {
                Logger.d(TAG, "添加设备：获取ssid列表失败")
                throw WifiConfigException(4005, "添加设备：扫描周边的ssidNumber失败")
            }

            Logger.d("添加设备：index:" + ssidList.size + ";" + "lengh:" + lengh)

            //初始化某个格式的数组
            if (flag == 0x0000) list.add(ByteArray(lengh))
            // A buffer is added only when chunk 0 arrives, so if an SSID's first reply is not
            // chunk 0 there is no buffer for its index and the flow fails with 4005.
            if (list.size <= ssidList.size) {
                Logger.d(TAG, "添加设备：获取ssid列表失败")
                throw WifiConfigException(4005, "添加设备：扫描周边的ssidNumber失败")
            }
            val ssidByte = list[ssidList.size]

            // Chunks carry 16 bytes. For length 40: chunk 0 copies 16 bytes to offset 0, chunk 1
            // copies 16 to offset 16, and chunk 2 sees 48 >= 40, copies 40 - 32 = 8 bytes to
            // offset 32 and completes the SSID.
            val isLastChunk = (flag + 1) * 16 >= lengh
            val chunkSize = if (isLastChunk) lengh - flag * 16 else 16
            // These bounds checks turn a malformed reply into 4005 before System.arraycopy could
            // throw.
            if (chunkSize < 0 || flag * 16 + chunkSize > ssidByte.size || 4 + chunkSize > wifiResult.reply.size) {
                Logger.d(TAG, "添加设备：获取ssid列表失败")
                throw WifiConfigException(4005, "添加设备：扫描周边的ssidNumber失败")
            }

            if (isLastChunk) {
                System.arraycopy(
                    wifiResult.reply, 4, ssidByte, flag * 16, lengh - flag * 16
                )
                Logger.d("添加设备：ssid名=" + String(ssidByte))
                // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
                // Android.
                ssidList.add(String(ssidByte))
                // Resetting position makes the next SSID start its request at chunk 0.
                position = 0
            } else {
                System.arraycopy(wifiResult.reply, 4, ssidByte, flag * 16, 16)
                position++
            }
        }
        emit(ssidList)
    }

    /**
     * Waits for the device's reply and returns it; callers check isSuccess or the reply bytes
     * themselves.
     */
    private suspend fun sendDeviceData(data: ByteArray, device: IDevice) =
        DeviceController.sendBleCmdSync(device, data)

    /**
     * The code field is what callers can branch on; the companion names the codes that appear as
     * literals in the flows above.
     */
    open class WifiConfigException(val code: Int, message: String) : Throwable(message) {
        companion object {
            const val CONNECT_EXCEPTION = 4000
            const val WIFI_EXCEPTION = 4001
            const val SSID1_EXCEPTION = 4002
            const val SSID2_EXCEPTION = 4003
            const val SSID3_EXCEPTION = 4004
            const val SSID_LIST_EXCEPTION = 4005
            const val SET_REGION_EXCEPTION = 4006
            const val LOOP_EXCEPTION = 4007
        }
    }

    /**
     * 连接网络
     */
    fun connectNet(
        activity: BaseActivity<*>, ssid: ByteArray, pwd: ByteArray, needTiming: Boolean = false
    ): Flow<Boolean> {
        // Sends time (optional), region, SSID, password and a setup-over command, then polls Wi-Fi
        // status until it reaches a final state, emitting true or false once.
        return flow {
            Logger.i("配网SSID", String(ssid))
            // The loading dialog is opened when the flow is collected, and the finally block
            // closes it on every exit, including exceptions and cancellation.
            val dialog = TipUtil.showLoading(activity, R.string.net_requesting)
            try {
            if (needTiming) {
                val timeByteArray = CmdGenerator.setTime()
                sendDeviceData(timeByteArray, device)
            }
            sendDeviceData(
                CmdGenerator.setRegionCmd(
                    PartitionManager.getRegionType(device).cmd
                ), device
            )
            val ssidPws = CmdGenerator.getSsidPacket(ssid)
            val wifiPws = CmdGenerator.getWifiPwd(pwd)
            // Every SSID packet must succeed or the flow aborts with 4000, while password packet
            // results are not checked.
            for (ssidPw in ssidPws) {
                //连接失败直接退出
                if (!DeviceController.sendBleCmdSync(device, ssidPw, false).isSuccess) {
                    throw WifiConfigException(4000, "连接失败")
                }
            }
            for (wifiPw in wifiPws) {
                DeviceController.sendBleCmdSync(device, wifiPw, false)
            }
            val command = CmdGenerator.netSetupOver()
            DeviceController.sendBleCmdSync(device, command)
            Logger.d("网络配置完成")

            var result = true
            var bMsg: ByteArray
            var scanAgain = true
            // Both statuses are reset before polling, so values from an earlier session cannot end
            // the loop on the first pass.
            device.setRunIntValue(RunDataType.WO_NET_STATUS, 0x0030)
            device.setRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS, 0x0030)
            delay(500)
            val start = System.currentTimeMillis()
            // Polls about every 500 ms and aborts with 4000 once WIFI_CONNECT_MAX_TIME (120000 ms)
            // has passed since the first poll.
            while (scanAgain) {
                //判断配网时长
                if (System.currentTimeMillis() - start > WIFI_CONNECT_MAX_TIME) {
                    //超时了
                    throw WifiConfigException(4000, "设备连接wifi超时")
                }
                bMsg = DeviceController.sendBleCmdSync(device, CmdGenerator.getWifiStatusCmd(), false).reply
                BleMsgParser.parseWifiStatus(device, bMsg)
                val netStatus = device.getRunIntValue(RunDataType.WO_NET_STATUS)
                val netStatusErrCode = device.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS)
                // The dialog text follows the live status pair on each poll, so the user sees each
                // stage as it is reported.
                val netMsgRes = NetStatus.getMsg(netStatus, netStatusErrCode)
                val msg = activity.getString(netMsgRes)
                dialog.updateMsg(msg)

                // Either condition ends the flow with false; only status 0x0035 paired with error
                // code 0x0031 ends it with true.
                if (NetStatus.wifiStatus.contains(netStatus) || netStatusErrCode == 0x0034) {
                    //获取到了连接到了wifi 并且无法连接到网络 返回失败
                    Logger.d("轮询联网状态1")
                    result = false
                    scanAgain = false
                } else if (netStatus == 0x0035 && netStatusErrCode == 0x0031) {
                    Logger.d("轮询联网状态12")
                    //成功 完结
                    scanAgain = false
                } else {
                    //等待500毫秒 等待下一次轮询
                    delay(500)
                }
            }

            dialog.dismiss()

            Logger.d(TAG, "轮询网络成功结果:$result")
            emit(result)
            } finally {
                dialog.dismiss()
            }
        }
    }

    /**
     * WIFI_CONNECT_MAX_TIME is 2 * 60 * 1000 = 120000 milliseconds.
     */
    companion object {
        const val WIFI_CONNECT_TIMEOUT_MESSAGE = "设备连接wifi超时"

        /**
         * 连接wifi最大时间
         */
        const val WIFI_CONNECT_MAX_TIME = 2 * 60 * 1000

    }
}
