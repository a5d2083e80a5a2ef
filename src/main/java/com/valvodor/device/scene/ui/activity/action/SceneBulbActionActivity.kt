/*
 * Edits one scene action for a bulb and hands it back to the calling screen. setup reads the
 * action from the in-memory store under "actionEntity" and looks up its device. It then wires
 * three choices. Turn on opens a check screen and continues in onActivityResult. Turn off picks a
 * fade time from a wheel dialog. Toggle applies at once. Each path ends in setResultOk, which
 * writes the command and parameter into the action and stores it back under the same key. It then
 * returns RESULT_OK and finishes.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivitySceneBulbActionBinding
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.utlis.CommonSingeWheelDialogUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionBulb)
class SceneBulbActionActivity : BaseActivity<ActivitySceneBulbActionBinding>() {

    lateinit var action: ActionsItem
    lateinit var device: IDevice
    private val REQ_CODE_TURN_BULB = 0x101

    override fun setup() {
        // A null entry ends setup before the top bar and listeners are set, leaving action and
        // device uninitialized; a stored value of another type throws instead.
        action = ARouterUtil.retrieveMemData("actionEntity") as ActionsItem? ?: return
        // The device is asserted non-null, so an action whose deviceID matches no device throws
        // here.
        device = DeviceUtil.getDevice(action.value?.deviceID)!!
        setTopbar()
        binding.itemTurn.setOnSettingItemListener {
            ARouterUtil.navigation(this, "/device/deviceBulbActionCheck", REQ_CODE_TURN_BULB) {
                it.extras.putString("ACTION_CHECK_KEY", "sceneType")
                // The fade is the second ";"-separated field, so a stored "off;5;0" gives 5. An
                // empty parameter, or one without ";", gives 0. A non-numeric second field throws
                // NumberFormatException.
                val fade = if (action.value!!.parameter.isNotEmpty() && action.value!!.parameter.contains(";"))
                    action.value!!.parameter.split(";")[1].toInt()
                else 0
                it.extras.putString("PARAMETER_KEY", BulbCommonUtils.getPresetParameter(action.value!!.parameter))
                it.extras.putInt("PARAMETER_FADE_KEY", fade)
                it.extras.putString("deviceMac", device.uniqueId())
            }
        }

        binding.itemClose.setOnSettingItemListener {
            showFadeRoteDialog()
        }

        binding.itemToggle.setOnSettingItemListener {
            setResultOk("toggle", "parameter")
        }

    }

    /**
     * fade展示弹层
     */
    private fun showFadeRoteDialog() {
        CommonSingeWheelDialogUtil.showFadeRoteDialog(
            this,
            getString(R.string.bulb_off_fade_tip),
            getString(R.string.bulb_zero_show),
            BulbCommonUtils.getSpeedList(this)
        ) { item ->
            val s = BulbCommonUtils.getFadeTime(item)
            // Devices with wifiVersion above 12 get "setPreset" (13 gives "setPreset", 12 gives
            // "setMode"). The parameter is "off;<fade>;0". The cast throws if the device is not a
            // PhysicalDevice.
            setResultOk(if(((device as PhysicalDevice).wifiVersion > 12)) "setPreset" else "setMode", "off;$s;0")
        }
    }

    private fun setResultOk(command: String, paramter: String) {
        // Actions without an id get a new one. If generation returns null, nothing is saved and
        // the screen stays open.
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId() ?: return
        }
        action.value!!.cmdType = "command"
        action.value!!.deviceCmd = command
        action.value!!.parameter = paramter
        // The description is built after the new command and parameter are set, so the name
        // reflects them. It is joined to showName with "✚".
        action.name = action.showName + "✚" + action.generateDescript(this)
        // Stored under the same key setup read, so the caller finds the edited action there after
        // RESULT_OK.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the turn-on screen changes the action; a cancelled check screen
        // leaves it untouched.
        if (REQ_CODE_TURN_BULB == requestCode && Activity.RESULT_OK == resultCode) {
            val parameter = data!!.getStringExtra("PARAMETER_KEY")
            // The returned parameter is prefixed with "on;", and the same wifiVersion rule picks
            // the command.
            setResultOk(if((device as PhysicalDevice).wifiVersion > 12) "setPreset" else "setMode", "on;$parameter")
        }
    }

    private fun setTopbar() {
        val topbarActions = binding.topbarActions

        // 标题
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.scene_add_action_hint)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width; with one line and end ellipsis, a longer
        // title is cut off.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbarActions.setCenterView(titleView)

        // 返回按钮
        val backButton = QMUIAlphaImageButton(this)
        // The back button is 40dp square with 8dp padding on every side, and it is centered
        // vertically in the top bar.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbarActions.addLeftView(backButton, R.id.left_back_icon)

        // 右侧文字按钮（隐藏）
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right text view is empty and gone, yet it is still added and passed to the wrapper
        // along with the other views.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbarActions.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // A failure while coloring the bar or making the status bar translucent is only printed,
        // so light mode and the wrapper still run.
        try {
            topbarActions.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbarActions)
    }

}
