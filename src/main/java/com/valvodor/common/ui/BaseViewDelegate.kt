/*
 * Implements BaseView by keeping the window returned from TipUtil.showLoading so that hideLoading
 * can dismiss it; exceptions from either step are logged, not thrown.
 */
package com.valvodor.common.ui

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow

class BaseViewDelegate : BaseView {

    /**
     * Only the latest window is kept, and hideLoading does not clear it, so a second hide calls
     * dismiss on the same window again.
     */
    var loading: LoadingWindow? = null

    override fun showLoading(activity: Activity) {
        try {
            loading = TipUtil.showLoading(activity, R.string.text_loading)
        } catch (e: Exception) {
            Logger.e(e, e.message)
        }
    }

    override fun hideLoading() {
        try {
            loading?.dismiss()
        } catch (e: java.lang.Exception) {
            Logger.e(e, e.message)
        }
    }
}
