/*
 * Groups the scene pro keys, popup entry types, source tags and action and command codes in one
 * object, with nested objects for each code group. Most string values equal their own constant
 * names. SceneProDefaultData passes the two POP values to getListTitle to pick the menu titles.
 */
package com.valvodor.scenepro.utlis

object SceneProConstant {
    const val RECOMMEND_TYPE_KEY = "RECOMMEND_TYPE_KEY"
    const val RECOMMEND_BEAN_KEY = "RECOMMEND_BEAN_KEY"
    const val RN_MEM_DATA_KEY = "RN_MEM_DATA_KEY"
    const val SCENE_PRO_GUIDE_KEY = "SCENE_PRO_GUIDE_KEY"
    const val SCENE_RECOMMEND_SP_KEY = "SCENE_RECOMMEND_SP_KEY"

    /**
     * The more menu drops this entry, together with its icon, for users below the owner role.
     */
    const val SCENE_PRO_POP_EDIT = "SCENE_PRO_POP_EDIT"

    const val SCENE_PRO_POP_LOG = "SCENE_PRO_POP_LOG"

    const val FROM_SCENE_PRO_INT = 1001
    const val FROM = "FROM"
    const val FROM_SCENE_AUTO_LIST = "FROM_SCENE_AUTO_LIST"
    const val FROM_SCENE_PRO = "FROM_SCENE_PRO"

    const val Scene_Add_Manual = "Scene_Add_Manual" // 从 scene list  手动添加
    const val ScenePro_Add_Manual = "ScenePro_Add_Manual" // 从 scene pro  手动添加

    const val Strip_Control = "Strip_Control" // 跳转灯条

    object HumiOptType{
        const val humi_act_open_auto = "humi_act_open_auto"
        const val humi_act_open_manual = "humi_act_open_manual"
        const val humi_act_close = "humi_act_close"
    }

    /**
     * Codes run from 0 to 5 with no gaps, so a new command needs a number outside that range to
     * stay distinct.
     */
    object RemoteCmdType{
        const val TURN_ON = 0
        const val TURN_OFF = 1
        const val SET_ALL = 2
        const val CUSTOMIZE = 3
        const val SET_CHANNEL = 4
        const val TAG = 5
    }

    /**
     * Every id here starts with remote_act_control, and CUSTOM is that prefix alone, so matching
     * ids by prefix instead of by equality would also match every other id.
     */
    object RemoteOptID{
         const val STB = "remote_act_control_tv_box"
         const val TV = "remote_act_control_tv"
         const val AP = "remote_act_control_air_purifier"
         const val AIR = "remote_act_control_air"
         const val FAN = "remote_act_control_fan"
         const val PJT = "remote_act_control_projector"
         const val AUDIO = "remote_act_control_sound"
         const val IPTV = "remote_act_control_iptv"
         const val HW = "remote_act_control_water_heater"
         const val DVD = "remote_act_control_dvd_player"
         const val DC = "remote_act_control_camera"
         const val LIGHT = "remote_act_control_light"
         const val ROBOT = "remote_act_control_sweeper"
         const val CUSTOM = "remote_act_control"
    }
}
