package com.valvodor.devicemodel.ota

import com.valvodor.common.util.SpAccessor
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 12: the BLE firmware update picks its file from the firmware URL map the app fetched, by chip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FirmwareUrlTest {

    @Test
    fun firmwareFileFollowsTheUrlMapAndTheChip() {
        // as DeviceRepo.getOTAZipUrl stores the map
        SpAccessor.put("ota_base_url", mapOf("wohand_rtl_ble_base_url" to "http://ota.local/WoHand_rtl_V"))
        try {
            val ota = DMOTAManager()
            assertEquals("http://ota.local/WoHand_rtl_V07.bin", ota.buildOTAInfo("d1", "WoHand", 7, "RTK")!!.bleOTAUrl)
            // no entry for the Nordic chip: the default file name
            assertEquals("/WoHand_app_V12.zip", ota.buildOTAInfo("d1", "WoHand", 12, "Nordic")!!.bleOTAUrl)
            assertNull(ota.buildOTAInfo("d1", "WoHand", 7, "Other"))
        } finally {
            SpAccessor.delete("ota_base_url")
        }
    }
}
