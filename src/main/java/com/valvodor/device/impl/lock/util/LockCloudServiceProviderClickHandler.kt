/*
 * Handles taps on cloud service provider rows for a lock. Only Google Assistant is handled: it
 * routes to the lock's assistant page with the device's unique id as deviceMac.
 */
package com.valvodor.device.impl.lock.util

import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.consts.CloudServiceProvider
import com.valvodor.device.impl.common.setting.DeviceCloudSettingsActivity
import com.valvodor.device.impl.common.setting.ProviderClickHandler

class LockCloudServiceProviderClickHandler : ProviderClickHandler {
    override fun onItemClick(
        activity: DeviceCloudSettingsActivity,
        provider: CloudServiceProvider,
        device: IDevice
    ): Boolean {
        when (provider) {
            CloudServiceProvider.GOOGLE_ASSISTANT -> {
                ARouterUtil.navigation(activity, "/device/deviceLockGoogleAssistant", "deviceMac", device.uniqueId())
                return true
            }else -> {
                return false
            }
        }
    }
}
