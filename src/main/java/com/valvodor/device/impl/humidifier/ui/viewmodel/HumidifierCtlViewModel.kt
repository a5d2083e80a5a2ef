/*
 * Reads the full state of a humidifier as a cold Flow that builds a BCD command payload with a
 * fresh random serial, sends it synchronously through DeviceController and emits the reply bytes.
 * A failed send throws, and the retry operator re-runs the whole block after a one-second pause,
 * but only while the device still reports its IoT connection as up.
 */
package com.valvodor.device.impl.humidifier.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

class HumidifierCtlViewModel : ViewModel() {
    /**
     * Reads all the state of this device (data points from read instructions)
     *
     * 此段代码是为了读取设备的全部状态，即所有读数据点的指令
     * */
    fun readAllStatus(device: IDevice, cmd: ByteArray): Flow<ByteArray> {
        return flow {
            // A new serial is drawn on every attempt, so each retry sends a payload with its own
            // serial.
            val micSn = HexUtil.getRandomBase62Bytes()
            val payload = MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(), device.devType,
                micSn, true, cmd
            )

            val data = DeviceController.sendCmdSync(device, cmd, payload, micSn, null)
            // Throwing here is what drives the retry below; once the retries run out, the
            // IOException reaches the collector.
            if (!data.isSuccess()) {
                throw IOException("Error")
            }
            emit(data.reply)

        }.retry(3) {
            delay(1000)
            device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)

        }
    }
}
