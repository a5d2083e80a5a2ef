/*
 * Builds the humidifier help screen. In setup it creates a custom top bar with a bold title, a
 * back button and a hidden right-hand text. It then makes the bar and status bar white with
 * light-mode icons and wires the two settings rows. The reset row opens the factory-reset
 * operation page, and only when a device is set. The trouble row calls toHelpPage, which opens the
 * FAQ in a Custom Tab with a WebviewFallback passed to openCustomTab.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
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
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.databinding.ActivityHumidifierHelpBinding

/**
 * 加湿器的操作引导界面
 */
@Route(path = RoutePath.deviceHumidifierHelp)
class WoHumidifierHelpActivity : DeviceOperateActivity<ActivityHumidifierHelpBinding>() {
    override fun setup() {
        super.setup()
        val mActivity = this
        val mContext = mActivity as Context
        val topbar = binding.topbar

        // The title is one line, ellipsized at the end and capped at 60% of the screen width, so
        // on a 1080 px wide screen maxWidth is 648 px. Its size is read from a dimen resource and
        // applied in raw pixels, so it is not scaled again.
        val textView0 = TextView(mContext).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                com.tuya.ota.R.dimen.sp_16.resIdToDimens()
            )
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = mActivity.getString(R.string.string_faq)
            visibility = View.VISIBLE
            maxWidth = (getScreenWidth(mContext) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(mContext, R.color.cc4))
        }
        topbar.setCenterView(textView0)

        // The back button is a 40 dp square with 8 dp padding on each side, which leaves 24 dp for
        // the icon. It is centered vertically and pressing it calls onBackPressed.
        val imageButton = QMUIAlphaImageButton(mContext).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(mContext, 40),
                dp2px(mContext, 40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener(View.OnClickListener { mActivity.onBackPressed() })
            setPadding(
                dp2px(mContext, 8),
                dp2px(mContext, 8),
                dp2px(mContext, 8),
                dp2px(mContext, 8)
            )
        }
        topbar.addLeftView(imageButton, R.id.left_back_icon)

        // The right-hand text starts empty and GONE, so it takes no room in the bar, but it still
        // fills the top_bar_right_text slot.
        val textView = QMUIAlphaTextView(mContext).apply {
            setTextColor(ContextCompat.getColor(mContext, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(mContext, 8),
                0,
                QMUIDisplayHelper.dp2px(mContext, 8),
                0
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16.0f
            )
        }
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        textView.apply {
            gravity = 16
            setOnClickListener {
            }
        }
        topbar.addRightView(textView, R.id.top_bar_right_text, layoutParams)

        // Both color lookups use another module's R class. Any exception is printed and setup goes
        // on.
        try {
            mActivity.let {
                topbar.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    it, ContextCompat.getColor(
                        it,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This sits outside the try so dark status bar icons are set even if the white coloring
        // above fails.
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)

        QMUITopBarWrapper(imageButton, textView0, textView, topbar)

        binding.sivReset.setOnSettingItemListener {
            // With no device, tapping reset does nothing.
            if (device != null) {
                toOperatePage("/device/deviceHumidifierFactoryReset")
            }
        }
        // The trouble row is made visible here, whatever its layout default.
        binding.sivTrouble.visibility = View.VISIBLE
        binding.sivTrouble.setOnSettingItemListener {
            toHelpPage()
        }
    }

    /**
     * The FAQ string resource is appended as an already-encoded path after an https scheme, with
     * no authority set, so its characters are used without re-encoding.
     */
    private fun toHelpPage() {
        val faq = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(
                resources.getString(R.string.milebex_humidifier_faq)
            )
            .build()

        // A default CustomTabsIntent, with no toolbar color or other options set.
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        CustomTabActivityHelper.openCustomTab(
            this,
            customTabsIntent,
            faq,
            WebviewFallback()
        )
    }
}
