package com.valvodor.scenepro.bean

import com.valvodor.common.util.PhoneUtils

/**
 * 触发场景接口 Bean
 */
data class SceneProTriggerReq(val sceneID: String, //场景ID
                              val triggerType: String, //触发类型
                              var sourceID: String = PhoneUtils.getUniqueID(), // 触发源 ID
                              val eventExecuteTime: Long = System.currentTimeMillis() //执行动作的时间
)
