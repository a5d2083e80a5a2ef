/*
 * Connects to a lock over Bluetooth LE through the shared IBleManager and registers itself as a
 * callback, so connect and disconnect events for the lock's address keep the connected flag up to
 * date. The companion getInstance keeps one connector. It reuses that connector only when the MAC
 * matches and the link is up; otherwise it tears the old one down, waits, then runs init followed
 * by useUserKey. write reconnects and re-keys through that shared instance when the link is down,
 * and can encrypt the command and decrypt the reply. useMasterKey reads two values from the lock
 * and trades them with DeviceRepo for a CommunicationKey kept in lockCk.
 */
package com.valvodor.device.impl.lock.connect

import cn.valvodor.milebex.R
import com.valvodor.common.ble.BleCallback
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import com.valvodor.common.logger.LoggerUtils
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.impl.lock.dto.LockMKReq
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//蓝牙模块
class LockBleConnector : LockConnector(), BleCallback {

    private val TAG = LockBleConnector::class.simpleName

    //设备是否连接
    var connected = false

    /**
     * Set only by useMasterKey from a successful server response, and null until then; a later
     * failed exchange leaves the earlier key in place.
     */
    var lockCk: CommunicationKey? = null

    //设备链接初始化
    override suspend fun init(physicalDevice: PhysicalDevice): Boolean {
        // currentDevice is set before the callback is registered, since onDeviceConnected and
        // onDeviceDisconnected dereference it with !!.
        currentDevice = physicalDevice
        IBleManager.getInstance().addCallBack(this)
        // Returns what connect reports; connected itself is set later by onDeviceConnected or by
        // getInstance.
        return IBleManager.getInstance().connect(DeviceController.revivificationMac(physicalDevice.deviceMac), 2)
    }

    /**
     * Clears connected at once, then runs the suspending teardown on a new main-scope coroutine
     * without waiting for it to finish.
     */
    override fun destroy() {
        connected = false
        MainScope().launch {
            destroySync()
        }
    }

    override suspend fun destroySync() {
        Logger.i("====APP主动断开门锁连接====mac=>${currentDevice!!.deviceMac}")
        connected = false
        // The disconnect is issued before the callback is removed, so an onDeviceDisconnected that
        // follows it may still reach this instance.
        IBleManager.getInstance().disconnect(DeviceController.revivificationMac(currentDevice!!.deviceMac))
        IBleManager.getInstance().removeCallBack(this)
    }

    //获取CK随机数
    @Throws(Exception::class)
    override suspend fun getCkRandom(keyId: Byte): ByteArray {
        // The random value is reply bytes 4 through 19, which is 16 bytes; a reply shorter than 20
        // bytes makes sliceArray throw.
        val sendBleCmdSync =
            DeviceController.sendBleCmdSync(currentDevice!!, CmdGenerator.lockCkRandom(keyId))
        return sendBleCmdSync.reply.sliceArray(4 until 20)
    }

    // 通过蓝牙获取并上传master key 换取 　CommunicationKey
    override suspend fun useMasterKey(allowRepeated: Boolean): Triple<LockMKResp?, String, Int> {
        // Both lock commands must succeed in turn; if either fails, the result is a null body, a
        // generic message and the unknown-error code, and the server is never contacted.
        var sendBleCmdSync =
            DeviceController.sendBleCmdSync(currentDevice!!, CmdGenerator.lockMasterRandom())
        if (!sendBleCmdSync.isSuccess) return Triple(
            null,
            getString(R.string.failed_connect_try_later),
            BizStatus.unknownError.code
        )
        // Sixteen reply bytes at offsets 4..19 become 32 hex characters.
        val mk = sendBleCmdSync.reply.sliceArray(4 until 20).toHex()

        sendBleCmdSync = DeviceController.sendBleCmdSync(currentDevice!!, CmdGenerator.lockMacEncrypt())
        if (!sendBleCmdSync.isSuccess) return Triple(
            null,
            getString(R.string.failed_connect_try_later),
            BizStatus.unknownError.code
        )
        // Reply bytes 5..10 are six bytes, which give 12 hex characters.
        val mac = sendBleCmdSync.reply.sliceArray(5 until 11).toHex()

        val deviceReq = LockMKReq(mk, mac, DeviceController.simplifyMac(currentDevice!!.deviceMac))
        deviceReq.allowRepeated = allowRepeated

        val response = DeviceRepo.getMasterKey(deviceReq)
        // A non-success status is passed back with the server's own message and code.
        if (response.statusCode != BizStatus.success.code) return Triple(
            null,
            response.message,
            response.statusCode
        )
        // On success the body is taken as non-null; a null body throws here.
        lockCk = response.body!!.communicationKey
        return Triple(response.body, "", response.statusCode)
    }


    //发送蓝牙指令
    override suspend fun write(bytes: ByteArray, encrypt: Boolean): CmdResult {
        // If the link is down, init and useUserKey run on the shared companion instance, which
        // need not be this object; if the link is still down afterwards, the write fails with an
        // empty reply.
        if(!connected) {
            instance!!.init(currentDevice!!)
            instance!!.useUserKey()
        }
        if(!connected) {
            return CmdResult(false, byteArrayOf(), CmdConnectType.CMD_BLE)
        }
        if (encrypt) {
            // The plain command stays in logMap under bleCompat until the reply arrives and the
            // entry is cleared.
            LoggerUtils.logMap["bleCompat"] = bytes.toHex()
            Logger.d(
                "发送指令",
                "蓝牙写入数据：mac: ${currentDevice!!.deviceMac} 原始data:${bytes.toHex()}---加密data:${
                    encrypt(bytes).toHex()
                }"
            )
        }

        val sendBleCmdSync =
            DeviceController.sendBleCmdSync(currentDevice!!, if (encrypt) encrypt(bytes) else bytes)

        if (!sendBleCmdSync.isSuccess) return CmdResult(false, byteArrayOf(), CmdConnectType.CMD_BLE)
        val reply = sendBleCmdSync.reply
        // The check uses the raw reply byte, before any decryption. For these first-byte values
        // the link is dropped and useUserKey(true) is called, yet the reply is still processed and
        // returned below.
        if (reply.isNotEmpty()
            && (reply[0].toInt() == 9 || reply[0].toInt() == 13
                    || reply[0].toInt() == 4 || reply[0].toInt() == 5)
        ) {
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(currentDevice!!.deviceMac))
            //重刷一次ck
            instance!!.useUserKey(true)
        }
        var replyData = sendBleCmdSync.reply
        if (encrypt) {
            replyData = decrypt(replyData)
        }
        if (encrypt) {
            LoggerUtils.logMap["bleCompat"] = ""
            Logger.d(
                "指令返回",
                "蓝牙收到回复：mac: ${currentDevice!!.deviceMac} 原始data:${replyData.toHex()}---加密data:${sendBleCmdSync.reply.toHex()}"
            )
        }
        // success and sendType come from the send result; the data is the decrypted reply when
        // encrypt is set.
        return CmdResult(sendBleCmdSync.success, replyData, sendBleCmdSync.sendType)
    }


    override fun onDeviceConnected(device: WoBleDevice) {
        if (DeviceController.macEquals(device.deviceAddress, currentDevice!!.deviceMac)) connected = true
    }

    override fun onDeviceDisconnected(device: WoBleDevice) {
        if (DeviceController.macEquals(device.deviceAddress, currentDevice!!.deviceMac)) connected = false

        //重置充电状态
        DeviceUtil.getDevice(device.deviceAddress)
            ?.setRunBoolValue(RunDataType.WO_LOCK_BLOCK_CHARGING, false)
    }

    /**
     * Turning notification off retries the command once on failure, while turning it on does not.
     * Local notify is enabled only when enabling succeeded; for example, enable=true with a failed
     * write still calls enableNotify(..., false).
     */
    override suspend fun setNotify(enable: Boolean, isGroup: Boolean): Boolean {
        val data = CmdGenerator.lockSetNotify(enable, isGroup)
        var success = write(data).isSuccess
        if (!enable && !success) {
            success = write(data).isSuccess
        }
        if (enable && success) {
            IBleManager.getInstance().enableNotify(
                DeviceController.revivificationMac(currentDevice!!.deviceMac), true
            )
        } else {
            IBleManager.getInstance().enableNotify(
                DeviceController.revivificationMac(currentDevice!!.deviceMac), false
            )
        }
        return success
    }

    companion object {

        /**
         * Holds the useUserKey result from the latest getInstance call, kept separate from
         * connected.
         */
        var useKeySuccess = false

        private var instance: LockBleConnector? = null
        suspend fun getInstance(physicalDevice: PhysicalDevice): LockBleConnector {
            // A cached connector is returned only if its MAC matches and it is still connected; a
            // matching but disconnected one is torn down and rebuilt.
            if (instance != null && physicalDevice.deviceMac == instance!!.currentDevice?.deviceMac) {
                if (instance!!.connected) return instance!!
            }
            instance?.destroySync()
            if (instance != null) {
                delay(500)
            }
            // useUserKey runs only after init has set currentDevice and started the connection.
            instance = LockBleConnector()
            val initOk = instance!!.init(physicalDevice)
            useKeySuccess = instance!!.useUserKey()
            // Marked connected when the connect call succeeded, even when useUserKey fails; the
            // key outcome is kept only in useKeySuccess.
            instance!!.connected = initOk
            return instance!!
        }
    }

}
