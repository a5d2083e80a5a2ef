/*
 * Provides the geofence entry point. A companion holds one lazily created implementation, checks
 * location permission, forwards scene lifecycle and server updates to it, and stores a count in
 * shared preferences. The instance side turns server geofence data into GeofenceInfo values. It
 * swaps them in by removing all geofences first and adding the new list in the removal callback.
 * It also keeps a per-user set of geofence ids in preferences. Subclasses supply the platform
 * operations: adding, removing, settings checks, current location, services availability and
 * transition-type codes.
 */
package com.valvodor.device.scene.geofence

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.StringRes

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.WoLatLng
import com.valvodor.scenepro.bean.GeofenceServerData

import pub.devrel.easypermissions.EasyPermissions

abstract class GeofenceManger{

    companion object {
        const val TAG = "GeofenceManger"
         /**
          * This instance is created on first use and then shared; every companion forwarder and
          * defaultTransitionTypes go through it.
          */
         val geofenceManger: GeofenceManger by lazy {
            GeofenceManagerImpl()
        }

        const val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        const val backgroundLocationPermission = Manifest.permission.ACCESS_BACKGROUND_LOCATION

        /**
         * Request code passed to startActivityForResult when the location settings screen is
         * opened, so the result can be matched.
         */
        const val REQUEST_CHECK_SETTINGS = 0x42

        var timerContainer: Scene? = null

        /**
         * Picks the permission check by platform. When AppUtil.isAndroid12() is true, it needs
         * both background and fine location. Otherwise, from API 29 it needs only background
         * location, and below that only fine. When permission is missing, it clears all geofences
         * and opens GeofencePermissionActivity with the message under DATA_TAG if canShow()
         * allows. It still returns false either way.
         */
        fun checkPermission(activity: Activity, @StringRes message: Int = R.string.geofence_permission_tips): Boolean {
            val hasPermissions = if (AppUtil.isAndroid12()) {
                EasyPermissions.hasPermissions(activity, backgroundLocationPermission) && EasyPermissions.hasPermissions(activity, fineLocationPermission)
            } else if (Build.VERSION.SDK_INT >= 29) {
                EasyPermissions.hasPermissions(activity, backgroundLocationPermission)
            } else {
                EasyPermissions.hasPermissions(activity, fineLocationPermission)
            }
            //enableWifi
            if (Build.VERSION.SDK_INT <29) {
                try {
                    val wifiManager = DeviceApp.instance.applicationContext.getSystemService(Activity.WIFI_SERVICE) as WifiManager
                    if (!wifiManager.isWifiEnabled) {
                        wifiManager.isWifiEnabled = true
                    }
                } catch (ex: Throwable) {
                    Logger.d("${TAG} wifiManager err:$ex", *arrayOf<Any>())
                }
            }
            if (!hasPermissions) {
                Logger.d("${TAG} need permission", *arrayOf<Any>())
                // Clears geofences on every failed check, even when the permission screen is not
                // shown.
                geofenceManger.removeAllGeofences{}
                //进入权限弹窗
                if (GeofencePermissionActivity.canShow()) {
                    val intent = Intent(activity, GeofencePermissionActivity::class.java)
                    intent.putExtra("DATA_TAG", message)
                    activity.startActivity(intent)
                }
            }
            return hasPermissions
        }

        /**
         * Checks against the activity currently on top, using the scene-update message. With no
         * top activity it logs and returns true, so callers continue as if permission were held.
         */
        fun checkPermission(): Boolean {
            //拿到顶部显示的activity
            val topActivity = ActivityManager.getTop()
            return if (topActivity != null) {
                checkPermission(topActivity, R.string.geofence_scene_update_permission)
            } else {
                Logger.d("${TAG} top activity is null", *arrayOf<Any>())
                true
            }
        }

        fun onSceneCreate(scene: Scene) {
            Logger.d("${TAG}-onSceneCreate id:${scene.itemID}", *arrayOf<Any>())
            geofenceManger.onSceneCreate(scene)

        }

        fun onSceneDelete(scenes: List<Scene>) {
            Logger.d("${TAG}-onSceneDelete size:${scenes.size}", *arrayOf<Any>())
            geofenceManger.onSceneDelete(scenes)
        }

        /**
         * Enabling goes through onSceneCreate. Disabling wraps the scene in a one-element list for
         * onSceneDelete.
         */
        fun onSceneEnable(scene: Scene) {
            Logger.d("$TAG-onSceneEnable:${scene.enable}", *arrayOf<Any>())
            if (scene.enable) {
                onSceneCreate(scene)
            } else {
                onSceneDelete(listOf(scene))
            }
        }

        fun onSceneUpdate(scenes: List<Scene>) {
            Logger.d("$TAG-onSceneUpdate size:${scenes.size}", *arrayOf<Any>())
            geofenceManger.onSceneUpdate(scenes)
        }

        fun onUserLogout() {
            Logger.d("$TAG-onUserLogout", *arrayOf<Any>())
            geofenceManger.removeAllGeofences {}
        }

        const val SCENE3_GEOFENCE_ENTER = "geofencing_tri_enter"
        const val SCENE3_GEOFENCE_LEAVE = "geofencing_tri_leave"
        const val SCENE3_GEOFENCING_PRE_OUT="geofencing_pre_out"
        const val SCENE3_GEOFENCING_PRE_IN="geofencing_pre_in"

        fun isGooglePlayServicesAvailable(context: Context): Boolean = geofenceManger.isGooglePlayServicesAvailable(context)

        fun onScene3GeofenceUpdate(geofenceServerData: GeofenceServerData) {
            geofenceManger.onScene3GeofenceUpdate(geofenceServerData)
        }

        /**
         * The key is a fixed prefix plus PhoneUtils.uniqueID, not the user id. getGeofenceCount
         * returns 0 when nothing was saved.
         */
        fun saveGeofenceCount(count: Int) {
            SpAccessor.put("geofence_total" + PhoneUtils.uniqueID, count)
        }

        fun getGeofenceCount(): Int {
            return SpAccessor.getInt("geofence_total" + PhoneUtils.uniqueID, 0)
        }

        fun checkLocationSetting(activity: Activity, onResult: (Exception?) -> Unit) = geofenceManger.checkLocationSetting(activity, onResult)

        fun tryFixLocationSetting(activity: Activity, exception: Exception, reject: () -> Unit) = geofenceManger.tryFixLocationSetting(activity, exception, reject)

        fun getCurrentLocation(onResult: (WoLatLng?) -> Unit) = geofenceManger.getCurrentLocation(onResult)

        fun getGeofenceType(typeStr: String) = geofenceManger.getGeofenceType(typeStr)

        /**
         * Recomputed on each read by OR-ing the codes for enter and move. For example, codes 1 and
         * 4 give 5. GeofenceInfo uses this as its default, so each new instance asks the
         * implementation again.
         */
        val defaultTransitionTypes: Int
            get() = geofenceManger.getGeofenceType("enter") or geofenceManger.getGeofenceType("move")


        const val GEOFENCE_IDS = "geofence_ids"
    }

    protected val appInstance: Application = DeviceApp.instance

    /**
     * Saves the unfiltered server count, so the total includes entries whose radius is 0 or less,
     * which are not registered. For example, three server entries with one radius of 0 store 3 and
     * register 2. addListGeofence runs only inside the removal callback. An exception during
     * filtering or mapping is logged and occurs before removal, leaving the earlier geofences
     * registered.
     */
    fun onScene3GeofenceUpdate(geofenceServerData: GeofenceServerData) {
        try {
            GeofenceManger.saveGeofenceCount(geofenceServerData.geofencings.size)
            val geofencings = geofenceServerData.geofencings.filter {
                it.radius > 0
            }
            val sceneScheduleList = geofencings.map { GeofenceInfo(it.id.toString(), it.longitude, it.latitude, it.radius.toFloat(), defaultTransitionTypes) }
            removeAllGeofences {
                addListGeofence(sceneScheduleList)
            }
        } catch (ex: Throwable) {
            Logger.d("GeofenceManger--onSceneUpdate err:" + ex.message, *arrayOf<Any>())
        }
    }

    /**
     * Stored as a GeofenceSaveInfo under the current user id joined to GEOFENCE_IDS by a hyphen,
     * so each user keeps a separate set.
     */
    protected fun saveGeofenceIds(ids: HashSet<String>) {
        val key = UserUtil.getUserId() + "-" + GEOFENCE_IDS
        SpAccessor.put(key, GeofenceSaveInfo(ids))
    }

    protected fun loadGeofenceIds(): HashSet<String> {
        val key = UserUtil.getUserId() + "-" + GEOFENCE_IDS
        // Returns a fresh empty set when nothing is stored. The cache helpers below mutate the
        // returned set and write it back.
        return SpAccessor.getObject(key, GeofenceSaveInfo::class.java)?.ids ?: HashSet()
    }

    /**
     * Each cache helper does a full load, change and save of the stored set; adding an id already
     * present leaves it unchanged.
     */
    protected fun addCacheIdList(ids: List<String>) {
        loadGeofenceIds()
                .let {
                    it.addAll(ids)
                    saveGeofenceIds(it)
                }
    }

    protected fun addCacheId(id: String) {
        loadGeofenceIds()
                .let {
                    it.add(id)
                    saveGeofenceIds(it)

                }
    }

    protected fun removeCacheIds(id: List<String>) {
        loadGeofenceIds()
                .let {
                    it.removeAll(id.toSet())
                    saveGeofenceIds(it)
                }
    }

    protected fun clearCacheId() {
        loadGeofenceIds()
                .let {
                    it.clear()
                    saveGeofenceIds(it)
                }
    }

    /**
     * Returns the first condition whose name matches, or null when none does or the list is empty.
     */
    private fun getGeofenceCondition(name: String, conditionsItem: ConditionsItem): ConditionItem? {
        conditionsItem.condition.forEach {
            if (it.name == name) {
                return it
            }
        }
        return null
    }

    /**
     * These bodies are empty and not open, so the companion's scene create, delete and update
     * calls end here without changing geofences.
     */
    fun onSceneCreate(scene: Scene) {
    }

    fun onSceneDelete(scenes: List<Scene>) {
    }

    fun onSceneUpdate(scenes: List<Scene>) {
    }

    abstract fun addListGeofence(list: List<GeofenceInfo>)

    /**
     * Implementations must invoke onComplete once removal finishes, because onScene3GeofenceUpdate
     * adds the new list only from that callback.
     */
    abstract fun removeAllGeofences(onComplete: () -> Unit = {})

    abstract fun checkLocationSetting(activity: Activity, onResult: (Exception?) -> Unit)

    abstract fun tryFixLocationSetting(activity: Activity, exception: Exception, reject: () -> Unit)

    abstract fun getCurrentLocation(onResult: (WoLatLng?) -> Unit)

    abstract fun isGooglePlayServicesAvailable(context: Context): Boolean

    /**
     * Maps a transition name such as enter or move to an integer code; defaultTransitionTypes
     * combines these with bitwise or.
     */
    abstract fun getGeofenceType(typeStr: String): Int

}
