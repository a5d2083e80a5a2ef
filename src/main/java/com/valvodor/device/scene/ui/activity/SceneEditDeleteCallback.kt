/*
 * Handles the result of deleting the scene being edited: it always hides the loading window first,
 * then on success notifies GeofenceManger, marks the scene deleted and returns a result, or shows
 * a failure toast.
 */
package com.valvodor.device.scene.ui.activity

import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.tracker.SceneEventTracker

internal class SceneEditDeleteCallback(
    private val loading:LoadingWindow,
    private val activity:SceneEditActivity
) : Function1<Boolean, Unit> {

    override fun invoke(b:Boolean) {
        loading.dismiss()

        if (b) {
            GeofenceManger.onSceneDelete(listOf(activity.scene))
            TipUtil.showToast(activity, com.tuya.ota.R.string.success)
            activity.scene.editStatus = Scene.DELETE_STATUS
            SceneEventTracker.deleteSceneSuccess("场景详情页")
            activity.setResultOk()
            // Passes 2, the same value ScenePostCallback passes when the home switch is unchecked.
            activity.handlerHomeScene(2)
        } else {
            TipUtil.showToast(activity, com.tuya.ota.R.string.fail)
        }
    }
}
