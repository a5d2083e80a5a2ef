package com.valvodor.device.impl.keypad.ui.unbind

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadRegisterLostStateBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadRegLostStateViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadRegLostStateViewModel.State

/**
 *
 * describe :Keypad锁登记遗失状态
 */
@Route(path = RoutePath.Keypad.RegisterLostStatePage)
class KeypadRegisterLostStateActivity : KeypadOperateActivity<ActivityKeypadRegisterLostStateBinding>() {

    /**
     * Created on first use and shared by the loading observer, which shows or dismisses it as the
     * view model's loading state changes.
     */
    private val loading by lazy { TipUtil.loadingDialog(this) }

    /**
     * Scoped to this activity, so the state observed below is kept across configuration changes.
     */
    private val viewModel: KeypadRegLostStateViewModel by viewModels()

    /**
     * Listeners and texts for all three layouts are set up once here, even though only one layout
     * is shown at a time; choosing the visible layout is left to onResume.
     */
    override fun onInit() {
        super.onInit()
        setPageTitle(if (woKeypad.hasFingerprint()) R.string.kpad_touch_lost_001 else  R.string.kpad_lost_001)
        initNormalState()
        initMarkState()
        initClearState()

        observerState()
    }

    /**
     * Runs on every return to this page, so coming back from the register-lost page shows whatever
     * regLostState is now.
     */
    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /**
     * All three layouts are hidden first so that exactly one is shown afterwards; a regLostState
     * other than 0, 1 or 2 leaves all of them hidden.
     */
    private fun refreshState() {
        binding.run {
            normalLayout.isVisible = false
            markLayout.isVisible = false
            clearLayout.isVisible = false
        }
        when (woKeypad.regLostState) {
            0 -> {
                binding.normalLayout.isVisible = true
            }
            1 -> binding.markLayout.isVisible = true
            2 -> binding.clearLayout.isVisible = true
        }
    }

    /**
     * Returns 0; the visible title is set in onInit through setPageTitle instead.
     */
    override fun pageTitle(): Int = 0

    private fun initNormalState() {
        binding.btnRegLost.onClick { onRegLost() }
        binding.run {
            tvStepTip1.text = if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_lost_0031) else getString(R.string.kpad_lost_0031)
            tvStepTip2.text = if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_lost_0032) else getString(R.string.kpad_lost_0032)
            tvLostTitle.text = if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_lost_003) else getString(R.string.kpad_lost_003)
        }
    }

    /**
     * In the marked state the clear button unbinds, and the trailing part of the notice text is a
     * clickable link that opens the cancel dialog.
     */
    private fun initMarkState() {
        binding.btnClear.onClick { onClear() }
        val prefix = getString(R.string.kpad_lost_008)
        val suffix = getString(R.string.kpad_lost_0081)
        val mark = prefix + suffix
        // indexOf finds the first match, so a prefix of 10 characters and a suffix of 6 give the
        // range 10 to 16; if the prefix itself contained the suffix text, the link would start
        // earlier.
        val startIndex = mark.indexOf(suffix)
        val endIndex = startIndex + suffix.length
        val ssb = SpannableString(mark)

        // The span calls onCancel and draws the linked text in light blue without an underline.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onCancel()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color(R.color.default_blue_light)
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        binding.tvCancel.text = ssb
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would do nothing.
        binding.tvCancel.movementMethod = LinkMovementMethod.getInstance()

        binding.tvMarkTip.text = if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_lost_005) else getString(R.string.kpad_lost_005)
    }

    /**
     * In the cleared state the same text is plain, and cancelling goes through btnCancel instead
     * of a link.
     */
    private fun initClearState() {
        val prefix = getString(R.string.kpad_lost_008)
        val suffix = getString(R.string.kpad_lost_0081)
        binding.tvCancel2.text = prefix + suffix
        binding.btnCancel.onClick { onCancel() }

        binding.tvClearTip.text = if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_lost_009) else getString(R.string.kpad_lost_009)
    }

    private fun observerState() {
        viewModel.observeState(this, State::loading) {
            if (it) loading.show() else loading.dismiss()
        }

        viewModel.observeState(this, State::error) {
            // A null error means no failure, so no toast is shown.
            if (it == null) return@observeState
            TipUtil.showToast(this, R.string.operation_failed)
        }

        // On a successful cancel the local state is reset to normal, this page and the bound-lock
        // info page are closed, and a success page is opened with a title and message.
        viewModel.observeState(this, State::cancelSuccess) {
            if (!it) return@observeState
            woKeypad.regLostState = 0
            exit()
            nextPage("/device/keypad/success")
                .withString("PARAM_SUCCESS_TITLE", getString(R.string.kpad_lost_007))
                .withString("PARAM_SUCCESS_MESSAGE", getString(R.string.kpad_cancel_reg_succ))
                .navigation()
        }

        // After a successful unbind the state is set to cleared and both pages close without
        // showing a success page.
        viewModel.observeState(this, State::unbindSuccess) {
            if (!it) return@observeState
            woKeypad.regLostState = 2
            exit()
        }

    }

    /**
     * The positive button only opens the register-lost page; the new state shows here through
     * refreshState when the user returns.
     */
    private fun onRegLost() {
        WoAlertDialog.Builder(this)
            .title(if (woKeypad.hasFingerprint()) R.string.kpad_touch_lost_010 else R.string.kpad_lost_010)
            .positiveText(R.string.text_confirm)
            .negativeText(com.tuya.sdk.log.R.string.cancel)
            .onPositive { _, _ ->
                nextPage("/device/keypad/registerLost")
                    .navigation()
            }
            .show()
    }

    /**
     * The result comes back through the unbindSuccess and error states.
     */
    private fun onClear() {
        viewModel.unbindLock(woKeypad)
    }

    /**
     * Confirming in the bottom sheet asks the view model to cancel; the outcome arrives through
     * cancelSuccess or error.
     */
    private fun onCancel() {
        BottomItemsDialog(this)
            .setupTitle(R.string.kpad_lost_011)
            .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) {
                viewModel.cancelRegLost(woKeypad)
            }
            .show()
    }

    private fun exit() {
        // The bound-lock info page is closed first, then this one, so the user does not land back
        // on that page.
        ActivityManager.finishActivity(KeypadBoundLockInfoActivity::class.java)
        finish()
    }


}
