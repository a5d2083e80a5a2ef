package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise
import com.valvodor.common.util.NetUtils
import kotlinx.coroutines.delay

// Polls the Wi-Fi name up to 20 times, one second apart, until a non-empty SSID is found.
internal suspend fun getWifiSSIDTask(wifiName: String, appContextProvider: WoPropertyModule, promise: Promise) {
    var count = 0
    var ssid = wifiName
    // count is 0 here, so there is always a one-second wait before the first read.
    if (count < 20) {
        delay(1000)
    }
    count = 0
    do {
        ssid = NetUtils.getWifiName(
            appContextProvider.reactContext
        )
        if (ssid.isNotEmpty()) {
            break
        }
        if (++count < 20) {
            delay(1000)
        } else {
            break
        }
    } while (true)
    // Resolves with an empty string if all 20 reads come back empty, about 20 seconds after the
    // call.
    promise.resolve(ssid)
}
