/*
 * Contract for the check that shows a hub-disconnect tip on an activity.
 */
package com.valvodor.device.delegate

import androidx.appcompat.app.AppCompatActivity
import com.valvodor.connector.abs.IDevice

interface IDeviceOperateDelegate {
    fun checkDisconnectHub(activity: AppCompatActivity, device: IDevice?)
}
