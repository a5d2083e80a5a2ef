/*
 * Runs a chain of checks before screen capture and reports a Boolean to the caller. onCreate
 * starts with the overlay check, then storage permission (granted from API 33), then the
 * MediaProjection consent screen. The consent result is kept in ScreenshotManager.requestResult
 * for reuse. The Boolean is the storage permission state, read at the end of the chain. A failed
 * overlay check, a failed launch or a declined capture calls finish() without invoking onResult.
 */
package com.valvodor.common.manager

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import pub.devrel.easypermissions.EasyPermissions

class PermissionRequestFragment : Fragment() {

    /**
     * Set by request before the fragment is added. If it is null, onCreate finishes at once.
     */
    var onResult: ((Boolean) -> Unit)? = null
    /**
     * When true, the consent screen is shown even if a capture result is already stored.
     */
    var additionalCheck = false


    companion object {
        fun request(
            activity: FragmentActivity,
            additionalCheck: Boolean = false,
            onResult: (Boolean) -> Unit
        ) {
            try {
                val fragment = PermissionRequestFragment()
                fragment.onResult = onResult
                fragment.additionalCheck = additionalCheck
                // Added without a view, under a fixed tag. commitAllowingStateLoss lets the commit
                // go through after the activity has saved its state, and if the transaction
                // throws, the caller gets false.
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment, "PermissionRequestFragment")
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
                onResult.invoke(false)
            }
        }

        fun hasPermissions(context: Context): Boolean {
            return Build.VERSION.SDK_INT >= 33 || EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * The grant result is not inspected: the chain goes on to capture consent either way, and
     * hasPermissions reads the storage state again later.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        requestMediaProjection()
    }


    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && it != null) {
            // Stored so that later requests without additionalCheck skip the consent screen.
            ScreenshotManager.requestResult = it
            val allow = hasPermissions(requireContext())
            onResult?.invoke(allow)
            finish()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = onResult
        if (callback == null) {
            finish()
            return
        }
        checkOverlaySetting()
    }

    private fun requestMediaProjection() {
        if (ScreenshotManager.requestResult == null || additionalCheck) {
            val mediaProjectionManager = requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val intent = mediaProjectionManager.createScreenCaptureIntent()
            try {
                captureLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        } else {
            val allow = hasPermissions(requireContext())
            onResult?.invoke(allow)
            finish()
        }
    }

    private fun checkOverlaySetting() {
        CaptureFloatingWindowManager.checkOverlaySetting(this) {
            if (CaptureFloatingWindowManager.canDrawOverlays(requireContext())) {
                checkPermission()
            } else {
                finish()
            }
        }
    }

    private fun checkPermission() {
        val allow = hasPermissions(requireContext())
        if (allow) {
            requestMediaProjection()
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }
}
