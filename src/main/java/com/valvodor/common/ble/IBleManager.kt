package com.valvodor.common.ble

import android.app.Application

import com.valvodor.common.ble.impl.WoBleManager
import com.valvodor.common.logger.Logger

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

abstract class IBleManager {
    /**
     * 初始化
     */
    abstract fun init(app: Application)

    /**
     * 是否链接
     * @param mac String
     * @return Boolean
     */
    abstract fun isConnected(mac: String): Boolean

    /**
     * 是否支持蓝牙
     * @return Boolean
     */
    abstract fun isSupportBle(): Boolean

    /**
     * 是否打开蓝牙
     * @return Boolean
     */
    abstract fun isBleEnabled(): Boolean

    // 断开所有链接的设备
    abstract suspend fun disconnectAll()

    /**
     * 开始扫描
     * @param callBack ScanCallBack
     */
    abstract fun startScan(rule: ScanRule? = null, callBack: ScanCallBack)

    /**
     * 结束扫描
     * @param callBack ScanCallBack
     * @return Boolean
     */
    abstract fun stopScan(callBack: ScanCallBack?): Boolean

    /**
     * 连接设备
     * @param mac String
     * @param retryTimes Int
     * @return Boolean
     */
    abstract suspend fun connect(mac: String, retryTimes: Int = 1): Boolean

    /**
     * 断开链接
     * @param mac String
     * @return Boolean
     */
    abstract suspend fun disconnect(mac: String): Boolean


    /**
     * 发送数据到对应设备
     * @param mac String
     * @return Pair<Boolean, ByteArray>
     */
    abstract suspend fun write(
        mac: String,
        data: ByteArray,
        autoDisConnect: Boolean = false
    ): Pair<Boolean, ByteArray>

    abstract suspend fun read(mac: String, service: String, characteristic: String): ByteArray?

    /**
     * 设置通知回调
     * @param mac String
     * @param enable Boolean
     */
    fun enableNotify(mac: String, enable: Boolean) {
        if (enable) {
            Logger.d("BleManager", "开启通知：mac:$mac")
            getNotifyChannel(mac)
            enableNotifyChannels[mac] = true
        } else {
            Logger.d("BleManager", "关闭通知：mac:$mac")
            removeNotifyChannel(mac)
            enableNotifyChannels.remove(mac)
        }
    }

    /**
     * 通知是否启用isNotifyEnable
     */
    fun isNotifyEnable(mac: String): Boolean {
        // A mac never enabled, or since disabled, reads as false.
        return enableNotifyChannels[mac] ?: false
    }

    /**
     * 获取接收数据通道
     * @param mac
     * @return
     */
    @Synchronized
    fun getNotifyChannel(mac: String): Channel<ByteArray> {
        return (notifyChannels.getOrPut(mac) {
            // Capacity 1 with DROP_OLDEST means sends never suspend; a slow reader sees only the
            // latest notification.
            Channel<ByteArray>(bufferSize, BufferOverflow.DROP_OLDEST)
        })
    }

    @Synchronized
    fun removeNotifyChannel(mac: String) {
        // A mac with no channel is a no-op.
        notifyChannels.remove(mac)?.close()
    }

    companion object {
        fun getInstance(): IBleManager = WoBleManager.getInstance()
    }

    protected val bufferSize: Int = 1
    private val notifyChannels = ConcurrentHashMap<String, Channel<ByteArray>>()
    private val enableNotifyChannels = ConcurrentHashMap<String, Boolean>()
    /**
     * LinkedHashSet keeps registration order and rejects the same callback twice; iterating still
     * needs a lock on callBacks.
     */
    protected val callBacks: MutableCollection<BleCallback> =
        Collections.synchronizedCollection(LinkedHashSet())

    /**
     * 增加设备连接回调
     * @param callback BleCallback
     * @return Boolean
     */
    fun addCallBack(callback: BleCallback): Boolean {
        // Returns false when this callback is already registered.
        return callBacks.add(callback)
    }

    /**
     * 移除设备连接回调
     * @param callback BleCallback
     * @return Boolean
     */
    fun removeCallBack(callback: BleCallback): Boolean {
        return callBacks.remove(callback)
    }

    /**
     * 清除所有设备连接回调
     */
    fun clearCallBack() {
        callBacks.clear()
    }
}
