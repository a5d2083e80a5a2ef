/*
 * Lets the user define a scene trigger from a contact sensor: a door event, a motion event
 * (someone passes, or nobody passes for N minutes), and an ambient brightness level. The
 * ConditionsItem passed in through ARouterUtil memory under "conditionEntity" carries three
 * integer codes, doorCondition, move and light. Row taps change those codes, and
 * updateContactCondition then redraws every checkbox and the summary text from them. Two
 * collapsible panels, tracked by curStretchStatus, hold the door and motion choices, and opening
 * one closes the other. saveCondition turns the codes into a ConditionItem list plus a display
 * name, puts the same object back under the same key and finishes with RESULT_OK.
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
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityContactAddConditionBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem

@Route(path = RoutePath.deviceContactSceneCondition)
class ContactSensorSceneConditionActivity : DeviceOperateActivity<ActivityContactAddConditionBinding>() {

    /**
     * The item read from ARouterUtil memory in setup. Every click handler changes it in place, and
     * saveCondition hands this same object back, so it must be assigned before initView or
     * initData run.
     */
    private lateinit var sceneCondition: ConditionsItem
    /**
     * Which panel is expanded: 0 means neither, 1 the door status panel, 2 the someone-passes
     * panel. The header handlers keep at most one of them open.
     */
    private var curStretchStatus = 0
    /**
     * Key used to register this activity with ActivityListManager. simpleName is nullable, which
     * is why setup reads it with !!.
     */
    private var TAG = ContactSensorSceneConditionActivity::class.simpleName

    override fun binding(): ActivityContactAddConditionBinding {
        return ActivityContactAddConditionBinding.inflate(layoutInflater)
    }

    /**
     * Builds the top bar first, then loads the condition and device data, then runs initView and
     * initData in that order.
     */
    override fun setup() {
        super.setup()
        val strTitle = getString(R.string.scene_add_condition_hint)
        //标题栏: 中间标题, 左侧返回按钮, 右侧文字按钮
        val topBar = binding.topBar
        // Single-line bold title, capped at 60% of the screen width and ellipsized at the end. On
        // a 1080 px wide screen the cap is 648 px.
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = strTitle
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)
        // 40 dp square back button with 8 dp padding. It only calls onBackPressed, so leaving this
        // way stores nothing and sets no result.
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)
        // The right text starts empty and hidden. The save action comes from the lambda given to
        // the top bar wrapper below, not from this empty listener.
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
        // The color comes from another module's resources. A failure is only printed, so setup
        // still continues to the data loading below.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light status bar mode gives dark status icons over the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        val topBarWrapper = QMUITopBarWrapper(backButton, titleView, rightText, topBar)
        // This lambda is the only path into saveCondition, so the edited condition is handed back
        // only when the user presses save.
        topBarWrapper.replaceRightImage2Text(this, R.string.save_text) {
            saveCondition()
        }

        // Precondition: the caller must have stored a ConditionsItem under "conditionEntity"
        // before starting this activity. Anything else makes the cast throw.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity") as ConditionsItem
        // device!! below throws if no physical device matches the condition's deviceID.
        device = DeviceUtil.getPhysicalDevice(sceneCondition.deviceID)
        // Site and go-out mode must be copied onto the condition before initView. initView reads
        // both to choose the visible rows and the mode tip text.
        sceneCondition.curContactSite =
            device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 0)
        sceneCondition.curContactGoOutMode =
            device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, 0)
        // initView must come first. It sets the minute picker range to 1..30, and
        // updateContactCondition, called from initData, falls back to the picker's minValue when
        // noMoveMinute is 0. If the order were swapped, that fallback would read the picker's
        // default minimum of 0, and the summary for "nobody passes" would stay empty.
        initView()
        initData()
        // Registers this activity with ActivityListManager under TAG.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }


    /**
     * Syncs the checkboxes and summary with the loaded codes, then reopens the panel that already
     * holds a selection.
     */
    private fun initData() {
        updateContactCondition()

        //判断当前位置
        if (sceneCondition.curContactSite == 0) {
            if (sceneCondition.doorCondition != 0) {
                curStretchStatus = 1
                binding.llDoorStatusPart.visibility = View.VISIBLE
                binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_up)
            } else {
                binding.llDoorStatusPart.visibility = View.GONE
                binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_down)
            }

            if (sceneCondition.move != 0) {
                curStretchStatus = 2
                binding.llSomeOneStatusPart.visibility = View.VISIBLE
                binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_up)
            } else {
                binding.llSomeOneStatusPart.visibility = View.GONE
                binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_down)
            }
        }
    }

    private fun initView() {
        // The checkboxes ignore taps so that the enclosing rows handle them. Their checked state
        // is set only by updateContactCondition.
        binding.cbDoorOpen.isClickable = false
        binding.cbDoorClose.isClickable = false
        binding.cbGoInMode.isClickable = false
        binding.cbGoOutMode.isClickable = false
        binding.cbDoorNoClose.isClickable = false
        //外出模式
        binding.rlGoOutMode.setOnClickListener {
            // Each door-type row toggles its own code in doorCondition: 5 go-out mode, 6 go-in
            // mode, 1 opened, 2 closed, 4 not closed in time. Tapping the selected row again
            // resets the code to 0, and tapping another row replaces it. Every door tap also sets
            // move to 0, so a door choice and a motion choice are never selected together.
            if (sceneCondition.doorCondition == 5) {
                sceneCondition.doorCondition = 0
            } else {
                sceneCondition.doorCondition = 5
            }
            sceneCondition.move = 0
            updateContactCondition()
        }

        //回家模式
        binding.rlGoInMode.setOnClickListener {
            if (sceneCondition.doorCondition == 6) {
                sceneCondition.doorCondition = 0
            } else {
                sceneCondition.doorCondition = 6
            }
            sceneCondition.move = 0
            updateContactCondition()
        }
        //房间门被打开了
        binding.rlDoorOpen.setOnClickListener {
            if (sceneCondition.doorCondition == 1) {
                sceneCondition.doorCondition = 0
            } else {
                sceneCondition.doorCondition = 1
            }
            sceneCondition.move = 0
            updateContactCondition()
        }
        //房间门被关闭了
        binding.rlDoorClose.setOnClickListener {
            if (sceneCondition.doorCondition == 2) {
                sceneCondition.doorCondition = 0
            } else {
                sceneCondition.doorCondition = 2
            }
            sceneCondition.move = 0
            updateContactCondition()
        }
        //房间门超时未关闭
        binding.rlNoClose.setOnClickListener {
            if (sceneCondition.doorCondition == 4) {
                sceneCondition.doorCondition = 0
            } else {
                sceneCondition.doorCondition = 4
            }
            sceneCondition.move = 0
            updateContactCondition()
        }

        //环境在太亮
        //环境很暗
        binding.cbLightBright.isClickable = false
        binding.cbLightDark.isClickable = false
        // Light codes are 1 for dark and 2 for bright, and they are kept alongside a door or
        // motion choice. On the bright row, 0 or 1 becomes 2 and 2 becomes 0. Any value outside
        // 0..2 is left unchanged.
        binding.rlLightBright.setOnClickListener {
            if (sceneCondition.light == 0) {
                sceneCondition.light = 2
            } else if (sceneCondition.light == 1) {
                sceneCondition.light = 2
            } else if (sceneCondition.light == 2) {
                sceneCondition.light = 0
            }

            updateContactCondition()
        }
        // On the dark row, 0 or 2 becomes 1 and 1 becomes 0.
        binding.rlLightDark.setOnClickListener {
            if (sceneCondition.light == 0) {
                sceneCondition.light = 1
            } else if (sceneCondition.light == 1) {
                sceneCondition.light = 0
            } else if (sceneCondition.light == 2) {
                sceneCondition.light = 1
            }

            updateContactCondition()
        }
        //无人经过
        binding.npNobodyPassesMinute.maxValue = 30
        // The range is 1 to 30 minutes. The picker stays disabled until updateContactCondition
        // enables it for move code 2.
        binding.npNobodyPassesMinute.minValue = 1
        binding.npNobodyPassesMinute.isEnabled = false
        binding.npNobodyPassesMinute.clearFocus()
        // Writes the chosen minutes into the condition and refreshes the summary, so picking 5
        // shows the "no one passes" text formatted with "5".
        binding.npNobodyPassesMinute.setOnValueChangedListener { picker, oldVal, newVal ->
            sceneCondition.noMoveMinute = newVal
            updateContactCondition()
        }
        //有人经过
        binding.rlSomeonePassesBy.setOnClickListener {
            // Someone-passes row: a move code of 0 or 2 becomes 1, and 1 becomes 0. Each tap
            // clears doorCondition, for the same exclusivity as the door rows.
            if (sceneCondition.move == 0) {
                sceneCondition.move = 1
            } else if (sceneCondition.move == 1) {
                sceneCondition.move = 0
            } else if (sceneCondition.move == 2) {
                sceneCondition.move = 1
            }
            sceneCondition.doorCondition = 0
            updateContactCondition()
        }
        //无人经过
        binding.rlNobodyPassesBy.setOnClickListener {
            // Nobody-passes row: a move code of 0 or 1 becomes 2, and 2 becomes 0. noMoveMinute is
            // left as is, so selecting this row again brings back the earlier minute count.
            if (sceneCondition.move == 0) {
                sceneCondition.move = 2
            } else if (sceneCondition.move == 1) {
                sceneCondition.move = 2
            } else if (sceneCondition.move == 2) {
                sceneCondition.move = 0
            }
            sceneCondition.doorCondition = 0
            updateContactCondition()
        }
        //展开收起 - 配置条件
        binding.rlDoorStatusPress.setOnClickListener {
            // Transitions: from 0 or 2 the door panel opens (state 1), and from 1 it closes (state
            // 0). After any branch, the motion panel is collapsed, and both doorCondition and move
            // are cleared even when the tap only collapses the panel. The light code is not
            // touched.
            if (curStretchStatus == 0) {
                //收起状态，需要展开
                curStretchStatus = 1
                binding.llDoorStatusPart.visibility = View.VISIBLE
                binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_up)
            } else if (curStretchStatus == 1) {
                //展开状态，需要收起
                curStretchStatus = 0
                binding.llDoorStatusPart.visibility = View.GONE
                binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_down)
            } else if (curStretchStatus == 2) {
                //另一个条件栏目展开, 改变箭头方向,
                curStretchStatus = 1
                binding.llDoorStatusPart.visibility = View.VISIBLE
                binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_up)
            }
            binding.llSomeOneStatusPart.visibility = View.GONE
            binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_down)
            //状态清零
            sceneCondition.doorCondition = 0
            sceneCondition.move = 0
            updateContactCondition()
        }
        binding.rlSomeOneStatusPress.setOnClickListener {
            // Mirror of the door header: from 0 or 1 the motion panel opens (state 2), and from 2
            // it closes (state 0). The door panel is always collapsed, and both door and move
            // codes are reset.
            if (curStretchStatus == 0) {
                //收起状态，需要展开
                curStretchStatus = 2
                binding.llSomeOneStatusPart.visibility = View.VISIBLE
                binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_up)
            } else if (curStretchStatus == 1) {
                //另一个条件栏目展开, 改变箭头方向
                curStretchStatus = 2
                binding.llSomeOneStatusPart.visibility = View.VISIBLE
                binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_up)
            } else if (curStretchStatus == 2) {
                // 展开状态，需要收起
                curStretchStatus = 0
                binding.llSomeOneStatusPart.visibility = View.GONE
                binding.ivSomeOnePress.setImageResource(R.mipmap.icon_1628_arrow_down)
            }
            binding.llDoorStatusPart.visibility = View.GONE
            binding.ivDoorStatusPress.setImageResource(R.mipmap.icon_1628_arrow_down)
            //状态清零
            sceneCondition.doorCondition = 0
            sceneCondition.move = 0
            updateContactCondition()
        }

        // For any site other than 0, the motion card, the go-out and go-in rows, and both panel
        // headers are hidden. Those rows and the panel toggles are then unreachable.
        if (sceneCondition.curContactSite == 0) {
            binding.cvSomeonePassBy.visibility = View.VISIBLE
            binding.rlGoOutMode.visibility = View.VISIBLE
            binding.rlGoInMode.visibility = View.VISIBLE
            binding.rlDoorStatusPress.visibility = View.VISIBLE
            binding.rlSomeOneStatusPress.visibility = View.VISIBLE
        } else {
            binding.cvSomeonePassBy.visibility = View.GONE
            binding.rlGoOutMode.visibility = View.GONE
            binding.rlGoInMode.visibility = View.GONE
            binding.rlDoorStatusPress.visibility = View.GONE
            binding.rlSomeOneStatusPress.visibility = View.GONE
        }
        //取外出模式数据的最高位
        val goOutMode = (sceneCondition.curContactGoOutMode and 0x80) shr 7
        when (goOutMode) {
            0 -> {
                binding.tvGoOutModeTip.text = getString(R.string.go_out_mode_tip1)
                binding.tvGoInModeTip.text = getString(R.string.go_in_mode_tip1)
            }
            1 -> {
                binding.tvGoOutModeTip.text =
                    getString(R.string.go_out_mode_tip1)
                binding.tvGoInModeTip.text = getString(R.string.go_in_mode_tip1)
            }
        }
    }

    private fun saveCondition() {
        // Emptiness is judged by the summary text, not the fields. updateContactCondition shows
        // this placeholder whenever the door, move and light strings are all empty.
        if (binding.tvConditionContent.text == getString(R.string.add_condition_tip)) {
            //没有添加任何条件
            showNoConditionDialog()
        } else {
            // An ID is generated only when the item has none, so editing an existing condition
            // keeps its ID. The !! throws if generateConditionId returns null.
            if (TextUtils.isEmpty(sceneCondition.conditionID)) {
                sceneCondition.conditionID = ConditionsItem.generateConditionId()!!
            }
            // Stored names have the form "<name>✚<summary>", so the old summary is cut off before
            // a new one is appended; "Sensor✚Opened" becomes "Sensor". Without this, each re-save
            // would stack another summary.
            if (sceneCondition.name.contains("✚")) {
                sceneCondition.name = sceneCondition.name.substring(0, sceneCondition.name.indexOf("✚"))
            }
            // The condition list is built fresh on each save and replaces whatever list the item
            // held before.
            var conditionsStr = ""
            val doorIntValue = sceneCondition.doorCondition
            val lightIntValue = sceneCondition.light
            val moveIntValue = sceneCondition.move
            var mainTypeStr = ""
            var mainValueStr = ""
            var moveValueStr = ""
            var moveTypeStr = ""
            var lightValueStr = ""
            var lightTypeStr = ""
            val conditionList = arrayListOf<ConditionItem>()
            // Branch precedence: any door code wins and any move code is then ignored. Otherwise a
            // move code is used, with or without light. Only when both are 0 or less does light
            // alone count. For door 1 and light 1 with name "Sensor", the name becomes "Sensor✚" +
            // door_opend + "&" + ambient_brightness_dark. The list becomes [door/open/1,
            // brightness/dark/1].
            if ((doorIntValue > 0) && (lightIntValue > 0)) {
                //门 亮度
                when (doorIntValue) {
                    1 -> {
                        conditionsStr = sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.door_opend)
                        mainTypeStr = "open"
                        mainValueStr = "1"
                    }
                    2 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.door_close)
                        mainTypeStr = "close"
                        mainValueStr = "2"
                    }
                    3 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.status_changed)
                        mainValueStr = "3"
                        mainTypeStr = "change"
                    }
                    4 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.timeout_not_closed_title)
                        mainValueStr = "4"
                        mainTypeStr = "timeOut"
                    }
                    5 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.go_out_mode)
                        mainTypeStr = "goOutMode"
                        mainValueStr = "5"
                    }
                    6 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.go_in_mode)
                        mainTypeStr = "goInMode"
                        mainValueStr = "6"
                    }

                }
                conditionList.add(ConditionItem("door", mainTypeStr, mainValueStr))
                // When the door code matched, conditionsStr is already non-empty here, so the "&"
                // form is used. The brightness item gets "dark"/"1" or "bright"/"2".
                when (lightIntValue) {
                    1 -> {
                        if (!TextUtils.isEmpty(conditionsStr)) {
                            conditionsStr += "&" + DeviceApp.instance.getString(R.string.ambient_brightness_dark)
                        } else {
                            conditionsStr += DeviceApp.instance.getString(R.string.ambient_brightness_dark)
                        }
                        moveTypeStr = "dark"
                        moveValueStr = "1"
                    }
                    2 -> {
                        if (!TextUtils.isEmpty(conditionsStr)) {
                            conditionsStr += "&" + DeviceApp.instance.getString(R.string.ambient_brightness_bright)
                        } else {
                            conditionsStr += DeviceApp.instance.getString(R.string.ambient_brightness_bright)
                        }
                        moveTypeStr = "bright"
                        moveValueStr = "2"
                    }
                }
                conditionList.add(ConditionItem("brightness", moveTypeStr, moveValueStr))
                // Every branch sets this same conditionType string. Only the contents of the list
                // differ.
                sceneCondition.conditionType = "door_move_brightness"
                sceneCondition.condition = conditionList
                sceneCondition.name = conditionsStr
            } else if ((doorIntValue > 0 ) && (lightIntValue <= 0)) {
                when (doorIntValue) {
                    1 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.door_opend)
                        mainTypeStr = "open"
                        mainValueStr = "1"
                    }
                    2 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.door_close)
                        mainTypeStr = "close"
                        mainValueStr = "2"
                    }
                    3 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.status_changed)
                        mainValueStr = "3"
                        mainTypeStr = "change"
                    }
                    4 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.timeout_not_closed_title)
                        mainValueStr = "4"
                        mainTypeStr = "timeOut"
                    }
                    5 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.go_out_mode)
                        mainTypeStr = "goOutMode"
                        mainValueStr = "5"
                    }
                    6 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.go_in_mode)
                        mainTypeStr = "goInMode"
                        mainValueStr = "6"
                    }
                }
                conditionList.add(ConditionItem("door", mainTypeStr, mainValueStr))
                sceneCondition.conditionType = "door_move_brightness"
                sceneCondition.condition = conditionList
                sceneCondition.name = conditionsStr
            }else if ((moveIntValue > 0) && (lightIntValue > 0)) {      //人体感应 & 亮度
                // Move code 1 is stored as type "true" with value "0". Code 2 is stored as type
                // "false" with the minute count as its value. With noMoveMinute 10, that gives
                // ConditionItem("move", "false", "10"), and the name uses no_one_pass_condition
                // formatted with "10".
                when (moveIntValue) {
                    1 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.detected_moving)
                        moveTypeStr = "true"
                        moveValueStr = "0"
                    }
                    2 -> {
                        val pass_format = DeviceApp.instance.getString(R.string.no_one_pass_condition)
                        val passTimeDesp: String
                        val mins = sceneCondition.noMoveMinute.toString() + ""
                        passTimeDesp = String.format(pass_format, "" + sceneCondition.noMoveMinute)
                        conditionsStr = sceneCondition.name + "✚" + passTimeDesp
                        moveTypeStr = "false"
                        moveValueStr = mins
                    }
                }
                // The motion item always comes before the brightness item in the list.
                conditionList.add(ConditionItem("move", moveTypeStr, moveValueStr))
                when (lightIntValue) {
                    1 -> {
                        if (!TextUtils.isEmpty(conditionsStr)) {
                            conditionsStr += "&" + DeviceApp.instance.getString(R.string.ambient_brightness_dark)
                        } else {
                            conditionsStr += DeviceApp.instance.getString(R.string.ambient_brightness_dark)
                        }
                        lightTypeStr = "dark"
                        lightValueStr = "1"
                    }
                    2 -> {
                        if (!TextUtils.isEmpty(conditionsStr)) {
                            conditionsStr += "&" + DeviceApp.instance.getString(R.string.ambient_brightness_bright)
                        } else {
                            conditionsStr += DeviceApp.instance.getString(R.string.ambient_brightness_bright)
                        }
                        lightTypeStr = "bright"
                        lightValueStr = "2"
                    }
                }
                conditionList.add(ConditionItem("brightness", lightTypeStr, lightValueStr))
                sceneCondition.conditionType = "door_move_brightness"
                sceneCondition.condition = conditionList
                sceneCondition.name = conditionsStr
            }else if ((moveIntValue > 0 ) && (lightIntValue <= 0)) { //单 人体感应
                // Motion without light: the same move mapping as above, with only one item.
                when (moveIntValue) {
                    1 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.detected_moving)
                        moveTypeStr = "true"
                        moveValueStr = "0"
                    }
                    2 -> {
                        val pass_format = DeviceApp.instance.getString(R.string.no_one_pass_condition)
                        val passTimeDesp: String
                        val mins = sceneCondition.noMoveMinute.toString() + ""
                        passTimeDesp = String.format(pass_format, "" + sceneCondition.noMoveMinute)
                        conditionsStr = sceneCondition.name + "✚" + passTimeDesp
                        moveTypeStr = "false"
                        moveValueStr = mins
                    }
                }
                conditionList.add(ConditionItem("move", moveTypeStr, moveValueStr))
                sceneCondition.conditionType = "door_move_brightness"
                sceneCondition.condition = conditionList
                sceneCondition.name = conditionsStr
            } else if ((lightIntValue > 0) && (moveIntValue <= 0) && (doorIntValue <= 0)) {
                // Light alone: nothing comes before the brightness text, so it follows the ✚ with
                // no "&".
                when (lightIntValue) {
                    1 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.ambient_brightness_dark)
                        lightTypeStr = "dark"
                        lightValueStr = "1"
                    }
                    2 -> {
                        conditionsStr =
                            sceneCondition.name + "✚" + DeviceApp.instance.getString(R.string.ambient_brightness_bright)
                        lightTypeStr = "bright"
                        lightValueStr = "2"
                    }
                }
                conditionList.add(ConditionItem("brightness", lightTypeStr, lightValueStr))
                sceneCondition.conditionType = "door_move_brightness"
                sceneCondition.condition = conditionList
                sceneCondition.name = conditionsStr
            }
            // Puts the edited object back under the same key it was read from, then returns
            // RESULT_OK and closes.
            ARouterUtil.putMemData("conditionEntity", sceneCondition)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * 显示未添加任何条件的提示
     */
    private fun showNoConditionDialog() {
        // A modal notice that cannot be dismissed by tapping outside it. The OK button only closes
        // the dialog, and the user stays on this screen.
        val tipDialog =
            IosTipDialog.Builder(this).setTitle(DeviceApp.instance.getString(R.string.attention_text))
                .setMessage(DeviceApp.instance.getString(R.string.no_condition_tip))
                .setShowOKButton(true).setCanCancelOutside(false).setEnsureClickListener {
                    it.dismiss()
                }.build()
        tipDialog.show()
    }

    /**
     * The one place that maps the three codes to checkbox states, the picker's enabled state and
     * the summary text. Every handler calls it after changing a code, and saveCondition relies on
     * the summary text it leaves behind.
     */
    private fun updateContactCondition() {
        //门, 一次只能选一种状态
        val door: String
        // Door codes 0, 1, 2, 4, 5 and 6 set exactly one door checkbox, or none for 0. Code 3 or
        // any other value falls to the last branch, which leaves the door text empty and does not
        // touch the checkboxes.
        if (sceneCondition.doorCondition == 0) {
            door = ""
            binding.cbGoOutMode.isChecked = false
            binding.cbGoInMode.isChecked = false
            binding.cbDoorOpen.isChecked = false
            binding.cbDoorClose.isChecked = false
            binding.cbDoorNoClose.isChecked = false
        } else if (sceneCondition.doorCondition == 1) {
            door = DeviceApp.instance.getString(R.string.door_opend)
            binding.cbGoOutMode.isChecked = false
            binding.cbGoInMode.isChecked = false
            binding.cbDoorOpen.isChecked = true
            binding.cbDoorClose.isChecked = false
            binding.cbDoorNoClose.isChecked = false
        } else if (sceneCondition.doorCondition == 2) {
            door = DeviceApp.instance.getString(R.string.door_close)
            binding.cbGoOutMode.isChecked = false
            binding.cbGoInMode.isChecked = false
            binding.cbDoorOpen.isChecked = false
            binding.cbDoorClose.isChecked = true
            binding.cbDoorNoClose.isChecked = false
        } else if (sceneCondition.doorCondition == 4) {
            door = DeviceApp.instance.getString(R.string.door_time_out)
            binding.cbGoOutMode.isChecked = false
            binding.cbGoInMode.isChecked = false
            binding.cbDoorOpen.isChecked = false
            binding.cbDoorClose.isChecked = false
            binding.cbDoorNoClose.isChecked = true
        } else if (sceneCondition.doorCondition == 5) {
            door = DeviceApp.instance.getString(R.string.go_out_mode)
            binding.cbGoOutMode.isChecked = true
            binding.cbGoInMode.isChecked = false
            binding.cbDoorOpen.isChecked = false
            binding.cbDoorClose.isChecked = false
            binding.cbDoorNoClose.isChecked = false
        } else if (sceneCondition.doorCondition == 6) {
            door = DeviceApp.instance.getString(R.string.go_in_mode)
            binding.cbGoOutMode.isChecked = false
            binding.cbGoInMode.isChecked = true
            binding.cbDoorOpen.isChecked = false
            binding.cbDoorClose.isChecked = false
            binding.cbDoorNoClose.isChecked = false
        } else {
            door = ""
        }
        //人体感应, 也只能选一个
        val move: String
        // Only move code 2 enables the minute picker. Codes 0 and 1 disable it.
        if (sceneCondition.move == 0) {
            binding.cbSomeonePassesBy.isChecked = false
            binding.cbNobodyPassesBy.isChecked = false
            binding.npNobodyPassesMinute.isEnabled = false
            move = ""
        } else if (sceneCondition.move == 1) {
            move = DeviceApp.instance.getString(R.string.detected_moving)
            binding.cbSomeonePassesBy.isChecked = true
            binding.cbNobodyPassesBy.isChecked = false
            binding.npNobodyPassesMinute.isEnabled = false
        } else if (sceneCondition.move == 2) {
            // A minute count of 0 is replaced by the picker's minimum, which is 1 after initView.
            // Choosing "nobody passes" for the first time therefore shows and saves 1 minute. The
            // second zero check can only be true if that minimum is 0.
            if (sceneCondition.noMoveMinute == 0)
                sceneCondition.noMoveMinute = binding.npNobodyPassesMinute.minValue
            if (sceneCondition.noMoveMinute == 0) {
                move = ""
            } else {
                move = String.format(
                    DeviceApp.instance.getString(R.string.no_one_pass_condition),
                    "" + sceneCondition.noMoveMinute
                )
            }
            binding.cbSomeonePassesBy.isChecked = false
            binding.cbNobodyPassesBy.isChecked = true
            binding.npNobodyPassesMinute.isEnabled = true
            // Moves the picker to the stored minutes so that the picker and the summary agree.
            binding.npNobodyPassesMinute.value = sceneCondition.noMoveMinute
        } else {
            move = ""
        }
        //亮度 也只能选一个
        val light: String
        // The summary uses the ambient_content_* strings, while saveCondition builds the stored
        // name from the ambient_brightness_* strings.
        if (sceneCondition.light == 0) {
            binding.cbLightBright.isChecked = false
            binding.cbLightDark.isChecked = false
            light = ""
        } else if (sceneCondition.light == 1) {
            light = DeviceApp.instance.getString(R.string.ambient_content_dark)
            binding.cbLightBright.isChecked = false
            binding.cbLightDark.isChecked = true
        } else if (sceneCondition.light == 2) {
            light = DeviceApp.instance.getString(R.string.ambient_content_bright)
            binding.cbLightBright.isChecked = true
            binding.cbLightDark.isChecked = false
        } else {
            light = ""
        }
        //最终拼合结果
        val conditions: String
        // Combination rules: if a door text exists, the result is the door text alone or
        // door&light, and the motion text is left out. Otherwise, if both motion and light exist,
        // the result is move&light. Otherwise it is whichever one is set, or "". For example, with
        // no door, no motion and light "Dark", the summary is just "Dark".
        if (!TextUtils.isEmpty(door)) {
            conditions = if (!TextUtils.isEmpty(light)) {
                "$door&$light"
            } else {
                door + light
            }
        } else if (!TextUtils.isEmpty(light) && !TextUtils.isEmpty(move)) {
            conditions = "$move&$light"
        } else {
            conditions = move + light
        }

        // An empty combination shows the add_condition_tip placeholder, and saveCondition compares
        // against that text to detect that nothing is selected.
        if (!TextUtils.isEmpty(conditions)) {
            binding.tvConditionContent.text = conditions
        } else {
            binding.tvConditionContent.text = getString(R.string.add_condition_tip)
        }
    }
}
