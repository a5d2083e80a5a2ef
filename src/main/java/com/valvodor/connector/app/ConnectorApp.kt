/*
 * Application subclass that, after the base setup in onAppCreate, keeps the Application in a
 * static lateinit field.
 */
package com.valvodor.connector.app

import android.app.Application
import com.valvodor.common.app.DefaultApp
import com.valvodor.common.manager.launch.WoLauncher

class ConnectorApp : DefaultApp() {
    companion object{
        /**
         * Reading this before onAppCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var context : Application
    }

    override fun onAppCreate(app: Application, launcher: WoLauncher) {
        super.onAppCreate(app, launcher)
        context = app
    }
}
