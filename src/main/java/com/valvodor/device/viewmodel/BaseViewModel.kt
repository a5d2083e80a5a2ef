/*
 * Base for view models that hold one state of type T in a StateFlow and send one-off events
 * through a shared flow. Subclasses give the first state with defaultState and change it only
 * through postState reducers. Views subscribe with observeState or observeEvent, and the callbacks
 * run in the owner's lifecycleScope.
 */
package com.valvodor.device.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valvodor.device.DeviceApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

abstract class BaseViewModel<T> : ViewModel() {
    val context: Context = DeviceApp.instance

    /**
     * Each state is boxed in a Wrapper that compares only by identity, so StateFlow does not drop
     * an update whose data equals the current one.
     */
    private val _state = MutableStateFlow(Wrapper(defaultState()))
    private var updateTime = 0L

    /**
     * Minimum gap in milliseconds between postState updates; subclasses may change it.
     */
    protected var delay = 50L

    val state get() = _state.value.data

    /**
     * There is no replay, so events posted while nothing collects are lost; the 16-slot buffer
     * lets tryEmit succeed while collectors lag.
     */
    private val event = MutableSharedFlow<Event>(
        extraBufferCapacity = 16
    )

    fun <D> observeState(
        lifecycleOwner: LifecycleOwner,
        prop: KProperty1<T, D>,
        action: (D) -> Unit
    ) {
        _state.map { prop.get(it.data) }
            // only the same non-null instance counts as unchanged
            .distinctUntilChanged { old, new -> old === new && (old?.equals(new) ?: false) }
            .onEach { action(it) }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    fun observeState(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {
        // Runs the action for every posted state, even when its data equals the previous one.
        _state.onEach { action(it.data) }.launchIn(lifecycleOwner.lifecycleScope)
    }

    fun observeEvent(lifecycleOwner: LifecycleOwner, action: (Int, Any) -> Unit) {
        event.onEach { action(it.which, it.data) }.launchIn(lifecycleOwner.lifecycleScope)
    }

    suspend fun postState(reducer: (state: T) -> T) {
        val offset = System.currentTimeMillis() - updateTime
        // If the last update was less than delay ago, it waits the full delay: with 50 and 20 ms
        // elapsed, it waits 50 ms, not 30.
        if (offset < delay) delay(delay)
        updateTime = System.currentTimeMillis()
        // The reducer gets the state as it is after the wait, and runs again if another post
        // changed it meanwhile.
        _state.update { Wrapper(reducer(it.data)) }
    }

    fun postEvent(which: Int, data: Any) {
        event.tryEmit(Event(which, data))
    }

    protected abstract fun defaultState(): T

    protected fun launchIO(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = block)
    }

    protected fun launchUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.Main, block = block)
    }
}
