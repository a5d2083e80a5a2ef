/*
 * Drives DeviceController and WoHandDevice over BLE against a BleDeviceStandIn linked to the app.
 * Each record's deviceMac is the linked MAC without colons, which ties the record to that device.
 * run() starts the suspend work on MainScope and idles until it ends, so the BLE round-trips go
 * through the main looper. A third test feeds MqttReplyListener raw hub messages and checks which
 * ones store a result.
 */
package com.valvodor.device.control

import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.milebex.App
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link

/** Job 6: a Bot is pressed and read over BLE, the stand-in device answering as a Bot does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceControllerBleTest {

    private fun bot(mac: String) = BleDeviceStandIn(mac, 'H').link(ApplicationProvider.getApplicationContext())

    /**
     * runCatching keeps the block's exception so that getOrThrow can rethrow it on the test thread
     * instead of losing it inside the coroutine.
     */
    private fun <T> run(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        idleUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun pressAndBasicInfoGoOverBle() {
        val bot = bot("C1:C2:C3:C4:C5:C6")
        val record = PhysicalDevice(deviceMac = "C1C2C3C4C5C6", deviceType = DeviceType.WoHand.code)
        // The battery level set here comes back through the version reply: parseBaseInfo stores 57
        // as WO_BATTERY_LEVEL.
        bot.battery = 57
        val reply = run { DeviceController.sendBleCmdSync(record, CmdGenerator.versionCmd()) }
        assertTrue(BleMsgParser.checkReplySuccess(reply.reply, reply.success))
        BleMsgParser.parseBaseInfo(record, reply.reply)
        assertEquals(57, record.getRunIntValue(RunDataType.WO_BATTERY_LEVEL))

        val (ok, _) = run { WoHandDevice(record).getActions()[0].invokeSync(null, null, 0f, 0, false, "") }
        assertTrue(ok)
        // The first action is a press, which the device records as action 0.
        assertEquals(0, bot.lastAction)
    }

    @Test
    fun failuresComeBackAsFailedResults() {
        val bot = bot("C1:C2:C3:C4:C5:C7")
        // The silent device still receives the command, which is why exactly one message is
        // counted below, but the reply reports failure.
        bot.answering = false
        val record = PhysicalDevice(deviceMac = "C1C2C3C4C5C7", deviceType = DeviceType.WoHand.code)
        assertFalse(run { DeviceController.sendBleCmdSync(record, CmdGenerator.versionCmd()) }.success)
        assertEquals(1, bot.received.size)

        // an OSC camera is reached through the BLE MAC in its run data: without one nothing is sent
        val camera = PhysicalDevice(deviceMac = "C1C2C3C4C5C7", deviceType = DeviceType.WoOSC2.code)
        assertFalse(run { DeviceController.sendBleCmdSync(camera, CmdGenerator.versionCmd()) }.success)
        // The count stays 1, so the camera record caused nothing to be sent.
        assertEquals(1, bot.received.size)
    }

    @Test
    fun shortHubRepliesAreIgnoredNeitherStoredNorThrown() {
        // A plain Kotlin ref holder that the listener writes its parsed result into.
        val result = kotlin.jvm.internal.Ref.ObjectRef<CmdResult?>()
        val listener = MqttReplyListener("S0001", PhysicalDevice(deviceMac = "C1C2C3C4C5C9"), result)
        // A reply too short after the serial, and one in another form, both leave the result null;
        // only the full reply is stored, its reply bytes here being the single byte 1.
        listener.onMqttMsg("linkToApp", "BCD S0001 01C1C2".toByteArray())
        assertEquals(null, result.element)
        listener.onMqttMsg("linkToApp", "CMD S0001-abcdefghij".toByteArray())
        assertEquals(null, result.element)
        listener.onMqttMsg("linkToApp", "BCD S0001 C1C2C3C4C5C6AB01".toByteArray())
        assertEquals(listOf<Byte>(1), result.element!!.reply.toList())
    }
}
