/*
 * Lets the user pick what a Bot-type device should do as an action in a motion-sensor scene, then
 * hands that choice back over a LiveData bus. setup builds a custom top bar and reads the target
 * device stored under "curActionItem" in ARouterUtil memory. It then calls initView, which fills
 * curMotionSceneData with a default command, description, MAC bytes and name. For dual-mode
 * devices, setTurnAcitonSelector rewrites the command and description each time the turn radio
 * group changes, and the save action posts the finished curMotionSceneData on
 * "updateSensorActionInfo".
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
import android.widget.RadioButton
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
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityMotionAddBotStatusBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.util.BotDataStore

/**
 * Reached through ARouter at this path; the caller must first store the target device under
 * "curActionItem", or setup finishes at once.
 */
@Route(path = RoutePath.deviceMotionSensorAddBotStatus)
class SensorAddBotActionActivity : DeviceOperateActivity<ActivityMotionAddBotStatusBinding>() {

    /**
     * Used as the registration key in ActivityListManager.addDestoryActivity; it is set from
     * simpleName, and the !! at registration relies on that being non-null.
     */
    private var TAG: String? = SensorAddBotActionActivity::class.simpleName

    /**
     * Device whose action is being configured; it is null until setup reads it, and setup finishes
     * the activity when nothing was stored.
     */
    private var curActionItem: PhysicalDevice? = null
    /**
     * Result object filled step by step by initView and setTurnAcitonSelector and posted whole on
     * save; fields not set here keep the defaults MotionSceneItemData starts with.
     */
    private var curMotionSceneData = MotionSceneItemData()


    override fun binding() = ActivityMotionAddBotStatusBinding.inflate(layoutInflater)

    /**
     * Order matters: the top bar and save handler are built first, then the device is read and
     * initView runs, and the activity is registered with ActivityListManager only after a device
     * was found.
     */
    override fun setup() {
        super.setup()

        val titleStr = getString(R.string.scene_add_action_hint)
        val topbar: QMUITopBarLayout = getBinding().topbar

        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = titleStr
        // The title is capped at 60% of the screen width and one line, so a long string ends in an
        // ellipsis instead of running into the side buttons.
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
        // The back button goes through onBackPressed, so it behaves like the system back key and
        // posts nothing.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden right text view, later replaced by the save action
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Colours come from the com.tuya.sdk.log resource class; an exception while applying them
        // is only printed, and the light status bar mode below is still set.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // The wrapper turns the right view into a save text, and its callback is the only place
        // the result is posted; devType is set to 72 just before posting.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
            .replaceRightImage2Text(this, R.string.save_text) {
                curMotionSceneData.devType = 72
                LiveDataBus.get().with("updateSensorActionInfo").value = curMotionSceneData
                // Closes the activity registered as "SensorAddActionActivity" as well as this one,
                // so both screens leave the stack after saving.
                ActivityListManager.destoryActivity("SensorAddActionActivity", false)
                finish()

            }
        // The cast allows null; a missing entry ends the activity before initView, so initView can
        // rely on curActionItem being set.
        curActionItem = ARouterUtil.retrieveMemData("curActionItem") as PhysicalDevice?
        if (curActionItem == null) {
            finish()
            return
        }
        initView()

        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * Only WoHand devices get a command here; for other types cmd, cmdLen and actionDes keep their
     * starting values, while MAC bytes and name are set for every device.
     */
    private fun initView() {
        getBinding().tvActionName.text = curActionItem?.deviceName
        if (curActionItem?.deviceType == DeviceType.WoHand.code) {
            // The password is looked up by the uniqueId of the inherited device, not of
            // curActionItem, and is passed into every command built on this screen.
            var oldUserPs = BotDataStore.getPassword(device!!.uniqueId())
            // Dual mode shows the turn menu with action code 1 and the "turn on" label as default;
            // otherwise the press menu is shown and action code 0 is used.
            if (curActionItem?.getRunBoolValue(RunDataType.WO_HAND_IS_DUAL_MODE) == true) {
                getBinding().rgActionTurnMenu.visibility = View.VISIBLE
                getBinding().rgActionPressMenu.visibility = View.GONE
                getBinding().tvActionContent.text = getText(R.string.text_turn_on)
                var tmpCmdBytes = CmdGenerator.actionCmd(1, oldUserPs)
                // Each byte is wrapped in a one-byte array and converted by HexUtil.bytesToInt,
                // giving one Int per command byte, so a command of n bytes yields n entries and
                // cmdLen equals n.
                var tmpInt = tmpCmdBytes.map { HexUtil.bytesToInt(byteArrayOf(it)) }.toIntArray()
                curMotionSceneData.cmd = tmpInt
                curMotionSceneData.cmdLen = tmpInt.size
                curMotionSceneData.actionDes = getBinding().tvActionContent.text.toString()

                // Only dual mode listens for changes; the press mode keeps the single command
                // built in the else branch.
                getBinding().rgActionTurnMenu.setOnCheckedChangeListener { group, checkedId ->
                    setTurnAcitonSelector(checkedId)
                }

            } else {
                getBinding().rgActionTurnMenu.visibility = View.GONE
                getBinding().rgActionPressMenu.visibility = View.VISIBLE
                getBinding().tvActionContent.text = getText(R.string.text_press)
                var tmpCmdBytes = CmdGenerator.actionCmd(0, oldUserPs)
                var tmpInt = tmpCmdBytes.map { HexUtil.bytesToInt(byteArrayOf(it)) }.toIntArray()
                curMotionSceneData.cmd = tmpInt
                curMotionSceneData.cmdLen = tmpInt.size
                curMotionSceneData.actionDes = getBinding().tvActionContent.text.toString()
            }
        }
        // The MAC comes from curActionItem's uniqueId, first through
        // DeviceController.revivificationMac and then SensorUtils.macTo16, and is set whatever the
        // device type.
        curMotionSceneData.macBytes = SensorUtils.macTo16(DeviceController.revivificationMac(curActionItem!!.uniqueId()))
        curMotionSceneData.devName = curActionItem?.deviceName
    }

    /**
     * Restyles both buttons of the turn group and, for the one that matches checkedId, rebuilds
     * cmd with action code 1 for the first child or 2 for the second, using the same password and
     * byte-to-Int conversion as initView.
     */
    private fun setTurnAcitonSelector(checkedId: Int) {
        var oldUserPs = BotDataStore.getPassword(device!!.uniqueId())
        // checkedId above 10 is a view id, otherwise it is a child index
        for (i in 0..1) {
            val radioButton = getBinding().rgActionTurnMenu.getChildAt(i) as RadioButton
            // For example, a generated view id is compared with each button's id, while a
            // checkedId of 1 is taken as a position and matches the second child, selecting turn
            // off.
            if (checkedId > 10) {
                when (checkedId) {
                    radioButton.id -> {
                        radioButton.setChecked(false)
                        // The matched button gets the red circle background and c1 text colour;
                        // every other button gets a transparent background and cc1 text colour.
                        radioButton.setBackground(resources.getDrawable(R.drawable.bg_red_circle))
                        radioButton.setTextColor(resources.getColor(R.color.c1))
                        when (i) {
                            0 -> {
                                getBinding().tvActionContent.text = getText(R.string.text_turn_on)
                                var tmpCmdBytes = CmdGenerator.actionCmd(1, oldUserPs)
                                var tmpInt =
                                    tmpCmdBytes.map { HexUtil.bytesToInt(byteArrayOf(it)) }
                                        .toIntArray()
                                curMotionSceneData.cmd = tmpInt
                                curMotionSceneData.cmdLen = tmpInt.size
                            }
                            else -> {
                                getBinding().tvActionContent.text = getText(R.string.text_turn_off)
                                var tmpCmdBytes = CmdGenerator.actionCmd(2, oldUserPs)
                                var tmpInt =
                                    tmpCmdBytes.map { HexUtil.bytesToInt(byteArrayOf(it)) }
                                        .toIntArray()
                                curMotionSceneData.cmd = tmpInt
                                curMotionSceneData.cmdLen = tmpInt.size
                            }
                        }
                        // actionDes is copied from the label just set, so the text shown and the
                        // saved description stay the same.
                        curMotionSceneData.actionDes = getBinding().tvActionContent.text.toString()
                    }
                    else -> {
                        radioButton.setChecked(false)
                        radioButton.setBackground(resources.getDrawable(com.tuya.ota.R.color.transparent))
                        radioButton.setTextColor(resources.getColor(R.color.cc1))
                    }
                }
            } else {
                // Same styling and command choice as the view-id branch, but comparing the loop
                // position with checkedId.
                if (i == checkedId) {
                    radioButton.setChecked(false)
                    radioButton.setBackground(resources.getDrawable(R.drawable.bg_red_circle))
                    radioButton.setTextColor(resources.getColor(R.color.c1))
                    when (i) {
                        0 -> {
                            getBinding().tvActionContent.text = getText(R.string.text_turn_on)
                            var tmpCmdBytes = CmdGenerator.actionCmd(1, oldUserPs)
                            var tmpInt =
                                tmpCmdBytes.map { HexUtil.bytesToInt(byteArrayOf(it)) }.toIntArray()
                            curMotionSceneData.cmd = tmpInt
                            curMotionSceneData.cmdLen = tmpInt.size
                        }
                        else -> {
                            getBinding().tvActionContent.text = getText(R.string.text_turn_off)
                            var tmpCmdBytes = CmdGenerator.actionCmd(2, oldUserPs)
                            var tmpInt =
                                tmpCmdBytes.map { HexUtil.bytesToInt(byteArrayOf(it)) }.toIntArray()
                            curMotionSceneData.cmd = tmpInt
                            curMotionSceneData.cmdLen = tmpInt.size
                        }
                    }
                    curMotionSceneData.actionDes = getBinding().tvActionContent.text.toString()
                } else {
                    radioButton.setChecked(false)
                    radioButton.setBackground(resources.getDrawable(com.tuya.ota.R.color.transparent))
                    radioButton.setTextColor(resources.getColor(R.color.cc1))
                }
            }


        }
    }


}
