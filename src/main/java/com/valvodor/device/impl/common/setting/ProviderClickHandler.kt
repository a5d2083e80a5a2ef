/*
 * Declares an optional click hook for cloud provider items; the default body returns false, so
 * implementers override it only when they act on a click.
 */
package com.valvodor.device.impl.common.setting

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.consts.CloudServiceProvider

interface ProviderClickHandler {

    fun onItemClick(
        activity: DeviceCloudSettingsActivity,
        provider: CloudServiceProvider,
        device: IDevice
    ): Boolean {
        return false
    }

}
