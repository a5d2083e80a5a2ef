/*
 * Tests the sweeper map platform view as Dart would drive it. Each test gets the view factory from
 * the engine's registry and creates view 7, whose channel is "com.qihoo.sweeper/mapView_7". It
 * then calls initMapView and feeds map JSON through updateMapInfo. The map is processed on an io
 * thread and then on the main thread, so loaded() polls until the expected data shows up in an
 * answer. Messages the view sends back to Dart are captured by installing a Dart message handler
 * on the same channel. The last test renders an AreaSweepPolygonArea label directly, without the
 * channel.
 */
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
import org.junit.Assert.assertTrue
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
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
        // answer stays null when the view logs an error instead of replying, so the last log
        // message is put into the thrown AssertionError.
        var answer: Array<*>? = null
        // The "_7" suffix matches the view id passed to factory.create, so every call reaches the
        // view the test created.
        engine.dartExecutor.sendFromDart("com.qihoo.sweeper/mapView_7", MethodCall(method, args)) { answer = it as Array<*>? }
        // the view's error is logged, not answered
        return (answer ?: throw AssertionError("no answer to $method: ${ShadowLog.getLogs().lastOrNull()?.msg}")).single()
    }

    /**
     * Builds the updateMapInfo payload: a 2 by 2 grid at resolution 0.05, the dock at [0,0] and
     * one forbid area (id 3) whose vertex array is spliced in raw. The string ends with a single
     * closing brace, which the V2 test strips off to append its rooms.
     */
    private fun map(forbid: String) = """{"mapId":1,"width":2,"height":2,"resolution":0.05,"map":"AAAAAA==",
        "chargeHandleState":"find","chargeHandlePos":[0,0],"area":[{"id":3,"active":"forbid","vertexs":$forbid}]}"""

    /** Waits for the map pipeline (io thread, then main thread) to hand on [part] in [method]'s answer under [key]. */
    @Suppress("UNCHECKED_CAST")
    private fun loaded(method: String, key: String, part: String): Map<String, Any?> {
        // Tries up to 100 times with 50 ms between tries. Each sleep gives the io thread time to
        // work, and idling the looper runs what it posted to the main thread. The value is matched
        // as a substring of its toString().
        repeat(100) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            val data = call(method) as Map<String, Any?>
            if (data[key].toString().contains(part)) return data
        }
        throw AssertionError("the map was not loaded: no $part in $method")
    }

    /**
     * Waits for the vertex text, so the answer checked belongs to the map just sent and not to a
     * previous one.
     */
    private fun forbidAreas(vertex: String) = loaded("getForbidAreasData", "data", vertex)

    @Test
    fun liveMapLoadsNoGoZonesAndFlagsOneOverTheDock() {
        val factory = engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE)
        // The view is created with id 7, position 0 and the application wrapped in AppTheme.
        val view = factory.create(ContextThemeWrapper(app, R.style.AppTheme), 7, hashMapOf<String, Any>("position" to 0))
        assertNotNull(view.view)
        call("initMapView", hashMapOf<String, Any>("chargingType" to 1))

        call("updateMapInfo", map("[[400,400],[600,400],[600,600],[400,600]]"))
        // The zone spans 400 to 600, away from the dock at [0,0], so the code is 0; [600,600] is
        // its far corner.
        assertEquals(0, forbidAreas("[600,600]")["code"])

        // a zone that covers the charging dock is still handed back, flagged 1001
        call("updateMapInfo", map("[[-100,-100],[100,-100],[100,100],[-100,100]]"))
        // This zone spans -100 to 100, which covers the dock at [0,0]. Waiting for [100,100]
        // ensures the answer comes from this map and not the earlier one.
        assertEquals(1001, forbidAreas("[100,100]")["code"])
    }

    @Test
    fun areaDrawnForCleaningIsHandedBackToDart() {
        engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE)
            .create(ContextThemeWrapper(app, R.style.AppTheme), 7, hashMapOf<String, Any>("position" to 4))
        call("initMapView", hashMapOf<String, Any>("chargingType" to 1))
        call("updateMapInfo", map("[[400,400],[600,400],[600,600],[400,600]]"))
        forbidAreas("[600,600]")
        // Before any area is drawn, the selection comes back as an empty string, not an empty JSON
        // array.
        assertEquals("", call("getSelectSweepAreaData", 1))

        // With false (not carpet mode) one rectangle is added, and it is counted through the JSON
        // array's length.
        call("addRectArea", false)
        assertEquals(1, JSONArray(call("getSelectSweepAreaData", 1) as String).length())
        // in carpet mode the button adds no cleaning area
        call("addRectArea", true)
        assertEquals(1, JSONArray(call("getSelectSweepAreaData", 1) as String).length())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun carpetDrawnOnTheMapIsHandedBackWithTheZones() {
        engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE)
            .create(ContextThemeWrapper(app, R.style.AppTheme), 7, hashMapOf<String, Any>("position" to 4))
        call("initMapView", hashMapOf<String, Any>("chargingType" to 1))
        call("updateMapInfo", map("[[400,400],[600,400],[600,600],[400,600]]"))
        forbidAreas("[600,600]")
        assertEquals("", (call("getCarpetModeData", hashMapOf("mode" to 1)) as Map<String, Any?>)["sweepAreaList"])

        // Adds carpet area type 1; the answer then holds one zone tagged "tag_carpet" inside a
        // JSON object's "zones" array.
        call("addCarpetArea", hashMapOf("type" to 1))
        val data = call("getCarpetModeData", hashMapOf("mode" to 1)) as Map<String, Any?>
        assertEquals(0, data["code"])
        val zones = org.json.JSONObject(data["sweepAreaList"] as String).getJSONArray("zones")
        assertEquals(1, zones.length())
        assertEquals("tag_carpet", zones.getJSONObject(0).getString("tag"))
    }

    @Test
    fun cleaningPathIsSavedAsAVideoAndDartIsToldOfEachStep() {
        val view = engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE)
            .create(ContextThemeWrapper(app, R.style.AppTheme), 7, hashMapOf<String, Any>("position" to 0)).view
        // the map as Flutter lays it out on screen
        val size = android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY)
        // An exact 200 by 200 measure and layout gives the view a real size for the frames it
        // renders.
        view.measure(size, size)
        view.layout(0, 0, 200, 200)
        call("initMapView", hashMapOf<String, Any>("chargingType" to 1))
        call("updateMapInfo", map("[[400,400],[600,400],[600,600],[400,600]]"))
        forbidAreas("[600,600]")
        // A three-point path is given to the view before the video is requested.
        call("updatePathInfo", """{"pathID":1,"posArray":[[0,0],[0.5,0.5],[1,1]]}""")
        val steps = java.util.concurrent.CopyOnWriteArrayList<Map<*, *>>()
        // The handler records only savePathVideoCallback messages. It copies each argument map
        // into a list that the polling loop below reads from the test thread.
        engine.dartExecutor.setDartMessageHandler("com.qihoo.sweeper/mapView_7") { message, _ ->
            val sent = message as MethodCall
            if (sent.method == "savePathVideoCallback") steps.add(HashMap(sent.arguments as Map<*, *>))
        }
        // A 20 by 20 PNG is encoded in memory and sent as the video background bytes.
        val background = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        call("savePathVideo", hashMapOf("cleanTime" to 30, "videoBg" to background))
        // Waits up to 600 rounds of 50 ms for a step with status 2.
        repeat(600) { if (steps.none { it["status"] == 2 }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // started, then progress, then done, with the video's path: an MP4 file
        assertEquals(listOf(0, 1, 2), steps.map { it["status"] }.distinct())
        // Bytes 4 to 7 of an MP4 file hold the "ftyp" box type that opens the file.
        val video = java.io.File(steps.last()["videoPath"] as String).readBytes()
        assertEquals("ftyp", String(video, 4, 4))
    }

    @Test
    fun mapSwitchesTo3DAndBackWhenTheModelSupportsIt() {
        val view = engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE)
            .create(ContextThemeWrapper(app, R.style.AppTheme), 7, hashMapOf<String, Any>("position" to 0)).view
        // mapSwitch3D 0 starts the view with the 3D model view hidden.
        call("initMapView", hashMapOf<String, Any>("chargingType" to 1, "mapSwitch3D" to 0))
        call("initMainMap")
        val model = view.findViewById<android.view.View>(R.id.view_model_map)
        assertEquals(android.view.View.GONE, model.visibility)
        // 1 shows the model view and 0 hides it again.
        call("mapSwitch3D", 1)
        assertEquals(android.view.View.VISIBLE, model.visibility)
        call("mapSwitch3D", 0)
        assertEquals(android.view.View.GONE, model.visibility)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun roomRenamedOnTheV2MapIsHandedBackToDart() {
        // The first key in pkListForMapV2 makes the view use the V2 map.
        engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE).create(ContextThemeWrapper(app, R.style.AppTheme), 7,
            hashMapOf<String, Any>("position" to 4, "product_key" to com.qihoo.smarthome.sweeper.constant.Config.pkListForMapV2[0]))
        call("initMapView", hashMapOf<String, Any>("chargingType" to 1))
        // The room's square runs from -1000 to 1000, which covers the whole map.
        val room = "[[-1000,-1000],[1000,-1000],[1000,1000],[-1000,1000]]"
        // dropLast(1) removes the map's closing brace so smartArea can be appended, and the
        // appended text closes the object again.
        call("updateMapInfo", map("[[400,400],[600,400],[600,600],[400,600]]").dropLast(1) +
            ""","smartArea":{"mapId":1,"value":[{"id":5,"name":"cm9vbQ==","vertexs":$room}],"activeIds":[]}}""")
        forbidAreas("[600,600]")
        // the rooms load on the io thread after the no-go zones
        loaded("getNativeSmartAreaInfo", "sweepAreaList", "\"id\":5")
        val sent = java.util.concurrent.CopyOnWriteArrayList<MethodCall>()
        // From here every message the view sends to Dart is collected.
        engine.dartExecutor.setDartMessageHandler("com.qihoo.sweeper/mapView_7") { message, _ -> sent.add(message as MethodCall) }

        // rename: Dart is asked for the room's new name, then hands it in and saves
        call("smartAreaEditEvent", hashMapOf("eventType" to 1))
        // single() fails unless openRenameDialog was sent exactly once; the room id it carries is
        // 5.
        assertEquals(5, (sent.single { it.method == "openRenameDialog" }.arguments as Map<String, Any?>)["id"])
        // alertType 2 with a name parameter hands the new name in, and actionType 2 on the next
        // line saves it.
        call("smartAreaEditEvent", hashMapOf("eventType" to 1, "alertType" to 2, "parameter" to hashMapOf("name" to "Kitchen")))
        val saved = call("smartAreaEditEvent", hashMapOf("eventType" to 1, "actionType" to 2)) as Map<String, Any?>
        assertEquals(0, saved["code"])
        // names travel base64-encoded
        val name = org.json.JSONObject(saved["sweepAreaList"] as String).getJSONArray("value").getJSONObject(0).getString("name")
        assertEquals("Kitchen", String(java.util.Base64.getDecoder().decode(name)))
    }

    @Test
    fun roomsAskedForBeforeTheMapArrivesAreAnsweredEmpty() {
        // Runs once with an empty product key and once with the first V2 key. Each run creates a
        // new view 7 before any map has been sent.
        for (product in listOf("", com.qihoo.smarthome.sweeper.constant.Config.pkListForMapV2[0])) {
            engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE).create(ContextThemeWrapper(app, R.style.AppTheme), 7,
                hashMapOf<String, Any>("position" to 4, "product_key" to product))
            call("initMapView", hashMapOf<String, Any>("chargingType" to 1))
            // Both map versions answer code 0 with an empty "value" array.
            val rooms = call("createNativeSmartAreaInfo") as Map<*, *>
            assertEquals(0, rooms["code"])
            assertEquals(0, org.json.JSONObject(rooms["sweepAreaList"] as String).getJSONArray("value").length())
        }
    }

    @Test
    fun polygonAreaShowsItsNewTagOnItsLabel() {
        // A triangle area tagged "tag_carpet", with null as the third argument.
        val area = com.qihoo.smarthome.sweeper.map.feature.AreaSweepPolygonArea(
            listOf(android.graphics.PointF(0f, 0f), android.graphics.PointF(10f, 0f), android.graphics.PointF(10f, 10f)),
            com.qihoo.smarthome.sweeper.entity.SweepArea().apply { tag = "tag_carpet" }, null)
        // the label's icons: carpet, dinner, sofa, other
        val icons = Array(4) { android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888) }
        area.blockTypeLabel.apply { setBitmapList(icons); setEditBlockArea(true) }
        // The tag is changed after the icons are set, so the label must switch to the matching
        // icon.
        area.setBlockTag("tag_sofa")
        var drawn: android.graphics.Bitmap? = null
        // The Canvas subclass records the bitmap passed to the drawBitmap(Bitmap, Rect, RectF,
        // Paint) overload; other overloads are not recorded.
        area.blockTypeLabel.render(object : android.graphics.Canvas() {
            override fun drawBitmap(bitmap: android.graphics.Bitmap, src: android.graphics.Rect?, dst: android.graphics.RectF, paint: android.graphics.Paint?) { drawn = bitmap }
        })
        // Compares by identity: the drawn bitmap must be the third icon, the sofa.
        assertTrue(drawn === icons[2])
    }
}
