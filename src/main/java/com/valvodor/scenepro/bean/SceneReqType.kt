package com.valvodor.scenepro.bean

/**
 * ScenePro 场景类型：手动场景 / 自动化，type 为接口中的 sceneType
 */
enum class SceneReqType(val type: String) {
    SCENE("scene"),
    AUTOMATION("automation")
}
