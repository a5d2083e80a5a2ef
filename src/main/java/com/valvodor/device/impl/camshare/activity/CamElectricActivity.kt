/*
 * Shows the camera battery screen. After the base setup it builds the top bar by hand, with a bold
 * centred title, a back button and a hidden right text slot, and paints the bar and status bar
 * white. It then reads the battery level from the Tuya device bean's dps map, copies it into the
 * device run data and shows it as a percentage. The stored battery mode and remaining-time run
 * values decide whether the solar-charger label and the remaining-time block are visible.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityBatteryCamElectricBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCamElectric)
class CamElectricActivity : TuyaCameraBaseActivity<ActivityBatteryCamElectricBinding>() {


    /**
     * Log tag taken from the class's simple name.
     */
    override var TAG: String? = CamElectricActivity::class.simpleName//tag.log标签
    /**
     * Set only when the Tuya SDK returns a device bean for cameraId, and read only inside that
     * same branch.
     */
    private lateinit var deviceAllDps: Map<String, Any>//涂鸦设备扩展功能dps点集合

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val tvTitle = TextView(this)
        tvTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resIdToDimens(R.dimen.sp_16)
        )
        tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvTitle.text = getString(R.string.cam_battery_title)
        tvTitle.visibility = View.VISIBLE
        // For example, on a 1080 px wide screen the title is capped at 648 px and cut with an
        // ellipsis on one line.
        tvTitle.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        tvTitle.maxLines = 1
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(tvTitle)

        val backIv = QMUIAlphaImageButton(this)
        val rpBack = RelativeLayout.LayoutParams(
            dp2px(this, 40),
            dp2px(this, 40)
        )
        rpBack.addRule(RelativeLayout.CENTER_VERTICAL)
        backIv.layoutParams = rpBack
        backIv.setImageResource(R.mipmap.common_back_black)
        backIv.setOnClickListener {
            onBackPressed()
        }
        backIv.setPadding(
            dp2px(this, 8),
            dp2px(this, 8),
            dp2px(this, 8),
            dp2px(this, 8)
        )
        // Registered under R.id.left_back_icon on the left side of the top bar.
        topbar.addLeftView(backIv, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        // Empty and GONE, so the right slot takes no space and its click handler does nothing.
        rightTextView.text = ""
        rightTextView.visibility= View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val layoutParams  = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, layoutParams)

        // An exception from the colour or translucency calls is only printed, and setup carries
        // on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // Passes the three views and the top bar to QMUITopBarWrapper; the created instance is not
        // kept.
        QMUITopBarWrapper(backIv, tvTitle, rightTextView, topbar)

        //获取涂鸦基础dps点数据
        val mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        // With no bean for this camera, the battery text and the run value are left as they are.
        if (null != mDeviceBean) {
            deviceAllDps = mDeviceBean.dps as Map<String, Any>
            // A missing dps entry falls back to 0, so the label then reads "0%".
            val battery = deviceAllDps["145"] ?: 0
            val batteryInt = battery as Int
            // Stores the level in the run data; this is skipped when device is null.
            device?.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, batteryInt)
            binding.tvBatteryValue.text = "${batteryInt}%"
        }
        //获取得到电池模式
        val mode = device?.getRunIntValue(RunDataType.WO_CAM_BATTERY_MODE, 0)
        //初次进来（模式为2 就是当前处于太阳能充电状态）显示“太阳能充电器已连接”文案
        if (mode == null || mode != 2) {
            // Any mode other than 2, including a null device, hides the connected label and shows
            // the general status tip.
            binding.tvSunStatus.visibility = View.GONE
            binding.tvSunStatusTip.text = getString(R.string.cam_solar_charger_status_tip)//太阳能充电器状态文案
        } else {
            binding.tvSunStatus.visibility = View.VISIBLE
            binding.tvSunStatusTip.text = getString(R.string.cam_solar_charger_connected_tip)//太阳能充电器已连接文案
        }

        //剩余时间无效或电池模式为1时隐藏剩余时间
        val remainTime = device?.getRunIntValue(RunDataType.WO_OSC_REMAIN_TIME, -1)
        // The block is hidden when device is null, when the remaining time is the -1 default, or
        // when mode is 1. A null mode does not hide it on its own.
        if ((remainTime == null || remainTime == -1) || (mode != null && mode == 1)) {
            binding.clRemainTimePart.visibility = View.GONE
        } else {
            binding.clRemainTimePart.visibility = View.VISIBLE
            var remainTimeStr = "0" + getString(R.string.ty_countdown_hour)
            // remainTime is divided by 60, and that result is sorted against 24 and 24 * 7 = 168.
            val min = remainTime / 60
            // For example, remainTime 100 gives 1, which is shown as "<24" plus the hour string.
            if (min < 24) {
                remainTimeStr = "<24" + getString(R.string.ty_countdown_hour)
            } else if (min >= 24 && min < (24 * 7)) {
                // For example, remainTime 7200 gives 120, and 120 / 24 = 5, which is shown with
                // the day string.
                remainTimeStr = (min / 24).toString() + getString(R.string.day_str)
            } else if (min >= (24 * 7)) {
                // For example, remainTime 60480 gives 1008, and 1008 / 168 = 6, which is shown
                // with the week string.
                remainTimeStr = ((min / (24 * 7)).toString() + getString(R.string.week_str))
            }
            binding.tvRemainTime.text = remainTimeStr
        }
    }

    /**
     * Always answers false to the base class's needGetHomeDetail query.
     */
    override fun needGetHomeDetail(): Boolean {
        return false
    }
}
