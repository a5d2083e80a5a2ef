/*
 * Records family-management user actions as analytics events through the shared
 * EventTracker.instance. Each function starts a builder with a fixed event name, attaches its
 * string arguments under fixed property keys, and ends the chain with track. Every argument
 * defaults to an empty string, so callers may omit any of them. The labels in
 * FamilyManagerEventConstant fit these parameters.
 */
package com.valvodor.space.event

import com.valvodor.connector.event.EventTracker

object FamilyManagerEventTracker {

    //加入家庭点击
    fun joinFamilyClick(status: String = "") {
        // An omitted status is still passed to with as an empty join_family_status value rather
        // than being left out.
        EventTracker.instance.build("join_family_click")
            .with("join_family_status", status)
            .track()
    }

    //创建家庭点击
    fun createFamilyClick(status: String = "") {
        EventTracker.instance.build("create_family_click")
            .with("create_family_status", status)
            .track()
    }

    //修改家庭成员角色
    fun updateFamilyMemberRoleClick(
        frontAndBackRole: String = "",
        invateStatus: String = "",
        operaRole: String = ""
    ) {
        // Three properties are attached in a fixed order, and any left at the default still go in
        // as empty strings.
        EventTracker.instance.build("remove_family_member_click")
            .with("update_family_front_and_back_role_status", frontAndBackRole)
            .with("update_family_invate_status", invateStatus)
            .with("update_family_opera_role", operaRole)
            .track()
    }

    //移除家庭成员
    fun removeFamilyMemberClick(operaRole: String = "", memberRole: String = "") {
        EventTracker.instance.build("remove_family_member_click")
            .with("update_family_opera_role", operaRole)
            .with("remove_family_member_role", memberRole)
            .track()
    }

    //邀请家庭成员方式
    fun invateFamilyMemberWayClick(ways: String = "", isFirstTime: String = "") {
        // isFirstTime is a String, not a Boolean, so it carries a label, for example firstInvate
        // or notFirstInvate, alongside a channel such as copyLink.
        EventTracker.instance.build("invate_family_member_clcik")
            .with("invate_family_member_ways", ways)
            .with("invate_family_member_first_time", isFirstTime)
            .track()
    }

    //撤销家庭成员邀请
    fun revokeInvateFamilyMemberClick(operaRole: String = "", memberRole: String = "") {
        EventTracker.instance.build("revoke_family_member_click")
            .with("revoke_family_opera_role", operaRole)
            .with("revoke_family_member_role", memberRole)
            .track()
    }

    //添加家庭成员按钮点击
    fun addFamilyMemberButtonClick(operaRole: String = "") {
        EventTracker.instance.build("add_family_button_click")
            .with("add_family_button_role", operaRole)
            .track()
    }

    //添加家庭成员点击
    fun addFamilyMemberClick(operaRole: String = "", memberRole: String = "") {
        EventTracker.instance.build("add_family_member_click")
            .with("add_family_opera_role", operaRole)
            .with("add_family_member_role", memberRole)
            .track()
    }

    //退出家庭
    fun exitFamilyClick(role: String = "") {
        EventTracker.instance.build("exit_family_click")
            .with("exit_family_role", role)
            .track()
    }

    //删除家庭
    fun deleteFamilyClick(hasDevice: String = "", hasMember: String = "") {
        // Both flags are text labels; for example, deleteFamilyClick(hasDevice, hasNoMember)
        // builds one delete_family_click event with two properties.
        EventTracker.instance.build("delete_family_click")
            .with("delete_family_device_status", hasDevice)
            .with("delete_family_member_status", hasMember)
            .track()
    }
}
