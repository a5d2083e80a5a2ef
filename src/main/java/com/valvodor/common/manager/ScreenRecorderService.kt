/*
 * Runs screen capture in a foreground service, driven by three intent actions that the companion
 * functions build and send. Start and screenshot turn the stored activity result into a
 * MediaProjection. Start hands it to a ScreenRecorder and stays alive until completion, while
 * screenshot passes it once to ScreenshotManager and then stops. Progress, completion and failure
 * go back as local broadcasts on EVENT_ACTION, with EVENT_TYPE telling them apart. Every path that
 * can be the first command of a service instance calls createNotification, because a service
 * launched with startForegroundService must enter the foreground.
 */
package com.valvodor.common.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import androidx.activity.result.ActivityResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.putParcelable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ScreenRecorderService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Holds a recorder only between startRecorder and the next stop or onDestroy, both of which
     * stop it and clear the reference.
     */
    private var mRecorder: ScreenRecorder? = null

    /**
     * An intent with any other action does nothing. START_NOT_STICKY means the system does not
     * recreate the service with a null intent after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            ACTION_START -> {
                start(intent)
            }
            ACTION_STOP -> {
                stop()
            }
            ACTION_SCREENSHOT -> {
                screenshot(intent)
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Resolved on first use, which is inside start or screenshot, after the service has a context.
     */
    private val mediaProjectionManager by lazy {
        getSystemService(
            Context.MEDIA_PROJECTION_SERVICE
        ) as MediaProjectionManager
    }

    /**
     * Shared guard for start and screenshot: once either has run in this instance, later start or
     * screenshot commands return at once. Stop does not reset it; the instance is expected to end
     * through stopSelf.
     */
    private var isRecording = false
    private fun start(intent: Intent) {
        if (isRecording){
            return
        }
        isRecording = true
        // Goes to the foreground before anything can fail, so the error paths below still meet the
        // foreground requirement before stopSelf.
        createNotification()
        try {
            val resultCode = intent.getIntExtra(RESULT_CODE, 0)
            // A missing extra makes the !! throw, which the catch below turns into stopSelf plus
            // an error broadcast.
            val resultData: Intent = intent.getParcelableExtra(RESULT_DATA)!!
            val mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, resultData)
            if (mediaProjection == null) {
                stopSelf()
                notifyError(IllegalArgumentException("MediaProjection UnSupport"))
                return
            }
            startRecorder(mediaProjection)
        } catch (e: Exception) {
            e.printStackTrace()
            stopSelf()
            notifyError(e)
        }
    }

    /**
     * Stopping while idle still posts the notification first, since this command may have started
     * the service through startForegroundService.
     */
    private fun stop() {
        if (!isRecording) {
            createNotification()
            stopSelf()
            return
        }
        // Completion is reported through the recorder's completed listener, which also calls
        // stopSelf.
        mRecorder?.stop()
        mRecorder = null
    }

    private fun screenshot(intent: Intent) {
        if (isRecording){
            return
        }
        isRecording = true
        createNotification()
        // Runs on the main dispatcher. The finally block stops the service on success and failure
        // alike; failures are only logged and produce no error broadcast.
        MainScope().launch {
            try {
                val resultCode = intent.getIntExtra(RESULT_CODE, 0)
                val resultData: Intent = intent.getParcelableExtra(RESULT_DATA)!!
                val mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, resultData)
                    ?: throw Exception("mediaProjection != null")
                ScreenshotManager.captureByMediaProjection(mediaProjection)
            } catch (e: Exception){
                e.printStackTrace()
                Logger.d("ScreenRecorderService screenshot e:${e.message}")
            } finally {
                stopSelf()
            }
        }
    }

    /**
     * The broadcast carries only the event type TYPE_ERROR, which the manager handles like a
     * finished recording with no path.
     */
    private fun notifyError(e: Throwable) {
        val intent = Intent(EVENT_ACTION)
        intent.putExtra(
            EVENT_TYPE, TYPE_ERROR
        )
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    /**
     * Builds the recorder with two listeners that forward each duration change as TYPE_PROGRESS
     * with DURATION and the finished file as TYPE_COMPLETED with OUTPUT_PATH, then stops the
     * service after completion.
     */
    private fun startRecorder(mediaProjection: MediaProjection) {
        mRecorder = ScreenRecorder
            .Builder(this, mediaProjection)
            .setDurationChangedListener {
                val intent = Intent(EVENT_ACTION)
                intent.putExtra(
                    EVENT_TYPE, TYPE_PROGRESS
                )
                intent.putExtra(DURATION, it)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            }
            .setOnRecordCompletedListener {
                val intent = Intent(EVENT_ACTION)
                intent.putExtra(
                    EVENT_TYPE, TYPE_COMPLETED
                )
                intent.putExtra(OUTPUT_PATH, it)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                stopSelf()
            }
            .build()

        mRecorder!!.start()
    }

    /**
     * Builds the ongoing notification. On Android O and later a low-importance channel is created
     * first and attached, since notifications there need a channel.
     */
    private fun createNotification() {
        //notification
        var bmp = BitmapFactory.decodeResource(
            this.resources,
            R.mipmap.app_icon
        )
        var builder = Notification.Builder(applicationContext)
            .setLargeIcon(bmp)
            .setSmallIcon(R.mipmap.app_icon)
            .setContentText("Screen recording...")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = "ScreenRecording"
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_ID,
                NotificationManager.IMPORTANCE_LOW
            )

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
            builder.setChannelId(CHANNEL_ID)
        }
        val notification = builder.build()

        // The same id is used by every call, so a repeated call reuses one foreground
        // notification.
        startForeground(777, notification);
    }

    /**
     * Stops a recording still running when the service is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRecorder?.stop()
        mRecorder = null
    }

    companion object {
        private const val RESULT_CODE = "RESULT_CODE"
        private const val RESULT_DATA = "RESULT_DATA"

        private const val ACTION_START = "ScreenRecorderService:START"
        private const val ACTION_SCREENSHOT = "ScreenRecorderService:SCREENSHOT"
        private const val ACTION_STOP = "ScreenRecorderService:STOP"

        const val EVENT_ACTION = "ScreenRecorderService:Event"
        const val EVENT_TYPE = "EVENT_TYPE"

        const val TYPE_PROGRESS = 0
        const val TYPE_COMPLETED = 1
        const val TYPE_ERROR = 2

        const val OUTPUT_PATH = "OUTPUT_PATH"
        const val DURATION = "DURATION"

        /**
         * Sends the consent result with ACTION_START. The !! throws here if the activity result
         * carried no data intent, before anything is sent.
         */
        fun start(context: Context, result: ActivityResult) {
            val intent = Intent(context, ScreenRecorderService::class.java).apply {
                putExtra(RESULT_CODE, result.resultCode)
                putParcelable(RESULT_DATA, result.data!!)
                action = ACTION_START
            }
            // startForegroundService on O and later obliges the service to call startForeground,
            // which each action handler does through createNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            val intent = Intent(context, ScreenRecorderService::class.java).apply {
                action = ACTION_STOP
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Same extras as start, but ACTION_SCREENSHOT leads to a single capture instead of a
         * recording.
         */
        fun screenshot(context: Context, result: ActivityResult) {
            val intent = Intent(context, ScreenRecorderService::class.java).apply {
                putExtra(RESULT_CODE, result.resultCode)
                putParcelable(RESULT_DATA, result.data!!)
                action = ACTION_SCREENSHOT
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

}
