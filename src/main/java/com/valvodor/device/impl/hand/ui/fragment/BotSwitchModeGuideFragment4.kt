/*
 * Step four of the bot guide shows the device name, an encryption mark, an animated on/off control
 * and an inverse-mode switch. setup builds the help text, loads both Lottie-style animations and
 * wires the clicks. Taps on the card go to doAction and taps on the switch go to switchInverse.
 * Each launches a coroutine that writes a command through BotController, stores the new state on
 * device and then updates the views. The shared state is device.isOff, device.isInverse and the
 * doingAction flag, and refreshState redraws the views from device.isOff.
 */
package com.valvodor.device.impl.hand.ui.fragment

import android.animation.Animator
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.FragmentBotSwitchModeGuide4Binding
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.util.BotDataStore
import kotlinx.coroutines.Job

class BotSwitchModeGuideFragment4 : BotGuideFragment<FragmentBotSwitchModeGuide4Binding>() {

    /**
     * Set while a doAction coroutine runs, so taps made during it are ignored until it finishes.
     */
    private var doingAction = false

    override fun setup() {
        val defaultText = getString(R.string.bot_switch_guide_step4_1)

        // The help-icon span is applied first, then the FAQ click span on the view-help phrase,
        // which records a tracking event when tapped.
        val spanText = SpannableString(defaultText)
                .let { BotUtils.getTextWithHelpIconSpan(device, it, "000") }
                .let {
                    BotUtils.getTextWithClickSpan(
                            requireActivity(),
                            it,
                            resIdToString(R.string.bot_switch_view_help),
                            R.string.milebex_bot_install_faq_index
                    ) {
                        BotEventTracker.clickEvent("bot_switch_page_4_faq_click")
                    }
                }

        binding.tvText1.text = spanText
        // The click span only receives taps with LinkMovementMethod, and the transparent highlight
        // hides the tap highlight.
        binding.tvText1.movementMethod = LinkMovementMethod.getInstance()
        binding.tvText1.highlightColor = resIdToColor(com.tuya.ota.R.color.transparent)

        val bot = device
        binding.tvDeviceName.text = bot.devName

        val isEncrypt = bot.isEncrypt
        binding.ivEncrypt.visibility = if (isEncrypt) View.VISIBLE else View.GONE
        binding.lineEncrypt.visibility = if (isEncrypt) View.VISIBLE else View.GONE

        binding.progress.visibility = View.VISIBLE
        binding.progress.setAnimation(R.raw.home_switch_icon)
        binding.abPress.visibility = View.VISIBLE
        binding.abPress.setAnimation(R.raw.home_card_control1)

        // One listener serves both animations: when either ends or is cancelled, the views snap
        // back to the stored device.isOff, so a failed command leaves the animation showing the
        // old state.
        val l = AnimaListener()
        binding.progress.addAnimatorListener(l)
        binding.abPress.addAnimatorListener(l)
        refreshState()

        binding.abPress.onClick {
            if (device.isConnectError) {
                BotUtils.showConnectError()
            } else {
                // The argument is the target state: a bot that is on (isOff false) passes true,
                // asking to turn off.
                doAction(!bot.isOff)
                BotEventTracker.clickEvent("bot_switch_card_click")
            }
        }

        val switchButton = binding.inverseSwitch
        switchButton.onClick {
            // The check is put back to the stored value at once, and it only changes in
            // switchInverse after a successful write.
            switchButton.isChecked = bot.isInverse
            if (device.isConnectError) {
                BotUtils.showConnectError()
            } else {
                switchInverse()
                BotEventTracker.clickEvent("bot_switch_toggle_switch_click")
            }
        }
    }

    private fun switchInverse(): Job = lifecycleScope.launchWhenCreated {
        // 切换设置
        val loading = TipUtil.showLoading(requireActivity())
        try {
            val bot = device
            val newInverse = !bot.isInverse
            val password = BotDataStore.getPassword(bot.uniqueId())

            // The mode is sent unchanged and only the inverse flag is flipped, with the password
            // stored for this bot's uniqueId.
            val cmd = CmdGenerator.setModeCmd(bot.mode, newInverse, password)
            val rsp = BotController.write(bot.device, cmd)
            if (!rsp.isSuccess()) {
                throw BleError(rsp.statusCode(), "switchInverse error")
            }
            // The local state and the switch change only after a successful response.
            bot.isInverse = newInverse
            binding.inverseSwitch.isChecked = newInverse
            TipUtil.showToast(requireActivity(), R.string.operation_success)
        } catch (e: Throwable) {
            TipUtil.showToast(requireActivity(), R.string.operation_failed)
        }
        // This runs after both success and failure, because the catch handles every Throwable.
        loading.dismiss()
    }

    private fun doAction(isOff: Boolean): Job = lifecycleScope.launchWhenCreated {
        if(doingAction){
            return@launchWhenCreated
        }
        doingAction = true
        try {
            val bot = device
            if (isOff) {
                // A speed of -1 plays the animation backward toward progress 0, which matches how
                // refreshState shows off.
                binding.progress.speed = -1f
                binding.abPress.speed = -1f
            } else {
                binding.progress.speed = 1f
                binding.abPress.speed = 1f
            }
            binding.progress.playAnimation()
            binding.abPress.playAnimation()

            // Code 1 is always sent, and turning off also sends code 2, so rsp holds the response
            // of the last command only.
            var rsp = BotController.doAction(bot.device, 1)
            if (isOff) {
                rsp = BotController.doAction(bot.device, 2)
            }
            if (!rsp.isSuccess()) {
                throw BleError(rsp.statusCode(), "do On/Off Action error")
            }
            bot.isOff = isOff
            refreshState()
            TipUtil.showToast(requireActivity(), R.string.operation_success)
        } catch (e: Throwable) {
            TipUtil.showToast(requireActivity(), R.string.operation_failed)
        }
        doingAction = false
    }

    /**
     * isOff maps to progress 0 and on maps to progress 1 for both animations, so they rest at the
     * matching end frame.
     */
    fun refreshState() {
        val isOff = device.isOff
        Logger.d("状态更新:isOff:$isOff")
        binding.progress.progress = if (isOff) 0f else 1f
        binding.abPress.progress = if (isOff) 0f else 1f
        binding.stateTv.text = if (isOff) {
            resIdToString(R.string.scene_action_off)
        } else {
            resIdToString(R.string.scene_action_on)
        }
    }

    inner class AnimaListener : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            refreshState()
        }

        override fun onAnimationCancel(animation: Animator) {
            refreshState()
        }

        /**
         * Repeat and start events need no handling.
         */
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }

    }
}
