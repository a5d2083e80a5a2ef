/*
 * Holds one family group as a tree of nested data classes: top-level device, remote and scene
 * lists, plus a GroupInfo with members, rooms, ordering arrays and counts. Every property is
 * mutable and has a default, so a no-argument instance is a complete empty group that can be
 * filled in field by field.
 */
package com.valvodor.space.dto.response

import com.valvodor.connector.dto.device.SeverDevice
import com.valvodor.space.dto.FamilyMember

data class FamilyGroup(
    var deviceList: List<SeverDevice>? = listOf(),
    var groupInfo: GroupInfo? = GroupInfo(),
    var remoteList: List<Any>? = listOf(),
    var sceneList: List<Any>? = listOf()
) {
    /**
     * Apart from alias, each field is nullable even though its default is a non-null empty value,
     * so readers must still handle null.
     */
    data class GroupInfo(
        var createTime: Long? = 0,
        var defaultRoom: DefaultRoom? = DefaultRoom(),
        var groupID: String? = "",
        var groupName: String? = "",
        var isShared: Boolean? = false,
        var location: String? = "",
        var members: List<FamilyMember>? = listOf(),
        var ownerUserID: String? = "",
        var ownerUserName: String? = "",
        var roomIds: RoomIds? = RoomIds(),
        var rooms: List<GroupRoom?>? = listOf(),
        var scenes: Scenes? = Scenes(),
        var userID: String? = "",
        var alias: String = "",
        var deviceCount: Int? = 0,
        var roomCount: Int? = 0,
        var homeID: Long? = 0
    ) {
        data class DefaultRoom(
            var sortArray: List<String>? = listOf(),
            var timeStamp: Long? = 0
        )

        /**
         * The rooms list allows null entries, so code that walks rooms must skip them.
         */
        data class GroupRoom(
            var roomID: String? = "",
            var roomInfo: GroupRoomInfo? = GroupRoomInfo(),
            var roomName: String? = ""
        ) {
            data class GroupRoomInfo(
                var sortArray: List<String>? = listOf(),
                var timeStamp: Long? = 0
            )
        }

        /**
         * DefaultRoom, GroupRoomInfo and RoomIds have the same two fields but are distinct types,
         * so equals between them is false and values must be copied field by field.
         */
        data class RoomIds(
            var sortArray: List<String>? = listOf(),
            var timeStamp: Long? = 0
        )

        data class Scenes(
            var conditionArray: List<String>? = listOf(),
            var manualArray: List<String>? = listOf()
        )
    }
}
