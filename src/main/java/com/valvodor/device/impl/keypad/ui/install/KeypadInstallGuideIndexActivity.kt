/*
 * Lets the user choose between two keypad install methods, or skip the guide. The two check
 * buttons set isFirst and swap their icons. Save forwards the choice, the lock MAC and the flow
 * value to the install guide. Skip picks its destination by flow and by the lock's device type.
 */
package com.valvodor.device.impl.keypad.ui.install

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.FragmentKeypadInstallWaysBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.Keypad.InstallGuideIndexPage)
class KeypadInstallGuideIndexActivity :
    KeypadOperateActivity<FragmentKeypadInstallWaysBinding>() {
    /**
     * Starts true, which matches the guide's default when PARAM_INSTALL_FIRST_WAY is missing.
     */
    private var isFirst = true
    private var flow: Int = 100

    private var lockMac: String = ""

    override fun onInit() {
        super.onInit()
        flow = intent.getIntExtra("PARAM_FLOW", 100)
        lockMac = intent.getStringExtra("PARAM_LOCK_MAC") ?: ""
        showBackIcon(false)
        binding.btnCheck1.onClick {
            isFirst = true
            setCheckIcon()
        }
        binding.btnCheck2.onClick {
            isFirst = false
            setCheckIcon()
        }
        binding.btnSave.onClick { onNext() }
        binding.btnSkip.onClick { onSkip() }
    }

    /**
     * Exactly one button shows the ok icon at a time, and it always reflects the current isFirst.
     */
    private fun setCheckIcon() {
        if (isFirst) {
            binding.btnCheck1.setImageResource(R.mipmap.bulb_check_ok_icon)
            binding.btnCheck2.setImageResource(R.mipmap.bulb_check_cancel_icon)
        } else {
            binding.btnCheck1.setImageResource(R.mipmap.bulb_check_cancel_icon)
            binding.btnCheck2.setImageResource(R.mipmap.bulb_check_ok_icon)
        }
    }

    /**
     * This page is not finished here; the guide closes it through ActivityManager when it
     * completes on its detail path.
     */
    private fun onNext() {
        nextPage("/device/keypad/installGuide")
            .withBoolean("PARAM_INSTALL_FIRST_WAY", isFirst)
            .withString("PARAM_LOCK_MAC", lockMac)
            .withInt("PARAM_FLOW", flow).navigation()
    }

    private fun onSkip() {

        val device = DeviceUtil.getPhysicalDevice(lockMac)

        // When flow is 2001, the stack is unwound to MainActivity, named by its class string, and
        // a lock page is opened. Any other value, including the default 100, closes this page and
        // opens keypad detail.
        if (flow == 2001) {
            AppUtil.finishToActivity("com.valvodor.milebex.index.ui.MainActivity", false)
            if (device.deviceType == DeviceType.WoLockPro.code) {
                WoLockProDevice(device).toControlPage(this)
            } else {
                ARouterUtil.navigation(
                    this,
                    "/device/deviceLockControl",
                    arrayOf("deviceMac", lockMac)
                )
            }
        } else {
            finish()
            nextPage("/device/keypad/detail").navigation()
        }
    }

    override fun pageTitle() = R.string.kpad_install_000
}
