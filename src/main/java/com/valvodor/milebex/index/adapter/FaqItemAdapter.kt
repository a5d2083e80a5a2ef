/*
 * Shows FAQ items as icon-and-name rows in the item_category_device layout. setList copies the
 * given items into a private list and redraws every row, so later changes to the caller's list
 * show only after another setList. setOnClick installs the one callback that receives the tapped
 * item.
 */
package com.valvodor.milebex.index.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.util.load
import com.valvodor.common.util.onClick
import com.valvodor.user.bean.FaqItem

class FaqItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mList: ArrayList<FaqItem> = ArrayList()
    /**
     * Null until setOnClick runs, and passing null there turns taps off again.
     */
    private var onClick: ((FaqItem) -> Unit)? = null
    fun setList(list: List<FaqItem>){
        this.mList.clear()
        this.mList.addAll(list)
        notifyDataSetChanged()
    }
    fun setOnClick(listener: ((FaqItem) -> Unit)?){
        this.onClick = listener
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_device, parent, false)
        // An anonymous ViewHolder is enough because onBindViewHolder finds the icon and name views
        // on every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList[position]
        val ivDeviceIcon = holder.itemView.findViewById<ImageView>(R.id.ivDeviceIcon)
        val tvDeviceName = holder.itemView.findViewById<TextView>(R.id.tvDeviceName)
        ivDeviceIcon.load(bean.imgUrl.url, 0)
        tvDeviceName.text = bean.name
        // The listener is set again on each bind so a recycled row reports its current item, and
        // it reads onClick at tap time, so a later setOnClick also applies to rows already shown.
        holder.itemView.onClick {
            onClick?.invoke(bean)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
