/*
 * Tests humidifiers at two levels. Device-model calls go through run against a linked
 * BleDeviceStandIn, whose received frames and fan fields are checked afterwards. Pages are opened
 * by route from a blank Activity, as the app opens them, and are driven by taps and idleUntil
 * waits. The Wi-Fi setup test also signs up through signUpAndIn and creates a room through the
 * room service, so it works against the account and rooms that creates. Humidifier 2 is driven
 * only through DeviceCacheManager properties, which WoHumi2Device reads back.
 */
package com.valvodor.device.impl.humidifier

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.humidifier.ui.activity.HumidifierControlActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IDeviceService
import kotlinx.coroutines.runBlocking
import standin.cloud.signUpAndIn
import standin.pointARouterAt
import com.valvodor.device.impl.humi2.WoHumi2Device
import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction
import com.valvodor.device.impl.humidifier.ui.activity.AddHumidifierStepActivity
import com.valvodor.device.impl.humidifier.ui.activity.WifiSetupActivity
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.impl.humidifier.ui.viewmodel.HumidifierCtlViewModel
import kotlinx.coroutines.flow.first
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.milebex.App
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.advertise
import standin.ble.link
import standin.fingerTap
import org.robolectric.shadows.ShadowDialog
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.repo.RoomService

/** Humidifier control (job 36) over BLE, from its page and its status reply, adding one (37) under the name typed, Humidifier 2's state (38). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HumidifierTest {

    /**
     * Launches the suspend block on MainScope, not runBlocking, so that main-thread work it
     * dispatches can run while idleUntil waits. runCatching captures any exception, and getOrThrow
     * rethrows it on the test thread.
     */
    private fun <T> run(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        // result stays null until the block has finished, whether it succeeded or failed.
        idleUntil { result != null }
        return result!!.getOrThrow()
    }

    private fun humidifier(mac: String): Pair<BleDeviceStandIn, WoHumidifierDevice> {
        // Turns the cache-form MAC into the colon form the BLE side takes, e.g. D1D2D3D4D5D6
        // becomes D1:D2:D3:D4:D5:D6; 'e' is the humidifier's type character.
        val stand = BleDeviceStandIn(mac.chunked(2).joinToString(":"), 'e').link(ApplicationProvider.getApplicationContext())
        val device = WoHumidifierDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoHumi.code))
        // Starts the device marked off, so the switch action in the tests that follow is a
        // power-on.
        device.setRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, true)
        return stand to device
    }

    @Test
    fun powerOnSendsFullStatusOverBle() {
        val (stand, humi) = humidifier("D1D2D3D4D5D6")
        // The first component of the action's result is whether it succeeded; the second is not
        // used here.
        val (ok, _) = run { humi.getAction(HumiSwitchStatusAction::class.java)!!.invokeSync(intValue = -2) }
        assertTrue(ok)
        // A successful power-on must clear the device's off flag.
        assertFalse(humi.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF))
        // 57 0F 43, command 0x81 0x01, on, gear 128, high humidity 55
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x43, 0x81.toByte(), 0x01, 1, 0x80.toByte(), 55, 0, 0, 0),
            stand.received.last())
    }

    @Test
    fun mistLevelAndAutoAreSetFromThePage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Routing must point at this App before ARouterUtil.navigation below is called.
        pointARouterAt(app)
        val stand = BleDeviceStandIn("D1:D2:D3:D4:D5:DC", 'e').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "D1D2D3D4D5DC", deviceType = DeviceType.WoHumi.code))
        // the home's scan (the page opens from its card) hears the humidifier: off; the sandbox is shared, so the
        // scans an earlier test left running (on its own adapter, e.g. the add-Bot page's) are ended first
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        // A fresh start after both stops means the scanner heard below is the one this test
        // started.
        DeviceScanner.start()
        // the page shows the power the scan heard (its status read keeps the rest)
        idleUntil("the humidifier heard") { stand.advertise(); DeviceUtil.getDevice("D1D2D3D4D5DC")!!.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF) }
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ARouterUtil.navigation(from, "/device/deviceHumidifierControl", "deviceMac", "D1D2D3D4D5DC")
        // The control page is built from the Intent that routing started, so it carries the
        // deviceMac extra.
        val page = Robolectric.buildActivity(HumidifierControlActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val power = page.requireViewById<View>(R.id.power_on_off_tv)
        val gear = page.requireViewById<View>(R.id.gear_position_tv)
        // The power control is enabled only after the page has the humidifier's status.
        idleUntil("the humidifier's status") { stand.advertise(); power.isEnabled }
        power.performClick()
        idleUntil("the mist controls") { stand.advertise(); gear.isEnabled }
        // a mist level (gears 101-103), then auto again
        val before = stand.fan.gear
        gear.performClick()
        idleUntil("a mist level") { stand.advertise(); stand.fan.gear != before && stand.fan.gear in 101..103 }
        page.requireViewById<View>(R.id.auto_mode_tv).performClick()
        // 0x80 is 128, the auto gear that the power-on frame also carries.
        idleUntil("auto") { stand.advertise(); stand.fan.gear == 0x80 }
        // the humidifier goes on telling it is on in auto, and its controls stay open
        idleUntil("the controls") { stand.advertise(); gear.isEnabled && page.requireViewById<View>(R.id.auto_mode_tv).isActivated }
        // Stops the scanner started above, so it does not keep running into later tests.
        DeviceScanner.stop()
    }

    @Test
    fun silentDeviceRestoresThePreviousState() {
        val (stand, humi) = humidifier("D1D2D3D4D5D7")
        // The humidifier stays silent, so the power-on gets no reply.
        stand.answering = false
        humi.gearPosition = 101
        // Both the field and the run value are set to 101, so that both can be checked after the
        // failed switch.
        humi.setRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR, 101)
        val (ok, _) = run { humi.getAction(HumiSwitchStatusAction::class.java)!!.invokeSync(intValue = -2) }
        // Without a reply the action fails. The off flag and the earlier gear, 101 in both places,
        // must be as they were before.
        assertFalse(ok)
        assertTrue(humi.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF))
        assertEquals(101, humi.gearPosition)
        assertEquals(101, humi.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR))
    }

    @Test
    fun statusIsReadFromTheHumidifier() {
        val (stand, humi) = humidifier("D1D2D3D4D5D8")
        // on, child lock, ring; gear 102 (auto bit clear, offset 100); light 50; it senses 45 % at 11.6 °C
        stand.fan.apply { on = true; childLock = true; ring = true; gear = 102; light = 50; humidity = 45; temperature = 11.6 }
        // The device's status request is passed to the view model's readAllStatus. The first value
        // of the returned flow is parsed back into humi, filling the fields checked below.
        humi.parseAllStatus(run { HumidifierCtlViewModel().readAllStatus(humi, humi.readAllStatus()).first() })
        assertFalse(humi.mIsStatusOff)
        assertTrue(humi.mChildLockOn && humi.mRingOn)
        assertEquals(50, humi.mLightBrightness)
        assertEquals(45, humi.humidity)
        // Compared within 0.01, since the temperature is a Double.
        assertEquals(11.6, humi.temperature, 0.01)
    }

    @Test
    fun humidifier2ShowsTheFirstAlarmElseItsMode() {
        val mac = "D1D2D3D4D5D9"
        val humi2 = WoHumi2Device(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoHumi2.code))
        // Writes one property, by id, for this humidifier's MAC into DeviceCacheManager, where
        // WoHumi2Device reads it.
        fun set(id: String, v: Any) = DeviceCacheManager.setProperty(DeviceProperty(mac, id, v), false, false)
        set("835", 1)
        set("4404", 7)
        // With these two properties and no alarm set, the icon is that of mode SEVEN.
        assertEquals(WoHumi2Device.Humi2Mode.SEVEN.smallIcon, humi2.stateIcon())
        assertFalse(humi2.isAlarm())
        // low water and a missing filter: the water alarm comes first
        set("4413", 0)
        set("4420", true)
        // With both alarm properties set, the alarm is on and the tip shown is the low-water one.
        assertTrue(humi2.isAlarm())
        assertEquals(R.string.humidifier2_toast_water_level_low, humi2.isAlarmTip())
    }

    @Test
    fun addingOnlyTakesAHumidifierInPairModeToTheWifiStep() {
        val add = Robolectric.buildActivity(AddHumidifierStepActivity::class.java).setup()
        val page = add.get()
        // Disabled first, so any later enabling has to come from onDeviceFounded.
        val next = page.requireViewById<View>(R.id.vNextButton).apply { isEnabled = false }
        page.onDeviceFounded(PhysicalDevice(deviceMac = "D1D2D3D4D5DA", deviceType = DeviceType.WoHumi.code))
        // A humidifier found without the pair-mode flag leaves Next disabled.
        assertFalse(next.isEnabled)
        val found = PhysicalDevice(deviceMac = "D1D2D3D4D5DB", deviceType = DeviceType.WoHumi.code)
        found.setRunBoolValue(RunDataType.WO_PAIR_MODE, true)
        page.onDeviceFounded(found)
        // The same kind of device with WO_PAIR_MODE set enables Next.
        assertTrue(next.isEnabled)
        page.enterWifiConfig()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        var opened: Intent? = null
        // The Wi-Fi page is started from the application context, so it is polled on the
        // application's shadow rather than on the page's.
        idleUntil { opened = app.nextStartedActivity; opened != null }
        assertEquals(WifiSetupActivity::class.java.name, opened!!.component!!.className)
        // The Wi-Fi page receives the found device's MAC in colon form.
        assertEquals("D1:D2:D3:D4:D5:DB", opened!!.getStringExtra("deviceMac"))
        // the user leaves the add page: its talk to the found humidifier (no stand-in here) ends with it
        add.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun wifiStepSavesTheHumidifierUnderTheNameTypedInTheRoomPicked() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // signUpAndIn returns the home that the new room is created in and that is looked up at
        // the end.
        val home = signUpAndIn()
        pointARouterAt(app)
        runBlocking {
            NetWorkingManager.create(RoomService::class.java).createRoom(RoomNameInfo(home, "Buttery"))
            // Loads the homes and rooms before the Wi-Fi page opens, so its room picker can list
            // the new room.
            RoomRepo.fetchAllFamilyV3(); RoomRepo.getHomeProfile() // the homes and rooms, as the home page loads them
        }
        // The linked device records the network it is told to join in wifi, which is checked after
        // saving.
        val stand = BleDeviceStandIn("D1:D2:D3:D4:D5:DD", 'e').link(app)
        // as the add step found it (the fan's add step leads to the same page)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "D1D2D3D4D5DD", deviceType = DeviceType.WoHumi.code))
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This route is given the colon form of the MAC, while the cache entry uses the form
        // without colons.
        ARouterUtil.navigation(start, RoutePath.deviceSetWifiSetupBaseInfo, "deviceMac", "D1:D2:D3:D4:D5:DD")
        val page = Robolectric.buildActivity(WifiSetupActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        page.requireViewById<EditText>(R.id.etDeviceName).setText("Bedroom mist")
        page.requireViewById<View>(R.id.etRooName).fingerTap()
        // Confirming the room picker with OK fills in Buttery, as the next assertion requires.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.ok).fingerTap()
        assertEquals("Buttery", page.requireViewById<EditText>(R.id.etRooName).text.toString())
        page.requireViewById<EditText>(R.id.etWifiSsid).setText("Home")
        page.requireViewById<EditText>(R.id.etWifiPassword).setText("secret12")
        // Confirming sends the Wi-Fi details and saves the device; the page finishes when that is
        // done.
        page.requireViewById<View>(R.id.btnConfirm).fingerTap()
        idleUntil("the humidifier to be saved") { page.isFinishing }
        assertEquals("Home", stand.wifi) // it joined the network typed
        val (_, devices) = runBlocking { IDeviceService.getInstance().fetchDeviceInCurFamily(false) }
        // The family holds exactly one device, named as typed.
        assertEquals(listOf("Bedroom mist"), devices.map { it.devName })
        // Reloads the home profile first, so the room list reflects the save.
        runBlocking { RoomRepo.getHomeProfile() }
        // The device's MAC, without colons, must appear in the sortArray of the room named
        // Buttery.
        assertTrue("D1D2D3D4D5DD" in RoomRepo.loadFamilyRooms(home).single { it.roomName == "Buttery" }.sortArray)
    }
}
