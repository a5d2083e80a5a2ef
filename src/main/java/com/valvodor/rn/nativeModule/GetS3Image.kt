/*
 * Loads an image by key for a device, passing the simplified MAC, and lets S3ImageLoadedCallback
 * settle the promise with the result.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.devicemodel.simpleMac

internal fun getS3ImageTask(imageKey: String, deviceMac: String, activity: AppCompatActivity, promise: Promise) {
    KvsCamUtils.loadKvsPic(imageKey, deviceMac.simpleMac(false))
        .observe(activity, S3ImageLoadedCallback(promise))
}
