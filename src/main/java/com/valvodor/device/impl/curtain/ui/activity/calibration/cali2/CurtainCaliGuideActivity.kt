/*
 * Shows the curtain calibration guide screen and sends the user on to the curtain track list.
 * setup first runs the base class setup. It then fills the top bar with a bold one-line title, a
 * back button, and a hidden right text view, and paints the bar and status bar white with dark
 * status icons. Last, it wires the install-guide link. Nothing is stored between calls; every view
 * is built fresh on each setup.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2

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
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCurtainCaliGuideBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainGuide)
class CurtainCaliGuideActivity :
    DeviceOperateActivity<ActivityCurtainCaliGuideBinding>() {
    override fun setup() {
        // Base class setup runs before any view work here, so the top bar and link are configured
        // on top of whatever the parent prepares.
        super.setup()
        binding.topbar.apply {
            val parent = this@CurtainCaliGuideActivity
            run {
                val centerV = TextView(parent).apply {
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resIdToDimens(R.dimen.sp_16)
                    )
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    text = parent.getString(R.string.curtain_cali_guide_title)
                    visibility = View.VISIBLE
                    // Caps the title at 60% of the screen width. On a 1080px-wide screen that is
                    // 648px, and a longer title is cut with an ending ellipsis on one line instead
                    // of running into the side buttons.
                    maxWidth = (getScreenWidth(parent) * 0.6).toInt()
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(ContextCompat.getColor(parent, R.color.cc4))
                }
                setCenterView(centerV)
                val leftImgBtn = QMUIAlphaImageButton(parent)
                // The back button is a 40x40dp square. With the 8dp padding set below on every
                // side, the icon is drawn inside a 24dp area.
                val leftLayoutParam = RelativeLayout.LayoutParams(
                    dp2px(this@CurtainCaliGuideActivity, 40), dp2px(
                        this@CurtainCaliGuideActivity,
                        40
                    )
                )
                leftLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL)
                leftImgBtn.layoutParams = leftLayoutParam
                leftImgBtn.setImageResource(R.mipmap.common_back_black)
                leftImgBtn.setOnClickListener {
                    onBackPressed()
                }
                leftImgBtn.setPadding(
                    dp2px(
                        this@CurtainCaliGuideActivity, 8
                    ), dp2px(this@CurtainCaliGuideActivity, 8),
                    dp2px(this@CurtainCaliGuideActivity, 8), dp2px(this@CurtainCaliGuideActivity, 8)
                )
                addLeftView(
                    leftImgBtn, R.id.left_back_icon
                )

                // The right view is created with empty text and GONE, so it takes no space but
                // still gives QMUITopBarWrapper a right-hand view to hold.
                val rightText = QMUIAlphaTextView(parent).apply {
                    setTextColor(ContextCompat.getColor(parent, R.color.cc4))
                    setText("")
                    visibility = View.GONE
                    setPadding(QMUIDisplayHelper.dp2px(parent, 8), 0, QMUIDisplayHelper.dp2px(parent, 8), 0)
                    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }

                val rightLayoutParam = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                rightText.gravity = Gravity.CENTER_VERTICAL
                rightText.setOnClickListener {
                }
                addRightView(
                    rightText, R.id.top_bar_right_text, rightLayoutParam
                )
                // Coloring and status bar translucency are guarded. An exception is only printed,
                // so light status mode and the guide link below are still set.
                try {
                    setBackgroundColor(ContextCompat.getColor(parent, R.color.white))
                    QMUIStatusBarHelper.translucent(
                        parent, ContextCompat.getColor(parent, R.color.white)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Dark status bar icons are needed to stay readable against the white bar set
                // above.
                QMUIStatusBarHelper.setStatusBarLightMode(parent)
                // Hands the back button, title, right view and bar to the wrapper; the returned
                // object is not kept here.
                QMUITopBarWrapper(leftImgBtn, centerV, rightText, this)
            }
        }
        binding.tvToInstallGuide.setOnClickListener {
            // Opens the curtain track list route through the base class helper.
            toOperatePage("/device/deviceCurtainTrackList")
        }
    }

}
