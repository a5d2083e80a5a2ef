/*
 * Wraps an attachment grid and an n/max counter in one view; maxCount comes from XML, and the
 * counter refreshes only at creation and in setAttachments.
 */
package com.valvodor.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.valvodor.common.util.dp2px
import com.valvodor.milebex.R
import com.valvodor.user.databinding.FeedbackAttachmentViewBinding

class FeedbackAttachmentView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    private val binding: FeedbackAttachmentViewBinding
    private val mAdapter: AttachmentAdapter

    init {
        val array =
            context.obtainStyledAttributes(
                attributeSet,
                R.styleable.FeedbackAttachmentView
            )
        // Reads the styleable's first attribute as the cap, defaulting to 9 like the adapter.
        val maxCount = array.getInt(0, 9)
        array.recycle()

        binding = FeedbackAttachmentViewBinding.inflate(LayoutInflater.from(context), this, true)
        mAdapter = AttachmentAdapter(maxCount = maxCount)
        // Three columns with 16dp gaps, matching the span count set next.
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(3, context.dp2px(16)))
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = mAdapter
        setCount()
    }

    fun setOnAttachmentClick(onClick: (Int, Attachment) -> Unit) {
        mAdapter.setOnAttachmentClick(onClick)
    }

    fun setAttachments(list: List<Attachment>) {
        mAdapter.setList(list)
        setCount()
    }

    fun showError(isError: Boolean) {
        // Signals the error through the list's selected state.
        binding.recyclerView.isSelected = isError
    }

    private fun setCount() {
        // Shows real items only: 4 pictures plus the add tile reads 4/9.
        binding.tvCount.text = "${mAdapter.getRealCount()}/${mAdapter.maxCount}"
    }

    val descTv get() = binding.tvDesc
    val countTv get() = binding.tvCount
}
