/*
 * Identifies one device by its product key and device name.
 */
package com.valvodor.devicemodel.core.bean

data class VacuumBaseReq(var productKey: String, var deviceName: String)
