/*
 * Hosts a React Native plugin screen. On creation it reads the module name from the launching
 * intent and asks PluginManager for that package's config. It then loads the package's JS bundle
 * into the running bridge through ScriptLoadUtil and starts the component named "module.version".
 * If the bundle can't be loaded the activity finishes, and if no package is found nothing is
 * rendered. Resume and pause emit navigation events carrying the module name, and activity results
 * are passed to every callback registered by key.
 */
package com.valvodor.device.rn

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.setupSystemBar
import com.valvodor.device.hotupdate.PluginManager
import com.valvodor.device.rn.helper.ScriptLoadUtil
import com.tuya.ota.R

@Route(path = "/react/container/activity")
class ReactContainerActivity : ReactActivity() {
    /**
     * Keyed by caller-chosen strings, so registering the same key again replaces the earlier
     * callback.
     */
    private val callbackMap = HashMap<String, (Int, Int, Intent?) -> Unit>()

    var moduleName:String?=null
    var version:String?=null
    /**
     *  ReactActivityDelegate 用来创建 ReactRootView
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate  = ReactContainerActivityDelegate(this,null)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBar(this, R.color.transparent)

        // The !! throws if the intent lacks ARG_MODULE_NAME, so launchers must always supply it.
        moduleName = intent.getStringExtra(ARG_MODULE_NAME)!!
        val bundleObj = PluginManager.getInstance().queryPackage(moduleName!!)
        if (bundleObj != null) {
            // version must be set before rendering because it forms half of the component name.
            version = bundleObj.rnPluginVersion
            dispatchView(bundleObj!!)
        }
    }
    private fun obtainMainComponentName(): String {
        // For example, module "lamp" at version "1.2.0" yields "lamp.1.2.0", which must match the
        // name the loaded bundle registered.
        return "$moduleName.$version"
    }

    override fun onResume() {
        super.onResume()
        setupSystemBar(this, R.color.transparent)
        val map = Arguments.createMap()
        map.putString("moduleName", moduleName)
        // Carries the module name so the JS side can tell which plugin's screen became visible.
        ReactNativeEvent.emitEvent("NAVIGATION_DID_APPEAR", map)
    }
   override fun onPause() {
       super.onPause()
       val map = Arguments.createMap()
       map.putString("moduleName", moduleName)
       ReactNativeEvent.emitEvent("NAVIGATION_WILL_DISAPPEAR", map)
   }
    private fun dispatchView(bundleObj: PlugConfigBean) {
        loadScript(bundleObj)
    }
    /**
     * 加载RN业务

     * @param bundleObj RN业务信息
     */
    private fun loadScript(bundleObj: PlugConfigBean?) {
        if (bundleObj != null) {
            // The script is loaded before loadApp is called, so the component can be registered
            // when rendering starts. A false result closes the screen.
            if (!ScriptLoadUtil.loadScriptSync(bundleObj)) {
                finish()
                return
            }
            //实际渲染
            renderView()
        }
    }

    private fun renderView() {
        //渲染当前页面
        loadApp(obtainMainComponentName())
    }

    fun getCallbackMap() = callbackMap

    fun registerActivityResult(key: String, callback: (Int, Int, Intent?) -> Unit) {
        callbackMap[key] = callback
    }
    fun unregisterActivityResult(key: String) {
        callbackMap.remove(key)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every registered callback receives every result, so each callback must filter by
        // requestCode itself.
        callbackMap.forEach {
            it.value(requestCode, resultCode, data)
        }
    }
}
