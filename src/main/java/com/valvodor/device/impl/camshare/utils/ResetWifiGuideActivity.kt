/*
 * Has no layout of its own. When resumed with a device MAC extra, it runs handleResetWifi for that
 * physical device in a coroutine and then finishes.
 */
package com.valvodor.device.impl.camshare.utils

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import kotlinx.coroutines.launch

/**
 * 摄像头重新配网成功后的收尾：重新连P2P和IoT，清除OSC2的Hub绑定，再回到设置页或首页
 */
class ResetWifiGuideActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        val deviceMac = intent.getStringExtra("deviceMac")
        // A missing or empty MAC closes the screen at once.
        if (deviceMac.isNullOrEmpty()) {
            finish()
            return
        }
        // Removing the extra means a later onResume finishes instead of running the work twice.
        intent.removeExtra("deviceMac")
        // lifecycleScope cancels this coroutine if the activity is destroyed first, and then
        // finish is not reached.
        lifecycleScope.launch {
            handleResetWifi(DeviceUtil.getPhysicalDevice(deviceMac), this@ResetWifiGuideActivity)
            finish()
        }
    }

    companion object {
        fun launch(context: Context, device: PhysicalDevice) {
            val intent = Intent(context, ResetWifiGuideActivity::class.java).putExtra("deviceMac", device.deviceMac)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
