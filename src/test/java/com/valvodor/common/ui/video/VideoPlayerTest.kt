package com.valvodor.common.ui.video

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 40: a guide page opens the tutorial video by its route; the player page shows its title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VideoPlayerTest {

    @Test
    fun tutorialVideoOpensWithItsTitle() {
        val guide = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayerActivity.launch(guide, "Calibrate the curtain", "http://127.0.0.1:9/guide.mp4")
        val intent = shadowOf(guide).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)

        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        assertTrue(texts(player.window.decorView).contains("Calibrate the curtain"))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
