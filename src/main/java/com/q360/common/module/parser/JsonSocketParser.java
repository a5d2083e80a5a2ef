/*
 * Decodes a UTF-8 JSON reply from the device, optionally after a 4-byte header, and delivers it to
 * the TaskRegistry entry chosen by the reply's data.event field. The message is first parsed as
 * FCResData of FCResNetInfo, only to read event and errcode. The log and ota events are then
 * parsed again into their own types. setHasHeader(true) must be called before parse when the
 * packet still carries the header, as BinaryHeaderParser does.
 */
package com.q360.common.module.parser;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.sender.bean.FCResData;
import com.q360.common.module.sender.bean.FCResNetInfo;
import com.q360.common.module.sender.bean.FCResNetLog;
import com.q360.common.module.sender.bean.FCResOTAEncrypt;
import com.q360.common.module.socket.DeviceResult;
import com.q360.common.module.socket.TaskInfo;
import com.q360.common.module.socket.TaskRegistry;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * JSON解析器
 */

public class JsonSocketParser implements SocketParser {

    /**
     * False by default, so parse treats the whole array as JSON unless setHasHeader(true) was
     * called.
     */
    private boolean hasHeader;

    /**
     * Returns null for null input; otherwise returns whatever GsonHelper yields for the generic
     * type captured by the TypeToken.
     */
    protected FCResData<FCResNetInfo> parseNetInfo(String msg) {
        if (msg == null) {
            return null;
        }
        FCResData<FCResNetInfo> data = null;
        Type resultType = new TypeToken<FCResData<FCResNetInfo>>() {
        }.getType();
        data = GsonHelper.getInstance().fromJson(msg, resultType);
        return data;
    }

    @Override
    public DeviceResult parse(byte[] bytes) {
        int len = bytes.length;
        if (hasHeader) {
            // 跳过4字节包头
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            byte[] head = new byte[4];
            buffer.get(head);
            // With a header the array must hold at least 4 bytes; a 3-byte array gives a size of
            // -1 here and throws NegativeArraySizeException.
            byte[] data = new byte[len - 4];
            buffer.get(data);
            bytes = data;
        }
        String msg = new String(bytes, Charset.forName("utf-8"));
        LogPrinter.d("APConnectTag", "onSocketReadResponse data:" + msg);
        // An empty payload, such as a packet holding only the header, yields null and notifies no
        // task.
        if (TextUtils.isEmpty(msg)) {
            LogPrinter.e("onSocketReadResponse msg is null!!!!");
            return null;
        }
        FCResData<FCResNetInfo> result = parseNetInfo(msg);
        // Also null when the JSON has no data object, since the event name is read from it next.
        if (result == null || result.data == null) {
            LogPrinter.e("onSocketReadResponse parser result is null!!!!");
            return null;
        }

        DeviceResult deviceResult = new DeviceResult();
        deviceResult.data = msg;
        String event = result.data.event;
        TaskInfo taskInfo;
        if (event.equalsIgnoreCase("log")) {
            Type resultType = new TypeToken<FCResData<FCResNetLog>>() {
            }.getType();
            FCResData<FCResNetLog> data = GsonHelper.getInstance()
                    .fromJson(msg, resultType);
            if (data != null && data.data != null) {
                FCResNetLog logInfo = data.data;
                // Log output arrives in pieces. Pieces whose last is not 1 leave task 205
                // registered, and the piece with last equal to 1 removes it, so one callback sees
                // every piece.
                if (logInfo.getLast() == 1) {
                    taskInfo = TaskRegistry.getInstance().removeTask(205);
                } else {
                    taskInfo = TaskRegistry.getInstance().getTask(205);
                }
                if (taskInfo != null) {
                    deviceResult.errcode = result.errcode;
                    deviceResult.data = logInfo;
                    taskInfo.callback.onResult(deviceResult);
                }
            }
        } else if (event.equalsIgnoreCase("ota")) {
            // Task 207 is removed before the second parse, so it is dropped even when that parse
            // yields null and no callback runs.
            taskInfo = TaskRegistry.getInstance().removeTask(207);
            if (taskInfo != null) {
                Type resultType = new TypeToken<FCResData<FCResOTAEncrypt>>() {
                }.getType();
                FCResData<FCResOTAEncrypt> data = GsonHelper.getInstance()
                        .fromJson(msg, resultType);
                if (data != null) {
                    deviceResult.errcode = result.errcode;
                    deviceResult.data = data.data;
                    taskInfo.callback.onResult(deviceResult);
                }
            }
        } else {
            // Only ap maps to a number, task 206; any other event name is itself used as the
            // registry key.
            Object taskId = mapEventToTaskId(event);
            if (taskId == null) {
                taskId = event;
            }
            taskInfo = TaskRegistry.getInstance().removeTask(taskId);
            if (taskInfo != null) {
                deviceResult.errcode = result.errcode;
                deviceResult.data = msg;
                taskInfo.callback.onResult(deviceResult);
            } else {
                LogPrinter.e("onSocketReadResponse TaskInfo not found task id!!");
            }
        }
        // Returned even when no task matched, carrying the raw message as data.
        return deviceResult;
    }

    @Override
    public void onSocketWriteResponse(String command) {
        String output = "-onSocketWriteResponse-->";
        output += command;
        LogPrinter.d("APConnectTag", output);
    }

    @Override
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    private Object mapEventToTaskId(String event) {
        if (event.equalsIgnoreCase("ap")) {
            return 206;
        }
        return null;
    }
}
