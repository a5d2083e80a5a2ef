/*
 * Holds loading, error, two device lists and an optional device-to-bind-status pairing as one
 * immutable value.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.usecase.UseCaseError

/**
 * Defaults yield a not-loading, error-free, empty state; since every property is val, variants
 * come from copy().
 */
data class WoButtonChooseRemoteUIState(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    val setList: List<PhysicalDevice> = emptyList(),
    val deviceList: List<PhysicalDevice> = emptyList(),
    val bindState: Pair<WoButtonDevice, RemoteBindStatusVO>? = null,
)
