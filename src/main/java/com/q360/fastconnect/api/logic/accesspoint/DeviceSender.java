package com.q360.fastconnect.api.logic.accesspoint;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.SocketConnector;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.parser.SocketParser;
import com.q360.common.module.sender.bean.FCResData;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.common.module.socket.DeviceResult;
import com.q360.common.module.socket.DeviceResultCallback;
import com.q360.common.module.socket.TimeoutTask;
import com.q360.common.module.wifi.WifiHelper;
import com.q360.fastconnect.api.bean.FCDeviceInfo;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.logic.HandlerLiveData;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.qihoo.middle.lib.SocketClient;
import com.qihoo.middle.lib.client.sdk.model.SocketConnection;
import com.qihoo.middle.lib.data.body.model.PayloadData;
import com.qihoo.middle.lib.data.body.model.SocketEvent;
import com.qihoo.middle.lib.data.header.HeaderData;
import com.qihoo.middle.lib.message.FrameMessage;

import java.lang.reflect.Type;

/**
 * A connection to a device over its own Wi-Fi hotspot: the phone joins the hotspot, opens the
 * device socket (port 65360 on the hotspot's gateway) and exchanges JSON requests with it. Pages
 * observe ModelMsg ids: 1 connecting, 2100 hotspot joined, 5 device info read (data: its JSON),
 * 6 Wi-Fi config accepted, -1 a failure (data: 20 socket failed, 2007 socket closed, 2005 hotspot
 * refused, 2001 config refused).
 */
public abstract class DeviceSender extends ViewModel {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final HandlerLiveData liveData = new HandlerLiveData();
    protected final SocketConnector connector = new SocketConnector();
    protected ScanDeviceInfo scanInfo;
    protected SocketParser parser;
    protected FCDeviceInfo deviceInfo;
    private String homeSsid;
    private String homePassword;
    private volatile boolean socketConnected;

    private final SocketClient.SocketListener socketListener = new SocketClient.SocketListener() {
        @Override
        public void onConnected(SocketConnection client, String ip) {
            socketConnected = true;
            handler.post(() -> onSocketConnected());
        }

        @Override
        public void onDisconnected(SocketConnection client, String ip, Exception e) {
            socketConnected = false;
            postError(2007);
        }

        @Override
        public void onConnectFailed(SocketConnection client, String ip, Exception e) {
            LogPrinter.e("APConnectTag", "socket connect failed " + ip + ": " + e);
            postError(20);
        }

        @Override
        public void onHeaderData(SocketConnection client, String ip, HeaderData header) {
        }

        @Override
        public void onPayloadData(SocketConnection client, String ip, PayloadData payload) {
            if (parser != null) {
                parser.parse(payload.getFrame());
            }
        }

        @Override
        public void onEvent(SocketConnection client, SocketEvent event) {
            if (parser != null && event.data instanceof String) {
                parser.onSocketWriteResponse((String) event.data);
            }
        }
    };

    public void observe(LifecycleOwner owner, Observer observer) {
        liveData.observe(owner, observer);
    }

    public void removeObservers(LifecycleOwner owner) {
        liveData.removeObservers(owner);
    }

    public void observeForever(Observer observer) {
        liveData.observeForever(observer);
    }

    public void removeObserver(Observer observer) {
        liveData.removeObserver(observer);
    }

    public void setScanInfo(ScanDeviceInfo scanInfo) {
        this.scanInfo = scanInfo;
    }

    /** Frames reach the parser whole, header included. */
    public void setParser(SocketParser parser) {
        parser.setHasHeader(true);
        this.parser = parser;
    }

    public FCDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** The home network the device is to join, kept while the phone is on the device's hotspot. */
    public void setWifiInfo(String ssid, String password) {
        this.homeSsid = ssid;
        this.homePassword = password;
    }

    protected String getDeviceSsid() {
        return scanInfo != null && scanInfo.getScanApInfo() != null ? scanInfo.getScanApInfo().SSID : null;
    }

    /** Whether the phone is on the device's hotspot now, so a parked step may go on. */
    public boolean canResumePending() {
        return TextUtils.equals(WifiHelper.getInstance().getCurrentSsid(), getDeviceSsid());
    }

    protected void post(final int id, final Object data) {
        handler.post(() -> {
            ModelMsg msg = ModelMsg.obtain();
            msg.id = id;
            msg.data = data;
            liveData.setValue(msg);
        });
    }

    protected void postError(int status) {
        post(-1, status);
    }

    /** Joins the device's hotspot. */
    public void switchHotspot(Activity activity) {
        String ssid = getDeviceSsid();
        if (TextUtils.isEmpty(ssid)) {
            postError(20);
            return;
        }
        post(1, null);
        WifiHelper.getInstance().connectHotspot(ssid, success -> {
            if (success) {
                handler.post(this::onHotspotConnected);
            } else {
                postError(2005);
            }
        });
    }

    protected void onHotspotConnected() {
        post(2100, null);
    }

    /** Opens the device socket; the device's info request follows once it is up. */
    public void connect() {
        String ip = WifiHelper.getInstance().getGatewayIp();
        if (connector.createSocket(ip) == null) {
            postError(20);
            return;
        }
        connector.addListener(socketListener);
        connector.connect();
    }

    protected void onSocketConnected() {
        request("info", null, 10000, new DeviceResultCallback() {
            @Override
            public void onResult(DeviceResult result) {
                if (!DeviceResult.isOK(result)) {
                    postError(20);
                    return;
                }
                String json = (String) result.data;
                Type type = new TypeToken<FCResData<FCDeviceInfo>>() {
                }.getType();
                FCResData<FCDeviceInfo> info = GsonHelper.getInstance().fromJson(json, type);
                deviceInfo = info == null ? null : info.data;
                post(5, json);
            }
        });
    }

    /**
     * AP pairing: the device gets the home Wi-Fi, the bind code and the region ("ap" request);
     * message 6 tells that it took them. deviceMessage is the device info read before.
     */
    public void sendWifiConfig(String deviceMessage, String ssid, String password, String bindCode, int actionMode) {
        FCSendNetInfo info = ConnectHelper.createFcConnectDirective(ssid, password, bindCode, actionMode);
        if (info == null) {
            postError(2001);
            return;
        }
        request("ap", info, 15000, result -> {
            if (DeviceResult.isOK(result)) {
                post(6, null);
            } else {
                postError(2001);
            }
        });
    }

    /**
     * Sends {"event":event,"data":data} and waits up to timeout ms for the reply to that event;
     * a timeout reaches the callback as a null result.
     */
    public void request(final String event, final Object data, long timeout, final DeviceResultCallback callback) {
        Object taskId = "ap".equals(event) ? 206 : "log".equals(event) ? 205 : "ota".equals(event) ? 207 : event;
        new TimeoutTask(timeout) {
            @Override
            public void onPreExecute() {
                JsonObject message = new JsonObject();
                message.addProperty("event", event);
                if (data != null) {
                    message.add("data", JsonParser.parseString(GsonHelper.getInstance().toJson(data)));
                }
                connector.send(message.toString());
            }

            @Override
            public void onComplete(Object result) {
                callback.onResult((DeviceResult) result);
            }

            @Override
            public void onTimeout() {
                callback.onResult(null);
            }
        }.execute(taskId, timeout);
    }

    /** Sends a binary frame without waiting. */
    public void send(FrameMessage message) {
        connector.removeCallback(message);
    }

    /** Sends a binary frame; the device's reply to task id completes the callback. */
    public void send(byte taskId, Object timeout, FrameMessage message, DeviceResultCallback callback) {
        connector.sendTask(taskId, timeout, message, callback);
    }

    public boolean isSocketConnected() {
        return socketConnected;
    }

    /** Closes the device socket and leaves its hotspot. */
    public void resetConnection() {
        connector.removeListener(socketListener);
        connector.destroy();
        socketConnected = false;
        WifiHelper.getInstance().releaseHotspot();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        resetConnection();
    }

    @Override
    protected void onCleared() {
        destroy();
    }
}
