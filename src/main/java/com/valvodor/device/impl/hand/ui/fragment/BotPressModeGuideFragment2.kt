/*
 * Second step of the press-mode guide. setup swaps the first image for a Japanese one when needed
 * and makes a help keyword in the step text a clickable install FAQ link. It shows a group of
 * extra views only for Japanese and logs a page exposure event at the end.
 */
package com.valvodor.device.impl.hand.ui.fragment

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.LocaleUtil
import com.valvodor.device.databinding.FragmentBotPressModeGuide2Binding
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.event.BotEventTracker

class BotPressModeGuideFragment2 : BotGuideFragment<FragmentBotPressModeGuide2Binding>() {
    override fun setup() {
        if (LocaleUtil.isJaLang()) {
            binding.ivImage1.setImageResource(R.mipmap.bot_press_step2_1_ja)

        }

        getString(R.string.bot_press_guide_step2_1).let { text ->
            val spannableString = SpannableString(text)
            // Passes the text, the help keyword to make clickable and the install FAQ string
            // resource; the trailing lambda sends the FAQ click event.
            BotUtils.getTextWithClickSpan(
                requireActivity(),
                spannableString,
                resIdToString(R.string.bot_switch_view_help),
                R.string.milebex_bot_install_faq_1
            ) {
                BotEventTracker.clickEvent("bot_press_page_2_faq_click")
            }.also {
                binding.tvText1.text = it
                binding.tvText1.movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight keeps a tapped link from showing a coloured press
                // background.
                binding.tvText1.setHighlightColor(resIdToColor(com.tuya.ota.R.color.transparent))
            }
        }

        // The same boolean drives all five views: they are visible in Japanese, and otherwise
        // isVisible false sets them to GONE.
        LocaleUtil.isJaLang().let {
            binding.tvText2.isVisible = it
            binding.ivImage2.isVisible = it
            binding.ivImage3.isVisible = it
            binding.tvStick1.isVisible = it
            binding.tvStick2.isVisible = it
        }

        BotEventTracker.exposeEvent("bot_press_page_2_show")
    }
}
