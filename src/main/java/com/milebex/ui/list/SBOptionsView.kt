/*
 * A card that lists option rows in a RecyclerView, which it builds and attaches in its
 * constructor. setList copies the given options into mList and refreshes the adapter. The adapter
 * binds each OptionInfo to a row: it shows or hides the start and end icons, adjusts the title
 * margins, toggles the segment view and sends taps to the callback from setOnItemClick.
 * DividerDecoration reserves a gap above every row but the first and draws a line unless the row
 * above shows its segment view. In the layout editor, three sample rows are filled in.
 */
package com.milebex.ui.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.milebex.switchbotui.databinding.SbOptionViewBinding
import com.milebex.ui.utils.onClick

/**
 * 通用选项卡片
 */
class SBOptionsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val mList = ArrayList<OptionInfo>()
    private val mAdapter = OptionAdapter()
    private var onItemClick: ((OptionInfo) -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.sb_card_bg)
        val view: RecyclerView =
            RecyclerView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                // With no item animator, rows change at once when the list is replaced.
                itemAnimator = null
                addItemDecoration(DividerDecoration())
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }

        if (isInEditMode) {
            // Runs before the list is attached, so the preview rows are already in the adapter
            // when the editor draws the card.
            preview(attrs)
        }
        // Puts the list at index 0 as this card's child, using the match-parent params set above.
        attachViewToParent(view, 0, view.layoutParams)
    }

    /**
     * 预览
     */
    private fun preview(attrs: AttributeSet?) {
        setList(
            listOf(
                OptionInfo("Option", ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue))),
                OptionInfo("Option", ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue))),
                OptionInfo("Option", ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue))),
            )
        )
    }

    /**
     * 选项点击事件
     */
    fun setOnItemClick(onClick: (OptionInfo) -> Unit) {
        // Only one callback is kept, and a later call replaces it. Rows read it at tap time, so it
        // also applies to rows bound before it was set.
        onItemClick = onClick
    }

    /**
     * 设置卡片数据
     */
    fun setList(list: List<OptionInfo>) {
        // The contents are copied, so later changes to the caller's list do not show until setList
        // is called again. An empty list clears the card.
        mList.clear()
        mList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 分割线
     */
    private inner class DividerDecoration : RecyclerView.ItemDecoration() {
        /**
         * The dimension is in pixels as a float. It is cut to an int for the offset but used as a
         * float when drawing.
         */
        private val height = context.resources.getDimension(R.dimen.sb_divider)

        private val paint =
            Paint().apply {
                color = ContextCompat.getColor(context, R.color.sb_divider)
            }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapterPosition: Int = parent.getChildAdapterPosition(view)
            // Only the first row gets no gap, so three rows get two gaps.
            if (adapterPosition != 0) {
                outRect.top = height.toInt()
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val adapterPosition: Int = parent.getChildAdapterPosition(view)
                if (adapterPosition != 0) {
                    // ViewGroup.getChildAt returns null for index -1. When the first visible child
                    // is not adapter position 0, a line is still drawn for it.
                    val beforeView = parent.getChildAt(i - 1)
                    // The line is skipped when the row above shows its segment view.
                    if (beforeView?.findViewById<View?>(R.id.segmentView)?.isVisible != true) {
                        c.drawLine(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.top + height, paint)
                    }
                }
            }
        }
    }

    /**
     * 选项信息
     */
    data class OptionInfo(
        val title: CharSequence,
        val startIcon: Drawable? = null,
        val data: Any? = null,
        val isSegment: Boolean = false,
        val endIcon: Drawable? = null,
    )

    inner class OptionViewHolder(val binding: SbOptionViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The margins from the layout are kept once per holder. Binding sets a margin to 0 for a
         * row without an icon, and a recycled holder needs these values to restore it.
         */
        val titleMarginStart = (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).marginStart
        val titleMarginEnd = (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).marginEnd
    }

    inner class OptionAdapter : RecyclerView.Adapter<OptionViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): OptionViewHolder {
            return OptionViewHolder(
                SbOptionViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(
            holder: OptionViewHolder,
            position: Int,
        ) {
            val info = mList[position]
            holder.binding.tvTitle.text = info.title
            val layoutParams = holder.binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            // For example, a row with a start icon but no end icon keeps the layout's start margin
            // and gets an end margin of 0, so the title reaches the end edge.
            if (info.startIcon != null) {
                holder.binding.ivStartIcon.isVisible = true
                holder.binding.ivStartIcon.setImageDrawable(info.startIcon)
                layoutParams.marginStart = holder.titleMarginStart
            } else {
                holder.binding.ivStartIcon.isVisible = false
                layoutParams.marginStart = 0
            }
            if (info.endIcon != null) {
                holder.binding.ivEndIcon.isVisible = true
                holder.binding.ivEndIcon.setImageDrawable(info.endIcon)
                layoutParams.marginEnd = holder.titleMarginEnd
            } else {
                holder.binding.ivEndIcon.isVisible = false
                layoutParams.marginEnd = 0
            }
            // The params are assigned back so the changed margins take effect in the next layout.
            holder.binding.tvTitle.layoutParams = layoutParams
            holder.binding.segmentView.isVisible = info.isSegment
            // The handler is rebound on each bind and captures this row's info, so a recycled row
            // reports the option it now shows.
            holder.binding.root.onClick {
                onItemClick?.invoke(info)
            }
        }

        /**
         * The count comes from mList, which only setList changes.
         */
        override fun getItemCount(): Int = mList.size
    }
}
