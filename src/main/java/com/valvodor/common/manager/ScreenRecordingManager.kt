/*
 * Drives a floating recording control from one process-wide object: it asks for permissions and
 * capture consent, shows a draggable overlay, starts and stops ScreenRecorderService, and turns
 * the service's local broadcasts back into overlay updates. init must run first, because it stores
 * the context that the lazily inflated overlay needs and registers this object for activity
 * callbacks, process lifecycle events and the service's event action. Flags such as
 * isRecorderShowing, isRecording, isTipShowing and isMicMute are shared by click handlers, the
 * receiver and lifecycle callbacks, and refreshRecording redraws the overlay from them. When a
 * recording ends, listeners get the output path and the file is copied to the gallery.
 */
package com.valvodor.common.manager

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valvodor.common.databinding.ScreenRecordingViewBinding
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.OnPositionChangedListener
import com.tuya.sdk.log.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import androidx.fragment.app.Fragment

/**
 * Removes this fragment through its activity's fragment manager and does nothing once detached.
 * commitAllowingStateLoss lets the removal run even after the activity saved its state.
 */
fun Fragment.finish() {
    if (activity != null) {
        requireActivity().supportFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }
}

/**
 * A single object serves as broadcast receiver, activity lifecycle callback, drag listener and
 * process lifecycle observer, so all state here lives as long as the process.
 */
object ScreenRecordingManager : BroadcastReceiver(), Application.ActivityLifecycleCallbacks, OnPositionChangedListener,
    LifecycleObserver {

    private lateinit var context: Context
    private val mHandler = Handler(Looper.getMainLooper())

    // 已启动的activity列表
    private val activityList = LinkedHashSet<Activity>()

    // 不展示录屏悬浮按钮的activity列表
    private val excludeActivityList = hashSetOf<Class<out Activity>>()

    // request来自UI页面的返回结果
    private var requestResult: ActivityResult? = null

    /** 悬浮窗是否在展示 */
    var isRecorderShowing = false
        private set

    private var isMicMute = true
    private var isRecording = false

    // 录制时长，单位秒
    private var duration = 0
    private var durationText = "00:00"

    private var isTipShowing = true

    /**
     * Last drag position reported by the overlay; reset to -1 whenever the recorder is shown
     * again.
     */
    private var x = -1.0f
    private var y = -1.0f

    // 底部margin
    var bottomMargin = 0

    /**
     * Inflated on first access, so init must have set context beforehand. bottomMargin is read
     * only at this moment; changing it afterwards does not move the window.
     */
    private val binding by lazy {
        val _binding = ScreenRecordingViewBinding.inflate(LayoutInflater.from(context))
        _binding.root.layoutParams = CaptureFloatingWindowManager.initWindowParams()
        // 初始化窗口位置
        _binding.dragLayout.windowPosition = Pair(0,bottomMargin)
        _binding
    }

    // 录屏结束监听器的列表
    private val listeners = hashSetOf<(String) -> Unit>()
    fun init(app: Application,autoClear: Boolean = false) {
        this.context = app
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        app.registerActivityLifecycleCallbacks(this)
        // The action string must equal ScreenRecorderService.EVENT_ACTION, or no service event
        // reaches onReceive.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            this,
            IntentFilter("ScreenRecorderService:Event")
        )
        if (autoClear) {
            clearCache()
        }
    }

    /**
     * 添加不展示录屏悬浮按钮的activity列表
     */
    fun addExcludeActivity(clazz: Class<out Activity>) {
        excludeActivityList.add(clazz)
    }

    /**
     * 删除所有缓存的录屏文件
     */
    fun clearCache() {
        // Nothing happens when the directory cannot be listed. Only direct entries are deleted,
        // and a failing delete returns false rather than throwing.
        getOutputDir().listFiles()?.run {
            try {
                forEach { it.delete() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getOutputDir(): File {
        return ScreenRecorder.getOutputDir(context)
    }

    fun addOnCompletedListener(listener: (String) -> Unit) {
        listeners.add(listener)
    }

    fun removeOnCompletedListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * 显示录屏入口悬浮按钮
     */
    fun show(activity: FragmentActivity, callback: (requestCode: Int) -> Unit) {
        var requestPermissionsInRequestFragment = true

        // Consent result is shown only when non-null, but callback always gets the request code,
        // including on denial.
        fun requestMediaProjection() {
            RecordRequestFragment.request(activity) { requestCode, result ->
                result?.let { showRecorder(it) }
                callback(requestCode)
            }
        }

        // Permissions are requested first, and the capture consent is asked only in the completion
        // lambda.
        PermissionRequestFragment.request(activity, requestPermissionsInRequestFragment) {
            requestMediaProjection()
        }
    }

    /**
     * Resets all overlay state for a new session and keeps the consent result for startRecord.
     */
    private fun showRecorder(result: ActivityResult) {

        x = -1.0f
        y = -1.0f

        isTipShowing = true
        isMicMute = true
        requestResult = result
        isRecorderShowing = true
        duration = 0
        durationText = getDurationText()
        addRecorderView()

        // 延时后提示气泡自动消失
        mHandler.postDelayed({
            if (isTipShowing) {
                isTipShowing = false
                refreshRecording()
            }
        }, 2250L)
    }

    /**
     * isRecorderShowing is cleared first so that later showFloatingWindow calls, such as the one
     * on app foreground, add nothing.
     */
    private fun hideRecorder() {
        isRecorderShowing = false
        hideFloatingWindow()
    }

    private fun startRecord() {
        // Does nothing while recording or before a consent result exists.
        if (!isRecording && requestResult != null) {
            // Applies the current mute state, which is true unless the user toggled it. This mutes
            // the system microphone through AudioManager. setMicMute makes no refresh here.
            setMicMute(false)
            ScreenRecorderService.start(context, requestResult!!)
            isRecording = true
            isTipShowing = false
            // Resets the shown time to 00:00 before the refresh switches the overlay to its
            // recording state.
            onDurationChanged(0)
            refreshRecording()
        }
    }

    /**
     * Only sends the stop command; the overlay changes when the completion or error broadcast
     * arrives.
     */
    private fun stopRecord() {
        ScreenRecorderService.stop(context)
    }

    /**
     * Writes isMicMute to the system microphone mute flag. Failures from the system service are
     * printed and ignored.
     */
    private fun setMicMute(refresh: Boolean) {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.isMicrophoneMute = isMicMute
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (refresh) {
            refreshRecording()
        }
    }


    private fun addRecorderView() {

        val dpx6 = dp2Px(6f).toFloat()

        ViewCompat.setElevation(binding.btnReturn, dpx6)
        ViewCompat.setElevation(binding.btnAudio, dpx6)
        ViewCompat.setElevation(binding.tvRecording, dpx6)
        ViewCompat.setElevation(binding.btnRecording, dpx6)

        binding.btnRecording.onClick {
            startRecord()
        }

        binding.tvRecording.onClick {
            stopRecord()
        }

        binding.btnAudio.onClick {
            isMicMute = !isMicMute
            setMicMute(true)
        }

        // Closing without recording goes through the same cleanup as a finished recording, with an
        // empty path.
        binding.btnReturn.onClick {
            onCompleted("")
        }

        refreshRecording()

        // 监听位置变化
        binding.dragLayout.onPositionChangedListener = this

        // 根据记录的位置更新坐标, 并显示悬浮框
        val layoutParams = binding.root.layoutParams as WindowManager.LayoutParams
        val position = binding.dragLayout.windowPosition
        layoutParams.x = position.first
        layoutParams.y = position.second
        showFloatingWindow(layoutParams)
    }

    private fun refreshRecording() {

        // Only when the tip goes from visible to hidden is the floating window removed and added
        // again around the change; other cases just set the visibility.
        if (binding.tip.visibility == View.VISIBLE && !isTipShowing) {
            hideFloatingWindow()
            binding.tip.visibility = if (isTipShowing) View.VISIBLE else View.GONE
            showFloatingWindow()
        } else {
            binding.tip.visibility = if (isTipShowing) View.VISIBLE else View.GONE
        }

        if (isRecording) {

            binding.btnRecording.visibility = View.GONE
            binding.btnReturn.visibility = View.GONE
            binding.tvRecording.visibility = View.VISIBLE
            binding.tvRecording.text = durationText

        } else {

            binding.btnRecording.visibility = View.VISIBLE
            binding.btnReturn.visibility = View.VISIBLE
            binding.tvRecording.visibility = View.GONE

        }

        // The audio button is shown only while RECORD_AUDIO is granted.
        val audioPermissionNeed = EasyPermissions.hasPermissions(context, "android.permission.RECORD_AUDIO")
        binding.btnAudio.visibility = if (audioPermissionNeed) View.VISIBLE else View.GONE
        refreshBtnAudio()
    }

    private fun refreshBtnAudio() {
        binding.btnAudio.run {

            // Muted shows a white icon on a dark background; unmuted uses the two app colors
            // below.
            if (isMicMute) {
                val colorBtn = ColorStateList.valueOf(R.color.white.resIdToColor())
                val colorBg =
                    ColorStateList.valueOf(com.tuya.ota.R.color.dark.resIdToColor())
                ImageViewCompat.setImageTintList(this, colorBtn)
                backgroundTintList = colorBg
            } else {

                val colorBtn =
                    ColorStateList.valueOf(cn.valvodor.milebex.R.color.fe.resIdToColor())
                val colorBg =
                    ColorStateList.valueOf(cn.valvodor.milebex.R.color.c1.resIdToColor())
                ImageViewCompat.setImageTintList(this, colorBtn)
                backgroundTintList = colorBg

            }

        }
    }

    private fun onDurationChanged(newValue: Int) {
        this.duration = newValue
        this.durationText = getDurationText()
        // A zero value only resets the text. startRecord refreshes the layout itself to show the
        // recording state.
        if (newValue == 0) {
            return
        }
        refreshRecording()
    }

    /**
     * Runs for completion, error and the return button. It unmutes the microphone, clears the
     * recording flag and hides the overlay before notifying listeners.
     */
    private fun onCompleted(path: String) {
        isMicMute = false
        setMicMute(false)
        isRecording = false
        hideRecorder()
        listeners.forEach { it(path) }
        // Copying runs on the IO dispatcher and only when the permission check passes and the file
        // exists.
        MainScope().launch(Dispatchers.IO) {
            if (PermissionRequestFragment.hasPermissions(context)) {
                val file = File(path)
                if (file.exists()) {
                    FileUtils.saveVideoToGallery(context, file)
                }
            }
        }

    }

    /**
     * Splits seconds into minutes and seconds, each padded to two digits: 125 gives 2 and 5, so
     * "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    private fun getDurationText(): String {
        val m: Int = duration / 60
        val s: Int = duration % 60
        return "${format(m)}:${format(s)}"
    }

    private fun format(num: Int): String {
        return if (num < 10) "0$num" else "$num"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * While the overlay is shown, it is hidden for excluded classes and for the two named
     * activities, and the button tints are applied again.
     */
    override fun onActivityStarted(activity: Activity) {

        var originalName = activity.javaClass.simpleName
        val isExcludeActivity = excludeActivityList.contains(activity.javaClass)
        val isShow = !isExcludeActivity &&
            originalName != "AccountPickerActivity" &&
            originalName != "SignInHubActivity"

        if (isRecorderShowing) {

            binding.root.visibility = if (isShow) View.VISIBLE else View.GONE

            val colorMask =
                ColorStateList.valueOf(com.tuya.ota.R.color.dark.resIdToColor())
            val colorBg = ColorStateList.valueOf(R.color.white.resIdToColor())

            binding.btnReturn.run {
                ImageViewCompat.setImageTintList(this, colorMask)
                backgroundTintList = colorBg
            }
            refreshBtnAudio()
            binding.btnRecording.run {
                ImageViewCompat.setImageTintList(this, colorBg)
                backgroundTintList = colorMask
            }

        }

        // Started activities are kept in this set until they stop.
        activityList.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        activityList.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Process-wide start and stop events add and remove the overlay, so it shows only while the
     * app is in the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        showFloatingWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        hideFloatingWindow()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Events are ignored unless the overlay is shown.
        if (!isRecorderShowing) {
            return
        }
        // 0: 时长变化, 1: 录制完成, 2: 服务销毁
        when (intent.getIntExtra("EVENT_TYPE", 0)) {
            0 -> {
                val duration = intent.getIntExtra("DURATION", 0)
                onDurationChanged(duration)
            }
            1 -> {
                val path = intent.getStringExtra("OUTPUT_PATH") ?: ""
                onCompleted(path)
            }
            // Type 2 is the service's TYPE_ERROR, which ends the session like a cancel.
            2 -> {
                onCompleted("")
            }
        }
    }

    /**
     * Any drag hides the tip. The window stays where it is when the reported position is (0, 0)
     * before any recording time has passed.
     */
    override fun onPositionChanged(x: Float, y: Float) {
        Logger.d("onPositionChanged x:$x y:$y")
        this.x = x
        this.y = y

        if (isTipShowing) {
            isTipShowing = false
            refreshRecording()
        }

        if (x == 0f && y == 0f && duration == 0) {
            return
        }
        val layoutParams = binding.root.layoutParams as WindowManager.LayoutParams
        layoutParams.x = x.toInt()
        layoutParams.y = y.toInt()
        CaptureFloatingWindowManager.updateViewLayout(binding.root, layoutParams)
    }

    /**
     * Uses the given params or the view's current ones, and adds nothing unless the recorder is
     * meant to be showing.
     */
    private fun showFloatingWindow(layoutParams: WindowManager.LayoutParams? = null) {
        if (isRecorderShowing) {
            val params = (layoutParams ?: (binding.root.layoutParams as WindowManager.LayoutParams))
            CaptureFloatingWindowManager.addView(binding.root, params)
        }
    }

    private fun hideFloatingWindow() {
        CaptureFloatingWindowManager.removeView(binding.root)
    }

    const val SUCCESS_CODE = 0
    const val ERROR_MISS_PERMISSION = -1
    const val ERROR_UN_SUPPORT = -2
    const val ERROR_CANCEL = -3

}
