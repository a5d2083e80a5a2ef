/*
 * Lets the user pick one of two I-rail variants, each shown as a server-loaded image, and then
 * choose a video guide or a step-by-step picture guide. setup builds the top bar and reads the
 * skip flag from the launching intent. A tap on either image calls selectGuideType with that
 * view's id, which reports the rail type and shows a bottom list. The chosen option either opens
 * the video player with a follow-up action or builds pages with createPages and routes to the
 * unified guide screen. skipEnable is set in setup and then decides the video's follow-up action
 * and is passed on to the guide screen.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.google.common.collect.Lists
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.route.VideoPageAction
import com.valvodor.common.ui.video.VideoPlayerActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.ServerImageLoader
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCurtainIrailGuideBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuideElement
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuidePage
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.util.CurtainRailTypeReport
import com.valvodor.device.impl.curtain.util.CurtainUtil
import java.util.Locale
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registers this screen with ARouter under RoutePath.deviceCurtainIRailGuide, so it is opened by
 * route path rather than by class.
 */
@Route(path = RoutePath.deviceCurtainIRailGuide)
class CurtainIRailGuideActivity : DeviceOperateActivity<ActivityCurtainIrailGuideBinding>() {

    /**
     * Variant codes used only by createPages, where any value other than I_RAIL_V1 produces the
     * second-variant pages.
     */
    private val I_RAIL_V1 = 1
    private val I_RAIL_V2 = 2

    /**
     * Stays false until setup reads the intent extra, and selectGuideType relies on setup having
     * run first.
     */
    private var skipEnable = false

    override fun binding(): ActivityCurtainIrailGuideBinding = ActivityCurtainIrailGuideBinding.inflate(layoutInflater)

    /**
     * super.setup runs first, and only then is the top bar filled with a centred title, a back
     * button and a hidden right text view.
     */
    override fun setup() {
        super.setup()
        val context: Context = this

        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(context)
        // The unit is COMPLEX_UNIT_PX, so the value from resIdToDimens is applied as raw pixels
        // with no further scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.curtain_installation_guide_title)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen, and
        // longer titles are cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        // The button is 40dp square, and the 8dp padding on every side leaves a 24dp area for the
        // back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        // Added under R.id.left_back_icon, and a tap goes through onBackPressed like the system
        // back key.
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden right text with no action
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        // The view is as tall as the bar and as wide as its text, but because it is GONE it takes
        // no space until it is made visible.
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If either colour lookup throws, the stack trace is printed and the bar and status bar
        // keep their previous colours, and setup then continues with the light status bar mode.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, which stay readable over the white background
        // set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // When the extra "curtainEnableSkipGuide" is missing, the flag defaults to false.
        skipEnable = intent.getBooleanExtra("curtainEnableSkipGuide",false)
        val serverImageLoader = ServerImageLoader()
        // Each icon loads its server picture by name, "ic_curtain_i_rail" for the first variant
        // and "ic_curtain_i_rail2" for the second.
        serverImageLoader.loadCurtainServerPic(binding.ivIconV1, "ic_curtain_i_rail")
        serverImageLoader.loadCurtainServerPic(binding.ivIconV2, "ic_curtain_i_rail2")
        // Each listener passes the tapped view's own id, which selectGuideType compares with
        // R.id.ivIconV1 and R.id.ivIconV2 to tell the variants apart.
        binding.ivIconV1.setOnClickListener { selectGuideType(binding.ivIconV1.id) }
        binding.ivIconV2.setOnClickListener { selectGuideType(binding.ivIconV2.id) }
    }


    /**
     * Reports the chosen rail type, then shows a two-option bottom list, and the selection
     * callback decides where to navigate. The device is dereferenced with !! both here and in the
     * callback, so a null device throws.
     */
    fun selectGuideType(@IdRes viewId: Int){
        val videoGuide = getString(R.string.curtain_guide_video)
        val detailsGuide = getString(R.string.curtain_guide_pictorial)
        // The list order sets the index the callback receives, 0 for video and 1 for pictorial,
        // and the callback matches the option by comparing the string at that index.
        val typeList = listOf(videoGuide, detailsGuide)
        // Any id other than R.id.ivIconV1 is reported as "irail2", and the two null arguments are
        // passed through to the report unchanged.
        CurtainRailTypeReport.start(
            device!!.uniqueId(),
            if (viewId == R.id.ivIconV1) "irail" else "irail2",
            null,
            null
        )

        // The lambda gets the selected row index as it, and the title reuses the screen's title
        // string.
        TipUtil.showBottomList(this, getString(R.string.curtain_installation_guide_title), typeList, null, true, {
            // The action is built for both options but only used by the video path. With skip
            // enabled it comes from CurtainUtil for this device; otherwise it is a VideoPageAction
            // labelled with the finish string.
            val action = if (skipEnable) {
                CurtainUtil.getToCalibrateAction(this, device!!)
            } else {
                VideoPageAction(getString(com.tuya.ota.R.string.finish))
            }

            // If the id matches neither image, the report above has still been sent but no screen
            // is opened.
            if (viewId == R.id.ivIconV1) {
                if (typeList[it] == videoGuide) {
                    // Plays the first variant's video, whose address comes from a string resource,
                    // and the player receives the follow-up action chosen above.
                    VideoPlayerActivity.launch(
                        this,
                        getString(R.string.curtain_installation_guide_title),
                        getString(R.string.curtain_rail_i_guide_video_address),
                        action
                    )
                } else {
                    // The picture path builds the first-variant pages and routes to
                    // "/device/deviceUnifiedGuide" with key/value extras: device id, rail type
                    // "irail1", the page list and the skip flag.
                    val guidePages = createPages(I_RAIL_V1)
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceUnifiedGuide",
                        "deviceMac",
                        device!!.uniqueId(),
                        "curtainRailType",
                        "irail1",
                        "guidePages",
                        guidePages,
                        "curtainEnableSkipGuide",
                        skipEnable
                    )
                }
            } else if (viewId == R.id.ivIconV2) {
                // Same flow for the second variant, with a different video address resource.
                if (typeList[it] == videoGuide) {
                    VideoPlayerActivity.launch(
                        this,
                        getString(R.string.curtain_installation_guide_title),
                        getString(R.string.curtain_rail_i2_guide_video_address),
                        action
                    )
                } else {
                    // Routes to the same guide screen, but with the second-variant pages and rail
                    // type "irail2".
                    val guidePages = createPages(I_RAIL_V2)
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceUnifiedGuide",
                        "deviceMac",
                        device!!.uniqueId(),
                        "curtainRailType",
                        "irail2",
                        "guidePages",
                        guidePages,
                        "curtainEnableSkipGuide",
                        skipEnable
                    )
                }
            }
        })
    }

    // Element type 1 holds an image name, type 2 a text resource
    private fun createPages(railVer: Int): ArrayList<GuidePage> = ArrayList<GuidePage>().apply {
        // Only the first variant depends on locale. Both of its branches add five pages in the
        // same order, each an image name followed by its step text resource.
        if (railVer == I_RAIL_V1) {
            // Only the language codes are compared, so any Japanese locale, whatever its region,
            // gets the Japanese image set.
            if ( LocaleUtil.getLocale().language == Locale.JAPAN.language) {
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step1_jp"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_1_content
                            )
                        )
                    )
                )
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step2_jp"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_2_content
                            )
                        )
                    )
                )
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step3_jp"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_3_content
                            )
                        )
                    )
                )
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step4_jp"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_4_content
                            )
                        )
                    )
                )
                // The fifth page uses the "_en" image in the Japanese branch too, so only steps 1
                // to 4 have Japanese-specific images.
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step5_en"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_5_content
                            )
                        )
                    )
                )
            }else  {
                // Every other language uses the "_en" images together with the same step text
                // resources as the Japanese branch.
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step1_en"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_1_content
                            )
                        )
                    )
                )
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step2_en"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_2_content
                            )
                        )
                    )
                )
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step3_en"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_3_content
                            )
                        )
                    )
                )
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step4_en"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_4_content
                            )
                        )
                    )
                )
                add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_installation_rail_i_step5_en"
                            ), GuideElement(
                                2,
                                R.string.text_curtain_installation_rail_i_step_5_content
                            )
                        )
                    )
                )
            }
        } else {
            // The second variant always gets four pages, whatever the locale, each starting with
            // an image named "i_rail_2_guide_N".
            add(GuidePage(Lists.newArrayList(GuideElement(1, "i_rail_2_guide_1"),
                GuideElement(2, R.string.curtain_guide_rail_i_step1))))
            // The second page carries two text elements, plus extra fields for a secondary
            // wheel-removal guide: an entry element, a title, and an image-and-text element list.
            add(GuidePage(Lists.newArrayList(GuideElement(1, "i_rail_2_guide_2"),
                GuideElement(2, R.string.curtain_guide_rail_i_step2),
                GuideElement(2, R.string.curtain_guide_rail_i_step2_1))).apply {
                extraEntry = GuideElement(2, R.string.curtain_how_take_off_wheels)
                // The title is resolved to a String at build time in the current locale, while the
                // entry and extra elements keep resource ids.
                extraTitle = getString(R.string.curtain_how_take_off_wheels_title)
                extraElements = Lists.newArrayList(GuideElement(1,
                    "i_rail_2_guide_change_wheel"), GuideElement(2,
                    R.string.i_rail_2_guide_change_wheel))
            })
            // The last two pages have the plain layout again, one image and one text each.
            add(GuidePage(Lists.newArrayList(GuideElement(1, "i_rail_2_guide_3"),
                GuideElement(2, R.string.curtain_guide_rail_i_step3))))
            add(GuidePage(Lists.newArrayList(GuideElement(1, "i_rail_2_guide_4"),
                GuideElement(2, R.string.curtain_guide_rail_i_step4))))
        }
    }

}
