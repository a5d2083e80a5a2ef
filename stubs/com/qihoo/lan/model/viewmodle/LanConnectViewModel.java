// Stand-in for the vendor LAN activation model com.qihoo.lan.model.viewmodle (not served): the
// page title, and a repository that gets a connect code from the pairing cloud, talks to the
// device on the LAN (frames as in com.qihoo.middle.lib.SocketClient) and polls the cloud for the bind.
package com.qihoo.lan.model.viewmodle;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q360.common.module.api.ITaskCallback;
import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.socket.ApiCallback;
import com.q360.common.module.socket.DeviceResult;
import com.q360.common.module.socket.TimeoutTask;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.fastconnect.api.model.DeviceModel;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.retrofit.api.Error;
import com.qihoo.middle.lib.SocketClient;
import com.qihoo.middle.lib.client.sdk.model.SocketConnection;
import com.qihoo.middle.lib.connection.SocketActionListener;
import com.qihoo.middle.lib.core.client.info.ConnectionInfo;
import com.qihoo.middle.lib.data.body.model.PayloadData;
import com.qihoo.middle.lib.data.body.model.SocketEvent;
import com.qihoo.middle.lib.data.header.HeaderData;
import com.qihoo.middle.lib.io.read.OriginalData;
import com.qihoo.middle.lib.io.send.data.Sendable;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LanConnectViewModel {
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final Repository repository = new Repository();

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public void updateTitle(String text) {
        title.setValue(text);
    }

    public Repository getRepository() {
        return repository;
    }

    /** Sends the connect code; the device's "lan" reply (parsed by the page) completes the callback. */
    public void connectDevice(final String code, final ApiCallback callback) {
        new TimeoutTask(10000) {
            @Override
            public void onPreExecute() {
                JsonObject message = new JsonObject();
                message.addProperty("event", "lan");
                message.add("data", JsonParser.parseString(GsonHelper.getInstance().toJson(
                        ConnectHelper.createFcConnectDirective("", "", code, 1))));
                repository.send(message.toString());
            }

            @Override
            public void onComplete(Object data) {
                DeviceResult result = (DeviceResult) data;
                if (DeviceResult.isOK(result)) {
                    callback.onResult(result);
                } else {
                    callback.onFailure(result != null ? result.errcode : -1, "device refused the code");
                }
            }

            @Override
            public void onTimeout() {
                callback.onFailure(-1, "Timeout");
            }
        }.execute("lan", null);
    }

    public static class Repository {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<SocketActionListener> listeners = new CopyOnWriteArrayList<>();
        private SocketClient client;
        private ConnectionInfo info;

        public void fetchConnectCode(final ITaskCallback<String> callback) {
            DeviceModel.getInstance().sdkGetFSCode(new MvpModel.ResultCallback() {
                @Override
                public void success(Object o) {
                    callback.success(o == null ? null : ((FCResDeviceCodeInfo) o).getCode());
                }

                @Override
                public void failure(Error error) {
                    callback.failure(error.error, error.msg);
                }
            });
        }

        public void queryBindStatus(String code, final ITaskCallback<FCDeviceConResInfo> callback) {
            DeviceModel.getInstance().sdkGetFSCheckDeviceStatusInterval(code, new MvpModel.ResultCallback() {
                @Override
                public void success(Object o) {
                    callback.success((FCDeviceConResInfo) o);
                }

                @Override
                public void failure(Error error) {
                    callback.failure(error.error, error.msg);
                }
            });
        }

        public void addSocketListener(SocketActionListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeSocketListener(SocketActionListener listener) {
            listeners.remove(listener);
        }

        /** scanResult: the LAN scan's JSON for the device, {"ip":..,"port":..}. */
        public synchronized void connect(String scanResult) {
            destroy();
            JsonObject json = JsonParser.parseString(scanResult).getAsJsonObject();
            info = new ConnectionInfo(json.get("ip").getAsString(), json.get("port").getAsInt());
            client = new SocketClient(info.getIp(), info.getPort(), 10 * 1024, 1024, 10);
            client.setListener(new SocketClient.SocketListener() {
                @Override
                public void onConnected(SocketConnection connection, String ip) {
                    post(l -> l.onSocketConnectionSuccess(info, "connect"));
                }

                @Override
                public void onDisconnected(SocketConnection connection, String ip, Exception e) {
                    post(l -> l.onSocketDisconnection(info, "disconnect", e));
                }

                @Override
                public void onConnectFailed(SocketConnection connection, String ip, Exception e) {
                    post(l -> l.onSocketConnectionFailed(info, "connect", e));
                }

                @Override
                public void onHeaderData(SocketConnection connection, String ip, HeaderData header) {
                }

                @Override
                public void onPayloadData(SocketConnection connection, String ip, PayloadData payload) {
                    final OriginalData data = new OriginalData(payload.getHeader().getBytes(), payload.getBody());
                    post(l -> l.onSocketReadResponse(info, "read", data));
                }

                @Override
                public void onEvent(SocketConnection connection, SocketEvent event) {
                    if (SocketEvent.WRITE.equals(event.name) && event.data instanceof String) {
                        final Sendable sent = () -> ((String) event.data).getBytes(StandardCharsets.UTF_8);
                        post(l -> l.onSocketWriteResponse(info, "write", sent));
                    }
                }
            });
            client.createSocket();
            client.connect();
        }

        public synchronized void send(String message) {
            if (client != null) {
                client.sendMessage(message);
            }
        }

        public synchronized void destroy() {
            if (client != null) {
                client.destroy();
                client = null;
            }
        }

        private interface Call {
            void on(SocketActionListener listener);
        }

        private void post(final Call call) {
            main.post(() -> {
                for (SocketActionListener listener : listeners) {
                    call.on(listener);
                }
            });
        }
    }
}
