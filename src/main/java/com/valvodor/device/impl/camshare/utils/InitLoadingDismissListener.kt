/*
 * When the loading window closes, re-enables every child view of the top bar, but only if the
 * activity's top view is a QMUITopBarLayout; otherwise it does nothing.
 */
package com.valvodor.device.impl.camshare.utils

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity

class InitLoadingDismissListener(private val activity: CamCommonShowActivity) :
    LoadingWindow.OnDismissListener {
    override fun onDismiss() {
        val topView = activity.topView
        if (topView is QMUITopBarLayout) {
            val topBar = topView.topBar
            for (i in 0 until topBar.childCount) {
                val view = topBar.getChildAt(i)
                view.isEnabled = true
            }
        }
    }

}
