/*
 * Keeps an accumulated list, submits a copy of it to an AsyncDiff built from the adapter itself,
 * and reports the item count from the differ's committed list. The subclass supplies the item
 * checks by implementing ListDiffCallback.
 */
package com.valvodor.common.widget.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * - 支持全量更新，局部更新和结果
 */
abstract class ListDiffAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>(),
    ListDiffCallback<T> {

    private val mDiff: ListDiff<T> by lazy {
        AsyncDiff(this, this as ListDiffCallback<T>)
    }

    private val newList = arrayListOf<T>()

    protected val currentList: List<T>
        get() = mDiff.currentList

    override fun getItemCount(): Int = mDiff.currentList.size

    fun submitList(
        list: List<T>,
        append: Boolean = false,
        onComplete: () -> Unit = {}
    ) {
        if (!append) {
            newList.clear()
        }
        newList.addAll(list)
        // A copy is submitted, so later clears or appends to newList never change a list the
        // differ holds. A full refresh then follows right away.
        mDiff.submitList(ArrayList(newList), onComplete)
        // 同时全量刷新
        notifyDataSetChanged()
    }

    /**
     * Returns the accumulated list, which can be ahead of the differ's committed currentList.
     */
    fun getList(): List<T> {
        return newList
    }
}
