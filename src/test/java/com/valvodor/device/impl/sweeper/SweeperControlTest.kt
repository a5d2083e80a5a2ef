/*
 * Opens a sweeper's control page with a locally served bundle, then checks that the started
 * activity carries the "HomePage" route and params whose extra holds a battery number.
 */
package com.valvodor.device.impl.sweeper

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.impl.sweeper.utils.SweeperUtil
import com.valvodor.milebex.App
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.idleUntil

/** Control a Sweeper (job 83): its card opens the RN home page with the battery it last reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SweeperControlTest {

    @Test
    fun sweeperOpensItsReactHomePage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val sweeper = PhysicalDevice(deviceMac = "C8C7C6C5C4C1", deviceType = DeviceType.WoSweeperOrigin.code)
        // isLocal is kept on the class, so it outlives this test; the finally block puts it back
        // even when the page never starts.
        HotUpdateUtils.isLocal = true // a bundle served locally: no download
        var page: Intent? = null
        try {
            SweeperUtil().goToControlPage(app, sweeper)
            // nextStartedActivity hands out and removes the next queued start, so page stays null
            // until goToControlPage has launched its activity.
            idleUntil { page = shadowOf(app).nextStartedActivity; page != null }
        } finally {
            HotUpdateUtils.isLocal = false
        }
        val bundle = page!!.getBundleExtra("bundle")!!
        assertEquals("HomePage", bundle.getString("routeName"))
        // getInt throws when extra has no battery entry readable as an int, so this line is the
        // battery check.
        JSONObject(bundle.getString("params")!!).getJSONObject("extra").getInt("battery")
    }
}
