/*
 * ViewModel behind a remote-control screen that loads the remote's details from the server, turns
 * a tapped key tag into a send bean, and delivers it either over MQTT or through the parent hub's
 * offline-control action. It works on inherited state: mRemoteID, mRemoteItem, mType, mSn,
 * parentHub, keyNameItems and remoteRepo. Network calls run in viewModelScope and report back
 * through LiveData. checkOffline keeps mRemoteItem.offLineCommandEnable in step with the hub's
 * offline state, saving the item locally before pushing it to the server. It also fills a
 * temperature/humidity panel and reads and posts status items.
 */
package com.valvodor.device.impl.remote.usable

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.google.gson.JsonObject
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.gson
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.databinding.LayoutRemoteEnvTHBinding
import com.valvodor.device.impl.link.pro.action.Hub2DeleteRemoteAction
import com.valvodor.device.impl.link.pro.action.Hub2OfflineControlAction
import com.valvodor.device.impl.link.pro.action.Hub2ReadRemoteInfoAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.link.pro.bean.OfflineControlActionBean
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.RemoteItem
import com.valvodor.device.impl.remote.bean.RemoteItemStatus
import com.valvodor.device.impl.remote.bean.RemotePostStatusBean
import com.valvodor.device.impl.remote.bean.RemoteSendCodeBean
import com.valvodor.device.impl.remote.bean.RemoteStatusBean
import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.impl.remote.bean.RemoteStatusItem
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.tool.GetQuestJson
import com.valvodor.device.impl.remote.tool.MqttPubUtil
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.viewmodel.BaseRemoteUsableVM
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.launch

class RemoteUseVM : BaseRemoteUsableVM() {
    val irStatusBeanLD = MutableLiveData<RemoteStatusData>()
    /**
     * sendIotCode compares keyNameByKey against these strings, and a match marks the log request
     * as a channel key only when subDeviceType() is 2 or 3.
     */
    private val channleKey = arrayOf("15","17","19","21","23","25","27","29","31","33","35","37","39","41","43")

    /**
     * 获取遥控器信息并更新本地数据
     */
    fun getRemoteInfo() {
        // Loading is set true before the request and reset in finally, so the spinner clears on
        // success, on a business failure and on an exception alike.
        viewModelScope.launch {
            loadingState.value = true

            try {
                val remoteIDJson = JsonObject()
                remoteIDJson.addProperty("remoteID", mRemoteID)
                remoteIDJson.addProperty("ownerUserID", FamilyManager.getCurFamilyOwnerId())
                val remoteInfoResp = remoteRepo.getRemoteInfo(remoteIDJson)
                if (remoteInfoResp.isSuccessBiz) {
                    val remoteInfo = remoteInfoResp.body.remoteInfo
                    val remoteDevice = RemoteDevice(remoteInfo)
                    // mRemoteID!! sits inside the try, so a null ID is caught below and shown as
                    // the network error message.
                    RemoteUtil.handleRemoteInfo(mRemoteID!!,remoteDevice)
                    // Success is reported as an empty message with BizStatus.success.code, while
                    // both failure paths carry only the network error text.
                    stateLiveData.value = BaseViewModel.StateBean("",BizStatus.success.code)
                } else {
                    stateLiveData.value =
                        BaseViewModel.StateBean(resIdToString(R.string.wobutton_net_error))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                stateLiveData.value =
                    BaseViewModel.StateBean(resIdToString(R.string.wobutton_net_error))
            } finally {
                loadingState.value = false
            }
        }
    }
    /**
     * 上传日志
     */
    fun uploadLog(jsonObject: JsonObject) {
        // Fire-and-forget: the caller gets no result, and success or failure is only written to
        // the log.
        viewModelScope.launch {
            try {
                val result = remoteRepo.createDeviceRecord(jsonObject)
                if (result.isSuccessBiz) {
                    Logger.e("RemoteUsableVM", "Log uploadSuccess: ")
                } else {
                    Logger.e("RemoteUsableVM", "Log uploadFailed: ")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("RemoteUsableVM", "Log uploadFailed: ")
            }
        }
    }

    /**
     * 根据网关的离线状态同步遥控器的离线控制开关
     */
    fun checkOffline() {
        // The whole sync is skipped unless RemoteUtil.isShowOffline accepts this hub and remote
        // item.
        if (!RemoteUtil.isShowOffline(parentHub as IDevice?, mRemoteItem)) {
            return
        }
        viewModelScope.launch {
            // With no parent hub the coroutine ends quietly and nothing is changed.
            var hubDevice = parentHub ?: return@launch
            // A WoLinkProDevice proxy is cached in the hub's run data; the first call builds one
            // by reflection through its PhysicalDevice constructor and stores it, and later calls
            // and sendOfflineCode reuse it.
            var proDevice: WoLinkProDevice = hubDevice.run {
                getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLinkProDevice
                    ?: WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(this).also {
                            setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                        }
            }
            val remoteInfoAction =
                proDevice.getAction(Hub2ReadRemoteInfoAction::class.java)

            // The action reads this remote's record from the hub; only the Boolean of the pair is
            // checked, and on false the item is left untouched.
            val result: Pair<Boolean, Int> =
                remoteInfoAction!!.invokeSync(stringValue = mRemoteID!!)
            if (!result.first) return@launch
            // offlineState is read after the action has run, so it reflects the reply just
            // received.
            val offlineState = proDevice.offlineState
            when (offlineState) {
                // State 1 turns offline commands on, and updateOffline runs only when the flag
                // actually flips from false to true.
                1 -> {
                    if (mRemoteItem != null && !mRemoteItem!!.offLineCommandEnable) {
                        mRemoteItem!!.offLineCommandEnable = true
                        updateOffline()
                    }
                }
                else -> {
                    // For state 2 the remote is also removed from the hub before the flag is
                    // cleared.
                    if (offlineState == 2) {
                        proDevice.getAction(Hub2DeleteRemoteAction::class.java)
                            ?.invokeSync(stringValue = mRemoteID!!)
                    }
                    // Every state other than 1 clears the flag, again saving and uploading only
                    // when it was set.
                    if (mRemoteItem != null && mRemoteItem!!.offLineCommandEnable) {
                        mRemoteItem!!.offLineCommandEnable = false
                        updateOffline()
                    }
                }
            }
        }
    }

    private suspend fun updateOffline() {
        // The item is written to the local database first, so it keeps the new flag even if the
        // upload below fails.
        DeviceRepo.saveDeviceToDb(mRemoteItem!!)
        val bean = HttpPostRemoteBean(
            mRemoteItem, RoomAppDatabase.getAppDatabase(DeviceApp.instance)
                .useRawDao().dbVersion
        )
        // An upload failure returns early, so viewStateLD is not set.
        try {
            remoteRepo.updateZipRemote(bean.remoteID, bean);
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // viewStateLD becomes true only after the server update returned without throwing.
        viewStateLD.value = true
    }

    fun sendOfflineCode(bean: OfflineControlActionBean) {
        viewModelScope.launch {
            // Needs parentHub to be non-null; it shares the cached proxy lookup used by
            // checkOffline.
            var hubDevice = parentHub!!
            val proDevice= (hubDevice.run {
                getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLinkProDevice
                    ?: WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(this).also {
                            setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                        }
            })
            val action = proDevice
                .getAction(Hub2OfflineControlAction::class.java)!!
            // The bean is sent to the hub as its JSON form.
            action.invokeSync(
                    stringValue = gson.toJson(bean))
        }
    }

    /**
     * 获取发送code
     */
    fun getCodeData(tag: String): RemoteSendCodeBean? {
        var remoteSendCodeBean: RemoteSendCodeBean? = null
        Log.d("BaseRemoteFragment", "viewClickEvent: $tag")

        // For type 15 only keys matched by checkCustomizeAirKey count; the first match wins.
        if (mType == 15) {
            mRemoteItem?.keyDetail?.forEach {
                if (checkCustomizeAirKey(tag, it.keyName)) {
                    // The command is "turnOn" only when the tag is exactly "ON"; any other
                    // matching tag gives "turnOff".
                    val code = if (tag == "ON") "turnOn" else "turnOff"
                    remoteSendCodeBean =
                        RemoteSendCodeBean(
                            it.byteCode, it.codeType,
                            code, true)
                    return remoteSendCodeBean
                }
            }
            // No match returns null here, so the numeric fallback below is never reached for type
            // 15.
            return null
        } else {
            mRemoteItem?.keyDetail?.forEach {
                // A key matches when its name equals the tag with the marker string removed. A tag
                // carrying the marker needs keyType "text", and a plain tag needs "key"; for
                // example, plain "POWER" matches a "key" entry named "POWER".
                if (it.keyName == tag.replace("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", "")) {
                    if ((tag.contains("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd") && it.keyType == "text") || (!tag.contains("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd") && it.keyType == "key")) {
                        val byteCode = it.byteCode
                        var isCustomize = false
                        // isCustomize ends false as soon as any keyNameItem has keyTag equal to
                        // tag, and true if none do. It stays false when the list is empty, and a
                        // null list throws.
                        for (keyNameItem in keyNameItems!!) {
                            isCustomize = keyNameItem.keyTag != tag
                            if (!isCustomize) break
                        }
                        Log.d("BaseRemoteFragment", "keyDetail:" + gson.toJson(it))
                        Log.d("BaseRemoteFragment", "tag:$tag")
                        Log.d("BaseRemoteFragment", "isCustomize: $isCustomize")
                        // A custom key sends its own code and keyName; a built-in key sends
                        // codeType and the tag without the marker.
                        remoteSendCodeBean =
                            if (isCustomize) RemoteSendCodeBean(
                                byteCode,
                                it.code,
                                it.keyName,
                                isCustomize
                            ) else RemoteSendCodeBean(
                                byteCode,
                                it.codeType,
                                tag.replace("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", ""),
                                isCustomize
                            )
                        return remoteSendCodeBean
                    }
                }
            }
        }
        // Integer.decode also accepts hex and octal forms, so "12" gives 12 and "0x1A" gives 26,
        // while a text tag such as "ON" falls back to -1.
        val key = try {
            Integer.decode(tag.replace("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", ""))
        } catch (e: NumberFormatException) {
            -1
        }
        // Only positive keys build a bean; zero, negative or undecodable tags leave the result
        // null.
        if (key > 0) {
            // The hub's offline path is used only when IoT is not connected and
            // RemoteUtil.offlineControlEnable allows it; otherwise the code is built for online
            // sending.
            if (!isIotConnect && RemoteUtil.offlineControlEnable(
                    parentHub as IDevice?,
                    mRemoteItem
                )
            ) {
                // The decoded key is matched as text, so 12 looks for an entry with key "12", and
                // no entry leaves the result null.
                val keyMap = mRemoteItem!!.keyMap.firstOrNull { item -> item.key == key.toString() }
                if (keyMap != null) {
                    val offlineControlActionBean = OfflineControlActionBean(
                        mRemoteID!!,
                        keyMap.startIndex,
                        keyMap.keyLength
                    )
                    remoteSendCodeBean = RemoteSendCodeBean(offlineBean = offlineControlActionBean)
                }
            } else {
                // The payload is built by ETIR for this remote type and key, and codeType falls
                // back to "1" when there is no remote item.
                val sendData = ETIR.Builder(mType).getFormatData(mRemoteItem, key)
                val codeType = if (mRemoteItem == null) "1" else mRemoteItem!!.codeType
                remoteSendCodeBean =
                    RemoteSendCodeBean(
                        sendData,
                        codeType, tag, false
                    )
            }
        }

        // Null means no key matched or the tag could not be turned into a sendable code.
        return remoteSendCodeBean
    }

    /**
     * 上报日志并通过iot发送红外码
     */
    fun sendIotCode(
        keyValue: ByteArray?,
        codeType: String,
        keyNameByKey: String,
        isCustomize: Boolean
    ) {
        // Any exception, including from the !! on mRemoteItem, parentHub or mSn, is only printed,
        // so neither the log nor the MQTT message is sent past that point.
        try {
            var isChannl = false
            mRemoteItem?.let {
                if (channleKey.contains(keyNameByKey) && (mRemoteItem?.subDeviceType() == 2 || mRemoteItem?.subDeviceType() == 3)) {
                    isChannl = true
                }
            }
            val remoteName = RemoteUtil.getRemoteNameByType(mType)
            val jsonObject = GetQuestJson.RequestRemoteCustomizeJsonString(isChannl, mType, keyNameByKey, remoteName,
                mRemoteItem!!.remoteID, mRemoteItem!!.deviceName, isCustomize, mRemoteItem!!.deviceType, mRemoteItem!!.getParentHubMac())
            // statusCode 100 is added before upload; uploadLog launches its own coroutine, so the
            // MQTT publish below does not wait for it.
            jsonObject.addProperty("statusCode",100)
            uploadLog(jsonObject)
            // The code goes through RemoteTool.timeCodeErrorSolution with the hub and codeType
            // before being published for this serial number and type.
            MqttPubUtil.sendRemoteMqtt(
                parentHub!!, mSn!!, RemoteTool.timeCodeErrorSolution(parentHub!!, keyValue, codeType),
                mType, 10
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否是自定义空调keyName
     */
    private fun checkCustomizeAirKey(key: String, keyName: String?): Boolean {
        // Only type 15 can have these keys; any other type returns false at once.
        if (mType != 15) {
            return false
        }
        // Both strings must contain "ON", or both must contain "OFF"; for example, "ON" against
        // "POWER_ON" is true. keyName must be non-null whenever key contains either word.
        return if (key.contains("ON") && keyName!!.contains("ON")) {
            true
        } else if (key.contains("OFF") && keyName!!.contains("OFF")) {
            true
        } else false
    }
    fun setAirEnvVisible(isShowEnv: Boolean, binding: LayoutRemoteEnvTHBinding) {
        if (isShowEnv) {
            binding.root.visibility = View.VISIBLE
            setAirEnvValue(binding)
        } else {
            binding.root.visibility = View.GONE
        }
    }

    fun setAirEnvValue(binding: LayoutRemoteEnvTHBinding) {
        val isOnlineRunData = parentHub?.iotConnected == true
        // The panel is dimmed to half opacity while the parent hub is not IoT-connected, but its
        // values are still shown.
        binding.root.alpha = if (isOnlineRunData) 1f else 0.5f
        // Temperature and humidity text come as a pair from the parent hub.
        val (tempStr, humiStr) = MeterDevice.getDeviceTHValue(parentHub as IDevice?)
        binding.tvTempValue.text = tempStr
        binding.tvHumiValue.text = humiStr
    }

    val isShowEnvLD = MutableLiveData(false)
    val setEnvValueLD = MutableLiveData<Boolean>()
    val airStatusLD = MutableLiveData<RemoteStatusItem?>()

    /**
     * 获取空调状态
     */
    fun getAirStatus(body: RemoteStatusBean) {
        viewModelScope.launch {
            try {
                // Loading covers the request and is cleared in finally whatever the outcome.
                loadingState.value = true
                val airStatusResp = remoteRepo.getStatus(body)
                if (airStatusResp.isSuccessBiz) {
                    val items = airStatusResp.body.items
                    if (!items.isNullOrEmpty()) {
                        // Only the first returned item is published, and an empty list, a business
                        // failure or an exception all publish null.
                        airStatusLD.value = items!![0]
                    } else {
                        airStatusLD.value = null
                    }
                } else {
                    airStatusLD.value = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                airStatusLD.value = null
            } finally {
                loadingState.value = false
            }
        }
    }

    fun postAirStatus(status: RemoteItemStatus) {
        viewModelScope.launch {
            // The item carries the remote ID, the hub's MAC, the type as text and the current time
            // in milliseconds; parentHub and mRemoteID must be non-null.
            val remoteItem = RemoteItem(
                mRemoteID!!,
                parentHub!!.deviceMac,
                "remote",
                mType.toString(),
                System.currentTimeMillis(),
                1,
                status
            )
            val postStatusBean = RemotePostStatusBean(remoteItem)

            try {
                // A failed post is only printed, so the caller is not told.
                remoteRepo.postRemoteStatus(postStatusBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
