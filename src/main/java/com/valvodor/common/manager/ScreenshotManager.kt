/*
 * Runs a floating capture button over the app and turns a MediaProjection into a saved screenshot.
 * init registers for activity callbacks and for the process lifecycle. That lets the button window
 * be re-added when the app comes to the foreground, removed when it goes to the background, and
 * shown or hidden for each activity as it starts. show asks for permissions and then calls
 * showCapture, which adds the button with a tip that hides after 2250 ms or on the first drag.
 * captureByMediaProjection grabs one frame, writes it under cacheDir/screenshot and passes the
 * file path to every registered callback on the main thread. The return button passes an empty
 * string instead.
 */
package com.valvodor.common.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.valvodor.common.databinding.ScreenshotButtonBinding
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.OnPositionChangedListener
import com.tuya.ota.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object ScreenshotManager : Application.ActivityLifecycleCallbacks,
    OnPositionChangedListener, LifecycleObserver {

    /**
     * Set only by init. Inflating binding, the cache folder and the capture all read it, so init
     * must come first.
     */
    private lateinit var context: Context

    /**
     * Guards captureByMediaProjection: a call made while another capture is running returns at
     * once. The flag is reset in that method's finally block.
     */
    private var isCapturing = false
    /**
     * True while the tip label is visible. Whichever comes first, the 2250 ms timeout or the first
     * drag, clears it, so hideTip runs once per showCapture.
     */
    private var isTipShowing = true

    /**
     * Gates showFloatingWindow, so the foreground and activity-start hooks only re-add the window
     * while capture mode is on.
     */
    var isCaptureShowing = false
        private set

    private val excludeActivityList = hashSetOf<Class<out Activity>>()

    /**
     * Inflated on first use from the application context. The initial position (0, bottomMargin)
     * is read at that moment, so bottomMargin must be set before the first access to take effect.
     */
    private val binding by lazy {
        ScreenshotButtonBinding.inflate(LayoutInflater.from(context)).apply {
            root.layoutParams = CaptureFloatingWindowManager.initWindowParams()
            dragLayout.windowPosition = Pair(0, bottomMargin)
        }
    }

    /**
     * A set, so registering the same lambda instance twice keeps one entry.
     */
    private val callbacks = hashSetOf<(path: String) -> Unit>()

    /**
     * Must be non-null before the screenshot button is tapped, because the click handler
     * dereferences it with !!.
     */
    internal var requestResult: ActivityResult? = null
    var bottomMargin = 0

    /**
     * Last drag position, with -1 meaning none yet. showCapture resets both values.
     */
    private var x: Float = -1f
    private var y: Float = -1f

    /**
     * Main-looper handler used for the tip timeout and for the ImageReader and VirtualDisplay
     * callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun init(app: Application, autoClear: Boolean = false) {
        ScreenshotManager.context = app
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        if (autoClear) {
            clearCache()
        }
    }

    fun addExcludeActivity(clazz: Class<out Activity>) {
        excludeActivityList.add(clazz)
    }

    /**
     * getOutputDir creates the folder if it is missing. Only the files directly inside it are
     * deleted.
     */
    fun clearCache() {
        getOutputDir().listFiles()?.let { files ->
            try {
                files.forEach { it.delete() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun addCallback(callback: (path: String) -> Unit) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: (path: String) -> Unit) {
        callbacks.remove(callback)
    }

    /**
     * The callback gets 0 when permission was granted and -1 otherwise. showCapture runs in both
     * cases.
     */
    fun show(activity: FragmentActivity, callback: (code: Int) -> Unit) {
        PermissionRequestFragment.request(activity, AppUtil.isAndroid14()) { permission ->
            callback(if (permission) 0 else -1)
            showCapture()
        }
    }

    /**
     * Resets the tip flag and the position before adding the button, so each session starts with
     * the tip visible.
     */
    fun showCapture() {
        isCaptureShowing = true
        isTipShowing = true
        x = -1f
        y = -1f
        addCaptureButton()
        mHandler.postDelayed({
            if (isTipShowing) {
                isTipShowing = false
                hideTip()
            }
        }, 2250)
    }

    /**
     * The window is removed before the tip visibility changes and re-added afterwards. The re-add
     * happens only while isCaptureShowing is true.
     */
    private fun hideTip() {
        hideFloatingWindow()
        binding.tip.isVisible = false
        showFloatingWindow()
    }

    /**
     * If the 2250 ms timeout fires after this, hideTip removes the window again, and its
     * showFloatingWindow call does nothing because the flag is already false.
     */
    fun hideCapture() {
        hideFloatingWindow()
        isCaptureShowing = false
    }

    private fun getOutputDir(): File {
        val path = "${context.cacheDir.absolutePath}/screenshot"
        File(path).run {
            if (!exists()) {
                mkdirs()
            }
            return this
        }
    }

    /**
     * Each capture is single-use: the projection is stopped in the finally block whatever the
     * outcome, so every capture needs a fresh MediaProjection.
     */
    suspend fun captureByMediaProjection(mediaProjection: MediaProjection) {
        if (isCapturing) {
            return
        }
        isCapturing = true

        try {
            withContext(Dispatchers.IO) {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(metrics)
                val width = metrics.widthPixels
                val height = metrics.heightPixels
                // Sized to the full default display in pixels, with room for one image at a time.
                val imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)
                imageReader.setOnImageAvailableListener(
                    {
                        Logger.d("Screenshot-ImageReader onImageAvailable")
                    }, mHandler
                )
                // A VirtualDisplay callback is passed only when AppUtil.isAndroid14() is true;
                // otherwise it is null.
                val callback =
                    if (AppUtil.isAndroid14()) {
                        object : VirtualDisplay.Callback() {
                            override fun onStopped() {
                                Logger.d("Screenshot-创建VirtualDisplay callback onStopped")
                            }

                            override fun onPaused() {
                                Logger.d("Screenshot-创建VirtualDisplay callback onPaused")
                            }

                            override fun onResumed() {
                                Logger.d("Screenshot-创建VirtualDisplay callback onResumed")
                            }
                        }
                    } else {
                        null
                    }
                val virtualDisplay = mediaProjection.createVirtualDisplay(
                    "screenshot",
                    width,
                    height,
                    metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    imageReader.surface,
                    callback,
                    mHandler
                )
                // acquireLatestImage returns null until a frame arrives. The loop polls every 100
                // ms for at most 2000 ms, about 20 tries. On timeout, the exception passes through
                // the finally block to the outer catch and is logged, so no file is written and no
                // callback runs.
                var image = imageReader.acquireLatestImage()
                val bitmap = try {
                    withTimeout(2000) {
                        while (image == null) {
                            Logger.d("Screenshot-等待生成image")
                            delay(100)
                            image = imageReader.acquireLatestImage()
                        }
                    }
                    Logger.d("Screenshot-生成image")

                    val planes = image!!.planes
                    val buffer = planes[0].buffer
                    val pixelStride = planes[0].pixelStride
                    val rowStride = planes[0].rowStride
                    // rows may be padded beyond the visible width
                    val rowPadding = rowStride - pixelStride * width
                    // For example, width 1080, pixelStride 4 and rowStride 4352 give rowPadding 32
                    // bytes. That is 8 extra pixels, so the bitmap is 1088 wide, and
                    // copyPixelsFromBuffer then fits the buffer row for row.
                    val bitmap =
                        Bitmap.createBitmap(
                            width + rowPadding / pixelStride,
                            height,
                            Bitmap.Config.ARGB_8888
                        )
                    bitmap.copyPixelsFromBuffer(buffer)
                    image.close()
                    // The padding columns are cropped off so the saved image matches the screen.
                    Bitmap.createBitmap(bitmap, 0, 0, width, height)
                } finally {
                    // Runs on success, on timeout and on any other error, so the reader, the
                    // display and the projection are always released.
                    imageReader.close()
                    virtualDisplay.release()
                    mediaProjection.stop()
                }
                // The name is the current time in milliseconds. Lossy WebP is used on API 30 and
                // above, JPEG below that, at quality 75 either way.
                val fileName = "${System.currentTimeMillis()}." +
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "webp" else "jpeg"
                val file = File(getOutputDir(), fileName)
                try {
                    val fileOutputStream = FileOutputStream(file)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 75, fileOutputStream)
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream)
                    }
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    // Switches to the main thread, so callbacks may touch views.
                    withContext(Dispatchers.Main) {
                        notifyCapture(file.absolutePath)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Logger.d("captureByMediaProjection write to file err:${e.message}")
                }
                // Runs after the write attempt, whatever its result. The cache copy is kept
                // whether or not it is also saved to the gallery.
                if (PermissionRequestFragment.hasPermissions(context)) {
                    FileUtils.saveImageToGallery(context, file)
                }
            }
        } catch (e: Throwable) {
            Logger.d("captureByMediaProjection err:${e.message}")
        } finally {
            // Always cleared, so a failed or timed-out capture does not block the next one.
            isCapturing = false
        }
    }

    private fun notifyCapture(path: String) {
        // Iterates over a copy, so a callback can call removeCallback during dispatch without a
        // ConcurrentModificationException.
        for (callback in callbacks.toList()) {
            callback.invoke(path)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * The button is hidden for excluded classes and for the two activities matched by simple name.
     * The button tints are reapplied on every start while capture mode is on.
     */
    override fun onActivityStarted(activity: Activity) {
        val visible =
            !(excludeActivityList.contains(activity.javaClass) ||
                activity.javaClass.simpleName == "AccountPickerActivity" ||
                activity.javaClass.simpleName == "SignInHubActivity")

        if (isCaptureShowing) {
            binding.root.isVisible = visible
            val colorDark = ColorStateList.valueOf(R.color.dark.resIdToColor())
            val colorWhite = ColorStateList.valueOf(com.tuya.sdk.log.R.color.white.resIdToColor())
            binding.btnReturn.apply {
                ImageViewCompat.setImageTintList(this, colorDark)
                this.backgroundTintList = colorWhite
            }
            binding.btnScreenshot.apply {
                ImageViewCompat.setImageTintList(this, colorWhite)
                this.backgroundTintList = colorDark
            }
        }
        activityList.add(activity)
    }

    private fun addCaptureButton() {
        Logger.d(
            "ScreenShot-addCaptureButton activity:${
                ActivityManager.getTop()?.javaClass?.simpleName
            }"
        )
        // Hands requestResult to ScreenRecorderService and leaves capture mode.
        binding.btnScreenshot.onClick {
            ScreenRecorderService.screenshot(context, requestResult!!)
            hideCapture()
        }
        ViewCompat.setElevation(binding.btnScreenshot, 8.dp2Px().toFloat())

        // Leaves capture mode and sends callbacks an empty string instead of a file path.
        binding.btnReturn.onClick {
            hideCapture()
            notifyCapture("")
        }
        ViewCompat.setElevation(binding.btnReturn, 8.dp2Px().toFloat())

        binding.tip.isVisible = isTipShowing

        binding.dragLayout.onPositionChangedListener = this

        // Copies dragLayout's stored position into the window params before the window is added.
        val root =
            binding.root.layoutParams.apply {
                (this as WindowManager.LayoutParams).let {
                    it.x = binding.dragLayout.windowPosition.first
                    it.y = binding.dragLayout.windowPosition.second
                }
            }
        showFloatingWindow(root as WindowManager.LayoutParams)
    }

    /**
     * ProcessLifecycleOwner reports the app as a whole, so the window comes back when any activity
     * brings the app to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        showFloatingWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        hideFloatingWindow()
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    /**
     * Together with the add in onActivityStarted, this keeps activityList to activities that are
     * started and not yet stopped.
     */
    override fun onActivityStopped(activity: Activity) {
        activityList.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    private val activityList = linkedSetOf<Activity>()

    /**
     * The first drag also hides the tip. Coordinates are truncated by toInt, so 120.7 becomes 120,
     * before the window layout is updated.
     */
    override fun onPositionChanged(x: Float, y: Float) {
        this.x = x
        this.y = y
        if (isTipShowing) {
            isTipShowing = false
            hideTip()
        }
        binding.root.layoutParams.apply {
            (this as WindowManager.LayoutParams).let {
                it.x = x.toInt()
                it.y = y.toInt()
            }
        }.also {
            CaptureFloatingWindowManager.updateViewLayout(binding.root, it as WindowManager.LayoutParams)
        }
    }

    /**
     * Does nothing outside capture mode. When params is null, the root view's current layout
     * params are used.
     */
    private fun showFloatingWindow(params: WindowManager.LayoutParams? = null) {
        if (isCaptureShowing) {
            CaptureFloatingWindowManager.addView(
                binding.root,
                params ?: binding.root.layoutParams as WindowManager.LayoutParams
            )
        }
    }

    /**
     * Removes the window without checking capture mode, so it runs even after hideCapture has
     * already removed it.
     */
    private fun hideFloatingWindow() {
        CaptureFloatingWindowManager.removeView(binding.root)
    }
}
