/*
 * Vibrates the device once for a given duration through the system Vibrator service, choosing the
 * API call by platform level.
 */
package com.valvodor.common.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.valvodor.common.CommonApp

object VibrateUtils {
    @JvmStatic
    fun vibrate(milliseconds: Long) {
        // Returns silently when the vibrator service is unavailable.
        val vibrator = CommonApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // From API 26, a one-shot effect with the default amplitude is used; earlier versions take
        // the duration directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(milliseconds)
        }
    }

    @JvmStatic
    fun vibrate(milliseconds: Int) = vibrate(milliseconds.toLong())
}
