/*
 * Supplies ItemTouchHelper with drag-only movement rules, and reports moves and selection changes
 * to a SortCallback. Two filters decide which holders can start a drag and which can serve as a
 * drop target; getMovementFlags, canDropOver and onMove each consult them. While filterForced is
 * set, isLongPressDragEnabled turns long-press dragging off entirely. Swipe flags are always 0,
 * which is why onSwiped is empty.
 */
package com.valvodor.common.util.sort

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 长按拖动排序。filterForced 时不能拖动；filterHolder 中的 ViewHolder 类型既不能拖动也不能作为目标。
 */
class ItemTouchHelperCallback(private val callback: SortCallback) : ItemTouchHelper.Callback() {

    private var filterForced = false

    /**
     * Holds classes rather than instances; because isInstance is used, subclasses of a listed
     * class are filtered too.
     */
    private val filterHolders = ArrayList<Class<out RecyclerView.ViewHolder>>()

    fun setFilterForced(forced: Boolean) {
        filterForced = forced
    }

    /**
     * Replaces the previous filter list rather than adding to it.
     */
    fun setFilterHolder(holders: List<Class<out RecyclerView.ViewHolder>>) {
        filterHolders.clear()
        filterHolders.addAll(holders)
    }

    private fun isFiltered(holder: RecyclerView.ViewHolder): Boolean =
        filterHolders.any { it.isInstance(holder) }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (filterForced || isFiltered(viewHolder)) {
            // No drag and no swipe directions, so the holder cannot be picked up.
            return makeMovementFlags(0, 0)
        }
        // Grids allow dragging in all four directions; other layout managers allow only vertical
        // dragging.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    /**
     * Filtered holders are never offered as drop targets.
     */
    override fun canDropOver(
        recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean = !isFiltered(target)

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false leaves both items in place.
        if (filterForced || isFiltered(target)) return false
        // Passes the dragged and target adapter positions to the callback. Returning true tells
        // ItemTouchHelper the item has moved.
        callback.change(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean = !filterForced

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Forwarded after the default handling. When a drag ends, ItemTouchHelper calls this with
        // a null holder and ACTION_STATE_IDLE.
        callback.onSelectedChanged(viewHolder, actionState)
    }
}
