/*
 * Exercises bulb pages opened by route with a deviceMac extra. The pages cover cloud schedules,
 * settings and group info, adding a bulb in pair mode, dynamic scenes, control layout, usage,
 * power-loss behaviour, the BLE delay, and colour and brightness. Each test caches a bulb by bare
 * MAC and, where BLE is involved, links a BleDeviceStandIn under the colon form of the MAC. It
 * then drives the page with taps and checks both the views and the state or frames the linked bulb
 * recorded. Most tests pause, stop and destroy their pages at the end, because a page left open
 * can go on reading its bulb during later tests.
 */
package com.valvodor.device.impl.bulb

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.bulb.ui.BulbScheduleActivity
import com.valvodor.device.impl.bulb.ui.ScheduleEditActivity
import com.valvodor.device.impl.bulb.ui.BulbControlActivity
import com.valvodor.device.impl.bulb.ui.BulbCreateGroupActivity
import com.valvodor.device.impl.bulb.ui.BulbSettingActivity
import com.valvodor.device.impl.bulb.ui.BulbGroupInfoActivity
import android.widget.ListView
import com.valvodor.connector.route.RoutePath
import com.google.android.material.tabs.TabLayout
import com.valvodor.device.impl.bulb.ui.AddBulbActivity
import com.valvodor.device.impl.common.add.StripSetupWifiActivity
import com.valvodor.common.ble.IBleManager
import com.valvodor.device.protocol.CmdGenerator
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import standin.ble.advertise
import com.valvodor.device.impl.bulb.ui.BulbUsageActivity
import com.valvodor.device.impl.striplight.ui.StripPowerLossActivity
import com.valvodor.connector.abs.RunDataType
import android.widget.RadioGroup
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.bean.ScheduleRepo
import com.valvodor.device.impl.bulb.repo.BulbRepo
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.pointARouterAt
import standin.fingerTap
import standin.fingerTapAfterAMoment
import com.valvodor.device.impl.bulb.ui.BulbDelayActivity
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.device.abs.bleScanned
import android.widget.SeekBar
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil

/** Bulb schedule (job 19), settings and adding a bulb (job 20), opened by route as the control page opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BulbJobsTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before every test, so each one can open pages by route.
     */
    @Before
    fun arouter() {
        pointARouterAt(app)
    }

    /**
     * Builds a throwaway activity, routes from it with the deviceMac extra, and returns the intent
     * the router started. The target page is then built from that intent.
     */
    private fun open(route: String, mac: String): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, "deviceMac", mac)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun cloudTimerIsListedAndDeleted() {
        // Cloud schedules need a signed-in account.
        signUpAndIn()
        val bulb = PhysicalDevice(deviceMac = "B1B2B3B4B5C1", deviceType = DeviceType.WoBulb.code, deviceName = "Desk")
        DeviceUtil.addCacheDevice(bulb)
        // a timer saved earlier, as the edit page saves it
        runBlocking { BulbRepo.createSchedule(BulbTimeBean.createDefaultBulbTimeBean(bulb)) }
        // The controller is kept so that the page can be torn down at the end.
        val page = Robolectric.buildActivity(BulbScheduleActivity::class.java, open("/device/deviceBulbSchedule", "B1B2B3B4B5C1")).setup()
        val list = page.get()
        val rows = list.requireViewById<RecyclerView>(R.id.recyclerview)
        // Waits for both the count and a bound view holder, because the row's views can only be
        // reached once the holder exists.
        idleUntil("the cloud's timer") { rows.adapter!!.itemCount == 1 && rows.findViewHolderForAdapterPosition(0) != null }
        // Looks the row up on each call, so a rebind returns the current view.
        fun row() = rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.root_cv)
        // a finger on the row opens the timer
        row().fingerTap()
        // Tapping the row starts the edit page for a result.
        assertEquals(ScheduleEditActivity::class.java.name, shadowOf(list).nextStartedActivityForResult.intent.component!!.className)

        // After the top bar's right icon is clicked, tapping the row and then the delete image
        // removes the timer.
        list.requireViewById<View>(R.id.top_bar_right_icon).performClick()
        row().fingerTap()
        list.requireViewById<View>(R.id.deleteImage).fingerTap()
        idleUntil("the timer to go") { rows.adapter!!.itemCount == 0 }
        // The page is torn down before the cloud is queried directly, so the result cannot come
        // from the page's own list.
        page.pause().stop().destroy()
        // Asks the cloud for this bulb's timers by bare MAC. An empty body means the delete
        // reached the cloud.
        assertEquals(0, runBlocking { BulbRepo.getScheduleList(ScheduleRepo("B1B2B3B4B5C1")) }.body.size)
    }

    /**
     * A fixed 400×800 dp screen at extra-high density gives the page a known layout size.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun settingsGroupRowReadsItsLabelAndOpensTheGroupPage() {
        // Sign-in and phoneOnline both come before the settings page opens.
        signUpAndIn()
        phoneOnline()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5C8", deviceType = DeviceType.WoBulb.code))
        val shown = Robolectric.buildActivity(BulbSettingActivity::class.java, open(RoutePath.deviceBulbSetting, "B1B2B3B4B5C8")).setup()
        // A bulb with no group meta shows the create-group label.
        assertEquals(app.getString(R.string.group_create), shown.get().requireViewById<TextView>(R.id.groupText).text.toString())
        shown.get().requireViewById<View>(R.id.sivGroup).fingerTap()
        // peek leaves the intent in the queue, so the next line can take it.
        idleUntil("the group page") { shadowOf(shown.get()).peekNextStartedActivity() != null }
        assertEquals(BulbCreateGroupActivity::class.java.name, shadowOf(shown.get()).nextStartedActivity.component!!.className)
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun groupInfoListsTheBulbsLeftWhenOneWasRemoved() {
        signUpAndIn()
        phoneOnline()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5D1", deviceType = DeviceType.WoBulb.code, deviceName = "Hall"))
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5D0", deviceType = DeviceType.WoBulb.code).apply {
            // grouped with a bulb since removed from the home
            setMeta("isGroup", true)
            setMeta("groupName", "Hall lights")
            // Only B1B2B3B4B5D1 of the two linked MACs is cached, so the group page should list a
            // single bulb.
            setMeta("deviceLinks", "B1B2B3B4B5D1,B1B2B3B4B5D2")
        })
        val shown = Robolectric.buildActivity(BulbSettingActivity::class.java, open(RoutePath.deviceBulbSetting, "B1B2B3B4B5D0")).setup()
        shown.get().requireViewById<View>(R.id.sivInfo).fingerTap()
        idleUntil("the group's page") { shadowOf(shown.get()).peekNextStartedActivity() != null }
        val info = Robolectric.buildActivity(BulbGroupInfoActivity::class.java, shadowOf(shown.get()).nextStartedActivity).setup().get()
        // There is one row, so the missing bulb is left out of the list.
        assertEquals(1, info.requireViewById<ListView>(R.id.listview).adapter.count)
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun cloudTimerSwitchedOffAndOnIsListedOnceAndOn() {
        signUpAndIn()
        val bulb = PhysicalDevice(deviceMac = "B1B2B3B4B5C5", deviceType = DeviceType.WoBulb.code, deviceName = "Desk")
        DeviceUtil.addCacheDevice(bulb)
        runBlocking { BulbRepo.createSchedule(BulbTimeBean.createDefaultBulbTimeBean(bulb)) }
        val shown = Robolectric.buildActivity(BulbScheduleActivity::class.java, open("/device/deviceBulbSchedule", "B1B2B3B4B5C5")).setup()
        val rows = shown.get().requireViewById<RecyclerView>(R.id.recyclerview)
        idleUntil("the cloud's timer") { rows.adapter!!.itemCount == 1 && rows.findViewHolderForAdapterPosition(0) != null }
        // Switching twice, confirming each time, brings the timer back to on. Each pass waits for
        // the confirm dialog to close, which marks the end of that save.
        repeat(2) {
            rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.enable_switch).fingerTap()
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosEnsure).fingerTap()
            // The check with ?.isShowing != true also passes when no dialog exists at all.
            idleUntil("the timer saved") { ShadowDialog.getLatestDialog()?.isShowing != true }
        }
        shown.pause().stop().destroy()
        // A new page is opened after the first is destroyed, so the list is read from the cloud
        // again.
        val again = Robolectric.buildActivity(BulbScheduleActivity::class.java, open("/device/deviceBulbSchedule", "B1B2B3B4B5C5")).setup()
        val listed = again.get().requireViewById<RecyclerView>(R.id.recyclerview)
        idleUntil("the cloud's timers") { listed.adapter!!.itemCount > 0 && listed.findViewHolderForAdapterPosition(0) != null }
        // There is exactly one row, so the two saves changed the existing timer and added no new
        // one.
        assertEquals(1, listed.adapter!!.itemCount)
        assertTrue(listed.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<SwitchCompat>(R.id.enable_switch).isChecked)
        again.pause().stop().destroy()
    }

    @Test
    fun aBulbInPairModeIsReadAndGoesToItsWifiPage() {
        signUpAndIn()
        // 'U' leads the advertisement of a bulb in pair mode
        val bulb = BleDeviceStandIn("B1:B2:B3:B4:B5:C3", 'U').link(app)
        // The bulb reports the network "Home" when asked, and the Wi-Fi page must receive it.
        bulb.networks.add("Home")
        // Any scan left running by an earlier test is stopped before the add page starts its own.
        IBleManager.getInstance().stopScan(null)
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(start, "/device/deviceBulbAdd", "ADD_TYPE", DeviceType.WoBulb.code)
        val add = Robolectric.buildActivity(AddBulbActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        assertFalse(add.requireViewById<View>(R.id.progress_bar).isShown) // it spins once Next starts the scan
        // Next past the reset step, then Next to scan (the page takes a tap a moment, by its clock, after the last)
        repeat(2) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
            add.requireViewById<View>(R.id.nextLayout).performClick()
        }
        var next: Intent? = null
        // The Wi-Fi page may be started from the add page or from the application, so both queues
        // are checked on each pass. The bulb advertises on each pass.
        idleUntil("the Wi-Fi page") { bulb.advertise(); next = shadowOf(add).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(StripSetupWifiActivity::class.java.name, next!!.component!!.className)
        // The network list read from the bulb is passed on as the wifiListData extra.
        assertEquals(listOf("Home"), next!!.getStringArrayListExtra("wifiListData"))
        // The bulb must have received exactly the frame that CmdGenerator.getWifiDeviceInfo()
        // builds, compared byte for byte.
        assertTrue(bulb.received.any { it.contentEquals(CmdGenerator.getWifiDeviceInfo()) })
    }

    @Test
    fun aBulbNearThePhonePlaysItsDynamicScenesOverBle() {
        val bulb = BleDeviceStandIn("B1:B2:B3:B4:B5:C4", 'u').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5C4", deviceType = DeviceType.WoBulb.code, deviceName = "Desk"))
        val control = Robolectric.buildActivity(BulbControlActivity::class.java, open(RoutePath.deviceBulbControl, "B1B2B3B4B5C4")).setup()
        val page = control.get()
        // Index 2 is the third tab, which holds the dynamic scenes.
        page.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // Play is wired once the page has read the bulb's scenes and their loop
        val play = page.requireViewById<TextView>(R.id.playText)
        // The bulb advertises on each pass, so it stays in reach while the page reads its scenes.
        idleUntil("the bulb's scenes") { bulb.advertise(); play.hasOnClickListeners() }
        play.performClick()
        // The bulb's own state is checked before the page's label. This shows that the command
        // arrived, not just that the text changed.
        idleUntil("the loop playing") { bulb.light.scenes.get("presetMode")?.asString == "dynamicGroup" }
        idleUntil("the page's answer") { play.text.toString() == app.getString(R.string.dynamic_play_ing) }
        control.pause().stop().destroy() // the user leaves it (left open, it goes on reading the bulb in the next tests)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun controlsReadTheirWordsAtAFingersSizeAndTheDelayRingRestsHidden() {
        val bulb = BleDeviceStandIn("B1:B2:B3:B4:B5:C7", 'u').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5C7", deviceType = DeviceType.WoBulb.code))
        // visible() attaches the window, so views are measured and positioned, which the layout
        // checks below need.
        val control = Robolectric.buildActivity(BulbControlActivity::class.java, open(RoutePath.deviceBulbControl, "B1B2B3B4B5C7")).setup().visible()
        val page = control.get()
        // The page has asked for the bulb's state once this exact request frame appears.
        idleUntil("the bulb's status") { bulb.received.any { it.contentEquals(BulbCommandUtil.newChangeGetLightStateREQPacket()) } }
        // One more second of looper time lets the reply reach the views.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(page.requireViewById<View>(R.id.delayProgressView).isShown)
        assertFalse(page.requireViewById<View>(R.id.rlGroupOfflineTip).isShown) // a group's
        // Collects every TextView under a view, walking ViewGroups depth first.
        fun texts(v: View): List<TextView> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)
        // The screen y of a view's top edge.
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        // the word shown level with each control
        val words = listOf(R.id.delayIcon, R.id.scheduleIcon, R.id.switchBto).map { id ->
            val c = page.requireViewById<View>(id)
            // At xhdpi the density is 2, so 48 dp is 96 px. Each control must be shown and at
            // least 48 dp tall.
            assertTrue(c.isShown && c.height >= 48 * 2)
            // Finds the one shown, non-empty text whose vertical span overlaps the control's span.
            // For example, a control from y=100 to 196 overlaps a text from 150 to 180. single()
            // fails if no text or more than one text overlaps.
            texts(page.window.decorView).filter { it.isShown && it.text.isNotEmpty() && top(it) < top(c) + c.height && top(it) + it.height > top(c) }.single().text.toString()
        }
        assertEquals(listOf("Delay", "Schedule", "Power"), words)
        control.pause().stop().destroy()
    }

    @Test
    fun usagePageShowsWhatTheBulbCounted() {
        // a 9 W bulb at full brightness, lit for the last two hours
        val bulb = BleDeviceStandIn("B1:B2:B3:B4:B5:C2", 'u').link(app)
        bulb.light.power = 90
        bulb.light.on = true
        // litSince two hours back gives the 120 minutes that the figures below are built from.
        bulb.light.litSince = System.currentTimeMillis() - 2 * 3_600_000
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5C2", deviceType = DeviceType.WoBulb.code))
        val shown = Robolectric.buildActivity(BulbUsageActivity::class.java, open("/device/deviceBulbUsage", "B1B2B3B4B5C2")).setup()
        val page = shown.get()
        val saved = page.requireViewById<TextView>(R.id.bulbModeKwTv)
        idleUntil("the usage") { saved.text.isNotEmpty() }
        // 120 min at 0.06 kWh/h less the 18 Wh it drew: 0.10 a day, 37.23 a year
        assertEquals("0.10", saved.text.toString())
        // The yearly figure does not equal 0.10 × 365 = 36.50, so it is computed from the daily
        // value before that value is rounded for display.
        assertEquals("37.23", page.requireViewById<TextView>(R.id.bulbModeTimeTv).text.toString())
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun powerLossChoiceIsReadBackWhenThePageOpensAgain() {
        val bulb = BleDeviceStandIn("B1:B2:B3:B4:B5:C5", 'u').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5C5", deviceType = DeviceType.WoBulb.code))
        // WO_BLE_SCANNED is set by hand, which marks the bulb as in BLE reach without running a
        // scan.
        DeviceUtil.getDevice("B1B2B3B4B5C5")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val first = Robolectric.buildActivity(StripPowerLossActivity::class.java, open("/device/deviceStripPowerLoss", "B1B2B3B4B5C5")).setup()
        val choices = first.get().requireViewById<RadioGroup>(R.id.behavioGroupId)
        // When the page opens, the bulb's stored choice reads back as the previous-state button.
        idleUntil("the bulb's choice") { choices.checkedRadioButtonId == R.id.previousButtonId }
        first.get().requireViewById<View>(R.id.powerOffButtonId).fingerTap()
        // The page is closed only after the bulb's powerLoss has become 2, the value the power-off
        // choice sets.
        idleUntil("the choice at the bulb") { bulb.light.powerLoss == 2 }
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(StripPowerLossActivity::class.java, open("/device/deviceStripPowerLoss", "B1B2B3B4B5C5")).setup()
        // The reopened page must read the choice back as power off.
        idleUntil("the kept choice") { again.get().requireViewById<RadioGroup>(R.id.behavioGroupId).checkedRadioButtonId == R.id.powerOffButtonId }
        again.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun delaySavedOverBleCountsDownWhenItsPageOpensAgain() {
        val bulb = BleDeviceStandIn("B1:B2:B3:B4:B5:C9", 'u').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5C9", deviceType = DeviceType.WoBulb.code))
        DeviceUtil.getDevice("B1B2B3B4B5C9")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val control = Robolectric.buildActivity(BulbControlActivity::class.java, open(RoutePath.deviceBulbControl, "B1B2B3B4B5C9")).setup().visible()
        fun delayPage(): BulbDelayActivity {
            // its Delay key, or the delay's ring once one runs
            var key: View? = null
            // Uses whichever of the Delay icon and the delay ring is shown, and waits until one of
            // them is.
            idleUntil("the delay key") { key = listOf(R.id.delayIcon, R.id.delayProgressView).map { control.get().requireViewById<View>(it) }.firstOrNull { it.isShown }; key != null }
            key!!.fingerTapAfterAMoment()
            var opened: Intent? = null
            idleUntil("the delay page") { opened = shadowOf(control.get()).nextStartedActivity; opened != null }
            // The page is built visible from the started intent, so its wheels are laid out before
            // they are set.
            return Robolectric.buildActivity(BulbDelayActivity::class.java, opened).setup().visible().get()
        }
        // 1 h 45 min from now, saved on the page
        val delay = delayPage()
        // Hour position 1 and minute position 45 give 1 h 45 min.
        delay.requireViewById<WheelPicker>(R.id.hourWheel).setSelectedItemPosition(1)
        delay.requireViewById<WheelPicker>(R.id.minWheel).setSelectedItemPosition(45)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the wheels settle
        delay.requireViewById<View>(R.id.top_bar_right_text).fingerTap()
        idleUntil("the delay saved") { delay.isFinishing }
        // A delayEnd above zero shows that the bulb stored an end time.
        assertTrue(bulb.light.delayEnd > 0)
        // opened again, it counts down what the bulb holds
        val countdown = delayPage().requireViewById<TextView>(R.id.delete_delay_text)
        // The countdown must show 01:44 or 01:45, which allows a minute to pass since the save.
        idleUntil("the countdown") { countdown.isShown && Regex("01:4[45]:").containsMatchIn(countdown.text) }
        control.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun colourPickedFromItsBarAndBrightnessSetOverBleReadTheSameWhenThePageOpensAgain() {
        signUpAndIn()
        val bulb = BleDeviceStandIn("B1:B2:B3:B4:B5:C6", 'u').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5C6", deviceType = DeviceType.WoBulb.code))
        // Ends the earlier home scan and any scan left on the adapter, then starts the home scan
        // again.
        DeviceScanner.stop(); IBleManager.getInstance().stopScan(null); DeviceScanner.start()
        // The bulb advertises until the cached device is marked bleScanned.
        idleUntil("the bulb in reach") { bulb.advertise(); DeviceUtil.getDevice("B1B2B3B4B5C6")!!.bleScanned }
        fun page() = Robolectric.buildActivity(BulbControlActivity::class.java, open(RoutePath.deviceBulbControl, "B1B2B3B4B5C6")).setup().visible()
        val first = page()
        idleUntil("the bulb's status") { bulb.received.any { it.contentEquals(BulbCommandUtil.newChangeGetLightStateREQPacket()) } }
        // it opens on the bulb's mode (colour), the page sliding in as the screen draws it
        val pager = first.get().requireViewById<ViewPager>(R.id.viewPager)
        // Ten steps of 50 ms each, 500 ms in all, with computeScroll called after each step to
        // advance the pager's scroll.
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); pager.computeScroll() }
        // Page 1 of the pager is the colour tab that the page opens on.
        val tab = (pager.adapter as FragmentPagerAdapter).getItem(1).requireView()
        // the finger on the bar's colour at a third of its length, then on 85 % of the brightness bar
        tab.requireViewById<View>(R.id.cbvColorPick).let { it.fingerTap(it.width / 3f, it.height - 10f) }
        // A frame longer than eight bytes with 0x12 at index 4 marks the colour as sent.
        idleUntil("the colour at the bulb") { bulb.received.any { it.size > 8 && it[4] == 0x12.toByte() } }
        // The tap's x lies 85 % along the track between the paddings. For example, a width of 400
        // with 20 px padding on each side gives 20 + 360 × 0.85 = 326.
        tab.requireViewById<SeekBar>(R.id.brightnessSeekBar).let { it.fingerTap(it.paddingLeft + (it.width - it.paddingLeft - it.paddingRight) * 0.85f, it.height / 2f) }
        // The bulb's level of 85 matches the tap at 85 %.
        idleUntil("the brightness at the bulb") { bulb.light.level == 85 }
        first.pause().stop().destroy()
        val again = page()
        val level = again.get().requireViewById<ViewPager>(R.id.viewPager).let { (it.adapter as FragmentPagerAdapter).getItem(1).requireView() }.requireViewById<TextView>(R.id.brightnessLevelText)
        // Packs the bulb's channels as 0xRRGGBB. For example, red 255, green 128 and blue 0 give
        // 0xFF0000 | 0x8000 | 0 = 0xFF8000.
        val colour = bulb.light.red shl 16 or (bulb.light.green shl 8) or bulb.light.blue
        idleUntil("the kept brightness and colour") {
            // The bulb advertises while the test waits, so its colour reaches the cached device.
            bulb.advertise()
            // Both the brightness label and the cached WO_BULB_COLOR must match the bulb.
            level.isShown && level.text.toString() == "85%" && DeviceUtil.getDevice("B1B2B3B4B5C6")!!.getRunIntValue(RunDataType.WO_BULB_COLOR) == colour
        }
        again.pause().stop().destroy()
        // The home scan this test started is stopped here.
        DeviceScanner.stop()
    }
}
