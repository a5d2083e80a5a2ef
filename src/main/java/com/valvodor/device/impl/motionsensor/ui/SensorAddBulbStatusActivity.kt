package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Intent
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
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivitySceneBulbActionBinding
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.utlis.CommonSingeWheelDialogUtil
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.utils.SensorUtils

/**
 * Screen for picking the bulb action a motion sensor scene should run: turn on with a preset, turn
 * off with an optional fade, or toggle. Each choice fills curMotionSceneData, posts it on the
 * "updateSensorActionInfo" LiveDataBus channel, closes the screen tagged "SensorAddActionActivity"
 * and finishes this one.
 */
@Route(path = RoutePath.deviceSensorAddBulbStatus)
class SensorAddBulbStatusActivity :DeviceOperateActivity<ActivitySceneBulbActionBinding>() {

    /**
     * Request code used to start the turn-on picker; onActivityResult acts only on results
     * carrying this code.
     */
    private val REQ_CODE_TURN_BULB = 0B100000001
    /**
     * Key under which this screen registers with ActivityListManager at the end of setup.
     */
    private var TAG: String? = SensorAddBulbStatusActivity::class.simpleName
    /**
     * One shared scene item per screen: initData fills the device fields, and each action path
     * then overwrites cmd, cmdLen and actionDes before posting it.
     */
    private val curMotionSceneData = MotionSceneItemData()
    var curActionItem: PhysicalDevice? = null
    override fun setup() {
        super.setup()
        // The device is handed over through ARouterUtil memory data rather than intent extras;
        // when it is missing the screen closes at once, so later code can use curActionItem!!
        // without a null check.
        curActionItem = ARouterUtil.retrieveMemData("curActionItem") as PhysicalDevice?
        if (curActionItem == null) {
            finish()
            return
        }

        val topbarActions: QMUITopBarLayout = binding.topbarActions
        val titleView = TextView(this).also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16).toFloat())
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.text = getString(R.string.scene_add_action_hint)
            it.visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px wide screen, so
            // that long text ends in an ellipsis.
            it.maxWidth = (it.context.getScreenWidth() * 0.6).toInt()
            it.ellipsize = TextUtils.TruncateAt.END
            it.maxLines = 1
            it.setTextColor(ContextCompat.getColor(it.context, R.color.cc4))
        }
        topbarActions.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                onBackPressed()
            }
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        }
        topbarActions.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {

            }
        }
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        topbarActions.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Any exception from colouring the bar or the status bar is printed and ignored, and setup
        // still switches the status bar to light mode and builds the views.
        try {
            topbarActions.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbarActions)
        // initView only wires listeners, while initData needs the non-null curActionItem checked
        // above.
        initView()
        initData()
        //所有涉及场景相关的界面维护一个ActivityManager管理，用于在选完所有条件后一键销毁所有
        ActivityListManager.addDestoryActivity(this@SensorAddBulbStatusActivity, TAG!!)
    }

    fun initView() {
        val context = this
        // Turn-on is chosen on a separate picker screen; its result comes back through
        // onActivityResult with REQ_CODE_TURN_BULB.
        binding.itemTurn.setOnSettingItemListener {
            ARouterUtil.navigation(
                context,
                "/device/deviceBulbActionCheck",
                REQ_CODE_TURN_BULB
            ) {
                it.extras.putString(
                    "ACTION_CHECK_KEY",
                    "sensorType"
                )
                it.extras.putString("PARAMETER_KEY", "0")
                // The picker gets the device's unique id under the "deviceMac" key.
                it.extras.putString("deviceMac", curActionItem!!.uniqueId())
            }
        }

        binding.itemClose.setOnSettingItemListener {
            showFadeRoteDialog()
        }

        // Toggle needs no further input, so this handler posts the fixed command and closes both
        // screens directly instead of going through setResultOk.
        binding.itemToggle.setOnSettingItemListener {
            curMotionSceneData.cmd = mBulbToggleCmd
            // Fixed length 5, matching the five entries of mBulbToggleCmd.
            curMotionSceneData.cmdLen = 5
            curMotionSceneData.actionDes = DeviceApp.instance.getString(R.string.bulb_toggle_on_off)
            LiveDataBus.get().with("updateSensorActionInfo")
                .setValue(curMotionSceneData)
            ActivityListManager.destoryActivity(
                "SensorAddActionActivity",
                false
            )
            finish()
        }
    }

    private fun showFadeRoteDialog() {
        CommonSingeWheelDialogUtil.showFadeRoteDialog(
            this,
            getString(R.string.bulb_off_fade_tip),
            getString(R.string.bulb_zero_show), BulbCommonUtils.getSpeedList(this)
        ) {
            // Converts the wheel selection into a fade time; a result of zero or less leaves bytes
            // 5 to 7 of the turn-off command as they already are.
            val speed: Int = BulbCommonUtils.getFadeTime(it)
            if (speed > 0) {
                // bytes 5..7: fade flag and fade time (big-endian)
                bulbTurnOffCmd[5] = 1
                // Splits the fade time into two bytes, high byte first; for example 300 gives byte
                // 6 = 1 and byte 7 = 44.
                bulbTurnOffCmd[6] = speed shr 8 and 0xff
                bulbTurnOffCmd[7] = speed and 0xff
            }
            // The description pairs the turn-off text with the speed label, e.g. "<turn
            // off>+<speed>".
            val desStr = getString(R.string.text_turn_off) + "+" + BulbCommonUtils.getSpeedString(this, speed)
            curMotionSceneData.actionDes = desStr
            setResultOk(bulbTurnOffCmd, desStr)
        }
    }

    /**
     * Shared ending for the turn-off and turn-on paths: cmdLen is taken from the array, so
     * commands of any length are described correctly.
     */
    private fun setResultOk(cmd: IntArray, desStr: String) {
        curMotionSceneData.cmd = cmd
        curMotionSceneData.cmdLen = curMotionSceneData.cmd.size
        curMotionSceneData.actionDes = desStr
        LiveDataBus.get().with("updateSensorActionInfo")
            .setValue(curMotionSceneData)
        // Posting happens before the closes, so listeners of the bus channel get the new action
        // before the screens go away.
        ActivityListManager.destoryActivity("SensorAddActionActivity", false)
        finish()
    }

    /**
     * Fills the device part of the scene item once, in setup: the unique id is turned into a MAC
     * string, then into the byte form stored in macBytes.
     */
    private fun initData() {
        val device = this.curActionItem!!
        val macStr =
            DeviceController.revivificationMac(device.uniqueId())
        val macs = SensorUtils.macTo16(macStr)
        curMotionSceneData.macBytes = macs
        curMotionSceneData.devName = device.deviceName
        curMotionSceneData.devType = 117
    }

    // PARAMETER_KEY result has the form "fadeTime;presetType"
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, other request codes and null data are ignored, leaving the screen
        // open.
        if (REQ_CODE_TURN_BULB == requestCode && resultCode == RESULT_OK && data != null) {
            val str: String? = data.getStringExtra("PARAMETER_KEY")
            // The preset bean is optional; when absent, null is passed on to the command builder.
            val presetInfo = data.getSerializableExtra("SENSOR_PRESET_KEY")
            var presetBean : BulbPresetBean? = null
            if (presetInfo!=null){
                 presetBean = data.getSerializableExtra("SENSOR_PRESET_KEY") as BulbPresetBean
            }
            var infos = str?.split(";");
            // The first field of "fadeTime;presetType" is parsed as the fade time; for example
            // "300;2" gives range 300.
            var range = infos!![0].toInt()
            var infos2 = str!!.split(";");
            // The second field stays a string for the command builder and is parsed to an Int only
            // for the description; for "300;2" it is "2".
            var colorBit = infos2[1]

            val sensorWhiteOrColorPresetCmd = BulbCommandUtil.getSensorWhiteOrColorPresetCmd(  presetBean,range, colorBit)
            // The description joins the turn-on text, the preset type label and the speed label
            // with "+" signs.
            val desStr = getString(R.string.text_turn_on) + "+" +
                    BulbCommonUtils.getPresetTypeStr(this, Integer.parseInt(colorBit)) + "+" + BulbCommonUtils.getSpeedString(
                this,
                range
            )
            setResultOk(sensorWhiteOrColorPresetCmd, desStr)

        }
    }

    /**
     * Five-entry command sent unchanged for the toggle action.
     */
    private val mBulbToggleCmd =
        intArrayOf(0x57, 0x0F, 0x47, 0x01, 0x03)

    /**
     * Turn-off command whose bytes 5 to 7 are overwritten in place by showFadeRoteDialog when a
     * fade time above zero is picked.
     */
    private val bulbTurnOffCmd = intArrayOf(
        0x57, 0x0F, 0x47, 0x01, 0x42, 0x01, 0x00, 0x00
    )

    private val bulbTurnOnCmd = intArrayOf(
        0x57, 0x0F, 0x47, 0x01, 0x41, 0x01, 0x00, 0x00, 0x00, 0x00
    )
}
