/*
 * First step of the press-mode guide. setup swaps in Japanese step images when needed, logs a page
 * exposure event and wires the test button. On a connection error the button stops. Otherwise it
 * runs one press action in a lifecycle coroutine behind a loading dialog and shows a toast with
 * the outcome.
 */
package com.valvodor.device.impl.hand.ui.fragment

import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.FragmentBotPressModeGuide1Binding
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError

class BotPressModeGuideFragment1 : BotGuideFragment<FragmentBotPressModeGuide1Binding>() {
    override fun setup() {
        if (LocaleUtil.isJaLang()) {
            binding.ivPressStep11.setImageResource(R.mipmap.bot_press_step1_1_ja)
            binding.ivPressStep12.setImageResource(R.mipmap.bot_press_step1_2_ja)
        }
        binding.tvTest.onClick {
            // Returns before launching, so no loading dialog appears and no click event is logged.
            if (device.isConnectError) {
                BotUtils.showConnectError()
                return@onClick
            }
            doPress()
            BotEventTracker.clickEvent("bot_press_test_button_click")
        }

        BotEventTracker.exposeEvent("bot_press_page_1_show")
    }

    /**
     * launchWhenCreated ties the job to the fragment lifecycle and suspends it while the lifecycle
     * is below CREATED.
     */
    private fun doPress() = lifecycleScope.launchWhenCreated {
        val dialog = TipUtil.showLoading(requireActivity())
        try {
            val result = BotController.doAction(device.device, 0)
            if (!result.isSuccess) {
                // Turns a non-success result into a BleError, so a failed result and any thrown
                // error both end in the failure toast.
                throw BleError(result.statusCode(), "doPress error")
            }
            TipUtil.showToast(requireActivity(), cn.valvodor.milebex.R.string.operation_success)
        } catch (throwable: Throwable) {
            TipUtil.showToast(requireActivity(), cn.valvodor.milebex.R.string.operation_failed)
        }
        // Runs after either toast, because the catch handles every throwable.
        dialog.dismiss()
    }

}
