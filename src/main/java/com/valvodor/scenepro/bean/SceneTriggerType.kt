package com.valvodor.scenepro.bean

/**
 * ScenePro 场景触发来源，type 为 SceneProTriggerReq.triggerType
 */
enum class SceneTriggerType(val type: String) {
    APP("app"),
    WIDGET("widget")
}
