// Stand-in for the Freqchip OTA SDK (not served): FrBleOTASDK — upgrades a device over BLE: connects on creation through BluetoothGatt and writes the image to the device's OTA characteristic; with no device at the other end the connection times out.
package com.freqchip.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.ble.GattTransfer;

public class FrBleOTASDK implements GattTransfer.Listener {
    private final FRBleCallBack callBack;
    private final GattTransfer transfer;
    private BluetoothGattCharacteristic otaCharacteristic;

    public FrBleOTASDK(Context context, BluetoothDevice device, FRBleCallBack callBack) {
        this.callBack = callBack;
        this.transfer = new GattTransfer(context, this);
        transfer.connect(device);
    }

    public void FrBleOTAUpate(String filePath) {
        try {
            transfer.send(otaCharacteristic, Files.readAllBytes(new File(filePath).toPath()));
        } catch (IOException e) {
            if (FRBLEOTALog.isLogEnable()) Log.w("FrBleOTASDK", "cannot read " + filePath, e);
            transfer.close();
            callBack.onBleOtaDisConnect();
        }
    }

    /** The OTA characteristic is the device's first writable one. */
    @Override
    public void onConnected() {
        callBack.onBleOtaConnect();
        otaCharacteristic = transfer.findWritable(null);
        if (otaCharacteristic == null) callBack.onBleOtaUUIDError();
        else callBack.onBleOtaReady();
    }

    @Override
    public void onFailed(int code) {
        if (code == GattTransfer.FAILED_TIMEOUT) callBack.onBleOtaTimeout();
        else callBack.onBleOtaDisConnect();
    }

    @Override
    public void onProgress(int percent) {
        callBack.onBleOtaStateChange(1, percent);
    }

    @Override
    public void onFinished() {
        callBack.onBleOtaStateChange(2, 100);
        transfer.close();
    }
}
