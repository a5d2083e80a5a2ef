/*
 * Renders each cached debug command as its name and command text. A tap posts action 0 with the
 * item and a long press posts action 1 with the item.
 */
package com.valvodor.device.impl.common.debug

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.DebugCmdCacheItemBinding
import com.valvodor.device.impl.common.debug.bean.DebugCacheCmd

class DebugCacheCmdAdapter : BindingAdapter<DebugCmdCacheItemBinding, DebugCacheCmd>() {

    override fun onRender(
        holder: BindingViewHolder<DebugCmdCacheItemBinding>,
        item: DebugCacheCmd,
        position: Int
    ) {
        holder.binding.cmdName.text = item.name
        holder.binding.cmd.text = item.cmd
        holder.itemView.onClick {
            postAction(0, item)
        }
        holder.itemView.setOnLongClickListener {
            postAction(1, item)
            // Returning true consumes the long press.
            true
        }
    }
}
