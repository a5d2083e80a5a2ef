/*
 * Shared callback that does nothing, used as the default callback by the request classes.
 */
@file:JvmName("WoResultCallbackKt")

package com.valvodor.devicemodel.core.callback

val EmptyResultCallback = object : WoResultCallback<Any> {}
