package com.valvodor.device.impl.hand.ui.activity.guide

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.fragment.app.Fragment
import cn.valvodor.milebex.R
import com.google.android.material.tabs.TabLayoutMediator
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBotInstallPicGuideBinding
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.impl.hand.ui.fragment.BotPressModeGuideFragment1
import com.valvodor.device.impl.hand.ui.fragment.BotPressModeGuideFragment2
import com.valvodor.device.impl.hand.ui.fragment.BotPressModeGuideFragment3
import com.valvodor.device.impl.hand.ui.fragment.BotSwitchModeGuideFragment1
import com.valvodor.device.impl.hand.ui.fragment.BotSwitchModeGuideFragment2
import com.valvodor.device.impl.hand.ui.fragment.BotSwitchModeGuideFragment3
import com.valvodor.device.impl.hand.ui.fragment.BotSwitchModeGuideFragment4
import com.valvodor.device.protocol.DeviceUtil

/**
 * Shows a paged picture guide for installing the bot, where the device's install mode picks both
 * the page title and the set of pages, and the final page reveals a button that leaves the guide.
 */
@Route(path = RoutePath.botPicGuidePage)
class BotInstallPicGuideActivity : ToolbarActivity<ActivityBotInstallPicGuideBinding>() {
    /**
     * The toolbar title is set later in onInit from the device's install mode, through
     * setPageTitle.
     */
    override fun pageTitle() = 0

    /**
     * Filled from the "deviceMac" intent extra, falling back to an empty string when the extra is
     * absent; getDevice looks the device up by this value.
     */
    private lateinit var deviceMac: String

    override fun onInit() {
        // This must run before any getDevice call, because reading the lateinit field earlier
        // throws UninitializedPropertyAccessException.
        deviceMac = intent.getStringExtra("deviceMac") ?: ""
        if (getDevice().isInstallSwitch()) {
            setPageTitle(R.string.bot_install_switch_guide)
        } else {
            setPageTitle(R.string.bot_install_press_guide)
        }
        initViewPager()
        // Leaving the guide returns to the bot settings page if it is open, and to the main index
        // page otherwise.
        binding.tvUseNow.onClick {
            if (ActivityManager.isOpenActivity("/device/deviceBotSettings")) {
                ActivityManager.finishToActivity("/device/deviceBotSettings", false)
            } else {
                ActivityManager.finishToActivity("/app/mainIndex", false)
            }
            // The start-use click is tracked only in switch mode.
            if (getDevice().isInstallSwitch()) {
                BotEventTracker.clickEvent("bot_switch_start_use_click")
            }
        }
    }

    private fun initViewPager() {
        val device = getDevice()
        // Switch mode gets four guide pages and press mode gets three, so every later position
        // check depends on this list's size.
        val fragments = arrayListOf<Fragment>().apply {
            if (device.isInstallSwitch()) {
                add(BotSwitchModeGuideFragment1())
                add(BotSwitchModeGuideFragment2())
                add(BotSwitchModeGuideFragment3())
                add(BotSwitchModeGuideFragment4())
            } else {
                add(BotPressModeGuideFragment1())
                add(BotPressModeGuideFragment2())
                add(BotPressModeGuideFragment3())
            }
        }
        // The adapter hands out the prebuilt fragment instances from the list by position instead
        // of creating new ones.
        binding.viewPager.adapter = object : androidx.viewpager2.adapter.FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, in switch mode the size is 4, so lastPosition is 3; on page 3 the
                // use-now button shows and the tab indicator hides, and on pages 0 to 2 it is the
                // other way round.
                val lastPosition = fragments.size - 1
                binding.apply {
                    tvUseNow.visibility =
                        if (position == lastPosition) android.view.View.VISIBLE else android.view.View.GONE
                    indicatorLayout.visibility =
                        if (position == lastPosition) android.view.View.GONE else android.view.View.VISIBLE
                }
            }
        })
        // The callback receives a page index, and only press mode logs anything: index 1 logs the
        // page-2 event and index 2 logs the page-3 event.
        binding.stepIndicator.attachViewPager(binding.viewPager) {
            if (!device.isInstallSwitch()) {
                when (it) {
                    1 -> {
                        BotEventTracker.clickEvent("bot_press_page_2_click")
                    }

                    2 -> {
                        BotEventTracker.clickEvent("bot_press_page_3_click")
                    }
                }
            }
        }
        // The tab configuration is left empty, so the mediator adds one tab per page and the tabs
        // serve only as position dots.
        TabLayoutMediator(binding.indicatorLayout, binding.viewPager) { _, _ ->
            //needed by TabLayoutMediator
        }.attach()
        binding.viewPager.setCurrentItem(0)
    }

    /**
     * Looks up the physical device by MAC and reuses the WoHandDevice proxy cached under
     * WO_DEVICE_PROXY; when none is cached, it builds one and stores it, so later calls return the
     * same instance.
     */
    fun getDevice(): WoHandDevice {
        val physicalDevice = DeviceUtil.getPhysicalDevice(deviceMac)
        var proxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (proxy !is WoHandDevice) {
            // The proxy is created by reflection through the constructor that takes a
            // PhysicalDevice, and this throws if no such constructor exists.
            proxy = WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice) as WoHandDevice
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
        }
        return proxy
    }
}
