/*
 * Drives the home edit bar while scene items are selected: it shows the delete and remove buttons
 * and applies each action to the home config. Remove keeps only the unchecked scene IDs in the
 * "Scenes" module and saves it. Delete first deletes the checked scenes through SceneViewModel.
 * Only on success does it strip those IDs from the module and call editUpdateConfig; otherwise it
 * reports failure. Both actions read the first scene item found among the checked items.
 */
package com.valvodor.milebex.index.ui.homepro.listener.edit

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.dto.Entity
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.milebex.databinding.FragmentHomeProBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewSceneItem
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class SceneEditImp(checkItem: List<HomeViewBaseItem>, success: () -> Unit, fail: (String) -> Unit) : ModuleEditCallback(checkItem, success, fail) {

    /**
     * Both actions index [0], so at least one HomeViewSceneItem must be among the checked items.
     */
    private val checkList = this.checkItem!!.filterIsInstance<HomeViewSceneItem>() as MutableList<HomeViewSceneItem>

    override fun displayView(binding: FragmentHomeProBinding) {
        binding.editView.apply {
            deleteText.visibility = View.VISIBLE
            likeText.visibility = View.GONE
            moveText.visibility = View.VISIBLE
            // The move button is reused as "remove", with the scene edit icon drawn on top.
            moveText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_32pt_scene_default_edit, 0, 0)
            moveText.text = R.string.home_pro_edit_remove.resIdToString()
            moveText.text = R.string.home_pro_edit_remove.resIdToString()
            HomeTools.enableChange(moveText, true)
            tipText.visibility = View.GONE
        }

    }

    override fun moveClick(activity: Activity) {
        // Keep only the scenes that were not checked in the scene module
        val list = checkList[0].list.filter { !it.isCheck }.map { it.scene.sceneID }
        val modules = HomeConfigUtils.getHomeConfig().modules
        // Uses the first module whose type is "Scenes". For example, data [a, b, c] with b checked
        // becomes [a, c], which hides b without deleting the scene.
        modules.filter { it.type == "Scenes" }[0].apply {
            this.data = list
            HomeConfigUtils.operationConfig(Entity.OperationType.UPDATE, this)
        }
        editUpdateConfig(false, true, false, false)
    }

    override fun deleteClick(activity: Activity) {
        deleteScene(activity as FragmentActivity)
    }


    /**
     * The result LiveData is observed with the activity as lifecycle owner, so the callback only
     * runs while the activity is alive.
     */
    fun deleteScene(activity: FragmentActivity) {
        val list = checkList[0].list.filter { it.isCheck }.map { it.scene.sceneID }
        val sceneDeleteRepo = SceneDeleteRepo(ArrayList(list))
        SceneViewModel().deleteSceneCompat(sceneDeleteRepo).observe(activity) {
            if (it) {
                val modules = HomeConfigUtils.getHomeConfig().modules
                modules.filter { it.type == "Scenes" }[0].apply {
                    // Drops only the deleted IDs and keeps the remaining ones in their original
                    // order.
                    this.data = this.data.filter { !list.contains(it) }
                    HomeConfigUtils.operationConfig(Entity.OperationType.UPDATE, this)
                }
                editUpdateConfig()
            } else {
                fail?.invoke(R.string.home_pro_edit_failed.resIdToString())
            }
        }
    }
}
