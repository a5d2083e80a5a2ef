/*
 * Shows a message for a given number of milliseconds, using the PopupWindow-based toast for an
 * Activity context and the system Toast-based one for any other context.
 */
package com.milebex.ui.toast

import android.app.Activity
import android.content.Context

object SBToast {
    /**
     * 根据 context 来选择新旧吐司
     */
    fun showToast(context: Context, message: String, duration: Long = 3000) {
        if (context is Activity) {
            SBWindowImp.makeText(context, message, duration).show()
        } else {
            SBToastImp.makeText(context, message, duration).show()
        }
    }

    /**
     * 根据 context 来选择新旧吐司
     */
    fun showToast(context: Context, resId: Int, duration: Long = 3000) {
        // Resolves the string first, so both overloads choose the implementation the same way.
        showToast(context, context.getString(resId), duration)
    }
}
