/*
 * Renders an ordered list of customized bot steps, numbering each one and showing its delay before
 * the next step. Delete, modify and delay-time taps are forwarded through postAction with one of
 * the companion action codes. An optional endlessIndex dims every step after it, and also dims
 * that step's own arrow and delay label.
 */
package com.valvodor.device.impl.hand.adapter

import android.view.View

import cn.valvodor.milebex.R

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemBotActionBinding
import com.valvodor.device.impl.hand.dto.BotCustomizeAction

class BotActionAdapter : BindingAdapter<ItemBotActionBinding, BotCustomizeAction>() {
    /**
     * A value of -1 means there is no endless step, so nothing is dimmed.
     */
    private var endlessIndex = -1

    fun setEndlessIndex(endlessIndex: Int) {
        this.endlessIndex = endlessIndex
    }

    override fun onRender(
        holder: BindingViewHolder<ItemBotActionBinding>,
        item: BotCustomizeAction,
        position: Int
    ) {
        val binding = holder.binding
        val context = binding.root.context
        // Example: with endlessIndex 2, rows 3 and above are fully at half opacity. Row 2 keeps
        // its info opaque but dims its arrow and delay. Rows 0 and 1 stay fully opaque.
        if (endlessIndex != -1 && position > endlessIndex) {
            binding.actionInfo.alpha = 0.5f
            binding.actionArrow.alpha = 0.5f
            binding.tvDelayTime.alpha = 0.5f
        } else {
            binding.actionInfo.alpha = 1.0f
            binding.actionArrow.alpha = if (endlessIndex == position) 0.5f else 1f
            binding.tvDelayTime.alpha = if (endlessIndex == position) 0.5f else 1f
        }

        // The last step has no following step, so its arrow, mask and delay label are hidden.
        if (position == itemCount - 1) {
            binding.actionArrow.visibility = View.GONE
            binding.tvDelayTime.visibility = View.GONE
            binding.actionArrowMask.visibility = View.GONE
        } else {
            binding.actionArrow.visibility = View.VISIBLE
            binding.tvDelayTime.visibility = View.VISIBLE
            binding.actionArrowMask.visibility = View.VISIBLE
        }

        // A lone remaining step has no delete button.
        binding.btnDelete.visibility = if (itemCount == 1) View.GONE else View.VISIBLE
        binding.tvActionName.text = context.getString(R.string.bot_step, (position + 1).toString())

        // Delays above 60 are split into minutes and seconds, so 125 gives 2 and 5. A delay of
        // exactly 60 stays in the plain format.
        if (item.delay > 60) {
            val min = item.delay / 60
            val sec = item.delay % 60
            binding.tvDelayTime.text = context.getString(
                R.string.bot_delay_min_sec,
                min.toString(),
                sec.toString()
            )
        } else {
            binding.tvDelayTime.text =
                context.getString(R.string.bot_delay, item.delay.toString())
        }

        binding.btnDelete.onClick {
            postAction(ACTION_DELETE, item)
        }
        binding.tvDelayTime.onClick {
            postAction(ACTION_DELAY_TIME, item)
        }
        binding.btnModify.onClick {
            postAction(ACTION_MODIFY, item)
        }
    }

    companion object {
        const val ACTION_DELETE = 0
        const val ACTION_MODIFY = 1
        const val ACTION_DELAY_TIME = 2
    }
}
