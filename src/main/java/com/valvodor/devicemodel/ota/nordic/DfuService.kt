/*
 * Runs Nordic firmware updates in the background. The upgrade notification opens this package's
 * launcher activity, found at run time, and opens nothing if the package has none.
 */
package com.valvodor.devicemodel.ota.nordic

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * Nordic DFU 后台服务，点击升级通知回到应用启动页
 */
class DfuService : DfuBaseService() {

    @Suppress("UNCHECKED_CAST")
    override fun getNotificationTarget(): Class<out Activity>? {
        val launcher = packageManager.getLaunchIntentForPackage(packageName)?.component?.className ?: return null
        return Class.forName(launcher) as Class<out Activity>
    }
}
