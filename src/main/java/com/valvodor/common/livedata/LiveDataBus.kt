/*
 * An event bus that keeps one BusLiveData per event name in a concurrent map, created the first
 * time any with overload asks for it. Callers set or post on the returned LiveData and observe it.
 * BusLiveData drops values set before an observer registered. clearBusData drops the name once
 * nothing observes it, so the next with call starts a fresh LiveData with no value.
 */
package com.valvodor.common.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * 基于 LiveData 的事件总线：同名事件共用一个 LiveData。观察者只收到它注册之后发出的事件，
 * 不会收到注册前最近一次的值。
 */
class LiveDataBus private constructor() {

    private val bus = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    /**
     * ConcurrentMap.getOrPut uses putIfAbsent, so concurrent first calls for one key still share a
     * single instance.
     */
    fun with(key: String): MutableLiveData<Any?> = bus.getOrPut(key) { BusLiveData() }

    /**
     * JvmName keeps this generic overload apart from the untyped one, which erases to the same JVM
     * signature. A wrong T only fails with a ClassCastException where values are read.
     */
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
            // The two-argument remove deletes the entry only if it still maps to this same
            // LiveData.
            bus.remove(key, liveData)
        }
    }

    /**
     * Hands each observer only the values set after it started observing. Each postValue is its own
     * message on the main thread, so a message that never runs loses only its own value.
     */
    private class BusLiveData<T> : MutableLiveData<T>() {
        /**
         * Counts setValue calls; wrap captures the current count as each observer's starting
         * point.
         */
        private var version = 0
        private val wrappers = HashMap<Pair<Observer<in T>, LifecycleOwner?>, Observer<in T>>()

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun postValue(value: T) {
            // Each value is posted on its own instead of through LiveData's coalescing postValue,
            // so every value reaches setValue, which must run on the main thread.
            Handler(Looper.getMainLooper()).post { setValue(value) }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, wrap(observer, owner))

        override fun observeForever(observer: Observer<in T>) = super.observeForever(wrap(observer, null))

        override fun removeObserver(observer: Observer<in T>) {
            // Matches either the caller's observer or its wrapper, because LiveData passes the
            // wrapper itself when an owner is destroyed or removeObservers runs. An observer with
            // no match is passed straight through.
            val mine = wrappers.filter { it.key.first === observer || it.value === observer }
            wrappers.keys.removeAll(mine.keys)
            mine.values.ifEmpty { listOf(observer) }.forEach { super.removeObserver(it) }
        }

        /**
         * The same observer with the same owner gets the same wrapper, so observing twice does not
         * register a second observer.
         */
        private fun wrap(observer: Observer<in T>, owner: LifecycleOwner?): Observer<in T> = wrappers.getOrPut(observer to owner) {
            val since = version
            // Example: registering when version is 3 gives since = 3. LiveData's replay of the
            // current value is skipped, and the next setValue makes version 4, which is delivered.
            Observer<T> { if (version > since) observer.onChanged(it) }
        }
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus = instance
    }
}
