/*
 * Answers BLE readiness questions: hardware support, adapter state, and the runtime permissions
 * needed for scanning and connecting, which depend on the Android version. Each check returns a
 * plain boolean, so callers can combine them before starting Bluetooth work.
 */
package com.valvodor.common.util

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object BleUtils {

    @JvmStatic
    fun isSupportBle(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    @JvmStatic
    fun isBleEnabled(): Boolean = try {
        // With no adapter the value is null, which is not equal to true, so the result is false.
        // Any exception also gives false.
        BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    } catch (e: Exception) {
        false
    }

    /** Android 12 起的附近设备权限；更早的系统视为已授权 */
    @JvmStatic
    fun isNearbyDevicesPermissionGranted(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        // Scan and connect must both be granted. If either is missing, the result is false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either fine or coarse location counts as granted.
     */
    @JvmStatic
    fun isLocationPermissionsGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
