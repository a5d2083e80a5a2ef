package com.valvodor.device.impl.fan

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.fan.ui.action.FanAction
import com.valvodor.device.impl.fan.ui.activity.AddFanStepActivity
import com.valvodor.device.impl.fan.ui.activity.FanControlActivity
import com.valvodor.device.impl.motionsensor.openSensorPage
import android.widget.SeekBar
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.device.impl.fan.ui.bean.WoFanDevice
import com.valvodor.device.impl.fan2.action.Fan2SetModeAction
import com.valvodor.device.impl.fan2.action.Fan2SwitchAction
import com.valvodor.device.impl.fan2.device.WoFan2Device
import com.valvodor.device.impl.humidifier.ui.activity.WifiSetupActivity
import com.valvodor.milebex.App
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.impl.common.schedule.ScheduleListActivity
import com.valvodor.device.impl.common.schedule.adapter.ScheduleAdapter
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import standin.pointARouterAt
import standin.fingerTap
import com.valvodor.device.impl.fan.ui.activity.FanScheduleEditActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import com.valvodor.common.widget.wheelpicker.WheelPicker

/** Fan control and its delay (job 33) and its Schedule row, adding a fan (34) and Fan 2's quick actions (35), over BLE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FanTest {

    /**
     * Runs a suspending block on MainScope and stores its outcome as a Result. It idles until that
     * result is set and then returns the value or rethrows, so a failing action fails the test
     * with its own exception.
     */
    private fun <T> run(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        idleUntil { result != null }
        return result!!.getOrThrow()
    }

    private fun stand(mac: String) =
        BleDeviceStandIn(mac.chunked(2).joinToString(":"), 'f').link(ApplicationProvider.getApplicationContext())

    @Test
    fun windModeAndChildLockGoOverBle() {
        val stand = stand("F1F2F3F4F5F6")
        // The PhysicalDevice is wrapped directly and not added to the DeviceUtil cache.
        val fan = WoFanDevice(PhysicalDevice(deviceMac = "F1F2F3F4F5F6", deviceType = DeviceType.WoFan.code))
        fan.mWindMode = 2
        // Only the first value of the action's pair, whether it succeeded, is kept.
        val (ok, _) = run { fan.getAction(FanAction::class.java)!!.invokeSync(intValue = 1) }
        assertTrue(ok)
        // 57 0F 41 (set), wind (03) mode (01): natural (02)
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x41, 0x03, 0x01, 0x02), stand.received.last())
        // The fan's reply byte is stored on the device in resultByte.
        assertArrayEquals(byteArrayOf(0x01), fan.resultByte)
        fan.mChildLockOn = true
        // With mChildLockOn set, the same action is invoked with 118, and the whole last packet is
        // compared.
        run { fan.getAction(FanAction::class.java)!!.invokeSync(intValue = 118) }
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x41, 0x07, 0x01), stand.received.last())
    }

    @Test
    fun controlPageShowsTheFansSpeedModeAndAngle() {
        val stand = BleDeviceStandIn("F1:F2:F3:F4:F5:F8", 'f')
        stand.fan.on = true
        stand.fan.speed = 72
        stand.fan.windMode = 2
        stand.fan.oscillating = true
        stand.fan.angle = 60
        val page = Robolectric.buildActivity(FanControlActivity::class.java,
            openSensorPage(stand, DeviceType.WoFan, "/device/deviceFanControl")).setup().get()
        val status = page.requireViewById<TextView>(R.id.fan_status_tv)
        // The angle is the last part of the status text, so the wait ends once the whole status is
        // shown.
        idleUntil("the fan's state") { status.text.contains("60°") }
        // speed 72 is level 3 of 4
        assertEquals("Level 3 ${page.getString(R.string.text_fan_mode_nature)} 60°", status.text.toString())
        assertEquals(72, page.requireViewById<SeekBar>(R.id.fan_control_seekbar).progress)
        // The 60° angle button is activated to match the fan's angle.
        assertTrue(page.requireViewById<View>(R.id.fan_control_angle_60).isActivated)
    }

    @Test
    fun fan2SwitchAndModeGoOverBle() {
        val stand = stand("F1F2F3F4F5F7")
        val fan2 = WoFan2Device(PhysicalDevice(deviceMac = "F1F2F3F4F5F7", deviceType = DeviceType.WoFan2.code))
        // first is the action's success flag.
        assertTrue(run { fan2.getAction(Fan2SwitchAction::class.java)!!.invokeSync(intValue = Fan2SwitchAction.getSwitchCmd(false)) }.first)
        assertEquals(2, stand.lastAction)
        // mode 2 (natural) is sent with a trailing FF; modes 3 and 4 without
        run { fan2.getAction(Fan2SetModeAction::class.java)!!.invokeSync(intValue = 2) }
        // Only the last five bytes are compared, so the packet's leading bytes are not checked.
        assertArrayEquals(byteArrayOf(0x41, 0x03, 0x01, 0x02, 0xFF.toByte()), stand.received.last().takeLast(5).toByteArray())
        run { fan2.getAction(Fan2SetModeAction::class.java)!!.invokeSync(intValue = 3) }
        // With mode 3 the last four bytes end at the mode, with no trailing FF.
        assertArrayEquals(byteArrayOf(0x41, 0x03, 0x01, 0x03), stand.received.last().takeLast(4).toByteArray())
    }

    @Test
    fun foundFanInPairModeLeadsToTheWifiStep() {
        val add = Robolectric.buildActivity(AddFanStepActivity::class.java).setup()
        val page = add.get()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        val fan = PhysicalDevice(deviceMac = "F1F2F3F4F5F9", deviceType = DeviceType.WoFan.code)
        // The found fan is flagged as being in pair mode before it is passed to the page.
        fan.setRunBoolValue(RunDataType.WO_PAIR_MODE, true)
        page.onDeviceFounded(fan)
        page.enterWifiConfig()
        var next: android.content.Intent? = null
        // The Wi-Fi page is started through the application context, so the application's queue is
        // polled.
        idleUntil { next = app.nextStartedActivity; next != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WifiSetupActivity::class.java.name, next!!.component!!.className)
        // The address is passed on with colons, although the PhysicalDevice was created without
        // them.
        assertEquals("F1:F2:F3:F4:F5:F9", next!!.getStringExtra("deviceMac"))
        // the user leaves the add page: its talk to the found fan (no stand-in here) ends with it, not in later tests
        add.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun scheduleRowOfTheFanPageListsItsTimers() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Route resolution is set up inside this test.
        pointARouterAt(app)
        // the fan already holds a timer at 07:30 that turns it on
        stand("F1F2F3F4F5FA").answer(CmdGenerator.setHumidiFierSchedule(ScheduleItem().apply { timeStamp = 27000; enable = true; action = byteArrayOf(1, 1) }))
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "F1F2F3F4F5FA", deviceType = DeviceType.WoFan.code))
        // getDevice returns the device cached on the line above; it is marked as scanned before
        // the page opens.
        DeviceUtil.getDevice("F1F2F3F4F5FA")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/deviceFanControl", "deviceMac", "F1F2F3F4F5FA")
        val page = Robolectric.buildActivity(FanControlActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val row = page.requireViewById<View>(R.id.fan_timer_setting)
        // the row takes taps once the fan's state is read
        idleUntil("the fan's state") { row.isEnabled }
        row.requireViewById<View>(R.id.root_card_view).performClick()
        // visible() lays out the schedule list so its adapter binds rows.
        val schedules = Robolectric.buildActivity(ScheduleListActivity::class.java, shadowOf(page).nextStartedActivity).setup().visible().get()
        val list = schedules.requireViewById<RecyclerView>(R.id.rvSchedules)
        idleUntil("the fan's timers") { list.adapter!!.itemCount > 0 }
        // The list holds exactly the one timer the fan reported, at 27000 s.
        assertEquals(27000L, (list.adapter as ScheduleAdapter).data.single().timeStamp)
        // a timer added with Open tapped is listed as on
        schedules.requireViewById<View>(R.id.flAdd).fingerTap()
        val request = shadowOf(schedules).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(FanScheduleEditActivity::class.java, request.intent).setup().visible().get()
        edit.requireViewById<View>(R.id.open_tv).fingerTap()
        edit.requireViewById<View>(R.id.btnSave).fingerTap()
        idleUntil("the timer saved") { edit.isFinishing }
        // The edit page's result code is passed back with no data.
        shadowOf(schedules).receiveResult(request.intent, shadowOf(edit).resultCode, null)
        // (the edit page adds the timer to the list it was handed; the list reads it back from the fan)
        fun added() = (list.adapter as ScheduleAdapter).data.singleOrNull { it.timeStamp != 27000L }?.actionName.orEmpty()
        idleUntil("the added timer read back") { added().isNotEmpty() }
        // The new timer's action reads as the fan's "on" string.
        assertEquals(app.getString(R.string.Fan_ON), added())
    }

    @Test
    fun delaySetOverBleIsKeptByTheFan() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val stand = stand("F1F2F3F4F5FB")
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "F1F2F3F4F5FB", deviceType = DeviceType.WoFan.code))
        DeviceUtil.getDevice("F1F2F3F4F5FB")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        // Each call opens a new control page from a new launcher activity, so the second page has
        // to read the delay for itself.
        fun page(): FanControlActivity {
            val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            ARouterUtil.navigation(from, "/device/deviceFanControl", "deviceMac", "F1F2F3F4F5FB")
            return Robolectric.buildActivity(FanControlActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        }
        val control = page()
        val power = control.requireViewById<View>(R.id.power_on_off_tv)
        // The power button is enabled only once the fan's status is read.
        idleUntil("the fan's status") { power.isEnabled }
        power.performClick()
        // The delay row is used only once the fan is on and the row is enabled.
        idleUntil("the fan on") { stand.fan.on && control.requireViewById<View>(R.id.fan_delay_setting).isEnabled }
        // turn off in 2 h 10 min
        control.requireViewById<View>(R.id.fan_delay_setting).requireViewById<View>(R.id.root_card_view).performClick()
        // The delay picker is a PopupWindow, reached through the application's latest popup.
        val dialog = shadowOf(app).latestPopupWindow.contentView
        // Positions 2 and 10 on the hour and minute wheels make up the 2 h 10 min in the comment
        // above.
        dialog.requireViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(2, false)
        dialog.requireViewById<WheelPicker>(R.id.wheel_minute).setSelectedItemPosition(10, false)
        dialog.requireViewById<View>(com.tuya.ota.R.id.confirm_button).performClick()
        // 2 h 10 min is 130 min, so the fan's end time in seconds must be later than now plus 129
        // × 60, which leaves a minute for time that passes.
        idleUntil("the delay at the fan") { stand.fan.delayEnd > System.currentTimeMillis() / 1000 + 129 * 60 }
        // the page opened again counts it down
        val countdown = page().requireViewById<TextView>(R.id.fan_delay_cv)
        // The countdown may show 02:10 or already 02:09.
        idleUntil("the countdown") { countdown.isShown && Regex("02:(09|10):").containsMatchIn(countdown.text) }
    }
}
