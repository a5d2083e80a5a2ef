/*
 * Third step of the vacuum setup guide: builds the same code-made top bar as step 2, then picks a
 * Lottie animation and tip texts from the device type and the app's language. The device type and
 * id come from the intent extras "vacuumDeviceType" and "vacuumDeviceId". They are captured by the
 * Next button, which forwards them to the step 4 route under the same keys. The animation depends
 * on two inputs: the device type chooses the model, and the server language code chooses the cn,
 * ja or en variant.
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
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityVacuumGuideStep3Binding

/**
 * 机器引导页面3
 */
@Route(path = "/device/deviceVacuumGuideStep3")
class VacuumGuideStep3Activity : BaseActivity<ActivityVacuumGuideStep3Binding>() {

    override fun setup() {
        // Title bar: centered title, back button on the left, hidden text button on the right
        val topbar = binding.topbar
        // The top bar has a bold, single-line title capped at 60% of the screen width. It also
        // gets a 40 dp back button that calls onBackPressed and a hidden, empty text view on the
        // right.
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.vacuum_guide_step_title)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // A failure while setting the white background or the translucent status bar is only
        // printed. Light status bar mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // The page counter is a fixed string.
        binding.tvPage.text = "3/3"
        val deviceType = intent.getStringExtra("vacuumDeviceType")
        val deviceId = intent.getStringExtra("vacuumDeviceId")
        // The current locale's language tag is mapped by lang2ServerLang to a server language
        // code. Only an exact "cn" or "ja" selects a localized animation, and every other result
        // falls back to English.
        val language = LocaleUtil.getLocale().toLanguageTag()
        val serviceLanguage = LocaleUtil.lang2ServerLang(language)
        binding.ivAnim.apply {
            // Each language has its own animation file, and this call turns off Lottie's
            // composition cache for this view.
            this.setCacheComposition(false)
            imageAssetsFolder = "vacuum_guide_step3_images"
            // The branch decides three things together: the animation, the tip texts, and whether
            // the third tip row is shown. Any type other than S1 or S1 Mini takes the plus branch.
            if (deviceType == DeviceType.WoVacuumS1.code) {
                if (serviceLanguage == "cn") {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_s1_guide_step3_cn)
                } else if (serviceLanguage == "ja") {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_s1_guide_step3_ja)
                } else {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_s1_guide_step3_en)
                }
                // The S1 branch fills only two tips and hides the third tip row.
                binding.tvTip1.text = cn.valvodor.milebex.R.string.vacuum_guide_step3_1.resIdToString()
                binding.tvTip2.text = cn.valvodor.milebex.R.string.vacuum_guide_step3_2.resIdToString()
                binding.llyTip3.visibility = View.GONE
            }else if (deviceType == DeviceType.WoVacuumS1Mini.code){
                if (serviceLanguage == "cn") {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_k10p_guide_step3_cn)
                } else if (serviceLanguage == "ja") {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_k10p_guide_step3_ja)
                } else {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_k10p_guide_step3_en)
                }
                // The Mini branch is the only one that shows the third tip row. Its third text
                // comes from the plus string vacuum_plus_guide_step3_3.
                binding.tvTip1.text = cn.valvodor.milebex.R.string.vacuum_mini_guide_step3_1.resIdToString()
                binding.tvTip2.text = cn.valvodor.milebex.R.string.vacuum_mini_guide_step3_2.resIdToString()
                binding.tvTip3.text = cn.valvodor.milebex.R.string.vacuum_plus_guide_step3_3.resIdToString()
                // Every branch sets llyTip3's visibility explicitly, so the shown state never
                // depends on the layout's default.
                binding.llyTip3.visibility = View.VISIBLE
            } else {
                if (serviceLanguage == "cn") {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_plus_guide_step3_cn)
                } else if (serviceLanguage == "ja") {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_plus_guide_step3_ja)
                } else {
                    setAnimation(cn.valvodor.milebex.R.raw.vacuum_plus_guide_step3_en)
                }
                // The plus branch also sets two tips and hides the third row, like the S1 branch
                // but with plus strings.
                binding.tvTip1.text = cn.valvodor.milebex.R.string.vacuum_plus_guide_step3_1.resIdToString()
                binding.tvTip2.text = cn.valvodor.milebex.R.string.vacuum_plus_guide_step3_2.resIdToString()
                binding.llyTip3.visibility = View.GONE
            }
            // The animation loops indefinitely once started.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        binding.btnNext.clickWithTrigger {
            // Null extras are forwarded as empty strings so navigation always receives non-null
            // values.
            ARouterUtil.navigation(this@VacuumGuideStep3Activity, "/device/deviceVacuumGuideStep4", "vacuumDeviceType", deviceType ?: "", "vacuumDeviceId", deviceId ?: "")
        }
    }
}
