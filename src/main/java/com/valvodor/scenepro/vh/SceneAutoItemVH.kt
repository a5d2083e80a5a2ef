/*
 * Binds one automation entry and switches between a normal mode and an edit mode. In normal mode a
 * switch toggles the scene's enable flag, taps open the item, and a long press asks the listener
 * to enter edit mode. In edit mode the switch is hidden, and taps toggle the item's check state
 * and selected look. Taps on the root and the horizontal scroll view go through onItemAction, and
 * all actions are reported to the listener held by the base holder.
 */
package com.valvodor.scenepro.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import cn.valvodor.milebex.R

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.Scene3HorizontalScrollView
import com.valvodor.device.databinding.SceneAutoItemBlockBinding
import com.valvodor.scenepro.bean.SceneAutoEntityItem
import com.valvodor.scenepro.utlis.SceneProTools

class SceneAutoItemVH(
    layoutInflater: LayoutInflater,
    parent: ViewGroup
): SceneAutoBaseVH<SceneAutoItemBlockBinding, SceneAutoEntityItem>(SceneAutoItemBlockBinding.inflate(layoutInflater, parent, false)) {
    override fun onRender(data: SceneAutoEntityItem) {
        mBinding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (data.isNew) R.mipmap.scene_pro_new_icon else 0, 0)
        // Cleared before isChecked is set below, so that a recycled holder's old listener does not
        // fire onChangeEnable for the previous item.
        mBinding.switchBto.setOnCheckedChangeListener(null)
        mBinding.hScrollView.setEditMode(data.isEdit)
        mBinding.hScrollView.OnLongClickCallback(object : Scene3HorizontalScrollView.OnClickCallback{
            override fun onLongClick(view: View?) {
                if (!data.isEdit) {
                    getListener().onEnterEdit(data.scene)
                }
            }

            override fun onClick(view: View?) {
                onItemAction()
            }
        })
        // This cover view is visible only in edit mode, where it takes taps and toggles the check
        // state.
        mBinding.scrollViewHelp.onClick {
            data.isCheck = !data.isCheck
            mBinding.root.isSelected = data.isCheck
            getListener().onEditItemAction(data.isCheck, data)
        }
        mBinding.scrollViewHelp.isVisible = data.isEdit

        SceneProTools.handleSceneAutoImage(mBinding.root.context, mBinding.iconLayout, data)
        mBinding.root.isSelected = data.isCheck

        mBinding.switchBto.isVisible = !data.isEdit
        mBinding.sortImage.isVisible = data.isEdit
        mBinding.nameText.text = data.scene.name

        mBinding.switchBto.isChecked = data.scene.enable
        // Attached after isChecked is set, so only user toggles reach onChangeEnable.
        mBinding.switchBto.setOnCheckedChangeListener { buttonView, isChecked ->
            data.scene.enable = isChecked
            getListener().onChangeEnable(isChecked, data)
        }
        mBinding.root.onClick {
            onItemAction()
        }
        mBinding.root.setOnLongClickListener {
            if (!data.isEdit) {
                getListener().onEnterEdit(data.scene)
            }
            // Returns true, consuming the event, only outside edit mode.
            !data.isEdit
        }
    }

    /**
     * Uses getData rather than a captured item, so it acts on the latest bound item. For example,
     * in edit mode a tap on an unchecked item checks it and reports true.
     */
    fun onItemAction()  = when (getData().isEdit) {
        true -> {
            getData().isCheck = !getData().isCheck
            mBinding.root.isSelected = getData().isCheck
            getListener().onEditItemAction(getData().isCheck, getData())
        }
        else -> getListener().onItemAction(getData().layoutType, getData())
    }
}
