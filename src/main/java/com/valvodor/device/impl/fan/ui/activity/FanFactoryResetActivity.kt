/*
 * Factory-reset screen, routed by ARouter at RoutePath.deviceFanFactoryReset; the code here only
 * builds its top bar. setup runs the base setup first, then creates a centered title, a back
 * button and a hidden right text view in code and adds them to the binding's topbar. It finishes
 * by painting the bar and status bar white and switching the status bar to light mode.
 */
package com.valvodor.device.impl.fan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityFanInitializeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

/**
 * 恢复出厂设置
 */
@Route(path = RoutePath.deviceFanFactoryReset)
class FanFactoryResetActivity : DeviceOperateActivity<ActivityFanInitializeBinding>() {

    /**
     * Inflates the screen's layout binding; setup reaches its topbar through the inherited binding
     * property.
     */
    override fun binding(): ActivityFanInitializeBinding =
            ActivityFanInitializeBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        val activity: Activity = this
        val topbar = binding.topbar
        val title: String? = getString(cn.valvodor.milebex.R.string.text_initialize)
        val context: Context = activity

        // centered title
        val titleView = TextView(context)
        // The dimension value is applied in pixel units, unlike the right text, which uses 16 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null title leaves the view empty and GONE, so the bar center shows nothing.
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of screen width on one line ending in an ellipsis; on a 1080 px
        // wide screen that is 648 px.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        // back button
        val backButton = QMUIAlphaImageButton(context)
        // A 40 dp square button; with 8 dp padding on every side, the icon draws in the inner 24
        // dp.
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        // Sends the click to the activity's back handling, as FanControlBackClickListener does.
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        // hidden right text
        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        rightView.text = ""
        // Kept empty and GONE but still added under top_bar_right_text, so the right side holds a
        // view with that id while showing nothing.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // A failure here is only printed, so the light status bar mode and the status bar color
        // below are still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        StatusBarUtil.setStatusBarColor(activity, resources.getColor(com.tuya.sdk.log.R.color.white))
    }
}
