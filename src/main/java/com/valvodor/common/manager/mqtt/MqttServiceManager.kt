/*
 * Keeps the bound MqttService instance and forwards every topic, receiver, publish and connection
 * call to it. Calls made before the binding completes are queued as one-shot listeners and run
 * once onServiceConnected stores the service. mService and the listener set share one lock, so a
 * caller either sees the service or is queued, never neither. startService must be called for any
 * queued call to run. init fetches a token on an IO coroutine and retries until it succeeds.
 */
package com.valvodor.common.manager.mqtt

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.valvodor.common.CommonApp
import com.valvodor.common.logger.Logger
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.bean.MqttRegionBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * MQTT服务管理类
 */
object MqttServiceManager : ServiceConnection {

    /** 异步初始化进行中标记（thread可见性） */
    @Volatile
    internal var initializing = false

    /**
     * True from the moment init is called until its coroutine finishes safeInit, including every
     * retry.
     */
    fun isInitializing(): Boolean = initializing

    @Volatile
    private var mService: MqttService? = null

    /**
     * Its monitor also guards writes to mService in the connection callbacks, not only changes to
     * the set.
     */
    private val mServiceConnectListeners = HashSet<MqttServiceConnectListener>()

    /** 添加Listener */
    fun addServiceConnectListener(listener: MqttServiceConnectListener) {
        synchronized(mServiceConnectListeners) { mServiceConnectListeners.add(listener) }
    }

    /** 移除Listener */
    fun removeServiceConnectListener(listener: MqttServiceConnectListener) {
        synchronized(mServiceConnectListeners) { mServiceConnectListeners.remove(listener) }
    }

    // 服务连接成功后通知所有Listener
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        if (iBinder is MqttService.MqttServiceBinder) {
            val service = iBinder.getService()
            // Listeners are copied under the lock and called outside it, so a one-shot listener
            // from getService can remove itself while the loop runs.
            val listeners = synchronized(mServiceConnectListeners) {
                mService = service
                ArrayList(mServiceConnectListeners)
            }
            Logger.d("MqttService onServiceConnected！")
            listeners.forEach { it.onServiceConnected(service) }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        val listeners = synchronized(mServiceConnectListeners) {
            mService = null
            ArrayList(mServiceConnectListeners)
        }
        Logger.d("MqttService onServiceDisconnected！")
        listeners.forEach { it.onServiceDisconnected() }
    }

    fun startService(context: Context) {
        context.bindService(
            Intent(CommonApp.instance, MqttService::class.java), this, Context.BIND_AUTO_CREATE
        )
    }

    /** 初始化MQTT */
    fun init(tokenProvider: suspend () -> String) {
        // Set before launching so isInitializing already reports true when init returns.
        initializing = true
        GlobalScope.launch(Dispatchers.IO) {
            safeInit(tokenProvider)
            initializing = false
        }
    }

    // 初始化失败时等待1秒后重试，直到成功
    private suspend fun safeInit(tokenProvider: suspend () -> String) {
        try {
            internalInit(tokenProvider)
        } catch (e: Exception) {
            Logger.error("MqttService initAwsIoT", e)
            // Each failure waits one second and recurses, with no retry limit.
            delay(1000)
            safeInit(tokenProvider)
        }
    }

    private suspend fun internalInit(tokenProvider: suspend () -> String) {
        val awsToken = tokenProvider()
        // If the service is not bound yet, initAwsIoT is queued and internalInit returns at once,
        // so only errors thrown before that point reach safeInit's retry.
        getService { it.initAwsIoT(awsToken) }
    }

    //尝试重连
    fun tryConnect() {
        getService { it.tryReconnect() }
    }

    //断开
    fun disconnect() {
        getService { it.disconnect() }
    }

    fun getMqttRegion(): MqttRegionBean {
        // Throws NullPointerException if the service is not bound or has disconnected.
        return mService!!.mqttRegion
    }

    fun setMqttRegion(mqttRegionBean: MqttRegionBean) {
        mService!!.mqttRegion = mqttRegionBean
    }

    /**
     * 直接拿到Service，未连接时为null
     */
    fun getService(): MqttService? {
        return mService
    }

    /**
     * 安全拿到MqttService对象，用callback异步消费：
     * 已连接时直接回调，否则等Service连接后再回调
     */
    fun getService(callback: (MqttService) -> Unit) {
        // The null check and the listener registration happen inside one lock. A connection
        // therefore cannot be stored between them. The nested synchronized in
        // addServiceConnectListener re-enters the same monitor.
        val current = synchronized(mServiceConnectListeners) {
            val bound = mService
            if (bound == null) {
                addServiceConnectListener(object : MqttServiceConnectListener {
                    override fun onServiceConnected(service: MqttService) {
                        callback(service)
                        // Removing itself after the first delivery makes each queued callback run
                        // exactly once.
                        removeServiceConnectListener(this)
                    }

                    // A disconnect does not drop the pending callback; it keeps waiting for the
                    // next connection.
                    override fun onServiceDisconnected() {}
                })
            }
            bound
        } ?: return
        // When already bound, the callback runs at once on the caller's thread, outside the lock.
        callback(current)
    }

    //添加订阅
    fun subscribe(topics: Collection<String>, isFixed: Boolean = false) {
        getService { it.subscribe(topics, isFixed) }
    }

    //注册接收器
    fun register(receiver: MqReceiver, topics: List<String>) {
        getService { it.register(receiver, topics) }
    }

    //取消订阅
    fun unsubscribe(topics: Collection<String>) {
        getService { it.unsubscribe(topics) }
    }

    //解除注册
    fun unRegister(receiver: MqReceiver) {
        getService { it.unRegister(receiver) }
    }

    //发MQTT文本消息String
    fun postMessage(
        topic: String, msg: String, callback: (Boolean) -> Unit = {}
    ) {
        // callback receives pubMsg's Boolean, and only once the service is available.
        getService { mService -> callback(mService.pubMsg(topic, msg)) }
    }

    //发MQTT消息byteArray
    fun postMessage(
        topic: String, payload: ByteArray, callback: (Boolean) -> Unit = {}
    ) {
        getService { mService -> callback(mService.pubMsg(topic, payload)) }
    }

}
