package com.valvodor.milebex

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.SplashActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start (README "start"): Robolectric creates App from the manifest, the launcher splash
 * copies the IR library and opens Main, the first-run privacy sheet is agreed to and the home page
 * shows. Prints the visible texts and saves target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun splashOpensTheHomePage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // a phone has an ANDROID_ID (the app's device id); Robolectric starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // what the manifest's androidx-startup provider does on a phone
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = awaitStarted(app)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(app.getDatabasePath("IRLibaray.db").length() > 0)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAgree).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = visibleTexts(main.window.decorView)
        println("visible texts: $texts")
        assertTrue(texts.contains(app.getString(R.string.app_name)))
        assertTrue(main.findViewById<View>(R.id.llNotLogin).isShown)
        screenshot(main, File("target/screenshots/main.png"))
    }

    private fun awaitStarted(app: App): android.content.Intent {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("the splash opened nothing")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
