/*
 * Holds loading, error, an optional bind action and the device list.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.usecase.UseCaseError

/**
 * Nothing here derives deviceEmpty from deviceList, so each is set on its own.
 */
data class WoButtonDeviceListUIState(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    val setAction: ButtonBindDeviceAction? = null,
    val deviceList: List<PhysicalDevice> = emptyList(),
    val deviceEmpty: Boolean = false,
)
