/*
 * Serializable message record used by notification routing and sent to the list page. The
 * @Transient list-UI flags are left out of Java serialization.
 */
package com.valvodor.milebex.msg.data

import java.io.Serializable

class Message : Serializable {

    @Transient
    var hasChecked = false  // 是否选中

    @Transient
    var hasEllipsis = false // 内容是否有省略号

    @Transient
    var isShowAll = false  // 是否全部显示

    var itemFlag: Boolean = false
    var itemID = ""
    var title = ""
    var content = ""
    var createTime = ""
    var updateTime = ""
    var timeStamp = 0L
    /**
     * Chooses the branch in NotificationIntentManager.handleNotification, e.g. 110070 forces
     * logout.
     */
    var eventType = 0
    var sceneType = ""
    /**
     * Holds the family ID for device events and the ticket ID for ticket replies.
     */
    var groupID = ""
    var notifyType = ""
    var messageType = ""
    var deviceID = ""
    var deviceName = ""
    var deviceType = ""
    var roomName = ""
    var homeName = ""
    var hasReadFlag = false  //是否具有已读未读标示
    var hasRead = false  // 是否已读
    var userID = ""
    var userName = ""
    var level = 0 //告警等级
    var simpleContent = ""
    var groupName = ""
    var groupType = ""
    /**
     * The only nullable field; every other string defaults to "".
     */
    var messageCode: String? = ""
    var priority = ""
}
