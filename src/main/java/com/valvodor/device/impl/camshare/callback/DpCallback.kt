/*
 * Callback that receives a device ID and a data-point string on each update.
 */
package com.valvodor.device.impl.camshare.callback

interface DpCallback {
    fun onDpUpdate(devId:String, dpStr:String)
}
