/*
 * Group and room ids and names, each of which may be null.
 */
package com.valvodor.connector.dto

class DeviceGroupInfoData(
    val groupId: String?,
    val groupName: String?,
    val roomId: String?,
    val roomName: String?
)
