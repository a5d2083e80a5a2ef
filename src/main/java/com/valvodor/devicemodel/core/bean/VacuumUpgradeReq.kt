/*
 * Identifies a device by product key and name, plus a group identifier.
 */
package com.valvodor.devicemodel.core.bean

data class VacuumUpgradeReq(var productKey: String, var deviceName: String, var groupIdentifier: String)
