/*
 * Runs a chained location permission request through EasyPermissions: first foreground location
 * under fineReq, then background location under backgroundReq. onCreate reads the rationale from
 * the DATA_TAG extra and starts the chain. onPermissionsGranted picks the next step, and
 * onPermissionsDenied offers an app-settings dialog when a permission is permanently denied.
 * Companion state is shared by every instance: isShowing and lastShowTime feed canShow, and
 * destroy emits an event whenever any instance is destroyed.
 */
package com.valvodor.device.scene.geofence

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.Event
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class GeofencePermissionActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    private val tag = "GeofencePermissionActivity"

    private val backgroundLocationPermission = Manifest.permission.ACCESS_BACKGROUND_LOCATION

    private val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION

    private val coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION

    /**
     * These request codes let onPermissionsGranted tell the foreground step from the background
     * step.
     */
    private val fineReq = 6

    private val backgroundReq = 7

    /**
     * Rationale string resource, replaced in onCreate by the DATA_TAG extra or its default.
     */
    private var message = R.string.geofence_permission_tips

    private val fineLocationReqTip = R.string.geofence_permission_accuracy_tips

    /**
     * Caps the Android 12 coarse-only retry at one extra request, so a second coarse-only grant
     * triggers no further request.
     */
    private var fineLocationRetried = false

    companion object {

        /**
         * Static across instances: set in onCreate and cleared in onDestroy.
         */
        private var isShowing = false

        private var onSceneFragment = false

        fun setOnSceneFragment(onSceneFragment: Boolean) {
            this.onSceneFragment = onSceneFragment
        }

        private var lastShowTime: Long = 0

        private const val limitDelay = 5 * 1000L

        /**
         * True while onSceneFragment is set or more than 5000 ms after the last onCreate. A call 3
         * s after the previous launch is refused unless onSceneFragment is true.
         */
        private fun canShowWithOutLimit(): Boolean {
            return onSceneFragment || (System.currentTimeMillis() - lastShowTime > limitDelay)
        }

        fun canShow(): Boolean {
            return !isShowing && canShowWithOutLimit()
        }

        const val DATA_TAG = "DATA_TAG"

        /**
         * Companion-level, so one LiveData receives Event(true) from the onDestroy of every
         * instance.
         */
        private val destroy = MutableLiveData<Event<Boolean>>()

        fun getDestroyLiveData(): LiveData<Event<Boolean>> = destroy
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowing = true
        // Stamped here so the canShow time window counts from this launch.
        lastShowTime = System.currentTimeMillis()
        Logger.d("$tag onCreate")
        intent.getIntExtra(DATA_TAG, R.string.geofence_permission_tips).let {
            message = it
        }
        requestFineLocation()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.d("$tag onNewIntent")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions route the result to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Background location is requested only as a follow-up to a fineReq grant on Q and newer.
        // Any other grant, including backgroundReq or fineReq below Q, finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && requestCode == fineReq) {
            Logger.d("$tag onPermissionsGranted requestBackgroundLocation $perms")
            // On Android 12 the user may grant only coarse location. Fine is then asked once more,
            // together with coarse and the accuracy tip.
            if (AppUtil.isAndroid12()) {
                if (perms.contains(fineLocationPermission)) {
                    //  权限全部授权
                    requestBackgroundLocation()
                } else {
                    // 没有精确权限，只有粗略的
                    if (!fineLocationRetried) {
                        fineLocationRetried = true
                        requestFineLocation(true)
                    }
                }
            } else {
                requestBackgroundLocation()
            }

        } else {
            // 定位授权和后台授权都完成
            Logger.d("$tag onPermissionsGranted finish")
            finish()
        }
    }


    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

        // A permanently denied permission cannot be prompted again, so the dialog offers only
        // cancel or the app details settings. Both buttons finish the activity.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Logger.d("$tag onPermissionsDenied somePermissionPermanentlyDenied $perms")
            // 点击了拒绝并且选择了不在提醒。显示弹框跳转到setting界面设置定位权限
            val text = if (perms.contains(fineLocationPermission) || perms.contains(coarseLocationPermission)) {
                getString(R.string.geofence_permission_accuracy_tips)
            } else {
                getString(message)
            }
            SBAlertDialog.Builder(this@GeofencePermissionActivity)
                .setCancelable(false)
                .setContent(text)
                .setNegativeButton(R.string.str_cancel) { _, _ ->
                    GeofenceEventTracker.geofencePermissionPop("取消")
                    finish()
                }
                .setPositiveButton(R.string.device_common_to_settings) { _, _ ->
                    val settingsIntent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.parse("package:" + packageName)
                    settingsIntent.data = uri
                    startActivity(settingsIntent)
                    GeofenceEventTracker.geofencePermissionPop("去设置")
                    finish()
                }.show()
        } else {
            // 直接点击了拒绝
            Logger.d("$tag onPermissionsDenied finish")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag lets canShow pass again, subject to the time window.
        isShowing = false
        destroy.postValue(Event(true))
    }

    private fun requestBackgroundLocation() {
        Logger.d("$tag requestBackgroundLocation")
        PermissionRequest.Builder(this, backgroundReq, backgroundLocationPermission).setRationale(message)
            .setTheme(R.style.EasyPermissionsDialogStyle)
            .build().also {
                EasyPermissions.requestPermissions(
                    it
                )
            }
    }

    /**
     * With fuckS on Android 12, coarse and fine are requested with the accuracy tip; otherwise
     * only fine is requested with message. Both use fineReq, so either grant returns to the same
     * branch of onPermissionsGranted.
     */
    private fun requestFineLocation(fuckS: Boolean = false) {
        Logger.d("$tag requestFineLocation")
        (if (AppUtil.isAndroid12() && fuckS) {
            arrayOf(
                coarseLocationPermission,
                fineLocationPermission
            ) to fineLocationReqTip
        } else {
            arrayOf(fineLocationPermission) to message
        }).let {
            PermissionRequest.Builder(this, fineReq, *it.first).setRationale(it.second)
                .setTheme(R.style.EasyPermissionsDialogStyle)
                .build().also {
                    EasyPermissions.requestPermissions(
                        it
                    )
                }
        }
    }

}
