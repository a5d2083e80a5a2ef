/*
 * Status of one operation: loading flag, optional error, success flag.
 */
package com.valvodor.device.viewmodel

import com.valvodor.device.usecase.UseCaseError

data class EasyState(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    val success: Boolean = false
)
