// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): events of a LAN connection.
package com.qihoo.middle.lib.connection;

import com.qihoo.middle.lib.core.client.info.ConnectionInfo;
import com.qihoo.middle.lib.io.read.OriginalData;
import com.qihoo.middle.lib.io.send.data.PulseSendable;
import com.qihoo.middle.lib.io.send.data.Sendable;

public interface SocketActionListener {
    void onSocketDisconnection(ConnectionInfo info, String action, Exception e);

    void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e);

    void onPulseSend(ConnectionInfo info, PulseSendable data);

    void onSocketConnectionSuccess(ConnectionInfo info, String action);

    void onSocketWriteResponse(ConnectionInfo info, String action, Sendable data);

    void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data);
}
