/*
 * Builds the view shown for a dialog Button inside a given parent.
 */
package com.milebex.ui.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup

interface ButtonViewFactory {
    fun onCreateView(dialog: Dialog, button: Button, parent: ViewGroup): View
}
