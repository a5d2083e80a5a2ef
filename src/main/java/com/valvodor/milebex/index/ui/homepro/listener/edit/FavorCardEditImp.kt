/*
 * Sets up the home edit bar for selected favorite cards, showing delete and cancel-favorite
 * actions while hiding move and tip. Like clicks go to the base cancelLikeDevice and delete clicks
 * pass the card list to deleteDevice, both inherited from ModuleEditCallback.
 */
package com.valvodor.milebex.index.ui.homepro.listener.edit

import android.app.Activity
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.milebex.databinding.FragmentHomeProBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem

class FavorCardEditImp(checkItem: List<HomeViewBaseItem>, success: (() -> Unit), fail: ((String) -> Unit)) :
    ModuleEditCallback(checkItem, success, fail) {

    /**
     * Only HomeViewCardItem entries are kept, so other selected item kinds never reach
     * deleteDevice.
     */
    private val checkList = this.checkItem!!.filterIsInstance<HomeViewCardItem>().toMutableList()
    override fun displayView(binding: FragmentHomeProBinding) {
        binding.editView.apply {
            deleteText.isVisible = true
            likeText.isVisible = true
            moveText.isVisible = false
            // Only the top drawable is set; the zeros leave left, right and bottom without an
            // icon.
            likeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_32pt_favorite_illume,0,0)
            likeText.text = resIdToString(R.string.home_pro_edit_cancel_favorite)
            tipText.isVisible = false
        }
    }

    override fun likeClick(activity: Activity) {
        cancelLikeDevice()
    }

    override fun deleteClick(activity: Activity) {
        deleteDevice(activity, checkList)
    }
}
