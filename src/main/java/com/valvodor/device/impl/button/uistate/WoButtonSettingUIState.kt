/*
 * Holds loading, error and a delete-success flag, defaulting to false, null and false.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.usecase.UseCaseError

data class WoButtonSettingUIState(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    val deleteSuccess: Boolean = false,
    )
