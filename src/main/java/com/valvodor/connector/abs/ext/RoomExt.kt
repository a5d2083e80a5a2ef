/*
 * Fetches a room's devices from the device service by sortStr; a missing service or null result
 * gives an empty list.
 */
package com.valvodor.connector.abs.ext

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.IRoom
import com.valvodor.connector.service.IDeviceService

fun IRoom.getAllDevice(): List<IDevice> = IDeviceService.getInstance()?.getAllDevice(sortStr.toMutableList()) ?: arrayListOf()
