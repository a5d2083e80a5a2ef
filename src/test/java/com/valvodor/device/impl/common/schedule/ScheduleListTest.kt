/*
 * Opens the schedule list for devices linked as BleDeviceStandIn and checks what the page reads
 * from them over BLE. open caches the device under its MAC without colons, sets its WO_BLE_SCANNED
 * run value to true, and builds the list page from the routed Intent. Most tests first have the
 * device answer with a timer built by CmdGenerator, then wait for ScheduleAdapter's data and
 * compare time stamps and action names. Others check the empty tip, the retry view, and that
 * deletion happens only after confirming. tips lays the page out at 800 by 1600 before reading
 * visibilities.
 */
package com.valvodor.device.impl.common.schedule

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.schedule.adapter.ScheduleAdapter
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.common.schedule.reader.WoHandScheduleReadWriter
import com.valvodor.device.impl.curtain.ui.activity.CurtainScheduleEditActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import standin.fingerTap
import standin.fingerTapAfterAMoment
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link

/** Job 90: the schedule list (/device/deviceScheduleList) of a Bot, curtain, fan and humidifier is read from the device over BLE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScheduleListTest {

    /**
     * The mac may come with colons, as BleDeviceStandIn addresses do; each use strips them. The
     * type defaults to WoHand.
     */
    private fun open(mac: String, type: DeviceType = DeviceType.WoHand): ScheduleListActivity {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac.replace(":", ""), deviceType = type.code))
        // The !! throws if the cache did not keep the device just added.
        DeviceUtil.getDevice(mac.replace(":", ""))!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/deviceScheduleList", "deviceMac", mac.replace(":", ""))
        return Robolectric.buildActivity(ScheduleListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun botTimersAreListed() {
        val bot = BleDeviceStandIn("A1:A2:A3:A4:A5:A6", 'H').link(ApplicationProvider.getApplicationContext())
        // the Bot already holds one timer, set as the edit page sets it: 07:30, press
        bot.answer(CmdGenerator.setBotScheduleV2(ScheduleItem().apply { timeStamp = 27000; enable = true }, 1))
        // 27000 s after midnight is 7.5 h, the 07:30 above. The address is passed with colons, and
        // open strips them.
        val page = open(bot.address)
        val list = page.requireViewById<RecyclerView>(R.id.rvSchedules)
        // The wait needs only one row; the next line then checks that there is exactly one.
        idleUntil { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        val timer = (list.adapter as ScheduleAdapter).data[0]
        assertEquals(27000L, timer.timeStamp)
        // The expected name is what WoHandScheduleReadWriter gives for action 0 on this page.
        assertEquals(WoHandScheduleReadWriter().getActionName(page, 0), timer.actionName)
        // with a timer listed, neither the empty nor the failure tips show
        assertEquals(listOf(View.GONE, View.GONE), tips(page))
    }

    @Test
    fun botWithoutTimersShowsTheEmptyTip() {
        val bot = BleDeviceStandIn("A1:A2:A3:A4:A5:A8", 'H').link(ApplicationProvider.getApplicationContext())
        val page = open(bot.address)
        // groupEmpty turns visible only once the read has found no timers.
        idleUntil("the empty list") { page.requireViewById<View>(R.id.groupEmpty).visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.GONE), tips(page))
    }

    /** The visibility of the empty tip and of the failure tip, as the page lays them out. */
    private fun tips(page: Activity): List<Int> {
        // The decor view is measured at exactly 800 by 1600 and laid out, so the visibilities are
        // read after a layout pass.
        page.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY)); layout(0, 0, 800, 1600) }
        // The result is ordered empty tip first, failure tip second.
        return listOf(R.id.tvEmptyTip1, R.id.tvFailTip1).map { page.requireViewById<View>(it).visibility }
    }

    @Test
    fun curtainFanAndHumidifierTimersAreListed() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // timer builds an enabled 07:30 item with the given action bytes.
        fun timer(vararg action: Byte) = ScheduleItem().apply { timeStamp = 27000; enable = true; this.action = action }
        // each already holds a timer at 07:30, set as its edit page sets it: close the curtain, fan on, humidifier to auto
        val devices = listOf(
            Triple(BleDeviceStandIn("A1:A2:A3:A4:A5:B8", 'c'), DeviceType.WoCurtain, CmdGenerator.setCurtainSchedule(timer(1, 1, 1, 100))),
            Triple(BleDeviceStandIn("A1:A2:A3:A4:A5:B9", 'f'), DeviceType.WoFan, CmdGenerator.setHumidiFierSchedule(timer(1, 1))),
            Triple(BleDeviceStandIn("A1:A2:A3:A4:A5:BA", 'e'), DeviceType.WoHumi, CmdGenerator.setHumidifierSchedule(timer(2, 0, 0x80.toByte()))))
        // Each device in turn is linked, given its timer, and its list opened. single() fails
        // unless exactly one timer is listed, and that timer's action name is kept.
        val names = devices.map { (stand, type, set) ->
            stand.link(app).answer(set)
            val list = open(stand.address, type).requireViewById<RecyclerView>(R.id.rvSchedules)
            idleUntil("the $type timers") { list.adapter!!.itemCount > 0 }
            val listed = (list.adapter as ScheduleAdapter).data.single()
            assertEquals(27000L, listed.timeStamp)
            listed.actionName
        }
        // The expected names are in the same order as the devices: curtain, fan, humidifier.
        assertEquals(listOf(R.string.string_close_fully, R.string.Fan_ON, R.string.humidifier_auto_mode).map { app.getString(it) }, names)
    }

    @Test
    fun humidifierTimerThatTurnsItOnIsListed() {
        // the humidifier holds one timer at 07:30 whose action turns it on (switch action, on)
        val humidifier = BleDeviceStandIn("A1:A2:A3:A4:A5:BC", 'e').link(ApplicationProvider.getApplicationContext())
        humidifier.answer(CmdGenerator.setHumidifierSchedule(ScheduleItem().apply { timeStamp = 27000; enable = true; action = byteArrayOf(1, 1) }))
        val page = open(humidifier.address, DeviceType.WoHumi)
        val list = page.requireViewById<RecyclerView>(R.id.rvSchedules)
        idleUntil("the humidifier's timer") { list.adapter!!.itemCount > 0 }
        assertEquals(27000L, (list.adapter as ScheduleAdapter).data.single().timeStamp)
        // the timer is listed, not the failure view
        assertEquals(listOf(View.GONE, View.GONE), tips(page))
    }

    @Test
    fun curtainTimerOnMondayAndWednesdayIsListedAndEditedAsSuch() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // the curtain holds a timer at 12:00 on Monday and Wednesday (its days Monday first), set as its edit page sets it
        val curtain = BleDeviceStandIn("A1:A2:A3:A4:A5:BB", 'c').link(app)
        curtain.answer(CmdGenerator.setCurtainSchedule(ScheduleItem().apply {
            // 43200 s is 12 h, so the timer is at 12:00.
            timeStamp = 43200; enable = true; action = byteArrayOf(1, 1, 1, 100)
            // There are seven flags with Monday first, so indexes 0 and 2 are Monday and
            // Wednesday.
            repeat = listOf(true, false, true, false, false, false, false)
        }))
        val page = open(curtain.address, DeviceType.WoCurtain)
        val list = page.requireViewById<RecyclerView>(R.id.rvSchedules)
        idleUntil("the curtain's timer") { list.adapter!!.itemCount > 0 && list.getChildAt(0) != null }
        val row = list.getChildAt(0)
        // The repeat text must end with the two day names, separated by spaces.
        assertTrue(row.findViewById<TextView>(R.id.tvTimeRepeat).text.endsWith(" Monday Wednesday"))
        // its edit page: the day toggles switched on are those labelled Mon and Wed
        row.performClick()
        // The edit page may be started from the list page or from the application, so both are
        // checked.
        val next = shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val edit = Robolectric.buildActivity(CurtainScheduleEditActivity::class.java, next).setup().get()
        val days = edit.requireViewById<ViewGroup>(R.id.repeat_layout).let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) } }
        // Only the ToggleButtons in repeat_layout are counted. Their checked labels are sorted, so
        // the order they appear in does not matter.
        assertEquals(listOf("Mon", "Wed"), days.filterIsInstance<ToggleButton>().filter { it.isChecked }.map { it.text.toString() }.sorted())
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun timerIsDeletedOnlyAfterOK() {
        val bot = BleDeviceStandIn("A1:A2:A3:A4:A5:A9", 'H').link(ApplicationProvider.getApplicationContext())
        bot.answer(CmdGenerator.setBotScheduleV2(ScheduleItem().apply { timeStamp = 27000; enable = true }, 1))
        val page = open(bot.address)
        val list = page.requireViewById<RecyclerView>(R.id.rvSchedules)
        idleUntil("the timer") { list.getChildAt(0) != null }
        assertEquals(View.GONE, page.requireViewById<View>(R.id.btnDelete).visibility) // outside select mode
        // a long press picks the timer
        val row = list.getChildAt(0)
        // The touch point is the row's window position shifted by half the row's height on both
        // axes. For example, a 120 px row at (0, 300) is pressed at (60, 360).
        val at = IntArray(2).also { row.getLocationInWindow(it) }.map { it + row.height / 2f }
        val t = SystemClock.uptimeMillis()
        // The press goes to the root view, so it travels down the tree as a touch. ACTION_DOWN and
        // ACTION_UP are 1000 ms apart, with the looper advanced a second in between, which makes a
        // long press.
        row.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, at[0], at[1], 0))
        // The delete button is pressed once the long press has put the list into select mode.
        page.requireViewById<View>(R.id.btnDelete).fingerTapAfterAMoment()
        // Cancel comes first, and a second later the Bot must still hold its one timer.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosCancel).fingerTap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, bot.timerCount)
        page.requireViewById<View>(R.id.btnDelete).fingerTapAfterAMoment()
        // This time the dialog is confirmed, so the timer is deleted on the Bot.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosEnsure).fingerTap()
        idleUntil("the timer deleted") { bot.timerCount == 0 }
        // the top bar has its Back again, and Back leaves the page
        idleUntil("Back") { page.findViewById<View>(R.id.left_back_icon)?.isShown == true }
        page.requireViewById<View>(R.id.left_back_icon).fingerTapAfterAMoment()
        // Back finishes the page.
        assertTrue(page.isFinishing)
    }

    @Test
    fun silentBotShowsTheRetryView() {
        val bot = BleDeviceStandIn("A1:A2:A3:A4:A5:A7", 'H').link(ApplicationProvider.getApplicationContext())
        // With answering off, the Bot ignores commands, so the list read fails.
        bot.answering = false
        val page = open(bot.address)
        val list = page.requireViewById<View>(R.id.rvSchedules)
        // The list hides itself on failure, and groupFail must then be visible.
        idleUntil("the failure view") { list.visibility == View.GONE }
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.groupFail).visibility)
    }
}
