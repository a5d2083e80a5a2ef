/*
 * Immutable screen state for bound-device status: a loading flag, an error, unbind success and the
 * remote bind status, all empty by default.
 */
package com.valvodor.device.impl.button.uistate

import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.usecase.UseCaseError

data class BoundDeviceUIState(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    val unbindSuccess: Boolean = false,
    val bindState: RemoteBindStatusVO? = null
)
