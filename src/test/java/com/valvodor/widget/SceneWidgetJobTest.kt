package com.valvodor.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.milebex.App
import com.valvodor.space.repo.RoomRepo
import com.valvodor.user.StandInCloud
import com.valvodor.user.StandInCloud.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Adding a run-a-scene widget: its configure page lists the homes' manual scenes and saves the one picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneWidgetJobTest {

    @Before
    fun standIn() = StandInCloud.use()

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun pickedSceneBecomesTheWidget() {
        StandInCloud.signedIn()
        val home = runBlocking { RoomRepo.fetchAllFamilyV3()!! }.first().groupID
        runBlocking { SceneRepo.createScene(Scene().apply { type = "manual"; name = "Movie night"; groupID = home }) }

        // the launcher places the widget, then opens its configure page
        val app = ApplicationProvider.getApplicationContext<Context>()
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SingleSceneWidget::class.java, R.layout.widget_single)
        val configure = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val page = Robolectric.buildActivity(SingleSceneCfgActivity::class.java, configure).setup().get()
        var row: View? = null
        await("the scene list") { row = page.window.decorView.withText("Movie night"); row != null }
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        row!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(id, shadowOf(page).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
