/*
 * Checks PartitionManager after sign-in. repairPartition fetches the account's region endpoints,
 * writes them into MileBexConfig and UserUtil, and reports through its callback, while a second
 * call in the same app version answers at once without fetching. It also checks the region chosen
 * for a device from stored account info, and that a sent feedback ticket leaves the local ticket
 * table empty. The MQTT service is bound by hand before sign-in.
 */
package com.valvodor.connector.partition

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.connector.db.ConnectorDatabaseHolder
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.milebex.App
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn

/** Jobs 36 and 35 (connector's half): the signed-in user's region endpoints, and a feedback ticket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RegionEndpointTest {

    @Test
    fun regionEndpointsAreFetchedOncePerVersion() {
        // the system's answer to the MQTT service binding that CommonApp's start task asks for
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        // Hands the manager a created MqttService, as the system would answer the binding asked
        // for at start.
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        signUpAndIn()
        val cloud = CloudStandIn.shared()
        // An out-of-date value is planted so that seeing the cloud's base URL afterwards proves
        // the fetch overwrote it.
        MileBexConfig.getInstance().endPoint["scene"] = "http://old.example"
        var result: Boolean? = null
        PartitionManager.repairPartition { result = it }
        // Waits at most 200 rounds, each advancing the looper 50 ms and sleeping 10 ms; if the
        // callback never fires, result stays null and the next assertion fails.
        repeat(200) {
            if (result != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(true, result)
        assertEquals(cloud.baseUrl(), MileBexConfig.getInstance().endPoint["scene"])
        assertTrue(UserUtil.gatewayList.any { it.name == "mqtt" })
        assertTrue(PartitionManager.getGatewayStr().contains(cloud.baseUrl()))

        // the fetch is not repeated for the same app version
        MileBexConfig.getInstance().endPoint["scene"] = "http://old.example"
        var again: Boolean? = null
        PartitionManager.repairPartition { again = it }
        // The callback has already fired without any idling, so the cached path answers
        // synchronously.
        assertEquals(true, again)
        // The planted value survives, which shows that no fetch ran the second time.
        assertEquals("http://old.example", MileBexConfig.getInstance().endPoint["scene"])
    }

    @Test
    fun c3DevicesStayInTheDefaultRegion() {
        // Stored account info with botRegion set to eu, the input that getRegion and getRegionType
        // read here.
        SpAccessor.put("ACCOUNT_USER_INFO", "{\"botRegion\":\"eu\"}")
        assertEquals(RegionType.EU, PartitionManager.getRegionType(PhysicalDevice(deviceMac = "C1C2C3C4C5C6", deviceType = DeviceType.WoHand.code)))
        // The device type decides the result: a WoHand device follows the account to EU, while a
        // WoBulb device stays in the default region.
        assertEquals(RegionType.defaultRegion, PartitionManager.getRegionType(PhysicalDevice(deviceMac = "C1C2C3C4C5C7", deviceType = DeviceType.WoBulb.code)))
        assertEquals("eu", PartitionManager.getRegion())
    }

    @Test
    fun feedbackTicketLeavesTheLocalTableOnceSent() = runBlocking {
        signUpAndIn()
        val reply = ZendeskUtils.submitTicket(UserUtil.getLoginEmail(), "Bot offline", "It stopped.", listOf("android"))
        assertTrue(reply.isSuccessBiz())
        // An empty table after a successful reply shows the ticket was removed from local storage
        // once it was sent.
        assertTrue(ConnectorDatabaseHolder.database.ticketDao().getAllTicket().isEmpty())
    }
}
