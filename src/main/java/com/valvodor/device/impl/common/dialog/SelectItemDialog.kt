/*
 * Bottom-sheet list dialog for picking one of several named items. Callers chain `title` and
 * `setItems`, then call `show` with an action. The adapter shows a check mark on the row equal to
 * the preselected item. A row click goes through the adapter's listener, which closes the dialog
 * and hands that item to the action. Cancel only dismisses.
 */
package com.valvodor.device.impl.common.dialog

import android.app.Activity
import androidx.core.view.isVisible
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogSelectItemBinding
import com.valvodor.device.databinding.ItemSelectDialogBinding

class SelectItemDialog(activity: Activity) : BottomDialog<DialogSelectItemBinding>(activity) {

    private val mAdapter = ItemAdapter()

    /**
     * As a data class, two items are equal when both `name` and `data` are equal, and this
     * equality decides which row is checked.
     */
    data class Item(val name: String, val data: Any)

    init {
        binding.rvItems.adapter = mAdapter
        binding.btnCancel.onClick {
            dismiss()
        }
    }

    fun title(title: String): SelectItemDialog {
        binding.tvTitle.text = title
        return this
    }

    fun setItems(items: List<Item>, selectedItem: Item): SelectItemDialog {
        // The selected item is stored before the list is submitted, so rows rendered from the new
        // list already see it.
        mAdapter.selectedItem = selectedItem
        mAdapter.submitList(items)
        return this
    }

    /**
     * The row listener is installed each time `show` is called, and each call replaces the
     * previous action.
     */
    fun show(action: (Item) -> Unit) {
        show()
        mAdapter.setListener { _, data ->
            dismiss()
            action(data)
        }
    }

    class ItemAdapter : BindingAdapter<ItemSelectDialogBinding, Item>() {

        var selectedItem: Item? = null

        override fun onRender(holder: BindingViewHolder<ItemSelectDialogBinding>, item: Item, position: Int) {
            holder.binding.tvName.text = item.name
            // Equality rather than identity is used here, so a separate `Item` with the same name
            // and data still gets the check mark.
            holder.binding.ivSelected.isVisible = item == selectedItem
            holder.itemView.onClick {
                postAction(0, item)
            }
        }
    }
}
