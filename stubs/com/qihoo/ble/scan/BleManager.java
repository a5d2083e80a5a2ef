// Stand-in for the vendor BLE library com.qihoo.ble.scan (not served): GATT connections to devices,
// services discovered before success is reported; writes and notifications go to the device's
// BleTransport listener.
package com.qihoo.ble.scan;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.q360.common.module.locator.ServiceHub;
import com.qihoo.ble.scan.callback.BleConnectCallback;
import com.qihoo.ble.scan.data.BleDevice;
import com.qihoo.ble.scan.exception.GattConnectException;
import com.qihoo.ble.scan.exception.ScanTimeoutException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("MissingPermission")
public class BleManager {
    static final long CONNECT_TIMEOUT = 15000;

    interface GattListener {
        void onWrite(BluetoothGattCharacteristic characteristic, int status);

        void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status);

        void onChanged(BluetoothGattCharacteristic characteristic, byte[] value);
    }

    private static final BleManager INSTANCE = new BleManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private final Map<String, GattListener> listeners = new ConcurrentHashMap<>();
    private volatile int maxPacketLength = 20;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void setMaxPacketLength(int length) {
        maxPacketLength = length;
    }

    public int getMaxPacketLength() {
        return maxPacketLength;
    }

    BluetoothGatt getGatt(BleDevice device) {
        return device == null ? null : gatts.get(device.getMac());
    }

    void setGattListener(BleDevice device, GattListener listener) {
        if (listener == null) {
            listeners.remove(device.getMac());
        } else {
            listeners.put(device.getMac(), listener);
        }
    }

    public void connect(final BleDevice device, final BleConnectCallback callback) {
        callback.onStartConnect();
        final boolean[] settled = {false};
        final Runnable timeout = () -> {
            if (!settled[0]) {
                settled[0] = true;
                disconnect(device);
                callback.onConnectFail(device, new ScanTimeoutException("connect"));
            }
        };
        BluetoothGatt gatt = device.getDevice().connectGatt(ServiceHub.getContext(), false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
                main.post(() -> {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        gatts.remove(device.getMac());
                        if (!settled[0]) {
                            settled[0] = true;
                            main.removeCallbacks(timeout);
                            callback.onConnectFail(device, new GattConnectException(gatt, status));
                        } else {
                            callback.onDisConnected(false, device, gatt, status);
                        }
                    }
                });
            }

            @Override
            public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
                main.post(() -> {
                    if (settled[0]) {
                        return;
                    }
                    settled[0] = true;
                    main.removeCallbacks(timeout);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onConnectSuccess(device, gatt, status);
                    } else {
                        callback.onConnectFail(device, new GattConnectException(gatt, status));
                    }
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                GattListener listener = listeners.get(device.getMac());
                if (listener != null) {
                    listener.onWrite(characteristic, status);
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                GattListener listener = listeners.get(device.getMac());
                if (listener != null) {
                    listener.onDescriptorWrite(descriptor, status);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
                GattListener listener = listeners.get(device.getMac());
                if (listener != null) {
                    listener.onChanged(characteristic, value);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
            }
        });
        if (gatt == null) {
            settled[0] = true;
            callback.onConnectFail(device, new GattConnectException(null, -1));
            return;
        }
        gatts.put(device.getMac(), gatt);
        main.postDelayed(timeout, CONNECT_TIMEOUT);
    }

    public void disconnect(BleDevice device) {
        BluetoothGatt gatt = device == null ? null : gatts.remove(device.getMac());
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    public void destroy() {
        for (BluetoothGatt gatt : gatts.values()) {
            gatt.disconnect();
            gatt.close();
        }
        gatts.clear();
        listeners.clear();
        maxPacketLength = 20;
    }
}
