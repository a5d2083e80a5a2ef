/*
 * Immutable lock list state: a loading flag, the devices found (empty by default) and an error.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.usecase.UseCaseError

data class LockListUIState(
    val loading: Boolean = false,
    val devices: List<PhysicalDevice> = listOf(),
    val error: UseCaseError? = null
)
