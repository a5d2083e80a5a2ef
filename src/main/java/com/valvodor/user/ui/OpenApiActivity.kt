/*
 * Shows the user's open API token and secret key and lets the user request a new pair or copy
 * either value. The setup method builds the top bar, wires the buttons and registers observers on
 * three UserViewModel LiveData streams, then asks for the current token. Each openApiLiveData
 * emission is decrypted with AES/CBC into the token and secretKey fields, and initUI then renders
 * those fields. The copy buttons read the text views that initUI fills.
 */
package com.valvodor.user.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ClipboardUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.databinding.ActivityOpenApiBinding
import com.valvodor.user.vm.UserViewModel
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Route(path = "/user/userOpenApi")
class OpenApiActivity: BaseActivity<ActivityOpenApiBinding>() {

    /**
     * The viewModels delegate scopes this view model to the activity, so it survives configuration
     * changes and its LiveData replays the last value to the new observers.
     */
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * Both fields start empty, so initUI shows the prompt to get a token until a response supplies
     * both values.
     */
    private var token = ""
    private var secretKey = ""

    /**
     * The decrypt method uses the raw bytes of these strings. AES needs a 16, 24 or 32 byte key
     * and CBC needs a 16 byte IV. Otherwise cipher.init throws and decrypt returns an empty
     * string.
     */
    private val iv = "YOUR_AES_IV_HERE"
    private val key = "YOUR_AES_KEY_16B"

    override fun binding(): ActivityOpenApiBinding {
        return ActivityOpenApiBinding.inflate(layoutInflater)
    }

    override fun setup() {
        val topbar: QMUITopBarLayout = binding.topbar
        val titleText = TextView(this).apply {
            // The title is capped at 60% of the screen width and shown on one line, ellipsized at
            // the end. For example, a 1080 px wide screen gives a maxWidth of 648 px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(cn.valvodor.milebex.R.string.open_api)
            visibility = View.VISIBLE
            maxWidth = (0.6 * this@OpenApiActivity.getScreenWidth()).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(
                ContextCompat.getColor(
                    this@OpenApiActivity,
                    cn.valvodor.milebex.R.color.cc4
                )
            )
        }
        topbar.setCenterView(titleText)

        val backIcon = QMUIAlphaImageButton(this)
        // This gives a 40dp square touch target. The 8dp padding applied below leaves a 24dp area
        // for the icon.
        val iconParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backIcon.layoutParams = iconParams
        backIcon.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backIcon.setOnClickListener {
            onBackPressed()
        }
        backIcon.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backIcon, cn.valvodor.milebex.R.id.left_back_icon)

        val rightWrapper = QMUIAlphaTextView(this)
        rightWrapper.setTextColor(
            ContextCompat.getColor(
                this,
                cn.valvodor.milebex.R.color.cc4
            )
        )
        rightWrapper.text = ""
        rightWrapper.visibility = View.GONE
        rightWrapper.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightWrapper.textSize = 16f
        val rightWrapperParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightWrapperParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightWrapper.gravity = Gravity.CENTER_VERTICAL
        rightWrapper.setOnClickListener {

        }
        topbar.addRightView(
            rightWrapper,
            cn.valvodor.milebex.R.id.top_bar_right_text,
            rightWrapperParams
        )

        // An exception from either colour call is only printed. Setup then continues, so light
        // status bar mode and the rest of the wiring still run.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(backIcon, titleText, rightWrapper, topbar)

        binding.btnGetToken.setOnClickListener {
            // Taps are ignored while a request is loading, so a second request is not started.
            if (userViewModel.loadingState.value == true) return@setOnClickListener
            userViewModel.getOpenApiToken(true)
        }
        binding.ivCopyToken.setOnClickListener {
            // This copies whatever tvToken shows, which initUI sets from token. If no token has
            // arrived yet, an empty string is copied.
            ClipboardUtil.copyText(this, binding.tvToken.text.toString())
            TipUtil.showToast(this, cn.valvodor.milebex.R.string.copy_text_tip)
        }
        binding.ivCopySecret.setOnClickListener {
            ClipboardUtil.copyText(this, binding.tvSecret.text.toString())
            TipUtil.showToast(this, cn.valvodor.milebex.R.string.copy_text_tip)
        }

        userViewModel.loadingState.observe(this) {
            if (it) TipUtil.showLoadingDialog(this) else dismissLoadingWindow()
        }

        // Every state emission is shown as a toast of its msg.
        userViewModel.stateLiveData.observe(this) {
            TipUtil.showToast(this, it.msg)
        }

        userViewModel.openApiLiveData.observe(this) {
            // A null field keeps its previous value. A field that fails to decrypt becomes empty,
            // which makes initUI hide the token group.
            if (it.token != null) token = decrypt(it.token!!)
            if (it.secretKey != null) secretKey = decrypt(it.secretKey!!)
            initUI()
        }

        // The observers are already registered, so the result of this initial load reaches them.
        userViewModel.getOpenApiToken(false)
    }

    /**
     * Shows the token and secret, or the prompt to get them when either is missing.
     */
    private fun initUI() {
        // Both values must be non-empty. If either one is empty, the group is hidden and the
        // button offers getting a token rather than resetting it.
        if (token.isNotEmpty() && secretKey.isNotEmpty()) {
            binding.btnGetToken.setText(cn.valvodor.milebex.R.string.reset_token)
            binding.tokenText.text = getString(cn.valvodor.milebex.R.string.get_token_tip)
            binding.groupToken.visibility = View.VISIBLE
        } else {
            binding.btnGetToken.setText(cn.valvodor.milebex.R.string.get_token)
            binding.tokenText.text = getString(cn.valvodor.milebex.R.string.ready_to_get_token)
            binding.groupToken.visibility = View.GONE
        }
        // The text views are filled in both branches, so the copy buttons always read the current
        // field values.
        binding.tvToken.text = token
        binding.tvSecret.text = secretKey
    }

    /**
     * Decrypts a hex string with AES/CBC and returns the result as hex.
     * @param encryptedStr hex encoded cipher text
     * @return hex of the decrypted bytes, or an empty string on failure
     */
    private fun decrypt(encryptedStr: String): String {
        try {
            // With PKCS5 padding, doFinal strips the padding. A wrong key or IV, or corrupted
            // cipher text, makes doFinal throw, and the catch below turns that into an empty
            // result.
            val ingParameterSpec = IvParameterSpec(iv.toByteArray())
            val keySpec = SecretKeySpec(key.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ingParameterSpec)
            val result = cipher.doFinal(HexUtil.hexToBytes(encryptedStr))
            // For example, a 32-character hex input is 16 bytes, which is one AES block. After the
            // padding is removed, at most 15 bytes remain, so the output is at most 30 hex
            // characters.
            return HexUtil.bytesToHex(result, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
