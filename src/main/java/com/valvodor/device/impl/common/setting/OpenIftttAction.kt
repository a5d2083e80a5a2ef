/*
 * When invoked, has AppUtil open the app with this package name.
 */
package com.valvodor.device.impl.common.setting

import com.valvodor.common.util.AppUtil

internal class OpenIftttAction(
        private val activity: DeviceCloudSettingsActivity) : () -> Unit by {
    AppUtil.openApp(activity, "com.ifttt.ifttt", true)
}
