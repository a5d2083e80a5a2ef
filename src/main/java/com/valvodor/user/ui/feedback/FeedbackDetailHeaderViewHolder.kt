/*
 * Holds one ticket header view plus a three-column attachment grid, which the header adapter fills
 * on each bind.
 */
package com.valvodor.user.ui.feedback

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.common.util.dp2px
import com.valvodor.user.databinding.FeedbackDetailHeaderBinding
import com.valvodor.user.widget.AttachmentAdapter
import com.valvodor.user.widget.GridSpaceItemDecoration

class FeedbackDetailHeaderViewHolder(
    val binding: FeedbackDetailHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Exposed so the header adapter can push attachments and the click callback into the grid.
     */
    val mAdapter = AttachmentAdapter(false)

    /**
     * Done once per holder, so rebinding a recycled holder never stacks extra spacing decorations.
     */
    init {
        with(binding.attachments) {
            addItemDecoration(GridSpaceItemDecoration(3, itemView.context.dp2px(16)))
            layoutManager = GridLayoutManager(itemView.context, 3)
            adapter = mAdapter
        }
    }
}
