/*
 * Shows a routed FAQ screen for the button device, reached through the buttonHelp route. setup
 * first runs the inherited setup, then builds the top bar in code and hooks up two rows. The top
 * bar gets a bold centred title, a back button and a hidden right-hand text view, all handed to
 * QMUITopBarWrapper together. The reset row opens a curtain reset guide through the inherited
 * toOperatePage, but only when the inherited device is non-null. The trouble row opens an https
 * FAQ address in a Custom Tab, with a WebView fallback.
 */
package com.valvodor.device.impl.button.ui.setting

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.device.databinding.ActivityButtonHelpBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

@Route(path = RoutePath.buttonHelp)
class WoButtonHelpActivity : DeviceOperateActivity<ActivityButtonHelpBinding>() {

    override fun setup() {
        // The inherited setup runs before the top bar and click handlers are built here, and
        // `device` used below is an inherited property.
        super.setup()
        val activity = this@WoButtonHelpActivity
        //region 设置 toolbar
        binding.topbar.apply {
            val titleView = TextView(activity).apply {
                // The size comes from a dimension resource that is already converted to pixels, so
                // the unit must be PX rather than SP.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = activity.getString(R.string.string_faq)
                visibility = View.VISIBLE
                // The title is capped at 60% of the screen width, one line, with an end ellipsis;
                // for example, a 1080 px wide screen gives a 648 px limit.
                maxWidth = (getScreenWidth(activity) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1

                this.setTextColor(
                    ContextCompat.getColor(activity, R.color.cc4)
                )
            }
            setCenterView(titleView)
            val backView = QMUIAlphaImageButton(activity).apply {
                // The button is a 40 dp square with 8 dp padding on each side, which leaves 24 dp
                // for the back icon; a tap goes to onBackPressed.
                layoutParams = RelativeLayout.LayoutParams(
                    dp2px(activity, 40),
                    dp2px(activity, 40)
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    activity.onBackPressed()
                }

                setPadding(
                    dp2px(activity, 8),
                    dp2px(activity, 8),
                    dp2px(activity, 8),
                    dp2px(activity, 8)
                )
            }
            addLeftView(backView, R.id.left_back_icon)
            // The right text view starts empty and GONE, so it takes no space until something
            // changes it.
            val rightView = QMUIAlphaTextView(activity).apply {
                setTextColor(ContextCompat.getColor(activity, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {

                }
            }
            addRightView(
                rightView, R.id.top_bar_right_text,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            )
            // Any exception from the white background or translucent status bar is printed and
            // ignored, so the status bar mode and wrapper below still run.
            try {
                setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs even if the try block failed, switching the status bar to light mode to
            // match the white bar.
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
            QMUITopBarWrapper(backView, titleView, rightView, this)
        }
        //endregion

        binding.sivReset.clickWithTrigger {
            // A tap does nothing while the inherited device is null; otherwise it opens the reset
            // guide route.
            device?.let {
                toResetGuidePage()
            }
        }

        binding.sivTrouble.clickWithTrigger {
            toHelpPage()
        }
    }

    private fun toResetGuidePage() {
        toOperatePage("/device/deviceCurtainResetGuide")
    }

    private fun toHelpPage() {
        // The string resource is appended as an already encoded path under the https scheme, and
        // no authority is set on the builder, so the resource text must already be valid URI text.
        val uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(resources.getString(R.string.milebex_button_faq))
            .build()

        val intentBuilder = CustomTabsIntent.Builder()
        // This uses a Custom Tab with default settings, and WebviewFallback is passed so the
        // helper has another way to open the same uri.
        CustomTabActivityHelper.openCustomTab(
            this, intentBuilder.build(), uri, WebviewFallback()
        )
    }
}
