/*
 * Opens VideoPlayerActivity the way a guide page does, through VideoPlayerActivity.launch, then
 * builds the intent it started into a real activity. One test checks that the passed title is
 * visible in the page's view tree. The other checks that the page's ExoPlayer survives a stop and
 * a restart, is set to play again, and is released only once the page is destroyed.
 */
package com.valvodor.common.ui.video

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvodor.milebex.App
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.valvodor.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun tutorialVideoPlaysAgainWhenTheUserComesBack() {
        val guide = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayerActivity.launch(guide, "Calibrate the curtain", "http://127.0.0.1:9/guide.mp4")
        val page = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(guide).nextStartedActivity).setup()
        val player = page.get().findViewById<PlayerView>(R.id.pvPlayer).player as SimpleExoPlayer
        // The private release flag is read through reflection; if the library renames the field,
        // getDeclaredField throws NoSuchFieldException.
        val released = SimpleExoPlayer::class.java.getDeclaredField("playerReleased").apply { isAccessible = true }
        page.pause().stop()
        page.restart().start().resume()
        // After stop and restart, the same player instance must still be unreleased and set to
        // play when ready.
        assertFalse(released.getBoolean(player))
        assertTrue(player.playWhenReady)
        page.pause().stop().destroy()
        // Only destroy releases the player, as this check after the full teardown shows.
        assertTrue(released.getBoolean(player))
    }

    /**
     * Collects the text of visible TextViews depth-first. A view that is not shown is dropped
     * together with its whole subtree, since isShown is false when any ancestor is hidden.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
