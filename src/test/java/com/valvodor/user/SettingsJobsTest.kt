package com.valvodor.user

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.connector.util.MeterUtil
import com.valvodor.milebex.App
import com.valvodor.user.StandInCloud.await
import com.valvodor.user.ui.PreferenceActivity
import com.valvodor.user.ui.accountsecurity.AccountDestroyActivity
import com.valvodor.user.ui.accountsecurity.AccountDestroyVerifyActivity
import com.valvodor.user.ui.accountsecurity.LoginDeviceManagerActivity
import com.valvodor.user.ui.daylighttime.DstFamilyListActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.pointARouterAt

/** Settings jobs of the user part: account deletion, signed-in phones, preferences, daylight saving. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsJobsTest {

    @Before
    fun standIn() {
        StandInCloud.use()
        // ARouter keeps the first test's App: point it at this one
        pointARouterAt(ApplicationProvider.getApplicationContext<Context>())
    }

    @Test
    fun accountDeletionMailsACode() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(AccountDestroyActivity::class.java).setup().get()
        page.findViewById<View>(R.id.destroyBto).performClick()
        await("the verify page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(AccountDestroyVerifyActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun signedInPhoneIsListed() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(LoginDeviceManagerActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        await("the phone list") { (list.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun temperatureUnitIsPicked() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(PreferenceActivity::class.java).setup().get()
        val before = MeterUtil.getUnit()
        page.findViewById<View>(R.id.unit_of_temperature_pref).performClick()
        StandInCloud.idle()
        val units = (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).allViews.filter { it.id == R.id.unitText }.toList()
        generateSequence<View>(units[1 - before]) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals(1 - before, MeterUtil.getUnit())
    }

    @Test
    fun dstListsTheHomes() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(DstFamilyListActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rcvFamily)
        await("the home list") { (list.adapter?.itemCount ?: 0) > 0 }
    }
}
