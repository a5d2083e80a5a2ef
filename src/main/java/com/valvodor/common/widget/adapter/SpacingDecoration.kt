/*
 * Works out each item's offsets from its adapter position and, for grids, its span index, then
 * adds the fixed extra paddings on top. Grid and staggered grid layouts share getGridItemOffsets,
 * and plain linear lists are spaced vertically.
 */
package com.valvodor.common.widget.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even spacing between list and grid items, in px. With includeEdge the outer edges get the
 * spacing too; the extra paddings are added around the whole list (lastBottom below the last
 * row).
 */
open class SpacingDecoration @JvmOverloads constructor(
    private val hSpacing: Int,
    private val vSpacing: Int,
    private val includeEdge: Boolean = false,
    private val firstTop: Int = 0,
    private val startPadding: Int = 0,
    private val endPadding: Int = 0,
    private val lastBottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items with no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // GridLayoutManager is a LinearLayoutManager, so its branch has to come before the linear
        // one.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                getGridItemOffsets(outRect, position, layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount), layoutManager.spanCount)
            }
            is StaggeredGridLayoutManager -> {
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                getGridItemOffsets(outRect, position, params.spanIndex, layoutManager.spanCount)
            }
            is LinearLayoutManager -> {
                outRect.left = if (includeEdge) hSpacing else 0
                outRect.right = if (includeEdge) hSpacing else 0
                // Space goes above every item but the first; with includeEdge the first gets it
                // too, and the last also gets it below.
                if (position > 0 || includeEdge) outRect.top = vSpacing
                if (includeEdge && position == itemCount(parent) - 1) outRect.bottom = vSpacing
            }
        }
        if (position == 0) outRect.top += firstTop
        // Start and end paddings go on every item, not only the edge ones.
        outRect.left += startPadding
        outRect.right += endPadding
        if (position == itemCount(parent) - 1) outRect.bottom += lastBottom
    }

    private fun itemCount(parent: RecyclerView) = parent.adapter?.itemCount ?: 0

    /**
     * Offsets for the item at position in column column of spanCount columns.
     */
    protected fun getGridItemOffsets(outRect: Rect, position: Int, column: Int, spanCount: Int) {
        if (includeEdge) {
            // Each column's left plus the previous column's right adds up to hSpacing. With 30 px
            // and 3 columns, lefts are 30, 20, 10 and rights 10, 20, 30, so every gap and both
            // edges are 30.
            outRect.left = hSpacing - column * hSpacing / spanCount
            outRect.right = (column + 1) * hSpacing / spanCount
            // Only the first spanCount positions get top space; later rows are separated by the
            // bottom space of the row above.
            if (position < spanCount) outRect.top = vSpacing
            outRect.bottom = vSpacing
        } else {
            // Without edges, the same 30 px and 3 columns give lefts 0, 10, 20 and rights 20, 10,
            // 0, so gaps are 30 and the outer edges 0.
            outRect.left = column * hSpacing / spanCount
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount
            if (position >= spanCount) outRect.top = vSpacing
        }
    }
}
