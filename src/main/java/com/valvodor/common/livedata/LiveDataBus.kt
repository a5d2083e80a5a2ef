package com.valvodor.common.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * 基于 LiveData 的事件总线：同名事件共用一个 LiveData，后注册的观察者也会收到最近一次的值，
 * 直到 clearBusData 清除。
 */
class LiveDataBus private constructor() {

    private val bus = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    fun with(key: String): MutableLiveData<Any?> = bus.getOrPut(key) { MutableLiveData() }

    @Suppress("UNCHECKED_CAST")
    @JvmName("withType")
    fun <T> with(key: String): MutableLiveData<T> = with(key) as MutableLiveData<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with(key) as MutableLiveData<T>

    /**
     * 清除事件的数据；给出 owner 时先移除它的观察者。仍有观察者时保留该事件，以免它们收不到后续事件。
     */
    @JvmOverloads
    fun clearBusData(key: String, owner: LifecycleOwner? = null) {
        val liveData = bus[key] ?: return
        if (owner != null) {
            liveData.removeObservers(owner)
        }
        if (!liveData.hasObservers()) {
            bus.remove(key, liveData)
        }
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus = instance
    }
}
