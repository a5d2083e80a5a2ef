/*
 * Shows the keypad battery installation page, with its title set from a string resource and no
 * extra setup.
 */
package com.valvodor.device.impl.keypad.ui.install

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadInstallBatteryBinding

@Route(path = RoutePath.Keypad.InstallBatteryPage)
class KeypadInstallBatteryActivity : ToolbarActivity<ActivityKeypadInstallBatteryBinding>() {

    /**
     * Left empty, so this page adds no behaviour of its own in its init step.
     */
    override fun onInit() {

    }

    override fun pageTitle() = R.string.kpad_install_000
}
