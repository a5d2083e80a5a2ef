/*
 * When invoked, asks AppUtil to open the app with this package name.
 */
package com.valvodor.device.impl.common.setting

import com.valvodor.common.util.AppUtil

internal class OpenChromecastAction(
        private val activity: DeviceCloudSettingsActivity) : () -> Unit by {
    AppUtil.openApp(activity, "com.google.android.apps.chromecast.app", true)
}
