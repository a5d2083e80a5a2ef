/*
 * Loads, for each family, the devices of type WoHand that fit a single-action widget, and
 * publishes them as a list of (family display name, widget objects) pairs through botList. When
 * the user is logged out, getAllBots returns without posting, so observers get no emission.
 * Otherwise the families are walked on the IO dispatcher and the whole list is posted once.
 */
package com.valvodor.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.toWidgetObject
import com.valvodor.space.dto.getShowName
import com.valvodor.space.repo.RoomRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingleActionViewModel : ViewModel() {

    private val _botList = MutableLiveData<List<Pair<String, List<WidgetObject>>>>()
    val botList: LiveData<List<Pair<String, List<WidgetObject>>>> = _botList

    fun getAllBots() {
        if (!UserUtil.isLogin()) return

        viewModelScope.launch(Dispatchers.IO) {
            val result = mutableListOf<Pair<String, List<WidgetObject>>>()
            val famList = RoomRepo.loadFamilyList()
            for (space in famList) {
                val objectList = DeviceRepo.loadPhysicalsInFamily(space.groupID, DeviceType.WoHand)
                    .filter {
                        // Only devices with exactly one supported command that are also reachable
                        // through the cloud service are kept, so a family with no such device
                        // still appears with an empty list.
                        it.supportCmd.size == 1 && it.cloudServiceAble
                    }.map { it.toWidgetObject(1) }
                result.add(Pair(space.getShowName(), objectList))
            }
            // postValue is used because this runs off the main thread.
            _botList.postValue(result)
        }
    }


}
