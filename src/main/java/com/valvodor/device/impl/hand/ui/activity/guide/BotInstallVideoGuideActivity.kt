/*
 * This activity plays an install guide video for the device whose MAC arrives in the intent, and
 * it offers links to a picture guide, an FAQ and a finish action. onInit reads the MAC first,
 * because initPlayer and the picture-guide link both use it. The player built in initPlayer is
 * played in onResume and paused in onPause. In onDestroy it is released, and the cache listener is
 * unregistered. Because the player is lateinit, those callbacks rely on initPlayer having run
 * already.
 */
package com.valvodor.device.impl.hand.ui.activity.guide

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.ui.video.VideoCache
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBotInstallVideoGuideBinding
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.botVideoGuidePage)
class BotInstallVideoGuideActivity : ToolbarActivity<ActivityBotInstallVideoGuideBinding>() {

    private lateinit var deviceMac: String
    private lateinit var player: SimpleExoPlayer
    /**
     * This listener is registered for the chosen video URL in initPlayer and unregistered in
     * onDestroy, so the pair must stay together.
     */
    private val cacheListener = VideoCache.CacheListener { _, _, _ ->

    }

    override fun onInit() {
        // A missing extra falls back to an empty string, so the lateinit field is always set once
        // onInit runs.
        deviceMac = intent.getStringExtra("deviceMac") ?: ""
        initPlayer()
        initPicGuideText()
        initFaq()
        binding.tvUseNow.onClick {
            // Finishing returns to the bot settings page if it is open, and to the main index
            // otherwise.
            if (ActivityManager.isOpenActivity("/device/deviceBotSettings")) {
                ActivityManager.finishToActivity("/device/deviceBotSettings", false)
            } else {
                ActivityManager.finishToActivity("/app/mainIndex", false)
            }
            BotEventTracker.clickEvent("bot_install_video_page_start_use_click")
        }
        BotEventTracker.exposeEvent("bot_install_video_show")
    }

    private fun initFaq() {
        binding.tvFAQ.onClick {
            BotUtils.openInstallFaq(this, R.string.milebex_bot_install_faq_index)
            BotEventTracker.clickEvent("bot_install_video_page_faq_click")
        }
    }

    private fun initPicGuideText() {
        val piceGuideFull = getString(R.string.bot_to_view_pic_guide)
        val picGuide = getString(R.string.bot_pic_guide)

        // Only the picGuide words inside the full sentence become the link, and tapping them opens
        // the picture guide for the same MAC.
        setClickSpan(piceGuideFull, picGuide, binding.tvPicGuide) {
            ARouter.getInstance().build("/device/addBot/picGuide")
                .withString("deviceMac", deviceMac)
                .navigation()

            BotEventTracker.clickEvent("bot_graphic_tutorial_click")
        }
    }

    private fun setClickSpan(
        msg: String,
        keyword: String,
        tv: TextView,
        action: () -> Unit
    ) {
        // If keyword is not in msg, the whole of msg becomes the link. Any other failure leaves
        // tv showing its previous text with no link.
        try {
            // For example, msg "Tap to view picture guide" with keyword "picture guide" gives
            // found 12, so the span runs from 12 to 25; a keyword that is not found gives 0 to
            // msg.length.
            val found = msg.indexOf(keyword)
            val start = if (found >= 0) found else 0
            val end = if (found >= 0) found + keyword.length else msg.length
            val span = SpannableString(msg)
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would join the link,
            // but text inserted at its start would not.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action()
                }

                // The link is drawn in light blue with no underline, in place of the default link
                // style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color(R.color.default_blue_light)
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            tv.text = span
            // ClickableSpan receives taps only under LinkMovementMethod, and the transparent
            // highlight stops a coloured box from showing on press.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.highlightColor = color(com.tuya.ota.R.color.transparent)
        } catch (e: Exception) {
        }
    }

    private fun initPlayer() {
        val physicalDevice = DeviceUtil.getPhysicalDevice(deviceMac)
        // Reuse the cached device proxy, or create one and cache it on the physical device
        val device: WoHandDevice =
            physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHandDevice
                ?: WoHandDevice::class.java
                    .getConstructor(PhysicalDevice::class.java)
                    .newInstance(physicalDevice)
                    .apply {
                        physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                    }

        // An installMode of 0 selects the press video, and any other value selects the switch
        // video.
        val videoUri = if (device.installMode == 0) {
            getString(R.string.milebex_bot_press_guide_video)
        } else {
            getString(R.string.milebex_bot_switch_guide_video)
        }

        // The listener is keyed by the same URL string that the media item is built from below.
        VideoCache.cacheServer.registerCacheListener(cacheListener, videoUri)
        player = SimpleExoPlayer.Builder(this).build()
        // Setting this before prepare means playback starts on its own once enough is buffered.
        player.playWhenReady = true

        binding.videoPlayView.player = player
        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()

        val userAgent = Util.getUserAgent(this, "com.valvodor.common")
        // Media is fetched through this factory, which uses the bandwidth meter and a user agent
        // built from the context and the given name.
        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent, bandwidthMeter)
        val extractorsFactory = DefaultExtractorsFactory()
        val factory =
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        val mediaSource = factory.createMediaSource(MediaItem.fromUri(videoUri))
        player.setMediaSource(mediaSource)
        player.prepare()
        // The listener is added after playWhenReady is already true, so the first start is not
        // tracked; the event fires when play resumes after a pause, including the onResume call
        // after onPause.
        player.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (playWhenReady) {
                    BotEventTracker.clickEvent("bot_install_video_play_click")
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        player.play()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is unregistered before the player is released, and neither is used after
        // this point.
        VideoCache.cacheServer.unregisterCacheListener(cacheListener)
        player.release()
    }

    override fun pageTitle(): Int {
        return R.string.bot_video_guide
    }
}
