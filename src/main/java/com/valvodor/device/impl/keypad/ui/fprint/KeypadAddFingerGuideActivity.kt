/*
 * Guide screen shown before fingerprint enrollment on a keypad. It reads either an existing key or
 * a key type and default name from the intent, and titles and describes the page to match. Tapping
 * start asks the view model to connect to the keypad. Loading, error and success states flow back
 * through observers. On success the screen closes and opens the add-finger page with the same
 * parameters it received.
 */
package com.valvodor.device.impl.keypad.ui.fprint

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityAddFprintGuideBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.AddFingerGuideViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.Keypad.AddFingerGuidePage)
class KeypadAddFingerGuideActivity : KeypadOperateActivity<ActivityAddFprintGuideBinding>() {

    private val viewModel by viewModels<AddFingerGuideViewModel>()
    /**
     * Non-null means an existing key gets an enhanced fingerprint; null means a new one is added.
     */
    private var deviceKey: KeypadDeviceKey? = null
    private lateinit var keyType: String
    private lateinit var defaultName: String
    /**
     * Created on first use, so the dialog exists only once loading is first reported.
     */
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }

    override fun onInit() {
        super.onInit()
        initParams()
        deviceKey?.apply {
            setPageTitle(R.string.kpad_add_enhance_fprint)
            val string = getString(R.string.kpad_add_enhance_fprint_desc, name)
            val span = SpannableString(string)
            // Bolds the first match of the key name, e.g. "Add to Alice" with name "Alice" gives
            // index 7 and end 12.
            val index = string.indexOf(name)
            span.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                index + name.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.tvDesc.text = span
        } ?: run {
            setPageTitle(R.string.kpad_add_fprint)
            binding.tvDesc.setText(R.string.kpad_add_fprint_101)
        }
        binding.btnStart.onClick {
            start()
        }
        binding.tvUseGuide.onClick {
            AppUtil.openUrl(
                this,
                getString(R.string.milebex_keypad_fprint_faq)
            )
        }
        observeState()
    }

    private fun observeState() {
        // The dialog follows the loading flag, showing while it is true and hiding otherwise.
        viewModel.observeState(this, EasyState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        viewModel.observeState(this, EasyState::error) {
            // Any non-null error shows the same generic toast; the error itself is not shown.
            if (it != null) {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) {
                onSuccess()
            }
        }
    }

    private fun start() {
        // Results arrive only through the observers registered in observeState.
        viewModel.connectDevice(woKeypad)
    }

    private fun onSuccess() {
        // The guide closes first, so going back from the next page skips it.
        finish()
        // Copied to a local val so the null check smart-casts the mutable field.
        val key = deviceKey
        if (key != null) {
            nextPage("/device/keypad/addFinger")
                .withSerializable("PARAM_DEVICE_KEY", key)
                .navigation()
        } else {
            nextPage("/device/keypad/addFinger")
                .withString("PARAM_KEY_TYPE", keyType)
                .withString("PARAM_DEFAULT_NAME", defaultName)
                .navigation()
        }
    }

    override fun pageTitle(): Int {
        // The real title is set in onInit, chosen by whether a key was passed.
        return 0
    }

    private fun initParams() {
        // A missing or wrongly typed extra yields null, which selects the new-fingerprint branch.
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as? KeypadDeviceKey
        deviceKey?.apply {
            // The label is needed because the key's own keyType would otherwise shadow the field.
            this@KeypadAddFingerGuideActivity.keyType = this.keyType
            defaultName = this.name
        } ?: run {
            // Both lateinit fields are set on each branch, so onSuccess can read them safely.
            keyType = intent.getStringExtra("PARAM_KEY_TYPE") ?: ""
            defaultName = intent.getStringExtra("PARAM_DEFAULT_NAME") ?: ""
        }
        binding.ivImage.setPath("assets://pag/keypad_add_finger_anim.pag")
        binding.ivImage.setRepeatCount(-1)
        binding.ivImage.play()
    }
}
