// Stand-in for the vendor BLE library com.qihoo.ble.scan (not served): a packet goes to the write
// characteristic in chunks of the packet length, each [flags, index, count] + data; the device
// answers on the notify characteristic the same way and the answer (UTF-8 text) completes the
// packet. No answer within the packet's timeout fails it; a busy link fails it as retryable.
package com.qihoo.ble.scan;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.ble.scan.callback.BleNotifyCallback;
import com.qihoo.ble.scan.data.BleDevice;
import com.qihoo.ble.scan.data.ScanPacket;
import com.qihoo.ble.scan.exception.GattException;
import com.qihoo.ble.scan.exception.RetryableException;
import com.qihoo.ble.scan.exception.BleException;
import com.qihoo.ble.scan.exception.ScanTimeoutException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"MissingPermission", "deprecation"})
public class BleTransport {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ScanPacket pending;
    private List<byte[]> chunks = new ArrayList<>();
    private int nextChunk;
    private final ByteArrayOutputStream answer = new ByteArrayOutputStream();
    private BleNotifyCallback notifyCallback;
    private BleDevice device;
    private final Runnable timeout = () -> fail(new ScanTimeoutException("write"));

    private final BleManager.GattListener listener = new BleManager.GattListener() {
        @Override
        public void onWrite(BluetoothGattCharacteristic characteristic, int status) {
            main.post(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(new GattException(status));
                } else {
                    writeNext();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> {
                if (notifyCallback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notifyCallback.onNotifySuccess();
                } else {
                    notifyCallback.onNotifyFailure(new GattException(status));
                }
            });
        }

        @Override
        public void onChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
            final byte[] data = value == null ? new byte[0] : value.clone();
            main.post(() -> onNotified(data));
        }
    };

    public void openNotify(BleDevice device, BleNotifyCallback callback) {
        this.device = device;
        this.notifyCallback = callback;
        BleManager.getInstance().setGattListener(device, listener);
        BluetoothGatt gatt = BleManager.getInstance().getGatt(device);
        BluetoothGattCharacteristic notify = BleGattHelper.getNotifyCharacteristic(device);
        if (gatt == null || notify == null || !gatt.setCharacteristicNotification(notify, true)) {
            callback.onNotifyFailure(new GattException(-1));
            return;
        }
        BluetoothGattDescriptor descriptor = notify.getDescriptor(BleGattHelper.CCC);
        if (descriptor == null) {
            callback.onNotifySuccess();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            callback.onNotifyFailure(new GattException(-1));
        }
    }

    public void write(BleDevice device, ScanPacket packet) {
        if (pending != null) {
            packet.callback.onFailure(new RetryableException("another packet is in flight"));
            return;
        }
        this.device = device;
        BleManager.getInstance().setGattListener(device, listener);
        pending = packet;
        answer.reset();
        int size = Math.max(4, BleManager.getInstance().getMaxPacketLength()) - 3;
        byte[] data = packet.data == null ? new byte[0] : packet.data;
        int count = Math.max(1, (data.length + size - 1) / size);
        chunks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] part = Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
            byte[] chunk = new byte[3 + part.length];
            chunk[0] = packet.flags;
            chunk[1] = (byte) i;
            chunk[2] = (byte) count;
            System.arraycopy(part, 0, chunk, 3, part.length);
            chunks.add(chunk);
        }
        nextChunk = 0;
        main.postDelayed(timeout, packet.timeout);
        writeNext();
    }

    private void writeNext() {
        ScanPacket packet = pending;
        if (packet == null) {
            return;
        }
        if (nextChunk >= chunks.size()) {
            if (packet.task != null) {
                packet.task.onFinish();
            }
            return;
        }
        BluetoothGatt gatt = BleManager.getInstance().getGatt(device);
        BluetoothGattCharacteristic write = BleGattHelper.getWriteCharacteristic(device);
        if (gatt == null || write == null) {
            fail(new GattException(-1));
            return;
        }
        write.setValue(chunks.get(nextChunk++));
        if (!gatt.writeCharacteristic(write)) {
            fail(new RetryableException("write refused"));
        }
    }

    private void onNotified(byte[] data) {
        if (notifyCallback != null) {
            notifyCallback.onCharacteristicChanged(data);
        }
        ScanPacket packet = pending;
        if (packet == null || data.length < 3 || data[0] != packet.flags) {
            return;
        }
        answer.write(data, 3, data.length - 3);
        if ((data[1] & 0xff) + 1 >= (data[2] & 0xff)) {
            main.removeCallbacks(timeout);
            pending = null;
            packet.callback.onSuccess(new String(answer.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    private void fail(BleException exception) {
        ScanPacket packet = pending;
        main.removeCallbacks(timeout);
        pending = null;
        if (packet != null) {
            packet.callback.onFailure(exception);
        }
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        pending = null;
        if (device != null) {
            BleManager.getInstance().setGattListener(device, null);
        }
    }
}
