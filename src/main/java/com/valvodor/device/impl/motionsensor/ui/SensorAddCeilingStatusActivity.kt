/*
 * Lets the user pick a ceiling-light action for a motion-sensor scene item and hands the finished
 * item back. setup builds the top bar, takes the in-progress scene item from ARouter memory data,
 * then calls initView to wire three buttons and initData to fill in the target light's fields from
 * "curActionItem". Every choice (turn off, toggle, or a preset picked on another screen under
 * request code 101) ends in setResultOk. setResultOk writes the command and description into
 * curMotionSceneData, posts it on the "updateSensorActionInfo" LiveDataBus channel, closes the
 * activity registered as "SensorAddActionActivity" and finishes.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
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
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.ceilinglight.bean.ControlChannel
import com.valvodor.device.impl.ceilinglight.bean.LightStatus
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.valvodor.device.databinding.ActivityCeilingActionBindBinding

@Route(path = RoutePath.deviceMotionSensorAddCeilingStatus)
class SensorAddCeilingStatusActivity : DeviceOperateActivity<ActivityCeilingActionBindBinding>() {
    /**
     * The ceiling light the action targets; it is set only in initData, and the click handlers
     * dereference it with !!.
     */
    var curActionItem: PhysicalDevice? = null
    private var sensorDevice: WoSensorDevice? = null
    private var TAG: String? = SensorAddCeilingStatusActivity::class.simpleName
    /**
     * Starts as a default item; setup replaces it with it.clone() of the "motionCurData" memory
     * data when that data is present.
     */
    private var curMotionSceneData: MotionSceneItemData = MotionSceneItemData()
    override fun setup() {
        super.setup()

        val tvTitle = getString(R.string.scene_add_action_hint)
        val activity: Activity = this
        val appbar = binding.appbar
        val context: Context = activity

        // Title bar: bold centered title, back button on the left, hidden text on the right
        val titleView = TextView(context)
        // The dimension resource is already in pixels, hence COMPLEX_UNIT_PX; e.g. on a
        // 1080px-wide screen the title is capped at 648px on one line, ellipsized at the end.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = tvTitle
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(
            dp2px(context, 8), dp2px(context, 8), dp2px(context, 8),
            dp2px(context, 8)
        )
        appbar.addLeftView(backButton, R.id.left_back_icon)

        // Kept hidden with empty text and a no-op click listener, but still added to the bar and
        // passed to QMUITopBarWrapper below.
        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // A failure while colouring the bar or making the status bar translucent is only printed,
        // so setup continues and light status-bar mode is still applied.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)

        // Throws ClassCastException if the inherited device is not a PhysicalDevice.
        sensorDevice = WoSensorDevice(device as PhysicalDevice)
        (ARouterUtil.retrieveMemData("motionCurData") as MotionSceneItemData?)
            ?.let {
                curMotionSceneData = it.clone()
            }
        // initView only registers listeners, and the handlers read curActionItem when clicked, so
        // running it before initData is harmless.
        initView()
        initData()
        ActivityListManager.addDestoryActivity(this@SensorAddCeilingStatusActivity, TAG!!)
    }

    private fun initData() {
        // A missing "curActionItem" closes the screen before the !! below is reached.
        curActionItem =
            ARouterUtil.retrieveMemData("curActionItem") as PhysicalDevice?
        if (curActionItem == null) {
            finish()
            return
        }
        // Writes the target into the scene item: the MAC goes through revivificationMac and then
        // macTo16 before being stored as bytes.
        curMotionSceneData.apply {
            setMacBytes(
                SensorUtils.macTo16(
                    DeviceController.revivificationMac(
                        curActionItem!!.deviceMac
                    )
                )
            )
            setDevName(curActionItem!!.deviceName)
            // A device whose devType equals DeviceType.WoCeilingPro.code is stored as 110; any
            // other type is stored as 113.
            setDevType(if (curActionItem!!.devType == DeviceType.WoCeilingPro.code) 110 else 113)
        }
    }

    private fun initView() {
        binding.statusText.visibility = View.GONE
        binding.turnOnBto.onClick {
            // Opens the preset picker with request code 101, passing uniqueId as "deviceMac" and
            // an empty "PARAMETER_KEY"; the choice comes back through onActivityResult.
            ARouterUtil.navigation(
                this@SensorAddCeilingStatusActivity,
                "/device/deviceCeilingSceneAction", 101
            ) {
                it.extras.putString("deviceMac", curActionItem?.uniqueId())
                it.extras.putString("PARAMETER_KEY", "")
            }
        }
        binding.turnOffBto.onClick {
            // The description comes from onCeilingActionDesc with "turnOff"/"off", and the command
            // comes from getCmdForParameter("off") on the default channel.
            setResultOk(
                CeilingCommonUtils.onCeilingActionDesc(
                    curActionItem!!.uniqueId(),
                    "turnOff",
                    "off"
                ), CeilingCommonUtils.getCmdForParameter("off", ControlChannel.DEFAULT)
            )
        }
        binding.onOrOff.onClick {
            // The toggle action's description is the button's current label, not a generated
            // string.
            val cmd = CeilingCmdGenerator.controlLightSwitch(LightStatus.TOGGLE, channel = ControlChannel.DEFAULT)
            setResultOk(binding.onOrOff.text.toString(), cmd)
        }
    }

    private fun setResultOk(desStr: String, cmd: ByteArray) {
        // Each signed byte is widened to Int, so a byte 0xFF is stored as -1; cmdLen is the byte
        // count, e.g. 5 for a 5-byte command.
        curMotionSceneData.cmd = cmd.map { byte -> byte.toInt() }.toIntArray()
        curMotionSceneData.cmdLen = curMotionSceneData.cmd.size
        curMotionSceneData.actionDes = desStr
        // Whoever observes "updateSensorActionInfo" receives the completed item before this screen
        // and the registered "SensorAddActionActivity" are closed.
        LiveDataBus.get().with("updateSensorActionInfo")
            .value = curMotionSceneData
        ActivityListManager.destoryActivity("SensorAddActionActivity", false)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the preset picker is handled; a cancelled picker leaves
        // this screen open with nothing changed.
        if (101 == requestCode && resultCode == RESULT_OK) {
            val parameter =
                data?.getStringExtra("PARAMETER_KEY")!!
            val actionDesc = CeilingCommonUtils.onCeilingActionDesc(
                curActionItem!!.uniqueId(),
                "setPreset", parameter
            )
            // The same parameter string returned by the picker both names the preset in the
            // "setPreset" description and builds the command.
            val cmd = CeilingCommonUtils.getCmdForParameter(parameter, ControlChannel.DEFAULT)
            setResultOk(actionDesc, cmd)
        }
    }
}
