/*
 * Lets the user choose an hour and minute delay for a plug mini device and send it, alongside a
 * locally stored list of up to 8 preset delays shown in a RecyclerView. setup builds the top bar,
 * wraps the device, loads the presets and hands the same list to the adapter, then initListener
 * wires the buttons and both wheels. Tapping a preset moves the wheels through clickBeanCallBack,
 * and turning a wheel pushes a matching bean back to the adapter through setCheckBean. The
 * add/edit dialog changes the shared list, saves it locally and redraws the list. On save, a
 * successful send reopens the delay overview page.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityPlugminiDelaySettingBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plugmini.action.PlugMiniSetDelayAction
import com.valvodor.device.impl.plugmini.adapter.PtwoDelayEditRecyclerViewAdapter
import com.valvodor.device.impl.plugmini.bean.PTwoDelayBean
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.impl.plugmini.view.DelayEditDialog

/**
 * Registered under this route so ARouter can open the screen by path.
 */
@Route(path = RoutePath.devicePlugMiniSetDelay)
class PlugMiniSetDelayActivity : DeviceOperateActivity<ActivityPlugminiDelaySettingBinding>(),
    PtwoDelayEditRecyclerViewAdapter.CheckDelayBeanCallBack, WheelPicker.OnWheelChangeListener {

    /**
     * Assigned in setup and used by savePTwoDelay to read the switch state, send the action and
     * raise the refresh flag.
     */
    lateinit var plugMini: WoPlugMiniDevice

    /**
     * The adapter holds this same list, so changes made here in place only show after
     * notifyDataSetChanged.
     */
    private lateinit var beans: MutableList<PTwoDelayBean>

    private lateinit var adapter: PtwoDelayEditRecyclerViewAdapter

    override fun setup() {
        super.setup()
        // Title bar: centered title, back button and a hidden right text
        val appbar: QMUITopBarLayout = binding.appbar
        val context: Context = this
        val titleView = TextView(context)
        // The title size is read as pixels from a dimension resource, so it is passed with
        // COMPLEX_UNIT_PX.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.ptwo_setting_delay)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and ellipsized at the end, e.g. 1080 px
        // wide gives 648 px.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        // The right-side text view is added empty and hidden, and its click handler does nothing.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If coloring the bar or status bar throws, the trace is printed and setup goes on with
        // the rest of the screen.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, appbar)

        // device must be a PhysicalDevice here, or the cast throws.
        plugMini = WoPlugMiniDevice(device as PhysicalDevice)
        // The stored presets are copied into a mutable list so the dialog callbacks can add,
        // replace and remove entries.
        beans = PTwoCommonUtils.getLocalDelay(this).toMutableList()
        binding.apply {
            recyclerview.layoutManager = LinearLayoutManager(this@PlugMiniSetDelayActivity)
            adapter = PtwoDelayEditRecyclerViewAdapter(this@PlugMiniSetDelayActivity, beans,
                this@PlugMiniSetDelayActivity)
            recyclerview.adapter = adapter
        }
        initListener()
    }

    private fun initListener() {
        binding.apply {
            addText.onClick {
                // At most 8 presets. At 8 or more a toast is shown instead of the add dialog.
                if (beans.size >= 8) {
                    TipUtil.showToast(this@PlugMiniSetDelayActivity, R.string.ptwo_delay_up_tip)
                } else {
                    showDelayEditDialog(null)
                }
            }
            bottomBto.onClick {
                // An item must be checked in the adapter, but the delay sent is built from the
                // current wheel positions, not from the checked item.
                if (adapter.getCheckBean().size == 0) {
                    TipUtil.showToast(this@PlugMiniSetDelayActivity, R.string.least_one)
                } else {
                    val checkBean = PTwoDelayBean()
                    checkBean.hour = timeLumk.hourWheel.currentItemPosition
                    checkBean.min = timeLumk.minWheel.currentItemPosition
                    savePTwoDelay(checkBean)
                }
            }
            timeLumk.hourWheel.setOnWheelChangeListener(this@PlugMiniSetDelayActivity)
            timeLumk.minWheel.setOnWheelChangeListener(this@PlugMiniSetDelayActivity)
        }

    }

    /**
     * The loading dialog stays up until the action's callback runs. boolValue is the opposite of
     * the current switch status, and stringValue is the bean's getDelayUtcTine result as text. On
     * success the control page refresh flag is set, this screen closes and the delay page opens
     * with the device's uniqueId as deviceMac. On failure a toast is shown.
     */
    private fun savePTwoDelay(delayBean: PTwoDelayBean) {
        dialog = TipUtil.showLoading(this)
        plugMini.getAction(PlugMiniSetDelayAction::class.java)!!.invoke(
            boolValue = !plugMini.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS),
            stringValue = delayBean.getDelayUtcTine().toString(),
        ) { b, _ ->
            dialog!!.dismiss()
            if (b) {
                plugMini.setRunBoolValue(RunDataType.WO_PLUG_MINI_CONTROL_PAGE_REFRESH, true)
                finish()
                ARouterUtil.navigation(this, "/device/devicePlugMiniDelay",
                    "deviceMac", device!!.uniqueId()
                )
            } else {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
    }

    override fun clickBeanCallBack(delayBean: PTwoDelayBean?) {
        // The wheel positions are used directly as hour and minute values, e.g. position 2 on
        // hourWheel means 2 hours. The save button is then enabled even if the preset is 0h 0m.
        binding.timeLumk.hourWheel.selectedItemPosition = delayBean!!.hour
        binding.timeLumk.minWheel.selectedItemPosition = delayBean.min
        binding.bottomBto.isEnabled = true
    }

    override fun editBean(delayBean: PTwoDelayBean) {
        showDelayEditDialog(delayBean)
    }

    /**
     * addText passes null and editBean passes the tapped preset, and the dialog's callbacks change
     * beans.
     */
    private fun showDelayEditDialog(bean: PTwoDelayBean?) {
        DelayEditDialog(this, bean, object : DelayEditDialog.EditCallBack {
            override fun addBean(pTwoDelayBean: PTwoDelayBean) {
                // Matching uses PTwoDelayBean's equality. A match is replaced in place and the
                // wheels are moved to it. Otherwise the bean is appended. Both paths save the list
                // and redraw it.
                if (!beans.contains(pTwoDelayBean)) {
                    beans.add(pTwoDelayBean)
                } else {
                    beans[beans.indexOf(pTwoDelayBean)] = pTwoDelayBean
                    clickBeanCallBack(pTwoDelayBean)
                }
                PTwoCommonUtils.saveLocalDelay(this@PlugMiniSetDelayActivity, beans)
                adapter.notifyDataSetChanged()
            }

            override fun deleteBean(pTwoDelayBean: PTwoDelayBean?) {
                // If the bean is not in the list, remove changes nothing, but the list is still
                // saved and redrawn.
                beans.remove(pTwoDelayBean)
                PTwoCommonUtils.saveLocalDelay(this@PlugMiniSetDelayActivity, beans)
                adapter.notifyDataSetChanged()
            }

        })
    }

    /**
     * Scroll offsets are not used. Only the settled selection matters.
     */
    override fun onWheelScrolled(offset: Int) {

    }

    /**
     * Runs for either wheel and reads both positions. The save button is disabled only for 0h 0m,
     * e.g. 0h 5m or 1h 0m enables it. The resulting bean is passed to the adapter so it can mark a
     * matching preset.
     */
    override fun onWheelSelected(position: Int) {
        val checkBean = PTwoDelayBean()
        binding.bottomBto.isEnabled =
            !(binding.timeLumk.minWheel.currentItemPosition == 0 && binding.timeLumk.hourWheel.currentItemPosition == 0)
        checkBean.hour = binding.timeLumk.hourWheel.currentItemPosition
        checkBean.min = binding.timeLumk.minWheel.currentItemPosition
        adapter.setCheckBean(checkBean)
    }

    /**
     * Scroll state changes are ignored.
     */
    override fun onWheelScrollStateChanged(state: Int) {

    }
}
