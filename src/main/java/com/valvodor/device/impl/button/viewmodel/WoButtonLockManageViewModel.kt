/*
 * Builds the list of devices paired with one lock from the lock's remoteMacList and pairs it with
 * a count of WoButtons. Every load first posts a loading state. It then posts either the loaded
 * data or the error, and both clear loading.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.uistate.WoButtonLockManageUIState
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

/**
 * 关联或解除关联锁的设备列表
 */
class WoButtonLockManageViewModel : BaseViewModel<WoButtonLockManageUIState>() {
    override fun defaultState(): WoButtonLockManageUIState = WoButtonLockManageUIState()

    fun loadData(woLock: WoLockDevice) {
        launchUI {
            try {
                postState { it.copy(loading = true) }
                // remoteSize counts every WoButton in the family, not only those linked to this
                // lock.
                val buttonList = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoButton)
                val lockRemotes = mutableListOf<PhysicalDevice>()
                // Entries keep the order of remoteMacList, and a repeated MAC appears twice.
                woLock.remoteMacList.forEach {
                    lockRemotes.add(DeviceUtil.getPhysicalDevice(it))
                }
                postState { it.copy(loading = false, pairedRemotes = lockRemotes, remoteSize = buttonList.size) }
            }catch (e: Throwable) {
                // Any failure from either lookup ends here as a use-case error, and earlier
                // results are not posted.
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

}
