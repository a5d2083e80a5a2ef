/*
 * Holds BLE response codes, where RESP_OK is 1.
 */
package com.valvodor.devicemodel.compatibility

object BLE {

    const val RESP_OK = 1       // OK
    const val RESP_BTL = 6
}
