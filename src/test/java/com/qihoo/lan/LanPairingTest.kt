/*
 * Tests two pairing paths under Robolectric: a device reached over the LAN, and a device on its
 * own mobile data that is reached through the cloud. Each test runs FastConnectInitializer and
 * registers an IConnectStateListener on the manager's scan-device API. The listener keeps only the
 * TokenInfo passed to onConnectedSuccess. The test then starts the pairing activity with the
 * extras it reads and pumps the main looper through idleUntil until a token arrives. The listener
 * is removed in a finally block, so a failed assertion cannot leave it registered for the next
 * test.
 */
package com.qihoo.lan

import android.content.Intent
import android.os.Looper
import com.q360.common.module.api.bean.DeviceConfInfo2
import com.q360.common.module.api.bean.TokenInfo
import com.q360.common.module.services.IBindPage
import com.q360.common.module.services.IConnectStateListener
import com.q360.fastconnect.api.QHFastConnectManager
import com.qihoo.lan.ui.LanConnectActivity
import com.qihoo.lan.ui.MobileNetActivity
import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.FastConnectInitializer
import com.valvodor.milebex.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.fastconnect.FcCloudStandIn
import standin.fastconnect.FcDeviceStandIn

/** Job 9: a LAN device, as the LAN scan found it, gets the cloud's connect code, and the bind poll sees it online. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LanPairingTest {

    @Test
    fun lanDeviceGetsTheConnectCodeThenThePollSeesItOnline() {
        // The product key comes from the model's type code, so the device, the scan result JSON
        // and the config all carry the same key.
        val pk = DeviceUtil.getProductKey(DeviceType.WoVacuumS1.code)
        FastConnectInitializer().init()
        // The device's port is read below and written into the scan result, so the activity
        // connects to this device over loopback.
        val device = FcDeviceStandIn("SN0009", pk, "https://fc-us.api.example", 0)
        var token: TokenInfo? = null
        // token stays null until onConnectedSuccess runs, and idleUntil polls for that change; the
        // other callbacks are ignored.
        val listener = object : IConnectStateListener {
            override fun onConnectStateChange(pageState: Int) {}
            override fun onConnectedSuccess(tokenInfo: TokenInfo?, bindPage: IBindPage?) { token = tokenInfo }
            override fun onClickedBindSuccessBtn() {}
        }
        val api = QHFastConnectManager.getInstance().scanDeviceApi
        api.addDeviceConnectStateListener(listener)
        // The finally block removes the listener and stops the device even when an assertion or a
        // null token throws.
        try {
            // what the LAN scan hands on for the device that answered its probe
            val conf = DeviceConfInfo2().apply { setProduct_key(pk); setProduct_name("S1") }
            // The extra keys are the ones LanConnectActivity reads. The cast to Parcelable selects
            // the putExtra(String, Parcelable) overload for the config.
            val next = Intent(ApplicationProvider.getApplicationContext(), LanConnectActivity::class.java)
                .putExtra("extra_lan_scan_result_wrap", """{"ip":"127.0.0.1","port":${device.port},"pk":"$pk","sn":"SN0009"}""")
                .putExtra("extra_prepare_bind_config_info", conf as android.os.Parcelable)
            // setup() takes the activity through create, start and resume, and pairing begins from
            // there.
            Robolectric.buildActivity(LanConnectActivity::class.java, next).setup()
            idleUntil { token != null }
            // firstOrNull returns null unless the device recorded a "lan" message, so the
            // assertion fails if the device never got one.
            assertEquals("lan", device.received.firstOrNull { it == "lan" })
            assertNotNull(device.lastConfig["code"].asString)
            // Either !! throws if the TokenInfo or its token is null; otherwise the token must
            // start with "tk_".
            assertEquals(true, token!!.token!!.startsWith("tk_"))
        } finally {
            api.removeDeviceConnectStateListener(listener)
            device.stop()
        }
    }

    /** Job 10: a device on its own mobile data gets the bind code through the cloud and comes online. */
    @Test
    fun mobileNetDeviceGetsTheCodeThroughTheCloudThenComesOnline() {
        val pk = DeviceUtil.getProductKey(DeviceType.WoVacuumS1.code)
        // The shared cloud learns of SN0010 before the activity starts, so the device is known
        // when the activity asks for the bind code.
        FcCloudStandIn.shared().addMobileDevice("SN0010", pk)
        FastConnectInitializer().init()
        var token: TokenInfo? = null
        val listener = object : IConnectStateListener {
            override fun onConnectStateChange(pageState: Int) {}
            override fun onConnectedSuccess(tokenInfo: TokenInfo?, bindPage: IBindPage?) { token = tokenInfo }
            override fun onClickedBindSuccessBtn() {}
        }
        val api = QHFastConnectManager.getInstance().scanDeviceApi
        api.addDeviceConnectStateListener(listener)
        try {
            // as ActivityNavigator.openMobileNet starts it
            Robolectric.buildActivity(MobileNetActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MobileNetActivity::class.java)
                .putExtra("extra_prepare_bind_pk", pk).putExtra("extra_prepare_bind_sn", "SN0010")).setup()
            idleUntil { token != null }
            assertEquals(true, token!!.token!!.startsWith("tk_"))
        } finally {
            api.removeDeviceConnectStateListener(listener)
        }
    }

    /**
     * Runs up to 300 rounds, each moving the main looper's clock 100 ms ahead and sleeping 10 ms
     * of real time for background threads, which is about 30 s of looper time. It returns quietly
     * on timeout, so the assertions after it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
