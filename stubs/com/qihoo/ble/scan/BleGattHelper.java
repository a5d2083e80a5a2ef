// Stand-in for the vendor BLE library com.qihoo.ble.scan (not served): the pairing service of a
// device (service fc00, write characteristic fc01, notify characteristic fc02).
package com.qihoo.ble.scan;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.qihoo.ble.scan.data.BleDevice;

import java.util.UUID;

public class BleGattHelper {
    public static final UUID SERVICE = UUID.fromString("0000fc00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fc01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fc02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BluetoothGattCharacteristic characteristic(BleDevice device, UUID uuid) {
        BluetoothGatt gatt = BleManager.getInstance().getGatt(device);
        BluetoothGattService service = gatt == null ? null : gatt.getService(SERVICE);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    public static BluetoothGattCharacteristic getWriteCharacteristic(BleDevice device) {
        return characteristic(device, WRITE);
    }

    public static BluetoothGattCharacteristic getNotifyCharacteristic(BleDevice device) {
        return characteristic(device, NOTIFY);
    }
}
