/*
 * Item identity and content checks that AsyncDiff forwards its differ's calls to.
 */
package com.valvodor.common.widget.adapter

interface ListDiffCallback<T> {

    fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    fun areContentsTheSame(oldItem: T, newItem: T): Boolean
}
