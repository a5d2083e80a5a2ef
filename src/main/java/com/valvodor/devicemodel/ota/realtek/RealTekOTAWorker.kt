/*
 * Drives a Realtek GATT DFU update for one device and turns the SDK's state and progress callbacks
 * into IOTAListener calls. otaProgress initializes the SDK and puts the address and file path into
 * the shared DfuConfig. If the adapter's state is already 258 or higher and the adapter is idle,
 * the procedure starts at once; otherwise initialize is called and the flow continues in the
 * callback. In the callback, state 258 connects to the device and state 527 picks the work mode
 * and starts the procedure. Every terminal outcome removes the callback before reporting, so the
 * adapter stops feeding this worker.
 */
package com.valvodor.devicemodel.ota.realtek

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.dfu.RtkDfu
import com.realsil.sdk.dfu.exception.LoadFileException
import com.realsil.sdk.dfu.image.BinFactory
import com.realsil.sdk.dfu.image.LoadParams
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.OtaModeInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import com.valvodor.common.logger.Logger
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import java.io.File

internal class RealTekOTAWorker(context: Context, otaInfo: OTAInfo, listener: IOTAListener) : OTAWorker(context, otaInfo, listener) {

    /**
     * Assigned only in otaProgress; the callback reads it, which is sound because the callback is
     * registered only after this assignment.
     */
    private lateinit var mDfuHelper: GattDfuAdapter
    /**
     * Shared by otaProgress (address, file path), the callback (work mode) and startOtaProcess
     * (all other settings); one instance lives for the worker's lifetime.
     */
    private val mDfuConfig = DfuConfig()
    private val mDfuHelperCallback: DfuAdapter.DfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            when (state) {
                // A failed connect is logged and reported to the listener.
                258 -> if (!mDfuHelper.connectDevice(mDfuConfig.address)) {
                    Logger.d("connectDevice failed")
                    mDfuHelper.removeDfuHelperCallback(this)
                    listener.onFail(Throwable("connectDevice failed"))
                }
                // Once connected, the work mode from getPriorityWorkMode(16) is stored in the
                // config before checkFileContent starts the procedure, so the start uses that
                // mode.
                527 -> {
                    val otaModeInfo: OtaModeInfo = mDfuHelper.getPriorityWorkMode(16)
                    mDfuConfig.setOtaWorkMode(otaModeInfo.getWorkmode())
                    checkFileContent()
                }
                else -> {}
            }
        }

        override fun onError(type: Int, code: Int) {
            Logger.d("RealTekOTAWorker", "onError failed:${code}")
            mDfuHelper.removeDfuHelperCallback(this)
            // Only this failure is posted to the main looper, so the listener gets it on the main
            // thread; every other listener call in this callback runs on whichever thread the SDK
            // calls back on.
            Handler(Looper.getMainLooper()).post {
                listener.onFail(Throwable("ota error:${code}"))
            }
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            super.onProcessStateChanged(state, throughput)
            Logger.d("onProcessStateChanged  ${state}")

            // States are tested with independent ifs rather than a when; only 258 and 260 end the
            // run, and 516 and 520 report connecting.
            if (state == 524) {
                Logger.d("正在固件激活和重置")
            }
            // As a process state, 258 is treated as success, unlike in onStateChanged, where the
            // same number triggers a connect.
            if (state == 258) {
                Logger.d("固件激活重置成功")
                mDfuHelper.removeDfuHelperCallback(this)
                listener.onSuccess(otaInfo, "Ble")
            }

            if (state == 517) {
                Logger.d("准备升级环境")
            }

            if (state == 513) {
                Logger.d("ota初始化")
            }

            if (state == 514) {
                Logger.d("开始升级")
            }

            if (state == 516) {
                Logger.d("连接设备")
                listener.onDeviceConnecting()
            }

            if (state == 515) {
                Logger.d("扫描设备")
            }

            if (state == 517) {
                Logger.d("准备OTA环境")
            }

            if (state == 518) {
                Logger.d("进入OTA模式")
            }

            if (state == 519) {
                Logger.d("扫描进入OTA模式的设备")
            }

            if (state == 520) {
                // 516 and 520 both call onDeviceConnecting, so one run can report connecting
                // twice.
                Logger.d("连接OTA设备")
                listener.onDeviceConnecting()
            }

            if (state == 521) {
                Logger.d("开启DFU功能成功")
            }
            if (state == 260) {
                Logger.d("OTA升级失败")
                mDfuHelper.removeDfuHelperCallback(this)
                listener.onFail(Throwable("ota error:${state}"))
            }
        }

        override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo)
            Logger.d("onProgressChanged ${dfuProgressInfo.totalProgress}")
            // totalProgress is forwarded as a percentage against a fixed total of 100.
            listener.onProgress(dfuProgressInfo.totalProgress, 100)
        }
    }

    override fun otaProgress(deviceName: String?, otaFile: File, deviceMac: String) {
        mDfuHelper = GattDfuAdapter.getInstance(context)
        mDfuConfig.address = deviceMac
        mDfuConfig.filePath = otaFile.absolutePath
        RtkCore.initialize(context, true)
        RtkDfu.initialize(context, true)
        // At 258 or above the adapter is treated as initialized, so the callback is added by hand
        // and the procedure started only if idle; when busy, nothing reaches the listener and the
        // callback stays registered.
        if (mDfuHelper!!.getState() >= 258) {
            Logger.d(" mDfuHelper.STATE_INIT_OK")
            mDfuHelper!!.addDfuHelperCallback(mDfuHelperCallback)
            if (mDfuHelper!!.isIdle) {
                val result = startOtaProcess()
                // A false start removes the callback and reports failure at once, because no
                // further callbacks can be expected.
                if(!result) {
                    Logger.d(" mDfuHelper.initialize")
                    Logger.w("startOtaProcess failed")
                    mDfuHelper.removeDfuHelperCallback(mDfuHelperCallback)
                    listener.onFail(Throwable("startOtaProcess failed"))
                }
            } else {
                Logger.d("current ota state is busy")
            }
        } else {
            // initialize takes the callback itself, and the update then proceeds from
            // onStateChanged once the states arrive.
            mDfuHelper!!.initialize(mDfuHelperCallback)
            Logger.d(" mDfuHelper.initialize")
        }
    }


    /**
     * Starts the procedure first, then loads image info with IC, section size and version checks
     * off; a LoadFileException is only printed and never reaches the listener.
     */
    private fun checkFileContent() {
        startOtaProcess()
        try {
            val builder: LoadParams.Builder = LoadParams.Builder()
                .with(context)
                .setFilePath(mDfuConfig.filePath)
                .setFileSuffix("bin")
            BinFactory.loadImageBinInfo(
                builder
                    .setOtaDeviceInfo(mDfuHelper.getOtaDeviceInfo())
                    .setIcCheckEnabled(false)
                    .setSectionSizeCheckEnabled(false)
                    .setVersionCheckEnabled(false)
                    .build()
            )
        } catch (e: LoadFileException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the remaining settings into the shared config on each call and returns whether the
     * adapter accepted the start.
     */
    private fun startOtaProcess(): Boolean {
        if (!TextUtils.isEmpty("0000d0ff-3c17-d293-8e48-14fe2e4da212")) mDfuConfig.otaServiceUuid =
            "0000d0ff-3c17-d293-8e48-14fe2e4da212"
        mDfuConfig.fileSuffix = "BIN"
        mDfuConfig.addErrorAction(1)
        mDfuConfig.addErrorAction(2)
        mDfuConfig.addCompleteAction(1)
        mDfuConfig.setHandoverTimeout(6)
        mDfuConfig.isBatteryCheckEnabled = false
        mDfuConfig.isConParamUpdateLatencyEnabled = true
        mDfuConfig.isBreakpointResumeEnabled = false
        mDfuConfig.isBatteryCheckEnabled = false
        mDfuConfig.isMtuUpdateEnabled = false
        mDfuConfig.isVersionCheckEnabled = false
        mDfuConfig.isIcCheckEnabled = false
        mDfuConfig.isWaitActiveCmdAckEnabled = false
        mDfuConfig.isSectionSizeCheckEnabled = false
        mDfuConfig.isAutomaticActiveEnabled = true
        mDfuConfig.setConnectBackEnabled(true)
        // otaDeviceInfo is read from the adapter at call time, so on the 527 path it reflects the
        // device that was just connected.
        val result: Boolean = mDfuHelper!!.startOtaProcedure(
            mDfuConfig,
            mDfuHelper!!.otaDeviceInfo, true
        )
        return result
    }
}
