/*
 * Shows a bottom sheet with scrollable intro text whose save button can trigger a permission check
 * by GeofenceManger before the dialog closes.
 */
package com.valvodor.device.scene.ui.dialog

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogGeofenceIntroduceBinding
import com.valvodor.device.scene.geofence.GeofenceManger

class GeofenceIntroduceDialog(activity: Activity, checkPermission: Boolean = true) : BottomDialog<DialogGeofenceIntroduceBinding>(activity) {
    init {
        // Lets the content text scroll inside its own view when it is longer than the space given.
        binding.content.movementMethod = ScrollingMovementMethod()

        binding.save.setOnClickListener {
            // With checkPermission false, save only dismisses.
            if (checkPermission) GeofenceManger.checkPermission(activity)
            dismiss()
        }

    }
}
