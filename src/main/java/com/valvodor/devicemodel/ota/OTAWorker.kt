/*
 * Drives a device into firmware-update (DFU) mode over BLE and hands the located DFU device to a
 * subclass's otaProgress. startOTA takes one of three paths. If the device is already in OTA mode
 * with a known address, it goes straight to otaProgress. If it is in OTA mode without one, it
 * scans for the device's own address. In normal mode, it sends an enter-DFU command and then scans
 * for the address whose last byte is raised by one. scanDevice stops at the first exact address
 * match and calls otaProgress, or reports failure to the listener when the scan ends without a
 * match.
 */
package com.valvodor.devicemodel.ota

import android.content.Context
import com.google.common.collect.Lists
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanCallBack
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.devicemodel.revivificationMac
import com.valvodor.devicemodel.simpleMac
import com.valvodor.devicemodel.compatibility.communication.BleCmd
import com.valvodor.devicemodel.compatibility.communication.BleRWCompat
import com.valvodor.devicemodel.core.DeviceServiceRepo
import com.valvodor.devicemodel.core.bean.LockPlainCmd
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.utils.encrypt.EnDecryptUtil
import java.io.File
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

internal abstract class OTAWorker(
    val context: Context,
    val otaInfo: OTAInfo,
    val listener: IOTAListener
) {
    /**
     * Set when a matching address is seen, so onScanFinished skips the timeout failure.
     */
    private var deviceFounded = false

    protected fun scanDevice(deviceName: String? = null, otaFile: File, dfuMac: String) {
        IBleManager.getInstance().startScan(
            ScanRule(
                null, arrayOf(),
                dfuMac, false,
                false, 60_000
            ),
            object : ScanCallBack {
                override fun onScanning(device: WoBleDevice) {
                    // Only an exact string match counts, so dfuMac must use the same case and
                    // format the scanner reports.
                    if (device.deviceAddress == dfuMac) {
                        Logger.d("OSC-OTA", "OSC-OTA-mac=$dfuMac")
                        deviceFounded = true
                        // Scanning stops before the hand-off, so later advertisements from the
                        // same device cannot start otaProgress again.
                        IBleManager.getInstance().stopScan(this)
                        // The advertised name wins; the caller's name is used only when the
                        // advertisement has none.
                        otaProgress(
                            deviceName = device.deviceName ?: deviceName,
                            otaFile = otaFile,
                            deviceMac = dfuMac
                        )
                    }
                }

                override fun onScanFinished() {
                    if (!deviceFounded) {
                        IBleManager.getInstance().stopScan(this)
                        listener.onFail(Throwable("device scan timeout"))
                    }
                }
            }
        )
    }

    abstract fun otaProgress(deviceName: String? = null, otaFile: File, deviceMac: String)

    fun startOTA(otaInfo: OTAInfo, otaFile: File) {
        val deviceId = otaInfo.deviceId
        val mac = deviceId.revivificationMac()
        if (otaInfo.inOTAMode && !otaInfo.dfuMac.isNullOrEmpty()) { // 已经在OTA模式，直接更新
            Logger.d("蓝牙：已经搜索到进入ota模式的设备 ${otaInfo.dfuName}, ${otaInfo.dfuMac}")
            otaProgress(otaInfo.dfuName ?: otaInfo.deviceName,otaFile, otaInfo.dfuMac!!)
        } else if (otaInfo.inOTAMode) {
            // In OTA mode but with no dfuMac, the scan targets the device's own address from
            // revivificationMac, not the shifted one.
            scanDevice(otaInfo.deviceName, otaFile, mac)
        } else {
            // After entering DFU, the device is looked for at dfuAddress(mac); this is null only
            // when mac is null or empty.
            val dfuAddr = dfuAddress(mac)
            if (null == dfuAddr) {
                listener.onFail(Throwable("enter dfu mac error"))
                return
            }
            val password = getPassword(mac)
            val encrypted = DeviceType.encryptDeviceTypes.contains(otaInfo.deviceType)
            val isAdding = otaInfo.isAdding
            // Runs in a coroutine because building the encrypted command needs suspend calls to
            // the device and DeviceServiceRepo.
            MainScope().launch {
                // For an encrypted type that is being added, the command comes from
                // getAddStateEncryptCmd and is sent with encrypt false. In every other case, the
                // password-based OTA command is used, encrypted only for encrypted types.
                val cmd =
                    if (isAdding && encrypted) { //加密设备
                        getAddStateEncryptCmd(mac)
                    } else {
                        BleCmd.deviceOTA(password)
                    }
                // cmd is null when any step of getAddStateEncryptCmd fails.
                if (cmd == null) {
                    listener.onFail(Throwable("enter dfu mode failed cmd is null"))
                } else BleRWCompat.sendBleCmd(
                    mac,
                    cmd = cmd,
                    encrypt = encrypted && !isAdding
                ) {
                    if (!it.first) { //发送进入dfu模式失败
                        // 温度计(chipSet == 1)：断开连接后按dfu地址重新扫描
                        if (otaInfo.deviceType == DeviceType.WoMeter.code && otaInfo.chipSet == 1) {
                            IBleManager.getInstance().disconnectAll()
                            scanDevice(otaInfo.dfuMac, otaFile, dfuAddr)
                        } else {
                            listener.onFail(Throwable("enter dfu mode failed"))
                        }
                    } else { // 进入dfu模式成功
                        // Existing connections are dropped before scanning for the DFU address.
                        IBleManager.getInstance().disconnectAll()
                        scanDevice(otaInfo.deviceName, otaFile, dfuAddr)
                    }
                }
            }
        }
    }

    /**
     * Writes two commands whose replies must both succeed, then builds a set_ota LockPlainCmd from
     * those replies and asks DeviceServiceRepo to encrypt it. It returns null at the first failed
     * step.
     */
    private suspend fun getAddStateEncryptCmd(deviceMac: String): ByteArray? {
        val item = BleRWCompat.write(
            deviceMac,
            byteArrayOf(0x57, 0x00, 0x00, 0x00, 0x0F, 0x21, 0x03, 0x01)
        )
        val itPair = item
        return if (!itPair.isSuccess) {
            null
        } else {
            val lockFou = BleRWCompat.write(
                deviceMac,
                byteArrayOf(0x57, 0x00, 0x00, 0x00, 0x0F, 0x21, 0x04, 0x01)
            )
            if (!lockFou.isSuccess) null else {
                val lockFirRecord = itPair.data as ByteArray
                val lockSecRecord = lockFou.data as ByteArray
                // Bytes 4 until 20 (16 bytes) of the first reply become keyStr and bytes 5 until
                // 11 (6 bytes) of the second become strTime, both hex-encoded. A shorter reply
                // makes copyOfRange throw.
                val hexStr = lockFirRecord.copyOfRange(4, 20).toHex()
                val hexStr2 = lockSecRecord.copyOfRange(5, 11).toHex()
                val data = LockPlainCmd(
                    mac = deviceMac.simpleMac(), keyStr = hexStr, strTime = hexStr2,
                    cmds = Lists.newArrayList("set_ota")
                )
                val encryptCmdRes = DeviceServiceRepo.lockCmdEncrypt(
                    data
                )
                if (encryptCmdRes.isSuccessBiz()) {
                    // Only the first entry of encryptedCmds is used.
                    HexUtil.hexToBytes(encryptCmdRes.body.encryptedCmds[0])
                } else {
                    null
                }
            }
        }
    }

    /**
     * Returns the stored password for the address, reading it from SpAccessor under
     * "bot_password:" plus simpleMac, with "" as the default.
     */
    private fun getPassword(deviceId: String): String {
        val key = "bot_password:" + deviceId.simpleMac()
        var password = SpAccessor.getString(key, "")
        val decryptPass = EnDecryptUtil().defaultDecrypt(password)
        // When decryption fails, the stored value is treated as plain text. It is re-saved in
        // encrypted form and the plain text is returned.
        if (decryptPass == null) {//代表没有加密过
            Logger.i("BotDataStore,deviceId=" + deviceId + ",未加密密码")
            val encrypt = EnDecryptUtil().defaultEncrypt(password)
            if (encrypt != null) {
                SpAccessor.put(key, encrypt)
                return password
            }
        } else {
            return decryptPass
        }
        // Reached only when encryption also fails; the stored value is left unchanged and returned
        // as read.
        return password
    }

    companion object {
        /**
         * OTA 升级失败的两种情况如下：
         * 针对这个失败的，请您先在手机上显示的蓝牙地址上+1（可以直接更改蓝牙地址最后两位即可，16进制加法，若地址最后两位是FF，则只需要考虑FF+1=00），
         * 如果还是升级失败的，请您再尝试将手机上显示的蓝牙地址上-1（16进制减法，比如地址最后两位是00，则只需要考虑00-1=FF），以上应该能够实现IAP升级。
         */
        //蓝牙地址最后两位0~FF
        fun dfuAddress(addr: String?): String? {
            // The last two hex characters are incremented. For example, "…:09" gives 9+1=10, which
            // is "a", uppercased to "A" and padded to "0A". "FF" wraps to "00" without touching
            // the prefix. The string must hold at least two characters, or substring throws.
            return if (!addr.isNullOrEmpty()) {
                val prefix = addr.substring(0, addr.length - 2)
                val suffix = addr.substring(addr.length - 2)
                val suffixUp = suffix.uppercase(Locale.ROOT)
                val dfuSuffix =
                    if ("FF" == suffixUp) "00" else Integer.toHexString(suffixUp.toInt(16) + 1).uppercase(
                            Locale.ROOT
                        )
                // leftPad restores the leading zero that Integer.toHexString drops for values
                // below 16.
                prefix + StringUtils.leftPad(dfuSuffix, 2, "0")
            } else {
                null
            }
        }

        /**
         * Inverse of dfuAddress: it decrements the last byte and wraps "00" to "FF". For example,
         * "…:10" gives 16-1=15, which is "f", then "F", then padded to "0F".
         */
        fun getNormalAddr(addr: String?): String? {
            return if (!addr.isNullOrEmpty()) {
                val prefix = addr.substring(0, addr.length - 2)
                val suffix = addr.substring(addr.length - 2)
                val suffixUp = suffix.uppercase(Locale.ROOT)
                val dfuSuffix =
                    if ("00" == suffixUp) "FF" else Integer.toHexString(suffixUp.toInt(16) - 1).uppercase(
                            Locale.ROOT
                        )
                prefix + StringUtils.leftPad(dfuSuffix, 2, "0")
            } else {
                null
            }
        }
    }
}
