/*
 * Robolectric tests of HomeProFragment inside a started MainActivity. A typical test links
 * BleDeviceStandIn devices to the app, so their advertisements can be sent and the commands they
 * receive read back, and saves the matching devices for a freshly signed-in home on the cloud. It
 * then opens the Home tab, taps cards, popups, dialogs and the pages they start, and uses
 * idleUntil to wait for the screen or the device to show the result. Cloud seeding and device
 * linking come before home(), and the new owner's guide overlay is tapped away before cards are
 * touched. MainActivity is destroyed after each test; other activities a test builds are destroyed
 * by that test.
 */
package com.valvodor.milebex.index.ui.homepro

import android.content.Intent
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.highlight.view.HighLightView
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.milebex.App
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.keypad.ui.addDevice.KeypadAddDeviceNameActivity
import com.valvodor.common.util.HexUtil
import com.valvodor.device.impl.hand.ui.activity.BotPasswordEditActivity
import com.valvodor.device.impl.hand.ui.activity.BotSettingsActivity
import com.valvodor.device.impl.hand.ui.activity.BotAdvancedActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeShakeAnimUtils
import com.valvodor.milebex.index.ui.homepro.guide.HomeGuide
import com.valvodor.milebex.msg.BlockStatusDialog
import com.valvodor.milebex.index.ui.homepro.utilis.HomeDefaultData
import com.valvodor.space.dto.CreateFamilyInfo
import com.valvodor.space.dto.GetFamilyGroupReq
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.repo.RoomService
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.ble.BleDeviceStandIn
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.cloud.onLineInNewHome
import standin.pointARouterAt
import standin.fingerTap
import standin.fingerTapAfterAMoment
import com.valvodor.milebex.index.ui.homepro.room.HomeRoomActivity
import com.valvodor.space.ui.ManagerRoomInfoActivity
import com.valvodor.space.dto.CurRoomSortArray
import com.valvodor.space.dto.MoveDeviceToRoomInfo
import com.valvodor.space.dto.MoveRoomInfo
import com.valvodor.space.dto.RoomNameInfo

/** The Home tab of the started app: the dashboard (job 8), switching home (9), a card's control (10) and the state its device advertises, editing the layout (13), the "+" menu (14), a blocking alarm (15) and the logged-out banner (16). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeProFragmentTest {
    /**
     * Looked up on each use, so it always refers to the App that Robolectric made for the running
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before each test: stores the privacy and first-open flags, sets ANDROID_ID, initializes
     * WorkManager, clears the upload flag, re-hooks the activity stack and puts the phone on line.
     */
    @Before
    fun consented() {
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // an upload cut off by an earlier test's end would leave the flag set for the JVM's life
        HomeConfigUtils.uploading = false
        // App.onCreate hooks the activity stack (ActivityUtils.getTopActivity) once per JVM, on the first test's App: hook this one's
        ActivityManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        // With inited cleared by reflection just above, init runs again and hooks this test's App
        // instead of being skipped.
        ActivityManager.init(app)
        phoneOnline()
    }

    /**
     * The only activity closeMain destroys; it stays null for a test that never calls home().
     */
    private var started: ActivityController<MainActivity>? = null

    /**
     * The safe calls make this a no-op when no MainActivity was built.
     */
    @After
    fun closeMain() {
        started?.pause()?.stop()?.destroy()
    }

    /**
     * Returns right after setup, without waiting for cloud data; callers wait for what they need.
     */
    private fun home(): HomeProFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { started = it }.setup().get()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeProFragment>().single()
    }

    /**
     * Collects only shown texts: isShown is false when the view or any ancestor is not visible, so
     * the whole hidden subtree is skipped. A hidden row therefore does not count in the "not
     * listed" check of the hub test.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A signed-in owner whose home holds a Bot; the Home tab once it shows the Bot's card. */
    private fun homeWithBot(mac: String): HomeProFragment {
        // The home is seeded before home() so the first fetch already includes the Bot.
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = mac,
                deviceName = "Desk Bot", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoHand"))))
        }
        val page = home()
        // Returns only once the Bot's name is shown in the card list.
        idleUntil("the Bot's card") { "Desk Bot" in texts(page.binding.homeRecyclerView) }
        return page
    }

    /**
     * Unlike texts(), this matches hidden views too; depth-first, first exact match, or null.
     */
    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    /** Taps the row of the open popup menu (DialogUtils.showPopByViewBottom) that shows [title]. */
    private fun choose(title: String) {
        // Taken from the most recent popup window; a popup opened earlier in the test is not
        // searched.
        val content = shadowOf(app).latestPopupWindow.contentView
        // Laid out by hand within 1080 × 2000 px, so any adapter-backed list in the popup creates
        // its row views before they are searched.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        // A missing row fails with the shown texts of the popup, which tells what the menu offered
        // instead.
        var row = content.withText(title) ?: throw AssertionError("no row '$title' in ${texts(content)}")
        // Climbs to the nearest clickable ancestor, since the text itself often has no listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Runs the work the click posted, such as starting a page or closing the popup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** A new owner's guide lies over the whole window until each of its steps is tapped away (once per phone; its next step comes 400 ms after a tap). */
    private fun guideTappedAway(page: HomeProFragment) {
        // The guide's overlays are HighLightView children of the window's decor view.
        val decor = page.requireActivity().window.decorView as ViewGroup
        // Each pass taps the top overlay, if any, then advances 500 ms, past the 400 ms delay
        // before the next step, and ends once no overlay is left. When the guide was already read
        // none appears, and the first pass ends the wait.
        idleUntil("the guide's end") {
            decor.children.filterIsInstance<HighLightView>().firstOrNull()?.fingerTap()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            decor.children.none { it is HighLightView }
        }
    }

    @Test
    fun dashboardShowsTheHomesDevices() {
        val page = homeWithBot("D6D5D4D3D2A1")
        // A signed-in owner sees the "+" button.
        assertTrue(page.binding.topbar.addBto.isShown)
        // The logged-out banner is hidden for a signed-in user.
        assertFalse(page.binding.llNotLogin.root.isShown)
    }

    @Test
    fun climateAndLightsHeadersShowTheMeterAndOpenTheirPages() {
        // a meter advertising 17.6 °C and 61 %
        val meter = object : BleDeviceStandIn("D6:D5:D4:D3:D2:A5", 'T') {
            override fun advertisement() = byteArrayOf(9, 0x16, 0x3D, 0xFD.toByte(), 'T'.code.toByte(), 0, 90, 0x06, 0x91.toByte(), 61)
        }.link(app)
        // Signing in after linking means the meter is already reachable when the Home tab starts.
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(
                DeviceInfo(deviceMac = "D6D5D4D3D2A5", deviceName = "Hall Meter", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoMeter")),
                DeviceInfo(deviceMac = "D6D5D4D3D2A6", deviceName = "Hall Bulb", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoBulb"))))
        }
        val page = home()
        // Reads a header's text, or the string "null" when the view is not there yet, because
        // toString() on a null text gives "null"; the comparisons below then simply keep waiting
        // or fail.
        val header = { id: Int -> page.binding.homeRecyclerView.findViewById<TextView>(id)?.text.toString() }
        // Advertises again on each pass, so a reading still arrives if an earlier advertisement
        // came before the card existed.
        idleUntil("the meter's reading") { meter.advertise(); header(R.id.tempValueText) == "17.6°C" }
        assertEquals("61%", header(R.id.humiValueText))
        // Before the clicks, so the pages they open start from this test's App.
        pointARouterAt(app)
        // Walks up from the reading to the first ancestor with a click listener; the sequence ends
        // at the root, where first() would throw.
        val climate = generateSequence(page.requireView().findViewById<View>(R.id.tempValueText)) { it.parent as? View }.first { it.hasOnClickListeners() }
        val lights = generateSequence(page.requireView().findViewById<View>(R.id.lightText2)) { it.parent as? View }.first { it.hasOnClickListeners() }
        climate.performClick()
        // The climate header opens the room page.
        assertEquals("com.valvodor.milebex.index.ui.homepro.room.HomeRoomActivity", shadowOf(app).nextStartedActivity.component!!.className)
        lights.performClick()
        // The lights header opens the lights page.
        assertEquals("com.valvodor.milebex.index.ui.homepro.light.HomeLightActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * A fixed 400 × 800 dp screen at xhdpi, that is 800 × 1600 px, so the cards are laid out at a
     * known size for the finger taps below.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun meterCardShowsTheRoomsReadingAndOpensItsPage() {
        // a meter in the room the stand-in hangs it in: 22.5 °C, 45 %
        val meter = BleDeviceStandIn("D6:D5:D4:D3:D2:A8", 'T').link(app)
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2A8",
                deviceName = "Study Meter", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoMeter"))))
        }
        val page = home()
        // All three texts must be shown together: the meter's name and both values of its reading.
        idleUntil("the meter's reading") { meter.advertise(); texts(page.binding.homeRecyclerView).containsAll(listOf("Study Meter", "45%", "22.5°C")) }
        // The guide overlay covers the window, so it is removed before the card is tapped.
        guideTappedAway(page)
        pointARouterAt(app)
        // the meter's card (its name shows in the card's reading panel)
        generateSequence(page.binding.homeRecyclerView.withText("Study Meter")) { it.parent as? View }.first { it.id == R.id.frameContent }.fingerTap()
        // Filled in by the wait below.
        var next: Intent? = null
        // The meter's page may be started from the activity or from the App, so both shadows are
        // checked; each check pops the intent it finds.
        idleUntil("the meter's page") { next = shadowOf(page.requireActivity()).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        // visible() attaches the chart page's window, so its views are laid out and shown.
        val chart = Robolectric.buildActivity(com.valvodor.device.impl.meter.inOutSensor.IOSensorDataChartActivity::class.java, next).setup().visible()
        val text = { id: Int -> chart.get().requireViewById<TextView>(id).text.toString() }
        // Polls until the chart shows the temperature from the meter's advertisement.
        idleUntil("its reading") { text(R.id.tempValue) == "22.5" }
        assertEquals("45", text(R.id.humiValue))
        // Not held in started, so it is destroyed here.
        chart.pause().stop().destroy()
    }

    @Test
    fun newOwnersGuideRunsToItsEnd() {
        // the cards that earlier tests' home pages registered for the edit mode's shake, and the guide an earlier test read (a phone starts each run with none)
        HomeShakeAnimUtils.views.clear()
        // Cleared so the guide counts as unread again and shows for this owner.
        HomeGuide.isReadGuide = null
        val page = homeWithBot("D6D5D4D3D2A7")
        val decor = page.requireActivity().window.decorView as ViewGroup
        // each step of the guide is tapped away in turn: the home's name, the menu, the edit mode
        val steps = HashSet<HighLightView>()
        // The loop ends on the stored GUIDE_HOME_PRO flag, not on the overlay's absence.
        idleUntil("the guide's end") {
            // A plain performClick on the overlay; each distinct overlay is added to the set.
            decor.children.filterIsInstance<HighLightView>().firstOrNull()?.also { steps += it }?.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            SpAccessor.getBool("GUIDE_HOME_PRO", false)
        }
        // Three distinct overlays, one per step; a single overlay reused for every step would
        // count once.
        assertEquals(3, steps.size)
        // No overlay is left after the last step.
        assertTrue(decor.children.none { it is HighLightView })
    }

    @Test
    fun homePopupSwitchesTheCurrentHome() {
        // Creates a second home, "Cabin", with one room, and keeps its groupID from the answer.
        val cabin = runBlocking {
            signUpAndIn()
            NetWorkingManager.create(RoomService::class.java).createFamily(CreateFamilyInfo("Cabin", arrayListOf("Loft"))).body.getString("groupID")
        }
        val page = home()
        // the name opens the popup once the home's refresh is over
        idleUntil("both homes stored") { RoomRepo.loadAllFamilyFromDb().size == 2 && !page.binding.srlRoot.isRefreshing }
        // The home name opens the popup of homes.
        page.binding.topbar.homeText.performClick()
        choose("Cabin")
        // the switch posts "updateCurrentFamily" (RoomRepo.getHomeProfile), which renames the top bar
        idleUntil("Cabin as the current home") { FamilyManager.getCurFamilyId() == cabin && page.binding.topbar.homeText.text == "Cabin" }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun roomsEditPageListsItsDevices() {
        // A room with a Bot in it, set up on the cloud before the Home tab starts.
        val homeId = signUpAndIn()
        runBlocking {
            val rooms = NetWorkingManager.create(RoomService::class.java)
            // The new room's id, used for the move below.
            val attic = rooms.createRoom(RoomNameInfo(homeId, "Attic")).body.roomID
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2C5",
                deviceName = "Attic Bot", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoHand"))))
            // Moves the Bot into the Attic with sort time 0.
            rooms.moveDevice(MoveDeviceToRoomInfo(homeId, attic, "Attic", mutableListOf(MoveRoomInfo(attic, CurRoomSortArray(listOf("D6D5D4D3D2C5"), 0)))))
        }
        val page = home()
        pointARouterAt(app)
        // The Attic row must be shown, not only present in the list.
        idleUntil("the room's row") { page.binding.homeRecyclerView.withText("Attic")?.isShown == true }
        // Climbs to the row's clickable ancestor.
        var row = page.binding.homeRecyclerView.withText("Attic")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        // The guide is removed only now, once the row exists, and before the finger lands, since
        // its overlay would take the tap.
        guideTappedAway(page)
        // fingerTapAfterAMoment lets the click debounce pass before touching the row.
        row.fingerTapAfterAMoment()
        // after the home's permission request
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == HomeRoomActivity::class.java.name }
        // The room page is built from the intent the row started.
        val shown = Robolectric.buildActivity(HomeRoomActivity::class.java, opened).setup()
        val room = shown.get()
        // Waits until the room page shows its Edit action.
        idleUntil("the room page's Edit") { room.window.decorView.withText(app.getString(R.string.text_edit))?.isShown == true }
        room.window.decorView.withText(app.getString(R.string.text_edit))!!.fingerTap()
        // Edit starts the room's info page for a result, so it is recorded on the room activity's
        // shadow.
        idleUntil("the room's info page") { shadowOf(room).peekNextStartedActivityForResult() != null }
        // The info page is built from that recorded intent.
        val edit = Robolectric.buildActivity(ManagerRoomInfoActivity::class.java, shadowOf(room).nextStartedActivityForResult.intent).setup()
        val info = edit.get()
        // the room first, its devices under it once tapped
        val list = info.requireViewById<ViewGroup>(R.id.elvRoomList)
        // Waits until the room's row is shown in the expandable list.
        idleUntil("the room's row") { list.withText("Attic")?.isShown == true }
        // Tapping the room's row expands it to show its devices.
        list.withText("Attic")!!.fingerTap()
        // A width above zero means the device's row has been laid out, so its position can be
        // read.
        idleUntil("the room's device") { list.withText("Attic Bot")?.let { it.isShown && it.width > 0 } == true }
        // the room's count, name and Select on one line; the device's icon beside its name
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // True when v's vertical centre lies within text's vertical span. Example: text at top
        // 100, height 40, spans 100 to 139; v at top 110, height 20, has its centre at 120, so it
        // is beside the text.
        fun beside(v: View, text: View) = top(v) + v.height / 2 in top(text) until top(text) + text.height
        val name = list.withText("Attic")!!
        val bot = list.withText("Attic Bot")!!
        // The room's row, the name's parent, holds the device count and Select, both on the name's
        // line.
        assertTrue(listOf(R.id.device_count, R.id.select_text).all { beside((name.parent as View).requireViewById(it), name) })
        // The device's icon sits on the line of the device's name.
        assertTrue(beside((bot.parent as View).requireViewById(R.id.ivDeviceIcon), bot))
        // Destroyed in reverse order of opening, since neither is in started.
        edit.pause().stop().destroy()
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun botCardPressSendsThePressToTheBot() {
        // Linked before the Home tab starts, so the app can reach the Bot.
        val bot = BleDeviceStandIn("D6:D5:D4:D3:D2:B1", 'H').link(app)
        val page = homeWithBot("D6D5D4D3D2B1")
        // The card's press button.
        val press = page.requireView().findViewById<View>(R.id.abPress)
        // the Bot is near: as a scan of its advertisement marks it
        DeviceUtil.getDevice("D6D5D4D3D2B1")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        // The guide overlay is removed so the finger reaches the press button.
        guideTappedAway(page)
        press.fingerTap()
        // A lastAction of 0 is the value the Bot reports once it has taken the press.
        idleUntil("the press at the Bot") { bot.lastAction == 0 }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun botSetToSwitchModeFromItsSettingsShowsItOnItsCard() {
        // Linked before the Home tab starts, so the app can reach the Bot.
        val bot = BleDeviceStandIn("D6:D5:D4:D3:D2:B5", 'H').link(app)
        val page = homeWithBot("D6D5D4D3D2B5")
        DeviceUtil.getDevice("D6D5D4D3D2B5")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        guideTappedAway(page)
        val press = page.requireView().findViewById<View>(R.id.abPress)
        // Before the change the card offers the press.
        assertTrue(press.isShown)
        // card (its name) -> settings -> mode, where Switch is picked and confirmed
        page.binding.homeRecyclerView.withText("Desk Bot")!!.fingerTap()
        // Filled in by the waits below.
        var opened: Intent? = null
        // Each call pops one started intent, so intents started before the settings page are
        // dropped until BotSettingsActivity comes.
        idleUntil("the Bot's settings") { opened = shadowOf(app).nextStartedActivity; opened?.component?.className == BotSettingsActivity::class.java.name }
        val settings = Robolectric.buildActivity(BotSettingsActivity::class.java, opened).setup().visible()
        // The mode row opens the mode page.
        settings.get().requireViewById<View>(R.id.sivMode).fingerTapAfterAMoment()
        // The mode page may be started from the settings activity or from the App, so both are
        // checked.
        idleUntil("the mode page") { opened = shadowOf(settings.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity; opened != null }
        val advanced = Robolectric.buildActivity(BotAdvancedActivity::class.java, opened).setup().visible()
        val mode = advanced.get().requireViewById<TextView>(R.id.tvModeTitle)
        // The mode page first reads press mode, so the change below can be told apart.
        idleUntil("the Bot's mode") { mode.text == page.getString(R.string.text_press_mode) }
        // Opens the mode picker dialog; the half-second idle lets it show and lay out its list.
        advanced.get().requireViewById<View>(R.id.sivMode).fingerTapAfterAMoment()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // Adapter position 1 is the Switch entry.
        ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.rvItems).findViewHolderForAdapterPosition(1)!!.itemView.fingerTap()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // sure_tv confirms the pick, which the Bot must accept before the page's mode changes.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.sure_tv).fingerTap()
        // The page reads switch mode once the change is done.
        idleUntil("the switch mode") { mode.text == page.getString(R.string.text_switch_mode) }
        // Destroyed in reverse order of opening, since neither is in started.
        advanced.pause().stop().destroy()
        settings.pause().stop().destroy()
        // back on Home, the Bot heard again: its card offers its switch, not the press
        bot.advertise()
        // The card hides the press button and shows its switch control instead.
        idleUntil("the card in switch mode") { !press.isShown && page.requireView().findViewById<View>(R.id.controlBtn).isShown }
    }

    @Test
    fun keypadAddedWithNoRoomShowsItsCard() {
        // The Home tab is started with a Bot so the page is loaded before the keypad is added.
        val page = homeWithBot("D6D5D4D3D2B3")
        pointARouterAt(app)
        // the keypad the add page found, named on its name page with no room picked
        BleDeviceStandIn("D6:D5:D4:D3:D2:B4", 'k').link(app)
        // Put in the app's device cache and marked scanned, as the add flow leaves a keypad it
        // found.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "D6D5D4D3D2B4", deviceType = DeviceType.WoKeypad.code))
        DeviceUtil.getDevice("D6D5D4D3D2B4")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        // Opens the keypad's name page with the keypad's MAC as its extra.
        ARouterUtil.navigation(page.requireActivity(), RoutePath.Keypad.AddDeviceNamePage, "PARAM_KEYPAD_MAC", "D6D5D4D3D2B4")
        // Started from the activity, so the intent is taken from the activity's shadow.
        val name = Robolectric.buildActivity(KeypadAddDeviceNameActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity).setup()
        name.get().requireViewById<TextView>(R.id.editName).text = "Door Keypad"
        // Saving the name adds the keypad with no room picked.
        name.get().requireViewById<View>(R.id.btnSave).fingerTapAfterAMoment()
        // The keypad's card appears on the Home tab under its new name.
        idleUntil("the keypad's card") { "Door Keypad" in texts(page.binding.homeRecyclerView) }
        name.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun botGivenAPasswordTakesTheCardsNextPressWithIt() {
        // Linked before the Home tab starts, so the app can reach the Bot.
        val bot = BleDeviceStandIn("D6:D5:D4:D3:D2:B7", 'H').link(app)
        val page = homeWithBot("D6D5D4D3D2B7")
        DeviceUtil.getDevice("D6D5D4D3D2B7")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        // card (its name) -> settings -> password, where a password is typed twice and confirmed
        guideTappedAway(page)
        // Tapping the Bot's name opens its settings page.
        page.binding.homeRecyclerView.withText("Desk Bot")!!.fingerTap()
        var opened: Intent? = null
        // Each call pops one started intent until the settings page's intent comes.
        idleUntil("the Bot's settings") { opened = shadowOf(app).nextStartedActivity; opened?.component?.className == BotSettingsActivity::class.java.name }
        val settings = Robolectric.buildActivity(BotSettingsActivity::class.java, opened).setup()
        // The password row opens the password page.
        settings.get().requireViewById<View>(R.id.sivPassword).fingerTap()
        var next: Intent? = null
        idleUntil("the password page") { next = shadowOf(settings.get()).nextStartedActivity; next != null }
        val edit = Robolectric.buildActivity(BotPasswordEditActivity::class.java, next).setup()
        // The password item opens the dialog where the password is typed.
        edit.get().requireViewById<View>(R.id.passwordItemView).fingerTap()
        val dialog = ShadowDialog.getLatestDialog()
        // no tip until a short password is confirmed
        assertFalse(dialog.requireViewById<View>(R.id.tvTip).isShown)
        // A two-character password, too short for the rule the tip states.
        dialog.requireViewById<TextView>(R.id.editPwd).text = "a1"
        dialog.requireViewById<View>(R.id.btnConfirm).fingerTap()
        // The tip must be shown with this text; while it is hidden, takeIf gives null, the text
        // reads "null" and the check fails.
        assertEquals("Use exactly 4 letters or digits", dialog.requireViewById<TextView>(R.id.tvTip).takeIf { it.isShown }?.text.toString())
        dialog.requireViewById<TextView>(R.id.editPwd).text = "a1b2"
        // Both fields hold the same four-character password.
        dialog.requireViewById<TextView>(R.id.editPwdRepeat).text = "a1b2"
        dialog.requireViewById<View>(R.id.btnConfirm).fingerTapAfterAMoment()
        // The dialog closes once the password has been kept.
        idleUntil("the password kept") { !dialog.isShowing }
        // Destroyed in reverse order of opening, since neither is in started.
        edit.pause().stop().destroy()
        settings.pause().stop().destroy()
        // the Bot, seen again, advertises its password: the card's press carries it
        bot.advertise()
        // Runs the handling of the advertisement before the press, so the card's press uses the
        // new password.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page.requireView().findViewById<View>(R.id.abPress).fingerTap()
        idleUntil("the press at the Bot") { bot.lastAction == 0 }
        // The last command the Bot received must be 0x57, 0x11, then the bytes HexUtil.crc32 gives
        // for "a1b2", then a zero byte.
        assertEquals(listOf<Byte>(0x57, 0x11) + HexUtil.crc32("a1b2").toList() + 0.toByte(), bot.received.last().toList())
    }

    @Test
    fun curtainAndBulbCardsShowTheStateTheyAdvertise() {
        // Both devices are saved on the cloud before their links and the Home tab.
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(
                DeviceInfo(deviceMac = "D6D5D4D3D2E1", deviceName = "Hall Curtain", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoCurtain")),
                DeviceInfo(deviceMac = "D6D5D4D3D2E2", deviceName = "Desk Bulb", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoBulb"))))
        }
        // near the phone: a calibrated curtain a third closed, a bulb on at 60 %
        val curtain = BleDeviceStandIn("D6:D5:D4:D3:D2:E1", 'c').link(app).apply { this.curtain.calibrated = true; this.curtain.position[0] = 30 }
        // The bulb is on at level 60, which the card shows after "On | ".
        val bulb = BleDeviceStandIn("D6:D5:D4:D3:D2:E2", 'u').link(app).apply { light.on = true; light.level = 60 }
        val page = home()
        // Advertises both devices on each pass until the curtain's card reads not all open and the
        // bulb's card starts with "On | 60%".
        idleUntil("the cards' states") {
            curtain.advertise()
            bulb.advertise()
            texts(page.binding.homeRecyclerView).let { app.getString(R.string.home_pro_state_not_all_open) in it && it.any { t -> t.startsWith(app.getString(R.string.text_on) + " | 60%") } }
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun litCeilingLightsReadOnWithTheirBrightnessAndOffOnceSwitchedOffFromTheQuickDialog() {
        // Two ceiling lights, a plain one (WoCeiling) and a Pro (WoCeilingPro), saved on the
        // cloud.
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(
                DeviceInfo(deviceMac = "D6D5D4D3D2E3", deviceName = "Hall Ceiling", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoCeiling")),
                DeviceInfo(deviceMac = "D6D5D4D3D2E4", deviceName = "Study Ceiling", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoCeilingPro"))))
        }
        // near the phone and lit, their pages never opened: the plain one at 70 %, the Pro at 40 %
        val lights = mapOf("Hall Ceiling" to BleDeviceStandIn("D6:D5:D4:D3:D2:E3", 'q').link(app).apply { light.on = true; light.level = 70 },
            "Study Ceiling" to BleDeviceStandIn("D6:D5:D4:D3:D2:E4", 'n').link(app).apply { light.on = true; light.level = 40 })
        // The Home tab is started only after both lights are linked and lit.
        val page = home()
        // The text the cards show for a light that is on.
        val on = app.getString(R.string.text_on)
        // Advertises both lights on each pass until both cards read On with their own level.
        idleUntil("the lights' states") { lights.values.forEach { it.advertise() }; texts(page.binding.homeRecyclerView).containsAll(listOf("$on | 70%", "$on | 40%")) }
        // The guide overlay is removed before the card is touched.
        guideTappedAway(page)
        // the lights card reads its icon and words apart, and a finger on it opens the lights page
        val card = page.binding.homeRecyclerView.findViewById<View>(R.id.lightCard)
        fun rect(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // The window rectangles of the lights card's icon and its two texts.
        val parts = listOf(R.id.lightIcon, R.id.lightText1, R.id.lightText2).map { rect(card.findViewById(it)) }
        // No two of the three parts overlap; a !== b keeps a part from being compared with itself.
        assertTrue(parts.all { a -> parts.none { b -> a !== b && android.graphics.Rect.intersects(a, b) } })
        // Before the tap, so the lights page starts from this test's App.
        pointARouterAt(app)
        // A finger on the lights card opens the lights page.
        card.fingerTapAfterAMoment()
        assertEquals("com.valvodor.milebex.index.ui.homepro.light.HomeLightActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // The text a light's dialog and card show once it is off.
        val off = app.getString(R.string.Off)
        // mapOf keeps insertion order, so the Hall light comes first. switched is 0 on the first
        // pass and 1 on the second, so after the second light is switched off, 2 cards read Off.
        lights.entries.forEachIndexed { switched, (name, light) ->
            page.binding.homeRecyclerView.withText(name)!!.fingerTapAfterAMoment()
            // Tapping a light's name opens its quick-control dialog.
            val dialog = ShadowDialog.getLatestDialog()
            val state = dialog.requireViewById<TextView>(R.id.cur_status)
            // The dialog first shows the light as on with its own level, 70 or 40.
            assertEquals("$on | ${light.light.level}%", state.text.toString())
            // The switch turns the light off.
            dialog.requireViewById<View>(R.id.switch_iv).fingerTap()
            // Waits until the light itself is off.
            idleUntil("the light off") { !light.light.on }
            // seen again, it reads Off in the dialog and on its card
            idleUntil("its Off") { light.advertise(); state.text.toString() == off && texts(page.binding.homeRecyclerView).count { it == off } == switched + 1 }
            // Dismissed so the next pass finds its own dialog as the latest.
            dialog.dismiss()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun humidifierCardSetsAMistLevel() {
        // Linked before the Home tab starts, so the app can reach the humidifier.
        val humidifier = BleDeviceStandIn("D6:D5:D4:D3:D2:B2", 'e').link(app)
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2B2",
                deviceName = "Bedroom Humidifier", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoHumi"))))
        }
        val page = home()
        // The humidifier's name shows on its card.
        idleUntil("the humidifier's card") { "Bedroom Humidifier" in texts(page.binding.homeRecyclerView) }
        // Marked as scanned nearby before its card is tapped.
        DeviceUtil.getDevice("D6D5D4D3D2B2")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        // The guide overlay is removed before the card is touched.
        guideTappedAway(page)
        // Tapping the humidifier's name opens its quick-control dialog with the mist slot.
        page.binding.homeRecyclerView.withText("Bedroom Humidifier")!!.fingerTap()
        // The time base of the touch events below.
        val t = android.os.SystemClock.uptimeMillis()
        val dialog = ShadowDialog.getLatestDialog()
        // The slot that takes the mist level by touch.
        val slot = dialog.findViewById<View>(R.id.gearslot)
        // the finger on the third mark (level 2)
        val x = slot.width * 3 / 5f
        // A down and an up 50 ms apart at the same spot, 3/5 of the slot's width across and 5 px
        // from its top.
        slot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5f, 0))
        slot.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5f, 0))
        slot.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(slot.width, slot.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // the full status with gear 102
        idleUntil("the mist level at the humidifier") { humidifier.received.any { it.size > 6 && it[1] == 0x0F.toByte() && it[6] == 102.toByte() } }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun editModeAddsTheCheckedCardToFavorites() {
        // The Home tab of a home holding one Bot.
        val page = homeWithBot("D6D5D4D3D2C4")
        // The more button opens the menu, where the edit entry is picked.
        page.binding.topbar.moreBto.performClick()
        choose(HomeDefaultData.getListTitle("TYPE_EDIT"))
        // The guide overlay is removed before the card is touched.
        guideTappedAway(page)
        // in edit mode a tap on the card (its HomeCardView takes taps by gesture) checks it
        page.binding.homeRecyclerView.withText("Desk Bot")!!.fingerTap()
        // an upload still running makes a new one return at once (HomeConfigUpload)
        idleUntil("the home's uploads") { !HomeConfigUtils.uploading }
        // likeText adds the checked card to Favorites and uploads the layout.
        page.binding.editView.likeText.performClick()
        val service = NetWorkingManager.create(RoomService::class.java)
        // Polls the cloud profile until the Favorites module holds the Bot's MAC, in any letter
        // case.
        idleUntil("the saved favorite") {
            runBlocking { service.getHomeProfile(GetFamilyGroupReq(FamilyManager.getCurFamilyId())).body }
                .modules.first { it.type == "Favorites" }.data.any { it.equals("D6D5D4D3D2C4", true) }
        }
        // the saved layout ends edit mode (the cards are shared through HomeConfigUtils.list)
        idleUntil("edit mode left") { !page.isEdit }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun highlightsShowTheirIconAndOpenTheirRows() {
        // a Bot out of reach: its "no response" highlight
        val page = homeWithBot("D6D5D4D3D2C9")
        // The card list that holds the highlight icons.
        val icons = page.binding.homeRecyclerView
        // Waits until a highlight icon is laid out with a size.
        idleUntil("the highlight's icon") { icons.findViewById<View>(R.id.ivStatus)?.let { it.width > 0 && it.height > 0 } == true }
        // the new owner's guide tapped away first
        val decor = page.requireActivity().window.decorView as ViewGroup
        // Taps each guide overlay away until none is left.
        idleUntil("the guide's end") {
            decor.children.filterIsInstance<HighLightView>().firstOrNull()?.fingerTap()
            decor.children.none { it is HighLightView }
        }
        // The drawable's constant state before the tap, so the wait below can see the drawable
        // change.
        val unpicked = icons.findViewById<android.widget.ImageView>(R.id.ivStatus).drawable.constantState
        // Tapping the highlight icon picks it and opens its popup of rows.
        icons.findViewById<View>(R.id.ivStatus).fingerTap()
        // Waits until the popup shows.
        idleUntil("the highlight's rows") { shadowOf(app).latestPopupWindow?.isShowing == true }
        // the picked highlight shows its picked icon
        idleUntil("the picked icon") { icons.findViewById<android.widget.ImageView>(R.id.ivStatus).drawable.constantState != unpicked }
        // The out-of-reach Bot is listed in the highlight's rows.
        idleUntil("the Bot's row") { "Desk Bot" in texts(shadowOf(app).latestPopupWindow.contentView) }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun remoteOfAnOnLineHubIsNotListedAsNotResponding() {
        // a Hub Mini on line through the cloud, a remote copied to it (kept under the hub's plain MAC), and a Bot out of reach
        val hub = "D6D5D4D3D2DA"
        // The hub is brought on line in a new home, whose id is kept.
        val homeId = onLineInNewHome(hub, DeviceType.WoLinkMini)
        // The finally block disconnects MQTT even when a check fails, so the connection does not
        // last past this test.
        try {
            runBlocking {
                // A remote copied to the hub, with the hub's MAC as its parent.
                RemoteRepo().postZipRemote(HttpPostRemoteBean().apply { remoteName = "Den TV"; type = 2; sn = hub; code = "no_data"; groupID = homeId; parentHubMac = hub })
                NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2DB",
                    deviceName = "Desk Bot", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoHand"))))
                // Fetches the current home's devices before the Home tab starts.
                DeviceRepo.fetchDeviceInCurFamilyV3(false)
            }
            // The Home tab once the home's devices are on the cloud.
            val page = home()
            val icons = page.binding.homeRecyclerView
            // Waits until a highlight icon is laid out with a size.
            idleUntil("the highlight's icon") { icons.findViewById<View>(R.id.ivStatus)?.let { it.width > 0 && it.height > 0 } == true }
            // The guide overlay is removed before the icon is touched.
            guideTappedAway(page)
            // the first icon is the lowest type, "no response": the Bot's, and no row for the remote
            icons.findViewById<View>(R.id.ivStatus).fingerTap()
            // Waits until the popup shows and lists the Bot.
            idleUntil("the Bot's row") { shadowOf(app).latestPopupWindow?.isShowing == true && "Desk Bot" in texts(shadowOf(app).latestPopupWindow.contentView) }
            // The remote of the on-line hub is not among the shown rows.
            assertFalse("Den TV" in texts(shadowOf(app).latestPopupWindow.contentView))
        } finally {
            // Closes the MQTT connection the on-line hub opened.
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun plugOverloadShowsTheBlockingAlarm() {
        // A Plug (WoPlug) saved in the new home.
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2C3",
                deviceName = "Heater Plug", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoPlug"))))
        }
        val page = home()
        // Waits until the Plug's card shows.
        idleUntil("the Plug's card") { "Heater Plug" in texts(page.binding.homeRecyclerView) }
        // the plug reports an overload (run data from its status)
        DeviceUtil.getDevice("D6D5D4D3D2C3")!!.setRunBoolValue(RunDataType.WO_PLUG_OVERLOAD_STATUS, true)
        // Setting the overload run value must bring up a BlockStatusDialog.
        idleUntil("the alarm") { (ShadowDialog.getLatestDialog() as? BlockStatusDialog)?.isShowing == true }
        // The alarm shows the overload message.
        assertTrue(app.getString(R.string.message_overload) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun quickAddMenuOpensTheManualSceneEditor() {
        // The Home tab of a home holding one Bot.
        val page = homeWithBot("D6D5D4D3D2A3")
        // The "+" button opens the quick-add menu.
        page.binding.topbar.addBto.performClick()
        // Picks the manual-scene entry of the menu.
        choose(app.getString(R.string.home_pro_add_manual_scene))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.valvodor.device.scene.ui.activity.SceneEditActivity", opened.component!!.className)
        // The scene editor is started with manualDef set to true.
        assertTrue(opened.getBooleanExtra("manualDef", false))
    }

    @Test
    fun loggedOutProductLinkOpensItsPage() {
        // With no sign-in the Home tab shows its logged-out content.
        val page = home()
        // The Bot image of the empty page is the product link.
        page.binding.hpEmpty.ivBot.performClick()
        val open = shadowOf(app).nextStartedActivity
        // The link is opened as a view intent for the browser.
        assertEquals(android.content.Intent.ACTION_VIEW, open.action)
        // The intent carries the product page's address.
        assertEquals("https://www.vendor.example/products/bot", open.dataString)
        // the browser gets the product's page
        assertEquals(200, (java.net.URL(open.dataString).openConnection() as java.net.HttpURLConnection).responseCode)
    }

    @Test
    fun loggedOutBannerOpensTheLogin() {
        // The Home tab with no signed-in user.
        val page = home()
        // The logged-out banner shows.
        assertTrue(page.binding.llNotLogin.root.isShown)
        // ARouter opens a page without a context from the Application it was started with: this test's one
        pointARouterAt(app)
        // The banner's row opens the login.
        page.binding.llNotLogin.rlNotLogin.performClick()
        // Runs the work the click posted, so the login page's start is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The banner opens the login page.
        assertEquals("com.valvodor.user.ui.LoginActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
