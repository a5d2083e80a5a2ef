/*
 * Runs device.js through JSExecutor to read and write a WoHand property, checks
 * DeviceCacheManager's rule for which value wins, a lock command's last byte, and the script
 * bridge's cloud requests. The rw helper turns rwProperty's callback into a pair by polling. The
 * cache outlives each test, so the merge test uses a MAC of its own.
 */
package com.valvodor.devicemodel

import android.os.Looper
import com.valvodor.devicemodel.compatibility.communication.BleCmd
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.js.JSExecutor
import com.valvodor.milebex.App
import com.valvodor.user.StandInCloud
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 11: device.js, run by the JS engine, writes a device property into the model's cache and reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceModelJsTest {
    /**
     * rwProperty and getProperty take the same colon form of the MAC as the cache key.
     */
    private val mac = "C1:C2:C3:C4:C5:C6"
    private val js = JSExecutor()

    @Test
    fun scriptWritesAndReadsAProperty() {
        // A write replies with 1, and the cache then holds 57 under property 63.
        assertEquals(true to 1, rw(WoDevicePropertyRequest.write, "63", 57))
        assertEquals(57, DeviceCacheManager.getProperty(mac, "63")!!.value)
        assertEquals(true to 57, rw(WoDevicePropertyRequest.read, "63"))
    }

    @Test
    fun readOfAnUnsetPropertyGivesItsDefaultOrFails() {
        // Unset 65 reads back false, while unset 66 fails with a message naming the ID.
        assertEquals(true to false, rw(WoDevicePropertyRequest.read, "65"))
        val (ok, reply) = rw(WoDevicePropertyRequest.read, "66")
        assertFalse(ok)
        assertTrue(reply.toString().contains("66"))
    }

    @Test
    fun cacheKeepsTheNewerValueBySeqThenTime() {
        val other = "D1:D2:D3:D4:D5:D6"
        val t = System.currentTimeMillis()
        // The last argument is the seq the cache compares; this stores value 1 with seq 5.
        DeviceCacheManager.setProperty(DeviceProperty(other, "66", 1, t, 5), false)
        // Seq 4 is below the stored 5, so it loses even though its time is a second later.
        assertFalse(DeviceCacheManager.setProperty(DeviceProperty(other, "66", 2, t + 1000, 4), false))
        // Seq 20 is above 5, so it wins.
        assertTrue(DeviceCacheManager.setProperty(DeviceProperty(other, "66", 3, t + 2000, 20), false))
        // a device that restarted counts from 1 again (a jump of more than 10)
        assertTrue(DeviceCacheManager.setProperty(DeviceProperty(other, "66", 4, t + 3000, 1), false))
        // with no seq only time decides, whatever the source's order
        assertFalse(DeviceCacheManager.setProperty(DeviceProperty(other, "66", 5, t, 0), false))
        // Value 4 is from the restart write, so the seq-0 write with the earlier time changed
        // nothing.
        assertEquals(4, DeviceCacheManager.getProperty(other, "66")!!.value)
    }

    @Test
    fun lockTurnUntilStuckTowardUnlockSetsTheUnlockBit() {
        // The two last bytes differ only in bit 0x80: 0xC0 toward unlock, 0x40 the other way.
        assertEquals(0xC0.toByte(), BleCmd.Lock.actionUntilStuck(1, true).last())
        assertEquals(0x40.toByte(), BleCmd.Lock.actionUntilStuck(1, false).last())
    }

    @Test
    fun scriptsRequestsReachTheCloudWithTheirMethod() {
        StandInCloud.use()
        StandInCloud.signedIn()
        assertEquals(100, jsRequest(JSONObject().put("method", "GET")).optInt("statusCode"))
        assertEquals(100, jsRequest(JSONObject().put("method", "DELETE").put("data", JSONObject())).optInt("statusCode"))
    }

    /**
     * Every request goes to the same URL, which is set on the caller's object.
     */
    private fun jsRequest(request: JSONObject) =
        runBlocking { js.jsNetworkBridge.networkRequest(request.put("url", "developStage/user/usercancellation")) }

    /**
     * The callback may fire after the call returns. The loop polls up to 400 times, idling 25 ms
     * of main-looper time and sleeping 5 ms of real time each round. It returns the first pair it
     * sees, and throws if nothing comes within about 2 s of real time.
     */
    private fun rw(type: Int, propertyId: String, params: Any? = null): Pair<Boolean, Any?> {
        var result: Pair<Boolean, Any?>? = null
        js.rwProperty("WoHand", WoDevicePropertyRequest(mac, propertyId, type, params, callback = object : WoResultCallback<Any> {
            override fun onSuccess(data: Any?) {
                result = true to data
            }

            override fun onError(error: WoDeviceServiceError, msg: String?) {
                result = false to msg
            }
        }))
        repeat(400) {
            // Returns from rw itself, since repeat's lambda is inline.
            result?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(5)
        }
        throw AssertionError("no reply for $propertyId")
    }
}
