/*
 * Immutable pair holding a lock's MAC address and its keypad's MAC address.
 */
package com.valvodor.device.impl.lock.dto

data class LockProKitData(val lockMac: String, val keypadMac: String)
