/*
 * Drives the second step of the bot switch-mode guide: it builds a guide text whose help phrase is
 * a tappable link that logs an FAQ event, and wires a test button and a reset button to send an
 * action to the bot. Both buttons do nothing but show the connect-error message while the device
 * reports a connection error. Otherwise doAction runs in a lifecycle coroutine behind a loading
 * dialog and records whether the bot is now off.
 */
package com.valvodor.device.impl.hand.ui.fragment

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.FragmentBotSwitchModeGuide2Binding
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import kotlinx.coroutines.Job
import com.tuya.ota.R as OtaR

class BotSwitchModeGuideFragment2 : BotGuideFragment<FragmentBotSwitchModeGuide2Binding>() {

    override fun setup() {
        val help = getString(R.string.bot_switch_guide_step2_2)
        val spannableString =
            BotUtils.getTextWithClickSpan(requireActivity(), SpannableString(help), resIdToString(R.string.bot_switch_view_help), R.string.milebex_bot_install_faq_1) {
                BotEventTracker.clickEvent("bot_switch_page_2_faq_click")
            }
        binding.tvText2.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to the click span; the
        // transparent highlight then hides the background drawn on a pressed link.
        binding.tvText2.movementMethod = LinkMovementMethod.getInstance()
        binding.tvText2.highlightColor = OtaR.color.transparent.resIdToColor()
        binding.btnTest.onClick {
            // Checking first means no loading dialog appears and no command is sent while the
            // connection is known to be broken.
            if (device.isConnectError) {
                BotUtils.showConnectError()
                return@onClick
            }
            // doAction only launches the coroutine and returns its Job, so the click event below
            // is tracked at once, before the bot has answered.
            doAction(1)
            BotEventTracker.clickEvent("bot_switch_page_2_test_click")
        }
        binding.btnReset.onClick {
            if (device.isConnectError) {
                BotUtils.showConnectError()
                return@onClick
            }
            doAction(2)
            BotEventTracker.clickEvent("bot_switch_reset_click")
        }
        // In a Japanese locale the extra text, images and stick labels are shown and the Japanese
        // first image is used; in other locales these views are hidden.
        val isJp = LocaleUtil.isJaLang()
        binding.tvText3.isVisible = isJp
        binding.ivImage2.isVisible = isJp
        binding.ivImage3.isVisible = isJp
        binding.tvStick1.isVisible = isJp
        binding.tvStick2.isVisible = isJp
        binding.ivImage1.setImageResource(
            if (LocaleUtil.isJaLang()) {
                R.mipmap.bot_switch_jp_step2_1
            } else {
                R.mipmap.bot_switch_step2_1
            }
        )
    }

    /**
     * launchWhenCreated suspends the block until the fragment's lifecycle is at least CREATED.
     */
    private fun doAction(action: Int): Job = lifecycleScope.launchWhenCreated {
        val dialog = TipUtil.showLoading(requireActivity())
        try {
            val result = BotController.doAction(device.device, action)
            if (!result.isSuccess()) {
                // A non-success result is thrown so it takes the same failure path as any other
                // error, leaving device.isOff unchanged.
                throw BleError(result.statusCode(), "doPress error")
            }
            // action 2 leaves the bot in the off state
            device.isOff = action == 2
            // For example, test (action 1) sets isOff to false and reset (action 2) sets it to
            // true; the success toast appears only after that update.
            TipUtil.showToast(requireActivity(), R.string.operation_success)
        } catch (t: Throwable) {
            // Any throwable, including the BleError for a bad status, ends here; the dialog below
            // is dismissed after either outcome.
            TipUtil.showToast(requireActivity(), R.string.operation_failed)
        }
        dialog.dismiss()
    }
}
