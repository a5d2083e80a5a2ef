/*
 * States a BleRequest moves through; SUCCESS and FAIL record its outcome.
 */
package com.valvodor.common.ble.impl

internal enum class RequestState {

    IDLE,

    ENQUEUE,

    RUNNING,

    SUCCESS,

    FAIL
}
