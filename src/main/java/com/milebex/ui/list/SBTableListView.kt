/*
 * A FrameLayout that shows a list of TableInfo rows in a full-size RecyclerView and keeps at most
 * one of them selected. setList copies the rows into mList, and the adapter binds each one to an
 * SBTableView, applying its fields, the shared style and whether it equals selectedItem. A click
 * on an enabled row calls setSelectedItem, which rebinds every row, and then passes the row to
 * onItemClick. Every row except the first gets a divider line drawn above it.
 */
package com.milebex.ui.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.milebex.ui.utils.childrenAlpha
import com.milebex.ui.utils.onClick

class SBTableListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Being a data class, equality is by field values, so the selection checks treat two rows with
     * identical fields as the same item and mark both selected.
     */
    data class TableInfo(
        val title: CharSequence,
        val desc: CharSequence? = null,
        val endText: CharSequence? = null,
        val startIcon: Drawable? = null,
        val endIcon: Drawable? = null,
        val enable: Boolean = true,
        val data: Any? = null,
    )

    private var onItemClick: ((TableInfo) -> Unit)? = null

    private val mList = mutableListOf<TableInfo>()
    private val mAdapter = TableViewAdapter()
    /**
     * Passed unchanged to every row's setStyle until setTableStyle replaces it.
     */
    private var style = -1

    private var selectedItem: TableInfo? = null

    private val mRecyclerView = RecyclerView(context).apply {
        layoutParams = LayoutParams(-1, -1)

        // Without an animator, the full rebinds done by notifyDataSetChanged show no change
        // animations.
        itemAnimator = null
        addItemDecoration(DividerDecoration())
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
    }

    init {
        // Sample rows for the layout editor
        if (isInEditMode) {
            preview(attrs)
        }
        // Attaches the RecyclerView as the only child, at index 0, with the match-parent params
        // set above.
        attachViewToParent(mRecyclerView, 0, mRecyclerView.layoutParams)
    }

    private fun preview(attrs: AttributeSet?) {
        setList(
            listOf(
                TableInfo(
                    title = "Title",
                    startIcon = ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue)),
                    endIcon = ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue))
                ),
                TableInfo(
                    title = "Title",
                    startIcon = ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue)),
                    endIcon = ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue))
                ),
                TableInfo(
                    title = "Title",
                    startIcon = ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue)),
                    endIcon = ColorDrawable(ContextCompat.getColor(context, R.color.sb_blue))
                )
            )
        )
    }

    fun setTableStyle(style: Int) {
        this.style = style
        mAdapter.notifyDataSetChanged()
    }

    fun setOnItemClick(onClick: (TableInfo) -> Unit) {
        onItemClick = onClick
    }

    /**
     * Copies the rows, so later changes to the caller's list are not shown until setList is called
     * again. selectedItem is not cleared, so an equal row in the new list still shows as selected.
     */
    fun setList(list: List<TableInfo>) {
        mList.clear()
        mList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Rebinds all rows only when the selection actually changes, compared by value.
     */
    fun setSelectedItem(info: TableInfo) {
        if (info != selectedItem) {
            selectedItem = info
            mAdapter.notifyDataSetChanged()
        }
    }

    fun getSelectedItem(): TableInfo? {
        return selectedItem
    }

    private inner class DividerDecoration : RecyclerView.ItemDecoration() {
        /**
         * getDimension returns pixels as a float. The same value is both the gap above each row
         * and the line's vertical extent.
         */
        private val height = context.resources.getDimension(R.dimen.sb_divider)
        private val space = context.resources.getDimension(R.dimen.sb_space_m)
        private val paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.sb_divider)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every item except the first gets room for a divider above it
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = height.toInt()
            }
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDraw(c, parent, state)

            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(view) != 0) {
                    // The line runs from space pixels in from the row's left edge to space pixels
                    // in from its right edge. For a row from 0 to 1080 with space 16, it spans 16
                    // to 1064, starting at the row's top.
                    c.drawLine(
                        view.left + space,
                        view.top.toFloat(),
                        view.right - space,
                        view.top + height,
                        paint
                    )
                }
            }
        }
    }

    internal inner class TableViewAdapter : RecyclerView.Adapter<TableViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TableViewHolder {
            return TableViewHolder(
                SBTableView(parent.context, null).apply {
                    // Width matches the parent and height wraps the row's content.
                    layoutParams = ViewGroup.LayoutParams(-1, -2)
                }
            )
        }

        override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
            val tableInfo = mList[position]
            holder.tableView.isSelected = tableInfo == selectedItem
            // Disabled rows have their children dimmed to half opacity.
            holder.tableView.childrenAlpha(if (tableInfo.enable) 1f else 0.5f)
            holder.tableView.setEndIcon(tableInfo.endIcon)
            holder.tableView.setStartIcon(tableInfo.startIcon)
            holder.tableView.setTitle(tableInfo.title)
            holder.tableView.setDescText(tableInfo.desc)
            holder.tableView.setEndText(tableInfo.endText)

            holder.tableView.setStyle(style)
            // The listener captures this position's TableInfo. Each rebind replaces it, so a
            // recycled view reports the row it currently shows.
            holder.tableView.onClick {
                // Disabled items still report clicks but cannot become selected
                if (tableInfo.enable) {
                    setSelectedItem(tableInfo)
                }
                onItemClick?.invoke(tableInfo)
            }
        }

        override fun getItemCount(): Int {
            return mList.size
        }

    }

    internal inner class TableViewHolder(val tableView: SBTableView) : RecyclerView.ViewHolder(tableView)
}
