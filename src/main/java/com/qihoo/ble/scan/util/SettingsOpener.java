/*
 * Makes sure Wi-Fi, location or Bluetooth is on, then reports the outcome through a
 * ResultCallback. Each method checks the current state first and answers true at once if it is
 * already on. Otherwise, Wi-Fi and location open their system settings screen through
 * ActivityResultHelper and report the state read afresh when that screen returns. Bluetooth
 * instead asks the adapter to turn on from a background task. A null callback skips reporting.
 */
package com.qihoo.ble.scan.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;

import com.qihoo.ble.scan.BleManager2;
import com.qihoo.ble.scan.BleOperation;
import com.qihoo.local.utils.DeviceUtils;
import com.qihoo.permi.result.core.ActivityResultHelper;
import com.qihoo.permi.result.core.Result;

public class SettingsOpener {
    public static void openWifiSettings(final Activity activity, Bundle bundle,final BleOperation.ResultCallback callback) {
        // Fetched from the application context; the same manager is queried again inside the
        // result listener.
        final WifiManager wifiManager = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        if (wifiManager.isWifiEnabled()) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Extras are passed to the settings screen only when bundle is non-null.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            ActivityResultHelper.tagIntent(intent, "wifi");
            ActivityResultHelper.startForResult(activity, intent, new ActivityResultHelper.OnResultListener() {
                @Override
                public void onResult(Result<?> result) {
                    int resultCode = result.resultCode();
                    if (callback != null){
                        // The Wi-Fi state is checked again rather than trusting the result code.
                        callback.onResult(wifiManager.isWifiEnabled());
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (callback != null){
                        // A failure to launch or to deliver the result counts as Wi-Fi still off.
                        callback.onResult(false);
                    }
                }
            });
        }
    }

    public static void openGpsSettings(final Activity activity, final BleOperation.ResultCallback callback) {
        // DeviceUtils decides what counts as enabled; the same check runs again after the settings
        // screen returns.
        if (DeviceUtils.isGpsEnable(activity)) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            // Unlike the Wi-Fi path, no extras are attached here.
            Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ActivityResultHelper.tagIntent(intent1, "gps");
            ActivityResultHelper.startForResult(activity, intent1, new ActivityResultHelper.OnResultListener() {
                @Override
                public void onResult(Result<?> result) {
                    if (callback != null) {
                        callback.onResult(DeviceUtils.isGpsEnable(activity));
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (callback != null){
                        callback.onResult(false);
                    }
                }
            });
        }
    }
    
    /**
     * 开启蓝牙
     */
    public static void enableBluetooth(final Activity activity, final BleOperation.ResultCallback callback) {
        // When Bluetooth is already on, the callback runs synchronously on the caller's thread.
        if (BleManager2.getInstance().isBluetoothEnabled()) {
            if (callback != null){
                callback.onResult(true);
            }
        } else {
            AsyncTask atask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    BluetoothAdapter adapter = BleManager2.getInstance().getBluetoothAdapter();
                    // A null adapter is reported as false instead of causing an exception.
                    if (adapter == null) {
                        return false;
                    }
                    // the result is delivered once, in onPostExecute
                    return adapter.enable();
                }

                @Override
                protected void onPostExecute(Object o) {
                    // Unboxes the Boolean from doInBackground on the main thread.
                    // BluetoothAdapter.enable only reports whether turning on has started, so true
                    // does not mean Bluetooth is already on.
                    boolean result = (boolean)o;
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            };
            // Runs the background step off the calling thread, so the callback arrives after this
            // method has returned.
            atask.execute();
        }
    }

}
