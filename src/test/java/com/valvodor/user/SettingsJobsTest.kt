/*
 * Drives settings screens of the user part under Robolectric: account deletion by mailed code, the
 * list of signed-in phones, the temperature unit and the daylight-saving setting of each home.
 * Each test signs a fresh account in through StandInCloud and then polls with await or idleUntil
 * until a list fills, a page is started, a text is shown or a file or setting is saved. A page
 * that another page starts is built from the intent recorded in the first page's shadow, so it
 * gets the same extras. shownTexts reads every window root rather than only the activity's own
 * window.
 */
package com.valvodor.user

import android.content.Context
import android.os.Looper
import java.io.File
import java.time.Duration
import android.view.View
import android.view.WindowManagerGlobal
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.util.MeterUtil
import com.valvodor.milebex.App
import com.valvodor.user.StandInCloud.await
import com.valvodor.user.ui.PreferenceActivity
import com.valvodor.user.ui.accountsecurity.AccountDestroyActivity
import com.valvodor.user.ui.accountsecurity.AccountDestroyVerifyActivity
import com.valvodor.user.ui.accountsecurity.LoginDeviceManagerActivity
import com.valvodor.user.ui.daylighttime.DstFamilyListActivity
import com.valvodor.user.ui.daylighttime.DstSearchActivity
import com.valvodor.user.ui.daylighttime.DstSwitchActivity
import com.valvodor.user.ui.daylighttime.DstViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bindFileDownloader
import standin.ble.idleUntil
import standin.pointARouterAt

/** Settings jobs of the user part: account deletion, signed-in phones, preferences, daylight saving. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsJobsTest {

    @Before
    fun standIn() {
        // Must run before any page is built, because it sets the ANDROID_ID and the Retrofit host
        // those pages use.
        StandInCloud.use()
        // ARouter keeps the first test's App: point it at this one
        pointARouterAt(ApplicationProvider.getApplicationContext<Context>())
    }

    @Test
    fun accountDeletionMailsACode() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(AccountDestroyActivity::class.java).setup().get()
        page.findViewById<View>(R.id.destroyBto).performClick()
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        await("the verify page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(AccountDestroyVerifyActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun accountDeletionRefusesAWrongCode() {
        val email = StandInCloud.signedIn()
        val destroy = Robolectric.buildActivity(AccountDestroyActivity::class.java).setup().get()
        destroy.findViewById<View>(R.id.destroyBto).performClick()
        await("the verify page") { shadowOf(destroy).peekNextStartedActivity() != null }
        // Built from the recorded intent, so the verify page gets the extras the deletion page
        // gave it.
        val page = Robolectric.buildActivity(AccountDestroyVerifyActivity::class.java, shadowOf(destroy).nextStartedActivity).setup().get()
        // Shifts each digit of the mailed code up by one modulo 10; for example 093 becomes 104,
        // so no digit matches.
        val wrong = StandInCloud.cloud.verifyCode(email).map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        val boxes = listOf(R.id.etCode1, R.id.etCode2, R.id.etCode3, R.id.etCode4, R.id.etCode5, R.id.etCode6).map { page.findViewById<EditText>(it) }
        // One character per box, in order: box i takes the character at index i.
        boxes.forEachIndexed { i, box -> box.setText(wrong.substring(i, i + 1)) }
        page.findViewById<View>(R.id.btnConfirm).performClick()
        val message = page.getString(R.string.kpad_email_014)
        await("the wrong-code message") { shownTexts().contains(message) }
        // After the refusal, all six boxes must be empty again.
        assertEquals("", boxes.joinToString("") { it.text })
    }

    /** Texts of every window shown (the app's toasts are popup windows). */
    private fun shownTexts(): List<String> {
        val wm = WindowManagerGlobal.getInstance()
        // Roots that are not ViewGroups add nothing; every other root adds the text of each
        // TextView in its tree.
        return wm.viewRootNames.flatMap { name -> (wm.getRootView(name) as? ViewGroup)?.allViews?.filterIsInstance<TextView>()?.map { it.text.toString() }?.toList() ?: emptyList() }
    }

    @Test
    fun signedInPhoneIsListed() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(LoginDeviceManagerActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // An item count above zero shows that at least this test's own phone was listed.
        await("the phone list") { (list.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun temperatureUnitIsPicked() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(PreferenceActivity::class.java).setup().get()
        val before = MeterUtil.getUnit()
        page.findViewById<View>(R.id.unit_of_temperature_pref).performClick()
        // Idles the main looper and then moves its clock ahead 100 ms, so the unit dialog gets
        // shown and laid out before it is read.
        StandInCloud.idle()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val units = (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).allViews.filter { it.id == R.id.unitText }.toList()
        assertTrue(units.size > 1 && units.all { it.isShown && it.width > 0 && it.height > 0 }) // each unit's row on screen
        // The order matters: the index of each row matches the unit value that MeterUtil returns.
        assertEquals(listOf("°C", "°F"), units.map { (it as android.widget.TextView).text.toString() })
        // 1 − before flips 0 and 1, so this taps the unit not in use. The walk goes up from the
        // label to its first ancestor with a click listener, since the label itself has none.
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

    @Test
    fun dstSwitchDownloadsTheTimeZonesAndSaves() {
        StandInCloud.signedIn()
        // The downloader is bound before the home's page is built, since that page starts the
        // download.
        bindFileDownloader(ApplicationProvider.getApplicationContext())
        val homes = Robolectric.buildActivity(DstFamilyListActivity::class.java).setup().get()
        val list = homes.findViewById<RecyclerView>(R.id.rcvFamily)
        // Waits for a view holder as well as a count, because the click below needs a laid-out
        // row.
        await("the home list") { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val home = Robolectric.buildActivity(DstSwitchActivity::class.java, shadowOf(homes).nextStartedActivity).setup().get()
        // the home's page downloads the time zones from the CDN (cdn.example) and keeps them
        idleUntil("the time zones") { File(home.filesDir, "TimeZone.json").length() > 0 }
        home.findViewById<ItemViewEvo>(R.id.itemSwitch).rightSwitchButton.performClick()
        val yes = ShadowDialog.getLatestDialog().window!!.decorView.allViews
            .first { it is TextView && it.text == home.getString(R.string.dialog_yes) }
        // The same walk as for the units: the "yes" label's first clickable ancestor takes the
        // tap.
        generateSequence(yes) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // no time zone chosen yet: the search lists them
        val search = Robolectric.buildActivity(DstSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val zones = search.findViewById<RecyclerView>(R.id.rcvDst)
        // The search list loads its entries asynchronously, so the filter is typed only once they
        // are there.
        idleUntil("the time zone list") { (zones.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        search.findViewById<EditText>(R.id.etInput).setText("Berlin")
        // 100 ms of clock time lets the filter apply before the first row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        zones.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil("the home's setting saved") {
            // A fresh DstViewModel reads the saved list; some home must now have daylight saving
            // on with the Europe/Berlin zone.
            runBlocking { DstViewModel().getFamilyDstList().first() }.any { it.dstEnable && it.timezoneID == "Europe/Berlin" }
        }
    }
}
