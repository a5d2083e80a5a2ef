/*
 * Holds an agent-comment row and sets up its attachment grid once: three columns with 16dp
 * spacing, backed by an AttachmentAdapter that the outer adapter refills on each bind.
 */
package com.valvodor.user.ui.feedback

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.common.util.dp2px
import com.valvodor.user.databinding.FeedbackDetailCommentBinding
import com.valvodor.user.widget.AttachmentAdapter
import com.valvodor.user.widget.GridSpaceItemDecoration

class FeedbackDetailCommentViewHolder(val binding: FeedbackDetailCommentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val mAdapter = AttachmentAdapter(false)

    /**
     * This runs in init, so the decoration is added once per holder and is not stacked on each
     * rebind.
     */
    init {
        binding.attachments.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                dp2px(itemView.context, 16)
            )
        )
        binding.attachments.layoutManager = GridLayoutManager(itemView.context, 3)
        binding.attachments.adapter = mAdapter
    }
}
