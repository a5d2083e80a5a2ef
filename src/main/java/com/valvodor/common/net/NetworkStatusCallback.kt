package com.valvodor.common.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 默认网络状态回调：注册后把网络连上/断开分发给各观察者（主线程）
 */
object NetworkStatusCallback : ConnectivityManager.NetworkCallback() {

    /** 当前网络类型 */
    @Volatile
    var mType: NetworkType = NetworkType.NETWORK_NONE
        private set

    private val observers = CopyOnWriteArrayList<NetStateChangeObserver>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var registered = false

    /**
     * Registers with the system once; later calls do nothing.
     */
    @Synchronized
    fun register(context: Context) {
        if (registered) return
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        try {
            manager.registerDefaultNetworkCallback(this)
            registered = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerObserver(observer: NetStateChangeObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun unRegisterObserver(observer: NetStateChangeObserver) {
        observers.remove(observer)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val type = when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_MOBILE
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            else -> NetworkType.NETWORK_OTHER
        }
        // Only a change of type is reported, since capabilities are re-sent often.
        if (type != mType) {
            mType = type
            mainHandler.post { observers.forEach { it.onNetConnected(type) } }
        }
    }

    override fun onLost(network: Network) {
        mType = NetworkType.NETWORK_NONE
        mainHandler.post { observers.forEach { it.onNetDisconnected() } }
    }
}
