/*
 * React Native bridge module that lets script code start a purchase or an unsubscribe. Each call
 * starts a coroutine on the main thread and needs the current activity to be an AppCompatActivity.
 * The purchase path shows a loading window, which closes either on its own timeout or when the
 * billing callback fires.
 */
package com.valvodor.device.impl.kvs.rn

import androidx.appcompat.app.AppCompatActivity

import cn.valvodor.milebex.R
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.impl.kvs.pay.billing.BillingManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WoIAPModule(val reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext) {
    private var TAG: String? = WoIAPModule::class.simpleName

    @ReactMethod fun createOrder(productID: String) {
        // Each call creates a new MainScope that nothing cancels later. Dispatchers.Main is needed
        // because the loading window is UI work.
        MainScope().launch(Dispatchers.Main) {
            val activity = currentActivity
            // A null activity also fails this check, so the call ends silently and nothing is
            // reported back to the script.
            if (activity !is AppCompatActivity) {
                return@launch
            }
            val loadingWindow = LoadingWindow(activity, timeOut = 30)
            loadingWindow.setLoadingText(R.string.pay_processing)
            // If the billing callback never fires, the timeout is what closes the window.
            loadingWindow.setOnTimeOutListener(object : LoadingWindow.TimeOutListener{
                override fun onTimeOut() {
                    loadingWindow.dismiss()
                }
            })
            loadingWindow.show()
            // Both the timeout and this callback can call dismiss on the same window.
            BillingManager.craeteOrder(activity, productID) {
                loadingWindow.dismiss()
            }
        }
    }

    @ReactMethod fun unsubscribe(productID: String) {
        MainScope().launch(Dispatchers.Main) {
            val activity = currentActivity
            if (activity !is AppCompatActivity) {
                return@launch
            }
            // There is no loading window here, so the script gets no sign that the call finished.
            BillingManager.unsubscribe(activity, productID)
        }
    }

    override fun getName(): String {
       // React Native exposes the module to script code under this name.
       return "WoIAPModule"
    }
}
