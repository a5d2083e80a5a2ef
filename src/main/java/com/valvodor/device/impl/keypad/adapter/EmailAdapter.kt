/*
 * Lists email entries, each with a delete icon that enableDelete shows or hides. Tapping the icon
 * posts ACTION_DELETE with that row's item.
 */
package com.valvodor.device.impl.keypad.adapter

import android.view.View
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemKeypadEmailNameBinding
import com.valvodor.device.impl.keypad.data.KeypadEmailInfo

class EmailAdapter : BindingAdapter<ItemKeypadEmailNameBinding, KeypadEmailInfo>() {

    private var enableDelete = false

    companion object {
        const val ACTION_DELETE = 0
        const val ACTION_VALIDATE = 1
    }

    /**
     * Only sets the flag without notifying; rows already bound keep their icon state until they
     * are rendered again.
     */
    fun enableDelete(enable: Boolean) {
        this.enableDelete = enable
    }

    override fun onRender(
        holder: BindingViewHolder<ItemKeypadEmailNameBinding>,
        item: KeypadEmailInfo,
        position: Int
    ) {
        holder.itemView.context.apply {
            holder.binding.tvName.text = item.email
            // Read at bind time, so each row reflects the flag as it was when that row was last
            // bound.
            holder.binding.ivDelete.visibility = when(enableDelete) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            // The listener is attached even while the icon is GONE.
            holder.binding.ivDelete.onClick {
                this@EmailAdapter.postAction(ACTION_DELETE, item)
            }
        }
    }
}
