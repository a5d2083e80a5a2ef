/*
 * Immutable UI state with every field defaulted, so LockProRemoteUIState() is an idle, empty
 * state; updates come through copy.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.usecase.UseCaseError

data class LockProRemoteUIState(
     val loading:Boolean = false,
     val error:UseCaseError? = null,
     val deviceList:List<PhysicalDevice> = emptyList(),
     val bindState:Pair<WoButtonDevice,RemoteBindStatusVO>? = null,
     val pairedRemotes: List<PhysicalDevice> = emptyList(),
     val newRemoteAdd:Boolean = false,
     val layoutType: Int? = null,
)
