/*
 * Registers the app's startup work with the launcher when the application is created. The app
 * object is stored in the companion first, then three library initialisations are grouped as one
 * main task. Vacuum-SDK and billing setup are added as async tasks, and the vacuum one only when a
 * user is logged in.
 */
package com.valvodor.device

import android.app.Application
import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen
import com.liulishuo.filedownloader.FileDownloader
import com.valvodor.common.app.DefaultApp
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.launch.WoLauncher
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.event.FirebaseManager
import com.valvodor.device.impl.kvs.pay.billing.BillingManager
import com.valvodor.device.impl.vacuum.ui.VacuumUtil

class DeviceApp : DefaultApp() {

    companion object {
        private val TAG = DeviceApp::class.simpleName
        var mService: MqttService? = null
        lateinit var instance: Application

        /**
         * JvmName keeps this function from clashing on the JVM with the getInstance getter
         * generated for the instance property.
         */
        @JvmName("instanceOf")
        fun getInstance(): Application = instance
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onAppCreate(app: Application, launcher: WoLauncher) {
        super.onAppCreate(app, launcher)
        // Assigned before any task is queued because the billing task reads instance.
        instance = app

        launcher.addMainTask("DeviceApp", setOf("BaseTask", "CommonApp")) {
            AndroidThreeTen.init(app)
            FirebaseManager.initFirebaseApp(app)
            FileDownloader.setupOnApplicationOnCreate(app)
        }

        // Login is checked only once here, so logging in later does not queue the vacuum SDK
        // initialisation from this method.
        if (UserUtil.isLogin()) {
            launcher.addAsyncTask("VacuumUtil", setOf("BaseTask", "CommonApp", "UserApp")) {
                VacuumUtil().init360SDK()
                Logger.d("调用扫地机初始化： DeviceApp")
            }
        }

        // Queued whether or not a user is logged in, unlike the vacuum task.
        launcher.addAsyncTask("BillingClient", setOf("BaseTask", "CommonApp", "UserApp")) {
            BillingManager.initBillingClientLifecycle(instance)
            Logger.d("Google Play内购初始化： DeviceApp")
        }
    }
}
