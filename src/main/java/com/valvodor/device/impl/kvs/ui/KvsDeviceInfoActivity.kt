/*
 * Builds the device information screen: a custom top bar, the device ID taken from deviceMac, and
 * IP address and time zone rows. The IP and time zone rows are first filled from values cached on
 * the device object. The screen then pushes an "updateDeviceStatus" command, and the "status"
 * reply that arrives in catchMqttMsg overwrites both rows with the live values. Tapping the device
 * ID row or its card copies the shown ID to the clipboard.
 */
package com.valvodor.device.impl.kvs.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.gson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityKvsDeviceInfoBinding
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered under this route path so ARouter navigation can open the screen by path instead of by
 * class.
 */
@Route(path = RoutePath.Kvs.deviceCamKvsInfo)
class KvsDeviceInfoActivity : KvsCameraBaseActivity<ActivityKvsDeviceInfoBinding>() {
    /**
     * Order matters here: cached values are shown first, then the status request goes out, so the
     * rows are never blank while waiting for the reply.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        // Title bar: bold centered title, back button on the left, hidden text button on the right
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        titleView.text = getString(R.string.device_setting_info)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, so on a 1080px wide screen it stops at
        // 648px and longer text ends with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        // A 40dp square button with 8dp padding on each side leaves 24dp for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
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
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If applying the white bar and status bar colour throws, only the stack trace is printed
        // and setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, which keeps them readable on the white bar set
        // above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        binding.tvDeviceId.setValue(deviceMac)
        // Both the surrounding part and the ID card itself copy the same value, so a tap anywhere
        // in the block works.
        binding.clDevicePart.setOnClickListener {
            copyDeviceId()
        }
        binding.tvDeviceId.rootCardView.setOnClickListener {
            copyDeviceId()
        }
        initKvsInfo()
        // The command is addressed with the client ID that ChannelChatRepo maps from deviceMac;
        // its reply is handled by the "status" branch of catchMqttMsg.
        pushCommand(CommonOrder("updateDeviceStatus", ChannelChatRepo.getKvsClientId(deviceMac)))
    }

    private fun initKvsInfo() {
        // When device is null the safe call passes null to setValue; when the run value is absent,
        // the empty default is used.
        binding.tvIpAddress.setValue(device?.getRunStringValue(RunDataType.WO_KVS_IP, ""))
        binding.tvTimeZone.setValue(device?.getRunStringValue(RunDataType.WO_KVS_TIME_ZONE, ""))
    }

    private fun copyDeviceId() {
        // runCatching swallows any failure, such as the clipboard service cast, and then no toast
        // is shown. The toast appears only after setPrimaryClip returns.
        kotlin.runCatching {
            val content = binding.tvDeviceId.getValue()
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", content)
            cm.setPrimaryClip(mClipData)
            showToast(R.string.copy_text_tip)
        }
    }
    /**
     * Returning true tells the base class that this screen wants MQTT messages delivered to
     * catchMqttMsg.
     */
    override fun needMqttMsg(): Boolean {
        return true
    }

    /**
     * Only the "status" type updates this screen. Every type, including "status", is still passed
     * to super, and super's result is returned.
     */
    override fun catchMqttMsg(topic: String, type: String, status: JSONObject, msg: String): Boolean {
        when(type) {
            "status" ->{
                hideLoading()
                // The raw msg string is parsed here rather than the status JSONObject.
                val kvsDeviceStatus = gson.fromJson(msg, DeviceStatuRep::class.java)
                binding.tvIpAddress.setValue(kvsDeviceStatus.ipAddress)
                binding.tvTimeZone.setValue(kvsDeviceStatus.deviceTimeZone)
            }
        }
        return super.catchMqttMsg(topic, type, status, msg);
    }
}
