/*
 * Declares a remote code, a mutable key list and a parent hub MAC.
 */
package com.valvodor.device.abs

import com.valvodor.device.abs.type.KeyDetail

interface IRemoteDevice {
    fun getRemoteCode(): ByteArray?
    fun getKeyList(): MutableList<KeyDetail>
    fun getParentHubMac():String
}
