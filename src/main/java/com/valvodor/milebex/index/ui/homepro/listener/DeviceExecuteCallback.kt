/*
 * Three callbacks that report when a device execution starts, succeeds or fails.
 */
package com.valvodor.milebex.index.ui.homepro.listener

interface DeviceExecuteCallback {
    fun startExecute()
    fun success()
    fun fail()
}
