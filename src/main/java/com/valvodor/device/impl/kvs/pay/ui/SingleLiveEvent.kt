/*
 * LiveData that hands each value set through setValue to observers once. The value is not replayed
 * on resubscription or configuration change.
 */
package com.valvodor.device.impl.kvs.pay.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // If several observers are registered, the compareAndSet lets only the first one that runs
        // receive the value; the others see pending already false.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be set before super.setValue, because active observers are dispatched
        // synchronously inside that call.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Setting null still raises the flag, so observers receive one null event.
        value = null
    }

    companion object {
        private val TAG = "SingleLiveEvent"
    }
}
