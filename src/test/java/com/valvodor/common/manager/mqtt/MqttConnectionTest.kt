package com.valvodor.common.manager.mqtt

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.service.MqttService
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.cloud.useCloudStandIn

/**
 * Job 9: once signed in, the app's MQTT service connects to the broker (the cloud stand-in) with the
 * cloud's client certificate, subscribes a receiver's topics and hands it what the cloud publishes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MqttConnectionTest {

    @Test
    fun signedInAppReceivesPublishedMessages() {
        // one service per app: a service an earlier test left connected would reconnect as this account
        MqttServiceManager.disconnect()
        useCloudStandIn()
        // the system's answer to the bindService that CommonApp's start task made (Robolectric has
        // already answered it with no service, before the test starts), on the environment now chosen
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))

        signUpAndIn()
        // what App's sign-in observer does (here each App the sandbox started has one, so the test calls it once itself)
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        idleUntil { MqttService.isConnected }
        assertEquals(true, MqttService.isConnected)

        // a module subscribes its topics once connected and registers its receiver (as ReactMqttModule does)
        val received = ArrayList<String>()
        MqttServiceManager.subscribe(listOf("test/+/status"))
        MqttServiceManager.register(object : MqReceiver {
            override fun onMqttMsg(topic: String, payload: ByteArray) {
                received.add("$topic ${String(payload)}")
            }
        }, listOf("test/+/status"))
        // publish until the broker has the subscription in place
        repeat(20) {
            if (received.isEmpty()) {
                CloudStandIn.shared().publish("test/C1/status", "on")
                idleUntil(20) { received.isNotEmpty() }
            }
        }
        assertEquals("test/C1/status on", received.first())

        // another module takes the whole tree; a topic one level deeper is not this receiver's "+"
        val all = ArrayList<String>()
        MqttServiceManager.subscribe(listOf("test/#"))
        MqttServiceManager.register(object : MqReceiver {
            override fun onMqttMsg(topic: String, payload: ByteArray) {
                all.add(topic)
            }
        }, listOf("test/#"))
        received.clear()
        repeat(20) {
            if ("test/C1/x/status" !in all) {
                CloudStandIn.shared().publish("test/C1/x/status", "off")
                idleUntil(20) { "test/C1/x/status" in all }
            }
        }
        assertEquals(true, "test/C1/x/status" in all)
        assertEquals(emptyList<String>(), received.filter { it.startsWith("test/C1/x/") })
        MqttServiceManager.disconnect()
    }

    private fun idleUntil(rounds: Int = 300, done: () -> Boolean) {
        repeat(rounds) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
