/*
 * Immutable record of one device event shown by the block status dialog; only time is mutable.
 */
package com.valvodor.milebex.msg

data class BlockStatusBean(
    val deviceID: String,
    val title: String,
    var time: Long,
    val deviceType: String,
    val deviceName: String,
    val groupID: String,
    val groupName: String,
    val roomName: String,
    val eventType: List<Int>
)
