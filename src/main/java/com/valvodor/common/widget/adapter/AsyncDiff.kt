/*
 * Wraps AsyncListDiffer behind the ListDiff interface and forwards its item and content checks to
 * a ListDiffCallback. The differ computes the differences off the main thread and sends the
 * resulting updates to the given adapter.
 */
package com.valvodor.common.widget.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class AsyncDiff<T>(
    adapter: RecyclerView.Adapter<*>,
    callback: ListDiffCallback<T>,
) :
    ListDiff<T> {

    private val mListDiffer =
        AsyncListDiffer(adapter, object : DiffUtil.ItemCallback<T>() {
            // Non-null parameter types match the non-null contract of DiffUtil.ItemCallback.
            override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                callback.areItemsTheSame(oldItem, newItem)

            override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                callback.areContentsTheSame(oldItem, newItem)
        })

    override val currentList: List<T>
        get() = mListDiffer.currentList

    /**
     * onComplete runs once the differ has committed the new list.
     */
    override fun submitList(list: List<T>, onComplete: () -> Unit) {
        mListDiffer.submitList(list, onComplete)
    }
}
