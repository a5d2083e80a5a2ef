/*
 * Links a group id to indexed cameras whose device ids are built from MAC addresses.
 */
package com.valvodor.device.impl.camshare.bean

import com.valvodor.device.control.DeviceController

class CamIdFourBean {

    var groupID: String = ""

    var cameraIDList: MutableList<CameraIDList> = ArrayList()

    class CameraIDList(var index: Int, deviceMac: String) {
        var deviceID = ""

        init {
            // The MAC is kept only in its simplified form.
            this.deviceID = DeviceController.simplifyMac(deviceMac, false)
        }
    }
}
