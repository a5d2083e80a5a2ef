/*
 * Loads the service configuration once, when the object is first used, from a bundled JSON array
 * asset. It collects the service IDs whose requests must not time out.
 */
package com.valvodor.devicemodel.core

import com.valvodor.common.CommonApp
import com.valvodor.devicemodel.core.bean.ServiceCfg
import org.json.JSONArray

object ServiceCfgManager {
    private val serviceCfgList = ArrayList<ServiceCfg>()

    private val _disableTimeOutSet = HashSet<String>()
    val disableTimeOutSet: Set<String> get() = _disableTimeOutSet

    init {
        loadServiceCfg()
    }

    private fun loadServiceCfg() {
        val str = CommonApp.instance.assets
            .open("jsCode/Configuration/Services.json")
            .bufferedReader()
            .use { it.readText() }
        val jsonArray = JSONArray(str)
        serviceCfgList.clear()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val serviceCfg = ServiceCfg(
                jsonObject.getString("serviceID"),
                jsonObject.getInt("disableTimeOut"),
            )
            serviceCfgList.add(serviceCfg)
            
            // Only the exact value 1 disables the timeout; each element needs serviceID and
            // disableTimeOut, or the org.json getters throw.
            if (serviceCfg.disableTimeOut == 1) {
                _disableTimeOutSet.add(serviceCfg.serviceID)
            }
        }
    }
}
