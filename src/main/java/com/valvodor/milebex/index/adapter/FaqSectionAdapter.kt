/*
 * Shows FAQ sections as rows, each with a title and a nested three-column grid of that section's
 * items driven by its own FaqItemAdapter. Data goes from setList into mList, then each bound row
 * hands its section to the holder, which passes the item list on to the nested adapter. A click on
 * a nested item reaches the callback registered through onItemClick, and that field is read only
 * when the click happens.
 */
package com.valvodor.milebex.index.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.user.bean.FaqItem
import com.valvodor.user.bean.FaqSection

class FaqSectionAdapter : RecyclerView.Adapter<FaqSectionAdapter.CategoryViewHolder>() {
    private val mList = ArrayList<FaqSection>()
    private var onItemClick: ((FaqItem) -> Unit)? = null

    /**
     * Copies the given sections into mList in place of the old ones and redraws every row, so an
     * empty list clears the view.
     */
    fun setList(list: List<FaqSection>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun onItemClick(onClick: (FaqItem) -> Unit) {
        this.onItemClick = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_device_category, parent, false)
        return CategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.setData(mList[position])
        // Set again on every bind because holders are recycled; a null onItemClick makes clicks do
        // nothing.
        holder.onItemClick { onItemClick?.invoke(it) }
    }

    override fun getItemCount(): Int = mList.size

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvCategoryName = itemView.findViewById<TextView>(R.id.tvCategoryName)
        private val rvDeviceList = itemView.findViewById<RecyclerView>(R.id.rvDeviceList)
        /**
         * Each holder builds its nested adapter once and reuses it when rebound to another
         * section.
         */
        private val mAdapter = FaqItemAdapter()

        init {
            // Three items per grid row.
            rvDeviceList.layoutManager = GridLayoutManager(itemView.context, 3)
            rvDeviceList.adapter = mAdapter
        }

        fun setData(data: FaqSection) {
            tvCategoryName.text = data.menuName
            mAdapter.setList(data.deviceItems)
        }

        fun onItemClick(onClick: (FaqItem) -> Unit) {
            mAdapter.setOnClick(onClick)
        }
    }
}
