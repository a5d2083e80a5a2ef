/*
 * Scene screens use this ViewModel to run network and database work for scenes and to hold their
 * shared selection, sort and loading state. Most request methods create a fresh LiveData, hand it
 * to a same-named or Block helper in viewModelScope, and return it at once, so observers see
 * nothing until the helper sets a value. getSceneList and the liveData-builder methods instead
 * emit from a block that runs while the result is observed. Selection state moves through
 * isAllSelected, operaAction, _selectedScenes and checkedScenes, and batch edits read
 * checkedScenes. loadSortedDevices orders a room's devices by where their ids appear in the room's
 * sort string.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.IRoom
import com.valvodor.connector.dto.DstListBean
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.SceneSortReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.ActionTriggerItemsRepo
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneActionTestRepo
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.device.scene.data.SceneLog
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.device.scene.data.SceneUpdateRepo
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.bean.SceneProDeleteChild
import com.valvodor.scenepro.bean.SceneProSuggest
import com.valvodor.scenepro.bean.SceneProTriggerReq
import com.valvodor.scenepro.bean.SceneProUpdateReq
import com.valvodor.scenepro.bean.SceneReqType
import com.valvodor.scenepro.utlis.SceneProTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneViewModel : ViewModel() {

    var TAG = "SceneViewModel"
    /**
     * Flipped by updateAllSelectState, cleared by resetAllSelectedState and recomputed from the
     * selected count in updateSelectedScenes.
     */
    private var isAllSelected: Boolean = false


    /**
     * Starts at SORT_CANCEL, and isInSortMode treats only SORT_START, SORT_REFRESH and SORT_UPDATE
     * as sort mode.
     */
    val sortAction = MutableLiveData<Int>(SORT_CANCEL)
    private val _selectedScenes = MutableLiveData<Int>()
    /**
     * Carries SORT_SELECT_ALL or SORT_UNSELECT_ALL so the list can check or clear every row.
     */
    val operaAction = MutableLiveData<Int>(SORT_UNSELECT_ALL)
    private val isLoading = MutableLiveData<Boolean>(false)

    /**
     * Stays -1 until the screen assigns the total, so no real selection count can match it and
     * isAllSelected stays false.
     */
    var allSelectedCount = -1

    /**
     * Batch edits read this list: updateSceneName uses only the first entry and deleteScenes uses
     * every entry.
     */
    val checkedScenes = arrayListOf<Scene>()

    val autoEntitiesLiveData = MutableLiveData<List<Scene>>(listOf())
    var manualEntitiesLiveData = MutableLiveData<List<Scene>>(listOf())

    /**
     * isFromNet tells the observer whether the list came from the network rather than the local
     * store.
     */
    data class SceneProLoadData(var isFromNet: Boolean, var data: List<ScenePro>)

    /**
     * Each method of this kind returns its LiveData before the launched coroutine runs, so the
     * caller must observe it to get the result.
     */
    fun updateSceneEnable(sceneUpdateRepo: SceneUpdateRepo): LiveData<Boolean> {
        val scenesName = MutableLiveData<Boolean>()
        viewModelScope.launch {
            updateSceneEnableBlock(scenesName, sceneUpdateRepo)
        }
        return scenesName
    }


    fun crateScene(scene: Scene): LiveData<NetResponse<Any>> {
        val scenesName = MutableLiveData<NetResponse<Any>>()
        viewModelScope.launch {
            crateScene(scene, scenesName)
        }
        return scenesName
    }


    fun deleteScene(items: SceneDeleteRepo): LiveData<Boolean> {
        val scenesName = MutableLiveData<Boolean>()
        viewModelScope.launch {
            deleteScene(items, scenesName)
        }
        return scenesName
    }

    fun deleteSceneCompat(items: SceneDeleteRepo): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch {
            deleteSceneCompat(data, items)
        }
        return data
    }


    fun actionTest(actions: SceneActionTestRepo): LiveData<Boolean> {
        val scenesName = MutableLiveData<Boolean>()
        viewModelScope.launch {
            actionTest(scenesName, actions)
        }
        return scenesName
    }


    fun trigegerAction(itemsRepo: ActionTriggerItemsRepo): LiveData<Int> {
        val scenesName = MutableLiveData<Int>()
        viewModelScope.launch {
            triggerActionBlock(scenesName, itemsRepo)
        }
        return scenesName
    }


    fun getSceneRecords(sceneLogReq: SceneLogRepp): LiveData<Pair<Int, List<SceneLog>>> {
        val scenesName = MutableLiveData<Pair<Int, List<SceneLog>>>()
        viewModelScope.launch {
            getSceneRecords(sceneLogReq, scenesName)
        }
        return scenesName
    }


    fun sortScene(body: SceneSortReq): LiveData<NetResponse<Any>> {
        val scenesName = MutableLiveData<NetResponse<Any>>()
        viewModelScope.launch {
            sortScene(scenesName, body)
        }
        return scenesName
    }

    /**
     * Chooses the scene-pro or the older list by SceneProTools.isScenePro() on each call.
     * fillerOldManual only affects the older path.
     */
    fun getSceneList(
        fromDb: Boolean,
        fromNet: Boolean,
        fillerOldManual: Boolean = true
    ): LiveData<out Resource<List<Any>>> {
        return if (SceneProTools.isScenePro()) {
            getSceneProList(fromDb, fromNet)
        } else {
            getOldSceneList(fromDb, fromNet, fillerOldManual)
        }
    }

    private fun getOldSceneList(
        fromDb: Boolean,
        fromNet: Boolean,
        fillerOldManual: Boolean = true
    ): LiveData<Resource<List<Scene>>> = liveData {
        loadOldSceneList(fromDb, fillerOldManual, fromNet)
    }

    private fun getSceneProList(fromDb: Boolean, fromNet: Boolean): LiveData<Resource<List<ScenePro>>> =
        liveData {
            getSceneProList(fromDb, fromNet)
        }


    fun getSelectedScenes(): LiveData<Int> {
        return _selectedScenes
    }

    fun getLoadingState(): LiveData<Boolean> {
        return isLoading
    }

    /**
     * Toggles and publishes the new state. For example, false becomes true and emits
     * SORT_SELECT_ALL, and the next call emits SORT_UNSELECT_ALL.
     */
    fun updateAllSelectState(): Boolean {
        isAllSelected = !isAllSelected
        if (isAllSelected) {
            operaAction.value = SORT_SELECT_ALL
        } else {
            operaAction.value = SORT_UNSELECT_ALL
        }
        return isAllSelected
    }

    fun resetAllSelectedState() {
        isAllSelected = false
        operaAction.value = SORT_UNSELECT_ALL
    }

    fun updateSelectedScenes(count: Int) {
        // With allSelectedCount = 4, a count of 4 sets isAllSelected true and a count of 3 sets it
        // false. Only the count is published, not operaAction.
        isAllSelected = allSelectedCount == count
        _selectedScenes.value = count
    }

    fun getIsAllSelected(): Boolean? {
        return isAllSelected
    }

    fun setCheckedScenes(scene: ArrayList<Scene>) {
        checkedScenes.clear()
        checkedScenes.addAll(scene)
    }

    fun isInSortMode(): Boolean {
        // Returns false when no value is set.
        sortAction.value ?: return false
        return sortAction.value == SORT_START || sortAction.value == SORT_REFRESH || sortAction.value == SORT_UPDATE
    }

    fun setLoadingState(flag: Boolean) {
        isLoading.value = flag
    }

    /**
     * Renames the first checked scene in place and saves it through crateScene with isLoading set
     * true. Returns null, leaving isLoading untouched, when nothing is checked.
     */
    fun updateSceneName(newSceneName: String): LiveData<NetResponse<Any>>? {
        if (checkedScenes.isEmpty()) return null
        isLoading.value = true
        val scene = checkedScenes[0]
        scene.name = newSceneName
        return crateScene(scene)
    }

    /**
     * Deletes every checked scene by itemID in one request. Returns null without showing loading
     * when nothing is checked.
     */
    fun deleteScenes(): LiveData<Boolean>? {
        if (checkedScenes.isEmpty()) return null
        val arrayListOf = arrayListOf<String>()
        checkedScenes.forEach {
            arrayListOf.add(it.itemID)
        }
        isLoading.value = true
        return deleteScene(SceneDeleteRepo(arrayListOf))
    }

    /**
     * Each list's order becomes the saved order. Ids go in the order given, under the current
     * family id.
     */
    fun sortScenes(
        autoSceneList: List<Scene>,
        manualSceneList: List<Scene>
    ): LiveData<NetResponse<Any>> {
        val autoIds = ArrayList<String>(10)
        autoSceneList.forEach {
            autoIds.add(it.itemID)
        }
        val manualIds = ArrayList<String>(10)
        manualSceneList.forEach {
            manualIds.add(it.itemID)
        }
        isLoading.value = true

        return sortScene(
            SceneSortReq(
                FamilyManager.getCurFamilyId(),
                SceneSortReq.Scenes(
                    autoIds,
                    manualIds
                )
            )
        )
    }

    /**
     * The room is looked up on the calling thread, while the device load and sort run on
     * Dispatchers.IO.
     */
    fun loadSortedDevices(familyId: String, roomId: String): LiveData<List<IDevice>> {
        val liveData = MutableLiveData<List<IDevice>>()
        val room = ISpaceDataService.getInstance().getRoom(familyId, roomId)

        viewModelScope.launch(Dispatchers.IO) {
            val (devices, _) = DeviceRepo.loadUserDataFromDb()
            sortDevices(room, devices, liveData)
        }
        return liveData
    }

    /**
     * A null room posts an empty list.
     */
    private fun sortDevices(
        room: IRoom?,
        devices: List<IDevice>,
        liveData: MutableLiveData<List<IDevice>>
    ) {
        val sortDevicesList = arrayListOf<IDevice>()

        if (room != null) {
            // order is the character offset of the device id in room.sortStr, not a list position.
            // With sortStr "bb,aa", device "bb" gets 0 and "aa" gets 3, so "bb" sorts first.
            // Devices left below 0 are filtered out.
            val roomIDevices = devices.filter { d ->
                d.order = room.sortStr.indexOf(d.uniqueId())
                // When the full id is not found, the two simplifyMac forms are tried in turn.
                if (d.order < 0) {
                    d.order = room.sortStr.indexOf(DeviceController.simplifyMac(d.uniqueId()))
                }
                if (d.order < 0) {
                    d.order =
                        room.sortStr.indexOf(DeviceController.simplifyMac(d.uniqueId(), false))
                }
                // In the default room, a physical device not found in sortStr is still kept if its
                // roomID matches this room or is empty, and it goes to the end.
                if (room.type == RoomType.DEFAULT && d.order < 0 && d is PhysicalDevice
                    && (d.roomID == room.roomId || d.roomID.isEmpty())
                ) {
                    d.order = Int.MAX_VALUE
                }
                // A remote device whose roomID matches or is empty always goes to the end, even
                // when sortStr holds its id.
                if (d is RemoteDevice
                    && (d.roomID == room.roomId || d.roomID.isEmpty())
                ) {
                    d.order = Int.MAX_VALUE
                }
                d.order >= 0
            }

            sortDevicesList.addAll(roomIDevices)
            // sortBy is stable, so devices that tie at Int.MAX_VALUE keep their load order.
            if (sortDevicesList.size > 1) {
                sortDevicesList.sortBy { it.order }
            }
        }

        // postValue is used because this runs on an IO thread.
        liveData.postValue(sortDevicesList)
    }

    /**
     * Loads automation scenes unless another request type is given.
     */
    fun getSceneProAutoList(
        fromDb: Boolean,
        fromNet: Boolean,
        type: String = SceneReqType.AUTOMATION.type
    ): LiveData<Resource<SceneProLoadData>> = liveData {
        loadSceneProAutoList(fromDb, fromNet, type)
    }

    fun updateScenePro(updateReq: SceneProUpdateReq): LiveData<Resource<Boolean>> = liveData {
        updateSceneProBlock(updateReq)
    }

    fun deleteScenePro(scenes: List<SceneProDeleteChild>): LiveData<Resource<Boolean>> = liveData {
        deleteScenePro(scenes)
    }

    fun triggerScenePro(req: SceneProTriggerReq): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch {
            triggerSceneProBlock(data, req)
        }
        return data
    }


    fun sortScenePro(sceneIDs: List<String>): LiveData<Resource<Boolean>> = liveData {
        sortScenePro(sceneIDs)
    }

    fun suggestSceneList(scene: SceneReqType): LiveData<Resource<List<SceneProSuggest>>> = liveData {
        suggestSceneListBlock(scene)
    }

    /**
     * Does nothing when no user is logged in. Otherwise the work runs on Dispatchers.IO with no
     * result returned.
     */
    fun updateGeofenceWithScenePro() {
        if (!UserUtil.isLogin()) return
        viewModelScope.launch(Dispatchers.IO) {
            updateGeofenceWithSceneProBlock()
        }
    }


    fun nfcScenePro(sceneId: String): LiveData<Resource<Boolean>> = liveData {
        nfcScenePro(sceneId)
    }

    fun getDstSettingEnable(): LiveData<Resource<List<DstListBean>>> = liveData {
        loadDstSettingEnable()
    }


    /**
     * Sort and selection codes carried by sortAction and operaAction. SORT_START, SORT_REFRESH and
     * SORT_UPDATE count as sort mode.
     */
    companion object {
        const val SORT_REFRESH = 6
        var SORT_START = 3
        var SORT_DONE = 1
        var SORT_CANCEL = -1
        var SORT_UPDATE = 2
        var SORT_SELECT_ALL = 4
        var SORT_UNSELECT_ALL = 5
    }
}
