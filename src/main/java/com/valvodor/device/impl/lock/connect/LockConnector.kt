/*
 * Handles the key state and session crypto for a lock, and leaves the transport to subclasses such
 * as LockBleConnector. An instance holds the current AES key, IV and key id. useUserKey fills them
 * from a local cache or from the server, and after that write implementations can pass outgoing
 * frames through encrypt and replies through decrypt. The companion runs multi-step flows over
 * connectors: binding a lock with master-key commands, pushing or removing keys, and checking
 * firmware through server-side encrypt and decrypt round trips. Keys and key ids are stored per
 * device under prefixed preference entries, and slave lookups are cached for two minutes.
 */
package com.valvodor.device.impl.lock.connect

import android.content.Context
import android.text.TextUtils

import cn.valvodor.milebex.R

import com.google.common.collect.Lists
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.impl.lock.dto.LockCKReq
import com.valvodor.device.impl.lock.dto.LockCKResp
import com.valvodor.device.impl.lock.dto.LockDecryptCmdReq
import com.valvodor.device.impl.lock.dto.LockDecryptData
import com.valvodor.device.impl.lock.dto.LockEncryptCmd
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.devicemodel.core.bean.LockPlainCmd
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.impl.remote.tool.SimpleUtils
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.delay

import org.apache.commons.lang3.ArrayUtils

abstract class LockConnector {

    /**
     * An empty keyBytes or ivBytes turns encrypt and decrypt into pass-throughs, so frames go out
     * as they are until a key is loaded.
     */
    var keyBytes = ByteArray(0)
    var ivBytes = ByteArray(0)
    /**
     * Starts at 0x01. useUserKey overwrites it with the cached or fetched id, and encrypt copies
     * it into byte 1 of every encrypted frame.
     */
    var keyId: Byte = 0x01
    /**
     * useUserKey dereferences this with !!, so it must be set before that call.
     */
    var currentDevice: PhysicalDevice? = null

    abstract suspend fun init(physicalDevice: PhysicalDevice): Boolean
    abstract fun destroy()
    abstract suspend fun destroySync()
    /**
     * encrypt defaults to true. The companion passes false for master-key, random and
     * server-encrypted frames that are already in their final form.
     */
    abstract suspend fun write(bytes: ByteArray, encrypt: Boolean = true): CmdResult
    abstract suspend fun setNotify(enable: Boolean, isGroup: Boolean): Boolean
    /**
     * As read by initDevice, first is the response or null on failure, second is a message and
     * third is a BizStatus code.
     */
    abstract suspend fun useMasterKey(allowRepeated: Boolean = false): Triple<LockMKResp?, String?, Int>
    /**
     * useUserKey stores the returned bytes as ivBytes for the given key id.
     */
    abstract suspend fun getCkRandom(keyId: Byte): ByteArray

    /**
     * Keeps byte 0 in the clear, encrypts the rest with AES-CTR and prepends a four-byte header.
     * CTR adds no padding, so a 5-byte input gives 4 + 4 = 8 bytes. Each call builds a fresh
     * cipher from the current fields, so a key change applies from the next frame on.
     */
    fun encrypt(bytes: ByteArray): ByteArray {
        if (keyBytes.isEmpty() || ivBytes.isEmpty()) return bytes
        var dist = bytes
        return try {
            val caid = bytes[0]
            dist = ArrayUtils.subarray(bytes, 1, bytes.size)
            val aesKey = SecretKeySpec(keyBytes, "AES")
            val iv = IvParameterSpec(ivBytes)
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, iv)
            val encrypted = cipher.doFinal(dist)
            // header: command byte, key id, first two iv bytes
            val prefix = byteArrayOf(caid, keyId, ivBytes[0], ivBytes[1])
            ArrayUtils.addAll(prefix, *encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
            dist
        }
    }

    /**
     * Reverses encrypt: it keeps byte 0, skips the three header bytes after it and decrypts from
     * byte 4 onward with the same key and IV. A 10-byte reply gives 1 + 6 = 7 bytes. On an
     * exception the input is returned unchanged.
     */
    fun decrypt(bytes: ByteArray): ByteArray {
        if (keyBytes.isEmpty() || ivBytes.isEmpty() || bytes.isEmpty()) return bytes
        return try {
            val caid = bytes[0]
            // A header-only reply carries no ciphertext, so only the first byte is returned.
            if (bytes.size == 4) return byteArrayOf(caid)
            val d = ArrayUtils.subarray(bytes, 4, bytes.size)
            val aesKey = SecretKeySpec(keyBytes, "AES")
            val iv = IvParameterSpec(ivBytes)
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, aesKey, iv)
            val header = byteArrayOf(caid)
            val body = cipher.doFinal(d)
            ArrayUtils.addAll(header, *body)
        } catch (e: Exception) {
            e.printStackTrace()
            bytes
        }
    }

    fun getString(strId: Int): String {
        return DeviceApp.instance.getString(strId)
    }

    /**
     * Loads keyId, keyBytes and ivBytes for currentDevice. With a cached key id and no
     * forceFetchKey it reads the cached key; otherwise it requests a "user" key from the server
     * and caches it first. In both paths the IV comes from getCkRandom. Any exception inside the
     * try, including a missing cached key hitting the !! on getKey, yields false.
     */
    suspend fun useUserKey(forceFetchKey: Boolean = false): Boolean {
        val cacheKeyId = getCkId(currentDevice!!.deviceMac)
        try {
            if (cacheKeyId != null && !forceFetchKey) {
                keyId = cacheKeyId.toByte()
                keyBytes = getKey(currentDevice!!.deviceMac)!!
                ivBytes = getCkRandom(keyId)
                return true
            }
            val input = LockCKReq(DeviceController.simplifyMac(currentDevice!!.deviceMac, true), "user")
            val data = DeviceRepo.getLockCKey(input).body as LockCKResp
            // The id is masked to its low eight bits before caching, so 0x1FF is stored as 255.
            // This matches the single byte that keyId holds.
            saveKey(currentDevice!!.deviceMac, data.communicationKey.key, data.communicationKey.keyId and 0xff)
            keyId = data.communicationKey.keyId.toByte()
            keyBytes = HexUtil.hexToBytes(data.communicationKey.key)
            ivBytes = getCkRandom(keyId)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    companion object {
        /**
         * Groups of status codes that callers can compare lock states against.
         */
        val actingStatus = arrayOf(LockStatus.LOCKING.code, LockStatus.UNLOCKING.code)
        val blockStatus = listOf(LockStatus.LOCKING_BLOCKED.code, LockStatus.UNLOCKING_BLOCKED.code)
        val unlockStatus = listOf(LockStatus.UNLOCKED.code, LockStatus.LATCH_LOCKED.code)

        /**
         * Kept in the companion, so one value is shared by every connector instance.
         */
        var shouldStopNotify = true

        const val DEV_DEFAULT: Byte = 0
        const val DEV_MASTER: Byte = 1
        const val DEV_SLAVE: Byte = 2
        const val DEV_PAIR: Byte = 3

        const val ACT_STOP: Byte = 0
        const val ACT_MOVE: Byte = 1
        const val ACT_DEGREE: Byte = 2

        const val CALIBRATED_POSITION: Byte = 0
        const val MAX_POSITION: Byte = 1

        const val LOCK: Byte = 0x00
        const val UNLOCK: Byte = 0x01
        const val UNLOCK_LATCH: Byte = 0x02

        const val SOURCE_APP = 1
        const val SOURCE_NFC = 5

        /**
         * Fetches a "cloudService" key for the lock and installs it in three writes: the key-id
         * command, then the two frames that lockSetKey returns. Any failed write returns false at
         * once, and the later writes are skipped. All three writes use the default encrypt flag of
         * write.
         */
        suspend fun pairHub(pd: PhysicalDevice): Boolean {
            val ckKey = DeviceRepo.getLockCKey(LockCKReq(pd.uniqueId(), "cloudService"))
            val ck = (ckKey.body as LockCKResp).communicationKey
            val device = LockBleConnector.getInstance(pd)
            val keyIdHex = CmdGenerator.lockSetKeyId(ck.keyId.toByte(), ck.keyType.toByte())
            if (!device.write(keyIdHex).isSuccess) {
                return false
            }
            val result = CmdGenerator.lockSetKey(HexUtil.hexToBytes(ck.key), ck.keyId.toByte())
            if (!LockBleConnector.getInstance(pd).write(result[0]).isSuccess ||
                !LockBleConnector.getInstance(pd).write(result[1]).isSuccess) {
                return false
            }
            return true
        }

        /**
         * Runs the same three-write sequence as pairHub, but with a key supplied by the caller
         * instead of one fetched from the server.
         */
        suspend fun setKey(device: PhysicalDevice, keyInfo: CommunicationKey): Boolean {
            val convertDevice = LockBleConnector.getInstance(device)
            val keyIdHex = CmdGenerator.lockSetKeyId(keyInfo.keyId.toByte(), keyInfo.keyType.toByte())
            if (!convertDevice.write(keyIdHex).isSuccess) {
                return false
            }
            val result = CmdGenerator.lockSetKey(HexUtil.hexToBytes(keyInfo.key), keyInfo.keyId.toByte())
            if (!LockBleConnector.getInstance(device).write(result[0]).isSuccess ||
                !LockBleConnector.getInstance(device).write(result[1]).isSuccess) {
                return false
            }
            return true
        }

        /**
         * A single write; returns true only when the lock reports success.
         */
        suspend fun removeKey(device: PhysicalDevice, keyId: Int): Boolean {
            val convertDevice = LockBleConnector.getInstance(device)
            val cmd = CmdGenerator.lockRemoveKey(keyId.toByte())
            return convertDevice.write(cmd).isSuccess
        }

        /**
         * Returns the default group name unless a master device of a group already uses it. In
         * that case it tries suffixes (1) to (100) and takes the first one not found among any
         * device's groupName. Example: if the default is taken and "(1)" exists, the "(2)" form is
         * returned. If all hundred exist, the "(100)" form is returned anyway.
         */
        fun getGroupDefaultName(context: Context): String {
            val deviceList = DeviceRepo.loadPhysicalDevice(DeviceType.WoLock)
            val groupDefaultName = context.getString(R.string.lock_group_default_name)
            val masterList = deviceList.filter {
                if (groupDefaultName == it.getMeta("groupName")) {
                    return@filter it.getMeta("isGroup", false)!! && it.getMeta("isMaster", false)!!
                }
                return@filter false
            }
            val deviceSize = masterList.size
            val nameList = deviceList.map { it.getMeta("groupName", "") }.toSet()
            var tmpName = groupDefaultName
            if (deviceSize != 0) {
                for (i in 1..100) {
                    tmpName = "${groupDefaultName}($i)"
                    if (!nameList.contains(tmpName)) {
                        break
                    }
                }
            }
            return tmpName
        }

        /**
         * Binds a lock on a fresh connector rather than the shared one from getInstance. Returns
         * (code, message, token): -1 when the status says the device is already bound, -100 for
         * other master-key failures, -2 when a lock command fails, and 0 with the token on
         * success. Each failing path destroys the connector before returning.
         */
        suspend fun initDevice(device: PhysicalDevice, resetDevice: Boolean): Triple<Int, String?, String?> {
            val connector = LockBleConnector()
            connector.init(device)
            val masterKey = connector.useMasterKey(false)
            if (masterKey.first == null) {
                connector.destroy()
                return if (masterKey.third == BizStatus.deviceHasBeenBound.code) {
                    Triple(-1, masterKey.second, null)
                } else {
                    Triple(-100, masterKey.second, null)
                }
            }
            var cmds = masterKey.first!!.commands
            // Without a reset the first master-key command is dropped. On an empty list the range
            // 1..-1 is empty, so slice yields no commands.
            if (!resetDevice) {
                cmds = cmds.slice(1..cmds.lastIndex)
            }
            var isInitError = false
            for (bleCmd in cmds) {
                // Set before every write. The commands are sent unencrypted, with a 500 ms pause
                // after each successful one.
                connector.connected = true
                val cmd = HexUtil.hexToBytes(bleCmd)
                val result = connector.write(cmd, false)
                if (!result.isSuccess) {
                    isInitError = true
                    break
                }
                delay(500L)
            }
            if (isInitError) {
                connector.destroy()
                return Triple(-2, null, null)
            }
            // Stores the key delivered during binding under the device's entries before switching
            // to the user key.
            saveKey(device.uniqueId(), connector.lockCk!!.key, connector.lockCk!!.keyId)
            delay(500L)
            connector.useUserKey()
            // These writes use encryption: the basic-info reply is parsed into the device, and
            // then the UTC time command from CmdGenerator is sent.
            val baseRead = CmdGenerator.readBasicInfo()
            val baseResp = connector.write(baseRead)
            BleMsgParser.parseBaseInfo(device, baseResp.reply)
            val utcTime = CmdGenerator.utcTime()
            connector.write(utcTime)
            connector.destroy()
            return Triple(0, null, masterKey.first!!.token)
        }

        /**
         * Returns (completed, forced upgrade needed). It reads a random and an encrypted MAC from
         * the lock in plain frames, has the server encrypt a "get_version" command bound to them,
         * sends it, and has the server decrypt the reply. Any failed write or non-success status
         * returns (false, false).
         */
        suspend fun firmwareVersionCheck(device: PhysicalDevice): Pair<Boolean, Boolean> {
            val connector = LockBleConnector.getInstance(device)
            val masterRand = CmdGenerator.lockMasterRandom()
            val masterRandResp = connector.write(masterRand, false)
            if (!masterRandResp.isSuccess) {
                return Pair(first = false, second = false)
            }
            val macEncrypt = CmdGenerator.lockMacEncrypt()
            val macEncryptResp = connector.write(macEncrypt, false)
            if (!macEncryptResp.isSuccess) {
                return Pair(first = false, second = false)
            }
            // nc is the 16 reply bytes from index 4 to 19, and cid is the 6 bytes from index 5 to
            // 10. A shorter reply makes copyOfRange throw out of this function.
            val nc = SimpleUtils.bytesToHex(masterRandResp.reply.copyOfRange(4, 20))
            val cid = SimpleUtils.bytesToHex(macEncryptResp.reply.copyOfRange(5, 11))
            val cmd = LockPlainCmd(
                DeviceController.simplifyMac(device.deviceMac), nc, cid, Lists.newArrayList("get_version")
            )
            val resp = DeviceRepo.lockCmdEncrypt(cmd)
            if (resp.statusCode != BizStatus.success.code) {
                return Pair(first = false, second = false)
            }
            val encryptString = (resp.body as LockEncryptCmd).encryptedCmds[0]
            val encryptCmds = HexUtil.hexToBytes(encryptString)
            val naResp = connector.write(encryptCmds, false)
            if (!naResp.isSuccess) {
                return Pair(first = false, second = false)
            }
            val decryptReq = LockDecryptCmdReq(
                DeviceController.simplifyMac(device.deviceMac), nc, Lists.newArrayList(naResp.reply.toHex())
            )
            val decryptResp = DeviceRepo.lockCmdDecrypt(decryptReq)
            if (decryptResp.statusCode != BizStatus.success.code) {
                return Pair(first = false, second = false)
            }
            // A null forced version becomes 0, and the value is saved as lockLatchMinVer. Example:
            // bleVersion 10 with a floor of 12 gives second = true unless the system locale is
            // Japanese.
            val minVer = DeviceRepo.getForceOTAVersion(DeviceType.WoLock.code).forceUpgradeVersion ?: 0
            SpAccessor.put("lockLatchMinVer", minVer)
            val verStr = (decryptResp.body as LockDecryptData).decodeCmds[0]
            val resultArray = HexUtil.hexToBytes(verStr)
            BleMsgParser.parseBaseInfo(device, resultArray)
            return Pair(first = true, second = device.bleVersion < minVer && !LocaleUtil.isSysJa())
        }

        /**
         * Both entries use the simplified MAC with the flag true, so saveKey, deleteKey, getKey
         * and getCkId all address the same pair of entries.
         */
        fun saveKey(deviceMac: String, key: String, keyId: Int) {
            SpAccessor.put("$keyCacheKey${DeviceController.simplifyMac(deviceMac, true)}", key)
            SpAccessor.put("$keyIdCacheKey${DeviceController.simplifyMac(deviceMac, true)}", keyId)
        }

        fun deleteKey(deviceMac: String) {
            SpAccessor.delete("$keyCacheKey${DeviceController.simplifyMac(deviceMac, true)}")
            SpAccessor.delete("$keyIdCacheKey${DeviceController.simplifyMac(deviceMac, true)}")
        }

        private const val keyCacheKey = "ck-"
        private const val keyIdCacheKey = "ckId-"

        /**
         * A missing or empty entry yields null rather than an empty array.
         */
        fun getKey(deviceMac: String): ByteArray? {
            val cacheKey = "$keyCacheKey${DeviceController.simplifyMac(deviceMac, true)}"
            val key = SpAccessor.getString(cacheKey, "")
            return if (TextUtils.isEmpty(key)) null else WoUtils.hexStringToByteArray(key)
        }

        /**
         * Int.MIN_VALUE marks an absent entry, so a stored value equal to it also reads as null.
         * If reading throws, the entry is deleted and null is returned, so the next useUserKey
         * fetches from the server.
         */
        fun getCkId(deviceMac: String): Int? {
            val cacheKey = "$keyIdCacheKey${DeviceController.simplifyMac(deviceMac, true)}"

            val ckId = try {
                SpAccessor.getInt(cacheKey, Int.MIN_VALUE)
            } catch (e: Exception) {
                SpAccessor.delete(cacheKey)
                Int.MIN_VALUE
            }
            return if (ckId == Int.MIN_VALUE) null else ckId
        }

        /**
         * Maps uniqueId to the slave and its expiry time. Null results are cached too.
         */
        private val slaveCache = HashMap<String, Pair<PhysicalDevice?, Long>>()
        /**
         * Reuses an entry until its expiry, set 120000 ms (two minutes) after the lookup. After
         * that, getSlaveDevice is called again and the entry is replaced.
         */
        fun getSlaveWithCache(device: PhysicalDevice): PhysicalDevice? {
            val deviceId = device.uniqueId()
            if (slaveCache.containsKey(deviceId) && (slaveCache[deviceId]?.second ?: 0L) > System.currentTimeMillis()) {
                return slaveCache[deviceId]?.first
            }
            val slave = getSlaveDevice(device)
            slaveCache[deviceId] = Pair(slave, System.currentTimeMillis() + 2 * 60 * 1000)
            return slave
        }

        /**
         * Takes the comma-separated deviceLinks, removes this device's own simplified MAC and
         * resolves the first remaining entry. A lookup that throws, including a failed cast, gives
         * null.
         */
        fun getSlaveDevice(device: PhysicalDevice): PhysicalDevice? {
            val deviceList = device.getMeta("deviceLinks", "")!!.split(",").toMutableList()
            deviceList.remove(DeviceController.simplifyMac(device.deviceMac))
            if (deviceList.isNotEmpty()) {
                return try {
                    DeviceUtil.getDevice(deviceList.first()) as PhysicalDevice
                } catch (e: Exception) {
                    null
                }
            }
            return null
        }
    }
}
