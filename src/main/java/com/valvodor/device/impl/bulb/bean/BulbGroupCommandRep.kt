package com.valvodor.device.impl.bulb.bean

/**
 * MQTT payload for a bulb group (topic bulb_group_action): the command to run and the bulbs that
 * run it, so the hub hands the same command on to each member.
 */
data class BulbGroupCommandRep(
    var groupID: String,
    var command: String,
    var deviceIDList: List<String>,
) {
    companion object {
        @JvmStatic
        fun initGroupCommandRep(groupID: String, command: String, deviceIDList: List<String>) =
            BulbGroupCommandRep(groupID, command, deviceIDList)
    }
}
