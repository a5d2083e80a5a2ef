/*
 * On Android 12, unless a stored flag is set, asks the user to grant fine location or to turn on
 * location services for Wi-Fi use. checkLocationWifi shows the permission dialog when permission
 * is missing, otherwise the service dialog when location is off. The service dialog registers this
 * object as a lifecycle callback before opening the system location settings. On the next resume,
 * onActivityResumed rechecks, may show the permission dialog and then unregisters itself, so it
 * reacts once per trip to settings. Permission results return to the activity under
 * LOCATION_WIFI_REQUESTCODE.
 */
package com.valvodor.device.util

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.ActivityCompat

import cn.valvodor.milebex.R

import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.LocationStateMonitor
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.widget.dialog.IosTipDialog

object LocationWifiManager : Application.ActivityLifecycleCallbacks {
    fun checkLocationWifi(activity: Activity) {
        // Returns early unless the Android 12 check passes and LOCATION_WIFI_KEY is still false;
        // it defaults to false, and nothing in this object sets it.
        if (!(AppUtil.isAndroid12() && !(SpAccessor.getBool(LOCATION_WIFI_KEY, false)))) {
            return
        }

        if (!LocationStateMonitor.hasLocationPermission(activity)) {
            showLocationPermissionWifiDialog(activity)
        } else if (!LocationStateMonitor.isEnable()) {
            //权限已开 定位未打开
            showLocationServiceDialog(activity)
        }
    }

    private fun showLocationPermissionWifiDialog(activity: Activity) {
        val message = activity.getString(R.string.allow_location_permission_wifi_tip)
        IosTipDialog.Builder(activity)
            .setMessage(message)
            .setEnsureText(activity.getString(R.string.text_system_go_auth))
            .setEnsureTextColor(activity.getColor(R.color.default_blue_light))
            .setEnsureClickListener { it ->
                if (LocationStateMonitor.isEnable()) {
                    // Requesting permission only when location services are on; otherwise the user
                    // is sent to the service dialog first.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        LOCATION_WIFI_REQUESTCODE
                    )
                } else {
                    showLocationServiceDialog(activity)
                }
                it.dismiss()
            }.build().show()
    }

    private fun showLocationServiceDialog(activity: Activity) {
        IosTipDialog.Builder(activity)
            .setMessage(activity.getString(R.string.please_open_location_service))
            .setEnsureText(activity.getString(R.string.text_add_go_set))
            .setEnsureTextColor(activity.getColor(R.color.default_blue_light))
            .setEnsureClickListener { dialog ->
                //lifecycle监听
                activity.registerActivityLifecycleCallbacks(this)
                // Registration happens before leaving for settings, so the callback is in place
                // when the activity resumes.
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                dialog.dismiss()
            }.build().show()
    }

    /**
     * True only when services are on but permission is still missing, the state in which asking
     * for permission can succeed.
     */
    private fun isNeedShowPermissionDialog(context: Context): Boolean {
        return LocationStateMonitor.isEnable() && !LocationStateMonitor.hasLocationPermission(context)
    }

    override fun onActivityResumed(activity: Activity) {
        //从设置页返回后检查是否需要申请权限
        if (isNeedShowPermissionDialog(activity)) {
            showLocationPermissionWifiDialog(activity)
        }
        // Unregisters on every resume, whether or not a dialog was shown.
        activity.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * The remaining lifecycle events are ignored.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
