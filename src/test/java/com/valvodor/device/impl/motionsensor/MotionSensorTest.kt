package com.valvodor.device.impl.motionsensor

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.device.SensorGetStatusAction
import com.valvodor.device.impl.motionsensor.device.SensorLogListAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.ui.MotionSensorCreateSceneActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorTriggerActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorDistanceTestActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorLightSensorActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorLogActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorShowActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorSettingActivity
import com.valvodor.common.ble.IBleManager
import com.valvodor.device.control.DeviceScanner
import org.junit.Assert.assertFalse
import standin.ble.advertise
import standin.fingerTap
import standin.fingerTapAfterAMoment
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.SwitchCompat
import com.valvodor.device.impl.motionsensor.adapter.MotionSensorSceneListAdapter
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.pointARouterAt

/** Opens a sensor page by route (as the sensor's pages open it) for a sensor seen over BLE. */
internal fun openSensorPage(stand: BleDeviceStandIn, type: DeviceType, route: String, vararg extras: Any): Intent {
    val app = ApplicationProvider.getApplicationContext<App>()
    pointARouterAt(app)
    stand.link(app)
    val mac = stand.address.replace(":", "")
    // a sensor of the home: stored as well as cached (its pages reload it when a name changes)
    PhysicalDevice(deviceMac = mac, deviceType = type.code).also { DeviceRepo.saveDeviceToDb(it); DeviceUtil.addCacheDevice(it) }
    DeviceUtil.getDevice(mac)!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
    val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    ARouterUtil.navigation(home, route, "deviceMac", mac, *extras)
    return shadowOf(home).nextStartedActivity
}

/**
 * A new automation on a sensor's create page: saving with nothing chosen writes nothing; then a condition
 * comes back from the condition page (request [conditionRequest]) and a Bot press from the action pages,
 * and saving writes the automation to the sensor in two BLE packets.
 */
internal fun saveNewAutomation(stand: BleDeviceStandIn, page: Activity, conditionRequest: Int) {
    val save = page.requireViewById<View>(R.id.top_bar_right_text)
    stand.received.clear()
    save.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
    assertTrue(stand.received.isEmpty())

    page.requireViewById<View>(R.id.clAddCondition).performClick()
    val condition = generateSequence { shadowOf(page).nextStartedActivityForResult }.first { it.requestCode == conditionRequest }
    ARouterUtil.putMemData("motionCurData", MotionSceneItemData().apply { move = 1; conditionStr = "Detected" })
    shadowOf(page).receiveResult(condition.intent, Activity.RESULT_OK, Intent())
    LiveDataBus.get().with("updateSensorActionInfo").value = MotionSceneItemData().apply {
        devName = "Bot"; devType = 72; macBytes = intArrayOf(1, 2, 3, 4, 5, 6); cmdLen = 3; cmd = intArrayOf(0x57, 0x01, 0x00); actionDes = "Press"
    }
    save.performClick()
    idleUntil("the automation") { stand.received.size >= 2 }
    assertArrayEquals(byteArrayOf(0x57, 0x06, 0, 0x20), stand.received[0].copyOf(4))
    assertEquals(20, stand.received[0].size)
    assertArrayEquals(byteArrayOf(0x57, 0x06, 0, 0x21), stand.received[1].copyOf(4))
    val written = stand.received[0] + stand.received[1].copyOfRange(4, stand.received[1].size)
    assertArrayEquals(byteArrayOf(0x57, 0x01, 0x00), written.copyOfRange(written.size - 3, written.size))
}

/** Motion sensor status and log (job 57), its automations (58) and settings (59), over BLE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MotionSensorTest {
    /** The sensor's pages a test opened: the user leaves them at its end (left open, they went on reading the sensor over BLE in the next tests). */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun leavePages() {
        pages.forEach { it.destroy() }
    }

    private fun <T : Activity> ActivityController<T>.opened() = also { pages += it }

    @Test
    fun statusIsReadOverBle() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:B4", 's').link(ApplicationProvider.getApplicationContext())
        // firmware 6.9; settings byte: LED on, long-range mode off, distance 1, cloud on; no automations yet
        stand.firmware = 69
        stand.mode = 0x01 or (1 shl 2) or 0x10
        val sensor = WoSensorDevice(PhysicalDevice(deviceMac = "B9B8B7B6B5B4", deviceType = DeviceType.WoPresence.code))
        var result: Pair<Boolean, Int>? = null
        MainScope().launch { result = sensor.getAction(SensorGetStatusAction::class.java)!!.invokeSync() }
        idleUntil { result != null }
        assertTrue(result!!.first)
        assertEquals(6.9f, sensor.getRunFloatValue(RunDataType.WO_MOTION_SENSOR_VERSION), 0.01f)
        assertEquals(1, sensor.getRunIntValue(RunDataType.WO_SENSOR_LED))
        assertEquals(0, sensor.getRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE))
        assertEquals(1, sensor.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE))
        assertTrue(sensor.getRunBoolValue(RunDataType.WO_SENSOR_LOCAL_CLOUD))
        assertEquals(0, sensor.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM))
    }

    @Test
    fun logReadTheSensorDoesNotAnswerFails() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:C8", 's').link(ApplicationProvider.getApplicationContext())
        val sensor = WoSensorDevice(PhysicalDevice(deviceMac = "B9B8B7B6B5C8", deviceType = DeviceType.WoPresence.code))
        // more of the log, as load-more reads it, from a sensor that has gone out of range
        sensor.sensorLogSendTime = false
        stand.answering = false
        var result: Pair<Boolean, Int>? = null
        MainScope().launch { result = sensor.getAction(SensorLogListAction::class.java)!!.invokeSync() }
        idleUntil("the log read") { result != null }
        assertFalse(result!!.first)
    }

    @Test
    fun statusAndLogShowTheMotionTheSensorSensed() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:C3", 's')
        val show = Robolectric.buildActivity(MotionSensorShowActivity::class.java,
            openSensorPage(stand, DeviceType.WoPresence, "/device/deviceShowMotionSensor")).setup().opened()
        val status = show.get().requireViewById<TextView>(R.id.tvMotionMoveStatus)
        idleUntil("the sensor's status") { status.text == show.get().getString(R.string.no_motion_detected) }
        stand.sensor.motion() // someone walks past
        idleUntil("the motion") { status.text == show.get().getString(R.string.motion_detected) }
        stand.sensor.still() // and is gone

        show.get().requireViewById<View>(R.id.cvLogRecords).performClick()
        val log = Robolectric.buildActivity(MotionSensorLogActivity::class.java, shadowOf(show.get()).nextStartedActivity).setup().opened().get()
        show.pause().stop()
        val rows = log.requireViewById<RecyclerView>(R.id.rvMotionLog)
        idleUntil("the sensor's log") { rows.adapter!!.itemCount > 1 && rows.findViewHolderForAdapterPosition(1) != null }
        // newest first: the quiet spell, then the motion
        assertEquals(listOf(R.string.no_one_moving, R.string.detected_moving).map { log.getString(it) }, (0..1).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvLogTitle).text.toString() })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun ledSwitchReadsOffAfterItWasTurnedOff() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:C6", 's') // its LED off
        val opening = openSensorPage(stand, DeviceType.WoPresence, "/device/deviceShowMotionSensor")
        // the app's scan, as its start runs it, hears the sensor (scans an earlier test left running are ended first)
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        DeviceScanner.start()
        stand.advertise()
        val show = Robolectric.buildActivity(MotionSensorShowActivity::class.java, opening).setup().visible().opened()
        fun settings() = Robolectric.buildActivity(MotionSensorSettingActivity::class.java, show.get().requireViewById<View>(R.id.top_bar_right_icon)
            .fingerTapAfterAMoment().let { shadowOf(show.get()).nextStartedActivity }).setup().visible().opened()
        val first = settings()
        val led = first.get().requireViewById<android.widget.CompoundButton>(R.id.lightSettingViewSb)
        // on (past the page's note on the LED), then off again
        led.fingerTap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvLightTurnOn).fingerTap()
        idleUntil("the LED on") { stand.mode and 0x01 == 1 }
        led.fingerTap()
        idleUntil("the LED off") { stand.mode and 0x01 == 0 }
        first.pause().stop()
        // heard again before its settings open once more
        stand.advertise()
        val again = settings()
        DeviceScanner.stop()
        assertFalse(again.get().requireViewById<android.widget.CompoundButton>(R.id.lightSettingViewSb).isChecked)
    }

    @Test
    fun distancePageSetsTheSensorsDistance() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:C5", 's')
        val page = Robolectric.buildActivity(MotionSensorDistanceTestActivity::class.java,
            openSensorPage(stand, DeviceType.WoPresence, "/device/deviceMotionSensorDistanceTest")).setup().opened()
        // on opening the page puts the sensor in test mode (settings bit 1)
        idleUntil("test mode") { stand.mode and 0x02 != 0 }
        page.get().requireViewById<View>(R.id.tvShortDistance).performClick()
        // distance bits 2-3: 2, near
        idleUntil("the near distance") { stand.mode shr 2 and 0x03 == 2 }
        page.pause().stop()
    }

    @Test
    fun automationIsWrittenToTheSensor() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:C1", 's')
        val page = Robolectric.buildActivity(MotionSensorCreateSceneActivity::class.java, openSensorPage(stand, DeviceType.WoPresence,
            "/device/deviceMotionSensorCreate", "motionCurActionIndex", 0, "isEdit", false)).setup().opened().get()
        saveNewAutomation(stand, page, 103)
        // enabled, on motion
        assertEquals(0x11, stand.received[0][4].toInt())
        // then its list opens and reads it back from the sensor
        var next: Intent? = null
        idleUntil("the automation list") { next = shadowOf(page).nextStartedActivity ?: next; next?.component?.className == MotionSensorTriggerActivity::class.java.name }
        val list = Robolectric.buildActivity(MotionSensorTriggerActivity::class.java, next).setup().opened()
        idleUntil("the listed automation") { list.get().sceneItemDataList.size == 1 }
        assertEquals(listOf(0x57, 0x01, 0x00), list.get().sceneItemDataList.single()!!.cmd.toList())
    }

    @Test
    fun automationSwitchWritesTheAutomationBackWithItsHoldTime() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:C7", 's')
        // the sensor keeps an automation, set in two packets as the create page sets it: every day from 08:30, held 2 h 15 min, on motion a Bot press
        stand.sensor.automations[0x00] = byteArrayOf(0x57, 0x06, 0, 0x20, 0x11, 0, 0x7F, 8, 30, 2, 15, 72, 1, 2, 3, 4, 5, 6, 3, 0x57)
        stand.sensor.automations[0x01] = byteArrayOf(0x57, 0x06, 0, 0x21, 0x01, 0x00)
        val opening = openSensorPage(stand, DeviceType.WoPresence, "/device/deviceMotionSensorTrigger")
        // the app has read the sensor's status (as its settings pages do): it keeps one automation
        var status: Pair<Boolean, Int>? = null
        MainScope().launch { status = WoSensorDevice(DeviceUtil.getDevice("B9B8B7B6B5C7") as PhysicalDevice).getAction(SensorGetStatusAction::class.java)!!.invokeSync() }
        idleUntil("the sensor's status") { status != null }
        val rows = Robolectric.buildActivity(MotionSensorTriggerActivity::class.java, opening).setup().opened().get().requireViewById<RecyclerView>(R.id.rvMSTrigger)
        idleUntil("the listed automation") { rows.findViewHolderForAdapterPosition(0) != null }
        stand.received.clear()
        // the user switches it off
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.action_switch).performClick()
        fun written() = stand.received.firstOrNull { it.size > 10 && it[1] == 0x06.toByte() && it[3] == 0x20.toByte() }
        idleUntil("the automation written back") { written() != null }
        // byte 4: off, on motion; bytes 9 and 10: the hold (2 h 15 min), not the end time (10:45)
        assertEquals(0x01, written()!![4].toInt())
        assertEquals(2, written()!![9].toInt())
        assertEquals(15, written()!![10].toInt())
    }

    @Test
    fun sceneListShowsEachSceneWithItsSwitch() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().opened().get()
        val scene = Scene().apply { name = "Hall light at night"; enable = true }
        val rows = RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); adapter = MotionSensorSceneListAdapter(page, arrayListOf(scene)) }
        page.setContentView(rows)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Hall light at night", row.findViewById<TextView>(R.id.nameText).text.toString())
        assertTrue(row.findViewById<SwitchCompat>(R.id.switchBox).isChecked)
    }

    @Test
    fun lightThresholdIsSetToDark() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:C2", 's')
        val page = Robolectric.buildActivity(MotionSensorLightSensorActivity::class.java,
            openSensorPage(stand, DeviceType.WoPresence, "/device/deviceMotionSensorLightSensor", "sensorLightType", 25)).setup().opened().get()
        page.requireViewById<View>(R.id.tvLightSensorDark).performClick()
        var next: Intent? = null
        idleUntil("the next step") { next = shadowOf(page).nextStartedActivity; next != null }
        assertEquals(26, next!!.getIntExtra("sensorLightType", 0))
        // bit 6: the phone's "dark" level
        assertEquals(0x40, stand.received.single { it[1] == 0x03.toByte() }[2].toInt() and 0x60)
    }
}
