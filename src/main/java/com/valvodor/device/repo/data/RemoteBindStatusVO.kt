/*
 * Serializable holder of an action-invalid flag and the current lock MAC, both with defaults.
 */
package com.valvodor.device.repo.data

import java.io.Serializable

data class RemoteBindStatusVO(
    val isActionInvalid: Boolean = false,
    val currentLockMac: String = "",
) : Serializable
