/*
 * Shows ScenePro items as single-choice rows. Each row's check mark and activated state follow
 * selectedId, and isEnable dims every row and blocks taps. A tap on an enabled row stores that
 * scene's id, redraws all rows, then passes the item to postAction with code 0.
 */
package com.valvodor.device.impl.button.adapter

import cn.valvodor.milebex.R
import com.valvodor.common.util.childrenAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemWobuttonSceneActionV2Binding
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.utlis.SceneProTools

class SelectSceneAdapterV2 : BindingAdapter<ItemWobuttonSceneActionV2Binding, ScenePro>() {

    var selectedId: String? = null
    var isEnable: Boolean = true

    override fun onRender(
        holder: BindingViewHolder<ItemWobuttonSceneActionV2Binding>,
        item: ScenePro,
        position: Int
    ) {
        SceneProTools.bindGradientIcon(holder.binding.ivIcon, item.icon)
        holder.binding.tvSceneName.text=item.name
        val isSelected= selectedId==item.sceneID
        holder.itemView.isActivated = isSelected
        val res = if (isSelected) {
            R.drawable.cb_device_type_checked
        } else {
            R.drawable.cb_device_type_unchecked
        }
        holder.binding.ivChecked.setImageResource(res)
        holder.binding.root.childrenAlpha(if (isEnable) 1f else 0.5f)
        holder.itemView.onClick(){
            if(!isEnable){
                return@onClick
            }
            selectedId = item.sceneID
            // A full refresh is needed because the adapter keeps no position for the previously
            // selected row, and that row must lose its check mark.
            notifyDataSetChanged()
            postAction(0, item)
        }
    }
    
}
