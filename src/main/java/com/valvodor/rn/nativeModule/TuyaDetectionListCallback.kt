/*
 * Converts a list of pairs into a JS array of maps with "attachPics" and "time" keys, keeping list
 * order; an empty list resolves to an empty array.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class TuyaDetectionListCallback(
    private val promise: Promise
) : (List<Pair<String, Int>>) -> Unit {
    override fun invoke(value: List<Pair<String, Int>>) {
        val array = Arguments.createArray()
        for (bean in value) {
            val item = Arguments.createMap().apply {
                putString("attachPics", bean.first)
                putInt("time", bean.second)
            }
            array.pushMap(item)
        }
        promise.resolve(array)
    }
}
