/*
 * Event names for LiveDataBus.with. The get functions return the same constants for callers that
 * prefer function calls.
 */
package com.valvodor.common.livedata

/**
 * LiveDataBus 事件名
 */
object LiveDataConst {
    /** 首页数据需要重新加载 */
    const val reloadHomeData = "reloadHomeData"

    /** 首页配置数据拉取完成 */
    const val fetchHomeConfigDataFinish = "fetchHomeConfigDataFinish"

    /** 被移出家庭 */
    const val kickOutFamilyHomeData = "kickOutFamilyHomeData"

    fun getReloadHomeData() = reloadHomeData

    fun getFetchHomeConfigDataFinish() = fetchHomeConfigDataFinish

    fun getKickOutFamilyHomeData() = kickOutFamilyHomeData
}
