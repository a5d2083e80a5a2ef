/*
 * Edits a motion-sensor scene condition built from two option groups: motion (someone passes by,
 * or nobody passes by for 1 to 30 minutes) and ambient light (dark or bright). setup reads a
 * ConditionsItem from ARouterUtil memory under "conditionEntity". Row clicks and the number picker
 * then change its move, light and noMoveMinute fields, and each change is redrawn by
 * updateMotionCondition. On save the fields become a list of ConditionItem entries, a display name
 * and the type "move_brightness". The item is written back under the same key and the activity
 * finishes with RESULT_OK. sceneCondition must be loaded before any row or save handler runs,
 * because they all read the lateinit field.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.valvodor.device.databinding.ActivityMotionAddConditionBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem

@Route(path = RoutePath.deviceMotionSensorSceneCondition)
class MotionSensorSceneConditionActivity : DeviceOperateActivity<ActivityMotionAddConditionBinding>() {
    /**
     * Passed to ActivityListManager at the end of setup. simpleName is nullable, which is why that
     * call uses !!.
     */
    private var TAG = MotionSensorSceneConditionActivity::class.simpleName

    /**
     * Assigned from memory data in setup before initView runs. move is 0 for none, 1 for someone
     * passes by and 2 for nobody passes by; light is 0 for none, 1 for dark and 2 for bright.
     * noMoveMinute is only read when move is 2.
     */
    private lateinit var sceneCondition: ConditionsItem

    override fun binding(): ActivityMotionAddConditionBinding {
        return ActivityMotionAddConditionBinding.inflate(layoutInflater)
    }

    /**
     * Builds the top bar first and then loads sceneCondition. This order works because the save
     * lambda only reads sceneCondition when it is clicked, after the load has finished.
     */
    override fun setup() {
        super.setup()
        val titleName = getString(R.string.scene_add_condition_hint);
        //设置topbar
        val topbar = binding.topbar
        val tvTitle = TextView(this)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvTitle.text = titleName
        //设置topbar中间TextView 宽度
        tvTitle.maxWidth = (this.getScreenWidth() * 0.6).toInt()
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        tvTitle.maxLines = 1
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(tvTitle)
        //设置topbar左边返回View
        val backImageButton = QMUIAlphaImageButton(this)
        // A 40 dp square with 8 dp padding on every side leaves 24 dp for the back icon.
        backImageButton.layoutParams = RelativeLayout.LayoutParams(
            this.dp2px(40).toInt(),
            this.dp2px(40).toInt()
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        backImageButton.setImageResource(R.mipmap.common_back_black)
        backImageButton.setOnClickListener {
            onBackPressed()
        }
        backImageButton.setPadding(
            this.dp2px(8).toInt(),
            this.dp2px(8).toInt(),
            this.dp2px(8).toInt(),
            this.dp2px(8).toInt()
        )
        topbar.addLeftView(backImageButton, R.id.left_back_icon)

        //TopBar 右边
        val tvRight = QMUIAlphaTextView(this)
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        // Created empty and hidden. It is then handed, with R.string.save_text and the save
        // callback, to the QMUITopBarWrapper call below.
        tvRight.text = ""
        tvRight.visibility = View.GONE
        tvRight.setPadding(
            QMUIDisplayHelper.dp2px(this, 8), 0,
            QMUIDisplayHelper.dp2px(this, 8), 0
        )
        tvRight.textSize = 16f
        val lp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        tvRight.gravity = Gravity.CENTER_VERTICAL
        tvRight.setOnClickListener(View.OnClickListener {

        })
        topbar.addRightView(tvRight, R.id.top_bar_right_text, lp)

        //设置沉浸式
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white)
            ) //设置悬浮状态栏
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        //设置topBar 右上角保存
        QMUITopBarWrapper(
            backImageButton,
            tvTitle,
            tvRight,
            topbar
        ).replaceRightImage2Text(this, R.string.save_text) {
            // The save guard compares the summary text with the placeholder that
            // updateMotionCondition shows when no move or light text was built.
            if (binding.tvConditionContent.text.equals(getString(R.string.add_condition_tip))) {
                showNoConditionDialog()
                return@replaceRightImage2Text
            }

            // Creates an ID only when the condition has none, so an existing condition keeps its
            // ID when it is saved again.
            if (TextUtils.isEmpty(sceneCondition.conditionID))
                sceneCondition.conditionID = ConditionsItem.generateConditionId()!!
            //当移动和亮光都有条件下，合并
            var motionValue = sceneCondition.move
            val lightValue = sceneCondition.light
            // At least one of move and light is above zero here, because with both at zero the
            // summary shows the placeholder and the guard above returns. The branches cover both
            // values set, only motion set, and only light set.
            if (motionValue > 0 && lightValue > 0) {
                var key = ""
                var value = ""
                var name = ""
                val condition = ArrayList<ConditionItem>()
                // There is no else branch, so a move value other than 1 or 2 leaves key, value and
                // name empty.
                when (motionValue) {
                    1 -> {
                        key = "true"
                        value = "0"
                        // The new name is the current name, then "✚", then the motion text. For
                        // example, name "Sensor" with move 1 gives "Sensor✚" followed by the
                        // detected_moving string.
                        name = sceneCondition.name + "✚" + DeviceApp.instance.getString(
                            R.string.detected_moving
                        )
                    }
                    2 -> {
                        key = "false"
                        // The minute count is stored as text, so noMoveMinute 5 gives value "5",
                        // and the same number is formatted into the no_one_pass_condition string.
                        value = sceneCondition.noMoveMinute.toString() + ""
                        val nobodyPassTip: String = DeviceApp.instance.getString(R.string.no_one_pass_condition)
                        val tip = String.format(nobodyPassTip, sceneCondition.noMoveMinute.toString() + "")
                        name = sceneCondition.name + "✚" + tip
                    }
                }
                condition.add(ConditionItem("move", key, value))
                // Cleared so the brightness entry does not keep the move entry's key and value
                // when light is outside 1 or 2.
                key = ""
                value = ""
                when (lightValue) {
                    1 -> {
                        key = "dark"
                        value = "1"
                        val ambientDark = DeviceApp.instance.getString(R.string.motion_light_dark)
                        // After move 1 or 2 the name is never empty, so the light text is joined
                        // with "&", for example "Sensor✚<motion text>&<dark text>". The light text
                        // stands alone only if the motion branch left the name empty.
                        name =
                            name + if (TextUtils.isEmpty(name)) ambientDark else "&$ambientDark"
                    }
                    2 -> {
                        key = "bright"
                        value = "2"
                        val ambientBright = DeviceApp.instance.getString(R.string.motion_light_bright)
                        name =
                            name + if (TextUtils.isEmpty(name)) ambientBright else "&$ambientBright"
                    }
                }
                condition.add(ConditionItem("brightness", key, value))
                // The type is "move_brightness" in all three branches, even when the list holds
                // only one entry.
                sceneCondition.conditionType = "move_brightness"
                sceneCondition.condition = condition
                sceneCondition.name = name
                ARouterUtil.putMemData(
                    "conditionEntity",
                    sceneCondition
                )

            } else if (motionValue > 0) {
                var key = ""
                var value = ""
                var name = ""
                val condition = ArrayList<ConditionItem>()
                when (motionValue) {
                    1 -> {
                        key = "true"
                        value = "0"
                        name = sceneCondition.name + "✚" + DeviceApp.instance.getString(
                            R.string.detected_moving
                        )
                    }
                    2 -> {
                        key = "false"
                        value = sceneCondition.noMoveMinute.toString() + ""
                        val nobodyPassTip: String =
                            DeviceApp.instance.getString(R.string.no_one_pass_condition)
                        val tip =
                            String.format(nobodyPassTip, sceneCondition.noMoveMinute.toString() + "")
                        name = sceneCondition.name + "✚" + tip
                    }
                }
                // With only motion set, the list holds a single "move" entry and no brightness
                // entry.
                condition.add(ConditionItem("move", key, value))
                sceneCondition.conditionType = "move_brightness"
                sceneCondition.condition = condition
                sceneCondition.name = name
            } else if (lightValue > 0) {
                var key = ""
                var value = ""
                var name = ""
                val condition = ArrayList<ConditionItem>()
                when (lightValue) {
                    1 -> {
                        key = "dark"
                        value = "1"
                        name = sceneCondition.name + "✚" + DeviceApp.instance.getString(
                            R.string.motion_light_dark
                        )
                    }
                    2 -> {
                        key = "bright"
                        value = "2"
                        name = sceneCondition.name + "✚" + DeviceApp.instance.getString(
                            R.string.motion_light_bright
                        )
                    }
                }
                // With only light set, the list holds a single "brightness" entry, and the name is
                // the current name, then "✚", then the light text.
                condition.add(ConditionItem("brightness", key, value))
                sceneCondition.conditionType = "move_brightness"
                sceneCondition.condition = condition
                sceneCondition.name = name
            }
            // Writes the changed item back under the same key that setup read, so whoever reads
            // "conditionEntity" after RESULT_OK gets the edited condition.
            ARouterUtil.putMemData(
                "conditionEntity",
                sceneCondition
            )
            setResult(RESULT_OK)
            finish()
        }


        // The !! throws if nothing is stored under the key, and the cast throws if the stored
        // object is not a ConditionsItem. Both happen before initView, which needs the field.
        val memData: Any? = ARouterUtil.retrieveMemData("conditionEntity")
        sceneCondition = memData!! as ConditionsItem
        initView()
        initData()


        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    private fun initData() {
        updateMotionCondition()
    }

    /**
     * The checkboxes cannot be clicked, so state changes only through the row click listeners, and
     * updateMotionCondition sets the checked state. The picker allows 1 to 30 minutes and stays
     * disabled until move is 2.
     */
    private fun initView() {
        binding.cbSomeonePassesBy.setClickable(false)
        binding.cbNobodyPassesBy.setClickable(false)
        binding.npNobodyPassesMinute.clearFocus()
        binding.npNobodyPassesMinute.maxValue = 30
        binding.npNobodyPassesMinute.minValue = 1
        binding.npNobodyPassesMinute.setEnabled(false)
        // Each turn of the picker stores the new minute count and redraws the summary text.
        binding.npNobodyPassesMinute.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            sceneCondition.noMoveMinute = newVal
            updateMotionCondition()
        })
        binding.cbLightBright.setClickable(false)
        binding.cbLightDark.setClickable(false)
        // The someone-passes row changes move 0 to 1, 1 to 0 and 2 to 1. The two motion options
        // therefore exclude each other, and tapping the selected option clears it.
        binding.rlSomeonePassesBy.setOnClickListener(View.OnClickListener {
            if (sceneCondition.move == 0)
                sceneCondition.move = 1
            else if (sceneCondition.move == 1)
                sceneCondition.move = 0
            else if (sceneCondition.move == 2)
                sceneCondition.move = 1
            updateMotionCondition()
        })
        // The nobody-passes row changes move 0 to 2, 1 to 2 and 2 to 0.
        binding.rlNobodyPassesBy.setOnClickListener(View.OnClickListener {
            if (sceneCondition.move == 0)
                sceneCondition.move = 2
            else if (sceneCondition.move == 1)
                sceneCondition.move = 2
            else if (sceneCondition.move == 2)
                sceneCondition.move = 0
            updateMotionCondition()
        })
        // The bright row changes light 0 to 2, 1 to 2 and 2 to 0, so it excludes the dark option.
        binding.rlLightBright.setOnClickListener(View.OnClickListener {
            if (sceneCondition.light == 0)
                sceneCondition.light = 2
            else if (sceneCondition.light == 1)
                sceneCondition.light = 2
            else if (sceneCondition.light == 2)
                sceneCondition.light = 0
            updateMotionCondition()
        })
        // The dark row changes light 0 to 1, 1 to 0 and 2 to 1.
        binding.rlLightDark.setOnClickListener(View.OnClickListener {
            if (sceneCondition.light == 0)
                sceneCondition.light = 1
            else if (sceneCondition.light == 1)
                sceneCondition.light = 0
            else if (sceneCondition.light == 2)
                sceneCondition.light = 1
            updateMotionCondition()
        })
    }

    private fun showNoConditionDialog() {
        val dialog = IosTipDialog.Builder(this)
            .setTitle(
                DeviceApp.instance.getString(R.string.attention_text)
            )
            .setMessage(
                DeviceApp.instance.getString(R.string.no_condition_tip)
            )
            .setShowOKButton(true)
            .setCanCancelOutside(false)
            .setEnsureClickListener { dialog -> dialog.dismiss() }
            .build()
        dialog.show()
    }

    /**
     * Syncs the checkboxes, the picker's enabled state and value, and the summary text with
     * sceneCondition. It runs once from initData and after every row click or picker change.
     */
    private fun updateMotionCondition() {//MOVE
        var moveTip = ""
        if (sceneCondition.move == 0) {
            binding.cbSomeonePassesBy.setChecked(false)
            binding.cbNobodyPassesBy.setChecked(false)
            binding.npNobodyPassesMinute.setEnabled(false)
        } else if (sceneCondition.move == 1) {
            moveTip = getString(R.string.detected_moving)
            binding.cbSomeonePassesBy.setChecked(true)
            binding.cbNobodyPassesBy.setChecked(false)
            binding.npNobodyPassesMinute.setEnabled(false)
        } else if (sceneCondition.move == 2) {
            // When nobody-passes is first chosen with no stored minutes, noMoveMinute defaults to
            // the picker minimum of 1, so the summary and picker show 1 minute.
            if (sceneCondition.noMoveMinute == 0)
                sceneCondition.noMoveMinute = binding.npNobodyPassesMinute.minValue
            moveTip = if (sceneCondition.noMoveMinute == 0) {
                ""
            } else {
                val nobodyPassTip: String = getString(R.string.no_one_pass_condition)
                String.format(nobodyPassTip, sceneCondition.noMoveMinute.toString() + "")
            }
            binding.cbSomeonePassesBy.setChecked(false)
            binding.cbNobodyPassesBy.setChecked(true)
            binding.npNobodyPassesMinute.setEnabled(true)
            binding.npNobodyPassesMinute.value = sceneCondition.noMoveMinute
        }

        //Light
        var lightTip = ""
        if (sceneCondition.light == 0) {
            binding.cbLightBright.setChecked(false)
            binding.cbLightDark.setChecked(false)
        } else if (sceneCondition.light == 1) {
            // The summary uses the ambient_content strings, while the saved name uses the
            // motion_light strings.
            lightTip = getString(R.string.ambient_content_dark)
            binding.cbLightBright.setChecked(false)
            binding.cbLightDark.setChecked(true)
        } else if (sceneCondition.light == 2) {
            lightTip = getString(R.string.ambient_content_bright)
            binding.cbLightBright.setChecked(true)
            binding.cbLightDark.setChecked(false)
        }
        // Example: move 2 with 5 minutes and light 1 gives the formatted no-one text, then "&",
        // then the dark text. If neither tip is set, the text shows add_condition_tip, which is
        // the placeholder the save guard compares against.
        var conditionTip: CharSequence? = moveTip + lightTip
        if (!TextUtils.isEmpty(lightTip) && !TextUtils.isEmpty(moveTip))
            conditionTip = moveTip + "&" + lightTip
        else {
            conditionTip = moveTip + lightTip
        }
        if (!TextUtils.isEmpty(conditionTip)) {
            binding.tvConditionContent.text = conditionTip
        } else {
            binding.tvConditionContent.text = getString(R.string.add_condition_tip)
        }
    }


}
