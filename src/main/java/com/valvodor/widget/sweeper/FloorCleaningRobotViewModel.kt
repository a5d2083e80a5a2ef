/*
 * Lists the logged-in user's family groups, each paired with its floor-cleaning robots as widget
 * objects, and publishes that list as LiveData for the configure screen. The list is built on the
 * IO dispatcher and handed back with postValue, which delivers it to observers on the main thread.
 */
package com.valvodor.widget.sweeper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.toCleaningRobotWidgetObject
import com.valvodor.space.dto.showName
import com.valvodor.space.repo.RoomRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FloorCleaningRobotViewModel : ViewModel() {
    private val _cleaningRobot = MutableLiveData<List<Pair<String, List<WidgetObject>>>>()
    val cleaningRobot: LiveData<List<Pair<String, List<WidgetObject>>>> = _cleaningRobot

    /**
     * Returns without loading when no user is logged in, so the LiveData keeps no value. Otherwise
     * each family becomes a pair of its display name and its WoSweeperOrigin devices, in the order
     * loadFamilyList returns them.
     */
    fun getBlindTiltDevice() {
        if (UserUtil.isLogin().not()) return
        viewModelScope.launch(Dispatchers.IO) {
            _cleaningRobot.postValue(
                RoomRepo.loadFamilyList().map { group ->
                    Pair(
                        group.showName,
                        DeviceRepo.loadPhysicalsInFamily(
                            group.groupID,
                            DeviceType.WoSweeperOrigin
                        ).map { it.toCleaningRobotWidgetObject() }
                    )
                }
            )
        }
    }
}
