/*
 * Shows a smart plug's live electrical readings and a list of its monthly usage. setup builds a
 * custom top bar, fills current, power, voltage and today's usage from the device's run data,
 * calls loadIotData, and then binds an adapter to the shared items list. loadIotData asks the view
 * model for monthly records for this device and waits on the result. When records arrive, it sorts
 * them, appends them to that list and writes a running total. Tapping a month's label opens a
 * detail route with the device id, the month and its usage.
 */
package com.valvodor.device.impl.plug.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityPlugUsageBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plug.adapter.PlugMonthUsageListAdapter
import com.valvodor.device.impl.plug.data.ItemsBean
import com.valvodor.device.impl.plug.data.PlugDeviceRepo
import com.valvodor.device.impl.plug.vm.PlugViewModel

import org.apache.commons.lang3.StringUtils

@Route(path = RoutePath.plugUserElectric)
class PlugUserActivity :DeviceOperateActivity<ActivityPlugUsageBinding>() {
    /**
     * The viewModels delegate scopes the view model to this activity.
     */
    private val plugViewModel by viewModels<PlugViewModel>()
    override fun binding() = ActivityPlugUsageBinding.inflate(layoutInflater)
     /**
      * The adapter holds this same list object. loadIotData appends records to it, and the click
      * handler reads from it by adapter position, so the two stay aligned only while the list is
      * changed in place.
      */
     var items = arrayListOf<ItemsBean>()
     private lateinit var adapter: PlugMonthUsageListAdapter
    /**
     * Assigned on each loadIotData call and dismissed when the result arrives.
     */
    lateinit var loadDialog: LoadingWindow
    override fun setup() {
        super.setup()
        val topbar: QMUITopBarLayout = binding.topbar
        // centered bold title, limited to 60% of the screen width
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.text_usage)
        titleView.visibility = View.VISIBLE
        // A 1080 px wide screen gives a 648 px cap, and longer titles end in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        // hidden right text button without action
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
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
        topbar.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // If the color lookup or status bar tinting throws, the stack trace is printed and setup
        // carries on with the default look.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        // Requires device to be non-null; each reading is shown with its unit appended.
        binding.currentTv.text = "${device!!.getRunFloatValue(RunDataType.WO_PLUG_ELEC) }A"
        binding.powerTv.text = "${device!!.getRunFloatValue(RunDataType.WO_PLUG_POWR) }W"
        binding.volueTv.text = "${device!!.getRunFloatValue(RunDataType.WO_PLUG_VOLT) }V"
        // Today's usage is read as a float here, but loadIotData reads the same run value as a
        // long for the total.
        binding.todayUsageTv.text = "${device!!.getRunFloatValue(RunDataType.WO_PLUG_TODAY_ELEC) }Kwh"
        loadIotData()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = PlugMonthUsageListAdapter(items)
        binding.recyclerview.adapter = adapter
        // Only clicks on the month label navigate. The if has no braces, so it guards the whole
        // navigation call, and other child views do nothing.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == cn.valvodor.milebex.R.id.month_tv)
            ARouterUtil.navigation(
                this,
                "/device/plugUserElectricDetails"
            ) {
                it.extras.putString(
                    "deviceMac",
                    device!!.uniqueId()
                )
                // The detail screen receives the tapped record's month string and its integer
                // usage sum.
                it.extras.putString("PLUG_ELEC_DETAIL_MONTH", items[position].yyyymm)
                it.extras.putInt("PLUG_ELEC_DETAIL_USAGE", items[position].sumValue)
            }
        }
    }
    private fun loadIotData() {
        loadDialog = TipUtil.showLoading(this, com.tuya.sdk.log.R.string.loading)
        val live = plugViewModel.getPlugElec(PlugDeviceRepo(device!!.uniqueId()))
        // The observer is tied to this activity's lifecycle, and each result first dismisses the
        // loading window.
        live.observe(this) {
            loadDialog.dismiss()
            // The pair's first value is a status code and its second holds the record list.
            if (it.first == BizStatus.success.code) {
                val com = it.second.Items
                // com refers to the same list as it.second.Items, so this in-place sort also
                // orders the records appended below. Passing o2 first gives newest first: "202405"
                // comes before "202403".
                com.sortWith { o1, o2 ->
                    return@sortWith StringUtils.compare(o2.yyyymm, o1.yyyymm)
                }
            // Records are appended, not swapped in, so each successful result adds its records to
            // whatever the list already holds.
            items.addAll(it.second.Items)
                adapter.notifyDataSetChanged()
            // The total starts from today's run value and adds every month's sumValue, then is
            // divided by 1000. For example, today 500 with months 1200 and 2300 gives 4000, which
            // shows as "4.0Kwh".
            var value = device!!.getRunLongValue(RunDataType.WO_PLUG_TODAY_ELEC).toDouble()
            it.second.Items.forEach { item ->
                value += item.sumValue
            }
                binding.totalUsageTv.text = "${value.div(1000)}Kwh"
            } else
                TipUtil.showToast(this, "fail")
        }
    }


}
