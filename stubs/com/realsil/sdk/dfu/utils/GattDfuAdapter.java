// Stand-in for the Realsil (Realtek) DFU SDK (not served): GattDfuAdapter — upgrades a device over BLE: connects through BluetoothGatt and sends the image to the OTA service; with no device at the other end it reports the connection failure.
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import standin.ble.GattTransfer;

/**
 * Hands the image file's bytes, as they are, to GattTransfer.send for the writable characteristic
 * it finds for the OTA service UUID. needCheck, the device info and every other DfuConfig setting
 * go unread, whereas the SDK's adapter acts on them. The app gets a single instance, and busy
 * refuses a second upgrade until it finishes or fails.
 */
public class GattDfuAdapter extends DfuAdapter implements GattTransfer.Listener {
    private static GattDfuAdapter instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private GattTransfer transfer;
    private DfuConfig pending;
    private boolean busy;

    private GattDfuAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) instance = new GattDfuAdapter(context);
        return instance;
    }

    @Override
    public boolean initialize(DfuHelperCallback callback) {
        addDfuHelperCallback(callback);
        main.post(() -> notifyStateChanged(STATE_INIT_OK));
        return true;
    }

    @Override
    public boolean isIdle() {
        return !busy;
    }

    @Override
    public boolean connectDevice(String address) {
        if (transfer != null) transfer.close();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            main.post(() -> onFailed(GattTransfer.FAILED_NOT_CONNECTABLE));
            return false;
        }
        transfer = new GattTransfer(context, this);
        return transfer.connect(adapter.getRemoteDevice(address));
    }

    @Override
    public OtaDeviceInfo getOtaDeviceInfo() {
        return transfer != null && transfer.isConnected() ? new OtaDeviceInfo(transfer.getAddress()) : null;
    }

    @Override
    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo otaDeviceInfo, boolean needCheck) {
        if (busy) return false;
        if (config.getFilePath() == null || !new File(config.getFilePath()).isFile()) {
            main.post(() -> notifyError(ERROR_TYPE_TRANSFER, 0));
            return false;
        }
        busy = true;
        pending = config;
        notifyProcessStateChanged(PROCESS_STARTED);
        if (transfer != null && transfer.isConnected() && config.getAddress() != null && config.getAddress().equalsIgnoreCase(transfer.getAddress())) {
            sendImage();
        } else {
            notifyProcessStateChanged(PROCESS_CONNECTING);
            connectDevice(config.getAddress());
        }
        return true;
    }

    private void sendImage() {
        DfuConfig config = pending;
        pending = null;
        BluetoothGattCharacteristic target = transfer.findWritable(config.getOtaServiceUuid() == null ? null : UUID.fromString(config.getOtaServiceUuid()));
        if (target == null) {
            onFailed(GattTransfer.FAILED_NOT_CONNECTABLE);
            return;
        }
        try {
            transfer.send(target, Files.readAllBytes(new File(config.getFilePath()).toPath()));
        } catch (IOException e) {
            busy = false;
            notifyError(ERROR_TYPE_TRANSFER, 0);
        }
    }

    @Override
    public void onConnected() {
        if (pending != null) sendImage();
        else notifyStateChanged(STATE_PREPARED);
    }

    @Override
    public void onFailed(int code) {
        busy = false;
        pending = null;
        notifyError(ERROR_TYPE_CONNECTION, code);
    }

    @Override
    public void onProgress(int percent) {
        notifyProgress(percent);
    }

    @Override
    public void onFinished() {
        busy = false;
        transfer.close();
        notifyProcessStateChanged(PROCESS_COMPLETED);
    }
}
