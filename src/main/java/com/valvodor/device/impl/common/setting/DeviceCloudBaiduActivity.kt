/*
 * A toolbar page reached through the deviceCloudBaidu route, titled text_baidu, that shows only a
 * placeholder image.
 */
package com.valvodor.device.impl.common.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import cn.valvodor.milebex.R

import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.device.databinding.ActivityDeviceCloudBaiduBinding

@Route(path = RoutePath.deviceCloudBaidu)
class DeviceCloudBaiduActivity : ToolbarActivity<ActivityDeviceCloudBaiduBinding>() {

    override fun onInit() {
        // The binding's only content is this fixed image.
        binding.ivPlaceholder.setImageResource(R.drawable.image_placeholder)
    }

    override fun pageTitle(): Int = R.string.text_baidu
}
