/*
 * Drives a meter's pages end to end under Robolectric. Each test seeds the device cache, the
 * stored meter data, a linked BleDeviceStandIn or the CloudStandIn. It then opens a page through
 * the same ARouter route the app uses, and polls with idleUntil until the page's views or the
 * linked device show the expected result. The helper open turns a route into the Intent a page
 * would be started with, so each page is built with the extras the router packs. Tests share one
 * process, so some steps first reset state an earlier test left: FileProvider's root cache and
 * running BLE scans; pages are also taken through destroy before a test ends.
 */
package com.valvodor.device.impl.meter

import com.valvodor.common.ble.IBleManager
import com.valvodor.device.control.DeviceScanner
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.google.android.material.tabs.TabLayout
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.inOutSensor.IOSensorDataChartActivity
import com.valvodor.device.impl.meter.ui.AddMeterActivity
import com.valvodor.device.impl.meter.ui.AddMeterEditBaseInfoActivity
import com.valvodor.device.impl.meter.ui.MeterExportDataActivity
import com.valvodor.device.impl.meter.ui.MeterCalibrationActionActivity
import com.valvodor.device.impl.meter.ui.MeterSettingsActivity
import com.valvodor.device.impl.meter.plus.MeterPlusComfortActivity
import com.valvodor.device.impl.meter.inOutSensor.IOSensorAlarmActivity
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ActivityController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.MeterData
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.pointARouterAt
import standin.fingerTap

/** A meter's history chart (job 53), export (54), calibration from its settings (55) and adding a meter (56). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MeterJobsTest {
    /**
     * A getter, so every use fetches the current Application instead of keeping the one from when
     * this object was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before every test, because the routes passed to open resolve only once pointARouterAt
     * has been pointed at this test's application.
     */
    @Before
    fun arouter() {
        pointARouterAt(app)
    }

    /**
     * Navigates from a bare Activity and returns the Intent it started instead of letting it run.
     * The caller builds the target page from that Intent, so the page gets its extras exactly as
     * ARouterUtil.navigation packed them. Extras are passed as key, value pairs in turn, e.g.
     * "deviceMac", "E1E2E3E4E5F2", "meterCalibrationType", 2.
     */
    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Pulls the Activity's started Intents one by one. generateSequence ends at the first null,
     * and any stops at the first match, so Intents queued after a match stay for later checks.
     */
    private fun started(from: Activity, page: Class<*>): Boolean =
        generateSequence { shadowOf(from).nextStartedActivity }.any { it.component?.className == page.name }

    @Test
    fun storedHistoryIsExportedAsCsv() {
        val meter = PhysicalDevice(deviceMac = "E1E2E3E4E5F1", deviceType = DeviceType.WoMeter.code, deviceName = "Cellar")
        DeviceUtil.addCacheDevice(meter)
        // two hours of samples read off the meter, a quarter of an hour apart: 20.0 °C, 21.0 °C, ... 28.0 °C
        val now = System.currentTimeMillis() / 1000 / 60 * 60
        // curDataType comes from the meter's own device class, so the saved rows carry the data
        // type it reports for this device.
        val type = WoMeterDevice(meter).curDataType
        // The second argument is a time in seconds: index 0 is now−7200 and index 8 is now, each
        // 900 s after the one before.
        ExtraDataRepo.saveMeterData((0..8).map { MeterData("E1:E2:E3:E4:E5:F1", now - (8 - it) * 900L, 50, 20f + it, type) })
        val page = Robolectric.buildActivity(MeterExportDataActivity::class.java, open("/device/deviceMeterExport", "deviceMac", "E1E2E3E4E5F1")).setup().get()
        // no range picked yet: nothing is exported
        page.requireViewById<View>(R.id.export).performClick()
        // Runs the main looper's queued work, so a share Intent, had one been started, would
        // already be recorded before the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(page).nextStartedActivity)
        // the range as the start (0) and end (1) pickers' OK hands it in
        val minute = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
        // The start is now−9000, 1800 s before the oldest sample at now−7200. The minute-only
        // format loses nothing, because now was rounded down to a whole minute.
        page.setDateTime(0, minute.format(java.util.Date((now - 9000) * 1000)))
        // thirty_min sets the spacing of exported samples. The final check expects the even
        // readings 22.0 to 28.0, which lie 1800 s apart, and none of the odd readings between
        // them.
        page.requireViewById<View>(R.id.thirty_min).performClick()
        page.setDateTime(1, minute.format(java.util.Date(now * 1000)))
        // the sandbox is shared: FileProvider keeps the roots (files dir) of the first test that shared a file, this test has its own
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        page.requireViewById<View>(R.id.export).performClick()
        var share: Intent? = null
        // The lambda keeps the Intent it pulls, so the one that ends the wait is still at hand for
        // the checks below.
        idleUntil("the share sheet") { share = shadowOf(page).nextStartedActivity; share != null }
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        val csv = java.io.File(app.filesDir, "Cellar_data.csv").readText()
        // every second sample: thirty minutes apart
        assertTrue(csv, listOf("22.0", "24.0", "26.0", "28.0").all { it in csv } && listOf("21.0", "23.0", "25.0", "27.0").none { it in csv })
    }

    @Test
    fun exportThatFailsSaysSo() {
        val meter = PhysicalDevice(deviceMac = "E1E2E3E4E5F9", deviceType = DeviceType.WoMeter.code, deviceName = "Attic")
        DeviceUtil.addCacheDevice(meter)
        val now = System.currentTimeMillis() / 1000 / 60 * 60
        // Three samples, at now−1800, now−900 and now, all inside the range picked below, so the
        // range is not empty when export runs.
        ExtraDataRepo.saveMeterData((0..2).map { MeterData("E1:E2:E3:E4:E5:F9", now - (2 - it) * 900L, 50, 20f + it, WoMeterDevice(meter).curDataType) })
        val page = Robolectric.buildActivity(MeterExportDataActivity::class.java, open("/device/deviceMeterExport", "deviceMac", "E1E2E3E4E5F9")).setup().get()
        val minute = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
        page.setDateTime(0, minute.format(java.util.Date((now - 1800) * 1000)))
        page.requireViewById<View>(R.id.thirty_min).performClick()
        page.setDateTime(1, minute.format(java.util.Date(now * 1000)))
        // the meter is removed from the home while its export page is open
        DeviceUtil.removeCacheDevice("E1E2E3E4E5F9")
        page.requireViewById<View>(R.id.export).performClick()
        // The expected text is the shared fail string resource, not a hard-coded message.
        val failed = page.getString(com.tuya.ota.R.string.fail)
        // The failure appears as a popup window whose toastText view must show that string.
        idleUntil("the failure shown") { shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.toastText)?.text?.toString() == failed }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun humidityIsCalibratedOnTheMeter() {
        // a Meter Plus calibrated by +2 %, in the room it measures
        val meter = BleDeviceStandIn("E1:E2:E3:E4:E5:F2", 'i').link(app)
        // Set on the device before the page opens. The page's first reading must then show it as
        // "+2%".
        meter.meter.humidityOffset = 2
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "E1E2E3E4E5F2", deviceType = DeviceType.WoMeterPlus.code))
        // Type 2 opens the humidity calibration, as the "%" on the values checked below shows.
        val shown = Robolectric.buildActivity(MeterCalibrationActionActivity::class.java,
            open("/device/deviceMeterCalibrationAction", "deviceMac", "E1E2E3E4E5F2", "meterCalibrationType", 2)).setup().visible()
        val page = shown.get()
        val offset = page.requireViewById<TextView>(R.id.tvCalibration)
        idleUntil("the meter's offset") { offset.text.toString() == "+2%" }
        // tvCurrentVal shows the device's humidity as a number followed by %.
        assertEquals("${meter.meter.humidity}%", page.requireViewById<TextView>(R.id.tvCurrentVal).text.toString())
        // a finger on "+"
        page.requireViewById<View>(R.id.ivAdd).fingerTap()
        idleUntil("the new offset") { offset.text.toString() == "+3%" }
        // Each tap on + raises the offset by one, 2 to 3. The new value must reach the device, not
        // only the label.
        assertEquals(3, meter.meter.humidityOffset)
        // Taken through its whole lifecycle so the page's work does not run on into later tests in
        // the shared process.
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun comfortRangeAndAlertsOpenFromItsSettingsAndKeepWhatIsSet() {
        val mac = "E1E2E3E4E5F6"
        BleDeviceStandIn("E1:E2:E3:E4:E5:F6", 'i').link(app)
        // Saved under the group returned by signUpAndIn and then fetched for the current family,
        // so DeviceUtil.getDevice below finds it.
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Meter Plus", groupID = signUpAndIn(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoMeterPlus.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        // Sets the flag a BLE scan sets when it hears the device.
        DeviceUtil.getDevice(mac)!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        phoneOnline()
        // its settings' row opens its page
        fun <T : Activity> row(row: Int, page: Class<T>): ActivityController<T> {
            // Each call builds a fresh settings page, taps the row, then destroys the settings
            // page before building the target. Only one settings page is alive at a time.
            val settings = Robolectric.buildActivity(MeterSettingsActivity::class.java, open(RoutePath.deviceMeterSettings, "deviceMac", mac)).setup()
            settings.get().requireViewById<View>(row).fingerTap()
            var next: Intent? = null
            // The started Intent may be recorded on the settings page or on the application. An
            // earlier pull is kept when both are empty. The wait ends once it names the expected
            // page.
            idleUntil(page.simpleName) { next = shadowOf(settings.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: next; next?.component?.className == page.name }
            settings.pause().stop().destroy()
            return Robolectric.buildActivity(page, next).setup()
        }
        // comfort: "customize", saved
        val comfort = row(R.id.sivComfort, MeterPlusComfortActivity::class.java)
        // a bar's thumbs draw no number of the bar's own (a temperature bar holds twice the degrees)
        fun drawn(bar: View) = mutableListOf<String>().also { texts -> bar.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text } }) }
        assertTrue(drawn(comfort.get().requireViewById(R.id.temperature_seek_bar)).none { it.any(Char::isDigit) })
        // Tab 1 is the customized range, and the reopened page must still have it selected.
        comfort.get().requireViewById<TabLayout>(R.id.meter_comfort_tl).getTabAt(1)!!.view.fingerTap()
        comfort.get().requireViewById<View>(R.id.save).fingerTap()
        // The page finishes itself once it has saved. Waiting for isFinishing ensures the save ran
        // before the page is opened again.
        idleUntil("the comfort range saved") { comfort.get().isFinishing }
        comfort.pause().stop().destroy()
        row(R.id.sivComfort, MeterPlusComfortActivity::class.java).apply {
            assertEquals(1, get().requireViewById<TabLayout>(R.id.meter_comfort_tl).selectedTabPosition)
            pause().stop().destroy()
        }
        // alerts: the temperature's on, saved
        val alerts = row(R.id.sivDesired, IOSensorAlarmActivity::class.java)
        val temperature = alerts.get().requireViewById<View>(R.id.temp)
        // The enable switch shows only after the page has read the alerts, so the checks below see
        // the loaded layout.
        idleUntil("the alerts read") { temperature.requireViewById<View>(R.id.enableSwitch).isShown }
        // an alert's title heads its own bar
        assertTrue(temperature.requireViewById<View>(R.id.title).bottom <= temperature.requireViewById<View>(R.id.seekBar).top)
        assertTrue(drawn(temperature.requireViewById(R.id.seekBar)).none { it.any(Char::isDigit) })
        temperature.requireViewById<View>(R.id.enableSwitch).fingerTap()
        // Confirm saves the temperature alert just switched on. The reopened page below must show
        // it checked.
        alerts.get().requireViewById<View>(R.id.confirm_button).fingerTap()
        idleUntil("the alerts saved") { alerts.get().isFinishing }
        alerts.pause().stop().destroy()
        row(R.id.sivDesired, IOSensorAlarmActivity::class.java).apply {
            idleUntil("the alert kept") { get().requireViewById<View>(R.id.temp).requireViewById<CompoundButton>(R.id.enableSwitch).isChecked }
            pause().stop().destroy()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun emptyHistoryNamesItsSampleCount() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "E1E2E3E4E5F5", deviceType = DeviceType.WoMeterPlus.code, deviceName = "Shed"))
        // No history is seeded for this MAC, so the chart opens with no samples.
        val control = Robolectric.buildActivity(IOSensorDataChartActivity::class.java, open("/device/deviceOutdoorSensorData", "deviceMac", "E1E2E3E4E5F5")).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // With no samples, the count label keeps only its caption, with no number after it.
        assertEquals("Samples:", control.get().requireViewById<TextView>(R.id.count).text.toString())
        control.pause().stop().destroy()
    }

    @Test
    fun meterInPairingModeIsFoundAndNamed() {
        // advertising "t" (pairing) and the room's reading
        val meter = BleDeviceStandIn("E1:E2:E3:E4:E5:F3", 't').link(app)
        // the sandbox is shared: the scans an earlier test's pages left running (e.g. the add-Bot page's) are ended first
        DeviceScanner.stop()
        // Both the app's scanner and the BLE manager's scan are stopped, so the scan the add page
        // starts is the only one running.
        IBleManager.getInstance().stopScan(null)
        val add = Robolectric.buildActivity(AddMeterActivity::class.java, open("/device/deviceAddMeter", "ADD_TYPE", DeviceType.WoMeter.code)).setup().get()
        add.requireViewById<View>(R.id.vNextButton).performClick()
        // The device advertises again on every poll, so a scan started at any moment during the
        // wait hears it. The wait ends once the name page has been started.
        idleUntil("the name page") { meter.advertise(); started(add, AddMeterEditBaseInfoActivity::class.java) }
        // At least one packet the meter received carries 0x02 at index 1, so the app wrote to the
        // meter during pairing.
        assertTrue(meter.received.any { it[1] == 0x02.toByte() })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun historyChartShowsADayAWeekAndAMonth() {
        signUpAndIn()
        val mac = "E1E2E3E4E5F4"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoMeterPlus.code, deviceName = "Porch", cloudServiceAble = true))
        // its hub uploaded a reading every 1700 s for 40 days, up to ten minutes ago: the k-th newest is k/10 °C
        val last = System.currentTimeMillis() / 60_000 * 60 - 570
        // 40·86400/1700 gives 2032 readings. Reading k is at last−1700k with temperature k/10. In
        // the first hour lie k = 0, 1, 2 (3400 < 3600), hence the 0.2 awaited below.
        val points = (0 until 40 * 86400 / 1700).joinToString(",") { "{\"d\":${last - 1700L * it},\"t\":${it / 10f},\"h\":50}" }
        // The readings are PUT to the CloudStandIn under this MAC's path. A 200 response confirms
        // they were stored before the chart opens.
        val put = java.net.URL(CloudStandIn.shared().baseUrl() + "/upload.com/files/meter/$mac/1.json").openConnection() as java.net.HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write("{\"deviceType\":\"WoMeterPlus\",\"dataCollect\":[$points]}".toByteArray()) }
        assertEquals(200, put.responseCode)

        val control = Robolectric.buildActivity(IOSensorDataChartActivity::class.java, open("/device/deviceOutdoorSensorData", "deviceMac", mac)).setup()
        val page = control.get()
        val chart = page.requireViewById<View>(R.id.tempChart)
        val text = { id: Int -> chart.findViewById<TextView>(id).text.toString() }
        // the hour in view first: the three newest readings
        idleUntil("the readings") { text(R.id.maxText).endsWith(" 0.2") }
        val tabs = page.requireViewById<TabLayout>(R.id.tabChartRange)
        // Position 0 is the hour view checked first, so the range tabs are read from positions 1
        // to 3.
        assertEquals(listOf("Day", "Week", "Month"), (1..3).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString() })
        // a day, a week, a month up to the newest reading: the oldest in view is the 50th, the 355th, the 1524th
        for ((tab, days, max) in listOf(Triple(1, 1, "5.0"), Triple(2, 7, "35.5"), Triple(3, 30, "152.4"))) {
            tabs.getTabAt(tab)!!.view.performClick()
            idleUntil("the readings of tab $tab") { text(R.id.maxText).endsWith(" $max") }
            // the dates under the chart: its first and last time in view
            val time = java.text.SimpleDateFormat("HH:mm\nyyyy-MM-dd")
            // dateStart is the range start, last − days·86400, not the oldest reading: for a day
            // that is last−86400, while reading 50 is at last−85000.
            assertEquals(time.format((last - days * 86400L) * 1000), text(R.id.dateStart))
            assertEquals(time.format(last * 1000), text(R.id.dateEnd))
        }
        // the chart has room to draw its line
        assertTrue(chart.findViewById<View>(R.id.lineChart).height > 0)
        control.pause().stop().destroy() // the user leaves it (left open, its next layout pass ran in the next test's set-up)
    }
}
