/*
 * Runs the last vacuum guide step. It sets up a custom top bar, builds one default no-disturb
 * entry, and offers two buttons that each save that entry before moving on. Both buttons send the
 * same single-item list through VacuumViewModel.updateNoDisturbTime and act only after the
 * returned result emits. One then opens the device control page and the other opens the schedule
 * page, and both finish back to the main index route. The enable switch edits the shared
 * mNewDefaultItem in place, so its state at click time is what gets sent.
 */
package com.valvodor.device.impl.vacuum.ui.guide

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityVacuumGuideStep4Binding
import com.valvodor.device.dto.vacuum.VacuumScheduleBean
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.impl.vacuum.ui.VacuumViewModel

@Route(path = "/device/deviceVacuumGuideStep4")
class VacuumGuideStep4Activity : BaseActivity<ActivityVacuumGuideStep4Binding>() {

    /**
     * Assigned in setup before any click or switch listener is attached, so those listeners never
     * read it uninitialised; the switch mutates its unlock field directly.
     */
    private lateinit var mNewDefaultItem: VacuumScheduleBean.Value

    private val mViewModel: VacuumViewModel by viewModels()

    internal val mVacuumUtil: VacuumUtil by lazy {
        VacuumUtil()
    }

    override fun setup() {
        val topbar = binding.topbar

        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.vacuum_setting_no_disturb)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width (a 1080 px screen gives 648 px) and truncates
        // it to one ellipsised line so a long title stays within that space.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        // The right text is hidden on this page, so clicking it does nothing
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // Colour lookup and translucency are guarded so a failure is only logged and setup
        // continues; light status-bar mode below is applied either way.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        observerLoadingStatus(this, mViewModel)

        // Either extra may be null. Both are passed unchanged to updateNoDisturbTime, while
        // navigation falls back to "" for null values.
        val deviceType = intent.getStringExtra("vacuumDeviceType")
        val deviceId = intent.getStringExtra("vacuumDeviceId")

        // Must be created before the listeners below, because each of them captures and reads this
        // same instance.
        mNewDefaultItem = createDefaultItem()

        // Navigation sits inside the observer, so nothing happens until the update result emits.
        // Each click registers a new observer on the result returned for that click.
        binding.btnNext.clickWithTrigger {
            mViewModel.updateNoDisturbTime(deviceType, deviceId, arrayListOf(mNewDefaultItem))
                .observe(this) {
                    mVacuumUtil.goToControlPage(this, deviceType ?: "", deviceId)
                    // Runs after the control page is requested, clearing the stack back to the
                    // main index route.
                    ActivityManager.finishToActivity("/app/mainIndex", false)
                }
        }

        // Same save as the next button, but it continues to the schedule page with the device type
        // and id as string extras.
        binding.llyNoDisturb.clickWithTrigger {
            mViewModel.updateNoDisturbTime(deviceType, deviceId, arrayListOf(mNewDefaultItem))
                .observe(this) {
                    ARouterUtil.navigation(
                        this, "/device/deviceVacuumSchedule",
                        "vacuumDeviceType", deviceType ?: "",
                        "vacuumDeviceId", deviceId ?: ""
                    )
                    ActivityManager.finishToActivity("/app/mainIndex", false)
                }
        }

        // Only changes the in-memory item; nothing is saved until one of the two buttons is
        // clicked.
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            mNewDefaultItem.unlock = isChecked
        }
    }

    /**
     * Builds an inactive entry whose period lists all seven values 0 to 6, with cleanTimes 1 and
     * unlock true.
     */
    private fun createDefaultItem(): VacuumScheduleBean.Value {
        // Values are stored as given. endTime is smaller than startTime.
        val startTime = 79200
        val endTime = 28800
        return VacuumScheduleBean.Value().apply {
            this.active = false
            this.period = arrayListOf(0, 1, 2, 3, 4, 5, 6)
            this.cleanTimes = 1
            this.unlock = true
            this.startTime = startTime
            this.endTime = endTime
        }
    }
}
