/*
 * Loads the locks that can be linked to a keypad and keeps the load's progress, result and error
 * in one serializable page state. loadDevice posts a loading state, asks the use case for the
 * list, and then posts either the list or the failure message.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.keypad.usecase.KeypadGetLockListCase
import com.valvodor.device.viewmodel.BaseViewModel
import java.io.Serializable

class KeypadChooseLockViewModel : BaseViewModel<KeypadChooseLockViewModel.PageState>() {

    private val getLockListCase = KeypadGetLockListCase()

    data class PageState(
        val loading: Boolean = false,
        val devices: List<PhysicalDevice> = emptyList(),
        val error: String? = null,
        val isEmpty: Boolean = false,
        val isEmptyNone:Boolean? = null
    ): Serializable

    override fun defaultState() = PageState()

    fun loadDevice(keypadMac: String, deviceType: Array<DeviceType>) {
        launchIO{
            try {
                postState { it.copy(loading = true) }
                val list = getLockListCase.execute(
                    Triple(keypadMac, deviceType, FamilyManager.getCurFamilyId())
                )
                // Both flags take the list's emptiness, and isEmptyNone stays null until a load
                // succeeds.
                postState { it.copy(loading = false, devices = list, isEmpty = list.isEmpty(), isEmptyNone = list.isEmpty()) }
            } catch (e: Throwable) {
                Logger.error("Keypad LockList", e)
                // copy keeps the devices and flags from the previous state, so only loading and
                // error change.
                postState { it.copy(loading = false, error = e.message) }
            }
        }
    }
}
