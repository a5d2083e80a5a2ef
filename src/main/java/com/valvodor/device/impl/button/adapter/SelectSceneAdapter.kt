/*
 * Shows scenes as a single-choice list. Each row gets its name, an icon layout built by
 * SceneUIUtil, and a check icon when its itemID equals selectedId. When isEnable is false, every
 * row is dimmed to 0.5 and taps are ignored.
 */
package com.valvodor.device.impl.button.adapter

import cn.valvodor.milebex.R
import com.valvodor.common.util.childrenAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemWobuttonSceneActionBinding
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.utlis.SceneUIUtil

internal class SelectSceneAdapter :
    BindingAdapter<ItemWobuttonSceneActionBinding, Scene>() {

    /**
     * Only one id is kept, so at most that id's rows are activated. Set it and rebind to preselect
     * a scene.
     */
    var selectedId: String? = null

    private val sceneUIUtil = SceneUIUtil()

    /**
     * This is read at render time for alpha and at tap time for the guard. A change blocks taps at
     * once but only shows on rows after they are rebound.
     */
    var isEnable: Boolean = true

    override fun onRender(
        holder: BindingViewHolder<ItemWobuttonSceneActionBinding>,
        item: Scene,
        position: Int,
    ) {
        holder.binding.tvSceneName.text = item.name
        holder.itemView.context.run {
            // The negated enable flag of the scene is passed to SceneUIUtil along with the icon
            // container.
            sceneUIUtil.instanceSceneRecyclerviewLayout(
                this,
                holder.binding.iconLayout,
                item,
                !item.enable,
            )
        }

        val isActivated = selectedId == item.itemID

        holder.itemView.isActivated = isActivated

        val icon =
            if (isActivated) R.mipmap.bulb_check_ok_icon else R.mipmap.bulb_check_cancel_icon

        holder.binding.ivChecked.setImageResource(icon)

        holder.binding.root.childrenAlpha(if (isEnable) 1f else 0.5f)

        holder.itemView.onClick {
            if (!isEnable) {
                return@onClick
            }
            selectedId = item.itemID
            // Rebinds every row so the old selection's check icon and activated state clear before
            // postAction reports the new choice.
            notifyDataSetChanged()
            postAction(0, item)
        }
    }
}
