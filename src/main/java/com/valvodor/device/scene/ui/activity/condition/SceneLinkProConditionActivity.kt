/*
 * Lets the user choose one threshold condition for a scene on a link-pro device: temperature,
 * humidity or light level, each compared as higher or lower than a value. setup loads the
 * ConditionsItem that the caller left in ARouterUtil memory data under "conditionEntity", resolves
 * the device proxy, builds the top bar, shows the current light level and starts a silent read.
 * Each of the three rows opens a two-column picker that is built on first use; the left column is
 * the comparison and the right column is the value. Choosing a value calls setResultOK, which
 * writes the edited entity back under the same key, sets RESULT_OK and finishes.
 */
package com.valvodor.device.scene.ui.activity.condition

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.connector.util.fahrenheitToCelsius
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivitySceneLinkProConditionBinding
import com.valvodor.device.impl.link.pro.action.LinkProReadValueAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Route(path = RoutePath.sceneConditionLinkPro)
class SceneLinkProConditionActivity :
    BaseActivity<ActivitySceneLinkProConditionBinding>() {

    /**
     * Assigned in setup, so touching it before setup runs throws an uninitialized-property error.
     */
    private lateinit var linkProDevice: WoLinkProDevice

    /**
     * Shared with the calling screen through memory data; setResultOK edits this object in place
     * and stores it back.
     */
    private lateinit var sceneCondition: ConditionsItem

    /**
     * Shown when no light reading is available: the "not obtained" text followed by a tappable
     * refresh link that re-reads the value with loading shown; it is built once and frozen as an
     * immutable SpannedString.
     */
    private val lightText by lazy {
        SpannableStringBuilder().also { str ->
            str.append(getString(R.string.scene_not_obtained_light))

            val light = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    readLightValue(isShowLoading = true)
                }

                // Draws the link in blue with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = R.color.blue.resIdToColor()
                    ds.isUnderlineText = false
                }
            }
            // The span starts at the end of the prefix, so only the appended refresh text is
            // clickable.
            val start = str.length
            str.append(getString(R.string.scene_refresh))
            str.setSpan(light, start, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { SpannedString(it) }
    }

    /**
     * Shared by all three pickers, so left index 0 is "higher" and index 1 is "lower", which is
     * the mapping getCompareStatus expects.
     */
    private val compareList by lazy {
        createCompareList()
    }

    /**
     * Built on the first tap and reused afterwards, so the last selection stays in place while the
     * screen is open.
     */
    private val tempPickerView by lazy {
        createTempPickerView()
    }

    private val tempList by lazy {
        createTempList()
    }

    private val humiPickerView by lazy {
        createHumiPickerView()
    }

    private val humiList by lazy {
        createHumiList()
    }

    private val lightPickerView by lazy {
        createLightPickerView()
    }

    private val lightList by lazy {
        createLightList()
    }

    override fun setup() {
        // Both non-null casts throw if the caller stored no entity or the device ID cannot be
        // resolved.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity")!! as ConditionsItem

        val pd = DeviceUtil.getDevice(sceneCondition.deviceID)!! as PhysicalDevice
        // Reuses the WoLinkProDevice cached in the device's WO_DEVICE_PROXY run value; otherwise
        // it creates one by reflection through its PhysicalDevice constructor and caches it, so
        // other users of that device get the same proxy.
        linkProDevice =
            (pd.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLinkProDevice)
                ?: WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(pd)
                    .also { pd.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }

        // title bar: device name in the center, back button on the left, hidden text on the right
        val topbar = binding.topbar
        val devName = linkProDevice.devName
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // With no device name, the title is left empty and hidden.
        if (devName != null) {
            titleView.text = devName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // The title is capped at 60% of the screen width and kept to one line with a trailing
        // ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right view is added with empty text, hidden, and given a click handler that does
        // nothing.
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // If coloring or making the status bar translucent throws, the error is printed and setup
        // continues, so light mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // Without this movement method, the ClickableSpan in lightText would not receive taps.
        binding.tvCurLight.movementMethod = LinkMovementMethod.getInstance()
        // A negative lightLevel is treated as having no value yet.
        if (linkProDevice.lightLevel < 0) {
            binding.tvCurLight.text = lightText
        } else {
            binding.tvCurLight.text =
                getString(R.string.scene_current_light) + " " + linkProDevice.lightLevel
        }
        // Silent refresh on open: a failure only swaps in lightText and shows no toast.
        readLightValue(isShowLoading = false)

        binding.iveTemp.clickWithTrigger {
            tempPickerView.show()
        }
        binding.iveHumi.clickWithTrigger {
            humiPickerView.show()
        }
        binding.viewLight.clickWithTrigger {
            lightPickerView.show()
        }
    }

    fun readLightValue(isShowLoading: Boolean) {
        if (isShowLoading) showLoading(this)
        // The callback hides loading on both outcomes and shows the level that the action left in
        // linkProDevice.lightLevel.
        linkProDevice.getAction(LinkProReadValueAction::class.java)?.invoke { success, _ ->
            hideLoading()
            if (success) {
                binding.tvCurLight.text =
                    getString(R.string.scene_current_light) + " " + linkProDevice.lightLevel
            } else {
                binding.tvCurLight.text = lightText
                // The error toast appears only for refreshes the user started from the link.
                if (isShowLoading) {
                    TipUtil.showToast(
                        this@SceneLinkProConditionActivity,
                        R.string.failed_connect_try_later.resIdToString()
                    )
                }
            }
        }
    }

    private fun createTempPickerView(): OptionsPickerView<String> {
        return OptionsPickerBuilder(this) { options1: Int, options2: Int, _, _ ->
            val con = ConditionItem(
                "temp",
                getCompareStatus(options1),
                ""
            )

            // Strips the unit, for example "30.0°C" becomes "30.0".
            var value = tempList[options2]
                .replace("°C", "").replace("°F", "")
            // In Fahrenheit mode, the chosen value is converted to Celsius and formatted with one
            // decimal using US symbols, so the separator is always '.' whatever the device locale.
            if (!MeterUtil.isUnitC()) {
                // the value is saved in Celsius
                value = DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US))
                    .format(value.toFloat().fahrenheitToCelsius())
            }
            con.value = value
            setResultOK(con)
        }
            .setDefaultConfiguration()
            .setContentTextSize(20)
            .setLineSpacingMultiplier(2.0f)
            .setItemVisibleCount(6)
            .build<String>()
            .also { pv ->
                pv.setTitleBg(R.drawable.picker_view_topbar_bg)
                pv.setNPicker(compareList, tempList, null)
                // Preselects "higher" and the middle value; in Celsius the list has 201 entries,
                // and index 100 is -20 + 100 × 0.5 = "30.0°C".
                pv.setSelectOptions(0, tempList.size / 2)
            }
    }

    private fun createHumiPickerView(): OptionsPickerView<String> {
        return OptionsPickerBuilder(this) { options1: Int, options2: Int, _, _ ->
            val con = ConditionItem(
                "humidity",
                getCompareStatus(options1),
                ""
            )
            // For example "45%" becomes "45".
            val value = humiList[options2].replace("%", "")
            con.value = value

            setResultOK(con)
        }
            .setDefaultConfiguration()
            .setContentTextSize(20)
            .setLineSpacingMultiplier(2.0f)
            .setItemVisibleCount(6)
            .build<String>()
            .also { pv ->
                pv.setTitleBg(R.drawable.picker_view_topbar_bg)
                pv.setNPicker(compareList, humiList, null)
                // The list has 99 entries, so index 49 preselects "50%".
                pv.setSelectOptions(0, humiList.size / 2)
            }
    }

    private fun createLightPickerView(): OptionsPickerView<String> =
        OptionsPickerBuilder(this) { options1: Int, options2: Int, _, _ ->
            val con = ConditionItem(
                "light",
                getCompareStatus(options1),
                ""
            )
            // Takes the first run of digits in the formatted label, or an empty string if there is
            // none; this is the level only when the label's format puts no other digits before it.
            con.value = Regex("\\d+").find(lightList[options2])?.value ?: ""
            setResultOK(con)
        }
            .setDefaultConfiguration()
            .setContentTextSize(20)
            .setLineSpacingMultiplier(2.0f)
            .setItemVisibleCount(7)
            .isAlphaGradient(true)
            .setTitleText(getString(R.string.scene_light_setting))
            .setLayoutRes(R.layout.pickerview_link_pro_light, null)
            .build<String>()
            .also { pv ->
                pv.setTitleBg(R.drawable.picker_view_topbar_bg)
                pv.setNPicker(compareList, lightList, null)
                // The list has 20 entries, so index 10 preselects level 11.
                pv.setSelectOptions(0, lightList.size / 2)
            }

    /**
     * Each comparison string is formatted with an empty argument, so its placeholder slot shows
     * nothing.
     */
    private fun createCompareList(): List<String> {
        return listOf(
            String.format(
                Locale.getDefault(),
                getString(R.string.scene_meter_higher_than),
                ""
            ),
            String.format(
                Locale.getDefault(),
                getString(R.string.scene_meter_lower_than),
                ""
            )
        )
    }

    /**
     * Steps from -20 to 80 °C in 0.5 increments, both ends included; in Fahrenheit mode only the
     * bounds are converted, and the steps stay 0.5 °F. Because 0.5 is exact in binary floating
     * point, the sum does not drift, and Celsius gives 201 entries.
     */
    private fun createTempList(): List<String> {
        var def = -20f
        var max = 80f
        val isUnitC = MeterUtil.isUnitC()
        if (!isUnitC) {
            def = def.celsiusToFahrenheit()
            max = max.celsiusToFahrenheit()
        }
        val unit = if (isUnitC) "°C" else "°F"
        val list = mutableListOf<String>()
        var i = def
        while (i <= max) {
            list.add("$i$unit")
            i += 0.5f
        }
        return list
    }

    private fun createHumiList(): List<String> {
        val list = mutableListOf<String>()
        // Values from 1% to 99%; 0 and 100 cannot be chosen.
        for (i in 1..99) {
            list.add("${i}%")
        }
        return list
    }

    private fun createLightList(): List<String> {
        val list = mutableListOf<String>()
        // Levels 1 to 20, each formatted through the light unit string resource.
        for (i in 1..20) {
            list.add(
                getString(
                    R.string.light_chart_unit_with_data,
                    i.toString()
                )
            )
        }
        return list
    }

    private fun setResultOK(conditionItem: ConditionItem) {
        // After this, the entity holds exactly one condition, the one just chosen, and
        // conditionType follows its name ("temp", "humidity" or "light").
        sceneCondition.condition.clear()
        sceneCondition.condition.add(conditionItem)
        sceneCondition.conditionType = conditionItem.name
        // The display name is the entity's show name and its generated description joined by "✚".
        sceneCondition.name = sceneCondition.getShowName(this) +
                "✚" + sceneCondition.generateDescript(this)

        // A new ID is generated only when none exists, so editing an existing condition keeps its
        // ID.
        if (TextUtils.isEmpty(sceneCondition.conditionID))
            sceneCondition.conditionID = ConditionsItem.generateConditionId()!!

        // Stored before finishing so the caller can read the updated entity when it handles
        // RESULT_OK.
        ARouterUtil.putMemData("conditionEntity", sceneCondition)
        // 设置返回
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Index 0 maps to "up"; any other index maps to "below".
     */
    private fun getCompareStatus(options1: Int) =
        if (options1 == 0) {
            "up"
        } else {
            "below"
        }
}
