/*
 * Singleton that React Native calls to create orders and to unsubscribe; craeteOrder hands control
 * straight back to the caller through finishCallback.
 */
package com.valvodor.device.impl.kvs.pay.billing

import android.annotation.SuppressLint
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

@SuppressLint("StaticFieldLeak")
object BillingManager {
    /**
     * The callback runs before the function returns, so a caller's loading window is closed
     * straight after it opens.
     */
    suspend fun craeteOrder(activity: AppCompatActivity, productID: String, finishCallback:() -> Unit) {
        finishCallback()
    }

    fun initBillingClientLifecycle(context: Context) {

    }

    suspend fun unsubscribe(activity: AppCompatActivity, productID: String) {

    }
}
