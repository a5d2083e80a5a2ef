/*
 * Holds loading, error, the paired remotes and a remote count.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.usecase.UseCaseError

/**
 * remoteSize is kept apart from pairedRemotes.size and defaults to 0.
 */
data class WoButtonLockManageUIState(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    val pairedRemotes: List<PhysicalDevice> = emptyList(),
    val remoteSize: Int = 0,
)
