/*
 * Callback interface reporting a progress value and a colour type as integers.
 */
package com.valvodor.device.impl.striplight.data

interface MusicSensitivityCallBack {
    fun onProgress(progress: Int)
    fun onChangeColor(colorType: Int)
}
