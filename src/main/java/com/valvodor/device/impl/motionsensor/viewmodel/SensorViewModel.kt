/*
 * Supplies the motion sensor screen with scenes as LiveData, first from the list loaded from the
 * local database, then from SceneRepo for the current family.
 */
package com.valvodor.device.impl.motionsensor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.device.widget.WidgetObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * motion sensor viewmodel
 */
class SensorViewModel : ViewModel() {

    private val _sceneList = MutableLiveData<List<WidgetObject>>()

    val sceneList: LiveData<List<WidgetObject>> = _sceneList

    fun getSensorScene(): LiveData<List<Scene>> {
        val result = MutableLiveData<List<Scene>>()
        // Work runs on the IO dispatcher and is cancelled with viewModelScope; each call returns a
        // new LiveData, so callers must observe the returned one.
        viewModelScope.launch(Dispatchers.IO) {
            // post the cached scenes first, then refresh from the current family
            val (_, list) = DeviceRepo.loadUserDataFromDb()
            result.postValue(list)
            // With an empty current family id, only the database list is posted.
            if (FamilyManager.getCurFamilyId().isNotEmpty()) {
                val res = SceneRepo.fetchSceneList(FamilyManager.getCurFamilyId())
                result.postValue(res.second as List<Scene>)
            }
        }
        return result
    }
}
