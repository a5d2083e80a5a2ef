/*
 * Registers a toolbar screen for uninstalling a keypad under its route path; it supplies only the
 * page title, and its init hook does nothing.
 */
package com.valvodor.device.impl.keypad.ui.install

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadUninstallBinding

@Route(path = RoutePath.Keypad.UninstallPage)
class KeypadUninstallActivity : ToolbarActivity<ActivityKeypadUninstallBinding>() {
    override fun onInit() {
    }

    override fun pageTitle(): Int = R.string.kpad_uninstall_002
}
