/*
 * Sets the contract each app module follows: a priority, a create hook that gets the Application
 * and a WoLauncher, and a base-context hook.
 */
package com.valvodor.common.app

import android.app.Application
import android.content.Context

import com.valvodor.common.manager.launch.WoLauncher

interface IApp {
    // 获取对应优先级
    fun getPriority(): Int

    fun onAppCreate(app: Application, launcher: WoLauncher)
    fun attachBaseContext(base: Context)

    companion object {
        const val APP_META_KEY = "appInjectKey"
    }
}
