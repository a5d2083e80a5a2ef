/*
 * Robolectric tests of a scene widget's configure page and tap, against StandInCloud. One test
 * opens the page signed out and checks that no popup is left showing. The other signs in, saves a
 * plug and a manual scene that turns it on, then picks the scene by its name on the configure
 * page. It taps the widget, checks the success toast and the scene record for the plug. It then
 * deletes the scene and waits for the deleted toast.
 */
package com.valvodor.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.device.scene.data.Value
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.milebex.App
import com.valvodor.space.repo.RoomRepo
import com.valvodor.user.StandInCloud
import com.valvodor.user.StandInCloud.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A run-a-scene widget: its configure page lists the homes' manual scenes and saves the one picked; a tap runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneWidgetJobTest {

    /**
     * Runs before every test, so the signed-out test uses it without signing in.
     */
    @Before
    fun standIn() = StandInCloud.use()

    /**
     * Same depth-first exact-text search as in the device widget tests: first match in child
     * order, else null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun signedOutConfigurePageClosesItsLoading() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SingleSceneWidget::class.java, R.layout.widget_single)
        Robolectric.buildActivity(SingleSceneCfgActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup()
        // Runs the work the page posted to the main looper, so any loading popup has had its
        // chance to close.
        shadowOf(Looper.getMainLooper()).idle()
        // A null popup window counts as closed, because only an explicit true fails.
        assertFalse(shadowOf(app).latestPopupWindow?.isShowing == true)
    }

    @Test
    fun pickedSceneBecomesTheWidgetAndItsTapRunsTheScene() {
        StandInCloud.signedIn()
        val home = runBlocking { RoomRepo.fetchAllFamilyV3()!! }.first().groupID
        FamilyManager.setCurFamilyId(home)
        // The plug's MAC is also the action's deviceID, which ties it to the scene record checked
        // later.
        val plug = "D7E1F0000005"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = plug, deviceName = "Lamp", groupID = home, cloudServiceAble = true,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoPlug.code))))
            val lampOn = ActionsItem().apply {
                actionType = "device"; name = "Lamp"
                value = Value().apply { deviceID = plug; deviceType = DeviceType.WoPlug.code; deviceCmd = "turnOn"; cmdType = "command"; parameter = "default" }
            }
            // A manual scene with the single lampOn action, saved in the same home the page lists.
            SceneRepo.createScene(Scene().apply { type = "manual"; name = "Movie night"; groupID = home; actions = mutableListOf(lampOn) })
        }

        // the launcher places the widget, then opens its configure page
        val app = ApplicationProvider.getApplicationContext<Context>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SingleSceneWidget::class.java, R.layout.widget_single)
        val configure = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val page = Robolectric.buildActivity(SingleSceneCfgActivity::class.java, configure).setup().get()
        var row: View? = null
        await("the scene list") { row = page.window.decorView.withText("Movie night"); row != null }
        // Climbs from the scene name to the first ancestor with a click listener; if none has one,
        // the cast fails at the window root.
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        row!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The result intent must carry the same widget id; if it is missing, the default 0 fails
        // the match.
        assertEquals(id, shadowOf(page).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        // a tap on the widget runs the scene on the cloud: its plug turns on
        widgets.getViewFor(id).findViewById<View>(R.id.widgetClickView).performClick()
        // The tap's answer comes asynchronously, so this waits for any toast.
        await("the scene's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(com.tuya.ota.R.string.success), ShadowToast.getTextOfLatestToast())
        // single() requires exactly one record for the plug and throws on zero or several.
        val lamp = runBlocking { SceneRepo.getSceneRecords(SceneLogRepp(Long.MAX_VALUE, home)) }.body!!.single { it.deviceID == plug }
        // Command and status are compared as a pair, so a mismatch in either shows both.
        assertEquals(listOf("turnOn", 100), listOf(lamp.command!!.deviceCmd, lamp.statusCode))

        // once the scene is deleted, a tap says so
        val scene = runBlocking { SceneRepo.fetchSceneList(home) }.second.single() as Scene
        runBlocking { SceneRepo.deleteScene(SceneDeleteRepo(arrayListOf(scene.itemID))) }
        widgets.getViewFor(id).findViewById<View>(R.id.widgetClickView).performClick()
        // The success toast is still the latest, so this waits for the text itself rather than for
        // any toast.
        await("the deleted scene's answer") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.scene_deleted) }
    }
}
