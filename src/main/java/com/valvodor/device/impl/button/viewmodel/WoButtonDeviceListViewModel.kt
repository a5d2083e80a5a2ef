/*
 * Builds the list of devices that a WoButton action slot can be bound to, working inside launchIO
 * and publishing each change through postState. loadList first marks the state as loading. It then
 * loads physicals of the fourteen listed device types and drops group members that are not
 * masters, as well as any bulb group. Last, it removes the device already bound to the chosen
 * slot. Both the success and the failure path clear the loading flag.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.uistate.WoButtonDeviceListUIState
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class WoButtonDeviceListViewModel : BaseViewModel<WoButtonDeviceListUIState>() {
    override fun defaultState() = WoButtonDeviceListUIState()

    fun loadList(woButton: WoButtonDevice, index: Int) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val physicals =
                    DeviceRepo.loadPhysicalsInFamily(
                        *arrayOf(
                            DeviceType.WoHand,
                            DeviceType.WoCurtain,
                            DeviceType.WoCurtain3,
                            DeviceType.WoPlugJP,
                            DeviceType.WoPlugUS,
                            DeviceType.WoBulb,
                            DeviceType.WoStrip,
                            DeviceType.WoCeilingPro,
                            DeviceType.WoCeiling,
                            DeviceType.WoLock,
                            DeviceType.WoLockPro,
                            DeviceType.WoFan2,
                            DeviceType.WoBlindTilt,
                            DeviceType.WoVacuumS1Mini,
                        ),
                    ).filter {
                        // getMeta is given false as its default, and the elvis operator turns any
                        // null it still returns into false, so a device lacking the key counts as
                        // neither group nor master.
                        val isGroup = it.getMeta("isGroup", false) ?: false
                        val isMaster = it.getMeta("isMaster", false) ?: false
                        // Skip non-master group members and bulb groups
                        !(
                            (isGroup && !isMaster) ||
                                (isGroup && it.deviceType == DeviceType.WoBulb.code)
                        )
                    }
                // Only index 0 picks the first slot; any other value, such as 1 or -1, picks the
                // second.
                val realAction =
                    if (0 == index) {
                        woButton.firstDeviceAction
                    } else {
                        woButton.secondDeviceAction
                    }
                val resultPhysicals =
                    physicals.filter {
                        // Each device's simplified MAC is compared with the action id; a null
                        // action yields a null id, so then only a device whose simplified MAC is
                        // also null would be dropped.
                        DeviceController.simplifyMac(it.deviceMac) != realAction?.id
                    }
                // deviceEmpty reflects the list after the bound device is removed, so a family holding
                // only that device shows as empty.
                postState {
                    it.copy(
                        loading = false,
                        setAction = realAction,
                        deviceList = resultPhysicals,
                        deviceEmpty = resultPhysicals.isEmpty(),
                    )
                }
            } catch (e: Throwable) {
                Logger.d("WoButton", "loadDeviceList error:$e")
                // Loading is cleared here too, and copy keeps the earlier list and action while
                // adding the mapped error.
                postState {
                    it.copy(loading = false, error = e.toUseCaseError())
                }
            }
        }
    }
}
