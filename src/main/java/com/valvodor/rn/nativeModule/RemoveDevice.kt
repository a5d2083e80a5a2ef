/*
 * Deletes one device by wrapping it in a one-item list for the view model, observing the returned
 * result with the activity as lifecycle owner and letting RemoveDeviceObserver settle the promise.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.common.vm.DeviceViewModel

internal fun removeDeviceTask(
    deviceViewModel: DeviceViewModel,
    deviceInfo: IDevice,
    activity: AppCompatActivity,
    promise: Promise

) {
    val devices: MutableList<IDevice> = ArrayList()
    devices.add(deviceInfo)
    deviceViewModel.deleteDevices(devices)
        .observe(
            activity
        ) {
            RemoveDeviceObserver(promise).invoke(it)
        }
}
