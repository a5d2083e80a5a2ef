/*
 * Plays one video from a URL passed through navigation extras, with a custom top bar, an optional
 * follow-up button and an optional description. launch packs the title, URL and optional
 * VideoPageAction into the extras, and setup reads them back under the same keys. setup then
 * builds the top bar, wires the action button, registers a cache listener for the URL, and creates
 * and prepares an ExoPlayer that starts on its own when ready. The fullscreen button switches
 * window flags, orientation and the visibility of the bar and button, with isFullScreen recording
 * the current mode. player is assigned only in setup, so onResume, onPause and onDestroy depend on
 * setup having run first.
 */
package com.valvodor.common.ui.video

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.R
import com.valvodor.common.databinding.ActivityVideoPlayerBinding
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.ui.video.VideoCache.CacheListener
import com.valvodor.common.route.CommonRoute
import com.valvodor.common.route.VideoPageAction
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper

@Route(path = CommonRoute.commonVideo)
class VideoPlayerActivity : BaseActivity<ActivityVideoPlayerBinding>() {
  private val TAG = VideoPlayerActivity::class.java.simpleName

  companion object {
    /**
     * The extra keys written here must match the ones setup reads, and the action is added only
     * when it is non-null.
     */
    fun launch(context: Activity, title: String, url: String, action: VideoPageAction? = null) {
      ARouterUtil.navigation(context, "/common/videoPlayer", 0) {
        it.extras.putCharSequence("videoTitle", title)
        it.extras.putCharSequence("videoUrl", url)
        if (action != null) {
          it.extras.putSerializable("videoAction", action)
        }
      }
    }
  }

  private lateinit var player: SimpleExoPlayer
  /**
   * Starts false and flips on each fullscreen tap; it picks which branch of the fullscreen
   * listener runs.
   */
  private var isFullScreen: Boolean = false
  private var action: VideoPageAction? = null
  /**
   * Copied from the action, so it is null whenever no action was passed.
   */
  private var desc: String? = null
  private lateinit var cacheListener: CacheListener

  override fun binding(): ActivityVideoPlayerBinding {
    return ActivityVideoPlayerBinding.inflate(layoutInflater)
  }

  override fun setup() {
    val title = intent.getStringExtra("videoTitle")
    val url = intent.getStringExtra("videoUrl")
    // The nullable cast turns a missing extra into null instead of throwing.
    action = intent.getSerializableExtra("videoAction") as VideoPageAction?
    desc = action?.desc

    val topbar = binding.topbar
    // Title in the center of the top bar
    val nameTv = TextView(this)
    nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
    nameTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    // A null title hides the center view so empty text takes no space in the bar.
    if (title != null) {
      nameTv.text = title
    } else {
      nameTv.text = ""
      nameTv.visibility = View.GONE
    }
    // The title is capped at 60% of the screen width and cut to one ellipsized line; on a 1080 px
    // screen the cap is 648 px.
    nameTv.maxWidth = (getScreenWidth() * 0.6).toInt()
    nameTv.ellipsize = TextUtils.TruncateAt.END
    nameTv.maxLines = 1
    nameTv.setTextColor(ContextCompat.getColor(this, R.color.cc4))
    topbar.setCenterView(nameTv)
    // Back button on the left
    val backIv = QMUIAlphaImageButton(this)
    val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
    backParams.addRule(RelativeLayout.CENTER_VERTICAL)
    backIv.layoutParams = backParams
    backIv.setImageResource(R.mipmap.common_back_black)
    backIv.setOnClickListener {
      this@VideoPlayerActivity.finish()
    }
    backIv.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
    topbar.addLeftView(backIv, R.id.left_back_icon)
    // Hidden text on the right
    val rightTv = QMUIAlphaTextView(this)
    rightTv.setTextColor(ContextCompat.getColor(this, R.color.cc4))
    rightTv.text = ""
    rightTv.visibility = View.GONE
    rightTv.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    val rightParams =
      RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
    rightTv.gravity = Gravity.CENTER_VERTICAL
    rightTv.setOnClickListener { }
    topbar.addRightView(rightTv, R.id.top_bar_right_text, rightParams)
    // If coloring the bar or the translucent status bar throws, the trace is printed and setup
    // carries on.
    try {
      topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
      QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    QMUIStatusBarHelper.setStatusBarLightMode(this)
    QMUITopBarWrapper(backIv, nameTv, rightTv, topbar)

    if (action != null) {
      binding.btnNext.isVisible = true
      binding.btnNext.text = action!!.title
      binding.btnNext.setOnClickListener {
        // With an empty route the button only closes the page; otherwise it navigates with the
        // action's params spread as varargs, then closes.
        if (action!!.routePath.isNullOrEmpty()) {
          finish()
        } else {
          ARouterUtil.navigation(this, action!!.routePath, *action!!.params)
          finish()
        }
      }
    } else {
      binding.btnNext.isGone = true
    }
    // The description view shows only for non-empty text, so both null and "" hide it.
    if (desc.isNullOrEmpty()) {
      binding.tvDesc.isGone = true
    } else {
      binding.tvDesc.isVisible = true
      binding.tvDesc.text = desc
    }

    // The listener only logs the cache file, URL and percentage; it is kept in a field so
    // onDestroy can unregister this same instance.
    cacheListener = CacheListener { cacheFile, url, percentsAvailable ->
      run {
        Logger.d(TAG, "file:${cacheFile.absolutePath}${cacheFile.name} url: $url   $percentsAvailable")
      }
    }
    // The listener is registered for the URL before the player is built.
    VideoCache.cacheServer.registerCacheListener(cacheListener, url)
    //创建播放器
    player = SimpleExoPlayer.Builder(this).build()
    //准备好自动播放
    player.playWhenReady = true
    //绑定播放器
    binding.pvPlayer.player = player
    // Produces DataSource instances through which media data is loaded.
    val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
    // The media source below unwraps url with !!, so setup needs the videoUrl extra to be present.
    val dataSourceFactory =
      DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.valvodor.common"), bandwidthMeter)
    // Produces Extractor instances for parsing the media data.
    val extractorsFactory = DefaultExtractorsFactory()

    // This is the MediaSource representing the media to be played.
    val videoSource: MediaSource =
      ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        .createMediaSource(MediaItem.fromUri(url!!))
    // Prepare the player with the source.
    player.setMediaSource(videoSource)
    player.prepare();

    //监听全屏切换
    binding.pvPlayer.findViewById<ImageButton>(R.id.exo_fullscreen_button).setOnClickListener {
      // Leaving fullscreen clears the FLAG_FULLSCREEN bit by AND-ing with its inverse, clears the
      // no-limits flag, and hands orientation back to the system. The next button comes back only
      // when an action exists.
      if (isFullScreen) {
        //退出全屏
        val attrs: WindowManager.LayoutParams = window.attributes
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.attributes = attrs
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        isFullScreen = false
        binding.topbar.isVisible = true
        binding.btnNext.isVisible = action != null
      } else {
        //全屏播放
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Entering fullscreen forces landscape and hides both the top bar and the next button.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullScreen = true
        binding.topbar.isGone = true
        binding.btnNext.isGone = true
      }
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

  }

  override fun onResume() {
    super.onResume()
    // Playback resumes on each return to the foreground, and the light status bar is set again.
    player.play()
    QMUIStatusBarHelper.setStatusBarLightMode(this)
  }

  override fun onPause() {
    super.onPause()
    player.pause()
    // Playback pauses whenever the page leaves the foreground, and the status bar switches to dark
    // mode until onResume restores light mode.
    QMUIStatusBarHelper.setStatusBarDarkMode(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The listener is unregistered only if setup got far enough to assign it.
    if (::cacheListener.isInitialized) {
      VideoCache.cacheServer.unregisterCacheListener(cacheListener)
    }
    // Releasing frees the player's resources; the player cannot be used after this.
    player.release()
  }

}
