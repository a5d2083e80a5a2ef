package com.qihoo.ble.scan.util

import android.app.Activity
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.qihoo.ble.scan.BleOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 31: the BLE pairing flow asks for location; the settings page opens and the answer is the state the user left. */
@RunWith(RobolectricTestRunner::class)
class SettingsOpenerTest {

    @Test
    fun locationOffOpensItsSettingsAndAnswersTheStateOnReturn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val location = shadowOf(activity.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        var answer: Boolean? = null
        // as the pairing scan (BaseScanTask.enableLocation) asks
        BleOperation.getInstance().requestLocationService(activity) { answer = it }
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        assertNull(answer)

        // the user switches GPS on and comes back with the back key (no OK result)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        assertEquals(true, answer)
    }
}
