/*
 * Lets scene rows be dragged up or down to reorder them. Each move passes the from and to
 * positions to the adapter's change, then calls an optional listener.
 */
package com.valvodor.milebex.index.itemtouch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.milebex.index.adapter.SceneListAdapter

/**
 * 场景列表上下拖动排序，不支持侧滑
 */
class SceneItemTouchCallback(private val adapter: SceneListAdapter?) : ItemTouchHelper.Callback() {

    private var onMoveCallback: (() -> Unit)? = null

    fun setOnMoveCallback(callback: () -> Unit) {
        onMoveCallback = callback
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        // With no adapter the move is refused and the listener is not called.
        val adapter = adapter ?: return false
        adapter.change(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Runs after the adapter has changed, so the listener sees the new order.
        onMoveCallback?.invoke()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
