package com.valvodor.device.impl.sweeper.avc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.qihoo.sweeper_map.SweeperFlutterPlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import com.valvodor.milebex.App
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A sweeper's cleaning track drawn frame by frame for the shared clip (SweeperMap createGif); the X200's map drawn with its dock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackBuilderTest {

    private fun File.brightAt(name: String, x: Int, y: Int) = Color.red(File(this, name).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(x, y)) > 200

    @Test
    fun trackIsDrawnStepByStepIntoNumberedFrames() {
        val dir = File(ApplicationProvider.getApplicationContext<App>().filesDir, "frames").apply { mkdirs() }
        val base = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val firstRun = (0..6).map { Point(10 + it * 10, 50) }
        val secondRun = listOf(Point(90, 10), Point(90, 90))

        // 7 points by 3 give 3 frames, the next run's 2 points one more, numbered on
        assertEquals(4, TrackBuilder().setBaseBitmap(base).makeGifTrack(listOf(firstRun, secondRun), 3, dir))
        assertEquals(listOf("00000.jpg", "00001.jpg", "00002.jpg", "00003.jpg"), dir.list()!!.sorted())
        assertTrue(dir.brightAt("00000.jpg", 20, 50))
        assertTrue(!dir.brightAt("00000.jpg", 60, 50))
        // each frame keeps what the earlier ones drew
        assertTrue(dir.brightAt("00003.jpg", 60, 50))
        assertTrue(dir.brightAt("00003.jpg", 90, 50))
    }

    @Test
    fun x200MapIsMadeWithItsDock() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val engine = FlutterEngine(app).also { GeneratedPluginRegister.registerGeneratedPlugins(it) }
        // the map page of an X200 (product key d7c8875c7554), as its Flutter page asks for it
        val map = engine.platformViewRegistry.getFactory(SweeperFlutterPlugin.VIEW_TYPE)
            .create(ContextThemeWrapper(app, cn.valvodor.milebex.R.style.AppTheme), 7, hashMapOf<String, Any>("position" to 4, "product_key" to "d7c8875c7554"))
        assertTrue(map.view != null)
    }

    @Test
    fun cleaningTrackIsEncodedToAVideo() {
        val out = File(ApplicationProvider.getApplicationContext<App>().cacheDir, "track/clip.mp4")
        val base = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        assertTrue(GifEncoder().setOutPath(out.path).setBaseBitmap(base).setTrack(listOf((0..9).map { Point(5 + it * 5, 20) })).create())
        // an MP4 file: its first box is the file type
        assertEquals("ftyp", String(out.readBytes(), 4, 4))
    }
}
