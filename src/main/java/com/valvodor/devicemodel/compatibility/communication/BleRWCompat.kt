/*
 * Routes BLE writes for a device through one shared entry point, connecting first when needed and,
 * for encrypted writes, making sure a communication key and a 16-byte random used as the AES IV
 * are loaded before sending. The key, its id and the IV live in object-level fields tied to the
 * last MAC written to. They are cleared when that MAC changes or that device disconnects, and the
 * key and id are persisted in SpAccessor or fetched from DeviceServiceRepo. The call chain is
 * write, then isWriteEnable (under a mutex), then useUserKey, then getCkRandom, which itself calls
 * write unencrypted to fetch the random. writeInternal frames and encrypts with AES/CTR and, on
 * certain reply flags, reconnects and retries once with a forced key fetch.
 */
package com.valvodor.devicemodel.compatibility.communication

import android.text.TextUtils
import com.valvodor.common.ble.BleCallback
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import com.valvodor.common.logger.LoggerUtils
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.toHex
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.DeviceServiceRepo
import com.valvodor.devicemodel.core.bean.DeviceCKReq
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.request.CommunicationResult
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.revivificationMac
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 兼容方案
 *
 * 统一读写入口
 *
 */
internal object BleRWCompat : BleCallback {
    /**
     * Stored key strings are saved under this prefix plus the simplified MAC.
     */
    private const val KEY_PREFIX = "ck-"
    /**
     * Stored key ids are saved under this prefix plus the simplified MAC; an absent id reads back
     * as Integer.MIN_VALUE.
     */
    private const val KEY_ID_PREFIX = "ckId-"
    /**
     * Serializes the key check and load in isWriteEnable. The nested unencrypted write made by
     * getCkRandom does not take this lock again, because isWriteEnable returns before locking when
     * encrypt is false.
     */
    private val mutex by lazy {
        Mutex()
    }
    /**
     * The AES key, IV and key id for deviceMac only; an empty ivBytes means the session random
     * must be fetched again.
     */
    private var keyBytes: ByteArray = byteArrayOf()
    private var ivBytes: ByteArray = byteArrayOf()
    /**
     * Sent as the second header byte of every encrypted frame; compared with the stored id to
     * decide whether the cached key is still usable.
     */
    private var keyId: Byte = 0x01
    private var deviceMac: String? = null
    private val mainScope = MainScope()
    /**
     * Set to false only for the duration of the nested retry in writeInternal and restored in its
     * finally block.
     */
    var autoRetry = true //用来防止无限递归
    /**
     * Stops the forced key refresh in getCkRandom from nesting, since useUserKey(true) calls
     * getCkRandom again.
     */
    private var ckRetrying = false
    /**
     * Registers for connect and disconnect callbacks once, when the object is first accessed.
     */
    init {
        IBleManager.getInstance().addCallBack(this)
    }
    /**
     * 写数据，如果蓝牙未连接的话 则尝试连接
     *
     * 如果设备不支持加密通信时，[encrypt]置为false
     *
     * @param timeout 超时时间，默认为101000
     */
    suspend fun write(
        deviceMac: String,
        data: ByteArray,
        timeout: Int = 101000,
        encrypt: Boolean = false,
        forceFetchKey: Boolean = false
    ): CommunicationResult<ByteArray> {
        // All later steps use the restored MAC form, so the key state and BLE calls share one
        // address format.
        val mac = deviceMac.revivificationMac()
        // Writing to a different device invalidates the cached key, IV and id, forcing
        // isWriteEnable to reload them.
        if (BleRWCompat.deviceMac != mac) {
            keyId = 0
            keyBytes = byteArrayOf()
            ivBytes = byteArrayOf()
        }
        BleRWCompat.deviceMac = mac
        if (!IBleManager.getInstance().isConnected(mac)) {
            if (!IBleManager.getInstance().connect(mac, 3)) {
                return CommunicationResult(WoDeviceServiceError.BleConnectFailed, byteArrayOf())
            } else {
                // A fresh connection takes the same encrypted and plain paths as an existing one;
                // the only difference is that a failed connect returns BleConnectFailed first.
                if (encrypt) {
                    if (isWriteEnable(encrypt, mac, forceFetchKey)) {
                        return writeInternal(mac, data, timeout, encrypt)
                    } else {
                        return CommunicationResult(
                            WoDeviceServiceError.BleConnectFailed,
                            byteArrayOf()
                        )
                    }
                } else {
                    return writeInternal(mac, data, timeout, encrypt)
                }

            }
        }
        if (isWriteEnable(encrypt, mac, forceFetchKey)) {
            return writeInternal(mac, data, timeout, encrypt)
        } else {
            return CommunicationResult(WoDeviceServiceError.BleConnectFailed, byteArrayOf())
        }
    }

    /**
     * Reuses the cached key only when the stored id equals keyId, the IV is non-empty and no fetch
     * is forced. For example, after a disconnect keyId is 0 and ivBytes is empty, so useUserKey
     * reloads both.
     */
    private suspend fun isWriteEnable(
        encrypt: Boolean,
        deviceMac: String,
        forceFetchKey: Boolean = false
    ): Boolean {
        if (!encrypt) {
            return true
        } else {
            mutex.withLock {
                if (getCkId(deviceMac) != null && keyId == getCkId(deviceMac)?.toByte()) {
                    if (ivBytes.isNotEmpty() && !forceFetchKey) {
                        return true
                    }
                }
                return useUserKey(forceFetchKey)
            }
        }
    }

    suspend fun disconnect(deviceMac: String) {
        IBleManager.getInstance().disconnect(deviceMac.revivificationMac())
    }

    /**
     * The whole exchange, including any nested retry, is bounded by timeout milliseconds; hitting
     * it yields a Timeout result instead of throwing.
     */
    private suspend fun writeInternal(
        deviceMac: String,
        data: ByteArray,
        timeout: Int = 101000,
        encrypt: Boolean = false
    ): CommunicationResult<ByteArray> {
        return withTimeoutOrNull(timeout.toLong()) {
            try {
                // The listener gets type 1 with the encrypted outgoing frame.
                val writeData = if (encrypt) {
                    encrypt(data).apply {
                        rawDataListener?.invoke(1, this)
                    }
                } else {
                    data
                }
                if (encrypt) {
                    // Holds the plaintext hex while a command is in flight; it is cleared when a
                    // reply arrives or the write fails.
                    LoggerUtils.logMap["bleCompat"] = data.toHex()

                    Logger.d("发送指令", "蓝牙写入数据：mac: $deviceMac 原始data:${HexUtil.bytesToHex(data)}---加密data:${HexUtil.bytesToHex(writeData)}")
                }
                val result = IBleManager.getInstance().write(
                    deviceMac, writeData, autoDisConnect =
                    false
                )
                //通过检查是否为 0x04 0x05 0x09 0x0D来判断钥匙是否过期
                if (encrypt && result.second.isNotEmpty() && (result.second[0].toInt() == 4 || result.second[0].toInt() == 5 || result.second[0].toInt() == 9 || result.second[0].toInt() == 0x0D)) {
                    // Disconnects, then calls write again with a forced key fetch. autoRetry stays
                    // false during that nested call, so a second such reply falls through to
                    // normal handling instead of recursing.
                    if (autoRetry) {
                        autoRetry = false
                        IBleManager.getInstance().disconnect(deviceMac)
                        try {
                            return@withTimeoutOrNull write(deviceMac, data, timeout, true, true)
                        } finally {
                            autoRetry = true
                        }
                    }
                }
                // A write reported as unsuccessful maps to Timeout with empty data.
                if (result.first) {
                    val resultResult = CommunicationResult(
                        error = null,
                        data = if (encrypt) {
                            // The listener gets type 2 with the still-encrypted reply before it is
                            // decrypted.
                            rawDataListener?.invoke(2, result.second)
                            decrypt(result.second)
                        } else {
                            result.second
                        }
                    )
                    if(encrypt) {
                        LoggerUtils.logMap["bleCompat"] = ""

                        Logger.d(
                            "指令返回",
                            "蓝牙收到回复：mac: $deviceMac 原始data:${resultResult.data.toHex()}---加密data:${
                                result.second.toHex()
                            }"
                        )
                    }
                    resultResult
                } else {
                    LoggerUtils.logMap["bleCompat"] = ""
                    CommunicationResult(
                        error = WoDeviceServiceError.Timeout,
                        data = byteArrayOf()
                    )
                }
            } catch (e: EncryptException) {
                e.printStackTrace()
                CommunicationResult(
                    error = WoDeviceServiceError.BleCmdError,
                    data = byteArrayOf()
                )
            } catch (e: DecryptException) {
                e.printStackTrace()
                CommunicationResult(
                    error = WoDeviceServiceError.BleCmdError,
                    data = byteArrayOf()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                CommunicationResult(
                    error = WoDeviceServiceError.UnknownError,
                    data = byteArrayOf()
                )
            }
        } ?: CommunicationResult(
            error = WoDeviceServiceError.Timeout,
            data = byteArrayOf()
        )
    }

    /**
     * Integer.MIN_VALUE is used as the "absent" marker. If reading the entry throws, the entry is
     * deleted and null is returned.
     */
    fun getCkId(deviceMac: String): Int? {
        val result = try {
            SpAccessor.getInt(KEY_ID_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac), Integer.MIN_VALUE)
        } catch (e: Exception) {
            SpAccessor.delete(KEY_ID_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac))
            Integer.MIN_VALUE
        }
        return if (result == Integer.MIN_VALUE) null else result
    }

    /**
     * Loads the stored key when an id exists and no fetch is forced; otherwise it fetches a "user"
     * key from the server and persists it. In both cases it then requests a fresh random. Any
     * exception returns false.
     */
    private suspend fun useUserKey(
        forceFetchKey: Boolean = false
    ): Boolean {
        val keyId = getCkId(deviceMac!!)
        // Cleared first so that a failed attempt leaves ivBytes empty, and the next isWriteEnable
        // call tries again.
        ivBytes = byteArrayOf()
        try {
            if (keyId != null && !forceFetchKey) {
                this.keyId = keyId.toByte()
                // If an id is stored but no key is, this throws and useUserKey returns false.
                keyBytes = getKey(deviceMac!!)!!
                ivBytes = getCkRandom(this.keyId)

            } else {
                val scannerResult = DeviceServiceRepo.getDeviceCKey(
                    DeviceCKReq(
                        deviceMac = WoDeviceServiceCenter.simpMac(deviceMac!!),
                        keyType = "user"
                    )
                ).body
                // The id is masked to 0..255 before storing, so a server id of 0x101 is saved as
                // 1, matching its toByte value.
                saveKey(deviceMac!!, key = scannerResult.communicationKey.key, keyId = scannerResult.communicationKey.keyId and 0xFF)
                this.keyId = scannerResult.communicationKey.keyId.toByte()

                keyBytes = HexUtil.hexToBytes(scannerResult.communicationKey.key)
                ivBytes = getCkRandom(this.keyId)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns the cached IV only for the current device; otherwise it fetches a new one and keeps
     * it in ivBytes. Failures come back as a failed Result.
     */
    suspend fun ctrGetRandom(deviceMac: String, keyId: Byte): Result<ByteArray> = runCatching {
        if (deviceMac == this.deviceMac && ivBytes.isNotEmpty()) return@runCatching ivBytes
        ivBytes = getCkRandom(deviceMac, keyId)
        ivBytes
    }

    private suspend fun getCkRandom(keyId: Byte): ByteArray {
        return getCkRandom(deviceMac!!, keyId)
    }

    /**
     * Sends the random request unencrypted and takes reply bytes 4 through 19 inclusive, giving
     * the 16 bytes an AES IV needs. A null or shorter reply makes the slice fail.
     */
    private suspend fun getCkRandom(deviceMac: String, keyId: Byte): ByteArray {
        val result = write(deviceMac, BleCmd.lockCkRandom(keyId))
        val subBytes= runCatching { result.data!!.sliceArray(4..19) }
        if (subBytes.isSuccess) {
            return subBytes.getOrThrow()
        } else {
            // Attempts one forced key refresh, then throws anyway, so the caller still sees this
            // request fail.
            if (!ckRetrying) {
                ckRetrying = true
                try {
                    useUserKey(true)
                } finally {
                    ckRetrying = false
                }
            }
            Logger.d("BleRWCompat 获取随机数失败 强制更新一次")
            throw Exception("获取随机数失败")
        }
    }

    /**
     * An empty stored string is treated as no key.
     */
    fun getKey(deviceMac: String): ByteArray? {
        val key =
            SpAccessor.getString(KEY_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac), "")
        return if (TextUtils.isEmpty(key)) null else HexUtil.hexToBytes(key)
    }

    /**
     * Key and id are written as separate entries; getCkId and getKey read them independently.
     */
    fun saveKey(deviceMac: String, key: String, keyId: Int) {
        SpAccessor.put(
            KEY_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac),
            key
        )
        SpAccessor.put(
            KEY_ID_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac),
            keyId
        )
    }

    /**
     * Removes both entries, so the next encrypted write fetches a key from the server.
     */
    fun deleteKey(deviceMac: String) {
        SpAccessor.delete(KEY_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac))
        SpAccessor.delete(KEY_ID_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac))
    }

    /**
     * 只在设备使用加密通信时才有使用意义
     *
     */
    var rawDataListener: ((type: Int, rawData: ByteArray) -> Unit)? = null
    /**
     * Builds the frame as plaintext flag, keyId, IV bytes 0 and 1, then the AES-CTR ciphertext of
     * the remaining bytes. CTR without padding keeps the length, so a 5-byte command becomes 4 + 4
     * = 8 bytes. Any failure, including empty input, becomes EncryptException.
     */
    @Throws(EncryptException::class)
    fun encrypt(rawBytes: ByteArray): ByteArray {
        try {
            val cmdFlag = rawBytes[0]
            val cmdBytes = rawBytes.sliceArray(1 until rawBytes.size)
            val skeySpec = SecretKeySpec(keyBytes, "AES")
            val ivParameterSpec = IvParameterSpec(ivBytes)
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)
            val encrypted = cipher.doFinal(cmdBytes)
            return byteArrayOf(cmdFlag, keyId, ivBytes[0], ivBytes[1]) + encrypted
        } catch (e: Exception) {
            e.printStackTrace()
            throw EncryptException(e)
        }
    }

    /**
     * Mirrors the encrypt frame by skipping the 4 header bytes and decrypting the rest with the
     * current key and IV, then putting the flag back in front. Empty input fails on rawBytes[0]
     * and becomes DecryptException.
     */
    @Throws(DecryptException::class)
    fun decrypt(rawBytes: ByteArray): ByteArray {
        try {
            val cmdFlag = rawBytes[0]
            // 如果为四个长度则不需要解密
            if (rawBytes.size == 4) {
                return byteArrayOf(cmdFlag)
            } else {
                val subBytes = rawBytes.sliceArray(4 until rawBytes.size)
                val skeySpec = SecretKeySpec(keyBytes, "AES")
                val ivParameterSpec = IvParameterSpec(ivBytes)
                val cipher = Cipher.getInstance("AES/CTR/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)
                val decoded = cipher.doFinal(subBytes)
                return byteArrayOf(cmdFlag) + decoded
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw DecryptException(e)
        }
    }

    /**
     * Callback wrapper around write for non-suspending callers. A null error maps to (true, data)
     * and any error to (false, empty).
     */
    fun sendBleCmd(
        deviceMac: String,
        cmd: ByteArray,
        encrypt: Boolean = false,
        cmdResult: suspend (result: Pair<Boolean, ByteArray>) -> Unit,
    ) {
        var result: CommunicationResult<ByteArray>
        val revivificationMac = deviceMac.revivificationMac()
        // Each call launches on a newly created main-thread scope rather than the object's
        // mainScope.
        MainScope().launch(Dispatchers.Main) {
            result = write(revivificationMac, cmd, encrypt = encrypt)
            if (result.error == null) {
                cmdResult.invoke(Pair(true, result.data ?: byteArrayOf()))
            } else {
                cmdResult.invoke(Pair(false, byteArrayOf()))
            }
        }
    }

    /**
     * Records two cache properties for the connected address, including its BLE connection state
     * set to true.
     */
    override fun onDeviceConnected(device: WoBleDevice) {
        val property = DeviceProperty(
            device.deviceAddress,
            "65",
            true
        )
        DeviceCacheManager.setProperty(property)
        DeviceCacheManager.setProperty(
            DeviceProperty.bleConnectState(
                device.deviceAddress,
                true
            )
        )
    }

    override fun onDeviceDisconnected(device: WoBleDevice) {

        // The key state is dropped only when the disconnected address equals deviceMac, so the
        // next encrypted write to it reloads the key and IV.
        if (device.deviceAddress == deviceMac) {
            keyId = 0
            keyBytes = byteArrayOf()
            ivBytes = byteArrayOf()
        }

        DeviceCacheManager.setProperty(
            DeviceProperty.bleConnectState(
                device.deviceAddress,
                false
            )
        )
    }
}
