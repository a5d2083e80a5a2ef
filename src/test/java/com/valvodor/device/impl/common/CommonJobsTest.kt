/*
 * Drives the shared device pages under Robolectric with the app's own App class. Each test signs
 * in or links a BleDeviceStandIn where it needs one, opens its page through ARouter by way of
 * open, and then polls the main looper with idleUntil until the page reaches the state it checks.
 * open turns a route into the Intent ARouter would start, so the page under test is built from the
 * same Intent and extras that navigation produced. The tests share process-wide state such as the
 * BLE scans, UserDataStore and HotUpdateUtils.isLocal, so some of them stop it first or restore it
 * in a finally block.
 */
package com.valvodor.device.impl.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.UserData
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.UserDataStore
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.common.add.AddDeviceIndexActivity
import com.q360.fastconnect.ui.ChannelPrepareActivity
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.rn.ReactContainerActivity
import android.widget.TextView
import org.json.JSONObject
import com.valvodor.device.impl.common.setting.DeviceFirmwareInfoActivity
import com.valvodor.device.impl.common.setting.accountLink.AlexaLinkActivity
import com.valvodor.device.impl.hand.ui.activity.AddBotActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.protocol.ota.unify.FirmwareOtaActivity
import com.valvodor.milebex.App
import android.widget.CompoundButton
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.GroupIdReq
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.impl.common.setting.DeviceCloudSettingsActivity
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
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
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.signUpAndIn
import standin.fingerTap
import standin.pointARouterAt

/** Shared device pages: the add catalogue (86) and its rows added through React Native, a firmware check (88), Alexa account linking (89). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CommonJobsTest {
    /**
     * A getter, so the application is looked up on every use rather than held in a field.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before each test, so the ARouterUtil.navigation calls in open resolve their routes
     * against this test's App.
     */
    @Before
    fun arouterOnThisApp() {
        pointARouterAt(app)
    }

    /**
     * Builds a plain Activity as the caller and has ARouterUtil.navigation start the route from
     * it, with the extras given as key, value pairs such as "deviceMac", mac. It returns the
     * Intent Robolectric recorded instead of launching anything, and callers build the target
     * Activity from that Intent themselves.
     */
    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun catalogueCountsANearbyBotAndOpensItsAddPage() {
        val bot = BleDeviceStandIn("C7:C6:C5:C4:C3:A1", 'H').link(app)
        // the sandbox is shared: a scan an earlier test left running (on its own adapter) is ended first
        DeviceScanner.stop()
        // Both DeviceScanner and the IBleManager's own scan are stopped before the catalogue
        // opens.
        IBleManager.getInstance().stopScan(null)
        // The catalogue is built from the routed Intent, so it receives the same extras as in the
        // app.
        val page = Robolectric.buildActivity(AddDeviceIndexActivity::class.java, open(RoutePath.deviceAddIndex)).setup().get()
        val nearby = page.requireViewById<RecyclerView>(R.id.topScannedList)
        // The Bot advertises again on every poll, so an advertisement arrives whenever the page is
        // listening. The wait ends only when the list has an item and its first row has a view
        // holder, which the click below needs.
        idleUntil("the nearby Bot") { bot.advertise(); nearby.adapter!!.itemCount > 0 && nearby.findViewHolderForAdapterPosition(0) != null }
        nearby.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click is checked through the Intent the catalogue started, not by launching it; its
        // class name must be AddBotActivity.
        assertEquals(AddBotActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun catalogueRowsWithoutANativePageOpenTheirAddFlows() {
        signUpAndIn()
        // The controller is kept, not just the Activity, so that the finally block can take the
        // page through pause, stop and destroy.
        val control = Robolectric.buildActivity(AddDeviceIndexActivity::class.java, open(RoutePath.deviceAddIndex)).setup()
        val page = control.get()
        val catalogue = page.requireViewById<RecyclerView>(R.id.rvDeviceIndex)
        // RecyclerView creates child views only once it is measured and laid out, and nothing
        // attaches it to a window here. The test does both by hand, with a 20000 px tall frame so
        // the sections searched below get children.
        catalogue.measure(0, 0)
        catalogue.layout(0, 0, 1000, 20000)
        // Finds a catalogue row by the string resource of its name. Each section child holds a
        // nested rvDeviceList, which is laid out the same way. The first row whose tvDeviceName
        // equals the resolved string is returned, and first throws NoSuchElementException if no
        // row matches.
        val row = { name: Int ->
            (0 until catalogue.childCount).map { catalogue.getChildAt(it).requireViewById<RecyclerView>(R.id.rvDeviceList) }.flatMap { list ->
                list.measure(0, 0)
                list.layout(0, 0, 1000, 5000)
                (0 until list.childCount).map { list.getChildAt(it) }
            }.first { it.requireViewById<TextView>(R.id.tvDeviceName).text == app.getString(name) }
        }
        // a vacuum: the 360 pairing pages, as the React Native add page starts them
        row(R.string.text_type_Robot_s1).performClick()
        // Here the started Intent is read from the page; the Fan 2 case below polls the
        // application's started activities instead.
        assertEquals(ChannelPrepareActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // a Fan 2: the React Native add page, for its type
        HotUpdateUtils.isLocal = true // a bundle served locally: no download
        // isLocal is a shared static, so it is reset in finally even when an assertion fails, and
        // later tests see false again.
        try {
            row(R.string.text_fan2).performClick()
            var rn: Intent? = null
            // The React Native page is polled for rather than read once. rn is a var captured by
            // the lambda and set on each poll until it is non-null.
            idleUntil("the React Native page") { rn = shadowOf(app).nextStartedActivity; rn != null }
            assertEquals(ReactContainerActivity::class.java.name, rn!!.component!!.className)
            // The route reaches the page through the Bundle extra "bundle": routeName names the
            // screen, and params is a JSON string whose deviceType must equal WoFan2's code.
            val bundle = rn!!.getBundleExtra("bundle")!!
            assertEquals("AddDevicePage", bundle.getString("routeName"))
            assertEquals(DeviceType.WoFan2.code, JSONObject(bundle.getString("params")!!).getString("deviceType"))
        } finally {
            HotUpdateUtils.isLocal = false
            control.pause().stop().destroy() // the user leaves the catalogue (its vacuum search then ends)
        }
    }

    @Test
    fun botFirmwareIsReadAndAnUpgradeOffered() {
        signUpAndIn()
        BleDeviceStandIn("C7:C6:C5:C4:C3:B1", 'H').link(app)
        // The Bot is also cached under its MAC without colons, the form the firmware page gets as
        // its deviceMac extra.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C7C6C5C4C3B1", deviceType = DeviceType.WoHand.code))
        // Falls back to a new UserData when none is stored, so the override below still has
        // something to save.
        val user = UserDataStore.getUserData() ?: UserData()
        // The earlier targets are kept so that finally can write them back.
        val targets = user.targetVersion
        // The released BLE version for the Bot type becomes 0x50 (80), above the Bot's 0x45 (69),
        // so the page has an upgrade to offer. mapOf replaces every other type's target while the
        // test runs.
        user.targetVersion = mapOf(OTAManager.getVersionKey(DeviceType.WoHand.code, OTAManager.VER_TYPE_BLE) to 0x50)
        UserDataStore.saveUserData(user)
        try {
            val page = Robolectric.buildActivity(DeviceFirmwareInfoActivity::class.java,
                open(RoutePath.deviceFirmwareInfo, "deviceMac", "C7C6C5C4C3B1")).setup().get()
            val firmware = page.requireViewById<ItemViewEvo>(R.id.sivFirmware)
            val upgrade = page.requireViewById<View>(R.id.btnStartUpgrade)
            // The version text is filled in only once the page has read the Bot, so the wait is
            // for it to be non-empty.
            idleUntil("the firmware version") { firmware.rightTextView.text.isNotEmpty() }
            // 0x45 is 69 in decimal, shown as V6.9 with the point before the last digit.
            assertEquals("V6.9", firmware.rightTextView.text.toString()) // the stand-in runs firmware 0x45
            assertFalse(page.requireViewById<View>(R.id.tvSolarPanelTip).isShown) // a Blind Tilt's
            // no charge status (a Blind Tilt's) and, the battery full, no battery tip
            assertFalse(page.requireViewById<View>(R.id.sivChargeStatus).isShown || page.requireViewById<View>(R.id.batteryTip).isShown)
            assertEquals(View.VISIBLE, upgrade.visibility)
            upgrade.performClick()
            // peekNextStartedActivity leaves the Intent in place, so nextStartedActivity on the
            // next line still returns it.
            idleUntil("the upgrade page") { shadowOf(page).peekNextStartedActivity() != null }
            assertEquals(FirmwareOtaActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        } finally {
            // other tests' Bots have no pending upgrade
            user.targetVersion = targets
            UserDataStore.saveUserData(user)
        }
    }

    @Test
    fun alexaLinkIsEnabledFromItsAppLinkAndKept() {
        signUpAndIn()
        // The page is built straight from an https Intent carrying a code query parameter, as an
        // app link is delivered, not through ARouter.
        val linked = Robolectric.buildActivity(AlexaLinkActivity::class.java, Intent(app, AlexaLinkActivity::class.java)
            .setData(Uri.parse("https://example.com/alexa/link?code=C0DE"))).setup().get()
        // cloudLinked turns visible only after the page has handled the code, so it is polled.
        idleUntil("the link") { linked.requireViewById<View>(R.id.cloudLinked).visibility == View.VISIBLE }

        // opened again later, the page reads the link back from the cloud
        val again = Robolectric.buildActivity(AlexaLinkActivity::class.java, Intent(app, AlexaLinkActivity::class.java)).setup().get()
        // This Intent carries no data, so cloudLinked can only turn visible from what the cloud
        // returns.
        idleUntil("the stored link") { again.requireViewById<View>(R.id.cloudLinked).visibility == View.VISIBLE }
    }

    /**
     * A fixed 400 by 800 dp screen at xhdpi gives the views a size for fingerTap to aim at.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun motionSensorOutOfReachKeepsItsCloudServiceWhenTurnedOff() {
        // signUpAndIn returns the home's id, which is used as the group both when saving the
        // sensor and when reading the home's devices back.
        val home = signUpAndIn()
        val sensor = BleDeviceStandIn("C7:C6:C5:C4:C3:C1", 's').link(app)
        // record asks the cloud afresh on every call for all devices in the home and picks this
        // sensor's entry by its MAC without colons. It therefore reflects what the cloud holds at
        // that moment.
        val record = { runBlocking { NetWorkingManager.create(DeviceService::class.java).getAllDeviceInFamily(GroupIdReq(home)) }
            .body.devices.first { it.device_mac == "C7C6C5C4C3C1" } }
        // The sensor is saved to the cloud with its cloud service on. The home's devices are then
        // fetched, so the app's cache holds it before the settings page opens.
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "C7C6C5C4C3C1", deviceName = "Hall", groupID = home, cloudServiceAble = true,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoPresence.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        // visible() attaches the page to a window, so the toast can be looked for among the window
        // manager's views below.
        val page = Robolectric.buildActivity(DeviceCloudSettingsActivity::class.java,
            open(RoutePath.deviceCloudSetting, "deviceMac", "C7C6C5C4C3C1")).setup().visible().get()
        val switch = page.requireViewById<CompoundButton>(R.id.cloud_service_switch)
        assertTrue(switch.isChecked)
        // the sensor is out of reach when the user turns its cloud service off and confirms
        sensor.answering = false
        switch.fingerTap()
        // The confirm button of the dialog the switch raised is tapped, so the change is actually
        // attempted.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosEnsure).fingerTap()
        // the page tells the failure and shows the service on again, as the sensor and the cloud still have it
        val told = { Shadow.extract<ShadowWindowManagerImpl>(page.windowManager).views.any { it.findViewById<TextView>(R.id.toastText)?.text == app.getString(R.string.failed_connect_try_later) } }
        // The wait ends either when the switch is back on or when the cloud reports the service
        // off. The two assertions then tell which of these happened.
        idleUntil("the sensor's answer") { switch.isChecked || record().cloudServiceAble == false }
        assertEquals(true, record().cloudServiceAble)
        assertTrue(told())
    }
}
