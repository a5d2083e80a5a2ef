package com.valvodor.device

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valvodor.milebex.App
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 1: the app's start runs the device sub-app (found from the manifest) and its start task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceAppTest {

    @Test
    fun deviceSubAppStartsWithTheApp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(app, DeviceApp.instance)
        // the "DeviceApp" start task sets up the firmware downloader with the app
        assertSame(app, com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext())
    }
}
