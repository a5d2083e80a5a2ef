/*
 * Checks the Wi-Fi plug one layer below the UI, starting with the TCP command text PlugDataUtils
 * builds and the MQTT status and delay parsers. It then covers the cloud energy query, the TCP
 * exchange ConnectSocket holds with the plug's access point, the mis-touch setting saved from the
 * settings page, and the timer list's time-zone shift. run bridges suspend APIs into the test by
 * launching them on MainScope and waiting until they finish. Tests that touch the cloud sign in
 * first.
 */
package com.valvodor.device.impl.plug

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.GroupIdReq
import com.valvodor.device.impl.plug.adapter.PlugTimerListAdapter
import com.valvodor.device.impl.plug.data.PlugDeviceRepo
import com.valvodor.device.impl.plug.data.PlugTimerItem
import com.valvodor.device.impl.plug.repo.PlugRepo
import com.valvodor.device.impl.plug.ui.PlugSettingsActivity
import com.valvodor.device.impl.plug.utils.ConnectSocket
import com.valvodor.device.impl.plug.utils.PlugDataUtils
import com.valvodor.device.protocol.mqtt.MqttMsgParser.plugDelayParser
import com.valvodor.device.protocol.mqtt.MqttMsgParser.plugStatusParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.milebex.App
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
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
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.pointARouterAt

/** The Wi-Fi plug: its status and delay over MQTT (job 27), energy usage (28), adding it (29) and its mis-touch setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlugTest {

    /**
     * Runs a suspend block on MainScope and waits for it to complete. runCatching keeps a thrown
     * exception, which getOrThrow rethrows here. A block returning null still ends the wait, since
     * it is wrapped in a Result.
     */
    private fun <T> run(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        idleUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun switchCommandAndStatusReply() {
        // Between "set" and "state" the header differs only in its last character; the argument
        // follows the command after a space and is left off when empty.
        assertEquals("TCD s102k100d WIFI set 1 on", PlugDataUtils.formatTcpCommand("s1", "k1", "set", "1 on"))
        assertEquals("TCD s102k100a WIFI state", PlugDataUtils.formatTcpCommand("s1", "k1", "state", ""))

        val plug = PhysicalDevice(deviceMac = "B1B2B3B4B5B6")
        // The assertions expect 2205 to come out as 220.5 V, 60000 as 60, 1500 as 1.5 and 12 as
        // the Wi-Fi version.
        val status = "TCD s102k1 WIFI state 1 on x x 1500 60000 2205 272 12 3 1"
        plug.plugStatusParser(CmdResult(true, status.toByteArray(), CmdConnectType.CMD_MQTT))
        assertEquals(220.5f, plug.getRunFloatValue(RunDataType.WO_PLUG_VOLT), 0.01f)
        assertEquals(60f, plug.getRunFloatValue(RunDataType.WO_PLUG_POWR), 0.01f)
        assertEquals(1.5f, plug.getRunFloatValue(RunDataType.WO_PLUG_TODAY_ELEC), 0.01f)
        assertEquals(12, plug.getRunIntValue(RunDataType.WO_PLUG_WIFI_VERSION))
        assertTrue(plug.getRunBoolValue(RunDataType.WO_PLUG_COUNT_SETTING))

        // Only the last two fields are asserted: 1 as the delay status and 600 as the countdown in
        // seconds.
        val delay = "TCD s102k1 WIFI delay read a b c d e 1 600"
        plug.plugDelayParser(CmdResult(true, delay.toByteArray(), CmdConnectType.CMD_MQTT))
        assertEquals(1, plug.getRunIntValue(RunDataType.WO_PLUG_DELAY_STATUS))
        assertEquals(600L, plug.getRunLongValue(RunDataType.WO_PLUG_COUNT_SECOND))
    }

    @Test
    fun energyUsageComesFromTheCloud() {
        signUpAndIn()
        // For a plug the new account does not own, the cloud answers success with an empty list.
        val usage = runBlocking { PlugRepo.getDeviceElecData(PlugDeviceRepo("B1B2B3B4B5B7")) }
        assertTrue(usage.isSuccessBiz())
        assertEquals(0, usage.body.Count)
        assertTrue(usage.body.Items.isEmpty())
    }

    @Test
    fun addingSendsWifiCredentialsToThePlugsAccessPoint() {
        // the plug's access point, on this machine
        val plugAp = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        var heard = ""
        // Serves one connection: it greets with the plug's identity line, records up to 100
        // received bytes and answers "ok".
        thread {
            plugAp.accept().use { s ->
                s.getOutputStream().write("B1B2B3B4B5B8 b1b2b3b4b5b8 12".toByteArray())
                val buf = ByteArray(100)
                heard = String(buf, 0, s.getInputStream().read(buf))
                s.getOutputStream().write("ok".toByteArray())
            }
        }
        val socket = ConnectSocket().apply { setsIP("127.0.0.1"); setiPort(plugAp.localPort) }
        // connect returns the greeting the plug sends first.
        assertEquals("B1B2B3B4B5B8 b1b2b3b4b5b8 12", run { socket.connect() })
        assertTrue(socket.isbConnected())
        val sid = PlugDataUtils.formatTcpCommand("s1", "k1", "sid", "HomeWifi")
        assertEquals("ok", run { socket.sendData(sid.toByteArray()) })
        // The plug received the formatted sid command exactly as built.
        assertEquals(sid, heard)
        socket.closeStream()
        // With the server closed, its port refuses the second socket below.
        plugAp.close()

        // nothing answers: the page gets no greeting and nothing is sent
        val nobody = ConnectSocket().apply { setsIP("127.0.0.1"); setiPort(plugAp.localPort) }
        // A refused connection gives an empty greeting rather than an exception, and sendData
        // without a connection gives "".
        assertEquals("", run { nobody.connect() })
        assertFalse(nobody.isbConnected())
        assertEquals("", run { nobody.sendData("x".toByteArray()) })
    }

    @Test
    fun misTouchSwitchInItsRowSavesTheSettingToTheCloud() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val home = signUpAndIn()
        val mac = "B1B2B3B4B5C1"
        // The device is saved to the cloud under the home and the family's devices fetched, so the
        // app's family list holds it before the page opens.
        run {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Plug", groupID = home,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoPlug.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(host, RoutePath.plugSetting, "deviceMac", mac)
        val page = Robolectric.buildActivity(PlugSettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the plug not read (not on line), its LED row waits hidden
        assertFalse(page.requireViewById<View>(R.id.lightSetting).isShown)
        // the user turns the row's switch on and confirms
        page.requireViewById<ViewGroup>(R.id.sivMisTouch).requireViewById<View>(R.id.sbMisTouch).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.saveBto).performClick()
        // Polls the cloud's device list for the home until this plug's detail has
        // misTouchPrevention true.
        idleUntil("the cloud's setting") {
            runBlocking { NetWorkingManager.create(DeviceService::class.java).getAllDeviceInFamily(GroupIdReq(home)) }
                .body.devices.first { it.device_mac == mac }.device_detail?.misTouchPrevention == true
        }
    }

    @Test
    fun timerListShowsAPlugsUtcTimeInAHalfHourZone() {
        // The default zone is JVM-wide, so it is saved here and restored in finally, keeping other
        // tests unaffected.
        val zone = java.util.TimeZone.getDefault()
        // Asia/Kolkata is UTC+5:30, so 02:00 UTC shows as 07:30.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()
            // a timer the plug keeps at 02:00 UTC: 07:30 in India
            val rows = androidx.recyclerview.widget.RecyclerView(page).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(page)
                adapter = PlugTimerListAdapter(page, listOf(PlugTimerItem().apply { hour = 2; minute = 0 })) }
            page.setContentView(rows)
            // Idled so the list is laid out and its first row bound.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("07:30", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.timer_tv).text.toString())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }
}
