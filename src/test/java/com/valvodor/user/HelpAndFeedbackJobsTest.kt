/*
 * Drives the help, feedback-ticket, unbind-request and rate-prompt screens end to end under
 * Robolectric, against the cloud that StandInCloud starts. Each test seeds the cloud or signs in a
 * fresh account, builds real activities, clicks or sends synthetic touches, and then polls with
 * await until the screen or the cloud shows the result. The helpers find the intent a page started
 * (started), search shown text in a view tree (shows) and turn a WheelPicker by touch (drag,
 * pick). Static state that outlives one test, such as the FAQ cache, ActivityManager's init flag
 * and page list, and ARouter's context, is reset or re-pointed before the code that reads it.
 * Tickets are read back through ZendeskUtils under the identity set by setZendeskIdentity, so that
 * call follows every sign-in that should change whose tickets are seen.
 */
package com.valvodor.user

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.widget.CustomRatingBar
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.common.widget.web.WebViewActivity
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.ContactUsActivity
import com.valvodor.milebex.index.ui.HelpAndFeedbackActivity
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.space.repo.RoomRepo
import com.valvodor.user.StandInCloud.await
import com.valvodor.user.data.UserRepo
import com.valvodor.user.ui.LegalInfoActivity
import com.valvodor.user.ui.dialog.InviteScoreDialog
import com.valvodor.user.ui.feedback.FeedbackListActivity
import com.valvodor.user.ui.feedback.FeedbackListFragment
import com.valvodor.user.bean.TicketVO
import com.valvodor.user.ui.feedback.FeedbackPickerDialog
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.user.ui.feedback.FeedbackSubmitDataStore
import com.valvodor.user.ui.feedback.SubmitFeedbackActivity
import com.valvodor.user.ui.feedback.SubmitUnbindApplyActivity
import com.valvodor.user.widget.FeedbackInputView
import com.valvodor.user.widget.FeedbackLargeInputView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.pointARouterAt
import standin.fingerTap
import standin.useMediaStore

/** Help, feedback tickets, the unbind request and the rate-the-app prompt (user part). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HelpAndFeedbackJobsTest {

    /**
     * A getter, so every use reads the application context of the test now running instead of one
     * captured earlier.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun standIn() {
        // Runs first: it sets the ANDROID_ID and resets the Retrofit host before any screen or
        // repository is built.
        StandInCloud.use()
        pointARouterAt(app)
        // App.onCreate hooks the activity stack (ActivityUtils.getTopActivity) once per JVM, on the first test's App: hook this one's
        ActivityManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        // With the flag cleared by reflection, init runs again and hooks this test's App.instance
        // rather than the first test's.
        ActivityManager.init(App.instance)
    }

    /**
     * Checks the page's shadow first, then the application's, because a start can go through
     * either context. Each nextStartedActivity call takes the intent it returns, so calling again
     * gives the next start, or null when none is left.
     */
    private fun started(page: Activity): Intent? = shadowOf(page).nextStartedActivity ?: shadowOf(App.instance).nextStartedActivity

    /**
     * A depth-first search: true only for a TextView that is shown and whose text equals the given
     * text exactly. Group children are searched recursively, and any other view counts as false.
     */
    private fun View.shows(text: String): Boolean = when (this) {
        is TextView -> isShown && this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }

    /** A finger's slow drag of the wheel until this text stands at its centre, then its release. */
    private fun drag(wheel: WheelPicker, text: String) {
        // Idles first so the wheel has been laid out and has its width, height and current
        // position before the offsets are worked out.
        shadowOf(Looper.getMainLooper()).idle()
        // A signed count of items. For example, a target at index 3 with the wheel on index 1
        // gives 2 rows, and a negative count drags the other way.
        val rows = wheel.data.indexOf(text) - wheel.currentItemPosition
        val x = wheel.width / 2f
        val y = wheel.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        // Every event shares the down time t, so the wheel reads them as one gesture. Each event's
        // time is t plus its offset, at the horizontal centre and dy from the vertical centre.
        fun touch(action: Int, at: Long, dy: Float) = wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0, 0f)
        val steps = 10
        // Ten moves, 100 ms apart, each adding a tenth of a total travel of rows × height / 5. For
        // example, 2 rows on a 500 px wheel give −200 px in all, so step 5 is at −100 px; the
        // minus moves the finger up to bring later items in.
        for (i in 1..steps) touch(MotionEvent.ACTION_MOVE, i * 100L, -rows * wheel.height / 5f * i / steps)
        // The finger lifts at the same spot as the last move but 500 ms later, so it has come to
        // rest before the release.
        touch(MotionEvent.ACTION_UP, steps * 100L + 500, -rows * wheel.height / 5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the wheel settles
        // Fails when the wheel settled on another item, so a drag that misses stops the test here.
        assertEquals(text, wheel.data[wheel.currentItemPosition])
    }

    @Test
    fun helpListsTheFaqAndLeadsToContactAndSafetyInfo() {
        // what the vendor keeps on its server: a device section, the help page's own entries and a support line
        StandInCloud.cloud.faqSection("bot", "Bot", "Bot FAQ", "https://support.example/bot")
        // The "other" key carries the help page's own entries, next to the device section above.
        StandInCloud.cloud.faqSection("other", "Other", "Account and app", "https://support.example/app")
        StandInCloud.cloud.supportLine("US", "Mon-Fri", "09:00", "17:00", "+1 555 0100")
        // the answer is kept for the life of the app's process (which is shared by the tests)
        UserRepo::class.java.getDeclaredField("faqCache").apply { isAccessible = true }.set(null, null)
        // Signs in after the cache is cleared, so the help page must fetch the sections from the
        // cloud.
        StandInCloud.signedIn()
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java).setup().get()
        // The section's title shows only after the asynchronous fetch, so it is polled instead of
        // checked right after setup.
        await("the FAQ") { help.window.decorView.shows("Bot FAQ") }
        assertTrue(help.window.decorView.shows("Bot") && help.window.decorView.shows("Account and app"))
        help.findViewById<View>(R.id.btnContact).performClick()
        // The !! fails the test here if the contact button started nothing.
        val contact = started(help)!!
        assertEquals(ContactUsActivity::class.java.name, contact.component?.className)
        // Built from the captured intent, so the page gets the same extras the help page gave it.
        val contactUs = Robolectric.buildActivity(ContactUsActivity::class.java, contact).setup().get()
        await("the support line") { contactUs.window.decorView.shows("+1 555 0100") }
        assertTrue(contactUs.window.decorView.shows("US") && contactUs.window.decorView.shows("09:00"))

        // The legal page is built directly; it does not depend on the help page above.
        val legal = Robolectric.buildActivity(LegalInfoActivity::class.java).setup().get()
        legal.findViewById<ViewGroup>(R.id.safety_information).getChildAt(0).performClick()
        var page: Intent? = null
        // Polled because the start may come after an asynchronous step. The lambda stores the
        // intent in page for the checks below.
        await("the safety page") { page = started(legal); page != null }
        assertEquals(WebViewActivity::class.java.name, page!!.component?.className)
        // Only the path is checked, so the check does not depend on which host the URL carries.
        assertTrue(page!!.getStringExtra(WebViewActivity.EXTRA_URL)!!.contains("/faq/safetyInformation"))
    }

    @Test
    fun feedbackBecomesATicketToFollow() {
        // the form takes e-mails whose last part has at most 6 letters
        StandInCloud.signedIn(StandInCloud.signUp("f${System.nanoTime()}@mail.test"))
        // as the app does when the login status changes (the status stays "in" between tests)
        ZendeskUtils.setZendeskIdentity()
        // The "app" extra preselects the question type, so this form needs no picker.
        val form = Intent().putExtra("questionType", "app")
        val page = Robolectric.buildActivity(SubmitFeedbackActivity::class.java, form).setup().get()
        // The question-type row being shown is taken as the sign that the form has loaded.
        await("the form") { page.findViewById<View>(R.id.questionType).isShown }
        page.findViewById<FeedbackLargeInputView>(R.id.description).setContent("The app forgets my home")
        page.findViewById<View>(R.id.btnSubmit).performClick()
        // The test treats the emptied draft description in FeedbackSubmitDataStore as the sign
        // that the submit finished.
        await("the ticket") { FeedbackSubmitDataStore.description.isEmpty() }

        // The account is new, so single() also checks that exactly one ticket exists. The subject
        // is expected to equal the typed description.
        val ticket = runBlocking { ZendeskUtils.getRequestList() }.first.single()
        assertEquals("The app forgets my home", ticket.subject)
        // Adds a comment with no attachments to the ticket, then reads the thread back to find it
        // last.
        runBlocking { ZendeskUtils.addAttachmentComment(ticket.id, "Still happens", emptyList()) }
        val comments = runBlocking { ZendeskUtils.getComments(ticket.id) }.comments
        assertEquals("Still happens", comments.last().body)
        // another account sees none of it
        StandInCloud.signedIn()
        // Without a new identity, ZendeskUtils would still ask as the first account.
        ZendeskUtils.setZendeskIdentity()
        assertTrue(runBlocking { ZendeskUtils.getRequestList() }.first.isEmpty())
        // runCatching turns the refusal into a failed Result; the call must not succeed for a
        // ticket of another account.
        assertTrue(runBlocking { runCatching { ZendeskUtils.getComments(ticket.id) } }.isFailure)
    }

    @Test
    fun ticketCarriesTheQuestionTypeAndProductChosen() {
        StandInCloud.signedIn(StandInCloud.signUp("q${System.nanoTime()}@mail.test"))
        ZendeskUtils.setZendeskIdentity()
        runBlocking {
            // The account's first home becomes the current one before the save, so the device is
            // saved under that home.
            FamilyManager.setCurFamilyId(RoomRepo.fetchAllFamilyV3()!!.first().groupID)
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "D7E1F0000002", deviceName = "Desk bot", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoHand.code))))
        }
        // No extras this time, so the question type has to be chosen with the picker.
        val page = Robolectric.buildActivity(SubmitFeedbackActivity::class.java).setup().get()
        await("the form") { page.findViewById<View>(R.id.questionType).isShown }
        // the product question, dragged to the picker's centre (the wheel opens at the type of an earlier draft)
        val type = page.getString(R.string.feedback_question_type_product)
        // Opens the picker dialog; pick then reads it as ShadowDialog's latest dialog.
        page.findViewById<View>(R.id.questionType).performClick()
        pick(type)
        // with one device the picker offers the products: the Bot's type first
        page.findViewById<View>(R.id.productType).performClick()
        (ShadowDialog.getLatestDialog() as FeedbackPickerDialog).binding.header.rightText.performClick()
        // The typed text also becomes the ticket's subject, which is not checked here.
        page.findViewById<FeedbackLargeInputView>(R.id.description).setContent("The bot stops halfway")
        page.findViewById<View>(R.id.btnSubmit).performClick()
        await("the ticket") { FeedbackSubmitDataStore.description.isEmpty() }
        // the cloud files it with the type, and the user's tickets list it under that type (not as an e-mail to support)
        val ticket = runBlocking { ZendeskUtils.getRequestList() }.first.single()
        // The description is passed as the assertion message, so a failure prints the whole text.
        // The lines must appear in this order, each ending in a newline.
        assertTrue(ticket.description, ticket.description.contains("Question Type: $type\nProduct Type: WoHand\n"))
        // TicketVO parses the type back out of the filed ticket, which is what the user's ticket
        // list shows.
        assertEquals(type, TicketVO(ticket).questionType)
    }

    /** A finger drags the open picker's wheel to this text, and confirms. */
    private fun pick(text: String) =
        (ShadowDialog.getLatestDialog() as FeedbackPickerDialog).apply { drag(binding.picker, text) }.binding.header.rightText.performClick()

    @Test
    fun appOrderAndExchangeTicketsCarryAChoiceFromTheirLists() {
        StandInCloud.signedIn(StandInCloud.signUp("a${System.nanoTime()}@mail.test"))
        ZendeskUtils.setZendeskIdentity()
        // a ticket of this type, with this choice picked from the vendor's list of that row
        fun ticket(type: Int, row: Int, choice: String, more: (SubmitFeedbackActivity) -> Unit = {}): TicketVO {
            // A new form for each ticket, so no choice from the previous ticket carries over.
            val page = Robolectric.buildActivity(SubmitFeedbackActivity::class.java).setup().get()
            // A non-empty purchaseChannel list is taken as the sign that the vendor's lists have
            // arrived, because the pickers below offer their entries.
            await("the vendor's lists") { page.viewModel.purchaseChannel.isNotEmpty() }
            page.findViewById<View>(R.id.questionType).performClick()
            pick(page.getString(type))
            page.findViewById<View>(row).performClick()
            pick(choice)
            // The hook fills fields that only some types need; the exchange ticket uses it.
            more(page)
            // The subject depends on the choice, which lets the last line tell apart the several
            // tickets filed by this one account.
            page.findViewById<FeedbackLargeInputView>(R.id.description).setContent("About $choice")
            page.findViewById<View>(R.id.btnSubmit).performClick()
            await("the ticket") { FeedbackSubmitDataStore.description.isEmpty() }
            // single with a predicate fails if no ticket, or more than one, has this subject.
            return TicketVO(runBlocking { ZendeskUtils.getRequestList() }.first.single { it.subject == "About $choice" })
        }
        // The same string is both the picked entry and the expected value.
        val scenes = app.getString(R.string.main_menu_title_scene)
        assertEquals(scenes, ticket(R.string.feedback_question_type_app, R.id.feature, scenes).appIssuesType)
        assertEquals("Where is my order", ticket(R.string.feedback_question_type_order_tracking, R.id.enquiryCategory, "Where is my order").consultType)
        // An exchange ticket also needs a product and an order number before it can be submitted,
        // so they are filled in the hook.
        val exchange = ticket(R.string.feedback_question_type_exchange, R.id.purchaseChannel, "Amazon") { page ->
            page.findViewById<View>(R.id.productType).performClick()
            pick("Other")
            page.findViewById<FeedbackInputView>(R.id.orderNumber).setContent("112-0000001")
        }
        assertEquals("Amazon", exchange.purchaseChannel)
        assertEquals(app.getString(R.string.feedback_question_type_exchange), exchange.questionType)
    }

    @Test
    fun myTicketsListTheUsersTickets() {
        // signedIn returns the email, which the direct submitTicket call below needs.
        val email = StandInCloud.signedIn(StandInCloud.signUp("t${System.nanoTime()}@mail.test"))
        ZendeskUtils.setZendeskIdentity()
        // The ticket is filed directly through ZendeskUtils, not through the form, so the form is
        // not tested here.
        runBlocking { ZendeskUtils.submitTicket(email, "Hub offline", "The hub drops off", null) }
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java).setup().get()
        help.findViewById<View>(R.id.btnFeedback).performClick()
        val open = started(help)!!
        assertEquals(FeedbackListActivity::class.java.name, open.component?.className)
        // visible() attaches the window, so the RecyclerView lays out rows and getChildAt(0) can
        // return one.
        val list = Robolectric.buildActivity(FeedbackListActivity::class.java, open).setup().visible().get()
        // each of the four status pages takes the list; "all" shows the ticket
        val pages = { list.supportFragmentManager.fragments.filterIsInstance<FeedbackListFragment>() }
        // the pull-to-refresh that fetches the list runs on the layout's animation clock
        await("the ticket row") {
            // Each poll also moves the main looper's clock ahead by 50 ms, which drives the
            // refresh animation on top of await's own idling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // All three must hold together: four pages exist, the first page's data has exactly
            // this one ticket, and its first row view is shown.
            pages().size == 4 && pages()[0].getList().singleOrNull()?.request?.subject == "Hub offline" &&
                pages()[0].requireView().findViewById<RecyclerView>(R.id.feedbackList).getChildAt(0)?.isShown == true
        }
    }

    @Test
    fun myTicketsStayListedWhenThePhoneTurns() {
        val email = StandInCloud.signedIn(StandInCloud.signUp("t${System.nanoTime()}@mail.test"))
        ZendeskUtils.setZendeskIdentity()
        runBlocking { ZendeskUtils.submitTicket(email, "Hub offline", "The hub drops off", null) }
        // Android makes the list and its four pages again
        val list = Robolectric.buildActivity(FeedbackListActivity::class.java).setup().visible().recreate()
        // Reads list.get() on every call because recreate replaced the activity instance; a
        // reference taken before it would point at the destroyed one.
        val pages = { list.get().supportFragmentManager.fragments.filterIsInstance<FeedbackListFragment>() }
        await("the ticket row") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            pages().size == 4 && pages()[0].getList().singleOrNull()?.request?.subject == "Hub offline" &&
                pages()[0].requireView().findViewById<RecyclerView>(R.id.feedbackList).getChildAt(0)?.isShown == true
        }
    }

    /**
     * A fixed screen size and density give the views real sizes, which the height checks below
     * rely on.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun unbindRequestReleasesTheDevice() {
        val mac = "D7E1F0000001"
        // The first account binds the lock under its own first home.
        StandInCloud.signedIn()
        runBlocking {
            FamilyManager.setCurFamilyId(RoomRepo.fetchAllFamilyV3()!!.first().groupID)
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Gate", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoLockPro.code))))
        }
        // a second account finds the lock bound and asks for it with a photo of the receipt from the phone's gallery
        StandInCloud.signedIn()
        // The second account's own first home becomes the current one, which the device save at
        // the end uses.
        FamilyManager.setCurFamilyId(runBlocking { RoomRepo.fetchAllFamilyV3()!! }.first().groupID)
        useMediaStore()
        // Inserts a gallery row with a camera folder, file name and JPEG type; the !! fails the
        // test if the insert returns no URI.
        val photo = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera"); put(MediaStore.MediaColumns.DISPLAY_NAME, "receipt.jpg"); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg") })!!
        // Writes a blank 300×400 JPEG through the JVM's ImageIO, so the row has real image bytes
        // to read and upload.
        app.contentResolver.openOutputStream(photo)!!.use { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val ask = Intent().putExtra("deviceType", DeviceType.WoLockPro.code).putExtra("deviceMac", mac)
        // visible() attaches the window, so the photo can be laid out and the isShown checks can
        // be true.
        val unbind = Robolectric.buildActivity(SubmitUnbindApplyActivity::class.java, ask).setup().visible()
        val page = unbind.get()
        // the add opens the choice of source, the gallery's picker hands back the photo
        page.findViewById<View>(R.id.ivUpload).fingerTap()
        ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.rvItems).findViewHolderForAdapterPosition(0)!!.itemView.fingerTap()
        // Answers the picker request with RESULT_OK and the photo's URI as data, as the gallery
        // would.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The height above zero shows that the photo was laid out in place, not only that the
        // delete icon appeared.
        await("the photo shown") { page.findViewById<View>(R.id.ivDelete).isShown && page.findViewById<View>(R.id.ivUpload).height > 0 }
        // the form's submit reads its word; Back to home waits for the unbind
        assertEquals(app.getString(R.string.label_submit), page.findViewById<TextView>(R.id.btnAutoSubmit).text.toString())
        assertFalse(page.findViewById<View>(R.id.backToHome).isShown)
        // The form needs the photo before this tap does anything, which is why the photo step
        // comes first.
        page.findViewById<View>(R.id.btnAutoSubmit).fingerTap()
        // the status is polled every 2 s
        repeat(40) {
            // 40 rounds of 500 ms move the main looper's clock 20 s ahead, which covers several 2
            // s polls. The 25 ms real sleep lets replies from other threads arrive between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(25)
        }
        await("the unbind") { page.findViewById<View>(R.id.backToHome).isShown }
        assertFalse(page.findViewById<View>(R.id.btnAutoSubmit).isShown) // the form gives way to Back to home
        unbind.destroy() // the user leaves it (its request's form is no draft of the next feedback)
        // the lock is free: the second account can add it now
        assertEquals(100, runBlocking {
            // The same MAC and type are saved again, this time under the second account's current
            // home.
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Gate", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoLockPro.code))))
        })
    }

    @Test
    fun ratePromptComesAMinuteAfterStartAndFiveStarsEndIt() {
        val email = StandInCloud.signedIn()
        // The prompt is stored under the server's language code derived from the current locale,
        // so the app's request finds it.
        StandInCloud.cloud.askToRate(email, LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag()), "Enjoying the app?")
        // Both preference values are written before MainActivity is built, because the page reads
        // them on start.
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        // WorkManager is initialized by hand through AppInitializer before MainActivity needs it.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // the first start syncs the profile, the next one prompts
        Robolectric.buildActivity(MainActivity::class.java).setup().run {
            // The finally block tears down the first page even if the await fails, so it does not
            // stay alive into the second start.
            try {
                // A fresh UserRepo reads the stored invite-score data; scoreEnable turning true
                // shows that the profile sync finished.
                await("the synced profile") { UserRepo().getUserInviteScoreData()?.scoreEnable == true }
            } finally {
                pause().stop().destroy()
            }
        }
        // the page the user sees holds the window focus; the page stack follows the first test's App
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true)
        @Suppress("UNCHECKED_CAST")
        val pages = ActivityManager::class.java.getDeclaredField("activities").apply { isAccessible = true }.get(null) as MutableList<Activity>
        pages += main.get()
        try {
            // Each poll skips 61 000 ms on CoroutineClock, more than the minute the prompt waits,
            // until the latest dialog is an InviteScoreDialog.
            await("the prompt") { CoroutineClock.skip(61_000); ShadowDialog.getLatestDialog() is InviteScoreDialog }
            val dialog = ShadowDialog.getLatestDialog() as InviteScoreDialog
            assertEquals("Enjoying the app?", dialog.findViewById<TextView>(R.id.tvTitle).text)
            val stars = dialog.findViewById<CustomRatingBar>(R.id.ratingBar)
            // An ACTION_UP far to the right of the bar. The test relies on it to set the highest
            // rating, the five stars in its name.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10_000f, 1f, 0))
            dialog.findViewById<View>(R.id.tvAction).performClick()
            await("the score") { UserRepo().getUserInviteScoreData()?.hasScore == true }
            // The dialog must have closed once the score was sent.
            assertFalse(dialog.isShowing)
        } finally {
            // Removes the page from the static list, so later tests never see this destroyed
            // activity as the top page.
            pages -= main.get()
            main.pause().stop().destroy()
        }
    }
}
