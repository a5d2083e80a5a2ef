package com.q360.fastconnect.api.logic.ota

import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.q360.common.module.parser.BinaryHeaderParser
import com.q360.fastconnect.api.bean.ModelMsg
import com.q360.fastconnect.ui.FCDeviceUpgradeActivity
import android.content.Intent
import android.widget.ListView
import cn.valvodor.milebex.R
import com.q360.fastconnect.api.logic.accesspoint.ApConnectModelImpl
import com.valvodor.milebex.App
import com.valvodor.device.util.FastConnectInitializer
import com.q360.common.module.locator.ServiceHub
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.fastconnect.FcCloudStandIn
import standin.fastconnect.FcDeviceStandIn

/** Job 15: the upgrade page lists its steps; the downloaded firmware is sent to the device over its hotspot in acknowledged blocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OfflineFirmwareUploadTest {

    @Test
    fun firmwareReachesTheDeviceWhole() {
        val cloud = FcCloudStandIn(0).apply { start() }
        System.setProperty("qihoo.cloud.host", "127.0.0.1")
        FastConnectInitializer.regionInfo.fc_port = cloud.port
        FastConnectInitializer().init()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(ServiceHub.getContext().applicationContext.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        val device = FcDeviceStandIn("SN0015", "pk15", "http://127.0.0.1:${cloud.port}", 65360)
        val firmware = ByteArray(2500) { (it * 7).toByte() }
        val file = File(activity.cacheDir, "fw.bin").apply { writeBytes(firmware) }
        val ids = ArrayList<Int>()
        // as FCDeviceUpgradeActivity sets its OTA manager up
        val ota = OtaManagerImpl(ApConnectModelImpl()).apply { setParser(BinaryHeaderParser()) }
        ota.observe(activity, Observer<Any> { ids.add((it as ModelMsg).id) })
        try {
            // as FCDeviceUpgradeActivity hands the downloaded files over once the device is found
            ota.setTransFiles(arrayListOf(UpdateFileInfo().apply {
                group = "main"; version = "2.0.0"; size = firmware.size.toLong(); filePath = file.absolutePath
            }))
            repeat(1000) {
                if (ids.contains(10003) || ids.contains(10002) || ids.contains(-1)) return@repeat
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            assertEquals(ids.toString(), 10003, ids.last())
            assertArrayEquals(firmware, device.firmware)
        } finally {
            ota.destroy()
            device.stop()
            cloud.stop()
        }
    }

    @Test
    fun upgradePageShowsItsSteps() {
        val cloud = FcCloudStandIn(0).apply { start() }
        System.setProperty("qihoo.cloud.host", "127.0.0.1")
        FastConnectInitializer.regionInfo.fc_port = cloud.port
        FastConnectInitializer().init()
        try {
            // the extras the firmware download page hands on once its files are in
            val intent = Intent(ServiceHub.getContext(), FCDeviceUpgradeActivity::class.java)
                .putExtra("extra_upgrade_trans_file", arrayListOf(UpdateFileInfo().apply { group = "main"; version = "2.0.0" }))
                .putExtra("extra_prepare_bind_pk", "pk15").putExtra("extra_prepare_bind_sn", "SN0015")
            val page = Robolectric.buildActivity(FCDeviceUpgradeActivity::class.java, intent).setup()
            // scan and connect, before the device's OTA info names the transfers
            assertEquals(2, page.get().findViewById<ListView>(R.id.list_view).adapter.count)
            page.destroy()
        } finally {
            cloud.stop()
        }
    }
}
