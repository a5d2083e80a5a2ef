/*
 * Base adapter that builds a ViewBinding for each holder through ViewBindingUtils and binds each
 * position by passing the differ's current item to onRender. Subclasses report item events to a
 * single listener through postAction. Items count as the same when equals says so, and their
 * contents always count as changed.
 */
package com.valvodor.common.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valvodor.common.util.ViewBindingUtils

/**
 * - 整合了ViewBindingUtils
 */
abstract class BindingAdapter<VB : ViewBinding, T> : ListDiffAdapter<BindingViewHolder<VB>, T>() {

    /**
     * Created from the first parent's context and reused for all later holders.
     */
    private lateinit var inflater: LayoutInflater

    /**
     * Only one listener is kept; setting a new one replaces the old one, and postAction does
     * nothing when none is set.
     */
    private var onAction: ((type: Int, item: T) -> Unit)? = null

    fun setListener(action: (type: Int, item: T) -> Unit) {
        this.onAction = action
    }

    protected fun postAction(type: Int, data: T) {
        this.onAction?.invoke(type, data)
    }

    /**
     * Finds the first match by equals in the committed list; an item that is not present is
     * ignored.
     */
    fun notifyItemChanged(item: T) {
        val indexOf = currentList.indexOf(item)
        if (indexOf != -1) {
            notifyItemChanged(indexOf)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        if (!this::inflater.isInitialized) inflater = LayoutInflater.from(parent.context)
        return ViewBindingUtils.binding<VB>(
            this,
            inflater,
            parent,
            false
        ).run { BindingViewHolder(this) }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) =
        onRender(holder, currentList[position], position)

    abstract fun onRender(holder: BindingViewHolder<VB>, item: T, position: Int)

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    /**
     * Always false, so every item that matches by equals is reported as changed and gets rebound.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return false
    }
}
