/*
 * Drives the Bot pages end to end under Robolectric. Most tests link a BleDeviceStandIn to the app
 * and register the Bot in DeviceUtil's cache. Every test then gets its page's Intent from open,
 * which routes the way the app does, and builds the activity from that Intent. Taps are followed
 * by idleUntil waits for the asynchronous BLE exchange. Assertions check the frames the linked
 * device recorded in received and what the page then shows. The device cache is process-wide, so
 * each test uses its own MAC address.
 */
package com.valvodor.device.impl.hand

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.hand.ui.activity.AddBotActivity
import com.valvodor.device.impl.hand.ui.activity.AddBotEditBaseInfoActivity
import com.valvodor.device.impl.hand.ui.activity.BotAdvancedActivity
import com.valvodor.device.impl.hand.ui.activity.BotMacInfoActivity
import com.valvodor.device.impl.hand.ui.activity.BotCustomizeActionActivity2
import com.valvodor.device.impl.hand.ui.activity.BotScheduleEditActivity
import com.valvodor.device.impl.hand.ui.activity.BotSettingsActivity
import com.valvodor.device.impl.hand.ui.activity.guide.BotInstallPicGuideActivity
import com.valvodor.device.impl.hand.ui.fragment.BotPressModeGuideFragment3
import com.valvodor.device.impl.common.schedule.ScheduleListActivity
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.common.schedule.reader.WoHandScheduleReadWriter
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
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
import org.robolectric.shadows.ShadowDialog
import standin.ble.BleDeviceStandIn
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link
import standin.fingerTap
import standin.pointARouterAt

/** Bot mode, custom press steps and a press-mode Bot's timer (job 12) and adding a Bot (job 13), opened by route as the settings page and the catalogue open them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BotJobsTest {
    /**
     * A getter rather than a stored value, so each access returns the App that Robolectric created
     * for the test now running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before every test, because each test reaches its page through open, and open relies on
     * ARouter having been pointed at this App.
     */
    @Before
    fun arouter() {
        pointARouterAt(app)
    }

    /**
     * Builds a throwaway host Activity and lets ARouterUtil.navigation start the route. Extras are
     * passed as the call sites give them, key then value, e.g. "deviceMac", "B7B6B5B4B3C1". The
     * helper returns the Intent that the host's shadow recorded, without launching it. Callers
     * hand that Intent to Robolectric.buildActivity, so the page receives exactly the extras
     * routing put in.
     */
    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun switchModeIsWrittenToTheBotOnceConfirmed() {
        // The linked device takes the colon form of the address, while the cache entry on the next
        // line uses the same address without colons; 'H' is the type character passed for a Bot.
        val bot = BleDeviceStandIn("B7:B6:B5:B4:B3:C1", 'H').link(app)
        // Caches the Bot as a WoHand so that the page opened by MAC finds a device of the right
        // type.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B7B6B5B4B3C1", deviceType = DeviceType.WoHand.code))
        val page = Robolectric.buildActivity(BotAdvancedActivity::class.java,
            open("/device/deviceBotAdvancedSettings", "deviceMac", "B7B6B5B4B3C1")).setup().get()
        // The title changes to press mode only after the page has read the Bot's basic info, so
        // waiting on it orders every later step after that read.
        val title = page.requireViewById<TextView>(R.id.tvModeTitle)
        idleUntil("the Bot's basic info") { title.text == page.getString(R.string.text_press_mode) }
        // In press mode the inverse-direction row is hidden; its becoming visible at the end is
        // part of the proof that switch mode took effect.
        assertEquals(View.GONE, page.requireViewById<View>(R.id.sivInverseDirection).visibility)

        // the mode row opens the sheet of modes: switch (the second) is tapped, then confirmed
        page.requireViewById<View>(R.id.sivMode).performClick()
        // Tapping the mode row opened a dialog, which is now the latest one, and its RecyclerView
        // holds the mode rows.
        val modes = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.rvItems)
        // Advances the main looper 100 ms so the sheet lays out its rows. Before that,
        // findViewHolderForAdapterPosition can return null and the !! below would throw.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Adapter position 1 is the second row, which the next assertion pins to the switch-mode
        // label before it is tapped.
        val switchRow = modes.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(page.getString(R.string.text_switch_mode), switchRow.requireViewById<TextView>(R.id.tvName).text.toString())
        switchRow.performClick()
        // the confirmation reads title, message, then Cancel beside OK, each on screen
        val confirm = ShadowDialog.getLatestDialog()
        // Same 100 ms advance, this time so the confirmation dialog is laid out and its views have
        // real sizes and window positions.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val (heading, message, cancel, ok) = listOf(R.id.title_tv, R.id.content_tv, R.id.cancel_tv, R.id.sure_tv).map { confirm.requireViewById<View>(it) }
        // Returns the view's y position in its window; the checks below use it only to compare
        // vertical order.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(listOf(heading, message, cancel, ok).all { it.isShown && it.width > 0 && it.height > 0 })
        // The title sits above the message, and the message above the buttons; Cancel and OK share
        // one row, because their tops are equal.
        assertTrue(top(heading) < top(message) && top(message) < top(ok) && top(cancel) == top(ok))
        ok.performClick()
        // Waits for the page's device model to report mode 16, which is 0x10, the same byte the
        // written frame must end with.
        idleUntil("the switch mode") { page.woHandDevice.mode == 16 }
        // Only the last two bytes of the last frame are pinned down, 0x64 then 0x10, so whatever
        // header precedes them is not checked.
        assertEquals(listOf<Byte>(0x64, 0x10), bot.received.last().takeLast(2))
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.sivInverseDirection).visibility)
    }

    @Test
    fun customPressStepsAreWrittenThenSaved() {
        // Same setup as the mode test, on its own MAC so the cached devices of the two tests do
        // not collide.
        val bot = BleDeviceStandIn("B7:B6:B5:B4:B3:C3", 'H').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B7B6B5B4B3C3", deviceType = DeviceType.WoHand.code))
        // the mode page's "on" action entry
        val page = Robolectric.buildActivity(BotCustomizeActionActivity2::class.java,
            open("/device/deviceBotCustomizeAction", "botActionType", 0, "deviceMac", "B7B6B5B4B3C3")).setup().get()
        // The steps list starts empty; waiting for at least one item waits for the page's read of
        // the Bot's stored steps.
        val steps = page.requireViewById<RecyclerView>(R.id.rvActionList)
        idleUntil("the Bot's steps") { steps.adapter!!.itemCount > 0 }
        // Counts the frames sent during the initial read, so that only frames written by add and
        // save are compared.
        val read = bot.received.size
        // Adds one step to the one read back, giving two steps; that is why each step frame below
        // carries a step count of 2.
        page.requireViewById<View>(R.id.btnAdd).performClick()
        page.requireViewById<View>(R.id.btnSave).performClick()
        // Saving finishes the page, so isFinishing marks the end of the whole write.
        idleUntil("the steps to be saved") { page.isFinishing }
        // Keeps only the frames written after the read. Each step frame has its first two bytes
        // dropped and its next four compared, e.g. step 1 of 2 gives 0x20, 0, 2, 1. The save frame
        // comes last and is excluded by dropLast.
        val written = bot.received.drop(read)
        // one frame per step (0x20, on-sequence, step count, step index ...), then the save (0x23)
        assertEquals(listOf(listOf<Byte>(0x20, 0, 2, 0), listOf<Byte>(0x20, 0, 2, 1)), written.dropLast(1).map { it.drop(2).take(4) })
        // The save frame is recognised by its final byte, 0x23, alone.
        assertEquals(0x23, written.last().last().toInt())
        // reopened, the page reads both steps back from the Bot
        val again = Robolectric.buildActivity(BotCustomizeActionActivity2::class.java,
            open("/device/deviceBotCustomizeAction", "botActionType", 0, "deviceMac", "B7B6B5B4B3C3")).setup()
        // A second page on the same MAC must read the steps back from the Bot.
        val reread = again.get().requireViewById<RecyclerView>(R.id.rvActionList)
        // The wait needs more than one step, so an early state with only the original step cannot
        // pass. The next line then requires exactly two.
        idleUntil("the Bot's steps read back") { reread.adapter!!.itemCount > 1 }
        assertEquals(2, reread.adapter!!.itemCount)
        // Unlike the first page, which finished itself, the reopened page is torn down explicitly
        // through its lifecycle.
        again.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun botTimersAreStillListedAfterItsSettingsPageSetItsClock() {
        // In this test the Bot's clock must be set before the schedule list is opened from the
        // settings page.
        val bot = BleDeviceStandIn("B7:B6:B5:B4:B3:C4", 'H').link(app)
        // the Bot holds two timers, 07:30 and 08:30
        listOf(27000L, 30600L).forEachIndexed { i, at -> bot.answer(CmdGenerator.setBotScheduleV2(ScheduleItem().apply { index = i; timeStamp = at; enable = true }, 2)) }
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B7B6B5B4B3C4", deviceType = DeviceType.WoHand.code))
        // Marks the cached Bot as heard by a BLE scan before its settings page opens.
        DeviceUtil.getDevice("B7B6B5B4B3C4")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val settings = Robolectric.buildActivity(BotSettingsActivity::class.java, open("/device/deviceBotSettings", "deviceMac", "B7B6B5B4B3C4")).setup()
        // Treats a frame longer than two bytes, whose second and third bytes are 0x09 and 0x01, as
        // the clock being set. Only after that frame is the schedule row tapped.
        idleUntil("the Bot's clock set") { bot.received.any { it.size > 2 && it[1].toInt() == 0x09 && it[2].toInt() == 0x01 } }
        val row = settings.get().requireViewById<View>(R.id.sivSchedule)
        // A finger tap rather than performClick, and the started activity is polled, because the
        // tap's effect is not observed at once.
        row.fingerTap()
        var next: Intent? = null
        // nextStartedActivity is polled each round and kept as soon as one appears.
        idleUntil("the schedule list") { next = shadowOf(settings.get()).nextStartedActivity; next != null }
        // The schedule list is built from exactly the Intent that the settings page started.
        val schedules = Robolectric.buildActivity(ScheduleListActivity::class.java, next).setup()
        val list = schedules.get().requireViewById<RecyclerView>(R.id.rvSchedules)
        idleUntil("the Bot's timers") { list.adapter!!.itemCount > 0 }
        // Both preloaded timers must be listed, not just some; the wait above only required a
        // non-empty list.
        assertEquals(2, list.adapter!!.itemCount)
        // Destroys the list first, then the settings page underneath it.
        schedules.pause().stop().destroy()
        settings.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun pressModeBotsNewTimerReadsPressAndIsSavedAndListed() {
        // Only the linked device's presence matters here, so no handle to it is kept.
        BleDeviceStandIn("B7:B6:B5:B4:B3:C6", 'H').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B7B6B5B4B3C6", deviceType = DeviceType.WoHand.code))
        val list = Robolectric.buildActivity(ScheduleListActivity::class.java, open("/device/deviceScheduleList", "deviceMac", "B7B6B5B4B3C6")).setup().get()
        val add = list.requireViewById<View>(R.id.flAdd)
        // The add button is clickable only once the timers have been read, and tapping before then
        // is not what this test checks.
        idleUntil("the Bot's timers read") { add.isClickable }
        add.fingerTap()
        // The list starts the edit page for a result. The recorded request keeps its Intent, which
        // is reused below to deliver the result back.
        val toEdit = shadowOf(list).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(BotScheduleEditActivity::class.java, toEdit.intent).setup().get()
        val press = edit.requireViewById<RadioButton>(R.id.rbPress)
        // For a press-mode Bot, the press option must be on screen, laid out with height, and
        // preselected on a new timer.
        assertTrue(press.isShown && press.height > 0 && press.isChecked)
        edit.requireViewById<View>(R.id.btnSave).fingerTap()
        idleUntil("the timer saved") { edit.isFinishing }
        // Hands the edit page's result code back to the list by hand, since Robolectric does not
        // pass results between activities built separately. The data Intent is null.
        shadowOf(list).receiveResult(toEdit.intent, shadowOf(edit).resultCode, null)
        val rows = list.requireViewById<RecyclerView>(R.id.rvSchedules)
        // A row at position 0 means the new timer has been listed.
        idleUntil("the timer listed") { rows.findViewHolderForAdapterPosition(0) != null }
        // The row's action name must equal getActionName for action 0, the text a press timer
        // shows.
        assertEquals(WoHandScheduleReadWriter().getActionName(app, 0),
            rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tvActionName).text.toString())
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun pressGuidesThirdStepPressesTheBotOncePerTap() {
        val bot = BleDeviceStandIn("B7:B6:B5:B4:B3:C7", 'H').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B7B6B5B4B3C7", deviceType = DeviceType.WoHand.code))
        // the guide-method page's picture guide, for a press-mode Bot with no password
        val page = Robolectric.buildActivity(BotInstallPicGuideActivity::class.java, open("/device/addBot/picGuide", "deviceMac", "B7B6B5B4B3C7")).setup().get()
        // the step bar's third icon (icons and lines alternate: 0, 2, 4)
        page.requireViewById<ViewGroup>(R.id.stepIndicator).getChildAt(4).fingerTap()
        val pager = page.requireViewById<ViewPager2>(R.id.viewPager)
        // Waits until the pager has stopped scrolling and the press button on the third step is
        // shown, so the tap lands on a settled page.
        idleUntil("the third step") { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE && page.findViewById<View>(R.id.abPress)?.isShown == true }
        page.requireViewById<View>(R.id.abPress).fingerTap()
        // single() also asserts that exactly one third-step fragment is attached.
        val step3 = page.supportFragmentManager.fragments.filterIsInstance<BotPressModeGuideFragment3>().single()
        val ring = page.requireViewById<View>(R.id.abAnimView)
        // The step's doing flag is cleared and the ring animation hidden once the Bot's answer has
        // been handled.
        idleUntil("the press answered") { !step3.doing && ring.visibility == View.GONE }
        // Exactly one frame equal to 57 01 00 must arrive, so a tap that sent the press twice
        // fails.
        assertEquals(1, bot.received.count { it.contentEquals(byteArrayOf(0x57, 0x01, 0x00)) })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun botMacPageShowsItsDeleteSwitchOnlyAfterFiveTapsOnTheMac() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B7B6B5B4B3C5", deviceType = DeviceType.WoHand.code))
        val page = Robolectric.buildActivity(BotMacInfoActivity::class.java, open("/device/botMacInfo", "deviceMac", "B7B6B5B4B3C5")).setup().get()
        val mac = page.requireViewById<View>(R.id.sivBleMac)
        // Four taps must not reveal the delete switch; the fifth, just below, must.
        repeat(4) { mac.fingerTap() }
        assertFalse(page.requireViewById<View>(R.id.deleteSwitch).isShown)
        mac.fingerTap()
        assertTrue(page.requireViewById<View>(R.id.deleteSwitch).isShown)
    }

    @Test
    fun aFoundBotIsCheckedOverBleThenNamed() {
        val bot = BleDeviceStandIn("B7:B6:B5:B4:B3:C2", 'H').link(app)
        // Ends any scan already running before the add page starts its own.
        IBleManager.getInstance().stopScan(null)
        val add = Robolectric.buildActivity(AddBotActivity::class.java, open("/device/addBot")).setup().get()
        val list = add.requireViewById<RecyclerView>(R.id.rcvBots)
        // Advertises on every poll, so the page's scan hears the Bot whenever it starts listening.
        idleUntil("the Bot in the list") { bot.advertise(); list.adapter!!.itemCount > 0 }
        add.requireViewById<View>(R.id.btnAddBotNext).performClick()
        var next: Intent? = null
        idleUntil("the name page") { next = shadowOf(add).nextStartedActivity; next != null }
        // Next leads to the naming page, and the MAC extra is passed on in its colon form.
        assertEquals(AddBotEditBaseInfoActivity::class.java.name, next!!.component!!.className)
        assertEquals("B7:B6:B5:B4:B3:C2", next!!.getStringExtra("deviceMac"))
        // The Bot's first received frame starts with 0x57, which shows the Bot was contacted over
        // BLE before the naming page opened.
        assertEquals(0x57, bot.received.first()[0].toInt())
    }
}
