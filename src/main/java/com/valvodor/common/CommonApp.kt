package com.valvodor.common

import android.app.Application
import com.valvodor.common.app.DefaultApp
import com.valvodor.common.manager.launch.WoLauncher
import com.valvodor.common.manager.mqtt.MqttServiceConnectListener
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.service.MqttService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sub-app of the common module (registered in the manifest with the value "appInjectKey"). It
 * keeps the Application and adds the "CommonApp" launcher task that the other modules' tasks
 * depend on.
 */
class CommonApp : DefaultApp() {

    companion object {
        lateinit var instance: Application

        @JvmName("requireInstance")
        fun getInstance(): Application = instance

        /**
         * 已绑定的MQTT服务，未绑定时为null
         */
        @Volatile
        var mService: MqttService? = null

        /**
         * Called when the app dies of an uncaught exception, and on sign-out.
         */
        val exceptionListener = CopyOnWriteArrayList<() -> Unit>()
    }

    /** 其他模块都依赖 common，先于它们创建 */
    override fun getPriority(): Int = 100

    override fun onAppCreate(app: Application, launcher: WoLauncher) {
        super.onAppCreate(app, launcher)
        instance = app
        launcher.addMainTask("CommonApp", setOf(WoLauncher.BASE_TASK)) {
            NetworkStatusCallback.register(app)
            MqttServiceManager.addServiceConnectListener(object : MqttServiceConnectListener {
                override fun onServiceConnected(service: MqttService) {
                    mService = service
                }

                override fun onServiceDisconnected() {
                    mService = null
                }
            })
            // Binds the MQTT service now; calls queued through MqttServiceManager run once it
            // connects.
            MqttServiceManager.startService(app)
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                exceptionListener.forEach {
                    try {
                        it.invoke()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                defaultHandler?.uncaughtException(thread, throwable)
            }
        }
    }
}
