/*
 * Lets the user pick one hub from a fixed list in a bottom sheet and reports the choice only on
 * confirm. Tapping a row updates the shared selectedHub and redraws the list, so a single check
 * mark follows the selection. Confirm closes the dialog and passes selectedHub to the callback
 * given to setOnClick.
 */
package com.valvodor.device.impl.keypad.dialog

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.DialogKeypadHubListBinding
import com.valvodor.device.databinding.ItemKeypadHubBinding

class KeypadHubListDialog(
    activity: Activity,
    var selectedHub: PhysicalDevice?,
    private val hubList: List<PhysicalDevice>
) : BottomDialog<DialogKeypadHubListBinding>(activity) {

    private var onClick: ((PhysicalDevice) -> Unit)? = null

    init {
        binding.rvHubList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the first row gets 10 dp of extra space above it, which pads the top of the
                // list.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = context.dp2px(10)
                }
            }
        })
        binding.rvHubList.adapter = HubAdapter().apply {
            submitList(hubList)
        }
        binding.btnCancel.onClick {
            dismiss()
        }
        binding.btnConfirm.onClick {
            dismiss()
            // If no hub is selected or no callback is set, confirm just closes the dialog.
            selectedHub?.let {
                onClick?.invoke(it)
            }
        }
    }

    fun setOnClick(action: (PhysicalDevice) -> Unit) {
        onClick = action
    }

    inner class HubAdapter : BindingAdapter<ItemKeypadHubBinding, PhysicalDevice>() {
        override fun onRender(
            holder: BindingViewHolder<ItemKeypadHubBinding>,
            item: PhysicalDevice,
            position: Int
        ) {
            // Rows are matched to selectedHub by equality, so a hub that was selected beforehand
            // shows as checked when the dialog opens.
            holder.binding.ivSelected.visibility =
                if (item == selectedHub) View.VISIBLE else View.GONE
            holder.binding.tvName.text = item.deviceName
            holder.itemView.onClick {
                selectedHub = item
                // Redraws every row so that the previous check mark is hidden.
                notifyDataSetChanged()
            }
        }
    }
}
