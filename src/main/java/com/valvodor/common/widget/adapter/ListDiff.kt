/*
 * Contract for a holder that accepts new lists and exposes the committed one.
 */
package com.valvodor.common.widget.adapter

interface ListDiff<T> {

    fun submitList(list: List<T>, onComplete: () -> Unit)

    val currentList: List<T>

}
