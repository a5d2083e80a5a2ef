/*
 * Loads settings for one environment from the milebex_config.json asset into a MileBexConfig
 * singleton, then builds a default endpoint list from it. init reads the object under the env key
 * through gson and applies the CN overrides before it builds defaultEndPoint. Reading instance or
 * defaultEndPoint before init throws, because both are lateinit.
 */
package com.valvodor.common.app

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.gson
import com.valvodor.common.util.bean.EndPointRespChild

import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

class MileBexConfig {
    val endPoint = ConcurrentHashMap<String, String>()
    val tuYaAppKey: String = ""
    val tuYaAppSecret: String = ""
    val otaUrl: String = ""
    val mqttEndpoint: String = ""
    val zendeskUrl: String = ""
    val zendeskAppId: String = ""
    val zendeskClientId: String = ""
    val zendeskAccountKey: String = ""
    val clientId: String = ""
    val cognitoClientId: String = ""
    val registeredEmail: String = ""
    var env: String = "prd"
    var isDebug: Boolean = false
    var showMqttLog: Boolean = false

    companion object {
        lateinit var instance: MileBexConfig

        /**
         * The JVM name requireInstance avoids a clash with getInstance, the JVM getter of the
         * instance property.
         */
        @JvmName("requireInstance") fun getInstance() = instance
        lateinit var defaultEndPoint: List<EndPointRespChild>

        @Suppress("BlockingMethodInNonBlockingContext")
        fun init(context: Context, env: String, isDebug: Boolean) {
            val config =
                FileUtils.readAllCharsAndClose(InputStreamReader(context.assets.open("milebex_config.json")))
                    .let {
                        val root = JSONObject.parseObject(it)
                        // If env is missing from the root, getJSONObject yields null and
                        // toJSONString then throws.
                        gson.fromJson(
                            root.getJSONObject(env).toJSONString(),
                            MileBexConfig::class.java
                        )
                    }
            instance = config
            if (AppUtil.getAppFlavor() == "CN") {
                instance.endPoint["account"] = "https://account-api.cn-service.example"
                instance.endPoint["userCore"] = "https://account-api.cn-service.example"
            }
            // Each entry becomes (key, url, url), so account→A gives (account, A, A).
            defaultEndPoint =
                instance.endPoint.map { EndPointRespChild(it.key, it.value, it.value) }
            // These values replace any flags that gson read from the asset.
            instance.isDebug = isDebug
            instance.showMqttLog = false
            instance.env = env
        }
    }
}
