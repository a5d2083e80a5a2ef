/*
 * Holds the shared default error code, -1, used by StateBean.
 */
@file:JvmName("BaseViewModelKt")

package com.valvodor.common.viewmodel

const val DEFAULT_ERROR_CODE = -1
