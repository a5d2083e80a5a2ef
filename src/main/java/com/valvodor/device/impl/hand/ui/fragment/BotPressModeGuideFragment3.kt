/*
 * Third step of the press-mode guide: it fills in the device name, an encryption marker, and
 * instruction text with a help icon and a tappable FAQ link. Tapping the press card on a connected
 * device runs doPress. doPress gets the device password, plays the ring and icon animations, sends
 * one press action over BLE, then shows a success or failure result. The doing flag is shared by
 * all taps and stops a second press from starting while one is still running.
 */
package com.valvodor.device.impl.hand.ui.fragment

import android.animation.Animator
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.FragmentBotPressModeGuide3Binding
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.device.PressAction
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.impl.hand.ui.view.HomeSwitchAnim
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import kotlinx.coroutines.Job

class BotPressModeGuideFragment3 :
    BotGuideFragment<FragmentBotPressModeGuide3Binding>() {

    override fun setup() {
        binding.tvDeviceName.text = device.devName

        // The icon and its divider line are shown or hidden together, so both follow the same
        // encryption state.
        val encrypt = device.isEncrypt
        binding.ivEncrypt.isVisible = encrypt
        binding.lineEncrypt.isVisible = encrypt

        val text1 = getString(R.string.bot_press_mode_step3_1)
        val textSpan = SpannableString(text1)
        val helpSpan = BotUtils.getTextWithHelpIconSpan(device, textSpan, "000")
        val spannable = BotUtils.getTextWithClickSpan(
            requireActivity(),
            helpSpan,
            resIdToString(R.string.bot_switch_view_help),
            R.string.milebex_bot_install_faq_index
        ) {
            // 埋点
            BotEventTracker.clickEvent("bot_press_page_3_faq_click")
        }
        binding.tvText1.text = spannable
        // Without a link movement method the click span in tvText1 would not react to taps.
        binding.tvText1.movementMethod = LinkMovementMethod.getInstance()
        // 不选中时去掉背景色
        binding.tvText1.highlightColor = resIdToColor(com.tuya.ota.R.color.transparent)

        binding.progress.visibility = View.VISIBLE
        binding.progress.setAnimation(R.raw.home_switch_icon)
        // Only the end callback does anything: it puts the icon back on its first frame after each
        // play.
        binding.progress.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.progress.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Starting at frame zero shows the icon at rest until the first press.
        binding.progress.progress = 0f

        binding.abPress.onClick {
            // A disconnected device shows the connect error and returns, so neither the press nor
            // the card click event happens.
            if (device.isConnectError) {
                BotUtils.showConnectError()
                return@onClick
            }

            doPress()
            BotEventTracker.clickEvent("bot_press_page_3_card_click")
        }

        // 埋点
        BotEventTracker.exposeEvent("bot_press_page_3_show")
    }

    /**
     * Runs on the fragment's lifecycle scope once it is at least created, and returns the launched
     * Job.
     */
    private fun doPress(): Job = lifecycleScope.launchWhenCreated {
        val target = device
        val ring = binding.abAnimView
        val anim = HomeSwitchAnim(ring)
        // A tap that arrives while an earlier run still holds the flag ends here without doing
        // anything.
        if (doing) {
            return@launchWhenCreated
        }
        doing = true
        try {
            val action: IAction? = target.getAction(PressAction::class.java)
            // The password callback drives the ring and button animations and sends the one
            // press; its result picks the toast.
            var press: Job? = null
            // The callback runs only on success. On failure no animation or press starts and press
            // stays null.
            BotController.getPassword(target) { isSuccess, password ->
                if (isSuccess) {
                    binding.abAnimView.visibility = View.VISIBLE
                    anim.startAnim()
                    binding.progress.playAnimation()
                    press = action!!.invoke(CmdConnectType.CMD_BLE, password) { success, code ->
                        Logger.d("控制返回：success:$success ; code == $code")
                        anim.cancelAnim()
                        binding.abAnimView.visibility = View.GONE
                        if (success) {
                            binding.abPress.playSuccess()
                            TipUtil.showToast(activity, R.string.operation_success)
                        } else {
                            binding.abPress.playFail()
                            TipUtil.showToast(activity, R.string.operation_failed)
                        }
                    }
                }
            }
            // With the password known at once, the press has started here and a tap while it runs
            // is dropped. While the password dialog is open, press is still null and the flag is
            // reset at once.
            press?.join()
        } catch (e: Throwable) {
            // Any throwable from the password lookup or the join ends up here as the failure
            // toast. Execution then continues below, so the flag is still cleared.
            TipUtil.showToast(requireActivity(), R.string.operation_failed)
        }
        // The flag is cleared after the join or the catch, so the next tap can start a new press.
        doing = false
    }

    /**
     * This flag is shared across taps. It is true from the check in doPress until that run
     * finishes.
     */
    var doing = false
}
