/*
 * Loads lock devices of two lock types off the main thread and publishes them in LockListUIState,
 * with a loading flag and an error on failure.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.isMaster
import com.valvodor.device.impl.button.uistate.LockListUIState
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class LockListViewModel : BaseViewModel<LockListUIState>() {
    override fun defaultState(): LockListUIState {
        return LockListUIState()
    }

    fun loadLockList() {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val list = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoLock,DeviceType.WoLockPro)
                    .filter { if (it.isGroup()) it.isMaster() else true }
                postState { it.copy(loading = false, devices = list) }
            } catch (e: Throwable) {
                // On failure the device list keeps whatever value it had before.
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }
}
