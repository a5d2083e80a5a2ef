/*
 * Holds one message entry as an immutable record in which every property is nullable, so readers
 * must handle any field being absent.
 */
package com.valvodor.milebex.msg.data

/**
 * Equality, hashCode and copy span all 23 fields.
 */
data class MsgItemBean(
    val content: String?,
    val createTime: String?,
    val deviceID: String?,
    val deviceName: String?,
    val deviceType: String?,
    val eventType: Int?,
    val groupID: String?,
    val groupName: String?,
    val groupType: String?,
    val hasRead: Boolean?,
    val hasReadFlag: Boolean?,
    val itemID: String?,
    val level: String?,
    val messageCode: String?,
    val notifyType: String?,
    val roomName: String?,
    val sceneType: String?,
    val simpleContent: String?,
    val timeStamp: Long?,
    val title: String?,
    val updateTime: String?,
    val userID: String?,
    val userName: String?
)
