/*
 * Shows a list of WidgetObject entries in a RecyclerView, each row inflated from
 * WidgetConfigurationItemBinding with the widget's name and an icon WidgetUtil picks from its
 * type. The adapter keeps its own copy of the items: updateData replaces the whole list and
 * redraws every row, and row clicks are forwarded to the listener set through
 * setOnItemClickListener.
 */
package com.valvodor.device.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvodor.common.interfaces.OnItemClickListener
import com.valvodor.device.databinding.WidgetConfigurationItemBinding
import com.valvodor.device.widget.util.WidgetUtil

class WidgetObjectAdapter : RecyclerView.Adapter<WidgetViewHolder>() {
    private var itemClickListener: OnItemClickListener<WidgetObject>? = null
    private val list: MutableList<WidgetObject> = mutableListOf()

    /**
     * Wraps the lambda only when no listener is set yet, so a second call is ignored and the first
     * lambda keeps receiving clicks.
     */
    fun setOnItemClickListener(onItemClick: ((item: WidgetObject, position: Int) -> Unit)) {
        if (this.itemClickListener == null) {
            this.itemClickListener = object : OnItemClickListener<WidgetObject> {
                override fun onItemClick(item: WidgetObject, position: Int) {
                    onItemClick.invoke(item, position)
                }
            }
        }
    }

    /**
     * Copies the given items instead of keeping the caller's list, so later changes to that list
     * show only after another call; notifyDataSetChanged rebinds every row.
     */
    fun updateData(widgetObjects: List<WidgetObject>) {
        list.clear()
        list.addAll(widgetObjects)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val binding = WidgetConfigurationItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WidgetViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val widget = list[position]
        with(holder) {
            binding.recyclerItemTextView.text = widget.name
            binding.itemIcon.setImageResource(WidgetUtil.getDrawableByType(widget.type))
            // The listener is read at click time, so rows bound before setOnItemClickListener
            // still report clicks once it is set; until then clicks do nothing.
            itemView.setOnClickListener { itemClickListener?.onItemClick(widget, position) }
        }
    }

    override fun getItemCount() = list.size
}
