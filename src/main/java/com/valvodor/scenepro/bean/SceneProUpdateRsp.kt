package com.valvodor.scenepro.bean

/**
 * 更新场景接口请求结果 Bean
 */
data class SceneProUpdateRsp(var isSuccess: Boolean)
