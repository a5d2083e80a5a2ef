/*
 * Drives the Hub Mini's control, settings and Wi-Fi pages under Robolectric and checks the intents
 * they start. Each test first puts the hub where the pages look for it: either in DeviceUtil's
 * cache or, through the signed-in account, in DeviceRepo and the cloud, fetched back to the phone.
 * Pages are built from the intent the previous page queued, and the `next` helper drains a page's
 * started-activity queue until the wanted class turns up. Where a page starts work off the main
 * thread, `idleUntil` polls until the page's result shows.
 */
package com.valvodor.device.impl.link

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.link.mini.ui.activity.HubMiniControlActivity
import com.valvodor.device.impl.link.mini.ui.activity.HubMiniSettingsActivity
import com.valvodor.device.impl.striplight.ui.StripWifiActivity
import com.valvodor.device.impl.remote.add.RemoteWizardsTypeActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.pointARouterAt
import standin.fingerTapAfterAMoment
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.impl.remote.usable.RemoteUseActivity
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.runBlocking
import standin.cloud.signUpAndIn
import standin.fingerTap

/** Hub Mini (job 39): adding an IR remote starts the wizard for this hub, only while the hub is online; its Wi-Fi page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HubMiniTest {

    @Test
    fun addRemoteOpensTheWizardOnlyWhenHubIsOnline() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The mac is the bare form without colons, the same form later given as the "deviceMac"
        // extra.
        val hub = PhysicalDevice(deviceMac = "A9A8A7A6A5A4", deviceType = DeviceType.WoLinkMini.code)
        // This topic must come back unchanged as the wizard's "mPubTopic" extra.
        hub.pubTopic = "switchlink/SN123/cmd"
        // The control page gets only "deviceMac", so the hub has to be in this cache before the
        // page is built.
        DeviceUtil.addCacheDevice(hub)
        val page = Robolectric.buildActivity(HubMiniControlActivity::class.java,
            Intent(app, HubMiniControlActivity::class.java).putExtra("deviceMac", "A9A8A7A6A5A4")).setup().get()
        val add = page.requireViewById<View>(R.id.rlAddRemote)

        // First tap while the hub is not yet marked IoT-connected; the main looper is idled so
        // that any start it would make is already queued.
        add.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity)

        // Only after this mark does the same tap lead on to the wizard.
        hub.setIotConnected(true)
        add.performClick()
        var next: Intent? = null
        // The wizard may be started from the page or from the application context, so both queues
        // are read on each poll until one holds an intent.
        idleUntil { next = shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(RemoteWizardsTypeActivity::class.java.name, next!!.component!!.className)
        assertEquals("switchlink/SN123/cmd", next!!.getStringExtra("mPubTopic"))
        assertEquals(DeviceType.WoLinkMini.code, next!!.getStringExtra("hubType"))
    }

    /**
     * `generateSequence` ends at the first null, so earlier queued pages are passed over and
     * consumed; if no queued page matches, `first` throws NoSuchElementException.
     */
    private fun next(from: Activity, page: Class<*>) = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == page.name }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aRemotesRowOpensThatRemote() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        // The returned home id is used as the group of both the hub and its remote.
        val home = signUpAndIn()
        val hub = "A9A8A7A6A5A2"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub Mini", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code))))
            // The remote's parent is the mac derived by `revivificationMac(hub, true)`, the same
            // call used below to load it back.
            RemoteRepo().postZipRemote(HttpPostRemoteBean().apply { remoteName = "Den TV"; type = 2; sn = hub; code = "no_data"; groupID = home; parentHubMac = DeviceController.revivificationMac(hub, true) })
            // Brings the hub and its remote from the cloud into the phone's store, so the control
            // page can list the remote.
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val control = Robolectric.buildActivity(HubMiniControlActivity::class.java,
            Intent(app, HubMiniControlActivity::class.java).putExtra("deviceMac", hub)).setup().visible()
        val list = control.get().requireViewById<RecyclerView>(R.id.rvHubMini)
        // The list fills after the page is set up, so its first row is awaited before it is
        // tapped.
        idleUntil("the remote's row") { list.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.fingerTap()
        val remote = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single()
        assertEquals(remote.remoteID, next(control.get(), RemoteUseActivity::class.java).getStringExtra("remoteID"))
        control.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun wifiPageNamesTheNetworkTheHubIsOn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        // The linked BLE device reports the network "Home", the name the Wi-Fi page has to show.
        BleDeviceStandIn("A9:A8:A7:A6:A5:A3", 'm').link(app).wifi = "Home"
        val hub = PhysicalDevice(deviceMac = "A9A8A7A6A5A3", deviceType = DeviceType.WoLinkMini.code)
        DeviceUtil.addCacheDevice(hub)
        hub.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val control = Robolectric.buildActivity(HubMiniControlActivity::class.java,
            Intent(app, HubMiniControlActivity::class.java).putExtra("deviceMac", "A9A8A7A6A5A3")).setup().visible()
        control.get().requireViewById<View>(R.id.top_bar_right_icon).fingerTapAfterAMoment()
        // Each page is built from the intent the page before it queued: control, then settings,
        // then Wi-Fi.
        val settings = Robolectric.buildActivity(HubMiniSettingsActivity::class.java, next(control.get(), HubMiniSettingsActivity::class.java)).setup().visible()
        settings.get().requireViewById<View>(R.id.sivAdvance).fingerTapAfterAMoment()
        val wifi = Robolectric.buildActivity(StripWifiActivity::class.java, next(settings.get(), StripWifiActivity::class.java)).setup().visible()
        val name = wifi.get().requireViewById<TextView>(R.id.tvWifiName)
        idleUntil("the network's name") { name.text.toString() == "Home" }
        // The pages are ended newest first.
        listOf(wifi, settings, control).forEach { it.pause().stop().destroy() }
    }
}
