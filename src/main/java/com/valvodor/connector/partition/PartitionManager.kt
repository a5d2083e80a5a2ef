/*
 * Resolves and applies the backend hosts for the user's region, which comes from the botRegion
 * field of the account JSON in shared preferences. repairPartition fetches the endpoint list once
 * per app version for a logged-in user. resetRetrofitHost optionally saves that list and refreshes
 * the MQTT region, writes each host into MileBexConfig's endpoint map, then pushes the map into
 * RetrofitUrlManager. A version-scoped endpoint tag records a successful fetch so it is not
 * repeated.
 */
package com.valvodor.connector.partition

import com.alibaba.fastjson.JSONObject
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.bean.EndPointRespChild
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.partition.general.vm.GeneralViewModel
import com.valvodor.connector.service.IAppService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * desc   : 分区管理
 */
object PartitionManager {

    private const val ENDPOINT_TAG = "endpoint_tag"
    /**
     * Domain names that, outside the CN region, are mapped to hostWithStage rather than host.
     */
    private val prodUrlArray = arrayOf(
        GatewayConstant.SERVER_COMMAND,
        GatewayConstant.SERVER_USER_GROUP,
        GatewayConstant.SERVER_SCENE
    )

    /**
     * 设置retrofit 域名
     * @param needResetMqtt 是否需要重新设置mqtt地址
     * @param needSave 是否保存
     */
    fun resetRetrofitHost(partitionChild: List<EndPointRespChild>, needResetMqtt: Boolean = false, needSave: Boolean = false) {
        if (needSave)
            saveGatewayList(partitionChild)
        if (needResetMqtt)
            resetMqttRegion()
        partitionChild.size.let { Logger.i("PartitionManager-->partitionChild.size=$it") }
        partitionChild.forEach {
            // The region is checked for each entry, and in the CN region every name maps to host.
            if (getRegion() == RegionType.CN.code) {
                MileBexConfig.getInstance().endPoint[it.name] = it.host
            } else {
                if(prodUrlArray.contains(it.name)){
                    MileBexConfig.getInstance().endPoint[it.name] = it.hostWithStage
                } else {
                    MileBexConfig.getInstance().endPoint[it.name] = it.host
                }
            }
        }
        // Runs after the map is filled so the new hosts take effect. The base-URL entry becomes
        // the global domain, and every map entry whose value starts with http, including ones set
        // before this call, is registered under its name for Domain-Name lookups.
        RetrofitUrlManager.getInstance().apply {
            setGlobalDomain(MileBexConfig.getInstance().endPoint[GatewayConstant.SERVER_BASE_URL])
            MileBexConfig.getInstance().endPoint.forEach { (k, v) ->
                v.takeIf { it.startsWith("http") }?.let { putDomain(k, v) }
            }
        }
    }

    /**
     * 重新设置分区
     */
    fun repairPartition(partitionCallback: (Boolean) -> Unit) {
        // Fetches only when this app version has no saved tag and a user is logged in; otherwise
        // it reports success at once without touching the hosts.
        if (!getEndPointTag() && UserUtil.isLogin()) {
            val region = getRegion()
            GeneralViewModel().endpoint(region)
                .onEach {
                    // Each emitted list is saved and applied with an MQTT reset. The tag is
                    // written only after the callback, and a failure goes to catch without writing
                    // it, so the next call fetches again.
                    resetRetrofitHost(it, needResetMqtt = true, needSave = true)
                    partitionCallback.invoke(true)
                    saveEndPointTag()
                }.catch {
                    partitionCallback.invoke(false)
                }.onCompletion {
                }.launchIn(MainScope())
        } else {
            partitionCallback.invoke(true)
        }
    }


    /**
     * 保存分区信息
     */
    fun saveGatewayList(partitionChild: List<EndPointRespChild>) {
        SpAccessor.put("SP_GATEWAY_KEY", gson.toJson(partitionChild))
    }

    fun getGatewayStr(): String {
        return SpAccessor.getString("SP_GATEWAY_KEY", "")
    }

    private fun resetMqttRegion() {
        val mqttRegionBean = UserUtil.getMqttRegionBean()
        MqttServiceManager.setMqttRegion(mqttRegionBean)
    }


    /**
     * 根据设备获取当前地区
     * 如果是C3设备则认为是默认地区
     */
    fun getRegionType(device: IDevice): RegionType {
        // Any exception while reading botRegion leaves region empty; C3 devices ignore the stored
        // region and always get the default.
        var region = ""
        val data = SpAccessor.getString("ACCOUNT_USER_INFO", "")
        try {
            val obj = JSONObject.parseObject(data)
            region = obj.getString("botRegion")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (isC3Device(device)) {
            RegionType.defaultRegion
        } else {
            RegionType.initType(region)
        }
    }

    /**
     * 获取当前地区码，为空时返回默认地区
     */
    fun getRegion(): String {
        var region = ""
        val data = SpAccessor.getString("ACCOUNT_USER_INFO", "")
        try {
            val obj = JSONObject.parseObject(data)
            region = obj.getString("botRegion")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty region, including one left by a parse failure, becomes the default region code.
        return region.ifEmpty {
            RegionType.defaultRegion.code
        }
    }

    fun getRegionType(): RegionType {
        var region = ""
        val data = SpAccessor.getString("ACCOUNT_USER_INFO", "")
        try {
            val obj = JSONObject.parseObject(data)
            region = obj.getString("botRegion")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unlike getRegion, this passes an empty region to initType unchanged.
        return RegionType.initType(region)
    }

    fun isC3Device(device: IDevice): Boolean {
        val types = listOf(DeviceType.WoBulb.code, DeviceType.WoStrip.code) + DeviceType.plugMiniTypes
        return device.devType in types
    }

    private fun getEndPointTag(): Boolean {
        // The tag key ends with the HTTP version name, so a new version name starts without a tag;
        // with no app service the suffix is empty.
        val versionName = IAppService.instance?.versionNameToHttp()?:""
        return SpAccessor.getBool(ENDPOINT_TAG+versionName, false)
    }

    private fun saveEndPointTag(): Boolean {
        val versionName = IAppService.instance?.versionNameToHttp()?:""
        return SpAccessor.put(ENDPOINT_TAG+versionName, true)
    }
}
