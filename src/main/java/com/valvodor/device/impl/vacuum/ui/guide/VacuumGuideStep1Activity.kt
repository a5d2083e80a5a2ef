/*
 * Shows page 1 of a three-page vacuum setup guide. It builds the same kind of top bar as the
 * rename screen and reads the type and id that the rename screen's `toSuccessPage` passes as
 * "vacuumDeviceType" and "vacuumDeviceId". The type selects one of three Lottie animations and the
 * matching three tip strings. The animation loops while the page is shown, and Next passes the
 * same type and id on to the step 2 route.
 */
package com.valvodor.device.impl.vacuum.ui.guide

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieDrawable
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityVacuumGuideStep1Binding

/**
 * The rename screen's `toSuccessPage` navigates to this path.
 */
@Route(path = "/device/deviceVacuumGuideStep1")
class VacuumGuideStep1Activity : BaseActivity<ActivityVacuumGuideStep1Binding>() {
    override fun setup() {
        with(binding.topbar) {
            val centerTitle = TextView(this@VacuumGuideStep1Activity)
            centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            centerTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            centerTitle.text = getString(R.string.vacuum_guide_step_title)
            centerTitle.visibility = View.VISIBLE
            // The title is at most 60% of the screen width (648 px on a 1080 px screen), on one
            // line and ellipsized at the end.
            centerTitle.maxWidth = (getScreenWidth(this@VacuumGuideStep1Activity)*0.6).toInt()
            centerTitle.maxLines = 1
            centerTitle.ellipsize = TextUtils.TruncateAt.END
            centerTitle.setTextColor(ContextCompat.getColor(this@VacuumGuideStep1Activity, R.color.cc4))
            setCenterView(centerTitle)

            val backIconButton = QMUIAlphaImageButton(context)
            val layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            backIconButton.layoutParams = layoutParams
            backIconButton.setImageResource(R.mipmap.common_back_black)
            backIconButton.setOnClickListener {
                onBackPressed()
            }
            backIconButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
            addLeftView(backIconButton, R.id.left_back_icon)

            // The right text view has no text and stays GONE; it only fills the right slot passed
            // to `QMUITopBarWrapper`.
            val mRightTextView = QMUIAlphaTextView(context)
            mRightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
            mRightTextView.text = ""
            mRightTextView.visibility = View.GONE
            mRightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val layoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParam.addRule(RelativeLayout.CENTER_VERTICAL)
            mRightTextView.gravity = Gravity.CENTER_VERTICAL
            mRightTextView.setOnClickListener {
            }
            addRightView(mRightTextView, R.id.top_bar_right_text, layoutParam)

            // A failure while setting the white background or the translucent status bar is
            // printed, and the page still loads.
            try {
                setBackgroundColor(ContextCompat.getColor(this@VacuumGuideStep1Activity, R.color.white))
                QMUIStatusBarHelper.translucent(this@VacuumGuideStep1Activity, ContextCompat.getColor(this@VacuumGuideStep1Activity, R.color.white))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@VacuumGuideStep1Activity)

            QMUITopBarWrapper(backIconButton, centerTitle, mRightTextView, this)
        }

        // A fixed page counter, as this screen is always the first of the three steps.
        binding.tvPage.text = "1/3"

        // Either extra may be null; a null type falls through to the `else` branch below.
        val type = intent.getStringExtra("vacuumDeviceType")
        val deviceId = intent.getStringExtra("vacuumDeviceId")
        // Sets the folder for the animation's image assets before any `setAnimation` call, and all
        // three branches use the same folder.
        binding.ivAnim.imageAssetsFolder = "vacuum_guide_step1_images/"
        // S1 gets the S1 animation and tips, S1 Mini the k10p animation with the mini tips, and
        // any other value, including S1 Plus and null, the plus set.
        when (type) {
            DeviceType.WoVacuumS1.code -> {
                binding.ivAnim.setAnimation(R.raw.vacuum_s1_guide_step1)
                binding.tvTip1.text = resIdToString(R.string.vacuum_guide_step1_1)
                binding.tvTip2.text = resIdToString(R.string.vacuum_guide_step1_2)
                binding.tvTip3.text = resIdToString(R.string.vacuum_guide_step1_3)
            }
            DeviceType.WoVacuumS1Mini.code -> {
                binding.ivAnim.setAnimation(R.raw.vacuum_k10p_guide_step1)
                binding.tvTip1.text = resIdToString(R.string.vacuum_mini_guide_step1_1)
                binding.tvTip2.text = resIdToString(R.string.vacuum_mini_guide_step1_2)
                binding.tvTip3.text = resIdToString(R.string.vacuum_mini_guide_step1_3)
            }

            else -> {
                binding.ivAnim.setAnimation(R.raw.vacuum_plus_guide_step1)
                binding.tvTip1.text = resIdToString(R.string.vacuum_plus_guide_step1_1)
                binding.tvTip2.text = resIdToString(R.string.vacuum_plus_guide_step1_2)
                binding.tvTip3.text = resIdToString(R.string.vacuum_plus_guide_step1_3)
            }
        }
        // Loops the chosen animation with no end for as long as it plays.
        binding.ivAnim.repeatCount = LottieDrawable.INFINITE
        binding.ivAnim.playAnimation()

        binding.btnNext.clickWithTrigger {
            // Null extras are sent on as "", so step 2 always gets string values under the same
            // two keys.
            ARouterUtil.navigation(this, "/device/deviceVacuumGuideStep2", "vacuumDeviceType", type ?: "", "vacuumDeviceId", deviceId ?: "")
        }
    }
}
