/*
 * Holds fixed text labels that fit the string parameters of FamilyManagerEventTracker. They are
 * grouped by action result, button, member role, role change, member and device presence, invite
 * state, share channel and cancel, and are compile-time constants so they inline at each use.
 */
package com.valvodor.space.event

object FamilyManagerEventConstant {

    const val joinFamilySuccess = "加入家庭成功"
    const val createFamilySuccess = "创建成功"

    const val createFamilyButton = "创建家庭按钮"
    const val joinFamilyButton = "加入家庭按钮"

    const val owner = "所有者"
    const val manager = "管理员"
    const val member = "普通成员"

    const val managerToMember = "管理员-普通成员"
    const val memberToManager = "普通成员-管理员"

    const val hasMember = "有成员"
    const val hasNoMember = "无成员"
    const val hasDevice = "有设备"
    const val hasNoDevice = "无设备"


    const val firstInvate = "首次邀请"
    const val notFirstInvate = "非首次邀请"
    const val invateSuccess = "已邀请成功"

    const val copyLink = "复制链接"
    const val facebook = "Facebook"
    const val line = "Line"
    const val twitte = "Twitte"
    const val more = "更多"

    const val sendInvate = "已发送邀请"
    const val cancelButton = "取消按钮"
}
