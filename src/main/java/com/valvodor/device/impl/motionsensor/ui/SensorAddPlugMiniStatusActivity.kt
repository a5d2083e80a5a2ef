/*
 * Lets the user pick on, off or on-or-off for a plug target of a sensor scene, then posts the
 * result as a MotionSceneItemData over LiveDataBus. setup builds the top bar and wraps the
 * screen's own device in a WoSensorDevice. When an entry is stored under "motionCurData", setup
 * also replaces the default data object with that entry's clone. initData then fills the target's
 * MAC bytes, name and type. A button tap stores the chosen code and label in action and desStr,
 * and setResultOk builds the command, posts the object on "updateSensorActionInfo", closes
 * "SensorAddActionActivity" and finishes.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.content.Context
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
import com.valvodor.device.databinding.ActivityPlugminiActionBindBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils

@Route(path = RoutePath.deviceMotionSensorAddPlugMiniStatus)
class SensorAddPlugMiniStatusActivity : DeviceOperateActivity<ActivityPlugminiActionBindBinding>() {
    private var TAG = SensorAddPlugMiniStatusActivity::class.simpleName
    private var curActionItem: PhysicalDevice? = null
    /**
     * Action code set by the tapped button (5 on, 6 off, 1 on-or-off) and read by setResultOk to
     * build the command.
     */
    var action = 0
    /**
     * Label of the tapped button, read from its text at tap time and stored as actionDes.
     */
    var desStr = ""

    /**
     * Replaced in setup by the clone of "motionCurData" when that entry exists, so the posted
     * object can carry fields from that entry besides the ones set on this screen.
     */
    private var curMotionSceneData: MotionSceneItemData = MotionSceneItemData()

    /**
     * Wraps the screen's own device, not curActionItem; its devType chooses the last argument of
     * the command in setResultOk.
     */
    private lateinit var sensorDevice: WoSensorDevice

    override fun setup() {
        super.setup()
        val title = getString(R.string.scene_add_action_hint)
        val activity: Activity = this
        val appbar = binding.appbar
        val context: Context = activity

        // Title bar: centered title, back button and a hidden right text button
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the title at 60% of screen width, e.g. 648 px on a 1080 px screen, so a long title
        // stays on one line and ends in an ellipsis.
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
        backButton.setOnClickListener {
            activity.onBackPressed()
        }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
        }
        appbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Errors from coloring the bar or making the status bar translucent are printed and
        // ignored, so setup continues either way.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, appbar)

        // The cast throws if device is not a PhysicalDevice. This assignment must come before any
        // tap, since setResultOk reads the lateinit sensorDevice.
        sensorDevice = WoSensorDevice(device as PhysicalDevice)

        (ARouterUtil.retrieveMemData("motionCurData") as MotionSceneItemData?)?.clone()?.apply {
            this@SensorAddPlugMiniStatusActivity.curMotionSceneData = this
        }

        initView()
        // initData may call finish when no target is stored, but setup still goes on to register
        // the screen afterwards.
        initData()
        ActivityListManager.addDestoryActivity(activity, TAG!!)
    }

    private fun initData() {
        // A missing "curActionItem" closes the screen before the !! below is reached.
        curActionItem = ARouterUtil.retrieveMemData("curActionItem") as PhysicalDevice?
        if (curActionItem == null) {
            finish()
            return
        }

        // Uses deviceMac, run through revivificationMac and then macTo16, to get the bytes stored
        // in macBytes.
        val mac = DeviceController.revivificationMac(curActionItem!!.deviceMac)

        val macBytes = SensorUtils.macTo16(mac)
        curMotionSceneData.macBytes = macBytes
        curMotionSceneData.devName = curActionItem!!.deviceName
        // WoPlugUS targets get 103; every other target type gets 106.
        curMotionSceneData.devType = if (curActionItem!!.devType == DeviceType.WoPlugUS.code) {
            103
        } else {
            106
        }
    }

    private fun initView() {
        binding.statusText.visibility = View.GONE
        // Each button records its code and its own text, then calls setResultOk at once; e.g.
        // tapping offBto sets action to 6 and desStr to that button's label.
        binding.onBto.apply {
            onClick {
                action = 5
                desStr = binding.onBto.text.toString()
                setResultOk()
            }
        }
        binding.offBto.apply {
            onClick {
                action = 6
                desStr = binding.offBto.text.toString()
                setResultOk()
            }
        }
        binding.onOrOff.apply {
            onClick {
                action = 1
                desStr = binding.onOrOff.text.toString()
                setResultOk()
            }
        }
    }

    private fun setResultOk() {
        // The second argument is 0x64 when this screen's device is a WoContact and 0x73 for any
        // other type; e.g. off on a non-WoContact device calls motionSensorCmd(6, 0x73).
        curMotionSceneData.cmd = PTwoCommandUtils.motionSensorCmd(action, if (sensorDevice.devType == DeviceType.WoContact.code) 0x64.toByte() else 0x73.toByte())
        // cmdLen follows the length of the array returned by motionSensorCmd.
        curMotionSceneData.cmdLen = curMotionSceneData.cmd.size
        curMotionSceneData.actionDes = desStr
        // Posts the same instance that was filled here to observers of "updateSensorActionInfo".
        LiveDataBus.get().with("updateSensorActionInfo").value = curMotionSceneData
        ActivityListManager.destoryActivity("SensorAddActionActivity", false)
        finish()
    }
}
