/*
 * Holds string keys whose values all equal their constant names.
 */
package com.valvodor.connector.consts

object SpaceRouteDataKey {

    const val familyId = "familyId"
    /**
     * deviceMac and deviceType carry the same strings as DeviceRouteDataKey's constants, so both
     * objects address the same entries.
     */
    const val deviceMac = "deviceMac"
    const val deviceType = "deviceType"
    const val familyMember = "familyMember"
    const val familyDeviceNum = "familyDeviceNum"
    const val selectRoomNameList = "selectRoomNameList"
    const val familyGroupName = "familyGroupName"
    const val newRoomName = "newRoomName"
    const val newRoomNameList = "newRoomNameList"
    const val familyEmail = "familyEmail"
    const val familyRoleCode = "familyRoleCode"
    const val selectRoomInfo = "selectRoomInfo"
    const val showFamilyInfo = "showFamilyInfo"
    const val roomDeleted = "roomDeleted"
    const val roomId = "roomId"
}
