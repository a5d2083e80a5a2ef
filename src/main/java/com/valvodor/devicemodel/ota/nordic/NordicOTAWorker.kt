/*
 * Runs a Nordic DFU firmware update for one device and forwards part of its event stream to the
 * shared IOTAListener. otaProgress registers this object as the DFU progress listener, builds a
 * DfuServiceInitiator for the device MAC with the update zip, and starts DfuService; the library
 * then calls back the listener methods below. Completion, abort and error each unregister this
 * object before reporting onSuccess or onFail, so registration must come before start and covers a
 * single run.
 */
package com.valvodor.devicemodel.ota.nordic

import android.content.Context
import android.os.Build
import com.valvodor.common.logger.Logger
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import java.io.File
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * Bridges Nordic DFU callbacks to IOTAListener. Only connecting, connected, progress, completion,
 * abort and error reach the listener; every other event is only logged.
 */
internal class NordicOTAWorker(context: Context, otaInfo: OTAInfo, listener: IOTAListener)
    : OTAWorker(context, otaInfo, listener), DfuProgressListener {

    // 开始ota传输
    override fun otaProgress(deviceName: String?, otaFile: File, deviceMac: String) {
        // Registering before the service is started means the first connecting and connected
        // events can already reach this worker; the matching unregister happens only in the three
        // terminal callbacks.
        DfuServiceListenerHelper.registerProgressListener(context, this)
        // Bonding is not kept, a failed run is retried up to two times, and packet receipt
        // notifications are turned off.
        val starter = DfuServiceInitiator(deviceMac)
            .setDeviceName(deviceName)
            .setKeepBond(false)
            .setPrepareDataObjectDelay(300)
            .setNumberOfRetries(2)
            .setPacketsReceiptNotificationsEnabled(false)
            .setPacketsReceiptNotificationsValue(1)

        // API 26 is the first Android release with notification channels, so the DFU notification
        // channel is only created there.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            DfuServiceInitiator.createDfuNotificationChannel(context)
        }

        // start hands the work to the DfuService class in the background, so this method returns
        // before any transfer happens and all later news arrives through the callbacks.
        starter.setZip(otaFile.absolutePath)
        starter.start(context, DfuService::class.java)
    }

    override fun onDeviceConnecting(deviceAddress: String) {
        Logger.d("OTA", "onDeviceConnecting " + deviceAddress)
        listener.onDeviceConnecting()
    }

    override fun onDeviceConnected(deviceAddress: String) {
        Logger.d("OTA", "onDeviceConnected " + deviceAddress)
        listener.onDeviceConnected()
    }


    override fun onDfuProcessStarting(deviceAddress: String) {
        Logger.d("OTA", "onDfuProcessStarting " + deviceAddress)

    }

    override fun onDfuProcessStarted(deviceAddress: String) {
        Logger.d("OTA", "onDeviceDisconnected " + deviceAddress)

    }

    override fun onEnablingDfuMode(deviceAddress: String) {
        Logger.d("OTA", "onDeviceDisconnected " + deviceAddress)

    }

    override fun onProgressChanged(
        deviceAddress: String,
        percent: Int,
        speed: Float,
        avgSpeed: Float,
        currentPart: Int,
        partsTotal: Int
    ) {
        Logger.d("OTA",
            "onProgressChanged mac:" + deviceAddress
                + " percent:" + percent
                + " currentPart:" + currentPart
                + " partsTotal:" + partsTotal)
        // The library already reports a 0 to 100 percentage, so it is forwarded with a fixed total
        // of 100; speed and part counts are only logged.
        listener.onProgress(percent, 100)
    }

    override fun onFirmwareValidating(deviceAddress: String) {
        Logger.d("OTA", "onFirmwareValidating " + deviceAddress)

    }

    override fun onDeviceDisconnecting(deviceAddress: String?) {
        Logger.d("OTA", "onDeviceDisconnecting " + deviceAddress)
    }

    override fun onDeviceDisconnected(deviceAddress: String) {
        Logger.d("OTA", "onDeviceDisconnected " + deviceAddress)
    }


    override fun onDfuCompleted(deviceAddress: String) {
        Logger.d("OTA", "onDfuCompleted " + deviceAddress)
        // Unregistering first stops any further service events from reaching this worker after the
        // terminal report.
        DfuServiceListenerHelper.unregisterProgressListener(context, this)
        listener.onSuccess(otaInfo, "Ble")
    }

    /**
     * An abort is reported to the listener as a failure.
     */
    override fun onDfuAborted(deviceAddress: String) {
        Logger.d("OTA", "onDfuAborted " + deviceAddress)
        DfuServiceListenerHelper.unregisterProgressListener(context, this)
        listener.onFail(Throwable("DFU aborted"))
    }

    override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
        Logger.d("OTA", "onError " + deviceAddress + " " + error + " " + errorType + " " + message)
        DfuServiceListenerHelper.unregisterProgressListener(context, this)
        // message may be null, which still yields a Throwable, only without a message.
        listener.onFail(Throwable(message))
    }
}
