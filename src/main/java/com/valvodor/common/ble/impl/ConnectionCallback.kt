/*
 * Gives every ConnectionObserver method from the Nordic BLE library an empty body, so subclasses
 * override only the connection events they care about; the reason codes are passed through unused.
 */
package com.valvodor.common.ble.impl

import android.bluetooth.BluetoothDevice

import no.nordicsemi.android.ble.observer.ConnectionObserver

abstract class ConnectionCallback : ConnectionObserver {

    override fun onDeviceConnecting(device: BluetoothDevice) = Unit

    override fun onDeviceConnected(device: BluetoothDevice) = Unit

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) = Unit

    override fun onDeviceReady(device: BluetoothDevice) = Unit

    override fun onDeviceDisconnecting(device: BluetoothDevice) = Unit

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) = Unit

}
