/*
 * Lets the user choose a video or an image-and-text installation guide for the device whose MAC
 * comes in the intent. onInit resolves the physical device, gets a WoHandDevice proxy stored on
 * it, then sets two click handlers. Each handler opens its guide page with the same MAC and logs
 * one of four tracking events, picked by the proxy's isInstallSwitch result and whether the locale
 * is Japanese.
 */
package com.valvodor.device.impl.hand.ui.activity.guide

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBotSelectGuideMethodBinding
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.DeviceUtil

/**
 * Description: 选择使用视频还是图文引导
 *
 */
@Route(path = RoutePath.botInstallGuideMethodPage)
class BotSelectGuideMethodActivity : ToolbarActivity<ActivityBotSelectGuideMethodBinding>() {
    /**
     * Set in onInit before any click handler exists; both handlers capture it for navigation.
     */
    private lateinit var deviceMac: String

    override fun pageTitle(): Int {
        return R.string.bot_install_guide
    }

    override fun onInit() {
        // A missing extra becomes an empty string rather than null, so the lookup below still
        // runs.
        deviceMac = intent.getStringExtra("deviceMac") ?: ""
        val physicalDevice = DeviceUtil.getPhysicalDevice(deviceMac)
        // Reuse the cached proxy if it is a WoHandDevice, otherwise create and cache a new one
        val device: WoHandDevice = physicalDevice.run {
            val cached = getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (cached is WoHandDevice) {
                cached
            } else {
                // getConstructor needs a public constructor taking a PhysicalDevice and throws if
                // there is none; storing the result lets later lookups on this device reuse it.
                val proxy = WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(physicalDevice)
                setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
                proxy
            }
        }
        // The guide page is opened before the event is logged; for example, isInstallSwitch true
        // with a non-Japanese locale logs the switch "usa" video event.
        binding.itemVideoGuide.onClick {
            ARouter.getInstance()
                .build("/device/addBot/videoGuide")
                .withString("deviceMac", deviceMac).navigation()
            if (device.isInstallSwitch()) {
                if (LocaleUtil.isJaLang()) {
                    BotEventTracker.clickEvent("bot_switch_video_tutorial_click_jp")
                } else {
                    BotEventTracker.clickEvent("bot_switch_video_tutorial_click_usa")
                }
            } else {
                if (LocaleUtil.isJaLang()) {
                    BotEventTracker.clickEvent("bot_press_video_tutorial_click_jp")
                } else {
                    BotEventTracker.clickEvent("bot_press_video_tutorial_click_usa")
                }
            }
        }
        // Same branching as the video handler but with graphic event names; isInstallSwitch is
        // read again on each click.
        binding.itemTextImageGuide.onClick {
            ARouter.getInstance()
                .build("/device/addBot/picGuide")
                .withString("deviceMac", deviceMac).navigation()
            if (device.isInstallSwitch()) {
                if (LocaleUtil.isJaLang()) {
                    BotEventTracker.clickEvent("bot_switch_graphic_tutorial_click_jp")
                } else {
                    BotEventTracker.clickEvent("bot_switch_graphic_tutorial_click_usa")
                }
            } else {
                if (LocaleUtil.isJaLang()) {
                    BotEventTracker.clickEvent("bot_press_graphic_tutorial_click_jp")
                } else {
                    BotEventTracker.clickEvent("bot_press_graphic_tutorial_click_usa")
                }
            }
        }
    }
}
