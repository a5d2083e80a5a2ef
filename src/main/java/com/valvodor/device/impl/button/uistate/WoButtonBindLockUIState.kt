/*
 * Immutable bind-lock state with loading, error, the current step starting at 0, retry visibility
 * and success.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.usecase.UseCaseError

data class WoButtonBindLockUIState(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    val currentStep: Int = 0,
    val showRetry: Boolean = false,
    val success: Boolean = false
)
