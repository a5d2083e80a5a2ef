package com.valvodor.milebex.event

/**
 * The string values, not the Kotlin names, are the text; editing a value changes what any event
 * given it records.
 */
object HomeManagerEventConstant {
    // 首页
    const val home = "首页"

    //我的家庭
    const val myHome = "我的家庭"

    // 共享的家庭
    const val sharedHome = "共享的家庭"

    // 所有者
    const val owner = "所有者"

    // 管理员
    const val manager = "管理员"

    // 成员
    const val member = "成员"

    // 已登录
    const val hasLogin = "已登录"

    // 未登录
    const val notLogin = "未登录"

    // 排序（拖动）
    const val dragSort = "排序（拖动）"

    // 删除按钮
    const val deleteButton = "删除按钮"

    // 移动按钮
    const val moveButton = "移动按钮"

    // 已登录状态
    const val hasLoginStatus = "已登录状态"

    // 未登录状态
    const val notLoginStatus = "未登录状态"

    // 场景
    const val scene = "场景"

    // 商城
    const val mall = "商城"

    // 我的
    const val me = "我的"
}
