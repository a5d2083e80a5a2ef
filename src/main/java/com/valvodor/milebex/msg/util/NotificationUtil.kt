/*
 * Posts system notifications through one shared channel. init stores the application context and
 * registers that channel with the default notification sound. send turns a Message into a
 * notification that opens MainActivity and carries the message as JSON, and
 * geofenceForegroundNotification builds a notification for geofence use without posting it. init
 * must run before any other call, because every method reads the lateinit context. send may post
 * later, after Glide has tried to load the first image found in the message content.
 */
package com.valvodor.milebex.msg.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import cn.valvodor.milebex.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.gson
import com.valvodor.common.util.html.HtmlUtils
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.msg.data.Message

object NotificationUtil {
    private const val TAG = "Notification"
    const val dataKeyNotification = "notification"
    /**
     * Application context set by init; any method called before init throws, because this is
     * lateinit.
     */
    private lateinit var mContext: Context
    /**
     * Channel id used by init, send and geofenceForegroundNotification, so on Android O and later
     * all their notifications go through one channel.
     */
    const val mChannelId = "SwitchBotChannelV2"

    private val mSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    fun init(context: Context) {
        mContext = context.applicationContext
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; older versions rely on the setSound call made on the
        // builder in send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                mChannelId,
                resIdToString(R.string.scene_notification_action),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(mSoundUri, attributes)
            notificationManager.createNotificationChannel(channel)
        }
    }

    internal fun sendNotification(notificationBuilder: NotificationCompat.Builder) {
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the millisecond clock truncated to Int, so each post gets a new id and does
        // not replace an earlier notification unless both fall in the same millisecond.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    fun send(message: Message) {
        Logger.i(TAG, "sendNotification")
        val notificationIntent = Intent(mContext, MainActivity::class.java)
        // CLEAR_TOP brings an existing MainActivity forward and removes the activities above it
        // instead of stacking another copy.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The whole message travels as a JSON string under dataKeyNotification, for MainActivity
        // to read back.
        notificationIntent.putExtra(dataKeyNotification, gson.toJson(message))
        val pendingIntent = PendingIntent.getActivity(
            mContext,
            (Math.random() * 100).toInt(),
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(mContext, mChannelId)
            .setSmallIcon(R.mipmap.app_logo_notification)
            .setContentTitle(message.title)
            .setContentText(HtmlUtils.getSimpleText(message.content))
            .setAutoCancel(true)
            .setSound(mSoundUri)
            .setContentIntent(pendingIntent)

        // imgs[0] is read only when the list is non-empty; with no images the notification is
        // posted at once.
        val imgs = HtmlUtils.getImgList(message.content)
        if (imgs.isNotEmpty()) {
            // Use the first image in the content as the large icon, send without it if loading fails
            Glide.with(mContext).asBitmap().load(imgs[0]).into(object : SimpleTarget<Bitmap>() {
                // Runs once the bitmap has loaded; the icon is set on the builder captured above,
                // then the notification is posted.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    builder.setLargeIcon(resource)
                    sendNotification(builder)
                }

                // A failed load still posts the notification, only without a large icon.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    sendNotification(builder)
                }
            })
        } else {
            sendNotification(builder)
        }
    }

    /**
     * Returns the notification without posting it; the caller decides how it is shown.
     */
    fun geofenceForegroundNotification(message: String): Notification {
        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = resIdToString(R.string.scene_notification_action)
            val notificationChannel = NotificationChannel(
                mChannelId, channelName, NotificationManager.IMPORTANCE_DEFAULT
            )
            // Registers the same channel id as init, this time without the sound attributes.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val mainIntent = Intent(mContext, MainActivity::class.java)
        val stackBuilder = TaskStackBuilder.create(mContext).run {
            addParentStack(MainActivity::class.java)
            addNextIntent(mainIntent)
        }

        // Android S and later require an explicit mutability flag, so that branch passes
        // FLAG_MUTABLE, while earlier versions use FLAG_UPDATE_CURRENT; both use request code 0.
        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                stackBuilder.getPendingIntent(
                    0, PendingIntent.FLAG_MUTABLE
                )!!
            } else {
                stackBuilder.getPendingIntent(
                    0, PendingIntent.FLAG_UPDATE_CURRENT
                )!!
            }

        val notificationCompatBuilder =
            NotificationCompat.Builder(mContext, mChannelId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationCompatBuilder.setChannelId(mChannelId)
        }

        notificationCompatBuilder
            .setSmallIcon(R.mipmap.app_logo_notification)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    mContext.resources,
                    R.mipmap.app_icon
                )
            )
            .setColor(Color.RED)
            .setContentTitle(mContext.getString(R.string.scene_geofence))
            .setContentText(
                message
            )
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        return notificationCompatBuilder.build()
    }
}
