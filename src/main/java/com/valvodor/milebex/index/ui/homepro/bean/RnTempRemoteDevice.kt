/*
 * Carries one remote device's fields, with cloudServiceAble and isRemote both defaulting to true.
 */
package com.valvodor.milebex.index.ui.homepro.bean

data class RnTempRemoteDevice(
    val groupID: String,
    val deviceName: String,
    val ownerUserID: String,
    val deviceType: Int,
    val deviceID: String ,
    val isOnLine: Boolean,
    val cloudServiceAble :Boolean=true,
    val isRemote :Boolean =true
)
