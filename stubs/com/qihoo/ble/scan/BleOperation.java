// Stand-in for the vendor BLE library com.qihoo.ble.scan (not served): asks the user to turn on
// Bluetooth or location, and follows the Bluetooth state for a page.
package com.qihoo.ble.scan;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.qihoo.ble.scan.util.SettingsOpener;

public class BleOperation {

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public interface BluetoothStateCallback {
        void onStateChanged(boolean enabled);
    }

    private static final BleOperation INSTANCE = new BleOperation();

    public static BleOperation getInstance() {
        return INSTANCE;
    }

    public void requestBluetoothEnabled(Activity activity, ResultCallback callback) {
        SettingsOpener.enableBluetooth(activity, callback);
    }

    public void requestLocationService(Activity activity, ResultCallback callback) {
        SettingsOpener.openGpsSettings(activity, callback);
    }

    /**
     * Reports the Bluetooth state now and on every change until the page is destroyed; turned off,
     * it first asks to turn it on.
     */
    public void register(final Activity activity, final BluetoothStateCallback callback) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    callback.onStateChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.unregisterReceiver(receiver);
                }
            });
        }
        if (BleManager2.getInstance().isBluetoothEnabled()) {
            callback.onStateChanged(true);
        } else {
            requestBluetoothEnabled(activity, enabled -> {
                if (enabled) {
                    callback.onStateChanged(true);
                }
            });
        }
    }
}
