/*
 * Shows three curtain rail types and opens the install guide for the one the user picks. setup
 * first builds a custom top bar with a bold centred title, a back button and a hidden right text,
 * and makes the status bar white and translucent. It then fills trackList, binds it to the
 * RecyclerView through TrackTypeAdapter and routes each tap by the item's railType, passing the
 * device's uniqueId along. The skip button goes straight to calibration through CurtainUtil. Back
 * unwinds to an earlier calibration screen in the stack or else opens the main index route, and
 * the shared alive flag is true from setup until onDestroy.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCurtainSelectTrackBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.adapter.TrackTypeAdapter
import com.valvodor.device.impl.curtain.dto.CurtainTrackType
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.CurtainCaliGuideActivity
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto.CurtainAutoCalibrationActivity
import com.valvodor.device.impl.curtain.util.CurtainUtil
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainTrackList)
class CurtainSelectTrackActivity : DeviceOperateActivity<ActivityCurtainSelectTrackBinding>() {
    companion object {
        /**
         * Shared across instances: set true near the end of setup and false in onDestroy, so other
         * code can tell whether this screen is up.
         */
        var  alive = false
    }
    /**
     * Holds the rail options in display order; the adapter gets this same list and click positions
     * index into it, so both must change together.
     */
    private val trackList = arrayListOf<CurtainTrackType>()
    private lateinit var trackAdapter: TrackTypeAdapter

    override fun binding(): ActivityCurtainSelectTrackBinding = ActivityCurtainSelectTrackBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()

        val mTopBar = binding.topbar
        val centerView = TextView(this)
        centerView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resIdToDimens(com.tuya.ota.R.dimen.sp_16)
        );
        centerView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        centerView.text = getString(R.string.curtain_installation_guide_title)
        centerView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width, e.g. 648px on a 1080px screen, so with one line
        // and END ellipsize a long title ends in "…" instead of running into the side views.
        centerView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        centerView.ellipsize = TextUtils.TruncateAt.END
        centerView.maxLines = 1
        centerView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.cc4
            )
        );
        mTopBar.setCenterView(centerView)

        // A 40dp square button with 8dp padding on every side leaves a 24dp area for the icon; its
        // click calls the overridden onBackPressed below, not a plain finish.
        val leftBackButton = QMUIAlphaImageButton(this)
        val leftLayoutParams = RelativeLayout.LayoutParams(
            dp2px(this,40),
            dp2px(this,40)
        )
        leftLayoutParams.addRule(
            RelativeLayout.CENTER_VERTICAL,
            RelativeLayout.TRUE
        )
        leftBackButton.layoutParams = leftLayoutParams
        leftBackButton.setImageResource(R.mipmap.common_back_black)
        leftBackButton.setOnClickListener {
            onBackPressed()
        }
        leftBackButton.setPadding(
            dp2px(this, 8), dp2px(this, 8),
            dp2px(this, 8), dp2px(this, 8)
        )
        mTopBar.addLeftView(
            leftBackButton,
            R.id.left_back_icon
        )

        // The right text starts empty and GONE with a click listener that does nothing; it is
        // still added to the top bar and passed to the wrapper, so the slot exists but shows
        // nothing.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.cc4
            )
        )
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(
            QMUIDisplayHelper.dp2px(this, 8),
            0,
            QMUIDisplayHelper.dp2px(this, 8),
            0
        )
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightLayoutParams.addRule(
            RelativeLayout.CENTER_VERTICAL,
            RelativeLayout.TRUE
        )
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
        }
        mTopBar.addRightView(
            rightTextView,
            R.id.top_bar_right_text,
            rightLayoutParams
        )
        // The colour lookups and translucent call sit in try so any exception is only printed and
        // setup carries on to light status bar mode and the list.
        try {
            mTopBar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this, ContextCompat.getColor(
                    this,
                    com.tuya.sdk.log.R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(leftBackButton, centerView, rightTextView, mTopBar)
        alive = true;
        // Add order is display order: U, Roman, I. The first argument is the railType code the
        // click handler below branches on.
        trackList.add(
            CurtainTrackType(
                "u",
                R.string.curtain_urail2_v1,
                imageResName = "curtain_installation_rail_u"
            )
        )
        trackList.add(
            CurtainTrackType(
                "r",
                R.string.curtain_rrail,
                imageResName = "curtain_installation_rail_roman"
            )
        )
        trackList.add(
            CurtainTrackType(
                "i",
                R.string.curtain_irail_v1,
                imageResName = "curtain_installation_rail_i"
            )
        )
        trackAdapter = TrackTypeAdapter(trackList)
        binding.rvTrackList.layoutManager = LinearLayoutManager(this)
        binding.rvTrackList.adapter = trackAdapter
        // railType "r" opens the rod guide, "u" opens the U-rail version list, and any other code
        // (here only "i") opens the I-rail guide. Each route passes the device's uniqueId under
        // "deviceMac" and curtainEnableSkipGuide as true. device!! throws NullPointerException if
        // device is null.
        trackAdapter.setOnItemClickListener { _, _, position ->
            val railType = trackList.get(position).railType;
            if (railType == "r") {//罗马杆
                ARouterUtil.navigation(
                    this, "/device/deviceCurtainRodGuide",
                    "deviceMac", device!!.uniqueId(),
                    "curtainEnableSkipGuide", true
                );
            } else if (railType == "u") {
                //U型轨
                ARouterUtil.navigation(
                    this, "/device/deviceCurtainURailVersionList",
                    "deviceMac", device!!.uniqueId(),
                    "curtainEnableSkipGuide", true
                );
            } else {//i型轨
                ARouterUtil.navigation(
                    this, "/device/CurtainIRailGuide",
                    "deviceMac", device!!.uniqueId(),
                    "curtainEnableSkipGuide", true
                );
            }
        }
        // Skips the rail guides and goes to calibration; the cast fails with an exception if
        // device is null or not a PhysicalDevice.
        binding.tvSkip.clickWithTrigger {
            CurtainUtil.toCalibratePage(this, device as PhysicalDevice)
        }
    }


    /**
     * super is not called, so back never simply pops this screen. CurtainCaliGuideActivity is
     * checked first, so it wins when both calibration screens are in the stack. If neither is
     * there, this screen stays and "/app/mainIndex" is opened.
     */
    override fun onBackPressed() {
        val isClosePage = if (ActivityUtils.isActivityExistsInStack(CurtainCaliGuideActivity::class.java)) {
            ActivityUtils.finishToActivity(CurtainCaliGuideActivity::class.java, false)
            true
        } else if (ActivityUtils.isActivityExistsInStack(CurtainAutoCalibrationActivity::class.java)){
            ActivityUtils.finishToActivity(CurtainAutoCalibrationActivity::class.java, false)
            true
        } else {
            false
        }
        if (!isClosePage){
            ARouterUtil.navigation("/app/mainIndex")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after base teardown, so alive is false once this instance is gone.
        alive = false;
    }

}
