package com.q360.fastconnect.mvp.presenter

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.q360.common.module.LogPrinter
import com.valvodor.device.util.FastConnectInitializer
import com.valvodor.milebex.App
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.util.Log
import com.valvodor.connector.service.IDeviceService
import com.q360.fastconnect.api.bean.RegionInfo
import org.robolectric.shadows.ShadowLog
import standin.cloud.signUpAndIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.fastconnect.FcCloudStandIn

/** Job 14: the pairing SDK zips its log folder and uploads it through the log dispatch to the storage; it takes the server time at sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SdkLogUploadTest {

    @Test
    fun collectedLogsReachTheCloudStorage() {
        val cloud = FcCloudStandIn.shared()
        signUpAndIn()
        // as the account page does once signed in: the SDK set up in the region the cloud hands out, whose log hosts it uses
        IDeviceService.getInstance()!!.init360SDKAfterLogin()
        repeat(1000) {
            if (FastConnectInitializer.regionInfo.region == "us") return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val stored = cloud.storedLogs.size
        val (oldRoot, oldDebug) = LogPrinter.getRootDir() to LogPrinter.isDebug()
        val root = File(ApplicationProvider.getApplicationContext<App>().cacheDir, "qc_log")
        LogPrinter.init(ApplicationProvider.getApplicationContext(), true, root.absolutePath)
        try {
            LogPrinter.i("FetchDLog", "pairing step 1")
            WifiPresenter().collectLogs()
            repeat(1000) {
                if (cloud.storedLogs.size > stored) return@repeat
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            assertEquals("us", FastConnectInitializer.regionInfo.region)
            assertTrue(cloud.storedLogs.size > stored)
            // a zip archive (PK header) of the log folder
            assertTrue(cloud.storedLogs.values.any { it.copyOf(2).contentEquals(byteArrayOf(0x50, 0x4b)) })
        } finally {
            LogPrinter.init(null, oldDebug, oldRoot)
        }
    }

    @Test
    fun signingInGetsTheServerTimeFromTheRegionsCloud() {
        // a phone: no stand-in host, the app's own region info (tests of this JVM set them for their pairing cloud)
        FastConnectInitializer.regionInfo = RegionInfo()
        signUpAndIn()
        IDeviceService.getInstance()!!.init360SDKAfterLogin() // as the account page does once signed in
        repeat(1000) {
            if (ShadowLog.getLogsForTag("ServerTime").isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val logs = ShadowLog.getLogsForTag("ServerTime")
        assertEquals(logs.joinToString { it.msg }, listOf(Log.DEBUG), logs.map { it.type })
    }
}
