/*
 * Shows a list of curtain rod rail styles and, when one is tapped, starts the matching
 * installation guide for it. setup() builds a custom top bar and reads three intent extras: skip
 * flag, rod version and guide type. It then creates the adapter with that version and wires the
 * item click. The click records a tracking event, starts a CurtainRailTypeReport and branches on
 * rodVersion. Version 1 goes through showBottomSheet to a video or picture-and-text guide. Version
 * 2 routes to the rod page guide, and version 3 routes to the unified guide with pages from
 * createPages. The fields set in setup are shared by the click handler and showBottomSheet, and
 * are forwarded as route extras.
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
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.screenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCurtainRodStyleListBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.adapter.RodRailStyleAdapter
import com.valvodor.device.impl.curtain.dto.RodRailStyle
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuideElement
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuidePage
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.util.CurtainRailTypeReport
import com.valvodor.device.impl.curtain.util.CurtainEventTracker
import com.valvodor.device.impl.curtain.util.CurtainUtil
import java.util.Locale
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered with ARouter under RoutePath.deviceCurtainStyleList, so callers open it by path and
 * pass their options as the intent extras read in setup.
 */
@Route(path = RoutePath.deviceCurtainStyleList)
class CurtainRodStyleListActivity : DeviceOperateActivity<ActivityCurtainRodStyleListBinding>() {
    /**
     * Assigned in setup only after rodVersion has been read from the intent, because the adapter
     * is built for that version; the click handlers read its data by list position.
     */
    private lateinit var styleListAdapter: RodRailStyleAdapter

    //窗帘版本
    private var rodVersion: Int = 1

    //管轨样式跳过引导标志，true跳过管轨引导
    private var skipEnable = false

    //引导页类型，-1:手动选择引导页；0:视频；其他:图文
    private var mGuideViewType: Int = -1

    /**
     * Inflates the view binding that provides the topbar and the rvStyleList RecyclerView used in
     * setup.
     */
    override fun binding(): ActivityCurtainRodStyleListBinding {
        return ActivityCurtainRodStyleListBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here: the top bar is built first, then the extras are read, then the adapter
     * is created with rodVersion and the click listener is attached.
     */
    override fun setup() {
        super.setup()
        val topbar: QMUITopBarLayout = binding.topbar
        // The title is a plain TextView set as the top bar's center view, in place of the top
        // bar's own title.
        val centerView = TextView(this).apply {
            // The title size is applied in px units, unlike the right text view below, which uses
            // 16 sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(cn.valvodor.milebex.R.string.curtain_installation_guide_title)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, so on a 1080 px wide screen it is at most
            // 648 px; with maxLines 1 and END ellipsizing, longer titles are cut with an ellipsis.
            maxWidth = (screenWidth * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        }
        topbar.setCenterView(centerView)
        val backButton = QMUIAlphaImageButton(this).apply {
            // The back button is a 40 dp square; the 8 dp padding on every side leaves a 24 dp
            // area for the icon.
            val params = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams = params
            setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            // Back taps go through onBackPressed, so they follow the same path as the system back
            // key.
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        }
        // The view is registered under the left_back_icon id, so other code can find it through
        // that id.
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        // The right text view is added with empty text and GONE visibility, so it takes no space
        // until something else fills and shows it.
        val rightView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        // The right view fills the bar height and centres its text vertically, so the whole bar
        // height acts as its touch area once it is visible.
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        //右侧按钮默认不处理点击
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // Colouring the bar and making the status bar translucent white are inside a try, so any
        // exception is only printed and setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Switches the status bar to light mode, with dark icons, so they stay visible on the
        // white background set above; this runs even if the try block failed.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, centerView, rightView, topbar)

        // The skip flag defaults to false, so the guide is not skipped unless the caller sets
        // curtainEnableSkipGuide.
        skipEnable = intent.getBooleanExtra("curtainEnableSkipGuide", false)
        // Defaults to 1, the same value as the field's initial value, so a missing extra leads to
        // the bottom-sheet branch of the click handler.
        rodVersion = intent.getIntExtra("curtainRodVersion", 1)
        // Defaults to -1, which makes showBottomSheet ask the user to choose. Versions 2 and 3 do
        // not read this value themselves; they only forward it to the next page.
        mGuideViewType = intent.getIntExtra("curtainGuideType", -1)

        // The adapter receives the version so it can build the style list for that version;
        // position indexes in the click handler refer to that list.
        styleListAdapter = RodRailStyleAdapter(rodVersion)
        binding.rvStyleList.layoutManager = LinearLayoutManager(this)
        binding.rvStyleList.adapter = styleListAdapter
        // Every tap first records a tracking event for the style's type. The cast to RodRailStyle
        // throws if the adapter holds any other item type.
        styleListAdapter.setOnItemClickListener { _, _, position ->
            CurtainEventTracker.track(
                "curtain_rod_select_style_click",
                CurtainEventTracker.convertType((styleListAdapter.data[position] as RodRailStyle).type)
            )
            // Only versions 1, 2 and 3 have a branch; for any other value a tap records the
            // tracking event and does nothing else.
            when (rodVersion) {
                //老管
                1 -> showBottomSheet(position)
                //升级管
                2 -> {
                    // The position indexes both CurtainRailTypeReport.rrodStyles and the adapter
                    // data, so the two lists must stay in the same order. device!! throws if no
                    // device is bound to this screen.
                    CurtainRailTypeReport.start(device!!.uniqueId(), "rrail", "rod-3.0", CurtainRailTypeReport.rrodStyles[position])
                    // Passes the whole style object as curtainRodStyle, together with version 2,
                    // the skip flag and the guide type, to the rod page guide route.
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceCurtainRodPageGuide",
                        "deviceMac", device!!.uniqueId(),
                        "curtainRodVersion", 2,
                        "curtainRodStyle", styleListAdapter.data[position],
                        "curtainEnableSkipGuide", skipEnable,
                        "curtainGuideType", mGuideViewType,
                    )
                }
                //新版轨道
                3 -> {
                    // Version 3 reports with "rrail2" and "rod-4.0", but still navigates with
                    // "rrail" as curtainRailType below.
                    CurtainRailTypeReport.start(
                        device!!.uniqueId(), "rrail2", "rod-4.0",
                        CurtainRailTypeReport.rrodStyles[position]
                    )
                    // The style is read once and then used for three extras: its localised name,
                    // its type code and the guide pages.
                    val style = styleListAdapter.data[position] as RodRailStyle
                    // curtainRailStyle carries the name already resolved to text in the current
                    // language, not a resource id. guidePages is the list built by createPages for
                    // the style's type, which is empty for types createPages does not handle.
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceUnifiedGuide",
                        "deviceMac", device!!.uniqueId(),
                        "curtainRailType", "rrail",
                        "curtainRailStyle", getString(style.nameRes),
                        "curtainRailStyleCode", style.type,
                        "guidePages", createPages(style.type),
                        "curtainEnableSkipGuide", skipEnable,
                        "curtainGuideType", mGuideViewType,
                    )
                }
            }
        }
    }

    /**
     * 管轨样式选择视频或者图文引导弹窗
     */
    private fun showBottomSheet(position: Int) {
        // The two labels are resolved once and used both as the sheet's rows and to identify which
        // row was chosen.
        val guideVideo = getString(cn.valvodor.milebex.R.string.curtain_guide_video)
        val guidePictorial = getString(cn.valvodor.milebex.R.string.curtain_guide_pictorial)
        val items = listOf(guideVideo, guidePictorial)
        // The rail-type report starts as soon as a version 1 style is tapped, before the user
        // chooses, or the guide type selects, a guide form.
        CurtainRailTypeReport.start(device!!.uniqueId(), "rrail", "rod-2.0", CurtainRailTypeReport.rrodStyles[position])
        // The style is captured by both lambdas below, so each one opens the guide for the tapped
        // row.
        val style = styleListAdapter.data[position] as RodRailStyle
        //视频按钮
        val videoAction: () -> Unit = {
            val finishAction: VideoPageAction = if (skipEnable) {
                // When skipping is enabled, the video page's finish action is the one returned by
                // CurtainUtil.getToCalibrateAction for this device. Otherwise it is a plain action
                // labelled with the finish string.
                CurtainUtil.getToCalibrateAction(this, device!!)
            } else {
                VideoPageAction(getString(com.tuya.ota.R.string.finish))
            }
            VideoPlayerActivity.launch(
                this,
                getString(style.nameRes),
                getString(style.videoUrlRes),
                finishAction
            )
        }
        //图文按钮
        val imageTextAction: () -> Unit = {
            ARouterUtil.navigation(
                this,
                "/device/deviceCurtainRodPageGuide",
                "deviceMac", device!!.uniqueId(),
                "curtainRodVersion", 1,
                "curtainRodStyle", style,
                "curtainEnableSkipGuide", skipEnable,
            )
        }

        //没有指定引导页面才弹出底部弹窗让用户选择
        if (mGuideViewType == -1) {
            // The sheet lists the video row first and the picture-and-text row second. The chosen
            // row is matched by comparing its text with the video label, and any other row opens
            // the picture-and-text guide.
            TipUtil.showBottomList(
                this,
                getString(cn.valvodor.milebex.R.string.curtain_installation_guide_title),
                items,
                null,
                true,
                { index: Int ->
                    if (items[index] == guideVideo) {
                        videoAction()
                    } else {
                        imageTextAction()
                    }
                }
            )
        } else if (mGuideViewType == 0) {
            //指定视频引导页面
            videoAction()
        } else {
            //指定图文引导页面
            imageTextAction()
        }

    }


    //生成视频和文案页数据
    private fun createPages(type: Int): ArrayList<GuidePage> {
        // Returns a new, mutable list of pages. Each page pairs a kind-1 element, holding a name
        // string, with a kind-2 element, holding a string resource id for the step text.
        val items = arrayListOf<GuidePage>()
        // Types 1 and 3 give 5 and 4 pages; types 4 and 5 give 8 pages each. Any other type leaves
        // the list empty.
        when (type) {
            //外管
            1 -> {
                // Type 1 adds five pages in step order, 1 to 5. For each page, the step number in
                // the element name matches the step number in the text resource.
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_gro_step1"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_gro_step1
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_gro_step2"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_gro_step2
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_gro_step3"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_gro_step3
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_gro_step4"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_gro_step4
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_gro_step5"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_gro_step5
                            )
                        )
                    )
                )
            }
            //内管
            3 -> {
                // Type 3 adds four pages in step order, 1 to 4, named after the same steps as
                // their text resources.
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_rt_step1"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_rt_step1
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_rt_step2"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_rt_step2
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_rt_step3"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_rt_step3
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_rt_step4"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_rt_step4
                            )
                        )
                    )
                )
            }
            //天地轨
            4 -> {
                // Only the language part of the locale is compared, so any Japanese locale, with
                // or without a region, takes this branch. Here the first four element names carry
                // a _jp suffix, while the text resources stay the same as in the other branch.
                if (LocaleUtil.getLocale().language == Locale.JAPAN.language) {
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_tt_step1_jp"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step1
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_tt_step2_jp"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step2
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_tt_step3_jp"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step3
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_tt_step4_jp"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step4
                                )
                            )
                        )
                    )
                } else {
                    // For non-Japanese languages, steps 1 to 4 use the plain element names, with
                    // the same text resources as the Japanese branch.
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_tt_step1"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step1
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_tt_step2"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step2
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_tt_step3"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step3
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_tt_step4"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step4
                                )
                            )
                        )
                    )
                }
                // Steps 5 to 8 are added after either language branch, so type 4 always ends with
                // 8 pages. In Japanese, for example, that is steps 1 to 4 with _jp names, followed
                // by steps 5 to 8 without them.
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_tt_step5"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step5
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_tt_step6"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step6
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_tt_step7"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step7
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_tt_step8"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_tt_step8
                            )
                        )
                    )
                )
            }
            //上下轨
            5 -> {

                // Type 5 has the same structure as type 4: the element names for steps 1 to 4
                // depend on the language, and steps 5 to 8 follow in either case.
                if (LocaleUtil.getLocale().language == Locale.JAPAN.language) {
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_bt_step1_jp"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step1
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_bt_step2_jp"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step2
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_bt_step3_jp"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step3
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_bt_step4_jp"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step4
                                )
                            )
                        )
                    )
                } else {
                    // For non-Japanese languages, steps 1 to 4 use the plain element names, paired
                    // with the same text resources the Japanese branch uses.
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_bt_step1"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step1
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_bt_step2"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step2
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_bt_step3"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step3
                                )
                            )
                        )
                    )
                    items.add(
                        GuidePage(
                            Lists.newArrayList(
                                GuideElement(
                                    1,
                                    "curtain_guide_rail_r_bt_step4"
                                ),
                                GuideElement(
                                    2,
                                    cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step4
                                )
                            )
                        )
                    )
                }
                // Steps 5 to 8 are shared by both language branches, giving type 5 eight pages in
                // total.
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_bt_step5"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step5
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_bt_step6"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step6
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_bt_step7"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step7
                            )
                        )
                    )
                )
                items.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(
                                1,
                                "curtain_guide_rail_r_bt_step8"
                            ),
                            GuideElement(
                                2,
                                cn.valvodor.milebex.R.string.curtain_guide_rail_r_bt_step8
                            )
                        )
                    )
                )
            }

        }
        // The list is returned as an ArrayList and passed directly as the guidePages route extra
        // in the version 3 branch.
        return items
    }

}
