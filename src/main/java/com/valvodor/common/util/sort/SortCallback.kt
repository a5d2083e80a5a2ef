/*
 * Receives RecyclerView item moves; onSelectedChanged is optional because its default does
 * nothing.
 */
package com.valvodor.common.util.sort

import androidx.recyclerview.widget.RecyclerView

interface SortCallback {
    fun change(fromPosition: Int, targetPosition: Int)

    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int){

    }
}
