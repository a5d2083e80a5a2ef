/*
 * Builds a cached master and partner Curtain 3 pair and checks the JSON extra that
 * WoCurtain3Device makes for its React Native page. With group meta and both in-group and master
 * run flags set, the extra reports a group with no status error and carries the partner's name and
 * MAC. Clearing the in-group flag alone then turns statusError on.
 */
package com.valvodor.device.impl.Curtain3

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Curtain 3 (job 6): the RN control page is told of the group partner and of a device whose grouping no longer matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class Curtain3Test {

    @Test
    fun groupPartnerAndMismatchReachTheRnPage() {
        val partner = PhysicalDevice(deviceMac = "D1D2D3D4D5E2", deviceType = DeviceType.WoCurtain3.code, deviceName = "Right")
        // The partner is cached so that the extra can show its name, "Right", which is set only on
        // this object.
        DeviceUtil.addCacheDevice(partner)
        val master = PhysicalDevice(deviceMac = "D1D2D3D4D5E1", deviceType = DeviceType.WoCurtain3.code)
        DeviceUtil.addCacheDevice(master)
        master.setMeta("isGroup", true)
        master.setMeta("deviceLinks", "D1D2D3D4D5E1,D1D2D3D4D5E2")
        master.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, true)
        master.setRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER, true)

        val extra = WoCurtain3Device(master).deviceRNExtra()
        assertTrue(extra.getBoolean("isGroup"))
        assertFalse(extra.getBoolean("statusError"))
        assertEquals("Right", extra.getJSONObject("subDevice").getString("deviceName"))
        // The MAC is cached as bare hex (D1D2D3D4D5E2), but the extra carries it with a colon
        // after every two characters.
        assertEquals("D1:D2:D3:D4:D5:E2", extra.getJSONObject("subDevice").getString("deviceMac"))

        // the motor reports it has left the group: the page shows the error state
        master.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, false)
        // A new WoCurtain3Device is built over the same master, so the changed flag is read into a
        // fresh extra and the first one is not reused.
        assertTrue(WoCurtain3Device(master).deviceRNExtra().getBoolean("statusError"))
    }
}
