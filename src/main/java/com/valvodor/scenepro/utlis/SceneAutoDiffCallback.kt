/*
 * Compares two lists for DiffUtil, where items count as the same item and as unchanged only when
 * they are equal by ==, so an edited item shows as a removal plus an insertion.
 */
package com.valvodor.scenepro.utlis

import androidx.recyclerview.widget.DiffUtil

class SceneAutoDiffCallback<T>(var oldItems: List<T>, var newItems: List<T>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

}
