/*
 * Routes device notifications to registered listeners and hands request bookkeeping to
 * PropertyCenter, ServiceCenter and MqttReqCenter, all built on one MainScope. Per-device property
 * listeners sit in two maps that must change together: listener to device IDs, used for removal,
 * and device ID to listeners, used for dispatch; IDs pass through simpleMac on both registration
 * and dispatch so the keys match. Property updates are delivered in a coroutine on that scope,
 * while added and removed notifications run at once on the calling thread.
 */
package com.valvodor.devicemodel.core

import com.eclipsesource.v8.V8Function
import com.valvodor.common.logger.Logger
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoDeviceAddedListener
import com.valvodor.devicemodel.core.callback.WoDevicePropertyUpdateListener
import com.valvodor.devicemodel.core.callback.WoDeviceRemovedListener
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import com.valvodor.devicemodel.simpleMac
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 设备事件/回调中心,负责设备状态变更通知/设备增删通知;
 * 各种类请求回调处理: 请求物属性,设置物属性,请求动作
 */
object DeviceEventCenter {
    // 监听 - 所监听的设备Id集合
    private val propertyUpdateListenerList = HashMap<WoDevicePropertyUpdateListener, HashSet<String>>()

    // 设备移除监听
    private val woDeviceRemovedListenerList = hashSetOf<WoDeviceRemovedListener>()

    // 设备添加监听
    private val woDeviceAddedListenerList = hashSetOf<WoDeviceAddedListener>()

    // 物属性更新监听
    internal val propertyListenerMap = HashMap<String, HashSet<WoDevicePropertyUpdateListener>>()

    // 全局物属性更新监听
    internal val allDevicePropertyListenerList: HashSet<WoDevicePropertyUpdateListener> = hashSetOf()

    /**
     * MainScope runs on Dispatchers.Main with a SupervisorJob, so a failure in one launched
     * coroutine does not cancel the others; nothing here cancels the scope.
     */
    private val mainScope = MainScope()

    /**
     * The three request centers are handed the same scope that property dispatch uses.
     */
    private val propReqCenter = PropertyCenter(mainScope)
    private val serviceReqCenter = ServiceCenter(mainScope)
    private val mqttReqCenter = MqttReqCenter(mainScope)

    /**
     *  注册设备监听 deviceId 忽略mac
     */
    fun addPropertyUpdateListener(deviceId: String, listener: WoDevicePropertyUpdateListener) {
        val tempDeviceId = deviceId.simpleMac()
        // Registering one listener for several devices grows its ID set; repeating the same pair
        // changes nothing, since both sides are sets.
        propertyUpdateListenerList.getOrPut(listener){ hashSetOf() }.add(tempDeviceId)
        propertyListenerMap.getOrPut(tempDeviceId){ hashSetOf() }.add(listener)
    }

    /**
     * 移除设备监听
     */
    fun removePropertyUpdateListener(listener: WoDevicePropertyUpdateListener) {
        // A listener that was never registered yields null here and the call ends; otherwise it is
        // dropped from every device it was added for, though emptied per-device sets stay in
        // propertyListenerMap.
        val deviceIdSet = propertyUpdateListenerList.remove(listener) ?: return
        deviceIdSet.forEach {
            propertyListenerMap[it]?.remove(listener)
        }
    }

    /**
     * 注册监听所有设备的属性变更
     */
    fun addAllDevicePropertyListener(listener: WoDevicePropertyUpdateListener) {
        // Global listeners live apart from the two per-device maps, so
        // removePropertyUpdateListener does not detach them.
        allDevicePropertyListenerList.add(listener)
    }

    /**
     * 移除全局监听
     */
    fun removeAllDevicePropertyListener(listener: WoDevicePropertyUpdateListener) {
        allDevicePropertyListenerList.remove(listener)
    }

    /**
     * 通知属性更新
     * @param deviceId: 通知的设备Id
     * @param properties: 更新的属性
     */
    fun notifyPropertiesUpdate(deviceId: String, properties: List<DeviceProperty>) {
        Logger.d("物模型属性变更,deviceId=$deviceId  ${properties.joinToString(" | "){ "${it.propertyId}=${it.value} time=${it.timestamp}"}}")
        // The log line shows the raw deviceId, while dispatch uses the simpleMac form, matching
        // how listeners were keyed.
        mainScope.launch {
            val tempDeviceId = deviceId.simpleMac()
            // toList takes a snapshot, so a listener that registers or removes itself during its
            // callback does not disturb the loop; global listeners run first, and a listener
            // registered both ways is called twice.
            allDevicePropertyListenerList.toList().forEach {
                it.onPropertyUpdate(tempDeviceId, properties)
            }
            propertyListenerMap[tempDeviceId]?.toList()?.forEach {
                it.onPropertyUpdate(tempDeviceId, properties)
            }
        }
    }

    /**
     * 设备被移除监听
     */
    fun addDeviceRemovedListener(listener: WoDeviceRemovedListener) {
        woDeviceRemovedListenerList.add(listener)
    }

    /**
     * 移除设备被移除监听
     */
    fun removeDeviceRemovedListener(listener: WoDeviceRemovedListener) {
        woDeviceRemovedListenerList.remove(listener)
    }

    /**
     * 设置设备增加监听
     */
    fun addDeviceAddedListener(listener: WoDeviceAddedListener) {
        woDeviceAddedListenerList.add(listener)
    }

    /**
     * 移除设备增加监听
     */
    fun removeDeviceAddedListener(listener: WoDeviceAddedListener) {
        woDeviceAddedListenerList.remove(listener)
    }

    /**
     * 通知设备移除
     */
    fun notifyDeviceRemoved(deviceIdList: List<String>) {
        // Runs synchronously on the caller's thread over the live set, and the IDs are passed
        // through without simpleMac.
        woDeviceRemovedListenerList.forEach {
            it.onDeviceRemoved(deviceIdList)
        }
    }

    /**
     * 通知设备增加
     */
    fun notifyDeviceAdded(deviceId: String) {
        woDeviceAddedListenerList.forEach {
            it.onDeviceAdded(deviceId)
        }
    }

    /**
     * 添加物属性请求(请求或设置物属性)
     * @param requestID:  请求Id
     * @param woDevicePropertyRequest: 物属性请求
     */
     fun addPropReq(requestID: String, woDevicePropertyRequest: WoDevicePropertyRequest) {
        // The same requestID ties this entry to a later notifyPropCallback or removePropReq.
        propReqCenter.addPropertyReq(requestID, woDevicePropertyRequest)
    }

    /**
     * 移除物属性请求
     */
     fun removePropReq(requestID: String) {
        propReqCenter.removePropertyReq(requestID)
    }

    /**
     * 物属性请求回调通知
     * @param requestID: 物属性请求Id
     * @param isSuccess: 获取/设置属性是否成功
     * @param result: 如果属性获取/设置成功,返回值
     */
     fun notifyPropCallback(requestID: String, isSuccess: Boolean, result: Any?) {
        propReqCenter.notifyPropertyCallback(requestID, isSuccess, result)
    }

    /**
     * 添加一个服务请求(请求动作)
     * @param requestID:  请求Id
     * @param woDeviceServiceRequest:  服务请求
     */
     fun addServiceReq(requestID: String, woDeviceServiceRequest: WoDeviceServiceRequest) {
        serviceReqCenter.addServiceReq(requestID, woDeviceServiceRequest)
    }

    /**
     * 移除一个服务请求(请求动作)
     * @param requestID: 请求Id
     */
     fun removeServiceReq(requestID: String) {
        serviceReqCenter.removeServiceReq(requestID)
    }

    /**
     * 请求动作回调通知
     * @param requestID:　动作请求Id
     * @param result: 请求触发动作后状态回调
     */
     fun notifyServiceCallback(requestID: String, isSuccess: Boolean, result: Any) {
        serviceReqCenter.notifyServiceCallback(requestID, isSuccess, result)
    }

     fun notifyServiceEvent(requestID: String,data: Any) {
        serviceReqCenter.notifyServiceEvent(requestID, data)
    }

    /**
     * timeout and dispatcher are forwarded unchanged to MqttReqCenter.
     */
    fun addMqttCallback(requestID: String, timeout: Int, v8Function: V8Function, dispatcher: CoroutineDispatcher) {
        mqttReqCenter.addMqttRequestListener(requestID, timeout, v8Function, dispatcher)
    }

    @Throws(InterruptedException::class)
    fun notifyMqttResponse(requestID: String, map: Map<String, Any>, dispatcher: CoroutineDispatcher) {
        mqttReqCenter.notifyMqttResult(requestID, map, dispatcher)
    }
}
