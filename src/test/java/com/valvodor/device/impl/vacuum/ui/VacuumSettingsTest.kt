/*
 * Tests VacuumViewModel against the cloud: a child-lock write must show up in a later settings
 * read. It also tests the schedule conflict check, which needs no network. await turns a LiveData
 * of Resource into its first finished value. It does this by observing the LiveData and pumping
 * the main looper while the network call runs elsewhere.
 */
package com.valvodor.device.impl.vacuum.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.net.wrapper.Status
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.vacuum.VacuumScheduleBean
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.signUpAndIn

/** The vacuum settings pages' model: settings written to and read back from the cloud (stand-in), schedule rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VacuumSettingsTest {

    /** The first finished (success or error) value, waiting for the network call behind it. */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var value: Resource<T>? = null
        // Loading values are skipped; only the first SUCCESS or ERROR is kept, and later emissions
        // are ignored.
        observeForever { if (value == null && (it.status == Status.SUCCESS || it.status == Status.ERROR)) value = it }
        // Up to 200 rounds of idling plus a 25 ms sleep, about five seconds, give background work
        // time to post its result before the test fails with "no answer".
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun childLockIsSetAndReadBack() {
        // The cloud calls below need a signed-in user.
        signUpAndIn()
        val vacuum = PhysicalDevice(deviceMac = "B0E9FE000001", deviceType = DeviceType.WoVacuumS1.code)
        val model = VacuumViewModel()
        // An ERROR result fails this status check at once instead of timing out.
        assertEquals(Status.SUCCESS, model.setChildLock(vacuum, true).await().status)
        assertTrue(model.getSettingInfo(vacuum).await().data!!.ChildLock)
    }

    @Test
    fun aScheduleConflictsOnlyWhenAnActiveOneOverlapsItOnASharedDay() {
        val model = VacuumViewModel()
        // Times are seconds from midnight: the new schedule runs 8:00 to 10:00 on periods 1 and 3.
        // The other runs 9:00 to 11:00 on periods 3 and 5, so they share period 3 and overlap from
        // 9:00 to 10:00.
        val new = VacuumScheduleBean.Value(active = true, period = listOf(1, 3), startTime = 8 * 3600, endTime = 10 * 3600)
        val inside = VacuumScheduleBean.Value(active = true, period = listOf(3, 5), startTime = 9 * 3600, endTime = 11 * 3600)
        assertTrue(model.isScheduleTimeConflict(new, listOf(inside)))
        // An inactive schedule never conflicts, even though its times overlap.
        assertFalse(model.isScheduleTimeConflict(new, listOf(inside.copy(active = false))))
        // A period list of [5] shares no entry with [1, 3], so there is no conflict.
        assertFalse(model.isScheduleTimeConflict(new, listOf(inside.copy(period = listOf(5)))))
        // starting exactly when the new one starts is a conflict
        assertTrue(model.isScheduleTimeConflict(new, listOf(inside.copy(startTime = 8 * 3600))))
    }
}
