/*
 * Shows the strip light's BLE and Wi-Fi MAC addresses. The BLE one is built by
 * DeviceController.revivificationMac from the device's unique id, and the Wi-Fi one from its
 * wifiMac. On setup the activity registers itself with ActivityListManager under its class simple
 * name.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripInfoBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

@Route(path = RoutePath.deviceStripInfo)
class StripInfoActivity : DeviceOperateActivity<ActivityStripInfoBinding>() {
    /**
     * simpleName is nullable, so the non-null assertion at registration relies on this class
     * having a name.
     */
    private var TAG: String? = StripInfoActivity::class.simpleName
    override fun binding() = ActivityStripInfoBinding.inflate(layoutInflater)
    override fun setup() {
        super.setup()
        initView()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    private fun initView() {
        binding.ivStripMenuBack.setOnClickListener { finish() }
        // The unique id is the input for the displayed BLE MAC.
        val bleMac = DeviceController.revivificationMac(device!!.uniqueId(), true)
        binding.tvStripBleMac.text = bleMac
        binding.tvStripWifiMac.text =
            DeviceController.revivificationMac((device as PhysicalDevice).wifiMac, true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
