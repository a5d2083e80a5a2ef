/*
 * Serves as the first page of the screw-install guide. It lists four tools in a RecyclerView and,
 * when save is tapped, tells the host guide to advance. ToolAdapter binds each ToolItem's icon and
 * name resources into a row.
 */
package com.valvodor.device.impl.keypad.ui.install

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.FragmentKeypadInstallPrepareBinding
import com.valvodor.device.databinding.ItemKeypadToolsBinding

class KeypadInstallPrepareFragment : BaseFragment<FragmentKeypadInstallPrepareBinding>() {
    override fun setup() {
        val toolAdapter = ToolAdapter()
        // The list is submitted before the adapter is attached, so the tools appear on first
        // layout.
        toolAdapter.submitList(
            listOf(
                ToolItem(R.mipmap.keypad_tool_electric_drill, R.string.kpad_electric_drill),
                ToolItem(R.mipmap.keypad_tool_rubber_hammer, R.string.kpad_rubber_hammer),
                ToolItem(R.mipmap.keypad_tool_pencil, R.string.kpad_pencil),
                ToolItem(R.mipmap.keypad_tool_screwdriver, R.string.kpad_screwdriver)
            )
        )
        binding.rvTools.adapter = toolAdapter
        binding.btnSave.onClick { onNext() }
    }


    /**
     * The cast means this fragment works only inside KeypadInstallGuideActivity; any other host
     * throws ClassCastException.
     */
    private fun onNext() {
        (requireActivity() as KeypadInstallGuideActivity).toNext()
    }


    /**
     * Holds resource IDs rather than loaded values; they are resolved when each row is bound.
     */
    data class ToolItem(@DrawableRes val icon: Int, @StringRes val name: Int)


    class ToolAdapter : BindingAdapter<ItemKeypadToolsBinding, ToolItem>() {
        override fun onRender(
            holder: BindingViewHolder<ItemKeypadToolsBinding>,
            item: ToolItem,
            position: Int
        ) {
            holder.binding.ivIcon.setImageResource(item.icon)
            // setText with an Int loads the string resource instead of showing the number.
            holder.binding.tvName.setText(item.name)
        }
    }
}
