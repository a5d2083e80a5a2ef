/*
 * Immutable firmware screen state with loading, upgrade prompt, error, upgrade success and
 * info-change flags, all false or null by default.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.usecase.UseCaseError

data class FirmwareUIState(
    val loading: Boolean = false,
    val showUpgrade: Boolean = false,
    val error: UseCaseError? = null,
    val upgradeSuccess: Boolean = false,
    val infoChanged: Boolean = false
)
