/*
 * Exercises hubs end to end under Robolectric: hub light colours sent over MQTT, Hub Mini light
 * switches, an offline hub's check dialog, online status once MQTT connects, adding a Hub Mini and
 * a Hub Plus over Bluetooth, a Hub 2's climate chart with export and clear, its home card, a meter
 * reporting through a hub, and a lock unlocked through its hub. The MQTT tests share one order of
 * steps. They disconnect, pin ANDROID_ID, sign up and in, save the devices to DeviceRepo and
 * refetch them, build MqttService and hand its binder to MqttServiceManager, optionally start
 * MqttDeviceStatusManager, call init with a certificate supplier, and wait for the broker. Each
 * disconnects in a finally block. Pages are opened either directly or through an ARouter route
 * from a blank Activity, whose next started intent then builds the real page. Results are read
 * from CloudStandIn, such as the hub's light string or uploaded files, or from the page's views.
 */
package com.valvodor.device.impl.link

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.MotionEvent
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.connector.service.IDeviceService
import com.valvodor.device.impl.common.add.AddDeviceSuccessActivity
import com.valvodor.device.impl.link.hub.AddHubActivity
import com.valvodor.device.impl.link.hub.HubControlActivity
import com.valvodor.device.impl.link.hub.HubLightSettingsActivity
import com.valvodor.device.impl.link.hub.HubWifiSetupActivity
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valvodor.common.ble.IBleManager
import com.valvodor.device.impl.link.mini.ui.activity.AddHubMiniActivity
import com.valvodor.device.impl.link.mini.ui.activity.HubMiniWifiSetupActivity
import standin.ble.BleDeviceStandIn
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.link.pro.chart.LinkProChartVM
import com.valvodor.device.impl.link.pro.chart.LinkProChartActivity
import com.valvodor.device.impl.link.pro.chart.LinkProExportActivity
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import org.robolectric.shadows.ShadowDialog
import standin.fingerTap
import standin.fingerTapAfterAMoment
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.pointARouterAt
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.BaseCardImp
import android.widget.TextView
import com.valvodor.device.impl.meter.inOutSensor.IOSensorDataChartActivity
import androidx.appcompat.widget.SwitchCompat
import com.milebex.ui.list.SBTableView
import com.valvodor.device.impl.link.mini.ui.activity.HubMiniLightActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.lock.addedLock
import com.valvodor.device.impl.lock.ui.LockControlActivity
import standin.ble.LockFrames
import com.valvodor.device.impl.link.mini.dialog.HubConnectDialog
import com.valvodor.device.impl.link.mini.ui.activity.HubMiniControlActivity

/** Hubs: the hub's light (job 40), adding a Hub Mini and a Hub Plus (job 41), a Hub 2's climate chart and its export (job 42), a Hub 2's card, a Hub Mini's light switches, a meter that reaches the cloud through a hub, a lock unlocked through its hub. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HubJobsTest {
    /**
     * A getter, so each use fetches the application afresh from ApplicationProvider.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun hubLightIsLitInItsColourAndTurnedOffOverMqtt() {
        // The test disconnects first, so any MQTT connection left by an earlier test cannot carry
        // over into this one.
        MqttServiceManager.disconnect()
        // ANDROID_ID is pinned to one fixed value before the MQTT service is created. Every MQTT
        // test here repeats this step.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // signUpAndIn returns the home's id, which becomes the groupID of the saved hub.
        val home = signUpAndIn()
        pointARouterAt(app)
        val hub = "D7D6D5D4D3A1"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLink.code))))
            // The V3 JSON adds pubtopic and subtopic strings built from the hub's MAC.
            // fetchDeviceInCurFamilyV3 then reloads the home, so the device list carries both the
            // saved hub and these details.
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", hub).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoLink.code).fluentPut("pubtopic", "switchlink/$hub/app_to_link").fluentPut("subtopic", "switchlink/$hub/link_to_app"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        // The service is created and its binder is given to MqttServiceManager before init. init
        // receives a lambda, so the certificate is read from DeviceRepo only when it is needed.
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            // No page is opened until the broker connection is up, so the first command is not
            // sent before the connection exists.
            idleUntil("the broker") { MqttService.isConnected }
            // the hub page's light entry
            val start = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouterUtil.navigation(start, "/device/deviceHubLightSettings", "deviceMac", hub)
            val page = Robolectric.buildActivity(HubLightSettingsActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
            val lamp = page.requireViewById<View>(R.id.key_color_item)
            // Clicking the lamp entry toggles the light. Here it turns the light on in the lamp
            // colour.
            lamp.performClick()
            // lit in the lamp colour 0xFFDABA9A: r g b and full brightness (16), for each of the 8 LEDs
            idleUntil("the hub lit") { CloudStandIn.shared().hubLight(hub) == "daba9a10".repeat(8) }
            // The second click toggles the light off, so every LED's colour and brightness become
            // 00.
            lamp.performClick()
            idleUntil("the hub dark") { CloudStandIn.shared().hubLight(hub) == "00000000".repeat(8) }
            // a finger on the wheel's right edge: red, at full brightness
            val wheel = page.requireViewById<View>(R.id.color_pick_view)
            // getLocationInWindow gives window coordinates. The touch is sent to the root view,
            // which expects coordinates in the same frame.
            val at = IntArray(2).also { wheel.getLocationInWindow(it) }
            val t = android.os.SystemClock.uptimeMillis()
            // Both events share downTime t. The UP event comes 50 ms after the DOWN, so together
            // they read as a tap rather than a drag.
            for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50)) {
                // x is the wheel's left edge + width − 2, which is 2 px inside the right edge. y
                // is the wheel's vertical centre.
                wheel.rootView.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at[0] + wheel.width - 2f, at[1] + wheel.height / 2f, 0))
            }
            // ff000010 is red (ff 00 00) at brightness 0x10 = 16 for all 8 LEDs.
            idleUntil("the hub red") { CloudStandIn.shared().hubLight(hub) == "ff000010".repeat(8) }
        } finally {
            // The disconnect runs even if a wait fails, so the next test starts without this
            // connection.
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun hubLightLitInItsSettingsShowsOnOnItsControlPageAndATapTurnsItOff() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        pointARouterAt(app)
        val hub = "D7D6D5D4D3AD"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLink.code))))
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", hub).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoLink.code).fluentPut("pubtopic", "switchlink/$hub/app_to_link").fluentPut("subtopic", "switchlink/$hub/link_to_app"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            idleUntil("the broker") { MqttService.isConnected }
            // the hub's control page, its light off; its colour entry opens the light settings
            val control = Robolectric.buildActivity(HubControlActivity::class.java, Intent(app, HubControlActivity::class.java).putExtra("deviceMac", hub)).setup()
            val light = control.get().requireViewById<View>(R.id.clLight)
            // ivTvColor starts the light settings page. The next line pauses the control page, as
            // if the settings page covered it.
            control.get().requireViewById<View>(R.id.ivTvColor).performClick()
            control.pause()
            // The settings page is built from the intent that the control page recorded as
            // started.
            val settings = Robolectric.buildActivity(HubLightSettingsActivity::class.java, shadowOf(control.get()).nextStartedActivity).setup().get()
            settings.requireViewById<View>(R.id.key_color_item).performClick()
            idleUntil("the hub lit") { CloudStandIn.shared().hubLight(hub) == "daba9a10".repeat(8) }
            // back on the control page the light shows on, so a tap turns it off
            control.resume()
            assertTrue(light.isSelected)
            // Because the light shows as on, this tap sends the command to turn it off.
            light.performClick()
            idleUntil("the hub dark") { CloudStandIn.shared().hubLight(hub) == "00000000".repeat(8) }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun hubMinisLightSwitchesAreSeenAndTurnItsLightOnAndToStandby() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        pointARouterAt(app)
        val hub = "D7D6D5D4D3A9"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub Mini", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            idleUntil("the broker") { MqttService.isConnected }
            // Each call opens a new page through the route, so the second open must read the hub's
            // light state from scratch.
            fun open(): HubMiniLightActivity {
                val start = Robolectric.buildActivity(Activity::class.java).setup().get()
                ARouterUtil.navigation(start, "/device/deviceHubMiniLight", "deviceMac", hub)
                return Robolectric.buildActivity(HubMiniLightActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
            }
            var page = open()
            // The lambda reads the var page at each call. After page is reassigned, it finds the
            // switches on the newly opened page.
            val switch = { id: Int -> page.requireViewById<SBTableView>(id).requireViewById<SwitchCompat>(R.id.rightSwitch) }
            // the hub's light settings read: its light is off
            idleUntil("the hub's settings") { !page.requireViewById<View>(R.id.sivLightOnStandBy).isEnabled }
            assertTrue(switch(R.id.sivLightEnable).isShown && switch(R.id.sivLightOnStandBy).isShown)
            // enabled: the lamp colour at the light's brightness (12 of 16), then on standby as well (16)
            switch(R.id.sivLightEnable).performClick()
            // daba9a0c is the lamp colour at brightness 0x0c = 12 for each of the 8 LEDs.
            idleUntil("the hub's light on") { CloudStandIn.shared().hubLight(hub) == "daba9a0c".repeat(8) }
            switch(R.id.sivLightOnStandBy).performClick()
            // Turning standby on raises the brightness to 0x10 = 16 in the same colour.
            idleUntil("the hub's light on standby") { CloudStandIn.shared().hubLight(hub) == "daba9a10".repeat(8) }
            // opened again, both switches read the hub's light
            page = open()
            // Both switches must come up checked from what the hub reports, not from the earlier
            // page's state.
            idleUntil("the hub's light read") { switch(R.id.sivLightEnable).isChecked && switch(R.id.sivLightOnStandBy).isChecked }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun anOffLineHubMinisPageOpensTheHubCheck() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        val hub = "D7D6D5D4D3AB"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub Mini", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        // The hub is marked offline before MQTT starts, so the first status the app receives
        // already shows it offline.
        CloudStandIn.shared().offline(hub) // the hub lost its Wi-Fi
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        // MqttDeviceStatusManager is started before MqttServiceManager.init, in the same order as
        // the sign-in sequence described further down.
        MqttDeviceStatusManager.init()
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            idleUntil("the broker") { MqttService.isConnected }
            phoneOnline()
            // The hub page is opened directly. Its check of the hub's status must end with
            // HubConnectDialog as the latest dialog.
            Robolectric.buildActivity(HubMiniControlActivity::class.java, Intent(app, HubMiniControlActivity::class.java).putExtra("deviceMac", hub)).setup()
            // the page asks the cloud for the hub's status: off line since it last connected
            idleUntil("the hub check") { ShadowDialog.getLatestDialog() is HubConnectDialog }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun aHubAndCamerasShowOnlineFromTheirStatusOnceMqttConnects() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        // The map pairs three MACs with three device types: a Hub Mini and two camera types. Each
        // type's code is also used as that device's name.
        val devices = mapOf("D7D6D5D4D3A5" to DeviceType.WoLinkMini, "C1C2C3C4C5A6" to DeviceType.WoPanTiltCam, "C1C2C3C4C5A7" to DeviceType.WoCamKvs)
        runBlocking {
            DeviceRepo.saveDevices(devices.map { (mac, type) -> DeviceInfo(deviceMac = mac, deviceName = type.code, groupID = home, deviceDetail = DeviceDetail(deviceType = type.code)) })
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        // what the app starts on sign-in (App.initMqtt): its devices' status, then the connection
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttDeviceStatusManager.init()
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            // all() keeps the wait going until every one of the three devices reports
            // iotConnected, so a single lagging device holds the test here.
            idleUntil("the devices online") { devices.keys.all { DeviceUtil.getPhysicalDevice(it).iotConnected } }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun aHubMiniInPairModeListsTheWifiNetworksItSeesAndIsAddedOnOne() {
        signUpAndIn()
        pointARouterAt(app)
        // 'M' leads the advertisement of a Hub Mini in pair mode; a new hub isn't on the cloud yet
        val hub = BleDeviceStandIn("D7:D6:D5:D4:D3:A2", 'M').link(app)
        hub.awsStatus = 0x30
        // These are the Wi-Fi networks the hub reports. The page must pass them on unchanged and
        // in this order.
        hub.networks.addAll(listOf("Home", "Neighbours' network, 5 GHz"))
        // Any Bluetooth scan already running is stopped before the add page starts.
        IBleManager.getInstance().stopScan(null)
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(start, "/device/deviceAddHubMini")
        val add = Robolectric.buildActivity(AddHubMiniActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        add.requireViewById<View>(R.id.vNextButton).performClick()
        var next: Intent? = null
        // The hub advertises again on every poll, so it is seen whenever the page is scanning. The
        // next page may be started from the activity or from the application context, so both
        // shadows are checked.
        idleUntil("the Wi-Fi page") { hub.advertise(); next = shadowOf(add).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(HubMiniWifiSetupActivity::class.java.name, next!!.component!!.className)
        // The MAC is passed on in its colon-separated form, as the hub advertised it.
        assertEquals("D7:D6:D5:D4:D3:A2", next!!.getStringExtra("deviceMac"))
        assertEquals(listOf("Home", "Neighbours' network, 5 GHz"), next!!.getStringArrayListExtra("wifiListData"))
        // it joins the network sent and reaches the cloud
        val wifi = Robolectric.buildActivity(HubMiniWifiSetupActivity::class.java, next).setup().visible()
        wifi.get().requireViewById<EditText>(R.id.etWifiSsid).setText("Home")
        wifi.get().requireViewById<EditText>(R.id.etWifiPassword).setText("secret12")
        wifi.get().requireViewById<View>(R.id.btnConfirm).fingerTap()
        // generateSequence drains the application's started intents until there are none left.
        // any() stops as soon as it finds the success page, and intents drained without a match
        // are consumed.
        idleUntil("the success page") { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == AddDeviceSuccessActivity::class.java.name } }
        wifi.pause().stop().destroy()
    }

    @Test
    fun aHubPlusIsAddedThroughItsSteps() {
        signUpAndIn()
        pointARouterAt(app)
        // 'P' leads the advertisement of a Hub Plus in pair mode
        val hub = BleDeviceStandIn("D7:D6:D5:D4:D3:A6", 'P').link(app)
        IBleManager.getInstance().stopScan(null)
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(start, "/device/deviceAddHub") // the catalogue's Hub Plus entry
        val add = Robolectric.buildActivity(AddHubActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        add.requireViewById<View>(R.id.btnNext).performClick()
        // One Next moves the pager from step 0 to step 1.
        assertEquals(1, add.requireViewById<ViewPager2>(R.id.vpContent).currentItem)
        add.requireViewById<View>(R.id.btnNext).performClick() // the last step looks for the hub
        var next: Intent? = null
        idleUntil("the Wi-Fi page") { hub.advertise(); next = shadowOf(add).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        val wifi = Robolectric.buildActivity(HubWifiSetupActivity::class.java, next).setup().get()
        wifi.requireViewById<EditText>(R.id.etDeviceName).setText("Hall hub")
        wifi.requireViewById<EditText>(R.id.etWifiSsid).setText("Home")
        wifi.requireViewById<EditText>(R.id.etWifiPassword).setText("secret12")
        wifi.requireViewById<View>(R.id.btnConfirm).performClick()
        idleUntil("the success page") { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == AddDeviceSuccessActivity::class.java.name } }
        // fetchDeviceInCurFamily returns a pair, and only its second part, the device list, is
        // used.
        val (_, devices) = runBlocking { IDeviceService.getInstance().fetchDeviceInCurFamily(false) }
        // The home must hold exactly this one device. Its id is the MAC without colons, its type
        // is WoLinkPlus, and its name is the one typed into etDeviceName.
        assertEquals(listOf(Triple("D7D6D5D4D3A6", DeviceType.WoLinkPlus.code, "Hall hub")), devices.map { Triple(it.uniqueId(), it.devType, it.devName) })
    }

    @Test
    fun hub2ClimateIsFetchedForTheChartAndExported() {
        signUpAndIn()
        val mac = "D7D6D5D4D3A3"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoHub2.code, deviceName = "Hub2"))
        // the Hub 2 uploads its readings to the cloud itself: 21.5 °C, 48 % an hour ago
        val at = System.currentTimeMillis() / 1000 - 3600
        // The PUT goes to CloudStandIn's upload path for this meter, and its body lists readings
        // as d (time), t (temperature) and h (humidity).
        val put = java.net.URL(CloudStandIn.shared().baseUrl() + "/upload.com/files/meter/$mac/1.json").openConnection() as java.net.HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write("{\"deviceType\":\"WoHub2\",\"dataCollect\":[{\"d\":$at,\"t\":21.5,\"h\":48}]}".toByteArray()) }
        // A 200 response means the file was stored, so the chart has one reading to fetch.
        assertEquals(200, put.responseCode)

        // the chart page's model fetches the last 30 days and keeps them for the chart and the export
        val chart = LinkProChartVM()
        chart.initState(mac, "temHumidity")
        var points: List<com.valvodor.device.repo.data.ChartDataEntity>? = null
        // Empty emissions are ignored, so points is set only once the fetched readings arrive.
        chart.appendMeterData.observeForever { if (it.isNotEmpty()) points = it }
        chart.loadChartData()
        idleUntil("the chart") { points != null }
        // The one point must carry the same seconds timestamp, 21.5 as value1 and 48 as value2.
        assertEquals(listOf(Triple(at, 21.5f, 48f)), points!!.map { Triple(it.timeStamp, it.value1, it.value2) })

        // The window at − 60 to at + 60 s holds exactly the one reading.
        assertEquals(1, chart.getExportCount(at - 60, at + 60))
        var file: android.net.Uri? = null
        chart.exportDataUri.observeForever { file = it }
        chart.exportData(app, at - 60, at + 60, 60)
        idleUntil("the export") { file != null }
        val csv = app.contentResolver.openInputStream(file!!)!!.bufferedReader().readLines()
        // The export has two lines. The single reading is the second one, after a first line that
        // holds no data.
        assertEquals(2, csv.size)
        assertEquals(true, csv[1].contains("21.5") && csv[1].contains("48"))

        // the chart page shows each climate chart with the reading, and its Export and Clear take a finger
        pointARouterAt(app)
        val page = Robolectric.buildActivity(LinkProChartActivity::class.java, Intent(app, LinkProChartActivity::class.java)
            .putExtra("deviceMac", mac).putExtra("dataType", "temp")).setup().visible().get()
        // charts lists the children of llChart, or an empty list before llChart exists.
        val charts = { page.findViewById<ViewGroup>(R.id.llChart)?.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.orEmpty() }
        // The wait ends only when all 5 charts are shown and have a width, meaning they have been
        // laid out.
        idleUntil("the charts") { charts().size == 5 && charts().all { it.isShown && it.width > 0 } }
        assertFalse(page.findViewById<View>(R.id.loadLongTimeView).isShown) // no loading line once loaded
        val export = page.findViewById<View>(R.id.btnExport)
        // The scroll view is moved to the Export button's top, and the main looper is then idled
        // so the scroll takes effect before the tap.
        page.findViewById<NestedScrollView>(R.id.meterScrollView).scrollTo(0, export.top) // scrolled down to the buttons
        shadowOf(android.os.Looper.getMainLooper()).idle()
        export.fingerTap()
        assertEquals(LinkProExportActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // Clear asks first: Cancel keeps the cloud's data, OK wipes it
        fun uploaded() = (java.net.URL(CloudStandIn.shared().baseUrl() + "/upload.com/files/meter/$mac/1.json").openConnection() as java.net.HttpURLConnection).responseCode == 200
        page.findViewById<View>(R.id.btnClearData).fingerTap()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosCancel).fingerTap()
        // Two seconds pass after Cancel, giving a clear request time to happen. The data must
        // still be uploaded afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(uploaded())
        page.findViewById<View>(R.id.btnClearData).fingerTapAfterAMoment()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosEnsure).fingerTap()
        // After OK, the wait ends once the file no longer answers 200.
        idleUntil("the data cleared") { !uploaded() }
    }

    @Test
    fun hub2ChartOpenedOnTheLightShowsItsTabsWithTheLightPicked() {
        signUpAndIn()
        val mac = "D7D6D5D4D3AE"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoHub2.code, deviceName = "Hub2"))
        pointARouterAt(app)
        // opened from the Hub 2's light reading; on first focus the page's guide shows the tabs
        val page = Robolectric.buildActivity(LinkProChartActivity::class.java, Intent(app, LinkProChartActivity::class.java)
            .putExtra("deviceMac", mac).putExtra("dataType", "light")).setup().visible().windowFocusChanged(true).get()
        val tabs = shadowOf(app).latestPopupWindow
        assertTrue(tabs.isShowing)
        // The popup's light tab must be checked because the page was opened with dataType "light".
        assertTrue(tabs.contentView.findViewById<android.widget.RadioButton>(R.id.rbLight).isChecked)
        assertEquals(page.getString(R.string.link_pro_tab_light), page.findViewById<TextView>(R.id.tvTabTitle).text.toString())
    }

    @Test
    fun aHomeWithAHub2LoadsAndItsCardOpensItsPage() {
        val home = signUpAndIn()
        pointARouterAt(app)
        val mac = "D7D6D5D4D3A4"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Hub 2", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoHub2.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        // isLocal is reset in the finally block, so later tests download bundles again.
        HotUpdateUtils.isLocal = true // a bundle served locally: no download
        var page: Intent? = null
        try {
            // The card is clicked the way the home screen clicks it, for the Hub 2's MAC.
            BaseCardImp(start, HomeViewCardItem("device", mac)).clickCard()
            idleUntil("the Hub 2 page") { page = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity; page != null }
        } finally {
            HotUpdateUtils.isLocal = false
        }
        // The started intent carries a bundle whose routeName picks the Hub 2 page.
        assertEquals("Hub2Page", page!!.getBundleExtra("bundle")!!.getString("routeName"))
    }

    @Test
    fun aMeterLinkedToAHubShowsTheReadingsTheHubReports() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        pointARouterAt(app)
        val (hub, meter) = "D7D6D5D4D3A7" to "D7D6D5D4D3A8"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code)),
                DeviceInfo(deviceMac = meter, deviceName = "Nursery", groupID = home, cloudServiceAble = true,
                    deviceDetail = DeviceDetail(deviceType = DeviceType.WoMeter.code, parentDevice = hub))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        // what the app starts on sign-in (App.initMqtt): its devices' status, then the connection
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttDeviceStatusManager.init()
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            // The meter counts as online only through its hub, because no Bluetooth link to it is
            // set up here.
            idleUntil("the meter online") { DeviceUtil.getPhysicalDevice(meter).iotConnected }
            // the meter's card
            val start = Robolectric.buildActivity(Activity::class.java).setup().get()
            BaseCardImp(start, HomeViewCardItem("device", meter)).clickCard()
            var next: Intent? = null
            idleUntil("the meter's page") { next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
            val page = Robolectric.buildActivity(IOSensorDataChartActivity::class.java, next).setup().get()
            val text = { id: Int -> page.requireViewById<TextView>(id).text.toString() }
            // The readings are 22.5 °C and 45 %, as the hub reports them over MQTT.
            idleUntil("the readings") { text(R.id.tempValue) == "22.5" }
            assertEquals("45", text(R.id.humiValue))
            // the dew point of 22.5 °C at 45 %
            assertEquals(10.0, text(R.id.dpValue).toDouble(), 0.5)
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun aLockOutOfReachIsUnlockedThroughItsHub() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        pointARouterAt(app)
        val hub = "D7D6D5D4D3B1"
        // addedLock gives a lock that answers over Bluetooth. Its answering flag and lock.status
        // are used below.
        val lock = addedLock(app, "C4:C3:C2:C1:C0:F1")
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code))))
            // linked to the hub on its cloud service page
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", "C4C3C2C1C0F1").fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoLock.code).fluentPut("parent_device", hub))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        // the phone is out of the lock's Bluetooth reach
        lock.answering = false
        // WO_BLE_SCANNED is set to false so the app treats the lock as out of reach and sends
        // commands through the hub.
        DeviceUtil.getDevice("C4C3C2C1C0F1")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttDeviceStatusManager.init()
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            // The lock must show iotConnected through its hub before its page is opened.
            idleUntil("the lock online through its hub") { DeviceUtil.getPhysicalDevice("C4C3C2C1C0F1").iotConnected }
            // The family-share tip is marked for the current user id before the lock page opens.
            SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true))
            val start = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouterUtil.navigation(start, RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0F1")
            val page = Robolectric.buildActivity(LockControlActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
            val status = page.requireViewById<TextView>(R.id.tvStatus)
            // The status must first read locked, so the tap below is an unlock.
            idleUntil("the lock's state") { status.text == page.getString(R.string.smart_lock_locked) }
            Thread.sleep(700) // the page takes one tap on the lock at a time
            page.requireViewById<View>(R.id.lavLock).performClick()
            // Both the lock itself and the page's status text must show unlocked.
            idleUntil("the lock unlocked") { lock.lock.status == LockFrames.UNLOCKED && status.text == page.getString(R.string.smart_lock_unlocked) }
        } finally {
            MqttServiceManager.disconnect()
        }
    }
}
