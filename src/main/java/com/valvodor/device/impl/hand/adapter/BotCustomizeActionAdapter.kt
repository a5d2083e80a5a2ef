/*
 * Shows each customized bot step as a row of hold time, repeat count, press interval and delay,
 * with the seconds label after each time value. Those fields and a cancel icon are registered as
 * child-click targets for the host to handle.
 */
package com.valvodor.device.impl.hand.adapter

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.device.impl.hand.dto.BotCustomizeAction

class BotCustomizeActionAdapter(data: MutableList<BotCustomizeAction>) : BaseQuickAdapter<BotCustomizeAction, BaseViewHolder>(R.layout.item_bot_customize_action, data) {
    init {
        addChildClickViewIds(R.id.hold_time_tv, R.id.repeat_tv, R.id.press_interval_tv, R.id.delay_tv, R.id.cancel_iv)
    }

    override fun convert(holder: BaseViewHolder, item: BotCustomizeAction) {
        val title = context.getString(R.string.text_step)
        // The step number comes from indexOf, so equal items would all show the first match's
        // number.
        val index = data.indexOf(item)
        holder.setText(com.tuya.ota.R.id.item_title, "$title ${index + 1}")
        val seconds = context.getString(R.string.seconds_title)
        holder.setText(R.id.press_hold_time_right_text, "${item.holdTime} $seconds")
        // A repeat count of zero is displayed as endless mode.
        if(item.repeatTimes == 0) {
            holder.setText(R.id.repeat_right_text, R.string.text_endless_mode)
        } else {
            holder.setText(R.id.repeat_right_text, item.repeatTimes.toString())
        }
        holder.setText(R.id.press_interval_right_text, "${item.interval} $seconds")
        holder.setText(R.id.delay_right_text, "${item.delay} $seconds")
        // The cancel icon is hidden when one step or none remains.
        holder.setGone(R.id.cancel_iv, data.size <= 1)
    }
}
