/*
 * Shows the first step of the bot installation guide and sends the user on to mode selection.
 * setup builds the top bar in code with a centered title, a back button and an empty hidden
 * right-hand text view, then styles the bar and status bar white with light-mode icons. Helper
 * views appear only for Japanese locales. Both the page-show event and the next-button event use a
 * name suffix chosen by locale.
 */
package com.valvodor.device.impl.hand.ui.activity.guide

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.graphics.Typeface

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityBotGuideIndexBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.hand.event.BotEventTracker

@Route(path = RoutePath.deviceBotGuideIndex)
class BotGuideIndexActivity : DeviceOperateActivity<ActivityBotGuideIndexBinding>() {


    override fun setup() {
        super.setup()

        // Title bar: centered title, back button on the left, hidden text on the right
        val topbar = binding.topbar
        val title: String? = getString(R.string.bot_install_guide)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // The title is capped at 60% of the screen width and cut to one ellipsized line. For
        // example, a 1080 px screen allows 648 px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // The button is a 40 dp square. With 8 dp padding on each side, 24 dp is left for the
        // icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right-hand slot holds a text view that is empty, hidden and has a no-op click
        // handler. The bar still gets a view under the top_bar_right_text id, but nothing shows.
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // If the color lookup or the translucent call throws an exception, its stack trace is
        // printed and setup continues to the light-mode call below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status-bar icons, so they stay readable over the white background
        // set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        binding.run {

            btnNext.clickWithTrigger {
                // The page opens first, then the click is logged. The _jp name is used for
                // Japanese locales and the _uas name for all others.
                toOperatePage("/device/deviceBotSelectMode")
                if(LocaleUtil.isJaLang()){
                    BotEventTracker.clickEvent("bot_accessories_page_next_click_jp")
                }else{
                    BotEventTracker.clickEvent("bot_accessories_page_next_click_uas")
                }
            }

           // The helper icon, title and description are visible only when the locale is Japanese.
           // In every other locale they are hidden.
           val isJaLang = LocaleUtil.isJaLang()
            ivHelper.isVisible = isJaLang
            tvHelper.isVisible = isJaLang
            tvHelperDesc.isVisible = isJaLang
            // The show event is sent every time setup runs, not only on the first display, and
            // uses the same locale split as the click event.
            if(LocaleUtil.isJaLang()){
                BotEventTracker.clickEvent("bot_accessories_page_show_jp")
            }else{
                BotEventTracker.clickEvent("bot_accessories_page_uas_show")
            }
        }

    }

}
