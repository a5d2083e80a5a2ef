/*
 * Updates a device's firmware over BLE. It connects to the given MAC, reads the file on the IO
 * dispatcher, sends the start command, writes one packet per 16-byte chunk, sends the end command,
 * then disconnects and reports success. If any write fails after the connection, it disconnects
 * and reports onFail, and nothing further is sent. Progress is reported only when the whole-number
 * percent changes. The companion builds packets and checksums without keeping state, so it can be
 * used on its own.
 */
package com.valvodor.devicemodel.ota.telink

import android.content.Context
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Telink 芯片 OTA：连接进入 OTA 模式的设备后，按 Telink OTA 协议逐包写入固件
 * 开始指令 0xFF01 → 数据包(2字节序号 + 16字节数据 + 2字节CRC16) → 结束指令 0xFF02(最后序号及其取反)
 */
internal class TelinkOTAWorker(context: Context, otaInfo: OTAInfo, listener: IOTAListener) :
    OTAWorker(context, otaInfo, listener) {

    /**
     * Coroutines started here run on the main dispatcher. Only the file read switches away from
     * it.
     */
    private val otaScope = MainScope()
    private val tag = "TelinkOTA"

    override fun otaProgress(deviceName: String?, otaFile: File, deviceMac: String) {
        otaScope.launch {
            val bleManager = IBleManager.getInstance()
            listener.onDeviceConnecting()
            // A failed connection reports onFail before anything has been written.
            if (!bleManager.connect(deviceMac, 3)) {
                listener.onFail(Throwable("device connect failed"))
                return@launch
            }
            listener.onDeviceConnected()
            val firmware = withContext(Dispatchers.IO) { otaFile.readBytes() }
            // 每包16字节，最后一包不足时以0xFF补齐
            val packetCount = (firmware.size + PACKET_SIZE - 1) / PACKET_SIZE
            // An empty file gives packetCount 0 and fails before anything is sent, because ||
            // short-circuits. The bytes 0x01, 0xFF are 0xFF01 sent low byte first.
            if (packetCount == 0 || !write(bleManager, deviceMac, byteArrayOf(0x01, 0xFF.toByte()))) {
                bleManager.disconnect(deviceMac)
                listener.onFail(Throwable("ota start failed"))
                return@launch
            }
            var lastPercent = -1
            for (index in 0 until packetCount) {
                if (!write(bleManager, deviceMac, dataPacket(index, firmware))) {
                    bleManager.disconnect(deviceMac)
                    listener.onFail(Throwable("ota packet $index failed"))
                    return@launch
                }
                // With 3 packets this reports 33, 66 and 100. With 300 packets the first two
                // packets both give 0, so 0 is reported only once.
                val percent = (index + 1) * 100 / packetCount
                if (percent != lastPercent) {
                    lastPercent = percent
                    listener.onProgress(percent, 100)
                }
            }
            val last = packetCount - 1
            // With 300 packets last is 299 (0x012B), so the bytes are 0x02 0xFF 0x2B 0x01 0xD4
            // 0xFE. The inverse, 0xFED4, is also sent low byte first.
            val end = byteArrayOf(
                0x02, 0xFF.toByte(),
                (last and 0xFF).toByte(), (last shr 8 and 0xFF).toByte(),
                (last.inv() and 0xFF).toByte(), (last.inv() shr 8 and 0xFF).toByte()
            )
            if (!write(bleManager, deviceMac, end)) {
                bleManager.disconnect(deviceMac)
                listener.onFail(Throwable("ota end failed"))
                return@launch
            }
            // Disconnects before onSuccess, so the listener hears of success only after the link
            // is closed.
            bleManager.disconnect(deviceMac)
            listener.onSuccess(otaInfo, "Ble")
        }
    }

    private suspend fun write(bleManager: IBleManager, deviceMac: String, data: ByteArray): Boolean {
        val result = bleManager.write(deviceMac, data)
        // The first element of the pair is the success flag, and a failure is only logged here.
        // The caller decides whether to abort.
        if (!result.first) {
            Logger.d(tag, "write failed mac:$deviceMac size:${data.size}")
        }
        return result.first
    }

    companion object {
        private const val PACKET_SIZE = 16

        fun dataPacket(index: Int, firmware: ByteArray): ByteArray {
            // Filled with 0xFF first, so any bytes the final short chunk does not overwrite keep
            // that value.
            val packet = ByteArray(PACKET_SIZE + 4) { 0xFF.toByte() }
            // The packet index is written in its low two bytes, low byte first.
            packet[0] = (index and 0xFF).toByte()
            packet[1] = (index shr 8 and 0xFF).toByte()
            val start = index * PACKET_SIZE
            // Clamped to the file size, so the last packet of a 40-byte file copies bytes 32 to 39
            // only.
            val end = minOf(start + PACKET_SIZE, firmware.size)
            firmware.copyInto(packet, 2, start, end)
            // Covers the 2 index bytes and the 16 data bytes, 18 in all. The result is stored low
            // byte first in the last two bytes.
            val crc = crc16(packet, PACKET_SIZE + 2)
            packet[PACKET_SIZE + 2] = (crc and 0xFF).toByte()
            packet[PACKET_SIZE + 3] = (crc shr 8 and 0xFF).toByte()
            return packet
        }

        // CRC-16 (多项式 0xA001，初值 0xFFFF)，覆盖序号和数据
        fun crc16(data: ByteArray, length: Int): Int {
            var crc = 0xFFFF
            for (i in 0 until length) {
                // The `and 0xFF` stops sign extension, so the byte 0xFF, which reads as -1, enters
                // the checksum as 255.
                crc = crc xor (data[i].toInt() and 0xFF)
                repeat(8) {
                    crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
                }
            }
            return crc and 0xFFFF
        }
    }
}
