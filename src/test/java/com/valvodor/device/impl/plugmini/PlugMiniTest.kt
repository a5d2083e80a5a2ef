package com.valvodor.device.impl.plugmini

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.GroupIdReq
import com.valvodor.device.impl.plugmini.action.PlugMiniLightSetAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSwitchAction
import com.valvodor.device.impl.plugmini.bean.PTwoElecMonth
import com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.ui.PlugMiniElecChartActivity
import com.valvodor.device.impl.plugmini.ui.PlugMiniSettingActivity
import com.valvodor.device.impl.plugmini.utils.PlugMiniMsgParser.parserPlugMiniStatus
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.milebex.App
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
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.signUpAndIn
import standin.pointARouterAt

/** Plug Mini control (job 30), energy history by month (31), its LED setting (32) and its mis-touch setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlugMiniTest {

    private fun <T> run(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        idleUntil { result != null }
        return result!!.getOrThrow()
    }

    private fun plugMini(mac: String): Pair<BleDeviceStandIn, WoPlugMiniDevice> {
        val stand = BleDeviceStandIn(mac.chunked(2).joinToString(":"), 'g').link(ApplicationProvider.getApplicationContext())
        return stand to WoPlugMiniDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoPlugUS.code))
    }

    @Test
    fun switchAndLedGoOverBle() {
        val (stand, plug) = plugMini("A1A2A3A4A5C6")
        assertTrue(run { plug.getAction(PlugMiniSwitchAction::class.java)!!.invokeSync(boolValue = true) }.first)
        assertEquals(WoPlugMiniDevice.ACTION_TURN_ON, stand.lastAction)
        assertTrue(run { plug.getAction(PlugMiniLightSetAction::class.java)!!.invokeSync(boolValue = false) }.first)
        // LED: setting 0x02, off is 2
        assertEquals(listOf<Byte>(2, 2), stand.received.last().takeLast(2))

        stand.answering = false
        assertFalse(run { plug.getAction(PlugMiniSwitchAction::class.java)!!.invokeSync(boolValue = false) }.first)
    }

    @Test
    fun statusReplyGivesSwitchAndPowerUnlessOverloaded() {
        val plug = PhysicalDevice(deviceMac = "A1A2A3A4A5A7")
        val reply = ByteArray(15).also { it[1] = 0x80.toByte(); it[13] = 0x01; it[14] = 0x2C }
        plug.parserPlugMiniStatus(reply)
        assertTrue(plug.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS))
        assertEquals(300, plug.getRunIntValue(RunDataType.WO_PLUG_MINI_POWER))
        assertFalse(plug.getRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY))
        // overloaded: the power reading is not taken
        plug.parserPlugMiniStatus(reply.copyOf().also { it[13] = 0x81.toByte() })
        assertTrue(plug.getRunBoolValue(RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS))
        assertEquals(300, plug.getRunIntValue(RunDataType.WO_PLUG_MINI_POWER))
    }

    @Test
    fun monthChartShowsTotalsAndOnePointPerDay() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val month = PTwoElecMonth().apply {
            setMonth("202403")
            // 2024-03-05 and 2024-03-06 at noon UTC, in seconds
            days.add(PlugMiniServiceData(1_709_640_000, 120_000, 90))
            days.add(PlugMiniServiceData(1_709_726_400, 60_000, 45))
        }
        val intent = Intent(app, PlugMiniElecChartActivity::class.java).putExtra("PTWO_ELEC_CHART_KEY", month)
        val page = Robolectric.buildActivity(PlugMiniElecChartActivity::class.java, intent).setup().get()
        assertEquals("3.00", page.requireViewById<TextView>(R.id.energyValue).text.toString())
        // 135 minutes on
        assertEquals("2", page.requireViewById<TextView>(R.id.hourValue).text.toString())
        assertEquals("15", page.requireViewById<TextView>(R.id.minValue).text.toString())
    }

    @Test
    fun misTouchSwitchInItsRowSavesTheSettingToTheCloud() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val home = signUpAndIn()
        val mac = "A1A2A3A4A5D1"
        run {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Plug Mini", groupID = home,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoPlugUS.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(host, RoutePath.devicePlugMiniSetting, "deviceMac", mac)
        val page = Robolectric.buildActivity(PlugMiniSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the user turns the row's switch on and confirms
        page.requireViewById<ViewGroup>(R.id.sivMisTouch).requireViewById<View>(R.id.sbMisTouch).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.saveBto).performClick()
        idleUntil("the cloud's setting") {
            runBlocking { NetWorkingManager.create(DeviceService::class.java).getAllDeviceInFamily(GroupIdReq(home)) }
                .body.devices.first { it.device_mac == mac }.device_detail?.misTouchPrevention == true
        }
    }
}
