/*
 * Shows a camera's Wi-Fi signal strength and lets the user restart Wi-Fi setup for it. setup runs
 * the base setup, builds the top bar in initView, then asks the Tuya device for its signal through
 * a listener. The listener writes either a percentage or an "unknown" label into the status row.
 * The change-Wi-Fi button opens an add-device flow chosen by device type, always passing
 * isResetWifi as true.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.RelativeLayout.CENTER_VERTICAL
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityCamWifiSettingBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.tuya.smart.sdk.api.WifiSignalListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceWifiSetting)
class CamWifiSettingActivity : TuyaCameraBaseActivity<ActivityCamWifiSettingBinding>() {

    override val TAG = CamWifiSettingActivity::class.simpleName

    /**
     * The base setup runs first, then the views are configured, and only then is the signal
     * requested, so the status row is ready before any callback writes to it.
     */
    override fun setup() {
        super.setup()
        initView()

        try {
            // This placeholder stays on screen until a callback replaces it, and stays for good
            // when tuyaDevice is null, because the safe call below then sends no request.
            binding.sivWifiStatus.setValue(R.string.cam_getting_data)

            val tuyaDevice = tuyaDevice
            tuyaDevice?.requestWifiSignal(object : WifiSignalListener {
                override fun onSignalValueFind(signal: String) {
                    // Both callbacks post their view updates through runOnUiThread, so the status
                    // row is only touched on the main thread whatever thread the SDK calls back
                    // on.
                    runOnUiThread {
                        Logger.d(TAG, "requestWifiSignal" + signal)
                        // The raw signal string gets a percent sign, so "72" is shown as "72%".
                        binding.sivWifiStatus.setValue(signal + "%")
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    runOnUiThread {
                        Logger.d(TAG, "requestWifiSignal" + errorMsg)
                        // Any error shows the unknown label; only errorMsg is logged and errorCode
                        // is dropped.
                        binding.sivWifiStatus.setValue(R.string.exo_track_unknown)
                    }

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initView() {
        val act = this
        val topbar = binding.topbar
        val activity = act
        val titleTv = TextView(activity)
        titleTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resIdToDimens(com.tuya.ota.R.dimen.sp_16)
                    .toFloat())
        titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleTv.text =
                act.getString(R.string.device_wifi_settings)
        titleTv.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and longer text is cut to one line with an ellipsis.
        titleTv.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleTv.ellipsize = TextUtils.TruncateAt.END
        titleTv.maxLines = 1
        titleTv.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleTv)
        val backImg = QMUIAlphaImageButton(activity)
        // A 40 dp square with 8 dp padding on every side leaves 24 dp for the back icon.
        val params = RelativeLayout.LayoutParams(
            dp2px(activity, 40),
            dp2px(activity, 40)
        )
        params.addRule(CENTER_VERTICAL)
        backImg.layoutParams = params
        backImg.setImageResource(R.mipmap.common_back_black)
        backImg.setOnClickListener { act.onBackPressed() }
        backImg.setPadding(
            dp2px(activity, 8),
            dp2px(activity, 8),
            dp2px(activity, 8),
            dp2px(activity, 8)
        )
        topbar.addLeftView(backImg, R.id.left_back_icon)
        // 右侧按钮
        val unSetBtn = QMUIAlphaTextView(activity)
        unSetBtn.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        unSetBtn.text = ""
        unSetBtn.visibility = View.GONE
        unSetBtn.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        unSetBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The right text view is as wide as its text, fills the bar's height and is vertically
        // centered.
        val params2 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params2.addRule(CENTER_VERTICAL)
        unSetBtn.gravity = Gravity.CENTER_VERTICAL
        unSetBtn.setOnClickListener { view -> }
        topbar.addRightView(unSetBtn, R.id.top_bar_right_text, params2)
        // An exception from the colour lookup or the translucent call only prints a stack trace,
        // so the rest of initView still runs.
        try {
            topbar.setBackgroundColor(
                ContextCompat.getColor(
                    act,
                    com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                act,
                ContextCompat.getColor(
                    act,
                    com.tuya.sdk.log.R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status-bar icons, which stay readable on the white background set
        // above.
        QMUIStatusBarHelper.setStatusBarLightMode(act)
        // 除了在 XML 布局使用属性，你也可以初始化 QMUITopBarWrapper 后调用代码的方法
        QMUITopBarWrapper(backImg, titleTv, unSetBtn, topbar)
        binding.tvChangeWifi.setOnClickListener {
            // WoPanTiltCam3MP opens the pan-tilt add flow, and any type in oscCameras opens the
            // battery-camera flow with the device's uniqueId as deviceMac. Other types do nothing
            // on click.
            if(this.device?.devType == DeviceType.WoPanTiltCam3MP.code){
                ARouterUtil.navigation(this,"/device/deviceAddPanTilt","isResetWifi",true)
            }else if(DeviceType.oscCameras.contains(this.device?.devType)){
                ARouterUtil.navigation(this,"/device/deviceAddBatteryCam","isResetWifi",true,"deviceMac",this@CamWifiSettingActivity.device!!.uniqueId())
            }
        }
    }

    override fun needGetHomeDetail(): Boolean = false
}
