/*
 * Receives Wi-Fi signal readings and, on the main thread, stores them in the selected camera's run
 * data. It posts an update on the LIVEDATA_CAM_DATA bus only when the value changes. Readings are
 * ignored unless the current selection type is a Tuya camera, and errors are only logged.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.tuya.smart.sdk.api.WifiSignalListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CamWifiSignalListener internal constructor() : WifiSignalListener {
    override fun onSignalValueFind(signal: String) {
        // Each callback starts its own MainScope coroutine, so the work runs on the main thread
        // whatever thread delivers the reading.
        MainScope().launch(Dispatchers.Main) {
            try {
                if(DeviceType.tuyaCameras.contains(TyCamManager.getCurSelectType())){
                    val device = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
                    // A non-numeric string becomes null and is dropped further down.
                    val signalInt = signal.toIntOrNull()
                    // In privacy mode every non-zero reading is reported as 0
                    val intValue = if (signalInt != 0 && device?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE, false) == true) {
                        0
                    } else {
                        signalInt
                    }

                    if(intValue==null){
                        return@launch
                    }

                    // A missing device yields null here, which never equals an Int, so the update
                    // is still posted while nothing is stored.
                    if(device?.getRunIntValue(RunDataType.WO_CAM_WIFI_SIGNAL, -1) != intValue){
                        device?.setRunIntValue(RunDataType.WO_CAM_WIFI_SIGNAL, intValue)
                        LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(
                            27,
                            intValue
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d(CamViewUtils.TAG, "摄像头异常--获取信号--错误=${e.message}")
            }
        }
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        MainScope().launch(Dispatchers.Main) {
            Logger.d(CamViewUtils.TAG, "requestWifiSignal$errorMsg")
        }
    }
}
