/*
 * Checks that a time-limited keypad passcode sent through KeypadCreateDeviceKeyCase comes back
 * from KeypadGetDeviceKeyListCase with its name and period unchanged. The test first points the
 * app at StandInCloud and signs up and in, because both use cases act for the signed-in account.
 * runBlocking runs the create call to completion before the list call, so the listing sees the
 * saved key.
 */
package com.valvodor.device.impl.keypad

import com.valvodor.device.impl.keypad.data.KeypadCreateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListReq
import com.valvodor.device.impl.keypad.usecase.KeypadCreateDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetDeviceKeyListCase
import com.valvodor.milebex.App
import com.valvodor.user.StandInCloud
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.signUpAndIn

/** Keypad passcodes (job 49): a time-limited passcode is saved to the cloud and listed back with its period. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class KeypadPasscodeTest {

    @Test
    fun timeLimitedPasscodeIsSavedAndListed() = runBlocking {
        StandInCloud.use()
        signUpAndIn()
        // The period is endTime − startTime = 86_400_000 ms, which is 24 hours. The assertions
        // below compare these exact numbers, so the listing must return the times as they were
        // sent.
        val code = KeypadDeviceKey(KeypadDeviceKey.CATEGORY_PASSWORD, id = 3, name = "Guest", value = "enc",
            startTime = 1_700_000_000_000, endTime = 1_700_086_400_000, keyType = KeypadDeviceKey.TYPE_TIME_LIMIT)
        KeypadCreateDeviceKeyCase().execute(KeypadCreateDeviceKeyReq("E1:E2:E3:E4:E5:F1", listOf(code)))

        val listed = KeypadGetDeviceKeyListCase().execute(KeypadDeviceKeyListReq("E1:E2:E3:E4:E5:F1"))
        // A key of CATEGORY_PASSWORD must land only in passwordList. An empty nfcList shows that
        // the category chose the list.
        assertTrue(listed.nfcList.isEmpty())
        // single() throws if the list holds no passcode or more than one, so a key saved twice
        // also fails here.
        val saved = listed.passwordList.single()
        assertEquals("Guest", saved.name)
        assertEquals(1_700_000_000_000, saved.startTime)
        assertEquals(1_700_086_400_000, saved.endTime)
    }
}
