/*
 * Click handler for a round layout that ignores the clicked view and navigates to the login route.
 */
package com.valvodor.milebex.index.ui.homepro

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout
import com.valvodor.common.util.ARouterUtil

internal object LoginClickHandler : Function1<QMUIRoundRelativeLayout, Unit> {
    override fun invoke(it: QMUIRoundRelativeLayout) {
        ARouterUtil.navigation("/user/login")
    }
}
