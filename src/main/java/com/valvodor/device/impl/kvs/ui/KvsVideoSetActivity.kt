/*
 * Shows and changes a camera's video settings: anti-flicker frequency, time watermark and picture
 * flip. On setup it builds a custom top bar, wires the setting controls, shows a loading state and
 * asks the device for its status. Each user change also shows loading and pushes an order. The
 * matching reply in catchMqttMsg, keyed by type, then hides loading and applies the confirmed
 * value. curFlicker is shared between the picker, the label and the replies. It holds the 1-based
 * level the device uses, while the picker works with 0-based positions.
 */
package com.valvodor.device.impl.kvs.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getGson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityKvsVideoSettingBinding
import com.valvodor.device.impl.kvs.dto.order.AntiFlickerOrder
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.CommonTypeOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.dto.order.MoveDetectOrder
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered under this route path, so it can be opened through ARouter by path.
 */
@Route(path = RoutePath.Kvs.deviceKvsVideoSetting)
class KvsVideoSetActivity : KvsCameraBaseActivity<ActivityKvsVideoSettingBinding>(){

    //当前数据
    private var deviceStatus: DeviceStatuRep? = null


    //防闪烁
    var curFlicker = 1

    /**
     * Index 0 is level 1 and index 1 is level 2, so a level maps to index curFlicker - 1.
     */
    private val antiFlickerList by lazy {
        listOf(
            "50Hz",
            "60Hz"
        )
    }

    /**
     * Builds the top bar and wires the listeners before sending the status request, so the
     * controls exist before any reply fills them.
     */
    override fun setup() {
        super.setup()
        //标题栏
        val topbar = binding.topbar
        val title: String? = getString(R.string.cam_video_diaplay)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null title hides the view instead of showing an empty label.
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of screen width, e.g. 1080 px gives 648 px, then ellipsizes it on
        // one line.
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

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right text view is added hidden, with empty text and a no-op click, so the bar still
        // has a view under top_bar_right_text.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If colouring the bar or status bar throws, the trace is printed and setup goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        initView()

        //请求设备状态
        showLoading(this)

        // Loading stays up until the "status" reply arrives and fills the switches and curFlicker.
        pushCommand(CommonOrder("updateDeviceStatus", ChannelChatRepo.getKvsClientId(deviceMac)))

    }

    private fun initView() {
        //抗闪烁
        binding.sivAntiFlicker.clickWithTrigger {
            val title = getString(R.string.cam_anti_flicker)
            // Marks the current level in the sheet, e.g. curFlicker 2 checks index 1, "60Hz".
            showAntiFlicker(title, antiFlickerList, curFlicker - 1) { level ->
                if (curFlicker - 1 == level) return@showAntiFlicker
                showLoading(this)
                // Converts the picked 0-based position back to the device level, e.g. position 0
                // sends "1". Picking the current level sends nothing.
                val newLevel = level + 1
                pushCommand(AntiFlickerOrder("setAntiFlicker", newLevel.toString(), ChannelChatRepo.getKvsClientId(deviceMac)))
            }
        }

        //水印
        binding.sivLogoWater.setOnCheckedChangeListener { _, isChecked ->
            showLoading(this)
            //发送开关mqtt指令
            pushCommand(MoveDetectOrder("setTimeWatermark", isChecked, ChannelChatRepo.getKvsClientId(deviceMac)))
        }

        //翻转画面
        binding.sivPicFlip.setOnCheckedChangeListener { _, isChecked ->
            showLoading(this)
            // The switch has already toggled, but the preview only rotates once the "setFlipView"
            // reply arrives.
            pushCommand(CommonTypeOrder("setFlipView", isChecked, ChannelChatRepo.getKvsClientId(deviceMac)))
        }
    }

    //更新翻转
    private fun updateFlipScreen(flipScreen: Boolean) {
        // The no-event setter keeps the initView listener from firing and resending the order.
        binding.sivPicFlip.setRightSwitchCheckedNoEvent(flipScreen)
        //设置图片
        if (flipScreen) {
            binding.ivCamDisplay.rotation = 180f
        } else {
            binding.ivCamDisplay.rotation = 0f
        }
    }

    /**
     * The time and logo overlays share the same watermark flag, so both show or hide together.
     */
    private fun updateTimeWater(timeWaterMark: Boolean) {
        binding.sivLogoWater.setRightSwitchCheckedNoEvent(timeWaterMark)
        binding.ivCamDisplayTime.visibility =
            if (timeWaterMark) View.VISIBLE else View.GONE
        binding.ivCamDisplayLogo.visibility =
            if (timeWaterMark) View.VISIBLE else View.GONE
    }


    /**
     * onClick receives the 0-based row position, and the sheet is dismissed after the callback
     * runs.
     */
    private fun showAntiFlicker(title: String, list: List<String>, selectIndex: Int, onClick: (level: Int) -> Unit) {
        QMUIBottomSheet.BottomListSheetBuilder(this, true)
            .setTitle(title)
            .setAddCancelBtn(true)
            .setNeedRightMark(false)
            .setCancelText(getString(R.string.str_cancel))
            .apply {
                list.forEach { text ->
                    //添加每一个选项
                    addItem(text)
                }
                // The later setNeedRightMark(true) replaces the earlier false, so the checked row
                // shows its mark.
                setCheckedIndex(selectIndex)
                setNeedRightMark(true)
                setOnSheetItemClickListener { dialog, _, position, _ ->
                    onClick.invoke(position)
                    dialog.dismiss()
                }
                build().show()
            }
    }

    /**
     * Any level other than 1 or 2 leaves the label empty.
     */
    private fun setAntiFlicker() {
        binding.sivAntiFlicker.rightTextView.text = when (curFlicker) {
            1 -> "50Hz"
            2 -> "60Hz"
            else -> ""
        }
    }

    /**
     * Dispatches replies by type. Every handled type hides loading, and every message, handled or
     * not, is also passed to super.
     */
    override fun catchMqttMsg(topic: String, type: String, status: JSONObject, msg: String): Boolean {
        when (type) {
            "setAntiFlicker" -> {
                hideLoading()

                // The level arrives as a string, e.g. "2" becomes 2 and the label shows "60Hz".
                curFlicker = (status["level"] as String).toInt()

                setAntiFlicker()
            }
            "setTimeWatermark" -> {
                hideLoading()

                binding.sivLogoWater.setRightSwitchCheckedNoEvent(status["open"] as Boolean)
                updateTimeWater(status["open"] as Boolean)
            }
            "setFlipView" -> {
                hideLoading()

                binding.sivPicFlip.setRightSwitchCheckedNoEvent(status["open"] as Boolean)
                updateFlipScreen(status["open"] as Boolean)
            }
            "status" -> {
                hideLoading()

                // Parses the whole raw msg, not the status object, and keeps the result in
                // deviceStatus.
                deviceStatus = getGson().fromJson(msg, DeviceStatuRep::class.java)
                binding.sivLogoWater.setRightSwitchCheckedNoEvent(deviceStatus!!.isOpenTimeWatermark)
                updateTimeWater(deviceStatus!!.isOpenTimeWatermark)
                //翻转画面
                binding.sivPicFlip.setRightSwitchCheckedNoEvent(deviceStatus!!.isOpenFlipScreen)
                updateFlipScreen(deviceStatus!!.isOpenFlipScreen)

                // An empty antiFlicker leaves curFlicker at its previous value, which starts at 1.
                if (!TextUtils.isEmpty(deviceStatus!!.antiFlicker)) {
                    curFlicker = deviceStatus!!.antiFlicker.toInt()

                    setAntiFlicker()
                }

            }
        }
        return super.catchMqttMsg(topic, type, status, msg)
    }

    /**
     * Returns true to opt this screen into the MQTT messages handled by catchMqttMsg.
     */
    override fun needMqttMsg(): Boolean {
        return true
    }


}
