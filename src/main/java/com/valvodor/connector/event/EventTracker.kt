/*
 * Sends analytics events and user identity to registered engines, which are kept in a SparseArray
 * keyed by bit-flag ids. Callers build an Event with a name and an engine set, add properties with
 * the chained with overloads, then call track. That hands the event back to the tracker, which
 * forwards it to each engine whose id bits are all contained in the set. The singleton's init
 * registers the Firebase engine only when FirebaseManager supplies one.
 */
package com.valvodor.connector.event

import android.os.Bundle
import android.util.SparseArray
import com.valvodor.common.ext.toJson
import com.valvodor.connector.app.ConnectorApp

/**
 * desc   : 事件引擎
 */

class EventTracker private constructor() {

    companion object {
        //firebase事件引擎ID
        const val FIREBASE_ENGINE: Int = 1
        const val ALL_ENGINE = FIREBASE_ENGINE
        val instance: EventTracker by lazy {
            EventTracker()
        }

        /**
         * The JvmName rename is needed because the instance property already produces a JVM getter
         * named getInstance on the companion.
         */
        @JvmName("requireInstance") fun getInstance() = instance

        /**
         * Builds the event for all engines, lets the optional lambda add properties, then tracks
         * it immediately.
         */
        fun trace(keyName: String, fillParams: ((Event) -> Unit)? = null){
            val event = instance.build(keyName)
            fillParams?.invoke(event)
            event.track()
        }
    }

    /**
     * registerEngine, setUserId and setUserProp modify or read this under the instance lock; track
     * reads it without that lock.
     */
    private val engines = SparseArray<Engine>()

    init {
        FirebaseManager.getTrackEngine(ConnectorApp.context)?.also {
            registerEngine(FIREBASE_ENGINE, it)
        }
    }

    abstract class Engine {
        abstract fun setUserId(uid: String)
        abstract fun setUserProp(key: String, value: String)
        abstract fun track(event: Event)
    }

    /**
     * 注册engine
     */
    @Synchronized
    fun registerEngine(engineId: Int, engine: Engine) = engines.put(engineId,engine)

    /**
     * 设置用户id
     */
    @Synchronized
    fun setUserId(uid: String): Unit {
        for (i in 0 until engines.size()) {
            engines.valueAt(i).setUserId(uid)
        }
    }

    /**
     * 设置用户属性
     */
    @Synchronized
    fun setUserProp(key: String, value: String): Unit {
        for (i in 0 until engines.size()) {
            engines.valueAt(i).setUserProp(key, value)
        }
    }

    private fun track(event: Event, engineId: Int): Unit {
        for(i in 0 until engines.size()){
            val id = engines.keyAt(i)
            // Bitmask test that passes when every bit of the engine id is set in engineId. For
            // example, set 1 with id 1 gives 1 and 1 == 1, so the engine runs, while id 2 gives 0
            // and is skipped. An engine with id 0 would match any set.
            if(engineId and id == id)
                engines.valueAt(i).track(event)
        }
    }

    fun build(eventName: String): Event = Event(this, eventName, EventTracker.ALL_ENGINE)

    fun build(eventName: String, engineId: Int) = Event(this, eventName, engineId)

    class Event constructor(
        private val tracker: EventTracker,
        val name: String,
        private val engineSet: Int) {
        val props: MutableMap<String, Any> = HashMap()

        fun with(key: String, value: Int): Event {
            props[key] = value
            return this
        }

        fun with(key: String, value: Long): Event {
            props[key] = value
            return this
        }

        fun with(key: String, value: String): Event {
            props[key] = value
            return this
        }

        fun with(key: String, value: Boolean): Event {
            props[key] = value
            return this
        }

        fun with(key: String, value: Double): Event {
            props[key] = value
            return this
        }

        /**
         * 生成firebase参数集合
         */
        fun getBundle(): Bundle {
            val bundle = Bundle()
            val iterator = props.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                val value = entry.value
                // Long values have no branch here, so they fall through to else and are stored as
                // their string form.
                when(value){
                    is Int->bundle.putInt(key, value)
                    is Boolean->bundle.putBoolean(key, value)
                    is Double->bundle.putDouble(key, value)
                    is String->bundle.putString(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
            return bundle
        }

        fun track() {
            tracker.track(this, engineSet)
        }

        override fun toString(): String = "${name}:${props.toJson()}"
    }
}
