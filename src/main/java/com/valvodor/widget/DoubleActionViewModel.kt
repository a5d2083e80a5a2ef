/*
 * Loads, for each family of a logged-in user, the devices that a two-button on/off widget can
 * drive, and publishes them as one list for a configuration screen to show. A call to
 * getDualStateModeDevice runs in the background: it reads the family list, loads each family's
 * devices of a fixed set of types, drops those that fail a per-type check, and converts the rest
 * to WidgetObject. The result goes out through a LiveData that callers observe.
 */
package com.valvodor.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.toWidgetObject
import com.valvodor.space.dto.showName
import com.valvodor.space.repo.RoomRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DoubleActionViewModel : ViewModel() {

    /**
     * Each pair holds a family's display name and its filtered widget objects, in the order the
     * family list returned them.
     */
    private val _dualStateDeviceList = MutableLiveData<List<Pair<String, List<WidgetObject>>>>()
    val dualStateDeviceList: LiveData<List<Pair<String, List<WidgetObject>>>>
        get() = _dualStateDeviceList

    fun getDualStateModeDevice() {
        // When nobody is logged in, nothing is posted, so an observer never receives a list.
        if (UserUtil.isLogin().not()) return
        viewModelScope.launch(Dispatchers.IO) {
            val device = arrayOf(
                DeviceType.WoHand,
                DeviceType.WoPlug,
                DeviceType.WoPlugUS,
                DeviceType.WoPlugJP,
                DeviceType.WoStrip,
                DeviceType.WoBulb,
                DeviceType.WoFan2,
                DeviceType.WoCurtain,
                DeviceType.WoCurtain3,
                DeviceType.WoCeiling,
                DeviceType.WoCeilingPro,
                DeviceType.WoHumi2,
                DeviceType.WoHumi2Plus
            )
            // A family with no qualifying devices is still added, paired with an empty list.
            val familyData = RoomRepo.loadFamilyList()
            val familyRefreshList = mutableListOf<Pair<String, List<WidgetObject>>>()
            familyData.forEach { family ->
                val deviceList = DeviceRepo.loadPhysicalsInFamily(
                    groupId = family.groupID,
                    deviceType = *device
                )
                val bindWidgetDevice = deviceList.filter { physical: PhysicalDevice ->
                    return@filter when (physical.deviceType) {
                        // A WoHand qualifies only with more than one supported command and cloud
                        // service. WoFan2 needs cloud service. Curtain types go through
                        // availableCurtain. Every other listed type is kept.
                        DeviceType.WoHand.code -> physical.supportCmd.size > 1 && physical.cloudServiceAble
                        DeviceType.WoFan2.code -> physical.cloudServiceAble
                        in DeviceType.curtainTypes -> availableCurtain(physical)
                        else -> true
                    }
                }.map { it.toWidgetObject() }
                familyRefreshList.add(family.showName to bindWidgetDevice)
            }
            // postValue is used because this runs on an IO thread, where setValue would throw.
            _dualStateDeviceList.postValue(familyRefreshList)
        }
    }

    /**
     * A grouped curtain counts only if it is the master and cloud-capable, so a group appears
     * once. A missing "isGroup" meta reads as false, so the curtain is treated as a single unit.
     */
    private fun availableCurtain(curtain: PhysicalDevice): Boolean {
        return if (curtain.getMeta(
                "isGroup", false
            ) == true
        ) {
            curtain.cloudServiceAble && curtain.getMeta(
                "isMaster", false
            ) == true
        } else {
            curtain.cloudServiceAble
        }
    }
}
