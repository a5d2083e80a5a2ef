/*
 * Shows a swipeable curtain guide built from GuidePage items passed in the intent. The pages sit
 * in a ViewPager2 with a TabLayout indicator, under a top bar built in code with a back button, a
 * centered title and a Skip text. setup reads the intent flags, picks one of two adapters and
 * wires a page callback. onLastPage then decides, for the selected page, whether the finish button
 * and Skip show and which label the button carries. Skip, and the finish button when skipping is
 * enabled, call CurtainUtil.toCalibratePage; otherwise the button opens the guide list and closes
 * this screen.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityUnifiedPagerGuideBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.adapter.UnifiedGuideAdapter
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.adapter.UnifiedKitGuideAdapter
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuidePage
import com.valvodor.device.impl.curtain.util.CurtainEventTracker
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceUnifiedGuide)
class UnifiedPagerGuideActivity : DeviceOperateActivity<ActivityUnifiedPagerGuideBinding>() {
    private lateinit var topbarWrapper: QMUITopBarWrapper
    private var railVersion: String? = null
    private var railType: String? = null
    /**
     * Read from the "curtainRailStyleCode" extra, defaulting to 0; a value of 0 turns off event
     * tracking in both click handlers.
     */
    private var curtainRailStyleCode = 0
    private var railStyle: String? = null
    /**
     * When true, Skip stays visible and the finish button skips ahead; when false, Skip is hidden
     * and the button confirms and leaves.
     */
    private var skipEnable = false
    /**
     * Set from the "isCurtainPreGroup" extra; it selects the title, the adapter and the
     * calibration label on the finish button.
     */
    var mIsPreGroup = false
    private var guideAdapter: BaseQuickAdapter<*, *>? = null

    /**
     * topbarWrapper and skipEnable must be assigned before onLastPage first runs, because
     * onLastPage reads both and topbarWrapper is lateinit.
     */
    override fun setup() {
        super.setup()
        mIsPreGroup = intent.getBooleanExtra("isCurtainPreGroup", false)
        val title = if (mIsPreGroup) getString(R.string.bot_text_image_guide) else getString(R.string.curtain_installation_guide_title)
        val appbar = binding.appbar

        // Centered title
        val centerView = TextView(this)
        // The size is applied as raw pixels, so the dimension must already be resolved to px; the
        // Skip text uses SP 16 instead.
        centerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        centerView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        centerView.text = title
        centerView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen, e.g. 648 px on a 1080 px wide screen, with longer
        // text ellipsized on one line.
        centerView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        centerView.ellipsize = TextUtils.TruncateAt.END
        centerView.maxLines = 1
        centerView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(centerView)

        // Back button
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        // Skip text on the right
        val skipView = QMUIAlphaTextView(this)
        skipView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        skipView.text = getString(R.string.str_skip)
        skipView.visibility = View.VISIBLE
        skipView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val skipParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        skipParams.addRule(RelativeLayout.CENTER_VERTICAL)
        skipView.gravity = Gravity.CENTER_VERTICAL
        // The lambda reads curtainRailStyleCode when clicked, so assigning it further down in
        // setup still takes effect.
        skipView.setOnClickListener {
            if (curtainRailStyleCode != 0) {
                CurtainEventTracker.track(
                    "curtain_rod_help_skip_click",
                    CurtainEventTracker.convertType(curtainRailStyleCode)
                )
            }
            // device must be a PhysicalDevice here, or the cast throws.
            CurtainUtil.toCalibratePage(
                this@UnifiedPagerGuideActivity,
                device as PhysicalDevice
            )
        }
        appbar.addRightView(skipView, R.id.top_bar_right_text, skipParams)

        // Any exception from the color or translucency calls is printed and setup carries on, so
        // light status bar mode is still applied.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        topbarWrapper = QMUITopBarWrapper(backButton, centerView, skipView, appbar)

        curtainRailStyleCode = intent.getIntExtra("curtainRailStyleCode", 0)
        skipEnable = intent.getBooleanExtra("curtainEnableSkipGuide", false)
        railType = intent.getStringExtra("curtainRailType")
        railVersion = intent.getStringExtra("curtainRailVersion")
        railStyle = intent.getStringExtra("curtainRailStyle")
        // A non-empty rail style replaces the title chosen from mIsPreGroup.
        if (!railStyle.isNullOrEmpty()) {
            topbarWrapper.centerTextView.text = railStyle
        }
        // Throws if the "guidePages" extra is absent.
        val pages = intent.getParcelableArrayListExtra<GuidePage>("guidePages")!!
        guideAdapter = if (mIsPreGroup) {
            UnifiedKitGuideAdapter(this, pages)
        } else {
            UnifiedGuideAdapter(this, pages)
        }
        binding.vpContent.adapter = guideAdapter
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, with 3 pages only position 2 passes true and shows the finish
                // button.
                onLastPage(position == pages.size - 1)
            }
        })
        // The empty tab configuration gives the tabs no text or icons from the mediator.
        TabLayoutMediator(
            binding.tlPageIndicator, binding.vpContent
        ) { _, _ -> }.attach()

        // Covers lists of 0 or 1 pages. With 0 pages, pages.size - 1 is -1, so no position would
        // ever count as last.
        if (pages.size <= 1) {
            onLastPage(true)
        }

        binding.btnFinish.setOnClickListener { _ ->
            when (skipEnable) {
                true -> {
                    if (curtainRailStyleCode != 0) {
                        CurtainEventTracker.track(
                            "curtain_rod_help_skip_click",
                            CurtainEventTracker.convertType(curtainRailStyleCode)
                        )
                    }
                    CurtainUtil.toCalibratePage(
                        this@UnifiedPagerGuideActivity,
                        device as PhysicalDevice
                    )
                }
                else -> {
                    if (curtainRailStyleCode != 0) {
                        CurtainEventTracker.track(
                            "curtain_rod_help_confirm_click",
                            CurtainEventTracker.convertType(curtainRailStyleCode)
                        )
                    }
                    // Opens the guide list route through toOperatePage, then closes this guide.
                    toOperatePage("/device/deviceCurtainGuideList")
                    finish()
                }
            }
        }
        // onLastPage gives Skip this same visibility for either argument, so its visibility
        // depends only on skipEnable.
        topbarWrapper.rightTextView.visibility = if (skipEnable) View.VISIBLE else View.GONE
    }

    /**
     * Sets the finish button and Skip for the selected page. The button shows only on the last
     * page, and its label is "finish" without skipping, or "start calibration" or "next" with
     * skipping, depending on mIsPreGroup.
     */
    private fun onLastPage(isLastPage: Boolean) {
        if (isLastPage) {
            binding.btnFinish.visibility = View.VISIBLE
            if (!skipEnable) {
                topbarWrapper.rightTextView.visibility = View.GONE
                binding.btnFinish.setText(R.string.text_finish)
            } else {
                topbarWrapper.rightTextView.visibility = View.VISIBLE
                if (mIsPreGroup) {
                    binding.btnFinish.setText(R.string.device_start_calibration)
                } else {
                    binding.btnFinish.setText(R.string.text_next)
                }
            }
        } else {
            binding.btnFinish.visibility = View.GONE
            if (!skipEnable) {
                topbarWrapper.rightTextView.visibility = View.GONE
            } else {
                topbarWrapper.rightTextView.visibility = View.VISIBLE
            }
        }
    }


}
