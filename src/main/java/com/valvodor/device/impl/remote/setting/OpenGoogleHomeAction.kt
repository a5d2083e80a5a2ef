/*
 * Action that asks AppUtil.openApp to launch the hard-coded package from the settings activity.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.util.AppUtil

class OpenGoogleHomeAction(private val activity: MainRemoteSettingsActivity) : () -> Unit {
    override fun invoke() {
        AppUtil.openApp(activity, "com.google.android.apps.chromecast.app", true)
    }
}
