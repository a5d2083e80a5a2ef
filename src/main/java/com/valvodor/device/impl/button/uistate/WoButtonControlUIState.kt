/*
 * Holds loading, error, an action-changed flag, an optional bind status and an upgrade-check flag.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.usecase.UseCaseError

/**
 * All defaults are false or null.
 */
data class WoButtonControlUIState(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    val isActionChanged: Boolean = false,
    val bindState: RemoteBindStatusVO? = null,
    val checkUpgrade: Boolean = false
)
