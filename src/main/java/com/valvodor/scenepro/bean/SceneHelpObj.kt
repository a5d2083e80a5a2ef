package com.valvodor.scenepro.bean

/**
 * Scene Pro 的帮助对象
 */
class SceneHelpObj {

    /**
     * 场景的icon，默认为空对象
     */
    var icon = SceneProIcon()

    /**
     * 设备的id
     */
    val deviceID: String = ""
}
