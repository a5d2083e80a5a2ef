/*
 * Bridges Bluetooth LE scanning, connection and writes to React Native JavaScript. startScan
 * collects the scanner flow in the current activity's lifecycle scope, sends each device found to
 * JS as a BleScanning event, and sends BleScanFinished when the flow ends. The isScanning flag
 * keeps scans from overlapping. connect, disconnect and write run in a main-thread coroutine scope
 * and settle the JS promise with the outcome. write picks a writer by device type and turns a
 * failed result into a rejection carrying the use-case error code.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.security.keypad.KeypadSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.toUseCaseError
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ReactBleManager(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext){

    /**
     * Set before collection starts and cleared only in onCompletion, so a second startScan call
     * during a scan returns without effect.
     */
    private var isScanning = false
    private val scope = MainScope()

    @ReactMethod
    fun startScan() {
        if (isScanning) {
            return
        }

        // Without an AppCompatActivity there is no lifecycle scope to tie the scan to, so the call
        // returns and isScanning stays false.
        val ac = currentActivity as? AppCompatActivity
            ?: return

        isScanning = true

        DeviceScanner.startScan()
            .onEach {
                emitDevice(it)
            }
            .catch { }
            .onCompletion {
                isScanning = false
                emitScanFinished()
            }
            .launchIn(ac.lifecycleScope)
    }

    private fun emitDevice(device: IDevice) {
        Arguments.createMap().apply {
            putString("deviceType", device.devType)
            putString("deviceMac", device.uniqueId())
            putString("deviceName", device.devName)
        }.also {
            // WoBlindTilt devices are sent through emitRnEvent and all other types through
            // emitEvent, with the same map of type, uniqueId and name.
            if (device.devType == DeviceType.WoBlindTilt.code) {
                ReactNativeEvent.emitRnEvent("BleScanning", it)
            } else {
                ReactNativeEvent.emitEvent("BleScanning", it)
            }
        }
    }

    private fun emitScanFinished() {
        // The finish event goes out on both channels, so listeners on either one learn that the
        // scan ended.
        ReactNativeEvent.emitRnEvent("BleScanFinished", null)
        ReactNativeEvent.emitEvent("BleScanFinished", null)
    }

    @ReactMethod
    fun connect(deviceMac: String, promise: Promise) {
        scope.launch {
            try {
                // The MAC from JS passes through revivificationMac before it reaches the BLE
                // manager, and any throwable becomes a rejection through toUseCaseError.
                IBleManager.getInstance().connect(DeviceController.revivificationMac(deviceMac))
                promise.resolve(true)
            } catch (e: Throwable) {
                promise.reject(e.toUseCaseError())
            }
        }
    }

    @ReactMethod
    fun disconnect(deviceMac: String, promise: Promise) {
        scope.launch {
            try {
                IBleManager.getInstance().disconnect(DeviceController.revivificationMac(deviceMac))
                promise.resolve(true)
            } catch (e: Throwable) {
                promise.reject(e.toUseCaseError())
            }
        }
    }

    @ReactMethod
    fun write(deviceMac: String, data: String, promise: Promise) {
        scope.launch {
            try {
                val physicalDevice = DeviceUtil.getPhysicalDevice(deviceMac)
                // data is a hex string from JS, and the decoded bytes are handed to the chosen
                // writer.
                val bytes = HexUtil.hexStringToByteArray(data)!!
                // WoButton uses WoButtonSecurityWriter, WoLock and both keypad types use
                // KeypadSecurityWriter, and every other type goes through sendBleCmdSync.
                val result = when (physicalDevice.deviceType) {
                    DeviceType.WoButton.code -> {
                        WoButtonSecurityWriter.write(physicalDevice, bytes)
                    }
                    DeviceType.WoLock.code,
                    DeviceType.WoKeypad.code,
                    DeviceType.WoKeypadTouch.code -> {
                        KeypadSecurityWriter.write(physicalDevice, bytes)
                    }
                    else -> {
                        DeviceController.sendBleCmdSync(physicalDevice, bytes)
                    }
                }
                if (!result.isSuccess()) {
                    // Throwing here sends a failed status through the same catch as other errors,
                    // so its status code reaches JS.
                    throw BleError(result.statusCode(), "write ble error")
                }
                // On success the reply bytes are returned to JS as a hex string.
                promise.resolve(result.reply.toHex())
            } catch (e: Throwable) {
                val code = e.toUseCaseError().code
                // The numeric use-case error code is passed as the string error code, and the
                // message includes the data that was written.
                promise.reject(code.toString(), "写入数据失败: $data")
            }
        }
    }


    override fun getName(): String = "ReactBleManager"
}
