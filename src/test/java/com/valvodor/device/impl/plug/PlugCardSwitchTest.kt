/*
 * Exercises a Wi-Fi plug end to end under Robolectric against the cloud helpers. It covers adding
 * the plug through its access point, switching it from its home card, its schedule, delay, LED and
 * network name, its energy months and a firmware update. Pages are reached the way the app reaches
 * them: ARouter navigation from a bare activity (open) or a tap on a settings row (tap). Each
 * returned intent is then built into its own activity. Most waits go through idleUntil with a
 * condition on views, cloud state or the device cache, since the plug answers asynchronously. Each
 * test starts with ARouter pointed at the app and ends by disconnecting MQTT.
 */
package com.valvodor.device.impl.plug

import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.bulb.ui.ScheduleEditActivity
import com.valvodor.device.impl.plug.ui.PlugDelayActivity
import com.valvodor.device.impl.plug.ui.PlugFirmwareUpgradeActivity
import com.valvodor.device.impl.plug.ui.PlugInfoActivity
import com.valvodor.common.ui.TextViewSettingItemView
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import standin.fingerTap
import standin.fingerTapAfterAMoment
import com.valvodor.device.impl.plug.ui.PlugScheduleActivity
import com.valvodor.device.impl.plug.ui.PlugSettingsActivity
import com.valvodor.device.impl.plug.ui.PlugUserActivity
import com.valvodor.device.impl.plug.ui.PlugUserDetailActivity
import com.github.mikephil.charting.charts.LineChart
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.protocol.ota.unify.FirmwareOtaActivity
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.DeviceExecuteCallback
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.PlugCardImp
import com.valvodor.user.vm.UserViewModel
import com.valvodor.common.service.MqttService
import com.valvodor.device.impl.common.add.AddDeviceSuccessActivity
import com.valvodor.device.impl.plug.ui.PlugAddStepActivity
import com.valvodor.device.impl.plug.ui.PlugSafeTipActivity
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.common.util.NetUtils
import org.robolectric.shadows.ShadowWifiInfo
import standin.cloud.signUpAndIn
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.CloudStandIn
import standin.cloud.onLineInNewHome
import standin.cloud.phoneOnline
import standin.pointARouterAt

/**
 * A Wi-Fi plug over MQTT (job 27): switched from its home card, the plug answers and reports its relay; its
 * schedule and delay are kept by the plug and listed; its firmware is updated over its LAN to the cloud's release.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlugCardSwitchTest {
    /**
     * A getter, so each read asks ApplicationProvider for the current test's App.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun arouter() = pointARouterAt(app)

    /**
     * MqttServiceManager is reached statically, so its connection is closed after each test
     * instead of carrying into the next.
     */
    @After
    fun disconnect() = MqttServiceManager.disconnect()

    /**
     * Navigates the route from a throwaway activity with the MAC under "deviceMac". It returns the
     * intent ARouter started without building that activity.
     */
    private fun open(route: String, mac: String): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, "deviceMac", mac)
        return shadowOf(home).nextStartedActivity
    }

    /**
     * The plug's settings page, created, started and resumed on that intent; callers pause or
     * resume it as their flow needs.
     */
    private fun settings(plug: String) = Robolectric.buildActivity(PlugSettingsActivity::class.java, open(RoutePath.plugSetting, plug)).setup()

    /** A row of the page tapped (a settings card where the finger lands); the page it opens. */
    private fun tap(page: Activity, row: Int): Intent {
        // Clicks the row's root_card_view when it has one, otherwise the row itself.
        page.requireViewById<View>(row).let { it.findViewById(R.id.root_card_view) ?: it }.performClick()
        var next: Intent? = null
        // Polls the page's started activities, since a row may open its page only after an
        // asynchronous step.
        idleUntil("the row's page") { next = shadowOf(page).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aNewPlugIsAddedThroughItsAccessPointAndShowsOnHome() {
        signUpAndIn()
        // signed in, the app connects MQTT (App.initMqtt)
        val mqtt = Intent(app, MqttService::class.java)
        // The service is created by Robolectric and bound by hand: its binder goes to
        // MqttServiceManager as a real bind would deliver it.
        val service = Robolectric.buildService(MqttService::class.java, mqtt).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(mqtt))
        MqttDeviceStatusManager.init()
        // The certificate is fetched from DeviceRepo when init connects.
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        idleUntil("the broker") { MqttService.isConnected }
        // The plug ending in C5CB is put into pairing mode; the whole flow below depends on it, so
        // the result is asserted first.
        assertTrue(CloudStandIn.shared().plugInPairMode("B1B2B3B4C5CB", 12, "Home", "Neighbours"))
        // the catalogue's Plug: its safety tip, then its steps
        val tip = Robolectric.buildActivity(PlugSafeTipActivity::class.java, open(RoutePath.plugTip, "")).setup().visible()
        tip.get().requireViewById<View>(R.id.cl_add_plug).fingerTap()
        var next: Intent? = null
        // Read from the app's shadow; the wait ends on the first started intent.
        idleUntil("the steps") { next = shadowOf(app).nextStartedActivity; next != null }
        val steps = Robolectric.buildActivity(PlugAddStepActivity::class.java, next).setup().visible()
        val page = steps.get()
        page.requireViewById<View>(R.id.next_2_bt).fingerTap()
        // The first button only moves the page on, so step 2's scan button is polled until it is
        // shown.
        idleUntil("step 2") { page.findViewById<View>(R.id.scan_2_bt)?.isShown == true }
        page.requireViewById<View>(R.id.scan_2_bt).fingerTap()
        // in the phone's Wi-Fi settings the user joins the plug's network, and comes back
        val settings = shadowOf(page).nextStartedActivityForResult.intent
        // The phone's connection info is set to the plug's network, whose SSID ends with the last
        // four characters of B1B2B3B4C5CB.
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("MileBex-C5CB") })
        // Delivering RESULT_OK is the user returning from Wi-Fi settings.
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null)
        // Waits until the page shows "Home", the network name given to pairing mode above.
        idleUntil("the plug's networks") { page.findViewById<TextView>(R.id.ssid_name_tv)?.text?.toString() == "Home" }
        page.requireViewById<EditText>(R.id.ssid_password_tv).setText("secret12")
        page.requireViewById<View>(R.id.confirm_bt).fingerTap()
        // Polls until the host in the plug.ap.host system property stops accepting connections on
        // port 58266 within 500 ms.
        idleUntil("the plug on the network sent") { !NetUtils.isReachable(System.getProperty("plug.ap.host"), 58266, 500) } // its access point gone
        // the phone back on its home network, MQTT connects again
        MqttServiceManager.disconnect()
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        // Drains every started activity in each round, so the success page is found even when
        // other pages were started before it.
        idleUntil("the success page") { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == AddDeviceSuccessActivity::class.java.name } }
        steps.pause().stop().destroy()
        tip.pause().stop().destroy()
        // MainActivity is built directly, so WorkManager is initialised first through
        // androidx.startup.
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // Collects the text of every TextView under a view, depth first.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        // The expected card text, "Plug c5cb", carries the MAC's last four characters in lower
        // case.
        idleUntil("the plug's card") { texts(main.get().window.decorView).contains("Plug c5cb") }
        main.pause().stop().destroy()
    }

    @Test
    fun plugSwitchedFromItsCardReportsOnThenOff() {
        val plug = "B1B2B3B4C5C6"
        onLineInNewHome(plug, DeviceType.WoPlug)
        // The card is built directly over a bare activity for the plug's type and MAC, with no
        // home page around it.
        val card = PlugCardImp(Robolectric.buildActivity(Activity::class.java).setup().get(), HomeViewCardItem(DeviceType.WoPlug.code, plug))
        val results = mutableListOf<String>()
        // Records each outcome, so the test can tell one answer per execute from a repeated or
        // failed one.
        card.callback = object : DeviceExecuteCallback {
            override fun startExecute() {}
            override fun success() { results.add("ok") }
            override fun fail() { results.add("failed") }
        }
        // Read from the device the card holds; the relay state comes from the plug's report, which
        // may arrive after the card's success.
        val relay = { card.device.getRunBoolValue(RunDataType.WO_PLUG_STATUS_IS_ON) }
        // The first execute turns the plug on; the second turns it off again.
        card.execute()
        idleUntil("the switch's answer") { results.size == 1 }
        assertEquals(listOf("ok"), results)
        idleUntil("the plug on") { relay() }
        card.execute()
        idleUntil("the switch's answer") { results.size == 2 }
        idleUntil("the plug off") { !relay() }
        assertEquals(listOf("ok", "ok"), results)
    }

    @Test
    fun scheduleSavedOnThePlugIsListed() {
        val plug = "B1B2B3B4C5C7"
        onLineInNewHome(plug, DeviceType.WoPlug)
        // The schedule list is opened from the settings row, as a user would open it.
        val list = Robolectric.buildActivity(PlugScheduleActivity::class.java, tap(settings(plug).get(), R.id.timerItem)).setup().get()
        list.requireViewById<View>(R.id.addLayout).performClick()
        // The editor is started for a result, so its intent is taken from that queue.
        val edit = Robolectric.buildActivity(ScheduleEditActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
        // Laid out at 1080 by 1920 so the editor's rows are bound before save is tapped.
        edit.requireViewById<RecyclerView>(R.id.recyclerview).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        edit.requireViewById<View>(R.id.saveLayout).requireViewById<View>(R.id.saveBto).performClick()
        // The editor finishing is taken as the timer saved.
        idleUntil("the timer saved") { edit.isFinishing }
        // opened again, the list is the plug's own
        val again = Robolectric.buildActivity(PlugScheduleActivity::class.java, open(RoutePath.plugSchedule, plug)).setup().get()
        idleUntil("the plug's timer") { again.requireViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount == 1 }
    }

    @Test
    fun delaySetOnThePlugCountsDownOnItsPages() {
        val plug = "B1B2B3B4C5C8"
        onLineInNewHome(plug, DeviceType.WoPlug)
        val settings = settings(plug)
        // Settings is paused before the row is tapped, so resume() below runs its resume step
        // again.
        val delay = Robolectric.buildActivity(PlugDelayActivity::class.java, tap(settings.pause().get(), R.id.delayItem)).setup().get()
        // the hour wheel turned to 1 h
        val hours = delay.requireViewById<View>(R.id.timeLyaout).requireViewById<WheelPicker>(R.id.hourWheel).apply { setSelectedItemPosition(1) }
        // The wheel settles asynchronously, so its current item is polled.
        idleUntil("the wheel to stop") { hours.currentItemPosition == 1 }
        // The top bar's right text saves the delay.
        delay.requireViewById<View>(R.id.top_bar_right_text).performClick()
        idleUntil("the delay saved") { delay.isFinishing }
        // back on the settings page it reads the plug again and shows the delay
        settings.resume()
        idleUntil("the plug's delay") { settings.get().requireViewById<TextView>(R.id.delay_des_tv).visibility == View.VISIBLE }
        val again = Robolectric.buildActivity(PlugDelayActivity::class.java, open(RoutePath.plugDelaySetting, plug)).setup().get()
        // A fresh delay page for the same plug; the delete row shows once the plug reports a delay
        // running.
        idleUntil("the countdown") { again.requireViewById<View>(R.id.delete_delay_cl).visibility == View.VISIBLE }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun ledSwitchStaysAsSetAndTheInfoPageNamesThePlugsNetwork() {
        val plug = "B1B2B3B4C5CA"
        // The plug goes on line at wifiVersion 21, with "Home" as the network the cloud reports
        // for it.
        onLineInNewHome(plug, DeviceType.WoPlug, wifiVersion = 21)
        CloudStandIn.shared().plugNetwork(plug, "Home")
        // Reads lightEffect from the plug's status as the cloud keeps it, or null when the key is
        // absent.
        val lightEffect = { CloudStandIn.shared().deviceStatus(plug)!!.get("lightEffect")?.asString }
        /** The settings page once it has read the plug's state (no delay running); its LED switch. */
        fun opened(): Pair<org.robolectric.android.controller.ActivityController<PlugSettingsActivity>, SwitchCompat> {
            // Each call builds a new settings page; delay_des_tv turning GONE is taken as the
            // plug's state read with no delay.
            val page = settings(plug)
            idleUntil("the plug's state") { page.get().requireViewById<View>(R.id.delay_des_tv).visibility == View.GONE }
            return page to page.get().requireViewById(R.id.lightSettingViewSb)
        }
        val (first, led) = opened()
        led.fingerTap()
        // Waits for the device cache to hold "R_B" for the plug's light, the value the test takes
        // as on.
        idleUntil("the plug's LED on") { DeviceUtil.getDevice(plug)!!.getRunStringValue(RunDataType.WO_PLUG_PLUG_LIGHT) == "R_B" }
        assertTrue(led.isChecked)
        // Destroyed so the second page reads the state afresh.
        first.pause().stop().destroy()
        // opened again, the switch reads the plug's LED, and turns it off
        val (again, ledAgain) = opened()
        assertTrue(ledAgain.isChecked)
        ledAgain.fingerTap()
        // The off state is checked in the cloud's copy, not the device cache.
        idleUntil("the plug's LED off") { lightEffect() == "off" }
        assertFalse(ledAgain.isChecked)
        // its info page names the network the plug is on
        again.get().requireViewById<View>(R.id.sivInfo).fingerTapAfterAMoment()
        var next: Intent? = null
        idleUntil("the info page") { next = shadowOf(again.get()).nextStartedActivity; next != null }
        val info = Robolectric.buildActivity(PlugInfoActivity::class.java, next).setup().get()
        idleUntil("the plug's network") { info.requireViewById<TextViewSettingItemView>(R.id.ssid_view).value == "Home" }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun consumptionListsTheMonthsThePlugUploaded() {
        val plug = "B1B2B3B4C5CB"
        onLineInNewHome(plug, DeviceType.WoPlug)
        // the plug uploaded two days of November 2024 (2 and 1 kWh) and one of December (1 kWh), at noon UTC
        listOf(1_731_672_000L to 120_000, 1_731_758_400L to 60_000, 1_734_264_000L to 60_000).forEach { (day, wattMinutes) ->
            CloudStandIn.shared().plugMiniDay(plug, day, wattMinutes, 60)
        }
        phoneOnline()
        val settings = settings(plug)
        settings.get().requireViewById<View>(R.id.elecSetting).fingerTapAfterAMoment()
        var next: Intent? = null
        idleUntil("the consumption page") { next = shadowOf(settings.get()).nextStartedActivity; next != null }
        val page = Robolectric.buildActivity(PlugUserActivity::class.java, next).setup().visible()
        val rows = page.get().requireViewById<RecyclerView>(R.id.recyclerview)
        // Waits for two month rows and for the second row to be bound, since only bound rows have
        // view holders.
        idleUntil("the months") { rows.adapter!!.itemCount == 2 && rows.findViewHolderForAdapterPosition(1) != null }
        // newest first, each with its total, the year above the first
        val items = (0..1).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
        val shown = items.map { it.requireViewById<TextView>(R.id.month_tv).text.toString() to it.requireViewById<TextView>(R.id.usage_tv).text.toString() }
        // The two November days sum to 180000 watt-minutes, shown as "3.0Kwh", and December's
        // single day to "1.0Kwh". December is listed first.
        assertEquals(listOf("12" to "1.0Kwh", "11" to "3.0Kwh"), shown)
        val year = items[0].requireViewById<TextView>(R.id.year_tv)
        // Takes each view's on-screen y: index 1 of the array getLocationOnScreen fills.
        val (yearAt, monthAt) = listOf(year, items[0].requireViewById(R.id.month_tv)).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // The year must sit wholly above the first month, its top plus its height at or above the
        // month's top.
        assertTrue(year.isShown && year.text.toString() == "2024" && yearAt + year.height <= monthAt)
        // November's page charts its two days
        items[1].requireViewById<View>(R.id.month_tv).fingerTap()
        next = null
        idleUntil("the month's page") { next = shadowOf(page.get()).nextStartedActivity; next != null }
        val month = Robolectric.buildActivity(PlugUserDetailActivity::class.java, next).setup().visible().get()
        val chart = month.requireViewById<LineChart>(R.id.line_char)
        // One chart entry per uploaded day.
        idleUntil("the month's days") { chart.data?.entryCount == 2 }
        // November's total on its own page, 2 + 1 kWh.
        assertEquals("3.0Kwh", month.requireViewById<TextView>(R.id.today_usage_tv).text.toString())
        // The chart must take more than a quarter of the screen height, measured under this test's
        // xhdpi 400x800 dp qualifiers.
        assertTrue(chart.isShown && chart.height > month.resources.displayMetrics.heightPixels / 4)
        page.pause().stop().destroy()
        settings.pause().stop().destroy()
    }

    @Test
    fun firmwareIsUpdatedOverTheLanToTheRelease() {
        val plug = "B1B2B3B4C5C9"
        onLineInNewHome(plug, DeviceType.WoPlug, wifiVersion = 20)
        // The cloud publishes Wi-Fi firmware 21, one above the plug's 20.
        CloudStandIn.shared().publishFirmware(DeviceType.WoPlug.code, OTAManager.VER_TYPE_WIFI, 21)
        // updateUserInfo is called before the wait for OTAManager to report 21.
        UserViewModel().updateUserInfo()
        idleUntil("the released version") { OTAManager.getUpdateVersion(DeviceType.WoPlug.code, OTAManager.VER_TYPE_WIFI) == 21 }
        val firmware = Robolectric.buildActivity(PlugFirmwareUpgradeActivity::class.java, tap(settings(plug).get(), R.id.sivVersion)).setup().get()
        val upgrade = firmware.requireViewById<View>(R.id.upgradeItem)
        // With 21 released and the plug on 20, the upgrade row must show.
        assertEquals(View.VISIBLE, upgrade.visibility)
        val ota = Robolectric.buildActivity(FirmwareOtaActivity::class.java, tap(firmware, R.id.upgradeItem)).setup().get()
        val step = ota.requireViewById<TextView>(R.id.stepText)
        // The OTA page's step text reaching the dfu_success string ends the update.
        idleUntil("the update") { step.text.toString() == ota.getString(R.string.dfu_success) }
        // The cached device now reports the released version.
        assertEquals(21, (DeviceUtil.getDevice(plug) as PhysicalDevice).wifiVersion)
    }
}
