/*
 * Runs a BLE firmware update through FrBleOTASDK callbacks and passes the results to an
 * IOTAListener. otaProgress stores the file, resolves the device by MAC and creates the SDK with
 * this worker as its callback. onBleOtaReady then starts the update from that stored path. The
 * stage last reported by the SDK is kept so that a disconnect or timeout after stage 2 is not
 * reported as a failure.
 */
package com.valvodor.devicemodel.ota.freqchip

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.freqchip.ota.FRBLEOTALog
import com.freqchip.ota.FRBleCallBack
import com.freqchip.ota.FrBleOTASDK
import com.valvodor.common.logger.Logger
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FreqChipOTAWorker(context: Context, otaInfo: OTAInfo, listener: IOTAListener) :
    OTAWorker(context, otaInfo, listener), FRBleCallBack {


    override fun otaProgress(deviceName: String?, otaFile: File, deviceMac: String) {
        FRBLEOTALog.SetLogEnable(true); //设置打印信息
        // firmwareFile and freqSDK are lateinit and set only here, so onBleOtaReady would throw if
        // it ran before this block.
        otaScope.launch {
            delay(3 * 1000)
            /*发起OTA操作*/
            val remoteDevice =
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceMac); //获取连接设备
            firmwareFile = otaFile;
            Logger.e(tag, "已扫到-->deviceMac=" + deviceMac);
            freqSDK = FrBleOTASDK(context, remoteDevice, this@FreqChipOTAWorker); //实例化OTASDK
            listener.onDeviceConnecting()
        }
    }

    private val otaScope = MainScope()

    /*固件路径*/
    private lateinit var firmwareFile: File


    /*SDK核心管理类*/
    private lateinit var freqSDK: FrBleOTASDK

    override fun onBleOtaConnect() {
        listener.onDeviceConnected()
    }


    /**
     * Last stage from onBleOtaStateChange: 1 reports progress and 2 reports success.
     */
    private var stage = 0

    override fun onBleOtaDisConnect() {
        otaScope.launch {
            // By stage 2 the update has already succeeded, so a disconnect then is not a failure.
            if (stage != 2) {
                listener.onFail(Throwable("设备断连"))
            }
        }
    }

    override fun onBleOtaReady() {
        Logger.e(tag, "已Ready");
        otaScope.launch(Dispatchers.IO) {
            delay(5 * 1000)
            freqSDK.FrBleOTAUpate(firmwareFile.absolutePath); //开始ota
        }

    }

    override fun onBleOtaUUIDError() {
        otaScope.launch {
            listener.onFail(Throwable("UUID错误"))
        }
    }

    override fun onBleOtaStateChange(stage: Int, progress: Int) {
        // Stored at once, not inside the launched block, so a later disconnect or timeout sees the
        // newest stage.
        this.stage = stage
        Logger.e(tag, "已获取到进度-->stage=${stage}   progress=$progress");
        otaScope.launch {
            if (stage == 1)
                // Progress is out of 100, so 40 is reported as 40 of 100.
                listener.onProgress(progress, 100)
            else if (stage == 2) {
                listener.onSuccess(otaInfo, "Ble")
            }
        }

    }

    override fun onBleOtaTimeout() {
        otaScope.launch {
            if (stage != 2)
                listener.onFail(Throwable("TimeOut"))
        }
    }

    private val tag = "FrBleOTASDK"
}
