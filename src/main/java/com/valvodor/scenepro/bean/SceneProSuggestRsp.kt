package com.valvodor.scenepro.bean

/**
 * 查询推荐场景列表接口 Bean
 */
data class SceneProSuggestRsp(val suggest :List<SceneProSuggest>)
