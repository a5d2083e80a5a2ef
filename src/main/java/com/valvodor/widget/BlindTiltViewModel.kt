/*
 * Collects, per family, the blind-tilt devices that can be offered as widget choices and publishes
 * them as LiveData. getBlindTiltDevice loads the family list and each family's physical devices on
 * the IO dispatcher, keeps only those with cloud service, and posts a list of (family display
 * name, widget objects) pairs for observers.
 */
package com.valvodor.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.isMaster
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.toBlindTiltWidgetObject
import com.valvodor.space.dto.getShowName
import com.valvodor.space.repo.RoomRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlindTiltViewModel : ViewModel() {
    private val _blindTiltList = MutableLiveData<List<Pair<String, List<WidgetObject>>>>()
    val blindTiltList: LiveData<List<Pair<String, List<WidgetObject>>>> = _blindTiltList

    fun getBlindTiltDevice() {
        // Without a logged-in user nothing is loaded, so blindTiltList keeps whatever value it
        // had, or none on a fresh instance.
        if (!UserUtil.isLogin()) return
        viewModelScope.launch(Dispatchers.IO) {
            val familyList = RoomRepo.loadFamilyList()
            val result = familyList.map { family ->
                val list = DeviceRepo.loadPhysicalsInFamily(
                    family.groupID,
                    DeviceType.WoBlindTilt
                ).filter {
                    // Groups only count through their master device
                    val cloudServiceAble = if (it.isGroup()) {
                        it.cloudServiceAble && it.isMaster()
                    } else {
                        it.cloudServiceAble
                    }
                    cloudServiceAble
                }
                    .map { it.toBlindTiltWidgetObject() }
                family.getShowName() to list
            }
            // postValue is needed because this runs off the main thread; a family with no matching
            // devices still appears, paired with an empty list.
            _blindTiltList.postValue(result)
        }
    }
}
