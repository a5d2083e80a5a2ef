/*
 * Renders feedback tickets in a list. Each ticket gets a status icon and label from its finished
 * and pending flags, plus an unread dot. A tappable contact link appears under a ticket when a
 * stored busy flag is set. Taps are reported through postAction with a code that depends on
 * enableSelect.
 */
package com.valvodor.user.ui.feedback

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.util.getTextWithClickSpan
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.user.bean.TicketVO
import com.valvodor.user.databinding.ItemTicketBinding

class TicketAdapter : BindingAdapter<ItemTicketBinding, TicketVO>() {
    private var selectable = false
    /**
     * Read once per adapter instance, so a later change to the stored flag shows only after a new
     * adapter is created.
     */
    private val isFBBusy = SpAccessor.getBool("FB_BUSY", false)

    init {
        Logger.d("TicketAdapter:isFBBusy:$isFBBusy")
    }

    fun enableSelect(enable: Boolean) {
        selectable = enable
    }

    override fun onRender(holder: BindingViewHolder<ItemTicketBinding>, item: TicketVO, position: Int) {
        holder.itemView.isSelected = item.selected
        // The finished check comes before pending, so a ticket with both flags shows the finished
        // icon; the label below uses the same order.
        val icRes = when {
            item.isFinished -> R.mipmap.feedback_finished_icon
            item.isPending -> R.mipmap.feedback_pending_after_icon
            else -> R.mipmap.feedback_pending_icon
        }
        holder.binding.ivStatusIcon.setImageResource(icRes)
        holder.binding.ticketStatusTv.text = if (item.isFinished) resIdToString(R.string.feedback_finished)
        else if (item.isPending) resIdToString(R.string.feedback_pending)
        else resIdToString(R.string.feedback_status_pending)
        holder.binding.redPoint.visibility = if (item.isUnread) View.VISIBLE else View.GONE
        holder.binding.tvTitle.text = item.title
        holder.binding.tvDesc.text = item.desc.trim()
        holder.binding.tvDate.text = item.createAt
        // The infix and/or have equal precedence and group left to right, so this reads (isPending
        // or isWaitPending) and isFBBusy: with the busy flag false, even a pending ticket keeps
        // the line hidden.
        holder.binding.botLine.isVisible = item.isPending or item.isWaitPending and isFBBusy
        holder.binding.botTip.isVisible = item.isPending or item.isWaitPending and isFBBusy
        val textWithClickSpan = ActivityUtils.getTopActivity()!!.getTextWithClickSpan(
            resIdToString(R.string.feedback_busy),
            resIdToString(R.string.feedback_contact_us),
            0,
        ) {
            ARouterUtil.navigation("/app/contactUs")
        }
        holder.binding.botTip.text = textWithClickSpan
        holder.binding.botTip.movementMethod = LinkMovementMethod.getInstance()
        holder.binding.botTip.highlightColor = resIdToColor(com.tuya.ota.R.color.transparent)
        holder.itemView.onClick {
            // Code 1 is posted with the tapped ticket while selection is enabled, and 0 otherwise.
            if (selectable) postAction(1, item)
            else postAction(0, item)
        }
    }

    override fun areItemsTheSame(oldItem: TicketVO, newItem: TicketVO): Boolean = oldItem.isSame(newItem)

    override fun areContentsTheSame(oldItem: TicketVO, newItem: TicketVO): Boolean = oldItem.isSame(newItem)

}
