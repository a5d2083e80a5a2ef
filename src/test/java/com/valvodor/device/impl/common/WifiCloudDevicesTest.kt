/*
 * Tests Wi-Fi devices whose state is held by CloudStandIn.shared(). Each test puts a device online
 * in a new home with onLineInNewHome, opens its page through open, and acts on the page. It then
 * checks the result in the cloud's stored status for the MAC and on a page reopened from scratch,
 * which can only show the value by reading it back. held reads one integer from that status and
 * returns -1 when the device, the key or the value is missing, so a wait such as held(mac,
 * "brightness") != -1 ends with the first status. Some tests also link a BleDeviceStandIn and
 * restart DeviceScanner, so the phone hears the device over BLE as well. ARouter is pointed at the
 * app before every test, and MQTT is disconnected after every test.
 */
package com.valvodor.device.impl.common

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvodor.milebex.index.ui.MainActivity
import android.widget.NumberPicker
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.ui.TextViewSettingItemView
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.google.android.material.tabs.TabLayout
import com.valvodor.device.impl.bulb.ui.BulbControlActivity
import com.valvodor.device.impl.bulb.ui.BulbUsageActivity
import com.valvodor.device.impl.bulb.bean.BulbElectricBean
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.common.setting.DeviceFirmwareInfoActivity
import com.valvodor.device.impl.fan.ui.activity.FanControlActivity
import com.valvodor.device.impl.humidifier.ui.activity.HumidifierControlActivity
import com.valvodor.device.impl.striplight.ui.StripSetDelayActivity
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.protocol.ota.unify.FirmwareOtaActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.control.DeviceScanner
import com.valvodor.common.ble.IBleManager
import com.valvodor.milebex.App
import com.valvodor.user.vm.UserViewModel
import org.junit.After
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
import standin.cloud.CloudStandIn
import standin.cloud.onLineInNewHome
import standin.pointARouterAt
import standin.fingerTap
import standin.fingerTapAfterAMoment

/** Wi-Fi devices reached through the cloud (their BLE frames over MQTT): a humidifier's page and firmware, a fan's light, a bulb's dynamic scenes, colour and brightness, a strip's delay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WifiCloudDevicesTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun arouter() = pointARouterAt(app)

    /**
     * Runs after every test, passed or failed, so an MQTT connection does not carry over into the
     * next one.
     */
    @After
    fun disconnect() = MqttServiceManager.disconnect()

    /**
     * Like the other classes' open, but it always passes the MAC as the deviceMac extra.
     */
    private fun open(route: String, mac: String): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, "deviceMac", mac)
        return shadowOf(home).nextStartedActivity
    }

    /** A value of the device's state as the cloud holds it, -1 before it has one. */
    private fun held(mac: String, key: String) = CloudStandIn.shared().deviceStatus(mac)?.get(key)?.asInt ?: -1

    /** The humidifier's page once it has read the humidifier; its status line. */
    private fun humidifierPage(mac: String): Pair<HumidifierControlActivity, TextView> {
        // querystatus on the page's device turns true once the humidifier's status has been read.
        // The page is returned only then, so callers work with views that already show that
        // status.
        val page = Robolectric.buildActivity(HumidifierControlActivity::class.java, open(RoutePath.deviceHumidifierControl, mac)).setup().get()
        idleUntil("the humidifier's status") { page.woHumidifierDevice.querystatus }
        return page to page.requireViewById(R.id.status_tv)
    }

    @Test
    fun humidifierIsTurnedOnAndSetToAMistLevelThenAuto() {
        val mac = "D1D2D3D4C5E1"
        onLineInNewHome(mac, DeviceType.WoHumi)
        val (page, _) = humidifierPage(mac)
        assertFalse(page.requireViewById<View>(R.id.auto_mode_tv).isEnabled) // it is off
        // The mist level button becomes enabled only once the page sees the humidifier on, which
        // is what the next wait checks.
        page.requireViewById<View>(R.id.power_on_off_tv).performClick()
        idleUntil("the humidifier on") { page.requireViewById<View>(R.id.gear_position_tv).isEnabled }
        page.requireViewById<View>(R.id.gear_position_tv).performClick()
        // One tap leaves gearValue 101 in the cloud, and the reopened page must show this as the
        // low mist label.
        idleUntil("the humidifier's mist level") { held(mac, "gearValue") == 101 }
        // opened again, the page shows what the humidifier holds
        val (again, mist) = humidifierPage(mac)
        idleUntil("its mist level") { mist.text.trim() == app.getString(R.string.humidifier_low_mist) }
        again.requireViewById<View>(R.id.auto_mode_tv).performClick()
        // The third page is opened only after the cloud reports isAuto, so its status line shows
        // the auto description from its own read.
        idleUntil("the humidifier in auto") { CloudStandIn.shared().deviceStatus(mac)!!.get("isAuto").asBoolean }
        val (_, auto) = humidifierPage(mac)
        idleUntil("auto") { auto.text.toString() == app.getString(R.string.humidifier_auto_mode_describe) }
    }

    /**
     * A fixed screen size gives the buttons bounds for fingerTap.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun humidifierInReachShowsThePowerAndMistLevelSetThroughTheCloud() {
        val mac = "D1D2D3D4C5E7"
        val humidifier = BleDeviceStandIn("D1:D2:D3:D4:C5:E7", 'e').link(app) // the user stands by it with the phone
        onLineInNewHome(mac, DeviceType.WoHumi)
        // the home's scan (scans an earlier test left running are ended first) hears it
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        // The scan is started again after both scans were stopped. getDevice(mac) must find the
        // device onLineInNewHome added, and its bleScanned turns true once an advertisement is
        // heard.
        DeviceScanner.start()
        idleUntil("the humidifier in reach") { humidifier.advertise(); DeviceUtil.getDevice(mac)!!.bleScanned }
        val (page, mist) = humidifierPage(mac)
        page.requireViewById<View>(R.id.power_on_off_tv).fingerTap()
        // The humidifier keeps advertising while the test waits for the page to see it on.
        idleUntil("the humidifier on") { humidifier.advertise(); page.requireViewById<View>(R.id.gear_position_tv).isEnabled }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // the phone hears its last advertisement (auto) before the tap, not after the cloud's answer
        page.requireViewById<View>(R.id.gear_position_tv).fingerTapAfterAMoment()
        idleUntil("its mist level") { humidifier.advertise(); mist.text.trim() == app.getString(R.string.humidifier_low_mist) }
        // The scan is stopped at the end, so it does not keep running into later tests.
        DeviceScanner.stop()
    }

    @Test
    fun fansLightIsSetFromItsRow() {
        val mac = "F1F2F3F4C5E2"
        onLineInNewHome(mac, DeviceType.WoFan)
        val page = Robolectric.buildActivity(FanControlActivity::class.java, open(RoutePath.deviceFanControl, mac)).setup().get()
        val row = page.requireViewById<TextViewSettingItemView>(R.id.fan_lighter_setting)
        // The light row is enabled only once the fan's status has been read, so the click waits
        // until the row can take it.
        idleUntil("the fan's status") { row.isEnabled }
        // The click goes to root_card_view inside the row, which opens a dialog. mid_lighter in
        // the latest dialog picks the setting that the cloud then holds as 40.
        row.requireViewById<View>(R.id.root_card_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mid_lighter).performClick()
        idleUntil("the fan's light") { held(mac, "light") == 40 }
        // opened again, the page reads the light from the fan
        val again = Robolectric.buildActivity(FanControlActivity::class.java, open(RoutePath.deviceFanControl, mac)).setup().get()
        val light = again.requireViewById<TextViewSettingItemView>(R.id.fan_lighter_setting)
        idleUntil("the fan's light") { light.getmRightTextView() == app.getString(R.string.text_fan_light_mid) }
    }

    @Test
    fun bulbPlaysItsDynamicScenes() {
        val mac = "B1B2B3B4C5E3"
        onLineInNewHome(mac, DeviceType.WoBulb)
        val page = Robolectric.buildActivity(BulbControlActivity::class.java, open(RoutePath.deviceBulbControl, mac)).setup().get()
        // Tab index 2 is selected directly; its page holds playText.
        page.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // Play is wired once the page has read the bulb's scenes and their loop
        val play = page.requireViewById<TextView>(R.id.playText)
        idleUntil("the bulb's scenes") { play.hasOnClickListeners() }
        play.performClick()
        // The loop counts as playing once the cloud's presetMode reads dynamicGroup. The page's
        // label gets its own wait after that.
        idleUntil("the loop playing") { CloudStandIn.shared().deviceStatus(mac)!!.get("presetMode")?.asString == "dynamicGroup" }
        idleUntil("the page's answer") { play.text.toString() == app.getString(R.string.dynamic_play_ing) }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun bulbsColourAndBrightnessSetOnItsPageAreKeptAndItsCardReadsOn() {
        val mac = "B1B2B3B4C5E7"
        onLineInNewHome(mac, DeviceType.WoBulb)
        // page() returns the controller, made visible so that the pager, the colour wheel and the
        // seek bar get sizes to tap at.
        fun page() = Robolectric.buildActivity(BulbControlActivity::class.java, open(RoutePath.deviceBulbControl, mac)).setup().visible()
        fun colourTab(page: Activity): View {
            val pager = page.requireViewById<ViewPager>(R.id.viewPager)
            idleUntil("the bulb's status") { held(mac, "brightness") != -1 } // read: the cloud's copy holds its brightness
            // A second passes on the main looper after the read, and then the second tab, the
            // colour tab, is tapped. It is reached as the child at 1 of the TabLayout's first
            // child.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            (page.requireViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(1).fingerTap()
            repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); pager.computeScroll() } // it slides in as the screen draws it
            // The fragment at pager position 1 is taken from the adapter; requireView throws if
            // that fragment has no view yet.
            return (pager.adapter as FragmentPagerAdapter).getItem(1).requireView()
        }
        val first = page()
        val tab = colourTab(first.get())
        // Taps the colour wheel a third of the way across and 10 px above its bottom edge. Any
        // colour passes, because the wait only checks that a color key appears.
        tab.requireViewById<View>(R.id.cbvColorPick).let { it.fingerTap(it.width / 3f, it.height - 10f) }
        idleUntil("the colour at the bulb") { CloudStandIn.shared().deviceStatus(mac)!!.has("color") }
        // Taps 85% along the track between the paddings. For example, with width 600 and 30 px of
        // padding on each side, x is 30 + 540 × 0.85 = 489. The cloud must then hold brightness
        // 85.
        tab.requireViewById<SeekBar>(R.id.brightnessSeekBar).let { it.fingerTap(it.paddingLeft + (it.width - it.paddingLeft - it.paddingRight) * 0.85f, it.height / 2f) }
        idleUntil("the brightness at the bulb") { held(mac, "brightness") == 85 }
        // The bulb page is torn down before the home screen is built.
        first.pause().stop().destroy()
        // the home's card (the app started as on a phone: androidx-startup's WorkManager first)
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // Collects the text of every TextView in the tree, depth first; other views add nothing.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        // A card line must start with the on label followed by " | 85%", the brightness set above.
        idleUntil("the bulb's card") { texts(main.get().window.decorView).any { it.startsWith(app.getString(R.string.text_on) + " | 85%") } }
        main.pause().stop().destroy()
    }

    @Test
    fun bulbsUsagePageShowsWhatTheBulbCounted() {
        val mac = "B1B2B3B4C5E6"
        // a 9 W bulb out of the phone's reach at full brightness, lit for the last two hours
        BleDeviceStandIn("B1:B2:B3:B4:C5:E6", 'u').light.apply { power = 90; on = true; litSince = System.currentTimeMillis() - 2 * 3_600_000 }
        // The light's litSince is 2 × 3,600,000 ms, that is two hours, before now. The wait below
        // expects this back as 120 minutes of light.
        onLineInNewHome(mac, DeviceType.WoBulb)
        val page = Robolectric.buildActivity(BulbUsageActivity::class.java, open(RoutePath.deviceBulbUsage, mac)).setup().get()
        // the bulb's status that the cloud pushes after the page's read carries its usage
        idleUntil("the usage the cloud reports") { (DeviceUtil.getDevice(mac)!!.getRunAnyValue(RunDataType.WO_BULB_USAGE) as BulbElectricBean?)?.dayLightMin == 120 }
        // The page's kWh text must then read 0.10.
        idleUntil("the page's usage") { page.requireViewById<TextView>(R.id.bulbModeKwTv).text.toString() == "0.10" }
    }

    @Test
    fun stripsDelaySetThroughTheCloudShowsWhenItsPageOpensAgain() {
        val mac = "A1A2A3A4C5E4"
        BleDeviceStandIn("A1:A2:A3:A4:C5:E4", 'r') // the strip, out of the phone's reach
        onLineInNewHome(mac, DeviceType.WoStrip)
        fun page() = Robolectric.buildActivity(StripSetDelayActivity::class.java, open(RoutePath.deviceStripSetDelay, mac)).setup().get()
        val delay = page()
        // stripResultStr becomes non-null once the page has read the strip's current delay.
        // Setting the pickers only after that read keeps it from overwriting them.
        idleUntil("the strip's delay read") { delay.curDevice!!.stripResultStr != null }
        // The delay is set to 1 h 35 min on the hour and minute pickers.
        delay.requireViewById<NumberPicker>(R.id.npHourNumber).value = 1
        delay.requireViewById<NumberPicker>(R.id.npMinuteNumber).value = 35
        delay.requireViewById<View>(R.id.tvStripDelaySave).performClick()
        // The page finishes itself once the save is done, so isFinishing marks the save.
        idleUntil("the delay saved") { delay.isFinishing }
        // opened again, the page shows what the strip holds
        val again = page()
        idleUntil("the strip's delay") { again.requireViewById<NumberPicker>(R.id.npHourNumber).value == 1 }
        // Either 34 or 35 passes, which allows for a minute going by between the save and the
        // second read.
        assertTrue(again.requireViewById<NumberPicker>(R.id.npMinuteNumber).value in 34..35)
    }

    @Test
    fun humidifiersFirmwarePageShowsItsVersionAndUpdatesToTheRelease() {
        val mac = "D1D2D3D4C5E5"
        // The BLE side reports wifiVersion 3, and the cloud record passed to onLineInNewHome says
        // the same.
        val humidifier = BleDeviceStandIn("D1:D2:D3:D4:C5:E5", 'e').apply { wifiVersion = 3 }.link(app) // the user stands by it with the phone
        onLineInNewHome(mac, DeviceType.WoHumi, wifiVersion = 3)
        // Release 9 is published for the humidifier's Wi-Fi firmware, and updateUserInfo has the
        // app fetch it. The wait ends when OTAManager gives 9 as the update version.
        CloudStandIn.shared().publishFirmware(DeviceType.WoHumi.code, OTAManager.VER_TYPE_WIFI, 9)
        UserViewModel().updateUserInfo()
        idleUntil("the released version") { OTAManager.getUpdateVersion(DeviceType.WoHumi.code, OTAManager.VER_TYPE_WIFI) == 9 }
        // not yet heard over BLE, the page reads the versions through the cloud
        val info = Robolectric.buildActivity(DeviceFirmwareInfoActivity::class.java, open(RoutePath.deviceFirmwareInfo, mac)).setup().get()
        // Version 3 is shown as V0.3, and with release 9 above it the upgrade button is visible.
        idleUntil("the humidifier's version") { info.requireViewById<ItemViewEvo>(R.id.sivFirmware).rightTextView.text.toString() == "V0.3" }
        assertEquals(View.VISIBLE, info.requireViewById<View>(R.id.btnStartUpgrade).visibility)
        // the home's scan (the sandbox is shared: scans an earlier test left running are ended first) hears the humidifier
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        DeviceScanner.start()
        idleUntil("the humidifier in reach") { humidifier.advertise(); DeviceUtil.getDevice(mac)!!.bleScanned }
        info.requireViewById<View>(R.id.btnStartUpgrade).performClick()
        // The OTA page is built from the Intent the upgrade button started.
        val page = Robolectric.buildActivity(FirmwareOtaActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        // The humidifier keeps advertising throughout the update. The wait ends on the dfu_success
        // step text.
        idleUntil("the update") { humidifier.advertise(); page.requireViewById<TextView>(R.id.stepText).text.toString() == page.getString(R.string.dfu_success) }
        assertEquals(9, humidifier.wifiVersion) // it runs the cloud's release
        // The scan is stopped so it does not run into later tests.
        DeviceScanner.stop()
    }
}
