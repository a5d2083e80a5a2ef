// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): a TCP client to a
// device. Frames read have a 4-byte header (command, state, 16-bit value); command 0 frames carry a
// payload of <value> bytes (JSON text), other commands none. Text is sent as a command 0 frame.
package com.qihoo.middle.lib;

import com.qihoo.middle.lib.client.sdk.model.SocketConnection;
import com.qihoo.middle.lib.data.body.model.PayloadData;
import com.qihoo.middle.lib.data.body.model.SocketEvent;
import com.qihoo.middle.lib.data.header.HeaderData;
import com.qihoo.middle.lib.message.FrameMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient {

    public interface SocketListener {
        void onConnected(SocketConnection client, String ip);

        void onDisconnected(SocketConnection client, String ip, Exception e);

        void onConnectFailed(SocketConnection client, String ip, Exception e);

        void onHeaderData(SocketConnection client, String ip, HeaderData header);

        void onPayloadData(SocketConnection client, String ip, PayloadData payload);

        void onEvent(SocketConnection client, SocketEvent event);
    }

    private final String ip;
    private final int port;
    private final int maxPayload;
    private final int connectTimeoutMillis;
    private final SocketConnection connection;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile SocketListener listener;
    private volatile boolean destroyed;

    /**
     * @param readBufferSize  largest payload accepted
     * @param writeBufferSize kept for the vendor signature
     * @param connectTimeout  seconds
     */
    public SocketClient(String ip, int port, int readBufferSize, int writeBufferSize, int connectTimeout) {
        this.ip = ip;
        this.port = port;
        this.maxPayload = readBufferSize;
        this.connectTimeoutMillis = connectTimeout * 1000;
        this.connection = new SocketConnection(ip, port);
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    /** A new unconnected socket for this client; connect() opens it. */
    public synchronized Socket createSocket() {
        if (socket == null || socket.isClosed()) {
            socket = new Socket();
        }
        return socket;
    }

    public void connect() {
        final Socket target = createSocket();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    target.connect(new InetSocketAddress(ip, port), connectTimeoutMillis);
                } catch (IOException e) {
                    connection.setConnected(false);
                    SocketListener l = listener;
                    if (l != null && !destroyed) {
                        l.onConnectFailed(connection, ip, e);
                    }
                    return;
                }
                connection.setConnected(true);
                SocketListener l = listener;
                if (l != null) {
                    l.onConnected(connection, ip);
                }
                readLoop(target);
            }
        }, "SocketClient-" + ip);
        reader.setDaemon(true);
        reader.start();
    }

    private void readLoop(Socket target) {
        Exception cause = null;
        try {
            DataInputStream in = new DataInputStream(target.getInputStream());
            while (!destroyed) {
                byte[] head = new byte[4];
                in.readFully(head);
                HeaderData header = new HeaderData(head);
                byte[] body = new byte[0];
                if (header.getCommand() == 0) {
                    int length = header.getValue();
                    if (length > maxPayload) {
                        throw new IOException("payload too large: " + length);
                    }
                    body = new byte[length];
                    in.readFully(body);
                }
                SocketListener l = listener;
                if (l != null) {
                    l.onHeaderData(connection, ip, header);
                    l.onPayloadData(connection, ip, new PayloadData(header, body));
                }
            }
        } catch (IOException e) {
            cause = e;
        }
        connection.setConnected(false);
        SocketListener l = listener;
        if (l != null && !destroyed) {
            l.onDisconnected(connection, ip, cause);
        }
    }

    public void sendMessage(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[4 + body.length];
        frame[2] = (byte) (body.length >> 8);
        frame[3] = (byte) body.length;
        System.arraycopy(body, 0, frame, 4, body.length);
        write(frame, text);
    }

    public void sendFrame(FrameMessage message) {
        byte[] data = message.data == null ? new byte[0] : message.data;
        int length = 2 + data.length;
        byte[] frame = new byte[4 + length];
        frame[0] = message.type;
        frame[1] = message.isEnd;
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        frame[4] = (byte) (message.index >> 8);
        frame[5] = (byte) message.index;
        System.arraycopy(data, 0, frame, 6, data.length);
        write(frame, message);
    }

    private void write(final byte[] frame, final Object what) {
        if (destroyed) {
            return;
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                Socket target = socket;
                if (target == null || !target.isConnected()) {
                    return;
                }
                try {
                    OutputStream out = target.getOutputStream();
                    out.write(frame);
                    out.flush();
                    SocketListener l = listener;
                    if (l != null) {
                        l.onEvent(connection, new SocketEvent(SocketEvent.WRITE, what));
                    }
                } catch (IOException e) {
                    closeQuietly(target);
                }
            }
        });
    }

    public void disconnect() {
        Socket target = socket;
        if (target != null) {
            closeQuietly(target);
        }
        socket = null;
    }

    public void destroy() {
        destroyed = true;
        disconnect();
        writer.shutdownNow();
    }

    private static void closeQuietly(Socket target) {
        try {
            target.close();
        } catch (IOException ignored) {
        }
    }
}
