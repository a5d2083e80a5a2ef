/*
 * Lists families by name for selection, showing the alias when it is non-empty and otherwise the
 * group name. The row whose groupID equals currentFamily's groupID gets a visible check and bold
 * text, and every other row gets neither. Taps go to clickListener with the view, position and
 * family.
 */
package com.valvodor.milebex.index.adapter

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.space.dto.Family

class FamilyNameListAdapter(val currentFamily: Family?,
                            val familys: MutableList<Family>
) : BaseQuickAdapter<Family, BaseViewHolder>(R.layout.item_family_name, familys) {

    /**
     * Null until a caller sets it; until then, taps do nothing.
     */
    var clickListener: ((view: View, position: Int, item: Family) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Family) {
        // the divider is hidden only under the last family
        holder.setVisible(R.id.divider_view, familys[familys.size - 1].groupID != item.groupID)
        holder.setText(R.id.name_tv, if (item.alias.isNotEmpty()) item.alias else item.groupName)
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects moves since binding, and it is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            clickListener?.invoke(it, holder.adapterPosition, item)
        }

        val tv_name = holder.itemView.findViewById<AppCompatTextView>(R.id.name_tv)
        when (currentFamily?.groupID == item.groupID) {
            true -> {
                holder.setVisible(R.id.check_iv, true)
                tv_name.typeface = Typeface.DEFAULT_BOLD
            }
            false -> {
                holder.setVisible(R.id.check_iv, false)
                tv_name.typeface = Typeface.DEFAULT
            }
        }

    }
}
