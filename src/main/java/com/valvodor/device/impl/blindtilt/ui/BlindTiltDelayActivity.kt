/*
 * Lets the user set, view or delete a delayed move to a given percentage for a WoBlindTilt device.
 * setup runs initData, initView and observerData in that order: initData checks the device and
 * asks the view model to read any stored delay, initView builds the top bar and the seekbar
 * listener, and observerData fills the hour and minute wheels and the seekbar when the delay info
 * arrives. Saving turns the wheel positions into a duration in seconds and hands it to the view
 * model, and a true success value closes the screen. The lateinit blindTiltDevice and wrapper are
 * read by listeners and by updateView, so they must be set before those run.
 */
package com.valvodor.device.impl.blindtilt.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.ActivityBlindTiltDelayBinding
import com.valvodor.device.impl.blindtilt.data.BlindTiltDelayInfo
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.vm.BlindTiltDelayViewModel
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.BlindTilt.delaySetting)
class BlindTiltDelayActivity : DeviceOperateActivity<ActivityBlindTiltDelayBinding>() {

    /**
     * Activity-scoped view model that provides the delayInfo, loading, error and success LiveData
     * observed below.
     */
    private val viewModel: BlindTiltDelayViewModel by viewModels()

    private lateinit var wrapper: QMUITopBarWrapper
    /**
     * Assigned only in initData once the device type is checked, and then used by the seekbar
     * listener, updateView, the delete action and saveDelayInfo.
     */
    private lateinit var blindTiltDevice: IDevice

    /**
     * The order matters because updateView, reached through observerData, needs blindTiltDevice
     * from initData and wrapper from initView.
     */
    override fun setup() {
        super.setup()
        initData()
        initView()
        observerData()

    }

    private fun initData() {
        val currentDevice = device
        // A missing device, or one whose type code is not WoBlindTilt, is logged and the screen is
        // closed.
        if (currentDevice == null || currentDevice.devType != DeviceType.WoBlindTilt.code) {
            Logger.d("BlindTiltLog--BlindTiltDelayActivity.setup: device:$device")
            finish()
            return
        }
        blindTiltDevice = currentDevice
        viewModel.readDelayInfo(blindTiltDevice)
    }

    private fun initView() {
        val context = this@BlindTiltDelayActivity

        val topbar = binding.topbar

        val centerTextView = TextView(context)
        val top_bar_text_size = resIdToDimens(com.tuya.ota.R.dimen.sp_16).toFloat()
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, top_bar_text_size)
        centerTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        centerTextView.text = getString(R.string.text_delay)
        centerTextView.visibility = View.VISIBLE
        // Limits the title to 60% of the screen width and one line, cutting long text with an end
        // ellipsis.
        centerTextView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        centerTextView.ellipsize = TextUtils.TruncateAt.END//结尾省略号
        centerTextView.maxLines = 1
        centerTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(centerTextView)

        // Holds 8 dp converted to pixels, used as padding on all four sides of the back button.
        val fiveDP = dp2px(context, 8)

        val backView = QMUIAlphaImageButton(context)
        val backParams = LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backView.layoutParams = backParams
        backView.setImageResource(R.mipmap.common_back_black)
        backView.setOnClickListener { onBackPressed() }
        backView.setPadding(fiveDP, fiveDP, fiveDP, fiveDP)
        topbar.addLeftView(backView, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = getString(R.string.text_save)
        rightTextView.visibility = View.VISIBLE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.textSize = 16f
        val rightParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { saveDelayInfo() }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // 导航栏背景和状态栏均设置为白色
        try {
            // Any exception while colouring the bar and status bar is printed and ignored, so
            // light mode below is still applied.
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 状态栏 Light 模式，意味着黑色字体
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // Groups the bar views so updateView can add the delete icon to the right side later.
        wrapper = QMUITopBarWrapper(backView, centerTextView, rightTextView, topbar)

        initLoadingWindow()
        binding.percentageLy.actionTitle.setText(R.string.action)

        // Fires for user drags and for the progress set in updateView, so the description text
        // always matches the seekbar.
        binding.percentageLy.seekbar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.percentageLy.actionContent.text = WoBlindTiltDevice.getDescText(progress, blindTiltDevice.uniqueId())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

    }

    /**
     * time is a Unix time in seconds, and zero means no delay is stored. A stored delay adds a
     * delete icon. Otherwise the passed object is changed in place to default to 10 minutes from
     * now at 50%.
     */
    private fun updateView(blindTiltDelayInfo:BlindTiltDelayInfo){
        if(blindTiltDelayInfo.time!=0L){// 有定时器
            val ivInfo = QMUITopBarNewImageValue(R.id.top_bar_right_icon, R.mipmap.icon_4848_delete) {
                viewModel.deleteDelayInfo(blindTiltDevice)
            }
            wrapper.addRightImageView(this, ivInfo)
        } else {//无定时器
            blindTiltDelayInfo.time = System.currentTimeMillis() / 1000 + 600
            blindTiltDelayInfo.percent = 50
        }

        // The remaining time is split into whole hours and minutes, and leftover seconds are
        // dropped. For example, 5,430 s left gives hour 1 and minute 30, and the 600 s default
        // gives hour 0 and minute 10.
        val diffTime = blindTiltDelayInfo.time - System.currentTimeMillis() / 1000
        val hour = (diffTime / 3600).toInt()
        val minute = ((diffTime - hour * 3600L) / 60).toInt()
        binding.wheelHour.setSelectedItemPosition(hour)
        binding.wheelMinute.setSelectedItemPosition(minute)

        var percent = blindTiltDelayInfo.percent
        // A percent outside 0–100 is shown as 0.
        if(percent < 0 || percent > 100){
            percent = 0
        }
        binding.percentageLy.actionContent.text = WoBlindTiltDevice.getDescText(percent, blindTiltDevice.uniqueId())
        binding.percentageLy.seekbar.progress = percent

    }

    private fun observerData(){

        viewModel.delayInfo.observe(this, Observer {
            updateView(it)
        })

        // While loading is true, a connecting message is shown under the top bar.
        viewModel.loading.observe(this, Observer {
            if (it) {
                showLoadingUnderTopView(this.getString(R.string.connecting_device))
            } else {
                dismissLoadingWindow()
            }
        })

        // Every error emission shows the same toast, whatever its value.
        viewModel.error.observe(this, Observer {
            showToast(this, R.string.failed_connect_try_later)
        })

        viewModel.success.observe(this, Observer {
            // Only a true value closes the screen.
            if (it == true) {
                finish()
            }
        })

    }

    private fun saveDelayInfo(){
        val percentage = binding.percentageLy.seekbar.progress
        val hours = binding.wheelHour.currentItemPosition
        val minute = binding.wheelMinute.currentItemPosition

        // A zero duration is rejected with a toast and is never sent to the device.
        if (hours == 0 && minute == 0) {
            showToast(this, R.string.not_allow_humi_delay_0)
            return
        }

        // Unlike the stored timestamp, this is a duration. For example, 2 hours and 15 minutes
        // gives 7,200 + 900 = 8,100 seconds.
        val second = hours * 3600L + minute * 60L

        viewModel.saveDelayInfo(blindTiltDevice, second, percentage)

    }

}
