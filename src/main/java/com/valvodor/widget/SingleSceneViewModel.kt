/*
 * Builds the scene choices for the single-scene widget as (family display name, widget objects)
 * pairs. Each family's scenes are fetched on the IO dispatcher and then filtered by Scene Pro
 * status. The result is posted once, after every family has been processed.
 */
package com.valvodor.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.common.util.UserUtil
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.space.dto.getShowName
import com.valvodor.space.repo.RoomRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingleSceneViewModel : ViewModel() {

    private val _sceneList = MutableLiveData<List<Pair<String, List<WidgetObject>>>>()
    val sceneList: LiveData<List<Pair<String, List<WidgetObject>>>> = _sceneList

    /**
     * Covers the cast of the fetched list to List<Scene> below.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAllUserScene() {
        // Logged out there are no scenes: an empty list still reaches the page, which closes its loading.
        if (!UserUtil.isLogin()) return _sceneList.postValue(emptyList())

        viewModelScope.launch(Dispatchers.IO) {
            val result = mutableListOf<Pair<String, List<WidgetObject>>>()
            val famList = RoomRepo.loadFamilyList()
            for (space in famList) {
                // Only the second element of the pair returned by fetchSceneList is used here, as
                // this family's scenes.
                var sceneList = SceneRepo.fetchSceneList(space.groupID).second
                // Without Scene Pro only manual scenes can be run from a widget
                if (!SceneProTools.isScenePro()) sceneList =
                    (sceneList as List<Scene>).filter { it.type == "manual" }
                // The `!!` throws a NullPointerException if any scene in the list is null; every
                // other scene is converted by getComCatWidgetScene.
                result.add(Pair(space.getShowName(), sceneList.map {
                    SceneProTools.getComCatWidgetScene(it!!)
                }))
            }
            // Posted after the loop, so the page gets one list covering all families rather than
            // one emission per family.
            _sceneList.postValue(result)
        }
    }
}
