/*
 * Shows the lock installation steps as pages in a ViewPager with a linked indicator, under the
 * same custom top bar as the start screen. setup reads lockAddSlave, attaches a GuidePageAdapter
 * and listens for page changes. When the last page is selected, it looks up that page's calibrate
 * button and points it at the recalibration route with the device's uniqueId and addSlave. No
 * lockShowMagnetGuide extra is sent from this screen.
 */
package com.valvodor.device.impl.lock.ui.guide

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import cn.valvodor.milebex.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityLockGuideStepBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.adapter.GuidePageAdapter

@Route(path = RoutePath.deviceLockGuideStep)
class LockGuideStepActivity : DeviceOperateActivity<ActivityLockGuideStepBinding>() {
    /**
     * False unless the lockAddSlave extra says otherwise; read in setup and used later when the
     * calibrate button is clicked.
     */
    private var addSlave = false
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        // Centered bold title
        val titleView = TextView(this)
        // Same bar setup as the start screen: pixel text size, bold, one line capped at 60% of the
        // screen width.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.smart_lock_install)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        // Back button on the left
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // This screen does not override onBackPressed, so the button gives plain default back
        // handling.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // Hidden text action on the right
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Failures from the color lookup or translucent call are printed, and the screen still
        // opens.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        addSlave = intent.getBooleanExtra("lockAddSlave", false)
        // Ties the indicator to vpGuide so its selection follows the pager.
        binding.tlPageIndicator.setupWithViewPager(binding.vpGuide)
        val guidePageAdapter = GuidePageAdapter()
        binding.vpGuide.adapter = guidePageAdapter
        binding.vpGuide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Scroll callbacks are required by the interface but need no work here.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only the last index counts, e.g. with four pages only position 3; the calibrate
            // button lives in that page's layout.
            override fun onPageSelected(position: Int) {
                if (position == guidePageAdapter.count - 1) {
                    // findViewById searches the pager's attached page views, so the result is null
                    // if the last page is not laid out yet, and the ?. call then leaves it
                    // unwired; each later visit to the last page sets the listener again,
                    // replacing the previous one.
                    val btnCalibrate = binding.vpGuide.findViewById<Button>(R.id.btnCalibrate)
                    btnCalibrate?.setOnClickListener {
                        // addSlave and device are read when the button is clicked, not when the
                        // listener was attached.
                        ARouterUtil.navigation(
                            this@LockGuideStepActivity,
                            "/device/deviceLockReCalibrate",
                            "deviceMac", device!!.uniqueId(),
                            "lockAddSlave", addSlave
                        )
                    }
                }
            }

            // No work is needed when the scroll state changes.
            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }
}
