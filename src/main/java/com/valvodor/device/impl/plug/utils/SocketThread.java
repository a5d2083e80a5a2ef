/*
 * Keeps one TCP connection to a device and exchanges queued text commands over it, one at a time.
 * run() connects to sIP on port 58266, reads one greeting and passes it to connectSuccess. It then
 * loops: it waits on mMessages for a queued command, writes it, reads one reply and passes it to
 * messageCallback. send() queues a command and wakes the loop, while close() stops the loop and
 * clears the shared instance. On any exit, the finally block closes the socket, calls the
 * listener's close() and clears mRun, so each thread serves a single connection. mMessages is
 * guarded by its own monitor; mRun and mConnectListener are plain fields read across threads.
 */
package com.valvodor.device.impl.plug.utils;

import android.util.Log;

import com.valvodor.common.logger.Logger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class SocketThread extends Thread {
    private static final String TAG = "SocketThread";
    public static final int TCP_SERVER_PORT = 58266;
    public static final String TCD_CMD_GET_WIFI_NUMBER = "gis";
    public static final String TCD_CMD_CHECK_SCAN_STATUS = "scs";

    public static final String ID_SACN_WIFI_STATUS = "W0";
    public static final String ID_GET_WIFI_NUMBER = "W1";
    public static final String ID_GET_WIFI = "W2";
    public static final String ID_SET_SSID = "W3";
    public static final String ID_SET_SSID_PW = "W4";
    public static final String ID_SET_MODE = "W5";
    public static final String ID_SET_OTA = "W6";
    public static final String ID_GET_OTA_STATE = "W7";
    public static final String ID_GET_OTA_RESTART = "W8"; //重启
    public static final String ID_GET_VERSION = "W9";
    public static final String ID_SET_STATE = "WA";
    public static final String ID_READ_TIMER = "WB";
    public static final String ID_SET_TIMER = "WC";
    public static final String ID_UPDATE_TIMER = "WD";
    public static final String ID_SET_DELAY = "WE";
    public static final String ID_READ_DELAY = "WF";
    public static final String ID_GET_STATE = "WG";
    public static final String NET_SESSION_ID = "AA";
    /**
     * Shared instance handed out by getInstance and cleared by close().
     */
    private static SocketThread conn;
    private String sIP;
    private ConnectSocketListener mConnectListener;

    private final ArrayList<String> mMessages = new ArrayList<>();
    /**
     * Set when run() starts and cleared by close() or by any exit from a connection; both loops
     * test it.
     */
    private boolean mRun = false;

    public interface ConnectSocketListener {
        // 连接成功
        void connectSuccess(String reurnString);

        // 连接失败
        void connectFail(Throwable t);

        // 发送消息后的回调
        void messageCallback(String reurnString);

        /** 线程结束 */
        void close();
    }

    public SocketThread(String ip) {
        sIP = ip;
    }

    /**
     * The ip is used only when no instance exists. Later calls return the existing thread whatever
     * ip they pass, until close() clears it.
     */
    public static SocketThread getInstance(String ip) {
        if (conn == null) {
            synchronized (SocketThread.class) {
                if (conn == null) {
                    conn = new SocketThread(ip);
                }
            }
        }
        return conn;
    }

    @Override
    public void run() {
        mRun = true;
        while (mRun) {
            Socket server = null;
            try {
                server = new Socket();
                // A read that gets no data within 10 s throws SocketTimeoutException, an
                // IOException, which ends the thread through connectFail. The connect attempt
                // itself gives up after 8 s.
                server.setSoTimeout(10000);
                server.connect(new InetSocketAddress(sIP, TCP_SERVER_PORT), 8000);
                // Auto-flush applies only to println-style calls, so the write below needs its
                // explicit flush.
                PrintWriter mServerWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(server.getOutputStream())), true);
                InputStream inputStream = server.getInputStream();
                // One read returns at most 100 bytes of whatever has arrived. A longer greeting or
                // reply is split, and its remainder is read as the next reply.
                byte[] buffer = new byte[100];
                int length = inputStream.read(buffer);
                if (length < 0) {
                    throw new IOException("connection closed by device");
                }
                // Bytes are decoded with the platform default charset.
                String msg = new String(buffer, 0, length);
                if (mConnectListener != null) {
                    Log.i(TAG, "rev connect：" + msg);
                    mConnectListener.connectSuccess(msg);
                }
                while (mRun) {
                    String message;
                    synchronized (mMessages) {
                        // The loop guards against spurious wake-ups and also exits once close()
                        // clears mRun. An interrupt is only logged and does not stop the thread.
                        while (mMessages.isEmpty() && mRun) {
                            try {
                                mMessages.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // The queue is still empty only when close() woke the thread; continue
                        // re-tests mRun, which ends the loop.
                        if (mMessages.isEmpty()) {
                            continue;
                        }
                        // 读取一条发送消息
                        message = mMessages.get(0);
                        // 移除这条消息
                        mMessages.remove(0);
                    }
                    // The command is sent exactly as given, with no line terminator added.
                    mServerWriter.write(message);
                    mServerWriter.flush();
                    // Each command is paired with the next chunk of data received, since exactly
                    // one read follows each write.
                    int className = inputStream.read(buffer);
                    if (className < 0) {
                        throw new IOException("connection closed by device");
                    }
                    String reurnString = new String(buffer, 0, className);
                    if (mConnectListener != null) {
                        Logger.i(TAG,"rev：" + reurnString);
                        mConnectListener.messageCallback(reurnString);
                    }

                }
            } catch (UnknownHostException e) {
                mRun = false;
                e.printStackTrace();
                if (mConnectListener != null) {
                    mConnectListener.connectFail(e);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (mConnectListener != null) {
                    mConnectListener.connectFail(e);
                }
                mRun = false;
            } finally {
                Log.i(TAG, "close socket thread");
                if (server != null) {
                    try {
                        server.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (mConnectListener != null) {
                    mConnectListener.close();
                }
                mRun = false;
            }
        }
    }

    @Override
    public synchronized void start() {
        // Returns without effect once run() has set mRun.
        if (mRun) {
            return;
        }
        super.start();
    }

    public void send(String data, ConnectSocketListener mListener) {
        // The listener is set before the message is queued, so its reply reaches this listener.
        mConnectListener = mListener;
        synchronized (mMessages) {
            mMessages.add(data);
            mMessages.notify();
        }
    }

    /**
     * Queues a command and keeps the current listener, so its reply goes to whichever listener was
     * set last.
     */
    public void send(String data) {
        synchronized (mMessages) {
            mMessages.add(data);
            mMessages.notify();
        }
    }

    public boolean ismRun() {
        return mRun;
    }

    /**
     * mRun is cleared under the queue monitor so that a thread waiting for a command wakes and
     * sees it. A thread blocked in a socket read continues until data arrives or the 10 s timeout
     * expires. Clearing conn makes the next getInstance create a new thread.
     */
    public void close() {
        synchronized (mMessages) {
            mRun = false;
            mMessages.notify();
            conn = null;
        }
    }

    public void setConnectListener(ConnectSocketListener mConnectListener) {
        this.mConnectListener = mConnectListener;
    }
}
