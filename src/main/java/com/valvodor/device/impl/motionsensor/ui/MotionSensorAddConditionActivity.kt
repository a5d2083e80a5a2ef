/*
 * Lets the user build a motion-sensor scene condition from two groups of choices, motion (someone
 * passes by, or nobody for N minutes) and ambient light (bright or dark), and shows them as one
 * combined line of text. setup builds the top bar and reads any earlier data stored under the
 * "motionCurData" key. It works on a clone of that data, then wires the views and draws the first
 * state. Every tap changes curMotionSceneData and then calls updateMotionCondition, which syncs
 * the checkboxes, the minute picker, conditionStr and the shown text. Save puts the working copy
 * back under the same key and finishes with RESULT_OK.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityMotionAddConditionBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice

@Route(path = RoutePath.deviceMotionSensorAddCondition)
class MotionSensorAddConditionActivity : DeviceOperateActivity<ActivityMotionAddConditionBinding>() {
    /**
     * Supplies the view binding that the DeviceOperateActivity base type is parameterised with.
     */
    override fun binding(): ActivityMotionAddConditionBinding {
        return ActivityMotionAddConditionBinding.inflate(layoutInflater)
    }

    // region ---------公共数据---------
    private var sensorDevice: WoSensorDevice? = null
    private lateinit var physicalDevice: PhysicalDevice
    /**
     * Used as the key when this screen is registered with ActivityListManager. It is non-null from
     * the start, which is what the !! in setup relies on.
     */
    private var TAG: String? = MotionSensorAddConditionActivity::class.java.simpleName
    // endregion ---------公共数据---------


    // region ---------本地数据---------
    private var curMotionSceneData: MotionSceneItemData = MotionSceneItemData()
    // endregion ---------本地数据---------

    override fun setup() {
        super.setup()
        val title = getString(R.string.scene_add_condition_hint)
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the title at 60% of the screen width, one line, ellipsized at the end; on a 1080 px
        // wide screen that is 648 px.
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
        // Hidden right text; its text and click action are replaced below
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Failures in colouring the bar or the status bar are only printed, so setup goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The save check compares the shown text with the placeholder. That placeholder appears
        // when neither motion nor light is chosen, or when "nobody" is chosen with noMoveMinute 0
        // and no light. On save, the working copy itself, not a new clone, is stored under the key
        // it was read from.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
                .replaceRightImage2Text(this, R.string.save_text) {
                    if (binding.tvConditionContent.text == getString(R.string.add_condition_tip)) {
                        showNoConditionDialog()
                    } else {
                        ARouterUtil.putMemData("motionCurData", curMotionSceneData)
                        setResult(RESULT_OK)
                        finish()
                    }
                }
        // Throws ClassCastException if the base class's device is not a PhysicalDevice.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        // Edits go to a clone rather than to the retrieved object. With nothing stored, the
        // default data is kept.
        var objectMotionData: Any? = ARouterUtil.retrieveMemData("motionCurData")
        if (objectMotionData != null) {
            var MotionCurData = objectMotionData as MotionSceneItemData
            curMotionSceneData = MotionCurData.clone()
        }
        // initView runs first, so the picker's 1..30 range and the listeners are in place before
        // the first render sets the picker value.
        initView()
        initData()
        //增加到销毁队列
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }


    /**
     * Writes the picker value (1..30) straight into noMoveMinute and redraws, so the text follows
     * each scroll.
     */
    private val onValueChangedListener by lazy {
        NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            curMotionSceneData.noMoveMinute = newVal
            updateMotionCondition()
        }
    }

    private fun initData() {
        updateMotionCondition()
    }

    private fun initView() {
        // The checkboxes themselves are not clickable. Taps land on the row layouts, and the
        // checked state is set only by updateMotionCondition.
        binding.cbSomeonePassesBy.isClickable = false
        binding.cbNobodyPassesBy.isClickable = false
        binding.npNobodyPassesMinute.clearFocus()
        // Allows 1 to 30 minutes; the picker stays disabled until "nobody passes by" is chosen.
        binding.npNobodyPassesMinute.maxValue = 30
        binding.npNobodyPassesMinute.minValue = 1
        binding.npNobodyPassesMinute.isEnabled = false
        binding.npNobodyPassesMinute.setOnValueChangedListener(onValueChangedListener)
        binding.cbLightBright.isClickable = false
        binding.cbLightDark.isClickable = false
        // move codes are 0 none, 1 someone passes, 2 nobody passes. This row toggles 1 on and off,
        // and from 2 it switches to 1, so the two motion choices never hold together.
        binding.rlSomeonePassesBy.setOnClickListener {
            if (curMotionSceneData.move == 0) curMotionSceneData.move = 1 else if (curMotionSceneData.move == 1) curMotionSceneData.move = 0 else if (curMotionSceneData.move == 2) curMotionSceneData.move = 1
            updateMotionCondition()
        }

        // Mirror of the row above: 0 or 1 goes to 2, and 2 goes back to 0.
        binding.rlNobodyPassesBy.setOnClickListener {
            if (curMotionSceneData.move == 0) curMotionSceneData.move = 2 else if (curMotionSceneData.move == 1) curMotionSceneData.move = 2 else if (curMotionSceneData.move == 2) curMotionSceneData.move = 0
            updateMotionCondition()
        }

        // light codes are 0 none, 1 dark, 2 bright. This row sets 2 from 0 or 1, and clears 2 back
        // to 0.
        binding.rlLightBright.setOnClickListener {
            if (curMotionSceneData.light == 0) curMotionSceneData.light = 2 else if (curMotionSceneData.light == 1) curMotionSceneData.light = 2
            else if (curMotionSceneData.light == 2) curMotionSceneData.light = 0
            updateMotionCondition()
        }

        // Sets 1 from 0 or 2, and clears 1 back to 0.
        binding.rlLightDark.setOnClickListener {
            if (curMotionSceneData.light == 0) curMotionSceneData.light = 1 else if (curMotionSceneData.light == 1) curMotionSceneData.light = 0
            else if (curMotionSceneData.light == 2) curMotionSceneData.light = 1
            updateMotionCondition()
        }
    }

    /**
     * A single-button notice that cannot be dismissed by tapping outside; OK only closes it.
     */
    private fun showNoConditionDialog() {
        val dialog = IosTipDialog.Builder(this)
                .setTitle(DeviceApp.getInstance().getString(R.string.attention_text))
                .setMessage(DeviceApp.getInstance().getString(R.string.no_condition_tip))
                .setShowOKButton(true)
                .setCanCancelOutside(false)
                .setEnsureClickListener { it.dismiss() }.build()
        dialog.show()
    }

    /**
     * Redraws everything from the two codes. A code other than 0, 1 or 2 leaves its part of the
     * text empty and its checkboxes as they were.
     */
    private fun updateMotionCondition() {
        var sbMove: String = ""
        var sbLight: String = ""
        var sbCondition: String = ""

        if (curMotionSceneData.move == 0) {
            binding.cbSomeonePassesBy.isChecked = false
            binding.cbNobodyPassesBy.isChecked = false
            binding.npNobodyPassesMinute.isEnabled = false
        } else if (curMotionSceneData.move == 1) {
            sbMove = getString(R.string.detected_moving)
            binding.cbSomeonePassesBy.isChecked = true
            binding.cbNobodyPassesBy.isChecked = false
            binding.npNobodyPassesMinute.isEnabled = false
        } else if (curMotionSceneData.move == 2) {
            // A minute count of 0 leaves the motion text empty even though "nobody" is checked.
            // Alone, that gives the placeholder, and save is then refused.
            if (curMotionSceneData.noMoveMinute == 0)
                sbMove = ""
            else sbMove = String.format(getString(R.string.no_one_pass_condition), curMotionSceneData.noMoveMinute.toString() + "")
            binding.cbSomeonePassesBy.isChecked = false
            binding.cbNobodyPassesBy.isChecked = true
            binding.npNobodyPassesMinute.isEnabled = true
            binding.npNobodyPassesMinute.value = curMotionSceneData.noMoveMinute
        }

        if (curMotionSceneData.light == 0) {
            binding.cbLightBright.isChecked = false
            binding.cbLightDark.isChecked = false
        } else if (curMotionSceneData.light == 1) {
            sbLight = getString(R.string.ambient_content_dark)
            binding.cbLightBright.isChecked = false
            binding.cbLightDark.isChecked = true
        } else if (curMotionSceneData.light == 2) {
            sbLight = getString(R.string.ambient_content_bright)
            binding.cbLightBright.isChecked = true
            binding.cbLightDark.isChecked = false
        }

        // Joins both parts with "&" when both are set. For example, move 1 with light 2 gives the
        // detected-moving text, then "&", then the bright text. If one part is empty, the other is
        // used alone.
        if (!TextUtils.isEmpty(sbLight) && !TextUtils.isEmpty(sbMove))
            sbCondition = "$sbMove&$sbLight"
        else sbCondition = sbMove + sbLight
        // An empty result clears conditionStr and shows the placeholder, which is exactly the text
        // the save handler checks for.
        if (!TextUtils.isEmpty(sbCondition)) {
            curMotionSceneData.conditionStr = sbCondition
            binding.tvConditionContent.text = sbCondition;
        } else {
            curMotionSceneData.conditionStr = ""
            binding.tvConditionContent.text = getString(R.string.add_condition_tip)
        }
    }
}
