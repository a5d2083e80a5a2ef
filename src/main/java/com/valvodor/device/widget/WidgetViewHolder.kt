package com.valvodor.device.widget

import androidx.recyclerview.widget.RecyclerView

import com.valvodor.device.databinding.WidgetConfigurationItemBinding

/**
 * Row of the widget configuration list.
 */
class WidgetViewHolder(val binding: WidgetConfigurationItemBinding) : RecyclerView.ViewHolder(binding.root)
