/*
 * Application subclass that keeps the Application passed to onAppCreate in a static field, for
 * code that has no context.
 */
package com.valvodor.switchbotwebrtc

import android.app.Application

import com.valvodor.common.app.DefaultApp
import com.valvodor.common.manager.launch.WoLauncher

class WebRtcApp : DefaultApp() {

    companion object {
        lateinit var instance: Application
    }

    override fun onAppCreate(
        app: Application,
        launcher: WoLauncher
    ) {
        super.onAppCreate(app, launcher)
        instance = app
    }
}
