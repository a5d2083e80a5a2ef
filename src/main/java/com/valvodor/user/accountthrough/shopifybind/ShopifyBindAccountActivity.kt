/*
 * Shows the Shopify binding email step: it builds a custom top bar with a bold, centred title, a
 * back button and a hidden right-hand text view on a white status bar, then collects an email
 * address. The confirm button is enabled only while the trimmed email passes
 * TextValidUtils.validEmail. On tap it calls the inherited sendEmailCode with the email and the
 * "SITE_KEY" extra, and passes a callback that routes to "/user/shopifyBindCode" carrying both
 * values. setup must run before initView, because setup ends by calling it.
 */
package com.valvodor.user.accountthrough.shopifybind

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.databinding.ActivityShopifyBindAccountBinding
import com.valvodor.user.utils.TextValidUtils

@Route(path = "/user/shopifyBindAccount")
class ShopifyBindAccountActivity :
    ShopifyBindBaseActivity<ActivityShopifyBindAccountBinding>() {
    /**
     * Read only on first access; the !! throws if the activity was started without a "SITE_KEY"
     * string extra.
     */
    val site by lazy {
        intent.getStringExtra("SITE_KEY")!!
    }

    override fun setup() {

        val topbar = binding.topbar
        // 中间文字
        val centerTextView =
            TextView(this).apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resIdToDimens(com.tuya.ota.R.dimen.sp_16),
                )
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                text = getString(R.string.shopify_bind_title)
                visibility = View.VISIBLE
                // Caps the title at 60% of the screen width, so on a 1080 px wide screen it can be
                // at most 648 px before it is cut with an ellipsis.
                maxWidth = (getScreenWidth(this@ShopifyBindAccountActivity) * 0.6).toInt() // 控制宽度
                ellipsize = TextUtils.TruncateAt.END // 显示结尾...
                maxLines = 1
                setTextColor(ContextCompat.getColor(this@ShopifyBindAccountActivity, R.color.cc4))
            }
        topbar.setCenterView(centerTextView)
        // 返回按钮
        val backButton =
            QMUIAlphaImageButton(this@ShopifyBindAccountActivity).apply {
                layoutParams =
                    RelativeLayout.LayoutParams(dp2px(this@ShopifyBindAccountActivity, 40), dp2px(this@ShopifyBindAccountActivity, 40))
                        .apply {
                            addRule(RelativeLayout.CENTER_VERTICAL)
                        }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    onBackPressed()
                }
                setPadding(
                    dp2px(this@ShopifyBindAccountActivity, 8),
                    dp2px(this@ShopifyBindAccountActivity, 8),
                    dp2px(this@ShopifyBindAccountActivity, 8),
                    dp2px(this@ShopifyBindAccountActivity, 8),
                )
            }

        // R.id.left_back_icon is the id the top bar gives to the back button view.
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val nextTextView =
            QMUIAlphaTextView(this@ShopifyBindAccountActivity).apply {
                setTextColor(
                    ContextCompat.getColor(this@ShopifyBindAccountActivity, R.color.cc4),
                )
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(this@ShopifyBindAccountActivity, 8),
                    0,
                    QMUIDisplayHelper.dp2px(this@ShopifyBindAccountActivity, 8),
                    0,
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }

        // MATCH_PARENT height with vertical centring lets the right text view fill the bar's
        // height with its text centred.
        val btParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        btParams.addRule(RelativeLayout.CENTER_VERTICAL)
        nextTextView.gravity = Gravity.CENTER_VERTICAL
        nextTextView.setOnClickListener {
        }
        topbar.addRightView(nextTextView, R.id.top_bar_right_text, btParams)

        // Any exception from the colour lookup or the translucent call is only printed, and setup
        // goes on to set light mode regardless.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode requests dark status bar icons so they stay visible on the white background.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(
            backButton,
            centerTextView,
            nextTextView,
            topbar,
        )
        initView()
    }

    private fun initView() {
        binding.btConfirm.onClick {
            val text = binding.emailEdit.text.trimEnd().toString()
            // Reads the extra directly instead of the lazy site property; the !! throws the same
            // way if it is absent.
            val site = intent.getStringExtra("SITE_KEY")!!
            // The navigation lambda is handed to sendEmailCode, so the code screen opens only when
            // that method invokes it.
            sendEmailCode(text, site) {
                ARouter.getInstance()
                    .build("/user/shopifyBindCode")
                    .withString("SITE_KEY", site)
                    .withString("EMAIL_KEY", text)
                    .navigation()
            }
        }
        var email = intent.getStringExtra("EMAIL_KEY")
        // A missing extra becomes an empty field, which validEmail then judges for the initial
        // button state.
        if (email == null) email = ""
        binding.emailEdit.setText(email)
        // Extends the selection of the inner edit text to the end of the prefilled text.
        binding.emailEdit.realEditText.extendSelection(email.length)

        // Set by hand because the text is prefilled before the watcher is attached, so the watcher
        // never sees that first value.
        binding.btConfirm.isEnabled = TextValidUtils.validEmail(email)
        (binding.emailEdit.realEditText as TextView).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Re-validates after every edit, trimming trailing whitespace the same way the
                // confirm handler does, so the button state matches what would be sent.
                override fun afterTextChanged(s: Editable?) {
                    val email = binding.emailEdit.text.trimEnd().toString()
                    binding.btConfirm.isEnabled = TextValidUtils.validEmail(email)
                }
            },
        )
    }
}
