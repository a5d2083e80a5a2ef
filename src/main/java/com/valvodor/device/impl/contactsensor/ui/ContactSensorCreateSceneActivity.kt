/*
 * Builds and saves one automation scene for a contact sensor: the user picks a trigger condition,
 * a target device action and a valid period, and the screen packs them into one scene command sent
 * with CmdConnectType.CMD_BLE. All state lives in curMotionSceneData. setup restores it from
 * ARouter memory data, and it is then patched field by field as sub-screens return: condition and
 * time through onActivityResult with request codes 105 and 104, and the action through a
 * LiveDataBus observer. The update and show methods only redraw from that object.
 * saveContactSensorScene reads it, encodes the bytes and sends them through
 * MotionSensorSetSceneAction, then on success raises the stored action count when needed and opens
 * the trigger list.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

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

import cn.valvodor.milebex.R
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
import com.valvodor.device.databinding.ActivityContactSensorCreateSceneBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.device.MotionSensorSetSceneAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.scene.data.getCommonIcon

@Route(path = RoutePath.deviceContactSensorCreate)
class ContactSensorCreateSceneActivity : DeviceOperateActivity<ActivityContactSensorCreateSceneBinding>() {

    /**
     * Number of scene slots the device reports through WO_SENSOR_ACTION_NUM, read in setup. It is
     * passed to the set-scene action and compared with motionCurActionIndex after a successful
     * save.
     */
    var motionActionNum = 0
    private lateinit var physicalDevice: PhysicalDevice
    private lateinit var sensorDevice: WoSensorDevice
    /**
     * The one working copy of the scene being edited. The save path reads it, the redraw methods
     * read it, and onActivityResult plus the LiveDataBus observer write into it.
     */
    private var curMotionSceneData : MotionSceneItemData = MotionSceneItemData()
    /**
     * Slot index this scene is written to; it becomes the third byte of the command. initData sets
     * it from the intent extra, defaulting to 0.
     */
    var motionCurActionIndex = 0
    private var isEdit = false
    /**
     * Also used as the key under which ActivityListManager records this screen.
     */
    var TAG: String = ContactSensorCreateSceneActivity::class.java.simpleName

    override fun binding(): ActivityContactSensorCreateSceneBinding {
        return ActivityContactSensorCreateSceneBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: initView and initData both need device and curMotionSceneData in place,
     * and initData may replace curMotionSceneData with a fresh object.
     */
    override fun setup() {
        super.setup()
        val topBarTitle = getString(R.string.add_automation)
        isEdit = intent.getBooleanExtra("isEdit",false)
        // In edit mode the save button only appears for users with needManagerPermission; new
        // scenes always get it.
        if (isEdit){
            if (needManagerPermission) {
                createTitleBar(topBarTitle).replaceRightImage2Text(this, R.string.save_text) {
                    saveContactSensorScene()
                }
            } else {
                createTitleBar(topBarTitle)
            }
        } else {
            createTitleBar(topBarTitle).replaceRightImage2Text(this, R.string.save_text) {
                saveContactSensorScene()
            }
        }

        motionActionNum = device!!.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM,0)

        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        // Another screen may have left the scene under the shared "motionCurData" key. This screen
        // keeps its own clone() of it and edits that.
        val memDara = ARouterUtil.retrieveMemData("motionCurData")
        if (memDara != null) {
            curMotionSceneData = (memDara as MotionSceneItemData).clone()
        }
        initView()
        initData()
        // The action picker is opened without a request code, so the chosen device action arrives
        // here instead. Only the six action fields are copied, so the condition and time already
        // chosen survive.
        LiveDataBus.get().with("updateSensorActionInfo", MotionSceneItemData::class.java).observe(this){
            if (it != null) {
                curMotionSceneData.devName = it.devName
                curMotionSceneData.devType = it.devType
                curMotionSceneData.macBytes = it.macBytes
                curMotionSceneData.cmdLen = it.cmdLen
                curMotionSceneData.cmd = it.cmd
                curMotionSceneData.actionDes = it.actionDes
                updateActionShow(true)
            }
        }

        // Lets other screens close this one by TAG through ActivityListManager.destoryActivity.
        ActivityListManager.addDestoryActivity(this,TAG)
    }

    //构建顶部栏：标题、返回按钮和隐藏的右侧文字
    private fun createTitleBar(title: String): QMUITopBarWrapper {
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the title at 60% of the screen width, so a 1080 px screen allows 648 px, and long
        // titles end in an ellipsis.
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
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Colour setup is wrapped so that an exception here does not abort building the bar; light
        // status-bar mode is still applied afterwards.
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
     * A non-empty actionDes marks restored data as a complete scene, so the summary, condition,
     * action and period are all drawn from it. Otherwise any restored object is thrown away and
     * the user starts from defaults.
     */
    private fun initData() {
        if (!TextUtils.isEmpty(curMotionSceneData.actionDes)) {
            updateContactCondition()
            updateConditionShow(true)
            updateActionShow(true)
            initValidPeriodShow()
        }else {
            curMotionSceneData = MotionSceneItemData()
        }


        motionCurActionIndex = intent.getIntExtra("motionCurActionIndex", 0)
    }


    private fun initView() {
        // Before opening the condition picker, the device's current site and go-out mode are
        // copied into the scene, so the picker receives them inside the shared memory data.
        binding.clAddCondition.setOnClickListener {
            curMotionSceneData.curContactSite = device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE,0)
            curMotionSceneData.curContactGoOutMode = device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE,0)
            ARouterUtil.navigationWithMemData(
                this,
                "/device/deviceContactSensorAddCondition",
                "motionCurData",
                curMotionSceneData,
                105
            ){
                it.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(device!!.uniqueId())
                )

            }
        }
        binding.rlConditionShow.visibility = View.GONE
        // In edit mode, tapping the shown condition, action or time only opens the editor with
        // needManagerPermission. For a new scene it always opens.
        binding.rlConditionShow.setOnClickListener {
            if (isEdit){
                if (needManagerPermission){
                    toConditionActivity()
                }
            }else {
                toConditionActivity()
            }
        }

        binding.tvMotionName.text = device?.devName

        binding.clAddAction.setOnClickListener {
            ARouterUtil.navigation(
                this,
                "/device/deviceAllSensorAddAction"
            ){
                it.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(device!!.uniqueId())
                )
                it.extras.putInt("sensorType", 1)
            }
        }
        binding.rlActionShow.visibility = View.GONE
        binding.rlActionShow.setOnClickListener {
            if (isEdit){
                if (needManagerPermission){
                    toActionActivity()
                }
            }else {
                toActionActivity()
            }
        }

        binding.cvMotionTime.setOnClickListener {
            if (isEdit){
                if (needManagerPermission){
                    toTimeActivity()
                }
            }else {
                toTimeActivity()
            }
        }

    }
    /**
     * Nothing is sent unless both summary text views already hold text. These are filled only by
     * updateConditionShow and updateActionShow, so a condition and an action must have been drawn
     * on screen first.
     */
    private fun saveContactSensorScene() {
        if (device==null){
            return
        }
        val motionCon = binding.tvMotionCondition.text.toString()
        val motionAction = binding.tvMotionAction.text.toString()
        if (TextUtils.isEmpty(motionCon) || TextUtils.isEmpty(motionAction)){
            showNoConditionDialog()
            return
        }

        //1.cmd
        val cmdByte = 0x57.toByte()
        // Fixed header values as they stand; only the slot index in sceneIdByte varies per scene.
        val cmdLenByte = 0x06.toByte()
        val sceneIdByte = motionCurActionIndex.toByte()

        //2.actionInfo
        val actionInfoByte= 0x20.toByte()
        //3.motionInfo
        //low 2位保存触发事件
        //high 2位保存亮度
        //bit[4]保存启用状态，bit[5]起保存门磁条件
        val isUseVal = curMotionSceneData.isUse
        val doorVal = curMotionSceneData.doorCondition
        val lightVal = curMotionSceneData.light
        val triggle = curMotionSceneData.move
        // Infix calls share one precedence level and run left to right, so this reads ((isUse shl
        // 4) or (light shl 2)) or (door shl 5) or move. Example: isUse=1, light=2, door=1, move=1
        // gives 16+8+32+1 = 57 (0x39). Door values up to 6 reach bit 7, and toByte keeps that bit
        // pattern.
        val motionInfoByte = (isUseVal shl 4 or (lightVal shl 2) or (doorVal shl 5) or triggle).toByte()
        //4.noMove
        val surplusVal = curMotionSceneData.noMoveMinute.toByte()
        //5.dayInfo
        val hasRepeatByte = if (curMotionSceneData.repeatDay ==1) 0x80 else 0x00

        // repeatDate needs at least seven entries here, and initValidPeriodShow copies it into a
        // seven-slot array, so it must hold exactly seven.
        val repeatDate = curMotionSceneData.repeatDate
        val dayByte = if (repeatDate[0] == 1) 0x01 else 0x00
        val dayByte2 = if (repeatDate[1] == 1) 0x02 else 0x00
        val dayByte3 = if (repeatDate[2] == 1) 0x04 else 0x00
        val dayByte4 = if (repeatDate[3] == 1) 0x08 else 0x00
        val dayByte5 = if (repeatDate[4] == 1) 0x10 else 0x00
        val dayByte6 = if (repeatDate[5] == 1) 0x20 else 0x00
        val dayByte7 = if (repeatDate[6] == 1) 0x40 else 0x00
        // Entry i sets bit i, so the sum equals an OR. Example: repeatDay=0 with entries 0 and 2
        // set to 1 gives 0x01+0x04 = 0x05.
        val validPeriodData =( hasRepeatByte +dayByte+ dayByte2+dayByte3+dayByte4+dayByte5+ dayByte6+ dayByte7).toByte()

        //6.timeInfo
        val startHour = curMotionSceneData.startHour.toByte()
        val startMin = curMotionSceneData.startMinute.toByte()
        // The hold duration is derived from the start and end second-of-day values, split into
        // whole hours and leftover minutes.
        val timeHolder: Int
        val timeHolderMin: Int
        val endTimes = curMotionSceneData.endTimes
        val startTimes = curMotionSceneData.startTimes
        // Same-day window. Example: start 3600 and end 9000 gives 5400 s, which is 1 h and 30 min.
        // Equal non-zero values give 0 h 0 min.
        if (endTimes>=startTimes){
            timeHolder = ((endTimes-startTimes)/ 60 / 60)
            timeHolderMin = ((endTimes-startTimes)-(timeHolder*3600))/60
        }else {
            // The window wraps past midnight. Example: start 79200 (22:00) and end 21600 (06:00)
            // gives 7200+21600 = 28800 s, which is 8 h 0 min.
            val  difference = ((86400-startTimes)+endTimes)
            timeHolder = difference/ 60 / 60
            timeHolderMin = (difference-(timeHolder*3600))/60
        }
        var timeHolderByte = timeHolder.toByte()
        var timeHolderMinuteByte = timeHolderMin.toByte()
        // When both times are 0, the duration comes from the stored fields instead. holdHourTimes
        // is used unless it is -1 and endHour is non-zero, in which case endHour is used; the
        // minutes always come from endMinute.
        if ((endTimes == 0) && (startTimes == 0)){
            timeHolderByte = if(curMotionSceneData.holdHourTimes == -1 && curMotionSceneData.endHour != 0) curMotionSceneData.endHour.toByte() else curMotionSceneData.holdHourTimes.toByte()
            timeHolderMinuteByte = curMotionSceneData.endMinute.toByte()
        }

        //保存action信息
        val deviceTypeByte = curMotionSceneData.devType.toByte()
        // macBytes must hold at least six entries or this indexing throws before anything is sent.
        val deviceMacByte1 = curMotionSceneData.macBytes[0].toByte()
        val deviceMacByte2 =  curMotionSceneData.macBytes[1].toByte()
        val deviceMacByte3 =  curMotionSceneData.macBytes[2].toByte()
        val deviceMacByte4 =  curMotionSceneData.macBytes[3].toByte()
        val deviceMacByte5 =  curMotionSceneData.macBytes[4].toByte()
        val deviceMacByte6 =  curMotionSceneData.macBytes[5].toByte()
        val act2DevCmdLenByte =  curMotionSceneData.cmdLen.toByte()
        val act2DevCmdBytes =  curMotionSceneData.cmd

       // Twenty header bytes in fixed order: command, length, slot, action info, motion info, a
       // zero byte, no-move minutes, period bits, start hour and minute, hold hours and minutes,
       // device type, six MAC bytes and the target command length.
       val cmdBytes = byteArrayOf(
            cmdByte,cmdLenByte,sceneIdByte,actionInfoByte,motionInfoByte,0x0.toByte(),surplusVal,validPeriodData,startHour,startMin,timeHolderByte,timeHolderMinuteByte,
           deviceTypeByte,deviceMacByte1,deviceMacByte2,deviceMacByte3,deviceMacByte4,deviceMacByte5,deviceMacByte6,act2DevCmdLenByte)
        // The stored target command is narrowed element by element into a ByteArray, so each
        // element keeps only its low 8 bits.
        val secondsCmdBytes  = ByteArray(act2DevCmdBytes.size)
        for (index in act2DevCmdBytes.indices){
            secondsCmdBytes[index] = act2DevCmdBytes[index].toByte()
        }
        val finallyBytes = ToolUtil.byteMerger(cmdBytes,secondsCmdBytes)

        // The set-scene action sends whatever is stored in allSceneCommand, so this must be
        // assigned before invoke.
        sensorDevice.allSceneCommand = finallyBytes
        val pd = TipUtil.showLoading(this)
        // The loading dialog is dismissed on both outcomes before the result is handled.
        sensorDevice.getAction(MotionSensorSetSceneAction::class.java)!!.invoke(CmdConnectType.CMD_BLE,null,0f,motionActionNum,false,"") { success, runData ->
            pd.dismiss()
            if (success) {
                Logger.d(TAG,"RUN_CONTACT_SENSOR_SET_SCENE-success$runData")
                TipUtil.showToast(
                    this,
                    R.string.sensor_action_add_success
                )
                // Closes any trigger list screen recorded under that name, so the fresh one opened
                // below reflects the saved scene.
                ActivityListManager.destoryActivity("ContactSensorTriggerActivity",false)
                //之后跳转
                Handler().postDelayed({
                    var curActionNum = motionActionNum

                    // A slot at or beyond the known count extends it. Example: count 3 and index 3
                    // store and pass 4. Index 1 leaves 3 unchanged.
                    if (motionCurActionIndex >=motionActionNum){
                        device!!.setRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM,motionCurActionIndex+1)
                        curActionNum = motionCurActionIndex+1
                    }
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceContactSensorTrigger"
                    ){
                        it.extras.putString(
                            "deviceMac",
                            DeviceController.revivificationMac(device!!.uniqueId())
                        )
                        it.extras.putInt("motionActionNum", curActionNum)
                    }

                    // This screen finishes only after the new trigger list is launched, inside the
                    // 800 ms delayed block.
                    finish()
                },800)

            }else {
                Logger.d(TAG,"RUN_MOTION_SENSOR_SET_SCENE-fail$runData")
                TipUtil.showToast(this, R.string.text_add_error)
            }
        }

    }
    /**
     * The dialog cannot be dismissed by tapping outside; only its OK button closes it.
     */
    private fun showNoConditionDialog() {
        val dialog = IosTipDialog.Builder(this).setTitle(
            DeviceApp.instance.getString(
                R.string.attention_text
            )
        ).setMessage(
            DeviceApp.instance.getString(R.string.no_condition_action_tip)
        ).setShowOKButton(true)
            .setCanCancelOutside(false).setEnsureClickListener { dialog -> dialog.dismiss() }
            .build()
        dialog.show()
    }

    /**
     * Switches between the add-condition placeholder and the summary row. The summary text comes
     * from conditionStr and nothing recomputes it here.
     */
    private fun updateConditionShow(isShowCondition: Boolean) {
        if (isShowCondition) {
            binding.rlConditionShow.visibility = View.VISIBLE
            binding.clAddCondition.visibility = View.GONE
            binding.tvMotionCondition.text = curMotionSceneData.conditionStr
        } else {
            binding.rlConditionShow.visibility = View.GONE
            binding.clAddCondition.visibility = View.VISIBLE
        }
    }
    private fun updateActionShow(isShowAction: Boolean) {
        if (isShowAction) {
            binding.rlActionShow.visibility = View.VISIBLE
            binding.clAddAction.visibility = View.GONE
            binding.tvActionName.text = curMotionSceneData.devName
            binding.tvMotionAction.text = curMotionSceneData.actionDes
            // The icon is chosen from the target device type turned into a string.
            binding.ivActionIcon.setImageResource(getCommonIcon(curMotionSceneData.devType.toString()))
        } else {
            binding.rlActionShow.visibility = View.GONE
            binding.clAddAction.visibility = View.VISIBLE
        }
    }

    /**
     * Used when a saved scene is loaded at start. The time text is built from the hour and minute
     * fields, not from the second-of-day values.
     */
    private fun initValidPeriodShow() {
        val repeatDate = curMotionSceneData.repeatDate
        // Only entries equal to 1 count as active days; any other value stays false.
        val repeat = BooleanArray(7)
        repeatDate.forEachIndexed { index, value ->
            if (value == 1) repeat[index] = true
        }

        // The start hour is converted to seconds for the UTC shift. The every-day check and the
        // day list below both use the shifted days.
        val result: BooleanArray = DateUtils.getRepeatFromUtc0(repeat, (curMotionSceneData.startHour * 3600))
        var allTrue = true
        for (b in result) {
            if (!b) {
                allTrue = false
                break
            }
        }
        var dayStr = ""
        for (i in result.indices) {
            if (result[i]) {
                if (!TextUtils.isEmpty(dayStr)) {
                    // Day labels are joined with a bare comma. Example: days 1 and 3 active give
                    // "label1,label3".
                    dayStr = "$dayStr,${DateUtils.getDayShowStr(i)}"
                } else {
                    dayStr += DateUtils.getDayShowStr(i)
                }
            }
        }

        // When every shifted day is active, the single every-day label is shown instead of the
        // joined list.
        if (allTrue){
            binding.tvMotionDay.text = DeviceApp.instance.getText(R.string.every_day)
        }else {
            binding.tvMotionDay.text = dayStr
        }


        val timeStr:String
        if (curMotionSceneData.repeatDay == 1){
            //全天
            timeStr = DeviceApp.instance.getString(R.string.union_all_day)
        }else {
            timeStr = DateUtils.showTimeSceneItem(curMotionSceneData.startHour,curMotionSceneData.startMinute,curMotionSceneData.endHour,curMotionSceneData.endMinute)
        }
        binding.tvMotionTime.text= timeStr
    }

    /**
     * Redraws after the time picker returns. The day shift uses startTimes directly, and the time
     * text comes from the second-of-day pair rather than from hours and minutes.
     */
    private fun updateValidPeriodShow() {
        val repeatDate = curMotionSceneData.repeatDate
        val repeat = BooleanArray(7)
        repeatDate.forEachIndexed { index, value ->
            if (value == 1) repeat[index] = true
        }

        val result: BooleanArray = DateUtils.getRepeatFromUtc0(repeat, curMotionSceneData.startTimes)
        var allTrue = true
        for (b in result) {
            if (!b) {
                allTrue = false
                break
            }
        }
        var dayStr = ""
        for (i in result.indices) {
            if (result[i]) {
                if (!TextUtils.isEmpty(dayStr)) {
                    dayStr = "$dayStr,${DateUtils.getDayShowStr(i)}"
                } else {
                    dayStr += DateUtils.getDayShowStr(i)
                }
            }
        }

        if (allTrue){
            binding.tvMotionDay.text = DeviceApp.instance.getText(R.string.every_day)
        }else {
            binding.tvMotionDay.text = dayStr
        }


        val timeStr:String
        if (curMotionSceneData.repeatDay == 1){
            //全天
            timeStr = DeviceApp.instance.getString(R.string.union_all_day)
        }else {
            timeStr = DateUtils.generatePeriodTimeDescription(curMotionSceneData.startTimes,curMotionSceneData.endTimes)
        }
        binding.tvMotionTime.text= timeStr
    }

    /**
     * Builds conditionStr from move, light and doorCondition. A non-zero door condition takes
     * priority and ignores move completely; otherwise move and light are joined with "&".
     */
    private fun updateContactCondition() {
        var conditionStr = ""
        var conditionStr2 = ""
        if (curMotionSceneData.move != 0) {
            if (curMotionSceneData.move == 1) {
                conditionStr = DeviceApp.instance.getString(R.string.detected_moving)
            }else if (curMotionSceneData.move == 2) {
                conditionStr = DeviceApp.instance.getString(R.string.no_one_pass_condition)
                    .format("" + curMotionSceneData.noMoveMinute)
            }
        }
        if (curMotionSceneData.light != 0) {
            if (curMotionSceneData.light == 1) {
                conditionStr2 = "&" + DeviceApp.instance.getString(R.string.motion_light_dark)
            }else if (curMotionSceneData.light == 2){
                conditionStr2 = "&" + DeviceApp.instance.getString(R.string.motion_light_bright)
            }
        }

        // Door branch. Example: door=2 and light=1 give door_close, then "&", then
        // motion_light_dark. With light 0 only the door text is kept.
        if (curMotionSceneData.doorCondition != 0){
            val conditionStr3 = when(curMotionSceneData.doorCondition){
                0-> ""
                1-> DeviceApp.instance.getString(R.string.door_opend)
                2-> DeviceApp.instance.getString(R.string.door_close)
                3-> DeviceApp.instance.getString(R.string.status_changed)
                4-> DeviceApp.instance.getString(R.string.door_time_out)
                5-> DeviceApp.instance.getString(R.string.go_out_mode)
                6-> DeviceApp.instance.getString(R.string.go_in_mode)
                else-> ""
            }


            val conditionStr4 = when(curMotionSceneData.light){
                0-> ""
                1-> DeviceApp.instance.getString(R.string.motion_light_dark)
                2-> DeviceApp.instance.getString(R.string.motion_light_bright)
                else -> ""
            }

            val conditionFinallyStr =if (!TextUtils.isEmpty(conditionStr4)&&!TextUtils.isEmpty(conditionStr3))
                "$conditionStr3&$conditionStr4" else "$conditionStr3$conditionStr4"
            if (!TextUtils.isEmpty(conditionFinallyStr)) {
                curMotionSceneData.conditionStr = conditionFinallyStr
            }else {
                curMotionSceneData.conditionStr = ""
            }
            // The return keeps the move-based text below from overwriting the door-based result.
            return
        }
        // Without a move text the light text would start with a stray "&", so it is stripped.
        // Example: move=0 and light=2 give only motion_light_bright. move=2 with noMoveMinute=5
        // formats "5" into no_one_pass_condition.
        val conditionFinallyStr = if (TextUtils.isEmpty(conditionStr)) conditionStr2.replace("&","") else conditionStr2
        if (!TextUtils.isEmpty(conditionStr + conditionFinallyStr)) {
            curMotionSceneData.conditionStr = conditionStr + conditionFinallyStr
        }else {
            curMotionSceneData.conditionStr = ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 105 is the condition picker. Only the condition fields are copied back, and conditionStr
        // is taken as the picker built it rather than rebuilt by updateContactCondition.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            //条件
            val memDara = ARouterUtil.retrieveMemData("motionCurData")
            if (memDara != null) {
                curMotionSceneData.move = (memDara as MotionSceneItemData).move
                curMotionSceneData.noMoveMinute = memDara.noMoveMinute
                curMotionSceneData.light = memDara.light
                curMotionSceneData.doorCondition = memDara.doorCondition
                curMotionSceneData.conditionStr = memDara.conditionStr
                updateConditionShow(true)
            }
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            val memDara = ARouterUtil.retrieveMemData("motionCurData")
            if (memDara != null) {
                memDara as MotionSceneItemData
                curMotionSceneData.repeatDay = memDara.repeatDay
                curMotionSceneData.repeatDate = memDara.repeatDate
                curMotionSceneData.startHour = memDara.startHour
                curMotionSceneData.startMinute = memDara.startMinute
                curMotionSceneData.endHour = memDara.endHour
                curMotionSceneData.endMinute = memDara.endMinute
                curMotionSceneData.startTimes = memDara.startTimes
                curMotionSceneData.endTimes = memDara.endTimes
                curMotionSceneData.holdHourTimes = memDara.holdHourTimes

                //更新有效期显示
                updateValidPeriodShow()
            }
        }
    }
    /**
     * Does the same as the add-condition click in initView, for editing an existing condition.
     */
    private fun toConditionActivity() {
        curMotionSceneData.curContactSite = device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE,0)
        curMotionSceneData.curContactGoOutMode = device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE,0)
        ARouterUtil.navigationWithMemData(
            this,
            "/device/deviceContactSensorAddCondition",
            "motionCurData",
            curMotionSceneData,
            105
        ){
            it.extras.putString(
                "deviceMac",
                DeviceController.revivificationMac(device!!.uniqueId())
            )

        }
    }

    /**
     * Opens the same action picker as the add-action click; the choice comes back through the
     * LiveDataBus observer, not onActivityResult.
     */
    private fun toActionActivity() {
        ARouterUtil.navigation(
            this,
            "/device/deviceAllSensorAddAction"
        ){
            it.extras.putString(
                "deviceMac",
                DeviceController.revivificationMac(device!!.uniqueId())
            )
            it.extras.putInt("sensorType", 1)
        }
    }
    /**
     * Shares the whole working scene with the time picker under "motionCurData"; its result is
     * handled by the 104 branch of onActivityResult.
     */
    private fun toTimeActivity() {
        ARouterUtil.navigationWithMemData(
            this,
            "/device/deviceMotionSensorTimerSetting",
            "motionCurData",
            curMotionSceneData,
            104
        ){
            it.extras.putString(
                "deviceMac",
                DeviceController.revivificationMac(device!!.uniqueId())
            )

        }
    }



}
