/*
 * Lets the user pick a video or a text-and-image installation guide for a curtain device, or jump
 * straight to calibration. onInit reads the device MAC and group flag from the intent and loads
 * the physical device; if none is found it opens the track list and closes. Otherwise it reads the
 * device's ear-type run value, and both guide entries switch on that same number. Types 0, 1, 4
 * and 5 play a video or open the unified guide with pages built by the private builders. Types 2
 * and 3 open the style list instead. Back always leads to the main index.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide

import android.view.View
import cn.valvodor.milebex.R
import com.google.common.collect.Lists
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.ui.video.VideoPlayerActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityBotSelectGuideMethodBinding
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuideElement
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuidePage
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.repo.DeviceRepo
import java.util.Locale
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered with ARouter under RoutePath.deviceCurtainInstallGuide, so other screens open it by
 * path rather than by class.
 */
@Route(path = RoutePath.deviceCurtainInstallGuide)
class CurtainSelectGuideMethodActivity : ToolbarActivity<ActivityBotSelectGuideMethodBinding>() {
    /**
     * Assigned as the first step of onInit. It falls back to an empty string when the extra is
     * absent, so the lateinit property is always initialized before any later use.
     */
    private lateinit var deviceMac: String
    /**
     * Read from the intent but used only when no device is found, where it is forwarded to the
     * track list unchanged.
     */
    private var isCurtainGroup = false
    override fun pageTitle(): Int {
        return R.string.sw_curtain_install_guide_title
    }

    override fun onInit() {
        // The elvis fallback keeps deviceMac non-null even when the caller passed no MAC; the
        // lookup on the next line then decides whether the page can continue.
        deviceMac = intent.getStringExtra("deviceMac") ?: ""
        isCurtainGroup = intent.getBooleanExtra("curtainGroup", false)
        val device = DeviceRepo.loadOnePhysicalDevice(deviceMac)
        // Without a device there is nothing to guide, so the user is sent to the track list with
        // the same MAC and group flag. finish removes this page from the back stack, and the
        // return stops the listeners below, which all dereference device, from being installed.
        if (device == null) {
            ARouterUtil.navigation(this, "/device/deviceCurtainTrackList",
                "deviceMac", deviceMac, "curtainGroup", isCurtainGroup)
            finish()
            return
        }
        // Defaults to 0 when the run value is missing, so such a device gets the U-rail2 kit video
        // and kit pages. A value outside 0..5 matches no branch in either handler, so both guide
        // entries then do nothing when tapped.
        val type = device.getRunIntValue(RunDataType.WO_CURTAIN_EAR_TYPE, 0)
        // Computed once here and handed to VideoPlayerActivity in every video branch, so each
        // player launch gets the same value from CurtainUtil.
        val toCalibrate = CurtainUtil.getToCalibrateAction(this, device)

        // Video entry: types 0, 1, 4 and 5 each play a different video URL taken from string
        // resources, all under the same title.
        binding.itemVideoGuide.onClick {
            when (type) {
                0 -> {
                    VideoPlayerActivity.launch(this,
                        getString(R.string.curtain_installation_guide_title),
                        getString(R.string.sw_curtain_kit_rail_u2_guide_video_address), toCalibrate)
                }

                1 -> {
                    VideoPlayerActivity.launch(this,
                        getString(R.string.curtain_installation_guide_title),
                        getString(R.string.curtain_rail_u_guide_video_address), toCalibrate)
                }

                // Types 2 and 3 do not play a video here; they open the style list. The two
                // branches differ only in curtainRodVersion. curtainGuideType is 0 here, while the
                // text-and-image handler sends 1 for the same types.
                2 -> {
                    ARouterUtil.navigation(
                        this, "/device/deviceCurtainStyleList", "deviceMac", device.uniqueId(),
                        "curtainRodVersion", 2, "curtainEnableSkipGuide", true,
                        "curtainGuideType", 0
                    )
                }

                3 -> {
                    ARouterUtil.navigation(
                        this, "/device/deviceCurtainStyleList", "deviceMac", device.uniqueId(),
                        "curtainRodVersion", 3, "curtainEnableSkipGuide", true,
                        "curtainGuideType", 0
                    )
                }

                4 -> {
                    VideoPlayerActivity.launch(this,
                        getString(R.string.curtain_installation_guide_title),
                        getString(R.string.curtain_rail_i_guide_video_address), toCalibrate)
                }

                5 -> {
                    VideoPlayerActivity.launch(this,
                        getString(R.string.curtain_installation_guide_title),
                        getString(R.string.curtain_rail_i2_guide_video_address), toCalibrate)
                }
            }
        }

        // Text-and-image entry: for the same type numbers it either opens the unified guide with a
        // rail type string and a built page list, or opens the style list.
        binding.itemTextImageGuide.onClick {
            when (type) {
                0 -> {
                    // Type 0 is the only branch that passes isCurtainPreGroup, and it uses the kit
                    // page set rather than createUPages.
                    ARouterUtil.navigation(
                        this, "/device/deviceUnifiedGuide", "deviceMac", device.uniqueId(),
                        "curtainRailType", "urail2",
                        "guidePages", createPageCurtainKitURail2(),
                        "isCurtainPreGroup", true,
                        "curtainEnableSkipGuide", true,
                    )
                }

                // Type 1 builds the three-page V1 U-rail set; the rail type string sent with it is
                // "urail".
                1 -> {
                    ARouterUtil.navigation(
                        this, "/device/deviceUnifiedGuide", "deviceMac", device.uniqueId(),
                        "curtainRailType", "urail",
                        "guidePages", createUPages(U_RAIL_V1),
                        "curtainEnableSkipGuide", true,
                    )
                }

                2 -> {
                    ARouterUtil.navigation(
                        this, "/device/deviceCurtainStyleList", "deviceMac", device.uniqueId(),
                        "curtainRodVersion", 2, "curtainEnableSkipGuide", true,
                        "curtainGuideType", 1
                    )
                }

                3 -> {
                    ARouterUtil.navigation(
                        this, "/device/deviceCurtainStyleList", "deviceMac", device.uniqueId(),
                        "curtainRodVersion", 3, "curtainEnableSkipGuide", true,
                        "curtainGuideType", 1,
                    )
                }

                4 -> {
                    // Type 4 maps to I_RAIL_V1 with "irail1", and type 5 below maps to I_RAIL_V2
                    // with "irail2". The rail version passed to createIPages is what selects the
                    // page list.
                    val pages = createIPages(I_RAIL_V1)
                    ARouterUtil.navigation(
                        this, "/device/deviceUnifiedGuide", "deviceMac", device.uniqueId(),
                        "curtainRailType", "irail1",
                        "guidePages", pages,
                        "curtainEnableSkipGuide", true,
                    )
                }

                5 -> {
                    val pages = createIPages(I_RAIL_V2)
                    ARouterUtil.navigation(
                        this, "/device/deviceUnifiedGuide", "deviceMac", device.uniqueId(),
                        "curtainRailType", "irail2",
                        "guidePages", pages,
                        "curtainEnableSkipGuide", true,
                    )
                }
            }
        }
        // All three entries are shown only after their listeners are attached, so none of them is
        // visible without its handler.
        binding.itemTextImageGuide.visibility = View.VISIBLE
        binding.itemVideoGuide.visibility = View.VISIBLE
        binding.llyInstallGuide.visibility = View.VISIBLE
        binding.tvGuideType.text = resIdToString(R.string.sw_curtain_install_guide_sub_title)
        // The install guide row skips both guides and goes directly to calibration for the loaded
        // device.
        binding.llyInstallGuide.clickWithTrigger {
            CurtainUtil.toCalibratePage(this, device)
        }
    }

    /**
     * Compared against railVer in createUPages: exactly 1 selects the image-and-text pages, and
     * any other value selects the layout-based pages.
     */
    private val U_RAIL_V1 = 1
    private val U_RAIL_V2 = 2

    /**
     * Builds the U-rail page list. Each GuideElement pairs a type code with content: code 1
     * carries a name string, and codes 2 and 3 carry string resource ids. Pages are shown in the
     * order they are added.
     */
    private fun createUPages(railVer: Int): ArrayList<GuidePage> {
        val pages = arrayListOf<GuidePage>()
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
                        GuideElement(2, R.string.text_curtain_installation_rail_u_step_3_content))
                )
            )
        } else {
            // The non-V1 branch builds its pages from layout resources instead of element lists,
            // giving four pages in total.
            pages.add(GuidePage(R.layout.layout_u_rail2_step1))
            // The second page also carries an ordered extra list. Four name/text pairs come first,
            // then four text-only elements, then a final name element. Reordering the list changes
            // the sequence the user sees.
            pages.add(GuidePage(R.layout.layout_u_rail2_step2).also {
                it.extraElements =
                    Lists.newArrayList(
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
                        GuideElement(1, "curtain_change_wheel5")
                    )
                it.extraTitle = getString(R.string.curtain_urail2_change_wheel_title)
                // Stores R.id.btnHowTo as the entry id on the same page that holds the extra title
                // and elements, tying that view in layout_u_rail2_step2 to this page's extra
                // content.
                it.extraEntryId = R.id.btnHowTo
            })
            pages.add(GuidePage(R.layout.layout_u_rail2_step3))
            pages.add(GuidePage(R.layout.layout_u_rail2_step4))
        }
        return pages
    }


    /**
     * These have the same values as the U-rail constants but are compared only inside
     * createIPages.
     */
    private val I_RAIL_V1 = 1
    private val I_RAIL_V2 = 2
    /**
     * Builds the I-rail page list. V1 yields five image-and-text pages, and any other railVer
     * yields the four V2 pages.
     */
    private fun createIPages(railVer: Int): ArrayList<GuidePage> {
        val pages = arrayListOf<GuidePage>()
        if (railVer == I_RAIL_V1) {
            // Only the language code is compared, so a Japanese-language locale matches whatever
            // its region. For example, a ja-JP or plain ja locale selects the _jp image names for
            // steps 1 to 4. The text resources are the same in both branches.
            if (LocaleUtil.getLocale().language == Locale.JAPAN.language) {
                pages.add(GuidePage(
                    Lists.newArrayList(
                        GuideElement(1, "curtain_installation_rail_i_step1_jp"),
                        GuideElement(2, R.string.text_curtain_installation_rail_i_step_1_content)
                    )
                ))
                pages.add(GuidePage(
                    Lists.newArrayList(
                        GuideElement(1, "curtain_installation_rail_i_step2_jp"),
                        GuideElement(2, R.string.text_curtain_installation_rail_i_step_2_content)
                    )
                ))
                pages.add(GuidePage(
                    Lists.newArrayList(
                        GuideElement(1, "curtain_installation_rail_i_step3_jp"),
                        GuideElement(2, R.string.text_curtain_installation_rail_i_step_3_content)
                    )
                ))
                pages.add(GuidePage(
                    Lists.newArrayList(
                        GuideElement(1, "curtain_installation_rail_i_step4_jp"),
                        GuideElement(2, R.string.text_curtain_installation_rail_i_step_4_content)
                    )
                ))
                // Step 5 uses the same _en image name in both locale branches; only steps 1 to 4
                // differ by locale.
                pages.add(GuidePage(
                    Lists.newArrayList(
                        GuideElement(1, "curtain_installation_rail_i_step5_en"),
                        GuideElement(2, R.string.text_curtain_installation_rail_i_step_5_content)
                    )
                ))
            } else {
                pages.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(1, "curtain_installation_rail_i_step1_en"),
                            GuideElement(2, R.string.text_curtain_installation_rail_i_step_1_content)
                        )
                    )
                )
                pages.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(1, "curtain_installation_rail_i_step2_en"),
                            GuideElement(2, R.string.text_curtain_installation_rail_i_step_2_content)
                        )
                    )
                )
                pages.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(1, "curtain_installation_rail_i_step3_en"),
                            GuideElement(2, R.string.text_curtain_installation_rail_i_step_3_content)
                        )
                    )
                )
                pages.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(1, "curtain_installation_rail_i_step4_en"),
                            GuideElement(2, R.string.text_curtain_installation_rail_i_step_4_content)
                        )
                    )
                )
                pages.add(
                    GuidePage(
                        Lists.newArrayList(
                            GuideElement(1, "curtain_installation_rail_i_step5_en"),
                            GuideElement(2, R.string.text_curtain_installation_rail_i_step_5_content)
                        )
                    )
                )
            }
        } else {
            // V2 pages pair one image name with the step text, except the second page, which
            // carries two text elements.
            pages.add(GuidePage(
                Lists.newArrayList(
                    GuideElement(1, "i_rail_2_guide_1"),
                    GuideElement(2, R.string.curtain_guide_rail_i_step1),
                )
            ))
            pages.add(GuidePage(
                Lists.newArrayList(
                    GuideElement(1, "i_rail_2_guide_2"),
                    GuideElement(2, R.string.curtain_guide_rail_i_step2),
                    GuideElement(2, R.string.curtain_guide_rail_i_step2_1)
                )
            ).also {
                // Besides its own elements, the second page holds an extra entry element, an extra
                // title and a separate extra element list. This nested content is attached to page
                // two only.
                it.extraEntry = GuideElement(2, R.string.curtain_how_take_off_wheels)
                it.extraTitle = getString(R.string.curtain_how_take_off_wheels_title)
                it.extraElements =
                    Lists.newArrayList(
                        GuideElement(1, "i_rail_2_guide_change_wheel"),
                        GuideElement(2, R.string.i_rail_2_guide_change_wheel),
                    )
            })
            pages.add(GuidePage(
                Lists.newArrayList(
                    GuideElement(1, "i_rail_2_guide_3"),
                    GuideElement(2, R.string.curtain_guide_rail_i_step3),
                )
            ))
            pages.add(GuidePage(
                Lists.newArrayList(
                    GuideElement(1, "i_rail_2_guide_4"),
                    GuideElement(2, R.string.curtain_guide_rail_i_step4),
                )
            ))
        }
        return pages
    }

    /**
     * Builds the six-page kit U-rail2 sequence used for ear type 0. Most pages pair an image name
     * (code 1) with a code 3 string resource; pages four and five add the same notice resource as
     * a code 2 element.
     */
    private fun createPageCurtainKitURail2(): ArrayList<GuidePage> {
        val pages = arrayListOf<GuidePage>()
        pages.add(GuidePage(
            Lists.newArrayList(
                GuideElement(1, "curtain_kit_u_rail2_guide2"),
                GuideElement(3, R.string.sw_curtain_kit_u_rail2_guide2_title),
            )
        ))
        pages.add(GuidePage(
            Lists.newArrayList(
                GuideElement(1, "curtain_kit_u_rail2_guide1"),
                GuideElement(3, R.string.sw_curtain_kit_u_rail2_guide1_title),
            )
        ))
        // The third page is a layout page built outside the list so that its extra URL, title and
        // entry id can be set before it is added. Unlike the U-rail2 layout page, it gets an
        // extraUrl and no extraElements.
        val changeWheel = GuidePage(R.layout.layout_u_rail2_curtain_kit_guide3)
        changeWheel.extraUrl = getString(R.string.sw_curtain_kit_change_wheel_url)
        changeWheel.extraTitle = getString(R.string.curtain_urail2_change_wheel_title)
        changeWheel.extraEntryId = R.id.btnHowTo
        // Added only after its fields are set, so it takes the third position, between guide pages
        // 1 and 4.
        pages.add(changeWheel)
        pages.add(GuidePage(
            Lists.newArrayList(
                GuideElement(1, "curtain_kit_u_rail2_guide4"),
                GuideElement(3, R.string.sw_curtain_kit_u_rail2_guide4_title),
                GuideElement(2, R.string.sw_curtain_kit_u_rail2_guide_notice)
            )
        ))
        pages.add(GuidePage(
            Lists.newArrayList(
                GuideElement(1, "curtain_kit_u_rail2_guide5"),
                GuideElement(3, R.string.sw_curtain_kit_u_rail2_guide5_title),
                GuideElement(2, R.string.sw_curtain_kit_u_rail2_guide_notice)
            )
        ))
        pages.add(GuidePage(
            Lists.newArrayList(
                GuideElement(1, "curtain_kit_u_rail2_guide6"),
                GuideElement(3, R.string.sw_curtain_kit_u_rail2_guide6_title),
            )
        ))

        return pages
    }

    /**
     * Back does not return to the previous screen. It always routes to the main index and finishes
     * this activity, whichever page opened it.
     */
    override fun onBackPressed() {
        ARouterUtil.navigation("/app/mainIndex")
        finish()
    }
}
