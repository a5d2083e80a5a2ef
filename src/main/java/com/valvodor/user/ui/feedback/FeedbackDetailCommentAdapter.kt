/*
 * Renders a comment thread in a RecyclerView, choosing one of two layouts per comment by whether
 * it comes from an agent. setList replaces the backing copy and refreshes every row. The callback
 * from setOnClick is handed to each row's attachment adapter at bind time, so it reaches rows
 * bound after it is set. Each row owns a nested attachment grid, and the text in the non-agent
 * layout gets URL linking and selection handling.
 */
package com.valvodor.user.ui.feedback

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.user.bean.TicketCommentVO
import com.valvodor.user.databinding.FeedbackDetailCommentBinding
import com.valvodor.user.databinding.FeedbackDetailMyCommentBinding
import com.valvodor.user.widget.Attachment
import java.util.regex.Pattern

class FeedbackDetailCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = ArrayList<TicketCommentVO>()

    private var onClick: ((Int, Attachment) -> Unit)? = null

    /**
     * Copies into mList, so later changes to the caller's list don't show until setList is called
     * again.
     */
    fun setList(list: List<TicketCommentVO>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnClick(onClick: ((Int, Attachment) -> Unit)?) {
        this.onClick = onClick
    }

    /**
     * Agent comments map to type 1 and all others to 0; onCreateViewHolder treats any non-zero
     * type as the agent layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList[position].isAgent) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return LayoutInflater.from(parent.context).run {

            when (viewType) {
                0 -> FeedbackDetailMyCommentViewHolder(
                    FeedbackDetailMyCommentBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                else -> FeedbackDetailCommentViewHolder(
                    FeedbackDetailCommentBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]

        when (holder) {
            is FeedbackDetailCommentViewHolder -> {
                // 只有 agent 的回复才显示名字
                holder.binding.tvUserName.visibility =
                    if (item.isAgent) View.VISIBLE else View.GONE
                holder.binding.tvUserName.text =
                    holder.itemView.context.getString(R.string.feedback_user_reply, item.userName)

                holder.binding.tvContent.visibility =
                    if (item.isOnlyAttachment) View.GONE else View.VISIBLE
                holder.binding.tvContent.text = item.content
                holder.mAdapter.setList(item.attachments)
                holder.mAdapter.setOnAttachmentClick(onClick)
                holder.binding.tvDate.text = item.createAt
                // The divider shows under every row except the last; with 3 items, only position 2
                // hides it.
                holder.binding.line.visibility =
                    if (position != mList.size - 1) View.VISIBLE else View.GONE
            }

            is FeedbackDetailMyCommentViewHolder -> {
                holder.binding.description.apply {
                    this.tvFieldName.setText(R.string.feedback_question_detail)
                    this.tvFieldValue.text = item.content
                    fixTextSelection(this.tvFieldValue)
                    // Passes the touch to the view's own handling and returns true, so the event
                    // is consumed there and not handed on to the parent.
                    this.tvFieldValue.setOnTouchListener { v, event ->
                        v.onTouchEvent(event)
                        return@setOnTouchListener true
                    }
                }

                holder.mAdapter.setList(item.attachments)
                holder.mAdapter.setOnAttachmentClick(onClick)
                holder.binding.tvDate.text = item.createAt
                holder.binding.line.visibility =
                    if (position != mList.size - 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Linkify marks substrings that match an http or https URL with a dot-separated host and a
     * final label of at least two letters. Selectability is switched off, then switched back on in
     * a posted runnable, so it is reapplied after the current layout work.
     */
    private fun fixTextSelection(textView: TextView) {
        val regex = Pattern.compile("(http://|https://)([a-zA-Z0-9_-]+\\.)+[a-zA-Z]{2,}(/\\S*)?")
        Linkify.addLinks(textView, regex, null)
        textView.setTextIsSelectable(false)
        textView.post {
            textView.setTextIsSelectable(true)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
