package com.valvodor.device.impl.keypad.ui.install

import cn.valvodor.milebex.R
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.device.databinding.ActivityKeypadInstallBatteryBinding

/**
 * Static screen: onInit sets nothing up, so everything shown comes from the layout binding.
 */
class KeypadInstallBatteryActivity : ToolbarActivity<ActivityKeypadInstallBatteryBinding>() {

    override fun onInit() {

    }

    override fun pageTitle() = R.string.kpad_install_000
}
