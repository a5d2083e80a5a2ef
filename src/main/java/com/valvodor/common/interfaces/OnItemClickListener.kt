/*
 * Reports a click on a list item, passing the item and its position.
 */
package com.valvodor.common.interfaces

interface OnItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
