/*
 * Gives IApp modules a base with priority zero and empty lifecycle hooks, and adds a
 * string-resource lookup on Application.
 */
package com.valvodor.common.app

import android.app.Application
import android.content.Context

import androidx.annotation.StringRes

import com.valvodor.common.manager.launch.WoLauncher

open class DefaultApp : IApp {
    override fun getPriority(): Int {
        return 0
    }

    override fun onAppCreate(app: Application, launcher: WoLauncher) {
    }

    override fun attachBaseContext(base: Context) {
    }
}

fun Application.getString(@StringRes resId: Int): String {
    // This resolves to the member Context.getString, because Kotlin member functions win over
    // extensions.
    return this.getString(resId)
}
