package com.qihoo.sweeper_map.map

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.qihoo.sweeper_map.SweeperFlutterPlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The sweeper map platform view as the vacuum SDK's Flutter engine hosts it: the app's plugin list
 * registers the view factory, Dart creates a view and drives it over its own channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SweeperMapChannelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val engine = FlutterEngine(app).also { GeneratedPluginRegister.registerGeneratedPlugins(it) }

    /** Calls the view's channel as Dart does; the answer of a success. */
    private fun call(method: String, args: Any? = null): Any? {
        var answer: Array<*>? = null
        engine.dartExecutor.sendFromDart("com.qihoo.sweeper/mapView_7", MethodCall(method, args)) { answer = it as Array<*>? }
        return answer!!.single()
    }

    private fun map(forbid: String) = """{"mapId":1,"width":2,"height":2,"resolution":0.05,"map":"AAAAAA==",
        "chargeHandleState":"find","chargeHandlePos":[0,0],"area":[{"id":3,"active":"forbid","vertexs":$forbid}]}"""

    /** Waits for the map pipeline (io thread, then main thread) to hand on the zone loaded. */
    @Suppress("UNCHECKED_CAST")
    private fun forbidAreas(vertex: String): Map<String, Any?> {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val data = call("getForbidAreasData") as Map<String, Any?>
            if (data["data"].toString().contains(vertex)) return data
            Thread.sleep(50)
        }
        throw AssertionError("the map was not loaded")
    }

    @Test
    fun liveMapLoadsNoGoZonesAndFlagsOneOverTheDock() {
        val factory = engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE)
        val view = factory.create(ContextThemeWrapper(app, R.style.AppTheme), 7, hashMapOf<String, Any>("position" to 0))
        assertNotNull(view.view)
        call("initMapView", hashMapOf<String, Any>("chargingType" to 1))

        call("updateMapInfo", map("[[400,400],[600,400],[600,600],[400,600]]"))
        assertEquals(0, forbidAreas("[600,600]")["code"])

        // a zone that covers the charging dock is still handed back, flagged 1001
        call("updateMapInfo", map("[[-100,-100],[100,-100],[100,100],[-100,100]]"))
        assertEquals(1001, forbidAreas("[100,100]")["code"])
    }
}
