/*
 * Builds or edits one automation slot on a motion sensor by collecting a trigger condition, a
 * linked device action and a valid-time window into curMotionSceneData, showing them, and on save
 * packing them into a byte command sent over BLE. setup reads the edit flag and the in-memory
 * "motionCurData" object, then initView wires each row to a sub-screen. The condition and time
 * screens return through onActivityResult with request codes 103 and 104, reading back the same
 * mem-data key. The action screen returns through the LiveDataBus key "updateSensorActionInfo"
 * instead. curMotionSceneData is the single working state every method reads and writes. After a
 * successful send, the screen raises the stored action count when a new slot was used, reopens the
 * trigger list screen and finishes.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityMotionSensorCreateSceneBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.device.MotionSensorSetSceneAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.getCommonIcon

@Route(path = RoutePath.deviceMotionSensorCreate)
class MotionSensorCreateSceneActivity : DeviceOperateActivity<ActivityMotionSensorCreateSceneBinding>() {

    /**
     * Set in setup from the inherited device; every later use assumes setup has already run.
     */
    private lateinit var physicalDevice: PhysicalDevice
    /**
     * Wraps physicalDevice; saveMotionSensorScene stores the packed command on it and takes the
     * send action from it.
     */
    private lateinit var sensorDevice: WoSensorDevice
    /**
     * Used as the log tag and as the name this screen is registered under with
     * ActivityListManager.
     */
    val TAG = "MotionSensorCreateSceneActivity"
    /**
     * In edit mode the save button and the row click handlers only work when needManagerPermission
     * is true; new scenes skip that check.
     */
    private var isEdit = false
    private var sceneAction: ActionsItem? = null
    /**
     * Shared working state: sub-screens get it through mem data and send back changes, and
     * saveMotionSensorScene serialises it.
     */
    private var curMotionSceneData = MotionSceneItemData()
    override fun setup() {
        super.setup()
        // Missing extra means create mode.
        isEdit = intent.getBooleanExtra("isEdit", false)
        if (isEdit) { // 编辑模式下
            val contentStr = getString(cn.valvodor.milebex.R.string.add_automation)
            // Without manager permission the edit screen gets a title with no save button, so it
            // is effectively read-only.
            if (needManagerPermission) {
                initTitleBar(contentStr)
                    .replaceRightImage2Text(this, cn.valvodor.milebex.R.string.save_text) {
                        saveMotionSensorScene()
                    }
            } else {
                initTitleBar(contentStr)
            }
        } else {
            // Create mode always offers saving, whatever the permission.
            val contentStr = getString(cn.valvodor.milebex.R.string.add_automation)
            initTitleBar(contentStr)
                .replaceRightImage2Text(this, cn.valvodor.milebex.R.string.save_text) {
                    saveMotionSensorScene()
                }
        }
        // Current number of stored actions, defaulting to 0; device!! throws if the base class has
        // no device at this point.
        motionActionNum = device!!.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM, 0)

        // Throws ClassCastException if the device is not a PhysicalDevice.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        val motionCurData =
            ARouterUtil.retrieveMemData("motionCurData") as MotionSceneItemData?

        if (motionCurData != null) {
            // Works on clone() of the passed object rather than on the object itself; with no mem
            // data, the default empty MotionSceneItemData stays.
            this.curMotionSceneData = motionCurData.clone()
        }
        // initView hides the condition and action rows first, then initData shows them again when
        // data was restored; swapping the two calls would hide restored data.
        initView()
        initData()
        val sensorActionInfo =
            LiveDataBus.get().with("updateSensorActionInfo", MotionSceneItemData::class.java)
        // Tied to this activity's lifecycle. Only device and action fields are copied, so
        // condition and time already chosen survive a new action choice.
        sensorActionInfo.observe(this) { sceneAction ->
            sceneAction?.let {
                this.curMotionSceneData.devName = it.devName
                this.curMotionSceneData.devType = it.devType
                this.curMotionSceneData.macBytes = it.macBytes
                this.curMotionSceneData.cmdLen = it.cmdLen
                this.curMotionSceneData.cmd = it.cmd
                this.curMotionSceneData.actionDes = it.actionDes
                updateActionShow(true)
            }
        }
        // Lets other screens close this one by TAG.
        ActivityListManager.addDestoryActivity(this, TAG)
    }

    // 标题栏：居中标题、左侧返回键、右侧默认隐藏的文字按钮，白色背景和亮色状态栏
    private fun initTitleBar(title: String): QMUITopBarWrapper {
        // Builds a centred bold title, a 40dp back button and a hidden right text view, and
        // returns them wrapped so setup can turn the right text into the save button.
        val context: Context = this
        val topbar = binding.topbar
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the title at 60% of screen width, e.g. 1080px gives 648px, and cuts longer titles
        // with an ellipsis on one line.
        titleView.maxWidth = (context.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
        // Hidden and empty with a no-op click listener until replaceRightImage2Text is called on
        // the returned wrapper in setup.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // Colour or status bar failures only print a stack trace, so the rest of the title bar is
        // still returned.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        return QMUITopBarWrapper(backButton, titleView, rightText, topbar)
    }

    /**
     * Uses actionDes as the sign that restored data is complete; if it is present, condition,
     * action and time rows are all filled from it.
     */
    private fun initData() {
        val conditionString = curMotionSceneData.actionDes
        if (!TextUtils.isEmpty(conditionString)) {
            if (!TextUtils.isEmpty(conditionString)) {
//无人动作条件显示
                updateMotionCondition()
                updateConditionShow(true)
//显示执行动作
                updateActionShow(true)
//显示有效时间
                initValidPeriodShow()
            }
        } else {
            // With no action description, the whole working object is replaced, so any partial
            // condition or time fields from mem data are dropped.
            curMotionSceneData = MotionSceneItemData()
        }
        // Storage slot for this scene, default 0; saveMotionSensorScene writes it into the command
        // and compares it with motionActionNum.
        motionCurActionIndex = intent.getIntExtra("motionCurActionIndex", 0)
    }

    /**
     * Slot position written into byte 2 of the command.
     */
    internal var motionCurActionIndex = 0
    /**
     * Compared with motionCurActionIndex after a save to decide whether the stored count grows.
     */
    internal var motionActionNum = 0//已设置的动作数量
    private fun initView() {
        // Same launch as toConditionActivity: passes the working data under "motionCurData" with
        // request code 103, and the result lands in onActivityResult.
        binding.clAddCondition.setOnClickListener {
            ARouterUtil.navigationWithMemData(
                this,
                "/device/deviceMotionSensorAddCondition",
                "motionCurData",
                curMotionSceneData,
                103
            ) { postcard ->
                postcard.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(device!!.uniqueId())
                )
            }
        }
        //setup condition
        binding.rlConditionShow.visibility = View.GONE
        // Tapping a filled condition reopens the condition screen, gated by permission in edit
        // mode.
        binding.rlConditionShow.setOnClickListener {
            if (isEdit) {
                if (needManagerPermission) {
                    toConditionActivity()
                }
            } else {
                toConditionActivity()
            }
        }
        //setup action
        binding.tvMotionName.text = device?.devName
        // Started without a request code, so the chosen action comes back through the LiveDataBus
        // observer in setup, not onActivityResult.
        binding.clAddAction.setOnClickListener {
            ARouterUtil.navigation(this, "/device/deviceAllSensorAddAction") { postcard ->
                postcard.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(device!!.uniqueId())
                )
                // sensorType 0 is passed to the action screen with the device MAC.
                postcard.extras.putInt("sensorType", 0)
            }
        }

        binding.rlActionShow.visibility = View.GONE
        // Same permission gate as the condition row.
        binding.rlActionShow.setOnClickListener {
            if (isEdit) {
                if (needManagerPermission) {
                    toActionActivity()
                }
            } else {
                toActionActivity()
            }
        }
        // The time card has no hidden state; it always opens the timer screen, subject to the
        // edit-mode permission gate.
        binding.cvMotionTime.setOnClickListener {
            if (isEdit) {
                if (needManagerPermission) {
                    toTimeActivity()
                }
            } else {
                toTimeActivity()
            }
        }
    }

    /**
     * Request code 103 routes the result to the condition branch of onActivityResult.
     */
    private fun toConditionActivity() {
        ARouterUtil.navigationWithMemData(
            this,
            "/device/deviceMotionSensorAddCondition",
            "motionCurData",
            curMotionSceneData,
            103
        ) { postcard ->
            postcard.extras.putString(
                "deviceMac",
                DeviceController.revivificationMac(device!!.uniqueId())
            )
        }
    }

    /**
     * Launched like the add-action button; the result returns through LiveDataBus.
     */
    private fun toActionActivity() {
        ARouterUtil.navigation(this, "/device/deviceAllSensorAddAction") { postcard ->
            postcard.extras.putString(
                "deviceMac",
                DeviceController.revivificationMac(device!!.uniqueId())
            )
            postcard.extras.putInt("sensorType", 0)
        }
    }

    /**
     * Request code 104 routes the result to the time branch of onActivityResult.
     */
    private fun toTimeActivity() {
        ARouterUtil.navigationWithMemData(
            this,
            "/device/deviceMotionSensorTimerSetting",
            "motionCurData",
            curMotionSceneData,
            104
        ) { postcard ->
            postcard.extras.putString(
                "deviceMac",
                DeviceController.revivificationMac(device!!.uniqueId())
            )
        }
    }

    /**
     * Serialises curMotionSceneData into a 19-byte header plus the action command, sends it over
     * BLE, and on success updates the stored count and moves to the trigger list.
     */
    private fun saveMotionSensorScene() {
        // Quietly does nothing when the device is gone.
        device ?: return
        // Completeness is judged by the texts shown on screen, not by the data fields; if either
        // is empty the no-condition dialog is shown.
        val motionConditionStr = binding.tvMotionCondition.text.toString()
        val actionStr = binding.tvMotionAction.text.toString()
        if (!TextUtils.isEmpty(motionConditionStr) && !TextUtils.isEmpty(actionStr)) {
            //存储位置
            val position = motionCurActionIndex
            //开启条件 bit0:move bit2:light bit4:启用
            val rules =
                curMotionSceneData.isUse shl 4 or (curMotionSceneData.light shl 2) or curMotionSceneData.move
            // 无人不通行分钟
            val noPersonHoldMinute =
                curMotionSceneData.noMoveMinute
            //重复天数 bit0-bit6:repeatDate[0]-repeatDate[6] bit7:全天
            var repeatDay = 0
            // All-day sets bit7, i.e. 128.
            if (curMotionSceneData.repeatDay == 1) {
                repeatDay = repeatDay or (1 shl 7)
            }
            val repeatList = curMotionSceneData.repeatDate
            // Each repeatDate entry equal to 1 sets its bit, e.g. all-day with [1,0,1,0,0,0,0]
            // gives 128|1|4 = 133. repeatDate needs at least seven entries or indexing throws.
            if (repeatList[0] == 1) {
                repeatDay = repeatDay or 1
            }
            if (repeatList[1] == 1) {
                repeatDay = repeatDay or (1 shl 1)
            }
            if (repeatList[2] == 1) {
                repeatDay = repeatDay or (1 shl 2)
            }
            if (repeatList[3] == 1) {
                repeatDay = repeatDay or (1 shl 3)
            }
            if (repeatList[4] == 1) {
                repeatDay = repeatDay or (1 shl 4)
            }
            if (repeatList[5] == 1) {
                repeatDay = repeatDay or (1 shl 5)
            }
            if (repeatList[6] == 1) {
                repeatDay = repeatDay or (1 shl 6)
            }
            //开始时间 时分
            val startHour = curMotionSceneData.startHour
            val startMinute = curMotionSceneData.startMinute

            // Window length in seconds. Same day: start 3600, end 9000 gives 5400. Past midnight:
            // start 79200, end 7200 gives 86400-79200+7200 = 14400.
            val differentSecond = if (curMotionSceneData.endTimes >= curMotionSceneData.startTimes) {
                (curMotionSceneData.endTimes - curMotionSceneData.startTimes)
                    .toInt() // 计算时间差 ()
                //在同一天
            } else {
                //跨天
                (86400 - curMotionSceneData.startTimes + curMotionSceneData.endTimes).toInt()
            }

            // Splits the seconds into hours and minutes, e.g. 5400 gives 1 hour and 30 minutes,
            // and 14400 gives 4 hours and 0 minutes.
            val differentHour = differentSecond / 3600
            val differentMinute = (differentSecond - differentHour * 3600) / 60
            var validHour = differentHour
            var validMinute = differentMinute
            //开始和结束时间都为0时，使用保存的小时和分钟
            if (curMotionSceneData.endTimes == 0 && curMotionSceneData.startTimes == 0) {
                // With both times zero, the length falls back to saved fields: endHour when
                // holdHourTimes is -1 and endHour is non-zero, otherwise holdHourTimes, with
                // endMinute as the minutes.
                if ((curMotionSceneData.holdHourTimes == -1) && curMotionSceneData.endHour != 0) {
                    validHour = curMotionSceneData.endHour
                } else {
                    validHour = curMotionSceneData.holdHourTimes
                }
                validMinute = curMotionSceneData.endMinute
            }

            //联动的设备类型
            val motionDeviceType = curMotionSceneData.devType
            //mac地址
            val madByte = curMotionSceneData.macBytes
            // macBytes must hold at least six entries, which fill bytes 12 to 17 in order.
            val deviceMac0 = madByte[0].toInt()
            val deviceMac1 = madByte[1].toInt()
            val deviceMac2 = madByte[2].toInt()
            val deviceMac3 = madByte[3].toInt()
            val deviceMac4 = madByte[4].toInt()
            val deviceMac5 = madByte[5].toInt()
            // 动作命令长度
            val cmdLen = curMotionSceneData.cmdLen
            // 动作命令
            val motionCmd = curMotionSceneData.cmd
            // Header layout: fixed values in bytes 0, 1 and 3, then slot, rules, no-person
            // minutes, repeat days, start hour and minute, window hours and minutes, device type,
            // six MAC bytes and the command length. toByte keeps only the low 8 bits, e.g. 300
            // becomes 44.
            val preBytes = ByteArray(19)
            preBytes[0] = 0x57
            preBytes[1] = 0x06
            preBytes[2] = position.toByte()
            preBytes[3] = 0x20
            // rules puts isUse at bit4, light from bit2 and move from bit0, e.g. isUse 1, light 2,
            // move 2 gives 16|8|2 = 26.
            preBytes[4] = rules.toByte()
            preBytes[5] = noPersonHoldMinute.toByte()//分钟 低8位
            preBytes[6] = repeatDay.toByte()
            preBytes[7] = startHour.toByte()
            preBytes[8] = startMinute.toByte()
            preBytes[9] = validHour.toByte()
            preBytes[10] = validMinute.toByte()
            preBytes[11] = motionDeviceType.toByte()
            preBytes[12] = deviceMac0.toByte()
            preBytes[13] = deviceMac1.toByte()
            preBytes[14] = deviceMac2.toByte()
            preBytes[15] = deviceMac3.toByte()
            preBytes[16] = deviceMac4.toByte()
            preBytes[17] = deviceMac5.toByte()
            preBytes[18] = cmdLen.toByte()

            // Each command element is narrowed to one byte and appended after the header; the
            // length byte comes from cmdLen, not from this array's size.
            val cmdDeviceByte = ByteArray(motionCmd.size)

            for (i in motionCmd.indices) {
                cmdDeviceByte[i] = motionCmd[i].toByte()
            }
            val sendData = ToolUtil.byteMerger(preBytes, cmdDeviceByte)
            // The action fetched next belongs to this same sensorDevice, so the command is stored
            // before it is invoked.
            sensorDevice.allSceneCommand = sendData

            // action!! throws if the sensor device offers no MotionSensorSetSceneAction.
            val action = sensorDevice.getAction(MotionSensorSetSceneAction::class.java)

            val loadingDialog = TipUtil.showLoading(this)
            // Sent over BLE with the current action count; the loading dialog is dismissed before
            // the result is handled either way.
            action!!.invoke(CmdConnectType.CMD_BLE, null, 0.0f, motionActionNum,
                false, ""
            ) { success, value ->
                loadingDialog.dismiss()
                if (success) {
                    Logger.d(TAG, "RUN_MOTION_SENSOR_SET_SCENE-success$value")
                    TipUtil.showToast(this, cn.valvodor.milebex.R.string.sensor_action_add_success)
                    // Closes the trigger list screen registered under that name, so the one opened
                    // below is the only copy.
                    ActivityListManager.destoryActivity("MotionSensorTriggerActivity", false)
                    // Waits 800 ms so the success toast is seen before the count update and the
                    // screen switch.
                    Handler().postDelayed({
                        var curActionNum = motionActionNum
                        // A slot at or past the count is new, so the count becomes index+1, e.g.
                        // count 2 and index 2 gives 3. Editing index 1 keeps 2.
                        if (motionCurActionIndex >= curActionNum) {
                            //更新数量
                            device!!.setRunIntValue(
                                RunDataType.WO_SENSOR_ACTION_NUM,
                                motionCurActionIndex + 1
                            )
                            curActionNum = motionCurActionIndex + 1
                        }
                        ARouterUtil.navigation(
                            this,
                            "/device/deviceMotionSensorTrigger"
                        ) { postcard ->
                            postcard.extras.putString(
                                "deviceMac",
                                DeviceController.revivificationMac(device!!.uniqueId())
                            )
                            // The trigger screen gets the count after any increase.
                            postcard.extras.putInt("motionActionNum", curActionNum)
                        }
                        finish()
                    }, 800)
                } else {
                    Logger.d(TAG, "RUN_MOTION_SENSOR_SET_SCENE-fail$value")
                    // On failure the screen stays open with its data, so the user can retry.
                    TipUtil.showToast(this, cn.valvodor.milebex.R.string.text_add_error)
                }
            }
        } else {
            showNoConditionDialog()
        }
    }

    /**
     * Warns that condition or action is missing; it can only be closed with its OK button.
     */
    private fun showNoConditionDialog() {
        val iosTipDialogBuilder = IosTipDialog.Builder(this)
            .setTitle(DeviceApp.instance.getString(cn.valvodor.milebex.R.string.attention_text))
            .setMessage(DeviceApp.instance.getString(cn.valvodor.milebex.R.string.no_condition_action_tip))
            .setShowOKButton(true)
            .setCanCancelOutside(false)
            .setEnsureClickListener { dialog -> dialog!!.dismiss() }
        val iosTipDialog = iosTipDialogBuilder.build()
        iosTipDialog.show()
    }

    /**
     * Swaps between the filled condition row and the add button; the text comes from conditionStr
     * as stored, without rebuilding it.
     */
    private fun updateConditionShow(isShow: Boolean) {
        if (isShow) {
            binding.rlConditionShow.visibility = View.VISIBLE
            binding.clAddCondition.visibility = View.GONE
            binding.tvMotionCondition.text = curMotionSceneData.conditionStr
        } else {
            binding.rlConditionShow.visibility = View.GONE
            binding.clAddCondition.visibility = View.VISIBLE
        }

    }

    /**
     * Swaps the filled action row for the add button and picks the icon from devType converted to
     * a string.
     */
    private fun updateActionShow(isShow: Boolean) {
        if (isShow) {

            binding.rlActionShow.visibility = View.VISIBLE
            binding.clAddAction.visibility = View.GONE
            binding.tvActionName.text = curMotionSceneData.devName
            binding.tvMotionAction.text = curMotionSceneData.actionDes

            binding.ivActionIcon.setImageResource(getCommonIcon(curMotionSceneData.devType.toString()))
        } else {
            binding.rlActionShow.visibility = View.GONE
            binding.clAddAction.visibility = View.VISIBLE
        }

    }


    //初始化时间显示
    private fun initValidPeriodShow() {
        //星期
        val repeatList = curMotionSceneData.repeatDate
        // Entries equal to 1 become true; any other value stays false.
        val repeatArray = BooleanArray(7)
        for (i in repeatList.indices) {
            if (repeatList[i] == 1) {
                repeatArray[i] = true
            }
        }
        // Uses startHour*3600 as the seconds offset, e.g. 22 gives 79200, while
        // updateValidPeriodShow passes startTimes.
        val securityDbRepeat = DateUtils.getRepeatFromUtc0(repeatArray, curMotionSceneData.startHour * 3600)
        var isEveryDay = true

        // The loop ends at the first false; if every entry is true, the every_day text replaces
        // the list.
        for (i in securityDbRepeat) {
            if (!i) {
                isEveryDay = false
                break
            }
        }

        var daysDescription = ""
        // Joins the chosen day names with commas, e.g. true at 0 and 2 gives the name for 0, a
        // comma, then the name for 2.
        for (i in securityDbRepeat.indices) {
            if (securityDbRepeat[i]) {

                daysDescription += if (!TextUtils.isEmpty(daysDescription)) {
                    "," + DateUtils.getDayShowStr(i)
                } else {
                    DateUtils.getDayShowStr(i).toString()
                }
            }
        }
        if (isEveryDay) {
            binding.tvMotionDay.text = DeviceApp.instance.getText(cn.valvodor.milebex.R.string.every_day)
        } else {
            binding.tvMotionDay.text = daysDescription
        }

        // All-day shows union_all_day; otherwise the text is built from the hour and minute
        // fields.
        val periodDescription = if (curMotionSceneData.repeatDay == 1) {
            DeviceApp.instance.getString(cn.valvodor.milebex.R.string.union_all_day)
        } else {
            DateUtils.showTimeSceneItem(
                curMotionSceneData.startHour,
                curMotionSceneData.startMinute,
                curMotionSceneData.endHour,
                curMotionSceneData.endMinute
            )
        }
        binding.tvMotionTime.text = periodDescription
    }

    //有效时间发生变化
    private fun updateValidPeriodShow() {
        //星期
        val repeatList = curMotionSceneData.repeatDate
        // Same steps as initValidPeriodShow, but driven by startTimes and endTimes set by the
        // timer screen.
        val repeatArray = BooleanArray(7)
        for (i in repeatList.indices) {
            if (repeatList[i] == 1) {
                repeatArray[i] = true
            }
        }
        // The offset here is startTimes in seconds rather than startHour*3600.
        val securityDbRepeat = DateUtils.getRepeatFromUtc0(repeatArray, curMotionSceneData.startTimes)
        var isEveryDay = true

        for (i in securityDbRepeat) {
            if (!i) {
                isEveryDay = false
                break
            }
        }

        var daysDescription = ""
        for (i in securityDbRepeat.indices) {
            if (securityDbRepeat[i]) {

                daysDescription += if (!TextUtils.isEmpty(daysDescription)) {
                    "," + DateUtils.getDayShowStr(i)
                } else {
                    DateUtils.getDayShowStr(i).toString()
                }
            }
        }
        if (isEveryDay) {
            binding.tvMotionDay.text = DeviceApp.instance.getText(cn.valvodor.milebex.R.string.every_day)
        } else {
            binding.tvMotionDay.text = daysDescription
        }

        val periodDescription = if (curMotionSceneData.repeatDay == 1) {
            DeviceApp.instance.getString(cn.valvodor.milebex.R.string.union_all_day)
        } else {
            // The period text is made from the second counts instead of separate hour and minute
            // fields.
            DateUtils.generatePeriodTimeDescription(
                curMotionSceneData.startTimes,
                curMotionSceneData.endTimes
            )
        }
        binding.tvMotionTime.text = periodDescription
    }

    //匹配描述

    fun updateMotionCondition() {
        // Builds conditionStr from move and light, e.g. move 2, noMoveMinute 5 and light 1 gives
        // the no-person text with 5, then "&", then the dark text. Values other than 1 or 2 add
        // nothing.
        var conditionDescription = ""
        if (curMotionSceneData.move != 0) {

            conditionDescription = if (curMotionSceneData.move == 1) {
                DeviceApp.instance.getString(cn.valvodor.milebex.R.string.detected_moving)
            } else if (curMotionSceneData.move == 2) {
                String.format(
                    DeviceApp.instance.getString(cn.valvodor.milebex.R.string.no_one_pass_condition),
                    "" + curMotionSceneData.noMoveMinute
                )
            } else {
                ""
            }
        }

        // The "&" separator is only added when a move part already exists.
        if (curMotionSceneData.light != 0) {
            conditionDescription +=
                if (curMotionSceneData.light == 1) {
                    if (!TextUtils.isEmpty(conditionDescription)) {
                        "&" + DeviceApp.instance.getString(cn.valvodor.milebex.R.string.motion_light_dark)
                    } else {
                        DeviceApp.instance.getString(cn.valvodor.milebex.R.string.motion_light_dark)
                    }
                } else if (curMotionSceneData.light == 2) {
                    if (!TextUtils.isEmpty(conditionDescription)) {
                        "&" + DeviceApp.instance.getString(cn.valvodor.milebex.R.string.motion_light_bright)
                    } else {
                        DeviceApp.instance.getString(cn.valvodor.milebex.R.string.motion_light_bright)
                    }
                } else {
                    ""
                }
        }

        if (!TextUtils.isEmpty(conditionDescription)) {
            curMotionSceneData.conditionStr = conditionDescription
        } else {
            curMotionSceneData.conditionStr = ""
        }
    }

    /**
     * Inflates the view binding that the base class uses as the layout.
     */
    override fun binding(): ActivityMotionSensorCreateSceneBinding =
        ActivityMotionSensorCreateSceneBinding.inflate(layoutInflater)

    /**
     * Code 103 copies only condition fields and takes conditionStr as returned; code 104 copies
     * only time fields. Cancelled results and other codes change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == RESULT_OK) {
            val camSceneData =
                ARouterUtil.retrieveMemData("motionCurData") as MotionSceneItemData?
            camSceneData?.let {
                this.curMotionSceneData.light = it.light
                this.curMotionSceneData.move = it.move
                this.curMotionSceneData.noMoveMinute = it.noMoveMinute
                this.curMotionSceneData.conditionStr = it.conditionStr
                updateConditionShow(true)
            }
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            val camSceneData =
                ARouterUtil.retrieveMemData("motionCurData") as MotionSceneItemData?
            camSceneData?.let {
                this.curMotionSceneData.repeatDay = it.repeatDay
                // Assigns the returned repeatDate object itself rather than copying its entries.
                this.curMotionSceneData.repeatDate = it.repeatDate
                this.curMotionSceneData.startHour = it.startHour
                this.curMotionSceneData.startMinute = it.startMinute
                this.curMotionSceneData.endHour = it.endHour
                this.curMotionSceneData.endMinute = it.endMinute

                this.curMotionSceneData.startTimes = it.startTimes
                this.curMotionSceneData.endTimes = it.endTimes
                this.curMotionSceneData.holdHourTimes = it.holdHourTimes
                updateValidPeriodShow()
            }
        }
    }

}
