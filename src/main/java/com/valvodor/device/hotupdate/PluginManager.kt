/*
 * Keeps a shared, in-memory list of plugin configurations that is built from a bundled JSON asset
 * and changed when a plugin version is updated. getInnerPackageList must run first, because it
 * fills the list that both lookups scan. Each entry's version from the asset is replaced by the
 * stored user version. Lookups that find nothing return the bean from getBlindTiltConfigBean
 * instead of null. One lazily created instance is shared by all callers.
 */
package com.valvodor.device.hotupdate

import android.content.res.AssetManager
import android.util.Log
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.fromJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.AppConfigJson
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.common.rn.getBlindTiltConfigBean
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PluginManager private constructor() {

    /**
     * Written by getInnerPackageList and updatePlugBean and read by both lookups; nothing here
     * guards it against concurrent access.
     */
    val mList: MutableList<PlugConfigBean> = mutableListOf()

    /**
     * Linear scan where the first entry with an equal moduleName wins; a miss, including on an
     * empty list, is logged and answered with the default bean.
     */
    fun queryPackage(moduleName: String): PlugConfigBean {
        if (mList.isNotEmpty()) {
            for (item in mList) {
                if (moduleName == item.moduleName) {
                    return item
                }
            }
        }
        Logger.e(TAG, "mList = $mList, typeName=$moduleName")
        return getBlindTiltConfigBean()
    }

    /**
     * Same as queryPackage, but it matches on typeName.
     */
    fun queryConfigBean(typeName: String): PlugConfigBean {
        if (mList.isNotEmpty()) {
            for (item in mList) {
                if (typeName == item.typeName) {
                    return item
                }
            }
        }
        Logger.e(TAG, "mList = $mList, typeName=$typeName")
        return getBlindTiltConfigBean()
    }

    /**
     * 更新下载的bean
     */
    fun updatePlugBean(bean: PlugConfigBean) {
        // Matching uses PlugConfigBean equality, and only rnPluginVersion is copied onto the
        // stored element, so the argument's other fields are dropped when a match is found.
        if (mList.contains(bean)) {
            Logger.e("HotUpdateManager-->updatePlugBean,rnPluginVersion=${bean.rnPluginVersion}")
            mList[mList.indexOf(bean)].rnPluginVersion = bean.rnPluginVersion
        } else {
            mList.add(bean)
        }
    }

    fun getInnerPackageList(): MutableList<PlugConfigBean> {
        // Cleared first so repeated calls rebuild the list instead of appending duplicates; if the
        // asset read throws IOException, the list is returned empty.
        mList.clear()
        val sb = StringBuilder()
        try {
            val assetManager: AssetManager = CommonApp.instance.assets
            // Lines are joined with no separator, which is harmless for JSON.
            BufferedReader(InputStreamReader(assetManager.open(CONFIG))).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            }
            val string = sb.toString()
            val appConfigJson = string.fromJson(AppConfigJson::class.java)
            // A null parse result or a null rnApps leaves the list empty.
            appConfigJson?.rnApps?.let { rnApps ->
                for (rnApp in rnApps) {
                    // The second argument is a relative path built from the id, for example appId
                    // 12 gives "HotUpload/12".
                    val config = PlugConfigBean(
                        rnApp.appId,
                        "HotUpload/${rnApp.appId}",
                        rnApp.version,
                        moduleName = rnApp.moduleName
                    )
                    // The stored user version.
                    val userVersion: String = HotUpdateUtils.getUserVersion(config)
                    // Replaces the bundled version with the stored one.
                    config.rnPluginVersion = userVersion

                    mList.add(config)
                }
            }
        } catch (e: IOException) {
            Log.w(TAG, "IOException:" + e.message)
            Logger.e(e.message)
        }
        return mList
    }

    companion object {
        private const val CONFIG = "app.config.json"
        private const val TAG = "PluginManager"

        /**
         * Created on first access; instance and instanceOf both return this same object.
         */
        private val pluginManager: PluginManager by lazy { PluginManager() }

        val instance: PluginManager
            get() = pluginManager

        @JvmName("instanceOf")
        fun getInstance(): PluginManager = pluginManager
    }
}
