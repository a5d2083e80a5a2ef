/*
 * Tracks whether the Bluetooth adapter is on. init seeds a LiveData with the current state and
 * registers a receiver for adapter state broadcasts. The receiver then refreshes that LiveData and
 * calls every listener added through observeForever. init must run before any change is reported.
 */
package com.valvodor.common.util

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * 蓝牙监听
 */
object BLEStateMonitor {
    private val enableState = MutableLiveData(false)
    private val foreverListener = arrayListOf<(status: Boolean) -> Unit>()
    fun init(app: Application) {
        // A missing adapter counts as disabled. Seeding the value here lets observe deliver the
        // current state at once.
        enableState.value = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(
                receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                Context.RECEIVER_EXPORTED
            )
        } else {
            app.registerReceiver(
                receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // This broadcast also fires for the intermediate turning-on and turning-off states, so
            // observers and listeners may receive the same value more than once.
            enableState.value = bluetoothAdapter?.isEnabled ?: false
            foreverListener.forEach { f ->
                f.invoke(bluetoothAdapter?.isEnabled ?: false)
            }
        }

    }

    fun isEnable() = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false

    fun observe(lifecycleOwner: LifecycleOwner, observer: (status: Boolean) -> Unit) {
        return enableState.observe(lifecycleOwner) { observer.invoke(it) }
    }


    fun observeForever(observer: (status: Boolean) -> Unit) {
        foreverListener.add(observer)
    }


}
