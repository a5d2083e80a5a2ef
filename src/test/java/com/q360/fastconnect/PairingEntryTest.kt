/*
 * Exercises the pairing SDK's entry routes inside the app. These are: starting pairing from the
 * vacuum helper, access-point pairing to the device found at the Wi-Fi gateway, the auto scan with
 * UI that turns a scanned hotspot name into the Wi-Fi pairing page, and reuse of the bind code.
 * The SDK is set up in the class's init block before each test body runs. Screens are followed by
 * taking the intent the previous screen started and building the next activity from it. All
 * waiting goes through idleUntil, which advances the main looper while background threads run.
 */
package com.q360.fastconnect

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.q360.fastconnect.ui.ChannelPrepareActivity
import com.q360.fastconnect.ui.FCH5Activity
import com.q360.common.module.ui.FCCommonActivity
import com.q360.fastconnect.ui.fragment.ODWifiFragment
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.impl.vacuum.ui.add.VacuumConnectHelper
import com.valvodor.device.util.FastConnectInitializer
import com.valvodor.milebex.App
import java.time.Duration
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo
import com.q360.fastconnect.api.logic.DeviceCodeCache
import com.q360.common.module.locator.ServiceHub
import com.q360.common.module.parser.JsonSocketParser
import com.q360.fastconnect.api.logic.accesspoint.ApConnectModelImpl
import com.q360.fastconnect.api.bean.ModelMsg
import com.q360.voice.base.mvp.model.MvpModel
import com.q360.voice.base.retrofit.api.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.fastconnect.FcDeviceStandIn
import com.q360.fastconnect.api.QHFastConnectManager
import com.q360.fastconnect.api.interfaces.AutoScanDeviceCallBack
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import org.robolectric.shadows.ShadowNetwork

/**
 * Jobs 1, 2 and 4: the app sets the pairing SDK up as the vacuum module does, starts pairing by product
 * key, and the prepare page fetches the product from the pairing cloud and opens its pairing guide;
 * the auto scan with the UI finds a vacuum's hotspot and opens its pairing page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PairingEntryTest {

    /**
     * The product key is looked up from the WoVacuumS1 type code. The access-point test gives this
     * key to the device, so the device's identity matches that model.
     */
    private val pk = DeviceUtil.getProductKey(DeviceType.WoVacuumS1.code)

    init {
        // This runs for each test instance before the test body, so the helper, the model and the
        // code cache all find the SDK set up.
        FastConnectInitializer().init()
    }

    @Test
    fun vacuumPairingOpensThePreparePageThenTheGuide() {

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // setUp() comes before startConnect(). The start is checked only through the activity it
        // launches.
        val helper = VacuumConnectHelper(activity, DeviceType.WoVacuumS1.code).apply { setUp(); startConnect() }
        // nextStartedActivity removes the intent from the queue, so it is read once here and
        // reused to build the page.
        val prepare = shadowOf(activity).nextStartedActivity
        assertEquals(ChannelPrepareActivity::class.java.name, prepare.component!!.className)

        // Building from the captured intent gives the page the extras the helper put in.
        val page = Robolectric.buildActivity(ChannelPrepareActivity::class.java, prepare).setup().get()
        var guide: android.content.Intent? = null
        // This polls until the page starts its next screen and keeps that intent. If no screen
        // starts, guide stays null and the !! below fails.
        idleUntil { shadowOf(page).nextStartedActivity?.also { guide = it } != null }
        assertEquals(FCH5Activity::class.java.name, guide!!.component!!.className)
        // The guide URL must come through as a non-empty extra.
        assertTrue(guide!!.getStringExtra("extra_h5_url")!!.isNotEmpty())
        helper.onDestroy()
    }

    @Test
    fun apPairingReadsTheDeviceThenHandsItTheHomeWifi() {
        // the phone is on the device's hotspot, whose gateway is the device (here on this machine)
        val wifi = ServiceHub.getContext().applicationContext.getSystemService(android.net.wifi.WifiManager::class.java)
        // The gateway is set before the model connects, because the gateway is where the model
        // looks for the device.
        shadowOf(wifi).setDhcpInfo(android.net.DhcpInfo().apply { gateway = 0x0100007f })
        // The serial and product key given here are what the model should read from the device.
        // The device is stopped in finally even when an assertion fails.
        val device = FcDeviceStandIn("SN0001", pk, "https://fc-us.api.example", 65360)
        val msgs = ArrayList<ModelMsg>()
        // as ODWifiFragment's AP pairing sets its model up
        val model = ApConnectModelImpl().apply { setParser(JsonSocketParser()); observeForever { msgs.add(it as ModelMsg) } }
        try {
            model.connect()
            // The wait also ends on -1. If neither id arrives within 200 rounds, idleUntil just
            // returns and the assertion below fails.
            idleUntil { msgs.any { it.id == 5 || it.id == -1 } }
            // On failure, the message prints every id with its data. The data of message 5 is a
            // String, and it is passed straight to sendWifiConfig.
            assertEquals(msgs.map { it.id to it.data }.toString(), 5, msgs.last().id)
            // The bind code comes from the cache through fetchCode() before the config is sent.
            model.sendWifiConfig(msgs.last().data as String, "Home", "Passw0rd", fetchCode(), 1)
            // Only the last message is checked, so the wait ends on whichever of 6 or -1 follows
            // the config.
            idleUntil { msgs.last().id == 6 || msgs.last().id == -1 }
            assertEquals(6, msgs.last().id)
            assertEquals("Home", device.lastConfig["wifi_ssid"].asString)
        } finally {
            // This runs even when an assertion fails.
            model.destroy()
            device.stop()
        }
    }

    @Test
    fun autoScanWithTheUiOpensTheVacuumsPairingPage() {
        // the first scan of a fresh app: a product whose config no earlier test of this JVM fetched
        val mini = DeviceUtil.getProductKey(DeviceType.WoVacuumS1Mini.code)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(host.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(host.getSystemService(android.location.LocationManager::class.java)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        val wifi = ServiceHub.getContext().applicationContext.getSystemService(android.net.wifi.WifiManager::class.java)
        wifi.setWifiEnabled(true)
        // There is a single scan result on 2412 MHz, the 2.4 GHz band, named FC01-<key>-SN0004.
        shadowOf(wifi).setScanResults(listOf(android.net.wifi.ScanResult().apply { SSID = "FC01-$mini-SN0004"; frequency = 2412 }))
        val found = ArrayList<String>()
        // Every name the scan reports is recorded. Repeated reports are allowed, because the check
        // below compares only the distinct names.
        val callback = AutoScanDeviceCallBack { devices -> devices.forEach { found.add(it.productScanName) } }
        val api = QHFastConnectManager.getInstance().scanDeviceApi
        api.addAutoScanDeviceCallback(callback)
        try {
            // The scan runs with host as its activity, so the pairing page it opens appears as
            // host's next started activity.
            api.startAutoScan(host, true)
            // peek leaves the intent in place, so it can still be taken after the scan stops.
            idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        } finally {
            // Stopping the scan and removing the callback happen in finally, so a failed wait does
            // not leave the scan running.
            api.stopAutoScan()
            api.removeAutoScanDeviceCallback(callback)
        }
        assertEquals(listOf("FC01-$mini-SN0004"), found.distinct())
        val pairing = shadowOf(host).nextStartedActivity
        assertEquals(FCCommonActivity::class.java.name, pairing.component!!.className)
        // The generic page learns which fragment to show from this extra.
        assertEquals(ODWifiFragment::class.java.name, pairing.getStringExtra("extra_fragment_name"))

        // the page stays open through the Wi-Fi step: the device, on whose hotspot the phone is, gets the home Wi-Fi
        shadowOf(wifi).setDhcpInfo(android.net.DhcpInfo().apply { gateway = 0x0100007f })
        // The serial and product key match the scanned hotspot name.
        val device = FcDeviceStandIn("SN0004", mini, "https://fc-us.api.example", 65360)
        try {
            val page = Robolectric.buildActivity(FCCommonActivity::class.java, pairing).setup().get()
            page.findViewById<TextView>(R.id.et_id).text = "Home"
            page.findViewById<TextView>(R.id.et_pw).text = "Passw0rd"
            // the double-tap guard keeps the last tap's time, and each test's clock starts over
            com.qihoo.local.utils.FastTimeUtils::class.java.getDeclaredField("lastTime").apply { isAccessible = true }.setLong(null, 0)
            page.findViewById<View>(R.id.btn_next).performClick()
            val cm = ServiceHub.getContext().applicationContext.getSystemService(ConnectivityManager::class.java)
            // Only callbacks from the SDK's Wi-Fi package are picked, leaving out any others
            // registered with the connectivity manager.
            val hotspot = { shadowOf(cm).networkCallbacks.filter { it.javaClass.name.startsWith("com.q360.common.module.wifi.") } }
            idleUntil { hotspot().isNotEmpty() }
            // The test calls onAvailable itself with network 4, as the system would on joining the
            // hotspot.
            hotspot().forEach { it.onAvailable(ShadowNetwork.newInstance(4)) }
            // lastConfig stays null until the device receives a config.
            idleUntil { device.lastConfig != null }
            assertEquals("Home", device.lastConfig!!["wifi_ssid"].asString)
            assertFalse(page.isFinishing)
        } finally {
            device.stop()
        }
    }

    @Test
    fun bindCodeIsReusedUntilRefreshedByForce() {
        // Each fetchCode call waits for the cache's asynchronous callback. Two calls in a row must
        // return the same code.
        val first = fetchCode()
        assertEquals(first, fetchCode())
        // true forces the refresh, so the next fetch must return a code different from the first.
        DeviceCodeCache.refreshCode(true)
        assertNotEquals(first, fetchCode())
    }

    /**
     * Turns the callback API into a blocking call by idling until one of the two callbacks sets
     * code. A failure comes back as the text "failed: <error>" instead of an exception, so a test
     * sees it as a wrong code. If neither callback runs in time, code!! throws.
     */
    private fun fetchCode(): String {
        var code: String? = null
        DeviceCodeCache.fetchCodeInfo(object : MvpModel.ResultCallback<FCResDeviceCodeInfo> {
            override fun success(info: FCResDeviceCodeInfo?) {
                code = info!!.code
            }

            override fun failure(error: Error?) {
                code = "failed: $error"
            }
        })
        idleUntil { code != null }
        return code!!
    }

    /**
     * Polls done up to 200 times. Each round runs the main-looper tasks due in the next 50 ms of
     * looper time, then sleeps 10 ms of real time so background threads can progress. On timeout
     * it returns without failing, and the caller's next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
