/*
 * Shows a ticket's details as the single header row of a RecyclerView, and keeps that row hidden
 * until a ticket is set. setTicket stores the ticket and triggers a rebind. onBindViewHolder then
 * highlights the current status step, builds a tip with a tappable contact link and fills one
 * label-value row per field. It also hands the attachments to the holder's nested grid adapter.
 * Each value text goes through fixTextSelection so URLs become links and the text stays
 * selectable. The attachment click callback is only read at bind time, so setOnClick should run
 * before the ticket is set for the callback to reach the grid.
 */
package com.valvodor.user.ui.feedback

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.util.getTextWithClickSpan
import com.valvodor.user.bean.TicketVO
import com.valvodor.user.databinding.FeedbackDetailHeaderBinding
import com.valvodor.user.widget.Attachment
import java.util.regex.Pattern

class FeedbackDetailHeaderAdapter : RecyclerView.Adapter<FeedbackDetailHeaderViewHolder>() {
    /**
     * Null until setTicket runs; while it is null the single row is still bound, but it is hidden.
     */
    private var ticketVO: TicketVO? = null
    /**
     * Forwarded to the attachment grid on every bind; changing it alone does not trigger a rebind.
     */
    private var onClick: ((Int, Attachment) -> Unit)? = null

    fun setTicket(ticketVO: TicketVO) {
        this.ticketVO = ticketVO
        // Rebinds the one row so the new ticket's fields replace the old ones.
        notifyDataSetChanged()
    }

    fun setOnClick(onClick: ((Int, Attachment) -> Unit)?) {
        this.onClick = onClick
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeedbackDetailHeaderViewHolder {
        val binding = FeedbackDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedbackDetailHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeedbackDetailHeaderViewHolder, position: Int) {

        // With no ticket the row collapses and binding stops before any field is touched.
        holder.itemView.visibility = if (ticketVO != null) View.VISIBLE else View.GONE
        val ticket = ticketVO ?: return

        ticketVO?.let {
            holder.itemView.visibility = View.VISIBLE
            // Only the first matching status is highlighted, checked in the order wait-pending,
            // pending, finished; a ticket with none of these flags leaves all three steps as the
            // layout draws them.
            if (it.isWaitPending) {
                holder.binding.apply {

                    pendingIv.setImageResource(R.mipmap.feedback_pending_icon)
                    pendingTv.setTextColor(resIdToColor(R.color.cc4))
                }
            } else if (it.isPending) {
                holder.binding.apply {

                    pendingAfterIv.setImageResource(R.mipmap.feedback_pending_after_icon)
                    pendingAfterTv.setTextColor(resIdToColor(R.color.cc4))
                }
            } else if (it.isFinished) {
                holder.binding.apply {
                    finishIv.setImageResource(R.mipmap.feedback_finished_icon)
                    finishTv.setTextColor(resIdToColor(R.color.cc4))
                }
            }
        }

        // A finished ticket gets the closing tip, and every other state gets the processing-time
        // tip.
        val tips =
            if (ticket.isFinished) {
                resIdToString(R.string.feedback_finished_tip)
            } else {
                resIdToString(R.string.feedback_process_take_time)
            }

        val linkText = resIdToString(R.string.feedback_contact_us)
        // Marks the contact text inside the tip as a click span that navigates to the contact-us
        // route; the non-null assertion throws if no activity is on top during binding.
        val spannableString: SpannableString =
            ActivityUtils.getTopActivity()!!.getTextWithClickSpan(tips, linkText, 0) {
                ARouterUtil.navigation("/app/contactUs")
            }
        holder.binding.contactTips.setText(spannableString)
        // Without a link movement method the click span would be drawn but never receive taps; the
        // transparent highlight keeps the tapped span from being tinted.
        holder.binding.contactTips.movementMethod = LinkMovementMethod.getInstance()
        holder.binding.contactTips.highlightColor =
            resIdToColor(com.tuya.ota.R.color.transparent)

        holder.binding.tvDate.text = ticket.createAt

        holder.binding.ticketId.run {
            tvFieldName.setText(R.string.feedback_ticket_id)
            tvFieldValue.text = ticket.request.id
            fixTextSelection(tvFieldValue)
            // Passes each event to the view's own onTouchEvent and returns true to mark it
            // consumed; every field row below repeats this pattern.
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }

        holder.binding.questionType.run {
            tvFieldName.setText(R.string.feedback_question_type)
            // An empty question type or description shows "--", while the optional rows below are
            // hidden instead when they are empty.
            tvFieldValue.text = ticket.questionType.takeIf { it.isNotEmpty() } ?: "--"
            fixTextSelection(tvFieldValue)
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }
        holder.binding.description.run {
            tvFieldName.setText(R.string.feedback_question_detail)
            tvFieldValue.text = ticket.desc.takeIf { it.isNotEmpty() } ?: "--"
            fixTextSelection(tvFieldValue)
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }
        // Hiding the row's root stops an empty optional field from leaving a bare label; the value
        // text is set either way.
        holder.binding.productType.root.visibility =
            if (ticket.productType.isNotEmpty()) View.VISIBLE else View.GONE
        holder.binding.productType.run {
            tvFieldName.setText(R.string.feedback_product_type)
            tvFieldValue.text = ticket.productType
            fixTextSelection(tvFieldValue)
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }
        holder.binding.purchaseChannel.root.visibility =
            if (ticket.purchaseChannel.isNotEmpty()) View.VISIBLE else View.GONE
        holder.binding.purchaseChannel.run {
            tvFieldName.setText(R.string.feedback_purchase_channel)
            tvFieldValue.text = ticket.purchaseChannel
            fixTextSelection(tvFieldValue)
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }
        holder.binding.orderNumber.root.visibility =
            if (ticket.orderNumber.isNotEmpty()) View.VISIBLE else View.GONE
        holder.binding.orderNumber.run {
            tvFieldName.setText(R.string.feedback_order_number)
            tvFieldValue.text = ticket.orderNumber
            fixTextSelection(tvFieldValue)
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }
        holder.binding.purchaseDate.root.visibility =
            if (ticket.purchaseDate.isNotEmpty()) View.VISIBLE else View.GONE
        holder.binding.purchaseDate.run {
            tvFieldName.setText(R.string.feedback_purchase_date)
            tvFieldValue.text = ticket.purchaseDate
            fixTextSelection(tvFieldValue)
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }
        holder.binding.appIssuesType.root.visibility =
            if (ticket.appIssuesType.isNotEmpty()) View.VISIBLE else View.GONE
        holder.binding.appIssuesType.run {
            tvFieldName.setText(R.string.feedback_feature_involved)
            tvFieldValue.text = ticket.appIssuesType
            fixTextSelection(tvFieldValue)
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }
        holder.binding.consult.root.visibility =
            if (ticket.consultType.isNotEmpty()) View.VISIBLE else View.GONE
        holder.binding.consult.run {
            tvFieldName.setText(R.string.feedback_enquiry_category)
            tvFieldValue.text = ticket.consultType
            fixTextSelection(tvFieldValue)
            tvFieldValue.setOnTouchListener{ v,event ->
                v.onTouchEvent(event)
                true
            }
        }
        // The nested grid gets the ticket's attachments and the current click callback on every
        // bind.
        holder.mAdapter.setList(ticket.attachments)
        holder.mAdapter.setOnAttachmentClick(onClick)
        // The divider shows only when there is at least one comment, e.g. a commentCount of 2
        // shows it and 0 hides it.
        holder.binding.line.visibility = if (ticket.commentCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Turns matching URLs into links, then switches selection off and back on from a posted task,
     * so the final selectable state is applied one message-loop turn after binding.
     */
    private fun fixTextSelection(textView: TextView) {
        // Matches an http or https prefix, one or more dotted labels, an ending of two or more
        // letters and an optional path running up to the next whitespace.
        val urlPattern =
            "(http://|https://)([a-zA-Z0-9_-]+\\.)+[a-zA-Z]{2,}(/\\S*)?"
        Linkify.addLinks(textView,
            Pattern.compile(urlPattern),null)

        textView.setTextIsSelectable(false)

        textView.post(){
            textView.setTextIsSelectable(true)
        }
    }
    /**
     * Always exactly one row, whether or not a ticket is set; a missing ticket hides the row
     * rather than removing it.
     */
    override fun getItemCount(): Int {
        return 1
    }


}
