/*
 * Shows a swipeable installation guide for one curtain rod style, with its pages read from a
 * bundled JSON raw resource chosen by rod version, rail type and language. setup reads the intent
 * extras, builds the top bar, then builds the page list and adapter. A page listener shows the
 * finish button only on the last page. That button, and the optional skip text, log a tracking
 * event and then either open calibration or route to the guide list and close this screen.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCurtainRodPageGuideBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.adapter.RodPagerGuideAdapter
import com.valvodor.device.impl.curtain.dto.GuideItem
import com.valvodor.device.impl.curtain.dto.RodPagerGuide
import com.valvodor.device.impl.curtain.dto.RodRailStyle
import com.valvodor.device.impl.curtain.util.CurtainEventTracker
import com.valvodor.device.impl.curtain.util.CurtainUtil
import java.io.InputStreamReader
import java.util.Locale
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainRodPageGuide)
class CurtainRodPageGuideActivity: DeviceOperateActivity<ActivityCurtainRodPageGuideBinding>() {

    /**
     * Assigned only in setup from the intent; its nameRes gives the title, and its type picks the
     * JSON rail key and the tracking type.
     */
    private lateinit var rodStyle: RodRailStyle
    /**
     * Chooses the JSON top-level key in initGuideList: 1 maps to "v2" and any other value to "v3".
     * It defaults to 1 when the extra is absent.
     */
    private var rodVersion: Int = 1
    private lateinit var rodPagerAdapter: RodPagerGuideAdapter

    override fun binding(): ActivityCurtainRodPageGuideBinding {
        return ActivityCurtainRodPageGuideBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        // If the extra is missing, the null fails this non-null cast and setup throws.
        rodStyle = intent.getSerializableExtra("curtainRodStyle") as RodRailStyle
        rodVersion = intent.getIntExtra("curtainRodVersion", 1)
        // When true, the top bar shows a skip text and the last-page button leads to calibration
        // instead of finishing.
        val enableSkipGuide = intent.getBooleanExtra("curtainEnableSkipGuide", false)
        val topbar = binding.topbar
        // Title bar: centered title, back button on the left, hidden text button on the right
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(rodStyle.nameRes)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, for example 648px on a 1080px screen,
            // ellipsized on one line.
            maxWidth = (context.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            setOnClickListener {
                onBackPressed()
            }
            setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        }
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
            // Starts empty and hidden; only the skip branch below fills it in and shows it.
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        // Does nothing; the skip branch replaces this listener.
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // If setting the bar colour or the translucent status bar fails, the error is printed and
        // setup goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Groups the back button, title and right text with the bar so that resetRightText can act
        // on the right text view.
        val topBarWrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        if (enableSkipGuide) {
            topBarWrapper.resetRightText(cn.valvodor.milebex.R.string.str_skip)
            topBarWrapper.rightTextView.setTextColor(
                resources.getColor(cn.valvodor.milebex.R.color.cc4)
            )
            topBarWrapper.rightTextView.setOnClickListener {
                CurtainEventTracker.track(
                    "curtain_rod_help_skip_click",
                    CurtainEventTracker.convertType(rodStyle.type)
                )
                // The device from the base activity must be a PhysicalDevice, or this cast throws.
                CurtainUtil.toCalibratePage(this, device as PhysicalDevice)
            }
        }
        // Must run after rodStyle and rodVersion are assigned, because initGuideList reads both.
        val guideList = initGuideList()
        rodPagerAdapter = RodPagerGuideAdapter(this, guideList)
        binding.vpContent.adapter = rodPagerAdapter
        binding.tlPageIndicator.setupWithViewPager(binding.vpContent)
        binding.vpContent.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The button shows only on the last page; with 3 pages it appears at position 2.
                // An empty list has lastIndex -1, so the button never shows. Selecting a page
                // programmatically at start does not call this method, so the first page keeps the
                // button's layout visibility.
                if (position == guideList.lastIndex){
                    binding.btnFinish.visibility = View.VISIBLE
                    if (enableSkipGuide){
                        binding.btnFinish.setText(cn.valvodor.milebex.R.string.text_next)
                    } else {
                        binding.btnFinish.setText(cn.valvodor.milebex.R.string.curtain_confirm_finish)
                    }
                } else {
                    binding.btnFinish.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // With skipping enabled, this sends the same skip event and calibration call as the
        // top-bar text. Otherwise it logs a confirm event, opens the guide list page, and finishes
        // this screen so it leaves the back stack.
        binding.btnFinish.setOnClickListener {
            if (enableSkipGuide){
                CurtainEventTracker.track(
                    "curtain_rod_help_skip_click",
                    CurtainEventTracker.convertType(rodStyle.type)
                )
                CurtainUtil.toCalibratePage(this, device as PhysicalDevice)
            } else {
                CurtainEventTracker.track(
                    "curtain_rod_help_confirm_click",
                    CurtainEventTracker.convertType(rodStyle.type)
                )
                toOperatePage("/device/deviceCurtainGuideList")
                finish()
            }
        }
    }

    private fun initGuideList(): List<RodPagerGuide>{
        val locale = LocaleUtil.getLocale()
        // Only Japanese keeps its own language code; every other locale falls back to English, so
        // "ja" stays "ja" and "de" becomes "en".
        val language: String = if (locale.language == Locale.JAPAN.language){
            locale.language
        }else{
            Locale.ENGLISH.language
        }
        val stream = resources.openRawResource(cn.valvodor.milebex.R.raw.rod_guide)
        val guideJson = JSONObject.parseObject(FileUtils.readAllCharsAndClose(InputStreamReader(stream)))
        val rodPre = if (rodVersion == 1){
            "v2"
        }else{
            "v3"
        }
        // Converts the rail type code into a JSON key prefix; type 1 and any unlisted code fall
        // back to "grommet".
        val railName = when(rodStyle.type){
            2 -> "grommet_alter"
            3 -> "ring_top"
            4 -> "tab_top"
            5 -> "back_tab"
            else -> "grommet"
        }
        // Builds the array key from the rail prefix and the language. For example, type 4 on a
        // Japanese device with rodVersion 2 reads "v3" then "tab_top_ja". If a key is missing,
        // fastjson returns null and the chained call throws.
        val guidePathJsonArray = guideJson.getJSONObject(rodPre)
            .getJSONArray("${railName}_$language")
        // Each element of the array is itself an array holding one page's items. The element is
        // re-read by index as a JSONArray so it can be converted to GuideItem objects and wrapped
        // as a single page.
        return guidePathJsonArray.mapIndexed { index, _ ->
            val itemList = guidePathJsonArray.getJSONArray(index).toJavaList(GuideItem::class.java)
            RodPagerGuide(itemList)
        }
    }
}
