/*
 * Runs a two-step keypad operation, mark then clear, showing a loading, failure or done icon for
 * each step, and on full success closes the related screens and opens a success page. onInit sets
 * the labels, wires the retry button, registers the state observers and only then starts mark. The
 * markSuccess observer starts clear, and the clearSuccess observer runs exit and the navigation.
 * Retry repeats whichever step has not yet succeeded, judged by viewModel.state.markSuccess.
 */
package com.valvodor.device.impl.keypad.ui.unbind

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadRegisterLostBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadRegLostViewModel

@Route(path = RoutePath.Keypad.RegisterLostPage)
class KeypadRegisterLostActivity : KeypadOperateActivity<ActivityKeypadRegisterLostBinding>() {

    /**
     * Obtained through androidx viewModels, so it is scoped to this activity and kept across
     * configuration changes.
     */
    private val viewModel by viewModels<KeypadRegLostViewModel>()

    override fun pageTitle(): Int = R.string.kpad_lost_004
    override fun onInit() {
        super.onInit()
        initNextRetry()
        binding.btnRetry.onClick { onRetry() }
        // The first row's label depends on whether the keypad has a fingerprint reader.
        binding.markItemView.tvName.setText(if (woKeypad.hasFingerprint()) {
            R.string.kpad_touch_lost_012
        } else {
            R.string.kpad_lost_012
        })
        binding.clearItemView.tvName.setText(R.string.kpad_lost_013)
        // Observers are registered before mark is called, so the handlers that chain mark into
        // clear are in place when mark reports.
        observerState()
        viewModel.mark(woKeypad)
    }

    private fun observerState() {
        viewModel.observeState(this, KeypadRegLostViewModel.State::markLoading) {
            if (it) {
                binding.markItemView.apply {
                    loadingView.visibility = View.VISIBLE
                    ivStatusIcon.visibility = View.GONE
                }
                binding.btnRetry.visibility = View.GONE
                binding.tvRetry.visibility = View.GONE
            } else {
                binding.markItemView.loadingView.visibility = View.GONE
            }
        }
        // On a mark failure the retry button appears but the tvRetry link stays hidden; a clear
        // failure shows both.
        viewModel.observeState(this, KeypadRegLostViewModel.State::markError) {
            if (it != null) {
                binding.btnRetry.visibility = View.VISIBLE
                binding.tvRetry.visibility = View.GONE
                binding.markItemView.apply {
                    ivStatusIcon.visibility = View.VISIBLE
                    ivStatusIcon.setImageResource(R.mipmap.keypad_fail_icon)
                }
            }
        }
        viewModel.observeState(this, KeypadRegLostViewModel.State::markSuccess) {
            if (it) {
                // Recorded on the keypad object as soon as mark succeeds, before clear runs.
                woKeypad.regLostState = 1
                binding.btnRetry.visibility = View.GONE
                binding.tvRetry.visibility = View.GONE
                binding.markItemView.apply {
                    ivStatusIcon.visibility = View.VISIBLE
                    ivStatusIcon.setImageResource(R.mipmap.keypad_complete_icon)
                }
                // Clear starts only here, which keeps the order mark first, then clear.
                viewModel.clear(woKeypad)
            }
        }
        viewModel.observeState(this, KeypadRegLostViewModel.State::clearLoading) {
            if (it) {
                binding.clearItemView.apply {
                    loadingView.visibility = View.VISIBLE
                    ivStatusIcon.visibility = View.GONE
                }
                binding.btnRetry.visibility = View.GONE
                binding.tvRetry.visibility = View.GONE
            } else {
                binding.clearItemView.loadingView.visibility = View.GONE
            }
        }
        viewModel.observeState(this, KeypadRegLostViewModel.State::clearError) {
            if (it != null) {
                binding.btnRetry.visibility = View.VISIBLE
                binding.tvRetry.visibility = View.VISIBLE
                binding.clearItemView.apply {
                    ivStatusIcon.visibility = View.VISIBLE
                    ivStatusIcon.setImageResource(R.mipmap.keypad_fail_icon)
                }
            }
        }
        viewModel.observeState(this, KeypadRegLostViewModel.State::clearSuccess) {
            if (it) {
                // Closes the bound-info and register-lost-state pages and this one, then opens the
                // success page with a title and message.
                exit()
                nextPage("/device/keypad/success")
                    .withString("PARAM_SUCCESS_TITLE", getString(R.string.kpad_lost_004))
                    .withString("PARAM_SUCCESS_MESSAGE", getString(R.string.kpad_reg_succ))
                    .navigation()
            }
        }
    }

    private fun initNextRetry() {
        try {
            val content = getString(R.string.kpad_lost_014)
            val target = getString(R.string.kpad_lost_0141)
            // If the target text is absent, indexOf returns -1, setSpan throws on the negative
            // start, and the catch shows the plain string without a link.
            val start = content.indexOf(target)
            val end = start + target.length
            val spanText = SpannableString(content)
            spanText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Tapping the link clears the touch highlight and closes this page.
                    binding.tvRetry.highlightColor = color(com.tuya.ota.R.color.transparent)
                    finish()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color(R.color.default_blue_light)
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvRetry.text = spanText
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            binding.tvRetry.movementMethod = LinkMovementMethod.getInstance()
        } catch (ex: Exception) {
            binding.tvRetry.text = getString(R.string.kpad_lost_014)
        }
    }

    private fun onRetry() {
        // Once mark has succeeded it is not repeated, and only clear is retried.
        if (!viewModel.state.markSuccess) {
            viewModel.mark(woKeypad)
        } else {
            viewModel.clear(woKeypad)
        }
    }

    private fun exit() {
        // Screens are closed by class through the shared ActivityManager.
        ActivityManager.finishActivity(KeypadBoundLockInfoActivity::class.java)
        ActivityManager.finishActivity(KeypadRegisterLostStateActivity::class.java)
        finish()
    }

}
