/*
 * Wraps the scene network service and the local scene tables behind one singleton, so callers
 * never touch the service or the DAOs directly. Most suspend methods pass a request body straight
 * through and return either the whole response or just its status code. fetchSceneList chooses
 * between the scene-pro endpoint and the older scene endpoint, orders the result, replaces the
 * matching database rows and reports success with the list. Every database write here runs
 * synchronously on the calling thread.
 */
package com.valvodor.device.scene.repo

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.PhoneUtils
import com.valvodor.connector.dto.FamilySomeInfo
import com.valvodor.device.dto.SceneListResp
import com.valvodor.device.dto.SceneSortReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.db.DeviceDatabase
import com.valvodor.device.scene.data.ActionTriggerItemsRepo
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneActionTestRepo
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.device.scene.data.SceneGeofenceReq
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.device.scene.data.SceneUpdateRepo
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.scenepro.bean.EventUploadReq
import com.valvodor.scenepro.bean.GeofenceServerData
import com.valvodor.scenepro.bean.SceneAutoResp
import com.valvodor.scenepro.bean.SceneDurationCfg
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.bean.SceneProDeleteRsp
import com.valvodor.scenepro.bean.SceneProReq
import com.valvodor.scenepro.bean.SceneProSortReq
import com.valvodor.scenepro.bean.SceneProSuggestReq
import com.valvodor.scenepro.bean.SceneProSuggestRsp
import com.valvodor.scenepro.bean.SceneProTriggerReq
import com.valvodor.scenepro.bean.SceneProUpdateReq
import com.valvodor.scenepro.bean.SceneProUpdateRsp
import com.valvodor.scenepro.bean.SceneReqType
import com.valvodor.scenepro.utlis.SceneProTools

object SceneRepo {
    /**
     * Created on first use, so the networking layer must be ready before the first call on this
     * object.
     */
    private val service by lazy {
        NetWorkingManager.create(SceneService::class.java)
    }

    /**
     * Only deleteSceneProById uses this reference; the other database methods go through
     * DeviceRepo.deviceDatabase.
     */
    val deviceDatabase by lazy {
        DeviceDatabase.database
    }

    /**
     * Update Scene Status (Enable/Disable Scene)
     */
    suspend fun updateSceneStatus(sceneUpdateRepo: SceneUpdateRepo) =
        service.sceneUpdate(sceneUpdateRepo).statusCode

    /**
     * create scene
     */
    suspend fun createScene(scene: Scene) = service.sceneCreate(scene)

    /**
     * delete scene
     */
    suspend fun deleteScene(deleteRepo: SceneDeleteRepo) =
        service.sceneDelete(deleteRepo).statusCode

    /**
     * test scene actions
     */
    suspend fun actionTestScene(actions: SceneActionTestRepo) =
        service.sceneActionTest(actions).statusCode

    /**
     * trigger scene action items
     */
    suspend fun sceneTrigegerAction(items: ActionTriggerItemsRepo) =
        service.sceneTrigegerAction(items).statusCode

    /**
     * get scene logs
     */
    suspend fun getSceneRecords(sceneLogReq: SceneLogRepp) =
        service.getSceneRecords(sceneLogReq)

    /**
     * Scene sort
     */
    suspend fun sortScene(body: SceneSortReq) =
        service.sortSceneStatusByFamily(body)

    /**
     * Keep up to date scene info in DB
     */
    fun updateScene(sceneList: List<Scene>) {
        // Clearing before inserting makes the table mirror exactly the given list, so an empty
        // list leaves no scenes stored.
        DeviceRepo.deviceDatabase.sceneDao().clear()
        DeviceRepo.deviceDatabase.sceneDao().insert(*sceneList.toTypedArray())
    }

    /**
     * Keep up to date scenePro info in DB
     */
    fun saveSceneProToDb(type: String, sceneList: List<ScenePro>) {
        // Only rows of the given type are cleared, so scene-pro rows of other types survive a
        // refresh of this type.
        DeviceRepo.deviceDatabase.sceneProDao().clear(type)
        DeviceRepo.deviceDatabase.sceneProDao().insert(*sceneList.toTypedArray())

    }

    /**
     * Insert new scene
     */
    fun insertScene(scene: Scene) {
        DeviceRepo.deviceDatabase.sceneDao().insert(scene)
    }

    /**
     * Delete Scene by ID
     */
    fun deleteSceneById(scene: String) {
        DeviceRepo.deviceDatabase.sceneDao().deleteSceneByItemId(scene)
    }




    /**
     * Delete ScenePros by IDs
     */
    fun deleteSceneProById(sceneID: List<String>) {
        // The list is spread into varargs, so every ID in it is deleted in one DAO call.
        deviceDatabase.sceneProDao().deleteIds(*sceneID.toTypedArray())
    }

    /*
        Fetch any List (Old or New Scene)
        return @ Pair<Success, List<T>> T = Scene or ScenePro
     */
    suspend fun fetchSceneList(familyId: String): Pair<Boolean, List<*>> {
        // The flag picks which backend and table this refresh uses, so the element type of the
        // returned list depends on it.
        return if (SceneProTools.isScenePro()) {
            fetchNewSceneList(familyId)
        } else {
            fetchOldSceneList(familyId)
        }
    }

    private suspend fun fetchNewSceneList(familyId: String): Pair<Boolean, List<*>> {
        val sceneProReq = SceneProReq(familyId, sceneType = SceneReqType.SCENE.type)
        val sceneRsp = getScenePros(sceneProReq)
        if (sceneRsp.isSuccessBiz()) {
            val scenes = sceneRsp.body.scenes

            // Stamping the type makes the stored rows carry the same string that saveSceneProToDb
            // passes to clear, so the next refresh removes them.
            scenes.forEach { it.type = SceneReqType.SCENE.type }
            saveSceneProToDb(SceneReqType.SCENE.type, scenes)

            return Pair(true, scenes)
        }
        // On a failed response the database is left unchanged and an empty list is returned with
        // false.
        return Pair(false, emptyList<Any>())
    }

    private suspend fun fetchOldSceneList(familyId: String): Pair<Boolean, List<*>> {
        val getSceneList = service.getAllSceneList(FamilySomeInfo(familyId, "scenes"))
        if (getSceneList.isSuccessBiz()) {
            val sceneListResp = getSceneList.body as SceneListResp
            // A null or empty order array becomes an empty list, so the sort that follows keeps
            // the server order.
            val manualSort: List<String> =
                sceneListResp.scenes.manualArray.takeIf { it?.isNotEmpty() == true }
                    ?: ArrayList()
            val autoSort: List<String> =
                sceneListResp.scenes.conditionArray.takeIf { it?.isNotEmpty() == true }
                    ?: ArrayList()

            // indexOf returns -1 for IDs missing from the order array, so they sort ahead of the
            // listed ones, and the stable sort keeps their server order. Example: with the order
            // [b, a] and scenes a, b, c, the result is c, b, a.
            val manualSceneList =
                sceneListResp.sceneList.filter { it.isManual() }
                    .sortedBy { manualSort.indexOf(it.itemID) }
            val autoSceneList =
                sceneListResp.sceneList.filter { !it.isManual() }
                    .sortedBy { autoSort.indexOf(it.itemID) }

            // Manual scenes always come before automatic ones, and each scene is tagged with the
            // family ID before the whole table is replaced.
            val manualAndAutoScenes = manualSceneList + autoSceneList
            manualAndAutoScenes.forEach { it.groupID = familyId }
            updateScene(manualAndAutoScenes)
            return Pair(true, manualAndAutoScenes)
        }
        return Pair(false, emptyList<Any>())
    }


    /******************************scene pro********************************************/
    /**
     * get scene pro list
     */
    suspend fun getScenePros(req: SceneProReq): NetResponse<SceneAutoResp> {
        return service.getSceneProList(req)
    }

    /**
     * update scene pro
     */
    suspend fun updateScenePro(req: SceneProUpdateReq): NetResponse<SceneProUpdateRsp> {
        return service.updateScenePro(req)
    }


    /**
     * delete ScenePro
     */
    suspend fun deleteScenePro(req: SceneProDeleteRsp): NetResponse<Any> {
        return service.deleteScenePro(req)
    }

    /**
     * trigger scene pro
     */
    suspend fun triggerScenePro(req: SceneProTriggerReq): NetResponse<Any> {
        return service.triggerScenePro(req)
    }

    /**
     * Scene sort
     */
    suspend fun sortScenePro(req: SceneProSortReq): NetResponse<Any> {
        return service.sortScenePro(req)
    }

    /**
     * suggest scene list
     */
    suspend fun suggestSceneList(req: SceneProSuggestReq): NetResponse<SceneProSuggestRsp> {
        return service.suggestSceneList(req)
    }

    /**
     * get Geofencings by terminalID
     */
    suspend fun updateGeofencingsByTerminalID() {
        try {
            // Only the scene-pro backend uses terminal geofences, so on the older backend this
            // method does nothing.
            if (!SceneProTools.isScenePro()) return
            // The device's unique ID is sent as the terminalID, so the server returns only this
            // phone's geofences.
            val getGeofenceByTerminalID =
                service.getGeofenceByTerminalID(mutableMapOf("terminalID" to PhoneUtils.getUniqueID()))
            if (getGeofenceByTerminalID.isSuccessBiz()) {
                // The body is cast directly, so a body of any other shape throws and ends up in
                // the catch below.
                GeofenceManger.onScene3GeofenceUpdate(getGeofenceByTerminalID.body as GeofenceServerData)
            }
        } catch (e: Throwable) {
            // Any failure is logged at debug level and not rethrown, so the caller always sees a
            // normal return.
            Logger.d("getGeofenceByTerminalID error terminalID:${PhoneUtils.getUniqueID()}")
        }
    }

    suspend fun getDurationCfg(deviceType: String): NetResponse<SceneDurationCfg> {
        // The device type goes in a single-entry map, which becomes the request parameters for the
        // duration config.
        return service.getDurationConfig(mutableMapOf("deviceType" to deviceType))
    }

    /**
     * event upload
     */
    suspend fun eventUpload(req: EventUploadReq): NetResponse<Any> {
        return service.eventUpload(req)
    }

    suspend fun triggerGeofence(req: SceneGeofenceReq): NetResponse<Any> =
        service.triggerGeofence(req)


    /**
     * The service call is made with no arguments, and its response is returned unchanged.
     */
    suspend fun getDstSetting() = service.getFamilyDstSettings()
}
