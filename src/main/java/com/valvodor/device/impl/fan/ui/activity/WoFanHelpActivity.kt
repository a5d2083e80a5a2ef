/*
 * Shows the fan's help screen, with a top bar holding a bold centred title, a back button and a
 * hidden right-hand text button, plus two setting rows. setup calls the parent setup, builds the
 * bar, and then attaches the row listeners. The reset row opens the
 * "/device/deviceFanFactoryReset" operate page, and the trouble row opens an FAQ address in a
 * Custom Tab.
 */
package com.valvodor.device.impl.fan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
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
import com.valvodor.device.databinding.ActivityFanHelpBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

@Route(path = RoutePath.deviceFanHelp)
class WoFanHelpActivity : DeviceOperateActivity<ActivityFanHelpBinding>() {

    override fun setup() {
        super.setup()
        this.initTopBar()
        binding.sivReset.setOnSettingItemListener {
            // The reset page opens only when device is non-null, so a tap with no device does
            // nothing.
            device?.apply { toOperatePage("/device/deviceFanFactoryReset") }
        }
        binding.sivTrouble.setOnSettingItemListener {
            toHelpPage()
        }
    }

    private fun initTopBar() {
        // The title is bold, sized in pixels from a dimension resource, and kept to one line with
        // an end ellipsis. Its width is capped at 60% of the screen width; on a screen 1080 px
        // wide (per getScreenWidth), that is at most 648 px.
        val tvTitle = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens().toFloat())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.string_faq)
            visibility = View.VISIBLE
            maxWidth = (getScreenWidth(this@WoFanHelpActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@WoFanHelpActivity, R.color.cc4))
        }
        binding.topbar.setCenterView(tvTitle)
        // The back button is a 40 dp square with 8 dp padding on every side, centred vertically,
        // and calls onBackPressed when tapped.
        val btnBack: QMUIAlphaImageButton = QMUIAlphaImageButton(this)
        val widthImIBT = this.dp2px(40)
        val ibLayoutParams = RelativeLayout.LayoutParams(widthImIBT, this.dp2px(40))
        ibLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        btnBack.layoutParams = ibLayoutParams
        btnBack.setImageResource(R.mipmap.common_back_black)
        btnBack.setOnClickListener { onBackPressed() }
        val btnBackPadding = this.dp2px(8)
        btnBack.setPadding(btnBackPadding, btnBackPadding, btnBackPadding, btnBackPadding)
        binding.topbar.addLeftView(btnBack, R.id.left_back_icon)
        // The right-hand text button is added with empty text and GONE visibility, so it takes no
        // space. Its layout wraps the width, fills the bar's height and centres the text
        // vertically.
        val btnRightText: QMUIAlphaTextView = QMUIAlphaTextView(this)
        btnRightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        btnRightText.text = ""
        btnRightText.visibility = View.GONE
        btnRightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        btnRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        val Params1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT)
        Params1.addRule(RelativeLayout.CENTER_VERTICAL)
        btnRightText.setGravity(Gravity.CENTER_VERTICAL)
        btnRightText.setOnClickListener {

        }
        binding.topbar.addRightView(btnRightText, R.id.top_bar_right_text, Params1)

        // Exceptions from colouring the bar and the status bar are printed and ignored, so the
        // light status-bar mode below is still applied.
        try {
            binding.topbar.setBackgroundColor(ContextCompat.getColor(this@WoFanHelpActivity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this@WoFanHelpActivity, ContextCompat.getColor(this@WoFanHelpActivity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {

            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this@WoFanHelpActivity)
        // The back button, title, right text and bar are passed together to QMUITopBarWrapper, and
        // the created object is not kept here.
        QMUITopBarWrapper(btnBack, tvTitle, btnRightText, binding.topbar)
    }

    /**
     * Only the https scheme is set, and the string resource is appended as an already encoded path
     * that supplies the rest of the address. A default CustomTabsIntent opens it through
     * CustomTabActivityHelper, with a WebviewFallback passed along.
     */
    private fun toHelpPage() {
        val uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(resources.getString(R.string.milebex_humidifier_faq))
            .build()
        var intent = CustomTabsIntent.Builder()
            .build()
        CustomTabActivityHelper.openCustomTab(this, intent, uri, WebviewFallback())
    }
}
