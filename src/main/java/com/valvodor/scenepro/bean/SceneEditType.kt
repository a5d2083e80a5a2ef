package com.valvodor.scenepro.bean

/**
 * RN 场景页通知的编辑类型；其余类型按编辑处理
 */
enum class SceneEditType(val type: String) {
    ADD("add"),
    DELETE("delete")
}
