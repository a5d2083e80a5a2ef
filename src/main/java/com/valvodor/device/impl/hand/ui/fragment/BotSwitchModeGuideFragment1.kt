/*
 * Switch-mode guide first page whose setup hook is empty, so it runs no page-specific setup.
 */
package com.valvodor.device.impl.hand.ui.fragment

import com.valvodor.device.databinding.FragmentBotSwitchModeGuide1Binding

class BotSwitchModeGuideFragment1 :
    BotGuideFragment<FragmentBotSwitchModeGuide1Binding>() {

    override fun setup() {

    }
}
