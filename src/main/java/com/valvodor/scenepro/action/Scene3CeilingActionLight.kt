/*
 * Edits one ceiling-light scene action: the user picks either the light's previous state or one of
 * four preset modes, and the choice is written back into actionData as an operation id plus
 * index0–index2 values. initView restores both radio groups from the saved data. Mode clicks go
 * through modeRGChangeListener, which for the scene and custom modes opens another screen with
 * request code 100 and hands over the current CeilingBean in ARouterUtil memory data.
 * onActivityResult reads the bean back under the same key and redraws the preview. saveActionData
 * turns the selection into stored values, and the companion maps device type and action index to
 * operation id strings.
 */
package com.valvodor.scenepro.action

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityScene3LightActionEditBinding
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value
import com.valvodor.scenepro.utlis.SceneProTools

class Scene3CeilingActionLight(
    activity: AppCompatActivity,
    binding: ActivityScene3LightActionEditBinding,
    actionData: SceneTransferData<Scene3Detail<Value>>
) :
    Scene3ActionLight(activity, binding, actionData) {

    /**
     * Mode button handled last; reopening the same scene or custom mode keeps ceilingBean, while
     * switching from another mode discards it first.
     */
    var lastCheckId: Int = 0
    private val typeRGChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        when (i) {
            R.id.lastRb -> {
                binding.customLayout.visibility = View.GONE
            }

            R.id.customRb -> {
                binding.customLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Brightness and colour temperature for the scene or custom mode; null means nothing chosen
     * yet, and saveActionData then refuses rb3 and rb4.
     */
    private var ceilingBean: CeilingBean? = null

    /**
     * Called by hand from the click handlers set in initView rather than registered on modeRG, so
     * it runs on every click, including a click on the button already checked.
     */
    private val modeRGChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        binding.image4.visibility = View.INVISIBLE
        binding.sceneName.visibility = View.INVISIBLE
        when (i) {
            R.id.rb1 -> {
                ceilingBean = null
            }
            R.id.rb2 -> {
                // Although rb2 builds a bean here, saveActionData stores -1 for brightness and cw
                // in this mode.
                val cw = CeilingCommonUtils.getAllLightCw(device)
                ceilingBean = CeilingBean(brightness = 100, cw = cw)
            }
            R.id.rb3 -> {
                // Coming from another mode, the old bean is dropped so values from the custom
                // picker are not handed to the scene picker, and the reverse.
                if (lastCheckId != R.id.rb3) {
                    ceilingBean = null
                }
                // The same key is read back in onActivityResult after the picker returns.
                ceilingBean?.let {
                    ARouterUtil.putMemData("CEILING_SCENE_KEY", it)
                }
                // Request code 100 must match the check in onActivityResult.
                ARouterUtil.navigation(activity, "/device/deviceCeilingActionSun", 100) {
                    it.extras.putBoolean("CEILING_PREVIEW_KEY", false)
                    it.extras.putString("deviceMac", device.uniqueId())
                }
            }
            R.id.rb4 -> {
                if (lastCheckId != R.id.rb4) {
                    ceilingBean = null
                }
                ceilingBean?.let {
                    ARouterUtil.putMemData("CEILING_SCENE_KEY", it)
                }
                ARouterUtil.navigation(activity, "/scene3/scene3CeilingCustomAction", 100) {
                    it.extras.putString("deviceMac", device.uniqueId())
                }
            }
        }
        // Recorded after the branches so the next click compares against this one.
        lastCheckId = i
    }

    override fun initView() {
        binding.fadeLayout.visibility = View.GONE
        binding.brightnessLayout.visibility = View.GONE
        binding.modeText.visibility = View.GONE

        val strings = arrayOf(
            resIdToString(R.string.ceiling_light_night),
            resIdToString(R.string.ceiling_light_default_scene_all),
            resIdToString(R.string.strip_mode_scene),
            resIdToString(R.string.strip_light_custom)
        )

        // Assumes the first four children of modeRG are RadioButtons in the order rb1 to rb4,
        // matching getModeCheckId.
        for ((index, string) in strings.withIndex()) {
            val radioButton = binding.modeRG.getChildAt(index) as RadioButton
            radioButton.text = string
        }


        val optID = actionData.data.optID
        val actionDetail = actionData.detail
        binding.typeRG.setOnCheckedChangeListener(typeRGChangeListener)
        // Index 1 is the open-auto operation, which this screen treats as restoring the previous
        // state.
        if (optID == getOptId(getScene3DetainDeviceType(actionData.detail), 1)) {
            // 上一个状态
            binding.typeRG.check(R.id.lastRb)
        } else {
            // 预制模式
            binding.typeRG.check(R.id.customRb)
            // A missing or non-Int index0 gives mode 0, the night button.
            val mode = actionDetail?.value?.index0 as? Int ?: 0
            // Set before check so a later click on the same mode keeps the bean restored below.
            lastCheckId = getModeCheckId(mode)
            binding.modeRG.check(lastCheckId)

            // 第一次打开的时候要保存一下预制的数据
            actionDetail?.value?.let {
                // Values of zero or below fall back to defaults; a night or all-on action saved
                // with index1 = -1 and index2 = -1 comes back as brightness 50 and cw 3800.
                ceilingBean = CeilingBean(
                    brightness = if ((it.index1 as Int) > 0) it.index1 as Int else 50,
                    cw = if ((it.index2 as Int) > 0) it.index2 as Int else 3800
                )
            }
            // Runs after ceilingBean is set so the restored scene name or colour shows at once.
            refreshModeRGChange()
        }

        binding.modeRG.children.forEach {
            it.onClick {
                // 控制 binding.modeRG 的 checkbox
                modeRGChangeListener.onCheckedChanged(binding.modeRG, it.id)
            }
        }

        binding.rctSlider.visibility = View.GONE
    }

    /**
     * Only an OK result for request 100 replaces the bean; a cancelled picker leaves the previous
     * one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ceilingBean = ARouterUtil.getMemData("CEILING_SCENE_KEY") as CeilingBean
            refreshModeRGChange()
        }
    }

    /**
     * Fills in defaults when optID is null, empty or the literal text "null": the previous-state
     * operation with index0 set to 0.
     */
    override fun defaultTransferData() {
        val actionData = this.actionData
        // 开灯动作为上一个状态
        val optID = this.actionData.data.optID
        if (optID.isNullOrEmpty() || optID == "null") {
            // 默认保持上一个状态
            actionData.data.optID = getOptId(getScene3DetainDeviceType(actionData.detail), 1)
            val actionDetail = actionData.data.detail
            actionDetail?.value = Value(index0 = 0)
        }
    }

    /**
     * Returns an empty string on success, otherwise the localized prompt to show. The
     * previous-state choice writes only optID; the preset choice uses index 4, which getOptId maps
     * to the open-custom operation.
     */
    override fun saveActionData() : String {
        val actionData = this.actionData
        if (binding.typeRG.checkedRadioButtonId == R.id.lastRb) {
            // 上一个状态(开灯的指令)
            actionData.data.optID = getOptId(getScene3DetainDeviceType(actionData.detail), 1)
        } else {
            // 预制模式(亮灯的指令)
            actionData.data.optID = getOptId(getScene3DetainDeviceType(actionData.detail), 4)
            // index0 values 0 to 3 mirror getModeCheckId, so reopening the editor checks the same
            // button.
            when (binding.modeRG.checkedRadioButtonId) {
                R.id.rb1 -> {
                    // 夜晚模式
                    actionData.data.detail?.value?.index0 = 0
                    actionData.data.detail?.value?.index1 = -1
                    actionData.data.detail?.value?.index2 = -1
                }
                R.id.rb2 -> {
                    // 全部开启
                    actionData.data.detail?.value?.index0 = 1
                    actionData.data.detail?.value?.index1 = -1
                    actionData.data.detail?.value?.index2 = -1
                }
                R.id.rb3 -> {
                    // 场景模式
                    actionData.data.detail?.value?.index0 = 2
                    // optID and index0 are already written when this returns the prompt, so a
                    // refused save still leaves them changed.
                    if (ceilingBean == null) {
                        return resIdToString(R.string.feedback_please_select)
                    }
                    actionData.data.detail?.value?.index1 = ceilingBean?.brightness
                    actionData.data.detail?.value?.index2 = ceilingBean?.cw
                }
                R.id.rb4 -> {
                    // 自定义模式
                    actionData.data.detail?.value?.index0 = 3
                    if (ceilingBean == null) {
                        return resIdToString(R.string.feedback_please_select)
                    }
                    actionData.data.detail?.value?.index1 = ceilingBean?.brightness
                    actionData.data.detail?.value?.index2 = ceilingBean?.cw
                }
                else -> {
                    // 要选择一个模式
                    return resIdToString(R.string.feedback_please_select)
                }
            }
        }
        return ""
    }

    /**
     * Hides every preview, then shows one only for the scene or custom mode and only when a bean
     * exists.
     */
    private fun refreshModeRGChange() {
        binding.image4.visibility = View.INVISIBLE
        binding.image3.visibility = View.INVISIBLE
        binding.sceneName.visibility = View.INVISIBLE
        when (binding.modeRG.checkedRadioButtonId) {
            R.id.rb3 -> {
                // 日出/日落
                val ceilingBean = this.ceilingBean ?: return
                // A non-empty result from isScene is shown as the scene name; an empty result
                // leaves the name hidden.
                val scene = CeilingCommonUtils.isScene(ceilingBean.cw, ceilingBean.brightness)
                if (scene.isNotEmpty()) {
                    binding.sceneName.visibility = View.VISIBLE
                    binding.sceneName.text = scene
                }
            }
            R.id.rb4 -> {
                // 自定义
                val ceilingBean = this.ceilingBean ?: return
                binding.image4.visibility = View.VISIBLE
                // The custom preview is a single-colour bitmap 32 dp in size, coloured from the
                // bean's cw.
                val colors =
                    ArrayList<Int>(listOf(CeilingCommonUtils.getCwColor(ceilingBean.cw)))
                binding.image4.setImageBitmap(
                    BulbCommonUtils.getBulbBitmap(
                        colors,
                        QMUIDisplayHelper.dp2px(activity, 32)
                    )
                )
            }
        }
    }

    private fun getModeCheckId(mode: Int): Int {
        // Any mode outside 0 to 3 selects the custom button.
        return when (mode) {
            0 -> R.id.rb1
            1 -> R.id.rb2
            2 -> R.id.rb3
            3 -> R.id.rb4
            else -> R.id.rb4
        }
    }

    /**
     * Each type string is the exact value stored in optID.
     */
    enum class CeilingOptIdType(var  type: String) {
        // 天花板灯的动作类型
        CEILING_ACT_OPEN_AUTO("ceiling_act_open_auto"),
        CEILING_ACT_CLOSE("ceiling_act_close"),
        CEILING_ACT_TOGGLE("ceiling_act_toggle"),
        CEILING_ACT_OPEN_CUSTOM("ceiling_act_open_custom"),
        // Pro的天花板灯
        CEILING_PRO_ACT_OPEN_AUTO("ceiling_pro_act_open_auto"),
        CEILING_PRO_ACT_CLOSE("ceiling_pro_act_close"),
        CEILING_PRO_ACT_TOGGLE("ceiling_pro_act_toggle"),
        CEILING_PRO_ACT_OPEN_CUSTOM("ceiling_pro_act_open_custom"),
        ;
    }

    companion object {
        /**
         * With no detail the plain ceiling type is assumed; otherwise the type comes from the
         * device looked up by detail.deviceID.
         */
        fun getScene3DetainDeviceType(detail: Scene3Detail<*>?) : String {
            return if (detail == null) {
                DeviceType.WoCeiling.code
            } else {
                SceneProTools.getDevice(detail.deviceID).devType
            }
        }

        /**
         * Index 1 is open-auto, 2 close, 3 toggle, and any other index open-custom. Any device
         * type other than the WoCeiling code gets the pro variant, so getOptId(WoCeiling code, 4)
         * gives "ceiling_act_open_custom", while another type with index 1 gives
         * "ceiling_pro_act_open_auto".
         */
        fun getOptId(deviceType: String, index: Int): String {
            return when (index) {
                1 -> {
                    if (deviceType == DeviceType.WoCeiling.code) {
                        CeilingOptIdType.CEILING_ACT_OPEN_AUTO.type
                    } else {
                        CeilingOptIdType.CEILING_PRO_ACT_OPEN_AUTO.type
                    }
                }
                2 -> {
                    if (deviceType == DeviceType.WoCeiling.code) {
                        CeilingOptIdType.CEILING_ACT_CLOSE.type
                    } else {
                        CeilingOptIdType.CEILING_PRO_ACT_CLOSE.type
                    }
                }
                3 -> {
                    if (deviceType == DeviceType.WoCeiling.code) {
                        CeilingOptIdType.CEILING_ACT_TOGGLE.type
                    } else {
                        CeilingOptIdType.CEILING_PRO_ACT_TOGGLE.type
                    }
                }
                else -> {
                    if (deviceType == DeviceType.WoCeiling.code) {
                        CeilingOptIdType.CEILING_ACT_OPEN_CUSTOM.type
                    } else {
                        CeilingOptIdType.CEILING_PRO_ACT_OPEN_CUSTOM.type
                    }
                }
            }
        }
    }
}
