/*
 * Sends the device's setWifiInfoCommand bytes over BLE in packets of at most 15 bytes. Each packet
 * carries a five-byte header with the payload's total length and the packet's index. Packets go
 * out in index order, one synchronous send at a time. Only the last send's result reaches
 * parseReply.
 */
package com.valvodor.device.impl.camshare.device

import com.valvodor.common.util.ToolUtil
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController

class OscSetWifiInfoAction(device: WoCameraDevice) : IAction(device) {

    private val TAG = OscSetWifiInfoAction::class.simpleName
    private var curDevice: WoCameraDevice = device
    suspend override fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {

        // This failed placeholder is what gets returned when the loop runs zero times, as with an
        // empty payload.
        var result: CmdResult = CmdResult(false, "".toByteArray(), CmdConnectType.CMD_BLE)
        val wifiinfo = curDevice.setWifiInfoCommand;

        // Packet count is size/15 rounded up: 31 bytes gives 3 packets, 30
        // gives 2.
        var num: Int = if (wifiinfo != null) {
            val quotient: Int = wifiinfo.size / 15
            if (quotient * 15 != wifiinfo.size) quotient + 1
            else quotient
        } else 0
        // header: command bytes, total payload length, packet index (byte 4)
        val data = byteArrayOf(0x57.toByte(), 0x0F.toByte(), 0x17.toByte(), wifiinfo!!.size.toByte(),0x00.toByte());
        // send the payload over BLE in chunks of 15 bytes
        for (index in 0 until (num)) {
            // The same header array is reused, with only its index byte rewritten for each packet.
            data[4] = index.toByte();
            val start: Int = index * 15
            var end: Int = start + 15;
            // The last chunk is trimmed to the payload end. With 31 bytes, index 2 gives start 30
            // and end 31, which is one byte.
            if (end > wifiinfo.size) end = wifiinfo.size;
            val dataR = wifiinfo.copyOfRange(start, end);
            val sendData = ToolUtil.byteMerger(data, dataR);
            // Each result overwrites the previous one, and a failed packet does not stop the loop.
            // Only the final packet's outcome decides the return value.
            result = DeviceController.sendBleCmdSync(device, sendData) as CmdResult
        }
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        // Reports the last send's success flag with a fixed code of 0.
        return Pair(result.success, 0)
    }
}
