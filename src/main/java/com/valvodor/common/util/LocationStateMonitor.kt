/*
 * Tracks whether location is on and pushes the GPS provider state into a LiveData for
 * lifecycle-bound observers. init must run first: it seeds the value from LocationManager and
 * registers a receiver on the application for location mode changes. The receiver then refreshes
 * the value on each broadcast. isEnable instead queries the providers directly each time, and
 * hasLocationPermission checks the permission separately from the on/off state.
 */
package com.valvodor.common.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.valvodor.common.CommonApp

import pub.devrel.easypermissions.EasyPermissions

object LocationStateMonitor {

    /**
     * Stays false until init reads the real state. It is set with value, which LiveData requires
     * on the main thread.
     */
    private val enableState: MutableLiveData<Boolean> = MutableLiveData(false)

    private val receiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val locationManager: LocationManager =
                context.getSystemService(Activity.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is read here, unlike isEnable, which uses the network provider
            // on devices without GPS hardware.
            enableState.value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            Log.d(
                "enableState",
                "enableState =${enableState.value} ,value=${
                    locationManager.isProviderEnabled(
                        LocationManager.GPS_PROVIDER
                    )
                }"
            )
        }
    }

    fun init(app: Application) {
        val locationManager: LocationManager =
            app.getSystemService(Activity.LOCATION_SERVICE) as LocationManager
        // Seeded before registering, so the first observers get the current state without waiting
        // for a broadcast.
        enableState.value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // API 33+ uses the overload that takes an export flag; older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(
                receiver,
                IntentFilter(LocationManager.MODE_CHANGED_ACTION),
                Context.RECEIVER_EXPORTED
            )
        } else {
            app.registerReceiver(receiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
        }

    }

    @SuppressLint("MissingPermission")
    fun isEnable(): Boolean {
        val locationManager: LocationManager =
            CommonApp.instance.getSystemService(Activity.LOCATION_SERVICE) as LocationManager
        // Devices without GPS hardware report the network provider's state instead.
        return if (CommonApp.instance.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } else {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

    }

    /**
     * Only fine location is checked, so a grant of coarse location alone returns false.
     */
    fun hasLocationPermission(context: Context) = EasyPermissions.hasPermissions(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    fun observe(lifecycleOwner: LifecycleOwner, observer: (Boolean) -> Unit) {
        // LiveData delivers the latest value once the owner is started, passes on each later
        // change, and drops the observer when the owner is destroyed.
        enableState.observe(lifecycleOwner) { observer.invoke(it) }

    }
}
