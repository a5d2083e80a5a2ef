package com.valvodor.milebex.index.ui.fragment.scene

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout
import com.valvodor.common.util.ARouterUtil

/** 导航到登录 */
internal val NavigateToLogin: (QMUIRoundRelativeLayout) -> Unit = {
    ARouterUtil.navigation("/user/login")
}
