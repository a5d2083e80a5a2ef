/*
 * Builds this screen's top bar in code: a bold, single-line title, a back button and an empty,
 * hidden right-hand text view are added to the layout's top bar. It then paints the bar and status
 * bar white with dark status icons. Finally, the three views and the bar go together to
 * QMUITopBarWrapper.
 */
package com.valvodor.device.impl.lock.kit

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.screenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadGuideBinding

@Route(path = RoutePath.deviceLockKitKeypadGuide)
class KeypadGuideActivity : BaseActivity<ActivityKeypadGuideBinding>() {
    override fun setup() {
        // 设置顶部bar
        val titleView = TextView(this).apply {
            // Size is set in pixels here, while the right-hand view sets its size in sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.kpad_install_000)
            visibility = View.VISIBLE
            // Caps the title at 60% of screen width (a 1080 px screen gives 648 px), and longer
            // text is cut on one line with an ellipsis at the end.
            maxWidth = (screenWidth * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@KeypadGuideActivity, R.color.cc4))
        }
        binding.topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            // 40dp square tap area, vertically centred; the 8dp padding on every side leaves 24dp
            // for the icon.
            layoutParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            // Back tap takes the same path as the system back key.
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        }
        binding.topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this@KeypadGuideActivity).apply {
            setTextColor(ContextCompat.getColor(this@KeypadGuideActivity, R.color.cc4))
            text = ""
            // Starts hidden, with empty text and a click handler that does nothing.
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(this@KeypadGuideActivity, 8), 0, QMUIDisplayHelper.dp2px(this@KeypadGuideActivity, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { }
        }
        binding.topbar.addRightView(rightTextView, R.id.top_bar_right_text, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        })
        // If the colour or translucency setup throws, the error is only printed and setup goes on.
        try {
            binding.topbar.setBackgroundColor(ContextCompat.getColor(this@KeypadGuideActivity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dark status bar icons, so they stay readable on the white background.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, binding.topbar)
    }
}
