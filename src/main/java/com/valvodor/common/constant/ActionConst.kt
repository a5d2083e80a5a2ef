/*
 * String keys for actions such as switching the mall page or leaving and deleting groups, devices
 * or remotes.
 */
package com.valvodor.common.constant

object ActionConst {

    const val SWITCH_MALL_PAGE = "SWITCH_MALL_PAGE"

    // 退出群组
    const val MOVEOUTSELF = "MoveOutSelf"

    // 删除群组
    const val DELETEGROUP = "deleteGroup"

    // 删除设备
    const val DELETEDEVICE = "deleteDevice"

    // 删除遥控
    const val DELETEREMOTE = "deleteRemote"

}
