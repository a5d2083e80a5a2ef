/*
 * Builds, per family, the list of lock devices that can be offered to a lock widget and publishes
 * it for the configure screens. getDualStateModeDevice loads families and devices on the IO
 * dispatcher, filters them by device type, converts them with toWidgetObject and posts one
 * combined list that observers receive on the main thread.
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
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.space.dto.showName
import com.valvodor.space.repo.RoomRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockActionViewModel : ViewModel() {
    /**
     * Each pair holds a family's display name and its eligible widget objects; a family with no
     * eligible device still appears, with an empty list.
     */
    private val _dualStateDeviceList = MutableLiveData<List<Pair<String, List<WidgetObject>>>>()
    val dualStateDeviceList: LiveData<List<Pair<String, List<WidgetObject>>>> = _dualStateDeviceList

    // 获取双态模式设备
    fun getDualStateModeDevice(deviceType: DeviceType) {
        // With no logged-in user nothing is posted, so observers keep their previous value or get
        // none.
        if (!UserUtil.isLogin()) return
        viewModelScope.launch(Dispatchers.IO) {
            val familyList = RoomRepo.loadFamilyList()
            val widgetList = mutableListOf<Pair<String, List<WidgetObject>>>()
            familyList.forEach {
                val dualStateWidgetList = mutableListOf<WidgetObject>()
                // WoLockPro devices pass the solar/autoLock filter; any other type loads WoLock
                // devices and drops only those with isMaster false and isGroup true, since missing
                // metas default to master and non-group.
                val modelList = if (deviceType == DeviceType.WoLockPro) {
                    // solar 且无autoLock特性 是屏蔽的
                    DeviceRepo.loadPhysicalsInFamily(it.groupID, DeviceType.WoLockPro).filter { device ->
                        val autoLock = DeviceCacheManager.getProperty(device.deviceMac, "127")
                            ?.value as? Boolean ?: false
                        // Missing or non-Boolean values count as false, so a device with neither
                        // set is kept, while solar true with autoLock false is dropped.
                        val solar = DeviceCacheManager.getProperty(device.deviceMac, "132")
                            ?.value as? Boolean ?: false
                        (solar == false || autoLock) == true
                    }.map { device -> device.toWidgetObject() }
                } else {
                    // 主设备，或非组设备
                    DeviceRepo.loadPhysicalsInFamily(it.groupID, DeviceType.WoLock).filter { device ->
                        (device.getMeta("isMaster", true) as Boolean) ||
                                (device.getMeta("isGroup", false) as Boolean) == false
                    }.map { device -> device.toWidgetObject() }
                }
                dualStateWidgetList.addAll(modelList)
                widgetList.add(it.showName to dualStateWidgetList)
            }
            _dualStateDeviceList.postValue(widgetList)
        }
    }
}
