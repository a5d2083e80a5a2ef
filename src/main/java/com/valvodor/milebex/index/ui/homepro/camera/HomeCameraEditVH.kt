/*
 * Binds one camera row: its name, room text, favor and drag icons, and the click and touch hooks.
 * Icons are set from isLike and needMove on each render. Clicks go to the shared listener or are
 * answered with a toast.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.valvodor.milebex.R

import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.milebex.databinding.HomeCameraEditItemBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.listener.HomeHasTonchListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils

class HomeCameraEditVH(layoutInflater: LayoutInflater, parent: ViewGroup
) : HomeBaseViewHolder<HomeCameraEditItemBinding, HomeCameraEditItem>(HomeCameraEditItemBinding.inflate(layoutInflater, parent, false)) {
    override fun onRender(data: HomeCameraEditItem) {
        mBinding.nameText.text = data.camera.devName
        mBinding.desText.text = HomeConfigUtils.getDeviceRoom(data.camera.uniqueId())
        handlerEndIcon()
        // When needMove is false the toggle is blocked: a favored camera gets the lower-limit
        // message, an unfavored one the upper-limit message.
        mBinding.favorIcon.onClick {
            if (data.needMove) {
                onAction(data.getLayoutType(), mBinding.favorIcon.id, data)
            } else {
                TipUtil.showToast(itemView.context, if (data.isLike)
                    R.string.home_camera_lower_limit
                else
                    R.string.home_camera_upper_limit
                )
            }
        }
        // Casts the listener to HomeHasTonchListener on each touch and passes !isLike; returning
        // false leaves the event unconsumed for the view's normal handling.
        itemView.setOnTouchListener { v, event ->
            (listener as HomeHasTonchListener).onTouchAction(data.getLayoutType(), mBinding.endIcon.id, !data.isLike)
            false
        }
    }

    private fun handlerEndIcon() {
        mBinding.favorIcon.setImageResource(if (data.isLike) R.mipmap.icon_32pt_remove_default else R.mipmap.icon_32pt_add_default)
        mBinding.endIcon.setImageResource(R.mipmap.icon_4848_arrange)
        // Dimmed to 40% when toggling is blocked; the drag handle below shows only for favored
        // cameras.
        mBinding.favorIcon.alpha = if (data.needMove) 1f else 0.4f
        mBinding.endIcon.visibility = if (data.isLike) View.VISIBLE else View.GONE
    }
}
