/*
 * Runs the night vision settings screen: a full-colour switch and three infrared level buttons for
 * one camera. Setup wires the controls, shows a loading indicator and requests the device status.
 * Every user action sends a command and shows the loading indicator again. catchMqttMsg then
 * handles the reply types "status", "setNightVision" and "setDarkFullColor": it hides the
 * indicator, marks the selected level button, sets the switch and stores the full-colour state on
 * the device that TyCamManager currently selects. The applyingFullColorReply flag is shared
 * between the reply handler and the switch listener. It stops a reply from being sent back to the
 * camera as a new command.
 */
package com.valvodor.device.impl.kvs.ui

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
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.gson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityKvsNightModeBinding
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.CommonTypeOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Kvs.deviceKvsNightMode)
class KvsNightModeActivity : KvsCameraBaseActivity<ActivityKvsNightModeBinding>() {
    /**
     * Holds the last parsed "status" reply. It is written and read only in that branch of
     * catchMqttMsg.
     */
    private var deviceStatus: DeviceStatuRep? = null

    /**
     * True while a reply is applying its value to scFullColor.
     */
    private var applyingFullColorReply = false

    /**
     * The loading indicator shown here stays until one of the reply branches calls hideLoading.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        // Title bar: bold centered title, back button on the left, hidden text button on the right
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        titleView.text = getString(R.string.ptc_3mp_pro_night_vison_setting)
        titleView.visibility = View.VISIBLE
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
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        // The listeners are attached before the status request goes out, so the guard flag is
        // already in place when the first reply calls setChecked.
        initView()
        showLoading(this)
        pushCommand(CommonOrder("updateDeviceStatus", ChannelChatRepo.getKvsClientId(deviceMac)))
    }

    private fun initView() {
        // This listener also runs when catchMqttMsg calls setChecked with a changed value, but it
        // sends nothing while a reply is being applied.
        binding.scFullColor.setOnCheckedChangeListener { buttonView, isChecked ->
            if (applyingFullColorReply) return@setOnCheckedChangeListener
            // This spinner is cleared by the "setDarkFullColor" reply, which also sets the switch
            // to the state the camera reports.
            showLoading(this)
            pushCommand(CommonTypeOrder("setDarkFullColor", isChecked, ChannelChatRepo.getKvsClientId(deviceMac)))
        }

        // Each button sends its own level string: ivSet1 sends "1", ivSet2 sends "0" and ivSet3
        // sends "2". This matches the numbers setNightStatus uses to highlight them once the
        // "setNightVision" reply arrives.
        binding.ivSet1.clickWithTrigger {
            showLoading(this)
            KvsCamUtils.setInfrared(deviceMac, "1")
        }
        binding.ivSet2.clickWithTrigger {
            showLoading(this)
            KvsCamUtils.setInfrared(deviceMac, "0")
        }
        binding.ivSet3.clickWithTrigger {
            showLoading(this)
            KvsCamUtils.setInfrared(deviceMac, "2")
        }
    }

    /**
     * For 0, 1 or 2 exactly one button is selected; for example, 2 selects only ivSet3. Any other
     * value deselects all three.
     */
    fun setNightStatus(curNightStatus: Int) {
        binding.ivSet1.setSelected(curNightStatus == 1)
        binding.ivSet2.setSelected(curNightStatus == 0)
        binding.ivSet3.setSelected(curNightStatus == 2)
    }

    override fun needMqttMsg(): Boolean {
        return true
    }

    override fun catchMqttMsg(
        topic: String,
        type: String,
        status: JSONObject,
        msg: String
    ): Boolean {
        when (type) {
            "setNightVision" -> {
                hideLoading()
                // The level is cast to String and parsed. A missing key fails the cast, and
                // non-numeric text makes toInt throw NumberFormatException.
                val curNightStatus = status["level"] as String
                setNightStatus(curNightStatus.toInt())
            }
            "status" -> {
                hideLoading()
                deviceStatus = gson.fromJson(msg, DeviceStatuRep::class.java)
                // When the reply has no night vision value, the level falls back to 0, which
                // highlights ivSet2.
                val curNightStatus = deviceStatus?.isOpenNightVision?.toInt() ?: 0
                setNightStatus(curNightStatus)
                val curFullColorStatus = deviceStatus?.isOpenDarkFullColor?:false
                // The device is looked up by TyCamManager's current selection, not by deviceMac.
                // If no device is found, the cached run value is left unchanged.
                val device = DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
                device?.setRunBoolValue(RunDataType.WO_DARK_FULL_COLOR,curFullColorStatus)
                // CompoundButton calls its listener synchronously inside setChecked, so setting
                // the flag just before and clearing it just after is enough to keep the listener
                // from sending a command.
                applyingFullColorReply = true
                binding.scFullColor.setChecked( curFullColorStatus)
                applyingFullColorReply = false
            }
            "setDarkFullColor" -> {
                hideLoading()
                // The "open" value must be a Boolean; a missing key makes this cast throw.
                val curFullColorStatus = status["open"] as Boolean
                val device = DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
                device?.setRunBoolValue(RunDataType.WO_DARK_FULL_COLOR,curFullColorStatus)
                applyingFullColorReply = true
                binding.scFullColor.setChecked( curFullColorStatus)
                applyingFullColorReply = false
            }
        }
        // super receives every message type, including the ones handled above.
        return super.catchMqttMsg(topic, type, status, msg)
    }
}
