/*
 * Builds a two-level list in which each row is a category title above a nested three-column grid
 * of its device types, drawn by a DeviceCategoryAdapter. Each view holder creates its own inner
 * adapter once and refills it on every bind. A tap in any nested grid is passed up to the one
 * callback stored by onItemClick.
 */
package com.valvodor.device.impl.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.device.dto.DeviceTypeItem
import com.valvodor.device.repo.data.DeviceCategory

class DeviceIndexAdapter : RecyclerView.Adapter<DeviceIndexAdapter.CategoryViewHolder>() {
    private val mList = arrayListOf<DeviceCategory>()
    private var onItemClick: ((DeviceTypeItem) -> Unit)? = null

    fun setList(list: List<DeviceCategory>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun onItemClick(onClick: (DeviceTypeItem) -> Unit) {
        this.onItemClick = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_device_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = mList[position]
        holder.setData(item)
        // The lambda reads onItemClick only at tap time, so a callback registered after rows are
        // bound still receives the taps.
        holder.onItemClick {
            onItemClick?.invoke(it)
        }
    }

    override fun getItemCount(): Int = mList.size

    class CategoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val tvCategoryName = itemView.findViewById<TextView>(R.id.tvCategoryName)
        private val rvDeviceList = itemView.findViewById<RecyclerView>(R.id.rvDeviceList)
        /**
         * Each holder keeps one inner adapter for its whole life, and recycling only swaps that
         * adapter's list through setData.
         */
        private val mAdapter = DeviceCategoryAdapter()

        init {
            // The grid has three columns, so for example seven devices fill three rows of 3, 3 and
            // 1.
            rvDeviceList.layoutManager = GridLayoutManager(itemView.context, 3)
            rvDeviceList.adapter = mAdapter
        }

        fun setData(data: DeviceCategory) {
            tvCategoryName.text = data.categoryName
            mAdapter.setList(data.deviceList)
        }

        fun onItemClick(onClick: (DeviceTypeItem) -> Unit) {
            mAdapter.setOnClick(onClick)
        }
    }
}
