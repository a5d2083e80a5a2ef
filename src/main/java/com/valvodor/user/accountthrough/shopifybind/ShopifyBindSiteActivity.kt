/*
 * Lets the user choose whether to bind an existing account or create a new one, then pick a site,
 * before continuing the bind. The type and siteStr fields carry this state: the bind-type dialog
 * sets type and opens the site picker, and the picker sets siteStr and fills the read-only site
 * field. Filling the field enables the confirm button through the text watcher. On confirm, an
 * existing-account choice routes to the account screen with the site, while a new-account choice
 * calls bindShopify directly with a request built from the site and the login email.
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
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.onClick
import com.valvodor.common.util.screenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.WoActionsDialog
import com.valvodor.user.accountthrough.bean.ShopifyBindReq
import com.valvodor.user.accountthrough.bean.ShopifyPostBindType
import com.valvodor.user.databinding.ActivityShopifyBindSiteBinding

@Route(path = "/user/shopifyBindSite")
class ShopifyBindSiteActivity : ShopifyBindBaseActivity<ActivityShopifyBindSiteBinding>() {

    //绑定类型
    var type = ShopifyPostBindType.NEW_ACCOUNT

    //选择的站点
    var siteStr = ""

    /**
     * Builds the custom top bar first, then wires the form and opens the bind-type dialog in
     * initView.
     */
    override fun setup() {
        binding.topbar.apply {
            val centerTextView = TextView(this@ShopifyBindSiteActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = context.getString(R.string.shopify_bind_title)
                visibility = View.VISIBLE
                // The title is capped at 60% of the screen width and ellipsized on one line; for
                // example, a 1080 px wide screen gives a 648 px cap.
                maxWidth = (screenWidth * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }
            setCenterView(centerTextView)
            val leftBackImageButton = QMUIAlphaImageButton(this@ShopifyBindSiteActivity).apply {
                // The button is a 40 dp square, and the 8 dp padding on each side leaves 24 dp for
                // the back icon.
                val layoutParams2 = RelativeLayout.LayoutParams(dp2px(this@ShopifyBindSiteActivity, 40), dp2px(this@ShopifyBindSiteActivity, 40))
                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams = layoutParams2

                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    onBackPressed()
                }
                setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
            }
            addLeftView(leftBackImageButton, R.id.left_back_icon)
            val rightTextView = QMUIAlphaTextView(this@ShopifyBindSiteActivity).apply {
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
                text = ""
                // The right text starts empty and GONE with a no-op click listener, but it is
                // still added so the wrapper below gets all three views.
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(this@ShopifyBindSiteActivity, 8), 0, QMUIDisplayHelper.dp2px(this@ShopifyBindSiteActivity, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {

                }
                addRightView(this, R.id.top_bar_right_text, layoutParams)
            }
            // If making the status bar translucent throws, the stack trace is printed and setup
            // carries on with the rest of the bar.
            try {
                this.setBackgroundColor(ContextCompat.getColor(this@ShopifyBindSiteActivity, R.color.white))
                QMUIStatusBarHelper.translucent(
                    this@ShopifyBindSiteActivity,
                    ContextCompat.getColor(this@ShopifyBindSiteActivity, R.color.white)
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Light mode draws dark status bar icons, which stay readable against the white bar
            // set above.
            QMUIStatusBarHelper.setStatusBarLightMode(this@ShopifyBindSiteActivity)
            QMUITopBarWrapper(leftBackImageButton, centerTextView, rightTextView, this)
        }

        initView()
    }

    private fun initView() {
        // Typing is disabled, so the site can only come from the picker, and the clear icon is
        // forced visible to act as the picker button.
        binding.etSite.realEditText.isEnabled = false
        binding.etSite.getClearImage().visibility = View.VISIBLE

        binding.btConfirm.onClick {
            // An existing-account choice does not bind here; it passes the chosen site to the
            // account screen under SITE_KEY.
            if (type == ShopifyPostBindType.OLD_ACCOUNT) {
                ARouter.getInstance()
                    .build("/user/shopifyBindAccount")
                    .withString(ShopifyConst.SITE_KEY, siteStr)
                    .navigation()
            } else {
                // A new-account choice binds at once, with the type code, the site, an empty third
                // field and the logged-in email.
                bindShopify(
                    ShopifyBindReq(
                        type.type,
                        siteStr,
                        "",
                        UserUtil.getLoginEmail()
                    )
                )
            }
        }

        binding.etSite.getClearImage().onClick {
            showSiteDialog()
        }

        binding.etSite.realEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Confirm is enabled only while the field has text. Because the field is filled
                // only by showSiteDialog, confirm becomes usable only after a site is picked.
                binding.btConfirm.isEnabled = !binding.etSite.realEditText.text.isNullOrEmpty()
            }
        })

        // This runs last, so the confirm and picker listeners are already in place when the user
        // makes the first choice.
        showBindTypeDialog()
    }

    private fun showSiteDialog() {
        ShopifySiteSelectDialog(this, ShopifyManager.getSiteList()).show {
            // siteStr is assigned before setText, so it already holds the new site when the text
            // watcher enables confirm.
            siteStr = it.name

            binding.etSite.realEditText.setText(siteStr)
        }
    }

    /**
     * The action button selects the existing-account path, and the cancel button, labelled for a
     * new account, selects the new-account path; both then open the site picker.
     */
    private fun showBindTypeDialog() {
        WoActionsDialog(this)
            .title(getString(R.string.shopify_bind_title))
            .message(getString(R.string.shopify_bind_type_dialog_message))
            .addAction(getString(R.string.shopify_bind_type_dialog_oldaccount)) {
                type = ShopifyPostBindType.OLD_ACCOUNT

                showSiteDialog()
            }
            .cancel(getString(R.string.shopify_bind_type_dialog_newaccount))
            .cancelClick {
                type = ShopifyPostBindType.NEW_ACCOUNT

                showSiteDialog()
            }
            .apply {
                show()
                // Turning off cancel by back press and by touching outside means the user must
                // press one of the two buttons to close the dialog.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
    }
}
