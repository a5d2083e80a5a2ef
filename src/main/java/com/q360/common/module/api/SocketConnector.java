/*
 * Wraps one SocketClient to the device at a fixed port and adds a request layer on top of it.
 * createSocket must run first, because connect, disconnect, send and frame sending do nothing
 * while no client exists. destroy clears the client, so a later createSocket can target a new ip.
 * Plain callbacks are parked in the shared TaskRegistry, where the parsers find them by task ID.
 * ApiCallback requests instead run through a TimeoutTask that reports success, error or timeout.
 * Connection and data events from the client reach every registered SocketListener through
 * ListenerDispatcher.
 */
package com.q360.common.module.api;

import android.text.TextUtils;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.socket.ApiCallback;
import com.q360.common.module.socket.DeviceResult;
import com.q360.common.module.socket.DeviceResultCallback;
import com.q360.common.module.socket.TaskInfo;
import com.q360.common.module.socket.TaskRegistry;
import com.q360.common.module.socket.TimeoutTask;
import com.qihoo.middle.lib.SocketClient;
import com.qihoo.middle.lib.SocketClient.SocketListener;
import com.qihoo.middle.lib.client.sdk.model.SocketConnection;
import com.qihoo.middle.lib.data.body.model.PayloadData;
import com.qihoo.middle.lib.data.body.model.SocketEvent;
import com.qihoo.middle.lib.data.header.HeaderData;
import com.qihoo.middle.lib.message.FrameMessage;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Socket连接器封装
 */

public class SocketConnector {

    /**
     * Null until createSocket is called with a non-empty ip, and null again after destroy; every
     * other operation checks it before use.
     */
    private SocketClient socketClient;

    /**
     * Each single add, remove and toArray call is atomic through Collections.synchronizedList;
     * ListenerDispatcher loops over a toArray snapshot rather than over the list itself.
     */
    private List<SocketListener> listeners = Collections
            .synchronizedList(new ArrayList<SocketListener>());
    /**
     * 添加Socket事件监听
     *
     * @param listener 事件监听
     */
    public void addListener(SocketListener listener) {
        // A listener that is already present is skipped, so adding the same one twice still
        // delivers each event to it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SocketListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public Socket createSocket(String ip) {
        // The client is built only once: while one exists, a different ip is ignored and the
        // existing client makes the socket, so destroy is needed before switching devices.
        if (socketClient == null && !TextUtils.isEmpty(ip)) {
            LogPrinter.d("SocketConnect", "createSocket ip:" + ip + " port:65360");
            // Port 65360 and the three sizing arguments are fixed here, so every connector talks
            // to the same port.
            socketClient = new SocketClient(ip, 65360,
                    10 * 1024, 1024, 10);
            // One dispatcher receives all client events and fans them out to the listeners list.
            socketClient.setListener(new ListenerDispatcher());
        }
        if (socketClient != null) {
            return socketClient.createSocket();
        }
        // Reached when ip is null or empty and no client was created earlier.
        return null;
    }

    public void connect() {
        if (socketClient != null) {
            socketClient.connect();
        }
    }

    public void disconnect() {
        if (socketClient != null) {
            socketClient.disconnect();
        }
    }

    public void destroy() {
        if (socketClient != null) {
            socketClient.destroy();
            // Clearing the field lets the next createSocket build a fresh client, possibly for
            // another ip.
            socketClient = null;
        }
    }

    public void send(String command) {
        if (socketClient != null) {
            socketClient.sendMessage(command);
        }
    }

    public void removeCallback(FrameMessage callback) {
        if (socketClient != null) {
            // Sends the given frame through the client; dispatchCommand routes FrameMessage
            // commands here.
            socketClient.sendFrame(callback);
        }
    }

    /**
     * 根据Command的类型选择不同的操作
     *
     * @param command SocketCommand对象
     */
    private void dispatchCommand(Object command) {
        // A String goes out as a text message and a FrameMessage as a frame; any other type,
        // including null, is dropped without sending anything.
        if (command instanceof String) {
            send((String) command);
        } else if (command instanceof FrameMessage) {
            removeCallback((FrameMessage) command);
        }
    }

    /**
     * Socket命令操作
     *
     * @param taskID   任务ID
     * @param message  消息
     * @param callback 返回
     */
    public void sendTask(Object taskID, Object timeout, FrameMessage message,
                         DeviceResultCallback callback) {
        // An ApiCallback takes the timed path with separate success and failure calls. Any other
        // callback, including null, is registered in TaskRegistry and answered only when a parser
        // matches its task ID.
        if (callback instanceof ApiCallback) {
            sendWithTimeout(taskID, timeout, message, callback);
        } else {
            sendSocketTask(taskID, timeout, message, callback);
        }
    }

    /**
     * TCP任务操作
     *
     * @param taskID  任务ID
     */
    private void sendSocketTask(Object taskID, Object timeout, Object message,
                                DeviceResultCallback callback) {
        // The wrapper makes a null callback harmless, because JsonSocketParser calls
        // taskInfo.callback.onResult without checking for null.
        DeviceResultCallback deviceResultCallback = new DeviceResultCallback() {
            @Override
            public void onResult(DeviceResult result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        };

        TaskInfo taskInfo = new TaskInfo();
        taskInfo.callback = deviceResultCallback;
        taskInfo.id = taskID;
        // The timeout argument is only stored as the task's data; this path starts no timer.
        taskInfo.data = timeout;

        // Registering before dispatching means a reply that arrives at once still finds its task.
        TaskRegistry.getInstance().addTask(taskID, taskInfo);
        dispatchCommand(message);
    }

    /**
     * 超时任务操作
     *
     * @param taskID   任务ID
     * @param message  消息
     * @param callback 返回
     */
    private void sendWithTimeout(Object taskID, Object timeout, Object message,
                                 DeviceResultCallback callback) {
        final ApiCallback apiCallback = (ApiCallback) callback;
        // 超时时间
        long milliSeconds = 5000;
        // The constructor always gets a fixed 5000 ms for every ApiCallback request, while the
        // caller's timeout value is passed to execute together with the task ID.
        TimeoutTask timeoutTask = new TimeoutTask(milliSeconds) {
            @Override
            public void onComplete(Object data) {
                DeviceResult result = (DeviceResult) data;
                handleResult(result);
            }

            @Override
            public void onPreExecute() {
                LogPrinter.e(String.format("准备执行任务ID:%s", taskID));
                // The command is sent from onPreExecute, so the TimeoutTask itself triggers the
                // dispatch.
                dispatchCommand(message);
            }

            /**
             * 处理设备返回结果
             * @param result  服务器返回结果
             */
            public void handleResult(DeviceResult result) {
                // Any result that isOK rejects goes to onFailure, with -1 as the code when the
                // result is null.
                if (DeviceResult.isOK(result)) {
                    LogPrinter.e(String.format("任务执行结束ID:%s，Success", taskID));
                    apiCallback.onResult(result);
                } else {
                    LogPrinter.e(
                            String.format("任务执行结束ID:%s，Failed errcode:%d",
                                    taskID,
                                    result != null ? result.errcode : -1));
                    apiCallback.onFailure(result != null ? result.errcode : -1, "Server api Exception");
                }
            }

            @Override
            public void onTimeout() {
                LogPrinter.e(String.format("任务ID:%s，接口超时未返回数据", taskID));
                // Timeout also reports -1, so callers can tell it from a null server result only
                // by the message text.
                apiCallback.onFailure(-1, "Timeout");
            }
        };
        timeoutTask.execute(taskID, timeout);
    }

    /**
     * Socket事件监听，转发给所有已添加的监听
     */
    class ListenerDispatcher implements SocketListener {
        @Override
        public void onConnected(SocketConnection client, String ip) {
            if (listeners != null) {
                // Looping over a toArray snapshot lets a listener add or remove listeners during
                // its callback without a ConcurrentModificationException; every event method below
                // follows this pattern.
                for (SocketListener listener : listeners.toArray(new SocketListener[0])) {
                    listener.onConnected(client, ip);
                }
            }
        }

        @Override
        public void onDisconnected(SocketConnection client, String ip, Exception e) {
            if (listeners != null) {
                for (SocketListener listener : listeners.toArray(new SocketListener[0])) {
                    listener.onDisconnected(client, ip, e);
                }
            }
        }

        @Override
        public void onConnectFailed(SocketConnection client, String ip, Exception e) {
            if (listeners != null) {
                for (SocketListener listener : listeners.toArray(new SocketListener[0])) {
                    listener.onConnectFailed(client, ip, e);
                }
            }
        }

        @Override
        public void onHeaderData(SocketConnection client, String ip,
                                 HeaderData header) {
            if (listeners != null) {
                for (SocketListener listener : listeners.toArray(new SocketListener[0])) {
                    listener.onHeaderData(client, ip, header);
                }
            }
        }

        @Override
        public void onPayloadData(SocketConnection client, String ip,
                                  PayloadData payload) {
            if (listeners != null) {
                for (SocketListener listener : listeners.toArray(new SocketListener[0])) {
                    listener.onPayloadData(client, ip, payload);
                }
            }
        }

        @Override
        public void onEvent(SocketConnection client, SocketEvent event) {
            if (listeners != null) {
                for (SocketListener listener : listeners.toArray(new SocketListener[0])) {
                    listener.onEvent(client, event);
                }
            }
        }
    }
}
