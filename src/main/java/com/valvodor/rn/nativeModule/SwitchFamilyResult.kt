/*
 * Turns a LiveData result into a promise outcome under the activity's lifecycle: true resolves it
 * and false rejects it with code -1.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData

import com.facebook.react.bridge.Promise

suspend fun switchFamilyResult(
    resultLD: LiveData<Boolean>,
    activity: AppCompatActivity,
    promise: Promise
) {
    resultLD.observe(activity) {
        if (it) {
            promise.resolve(true)
        } else {
            promise.reject("-1", "切换家庭失败")
        }
    }
}
