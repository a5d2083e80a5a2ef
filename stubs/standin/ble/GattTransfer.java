// Stand-in helper for the Realsil DFU and Freqchip OTA stand-ins (not part of either SDK): a firmware transfer over Android's BluetoothGatt.
package standin.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.UUID;

/**
 * Connects to a device and writes a firmware image to one characteristic in acknowledged chunks. With no device at the
 * other end the connection never comes up and the timeout reports the failure.
 */
public class GattTransfer extends BluetoothGattCallback {
    public interface Listener {
        /** Connected and services discovered. */
        void onConnected();

        /** One of the FAILED_* codes, or a GATT status. */
        void onFailed(int code);

        void onProgress(int percent);

        void onFinished();
    }

    public static final int FAILED_TIMEOUT = -1;
    public static final int FAILED_DISCONNECTED = -2;
    public static final int FAILED_NOT_CONNECTABLE = -3;
    public static final long TIMEOUT_MS = 30_000;
    private static final int CHUNK = 20;

    private final Context context;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> fail(FAILED_TIMEOUT);
    private BluetoothGatt gatt;
    private boolean connected;
    private BluetoothGattCharacteristic target;
    private byte[] image;
    private int sent;

    public GattTransfer(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public boolean connect(BluetoothDevice device) {
        try {
            gatt = device.connectGatt(context, false, this);
        } catch (RuntimeException e) {
            gatt = null;
        }
        if (gatt == null) {
            main.post(() -> listener.onFailed(FAILED_NOT_CONNECTABLE));
            return false;
        }
        main.postDelayed(timeout, TIMEOUT_MS);
        return true;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getAddress() {
        return gatt == null ? null : gatt.getDevice().getAddress();
    }

    /** The first writable characteristic of the service, or of any service when serviceUuid is null. */
    public BluetoothGattCharacteristic findWritable(UUID serviceUuid) {
        if (!connected) return null;
        for (BluetoothGattService service : gatt.getServices()) {
            if (serviceUuid != null && !serviceUuid.equals(service.getUuid())) continue;
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) return c;
            }
        }
        return null;
    }

    /** Writes image to characteristic, the next chunk after each acknowledged write. */
    public void send(BluetoothGattCharacteristic characteristic, byte[] image) {
        if (!connected || characteristic == null) {
            main.post(() -> listener.onFailed(FAILED_DISCONNECTED));
            return;
        }
        this.target = characteristic;
        this.image = image;
        this.sent = 0;
        main.postDelayed(timeout, TIMEOUT_MS);
        writeNext();
    }

    public void close() {
        main.removeCallbacks(timeout);
        connected = false;
        BluetoothGatt closing = gatt;
        gatt = null;
        if (closing != null) {
            closing.disconnect();
            closing.close();
        }
    }

    private void writeNext() {
        byte[] chunk = Arrays.copyOfRange(image, sent, Math.min(sent + CHUNK, image.length));
        target.setValue(chunk);
        if (gatt == null || !gatt.writeCharacteristic(target)) fail(FAILED_DISCONNECTED);
    }

    private void fail(int code) {
        close();
        main.post(() -> listener.onFailed(code));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            g.discoverServices();
        } else if (gatt != null) {
            fail(status == BluetoothGatt.GATT_SUCCESS ? FAILED_DISCONNECTED : status);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(status);
            return;
        }
        main.removeCallbacks(timeout);
        connected = true;
        main.post(listener::onConnected);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        if (image == null) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(status);
            return;
        }
        main.removeCallbacks(timeout);
        sent = Math.min(sent + CHUNK, image.length);
        int percent = (int) (sent * 100L / Math.max(1, image.length));
        main.post(() -> listener.onProgress(percent));
        if (sent >= image.length) {
            image = null;
            main.post(listener::onFinished);
        } else {
            main.postDelayed(timeout, TIMEOUT_MS);
            writeNext();
        }
    }
}
