/*
 * Loads a React Native plugin's JS bundle into the app's already running bridge. loadScriptSync
 * gets the current CatalystInstance from the application's ReactNativeHost. It then asks
 * userAssetPlugin whether a matching version ships inside the APK assets. If so it loads
 * "<typeName>/index.android.bundle" from assets, otherwise "<folderPath>/index.android.bundle"
 * from disk. It returns false when no React context exists yet or when the downloaded file is
 * missing.
 */
package com.valvodor.device.rn.helper

import android.content.Context
import android.util.Log

import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.CatalystInstance
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.fromJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.AppConfigJson
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.common.util.activity.Utils
import com.valvodor.device.impl.bulb.musiclib.utils.FileUtils

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object ScriptLoadUtil {
    const val TAG = "ScriptLoadUtil"
    /**
     * Returns null, with a log entry, when either the instance manager or its current context is
     * unavailable, for example before the bridge has finished starting.
     */
    private fun getCatalystInstance(host: ReactNativeHost): CatalystInstance? {
        val manager = host.reactInstanceManager
        if (manager == null) {
            Log.e(TAG, "manager is null!!")
            return null
        }
        val context = manager.currentReactContext
        if (context == null) {
            Log.e(TAG, "context is null!!")
            return null
        }
        return context.catalystInstance
    }
    /**
     * 同步加载RN业务
     */
    fun loadScriptSync(bundleObj: PlugConfigBean):Boolean {
        // The application object must implement ReactApplication, otherwise this cast throws.
        val cli = getCatalystInstance((Utils.getApp() as ReactApplication).reactNativeHost)
        if (cli == null) {
            return false
        }
        // A built-in copy with the same version takes priority over any downloaded copy.
        val userBuiltIn = userAssetPlugin(bundleObj)
        if (userBuiltIn){
            val path = bundleObj.typeName + File.separator + "index.android.bundle"

            Logger.e("HotUpdateManager-->loadScriptSync,内置 rnPluginVersion="+bundleObj.rnPluginVersion)
            Utils.getApp()?.let {app->
                loadScriptFromAsset(app, cli, path, false)
            }

        }else {
            val path = bundleObj.folderPath + File.separator + "index.android.bundle"
            if (File(path).exists()) {
                // The same path serves both as the file to read and as the source URL reported for
                // the script.
                loadScriptFromFile(path, cli, path, false)

                Logger.e("HotUpdateManager-->loadScriptSync,外部 rnPluginVersion="+bundleObj.rnPluginVersion)
                Logger.e("HotUpdateManager-->loadScriptSync,外部 path="+path)

                return true
            }else{
                return false
            }
        }

        return  true

    }

    /**
     * runBlocking holds the calling thread until the IO-dispatched read finishes. The result is
     * true only when app.config.json lists an rnApps entry whose appId equals typeName and whose
     * version equals rnPluginVersion, and the bundle exists in assets. For example, a config
     * version of "1.0.3" against a plugin version of "1.0.4" gives false, so the on-disk file is
     * used. Any IOException, such as a missing config file, also yields false.
     */
    private fun userAssetPlugin(bundleObj: PlugConfigBean):Boolean = runBlocking {
        withContext(Dispatchers.IO) {
            var buildIn = false

            try {
                val builder = StringBuilder()
                CommonApp.instance.assets.open("app.config.json").use { `is` ->
                    BufferedReader(InputStreamReader(`is`)).use { reader ->
                        var line:String? = ""
                        line = reader.readLine()
                        while (line != null) {
                            builder.append(line)
                            line = reader.readLine()
                        }
                    }
                }
                // fromJson may yield null, which the safe calls below turn into a "not built in"
                // result.
                val json = builder.toString().fromJson(AppConfigJson::class.java)

                val bundleJson = json?.rnApps?.find {
                    it.appId==bundleObj.typeName
                }
                val path = bundleObj.typeName + File.separator + "index.android.bundle"
                if (bundleJson?.version==bundleObj.rnPluginVersion &&
                    FileUtils.fileExistInAssets(Utils.getApp(),path)) {
                    buildIn = true
                }
            } catch (e: IOException) {
                Log.w(TAG, "IOException:" + e.message)
                Logger.e(e.message)

            }

            buildIn
        }
    }

    private fun loadScriptFromAsset(context: Context, instance: CatalystInstance,
                                    assetName: String, isSync: Boolean) {
        var assetName = assetName
        if (!assetName.startsWith("assets://")) {
            assetName = "assets://$assetName"
        }
        instance.loadScriptFromAssets(context.assets, assetName, isSync)
    }

    private fun loadScriptFromFile(fileName: String, instance: CatalystInstance,
                                   sourceUrl: String, isSync: Boolean) {
        instance.loadScriptFromFile(fileName, sourceUrl, isSync)
    }
}
