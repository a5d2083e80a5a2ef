/*
 * Lets the user compose a scene trigger condition from three independent parts: a door or mode
 * choice (doorCondition), a motion choice (move) and an ambient light choice (light). All state
 * lives in curMotionSceneData, which setup loads from in-memory route data under "motionCurData"
 * before initView and initData run. Every row click changes that object and then calls
 * updateContactCondition, which redraws all checkboxes and rebuilds the summary text. The top
 * bar's save action calls saveCondition, which writes the object back under the same key and
 * finishes with RESULT_OK, or shows a dialog when the summary still shows the placeholder.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityContactAddConditionBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice

/***
 *
 * 添加触发条件
 *
 * */
@Route(path = RoutePath.deviceContactSensorAddCondition)
class ContactSensorAddConditionActivity : DeviceOperateActivity<ActivityContactAddConditionBinding>() {
    /**
     * Used as the key when this activity registers with ActivityListManager at the end of setup.
     */
    private var TAG = ContactSensorAddConditionActivity::class.simpleName
    private lateinit var physicalDevice: PhysicalDevice
    private lateinit var sensorDevice: WoSensorDevice
    /**
     * Working copy edited by every handler; it keeps its default values when no memory data was
     * passed in.
     */
    private var curMotionSceneData: MotionSceneItemData = MotionSceneItemData()

    // 0 都没有展开，1 展开门状态 2 展开有无人状态
    private var curStretchStatus = 0

    override fun binding(): ActivityContactAddConditionBinding {
        return ActivityContactAddConditionBinding.inflate(layoutInflater)
    }

    /**
     * Builds the top bar, resolves the device, loads saved data and then initialises views;
     * initData must follow initView because it reads the loaded data and relies on the rows
     * initView has shown or hidden.
     */
    override fun setup() {
        super.setup()
        val title = getString(R.string.scene_add_condition_hint)
        val topBar: QMUITopBarLayout = binding.topBar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the title at 60% of the screen width, so a 1080 px screen allows 648 px before the
        // end is ellipsized.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)
        // 右侧文字按钮，默认隐藏
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topBar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        try {
            // Any exception from colouring the bar or making the status bar translucent is printed
            // and ignored, so setup goes on and still applies light status bar mode.
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Wires the save text into the top bar; its callback is the only place saveCondition is
        // called.
        QMUITopBarWrapper(backButton, titleView, rightText, topBar)
            .replaceRightImage2Text(this, R.string.save_text) {
                saveCondition()
            }

        // The cast throws ClassCastException if the base class's device is not a PhysicalDevice.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)

        //历史数据回显
        val data = ARouterUtil.retrieveMemData("motionCurData")
        if (data != null) {
            // Edits go to the object returned by clone(); nothing is stored back under the key
            // until saveCondition runs.
            curMotionSceneData = (data as MotionSceneItemData).clone()
        }
        initView()
        initData()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    private fun initData() {
        // Syncs checkboxes and the summary with the loaded data before deciding which section to
        // expand.
        updateContactCondition()
        // Sections are only auto-expanded for curContactSite 0; otherwise initView has hidden both
        // section headers.
        if (curMotionSceneData.curContactSite == 0) { // 联系传感器
            //门状态条件是否有
            if (curMotionSceneData.doorCondition != 0) {
                // If loaded data has both doorCondition and move non-zero, both sections open and
                // curStretchStatus ends at 2 because the move check runs last.
                curStretchStatus = 1
                binding.apply {
                    llDoorStatusPart.visibility = View.VISIBLE
                    ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_up)
                }
            } else {
                binding.apply {
                    llDoorStatusPart.visibility = View.GONE
                    ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_down)
                }
            }
            if (curMotionSceneData.move != 0) {
                curStretchStatus = 2
                binding.apply {
                    llSomeOneStatusPart.visibility = View.VISIBLE
                    ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_up)
                }
            } else {
                binding.apply {
                    llSomeOneStatusPart.visibility = View.GONE
                    ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_down)
                }
            }
        }
    }

    private fun initView() {
        binding.apply {
            // Checkboxes ignore taps so that only the enclosing rows change state; their checked
            // state is always derived from the data by updateContactCondition.
            cbDoorOpen.isClickable = false
            cbDoorClose.isClickable = false
            cbGoInMode.isClickable = false
            cbGoOutMode.isClickable = false
            cbDoorNoClose.isClickable = false
            // Door rows toggle: tapping the selected value resets doorCondition to 0, tapping
            // another replaces it, e.g. 1 then go-out gives 5. Each also clears move, so a door
            // choice and a motion choice are never both set by these handlers.
            rlGoOutMode.setOnClickListener {
                if (curMotionSceneData.doorCondition == 5) {
                    curMotionSceneData.doorCondition = 0
                } else {
                    curMotionSceneData.doorCondition = 5
                }
                curMotionSceneData.move = 0
                updateContactCondition()
            }
            rlGoInMode.setOnClickListener {
                if (curMotionSceneData.doorCondition == 6) {
                    curMotionSceneData.doorCondition = 0
                } else {
                    curMotionSceneData.doorCondition = 6
                }
                curMotionSceneData.move = 0
                updateContactCondition()
            }
            rlDoorOpen.setOnClickListener {
                if (curMotionSceneData.doorCondition == 1) {
                    curMotionSceneData.doorCondition = 0
                } else {
                    curMotionSceneData.doorCondition = 1
                }
                curMotionSceneData.move = 0
                updateContactCondition()
            }
            rlDoorClose.setOnClickListener {
                if (curMotionSceneData.doorCondition == 2) {
                    curMotionSceneData.doorCondition = 0
                } else {
                    curMotionSceneData.doorCondition = 2
                }
                curMotionSceneData.move = 0
                updateContactCondition()
            }
            rlNoClose.setOnClickListener {
                if (curMotionSceneData.doorCondition == 4) {
                    curMotionSceneData.doorCondition = 0
                } else {
                    curMotionSceneData.doorCondition = 4
                }
                curMotionSceneData.move = 0
                updateContactCondition()
            }
            // 光线条件设置
            cbLightBright.isClickable = false
            cbLightDark.isClickable = false
            // Bright toggles between 2 and 0 and overrides dark: 0 or 1 becomes 2, 2 becomes 0.
            // Light is kept when door or motion changes.
            rlLightBright.setOnClickListener {
                if (curMotionSceneData.light == 0) {
                    curMotionSceneData.light = 2
                } else if (curMotionSceneData.light == 1) {
                    curMotionSceneData.light = 2
                } else if (curMotionSceneData.light == 2) {
                    curMotionSceneData.light = 0
                }
                updateContactCondition()
            }
            // Dark mirrors bright: 0 or 2 becomes 1, 1 becomes 0.
            rlLightDark.setOnClickListener {
                if (curMotionSceneData.light == 0) {
                    curMotionSceneData.light = 1
                } else if (curMotionSceneData.light == 1) {
                    curMotionSceneData.light = 0
                } else if (curMotionSceneData.light == 2) {
                    curMotionSceneData.light = 1
                }
                updateContactCondition()
            }
            // The minute picker runs from 1 to 30 and stays disabled until move is 2, when
            // updateContactCondition enables it.
            npNobodyPassesMinute.maxValue = 30
            npNobodyPassesMinute.minValue = 1
            npNobodyPassesMinute.isEnabled = false
            npNobodyPassesMinute.clearFocus()
            // Each scroll stores the minute and rebuilds the summary, e.g. picking 5 formats
            // no_one_pass_condition with "5".
            npNobodyPassesMinute.setOnValueChangedListener { _, _, newVal ->
                curMotionSceneData.noMoveMinute = newVal
                updateContactCondition()
            }

            // Someone-passes: 0 or 2 becomes 1, 1 becomes 0; doorCondition is cleared to keep
            // motion and door exclusive.
            rlSomeonePassesBy.setOnClickListener {
                if (curMotionSceneData.move == 0) {
                    curMotionSceneData.move = 1
                } else if (curMotionSceneData.move == 1) {
                    curMotionSceneData.move = 0
                } else if (curMotionSceneData.move == 2) {
                    curMotionSceneData.move = 1
                }
                curMotionSceneData.doorCondition = 0
                updateContactCondition()
            }
            // Nobody-passes: 0 or 1 becomes 2, 2 becomes 0; doorCondition is cleared as well.
            rlNobodyPassesBy.setOnClickListener {
                if (curMotionSceneData.move == 0) {
                    curMotionSceneData.move = 2
                } else if (curMotionSceneData.move == 1) {
                    curMotionSceneData.move = 2
                } else if (curMotionSceneData.move == 2) {
                    curMotionSceneData.move = 0
                }
                curMotionSceneData.doorCondition = 0
                updateContactCondition()
            }
            // Door header: from 0 or 2 it opens the door section, from 1 it closes it. Either way
            // the motion section is collapsed and both doorCondition and move are reset, so
            // collapsing a section also drops its selection; light survives.
            rlDoorStatusPress.setOnClickListener {
                when (curStretchStatus) {
                    0 -> {
                        //都没有展开
                        curStretchStatus = 1
                        binding.llDoorStatusPart.visibility = View.VISIBLE
                        binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_up)
                    }
                    1 -> {
                        //已经展开门状态 则收起
                        curStretchStatus = 0
                        binding.llDoorStatusPart.visibility = View.GONE
                        binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_down)
                    }
                    2 -> {
                        curStretchStatus = 1
                        binding.llDoorStatusPart.visibility = View.VISIBLE
                        binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_up)
                    }
                }
                //先收起细节
                binding.apply {
                    llSomeOneStatusPart.visibility = View.GONE
                    ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_down)
                }
                curMotionSceneData.doorCondition = 0
                curMotionSceneData.move = 0
                updateContactCondition()
            }
            // Motion header: from 0 or 1 it opens the motion section, from 2 it closes it, then
            // collapses the door section and resets doorCondition and move the same way.
            rlSomeOneStatusPress.setOnClickListener {
                when (curStretchStatus) {
                    0 -> {
                        //都没有展开
                        curStretchStatus = 2
                        binding.llSomeOneStatusPart.visibility = View.VISIBLE
                        binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_up)
                    }
                    1 -> {
                        //已经展开门状态 则收起
                        curStretchStatus = 2
                        binding.llSomeOneStatusPart.visibility = View.VISIBLE
                        binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_up)
                    }
                    2 -> {
                        curStretchStatus = 0
                        binding.llSomeOneStatusPart.visibility = View.GONE
                        binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_down)
                    }
                }
                //先收起细节
                binding.apply {
                    llDoorStatusPart.visibility = View.GONE
                    ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_down)
                }
                curMotionSceneData.doorCondition = 0
                curMotionSceneData.move = 0
                updateContactCondition()
            }
            // 状态描述栏
            if (curMotionSceneData.curContactSite == 0) { // 联系传感器
                // For curContactSite 0 the contact-only rows and both section headers are shown;
                // for any other value they are hidden, so only the rows left visible can change
                // the data.
                cvSomeonePassBy.visibility = View.VISIBLE
                rlGoOutMode.visibility = View.VISIBLE
                rlGoInMode.visibility = View.VISIBLE
                rlDoorStatusPress.visibility = View.VISIBLE
                rlSomeOneStatusPress.visibility = View.VISIBLE
            } else {//人体传感器
                cvSomeonePassBy.visibility = View.GONE
                rlGoOutMode.visibility = View.GONE
                rlGoInMode.visibility = View.GONE
                rlDoorStatusPress.visibility = View.GONE
                rlSomeOneStatusPress.visibility = View.GONE
            }
            // 外出模式字段的第 7 位
            val dndIndicator = (curMotionSceneData.curContactGoOutMode and 0x80) shr 7
            when (dndIndicator) {
                0 -> {
                    tvGoOutModeTip.text = getString(R.string.go_out_mode_tip1)
                    tvGoInModeTip.text = getString(R.string.go_in_mode_tip1)
                }
                1 -> {
                    tvGoOutModeTip.text = getString(R.string.go_out_mode_tip1)
                    tvGoInModeTip.text = getString(R.string.go_in_mode_tip1)
                }
            }
        }
    }

    /**
     * Uses the summary text as the emptiness check: updateContactCondition writes the placeholder
     * exactly when no part produced text.
     */
    private fun saveCondition() {
        if (binding.tvConditionContent.text == getString(R.string.add_condition_tip)) {
            showNoConditionDialog()
        } else {
            // Stored under the same key setup read from, so the caller can pick up the edited
            // object after RESULT_OK.
            ARouterUtil.putMemData("motionCurData", curMotionSceneData)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showNoConditionDialog() {
        // Cannot be dismissed by touching outside; OK only closes the dialog, leaving the user on
        // this screen to pick a condition.
        val infoDialog: IosTipDialog = IosTipDialog.Builder(this)
            .setTitle(DeviceApp.instance.getString(R.string.attention_text))
            .setMessage(DeviceApp.instance.getString(R.string.no_condition_tip))
            .setShowOKButton(true)
            .setCanCancelOutside(false)
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
            }
            .build()
        infoDialog.show()
    }

    /**
     * Turns the three codes into text parts and checkbox states, then joins the parts into the
     * summary stored in conditionStr and shown in tvConditionContent.
     */
    private fun updateContactCondition() {
        var hasDoorCondition = ""
        var hasMoveCondition = ""
        var hasLightCondition = ""
        // Each listed doorCondition value checks exactly one door checkbox and picks its text; a
        // value outside 0, 1, 2, 4, 5 and 6 leaves the checkboxes as they were and the door text
        // empty.
        if (curMotionSceneData.doorCondition == 0) {
            hasDoorCondition = ""
            binding.apply {
                cbGoOutMode.isChecked = false
                cbGoInMode.isChecked = false
                cbDoorOpen.isChecked = false
                cbDoorClose.isChecked = false
                cbDoorNoClose.isChecked = false
            }
        } else if (curMotionSceneData.doorCondition == 1) {
            hasDoorCondition = DeviceApp.instance.getString(R.string.door_opend)
            binding.apply {
                cbGoOutMode.isChecked = false
                cbGoInMode.isChecked = false
                cbDoorOpen.isChecked = true
                cbDoorClose.isChecked = false
                cbDoorNoClose.isChecked = false
            }
        } else if (curMotionSceneData.doorCondition == 2) {
            hasDoorCondition = DeviceApp.instance.getString(R.string.door_close)
            binding.apply {
                cbGoOutMode.isChecked = false
                cbGoInMode.isChecked = false
                cbDoorOpen.isChecked = false
                cbDoorClose.isChecked = true
                cbDoorNoClose.isChecked = false
            }
        } else if (curMotionSceneData.doorCondition == 4) {
            hasDoorCondition = DeviceApp.instance.getString(R.string.door_time_out)
            binding.apply {
                cbGoOutMode.isChecked = false
                cbGoInMode.isChecked = false
                cbDoorOpen.isChecked = false
                cbDoorClose.isChecked = false
                cbDoorNoClose.isChecked = true
            }
        } else if (curMotionSceneData.doorCondition == 5) {
            hasDoorCondition = DeviceApp.instance.getString(R.string.go_out_mode)
            binding.apply {
                cbGoOutMode.isChecked = true
                cbGoInMode.isChecked = false
                cbDoorOpen.isChecked = false
                cbDoorClose.isChecked = false
                cbDoorNoClose.isChecked = false
            }
        } else if (curMotionSceneData.doorCondition == 6) {
            hasDoorCondition = DeviceApp.instance.getString(R.string.go_in_mode)
            binding.apply {
                cbGoOutMode.isChecked = false
                cbGoInMode.isChecked = true
                cbDoorOpen.isChecked = false
                cbDoorClose.isChecked = false
                cbDoorNoClose.isChecked = false
            }
        }
        // Motion codes: 0 clears both checkboxes, 1 checks someone-passes, 2 checks nobody-passes;
        // the picker is enabled only for 2.
        if (curMotionSceneData.move == 0) {
            hasMoveCondition = ""
            binding.apply {
                cbSomeonePassesBy.isChecked = false
                cbNobodyPassesBy.isChecked = false
                npNobodyPassesMinute.isEnabled = false
            }
        } else if (curMotionSceneData.move == 1) { //有人经过
            hasMoveCondition = DeviceApp.instance.getString(R.string.detected_moving)
            binding.apply {
                cbSomeonePassesBy.isChecked = true
                cbNobodyPassesBy.isChecked = false
                npNobodyPassesMinute.isEnabled = false
            }
        } else if (curMotionSceneData.move == 2) { //无人经过
            // With move 2 but noMoveMinute 0 the motion part stays empty, so that selection alone
            // leaves the placeholder showing and blocks saving.
            if (curMotionSceneData.noMoveMinute == 0) {
                hasMoveCondition = ""
            } else hasMoveCondition = String.format(
                DeviceApp.instance.getString(R.string.no_one_pass_condition),
                "" + curMotionSceneData.noMoveMinute
            )
            binding.apply {
                cbSomeonePassesBy.isChecked = false
                cbNobodyPassesBy.isChecked = true
                npNobodyPassesMinute.isEnabled = true
                // Puts the stored minute back into the picker so it matches the data, e.g. after
                // loading saved data.
                npNobodyPassesMinute.value = curMotionSceneData.noMoveMinute
            }
        }
        // Light codes: 0 clears both, 1 checks dark, 2 checks bright.
        if (curMotionSceneData.light == 0) {
            hasLightCondition = ""
            binding.apply {
                cbLightBright.isChecked = false
                cbLightDark.isChecked = false
            }
        } else if (curMotionSceneData.light == 1) { //黑暗环境
            hasLightCondition = DeviceApp.instance.getString(R.string.ambient_content_dark)
            binding.apply {
                cbLightBright.isChecked = false
                cbLightDark.isChecked = true
            }
        } else if (curMotionSceneData.light == 2) { //明亮环境
            hasLightCondition =
                DeviceApp.instance.getString(R.string.ambient_content_bright)
            binding.apply {
                cbLightBright.isChecked = true
                cbLightDark.isChecked = false
            }
        }
        var result = ""
        // Door text takes priority over motion text, which is then dropped. Examples: door and
        // light give "door&light"; no door, motion and light give "motion&light"; a single
        // non-empty part is used alone; all empty gives "".
        result = if (!TextUtils.isEmpty(hasDoorCondition)) {
            if (!TextUtils.isEmpty(hasLightCondition)) {
                "$hasDoorCondition&$hasLightCondition"
            } else {
                hasDoorCondition + hasLightCondition
            }
        } else {
            if (!TextUtils.isEmpty(hasLightCondition) && !TextUtils.isEmpty(
                    hasMoveCondition
                )
            ) {
                "$hasMoveCondition&$hasLightCondition"
            } else {
                hasMoveCondition + hasLightCondition
            }
        }
        // An empty result stores "" in conditionStr and shows the placeholder, which saveCondition
        // reads as no condition selected.
        if (!TextUtils.isEmpty(result)) {
            curMotionSceneData.conditionStr = result
            binding.tvConditionContent.text = result
        } else {
            curMotionSceneData.conditionStr = ""
            binding.tvConditionContent.text = getString(R.string.add_condition_tip)
        }
    }
}
