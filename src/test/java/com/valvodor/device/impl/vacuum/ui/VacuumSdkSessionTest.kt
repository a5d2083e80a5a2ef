/*
 * Checks the vacuum SDK's native side through its Flutter method channel, without running any
 * Dart. Each test starts a session with QhsFatSdkManager and finds the engine it cached. The test
 * then plays Dart's part, either by sending MethodCalls from that engine or by installing a
 * handler for the calls the host makes. The tests cover three things: opening the control page
 * waits for an "onInitialize" success and then launches QhsFatSdkActivity on that same cached
 * engine; "openSettingScreen" starts VacuumSettingActivity with the device name as its MAC; and
 * the dust-collection flag is encoded as 0 or 1, alongside the host's replies to Dart's calls.
 */
package com.valvodor.device.impl.vacuum.ui

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.qihoo.smartfatsdk.QhsFatSdkActivity
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.vacuum.ui.setting.VacuumSettingActivity
import com.valvodor.device.util.QhsFatSdkManager
import com.valvodor.milebex.App
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A vacuum SDK session: the app starts the SDK's Flutter engine, Dart reports it ready, the
 * control screen opens on that engine and its settings button comes back to the native page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VacuumSdkSessionTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val channel = "com.qihoo.smartfatsdk/fatsdk"

    /** A new SDK session; its Flutter engine, where the SDK's Dart side would run. */
    private fun startSession(): FlutterEngine {
        // Clears the ready flag so each session starts uninitialised; without this, an earlier
        // test's onInitialize would leave isInited true and the first null check would fail.
        QhsFatSdkManager.resetInitStatus()
        QhsFatSdkManager.initVacuum360Config(app, "qid-1", listOf("token-1"))
        // Engine ids end in a number, so suffixes 0 to 50 are probed and the highest one present
        // is taken as this session's engine; last() throws if none is cached.
        return (0..50).mapNotNull { FlutterEngineCache.getInstance().get("qhs_fat_sdk_engine_$it") }.last()
    }

    @Test
    fun sessionOpensControlScreenAndSettingsPage() {
        val engine = startSession()
        // A bare activity records the intents started from it, so nextStartedActivity shows what
        // goToControlPage launched.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // until Dart reports the SDK ready, the control screen is not opened
        VacuumUtil().goToControlPage(activity, DeviceType.WoVacuumS1.code, "AA:BB:CC:DD:EE:FF")
        // Runs any start that was posted to the main looper; otherwise a queued launch would be
        // missed and the null check would pass for the wrong reason.
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(activity).nextStartedActivity)

        // Plays Dart's report that the SDK is ready, after which the manager counts the SDK as
        // initialised and the same goToControlPage call goes through.
        engine.dartExecutor.sendFromDart(channel, MethodCall("onInitialize", mapOf("state" to "success")), null)
        assertTrue(QhsFatSdkManager.isInited())
        VacuumUtil().goToControlPage(activity, DeviceType.WoVacuumS1.code, "AA:BB:CC:DD:EE:FF")
        ShadowLooper.idleMainLooper()
        val control = shadowOf(activity).nextStartedActivity
        assertEquals(QhsFatSdkActivity::class.java.name, control.component!!.className)
        // The control screen gets a cache id, and the engine under that id must be this very
        // instance, so the screen runs on the already-initialised Dart side.
        assertTrue(engine === FlutterEngineCache.getInstance().get(control.getStringExtra("cached_engine_id")))

        engine.dartExecutor.sendFromDart(channel, MethodCall("openSettingScreen", mapOf("productKey" to "pk", "deviceName" to "AA:BB:CC:DD:EE:FF")), null)
        // This start arrives over the channel with no activity involved, so it is read from the
        // application's shadow, not the activity's.
        val setting = shadowOf(app).nextStartedActivity
        assertEquals(VacuumSettingActivity::class.java.name, setting.component!!.className)
        assertEquals("AA:BB:CC:DD:EE:FF", setting.getStringExtra("deviceMac"))
    }

    @Test
    fun dustCollectionSwitchIsKeptByTheSdkAsZeroOrOne() {
        val engine = startSession()
        val sdk = mutableMapOf<String, Any?>()
        // Takes the Dart side's place for host calls: a set stores "visible" under the device
        // name, and a get replies with a one-element array holding the stored value, or null for
        // an unknown device.
        engine.dartExecutor.setDartMessageHandler(channel) { message, reply ->
            val call = message as MethodCall
            when (call.method) {
                "setDustCollectionVisibility" -> sdk[call.argument<String>("deviceName")!!] = call.argument<Any>("visible")
                "getDustCollectionVisibility" -> reply?.reply(arrayOf(sdk[call.argument<String>("deviceName")!!]))
            }
        }
        QhsFatSdkManager.setDustCollectVisibility("B0E9FE000001", false)
        // A false switch reaches the SDK as the integer 0, not as a Boolean.
        assertEquals(0, sdk["B0E9FE000001"])
        var shown: Boolean? = null
        // The handler replies inline, so the callback has already run by the next line.
        QhsFatSdkManager.getDustCollectVisibility("B0E9FE000001") { shown = it }
        assertEquals(false, shown)
        // the SDK answering nothing for a device counts as shown
        QhsFatSdkManager.getDustCollectVisibility("B0E9FE000002") { shown = it }
        // No value was ever stored for this device, so the reply holds null, and the manager turns
        // that into true.
        assertEquals(true, shown)
    }

    @Test
    fun dartsCallsToTheHostAreAnswered() {
        val engine = startSession()
        val answers = mutableListOf<Any?>()
        for (call in listOf(MethodCall("getPlatformVersion", null), MethodCall("onInitialize", mapOf("state" to "success")),
                MethodCall("deviceReconnection", mapOf("connect" to true)), MethodCall("openSettingScreen", mapOf("productKey" to "pk", "deviceName" to "AA:BB:CC:DD:EE:FF"))))
            // Each reply is unwrapped from a one-element array; single() throws if the reply has
            // any other length. Answers are collected in call order.
            engine.dartExecutor.sendFromDart(channel, call) { answers.add((it as Array<*>).single()) }
        // Four entries prove every call was answered; only getPlatformVersion returns a value,
        // "Android " followed by the OS release.
        assertEquals(listOf("Android ${android.os.Build.VERSION.RELEASE}", null, null, null), answers)
    }
}
