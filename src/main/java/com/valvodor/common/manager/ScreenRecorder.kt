/*
 * Records the screen of a MediaProjection into an MP4 file in the cache folder, with microphone
 * audio only when RECORD_AUDIO is granted. Construction measures the real display, scales its size
 * to fit 720x1280 and configures the MediaRecorder. start prepares the recorder, mirrors the
 * screen onto its surface through a virtual display and schedules this object as a one-second
 * TimerTask. Each tick counts a second and stops the recording at maxDuration. stop finalizes the
 * file and releases everything. Listener calls are posted to the main looper, because ticks run on
 * the timer thread.
 */
package com.valvodor.common.manager

import android.Manifest
import android.content.Context
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.min
import pub.devrel.easypermissions.EasyPermissions

class ScreenRecorder(builder: Builder) : TimerTask() {
    private val context: Context = builder.context
    private val maxDuration = builder.maxDuration
    private val durationListener = builder.durationListener
    private val completedListener = builder.completedListener
    private val mediaProjection: MediaProjection = builder.projection
    private val mediaRecorder: MediaRecorder = MediaRecorder()
    private var width = 0
    private var height = 0
    private val maxWidth = 720F
    private val maxHeight = 1280F
    /**
     * The video bit rate is 1024 * 1024 = 1048576 bits per second.
     */
    private val bitRate = 1024 * 1024
    private val fps = 24
    private val mainHandler = Handler(Looper.getMainLooper())
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * The file is named by the time of first use, which is initRecorder during construction. It
     * holds the .temp name until stop renames it.
     */
    private val tempFile by lazy {
        File(
            getOutputDir(context),
            "${System.currentTimeMillis()}.temp"
        )
    }
    var outputFile: File? = null
        private set
    private var timer: Timer? = null
    private var seconds = 0

    fun start() {
        startRecord()
    }


    /**
     * MediaRecorder needs its sources before setOutputFormat, and its encoders, file, size and
     * rate after it. Both audio steps are skipped together, so no audio encoder is set without an
     * audio source.
     */
    private fun initRecorder() {
        val hasRecordPermission = EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO)
        if (hasRecordPermission) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        if (hasRecordPermission) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        }
        mediaRecorder.setOutputFile(tempFile.absolutePath)
        mediaRecorder.setVideoSize(width, height)
        mediaRecorder.setVideoEncodingBitRate(bitRate)
        mediaRecorder.setVideoFrameRate(fps)
    }

    private fun startRecord() {
        timer?.cancel()
        try {
            // prepare must come first because mediaRecorder.surface, which the virtual display
            // renders into at the scaled size, is only usable after it.
            mediaRecorder.prepare()
            val metrics = context.resources.displayMetrics
            virtualDisplay = mediaProjection.createVirtualDisplay(
                "ScreenRecorder",
                width,
                height,
                metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.surface, null, null
            )
            mediaRecorder.start()
            // seconds is reset before scheduling. The first tick fires one second after start and
            // then once every second.
            timer = Timer("ScreenRecorderTimer").apply {
                seconds = 0
                schedule(this@ScreenRecorder, 1000L, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stop()
        }
    }

    fun stop() {
        try {
            // If stop() throws, the file steps are skipped, outputFile stays null and the
            // listener receives an empty path.
            mediaRecorder.stop()
            if (tempFile.exists()) {
                // The temp file is renamed to a timestamped .mp4 in the same folder. If renaming
                // fails, the .temp file itself becomes outputFile.
                val newFile = File(tempFile.parent!!, "${System.currentTimeMillis()}.mp4")
                outputFile = if (tempFile.renameTo(newFile)) newFile else tempFile
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // These release calls sit in finally, so the recorder, display and projection are
            // freed even when stopping the recorder throws.
            mediaRecorder.release()
            virtualDisplay?.release()
            mediaProjection.stop()
        }
        timer?.cancel()
        timer = null
        notifyCompleted()
    }

    val duration: Int
        get() = seconds

    init {
        val metrics = DisplayMetrics()
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getRealMetrics(metrics)
        // Scale the screen size down to fit within maxWidth x maxHeight
        if (metrics.widthPixels > maxWidth || metrics.heightPixels > maxHeight) {
            // Example: a 1080x2400 screen gives scale min(0.667, 0.533) = 0.533. Width becomes
            // 1080*0.533+0.5, which truncates to 576, and height becomes 1280.
            val scale = min(maxWidth / metrics.widthPixels, maxHeight / metrics.heightPixels)
            width = (metrics.widthPixels * scale + 0.5f).toInt()
            height = (metrics.heightPixels * scale + 0.5f).toInt()
        } else {
            width = metrics.widthPixels
            height = metrics.heightPixels
        }
        // Round odd sizes down to even values
        if (width % 2 == 1) width -= 1
        if (height % 2 == 1) height -= 1
        // initRecorder runs last because it passes the final width and height to setVideoSize.
        initRecorder()
    }

    override fun run() {
        seconds++
        notifyDurationChanged()
        // With the default of 60, the sixtieth tick stops the recording on the timer thread.
        if (seconds == maxDuration) {
            stop()
        }
    }

    private fun notifyDurationChanged() {
        mainHandler.post { durationListener?.invoke(seconds) }
    }

    private fun notifyCompleted() {
        mainHandler.post { completedListener?.invoke(outputFile?.absolutePath ?: "") }
    }

    /**
     * Collects the context, the projection and the optional settings. maxDuration defaults to 60
     * seconds, and either listener may stay null.
     */
    class Builder(val context: Context, val projection: MediaProjection) {
        var maxDuration = 60
            private set
        var durationListener: ((duration: Int) -> Unit)? = null
            private set
        var completedListener: ((path: String) -> Unit)? = null
            private set

        fun setOnRecordCompletedListener(listener: (path: String) -> Unit): Builder {
            completedListener = listener
            return this
        }

        fun setMaxDuration(duration: Int): Builder {
            maxDuration = duration
            return this
        }

        fun setDurationChangedListener(listener: (duration: Int) -> Unit): Builder {
            durationListener = listener
            return this
        }

        fun build(): ScreenRecorder {
            return ScreenRecorder(this)
        }
    }

    companion object {
        fun getOutputDir(context: Context): File {
            // Recordings go to a screenRecord folder under cacheDir, which is created on first
            // use.
            val file = File(context.cacheDir.absolutePath + "/screenRecord")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }
    }
}
