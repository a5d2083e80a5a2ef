/*
 * When the loading window is dismissed, re-enables each direct child of the activity's top bar if
 * topView is a QMUITopBarLayout; other top views are left unchanged.
 */
package com.valvodor.device.impl.camshare.utils

import android.view.ViewGroup

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity

class CamViewUtilsDisableOscAlarmDismissListener(private val activity: CamCommonShowActivity) :LoadingWindow.OnDismissListener{
    override fun onDismiss() {
        if (activity.topView is QMUITopBarLayout) {
            val topBar = (activity.topView as QMUITopBarLayout).topBar
            val childCount = (topBar as ViewGroup).childCount
            if (childCount > 0) {
                // Only direct children are re-enabled; nested views keep whatever state they have.
                for (j in 0 until childCount) {
                    val childAt = topBar.getChildAt(j)
                    childAt.isEnabled = true
                }
            }
        }
    }
}
