/*
 * Lets the user pick an on, off or toggle action for a target device, packs the choice into a
 * MotionSceneItemData and hands it back over LiveDataBus. setup reads the target from
 * ARouterUtil's memory store and builds the top bar. It then calls initView to wire the three rows
 * and initData to fill the device fields of the shared curMotionSceneData. A row tap calls
 * setResultOk, which adds the command values and label to that same object, posts it on
 * "updateSensorActionInfo", asks for the screen registered as "SensorAddActionActivity" to be
 * closed and finishes.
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivitySceneBulbActionBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.utils.SensorUtils

@Route(path = RoutePath.deviceSensorAddHumi2Status)
class SensorAddHumi2StatusActivity : DeviceOperateActivity<ActivitySceneBulbActionBinding>() {
    private val TAG = SensorAddHumi2StatusActivity::class.simpleName
    /**
     * Target device handed over under the key "curActionItem"; setup leaves before building any
     * view when it is absent.
     */
    private var curActionItem: PhysicalDevice? = null
    /**
     * One object is filled in two stages: device fields in initData, then command and label in
     * setResultOk. This instance is what gets posted on the bus.
     */
    private val curMotionSceneData = MotionSceneItemData()

    override fun setup() {
        super.setup()
        // The cast to a nullable type turns a missing entry into null, but a stored object of
        // another type still throws ClassCastException.
        curActionItem = ARouterUtil.retrieveMemData("curActionItem") as PhysicalDevice?
        if (curActionItem == null) {
            finish()
            return
        }
        val activity: Activity = this
        val topbarActions = binding.topbarActions
        val context: Context = activity

        // Title bar: centered title, back button and a hidden right text button
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.scene_add_action_hint)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width, e.g. 648 px on a 1080 px screen, so a long title
        // is cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbarActions.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbarActions.addLeftView(backButton, R.id.left_back_icon)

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
        rightTextView.setOnClickListener { }
        topbarActions.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Errors from coloring the bar or making the status bar translucent are printed and
        // ignored, so setup still goes on to light mode and the rest of the setup.
        try {
            topbarActions.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbarActions)

        // initView only attaches listeners, while initData fills macBytes, devName and devType;
        // both run here before any row can be tapped.
        initView()
        initData()
        // Registers this screen under its class simple name so ActivityListManager can close it by
        // name, the same way setResultOk closes "SensorAddActionActivity".
        ActivityListManager.addDestoryActivity(activity, TAG!!)
    }

    fun initView() {
        // Each row passes an action code that becomes the last command value: on gives 1, off
        // gives 0 and toggle gives 2, each with its localized label as the description.
        binding.itemTurn.setOnSettingItemListener { setResultOk(1, R.string.text_turn_on.resIdToString()) }
        binding.itemClose.setOnSettingItemListener { setResultOk(0, R.string.text_turn_off.resIdToString()) }
        binding.itemToggle.setOnSettingItemListener { setResultOk(2, R.string.bulb_scene_toggle.resIdToString()) }
    }

    private fun initData() {
        // curActionItem is non-null here because setup returned before this call otherwise. The
        // uniqueId goes through revivificationMac and then macTo16 to give the byte form stored in
        // macBytes.
        val mac = DeviceController.revivificationMac(curActionItem!!.uniqueId())
        val macBytes = SensorUtils.macTo16(mac)
        curMotionSceneData.macBytes = macBytes
        curMotionSceneData.devName = curActionItem!!.deviceName
        // Fixed device type for every entry made on this screen.
        curMotionSceneData.devType = 35
    }

    private fun setResultOk(act: Int, des: String) {
        // Builds a five-value command whose first four values are fixed and whose last is act;
        // e.g. the toggle row gives {0x57, 0x0F, 0x43, 0x01, 2}.
        curMotionSceneData.cmd = intArrayOf(0x57, 0x0F, 0x43, 0x01, act)
        // cmdLen is taken from the array, so it is 5 for every action here.
        curMotionSceneData.cmdLen = curMotionSceneData.cmd.size
        curMotionSceneData.actionDes = des
        LiveDataBus.get().with("updateSensorActionInfo").value = curMotionSceneData
        // Asks ActivityListManager to close the screen registered under this name before this
        // screen itself finishes.
        ActivityListManager.destoryActivity("SensorAddActionActivity", false)
        finish()
    }
}
