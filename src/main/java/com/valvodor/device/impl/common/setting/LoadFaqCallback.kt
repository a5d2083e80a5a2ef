/*
 * Receives loaded FAQ data, closes the loading window first, then passes the data to the
 * activity's adapter for display.
 */
package com.valvodor.device.impl.common.setting

import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.repo.data.DeviceFaqVO

internal class LoadFaqCallback(
        private val loading: LoadingWindow,
        private val activity: DeviceCloudSettingsActivity) : (DeviceFaqVO) -> Unit by {
    loading.dismiss()
    activity.adapter.setDeviceFaq(it)
}
