/*
 * Runs a Wi-Fi bulb's delay over the app's MQTT path. The bulb is saved to the signed-in home
 * through DeviceRepo along with its publish and subscribe topics, and MqttService is built and
 * bound by hand. Status and the connection then start as they do on sign-in. A 1 h 45 min delay is
 * saved on the delay page, the page is reopened to find the countdown, and the control page's
 * delay ring must still show after ten seconds. The connection is closed in finally, so a failing
 * assertion cannot leave it open for later tests.
 */
package com.valvodor.device.impl.bulb

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.bulb.ui.BulbControlActivity
import com.valvodor.device.impl.bulb.ui.BulbDelayActivity
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.pointARouterAt

/** A Wi-Fi bulb's delay set over MQTT (job 19): the bulb keeps it and its page counts it down. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BulbDelayTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun delaySetThroughTheCloudCountsDownOnItsPage() {
        // Any connection left by an earlier test is dropped before this test sets up its own.
        MqttServiceManager.disconnect()
        pointARouterAt(app)
        // ANDROID_ID is set before the MQTT connection is started below.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // signUpAndIn returns the home id, which is used below as the bulb's groupID.
        val home = signUpAndIn()
        val bulb = "B1B2B3B4B5D1"
        // The three repo calls run in order. The device list is saved first, then its V3 detail
        // with the topics, and then the current family's devices are fetched.
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = bulb, deviceName = "Bulb", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoBulb.code))))
            // Both topics are built from the bare MAC, one for app to bulb and one for bulb to
            // app.
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", bulb).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoBulb.code).fluentPut("pubtopic", "switchlink/$bulb/app_to_link").fluentPut("subtopic", "switchlink/$bulb/link_to_app"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        // The service is created directly instead of being bound by the system, so its binder is
        // handed to MqttServiceManager as if a bind had completed.
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        // what the app starts on sign-in (App.initMqtt): its devices' status, then the connection
        MqttDeviceStatusManager.init()
        // The certificate is supplied lazily from DeviceRepo.getMqttCert when the manager calls
        // the lambda.
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            // Nothing is driven until MqttService reports that it is connected.
            idleUntil("the broker") { MqttService.isConnected }
            // Each call routes from a new bare activity and builds the delay page from the started
            // intent, so every call opens a fresh page.
            fun page(): BulbDelayActivity {
                val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
                ARouterUtil.navigation(from, "/device/deviceBulbDelay", "deviceMac", bulb)
                return Robolectric.buildActivity(BulbDelayActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
            }
            // 1 h 45 min from now, saved on the page
            val delay = page()
            // Hour position 1 and minute position 45 give 1 h 45 min, which is 6300 s.
            delay.requireViewById<View>(R.id.timeLyaout).requireViewById<WheelPicker>(R.id.hourWheel).setSelectedItemPosition(1)
            delay.requireViewById<View>(R.id.timeLyaout).requireViewById<WheelPicker>(R.id.minWheel).setSelectedItemPosition(45)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the wheels settle
            delay.requireViewById<View>(R.id.top_bar_right_text).performClick()
            idleUntil("the delay saved") { delay.isFinishing }
            // opened again, it counts down what the bulb holds
            val again = page()
            val countdown = again.requireViewById<TextView>(R.id.delete_delay_text)
            // The countdown must show 01:44 or 01:45, which allows a minute boundary to pass
            // between the save and the read.
            idleUntil("the countdown") { countdown.isShown && Regex("01:4[45]:").containsMatchIn(countdown.text) }
            // the bulb's own page shows the delay's ring, and it goes on counting
            val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            ARouterUtil.navigation(from, RoutePath.deviceBulbControl, "deviceMac", bulb)
            val control = Robolectric.buildActivity(BulbControlActivity::class.java, shadowOf(from).nextStartedActivity).setup()
            val ring = control.get().requireViewById<View>(R.id.delayProgressView)
            idleUntil("the ring") { ring.isShown }
            // Ten seconds of looper time pass, and the ring must still be shown afterward.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
            assertTrue(ring.isShown)
            control.pause().stop()
        } finally {
            MqttServiceManager.disconnect()
        }
    }
}
