/*
 * Groups infrared remote constants: key and command strings, database item types, editor page
 * modes, button kinds and offline remote states. Each group numbers its own values starting from 0
 * or 1, so the same value repeats across groups.
 */
package com.valvodor.device.consts

object RemoteConsts {
    const val KEY_ON = "ON"
    const val KEY_OFF = "OFF"

    const val TEXT_TYPE_SUB_FIX = "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd"
    const val TEXT_TURN_ON = "turnOn"
    const val TEXT_TURN_OFF = "turnOff"
    const val TEXT_POWER = "power"

    /** 红外类型 */
    /*************************** DeviceType  *********************/
    const val DB_ITEM_TYPE_HXD_COMPASS = 0

    /*************************** InfraredItemType  *********************/
    const val DB_ITEM_TYPE_KEY_MAP = 1
    /**
     * Item type codes take 1 and 2 after the device type 0, and REMOTE_NOT_EXIST continues with 3.
     */
    const val DB_ITEM_TYPE_KEP_DETAIL = 2
    const val REMOTE_NOT_EXIST = 3

    // 红外遥控器edit 页面
    const val PAGE_USE = 0 // 使用模式
    /**
     * Page modes take 0, 1 and 2, and QUICK_USE below is 3, the next value after them.
     */
    const val PAGE_EDIT = 1 // 编辑模式
    //学习模式
    const val PAGE_LEARN = 2 //学习模式

    // remote button
    const val ITEM_TYPE_SINGLE = 0
    const val ITEM_TYPE_MULTI = 1
    const val EDIT_MODE_ADD_BTN = "Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN"

    const val QUICK_USE = 3
    /*************************** KeyPadRemote  *********************/
    // 离线遥控器状态
    const val NOT_OFFLINE_REMOTE = 0
    /**
     * Offline remote states run from 0 to 2. NOT_OFFLINE_REMOTE is 0, like PAGE_USE and
     * ITEM_TYPE_SINGLE, so a bare 0 does not tell which group it belongs to.
     */
    const val NORMAL_OFFLINE_REMOTE = 1
    const val DELETE_OFFLINE_REMOTE = 2
}
