/*
 * Renders a section title row in which known entity types get a localized heading and any other
 * type shows the entity's own name. A trailing arrow appears when the section can be opened.
 * Clicks outside edit mode are forwarded through onAction, and the module identifier is built from
 * the entity type and id.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.onClick
import com.valvodor.milebex.databinding.HomeProTitleBlockBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewTitleItem

class HomeTitleViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    HomeBaseViewHolder<HomeProTitleBlockBinding, HomeViewTitleItem>(
        HomeProTitleBlockBinding.inflate(layoutInflater, parent, false)
    ) {

    override fun onRender(data: HomeViewTitleItem) {
        val resId: Int? = when(data.entity.type) {
            "Scenes" -> R.string.scene_pro_common_user
            "Cameras" -> R.string.home_camera
            "Favorites" -> R.string.home_pro_section_favorites
            "DefaultRoom" -> R.string.home_pro_section_not_in_any_room
            "NearByBots" -> R.string.home_room_nearby
            else -> null
        }
        // A type with no mapping here, including "Room", falls back to the entity name.
        val str:String = resId?.resIdToString() ?: data.entity.name

        mBinding.run {
            leftText.text = str
            leftText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (isEnable()) {
                    R.mipmap.icon_24pt_jump_arrow_default
                } else {
                    // A resource id of 0 leaves no drawable on that side, so the arrow disappears.
                    0
                },
                0
            )
        }


        // The listener is replaced on every render and ignores clicks while the item is being
        // edited.
        itemView.onClick {
            if (!data.isEdit) {
                onAction(data.layoutType, itemView.id, data)
            }
        }

    }

    /**
     * Only Scenes, Room and Cameras sections count as openable, and none of them does while
     * editing.
     */
    fun isEnable() = arrayListOf("Scenes", "Room", "Cameras").contains(data.entity.type) && !data.isEdit


    override fun getModuleIdentify(): String {
        // For example, a Room entity with id 7 gives "Room-7", Scenes always gives "3", and no
        // bound item gives "unknown".
        return when(mData) {
            null -> "unknown"
            else -> when {
                data.entity.type == "Scenes" -> "3"
                else -> "${data.entity.type}-${data.entity.id}"
            }
        }

    }

}
