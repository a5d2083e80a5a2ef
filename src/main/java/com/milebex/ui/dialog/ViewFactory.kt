/*
 * Builds a dialog's content view inside the given parent view.
 */
package com.milebex.ui.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup

fun interface ViewFactory {
    fun onCreateView(dialog: Dialog, parent: ViewGroup): View
}
