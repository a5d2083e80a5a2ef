/*
 * Walks a BLE advertisement as a chain of length, type and data structures, and files each one as
 * flags, service UUIDs, service data, manufacturer data, transmit power or name. parse clears
 * every field before reading, so one instance can be refilled, and parseFromBytes wraps a fresh
 * instance. UUIDs of 2, 4 or 16 bytes all pass through uuidFrom, which widens the short forms onto
 * BASE_UUID. Reading stops at a zero length, at the end of the bytes, or at the first read past
 * the end.
 */
package com.valvodor.common.ble.dto

import android.os.ParcelUuid
import android.util.SparseArray
import java.util.UUID

/**
 * A BLE advertisement record parsed from its raw bytes (length / type / data structures). One
 * object can be filled again from other bytes with parse.
 */
class ScanRecord private constructor() {

    var bytes: ByteArray? = null
        private set

    /** null when the record names no service UUID */
    var serviceUuids: List<ParcelUuid>? = null
        private set

    val manufacturerSpecificData = SparseArray<ByteArray>()

    val serviceData = HashMap<ParcelUuid, ByteArray>()

    /**
     * Stays -1 when no structure of type 0x01 was read.
     */
    var advertiseFlags: Int = -1
        private set

    /**
     * Int.MIN_VALUE lies outside the -128..127 that a signed byte can give, so it marks that no
     * power level was read.
     */
    var txPowerLevel: Int = Int.MIN_VALUE
        private set

    var deviceName: String? = null
        private set

    fun getManufacturerSpecificData(manufacturerId: Int): ByteArray? = manufacturerSpecificData[manufacturerId]

    fun getServiceData(serviceDataUuid: ParcelUuid?): ByteArray? =
        if (serviceDataUuid == null) null else serviceData[serviceDataUuid]

    /**
     * Replaces every field with what the bytes hold. A malformed record keeps what was read before
     * the fault.
     */
    fun parse(scanRecord: ByteArray?) {
        bytes = scanRecord
        serviceUuids = null
        manufacturerSpecificData.clear()
        serviceData.clear()
        advertiseFlags = -1
        txPowerLevel = Int.MIN_VALUE
        deviceName = null
        if (scanRecord == null) return
        val uuids = ArrayList<ParcelUuid>()
        var pos = 0
        try {
            while (pos < scanRecord.size) {
                // The length byte counts the type byte plus the data. For 02 01 06 this gives
                // dataLength 1 and flags 6, and pos goes from 2 to 3 after the data.
                val length = scanRecord[pos++].toInt() and 0xFF
                // A zero length ends parsing, so trailing zero bytes are skipped.
                if (length == 0) break
                val dataLength = length - 1
                val type = scanRecord[pos++].toInt() and 0xFF
                when (type) {
                    0x01 -> advertiseFlags = scanRecord[pos].toInt() and 0xFF
                    0x02, 0x03 -> parseUuids(scanRecord, pos, dataLength, 2, uuids)
                    0x04, 0x05 -> parseUuids(scanRecord, pos, dataLength, 4, uuids)
                    0x06, 0x07 -> parseUuids(scanRecord, pos, dataLength, 16, uuids)
                    0x08, 0x09 -> deviceName = String(scanRecord.copyOfRange(pos, pos + dataLength))
                    // Kept signed, unlike the other single bytes read here.
                    0x0A -> txPowerLevel = scanRecord[pos].toInt()
                    0x16, 0x20, 0x21 -> {
                        val uuidLength = when (type) {
                            0x16 -> 2
                            0x20 -> 4
                            else -> 16
                        }
                        // The service data begins with its UUID, and the rest of the structure is
                        // the payload stored under that UUID.
                        val uuid = uuidFrom(scanRecord.copyOfRange(pos, pos + uuidLength))
                        serviceData[uuid] = scanRecord.copyOfRange(pos + uuidLength, pos + dataLength)
                    }
                    0xFF -> {
                        // The company id is the first two bytes, little endian.
                        val id = ((scanRecord[pos + 1].toInt() and 0xFF) shl 8) or
                            (scanRecord[pos].toInt() and 0xFF)
                        manufacturerSpecificData.put(id, scanRecord.copyOfRange(pos + 2, pos + dataLength))
                    }
                }
                pos += dataLength
            }
        } catch (e: Exception) {
            // A read past the end lands here. serviceUuids is still filled afterwards from the
            // UUIDs gathered before the fault.
            e.printStackTrace()
        }
        if (uuids.isNotEmpty()) {
            serviceUuids = uuids
        }
    }

    private fun parseUuids(data: ByteArray, start: Int, length: Int, uuidLength: Int, out: MutableList<ParcelUuid>) {
        var pos = start
        var left = length
        // Bytes that don't fill a whole UUID are dropped. For example, 5 bytes of 16-bit UUIDs
        // give two UUIDs.
        while (left >= uuidLength) {
            out.add(uuidFrom(data.copyOfRange(pos, pos + uuidLength)))
            pos += uuidLength
            left -= uuidLength
        }
    }

    companion object {
        private val BASE_UUID: UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")

        @JvmStatic
        fun parseFromBytes(scanRecord: ByteArray?): ScanRecord = ScanRecord().also { it.parse(scanRecord) }

        /**
         * 16- and 32-bit UUIDs are widened on the Bluetooth base UUID; bytes are little endian.
         */
        private fun uuidFrom(uuidBytes: ByteArray): ParcelUuid {
            if (uuidBytes.size == 16) {
                var msb = 0L
                var lsb = 0L
                for (i in 0 until 8) {
                    // Full UUIDs come least significant byte first: bytes 0..7 build the low half
                    // and bytes 8..15 the high half.
                    lsb = lsb or ((uuidBytes[i].toLong() and 0xFF) shl (8 * i))
                    msb = msb or ((uuidBytes[i + 8].toLong() and 0xFF) shl (8 * i))
                }
                return ParcelUuid(UUID(msb, lsb))
            }
            var shortUuid = 0L
            for (i in uuidBytes.indices) {
                shortUuid = shortUuid or ((uuidBytes[i].toLong() and 0xFF) shl (8 * i))
            }
            // The short value goes into the top 32 bits. Bytes 0F 18 give 0x180F and the UUID
            // 0000180F-0000-1000-8000-00805F9B34FB.
            val msb = BASE_UUID.mostSignificantBits + (shortUuid shl 32)
            return ParcelUuid(UUID(msb, BASE_UUID.leastSignificantBits))
        }
    }
}
