/*
 * Edits one bulb or bulb-group light action inside a scene, on top of the shared light-action
 * screen. When the screen is built, it reads the stored optID and values back into the type and
 * mode radio groups. Choosing a mode fetches that mode's preset list once if needed and opens a
 * picker screen. The selection is passed both ways through ARouterUtil's memory store under fixed
 * keys and comes back through onActivityResult. saveActionData later turns the checked type, the
 * mode and the chosen bean into an optID and positional values, and returns a message instead when
 * a custom mode has nothing selected.
 */
package com.valvodor.scenepro.action

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.view.children
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityScene3LightActionEditBinding
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.ui.BulbBaseTabFragment
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value
import com.valvodor.scenepro.bean.getValue0
import com.valvodor.scenepro.bean.getValue1
import com.valvodor.scenepro.bean.getValue2
import com.valvodor.scenepro.bean.setValue0
import com.valvodor.scenepro.bean.setValue1
import com.valvodor.scenepro.bean.setValue2
import com.valvodor.scenepro.bean.setValue3
import com.valvodor.scenepro.bean.setValue4
import com.valvodor.scenepro.bean.setValue5
import com.valvodor.scenepro.utlis.SceneProTools

/**
 * The three lists are caches: a null list is fetched the first time its mode is picked and kept,
 * so later picks open the picker without another request.
 */
class Scene3BulbActionLight(
    activity: Scene3LightActionEditActivity,
    binding: ActivityScene3LightActionEditBinding,
    actionData: SceneTransferData<Scene3Detail<Value>>,
    val bulbViewModel: BulbViewModel,
    var whiteList: MutableList<BulbPresetBean>?,
    var colorList: MutableList<BulbPresetBean>?,
    var dynamicList: MutableList<BulbDynamicPresetBean>?
) : Scene3ActionLight(activity, binding, actionData) {

    /**
     * Every action has a single-device string and a group string; the code picks the group one
     * whenever device.isGroup() is true, and the string itself is what gets stored in
     * actionData.data.optID.
     */
    enum class BulbOptIdType(var type: String) {
        BULB_ACT_OPEN_AUTO("bulb_act_open_auto"),
        BULB_ACT_OPEN_CUSTOM_LIGHT("bulb_act_open_custom_light"),
        BULB_ACT_OPEN_CUSTOM_COLOR("bulb_act_open_custom_color"),
        BULB_ACT_OPEN_CUSTOM_DYNAMIC_COLOR("bulb_act_open_custom_dynamic_color"),
        BULB_ACT_CLOSE("bulb_act_close"),
        BULB_ACT_TOGGLE("bulb_act_toggle"),
        BULB_GROUP_ACT_OPEN_AUTO("bulb_group_act_open_auto"),
        BULB_GROUP_ACT_OPEN_CUSTOM_LIGHT("bulb_group_act_open_custom_light"),
        BULB_GROUP_ACT_OPEN_CUSTOM_COLOR("bulb_group_act_open_custom_color"),
        BULB_GROUP_ACT_OPEN_CUSTOM_DYNAMIC_COLOR("bulb_group_act_open_custom_dynamic_color"),
        BULB_GROUP_ACT_CLOSE("bulb_group_act_close"),
        BULB_GROUP_ACT_TOGGLE("bulb_group_act_toggle");

    }

    companion object {

        /**
         * These codes tell onActivityResult which picker returned; any other code, or any result
         * other than RESULT_OK, falls through to restoring the previous mode.
         */
        private const val REQUEST_WHITE_ACTION_MODE_CODE = 112
        private const val REQUEST_COLOR_ACTION_MODE_CODE = 113
        private const val REQUEST_DYNAMIC_ACTION_MODE_CODE = 114

    }

    /**
     * Lazy, so the dialog is only created when a fetch first needs it; the same instance is then
     * shown and dismissed for every later fetch.
     */
    val loading by lazy { TipUtil.showLoading(activity) }

    /**
     * One bean serves both the white and the color mode: whichever picker returned last overwrites
     * it, and it is handed to either picker as the starting selection.
     */
    var presetBean: BulbPresetBean? = null
    var dynamicBean: BulbDynamicPresetBean? = null

    /**
     * Radio id of the last confirmed mode, -1 until a saved custom mode is restored or a picker
     * returns RESULT_OK.
     */
    var lastCheckId = -1
    var dynamicIndex = -1

    /**
     * Not registered on modeRG; initView calls it from each button's click, so tapping the mode
     * that is already checked still opens its picker. Nothing happens while checkSyncDialog()
     * returns true.
     */
    private val modeChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        if (activity.checkSyncDialog()) return@OnCheckedChangeListener
        when (checkedId) {
            R.id.rb1 -> {
                checkWhiteRb()
            }
            R.id.rb2 -> {
                checkColorRb()
            }
            R.id.rb3 -> {
                checkDynamicRb()
            }
        }
    }

    /**
     * Custom settings need wifiVersion 12 or higher. With version 11, for example, the check is
     * moved back to lastRb, which calls this listener again and hides the custom panel, and an
     * alert explains why.
     */
    private val typeRGChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        if (checkedId == R.id.lastRb) {
            binding.customLayout.visibility = View.GONE
        } else if (checkedId == R.id.customRb) {
            device.let {
                it as PhysicalDevice
                if (it.wifiVersion < 12) {
                    binding.typeRG.check(R.id.lastRb)
                    TipUtil.showConfirmDialog(activity, activity.getString(R.string.bulb_twelve_version_tip), activity.getString(R.string.title_alert), R.string.ptwo_got_it)
                } else {
                    binding.customLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initView() {
        // Labels the first three children of modeRG in order as white, color and dynamic; the
        // fourth button is hidden below.
        var strings = arrayOf(resIdToString(R.string.bulb_white_text), resIdToString(R.string.bulb_color_text), resIdToString(R.string.bulb_dynamic_text))
        for ((index, i) in strings.withIndex()) {
            val radioButton = binding.modeRG.getChildAt(index) as RadioButton
            radioButton.setText(i)
        }
        val radioButton = binding.rb4
        radioButton.setVisibility(View.GONE)
        binding.typeRG.setOnCheckedChangeListener(typeRGChangeListener)
        // Each child forwards its own id on click, so the mode buttons are handled through click
        // events rather than through check changes.
        binding.modeRG.children.forEach {
            it.clickWithTrigger {
                modeChangeListener.onCheckedChanged(binding.modeRG, it.id)
            }
        }
        // Posted so the restore runs after initView returns. Value 0 always holds the speed. A
        // custom color saved as "10:20:30" becomes BulbPresetBean(v2, 10, 20, 30). An unknown
        // optID keeps the current speed.
        binding.cwSeekBar.post {
            speed = when {
                actionData.data.optID == BulbOptIdType.BULB_ACT_OPEN_AUTO.type || actionData.data.optID == BulbOptIdType.BULB_GROUP_ACT_OPEN_AUTO.type -> {
                    // Calling the listener directly hides the custom panel without changing which
                    // type button is checked.
                    typeRGChangeListener.onCheckedChanged(binding.typeRG, R.id.lastRb)
                    (actionData.data.detail!!.value!!.getValue0() as? Int) ?: 0
                }
                actionData.data.optID == BulbOptIdType.BULB_ACT_OPEN_CUSTOM_LIGHT.type || actionData.data.optID == BulbOptIdType.BULB_GROUP_ACT_OPEN_CUSTOM_LIGHT.type -> {
                    binding.typeRG.check(R.id.customRb)
                    binding.modeRG.check(R.id.rb1)
                    // Recorded so that a picker cancelled later puts the check back on the
                    // restored mode rather than clearing it.
                    lastCheckId = R.id.rb1
                    val v1 = (actionData.data.detail!!.value!!.getValue0() as? Int) ?: 0
                    val v2 = (actionData.data.detail!!.value!!.getValue1() as? Int) ?: 0
                    val v3 = (actionData.data.detail!!.value!!.getValue2() as? Int) ?: 0
                    // Built from values 1 and 2, the same positions saveActionData writes
                    // brightness and cw to for this mode.
                    presetBean = BulbPresetBean(v2, v3)
                    v1
                }
                actionData.data.optID == BulbOptIdType.BULB_ACT_OPEN_CUSTOM_COLOR.type || actionData.data.optID == BulbOptIdType.BULB_GROUP_ACT_OPEN_CUSTOM_COLOR.type -> {
                    binding.typeRG.check(R.id.customRb)
                    binding.modeRG.check(R.id.rb2)
                    lastCheckId = R.id.rb2
                    val v1 = (actionData.data.detail!!.value!!.getValue0() as? Int) ?: 0
                    val v2 = (actionData.data.detail!!.value!!.getValue1() as? Int) ?: 0
                    // A missing or non-string value 2 falls back to "255:255:255", so the split
                    // always has three parts in that case.
                    val value = (actionData.data.detail!!.value!!.getValue2() as? String) ?: "255:255:255"
                    val rgb = value.split(":".toRegex())
                    presetBean = BulbPresetBean(v2, rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt())
                    v1
                }
                actionData.data.optID == BulbOptIdType.BULB_ACT_OPEN_CUSTOM_DYNAMIC_COLOR.type || actionData.data.optID == BulbOptIdType.BULB_GROUP_ACT_OPEN_CUSTOM_DYNAMIC_COLOR.type -> {
                    binding.typeRG.check(R.id.customRb)
                    binding.modeRG.check(R.id.rb3)
                    lastCheckId = R.id.rb3
                    val v1 = (actionData.data.detail!!.value!!.getValue0() as? Int) ?: 0
                    // The whole value object is handed over, because the dynamic action stores
                    // rate, modes and presets across values 1 to 5.
                    dynamicBean = SceneProTools.handlerDynamicPresetBean(activity as Scene3LightActionEditActivity, actionData.data.detail?.value!!)
                    v1
                }
                else -> speed
            }
            // Needs the mode check set above; for the auto optIDs no mode is checked, so it
            // changes nothing.
            refreshCheckView()
            binding.fadeLayout.setmRightTextView(BulbCommonUtils.getSpeedString(activity, speed))
        }
        binding.fadeLayout.setOnSettingItemListener {
            showFadeRoteDialog()
        }
        // Progress is shown and stored plus one, so brightness never reaches 0: progress 0 gives
        // 1%, and progress 49 gives 50%.
        binding.rctSlider.setMaxSliderNum(99)
        binding.rctSlider.setOnProgressListener(object : RCTSlider.OnProgressChangeListener {
            override fun onProgressChanging(slider: RCTSlider, progress: Int) {
                binding.brightnessLayout.setmRightTextView("${progress + 1}" + "%")
                brightness = progress + 1

                // Stops the scroll view from taking over the drag while the slider moves; the flag
                // is released once the change finishes.
                binding.scrollView.requestDisallowInterceptTouchEvent(true)
            }

            override fun onProgressChanged(slider: RCTSlider, progress: Int) {
                binding.scrollView.requestDisallowInterceptTouchEvent(false)
            }
        })
        // The inverse of the mapping above: brightness 50 puts the slider at progress 49.
        binding.rctSlider.setProgress(brightness - 1)
    }

    /**
     * Uses the cached white list if there is one; otherwise it fetches it with the activity as
     * lifecycle owner. On success it caches the list and opens the picker, and on failure it only
     * shows a toast.
     */
    private fun checkWhiteRb() {
        if (whiteList != null) {
            startWhiteCheckRouter()
        } else {
            loading.show()
            val req = BulbCommonUtils.getBulbPresetNetQeq(device.uniqueId(), BulbBaseTabFragment.TYPE_WHITE)
            bulbViewModel.getBulbColorPreset(req).observe(activity) {
                loading.dismiss()
                if (it.first) {
                    whiteList = BulbCommonUtils.transNetPresetBean(it.second, BulbBaseTabFragment.TYPE_WHITE)
                    startWhiteCheckRouter()
                } else {
                    TipUtil.showToast(activity, R.string.error_try_again)
                }
            }
        }
    }

    /**
     * The current preset goes in only when one exists, next to the full list; the device id
     * travels as the deviceMac extra, and the result returns under REQUEST_WHITE_ACTION_MODE_CODE.
     */
    private fun startWhiteCheckRouter() {
        presetBean?.let {
            ARouterUtil.putMemData("PARAMETER_KEY", it)
        }
        ARouterUtil.putMemData("WHITE_CHECK_DATA_KEY", whiteList!!)

        ARouterUtil.navigation(activity, "/device/deviceBulbWhiteActionCheck", REQUEST_WHITE_ACTION_MODE_CODE) {
            it.extras.putString("deviceMac", device.uniqueId())
        }
    }

    /**
     * Same flow as the white mode, with the color preset type and the color list.
     */
    private fun checkColorRb() {
        if (colorList != null) {
            startColorCheckRouter()
        } else {
            loading.show()
            val req = BulbCommonUtils.getBulbPresetNetQeq(device.uniqueId(), BulbBaseTabFragment.TYPE_COLOR)
            bulbViewModel.getBulbColorPreset(req).observe(activity) {
                loading.dismiss()
                if (it.first) {
                    colorList = BulbCommonUtils.transNetPresetBean(it.second, BulbBaseTabFragment.TYPE_COLOR)
                    startColorCheckRouter()
                } else {
                    TipUtil.showToast(activity, R.string.error_try_again)
                }
            }
        }
    }

    /**
     * Same hand-off as the white picker, but under the color list key and the color request code.
     */
    private fun startColorCheckRouter() {
        presetBean?.let {
            ARouterUtil.putMemData("PARAMETER_KEY", it)
        }
        ARouterUtil.putMemData("COLOR_CHECK_DATA_KEY", colorList!!)
        ARouterUtil.navigation(activity, "/device/deviceBulbColorActionCheck", REQUEST_COLOR_ACTION_MODE_CODE) {
            it.extras.putString("deviceMac", device.uniqueId())
        }
    }

    /**
     * Runs the two activity calls in order inside the activity's lifecycle scope, caches the
     * returned dynamic list, and only then dismisses the loading dialog and opens the picker.
     */
    private fun checkDynamicRb() {
        if (dynamicList != null) {
            startDynamicCheckRouter()
        } else {
            loading.show()
            activity.lifecycleScope.launchWhenCreated {
                (activity as Scene3LightActionEditActivity).getPresetNumber()
                dynamicList = (activity as Scene3LightActionEditActivity).getDynamicPreset()
                loading.dismiss()
                startDynamicCheckRouter()
            }
        }
    }

    /**
     * The dynamic picker uses its own memory keys, so it never reads the bean shared by the white
     * and color modes.
     */
    private fun startDynamicCheckRouter() {
        dynamicBean?.let {
            ARouterUtil.putMemData("PARAMETER_DYNAMIC_PRESET_KEY", it)
        }
        ARouterUtil.putMemData("DYNAMIC_CHECK_DATA_KEY", dynamicList!!)
        ARouterUtil.navigation(activity, "/device/deviceBulbDynamicActionCheck", REQUEST_DYNAMIC_ACTION_MODE_CODE) {
            it.extras.putString("deviceMac", device.uniqueId())
        }
    }

    /**
     * lastCheckId changes when saved data is restored or a picker returns RESULT_OK. Any other result checks the
     * previous mode again. At -1, that clears the mode selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_WHITE_ACTION_MODE_CODE && resultCode == Activity.RESULT_OK) {
            // The selection is read back from the memory store under the same key that was used to
            // send it; refreshCheckView then draws it under the checked mode.
            presetBean = ARouterUtil.retrieveMemData("PARAMETER_KEY")!! as BulbPresetBean
            refreshCheckView()
            lastCheckId = R.id.rb1
        } else if (requestCode == REQUEST_COLOR_ACTION_MODE_CODE && resultCode == Activity.RESULT_OK) {
            presetBean = ARouterUtil.retrieveMemData("PARAMETER_KEY")!! as BulbPresetBean
            refreshCheckView()
            lastCheckId = R.id.rb2
        } else if (requestCode == REQUEST_DYNAMIC_ACTION_MODE_CODE && resultCode == Activity.RESULT_OK) {
            dynamicBean = ARouterUtil.retrieveMemData("PARAMETER_DYNAMIC_PRESET_KEY")!! as BulbDynamicPresetBean
            // The returned intent must be present here; a missing SCHEDULE_INDEX_KEY extra gives
            // -1.
            dynamicIndex = data!!.getIntExtra("SCHEDULE_INDEX_KEY", -1)
            refreshCheckView()
            lastCheckId = R.id.rb3
        } else {
            // A click checks the mode button before its picker opens, so a cancelled picker has to
            // put the check back on the last confirmed mode.
            binding.modeRG.check(lastCheckId)
        }
    }

    /**
     * Shows the thumbnail only under the checked mode. In dynamic mode the brightness slider is
     * disabled, because that mode saves a rate instead of a brightness. With no mode checked,
     * nothing changes.
     */
    private fun refreshCheckView() {
        when (binding.modeRG.checkedRadioButtonId) {
            R.id.rb1 -> {
                SceneProTools.enableChange(binding.rctSlider, true)
                binding.image2.visibility = View.INVISIBLE
                binding.image3.visibility = View.INVISIBLE
                binding.image1.visibility = View.VISIBLE
                setCheckImage(presetBean!!, binding.image1)
            }
            R.id.rb2 -> {
                SceneProTools.enableChange(binding.rctSlider, true)
                binding.image1.visibility = View.INVISIBLE
                binding.image3.visibility = View.INVISIBLE
                binding.image2.visibility = View.VISIBLE
                setCheckImage(presetBean!!, binding.image2)
            }
            R.id.rb3 -> {
                SceneProTools.enableChange(binding.rctSlider, false)
                binding.image1.visibility = View.INVISIBLE
                binding.image2.visibility = View.INVISIBLE
                binding.image3.visibility = View.VISIBLE
                setCheckImage(dynamicBean!!, binding.image3)
            }
        }
    }

    /**
     * A preset is drawn as a one-color list built from showColor, and a dynamic preset as an
     * averaged bitmap of allColor, both 32dp in size; any other type is ignored.
     */
    private fun setCheckImage(bean: Any, image: ImageView) {
        when (bean) {
            is BulbPresetBean -> {
                val value = bean.showColor
                val colorList: MutableList<Int> = mutableListOf()
                colorList.add(value)
                image.setImageBitmap(BulbCommonUtils.getBulbBitmap(colorList, QMUIDisplayHelper.dp2px(activity, 32)))
            }
            is BulbDynamicPresetBean -> {
                image.setImageBitmap(BulbCommonUtils.getAverageBitmap(bean.allColor, QMUIDisplayHelper.dp2px(activity, 32)))
            }
        }
    }

    /**
     * An empty or null optID, or the literal string "null", means a new action: it gets the auto
     * variant that fits the device or group and Value(0). The value is only replaced when detail
     * is not null.
     */
    override fun defaultTransferData() {
        if (actionData.data.optID.isNullOrEmpty() || actionData.data.optID.equals("null")) {
            if (device.isGroup()) {
                actionData.data.optID = BulbOptIdType.BULB_GROUP_ACT_OPEN_AUTO.type
            } else {
                actionData.data.optID = BulbOptIdType.BULB_ACT_OPEN_AUTO.type
            }
            actionData.data.detail?.value = Value(0)
        }
    }

    // build data
    override fun saveActionData(): String {
        when (binding.typeRG.checkedRadioButtonId) {
            R.id.lastRb -> {
                if (device.isGroup()) {
                    actionData.data.optID = BulbOptIdType.BULB_GROUP_ACT_OPEN_AUTO.type
                } else {
                    actionData.data.optID = BulbOptIdType.BULB_ACT_OPEN_AUTO.type
                }
                setValue0(actionData.data.detail?.value, speed)
            }
            R.id.customRb -> {
                when (binding.modeRG.checkedRadioButtonId) {
                    R.id.rb1 -> {
                        // Also copies the current brightness into the shared bean, so the next
                        // picker opened receives it as well.
                        presetBean?.let {
                            it.al = brightness
                        } ?: return resIdToString(R.string.please_selecte_mode)
                        if (device.isGroup()) {
                            actionData.data.optID = BulbOptIdType.BULB_GROUP_ACT_OPEN_CUSTOM_LIGHT.type
                        } else {
                            actionData.data.optID = BulbOptIdType.BULB_ACT_OPEN_CUSTOM_LIGHT.type
                        }
                        setValue0(actionData.data.detail?.value, speed)
                        setValue1(actionData.data.detail?.value, brightness)
                        setValue2(actionData.data.detail?.value, presetBean!!.cw)
                    }
                    R.id.rb2 -> {
                        presetBean?.let {
                            it.al = brightness
                        } ?: return resIdToString(R.string.please_selecte_mode)

                        if (device.isGroup()) {
                            actionData.data.optID = BulbOptIdType.BULB_GROUP_ACT_OPEN_CUSTOM_COLOR.type
                        } else {
                            actionData.data.optID = BulbOptIdType.BULB_ACT_OPEN_CUSTOM_COLOR.type
                        }
                        setValue0(actionData.data.detail?.value, speed)
                        setValue1(actionData.data.detail?.value, brightness)
                        // The color is stored as red:green:blue, for example "255:0:128", the same
                        // format the restore in initView splits on ":".
                        val value = "${presetBean!!.colorRed}:${presetBean!!.colorGreen}:${presetBean!!.colorBlue}"
                        setValue2(actionData.data.detail?.value, value)
                    }
                    else -> {
                        dynamicBean ?: return resIdToString(R.string.please_selecte_mode)
                        if (device.isGroup()) {
                            actionData.data.optID = BulbOptIdType.BULB_GROUP_ACT_OPEN_CUSTOM_DYNAMIC_COLOR.type
                        } else {
                            actionData.data.optID = BulbOptIdType.BULB_ACT_OPEN_CUSTOM_DYNAMIC_COLOR.type
                        }
                        setValue0(actionData.data.detail?.value, speed)
                        setValue1(actionData.data.detail?.value, dynamicBean!!.rate)
                        setValue2(actionData.data.detail?.value, dynamicBean!!.mode.size)
                        setValue3(actionData.data.detail?.value, dynamicBean!!.mode.joinToString(":") { (it + 1).toString() })
                        setValue4(actionData.data.detail?.value, dynamicBean!!.presetBeans.size)
                        setValue5(actionData.data.detail?.value, dynamicBean!!.presetBeans.joinToString("+") { it.dynamicHelpParameter })
                    }
                }
            }
        }
        return ""
    }
}
