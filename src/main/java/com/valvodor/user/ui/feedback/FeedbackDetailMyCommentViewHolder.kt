/*
 * Holds one comment view together with its three-column attachment grid, which the owning adapter
 * fills through mAdapter.
 */
package com.valvodor.user.ui.feedback

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.common.util.dp2px
import com.valvodor.user.databinding.FeedbackDetailMyCommentBinding
import com.valvodor.user.widget.AttachmentAdapter
import com.valvodor.user.widget.GridSpaceItemDecoration

class FeedbackDetailMyCommentViewHolder(
    val binding: FeedbackDetailMyCommentBinding
) : RecyclerView.ViewHolder(binding.root) {
    val mAdapter = AttachmentAdapter(false)

    /**
     * Runs once per holder, so reuse never adds a second spacing decoration or replaces the grid's
     * adapter.
     */
    init {
        with(binding.attachments) {
            addItemDecoration(GridSpaceItemDecoration(3, itemView.context.dp2px(16)))
            layoutManager = GridLayoutManager(itemView.context, 3)
            adapter = mAdapter
        }
    }
}
