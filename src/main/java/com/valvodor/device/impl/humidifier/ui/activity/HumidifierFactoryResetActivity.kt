/*
 * Builds this screen's top bar in code during setup: a bold one-line title in the centre, a back
 * button on the left and a hidden, empty text view on the right, all added to the binding's
 * topbar. The bar and the status bar are then painted white with light-mode styling, and the three
 * views plus the bar are passed to QMUITopBarWrapper.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityHumidifierInitializeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

/**
 * ARouter registers this activity under RoutePath.deviceHumidifierFactoryReset, so it is opened by
 * that route path.
 */
@Route(path = RoutePath.deviceHumidifierFactoryReset)
class HumidifierFactoryResetActivity :
    DeviceOperateActivity<ActivityHumidifierInitializeBinding>() {
    /**
     * The inflated binding is what the base class exposes as binding, which setup reads for
     * topbar.
     */
    override fun binding(): ActivityHumidifierInitializeBinding =
        ActivityHumidifierInitializeBinding.inflate(layoutInflater)

    override fun setup() {
        // The base DeviceOperateActivity setup runs before the top bar is rebuilt here.
        super.setup()
        val context: Context = this
        val topbar: QMUITopBarLayout = binding.topbar
        val title: String? = getString(R.string.text_initialize)

        // Bold single-line title in the middle of the top bar
        val titleView = TextView(context)
        // resIdToDimens turns the dimen resource into a value that is applied with
        // COMPLEX_UNIT_PX, so it is not scaled again as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // The title may use at most 60% of the screen width, for example 648 px on a 1080 px wide
        // screen; longer text is cut to one line ending in an ellipsis.
        titleView.maxWidth = (context.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(context)
        // The back button is a 40dp square centred vertically; the 8dp padding on each side leaves
        // a 24dp area for the icon.
        val backParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // Tapping back takes the same path as the system back key.
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden, empty text button on the right
        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightView.text = ""
        // The right view is empty and gone, but it is still added so that the bar and the wrapper
        // receive a right-hand view.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener {
        }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // Any exception from the colour lookups or from the translucent call is printed, and setup
        // carries on with light mode and the status bar colour.
        try {
            binding.topbar.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(
                    context,
                    com.tuya.sdk.log.R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs whether or not the try block succeeded.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper is built from the back button, title, right view and bar, and the instance
        // is not stored.
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        // The status bar is set to white once more through StatusBarUtil, after the QMUI calls.
        StatusBarUtil.setStatusBarColor(this, resources.getColor(com.tuya.sdk.log.R.color.white))
    }
}
