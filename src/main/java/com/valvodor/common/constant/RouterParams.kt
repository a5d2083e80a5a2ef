package com.valvodor.common.constant

/**
 * 路由携带参数
 */
object RouterParams {

    /**
     * 是否显示“我的”
     */
    const val SWITCH_TO_MINE = "isShowMine"

    /**
     * 是否进入账户管理页面
     */
    const val ACCOUNT_MANAGER = "account_manager"
}
