/*
 * Lists scene actions for adding to a scene, showing each action's name and an icon derived from
 * its action type, and forwards taps to a registered callback. setList copies the given items into
 * an internal list and refreshes every row. Later changes to the caller's list therefore have no
 * effect until setList is called again. Rows reuse the condition list item layout.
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
import com.valvodor.device.scene.data.SceneActionShow
import com.valvodor.device.scene.data.getCommonIcon

class ScenesAddActionAdapter : RecyclerView.Adapter<ScenesAddActionAdapter.ItemHolder>() {

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconView: AppCompatImageView = itemView.findViewById(R.id.recycler_item_icon)
        var textView: AppCompatTextView = itemView.findViewById(R.id.recycler_item_text_view)
        val lineView: View = itemView.findViewById(R.id.viewLine)
    }
    private var onClickListener: ((SceneActionShow) -> Unit)? = null
    /**
     * Adapter-owned copy of the displayed actions; only setList changes its contents.
     */
    private val mList = ArrayList<SceneActionShow>()

    fun setList(list: List<SceneActionShow>) {
        mList.clear()
        mList.addAll(list)
        // A full refresh is used because the new list may differ from the old one in any way.
        notifyDataSetChanged()
    }

    fun setClickListener (listener: (SceneActionShow) -> Unit) {
        onClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.scene_condition_list_item, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Reading the item once lets the click lambda hold the action itself rather than a
        // position.
        val show = mList[position]

        holder.apply {
            textView.text = show.name
            iconView.setImageResource(show.actionType.getCommonIcon())
            itemView.onClick {
                onClickListener?.invoke(show)
            }
            // The divider is hidden on the first row only.
            lineView.isVisible = position != 0

        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
