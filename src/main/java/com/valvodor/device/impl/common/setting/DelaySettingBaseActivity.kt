/*
 * Base screen for setting a device delay: setup looks up the device from the "deviceMac" intent
 * extra, and initTopBar builds a title, a back button and a save action that calls the subclass's
 * saveDelay. startCount takes the device's target time in epoch seconds, passes the remaining
 * hours and minutes to instaceView, and starts countDown. countDown then pushes an HH:MM:SS string
 * to refrshCountView about once per second and calls countEnd when it reaches zero. Leaving with
 * back cancels the countdown coroutine.
 */
package com.valvodor.device.impl.common.setting

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.DeviceUtil

import cn.valvodor.milebex.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class DelaySettingBaseActivity<T : ViewBinding> : BaseActivity<T>() {
    /**
     * The running countdown coroutine; it is launched in lifecycleScope, so it also stops when the
     * activity is destroyed.
     */
    var job: Job? = null
    protected var dialog: LoadingWindow? = null
    /**
     * Stays null when no cached device matches the MAC, so subclasses must check it.
     */
    protected var device: IDevice? = null

    override fun setup() {
        val mac = intent.getStringExtra("deviceMac")
        device = DeviceUtil.getDevice(mac)
        // A missing device is only logged with the MAC and the cached keys; the screen stays open.
        if (device == null) {
            Logger.e("\u4e25\u91cd\u9519\u8bef\uff0c\u8bbe\u5907\u4fe1\u606f\u4e22\u5931.\u8bbe\u5907Mac:" + mac
                    + "   \u7f13\u5b58\u8bbe\u5907\u5217\u8868:"
                    + DeviceUtil.cacheDevices.keys.toTypedArray().joinToString(",", "[", "]"))
        }
    }

    /**
     * Top navigation
     * */
    fun initTopBar(topBar: QMUITopBarLayout) {
        // Inside run, calls like setCenterView and addRightView go to topBar.
        topBar.run {
            val title = TextView(this@DelaySettingBaseActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(R.string.string_delay)
                visibility = View.VISIBLE
                // The title is capped at 60% of the screen width, on one line and ellipsized at
                // the end.
                maxWidth = (getScreenWidth(this@DelaySettingBaseActivity) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(this@DelaySettingBaseActivity, R.color.cc4))
            }

            setCenterView(title)

            val backButton = QMUIAlphaImageButton(this@DelaySettingBaseActivity).apply {
                val lp = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams = lp
                setImageResource(R.mipmap.common_back_black)
                // The back button goes through onBackPressed so the countdown job is cancelled
                // too.
                setOnClickListener {
                    onBackPressed()
                }
                setPadding(dp2px(this@DelaySettingBaseActivity, 8), dp2px(this@DelaySettingBaseActivity, 8), dp2px(this@DelaySettingBaseActivity, 8), dp2px(this@DelaySettingBaseActivity, 8))
            }.also {
                addLeftView(it, R.id.left_back_icon)
            }

            val complete = QMUIAlphaTextView(this@DelaySettingBaseActivity).apply {
                setTextColor(ContextCompat.getColor(this@DelaySettingBaseActivity, R.color.cc4))
                text = getString(R.string.save_text)
                visibility = View.VISIBLE
                setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                textSize = 16f
            }

            val clLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clLp.addRule(RelativeLayout.CENTER_VERTICAL)
            complete.gravity = Gravity.CENTER_VERTICAL
            complete.setOnClickListener {
                saveDelay()
            }
            addRightView(complete, R.id.top_bar_right_text, clLp)

            // A failure to tint the bar or status bar is printed and ignored, so the rest of the
            // bar is still set up.
            try {
                setBackgroundColor(ContextCompat.getColor(this@DelaySettingBaseActivity, R.color.white))
                QMUIStatusBarHelper.translucent(this@DelaySettingBaseActivity, ContextCompat.getColor(this@DelaySettingBaseActivity, R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@DelaySettingBaseActivity)
            QMUITopBarWrapper(backButton, title, complete, topBar)
        }


    }

    fun startCount(deviceSetTime: Long) {

        // deviceSetTime is in epoch seconds; a target 5400 s ahead gives times 5400, so hours 1
        // and minutes 30.
        val times = deviceSetTime - System.currentTimeMillis() / 1000
        if (times > 0) {
            // Whole days are dropped: 90000 s left shows as 1 hour.
            val hours = (times % (24 * 60 * 60)).toInt() / (60 * 60)
            val minutes = (times % (60 * 60)).toInt() / 60
            instaceView(hours, minutes)
            countDown(times)
        } else {
            // A target that is now or past shows 0:00 and starts no countdown, so countEnd is not
            // called.
            instaceView(0, 0)
        }
    }

    fun countDown(count: Long) {
        job = lifecycleScope.launch {
            var time = count
            while (time > 0) {
                // transfom expects milliseconds; the first tick shows the full count and the last
                // shows 00:00:01 before countEnd runs.
                refrshCountView(transfom(time * 1000))
                delay(1000)
                time -= 1
            }
            countEnd()
        }
    }

    abstract fun instaceView(hours: Int, minutes: Int)

    abstract fun refrshCountView(transfom: String)
    /**
     * Turns milliseconds into whole seconds, then into HH:MM:SS with no wrap at 24 hours, e.g.
     * 5400000 ms gives 01:30:00.
     */
    fun transfom(time: Long): String {
        val millisecond = time / 1000
        var hh = millisecond / 3600
        var mm = millisecond % 3600 / 60
        var ss = millisecond % 3600 % 60
        return "${if (hh < 10) "0$hh" else hh}:${if (mm < 10) "0$mm" else mm}:${if (ss < 10) "0$ss" else ss}"
    }

    abstract fun countEnd()

    abstract fun saveDelay()

    override fun onBackPressed() {
        // Stops the countdown before leaving, so neither refrshCountView nor countEnd runs after
        // back.
        job?.cancel()
        super.onBackPressed()
    }
}
