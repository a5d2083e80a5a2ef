/*
 * Drives a Bluetooth LE provisioning session with one scanned device and reports each stage as a
 * ModelMsg on a LiveData that the UI observes. After setScanInfo supplies the device, connect()
 * opens a GATT connection, and a successful connection turns on notifications. requestVersion then
 * sends a JSON command whose reply stores deviceInfo, may raise the packet length, and chains
 * straight into requestKeyExchange, which derives secretKey; sendWifiConfig passes that key into
 * the Wi-Fi command and parses the device's result. Every command is wrapped in a ScanPacket and
 * written through BleTransport after a 50 ms delay on mHandler, and any fatal error disconnects
 * and emits id -1 with an error code.
 */
package com.q360.fastconnect.api.logic.accesspoint;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.crypto.KeyExchangeUtil;
import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.sender.bean.FCResData;
import com.q360.common.module.sender.bean.FCResNetInfo;
import com.q360.common.module.sender.bean.FCResPublicKeyInfo;
import com.q360.fastconnect.api.annotation.ModelMsgHandler;
import com.q360.fastconnect.api.bean.FCDeviceInfo;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.logic.HandlerLiveData;
import com.qihoo.ble.scan.BleGattHelper;
import com.qihoo.ble.scan.BleManager;
import com.qihoo.ble.scan.BleTransport;
import com.qihoo.ble.scan.callback.BleConnectCallback;
import com.qihoo.ble.scan.callback.BleNotifyCallback;
import com.qihoo.ble.scan.data.BleDevice;
import com.qihoo.ble.scan.data.ScanPacket;
import com.qihoo.ble.scan.exception.BleException;
import com.qihoo.ble.scan.exception.RetryableException;
import com.qihoo.ble.scan.exception.ScanTimeoutException;
import com.qihoo.ble.scan.util.BleLogger;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BleConnectModelImpl extends ViewModel {
    private static final String TAG = "BleConnectModelImpl";
    /**
     * Bound to the looper of the thread that constructs the model; delayed writes, connect retries
     * and most notifications are posted through it, so destroy() can cancel all of them at once.
     */
    private Handler mHandler;
    private Observer observer;
    /**
     * Set only by setScanInfo and used by connect, every write and disconnect, so setScanInfo must
     * run before connect().
     */
    private BleDevice bleDevice;
    private ScanDeviceInfo scanInfo;
    /**
     * Counts connect failures for ConnectCallback's retry limit; it is a model field, so the limit
     * of three covers every connect failure this instance sees.
     */
    private int retryCount;

    private ConnectCallback connectListener;
    private NotifyCallback notifyListener;
    private Map<Integer, Method> map;
    /**
     * Offset added to each command's base flag: 1 for version, 40 for key exchange, 20 for Wi-Fi
     * config. Retries set it to the retry count and every successful reply puts it back to 0, so
     * the next command starts at its own base flag again.
     */
    byte step = 0;
    /**
     * Message ids posted here: 1 connecting, 2 disconnected with the GATT status as data, 3
     * notifications on, 4 key exchanged, 5 Wi-Fi config sent, 6 config accepted, -1 error with the
     * error code as data.
     */
    private HandlerLiveData liveData;

    public HandlerLiveData getLiveData() {
        return liveData;
    }

    private BleCommandBuilder commandBuilder;
    private BleTransport bleWriter;

    public BleConnectModelImpl() {
        mHandler = new Handler();
        connectListener = new ConnectCallback();
        notifyListener = new NotifyCallback();
        map = new HashMap<>();
        liveData = new HandlerLiveData();
        commandBuilder = new BleCommandBuilder();
        bleWriter = new BleTransport();
    }

    public void observe(LifecycleOwner lifecycleOwner, Observer observer) {
        getLiveData().observe(lifecycleOwner, observer);
        this.observer = observer;
        // getMethods returns only public methods, inherited ones included, so only public
        // annotated handlers are registered; a repeated id overwrites the earlier entry.
        Method[] methods = observer.getClass().getMethods();
        for (Method method : methods) {
            ModelMsgHandler annotation = method.getAnnotation(ModelMsgHandler.class);
            if (annotation != null) {
                int id = annotation.id();
                map.put(id, method);
            }
        }
    }

    public void removeObservers(LifecycleOwner lifecycleOwner) {
        getLiveData().removeObservers(lifecycleOwner);
    }


    /**
     * scanInfo must be non-null, because the BLE device is read from it at once.
     */
    public void setScanInfo(ScanDeviceInfo scanInfo) {
        this.scanInfo = scanInfo;
        this.bleDevice = scanInfo.getBleDevice();
    }

    public void connect() {
        LogPrinter.i("BleConnectTag", "开始蓝牙连接----------");
        connectDevice(bleDevice);
    }

    private String secretKey;

    public void requestVersion() {
        LogPrinter.i("BleConnectTag", "准备获取设备版本号----------");
        // The flag is step plus 1. Each retry resends with the same callback and sets step to its
        // count, so the first resend goes out with flag 2 and the second with flag 3. A successful
        // response resets step to 0.
        sendCommand((byte) (step + 1), commandBuilder.buildVersionCommand(), 120000L, new VersionCallback() {
            @Override
            public void retry(int count) {
                step = (byte) count;
                // The callback passes itself, so its mCount carries over and the retry limit spans
                // all resends; each resend keeps the 120000 ms timeout.
                sendCommand((byte) (step + 1), commandBuilder.buildVersionCommand(), 120000L, this);
            }
        });
    }

    public void requestKeyExchange(String message) {
        LogPrinter.i("BleConnectTag", "准备交换密钥----------");
        // Uses the three-argument overload, so this packet keeps ScanPacket's default timeout
        // rather than the 120000 ms given to the version and Wi-Fi commands.
        sendCommand((byte) (step + 40), commandBuilder.buildKeyExchangeCommand(), new PublicKeyCallback() {
            @Override
            public void retry(int count) {
                step = (byte) count;
                sendCommand((byte) (step + 40), commandBuilder.buildKeyExchangeCommand(), this);
            }
        });
    }

    public void sendWifiConfig(String ssid, String pwd, final String message, int code) {
        LogPrinter.i("BleConnectTag", "准备发送激活ssid和pwd----------");
        LogPrinter.i(TAG, String.format("[FC] config send BLE code:%s", message));
        // Needs secretKey from a completed key exchange; before that, secretKey is still null when
        // the command is built. The FinishListener posts id 5 when ScanPacket signals finish,
        // while the device's reply is handled separately in onSuccess.
        sendCommand((byte) (step + 20), commandBuilder.buildWifiConfigCommand(ssid, pwd, secretKey, message, code), 120000L, new SendActivateCallback() {
            @Override
            public void retry(int count) {
                step = (byte) count;
                // The command is rebuilt with the current secretKey, and a fresh FinishListener is
                // attached so the resent packet still posts id 5.
                sendCommand((byte) (step + 20), commandBuilder.buildWifiConfigCommand(ssid, pwd, secretKey, message, code), 120000L, this, new ScanPacket.FinishListener() {
                    @Override
                    public void onFinish() {
                        notifyConfigSent();
                    }
                });
            }
        }, new ScanPacket.FinishListener() {
            @Override
            public void onFinish() {
                notifyConfigSent();
            }
        });
    }

    /**
     * Uses setValue inside the posted runnable, so delivery is synchronous on mHandler's thread,
     * which LiveData requires to be the main thread.
     */
    private void notifyConfigSent() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ModelMsg msg = ModelMsg.obtain();
                msg.id = 5;
                getLiveData().setValue(msg);
            }
        });
    }

    private void notifyConfigSuccess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ModelMsg msg = ModelMsg.obtain();
                msg.id = 6;
                getLiveData().setValue(msg);
            }
        });
    }

    /**
     * Example: errcode 0 posts id 6, errcode 1 becomes error 1002, and any other nonzero errcode
     * becomes 1001. A null result, or one that parses to null, posts nothing.
     */
    public void handleConfigResult(String result) {
        if (result == null) {
            return;
        }
        LogPrinter.i("BleConnectTag", "配网成功，设备端通知客户端可以拉取token信息了----------");
        Type type = new TypeToken<FCResData<FCResNetInfo>>() {
        }.getType();
        FCResData<FCResNetInfo> info = GsonHelper.getInstance().fromJson(result, type);
        if (info != null) {
            if (info.errcode == 0) {
                notifyConfigSuccess();
            } else {
                notifyError(info.errcode == 1 ? 1002 : 1001);
            }
        }
    }

    /**
     * Disconnects before posting, so observers get id -1 after the teardown has been requested;
     * the error code travels in msg.data.
     */
    private void notifyError(final int err) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                disconnect();
                ModelMsg msg = ModelMsg.obtain();
                msg.id = -1;
                msg.data = err;
                getLiveData().postValue(msg);
            }
        });
    }

    public void disconnect() {
        if (bleDevice != null) {
            BleManager.getInstance().disconnect(bleDevice);
        }
    }

    /**
     * Clears every pending runnable on mHandler first, which drops queued writes, connect retries
     * and unsent notifications, then tears down the transport; BleManager is destroyed only if a
     * device was ever set.
     */
    public void destroy() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (bleWriter != null)
            bleWriter.destroy();
        if (bleDevice != null) {
            BleManager.getInstance().disconnect(bleDevice);
            BleManager.getInstance().destroy();
        }
    }

    private FCDeviceInfo deviceInfo;

    public FCDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * A timeout of -1 and a null finish listener are the defaults passed down the overload chain.
     */
    private void sendCommand(byte flags, Object object, ScanPacket.ScanCallbacks connectCallback) {
        sendCommand(flags, object, -1, connectCallback);
    }

    private void sendCommand(byte flags, Object object, long timeout, ScanPacket.ScanCallbacks connectCallback) {
        sendCommand(flags, object, timeout, connectCallback, null);
    }

    private void sendCommand(byte flags, Object object, long timeout, ScanPacket.ScanCallbacks connectCallback, ScanPacket.FinishListener task) {
        // A null command is dropped before any callback is attached, so no retry or error is
        // reported for it.
        if (object == null) {
            return;
        }
        final byte[] value = serialize(object);
        LogPrinter.i(TAG + "-----------write--bytes-length-->", String.valueOf(value.length));
        // Packets are queued only when the connected GATT exposes a write characteristic;
        // otherwise the failure is only logged, no callback fires and no error message is posted.
        if (BleGattHelper.getWriteCharacteristic(bleDevice) != null) {
            final ScanPacket packet = new ScanPacket();
            // Any timeout of zero or less leaves ScanPacket's own default in place; the -1 from
            // the short overload ends up here.
            if (timeout > 0) {
                packet.timeout = timeout;
            }
            packet.flags = flags;
            packet.data = value;
            packet.pending = true;
            packet.callback = connectCallback;
            packet.task = task;
            postWrite(packet);
        } else {
            BleLogger.e("not found ble gatt write characteristic!!!");
        }
    }

    /**
     * Each write goes out 50 ms later on mHandler, and destroy() cancels it if it is still queued.
     */
    private void postWrite(final ScanPacket packet) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleWriter.write(bleDevice, packet);
            }
        }, 50);
    }

    private byte[] serialize(Object object) {
        String json = GsonHelper.getInstance().toJson(object);
        LogPrinter.e(TAG + "----------object2bytes--->", object.getClass().getSimpleName());
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return json.getBytes();
    }

    /**
     * 连接蓝牙设备
     */
    public void connectDevice(BleDevice bleDevice) {
        // Outcomes arrive in connectListener, which drives notify setup, retries and error
        // reporting.
        BleManager.getInstance().connect(bleDevice, connectListener);
    }

    /**
     * 重试连接
     */
    private void retryConnect(final BleDevice bleDevice) {
        // Reconnects after 3000 ms on mHandler, reusing the same connectListener.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectDevice(bleDevice);
            }
        }, 3000);
    }

    private void handleWriteError(BleException exception) {
        BleLogger.e("onWriteFailure--------exception:" + exception.toString());
        // A timeout maps to 1007 and every other write failure maps to 1004.
        int errorCode = exception instanceof ScanTimeoutException ? 1007 : 1004;
        notifyError(errorCode);
    }

    /**
     * 获取设备版本信息的回调
     */
    abstract class VersionCallback implements ScanPacket.ScanCallbacks {
        /**
         * Shared across retries, because each retry passes the same callback instance.
         */
        private int mCount = 0;

        @Override
        public void onFailure(BleException exception) {
            // The post-increment compares the old count: old values 0, 1 and 2 retry with counts
            // 1, 2 and 3, so there are at most three resends. The fourth failure, or any
            // non-retryable exception, is fatal.
            if (mCount++ <= 2 && exception instanceof RetryableException) {
                LogPrinter.i("BleConnectTag", "获取设备版本号 失败--- 重试 -------" + exception.toString());
                retry(mCount);
            } else {
                LogPrinter.i("BleConnectTag", "获取设备版本号 失败----------" + exception.toString());
                BleLogger.e("Action Version callback exception:" + exception.toString());
                // Unlike the other command callbacks, a version failure reports 1004 even for a
                // timeout.
                notifyError(1004);
            }
        }

        public abstract void retry(int count);

        @Override
        public void onSuccess(String result) {
            step = 0;
            LogPrinter.i("BleConnectTag", "获取设备版本号 成功----------");
            Type responType = new TypeToken<FCResData<FCDeviceInfo>>() {
            }.getType();
            FCResData<FCDeviceInfo> response = GsonHelper.getInstance().fromJson(result, responType);
            if (response != null && response.data != null) {
                FCDeviceInfo dInfo = response.data;
                deviceInfo = dInfo;
                int needReplyLength = dInfo.getBle_len();
                // Only a reported length above 20 changes BleManager's packet length; a value of
                // 20 or less leaves the current setting.
                if (needReplyLength > 20) {
                    LogPrinter.i("onSocketReadResponse ble len:" + needReplyLength);
                    BleManager.getInstance().setMaxPacketLength(dInfo.getBle_len());
                }
                // Key exchange starts straight from the version reply, so callers do not start it
                // themselves.
                requestKeyExchange(result);
            } else {
                // A reply without data is only logged, and no message or error is posted.
                LogPrinter.d("ble 配网，获取版本信息json异常 json:" + result);
            }
        }
    }

    /**
     * 公钥的回调
     */
    abstract class PublicKeyCallback implements ScanPacket.ScanCallbacks {
        private int mCount = 0;

        @Override
        public void onFailure(BleException exception) {
            // Same three-retry rule as VersionCallback, but the final failure goes through
            // handleWriteError, so a timeout reports 1007.
            if (mCount++ <= 2 && exception instanceof RetryableException) {
                LogPrinter.i("BleConnectTag", "准备交换密钥  失败 --- 重试-------" + exception.toString());
                retry(mCount);
            } else {
                LogPrinter.i("BleConnectTag", "准备交换密钥  失败----------" + exception.toString());
                handleWriteError(exception);
            }
        }

        public abstract void retry(int count);

        @Override
        public void onSuccess(String result) {
            step = 0;
            LogPrinter.i("BleConnectTag", "准备交换密钥  成功----------");
            Type responType = new TypeToken<FCResData<FCResPublicKeyInfo>>() {
            }.getType();
            FCResData<FCResPublicKeyInfo> response = GsonHelper.getInstance().fromJson(result, responType);
            if (response != null && response.data != null) {
                String publicKey = response.data.code;
                // Combines the key pair held by commandBuilder with the device's public key;
                // sendWifiConfig later builds its command with this value, so this must finish
                // first.
                secretKey = KeyExchangeUtil.computeSecretKey(commandBuilder.getKeyPair(), publicKey);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ModelMsg msg = ModelMsg.obtain();
                        msg.id = 4;
                        getLiveData().postValue(msg);
                    }
                });
            }
        }

    }

    /**
     * 连接回调
     */
    class ConnectCallback extends BleConnectCallback {

        @Override
        public void onStartConnect() {
            ModelMsg msg = ModelMsg.obtain();
            msg.id = 1;
            getLiveData().postValue(msg);
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            int errorCode = exception instanceof ScanTimeoutException ? 1006 : 1003;
            // ++retryCount runs on every failure, so non-timeout failures also use up the budget.
            // Only timeouts (1006) retry, while the count is at most 3, each with a disconnect
            // first and a reconnect 3 s later; other failures, and the fourth, report the error.
            if (++retryCount <= 3 && errorCode == 1006) {
                LogPrinter.i("BleConnectTag", "链接失败， 开始重试 count:" + retryCount);
                disconnect();
                retryConnect(bleDevice);
            } else {
                LogPrinter.i("BleConnectTag", "链接失败， err code " + errorCode);
                notifyError(errorCode);
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            //打开通知
            LogPrinter.i("BleConnectTag", "链接成功，status " + status + " 准备openNotify----------");
            // Observers are told the link is usable (id 3) only once NotifyCallback confirms
            // notifications are on.
            bleWriter.openNotify(bleDevice, notifyListener);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            LogPrinter.i("BleConnectTag", "链接已断开， status " + status);
            ModelMsg msg = ModelMsg.obtain();
            msg.id = 2;
            msg.data = status;
            getLiveData().postValue(msg);
        }
    }

    /**
     * 打开通知和通知数据的回调
     */
    class NotifyCallback extends BleNotifyCallback {

        @Override
        public void onCharacteristicChanged(byte[] data) {
            //返回的通知数据
        }

        @Override
        public void onNotifySuccess() {
            //打开通知成功
            LogPrinter.i("BleConnectTag", "openNotify 成功----------");
            ModelMsg msg = ModelMsg.obtain();
            msg.id = 3;
            getLiveData().postValue(msg);
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            //打开通知异常
            LogPrinter.i("BleConnectTag", "openNotify 失败----------");
            // A notify failure is fatal straight away, with code 1005 and no retry.
            notifyError(1005);
        }
    }

    abstract class SendActivateCallback implements ScanPacket.ScanCallbacks {
        private int mCount;

        @Override
        public void onFailure(BleException exception) {
            // Same rule as the other callbacks: at most three resends of retryable failures, then
            // handleWriteError.
            if (mCount++ <= 2 && exception instanceof RetryableException) {
                LogPrinter.i("BleConnectTag", "准备发送激活ssid和pwd  失败  ---- 重试---------- " + exception.toString());
                retry(mCount);
            } else {
                LogPrinter.i("BleConnectTag", "准备发送激活ssid和pwd  失败----------" + exception.toString());
                handleWriteError(exception);
            }
        }

        public abstract void retry(int count);

        @Override
        public void onSuccess(String result) {
            step = 0;
            LogPrinter.i("BleConnectTag", "准备发送激活ssid和pwd 成功---------");
            // The device's reply to the Wi-Fi command carries the provisioning result that
            // handleConfigResult maps to id 6 or an error.
            handleConfigResult(result);
        }

    }
}
