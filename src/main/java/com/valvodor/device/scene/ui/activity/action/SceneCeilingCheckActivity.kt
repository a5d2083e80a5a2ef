/*
 * Lets the user choose the command that a scene action sends to one device: turn off, toggle, or a
 * preset picked on a further screen. setup reads the ActionsItem stored in memory under
 * "actionEntity", finds its device, builds the top bar and wires three list items. Turn off and
 * toggle finish at once through setResultOk. Turn on opens another route with request code 101,
 * and onActivityResult passes the returned PARAMETER_KEY to setResultOk as a setPreset command.
 * setResultOk edits the action in place, stores it under the same memory key and sets RESULT_OK,
 * so the edited action travels through memory and not through the result Intent.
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
import cn.valvodor.milebex.R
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
import com.valvodor.device.databinding.ActivityCeilingSceneSelectBinding
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionCeilingCheck)
class SceneCeilingCheckActivity : BaseActivity<ActivityCeilingSceneSelectBinding>() {

    /**
     * The scene action being edited; setResultOk changes this same object in place and then writes
     * it back to memory.
     */
    private lateinit var action: ActionsItem

    /**
     * Device named by action.value.deviceID; it is set in setup before any listener can read it.
     */
    private lateinit var device: IDevice

    override fun setup() {
        // If nothing is stored under "actionEntity", setup returns here, so action and device stay
        // uninitialised and no listeners are wired; a stored value of another type throws
        // ClassCastException.
        action = (ARouterUtil.retrieveMemData("actionEntity") ?: return) as ActionsItem
        // The !! throws if getDevice returns null for this ID.
        device = DeviceUtil.getDevice(action.value?.deviceID)!!
        // Title bar: bold centered title, back button and a hidden right text button
        val appbar = binding.appbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.scene_add_action_hint)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and is cut with an ellipsis on a single line.
        titleView.setMaxWidth((getScreenWidth(this) * 0.6).toInt())
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If the colour lookup or the translucent status bar fails, the error is only logged and
        // the screen still opens.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, appbar)
        binding.turnOnItem.setOnSettingItemListener {
            // Request code 101 must match the check in onActivityResult; the device's unique ID
            // and the action's current parameter go to the next screen as extras.
            ARouterUtil.navigation(this, "/device/deviceCeilingSceneAction", 101) {
                it.extras.putString("deviceMac", device.uniqueId())
                // value!! throws if the action has no value.
                it.extras.putString("PARAMETER_KEY", action.value!!.parameter)
            }
        }
        binding.turnOffItem.setOnSettingItemListener { setResultOk("turnOff", "default") }
        binding.toggleItem.setOnSettingItemListener { setResultOk("toggle", "parameter") }
    }

    /**
     * Commits a choice. It makes sure the action has an ID, sets cmdType "command" with the given
     * cmd and parameter, rebuilds the name and hands the action back through memory. If no ID can
     * be generated, it returns early, so no result is set and the screen stays open.
     */
    private fun setResultOk(cmd: String, parameter: String) {
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId() ?: return
        }
        action.value!!.let {
            it.cmdType = "command"
            it.deviceCmd = cmd
            it.parameter = parameter
        }
        // The name joins showName and the generateDescript text with "✚". It is built only after
        // the command fields above are updated.
        action.name = action.showName + "✚" + action.generateDescript(this)
        // Written under the key that setup read; the result below carries no Intent data, so this
        // memory slot is the only way the action goes back.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from request 101 is handled; a cancel leaves this screen open
        // and the action unchanged.
        if (101 == requestCode && resultCode == Activity.RESULT_OK) {
            // A missing result Intent or a missing extra makes the value!! below throw.
            val value = data?.getStringExtra("PARAMETER_KEY")
            setResultOk("setPreset", value!!)
        }
    }
}
