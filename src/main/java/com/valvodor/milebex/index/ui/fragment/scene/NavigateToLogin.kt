package com.valvodor.milebex.index.ui.fragment.scene

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout
import com.valvodor.common.util.ARouterUtil

/** 导航到登录 */
internal val NavigateToLogin= { _: QMUIRoundRelativeLayout->
    ARouterUtil.navigation("/user/login")
}
