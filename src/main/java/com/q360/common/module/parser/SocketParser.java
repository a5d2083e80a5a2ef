package com.q360.common.module.parser;

import com.q360.common.module.socket.DeviceResult;

/**
 * Turns bytes read from the device socket into a result and completes the task waiting for it.
 */
public interface SocketParser {

    DeviceResult parse(byte[] bytes);

    void onSocketWriteResponse(String command);

    /** Whether the bytes given to parse still start with the 4-byte frame header. */
    void setHasHeader(boolean hasHeader);
}
