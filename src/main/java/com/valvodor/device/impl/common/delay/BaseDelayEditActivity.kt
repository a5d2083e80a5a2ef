/*
 * Shows and edits a device's delay setting, a timed switch to on or off chosen with hour and
 * minute wheels. On setup it builds the top bar, inserts the subclass's action layout, reads the
 * current delay through readWriter and, if that time is still in the future, fills the wheels and
 * runs a per-second countdown bar. Save turns the wheel choice into an absolute time in epoch
 * seconds, and the delete icon zeroes that time. Both hand the shared delayItem to the subclass's
 * saveDelay or deleteDelay. Subclasses must assign readWriter before calling super.setup.
 */
package com.valvodor.device.impl.common.delay

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityDelayBaseEditBinding
import com.valvodor.device.impl.common.delay.bean.DelayItem
import com.valvodor.device.impl.common.delay.reader.IDelayReadWriter
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * T is the binding of the extra layout that each subclass supplies through actionLayoutBinding; it
 * is placed inside flContent.
 */
abstract class BaseDelayEditActivity<T : ViewBinding> : DeviceOperateActivity<ActivityDelayBaseEditBinding>() {

    /**
     * Countdown coroutine, kept so that onBackPressed can cancel it before the screen closes.
     */
    var job: Job? = null
    protected lateinit var readWriter: IDelayReadWriter
    /**
     * The delay being edited. It is replaced by the device's value once the read finishes, and
     * save and delete change this same object before passing it on.
     */
    private var delayItem = DelayItem()
    protected lateinit var actionBinding: T

    /**
     * Created on first access through TipUtil.showLoading with the connecting-device message, then
     * shown and dismissed around device reads and writes.
     */
    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(this, R.string.connecting_device)
    }

    override fun binding(): ActivityDelayBaseEditBinding {
        return ActivityDelayBaseEditBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here: the top bar and child layout exist before the read starts, and
     * readWriter must already be set because loadDelayItem uses it.
     */
    override fun setup() {
        super.setup()
        wrapAppbar()
        initChildBinding()
        loadDelayItem()
        initListen()
    }

    private fun initListen() {
        // The delete path sends a timestamp of 0, and the subclass decides how to apply it.
        binding.deleteDelayIv.setOnClickListener {
            delayItem.timeStamp = 0
            deleteDelay(delayItem)

        }
    }

    private fun loadDelayItem() {
        loading.show()
        // Runs once the lifecycle reaches CREATED. A null result from read throws at the !!, and
        // the cast requires a DelayItem.
        lifecycleScope.launchWhenCreated {
            delayItem = readWriter.read(this@BaseDelayEditActivity, device!!)!! as DelayItem
            startCount()
            loading.dismiss()
        }
    }

    fun startCount() {
        // Remaining time in seconds, because timeStamp is compared against epoch seconds. For 5400
        // left, hours are (5400 % 86400) / 3600 = 1 and minutes are (5400 % 3600) / 60 = 30. Hours
        // wrap at one day.
        val currentTimeMillis = delayItem.timeStamp - System.currentTimeMillis() / 1000
        if (currentTimeMillis > 0) {
            instanceView(
                (currentTimeMillis % (24 * 3600)).toInt() / 3600,
                (currentTimeMillis % 3600).toInt() / 60
            )
            countDown(currentTimeMillis)
        } else {
            // A timestamp that is past or exactly now resets the wheels to 0:00 and starts no
            // countdown.
            instanceView(0, 0)
        }
    }

    /**
     * Also selects the on or off radio from delayItem.statue, so the item must be loaded first.
     */
    fun instanceView(hours: Int, minutes: Int) {
        binding.timeLyaout.hourWheel.selectedItemPosition = hours
        binding.timeLyaout.minWheel.selectedItemPosition = minutes
        binding.switchLayout.radioGroup.check(
            if (delayItem.statue) R.id.onRb else R.id.offRb
        )

    }

    /**
     * Same calculation as startCount(), but from a timestamp the caller passes in; the radio still
     * follows delayItem.statue.
     */
    fun startCount(deviceSetTime: Long) {
        val currentTimeMillis = deviceSetTime - System.currentTimeMillis() / 1000
        if (currentTimeMillis > 0) {
            instanceView(
                (currentTimeMillis % (24 * 3600)).toInt() / 3600,
                (currentTimeMillis % 3600).toInt() / 60
            )
            countDown(currentTimeMillis)
        } else {
            instanceView(0, 0)
        }
    }

    fun countDown(count: Long) {
        // Ticks once per second from count down to 1 and updates the bar each time, then hides the
        // bar when the loop ends. Cancelling the job stops the ticks without hiding the bar.
        job = lifecycleScope.launch {
            for (i in count downTo 1) {
                // transfom expects milliseconds, so the seconds value is multiplied by 1000.
                refreshCountView( transfom(i * 1000) )
                delay(1000)
            }
            binding.deleteDelayCl.visibility = View.GONE
        }
    }

   /**
    * Makes the bar visible on every tick and picks the on or off message from delayItem.statue,
    * with the formatted time as its argument.
    */
   internal fun refreshCountView(transfom: String) {
        binding.deleteDelayCl.visibility = View.VISIBLE
        binding.deleteDelayText.text = getString(
            if (delayItem.statue) R.string.bulb_delay_on else R.string.bulb_delay_off,
            transfom
        )
    }

    /**
     * Formats milliseconds as zero-padded hh:mm:ss without wrapping hours, so 3725000 gives
     * 01:02:05 and 90000000 gives 25:00:00.
     */
    fun transfom(time: Long): String {
        val second = time / 1000
        val hour = second / 3600
        val minute = second % 3600 / 60
        val second2 = second % 3600 % 60
        return "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}:${
            if (second2 < 10) "0$second2" else second2
        }"
    }

    override fun onBackPressed() {
        job?.cancel()
        super.onBackPressed()
    }

    /**
     * Receives delayItem after the save button has updated it from the wheels and radio.
     */
    abstract fun saveDelay(delayItem: DelayItem)
    /**
     * Receives delayItem after its timeStamp has been set to 0.
     */
    abstract fun deleteDelay(delayItem: DelayItem)
    /**
     * Adds the subclass layout under flContent, so actionBinding is ready once setup has run.
     */
    private fun initChildBinding() {
        actionBinding = actionLayoutBinding()
        binding.flContent.addView(actionBinding.root)
    }

    abstract fun actionLayoutBinding(): T


    // Builds the top bar: bold centered title, back button on the left and a save text on the right
    private fun wrapAppbar() {
        val appbar = binding.appbar

        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        titleView.text = getString(R.string.string_delay)
        titleView.visibility = View.VISIBLE
        titleView.setMaxWidth((getScreenWidth(this) * 0.6).toInt())
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setMaxLines(1)
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        val saveView = QMUIAlphaTextView(this)
        saveView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        saveView.text = getString(R.string.save_text)
        saveView.visibility = View.VISIBLE
        saveView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        saveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val saveParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL)
        saveView.gravity = Gravity.CENTER_VERTICAL
        saveView.setOnClickListener {
            // Target time in epoch seconds: the wheel hours and minutes are added to now. With 1 h
            // 30 min chosen and now at 1000, the result is 1000 + 3600 + 1800 = 6400.
            val delay = binding.timeLyaout.hourWheel.currentItemPosition * 3600 +
                    binding.timeLyaout.minWheel.currentItemPosition * 60 +
                    System.currentTimeMillis() / 1000
            val isOn = binding.switchLayout.radioGroup.checkedRadioButtonId == R.id.onRb
            delayItem.timeStamp = delay
            delayItem.statue = isOn
            saveDelay(delayItem)

        }
        appbar.addRightView(saveView, R.id.top_bar_right_text, saveParams)

        // Any exception while colouring the top bar and status bar is printed, and setup
        // continues.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dark status bar icons over the white background.
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(backButton, titleView, saveView, appbar)
    }
}
