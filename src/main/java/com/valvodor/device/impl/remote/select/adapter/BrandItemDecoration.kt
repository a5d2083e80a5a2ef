/*
 * Sets spacing around items of a brand list. Grid and staggered grids pass the position and its
 * span to the inherited getGridItemOffsets. Linear lists get side spacing, and get bottom spacing
 * only where needDivider finds the end of a run of equal titleLetterValue. data is read by adapter
 * position, so it must match the adapter's items and their order.
 */
package com.valvodor.device.impl.remote.select.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valvodor.common.widget.adapter.SpacingDecoration
import com.valvodor.device.impl.remote.room.BasicRemoteItem

class BrandItemDecoration(hSpacing: Int, vSpacing: Int,val data: List<BasicRemoteItem>) : SpacingDecoration(hSpacing, vSpacing) {
    private val mHorizontalSpacing: Int = hSpacing
    private val mVerticalSpacing: Int = vSpacing
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // GridLayoutManager extends LinearLayoutManager, so this check must come before the linear
        // branch.
        if (parent.layoutManager is GridLayoutManager) {
            val layoutManager = parent.layoutManager as GridLayoutManager?
            val spanCount = layoutManager!!.spanCount
            // The span is position % spanCount, which is valid only if each item takes one span:
            // with 3 spans, position 7 is span 1.
            getGridItemOffsets(
                outRect,
                position,
                position % spanCount,
                spanCount
            )
        } else if (parent.layoutManager is StaggeredGridLayoutManager) {
            val layoutManager = parent.layoutManager as StaggeredGridLayoutManager?
            val spanCount = layoutManager!!.spanCount
            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = params.spanIndex
            getGridItemOffsets(
                outRect,
                position,
                spanIndex,
                spanCount
            )
        } else if (parent.layoutManager is LinearLayoutManager) {
            outRect.left = mHorizontalSpacing
            outRect.right = mHorizontalSpacing
            // NO_POSITION is filtered out here because needDivider indexes data directly.
            if (position != RecyclerView.NO_POSITION && needDivider(position)) {
                outRect.bottom = mVerticalSpacing
            }
        }
    }

    private fun needDivider(position: Int): Boolean {
        val currentTitle = data[position].titleLetterValue
        val size = data.size
        val preTitle = if (position - 1 >= 0) {
            data[position - 1].titleLetterValue
        } else {
            ""
        }
        val nextTitle = if (position + 1 <= size - 1) {
            data[position + 1].titleLetterValue
        } else {
            ""
        }

        // For titles A, A, B, B, positions 0 and 2 return false and positions 1 and 3 return true,
        // so spacing only follows the last item of each run.
        return if (currentTitle == preTitle && currentTitle == nextTitle) {
            false
        } else if ((currentTitle == nextTitle || currentTitle == preTitle) && (position != 0 || currentTitle == nextTitle)) {
            currentTitle == preTitle
        } else true
    }
}
