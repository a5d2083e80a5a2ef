/*
 * Configures the edit bar to show only a tip message: the delete, like and move buttons are
 * hidden, and tipText displays tipStr. It passes no selection or callbacks to ModuleEditCallback.
 */
package com.valvodor.milebex.index.ui.homepro.listener.edit

import android.view.View
import com.valvodor.milebex.databinding.FragmentHomeProBinding

class TipEditImp(val tipStr:String) : ModuleEditCallback() {
    override fun displayView(binding: FragmentHomeProBinding) {
        binding.editView.apply {
            deleteText.visibility = View.GONE
            likeText.visibility = View.GONE
            moveText.visibility = View.GONE
            tipText.visibility = View.VISIBLE
            tipText.text = tipStr
        }
    }
}
