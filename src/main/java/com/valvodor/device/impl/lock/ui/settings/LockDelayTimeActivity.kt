/*
 * Lets the user read and change a lock's delay value over Bluetooth LE. setup builds the title bar
 * and configures the picker. It then starts initData to read the current value and registers a
 * listener so every picker change calls setLockDelay. Both methods run a coroutine that shows a
 * loading tip, writes one command through the device's LockBleConnector and dismisses the tip. On
 * failure they toast; on success they update delayTime and the summary label, so delayTime changes
 * only after the lock replies successfully.
 */
package com.valvodor.device.impl.lock.ui.settings

import android.app.Activity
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
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.databinding.ActivityLockDelayTimeBinding

@Route(path = RoutePath.deviceLockDelayTime)
class LockDelayTimeActivity : DeviceOperateActivity<ActivityLockDelayTimeBinding>() {
    /**
     * Last value confirmed by the lock; 3 is only what is held before the first successful read.
     */
    private var delayTime = 3
    override fun setup() {
        super.setup()
        // Title bar: bold centered title, back button on the left, hidden text on the right
        val activity: Activity = this
        val topbar = binding.topbar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.smart_lock_unlock_delay_length)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width and ellipsizes the end, so on a 1080 px wide
        // screen a long title is cut at 648 px.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(activity)
        rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Coloring errors are printed and swallowed so setup still reaches the status bar mode,
        // picker setup and initial read below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        binding.tlpTime.setTimeRange(30, 1)
        binding.tlpTime.setNpBackgroundColor(com.tuya.ota.R.color.transparent)
        // initData only launches a coroutine, so the read completes after setup returns and after
        // the listener below is registered.
        initData()
        // Each change launches its own write with its own loading tip; nothing cancels or merges
        // writes already in flight.
        binding.tlpTime.setValueChangedListener { _, _ ->
            setLockDelay()
        }
    }

    private fun initData() {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED, so the write
        // and the UI updates run only while the activity is created.
        lifecycleScope.launchWhenCreated {
            val loading = TipUtil.showLoading(this@LockDelayTimeActivity, R.string.connecting_device)
            // device comes from DeviceOperateActivity; the cast throws ClassCastException if it is
            // not a PhysicalDevice.
            val lock = device as PhysicalDevice
            val lockBleConnector = LockBleConnector.getInstance(lock)
            val cmd = CmdGenerator.readLockDelay()
            val response = lockBleConnector.write(cmd)
            loading.dismiss()
            // On a failed reply delayTime, the picker and the label keep what they held before.
            if (!response.isSuccess()) {
                TipUtil.showToast(this@LockDelayTimeActivity, R.string.something_wrong)
                return@launchWhenCreated
            }
            // The second reply byte is masked with 0xFF so it reads as unsigned: a byte of -1
            // becomes 255, not -1.
            delayTime = response.reply[1].toInt() and 0xFF
            binding.tlpTime.setLength(delayTime)
            binding.tvDelayTime.text = java.lang.String.format(getString(R.string.lock_delay_time_to_release), delayTime)
        }
    }

    private fun setLockDelay() {
        lifecycleScope.launchWhenCreated {
            val loading = TipUtil.showLoading(this@LockDelayTimeActivity, R.string.connecting_device)
            val lock = device as PhysicalDevice
            val lockBleConnector = LockBleConnector.getInstance(lock)
            // Sends the value the picker shows, not delayTime, because delayTime still holds the
            // last confirmed value until the lock accepts the new one.
            val cmd = CmdGenerator.setLockDelay(binding.tlpTime.length)
            val response = lockBleConnector.write(cmd)
            loading.dismiss()
            if (!response.isSuccess()) {
                TipUtil.showToast(this@LockDelayTimeActivity, R.string.something_wrong)
                return@launchWhenCreated
            }
            // delayTime follows the picker only here, after a successful reply.
            delayTime = binding.tlpTime.length
            binding.tvDelayTime.text = java.lang.String.format(getString(R.string.lock_delay_time_to_release), delayTime)
        }
    }
}
