package com.valvodor.device.impl.link

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.link.mini.ui.activity.HubMiniControlActivity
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
import standin.ble.idleUntil

/** Hub Mini (job 39): adding an IR remote starts the wizard for this hub, only while the hub is online. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HubMiniTest {

    @Test
    fun addRemoteOpensTheWizardOnlyWhenHubIsOnline() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val hub = PhysicalDevice(deviceMac = "A9A8A7A6A5A4", deviceType = DeviceType.WoLinkMini.code)
        hub.pubTopic = "switchlink/SN123/cmd"
        DeviceUtil.addCacheDevice(hub)
        val page = Robolectric.buildActivity(HubMiniControlActivity::class.java,
            Intent(app, HubMiniControlActivity::class.java).putExtra("deviceMac", "A9A8A7A6A5A4")).setup().get()
        val add = page.requireViewById<View>(R.id.rlAddRemote)

        add.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity)

        hub.setIotConnected(true)
        add.performClick()
        var next: Intent? = null
        idleUntil { next = shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(RemoteWizardsTypeActivity::class.java.name, next!!.component!!.className)
        assertEquals("switchlink/SN123/cmd", next!!.getStringExtra("mPubTopic"))
        assertEquals(DeviceType.WoLinkMini.code, next!!.getStringExtra("hubType"))
    }
}
