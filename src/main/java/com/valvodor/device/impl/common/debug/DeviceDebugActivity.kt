/*
 * Provides a debug screen whose view pager holds a family device tab and a nearby device tab. It
 * also has a MAC field that opens the debug detail route, passing the typed MAC under the
 * "deviceMac" key.
 */
package com.valvodor.device.impl.common.debug

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.setupViewPager
import com.valvodor.device.databinding.ActivityDeviceDebugBinding

@Route(path = RoutePath.deviceDebug)
class DeviceDebugActivity : ToolbarActivity<ActivityDeviceDebugBinding>() {
    override fun onInit() {
        setPageTitle("设备调试")
        // The fragment instances are built once and handed back by createFragment, so each
        // position always maps to the same fragment object.
        val tabList = ArrayList<Fragment>().apply {
            add(FamilyDeviceListFragment())
            add(NearbyDeviceListFragment())
        }
        binding.tabLayout.setupViewPager(binding.viewPager)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabList.size
            }

            override fun createFragment(position: Int): Fragment {
                return tabList[position]
            }
        }
        binding.btnEnter.setOnClickListener {
            val mac = binding.etMac.text.toString()
            // Blank input is ignored. Any other text is passed on unchecked.
            if (mac.isNotEmpty()) {
                ARouter.getInstance().build("/device/debugDetail")
                    .withString("deviceMac", mac).navigation()
            }
        }
        binding.viewPager.currentItem = 0
    }

    override fun pageTitle(): Int {
        return 0
    }
}
