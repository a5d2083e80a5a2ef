/*
 * Drives the third step of the bot switch-mode guide: a guide text with a tappable help phrase
 * that logs an FAQ event, and a test control that sends action 2 to the bot. The action runs in a
 * lifecycle coroutine behind a loading dialog and, on success, marks the device off.
 */
package com.valvodor.device.impl.hand.ui.fragment

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.FragmentBotSwitchModeGuide3Binding
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import kotlinx.coroutines.Job
import com.tuya.ota.R as OtaR

class BotSwitchModeGuideFragment3 : BotGuideFragment<FragmentBotSwitchModeGuide3Binding>() {
    override fun setup() {
        val help = getString(R.string.bot_switch_guide_step3_3)
        val spannableString =
            BotUtils.getTextWithClickSpan(requireActivity(), SpannableString(help), resIdToString(R.string.bot_switch_view_help), R.string.milebex_bot_install_faq_4) {
                BotEventTracker.clickEvent("bot_switch_page_3_faq_click")
            }

        binding.tvText3.text = spannableString
        // LinkMovementMethod lets the span receive taps, and the transparent highlight hides the
        // pressed-link background.
        binding.tvText3.movementMethod = LinkMovementMethod.getInstance()
        binding.tvText3.highlightColor = OtaR.color.transparent.resIdToColor()
        binding.tvTest.onClick {
            // With a known connection error the connect-error message is shown and nothing is
            // sent.
            if (device.isConnectError) {
                BotUtils.showConnectError()
                return@onClick
            }
            // This test sends action 2, the same action the step-2 reset sends, so a successful
            // test leaves isOff true; the event is tracked before the result arrives.
            doAction(2)
            BotEventTracker.clickEvent("bot_switch_page_3_test_click")
        }
        binding.ivImage1.setImageResource(
            if (LocaleUtil.isJaLang()) {
                R.mipmap.bot_switch_jp_step3_1
            } else {
                R.mipmap.bot_switch_step3_1
            }
        )
    }

    /**
     * Waits until the lifecycle is at least CREATED, then shows the loading dialog and calls the
     * controller.
     */
    private fun doAction(action: Int): Job = lifecycleScope.launchWhenCreated {
        val dialog = TipUtil.showLoading(requireActivity())
        try {
            val result = BotController.doAction(device.device, action)
            if (!result.isSuccess()) {
                // Throwing sends a non-success status down the catch path, so isOff keeps its old
                // value.
                throw BleError(result.statusCode(), "doPress error")
            }
            // action 2 leaves the bot in the off state
            device.isOff = action == 2
            TipUtil.showToast(requireActivity(), R.string.operation_success)
        } catch (t: Throwable) {
            TipUtil.showToast(requireActivity(), R.string.operation_failed)
        }
        // The dialog is dismissed after either toast.
        dialog.dismiss()
    }
}
