/*
 * Builds the list of WoButton remotes that can be chosen for a lock, and checks one remote's bind
 * status on request. loadRemotes drops remotes already listed on the lock and posts BLE-scanned
 * ones first. It then hands both groups to checkValidRemotes, which queries bind status for the
 * scanned ones concurrently and moves any remote already bound to a lock to the end. Every step
 * reports loading, the list, results or errors through postState on one shared UI state.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.uistate.WoButtonChooseRemoteUIState
import com.valvodor.device.impl.button.usecase.WoButtonGetBindStatusCase
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class WoButtonChooseRemoteViewModel: BaseViewModel<WoButtonChooseRemoteUIState>() {
    override fun defaultState(): WoButtonChooseRemoteUIState {
        return WoButtonChooseRemoteUIState()
    }

    /**
     * One use case instance serves both checkBindState and preCheckBindState.
     */
    private val getBindStatusCase: WoButtonGetBindStatusCase = WoButtonGetBindStatusCase()

    /**
     * Loading is set here and stays true after the first list is posted; only checkValidRemotes or
     * a failure clears it.
     */
    fun loadRemotes(lockMac: String) {
        launchUI {
            runCatching  {
                postState { it.copy(loading = true) }
                val physicalRemotes = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoButton)
                val physicalDevice = DeviceUtil.getPhysicalDevice(lockMac)
                // reuse the cached lock proxy, or create and cache a new one
                val woLock = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice
                    ?: WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice).also { proxy ->
                        physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
                    }
                val remoteMacList = woLock.getRemoteMacList()
                // keep only remotes not yet bound to this lock
                val remotes = physicalRemotes.filter { remote -> DeviceController.simplifyMac(remote.deviceMac) !in remoteMacList }
                val bleScannedRemotes = arrayListOf<PhysicalDevice>()
                val nonBleScannedRemotes = arrayListOf<PhysicalDevice>()
                remotes.forEach { remoteDevice ->
                    if (remoteDevice.getBleScanned() == true) {
                        bleScannedRemotes.add(remoteDevice)
                    } else {
                        nonBleScannedRemotes.add(remoteDevice)
                    }
                }
                val result = arrayListOf<PhysicalDevice>()
                result.addAll(bleScannedRemotes)
                result.addAll(nonBleScannedRemotes)
                // This first post shows the scanned-first order before any bind checks finish.
                postState { it.copy(deviceList = result) }
                // checkValidRemotes starts its own coroutine and returns at once, and it changes
                // these two lists in place.
                checkValidRemotes(bleScannedRemotes, nonBleScannedRemotes)
            }.onFailure { e ->
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    fun checkBindState(woButton: WoButtonDevice) {
        launchUI {
            runCatching  {
                postState { it.copy(loading = true) }
                val vo = getBindStatusCase.execute(woButton.device)
                // bindState pairs the button with its status so the UI knows which remote the
                // answer belongs to.
                postState { it.copy(loading = false, bindState = woButton to vo) }
            }.onFailure { e ->
                Logger.d("WoButton","checkBindState error:$e")
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    /**
     * Example: valid [A, B], invalid [C], and A turns out to be bound, so the final list is [B, C,
     * A]. Newly invalid remotes go after the ones that were never scanned.
     */
    private suspend fun checkValidRemotes(validRemotes: ArrayList<PhysicalDevice>, invalidRemotes: ArrayList<PhysicalDevice>) {
        launchUI {
            runCatching   {
                // remotes already bound to some lock are moved to the invalid list
                val invalidDevices = arrayListOf<PhysicalDevice>()
                validRemotes.map { physicalDevice ->
                    async {
                        // A failed lookup gives null, so the remote counts as not bound and stays
                        // valid.
                        val status = preCheckBindState(woButton = WoButtonDevice(physicalDevice)).getOrNull()
                        physicalDevice to !status?.currentLockMac.isNullOrEmpty()
                    }
                }.awaitAll().forEach {
                    if (it.second) {
                        invalidDevices.add(it.first)
                    }
                }
                // removeAll receives the bound remotes as a set.
                validRemotes.removeAll(invalidDevices.toSet())
                invalidRemotes.addAll(invalidDevices)

                val result = arrayListOf<PhysicalDevice>()
                result.addAll(validRemotes)
                result.addAll(invalidRemotes)
                postState { it.copy(loading = false, deviceList = result) }
            }.onFailure {
                // On failure only loading is cleared; the list already posted stays and no error
                // is shown.
                postState { it.copy(loading = false) }
            }
        }
    }

    /**
     * On success the returned lock MAC is also written to the given button's lockMac; on failure
     * the button is left unchanged.
     */
    private suspend fun preCheckBindState(woButton: WoButtonDevice): Result<RemoteBindStatusVO> {
        return runCatching {
            getBindStatusCase.execute(woButton.device)
        }.onSuccess {
            woButton.lockMac = it.currentLockMac
        }
    }
}
