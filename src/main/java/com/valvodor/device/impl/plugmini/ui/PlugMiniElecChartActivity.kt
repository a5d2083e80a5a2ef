/*
 * Shows one month of a plug's electricity use as a daily chart, with a tooltip for the tapped day.
 * setup reads a PTwoElecMonth from the intent, builds the top bar, fills the monthly totals and
 * hands the chart the point list that initData builds. The chart's check callback then calls
 * showPopLayout, which fills the pop layout and places it beside the tapped point, picking a side
 * by the point's quadrant. initData must run before setData, because datas stays null until then.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityPlugminiChartBinding
import com.valvodor.device.impl.plugmini.bean.PTwoElecMonth
import com.valvodor.device.impl.plugmini.bean.PTwoElecPoint
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils

@Route(path = RoutePath.devicePlugMiniElecChart)
class PlugMiniElecChartActivity : BaseActivity<ActivityPlugminiChartBinding>() {



    /**
     * Assigned once in setup from the intent extra; initData and showPopLayout both read it, so it
     * must be set before either runs.
     */
    private lateinit var month: PTwoElecMonth
    /**
     * One point per entry of month.days, in the same order, because showPopLayout looks up
     * month.days at the index the chart reports.
     */
    private var datas: MutableList<PTwoElecPoint>? = null
    override fun setup() {
        // The double-bang throws if the extra is missing, so this screen can only be opened with a
        // month attached.
        month = intent.getParcelableExtra<PTwoElecMonth>("PTWO_ELEC_CHART_KEY")!!
        val b = binding
        b.appbar.run {
            // titleBar center text
            val titleView = TextView(this@PlugMiniElecChartActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // The characters after the first four are the month part, the same split used for
                // the day count below; with a value of 202403, "03" is passed here.
                PTwoCommonUtils.getInternationMonthStr(this@PlugMiniElecChartActivity, month.month.substring(4)).also {
                    // If no localized month label is returned, the title is emptied and hidden
                    // instead of showing a blank view.
                    if (it != null) {
                        text = it
                    } else {
                        text = ""
                        visibility = View.GONE
                    }
                }
                // The title is capped at 60% of the screen width and ellipsized at the end, so
                // 1080 px allows 648 px.
                maxWidth = (getScreenWidth(this@PlugMiniElecChartActivity) * .6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(this@PlugMiniElecChartActivity, R.color.cc4))
            }
            setCenterView(titleView)
            // back icon button
            val button = QMUIAlphaImageButton(this@PlugMiniElecChartActivity).also { b ->
                b.layoutParams = RelativeLayout.LayoutParams(dp2px(this@PlugMiniElecChartActivity, 40), dp2px(this@PlugMiniElecChartActivity, 40)).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                b.setImageResource(R.mipmap.common_back_black)
                b.setOnClickListener { onBackPressed() }
                b.setPadding(dp2px(this@PlugMiniElecChartActivity, 8), dp2px(this@PlugMiniElecChartActivity, 8), dp2px(this@PlugMiniElecChartActivity, 8), dp2px(this@PlugMiniElecChartActivity, 8))
            }
            addLeftView(button, R.id.left_back_icon)
            // title bar right text
            val text = QMUIAlphaTextView(this@PlugMiniElecChartActivity).also { b ->
                b.setTextColor(ContextCompat.getColor(this@PlugMiniElecChartActivity, R.color.cc4))
                // The right-hand text starts empty and hidden, and its click listener does
                // nothing.
                b.text = ""
                b.visibility = View.GONE
                b.setPadding(QMUIDisplayHelper.dp2px(this@PlugMiniElecChartActivity, 8), 0, QMUIDisplayHelper.dp2px(this@PlugMiniElecChartActivity, 8), 0)
                b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                b.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                b.gravity = Gravity.CENTER_VERTICAL
                b.setOnClickListener {
                }
            }
            text.run {
                addRightView(this, R.id.top_bar_right_text, text.layoutParams as RelativeLayout.LayoutParams)
            }
            // Failures while tinting the bar and status bar are only printed, so setup carries on.
            try {
                setBackgroundColor(ContextCompat.getColor(this@PlugMiniElecChartActivity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(this@PlugMiniElecChartActivity, ContextCompat.getColor(this@PlugMiniElecChartActivity, com.tuya.sdk.log.R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@PlugMiniElecChartActivity)
            QMUITopBarWrapper(button, titleView, text, this)
        }

        // The first four characters are parsed as the year and the rest as the month, so 202402
        // gives 2024 and 2, and the chart is given that month's day count.
        val monthDayCount = DateUtils.getDaysOfYearMonth(month.month.substring(0, 4).toInt(), month.month.substring(4).toInt())
        initData()
        binding.energyValue.text = PTwoCommonUtils.twofloatString(month.monthTotalPower)
        val monthTotalTimer = month.monthTotalTimer
        // The total is split as minutes into hours and remainder, so 135 shows 2 and 15.
        binding.hourValue.text = (monthTotalTimer / 60).toString()
        binding.minValue.text = (monthTotalTimer % 60).toString()

        binding.chartView.setData(monthDayCount, datas)

        binding.chartView.setCheckCallback { point, index ->
            showPopLayout(point, index)
        }
    }

    private fun initData() {
        datas = arrayListOf<PTwoElecPoint>()
        month.days.forEach {
            // Each day's power is paired with its zero-based day slot on the x axis.
            datas!!.add(PTwoElecPoint(it.showPower, getDayInt(it.userDataTime)))
        }
    }

    private fun getDayInt(time: Long): Int {
        val pTwoElecFormat = DateUtils.getPTwoElecFormat(time)
        // The characters from index 6 onward are parsed as the day; subtracting one makes it
        // zero-based, so 15 becomes 14.
        return pTwoElecFormat!!.substring(6).toInt() - 1
    }

    private fun showPopLayout(point: PTwoElecPoint, index: Int) {
        val data = month.days[index]
        // The day's on time is split into hours and minutes the same way as the monthly total.
        val hour = data.onTime / 60
        val min = data.onTime % 60
        // Two lines: the formatted on time, then the day's power followed by the unit string;
        // trimIndent removes the template indentation.
        val s = """
            ${PTwoCommonUtils.getElecHourMinStr(this@PlugMiniElecChartActivity, hour, min)}
            ${data.showPower}${getString(R.string.bulb_usage_kw_unit_tv)}
            """.trimIndent()

        binding.popText.text = s
        binding.popLayout.visibility = View.VISIBLE
        // Padding is reset first because the two upper-half branches add 5 dp of top padding,
        // which would otherwise stay for later taps.
        binding.popText.setPadding(0, 0, 0, 0)
        val layoutParams = binding.popLayout.layoutParams as FrameLayout.LayoutParams

        // The point is compared with the chart's center so the pop opens toward the center; for a
        // 1000 by 600 chart, a point at (700, 400) takes this branch and the pop sits above and to
        // the left, with the arrow image mirrored by rotationY.
        if (point.getxAxis() >= binding.chartView.measuredWidth / 2 && point.getyAxis() >= binding.chartView.measuredHeight / 2) {
            layoutParams.leftMargin = point.getxAxis().toInt() - binding.popLayout.measuredWidth
            layoutParams.topMargin = point.getyAxis().toInt() - binding.popLayout.measuredHeight
            binding.popImage.rotationX = 0f
            binding.popImage.rotationY = 180f
        } else if (point.getxAxis() <= binding.chartView.measuredWidth / 2 && point.getyAxis() >= binding.chartView.measuredHeight / 2) {
            binding.popText.text = s
            val layoutParams1 = binding.popLayout.layoutParams as FrameLayout.LayoutParams
            layoutParams1.leftMargin = point.getxAxis().toInt()
            layoutParams1.topMargin = point.getyAxis().toInt() - binding.popLayout.measuredHeight
            binding.popLayout.layoutParams = layoutParams1
            binding.popImage.rotationX = 0f
            binding.popImage.rotationY = 0f
        } else if (point.getxAxis() >= binding.chartView.measuredWidth / 2 && point.getyAxis() < binding.chartView.measuredHeight / 2) {
            layoutParams.leftMargin = point.getxAxis().toInt() - binding.popLayout.measuredWidth
            layoutParams.topMargin = point.getyAxis().toInt()
            binding.popImage.rotationX = 180f
            binding.popImage.rotationY = 180f
            binding.popText.setPadding(0, dp2px(this@PlugMiniElecChartActivity, 5), 0, 0)
        } else if (point.getxAxis() <= binding.chartView.measuredWidth / 2 && point.getyAxis() < binding.chartView.measuredHeight / 2) {
            layoutParams.leftMargin = point.getxAxis().toInt()
            layoutParams.topMargin = point.getyAxis().toInt()
            binding.popImage.rotationX = 180f
            binding.popImage.rotationY = 0f
            binding.popText.setPadding(0, dp2px(this@PlugMiniElecChartActivity, 5), 0, 0)
        }
        // Reassigning the params applies the new margins to the pop layout.
        binding.popLayout.layoutParams = layoutParams
    }
}
