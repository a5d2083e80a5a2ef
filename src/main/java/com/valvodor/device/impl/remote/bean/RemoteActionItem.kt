/*
 * One device command entry in a remote action request; all nine fields are non-null Strings.
 */
package com.valvodor.device.impl.remote.bean

data class RemoteActionItem(val cmdType: String,
                            val deviceCmd: String,
        val deviceID: String, val deviceType: String, val parameter:String, val remoteType:String, val deviceName:String, val groupID:String, val parentDeviceID:String)
