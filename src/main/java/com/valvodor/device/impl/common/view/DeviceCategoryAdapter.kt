/*
 * Shows a flat list of device types, each row holding an icon and a name taken from the item, and
 * passes a tapped row's item to one callback. setList replaces the whole contents and redraws
 * every row. The tap handler reads the callback field only when a tap happens, so setOnClick works
 * whether it is called before or after setList.
 */
package com.valvodor.device.impl.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.util.onClick
import com.valvodor.device.dto.DeviceTypeItem

class DeviceCategoryAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = arrayListOf<DeviceTypeItem>()
    private var onClick: ((DeviceTypeItem) -> Unit)? = null

    fun setList(list: List<DeviceTypeItem>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnClick(onClick: ((DeviceTypeItem) -> Unit)?) {
        this.onClick = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category_device, parent, false)
        // The holder keeps no view references, so onBindViewHolder looks up the icon and name
        // views again on every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        val ivDeviceIcon = holder.itemView.findViewById<ImageView>(R.id.ivDeviceIcon)
        val tvDeviceName = holder.itemView.findViewById<TextView>(R.id.tvDeviceName)

        ivDeviceIcon.setImageResource(item.iconResId)
        tvDeviceName.setText(item.name)

        // A new listener is set on each bind, so a recycled row reports the item it now shows, not
        // the one it showed before.
        holder.itemView.onClick {
            onClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = mList.size
}
