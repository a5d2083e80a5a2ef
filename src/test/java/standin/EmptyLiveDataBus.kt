package standin

import com.valvodor.common.livedata.LiveDataBus

/**
 * LiveDataBus is one per JVM, not one per test's App: an earlier test's events would reach this test's screens,
 * and a postValue cut off by an earlier test's end (Robolectric drops the main looper's queue) leaves its
 * LiveData posting nothing again. A test starts with an empty bus, as the app's process does.
 */
fun emptyLiveDataBus() =
    (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveDataBus.get()) as MutableMap<*, *>).clear()
