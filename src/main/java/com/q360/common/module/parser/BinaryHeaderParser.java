/*
 * Reads a 4-byte header from each device packet and, based on the first byte, hands a result to
 * the task waiting in TaskRegistry. Byte 1 holds a status value and bytes 2 and 3 a length. A
 * command of 0x00 passes the whole packet to a JsonSocketParser that is set to skip the header.
 * Any other unlisted command returns an empty DeviceResult without touching the registry.
 */
package com.q360.common.module.parser;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.socket.DeviceResult;
import com.q360.common.module.socket.TaskInfo;
import com.q360.common.module.socket.TaskRegistry;
import com.qihoo.local.utils.ByteUtil;

import java.nio.ByteBuffer;

/**
 * 二进制数据协议解析
 */

public class BinaryHeaderParser implements SocketParser {


    @Override
    public DeviceResult parse(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        byte[] head = new byte[4];
        // An array shorter than 4 bytes makes this get throw BufferUnderflowException.
        buffer.get(head);
        byte command = head[0];
        // Fixed at 1, so 0xF2 and 0x01 replies both resolve the task registered under ID 1.
        byte taskID = 1;
        byte state = head[1];
        short len = ByteUtil.getShort(head, 2);
        DeviceResult deviceResult = new DeviceResult();
        TaskInfo taskInfo;
        if (command == (byte) 0xF2) {
            LogPrinter.e("LanActiveDevice", "SocketHeadPacketParser onParse");
            taskInfo = TaskRegistry.getInstance().removeTask(taskID);
            if (taskInfo != null && taskInfo.callback != null) {
                taskInfo.callback.onResult(new DeviceResult(0, state));
            }
        } else if (command == (byte) 0x01) {
            LogPrinter.e("DeviceUpgrade", "SocketOTAParser onParse OTA_HEAD");
            taskInfo = TaskRegistry.getInstance().removeTask(taskID);
            if (taskInfo != null && taskInfo.callback != null) {
                deviceResult.errcode = 0;
                deviceResult.data = state;
                taskInfo.callback.onResult(deviceResult);
            }
        } else if (command == (byte) 0x03) {
            LogPrinter.e("DeviceUpgrade", "SocketOTAParser onParse OTA_STATE status:" + state);
            taskInfo = TaskRegistry.getInstance().removeTask((byte) 0x03);
            if (taskInfo != null && taskInfo.callback != null) {
                deviceResult.errcode = 0;
                deviceResult.data = state;
                taskInfo.callback.onResult(deviceResult);
            }
        } else if (command == (byte) 0x02) {
            LogPrinter.e("DeviceUpgrade", "SocketOTAParser onParse OTA_DATA");
            // getTask leaves the entry registered, so every 0x02 packet reaches the same callback,
            // with the status as errcode and the length as data. The 0x01, 0x03 and 0xF2 branches
            // remove their task after one reply.
            taskInfo = TaskRegistry.getInstance().getTask((byte) 0x02);
            if (taskInfo != null && taskInfo.callback != null) {
                deviceResult.errcode = state;
                deviceResult.data = len;
                taskInfo.callback.onResult(deviceResult);
            }
        } else if (command == (byte) 0x00) {
            LogPrinter.e("DeviceUpgrade", "SocketOTAParser onParse JSON");
            JsonSocketParser parser = new JsonSocketParser();
            parser.setHasHeader(true);
            return parser.parse(bytes);
        }
        return deviceResult;
    }

    @Override
    public void onSocketWriteResponse(String command) {

    }

    @Override
    public void setHasHeader(boolean hasHeader) {

    }
}
