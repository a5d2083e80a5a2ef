/*
 * Result callback for the FAQ load that closes the given loading window, then passes the possibly
 * null FAQ data to the activity, which shows or hides its help icons.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.repo.data.DeviceFaqVO

class LoadFaqResultHandler(private val loading: LoadingWindow, private val activity: MainRemoteSettingsActivity) :
    (DeviceFaqVO?) -> Unit {
    override fun invoke(data: DeviceFaqVO?) {
        loading.dismiss()
        activity.refreshCloudInfo(data)
    }
}
