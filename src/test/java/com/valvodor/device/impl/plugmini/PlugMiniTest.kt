/*
 * Robolectric tests that drive the plug through its device object, its activities and its status
 * parser, each against a BLE device that plugMini links to the app context under the colon form of
 * a MAC. Page tests first cache a PhysicalDevice for that MAC in DeviceUtil and mark it scanned.
 * They then route from a bare host Activity with ARouterUtil and build the recorded intent into
 * the real page, because Robolectric only records the activities an app starts. DeviceUtil's
 * cache, IBleManager and CloudStandIn.shared() are process-wide and keyed by MAC, so
 * pointARouterAt and signUpAndIn must run before routing or cloud calls. Suspend calls go through
 * run, which keeps them on the main looper.
 */
package com.valvodor.device.impl.plugmini

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.GroupIdReq
import com.valvodor.device.impl.plugmini.action.PlugMiniLightSetAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSwitchAction
import com.valvodor.device.impl.plugmini.bean.PTwoElecMonth
import com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.ui.PlugMiniElecActivity
import com.valvodor.device.impl.plugmini.ui.PlugMiniElecChartActivity
import com.valvodor.device.impl.plugmini.bean.PTwoElecReq
import com.valvodor.device.impl.plugmini.repo.PlugMiniRepo
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.impl.plugmini.ui.PlugMiniControlActivity
import com.valvodor.device.impl.plugmini.ui.PlugMiniDelayActivity
import com.valvodor.device.impl.plugmini.ui.PlugMiniSetDelayActivity
import com.valvodor.device.impl.plugmini.ui.PlugMiniScheduleActivity
import com.valvodor.device.impl.plugmini.ui.PlugMiniLightSettingActivity
import com.valvodor.device.impl.bulb.ui.ScheduleEditActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.impl.plugmini.ui.PlugMiniSettingActivity
import com.valvodor.device.impl.plugmini.utils.PlugMiniMsgParser.parserPlugMiniStatus
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.milebex.App
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.pointARouterAt
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.fingerTap
import standin.fingerTapAfterAMoment

/** Plug Mini control and its page (job 30), energy history by month and its deletion (31), its LED setting (32) and its mis-touch setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlugMiniTest {

    /**
     * Runs a suspend block on MainScope, which dispatches onto the main looper, and has idleUntil
     * pump that looper until the block has ended, so the caller gets the block's value back on the
     * test thread.
     */
    private fun <T> run(block: suspend () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps a thrown error as a failed Result, so result turns non-null on failure
        // as well and idleUntil stops waiting instead of running out of time.
        MainScope().launch { result = runCatching { block() } }
        idleUntil { result != null }
        // getOrThrow rethrows a stored failure here, where JUnit sees it and fails the test.
        return result!!.getOrThrow()
    }

    /**
     * Pairs a BLE device linked under the MAC with a WoPlugMiniDevice that wraps a PhysicalDevice
     * of the WoPlugUS type, so actions sent through the device object reach the linked device.
     */
    private fun plugMini(mac: String): Pair<BleDeviceStandIn, WoPlugMiniDevice> {
        // The BLE side is keyed by the colon form: "A1A2A3A4A5C6" is chunked into A1, A2, …, C6
        // and joined as "A1:A2:A3:A4:A5:C6", the same form isConnected is asked about later.
        val stand = BleDeviceStandIn(mac.chunked(2).joinToString(":"), 'g').link(ApplicationProvider.getApplicationContext())
        return stand to WoPlugMiniDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoPlugUS.code))
    }

    @Test
    fun switchAndLedGoOverBle() {
        val (stand, plug) = plugMini("A1A2A3A4A5C6")
        // invokeSync answers with a pair whose first value is success; the device then reporting
        // ACTION_TURN_ON shows that true went out as a turn-on.
        assertTrue(run { plug.getAction(PlugMiniSwitchAction::class.java)!!.invokeSync(boolValue = true) }.first)
        assertEquals(WoPlugMiniDevice.ACTION_TURN_ON, stand.lastAction)
        // false asks for the LED off; the bytes this produced are checked in the last frame the
        // device received.
        assertTrue(run { plug.getAction(PlugMiniLightSetAction::class.java)!!.invokeSync(boolValue = false) }.first)
        // LED: setting 0x02, off is 2
        assertEquals(listOf<Byte>(2, 2), stand.received.last().takeLast(2))

        // With answering off, the device takes frames but sends no reply, and the action's first
        // value must come back false rather than leave run waiting.
        stand.answering = false
        assertFalse(run { plug.getAction(PlugMiniSwitchAction::class.java)!!.invokeSync(boolValue = false) }.first)
    }

    @Test
    fun controlPageShowsWhatThePlugDraws() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val (stand, _) = plugMini("A1A2A3A4A5C8")
        stand.light.on = true
        // Power is given in tenths of a watt: 125 must be rendered by the page as "12.5".
        stand.light.power = 125 // a 12.5 W lamp plugged in
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "A1A2A3A4A5C8", deviceType = DeviceType.WoPlugUS.code))
        // Set on the cached device before routing, so the page opens with the plug already marked
        // as found by a BLE scan.
        DeviceUtil.getDevice("A1A2A3A4A5C8")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/devicePlugMiniControl", "deviceMac", "A1A2A3A4A5C8")
        // The intent ARouter started is taken from the host's record and built into the page,
        // which carries the deviceMac extra.
        val shown = Robolectric.buildActivity(PlugMiniControlActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val power = shown.get().requireViewById<TextView>(R.id.powerValue)
        // idleUntil pumps the looper until the BLE reading has come back and been rendered.
        idleUntil("the plug's reading") { power.text.toString() == "12.5" }
        // its loading over, the gear opens the plug's settings to a finger
        shown.get().requireViewById<View>(R.id.top_bar_right_icon).fingerTapAfterAMoment()
        // The settings intent may be recorded on the page or on the application, depending on
        // which context started it, so both records are read.
        val settings = shadowOf(shown.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(PlugMiniSettingActivity::class.java.name, settings?.component?.className)
        shown.pause().stop()
        // The switch state read from the plug (on) stays in the cached device's run data after the
        // page has stopped.
        assertTrue(DeviceUtil.getDevice("A1A2A3A4A5C8")!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS))
    }

    /**
     * Opens the control page for a MAC in the same steps as the test above; a BLE device for that
     * MAC is linked before each call.
     */
    private fun controlPage(mac: String): org.robolectric.android.controller.ActivityController<PlugMiniControlActivity> {
        pointARouterAt(ApplicationProvider.getApplicationContext())
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoPlugUS.code))
        DeviceUtil.getDevice(mac)!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/devicePlugMiniControl", "deviceMac", mac)
        return Robolectric.buildActivity(PlugMiniControlActivity::class.java, shadowOf(home).nextStartedActivity).setup()
    }

    @Test
    fun leavingTheControlPageClosesThePlugsBleLink() {
        val (stand, _) = plugMini("A1A2A3A4A5D7")
        stand.light.on = true
        stand.light.power = 125
        val shown = controlPage("A1A2A3A4A5D7")
        val power = shown.get().requireViewById<TextView>(R.id.powerValue)
        // its reading done over BLE, the link to the plug is up
        idleUntil("the plug's reading") { power.text.toString() == "12.5" }
        val link = IBleManager.getInstance()
        // The connection is looked up under the colon form that plugMini links.
        assertTrue(link.isConnected("A1:A2:A3:A4:A5:D7"))
        // the user leaves the page: the app lets go of the plug
        shown.pause().stop().destroy()
        // Advancing the main looper's clock by a second runs any work still queued, delayed posts
        // included, before the link is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(link.isConnected("A1:A2:A3:A4:A5:D7"))
    }

    /**
     * The fixed width, height and density give views real sizes once laid out, which the square
     * progress-ring check needs.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun powerButtonSwitchesThePlugOnAndOff() {
        val (stand, _) = plugMini("A1A2A3A4A5D4")
        val shown = controlPage("A1A2A3A4A5D4")
        val power = shown.get().requireViewById<View>(R.id.iconImage)
        power.fingerTapAfterAMoment()
        // its ring turns, round
        shown.get().requireViewById<View>(R.id.progressBar).run { assertTrue(isShown && width == height) }
        idleUntil("the plug on") { stand.light.on }
        // The second tap is made only once the button is enabled again after the first command.
        idleUntil("the button back") { power.isEnabled }
        // a moment later (a tap within 300 ms of the last is dropped)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A plain tap is enough here because the clock has already moved a second past the first
        // tap.
        power.fingerTap()
        idleUntil("the plug off") { !stand.light.on }
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun delaySetOnItsPageReadsBackAsSetAndCancelledReadsNone() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val (stand, _) = plugMini("A1A2A3A4A5D6")
        // Polls until a recorded intent names the wanted page, reading the page's own record first
        // and then the application's; nextStartedActivity removes what it returns, so "?: intent"
        // keeps the intent already found on a pass where both records are empty.
        fun <T : Activity> next(from: Activity, page: Class<T>): org.robolectric.android.controller.ActivityController<T> {
            var intent: Intent? = null
            idleUntil(page.simpleName) { intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: intent; intent?.component?.className == page.name }
            return Robolectric.buildActivity(page, intent).setup()
        }
        // the plug page's delay → the 1 h 30 min row → send: on in 1 h 30 min
        val control = controlPage("A1A2A3A4A5D6")
        control.get().requireViewById<View>(R.id.delayBto).fingerTapAfterAMoment()
        val set = next(control.get(), PlugMiniSetDelayActivity::class.java)
        // Rows bind after layout; position 2 is the 1 h 30 min row, and it has a holder only once
        // the adapter has laid it out.
        idleUntil("the rows") { set.get().requireViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(2) != null }
        set.get().requireViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(2)!!.itemView.fingerTap()
        set.get().requireViewById<View>(R.id.bottomBto).fingerTap()
        // Sending the delay opens the delay page; it and the pages before it are then closed, so
        // the next control page starts fresh.
        val delay = next(set.get(), PlugMiniDelayActivity::class.java)
        set.pause().stop().destroy()
        delay.pause().stop().destroy()
        control.pause().stop().destroy()
        // opened again, the plug page's delay shows the delay it reads from the plug
        val again = controlPage("A1A2A3A4A5D6")
        again.get().requireViewById<View>(R.id.delayBto).fingerTapAfterAMoment()
        val shown = next(again.get(), PlugMiniDelayActivity::class.java)
        val left = shown.get().requireViewById<TextView>(R.id.timeShowText)
        // With 90 minutes set and little clock time gone, the time left still begins with 1, the
        // hours unit and a space.
        idleUntil("the time left") { left.text.startsWith("1 ${app.getString(R.string.bulb_time_hrs_unit)} ") }
        // Cancel keeps the delay; cancelled with Yes, the plug reads none: its page is the one that sets one
        shown.get().requireViewById<View>(R.id.cancelBto).fingerTap()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosCancel).fingerTap()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A non-zero delayEnd means the plug still holds an end time after Cancel was picked in
        // the dialog.
        assertTrue(stand.light.delayEnd != 0L)
        shown.get().requireViewById<View>(R.id.cancelBto).fingerTapAfterAMoment()
        // Confirming sends the cancel; the page then opens the set-delay page and finishes itself,
        // and both are checked next.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosEnsure).fingerTap()
        next(shown.get(), PlugMiniSetDelayActivity::class.java).pause().stop().destroy()
        assertTrue(shown.get().isFinishing)
        shown.pause().stop().destroy()
        again.pause().stop().destroy()
        val last = controlPage("A1A2A3A4A5D6")
        // A fresh control page reads the plug's status, and the cached flag turns false once that
        // status shows no delay.
        idleUntil("the plug's status") { !DeviceUtil.getDevice("A1A2A3A4A5D6")!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY) }
        last.get().requireViewById<View>(R.id.delayBto).fingerTapAfterAMoment()
        // With no delay held, the delay button leads to the set-delay page rather than to the
        // delay page.
        next(last.get(), PlugMiniSetDelayActivity::class.java).pause().stop().destroy()
        last.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun misTouchQuestionCanBeDeclined() {
        signUpAndIn()
        val (stand, _) = plugMini("A1A2A3A4A5D5")
        val shown = controlPage("A1A2A3A4A5D5")
        // the protection on, as its settings row turns it on
        PTwoCommonUtils.saveMistouchPreventionStatus(shown.get(), "A1A2A3A4A5D5", true)
        shown.get().requireViewById<View>(R.id.iconImage).fingerTapAfterAMoment()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosCancel).fingerTap()
        // The clock moves a second, so any command the tap queued would already have reached the
        // device before lastAction is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(-1, stand.lastAction)
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun savedScheduleIsListedWhenThePageOpensAgain() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        signUpAndIn()
        plugMini("A1A2A3A4A5D2")
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "A1A2A3A4A5D2", deviceType = DeviceType.WoPlugUS.code))
        DeviceUtil.getDevice("A1A2A3A4A5D2")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        fun schedules(): org.robolectric.android.controller.ActivityController<PlugMiniScheduleActivity> {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouterUtil.navigation(host, RoutePath.devicePlugMiniSchedule, "deviceMac", "A1A2A3A4A5D2")
            return Robolectric.buildActivity(PlugMiniScheduleActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        }
        val list = schedules()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.get().requireViewById<View>(R.id.addLayout).fingerTap()
        // Drains recorded for-result starts until the one with request code 111; if none has it,
        // generateSequence ends at null and first throws NoSuchElementException.
        val request = generateSequence { shadowOf(list.get()).nextStartedActivityForResult }.first { it.requestCode == 111 }
        val edit = Robolectric.buildActivity(ScheduleEditActivity::class.java, request.intent).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        edit.get().requireViewById<View>(R.id.saveBto).fingerTap()
        // The edit page finishes only after saving the schedule has gone through.
        idleUntil("the schedule at the plug") { edit.get().isFinishing }
        edit.pause().stop().destroy()
        list.pause().stop().destroy()
        val again = schedules()
        // A new list page must load the one saved schedule back, rather than keep it from the page
        // that was closed.
        idleUntil("the plug's schedule") { again.get().requireViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount == 1 }
        again.pause().stop().destroy()
    }

    @Test
    fun ledSwitchShowsThePlugsLed() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        plugMini("A1A2A3A4A5D3") // its LED on, as it leaves the factory
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "A1A2A3A4A5D3", deviceType = DeviceType.WoPlugUS.code))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(host, "/device/devicePlugMiniSetLight", "deviceMac", "A1A2A3A4A5D3")
        val shown = Robolectric.buildActivity(PlugMiniLightSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val led = shown.get().requireViewById<android.widget.CompoundButton>(R.id.lightSwitch)
        // idleUntil waits for the switch to reflect the LED state the page reads from the plug.
        idleUntil("the plug's LED") { led.isChecked }
        shown.pause().stop().destroy()
    }


    @Test
    fun statusReplyGivesSwitchAndPowerUnlessOverloaded() {
        val plug = PhysicalDevice(deviceMac = "A1A2A3A4A5A7")
        // The 15-byte reply sets byte 1 and bytes 13 and 14; read high byte first, 0x01 and 0x2C
        // give 1 × 256 + 44 = 300, the power asserted below.
        val reply = ByteArray(15).also { it[1] = 0x80.toByte(); it[13] = 0x01; it[14] = 0x2C }
        plug.parserPlugMiniStatus(reply)
        assertTrue(plug.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS))
        assertEquals(300, plug.getRunIntValue(RunDataType.WO_PLUG_MINI_POWER))
        assertFalse(plug.getRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY))
        // overloaded: the power reading is not taken
        plug.parserPlugMiniStatus(reply.copyOf().also { it[13] = 0x81.toByte() })
        assertTrue(plug.getRunBoolValue(RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS))
        assertEquals(300, plug.getRunIntValue(RunDataType.WO_PLUG_MINI_POWER))
    }

    @Test
    fun monthChartShowsTotalsAndOnePointPerDay() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The two days add up to 180,000 energy and 135 minutes. The page shows 3.00, on the same
        // 60,000-per-unit scale under which 120,000 alone reads 2.00 in the deletion test. The 135
        // minutes split into 2 hours and 15 minutes.
        val month = PTwoElecMonth().apply {
            setMonth("202403")
            // 2024-03-05 and 2024-03-06 at noon UTC, in seconds
            days.add(PlugMiniServiceData(1_709_640_000, 120_000, 90))
            days.add(PlugMiniServiceData(1_709_726_400, 60_000, 45))
        }
        val intent = Intent(app, PlugMiniElecChartActivity::class.java).putExtra("PTWO_ELEC_CHART_KEY", month)
        val page = Robolectric.buildActivity(PlugMiniElecChartActivity::class.java, intent).setup().get()
        assertEquals("3.00", page.requireViewById<TextView>(R.id.energyValue).text.toString())
        // 135 minutes on
        assertEquals("2", page.requireViewById<TextView>(R.id.hourValue).text.toString())
        assertEquals("15", page.requireViewById<TextView>(R.id.minValue).text.toString())
    }

    @Test
    fun deletingAMonthOfEnergyHistoryKeepsTheOthers() {
        val app = ApplicationProvider.getApplicationContext<App>()
        signUpAndIn()
        pointARouterAt(app)
        val mac = "A1A2A3A4A5C8"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoPlugUS.code, deviceName = "Kettle"))
        // the plug uploaded a day in November and one in December 2024 (noon UTC)
        CloudStandIn.shared().plugMiniDay(mac, 1_731_672_000, 120_000, 90)
        CloudStandIn.shared().plugMiniDay(mac, 1_734_264_000, 60_000, 45)
        val start = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ARouterUtil.navigation(start, "/device/devicePlugMiniElec", "deviceMac", mac)
        val page = Robolectric.buildActivity(PlugMiniElecActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        // the year's row below the totals
        idleUntil("the history") {
            // The history list binds rows only as they are needed, so each pass scrolls to
            // position 1 before searching the window for the year row's text.
            page.requireViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(1)
            page.window.decorView.withText("2024" + page.getString(R.string.ptwo_elec_year)) != null
        }

        // more → delete, tick December, delete, confirm
        page.requireViewById<View>(R.id.top_bar_right_icon).performClick()
        // tap returns false until the menu dialog shows the delete row, so idleUntil keeps trying
        // until the menu is open.
        idleUntil("the menu") { ShadowDialog.getLatestDialog()?.window?.decorView?.tap(page.getString(R.string.ptwo_history_date_delete)) == true }
        // The December row is found by the same localized month text that getInternationMonthStr
        // builds for "12".
        idleUntil("the month rows") { page.window.decorView.tap(PTwoCommonUtils.getInternationMonthStr(page, "12")) }
        page.requireViewById<View>(R.id.bottomLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnIosEnsure).performClick()
        // the totals are November's now (2 kWh, 90 minutes), and so is what the cloud keeps
        idleUntil("the deletion") {
            // Scrolling back binds the totals row; findViewById can return null until it is bound,
            // which is why the calls are null-safe.
            page.requireViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(0)
            page.findViewById<TextView>(R.id.energyValue)?.text?.toString() == "2.00"
        }
        // November's 90 minutes show as 1 in the hours field.
        assertEquals("1", page.requireViewById<TextView>(R.id.hourValue).text.toString())
        // The repo is read through run, and the cloud must now hold only November's day timestamp.
        val left = run { PlugMiniRepo.getPlugMiniElec(PTwoElecReq.getPTwoElecReq(0, mac)) }.body.data
        assertEquals(listOf(1_731_672_000L), left.map { it.dataTime })
    }

    @Test
    fun misTouchSwitchInItsRowSavesTheSettingToTheCloud() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val home = signUpAndIn()
        val mac = "A1A2A3A4A5D1"
        // Saving and refetching put the device into the current home's cache before the settings
        // page is routed to with its MAC.
        run {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Plug Mini", groupID = home,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoPlugUS.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(host, RoutePath.devicePlugMiniSetting, "deviceMac", mac)
        val page = Robolectric.buildActivity(PlugMiniSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the user turns the row's switch on and confirms
        page.requireViewById<ViewGroup>(R.id.sivMisTouch).requireViewById<View>(R.id.sbMisTouch).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.saveBto).performClick()
        // Each pass asks the cloud directly for the home's devices until the plug's detail reports
        // protection on.
        idleUntil("the cloud's setting") {
            runBlocking { NetWorkingManager.create(DeviceService::class.java).getAllDeviceInFamily(GroupIdReq(home)) }
                .body.devices.first { it.device_mac == mac }.device_detail?.misTouchPrevention == true
        }
    }

    @Test
    fun sceneDelayActionSavedWithOnIsOn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(host, RoutePath.sceneActionPlugMiniDelay, 102)
        val page = Robolectric.buildActivity(com.valvodor.device.scene.ui.activity.action.ScenePlugMiniSceneDelayActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        // on, after 1 h 25 min
        page.requireViewById<com.valvodor.common.widget.wheelpicker.WheelPicker>(R.id.hourWheel).setSelectedItemPosition(1, false)
        page.requireViewById<com.valvodor.common.widget.wheelpicker.WheelPicker>(R.id.minWheel).setSelectedItemPosition(25, false)
        page.requireViewById<View>(R.id.onRb).performClick()
        assertTrue(page.window.decorView.tap(page.getString(R.string.text_save)))
        assertEquals("on;5100", shadowOf(page).resultIntent.getStringExtra("PTWO_SCENE_ACTION_DELAY_KEY"))
    }

    /** Taps the row that shows this text; false while none does. */
    private fun View.tap(text: String): Boolean {
        // The match is often a label inside the row, so the loop climbs to the nearest parent with
        // a click listener; if none has one, casting the root's parent to View throws.
        var row = withText(text)?.takeIf { it.isShown } ?: return false
        while (!row.hasOnClickListeners()) row = row.parent as View
        return row.performClick()
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * string exactly; visibility is not checked here, only in tap.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }
}
