/*
 * Connects to a Bluetooth LE device through BleManager, finds a write characteristic (RX) and a
 * notify characteristic (TX), and runs byte commands as request and reply pairs. Callers first use
 * the suspending connect, then write. Each write becomes a BleRequest on a queue, and nextRequest
 * lets only one request be current at a time, sending its bytes to RX. A TX notification either
 * completes the current request or goes to the notification callback. Failures, timeouts,
 * disconnects and service invalidation clear the current request so the next one can start.
 */
package com.valvodor.common.ble.impl

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context

import com.valvodor.common.logger.Logger
import com.valvodor.common.logger.LoggerUtils
import com.valvodor.common.util.HexUtil

import java.util.UUID
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.ktx.suspend

/**
 * Lint permission checks are suppressed for the whole class, so the caller must hold the Bluetooth
 * permissions before connecting or writing.
 */
@SuppressLint("MissingPermission")
class WoBleClient(context: Context) : BleManager(context) {
    private val TAG = "BleManager"

    /**
     * Written with every command; it is set during service discovery and nulled when services are
     * invalidated, and isDeviceReady waits for it to be non-null.
     */
    private var mRXCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Its notifications carry both command replies and unsolicited frames.
     */
    private var mTXCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Holds requests waiting to be sent, in FIFO order; the one being sent is polled out into
     * currentRequest.
     */
    private val requestQueue: ConcurrentLinkedDeque<BleRequest> = ConcurrentLinkedDeque()

    /**
     * Used together with isConnecting to decide whether a new connect call should join an attempt
     * that is already running.
     */
    private var lastConnectingTime: Long = 0

    @Volatile
    private var isConnecting: Boolean = false

    private var mNotificationCallback: ((String, ByteArray) -> Unit)? = null

    private val waitDelay: Long = 100

    /**
     * The request whose reply is awaited, with null meaning the next one may be sent; a
     * notification is matched to it only by this being non-null, never by the frame's content.
     */
    @Volatile
    private var currentRequest: BleRequest? = null

    fun setNotificationCallback(callback: ((String, ByteArray) -> Unit)?) {
        mNotificationCallback = callback
    }


    fun setConnectionCallback(callback: ConnectionCallback) {
        setConnectionObserver(callback)
    }

    /**
     * Returning true asks BleManager to clear the device's service cache on disconnect, so
     * services are discovered afresh on the next connection.
     */
    override fun shouldClearCacheWhenDisconnected(): Boolean {
        return true
    }

    override fun getGattCallback(): BleManagerGattCallback {
        return WoBleGattCallback()
    }

    /**
     * Returns true at once when already connected. Otherwise it makes retryCount + 1 attempts,
     * each bounded by timeout, with retryDelay ms after each failure; for example, retryCount 2,
     * timeout 5000 and retryDelay 1000 give three attempts taking at most about 18 s. Every exit
     * path clears isConnecting.
     */
    suspend fun connect(device: BluetoothDevice,retryCount: Int, retryDelay: Int, timeout: Long): Boolean {
        try {
            if (isConnected) {
                return true
            }
            val currentTimeMillis = System.currentTimeMillis()
            // A connection attempt started less than 30 s ago is still running: wait for it instead
            if (isConnecting  && currentTimeMillis - lastConnectingTime < 30000) {
                // A joining caller polls for up to retryCount * timeout ms; with retryCount 0 the
                // budget is zero, so it returns the current isConnected at once.
                return waitForConnected(retryCount * timeout)
            }
            lastConnectingTime = currentTimeMillis
            isConnecting = true
                // A negative count makes no attempt and reports failure.
                if(retryCount<0){
                    isConnecting = false
                    return false
                }
                for (i in 0..retryCount){
                    // If the caller's coroutine is cancelled, yield or the retry delay throws, and
                    // the outer catch returns false with isConnecting cleared.
                    yield()
                    try {
                        Logger.d("蓝牙连接", "蓝牙开始连接：${device.address}")
                        // Auto-connect is off, so each attempt is a direct connection that fails
                        // once timeout ms have passed.
                        connect(device).useAutoConnect(false).timeout(timeout).suspend()
                        Logger.d("蓝牙连接", "蓝牙连接成功：${device.address}")
                        isConnecting = false
                        return true
                    }
                    catch (e : Exception){
                        Logger.d("蓝牙连接", "蓝牙连接失败：${device.address} Error:$e")
                        delay(retryDelay.toLong())
                    }
                }
               isConnecting = false
               return false
        }catch (e: Exception){
            isConnecting = false
            return false
        }
    }

    /**
     * Polls every waitDelay (100 ms) until isConnecting clears or the budget runs out, so 3000 ms
     * allows at most 30 checks; it then clears isConnecting itself and reports the actual link
     * state.
     */
    private suspend fun waitForConnected(waitTimeout: Long): Boolean {
        var timeout = waitTimeout
        Logger.d(TAG, "等待蓝牙设备连接...")
        while (isConnecting && timeout > 0) {
            timeout -= waitDelay
            delay(waitDelay)
        }
        isConnecting = false
        return isConnected
    }

    /**
     * Returns true when already disconnected. Both this class's request queue and BleManager's own
     * operation queue are emptied first, so the disconnect request runs without waiting behind
     * pending commands.
     */
    suspend fun disconnect(timeout: Long): Boolean {
        if (!isConnected){
            return true
        }
        val mac = bluetoothDevice?.address
        try {
            Logger.d("蓝牙断连", "蓝牙开始断开连接：$mac")
            cancelRequestQueue()
            cancelQueue()
            disconnect().suspend()
            Logger.d("蓝牙断连", "蓝牙断开连接成功：$mac")
            return true
        }catch (e: Exception){
            Logger.d("蓝牙断连", "蓝牙断开连接失败：$mac Error:$e")
            return false
        }

    }

    /**
     * Counts as ready once a device is bound and the RX characteristic was found.
     */
    private fun isDeviceReady(): Boolean {
        return bluetoothDevice != null && mRXCharacteristic != null
    }

    /**
     * Called with the write's timeout, so waiting for readiness and then waiting for the reply can
     * each use up the full timeout.
     */
    private suspend fun waitForDeviceReady(waitTimeout: Long): Boolean {
        var timeout = waitTimeout
        while (!isDeviceReady() && timeout > 0) {
            Logger.d(TAG, "等待蓝牙设备ready")
            timeout -= waitDelay
            delay(waitDelay)
        }
        return isDeviceReady()
    }

    /**
     * Returns (true, reply) or (false, empty array); errors during the exchange, the timeout
     * included, are caught, logged and turned into the failure pair.
     */
    suspend fun write(data: ByteArray, timeout: Long): Pair<Boolean, ByteArray> {
        if (!waitForDeviceReady(timeout)) {
            Logger.d("发送指令","蓝牙写入数据失败：蓝牙未连接")
            return Pair(false, ByteArray(0))
        }
        val mac = bluetoothDevice!!.address
        return try {
            // The hex dump is logged only when the log map's bleCompat entry is null or empty.
            if ((LoggerUtils.logMap["bleCompat"] as CharSequence?).isNullOrEmpty()) {
                Logger.d("发送指令","蓝牙写入数据：mac: ${mac} data:${HexUtil.bytesToHex(data)}")
            }
            val request = postRequest(data)
            val reply = request.waitWithTimeout(timeout)
            // A timed-out request must leave the pipeline: if it reports it is running it is the
            // current one, so completeRequest frees the slot; otherwise it is still queued and is
            // simply removed.
            if (reply == null){
                if (request.isRunning()) {
                    completeRequest()
                } else {
                    requestQueue.remove(request)
                }
                throw TimeoutException("Timeout")
            }
            Pair(true, reply)
        } catch (e: Throwable) {
            Logger.d("发送指令","蓝牙写入数据失败：mac: ${mac} data:${HexUtil.bytesToHex(data)} Error:$e")
            Pair(false, ByteArray(0))
        }
    }


    /**
     * The request is marked queued before nextRequest runs, which may start it at once if nothing
     * else is current.
     */
    private fun postRequest(data: ByteArray): BleRequest {
        val request = BleRequest(data)
        requestQueue.add(request)
        request.enqueue()
        nextRequest()
        return request
    }

    /**
     * Synchronized so two threads cannot both see an empty slot and send two commands together;
     * the request is made current before its bytes are written, so even a fast reply finds it.
     */
    @Synchronized
    private fun nextRequest() {
        if (currentRequest != null) return
        val request = requestQueue.poll()
        if (request != null) {
            request.run()
            currentRequest = request
            internalWrite(request.data)
        }
    }


    /**
     * Only failure is handled here, because a successful write is not the command's result; the
     * result arrives later as a TX notification.
     */
    private fun internalWrite(data: ByteArray) {
        val request = writeCharacteristic(mRXCharacteristic, data)
        request.invalid {
            Logger.d(TAG, "writeCharacteristic invalid")
            notifyFail(InvalidRequestException(request))
        }
            .fail { _: BluetoothDevice, status: Int ->
                val exception: Exception
                // Status -1 is reported as a disconnection, -100 as Bluetooth being disabled, and
                // any other status as a request failure carrying that status.
                when (status) {
                    -1 -> exception = DeviceDisconnectedException()
                    -100 -> exception = BluetoothDisabledException()
                    else -> exception = RequestFailedException(request, status)
                }
                Logger.d(TAG, "writeCharacteristic fail:$status")
                notifyFail(exception)
            }
            .enqueue()
    }


    private fun notifyFail(error: Throwable) {
        currentRequest?.notifyFail(error)
        completeRequest()
    }

    private fun notifySuccess(reply: ByteArray) {
        currentRequest?.notifySuccess(reply)
        completeRequest()
    }

    /**
     * The slot must be freed first, because nextRequest does nothing while currentRequest is set.
     */
    private fun completeRequest(){
        currentRequest = null
        nextRequest()
    }

    /**
     * Dropped requests are not notified, so their writers get no reply and finish through their
     * own timeout.
     */
    private fun cancelRequestQueue() {
        requestQueue.clear()
        currentRequest = null
    }



    private inner class WoBleGattCallback : BleManagerGattCallback() {
        /**
         * Tries the first service UUID, then the second, then a third family whose characteristics
         * have their own UUIDs. Returns true only when both RX and TX exist and RX allows a write
         * with or without response.
         */
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {

            var mGattService: BluetoothGattService? =
                gatt.getService(UUID.fromString("cba20d00-224d-11e6-9fb8-0002a5d5c51b"))

            if (mGattService == null) {
                mGattService = gatt.getService(UUID.fromString("0000fd3d-0000-1000-8000-00805f9b34fb"))
            }

            if (mGattService != null) {
                mRXCharacteristic =
                    mGattService.getCharacteristic(UUID.fromString("cba20002-224d-11e6-9fb8-0002a5d5c51b"))
                mTXCharacteristic =
                    mGattService.getCharacteristic(UUID.fromString("cba20003-224d-11e6-9fb8-0002a5d5c51b"))
            }

            if (mGattService == null) {
                val gattService =
                    gatt.getService(UUID.fromString("36000001-0001-0002-0003-010203040506"))?: return false
                mRXCharacteristic =
                    gattService.getCharacteristic(UUID.fromString("36000002-0001-0002-0003-010203040506"))
                mTXCharacteristic =
                    gattService.getCharacteristic(UUID.fromString("36000003-0001-0002-0003-010203040506"))
            }

            var writeRequest = false
            var writeCommand = false
            if (mRXCharacteristic != null) {
                val rxProperties: Int = mRXCharacteristic!!.properties
                // RX uses write with response when it supports it and write without response
                // otherwise; if it supports neither, the write type is still set but the method
                // returns false.
                writeRequest = rxProperties and BluetoothGattCharacteristic.PROPERTY_WRITE > 0
                writeCommand = rxProperties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0
                when {
                    writeRequest -> mRXCharacteristic!!.writeType =
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    else -> {
                        mRXCharacteristic!!.writeType =
                            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    }
                }
            }
            val writeCharacteristic = mRXCharacteristic != null && mTXCharacteristic != null
            var propertiesSupported = writeRequest || writeCommand
            return writeCharacteristic && propertiesSupported
        }

        /**
         * Nulling the characteristics makes isDeviceReady false, so new writes wait instead of
         * using stale handles.
         */
        override fun onServicesInvalidated() {
            mRXCharacteristic = null
            mTXCharacteristic = null
            cancelRequestQueue()
        }

        override fun initialize() {
            super.initialize()
            // BleManager runs enqueued requests in order, so this runs before notifications are
            // enabled.
            requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH).enqueue()
            setNotificationCallback(mTXCharacteristic).with { device: BluetoothDevice, data: Data ->
                if (data.value?.isNotEmpty() == true) {
                    val value = data.value!!
                    // Frames starting with 0x0F, or arriving with no pending request, go to the notification callback
                    if (currentRequest != null && value[0] != 0x0F.toByte()) {
                        if ((LoggerUtils.logMap["bleCompat"] as CharSequence?).isNullOrEmpty()) {
                            Logger.d("指令返回","蓝牙收到回复：mac: ${bluetoothDevice?.address} data:${HexUtil.bytesToHex(value)}")
                        }
                        notifySuccess(value)
                    } else {
                        Logger.limitLog(
                            "蓝牙收到通知：mac: ${device.address} data:${
                                HexUtil.bytesToHex(value)
                            } mNotificationCallback is null:${mNotificationCallback == null}",
                            "蓝牙收到通知：mac: ${device.address}", 15
                        )
                        mNotificationCallback?.let {
                            it(device.address, value)
                        }
                    }
                }
            }
            // The handler above is registered before notifications are turned on, so it is already
            // in place for the first frame.
            enableNotifications(mTXCharacteristic).enqueue()
        }
    }

}
