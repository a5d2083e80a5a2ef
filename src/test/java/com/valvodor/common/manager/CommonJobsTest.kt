/*
 * Runs three checks on the fully started App: the privacy dialog on a first launch, the floating
 * screenshot buttons, and the push token reaching the account. The tests idle the main looper
 * themselves, with idle() or idleUntil, so that posted work runs before each assertion.
 * Preferences written through SpAccessor set the starting state, so they are written before the
 * activity or view model that reads them is built. The screenshot test finds its overlay views
 * through the shadow window manager, and the token test polls the cloud until the stored token
 * comes back from it.
 */
package com.valvodor.common.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.common.util.SpAccessor
import com.valvodor.device.widget.repo.WidgetService
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.user.ui.feedback.SubmitFeedbackActivity
import com.valvodor.user.vm.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.cloud.useCloudStandIn
import standin.pointARouterAt

/** Common's jobs on the started app: privacy consent (41), screenshot for feedback (35), the push token (42). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CommonJobsTest {
    /**
     * A getter, not a stored value, so each access asks ApplicationProvider for the current test's
     * App.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs the main-looper tasks that are due now, without moving the clock on, so delayed tasks
     * stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstLaunchAsksForConsentOnce() {
        // the started home asks the cloud for its data: the cloud stand-in answers
        useCloudStandIn()
        // Both flags are written before MainActivity is built, so its start sees a user who has
        // not agreed yet.
        SpAccessor.put("isAgreePrivacy", false)
        SpAccessor.put("IS_FIRST_OPEN", false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e5411")
        // WorkManager is set up through androidx.startup before the activity, so work that the
        // started home schedules has an initialized WorkManager.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The cast throws if the newest dialog is any other kind, which fails the test as surely
        // as a missing dialog would.
        val dialog = ShadowDialog.getLatestDialog() as PrivacyPolicyDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnAgree).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // The default false means that a key which was never written fails this check as well.
        assertTrue(SpAccessor.getBool("isAgreePrivacy", false))
        main.pause().stop().destroy()
    }

    @Test
    fun screenshotButtonsStartTheCaptureOrReturnToFeedback() {
        // Makes the routes opened later, including the feedback page, start from this test's
        // application.
        pointARouterAt(app)
        // With overlay drawing allowed, the manager can show its floating window without asking
        // for that permission first.
        ShadowSettings.setCanDrawOverlays(true)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var granted: Int? = null
        ScreenshotManager.show(page) { granted = it }
        idle()
        // the system's capture consent: the user allows
        val consent = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(consent.intent, Activity.RESULT_OK, Intent("consent"))
        idle()
        assertEquals(0, granted)
        assertTrue(ScreenshotManager.isCaptureShowing)

        // the floating screenshot button hands the consent to the capture service and hides
        button(R.id.btnScreenshot).performClick()
        assertFalse(ScreenshotManager.isCaptureShowing)
        // generateSequence drains the started-service queue until it returns null, and any stops
        // at the first service with the screenshot action.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.action == "ScreenRecorderService:SCREENSHOT" })

        // shown again, "return" opens the feedback page (the app's capture callback)
        ScreenshotManager.showCapture()
        button(R.id.btnReturn).performClick()
        idleUntil("the feedback page") {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == SubmitFeedbackActivity::class.java.name }
        }
        assertFalse(ScreenshotManager.isCaptureShowing)
    }

    private fun button(id: Int): View {
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Searches every view attached to the window manager; firstNotNullOf throws
        // NoSuchElementException if none holds the id.
        return Shadow.extract<ShadowWindowManagerImpl>(wm).views.firstNotNullOf { it.findViewById<View>(id) }
    }

    @Test
    fun pushTokenReachesTheAccount() {
        signUpAndIn()
        // The token is emptied first, so the wait below ends only on a token that updateUserInfo
        // caused to be stored.
        SpAccessor.put("firebase_token", "")
        UserViewModel().updateUserInfo()
        idleUntil("the push token") { SpAccessor.getString("firebase_token", "").isNotEmpty() }
        val token = SpAccessor.getString("firebase_token", "")
        // The cloud reply body is read as a map and polled until its snsToken equals the stored
        // token, which shows the upload arrived.
        idleUntil("the upload") {
            (runBlocking { NetWorkingManager.create(WidgetService::class.java).getOpenApiToken() }.body as Map<*, *>)["snsToken"] == token
        }
    }
}
