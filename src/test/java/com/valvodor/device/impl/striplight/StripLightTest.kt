package com.valvodor.device.impl.striplight

import android.app.Activity
import android.content.Intent
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.data.StripMusicData
import com.valvodor.device.impl.striplight.device.SetStripColorAction
import com.valvodor.device.impl.striplight.device.StripSwitchAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.device.impl.striplight.ui.LightStripShowActivity
import com.valvodor.device.impl.striplight.ui.LightStripSettingActivity
import com.valvodor.device.impl.striplight.ui.StripWifiActivity
import com.valvodor.device.impl.striplight.ui.AddStripLightActivity
import com.valvodor.device.impl.common.add.StripSetupWifiActivity
import com.valvodor.common.ble.IBleManager
import com.valvodor.device.protocol.CmdGenerator
import standin.ble.advertise
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import com.valvodor.device.impl.striplight.ui.StripPowerLossActivity
import com.valvodor.device.impl.striplight.ui.StripSetDelayActivity
import com.valvodor.device.impl.striplight.ui.StripScheduleActivity
import com.valvodor.device.impl.striplight.ui.StripScheduleDetailActivity
import com.valvodor.device.impl.striplight.ui.StripAddDynamicActivity
import com.valvodor.common.widget.ItemViewEvo
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.pointARouterAt
import android.view.MotionEvent
import androidx.core.view.allViews
import com.valvodor.device.impl.striplight.fragment.MusicSingleColorFragment
import standin.fingerTap
import standin.fingerTapAfterAMoment

/** Strip light control, music mode and its sensitivity (job 24), delay (25), adding a strip and its power-loss setting (26), over BLE; the schedules and delay that the page's time icon opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StripLightTest {
    /**
     * Looked up on each read, so every test gets the application Robolectric built for it.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before each test; `open` and the add flow both navigate by route and need it.
     */
    @Before
    fun arouter() {
        pointARouterAt(app)
    }

    /** A strip seen over BLE, opened by route as its card and setting pages open it. */
    private fun open(stand: BleDeviceStandIn, route: String): Intent {
        stand.link(app)
        // "A1:A2:A3:A4:A5:B6" becomes "A1A2A3A4A5B6", the form that `PhysicalDevice` and
        // `DeviceUtil` are keyed on throughout this file.
        val mac = stand.address.replace(":", "")
        // stored as well as cached, as a strip of the home is: pages reload it on "updateDeviceBasicInfo"
        PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoStrip.code, deviceName = "Pantry shelf").also { DeviceRepo.saveDeviceToDb(it); DeviceUtil.addCacheDevice(it) }
        // `getDevice` must return the device cached just above; the `!!` fails the test at once if
        // it doesn't. The run flag marks the strip as seen by a BLE scan.
        DeviceUtil.getDevice(mac)!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        // A bare activity serves only as the place the route starts from. The routed page is never
        // launched: its intent is read back as the next started activity, and the caller builds
        // the page itself.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, "deviceMac", mac)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun stripIsSwitchedOnAndOffOverBle() {
        // A lowercase 'r' advertisement, unlike the 'R' that the pair-mode test uses.
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B1", 'r').link(app)
        val strip = WoStripDevice(PhysicalDevice(deviceMac = "A1A2A3A4A5B1", deviceType = DeviceType.WoStrip.code))
        // `first` throws if the device offers no switch action, so a missing action fails here and
        // not later.
        val switch = strip.getActions().first { it is StripSwitchAction }
        for ((on, action) in listOf(true to WoStripDevice.ACTION_TURN_ON, false to WoStripDevice.ACTION_TURN_OFF)) {
            var result: Pair<Boolean, Int>? = null
            // `invokeSync` suspends, so it runs in a coroutine; `result` stays null until it
            // returns, and the wait below polls for that.
            MainScope().launch { result = switch.invokeSync(boolValue = on) }
            idleUntil { result != null }
            // Only the success flag, the pair's first value, is checked; the `Int` is not.
            assertTrue(result!!.first)
            assertEquals(action, stand.lastAction)
        }
    }

    @Test
    fun aFourColourSceneGoesToTheStripInOneColourPacketOverBle() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:C7", 'r').link(app)
        val strip = WoStripDevice(PhysicalDevice(deviceMac = "A1A2A3A4A5C7", deviceType = DeviceType.WoStrip.code))
        // the preset scene Forest: four colours
        strip.stripColorList = SceneColorLump(intArrayOf(0x006400, 0x228B22, 0x3CB371, 0x90EE90), false, "Forest")
        val colourAction = strip.getActions().first { it is SetStripColorAction }
        var result: Pair<Boolean, Int>? = null
        MainScope().launch { result = colourAction.invokeSync(cmdType = CmdConnectType.CMD_BLE) }
        idleUntil("the scene sent") { result != null }
        assertTrue(result!!.first)
        // Only frames that start with the colour header are kept, so status reads and other
        // traffic don't affect the count.
        val colours = stand.received.filter { it.take(5) == listOf<Byte>(0x57, 0x0F, 0x49, 0x07, 0x01) }
        // All four colours must arrive in a single packet, not one packet per colour.
        assertEquals(1, colours.size)
        // After the header 57 0F 49 07 01 come 00, the colour count 4 and a 0. Each colour then
        // follows as R, G, B: 0x006400 gives 00 64 00, 0x228B22 gives 22 8B 22, 0x3CB371 gives 3C
        // B3 71 and 0x90EE90 gives 90 EE 90. That makes 20 bytes in all.
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x49, 0x07, 0x01, 0x00, 4, 0, 0x00, 0x64, 0x00, 0x22, 0x8B.toByte(), 0x22,
            0x3C, 0xB3.toByte(), 0x71, 0x90.toByte(), 0xEE.toByte(), 0x90.toByte()), colours[0])
    }

    @Test
    fun aStripInPairModeIsReadAndGoesToItsWifiPage() {
        // The add flow runs under a signed-in account; the control tests above don't sign in.
        signUpAndIn()
        // 'R' leads the advertisement of a strip in pair mode
        val strip = BleDeviceStandIn("A1:A2:A3:A4:A5:B5", 'R').link(app)
        strip.networks.add("Home")
        // Any scan still running is stopped before the add page is built. Whatever the page finds
        // then comes from the advertisements sent inside the wait below.
        IBleManager.getInstance().stopScan(null)
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(start, "/device/deviceAddStripLight")
        // The add page is built from the intent the route produced, as `open` does for the other
        // pages.
        val add = Robolectric.buildActivity(AddStripLightActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        add.requireViewById<View>(R.id.vNextButton).performClick()
        var next: Intent? = null
        idleUntil("the Wi-Fi page") { strip.advertise(); next = shadowOf(add).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(StripSetupWifiActivity::class.java.name, next!!.component!!.className)
        assertEquals(listOf("Home"), next!!.getStringArrayListExtra("wifiListData"))
        // Proof that the add page asked the strip itself for its Wi-Fi details before moving on.
        assertTrue(strip.received.any { it.contentEquals(CmdGenerator.getWifiDeviceInfo()) })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun controlPageShowsWhatTheStripIsLit() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B6", 'r')
        stand.light.on = true
        stand.light.level = 60
        val shown = Robolectric.buildActivity(LightStripShowActivity::class.java, open(stand, "/device/deviceShowStripLight")).setup()
        val level = shown.get().requireViewById<android.widget.TextView>(R.id.tvLightLevel)
        // Level 60 on the strip must appear on the page as the text "60%".
        idleUntil("the strip's state") { level.text.toString() == "60%" }
        // The "off" overlay stays hidden while the strip reports that it is on.
        assertEquals(View.GONE, shown.get().requireViewById<View>(R.id.vStripTabOff).visibility)
        // the strip's name reads whole, its Bluetooth and cloud icons beside it
        val title = shown.get().requireViewById<android.widget.TextView>(R.id.tvMenuTitle)
        // A view's rectangle in screen pixels: its on-screen origin plus its width and height.
        val box = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        // The title's box is narrowed to the measured width of its text, centred in the view. A
        // 300 px title holding 120 px of text gives 90..210.
        val words = box(title).apply { val w = title.paint.measureText("Pantry shelf").toInt(); left = centerX() - w / 2; right = left + w }
        // Only icons that are shown count, and the assertion needs at least one of them.
        val icons = listOf(R.id.ivStripBleSign, R.id.ivStripIotSign).map { shown.get().requireViewById<View>(it) }.filter { it.isShown }
        assertTrue(title.text == "Pantry shelf" && icons.isNotEmpty() && icons.none { android.graphics.Rect.intersects(box(it), words) })
        // online: no offline text; the colour tab's first colour, tapped, lights the strip
        assertFalse(shown.get().requireViewById<View>(R.id.tvRefreshList).isShown)
        // The first colour card that `findViewById` meets in the colour list.
        val colours = shown.get().findViewById<View>(R.id.rvColorSceneList).findViewById<View>(R.id.colorCard)
        // Touches are placed 15 dp inside the card; the density turns dp into this screen's
        // pixels.
        val d = colours.resources.displayMetrics.density
        val t = android.os.SystemClock.uptimeMillis()
        // A down and an up at the same time and place act as a tap delivered through the card's
        // own touch handling.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            colours.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 15 * d, 15 * d, 0))
        // Green and blue both at 0 is the only check made on the colour that arrives.
        idleUntil("the colour") { stand.light.green == 0 && stand.light.blue == 0 }
        // The page is paused and stopped before the test ends.
        shown.pause().stop()
    }

    /**
     * Drains the started intents until one opens the wanted page. The sequence ends at the first
     * null, so `first` throws if that page was never started.
     */
    private fun next(from: Activity, page: Class<*>) = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == page.name }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun wifiPageNamesTheNetworkTheStripIsOn() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:BA", 'r')
        stand.wifi = "Home"
        val shown = Robolectric.buildActivity(LightStripShowActivity::class.java, open(stand, "/device/deviceShowStripLight")).setup().visible()
        shown.get().requireViewById<View>(R.id.ivMenuSetting).fingerTapAfterAMoment()
        // The settings page is built from the intent the menu icon started; `next` skips any other
        // intents started along the way.
        val settings = Robolectric.buildActivity(LightStripSettingActivity::class.java, next(shown.get(), LightStripSettingActivity::class.java)).setup().visible()
        settings.get().requireViewById<View>(R.id.sivWifiSettingView).fingerTapAfterAMoment()
        val wifi = Robolectric.buildActivity(StripWifiActivity::class.java, next(settings.get(), StripWifiActivity::class.java)).setup().visible()
        val name = wifi.get().requireViewById<android.widget.TextView>(R.id.tvWifiName)
        idleUntil("the network's name") { name.text.toString() == "Home" }
        // Closed newest first: the Wi-Fi page, then settings, then the control page.
        listOf(wifi, settings, shown).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun musicModeThenItsColoursGoToTheStrip() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B2", 'r')
        val page = Robolectric.buildActivity(LightStripShowActivity::class.java, open(stand, "/device/deviceShowStripLight")).setup().get()
        // Frames sent while the page opened are dropped, so the checks below see only what
        // `setBleMusicMode` sends.
        stand.received.clear()
        val music = StripMusicData().apply {
            sensitivity = 60
            musicSceneColor = SceneColorLump(intArrayOf(0xFF102030.toInt(), 0xFF405060.toInt()), false, "m")
        }
        page.setBleMusicMode(music, true, true)
        // Byte 2 = 0x49 marks a setting frame, as in the other tests here.
        val sets = { stand.received.filter { it[2] == 0x49.toByte() } }
        // At least two setting frames are awaited, and their order matters: the mode frame comes
        // before the colour frame.
        idleUntil("the colour package") { sets().size >= 2 }
        // The first frame carries the music settings. The sensitivity of 60 shows up as 60 in its
        // tenth byte.
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x49, 8, 2, 0, 4, 100, 4, 60, 0), sets()[0])
        // The colours keep only their RGB bytes: 0xFF102030 gives 10 20 30 and 0xFF405060 gives 40
        // 50 60, after the count 2 and a 0.
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x49, 8, 1, 0, 2, 0, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60), sets()[1])
    }

    @Test
    fun stripIsSwitchedOffAndOnFromItsPage() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B9", 'r')
        stand.light.on = true
        val shown = Robolectric.buildActivity(LightStripShowActivity::class.java, open(stand, "/device/deviceShowStripLight")).setup()
        val off = shown.get().requireViewById<View>(R.id.vStripTabOff)
        // The page must first show the strip as on, so that the first tap turns it off.
        idleUntil("the strip's state") { off.visibility == View.GONE }
        for (lit in listOf(false, true)) {
            shown.get().requireViewById<View>(R.id.ivLightSwitch).performClick()
            idleUntil("the strip switched") { stand.light.on == lit && (off.visibility == View.GONE) == lit }
        }
        shown.pause().stop()
    }

    @Test
    fun delayIsSetOnTheStripAndShowsOnItsPage() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B3", 'r')
        stand.light.on = true
        val page = Robolectric.buildActivity(StripSetDelayActivity::class.java, open(stand, "/device/deviceStripSetDelay")).setup().get()
        // The page reads the strip's delay (0x4A at byte 2) when it opens. The looper is then run
        // so that reply is applied before the hour is changed.
        idleUntil("the delay read") { stand.received.any { it[2] == 0x4A.toByte() } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only the hour is set; the minute picker keeps whatever value the page gave it.
        page.requireViewById<NumberPicker>(R.id.npHourNumber).value = 1
        page.requireViewById<View>(R.id.tvStripDelaySave).performClick()
        idleUntil("the page to close") { page.isFinishing }
        val set = stand.received.last { it[2] == 0x49.toByte() }
        // Only the four header bytes are compared; the rest depends on the clock.
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x49, 0x05), set.copyOf(4))
        // Seconds expected from now: one hour plus the shown minutes. With 5 minutes that is 3600
        // + 300 = 3900.
        val wanted = 3600 + 60 * page.requireViewById<NumberPicker>(R.id.npMinuteNumber).value
        // `delayEnd` is in epoch seconds. Up to 10 s below the wanted value is allowed for time
        // that passed before the check.
        assertTrue(stand.light.delayEnd - System.currentTimeMillis() / 1000 in wanted - 10..wanted)
        // then on: the strip's page counts down to it
        assertEquals(1, stand.light.delaySwitch)
        // A fresh control page reads the delay from the strip; it does not hear it from the delay
        // page.
        val shown = Robolectric.buildActivity(LightStripShowActivity::class.java, open(stand, "/device/deviceShowStripLight")).setup()
        val time = shown.get().requireViewById<android.widget.TextView>(R.id.tvStripDelayTime)
        // With the hour set to 1, the countdown starts with "01:".
        idleUntil("the delay counting down") { time.text.startsWith("01:") }
        assertEquals(View.VISIBLE, shown.get().requireViewById<View>(R.id.rlStripDelayPart).visibility)
        shown.pause().stop()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun powerLossSettingIsReadAndChanged() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B4", 'r')
        val page = Robolectric.buildActivity(StripPowerLossActivity::class.java, open(stand, "/device/deviceStripPowerLoss")).setup()
        val group = page.get().requireViewById<RadioGroup>(R.id.behavioGroupId)
        idleUntil("the stored setting") { group.checkedRadioButtonId == R.id.previousButtonId }
        page.get().requireViewById<RadioButton>(R.id.powerOffButtonId).fingerTap()
        idleUntil("the new setting") { stand.received.any { it[2] == 0x49.toByte() } }
        // `single` also proves exactly one setting frame was sent; its last byte, 2, is the value
        // this tap sent.
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x49, 0x02, 2), stand.received.single { it[2] == 0x49.toByte() })
        page.pause().stop().destroy()
        // opened again, it reads off
        val again = Robolectric.buildActivity(StripPowerLossActivity::class.java, open(stand, "/device/deviceStripPowerLoss")).setup()
        idleUntil("the setting kept") { again.get().requireViewById<RadioGroup>(R.id.behavioGroupId).checkedRadioButtonId == R.id.powerOffButtonId }
        again.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun timeIconOpensTheStripsSchedulesWhereOneIsAddedAndItsDelayAndOneIsDeleted() {
        signUpAndIn()
        phoneOnline()
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B7", 'r')
        val page = Robolectric.buildActivity(LightStripShowActivity::class.java, open(stand, "/device/deviceShowStripLight")).setup().get()
        // Each call opens the time icon's dialog again, taps one of its rows and returns the
        // intent that row started.
        fun timeMenu(row: Int): Intent {
            page.requireViewById<View>(R.id.ivStripTime).performClick()
            ShadowDialog.getLatestDialog().requireViewById<View>(row).performClick()
            return shadowOf(page).nextStartedActivity
        }
        val delay = Robolectric.buildActivity(StripSetDelayActivity::class.java, timeMenu(R.id.tvStripDelay)).setup().get()
        // The delay read reaching the strip proves that the delay row opened a working delay page.
        idleUntil("the delay read") { stand.received.any { it[2] == 0x4A.toByte() } }
        delay.finish()
        // The schedule route is kept so the list can be opened again later from the same intent.
        val route = timeMenu(R.id.tvStripSchedule)
        val list = Robolectric.buildActivity(StripScheduleActivity::class.java, route).setup().get()
        // The looper is run so the list's load has finished before the offline panel is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // online: no offline panel
        assertFalse(list.requireViewById<View>(R.id.tvNoNetWork).isShown)
        list.requireViewById<View>(R.id.cvAddSchedule).performClick()
        // The detail page is started for a result; the first such request for that class is the
        // one taken.
        val request = generateSequence { shadowOf(list).nextStartedActivityForResult }.first { it.intent.component!!.className == StripScheduleDetailActivity::class.java.name }
        val add = Robolectric.buildActivity(StripScheduleDetailActivity::class.java, request.intent).setup().get()
        // a custom colour from the colour popup: the first swatch of its second group, then OK
        add.requireViewById<View>(R.id.rlCustomChoose).performClick()
        add.requireViewById<View>(R.id.rlColorChoose).performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        val colours = popup.requireViewById<RecyclerView>(R.id.rvColorSceneList)
        // The list is scrolled so the holder at position 3 exists before it is looked up.
        colours.scrollToPosition(3)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dp = app.resources.displayMetrics.density
        // The tap lands 17 dp inside the swatch's card, in this screen's pixels.
        colours.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<View>(R.id.colorCard).fingerTap(17 * dp, 17 * dp)
        popup.requireViewById<View>(R.id.tvAddColorOk).fingerTap()
        add.requireViewById<View>(R.id.stripSaveSchedule).performClick()
        idleUntil("the saved schedule") { add.isFinishing }
        // Robolectric does not pass results between activities built on their own, so the saved
        // result is handed to the list by hand.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        // The list shows the new schedule from the result alone, before any reload.
        assertEquals(1, list.requireViewById<RecyclerView>(R.id.rvScheduleList).adapter!!.itemCount)
        // opened again, the list reads it from the cloud
        val reopened = Robolectric.buildActivity(StripScheduleActivity::class.java, route).setup()
        val again = reopened.get().requireViewById<RecyclerView>(R.id.rvScheduleList)
        idleUntil("the listed schedule") { again.childCount == 1 }
        // in the picked colour (0xF5C043), not the default red
        assertTrue(reopened.get().mDeviceList.single().actions[0].value.parameter.endsWith(";1;245:192:67"))
        // deleted by finger: the delete icon, the schedule's row, then delete
        reopened.get().requireViewById<View>(R.id.ivDeleteSchedule).fingerTap()
        // With the delete icon tapped first, a row tap selects that row rather than opening it.
        again.getChildAt(0).requireViewById<View>(R.id.clScheduleItem).fingerTap()
        reopened.get().requireViewById<View>(R.id.rlDeleteSchedule).fingerTap()
        // The adapter empties only after the delete is done.
        idleUntil("the schedule deleted") { again.adapter!!.itemCount == 0 }
        reopened.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aSavedColourScheduleOpenedAgainKeepsItsColourWhenItsColourPopupIsClosedWithOk() {
        signUpAndIn()
        phoneOnline()
        // This test opens the schedule list directly by route, not through the time icon.
        val route = open(BleDeviceStandIn("A1:A2:A3:A4:A5:D8", 'r'), "/device/deviceStripSchedule")
        val list = Robolectric.buildActivity(StripScheduleActivity::class.java, route).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.requireViewById<View>(R.id.cvAddSchedule).performClick()
        val request = generateSequence { shadowOf(list).nextStartedActivityForResult }.first { it.intent.component!!.className == StripScheduleDetailActivity::class.java.name }
        val add = Robolectric.buildActivity(StripScheduleDetailActivity::class.java, request.intent).setup().get()
        // saved in 0xF5C043: the first swatch of the colour popup's second group
        add.requireViewById<View>(R.id.rlCustomChoose).performClick()
        add.requireViewById<View>(R.id.rlColorChoose).performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        val colours = popup.requireViewById<RecyclerView>(R.id.rvColorSceneList)
        colours.scrollToPosition(3)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dp = app.resources.displayMetrics.density
        colours.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<View>(R.id.colorCard).fingerTap(17 * dp, 17 * dp)
        popup.requireViewById<View>(R.id.tvAddColorOk).fingerTap()
        add.requireViewById<View>(R.id.stripSaveSchedule).performClick()
        // No result is passed back here; each later list reads the schedule from the cloud.
        idleUntil("the saved schedule") { add.isFinishing }
        // opened again from its row: the colour popup closed with OK, nothing picked, then saved
        val reopened = Robolectric.buildActivity(StripScheduleActivity::class.java, route).setup()
        val rows = reopened.get().requireViewById<RecyclerView>(R.id.rvScheduleList)
        idleUntil("the listed schedule") { rows.childCount == 1 }
        // A tap on a row opens that schedule's detail page for editing, again started for a
        // result.
        rows.getChildAt(0).requireViewById<View>(R.id.clScheduleItem).fingerTap()
        val opened = generateSequence { shadowOf(reopened.get()).nextStartedActivityForResult }.first { it.intent.component!!.className == StripScheduleDetailActivity::class.java.name }
        val edit = Robolectric.buildActivity(StripScheduleDetailActivity::class.java, opened.intent).setup().get()
        edit.requireViewById<View>(R.id.rlColorChoose).performClick()
        // The looper is run so the colour popup exists before its OK is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // OK with no swatch picked must leave the saved colour as it was.
        shadowOf(app).latestPopupWindow.contentView.requireViewById<View>(R.id.tvAddColorOk).fingerTap()
        edit.requireViewById<View>(R.id.stripSaveSchedule).performClick()
        idleUntil("the edited schedule saved") { edit.isFinishing }
        val last = Robolectric.buildActivity(StripScheduleActivity::class.java, route).setup()
        // A third list reloads from the cloud, so what the edit saved is what gets checked.
        idleUntil("the listed schedule") { last.get().mDeviceList.size == 1 }
        // still 0xF5C043, not the popup's red
        assertTrue(last.get().mDeviceList.single().actions[0].value.parameter.endsWith(";1;245:192:67"))
        // Both reopened lists are torn down; the first list and the pages opened for a result are
        // left as they are.
        listOf(last, reopened).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun musicSensitivityDraggedOnTheMusicTabReachesTheStrip() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B8", 'r').apply { light.on = true }
        val page = Robolectric.buildActivity(LightStripShowActivity::class.java, open(stand, "/device/deviceShowStripLight")).setup().get()
        // The strip's status read (57 0F 4A 07) is awaited before the music tab is chosen.
        idleUntil("the strip's status") { stand.received.any { it.take(4) == listOf<Byte>(0x57, 0x0F, 0x4A, 0x07) } }
        // Tab index 2 is where `MusicSingleColorFragment` lives here; `single` fails if the
        // fragment is missing or duplicated.
        page.requireViewById<com.google.android.material.tabs.TabLayout>(R.id.stlLightStripMenu).getTabAt(2)!!.select()
        // music on: a colour let go on the music page's colour bar
        page.supportFragmentManager.fragments.filterIsInstance<MusicSingleColorFragment>().single().musicSendSingleColor(0xFF102030.toInt())
        idleUntil("the strip's music") { stand.light.mode == 4 }
        // the sensitivity dragged to the middle
        val root = page.window.decorView
        // The page was set up but never shown, so it is measured and laid out at 800 × 1600 by
        // hand. This gives the bar a width for the touch positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 800, 1600)
        // More than one view could carry this id, so the first one that is shown is used.
        val bar = root.allViews.first { it.id == R.id.sbMusicSensitivity && it.isShown }
        val t = android.os.SystemClock.uptimeMillis()
        // Down at 90 % of the width, a move to 50 % after 50 ms, and up there 50 ms later. The
        // events go straight to the bar's own `onTouchEvent`.
        for ((dt, action, at) in listOf(Triple(0L, MotionEvent.ACTION_DOWN, 0.9f), Triple(50L, MotionEvent.ACTION_MOVE, 0.5f), Triple(100L, MotionEvent.ACTION_UP, 0.5f)))
            bar.onTouchEvent(MotionEvent.obtain(t, t + dt, action, bar.width * at, bar.height / 2f, 0))
        // The strip must report the progress the bar ended at, and the next line pins that value
        // to 50.
        idleUntil("the sensitivity at the strip") { stand.light.sensitivity == (bar as android.widget.SeekBar).progress }
        assertEquals(50, stand.light.sensitivity)
    }

    @Test
    fun aDynamicSceneOpenedForEditingShowsItsOwnMode() {
        // Mode 3 and rate 5, so the page can be checked against a scene's own values rather than
        // the defaults for a new one.
        val scene = SceneColorLump(intArrayOf(0xFF0000, 0x00FF00), false, "Party").apply { mode = 3; rate = 5 }
        // `NEW_DYNAMIC_SCENE` set to false opens the page for editing. The cast selects the
        // Parcelable overload of `putExtra`.
        val intent = Intent(app, StripAddDynamicActivity::class.java).putExtra("NEW_DYNAMIC_SCENE", false)
            .putExtra("STRIP_CUR_DYNAMIC", scene as android.os.Parcelable)
        val page = Robolectric.buildActivity(StripAddDynamicActivity::class.java, intent).setup()
        // mode 3 is steady, not the fade-in that a new scene starts with
        assertEquals(app.getString(R.string.strip_light_display), page.get().requireViewById<ItemViewEvo>(R.id.tvModeSelect).value)
        page.pause().stop().destroy()
    }

    @Test
    fun aRenamedDynamicSceneSavedOffLineIsSavedWhenTappedAgainOnLine() {
        signUpAndIn()
        PhysicalDevice(deviceMac = "A1A2A3A4A5D9", deviceType = DeviceType.WoStrip.code, deviceName = "Porch").also { DeviceRepo.saveDeviceToDb(it); DeviceUtil.addCacheDevice(it) }
        // the scene tab's Christmas opened for editing, as its edit icon opens it
        val scene = com.valvodor.device.impl.striplight.utils.LightStripTool.getStripSceneList().first()
        val intent = Intent(app, StripAddDynamicActivity::class.java).putExtra("NEW_DYNAMIC_SCENE", false).putExtra("deviceMac", "A1A2A3A4A5D9")
            .putExtra("STRIP_CUR_DYNAMIC", scene as android.os.Parcelable)
        val page = Robolectric.buildActivity(StripAddDynamicActivity::class.java, intent).setup().visible().get()
        // The name row opens a dialog; the new name is typed into it and saved there.
        page.requireViewById<View>(R.id.tvDynamicName).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.nameEdit).setText("Winter")
        dialog.findViewById<View>(R.id.saveBto).performClick()
        // saved with no network, then again on line
        page.requireViewById<View>(R.id.tvCreateDynamicScene).performClick()
        assertFalse(page.isFinishing)
        phoneOnline()
        // The same button, tapped again once the phone is online, must save and close the page.
        page.requireViewById<View>(R.id.tvCreateDynamicScene).performClick()
        idleUntil("the renamed scene saved") { page.isFinishing }
        // The scene list now leads with the renamed scene.
        assertEquals("Winter", com.valvodor.device.impl.striplight.utils.LightStripTool.getStripSceneList().first().name)
    }
}
