/*
 * Supplies the concrete manager that GeofenceManger creates lazily as its shared instance. Most
 * operations answer at once without registering anything. Adding does nothing. Removal and the
 * settings check call back immediately, the check with no error. Location comes back null, the
 * services check is false and every type string maps to 0. Only the location-settings fix shows
 * UI.
 */
package com.valvodor.device.scene.geofence

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.logger.Logger
import com.valvodor.device.scene.data.WoLatLng

class GeofenceManagerImpl : GeofenceManger() {

    companion object {
        const val GEOFENCE_BROADCAST_ACTION = "cn.valvodor.milebex.geofence.broadcast"
    }

    override fun addListGeofence(list: List<GeofenceInfo>) {
        if (list.isEmpty())
            return
    }

    override fun removeAllGeofences(onComplete: () -> Unit) {
        // The callback completes synchronously, so in onScene3GeofenceUpdate the add step runs
        // before removeAllGeofences returns.
        onComplete.invoke()
    }

    override fun checkLocationSetting(activity: Activity, onResult: (Exception?) -> Unit) {
        onResult.invoke(null)
    }

    override fun tryFixLocationSetting(activity: Activity, exception: Exception, reject: () -> Unit) {
        // The non-cancelable dialog forces a choice. Cancel runs reject. The settings button logs
        // the exception and opens the system location settings with REQUEST_CHECK_SETTINGS, so the
        // activity's result arrives with that request code; reject is not called on that path.
        SBAlertDialog.Builder(activity).setCancelable(false).setContent(R.string.geofence_location_setting_tips).setNegativeButton(R.string.str_cancel) { di: DialogInterface, i: Int ->
            reject.invoke()
        }.setPositiveButton(R.string.device_common_to_settings) { di: DialogInterface, i: Int ->
            Logger.d("GeofenceManger checkLocationSetting err:" + exception.message, *arrayOf<Any>())
            activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS)
        }.show()
    }

    override fun getCurrentLocation(onResult: (WoLatLng?) -> Unit) {
        onResult.invoke(null)
    }

    override fun isGooglePlayServicesAvailable(context: Context): Boolean {
        return false
    }

    override fun getGeofenceType(typeStr: String): Int {
        // Because every type maps to 0, defaultTransitionTypes evaluates to 0 or 0, which is 0.
        return 0
    }
}
