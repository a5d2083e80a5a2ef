/*
 * Shows a KVS camera's Wi-Fi signal and lets the user start a Wi-Fi reset. setup builds a custom
 * top bar, puts a "getting data" placeholder in the signal field, then pushes an
 * "updateDeviceStatus" command addressed by the client id for deviceMac. Replies come back through
 * catchMqttMsg, which parses only "status" messages into DeviceStatuRep and overwrites the
 * placeholder with wifiSignal. The change-Wi-Fi link reopens the add-device flow in reset mode.
 */
package com.valvodor.device.impl.kvs.ui

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gson
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityCamWifiSettingBinding
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Kvs.deviceKvsWifiSetting)
class KvsWifiSettingActivity : KvsCameraBaseActivity<ActivityCamWifiSettingBinding>() {
    override val TAG = KvsWifiSettingActivity::class.simpleName
    override fun setup() {
        super.setup()
        initView()
        // The placeholder is set before the command goes out, so the field reads as loading until
        // a status reply replaces it.
        binding.sivWifiStatus.setValue(cn.valvodor.milebex.R.string.cam_getting_data)
        // Nothing is returned from this call; the matching reply is handled in catchMqttMsg, which
        // writes to the same sivWifiStatus field.
        pushCommand(
            CommonOrder(
                "updateDeviceStatus",
                ChannelChatRepo.getKvsClientId(deviceMac)
            )
        )
    }


    fun initView() {

        // Local extension that fills the top bar with a bold title, a back button and a hidden
        // right text button, then colours the bar and status bar. It returns a wrapper around
        // them, but the call below discards it.
        fun QMUITopBarLayout.getMQTTTopBar(activity: Activity): QMUITopBarWrapper {
            // title
            val title: TextView = TextView(activity)
            // 动态修改，直接加载资源
            title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                com.tuya.ota.R.dimen.sp_16.resIdToDimens()
            )
            title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            title.text = activity.getString(cn.valvodor.milebex.R.string.device_wifi_settings)
            title.visibility = View.VISIBLE
            // Caps the title at 60% of screen width, so on a 1080 px wide screen it stops at 648
            // px and ends with an ellipsis on its single line.
            title.maxWidth =
                (activity.getScreenWidth() * 0.60).toInt()
            title.ellipsize = TextUtils.TruncateAt.END
            title.maxLines = 1
            title.setTextColor(
                ContextCompat.getColor(
                    activity,
                    cn.valvodor.milebex.R.color.cc4
                )
            )
            setCenterView(title)

            // back Icon
            val backImageButton: QMUIAlphaImageButton = QMUIAlphaImageButton(activity)
            val imgBtnParams = RelativeLayout.LayoutParams(
                dp2px(activity, 40),
                dp2px(activity, 40)
            )
            imgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL)
            backImageButton.layoutParams = imgBtnParams
            backImageButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)

            // The back button routes through onBackPressed, so it goes back exactly as the system
            // back key does.
            backImageButton.setOnClickListener { activity.onBackPressed() }
            backImageButton.setPadding(
                dp2px(activity, 8),
                dp2px(activity, 8),
                dp2px(activity, 8),
                dp2px(activity, 8)
            )
            addLeftView(backImageButton, cn.valvodor.milebex.R.id.left_back_icon)

            // right text action
            val rightTextBtn = QMUIAlphaTextView(activity)
            rightTextBtn.setTextColor(
                ContextCompat.getColor(
                    activity,
                    cn.valvodor.milebex.R.color.cc4
                )
            )
            rightTextBtn.text = ""
            rightTextBtn.visibility = View.GONE
            rightTextBtn.setPadding(
                QMUIDisplayHelper.dp2px(activity, 8),
                0,
                QMUIDisplayHelper.dp2px(activity, 8),
                0
            )
            rightTextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val rightTextBtnLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rightTextBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightTextBtn.gravity = Gravity.CENTER_VERTICAL

            rightTextBtn.setOnClickListener { }
            addRightView(
                rightTextBtn,
                cn.valvodor.milebex.R.id.top_bar_right_text,
                rightTextBtnLayoutParams
            )

            // Tinting is wrapped so any exception only prints a stack trace; setup carries on, and
            // light mode below is still applied.
            try {
                // 给 statusBar 着色
                setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    activity,
                    ContextCompat.getColor(
                        activity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Light mode gives dark status bar icons, which stay readable on the white background
            // set above.
            QMUIStatusBarHelper.setStatusBarLightMode(activity)

            return QMUITopBarWrapper(backImageButton, title, rightTextBtn, this)

        }
        binding.topbar.getMQTTTopBar(this)

        binding.tvChangeWifi.setOnClickListener {
            // Passes key/value pairs: isResetWifi true marks this as a reset, and ADD_TYPE falls
            // back to the WoCamKvs code when device or its devType is null.
            ARouterUtil.navigation(
                this,
                "/device/deviceAddPanTilt",
                "isResetWifi",
                true,
                "ADD_TYPE",
                this.device?.devType ?: DeviceType.WoCamKvs.code
            )
        }

    }

    override fun catchMqttMsg(
        topic: String,
        type: String,
        status: JSONObject,
        msg: String
    ): Boolean {
        if (type == "status") {
            // Only "status" messages are parsed; the raw msg string goes through gson, and the
            // already parsed status JSONObject is not used here.
            val rep: DeviceStatuRep = gson.fromJson(msg, DeviceStatuRep::class.java)
            binding.sivWifiStatus.setValue(rep.wifiSignal)
        }
        // Every message, status or not, is still passed to the base class, and its result is what
        // this method returns.
        return super.catchMqttMsg(topic, type, status, msg)
    }

    override fun needMqttMsg(): Boolean {
        return true
    }

}
