/*
 * Checks the time-zone host API over a FlutterEngine with the generated plugins registered. Each
 * call is sent from the Dart side on its channel, and the result map is read from the reply.
 */
package com.zalneto.native_timezone

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 29: Dart reads the time-zone list and the phone's zone through the app's plugin list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimezoneChannelTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own engine.
     */
    private val engine = FlutterEngine(ApplicationProvider.getApplicationContext<Application>())
        .also { GeneratedPluginRegister.registerGeneratedPlugins(it) }

    private fun call(method: String): Any? {
        var reply: Map<*, *>? = null
        // Reply is read right after sending, so the handler must answer before sendFromDart
        // returns, or reply!! fails.
        engine.dartExecutor.sendFromDart("dev.flutter.pigeon.NativeTimezone2Host.$method", null) { reply = it as Map<*, *> }
        // A reply without "result", such as an error reply, fails with the whole reply in the
        // message.
        return reply!!["result"] ?: throw AssertionError(reply.toString())
    }

    @Test
    fun listsZonesWithStandardOffsetsAndTheCurrentZone() {
        val saved = TimeZone.getDefault()
        // A zone with a half-hour offset and no daylight time, set in a try block so finally
        // restores the default.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val zones = (call("getAvailableTimezones") as List<*>).map { it as Map<*, *> }
            // the offset is the standard one (New York in summer too)
            assertEquals(-5 * 3600_000L, zones.single { it["id"] == "America/New_York" }["offsetMillis"])
            assertTrue(zones.size > 300)
            val current = call("getCurrentTimezone") as Map<*, *>
            assertEquals("Asia/Kolkata", current["id"])
            // 19,800,000 ms is 5.5 h, Kolkata's +05:30.
            assertEquals(19800_000L, current["offsetMillis"])
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}
