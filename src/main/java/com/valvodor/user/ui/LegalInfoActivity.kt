/*
 * Legal-information screen, registered under an ARouter path, that builds its top bar in code and
 * opens legal documents in a Custom Tab. setup first builds a centered title, a back button and a
 * hidden right text view and places them in the top bar from the binding. It then wires three
 * setting items. Terms of use and privacy policy open URLs taken from string resources. Safety
 * information is hidden for the "CN" flavor and gets its URL from UserViewModel as a flow, showing
 * a loading indicator while the flow runs.
 */
package com.valvodor.user.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.user.databinding.ActivityLegaclInfoBinding
import com.valvodor.user.vm.UserViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Route(path = "/user/userLegalInfo")
class LegalInfoActivity : BaseActivity<ActivityLegaclInfoBinding>() {

    /**
     * The viewModels() delegate creates the view model lazily on first access and scopes it to
     * this activity.
     */
    private val mUserViewModel: UserViewModel by viewModels()

    /**
     * Inflates the layout whose views setup reads through binding, for example binding.topbar.
     */
    override fun binding(): ActivityLegaclInfoBinding {
        return ActivityLegaclInfoBinding.inflate(layoutInflater)
    }

    override fun setup() {
        val topbar = binding.topbar
        val context: Context = this

        // centered bold title
        val titleView = TextView(context)
        // COMPLEX_UNIT_PX treats the value as raw pixels, so the dimension must already be in
        // pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.title_legal_info)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width so long text ends in an ellipsis; on a 1080 px
        // screen maxWidth is 648.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        // back button
        val backButton = QMUIAlphaImageButton(context)
        // A 40dp square with 8dp padding on each side leaves 24dp for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // hidden right text
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // The white color comes from another library's R class; any exception is printed, and
        // setup still applies light status bar mode after it.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode uses dark status bar icons, so they stay visible on the white background.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The instance isn't stored, so any effect comes from its constructor.
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // Parses the URL from a string resource on each click and passes WebviewFallback to
        // openCustomTab as the fallback.
        binding.termsOfUse.setOnSettingItemListener {
            val uri = Uri.parse(getString(R.string.use_of_terms_url))
            val intent = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(this, intent, uri, WebviewFallback())
        }
        binding.privacyPolicy.setOnSettingItemListener {
            val uri = Uri.parse(getString(R.string.privacy_policy_url))
            val intent = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(this, intent, uri, WebviewFallback())
        }
        binding.safetyInformation.isVisible = !AppUtil.appFlavor.equals("CN")
        binding.safetyInformation.setOnSettingItemListener {
            // Each click launches a new collection in lifecycleScope, which ends when the activity
            // is destroyed. onStart shows loading before the request. onCompletion hides it
            // whether the flow finishes, fails or is cancelled.
            mUserViewModel.getSafetyInformation()
                .onEach {
                    // A null URL shows a try-again toast and opens no tab.
                    if (it == null) showToast(this, R.string.error_try_again)
                    else {
                        val uri = Uri.parse(it)
                        val intent = CustomTabsIntent.Builder().build()
                        CustomTabActivityHelper.openCustomTab(this, intent, uri, WebviewFallback())
                    }
                }.onStart {
                    showLoading(this@LegalInfoActivity)
                }.onCompletion {
                    hideLoading()
                }.launchIn(lifecycleScope)
        }
    }
}
