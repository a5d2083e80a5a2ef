/*
 * Shows a caller-supplied RecyclerView adapter as a vertical list inside a dialog; each
 * onCreateView inflates a new layout without attaching it to the parent, gives it a linear layout
 * manager and sets the same adapter instance.
 */
package com.milebex.ui.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milebex.switchbotui.databinding.SbDialogListViewBinding

class SBListViewFactory(private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) : ViewFactory {

    override fun onCreateView(dialog: Dialog, parent: ViewGroup): View {
        val binding: SbDialogListViewBinding = SbDialogListViewBinding.inflate(dialog.layoutInflater, parent, false)
        binding.recyclerview.layoutManager = LinearLayoutManager(dialog.context)
        binding.recyclerview.adapter =  adapter
        return binding.root
    }

}
