/*
 * Reports home-page analytics events through the shared EventTracker singleton, with one function
 * per event. Each function builds an event under a fixed name, chains one with call per parameter
 * using fixed string keys, and ends with track. Every parameter defaults to an empty string, so a
 * caller that omits an argument passes an empty string to with under the same key.
 */
package com.valvodor.milebex.event

import com.valvodor.connector.event.EventTracker

object HomeManagerEventTracker {

    /*
     * 功能：设备管理首页首次进入页面曝光
     * 事件参数：
     * app_status：APP登录状态
     * home_type：家庭类型
     * */
    fun homeFirstPageExpose(appStatus: String = "", homeType: String = "") {
        // track comes last in each chain, after every with call, so the event is sent only once
        // all its parameters are attached.
        EventTracker.getInstance().build("home_first_page_expose").with("app_status", appStatus).with("home_type", homeType).track()
    }

    /*
    * 功能：添加设备按钮点击
    * 事件参数：
    * home_login_status：登录状态参数
    * home_add_device_opera_role：操作角色
    * */
    fun homeAddDeviceClick(loginStatus: String = "", opreaRole: String = "") {
        EventTracker.getInstance().build("home_add_device_click").with("home_login_status", loginStatus).with("home_add_device_opera_role", opreaRole).track()
    }

    /*
    * 功能：首页4个按钮点击
    * 事件参数：
    * home_tab_position：场景tab，首页tab，我的tab位置参数
    * home_tab_login_status：登录状态参数
    * */
    fun homeTabclick(tabPoition: String = "", loginStatus: String = "") {
        EventTracker.getInstance().build("home_tab_click").with("home_tab_position", tabPoition).with("home_tab_login_status", loginStatus).track()
    }

    /*
    * 功能：首页区域管理按钮点击
    * 事件参数：
    * home_device_edit_opera_role：操作角色
    * */
    fun homeEnterDeviceEditClick(operaRole: String = "") {
        EventTracker.getInstance().build("home_enter_device_edit_click").with("home_device_edit_opera_role", operaRole).track()
    }
    /*
    * 功能：区域管理的操作按钮点击
    * 事件参数：
    * home_opera_button：操作按钮参数（删除、移动）
    * home_device_move_opera_role：操作角色
    * */
    fun homeEditDeviceClick(operaButton: String = "", operaRole: String = "") {
        EventTracker.getInstance().build("home_edit_device_click").with("home_opera_button", operaButton).with("home_device_move_opera_role", operaRole).track()
    }
}
