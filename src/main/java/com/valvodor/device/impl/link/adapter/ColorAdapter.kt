package com.valvodor.device.impl.link.adapter

import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.widget.ColorPickItemView

class ColorAdapter(colorList: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_color_pick, colorList) {
    /**
     * The cast requires the root view of item_color_pick to be a ColorPickItemView, or binding
     * throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Int) {

        // This sentinel value stands for the multicolour swatch
        if (item == -99999936) {
            (holder.itemView as ColorPickItemView).setColorful()
        } else {
            (holder.itemView as ColorPickItemView).setBackgroundColor(item)
        }
    }
}
