/*
 * Binds each add-hub wizard step to a pager page by setting its text resource on tvStep and
 * loading its image resource into ivStep.
 */
package com.valvodor.device.impl.link.adapter

import android.widget.ImageView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.util.load
import com.valvodor.device.impl.link.hub.dto.AddHubStep

class AddHubStepAdapter(steps: MutableList<AddHubStep>) : BaseQuickAdapter<AddHubStep, BaseViewHolder>(R.layout.item_add_hub_step, steps) {
    override fun convert(holder: BaseViewHolder, item: AddHubStep) {
        holder.setText(R.id.tvStep,item.textId)
        holder.getView<ImageView>(R.id.ivStep).load(item.imageId)
    }
}
