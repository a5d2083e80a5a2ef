/*
 * No-argument action that forwards to the fragment's showBlockDialog.
 */
package com.valvodor.milebex.index.ui.homepro

class ShowBlockDialogAction(private val fragment: HomeProFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showBlockDialog()
    }
}
