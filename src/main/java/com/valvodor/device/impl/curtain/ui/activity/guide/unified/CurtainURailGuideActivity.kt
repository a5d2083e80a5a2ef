/*
 * Shows two U-rail curtain track pictures and, when one is tapped, reports the chosen rail type
 * and opens a bottom sheet that offers a video or an illustrated installation guide. setup builds
 * a custom top bar, reads the skip flag from the launching intent, loads both pictures from the
 * server and wires their clicks to selectGuideType. selectGuideType either plays the rail's video
 * with a follow-up action or routes to the unified guide page with the page list built by
 * createPages. It relies on setup having already set skipEnable, and its use of device!! throws if
 * no device is set.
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
import cn.valvodor.milebex.R
import com.google.common.collect.Lists
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.route.VideoPageAction
import com.valvodor.common.ui.video.VideoPlayerActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.ServerImageLoader
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCurtainUrailGuideBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuideElement
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuidePage
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.util.CurtainRailTypeReport
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registers the activity under this route path so ARouter can open it by path.
 */
@Route(path = RoutePath.deviceCurtainURailVersionList)
class CurtainURailGuideActivity : DeviceOperateActivity<ActivityCurtainUrailGuideBinding>() {

    /**
     * Defaults to false and is overwritten once in setup from the "curtainEnableSkipGuide" extra;
     * it chooses the video's follow-up action and is forwarded to the unified guide.
     */
    private var skipEnable = false


    /**
     * Only passed to createPages, where any value other than U_RAIL_V1 yields the second rail's
     * pages.
     */
    private val U_RAIL_V1 = 1
    private val U_RAIL_V2 = 2




    override fun binding(): ActivityCurtainUrailGuideBinding {
        return ActivityCurtainUrailGuideBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        val mTopBar = binding.topbar
        mTopBar.let {
            // Title in the center
            val titleView = TextView(this)
            // The dimension resource resolves to pixels, so the unit has to be COMPLEX_UNIT_PX;
            // with SP it would be scaled a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleView.text = getString(R.string.curtain_installation_guide_title)
            titleView.visibility = View.VISIBLE
            // Caps the title at 60% of the screen, for example 648 px on a 1080 px screen; longer
            // titles are cut to one line ending in an ellipsis.
            titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.maxLines = 1
            titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
            it.setCenterView(titleView)

            // Back button on the left
            val backButton = QMUIAlphaImageButton(this)
            // A 40dp square touch target; the 8dp padding on each side leaves a 24dp icon.
            val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
            backParams.addRule(RelativeLayout.CENTER_VERTICAL)
            backButton.layoutParams = backParams
            backButton.setImageResource(R.mipmap.common_back_black)
            backButton.setOnClickListener {
                onBackPressed()
            }
            backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
            it.addLeftView(backButton, R.id.left_back_icon)

            // Hidden text on the right
            val rightText = QMUIAlphaTextView(this)
            rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
            rightText.text = ""
            // The right view starts empty and GONE and its click listener does nothing, so it
            // takes no space but still exists for QMUITopBarWrapper, which takes all three views.
            rightText.visibility = View.GONE
            rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val rightParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightText.gravity = Gravity.CENTER_VERTICAL
            rightText.setOnClickListener { }
            it.addRightView(rightText, R.id.top_bar_right_text, rightParams)
            // If colouring the bar or making the status bar translucent throws, the error is only
            // printed and setup goes on.
            try {
                it.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                QMUIStatusBarHelper
                    .translucent(
                        this,
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs outside the try, so dark status bar icons are requested even when the
            // translucent call failed.
            QMUIStatusBarHelper.setStatusBarLightMode(this)
            QMUITopBarWrapper(backButton, titleView, rightText, it)
        }
        skipEnable = intent.getBooleanExtra("curtainEnableSkipGuide", false)

        // Both pictures are loaded by name through loadCurtainServerPic rather than from local
        // drawables.
        ServerImageLoader().apply {
            loadCurtainServerPic(binding.ivIconV1, "ic_curtain_u_rail")
            loadCurtainServerPic(binding.ivIconV2, "ic_curtain_u_rail2")
        }


        // Each icon passes its own view id, which selectGuideType compares with R.id.ivIconV1 and
        // R.id.ivIconV2.
        binding.ivIconV1.setOnClickListener {
            selectGuideType(binding.ivIconV1.id)
        }
        binding.ivIconV2.setOnClickListener {
            selectGuideType(binding.ivIconV2.id)
        }
    }


    /**
     * 弹窗选择图文或视频安装指导
     */
    fun selectGuideType(viewId: Int) {

        // The sheet lists video first and pictorial second; the choice is later found by comparing
        // the label text, not by position.
        val guideVideo = getString(R.string.curtain_guide_video)
        val guidePictorial = getString(R.string.curtain_guide_pictorial)
        val items = listOf(guideVideo, guidePictorial)

        // 上报安装指导类型
        CurtainRailTypeReport.start(
            device!!.uniqueId(),
            if (viewId == R.id.ivIconV1) "urail"
            else "urail2", null, null
        )
        // The callback gets the tapped position and checks items[pos] against guideVideo, so if
        // both labels resolved to the same text, every choice would open the video. The report
        // call above sends "urail" for the first icon and "urail2" for any other id.
        TipUtil.showBottomList(this, getString(R.string.curtain_installation_guide_title), items, null, true, { pos: Int ->
            val action = if (skipEnable) {
                // With skipping enabled the video ends with the calibration action for this
                // device; otherwise it ends with a plain finish action. The action is only used on
                // the video branches.
                CurtainUtil.getToCalibrateAction(this, device!!)
            } else {
                VideoPageAction(getString(R.string.finish))
            }
            // An id that matches neither icon opens nothing, although the report has already been
            // sent.
            if (viewId == R.id.ivIconV1) {
                if (items[pos] == guideVideo) {
                    VideoPlayerActivity.launch(
                        this,
                        getString(R.string.curtain_installation_guide_title),
                        getString(R.string.curtain_rail_u_guide_video_address),
                        action
                    )
                } else {
                    // Arguments are key/value pairs: device id, rail type string, the page list
                    // and the skip flag, so the unified guide knows which rail it shows.
                    ARouterUtil.navigation(
                        this, "/device/deviceUnifiedGuide",
                        "deviceMac", device!!.uniqueId(),
                        "curtainRailType", "urail",
                        "guidePages", createPages(U_RAIL_V1),
                        "curtainEnableSkipGuide", skipEnable
                    )
                }
            } else if (viewId == R.id.ivIconV2) {
                // Same flow as the first rail, but with the second video address and the "urail2"
                // pages.
                if (items[pos] == guideVideo) {
                    VideoPlayerActivity.launch(
                        this,
                        getString(R.string.curtain_installation_guide_title),
                        getString(R.string.curtain_rail_u2_guide_video_address),
                        action
                    )
                } else {
                    ARouterUtil.navigation(
                        this, "/device/deviceUnifiedGuide",
                        "deviceMac", device!!.uniqueId(),
                        "curtainRailType", "urail2",
                        "guidePages", createPages(U_RAIL_V2),
                        "curtainEnableSkipGuide", skipEnable
                    )
                }
            }
        })
    }

    /**
     * The first rail gets three pages, each holding a type 1 element with a string name and a type
     * 2 element with a string resource. Any other value gets four layout-based pages, and only the
     * second of those carries extra elements.
     */
    private fun createPages(railVer: Int): ArrayList<GuidePage> {
        val pages = ArrayList<GuidePage>()
        if (railVer == U_RAIL_V1) {
            pages.add(
                GuidePage(
                    Lists.newArrayList(
                        GuideElement(1, "curtain_installation_rail_u_step1"),
                        GuideElement(2, R.string.text_curtain_installation_rail_u_step_1_content)
                    )
                )
            )
            pages.add(
                GuidePage(
                    Lists.newArrayList(
                        GuideElement(1, "curtain_installation_rail_u_step2"),
                        GuideElement(2, R.string.text_curtain_installation_rail_u_step_2_content)
                    )
                )
            )
            pages.add(
                GuidePage(
                    Lists.newArrayList(
                        GuideElement(1, "curtain_installation_rail_u_step3"),
                        GuideElement(2, R.string.text_curtain_installation_rail_u_step_3_content)
                    )
                )
            )
        } else {
            pages.add(
                GuidePage(R.layout.layout_u_rail2_step1)
            )
            pages.add(
                GuidePage(R.layout.layout_u_rail2_step2).also {
                    // Thirteen elements in all: five type 1 names each followed by type 2 texts.
                    // curtain_urail2_use_tool_tip appears twice, and the fourth name is followed
                    // by five texts.
                    it.extraElements = Lists.newArrayList(
                        GuideElement(1, "curtain_change_wheel1"),
                        GuideElement(2, R.string.curtain_urail2_change_wheel_1),

                        GuideElement(1, "curtain_change_wheel2"),
                        GuideElement(2, R.string.curtain_urail2_use_tool_tip),

                        GuideElement(1, "curtain_change_wheel3"),
                        GuideElement(2, R.string.curtain_urail2_change_wheel_2),

                        GuideElement(1, "curtain_change_wheel4"),
                        GuideElement(2, R.string.curtain_urail2_use_tool_tip),
                        GuideElement(2, R.string.curtain_urail2_change_wheel_3),
                        GuideElement(2, R.string.curtain_urail2_not_workout),
                        GuideElement(2, R.string.curtain_urail2_get_help_tip),
                        GuideElement(2, R.string.curtain_urail2_help_url),

                        GuideElement(1, "curtain_change_wheel5"),
                    )
                    // The extra content gets its own title and is tied to the view id btnHowTo.
                    it.extraTitle = getString(R.string.curtain_urail2_change_wheel_title)
                    it.extraEntryId = R.id.btnHowTo
                })

            pages.add(
                GuidePage(R.layout.layout_u_rail2_step3)
            )
            pages.add(
                GuidePage(R.layout.layout_u_rail2_step4)
            )
        }
        // A new list is built on every call, so each navigation gets its own pages.
        return pages
    }


}
