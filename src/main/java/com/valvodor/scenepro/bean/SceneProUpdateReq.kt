package com.valvodor.scenepro.bean

/**
 * 设置执行开启或者关闭接口 Bean
 */
data class SceneProUpdateReq(var sceneID: String, var enable: Boolean, val isOld : Boolean)
