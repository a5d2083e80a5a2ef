/*
 * Handles the Boolean outcome of deleting the scenes in checkedScenes. On success it informs the
 * geofence manager and the app service, and prunes those scenes from the fragment's entities and
 * from the visible tab's adapter. It then refreshes that tab's selection count and either requests
 * a sort update or shows a save toast and marks sorting done. On failure it only clears loading
 * and shows a failure toast.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.service.IAppService
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.tracker.SceneEventTracker
import com.valvodor.milebex.index.adapter.SceneListAdapter

// SceneFragment.showDeleteDialog 中处理删除场景结果：更新本地列表与排序状态
internal class SceneDeleteResultHandler(private val sceneFragment: SceneFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            GeofenceManger.onSceneDelete(
                sceneFragment.sceneViewModel.checkedScenes
            )
            // The constant 2 and the list of deleted item IDs are passed as given; the !! throws
            // if no service instance exists.
            IAppService.getInstance()!!.homeSceneChange(
                2,
                sceneFragment.sceneViewModel.checkedScenes.map {  it.itemID }.toMutableList()
            )

            sceneFragment.sceneViewModel.setLoadingState(false)

            SceneEventTracker.deleteSceneSuccess("场景列表")

            sceneFragment.sceneViewModel.checkedScenes
            //通知adapter删除页面
            val adapter: SceneListAdapter? =
                if (sceneFragment.binding.sceneDevicePager.currentItem == 0) {
                    sceneFragment.manualFragment?.sceneAdapter
                } else {
                    sceneFragment.autoFragment?.sceneAdapter
                }

            val isNeedSort = adapter?.isListNeedUpload
            sceneFragment.entities.removeAll(sceneFragment.sceneViewModel.checkedScenes)
            adapter?.scenes?.removeAll(sceneFragment.sceneViewModel.checkedScenes)

            if (sceneFragment.binding.sceneDevicePager.currentItem == 0) {
                sceneFragment.manualFragment!!.notifySelectNum()
            } else {
                sceneFragment.autoFragment!!.notifySelectNum()
            }
            //是否需要更新排序
            if (isNeedSort == true) {
                // Setting value updates synchronously and needs the main thread, whereas postValue
                // in the else branch is delivered later.
                sceneFragment.sceneViewModel.sortAction.value = SceneViewModel.SORT_UPDATE
            } else {
                TipUtil.showToast(
                    sceneFragment.requireContext(),
                    sceneFragment.getString(R.string.http_save_success)
                )
                sceneFragment.sceneViewModel.sortAction.postValue(SceneViewModel.SORT_DONE)
            }
        } else {
            sceneFragment.sceneViewModel.setLoadingState(false)
            TipUtil.showToast(
                sceneFragment.requireContext(), sceneFragment.getString(
                    com.tuya.ota.R.string.fail
                )
            )
        }
    }
}
