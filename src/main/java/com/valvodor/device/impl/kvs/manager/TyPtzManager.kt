/*
 * Caches one Tuya PTZ instance and its listener for the camera last requested, held as
 * process-wide singleton state. getIpcPtz reuses the cached instance when macContrast matches the
 * id and an instance exists. Otherwise it removes the old listener, gets a new instance for the
 * simplified id and attaches a listener that shows the cam_reached_end toast when ptz_control
 * reads "8" for direct camera types. destroyPtz removes the listener and clears all three fields,
 * so the next getIpcPtz call rebuilds everything.
 */
package com.valvodor.device.impl.kvs.manager

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ
import com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener

object TyPtzManager {

    private var tyIpcPtz: ITuyaIPCPTZ? = null
    private var ptzListener: ITuyaIPCPTZListener? = null

    private var curCameraId: String = ""
    fun getIpcPtz(cameraId: String): ITuyaIPCPTZ? {
        // curCameraId holds the simplified form of the id, so the match goes through macContrast
        // rather than plain string equality.
        if (!ShareCamUtil.macContrast(curCameraId, cameraId) || tyIpcPtz == null) {
            curCameraId = DeviceController.simplifyMac(cameraId, false)
            // The listener is removed from the outgoing instance before that instance is replaced,
            // so the old instance stops calling this object.
            ptzListener?.let { tyIpcPtz?.removePTZListener(it) }
            tyIpcPtz = TuyaIPCSdk.getPTZInstance(curCameraId)
            ptzListener = object : ITuyaIPCPTZListener {
                override fun onPTZDeviceDpUpdate(dpCode: String?) {
                    // The type check reads TyCamManager.curSelectType when each callback fires,
                    // not when the listener was created.
                    if (dpCode == "ptz_control" && DeviceType.directCameras.contains(TyCamManager.curSelectType)
                    ) {
                        val value = tyIpcPtz?.getCurrentValue("ptz_control", String::class.java)
                        Logger.d("DirectTouchListener", "DirectTouchListener=$value")
                        if (value == "8") {
                            // ktxRunOnUi posts the toast to the UI thread.
                            ktxRunOnUi {
                                showToast(R.string.cam_reached_end, 1000)
                            }
                        }
                    }
                }
            }
            // ptzListener was assigned just above, so it is non-null at this point.
            tyIpcPtz?.addPTZListener(ptzListener!!)
        }
        return tyIpcPtz
    }

    fun destroyPtz() {
        Logger.d("tyIpcPtz--销毁--curCameraId=${curCameraId}")
        tyIpcPtz?.let { ipcPtz ->
            ptzListener?.let {
                ipcPtz.removePTZListener(it)
            }
        }
        curCameraId = ""
        // A null tyIpcPtz makes the next getIpcPtz call create a new instance whatever id it is
        // given.
        tyIpcPtz = null
        ptzListener = null
    }

}
