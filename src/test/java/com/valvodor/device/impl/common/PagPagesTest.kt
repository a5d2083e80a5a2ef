/*
 * Opens three routed pages and checks that each one has a PAGImageView somewhere in its view tree.
 * open builds a plain caller, lets ARouterUtil.navigation start the route, and then builds
 * whichever Activity class the recorded Intent names, so the test needs no import of the page
 * classes. The hub and the keypad are first put into DeviceUtil's cache under the MACs the routes
 * are given.
 */
package com.valvodor.device.impl.common

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.libpag.PAGImageView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.pointARouterAt

/** The pages whose animation is a PAG view open: the remote's smart learn, the keypad's fingerprint guide, the outdoor sensor's add page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PagPagesTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun open(route: String, vararg extras: Any): Activity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        val intent = shadowOf(home).nextStartedActivity
        // The class is loaded by name from the Intent's component; the cast is unchecked because
        // Class.forName returns Class<*>.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun Activity.showsPag() = assertTrue(window.decorView.findViewsOf(PAGImageView::class.java).isNotEmpty())

    /**
     * Walks the tree depth first. A ViewGroup returns its children's matches followed by itself if
     * it matches, and any other view returns only itself if it matches. The list is empty when
     * nothing matches.
     */
    private fun android.view.View.findViewsOf(type: Class<*>): List<android.view.View> =
        if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).findViewsOf(type) } + listOfNotNull(takeIf { type.isInstance(it) })
        else listOfNotNull(takeIf { type.isInstance(it) })

    @Test
    fun pagesWithPagAnimationsOpen() {
        // ARouter is pointed at the app inside the test, since this class has no @Before.
        pointARouterAt(app)
        val hub = "D7D6D5D4D3B9"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = hub, deviceType = DeviceType.WoHub2.code, deviceName = "Hub"))
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C5C4C3C2C1D9", deviceType = DeviceType.WoKeypad.code, deviceName = "Keypad"))
        // The remote is tied to the cached Hub 2: its serial and hub address are the hub's MAC,
        // and its publish topic embeds that MAC.
        val remote = RemoteTransferData().apply { remoteType = 2; remoteSn = hub; remoteHubAddress = hub; remoteHubType = DeviceType.WoHub2.code; remotePubTopic = "switchlink/$hub/app_to_link" }
        open(RoutePath.remoteSmartLearn, "remoteTransferData", remote, "deviceMac", hub).showsPag()
        open(RoutePath.Keypad.AddFingerGuidePage, "PARAM_KEY_TYPE", "permanent", "PARAM_KEYPAD_MAC", "C5C4C3C2C1D9").showsPag()
        // This route is a literal string rather than a RoutePath constant.
        open("/device/deviceAddMeter", "ADD_TYPE", DeviceType.WoIOSensor.code).showsPag()
    }
}
