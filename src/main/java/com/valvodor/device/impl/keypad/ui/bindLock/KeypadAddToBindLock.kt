/*
 * A routed page reads a lock MAC from its launch intent and, when the add button is tapped, opens
 * the keypad add-device route, forwarding that MAC under the same extra key.
 */
package com.valvodor.device.impl.keypad.ui.bindLock

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadBindEmptyBinding

@Route(path = RoutePath.Keypad.BindKeypadEmptyPage)
class KeypadAddToBindLock : ToolbarActivity<ActivityKeypadBindEmptyBinding>() {

    private lateinit var lockMac: String

    override fun pageTitle(): Int = R.string.wobutton_pair_device

    override fun onInit() {
        // A missing extra becomes an empty string, so the lateinit field is set before the click
        // handler reads it.
        lockMac = intent.getStringExtra("PARAM_LOCK_MAC").orEmpty()

        binding.addKeyPad.onClick {
            ARouter.getInstance().build("/device/keypad/addDevice")
                .withString("PARAM_LOCK_MAC", lockMac)
                .navigation()
        }
    }
}
