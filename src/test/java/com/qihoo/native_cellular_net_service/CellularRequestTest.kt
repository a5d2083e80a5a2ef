/*
 * Tests the requestByCellularNet method of a Flutter plugin by sending method calls into a
 * FlutterEngine as if they came from Dart. In the first test a local HttpServer echoes the request
 * body, Robolectric's telephony state describes a ready data SIM, and the test grants the network
 * the plugin asked for by calling the registered callbacks' onAvailable. The answer must carry the
 * echoed body, and at least one socket must have been bound to that network. In the second test,
 * with no SIM, the plugin must answer with a connection exception and must not register any
 * network callback.
 */
package com.qihoo.native_cellular_net_service

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import io.flutter.plugin.common.MethodCall
import android.net.Network
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSubscriptionManager

/** Job 28: Dart asks for an HTTP request over mobile data; it goes out once the cellular network is granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CellularRequestTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fresh engine is built for each test instance, and the generated plugins are registered on
     * it so the channel has a handler.
     */
    private val engine = FlutterEngine(app).also { GeneratedPluginRegister.registerGeneratedPlugins(it) }

    @Test
    fun requestGoesOutOnTheGrantedCellularNetwork() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler prefixes the body it received with "got ", so the answer proves the JSON was
        // posted.
        server.createContext("/time") { ex ->
            val body = ("got " + ex.requestBody.readBytes().toString(Charsets.UTF_8)).toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        // a phone with a data SIM and mobile data on
        val phone = app.getSystemService(TelephonyManager::class.java)
        shadowOf(phone).apply { setSimState(TelephonyManager.SIM_STATE_READY); setDataEnabled(true); setTelephonyManagerForSubscriptionId(1, phone) }
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var answer: Array<*>? = null
        try {
            // With RESPONSE_TYPE_STRING the result is expected to come back as text.
            val args = hashMapOf("url" to "http://127.0.0.1:${server.address.port}/time", "postJson" to "{\"a\":1}",
                "responseType" to NetworkHelper.RESPONSE_TYPE_STRING)
            // The reply callback stores the answer, and answer stays null until the plugin
            // replies.
            engine.dartExecutor.sendFromDart("com.qihoo.smarthome/native_cellular_net_service", MethodCall("requestByCellularNet", args)) { answer = it as Array<*>? }
            // Running the main looper lets the plugin handle the call and register its network
            // callback.
            ShadowLooper.idleMainLooper()
            // the system grants the cellular network that the plugin asked for (its names resolve as this machine resolves them)
            val cellular = object : Network(101) {
                override fun getAllByName(host: String): Array<InetAddress> = InetAddress.getAllByName(host)
            }
            // toList copies the callbacks, so a callback that changes the set while handling
            // onAvailable cannot disturb this iteration.
            shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cellular) }
            // The request runs off the main thread, so this waits up to 200 rounds of 20 ms for
            // the answer to be posted back.
            repeat(200) { if (answer == null) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
            val result = answer!!.single() as Map<*, *>
            assertEquals(result.toString(), 200, result["statusCode"])
            assertEquals("got {\"a\":1}", result["result"])
            // A bound socket shows that the request used the granted network, not the default
            // route.
            assertTrue(shadowOf(cellular).boundSocketCount() > 0)
        } finally {
            server.stop(0)
        }
    }

    /** With mobile data off the request fails at once, without waiting for a network. */
    @Test
    fun mobileDataOffFailsAtOnce() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        var answer: Array<*>? = null
        engine.dartExecutor.sendFromDart("com.qihoo.smarthome/native_cellular_net_service",
            MethodCall("requestByCellularNet", hashMapOf("url" to "http://127.0.0.1:9/x"))) { answer = it as Array<*>? }
        ShadowLooper.idleMainLooper()
        // A single looper pass was enough for the answer to arrive; answer!! throws if nothing
        // arrived.
        assertEquals(NetworkHelper.CONNECTION_EXCEPTION, (answer!!.single() as Map<*, *>)["exception"])
        // No callbacks means the plugin never requested a network.
        assertTrue(shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.isEmpty())
    }
}
