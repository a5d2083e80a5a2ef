/*
 * Tests for the ceiling light's pages, run under Robolectric with the App as application: each
 * test signs in, links a simulated BLE light to the app, caches the device and opens its page by
 * route the way the home card does. The page under test is then driven by taps, and the main
 * looper is idled until the light has received a command or the page shows the expected state.
 * Routing has to point at the test's app before anything opens, so that is done before each test.
 * Every control page built through controlPageOf is recorded, and all of them are taken down after
 * each test.
 */
package com.valvodor.device.impl.ceilinglight

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import com.valvodor.device.impl.ceilinglight.ui.CeilingLightColorSceneEditActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.ceilinglight.ui.CeilingHubActivity
import com.valvodor.device.impl.ceilinglight.ui.CeilingLightAddActivity
import com.valvodor.device.impl.common.add.StripSetupWifiActivity
import com.valvodor.common.ble.IBleManager
import standin.ble.advertise
import com.valvodor.device.impl.ceilinglight.ui.CeilingLightAutoSettingActivity
import com.valvodor.device.impl.ceilinglight.ui.CeilingLightControlActivity
import com.valvodor.device.impl.ceilinglight.ui.CeilingLightSettingActivity
import com.valvodor.device.impl.ceilinglight.ui.CeilingScheduleActivity
import com.valvodor.device.impl.bulb.ui.ScheduleEditActivity
import com.valvodor.device.impl.common.delay.CeilingDelayActivity
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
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
import standin.cloud.signUpAndIn
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.runBlocking
import standin.pointARouterAt
import standin.fingerTap

/** Ceiling light control (job 21), its automations (22, kept by the cloud), its IR hub (23), its sound setting and its schedules, opened by route as the home card opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CeilingLightJobsTest {
    /**
     * Read from ApplicationProvider on each access, so it is always the App that Robolectric built
     * for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before each test, because open() navigates by route and the routes must already resolve
     * against this test's app.
     */
    @Before
    fun arouter() {
        pointARouterAt(app)
    }

    /** The light's control pages a test opened: the user leaves them at its end (left open, the page laid out its popup in the next test's set-up). */
    private val controls = mutableListOf<ActivityController<CeilingLightControlActivity>>()

    /**
     * JUnit makes a fresh instance for each test, so the list holds only this test's pages; pause,
     * stop and destroy follow the lifecycle order in reverse.
     */
    @After
    fun leavePages() {
        controls.forEach { it.pause().stop().destroy() }
    }

    /**
     * Builds and sets up the page from the route's intent and records its controller for
     * leavePages; the "opened again" pages in the tests come through here too, so they are also
     * closed.
     */
    private fun controlPageOf(mac: String) =
        Robolectric.buildActivity(CeilingLightControlActivity::class.java, open("/device/deviceCeilingLightControl", mac)).setup().also { controls += it }.get()

    /**
     * A blank activity stands in the place of home: the navigation starts the route's page with
     * the mac as "deviceMac", and nextStartedActivity pops that recorded intent so the test can
     * build the page itself.
     */
    private fun open(route: String, mac: String): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, "deviceMac", mac)
        return shadowOf(home).nextStartedActivity
    }

    /**
     * The order is sign-in, the optional cloud record, the linked light and then the cached,
     * scanned device, and the page is built only after all of these are set. For example,
     * "C1:C2:C3:C4:C5:E1" is cached and opened as "C1C2C3C4C5E1".
     */
    private fun controlPage(address: String, brightness: Int = 50, onCloud: Boolean = false, type: DeviceType = DeviceType.WoCeiling): Pair<BleDeviceStandIn, CeilingLightControlActivity> {
        val home = signUpAndIn()
        // The home id returned by the sign-in becomes the record's groupID, and the device type's
        // code is saved with it so that the cloud holds the light.
        if (onCloud) runBlocking { DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = address.replace(":", ""), deviceName = "Light", groupID = home,
            deviceDetail = DeviceDetail(deviceType = type.code)))) }
        // off, sun light, at [brightness], 4000 K
        val light = BleDeviceStandIn(address, if (type == DeviceType.WoCeilingPro) 'n' else 'q').link(app)
        light.light.level = brightness
        light.light.cw = 4000
        val mac = address.replace(":", "")
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = type.code))
        // The !! cannot fail here, because the device was cached on the line before.
        DeviceUtil.getDevice(mac)!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        return light to controlPageOf(mac)
    }

    @Test
    fun switchTurnsTheLightOnOverBle() {
        // It waits for a command ending in 0x81, then idles a second and clears what was received,
        // so that only the commands from the switch's tap are looked at.
        val (light, page) = controlPage("C1:C2:C3:C4:C5:E1")
        idleUntil("the light's status") { light.received.any { it.last() == 0x81.toByte() } }
        // a tap right after the page opens is taken for a double tap
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        light.received.clear()
        page.requireViewById<View>(R.id.switchBto).performClick()
        // It waits for a command longer than five bytes that has 0x54 at index 2; the assertions
        // then read bytes 4 and 6 of the first one.
        idleUntil("the switch command") { light.received.any { it.size > 5 && it[2] == 0x54.toByte() } }
        // type sun light, switched on
        val cmd = light.received.first { it[2] == 0x54.toByte() }
        assertEquals(0x01, cmd[4].toInt())
        assertEquals(0x01, cmd[6].toInt())
    }

    @Test
    fun controlPageShowsTheLightsBrightness() {
        // The light reports a level of 70, which the brightness text must show as "70%".
        val (_, page) = controlPage("C1:C2:C3:C4:C5:E4", brightness = 70)
        val level = page.requireViewById<View>(R.id.sunChunk).requireViewById<android.widget.TextView>(R.id.brightnessLevelText)
        idleUntil("the light's state") { level.text.toString() == "70%" }
        // the light answered: the page's offline panel, with its refresh, stays hidden
        assertFalse(page.requireViewById<View>(R.id.tvRefreshList).isShown)
    }

    @Test
    fun allLightSetsTheLightWithOneCommand() {
        val (light, page) = controlPage("C1:C2:C3:C4:C5:ED", brightness = 70)
        idleUntil("the light's status") { light.received.any { it.last() == 0x81.toByte() } }
        // a tap right after the page opens is taken for a double tap
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        light.received.clear()
        page.requireViewById<View>(R.id.allLight).performClick()
        // A level of 100 on the light means the one command has arrived.
        idleUntil("the all-light command") { light.light.level == 100 }
        // The extra second lets any further command from the page arrive before the count, so that
        // a second command would make it 2.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // the brightness bar the page moves itself sends nothing of its own: one tap, one command
        assertEquals(1, light.received.count { it.size > 5 && it[2] == 0x54.toByte() })
    }

    @Test
    fun newSceneIsNamedSavedAndListedThenRenamedAndDeletedFromItsLongPress() {
        val (_, page) = controlPage("C1:C2:C3:C4:C5:E6")
        idleUntil("the light's scenes") { page.requireViewById<View>(R.id.sunChunk).requireViewById<RecyclerView>(R.id.recyclerview).adapter != null }
        page.requireViewById<View>(R.id.sunChunk).requireViewById<View>(R.id.sceneAdd).performClick()
        // The Add tap starts the edit page for a result; the test builds that page from the
        // recorded intent.
        val edit = Robolectric.buildActivity(CeilingLightColorSceneEditActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().get()
        edit.requireViewById<View>(R.id.nameItem).performClick()
        // The newest dialog is the name dialog opened by nameItem: the name is typed, then
        // confirmed.
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.editName).setText("Reading") }.findViewById<View>(R.id.btnConfirm).performClick()
        edit.requireViewById<View>(R.id.saveLayout).requireViewById<View>(R.id.saveBto).performClick()
        // The edit page finishes once the scene is saved.
        idleUntil("the scene saved") { edit.isFinishing }
        // opened again, the page lists the scene the cloud keeps
        val again = controlPageOf("C1C2C3C4C5E6")
        val scenes = again.requireViewById<View>(R.id.sunChunk).requireViewById<RecyclerView>(R.id.recyclerview)
        // Exactly one row: the scene just saved, read back on a fresh page.
        idleUntil("the saved scene") { scenes.adapter?.itemCount == 1 }
        // the list's row, once laid out
        fun row(): View {
            // A holder at position 0 exists only after the list has laid out its row.
            idleUntil("the scene's row") { scenes.findViewHolderForAdapterPosition(0) != null }
            return scenes.findViewHolderForAdapterPosition(0)!!.itemView
        }
        // a long press opens the scene to edit: renamed, then deleted
        fun longPressed(): CeilingLightColorSceneEditActivity {
            row().performLongClick()
            return Robolectric.buildActivity(CeilingLightColorSceneEditActivity::class.java, shadowOf(again).nextStartedActivityForResult.intent).setup().get()
        }
        // The edit page was built apart from again, so its result code and intent are handed back
        // by hand through receiveResult.
        fun backTo(edit: Activity) {
            idleUntil("the scene saved") { edit.isFinishing }
            shadowOf(again).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        }
        val rename = longPressed()
        rename.requireViewById<View>(R.id.nameItem).performClick()
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.editName).setText("Evening") }.findViewById<View>(R.id.btnConfirm).performClick()
        rename.requireViewById<View>(R.id.saveLayout).requireViewById<View>(R.id.saveBto).performClick()
        backTo(rename)
        // Idling lets the list take in the returned result before it is counted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, scenes.adapter!!.itemCount)
        assertEquals("Evening", row().requireViewById<TextView>(R.id.nameText).text.toString())
        val delete = longPressed()
        // The top bar's right text on the edit page deletes the scene, and only after the confirm
        // button in the dialog is pressed.
        delete.requireViewById<View>(R.id.top_bar_right_text).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosEnsure).performClick()
        backTo(delete)
        assertEquals(0, scenes.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun delaySetOnItsPageShowsWhenThePageOpensAgain() {
        val (light, page) = controlPage("C1:C2:C3:C4:C5:E9")
        val delay = page.requireViewById<View>(R.id.delayText)
        // It waits for the page's five-byte command with 0x55 at index 2 and 0x02 at index 3,
        // which the wait's label names as the light's delay.
        idleUntil("the light's delay") { light.received.any { it.size == 5 && it[2] == 0x55.toByte() && it[3] == 0x02.toByte() } }
        fun delayPage(): ActivityController<CeilingDelayActivity> {
            var next: Intent? = null
            // Each round taps delayText again until the page records a start; next keeps the
            // intent for the build that follows.
            idleUntil("the delay page") { delay.fingerTap(); next = shadowOf(page).nextStartedActivity; next != null }
            return Robolectric.buildActivity(CeilingDelayActivity::class.java, next).setup()
        }
        // on, in 30 minutes
        val first = delayPage()
        first.get().requireViewById<WheelPicker>(R.id.minWheel).setSelectedItemPosition(30, false)
        first.get().requireViewById<View>(R.id.onRb).fingerTap()
        first.get().requireViewById<View>(R.id.top_bar_right_text).fingerTap()
        idleUntil("the delay saved") { first.get().isFinishing }
        // The first delay page is taken down before the second one opens, so that the second one
        // reads the saved delay back.
        first.pause().stop().destroy()
        // A delaySwitch of 1 on the light matches the "on" that was picked.
        assertEquals(1, light.light.delaySwitch)
        val again = delayPage()
        val count = again.get().requireViewById<android.widget.TextView>(R.id.delete_delay_text)
        // The delete text fills in once the page has read the delay back; the on button being
        // checked then shows the saved direction.
        idleUntil("the light's delay") { count.text.isNotEmpty() }
        assertTrue(again.get().requireViewById<android.widget.RadioButton>(R.id.onRb).isChecked)
        again.pause().stop().destroy()
    }


    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun remoteEntryOpensTheLightsRemotes() {
        // WoCeilingPro makes controlPage link the light with 'n' instead of 'q'.
        val (light, page) = controlPage("C1:C2:C3:C4:C5:EA", type = DeviceType.WoCeilingPro)
        // the page loaded: its loading window gone once the light's status is in
        idleUntil("the light's status") { light.received.any { it.last() == 0x81.toByte() } }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        idleUntil("the Pro's remote entry") { page.requireViewById<View>(R.id.remoteLayout).isShown }
        page.requireViewById<View>(R.id.remoteLayout).fingerTap()
        // The remote entry's tap has to start the hub page, and it is checked by class name.
        assertEquals(CeilingHubActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun controlsReadTheirWordsOnceLoadedAndOnlyAProShowsItsRemote() {
        val (light, page) = controlPage("C1:C2:C3:C4:C5:EB")
        // the controls stand in the part that the page shows once the light's status loads
        val content = page.requireViewById<View>(R.id.contentLayout)
        // It walks from the switch up through every parent to the root and requires contentLayout
        // to be one of them.
        assertTrue(generateSequence(page.requireViewById<View>(R.id.switchBto).parent) { it.parent }.any { it === content })
        idleUntil("the light's status") { light.received.any { it.last() == 0x81.toByte() } }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(page.requireViewById<View>(R.id.bottomLayout).isShown)
        assertFalse(page.requireViewById<View>(R.id.remoteLayout).isShown)
        val words = listOf(R.id.delayIcon, R.id.nightIcon, R.id.scheduleIcon, R.id.switchBto, R.id.sceneAdd).map { id ->
            val control = page.requireViewById<View>(id)
            // Under xhdpi one dp is two pixels, so 48 * 2 = 96 px means each control is at least
            // 48 dp tall.
            assertTrue(control.height >= 48 * 2 && control.isShown)
            // the word in the control's own row
            generateSequence(control.parent as ViewGroup) { it.parent as? ViewGroup }
                .map { row -> (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() } }.first { it.isNotEmpty() }.single()
        }
        // The words come in the same order as the ids mapped above.
        assertEquals(listOf("Delay", "Night", "Schedule", "Power", "Add"), words)
        page.requireViewById<View>(R.id.delayIcon).fingerTap()
        assertEquals(CeilingDelayActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // scrolled down to the scenes, Add opens a new scene
        val add = page.requireViewById<View>(R.id.sceneAdd)
        // Asking for the view's own rectangle, immediately, scrolls its scrolling ancestors until
        // Add is in view before the tap.
        add.requestRectangleOnScreen(android.graphics.Rect(0, 0, add.width, add.height), true)
        add.fingerTap()
        assertEquals(CeilingLightColorSceneEditActivity::class.java.name, shadowOf(page).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun autoRowOpensItsSettings() {
        val (_, page) = controlPage("C1:C2:C3:C4:C5:E2", onCloud = true)
        val autos = page.requireViewById<View>(R.id.autoChunk).requireViewById<ViewGroup>(R.id.contentLayout)
        // It waits until the rows exist and the first one has a width, that is, until they are
        // laid out.
        idleUntil("the auto rows, once the light's status loads") { autos.childCount > 0 && autos.getChildAt(0).width > 0 }
        (0 until autos.childCount).map { autos.getChildAt(it) }.first { it.requireViewById<TextView>(R.id.nameText).text == app.getString(R.string.ceiling_light_morning) }
            .apply { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }.fingerTap()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(CeilingLightAutoSettingActivity::class.java.name, next.component!!.className)
        // the cloud's mode opens its page
        val auto = Robolectric.buildActivity(CeilingLightAutoSettingActivity::class.java, next).setup()
        assertTrue(auto.get().requireViewById<android.widget.TextView>(R.id.desText).text.isNotEmpty())
        // The page opened from the cloud's mode must not show its second item.
        assertFalse(auto.get().requireViewById<View>(R.id.secondItem).isShown) // guard's close time
        auto.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun repeatDaysStandInARowAndAPickedTuesdayIsSavedAsTuesday() {
        val (_, page) = controlPage("C1:C2:C3:C4:C5:EC", onCloud = true)
        val autos = page.requireViewById<View>(R.id.autoChunk).requireViewById<ViewGroup>(R.id.contentLayout)
        idleUntil("the auto rows, once the light's status loads") { autos.childCount > 0 && autos.getChildAt(0).width > 0 }
        autos.getChildAt(0).fingerTap()
        val auto = Robolectric.buildActivity(CeilingLightAutoSettingActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val days = auto.get().requireViewById<ViewGroup>(R.id.repeatLayout)
        auto.get().requireViewById<View>(R.id.repeatRb).fingerTap()
        // Seven day labels, Sunday first.
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), (0 until 7).map { (days.getChildAt(it) as TextView).text.toString() })
        // A single distinct top means that all seven days stand in one row.
        assertEquals(1, (0 until 7).map { days.getChildAt(it).top }.distinct().size)
        (0 until 7).filter { it != 2 }.forEach { days.getChildAt(it).fingerTap() }
        auto.get().requireViewById<View>(R.id.saveLayout).requireViewById<View>(R.id.saveBto).fingerTap()
        idleUntil("the mode saved") { auto.get().isFinishing }
        auto.pause().stop().destroy()
        val again = controlPageOf("C1C2C3C4C5EC").requireViewById<View>(R.id.autoChunk).requireViewById<ViewGroup>(R.id.contentLayout)
        idleUntil("the saved days") { again.childCount > 0 && again.getChildAt(0).requireViewById<TextView>(R.id.weekText).text.trim() == "Tue" }
    }

    @Test
    fun hubAddsARemoteOnlyWhenOnline() {
        // The device is cached as a Pro but not flagged as scanned or connected.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C1C2C3C4C5E3", deviceType = DeviceType.WoCeilingPro.code))
        val page = Robolectric.buildActivity(CeilingHubActivity::class.java, open("/device/deviceCeilingHub", "C1C2C3C4C5E3")).setup().get()
        // Each call drains every start the page has recorded for a result and keeps those with
        // request code 100, so a call sees only the starts made since the call before it.
        val wizards = { generateSequence { shadowOf(page).nextStartedActivityForResult }.filter { it.requestCode == 100 }.toList() }
        page.requireViewById<View>(R.id.addRemoteBto).performClick()
        // While the device is offline, the tap starts no wizard.
        assertTrue(wizards().isEmpty())
        // Once WO_IOT_CONNECTED is set, the same tap has to start exactly one wizard, with the mac
        // as "addr".
        DeviceUtil.getDevice("C1C2C3C4C5E3")!!.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
        page.requireViewById<View>(R.id.addRemoteBto).performClick()
        assertEquals("C1C2C3C4C5E3", wizards().single().intent.getStringExtra("addr"))
    }

    @Test
    fun soundSwitchInItsRowSetsTheLightsVoice() {
        signUpAndIn()
        val light = object : BleDeviceStandIn("C1:C2:C3:C4:C5:E5", 'q') {
            /** the sound setting it holds: 1 on, 2 off */
            var voice = 2

            // A six-byte command with 0x54 and 0x03 at indexes 2 and 3 stores byte 5 as voice and
            // answers 1; a five-byte one with 0x55 and 0x03 answers 1 followed by the voice held.
            override fun answer(cmd: ByteArray) = when {
                cmd.size == 6 && cmd[2] == 0x54.toByte() && cmd[3] == 0x03.toByte() -> byteArrayOf(1).also { voice = cmd[5].toInt() }
                cmd.size == 5 && cmd[2] == 0x55.toByte() && cmd[3] == 0x03.toByte() -> byteArrayOf(1, voice.toByte())
                else -> super.answer(cmd)
            }
        }
        light.link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C1C2C3C4C5E5", deviceType = DeviceType.WoCeiling.code))
        DeviceUtil.getDevice("C1C2C3C4C5E5")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val page = Robolectric.buildActivity(CeilingLightSettingActivity::class.java,
            open("/device/deviceCeilingLightSetting", "C1C2C3C4C5E5")).setup().get()
        // It waits for the page's five-byte command with 0x55 at index 2 before the switch is
        // touched.
        idleUntil("the voice setting's read") { light.received.any { it.size == 5 && it[2] == 0x55.toByte() } }
        // the user turns on the switch in the Sound row
        assertEquals(page.getString(R.string.label_sound), page.requireViewById<ViewGroup>(R.id.sivMisTouch).requireViewById<TextView>(R.id.mTvSound).text.toString())
        val switch = page.requireViewById<ViewGroup>(R.id.sivMisTouch).requireViewById<SwitchCompat>(R.id.sbVoiceTouch)
        // The switch is marked pressed, as a finger would leave it, before the click.
        switch.isPressed = true
        switch.performClick()
        // Byte 5 of the page's command must carry 1, which is the on value this light keeps.
        idleUntil("the light's setting") { light.voice == 1 }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun scheduleIsAddedFromTheSchedulesPage() {
        val (_, page) = controlPage("C1:C2:C3:C4:C5:E6")
        val schedules = page.requireViewById<View>(R.id.scheduleIcon)
        // the page takes taps once it has read the light's state
        idleUntil("the light's state") { schedules.hasOnClickListeners() }
        schedules.performClick()
        val list = Robolectric.buildActivity(CeilingScheduleActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        list.requireViewById<View>(R.id.addLayout).performClick()
        // It drains the recorded starts for a result until one has request code 111, the edit page
        // for the new schedule.
        val request = generateSequence { shadowOf(list).nextStartedActivityForResult }.first { it.requestCode == 111 }
        val edit = Robolectric.buildActivity(ScheduleEditActivity::class.java, request.intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // down to the light's settings
        val rows = edit.requireViewById<RecyclerView>(R.id.recyclerview)
        // It scrolls to the last row, so that the rows at the end of the list are laid out before
        // saving.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        edit.requireViewById<View>(R.id.saveBto).performClick()
        idleUntil("the saved schedule") { edit.isFinishing }
        // The edit page was built apart from the list, so RESULT_OK and its result intent are
        // handed back by hand.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertEquals(1, list.requireViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
    }

    @Test
    fun nightAndWakeSwitchedOffAreKeptByTheCloud() {
        val (_, page) = controlPage("C1:C2:C3:C4:C5:E7")
        // the rows: wake, morning, day, night, sleep, guard
        fun switches(page: Activity) = page.requireViewById<View>(R.id.autoChunk).requireViewById<ViewGroup>(R.id.contentLayout)
            .let { rows -> (0 until rows.childCount).map { rows.getChildAt(it).requireViewById<SwitchCompat>(R.id.wakeSB) } }
        // Six rows, in the order given above.
        idleUntil("the auto rows") { switches(page).size == 6 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // the cloud's record
        // Rows 0 and 3, wake and night, are switched off, so of the six, {false, true, true,
        // false, true, true} is what the cloud must keep.
        switches(page)[0].performClick()
        switches(page)[3].performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // opened again, the page shows what the cloud keeps
        val again = controlPageOf("C1C2C3C4C5E7")
        idleUntil("the kept modes") { switches(again).map { it.isChecked } == listOf(false, true, true, false, true, true) }
    }

    @Test
    fun aCeilingLightInPairModeIsFoundFromItsAddPageAndGoesToItsWifiPage() {
        signUpAndIn()
        // 'Q' leads the advertisement of a ceiling light in pair mode
        val light = BleDeviceStandIn("C1:C2:C3:C4:C5:E8", 'Q').link(app)
        IBleManager.getInstance().stopScan(null)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/deviceAddCeilingLight", "ADD_TYPE", DeviceType.WoCeiling.code)
        val page = Robolectric.buildActivity(CeilingLightAddActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val add = page.get()
        // the page takes a tap a moment, by its clock, after it opens
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        add.requireViewById<View>(R.id.nextLayout).performClick()
        var next: Intent? = null
        // Each round advertises again and takes the next start recorded by either the add page or
        // the app, whichever holds one.
        idleUntil("the Wi-Fi page") { light.advertise(); next = shadowOf(add).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(StripSetupWifiActivity::class.java.name, next!!.component!!.className)
        page.pause().stop().destroy()
    }
}
