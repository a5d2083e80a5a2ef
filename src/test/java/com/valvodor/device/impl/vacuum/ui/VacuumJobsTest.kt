package com.valvodor.device.impl.vacuum.ui

import android.app.Activity
import android.Manifest
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.q360.common.module.locator.ServiceHub
import com.qihoo.local.utils.FastTimeUtils
import com.valvodor.device.impl.vacuum.ui.add.VacuumConnectHelper
import com.valvodor.device.util.FastConnectInitializer
import com.valvodor.connector.service.IDeviceService
import com.valvodor.device.impl.common.add.AddDeviceIndexActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowNetwork
import standin.fastconnect.FcDeviceStandIn
import com.q360.fastconnect.R as FR
import android.content.Intent
import android.provider.Settings
import android.widget.NumberPicker
import org.robolectric.shadows.ShadowDialog
import standin.fingerTap
import standin.fingerTapAfterAMoment
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.device.impl.vacuum.ui.setting.VacuumScheduleActivity
import com.valvodor.device.impl.vacuum.ui.setting.VacuumScheduleEditActivity
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.vacuum.ui.guide.VacuumGuideRenameActivity
import com.valvodor.device.impl.vacuum.ui.guide.VacuumGuideStep1Activity
import com.valvodor.device.impl.vacuum.ui.setting.VacuumFirmwareActivity
import com.valvodor.device.impl.vacuum.ui.setting.VacuumCollectDustActivity
import com.valvodor.device.impl.vacuum.ui.setting.VacuumSettingActivity
import com.valvodor.device.dto.vacuum.VacuumGetInfoReq
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.pointARouterAt

/** Vacuum firmware check (81), naming a newly bound vacuum (82), pairing one after a failed try, its dust-collection level. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VacuumJobsTest {
    /**
     * A getter, so each use asks ApplicationProvider for the context again instead of keeping one
     * from construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun arouterOnThisApp() {
        // Runs before each test, since open and the pages under test navigate through ARouter.
        pointARouterAt(app)
    }

    /**
     * Returns the intent ARouter builds for a route, taken from a bare host activity's start
     * queue, so callers can build the real page from it with its extras as ARouter packs them.
     * Extras are passed on as given, key then value.
     */
    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun firmwarePageShowsTheCloudsAnswer() {
        signUpAndIn()
        // Cached under the same MAC the page gets as its deviceMac extra.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C8C7C6C5C4A1", deviceType = DeviceType.WoVacuumS1.code))
        val page = Robolectric.buildActivity(VacuumFirmwareActivity::class.java,
            open(RoutePath.deviceVacuumFirmware, "deviceMac", "C8C7C6C5C4A1")).setup().get()
        // both show until the cloud answers: up to date hides the upgrade row
        idleUntil("the version check") { page.requireViewById<View>(R.id.flyUpgrade).visibility == View.GONE }
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.tvNoUpgrade).visibility)
    }

    @Test
    fun boundVacuumIsNamedThenTheGuideOpens() {
        // Saves the vacuum in the current family, then reads the family back before the rename
        // page opens.
        runBlocking {
            signUpAndIn()
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "C8C7C6C5C4B1", deviceName = "Robot", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoVacuumS1.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val page = Robolectric.buildActivity(VacuumGuideRenameActivity::class.java, open(RoutePath.deviceVacuumGuideRename,
            "vacuumDeviceType", DeviceType.WoVacuumS1.code, "vacuumDeviceName", "Robot", "deviceMac", "C8C7C6C5C4B1")).setup().get()
        val name = page.requireViewById<EditText>(R.id.etName)
        name.setText(" ")
        page.requireViewById<View>(R.id.btnNext).performClick()
        // Runs the queued main-thread work, so any page the click started would already be in the
        // queue checked below.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity) // a blank name is refused

        name.setText("Kitchen Robot")
        page.requireViewById<View>(R.id.btnNext).performClick()
        // peek leaves the intent queued, so nextStartedActivity below still gets it.
        idleUntil("the guide") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(VacuumGuideStep1Activity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        val (_, devices) = runBlocking { DeviceRepo.fetchDeviceInCurFamilyV3(false) }
        // single throws unless exactly one device's id, with colons removed, equals the MAC; that
        // device must carry the new name.
        assertEquals("Kitchen Robot", devices.single { it.uniqueId().replace(":", "") == "C8C7C6C5C4B1" }.devName)
    }

    /**
     * Pairing a vacuum: a wrong Wi-Fi password fails, "Retry" finds the device again, the right password binds
     * it, and the name typed after the bind is its name. Each step of the Wi-Fi page shows only its own views.
     */
    @Test
    fun vacuumIsPairedAfterAWrongPasswordAndARetry() {
        signUpAndIn()
        val pk = DeviceUtil.getProductKey(DeviceType.WoVacuumS1.code)
        FastConnectInitializer().init()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vacuum = nearVacuum(pk, "SN0851")
        // setUp and startConnect start the pairing from the host, and each page it opens is then
        // followed.
        val helper = VacuumConnectHelper(host, DeviceType.WoVacuumS1.code).apply { setUp(); startConnect() }
        try {
            // Two started pages lead from the host to the pairing guide.
            val guide = follow(follow(host))
            val page = wifiPage(guide)
            assertTrue(page.shows(FR.id.et_pw) && !page.shows(FR.id.btn_retry_bind) && !page.shows(FR.id.tv_bind_error_code))
            sendWifi(page, "Wrong0pass")
            // the vacuum never joins the router: the page gives up after three minutes
            repeat(19) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) }
            idleUntil("the failure") { page.shows(FR.id.btn_retry_bind) }
            assertTrue(page.shows(FR.id.tv_bind_error_code) && !page.shows(FR.id.et_pw) && !page.shows(FR.id.btn_next))

            page.findViewById<View>(FR.id.btn_retry_bind).performClick()
            // Retry leads back to a pairing guide, so the search and the device pick run again.
            val again = wifiPage(follow(page))
            sendWifi(again, "Passw0rd")
            idleUntil("the bind") { again.shows(FR.id.btn_next) && !again.shows(FR.id.et_pw) }
            assertFalse(again.shows(FR.id.btn_retry_bind) || again.shows(FR.id.tv_bind_error_code))
            tapNext(again)
            // follow checks the host's queue and then the app's; the cast throws if any page other
            // than the rename page opens first.
            val rename = follow(host) as VacuumGuideRenameActivity
            assertFalse(rename.isFinishing)
            rename.requireViewById<EditText>(R.id.etName).setText("Hall Robot")
            rename.requireViewById<View>(R.id.btnNext).performClick()
            // the guide opens once the name is saved (the first pairing guide, still resumed here, took the second's
            // "go on" too: the search it started is still queued and passed over)
            idleUntil("the guide") { shadowOf(rename).nextStartedActivity?.component?.className == VacuumGuideStep1Activity::class.java.name }
            val (_, devices) = runBlocking { DeviceRepo.fetchDeviceInCurFamilyV3(false) }
            // Comparing whole lists also requires that the family holds exactly one S1 after the
            // pairing.
            assertEquals(listOf("Hall Robot"), devices.filter { it.devType == DeviceType.WoVacuumS1.code }.map { it.devName })
        } finally {
            helper.onDestroy()
            vacuum.stop()
        }
    }

    /** The phone sees the hotspot of a vacuum (on this machine) that knows the home router "Home". */
    private fun nearVacuum(pk: String, sn: String): FcDeviceStandIn {
        // Fine location is granted and the GPS provider enabled before any Wi-Fi state is set.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val wifi = ServiceHub.getContext().applicationContext.getSystemService(WifiManager::class.java)
        // Wi-Fi is switched on before the scan result below is set. The SSID joins the product key
        // and the serial number, so the search can match the hotspot to this model and wifiPage
        // can pick its " 0851" row.
        wifi.setWifiEnabled(true)
        // the vacuum's hotspot; on it, its gateway is the vacuum (here on this machine), which knows the home router
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { SSID = "FC01-$pk-$sn"; frequency = 2412 }))
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        // "Home" with "Passw0rd" is the router and password whose use binds the vacuum in both
        // pairing tests.
        return FcDeviceStandIn(sn, pk, "https://fc-us.api.example", 65360).apply { setHomeWifi("Home", "Passw0rd") }
    }

    /** Signed in, the Vacuum S1 row of the add catalogue pairs it through the pairing cloud of the region the cloud hands out. */
    @Test
    fun vacuumIsPairedFromItsCatalogueRow() {
        signUpAndIn()
        val pk = DeviceUtil.getProductKey(DeviceType.WoVacuumS1.code)
        // Starts the pairing SDK as after sign-in; the wait below holds until the SDK has taken
        // the region the cloud handed out.
        IDeviceService.getInstance()!!.init360SDKAfterLogin() // as the account page does once signed in
        idleUntil("the pairing SDK in the cloud's region") { FastConnectInitializer.regionInfo.region == "us" }
        val vacuum = nearVacuum(pk, "SN0851")
        val catalogue = Robolectric.buildActivity(AddDeviceIndexActivity::class.java, open(RoutePath.deviceAddIndex)).setup()
        try {
            val rows = views(catalogue.get().window.decorView).filterIsInstance<TextView>()
            // Walks from the row's label up through its parents to the first view with a click
            // listener and clicks that view; first throws if none has one.
            rows.first { it.text == app.getString(R.string.text_type_Robot_s1) }.let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
            // Two started pages lead from the catalogue to the pairing guide.
            val page = wifiPage(follow(follow(catalogue.get())))
            sendWifi(page, "Passw0rd")
            idleUntil("the bind") { page.shows(FR.id.btn_next) && !page.shows(FR.id.et_pw) }
        } finally {
            catalogue.pause().stop().destroy()
            vacuum.stop()
        }
    }

    /** The pairing guide's "go on" leads, through the search and its device picker, to the Wi-Fi page. */
    private fun wifiPage(guide: Activity): Activity {
        // Finds the guide's only WebView and the object it exposes to JavaScript as FcJsBridge;
        // single throws if there are no WebViews or several.
        val bridge = shadowOf(views(guide.window.decorView).filterIsInstance<WebView>().single()).getJavascriptInterface("FcJsBridge")
        // Calls postMessage by reflection with the connect action and an empty JSON object,
        // standing in for the guide's "go on".
        bridge.javaClass.getMethod("postMessage", String::class.java, String::class.java).invoke(bridge, "action_connect_device", "{}")
        // Two started pages lead from the guide to the search activity.
        val search = follow(follow(guide)) as FragmentActivity
        var picker: DialogFragment? = null
        // Polls for the dialog fragment tagged showResultView and keeps it in picker once it has
        // been added.
        idleUntil("the device picker") { (search.supportFragmentManager.findFragmentByTag("showResultView") as DialogFragment?).also { picker = it } != null }
        // Picks the result whose text ends in " 0851", the tail of the serial number given to
        // nearVacuum.
        views(picker!!.dialog!!.window!!.decorView).filterIsInstance<TextView>().first { it.text.endsWith(" 0851") }.performClick()
        return follow(search)
    }

    /** Types the home Wi-Fi and goes on; the phone joins the vacuum's hotspot when the system grants it. */
    private fun sendWifi(page: Activity, password: String) {
        page.findViewById<TextView>(FR.id.et_id).text = "Home"
        page.findViewById<TextView>(FR.id.et_pw).text = password
        tapNext(page)
        val cm = ServiceHub.getContext().applicationContext.getSystemService(ConnectivityManager::class.java)
        // Re-reads the registered network callbacks on each call and keeps those whose classes
        // belong to the Wi-Fi module, which are the hotspot requests waited for below.
        val hotspot = { shadowOf(cm).networkCallbacks.filter { it.javaClass.name.startsWith("com.q360.common.module.wifi.") } }
        idleUntil("the hotspot request") { hotspot().isNotEmpty() }
        // Reports a network as available to each such callback, standing in for the system joining
        // the hotspot.
        hotspot().forEach { it.onAvailable(ShadowNetwork.newInstance(851)) }
    }

    /**
     * lastTime is a static field, hence the null receiver; zeroing it before each click keeps that
     * click from being dropped as a repeat tap.
     */
    private fun tapNext(page: Activity) {
        // the double-tap guard keeps the last tap's time, and each test's clock starts over
        FastTimeUtils::class.java.getDeclaredField("lastTime").apply { isAccessible = true }.setLong(null, 0)
        page.findViewById<View>(FR.id.btn_next).performClick()
    }

    @Suppress("UNCHECKED_CAST")
    private fun follow(from: Activity): Activity {
        var next: Intent? = null
        // Looks in the activity's own start queue first, then in the app's for pages started from
        // the application context; the intent found is removed from its queue.
        idleUntil("the next page") { (shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity).also { next = it } != null }
        // Builds the activity class the intent names and runs it through setup, so the page
        // returned is created, started and resumed.
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and it is attached to a
     * window; an id missing from the layout throws.
     */
    private fun Activity.shows(id: Int) = findViewById<View>(id).isShown

    /**
     * Depth-first list of root and every view under it, each parent before its children; the
     * callers search it for WebViews, labels and result rows.
     */
    private fun views(root: View): List<View> = if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    @Test
    fun doNotDisturbListOpensAgainAfterASave() {
        signUpAndIn()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C8C7C6C5C4C1", deviceType = DeviceType.WoVacuumS1.code))
        // The same extras open the list twice, so both opens address the same vacuum.
        val extras = arrayOf("vacuumDeviceType", DeviceType.WoVacuumS1.code, "vacuumDeviceId", "C8C7C6C5C4C1")
        val list = Robolectric.buildActivity(VacuumScheduleActivity::class.java, open(RoutePath.deviceVacuumSchedule, *extras)).setup().get()
        val rows = list.requireViewById<RecyclerView>(R.id.rcvSchedules)
        idleUntil("the list") { rows.adapter != null }
        // a new period, saved with the edit page's default times, is listed
        list.requireViewById<View>(R.id.flAdd).performClick()
        // The edit page is built from the intent the add button started.
        val edit = Robolectric.buildActivity(VacuumScheduleEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Thread.sleep(700) // a user's next tap comes after the double-tap guard's 600 ms
        edit.requireViewById<View>(R.id.flAdd).performClick()
        // Waits on the first list's adapter, which counts the saved period once the save has
        // finished.
        idleUntil("the saved period") { rows.adapter!!.itemCount == 1 }
        // the list opens again with the saved period (its adapter comes with the cloud's answer)
        val again = Robolectric.buildActivity(VacuumScheduleActivity::class.java, open(RoutePath.deviceVacuumSchedule, *extras)).setup().get()
        idleUntil("the list") { again.requireViewById<RecyclerView>(R.id.rcvSchedules).adapter != null }
        // One period: the one saved above, read back with the cloud's answer.
        assertEquals(1, again.requireViewById<RecyclerView>(R.id.rcvSchedules).adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun sameStartAndEndTimeAlertHasOneButton() {
        // With the 24-hour setting, the hour picker's value 22 stands for 22:00.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24") // the phone's 24-hour clock
        val edit = Robolectric.buildActivity(VacuumScheduleEditActivity::class.java, open("/device/deviceVacuumScheduleEdit",
            "vacuumDeviceType", DeviceType.WoVacuumS1.code, "vacuumDeviceId", "C8C7C6C5C4C3")).setup().get()
        // the end picked at 22:00, the start time
        edit.requireViewById<View>(R.id.svEndTime).fingerTapAfterAMoment()
        // The latest dialog here is the time picker that the end-time tap opened.
        ShadowDialog.getLatestDialog().requireViewById<NumberPicker>(R.id.pickerHour).value = 22
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnConfirm).fingerTap()
        // After the confirm, the latest dialog is the alert about equal start and end times.
        val alert = ShadowDialog.getLatestDialog()
        assertEquals(edit.getString(R.string.vacuum_no_distrub_time_same), alert.requireViewById<TextView>(R.id.tvIosContent).text.toString())
        assertTrue(alert.requireViewById<View>(R.id.btnIosOK).isShown)
        assertFalse(alert.requireViewById<View>(R.id.btnIosCancel).isShown)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun dustCollectionLevelsChosenOnTheSettingsPageReachTheCloud() {
        // The S1 Mini is saved in the current family and read back before its settings page opens.
        runBlocking {
            signUpAndIn()
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "C8C7C6C5C4C2", deviceName = "Robot", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoVacuumS1Mini.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        phoneOnline()
        val settings = Robolectric.buildActivity(VacuumSettingActivity::class.java,
            open(RoutePath.deviceVacuumSetting, "deviceMac", "C8C7C6C5C4C2")).setup().get()
        val row = settings.requireViewById<View>(R.id.sivCollectDust)
        val lock = settings.requireViewById<CompoundButton>(R.id.sbChildLock)
        // A click listener on the dust row and a clickable lock are both taken as signs that the
        // settings have loaded.
        idleUntil("the vacuum's settings") { row.hasOnClickListeners() && lock.isClickable }
        // Reads the vacuum's settings straight from the cloud service on each call, without going
        // through the page.
        val cloud = {
            runBlocking { NetWorkingManager.create(DeviceService::class.java).getVacuumSettingInfo(VacuumGetInfoReq(DeviceUtil.getProductKey(DeviceType.WoVacuumS1Mini.code), "C8C7C6C5C4C2", listOf(""))) }.body
        }
        // the S1 Mini's child lock switch in its row, no suction switch; the cloud keeps the vacuum's lock from an earlier run
        val locked = lock.isChecked
        // The state read just before this tap is the baseline, so the wait below looks for a
        // change whichever way the lock starts.
        lock.fingerTap()
        idleUntil("the child lock on the cloud") { cloud().ChildLock != locked }
        assertFalse(settings.requireViewById<View>(R.id.sbSuction).isShown)
        row.performClick()
        // The dust page is built from the intent the row click started.
        val page = Robolectric.buildActivity(VacuumCollectDustActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val onCloud = { cloud().DustCollectionSetting }
        // normal (1), then strong (0)
        for ((level, value) in listOf(R.id.llyLevelNormal to 1, R.id.llyLevelStrong to 0)) {
            // Each click waits until the cloud reports that level's value before the next click,
            // so strong is checked only after normal has been stored.
            page.requireViewById<View>(level).performClick()
            idleUntil("the level on the cloud") { onCloud() == value }
        }
    }
}
