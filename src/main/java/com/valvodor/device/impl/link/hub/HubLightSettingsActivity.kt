/*
 * Runs the hub light color screen: a custom top bar with back and help buttons, a color picker
 * with a brightness slider, a horizontal row of saved colors, and an on/off toggle for the light.
 * Lifting a finger from the picker or slider, or tapping a saved color, sends an MQTT color
 * command to the device. The toggle then switches off, and its state is stored per device.
 * colorList is shared by the adapter and the stored string, so any change to it must be followed
 * by an adapter notify call and by saveColorList.
 */
package com.valvodor.device.impl.link.hub

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.colorpickerview.ActionMode
import com.valvodor.common.widget.colorpickerview.listeners.ColorEnvelopeListener
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHubLightSettingsBinding
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.link.adapter.ColorAdapter
import com.valvodor.device.impl.link.consts.LightConst
import com.valvodor.device.impl.link.hub.dialog.HubLightHelpDialog
import com.valvodor.device.protocol.MqttCmdGenerator

@Route(path = RoutePath.deviceHubLightSettings)
class HubLightSettingsActivity : DeviceSettingsActivity<ActivityHubLightSettingsBinding>() {

    /**
     * 分割符
     */
    private val COLOR_SPLIT = "|"

    /**
     * 要在屏幕上绘制的色彩集
     */
    private val colorList = java.util.ArrayList<Int>()

    /**
     * 色彩适配器
     */
    private val colorAdapter = ColorAdapter(colorList)

    /**
     * 初始默认的色彩集
     */
    private val DEFAULT_COLOR_ARRAY = intArrayOf(
        Color.BLUE,
        Color.GREEN,
        Color.RED,
        Color.DKGRAY,
        Color.GRAY,
        Color.LTGRAY,
        Color.WHITE,
        Color.YELLOW,
        Color.CYAN,
        Color.MAGENTA
    )

    override fun binding(): ActivityHubLightSettingsBinding {
        return ActivityHubLightSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: loadColorList fills colorList before the adapter is attached, and the saved
     * toggle state is read before its click listener is set.
     */
    override fun setup() {
        super.setup()
        // 顶部栏初始化
        val topbar = binding.topbar
        var mLeftBackImageButton: QMUIAlphaImageButton? = null
        val mTitleTv: TextView = TextView(this).run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.text_color_settings)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width; on a 1080 px wide screen that is 648 px,
            // and longer text ends in an ellipsis.
            maxWidth = (getScreenWidth(this@HubLightSettingsActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@HubLightSettingsActivity, R.color.cc4))
            return@run this
        }
        topbar.setCenterView(mTitleTv)
        mLeftBackImageButton = QMUIAlphaImageButton(this).run {
            val lp = RelativeLayout.LayoutParams(dp2px(this@HubLightSettingsActivity, 40), dp2px(this@HubLightSettingsActivity, 40))
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams = lp
            this.setImageResource(R.mipmap.common_back_black)
            this.setOnClickListener {
                onBackPressed()
            }
            setPadding(dp2px(this@HubLightSettingsActivity, 8), dp2px(this@HubLightSettingsActivity, 8),
                dp2px(this@HubLightSettingsActivity, 8), dp2px(this@HubLightSettingsActivity, 8))
            return@run this
        }
        topbar.addLeftView(mLeftBackImageButton!!, R.id.left_back_icon)
        val titleRightLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        val titleRight = QMUIAlphaTextView(this).run {
            setTextColor(ContextCompat.getColor(this@HubLightSettingsActivity, R.color.cc4))
            text = getString(R.string.Help)
            visibility = View.VISIBLE
            setPadding(QMUIDisplayHelper.dp2px(this@HubLightSettingsActivity, 8), 0, QMUIDisplayHelper.dp2px(this@HubLightSettingsActivity, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {
                HubLightHelpDialog.newInstance(device!!.uniqueId()).show(supportFragmentManager, null)
            }
            return@run this
        }
        topbar.addRightView(titleRight, R.id.top_bar_right_text, titleRightLp)
        // The white color comes from another package's resources; if the lookup throws, the error
        // is only printed and setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        val qmuiTopBarWrapper = QMUITopBarWrapper(mLeftBackImageButton, mTitleTv, titleRight, topbar)

        // 加载颜色项
        loadColorList()

        // 选色器
        binding.colorPickView.attachBrightnessSlider(binding.brightnessSliderBar)
        binding.colorPickView.setActionMode(ActionMode.ALWAYS)
        // Updates only the preview swatch on each change; the command is sent on touch release by
        // the listener below, not here.
        binding.colorPickView.setColorListener(ColorEnvelopeListener { envelope, _ ->
            binding.currentColorItem.setBackgroundColor(envelope.color)
        })
        // 选色结束后指令下发
        val listener = View.OnTouchListener{ _, event ->
            if(event.action == MotionEvent.ACTION_UP) {
                // The swatch decides between a solid color command and the colorful-mode command.
                if (binding.currentColorItem.getIsColor()) {
                    setLightCurrentColor()
                }else {
                    setLightColorful()
                }
                // Any manual color change turns the toggle off and stores that state, so the
                // toggle no longer shows the light as switched on.
                binding.keyColorItem.isSelected = false
                SpAccessor.put("hub_light:" + device!!.uniqueId(), binding.keyColorItem.isSelected)
            }
            false
        }
        binding.colorPickView.setOnTouchListener(listener)
        binding.brightnessSliderBar.setOnTouchListener(listener)
        // save按钮
        binding.saveColorItem.setOnClickListener {
            // Inserting at index 1 keeps the colorful marker, when present, at index 0. Duplicates
            // are accepted, and the whole list is rewritten to storage on each save.
            colorList.add(1, binding.colorPickView.getColor())
            colorAdapter.notifyItemInserted(1)
            saveColorList()
        }
        // The toggle key is per device ("hub_light:" plus its unique id); a device with no stored
        // value starts unselected.
        binding.keyColorItem.isSelected = SpAccessor.getBool("hub_light:" + device!!.uniqueId(), false)
        binding.keyColorItem.setOnClickListener {
            // The new state is stored before the command is sent, and the command's result is not
            // awaited. The success toast shows regardless of the outcome.
            binding.keyColorItem.isSelected = !binding.keyColorItem.isSelected
            SpAccessor.put("hub_light:" + device!!.uniqueId(), binding.keyColorItem.isSelected)
            // 点亮灯泡
            if (binding.keyColorItem.isSelected) {
                DeviceController.sendMqttCmd(
                    device!!,
                    MqttCmdGenerator.colorCommand(LightConst.lightColor),
                    HexUtil.randomBase62Bytes,
                ){ }
                TipUtil.showToast(this, R.string.operation_success)
            } else {
                // 关闭灯泡
                DeviceController.sendMqttCmd(
                    device!!,
                    MqttCmdGenerator.lightColor(getString(R.string.set_hub_off_light)),
                    HexUtil.randomBase62Bytes,
                ){ }
                TipUtil.showToast(this, R.string.see_the_light)
            }
        }
        // 更新已保存色彩recycler
        binding.savedColorRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.savedColorRecyclerView.adapter = colorAdapter
        // The command carries the swatch's current color after the picker is moved, rather than
        // reading colorList[position] directly.
        colorAdapter.setOnItemClickListener { _, _, position ->
            // -99999936 为炫彩模式项的标记值
            if (colorList[position] != -99999936) {
                binding.colorPickView.selectByHsvColor(colorList[position])
                setLightCurrentColor()
            } else {
                binding.currentColorItem.setColorful()
                setLightColorful()
            }
        }
    }

    /**
     * Set light current color.
     */
    private fun setLightCurrentColor() {
        // Each command gets fresh random bytes from HexUtil.randomBase62Bytes; the empty callback
        // ignores the response.
        DeviceController.sendMqttCmd(
            device!!,
            MqttCmdGenerator.colorCommand(binding.currentColorItem.getCurrentColor()),
            HexUtil.randomBase62Bytes,
        ){ }
    }

    /**
     * Set light colorful.
     */
    private fun setLightColorful() {
        // Sends the colorful-mode command, which carries no color value from the screen.
        DeviceController.sendMqttCmd(
            device!!,
            MqttCmdGenerator.hubLightColorful(),
            HexUtil.randomBase62Bytes,
        ){ }
    }

    /**
     * 加载和初始化色彩列表
     */
    private fun loadColorList() {
        // Clearing first keeps a repeat call from appending the stored colors twice.
        colorList.clear()
        // Unlike the toggle key, this key is not per device, so every hub shares one saved color
        // list.
        val string = SpAccessor.getString("hub_light_list", "")
        if (string.isEmpty()) {
            // 若还未创建，则初始化一个基础colorList，首项为炫彩模式
            colorList.add(-99999936)
            colorList.addAll(DEFAULT_COLOR_ARRAY.asList())
            saveColorList()
        } else {
            // For example, "-99999936|-16776961" yields the marker followed by Color.BLUE. A token
            // that is not an integer makes toInt throw NumberFormatException.
            string.split(COLOR_SPLIT).forEach {
                colorList.add(it.toInt())
            }
        }
    }

    /**
     * 保存颜色列表到存储
     */
    private fun saveColorList() {
        // Stores colors as signed ARGB integers in decimal text, in list order, so the next load
        // rebuilds the same sequence.
        SpAccessor.put("hub_light_list", colorList.joinToString(COLOR_SPLIT))
    }

    /**
     * Only delegates to the parent implementation.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
    }
}
