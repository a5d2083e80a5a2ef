/*
 * Renders FAQ items as icon-and-title rows in the item_other_faq layout. setList swaps the whole
 * backing list for a copy of the given items and redraws all rows, and setOnClick holds one
 * callback for taps. Rows read their data from the private list by position, so it must only
 * change through setList.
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

class FaqOtherAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList: ArrayList<FaqItem> = ArrayList()
    /**
     * Stays null until setOnClick, and setting it back to null turns taps off.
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
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_faq, parent, false)
        // No holder subclass is needed since the icon and title views are looked up on each bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList[position]
        val ivIcon = holder.itemView.findViewById<ImageView>(R.id.ivIcon)
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tvTitle)
        ivIcon.load(bean.imgUrl.url, 0)
        tvTitle.text = bean.name
        // The listener is rebound on every bind so a recycled row passes its current item, and
        // onClick is read when tapped.
        holder.itemView.onClick {
            onClick?.invoke(bean)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
