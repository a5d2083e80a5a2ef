/*
 * Shows a device's charts in a swipe-locked two-page pager, where page 0 is temperature/humidity
 * and page 1 is light, and switches pages through a drop-down popup anchored to the title. setup
 * gets a device proxy, choosing the starting page from the dataType extra, and reads values
 * asynchronously to decide whether the top tip shows. The popup is built lazily, and building it
 * is what assigns layoutTip. Until a stored flag is set, gaining focus opens the popup with a
 * guide; dismissing it stores the flag.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.milebex.ui.tip.SBBottomTipDialog
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.setDrawableRight
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLinkProChartBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.link.pro.action.LinkProReadValueAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.remote.tool.SPUtils
import kotlinx.coroutines.launch

@Route(path = RoutePath.Hub2.deviceChart)
class LinkProChartActivity : DeviceOperateActivity<ActivityLinkProChartBinding>() {
    private lateinit var physicalDevice: WoLinkProDevice
    private lateinit var chartType: String
    /**
     * Lazy, so the popup and layoutTip exist only after the first showPopupWindow call.
     */
    private val tabPopupWindow by lazy { createTabPopupWindow() }
    private var layoutTip: View? = null
    /**
     * Preference key; once stored as true, the guide no longer opens on focus.
     */
    val spKey = "isShowHub2ChartTip"

    override fun setup() {
        super.setup()
        // Reuse the cached device proxy, or create and cache a new one
        val physical = device as PhysicalDevice
        val runAnyValue = physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        physicalDevice = if (runAnyValue is WoLinkProDevice) {
            runAnyValue
        } else {
            // Builds the proxy by reflection through its PhysicalDevice constructor and caches it
            // under WO_DEVICE_PROXY, so later calls on the same device reuse this instance.
            val proxy = WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physical)
            physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
            proxy
        }
        // A missing extra falls back to "temp", which, like any value other than "light", keeps
        // the pager on page 0.
        chartType = intent.getStringExtra("dataType") ?: "temp"
        val adapter = LinkProChartAdapter(this, physicalDevice.deviceMac, chartType)
        binding.ivBack.clickWithTrigger {
            finish()
        }
        binding.tvTabTitle.clickWithTrigger {
            // Only visible fragments are checked, so switching is refused while the shown chart is
            // still loading.
            if (adapter.fragmentList.filter { it.isVisible }.any { it.isLoading() }) {
                TipUtil.showToast(this, R.string.meter_data_loading_action_reject)
            } else {
                if (tabPopupWindow.isShowing) {
                    tabPopupWindow.dismiss()
                } else {
                    showPopupWindow()
                }
            }
        }
        lifecycleScope.launch {
            // Suspends until the read completes so isConnectTH is current; if no such action is
            // found, the flag is used as it stands.
            physicalDevice.getAction(LinkProReadValueAction::class.java)?.invokeSync()
            binding.topTipView.isVisible = !physicalDevice.isConnectTH
        }
        binding.topTipView.moreCallback = {
            SBBottomTipDialog.Builder(this)
                .setTitle(getString(R.string.bot_attention))
                .setContent(getString(R.string.uncheck_t_h_sensor))
                .setCancelButton(R.string.ok_i_know) {
                    binding.topTipView.isVisible = false
                }.show()
        }
        binding.viewPager.adapter = adapter
        // With swiping off, pages change only through the popup's radio group.
        binding.viewPager.isUserInputEnabled = false
        if (chartType == "light") {
            binding.viewPager.setCurrentItem(1, true)
            binding.tvTabTitle.text = getString(R.string.link_pro_tab_light)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // 展示点按操作指引
            if (!(SPUtils.get(this, spKey, false) as Boolean)) {
                showPopupWindow()
                layoutTip?.isVisible = true
            }
        }
    }

    private fun showPopupWindow() {
        // Focus can return while the popup is open, so a second show is skipped.
        if (tabPopupWindow.isShowing) return
        binding.vGrayBg.isVisible = true
        binding.tvTabTitle.setDrawableRight(R.mipmap.icon_arrow_up_black)
        tabPopupWindow.showAsDropDown(binding.tvTabTitle)
    }

    private fun createTabPopupWindow(): PopupWindow {
        val chartTypeLayout =
            LayoutInflater.from(this).inflate(R.layout.view_link_pro_chart_type, null)
        val rgChartType = chartTypeLayout.findViewById<RadioGroup>(R.id.rgChartType)
        layoutTip = chartTypeLayout.findViewById(R.id.layoutTip)
        chartTypeLayout.findViewById<TextView>(R.id.tvKnow).clickWithTrigger {
            tabPopupWindow.dismiss()
        }
        // Evaluated once at lazy creation, so the preselected radio follows the page chosen in
        // setup.
        if (binding.viewPager.currentItem == 1) {
            rgChartType.check(R.id.rbLight)
        }
        rgChartType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbTempHumi) {
                binding.viewPager.currentItem = 0
                binding.tvTabTitle.text = getString(R.string.link_pro_tab_t_h)
            } else {
                binding.viewPager.currentItem = 1
                binding.tvTabTitle.text = getString(R.string.link_pro_tab_light)
            }
            tabPopupWindow.dismiss()
        }

        val popupWindow = PopupWindow(
            chartTypeLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // Any dismissal (tvKnow, a selection or an outside touch) ends the guide for good if it
        // was showing, then restores the backdrop and arrow.
        popupWindow.setOnDismissListener {
            if (layoutTip?.isVisible == true) {
                // 关闭操作指引
                layoutTip?.isVisible = false
                SPUtils.put(this@LinkProChartActivity, spKey, true)
            }
            binding.vGrayBg.isVisible = false
            binding.tvTabTitle.setDrawableRight(R.mipmap.icon_arrow_down_black)
        }
        return popupWindow
    }
}
