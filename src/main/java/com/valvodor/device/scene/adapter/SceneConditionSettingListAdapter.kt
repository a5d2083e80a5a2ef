/*
 * Shows scene conditions in a RecyclerView, one row per condition with its name and an icon
 * derived from its type, and passes taps to an optional callback. The list is a public var that
 * each bind reads directly, and assigning it does not notify the adapter, so the caller has to
 * trigger a refresh after changing it.
 */
package com.valvodor.device.scene.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.device.scene.data.SceneConditionHelp
import com.valvodor.device.scene.data.getCommonIcon

class SceneConditionSettingListAdapter(var list: List<SceneConditionHelp>?) :
    RecyclerView.Adapter<SceneConditionSettingListAdapter.ItemHolder>() {

     /**
      * Receives the tapped condition; while null, taps are ignored.
      */
     var itemClickListener: ((SceneConditionHelp) -> Unit)? = null

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconView: AppCompatImageView = itemView.findViewById(R.id.recycler_item_icon)
        var textView: AppCompatTextView = itemView.findViewById(R.id.recycler_item_text_view)
         val lineView: View = itemView.findViewById(R.id.viewLine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.scene_condition_list_item, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        holder.apply {
            // getItemCount returns 0 for a null list, so binding only happens while the list is
            // non-null.
            textView.text = list!![position].name
            iconView.setImageResource(list!![position].type.getCommonIcon())
            itemView.onClick {
                // The position is captured at bind time, so the tap reports whatever item sits at
                // that index when it fires.
                itemClickListener?.invoke(list!![position])
            }
            // The divider is hidden on the first row and shown on every other row.
            lineView.isVisible = position != 0
        }
    }

    override fun getItemCount(): Int {
        return list?.let { it.size } ?: 0
    }

}
