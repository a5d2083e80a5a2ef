/*
 * Deletes scenes by one of two paths, chosen by UserUtil.sceneEnable: the scene-pro API with a
 * request built from locally stored scene-pro records, or the plain scene delete call. Both paths
 * post a Boolean success flag and clear local copies only on success.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.SceneProDeleteChild
import com.valvodor.scenepro.bean.SceneProDeleteRsp
import com.valvodor.scenepro.bean.SceneReqType

internal suspend fun SceneViewModel.deleteSceneCompat(liveData: MutableLiveData<Boolean>, items: SceneDeleteRepo){
    try {
        // With scene-pro enabled, deletion goes through the scene-pro API using the locally stored scenes
        if(UserUtil.sceneEnable){
            // Only stored records of the SCENE type whose sceneID is in the request are sent, each
            // carrying its isOldData flag. Requested IDs with no stored record are left out of the
            // request.
            val list = DeviceRepo.loadSceneProDataFromDb().filter { it.type== SceneReqType.SCENE.type && items.itemID.contains(it.sceneID) }.map { SceneProDeleteChild(it.sceneID ,it.isOldData) }
            val req = SceneProDeleteRsp(FamilyManager.getCurFamilyId() ,SceneReqType.SCENE.type,list)
            val deleteResult = SceneRepo.deleteScenePro(req)
            val code  = deleteResult.statusCode
            val isSuccess = code== BizStatus.success.code
            liveData.value = isSuccess
            if (isSuccess) {
                // Local removal uses every requested ID, not only the ones found in storage.
                SceneRepo.deleteSceneProById(items.itemID)
            }
        }else{
            val res: Int = SceneRepo.deleteScene(items)
            val isSuccess = res == BizStatus.success.code
            liveData.value = isSuccess
            if (isSuccess) {
                for (id in items.itemID) {
                    SceneRepo.deleteSceneById(id)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
