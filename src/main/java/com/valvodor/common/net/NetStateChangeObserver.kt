package com.valvodor.common.net

/**
 * 网络状态变化观察者，回调在主线程
 */
interface NetStateChangeObserver {
    fun onNetConnected(networkType: NetworkType)

    fun onNetDisconnected()
}
