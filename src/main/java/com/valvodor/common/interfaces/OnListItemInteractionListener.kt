/*
 * Click, long-click and update callbacks receive the item and its position, while deletion
 * receives only the item.
 */
package com.valvodor.common.interfaces

/**
 * 列表项的点击、长按、更新与删除
 */
interface OnListItemInteractionListener<T> {
    fun onListItemClick(item: T, position: Int)

    fun onListItemLongClick(item: T, position: Int)

    fun onListItemUpdate(item: T, position: Int)

    fun onListItemDeleted(item: T)
}
