/*
 * A fragment with no view that checks the microphone permission and then passes the result stored
 * in ScreenshotManager.requestResult to a caller's callback. request attaches it by tag. onCreate
 * either continues at once or launches the permission prompt, and the prompt's answer, granted or
 * not, leads to the same step. The callback receives 0 with the stored result, -3 when none is
 * stored, or -2 when the fragment could not be added.
 */
package com.valvodor.common.manager

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import pub.devrel.easypermissions.EasyPermissions

class RecordRequestFragment : Fragment() {

    /**
     * The launcher is registered in a field initializer because launchers must be registered
     * before the fragment is started.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            requestMediaProjection()
        }
    var callback: ((resultCode: Int, data: ActivityResult?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance not created through request, such as one restored by the fragment manager,
        // has no callback and is finished at once.
        if (callback == null) {
            finish()
            return
        }
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.RECORD_AUDIO)) {
            requestMediaProjection()
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
        }
    }

    private fun requestMediaProjection() {
        val result = ScreenshotManager.requestResult
        if (result == null) {
            notifyCallback(-3, null)
        } else {
            notifyCallback(0, result)
        }
    }

    private fun notifyCallback(code: Int, result: ActivityResult?) {
        callback?.invoke(code, result)
        finish()
    }

    companion object {

        fun request(
            activity: FragmentActivity,
            callback: (resultCode: Int, data: ActivityResult?) -> Unit
        ) {
            val fragment = RecordRequestFragment()
            fragment.callback = callback
            try {
                activity.supportFragmentManager.beginTransaction().add(fragment, "RecordRequestFragment")
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                // A failed transaction is reported straight to the caller, because the fragment
                // never runs onCreate.
                callback(-2, null)
            }
        }
    }
}
