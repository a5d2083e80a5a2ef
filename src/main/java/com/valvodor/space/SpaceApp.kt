/*
 * Runs the parent's startup in onAppCreate, then keeps the Application in a companion field for
 * static access.
 */
package com.valvodor.space

import android.app.Application
import android.content.Context
import com.valvodor.common.app.DefaultApp
import com.valvodor.common.manager.launch.WoLauncher

class SpaceApp : DefaultApp() {
    companion object {
        /**
         * Set only in onAppCreate; reading it before that throws.
         */
        lateinit var application: Application
    }
    var isAppForeground = false

    override fun onAppCreate(app: Application, launcher: WoLauncher) {
        super.onAppCreate(app, launcher)

        application = app
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
