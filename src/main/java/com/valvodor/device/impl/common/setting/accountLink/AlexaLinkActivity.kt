/*
 * Screen for linking and unlinking the user's account with Alexa. An AlexaLinkViewModel publishes
 * LiveData (linked, loading, message, urlResp, code), and the observers set up in
 * observeDataChange turn it into UI updates and navigation. The screen is entered in one of three
 * ways: normally, through an App Link whose data carries a "code" query parameter, or from Alexa
 * with a "linkFromAlexa" extra plus an "alexaLinkData" string holding client_id, redirect_uri and
 * state. handleIntent stores these as fields that the click handlers, the back handling and the
 * observers read. In the Alexa-started flow, the code observer builds a redirect URL from those
 * fields, finishes the screen and opens that URL.
 */
package com.valvodor.device.impl.common.setting.accountLink

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityAlexaCloudBinding

@Route(path = RoutePath.alexaLink)
class AlexaLinkActivity : BaseActivity<ActivityAlexaCloudBinding>() {

    private val viewModel: AlexaLinkViewModel by viewModels()
    /**
     * Created on first access from the loading observer, after which one instance is reused for
     * every show and dismiss.
     */
    private val loading: LoadingWindow by lazy {
        TipUtil.showLoading(this, com.tuya.sdk.log.R.string.loading)
    }

    /**
     * Filled only by handleIntent in the Alexa-started flow. clientId and redirectUri feed
     * enableAlexaFromAlexa, and redirectUri and state feed the result URL built in the code
     * observer.
     */
    private var clientId: String? = null
    private var redirectUri: String? = null
    private var scope: String? = null
    private var responseType: String? = null
    private var state: String? = null
    /**
     * Selects the flow used by the action button, by onBackPressed and by the disconnect tips in
     * updateUI.
     */
    private var linkFromAlexa = false
    /**
     * Assigned near the end of setup and read by handleIntent, so handleIntent must not run before
     * that assignment or lateinit access throws.
     */
    private lateinit var wrapper: QMUITopBarWrapper

    override fun binding(): ActivityAlexaCloudBinding {
        return ActivityAlexaCloudBinding.inflate(layoutInflater)
    }

    override fun setup() {
        val topbar = binding.topbar
        // centered, bold, single-line title
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.connected_to_amazon_alexa)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so a 1080 px wide screen gives 648 px, and
        // longer titles end in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        // back button on the left
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        // hidden text action on the right
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        // The right action starts out gone, with empty text and a click listener that does
        // nothing.
        topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // If colouring the bar or the status bar throws, the error is only printed, and light
        // status bar mode is still applied below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        wrapper = QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        observeDataChange()

        // Three cases are handled here. When linked is true, the disconnect dialog is shown. When
        // linked is false or not yet known and the screen came from Alexa, the Alexa-started link
        // is completed. Otherwise the view model is asked for an authorization URL.
        binding.cloudActionTv.setOnClickListener {
            if (viewModel.linked.value == true) {
                showDisableDialog()
            }else if (linkFromAlexa) {
                // enable alexa from alexa
                enableAlexaFromAlexa()
            } else {
                viewModel.getAlexaUrl()
            }
        }

        binding.replaceLink.setOnClickListener {
            viewModel.getAlexaUrl()
        }

        // 处理App Links
        handleIntent(intent)

    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the link state when the user comes back to this screen, for example after
        // leaving to a browser or the Alexa app.
        viewModel.fetchAlexaState()
    }

    // 在Activity运行时收到新“意图”的情况
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that enableAlexa, which reads this.intent, sees the new
        // App Link data rather than the launch intent.
        setIntent(intent)
        handleIntent(intent)
    }

    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed runs first. After it, a task root also removes its task, while a
        // screen opened from Alexa launches the Alexa app package.
        if (this.isTaskRoot) {
            finishAndRemoveTask()
        } else if(linkFromAlexa) {
            AppUtil.openApp(DeviceApp.instance, "com.amazon.dee.app", false)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun observeDataChange() {
        viewModel.linked.observe(this) {
            updateUI(it)
        }
        viewModel.loading.observe(this) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.message.observe(this) {
            TipUtil.showDialog(this, it)
        }
        // The first value of the pair picks the handler. True opens the URL with ACTION_VIEW, and
        // false hands it to WebviewFallback.
        viewModel.urlResp.observe(this) {
            if (it.first) {
                openUrl(it.second)
            } else {
                val alexaAppLink = it.second
                val uri: Uri = alexaAppLink.toUri()
                WebviewFallback().openUri(this, uri)
            }
        }
        viewModel.code.observe(this) {
            val code = it.second
            // With a redirect R, code C and state S, success gives "R?code=C&state=S&source=app".
            // Failure gives "R?error=access_denied&state=S&error_description=" followed by C, and
            // only that last value is URI-encoded.
            val result = if (it.first) {
                // get code success
                "$redirectUri?code=$code&state=$state&source=app"
            } else {
                // get code failed
                "$redirectUri?error=access_denied&state=$state&error_description=${Uri.encode(code)}"
            }
            // back to alexa
            if (this.isTaskRoot) {
                finishAndRemoveTask()
            } else {
                finish()
            }
            // The URL is opened after finish because finish only schedules destruction, so
            // startActivity still works from this instance.
            openUrl(result)
        }
    }

    /**
     * Applies one of two states. When linked, tips sit below with the dp_8 top margin. When
     * unlinked, they use the dp_32 top margin. Either way the horizontal margins use dp_16.
     */
    private fun updateUI(linked: Boolean) {
        val leftTwoMargin = resources.getDimensionPixelSize(com.tuya.ota.R.dimen.dp_16)
        val topDefaultMargin = resources.getDimensionPixelSize(com.tuya.ota.R.dimen.dp_32)
        val topShortMargin = resources.getDimensionPixelSize(com.tuya.ota.R.dimen.dp_8)
        if (linked) {
            binding.cloudStateIv.setImageResource(cn.valvodor.milebex.R.mipmap.alexa_enabled)
            binding.cloudActionTv.setText(cn.valvodor.milebex.R.string.alexa_disconnect)
            binding.cloudLinked.visibility = View.VISIBLE
            binding.cloudLinkDisconnectTips.visibility = View.GONE
            binding.cloudLinkTips.setText(cn.valvodor.milebex.R.string.alexa_tips_connected)
            val params = binding.cloudLinkTips.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(leftTwoMargin, topShortMargin, leftTwoMargin, 0)
            binding.cloudActionTv.setBackgroundResource(cn.valvodor.milebex.R.drawable.primary_radius_button_bg_disable)

        } else {
            binding.cloudStateIv.setImageResource(cn.valvodor.milebex.R.mipmap.alexa_disabled)
            binding.cloudActionTv.setText(cn.valvodor.milebex.R.string.alexa_connect)
            binding.cloudLinked.visibility = View.GONE
            // The disconnect tips appear only when the account is unlinked and the screen was
            // opened from Alexa.
            binding.cloudLinkDisconnectTips.visibility = if (linkFromAlexa) View.VISIBLE else View.GONE
            binding.cloudLinkTips.setText(cn.valvodor.milebex.R.string.alexa_tips_disconnected)
            val params = binding.cloudLinkTips.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(leftTwoMargin, topDefaultMargin, leftTwoMargin, 0)
            binding.cloudActionTv.setBackgroundResource(cn.valvodor.milebex.R.drawable.primary_radius_button_bg_enable)

        }
        // When unlinked, the replace link is invisible but still takes up layout space, and it is
        // disabled so it cannot be clicked.
        binding.replaceLink.isInvisible = !linked
        binding.replaceLink.isEnabled = linked

    }

    private fun enableAlexa() {
        // Reads the "code" query parameter of the current intent data. If the parameter is absent,
        // nothing is sent to the view model.
        val code = intent.data?.getQueryParameter("code")
        code?.let {
            viewModel.enableAlexa(code)
        }
    }

    private fun enableAlexaFromAlexa() {
        // Both values must be present. If either is missing, the button click has no effect.
        if (clientId != null && redirectUri != null) {
            viewModel.enableLinkFromAlexa(clientId!!, redirectUri!!)
        }
    }

    private fun showDisableDialog() {
        val tips = getString(cn.valvodor.milebex.R.string.alexa_disconnect_tips)
        // Disabling is passed as the cancel callback while the confirm callback does nothing.
        // Which button triggers which callback is decided inside TipUtil.
        TipUtil.showConfirmDialog(this, tips, confirm = {}, cancel = {
            viewModel.disableAlexa()
        })
    }

    private fun handleIntent(intent: Intent) {
        // Read again for every intent and defaulting to false, so a later normal launch clears the
        // Alexa mode flag.
        linkFromAlexa = intent.getBooleanExtra("linkFromAlexa", false)
        if (linkFromAlexa) {
            val alexaData = intent.getStringExtra("alexaLinkData")
            val uri: Uri? = Uri.parse(alexaData)
            // Any query parameter missing from the Alexa data is stored as null.
            clientId = uri?.getQueryParameter("client_id")
            redirectUri = uri?.getQueryParameter("redirect_uri")
            scope = uri?.getQueryParameter("scope")
            responseType = uri?.getQueryParameter("response_type")
            state = uri?.getQueryParameter("state")
            // The left icon becomes a close icon in the Alexa-started flow and is set back to the
            // back arrow otherwise.
            wrapper.leftImageView.setImageResource(cn.valvodor.milebex.R.mipmap.common_close)
        } else {
            Log.e("AlexaAccountLink", "appLinkAction=${intent.action}   appLinkData=${intent.data}")
            // Intent data here means an App Link carrying an authorization code. Without data, the
            // current link state is fetched instead.
            if (intent.data != null) {
                enableAlexa()
            } else {
                viewModel.fetchAlexaState()
            }
            wrapper.leftImageView.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        }
    }

    private fun openUrl(alexaAppUrl: String) {
        Logger.d("AlexaLinkActivity--alexaAppUrl:$alexaAppUrl")
        // Hands the URL to whichever app handles ACTION_VIEW for it, which may be the Alexa app, a
        // browser or the redirect target.
        startActivity(Intent(Intent.ACTION_VIEW, alexaAppUrl.toUri()))
    }


}
