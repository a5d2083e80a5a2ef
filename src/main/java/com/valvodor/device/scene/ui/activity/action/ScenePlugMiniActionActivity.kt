/*
 * Lets the user choose on, off, toggle or a delay as a scene action, and returns the edited
 * ActionsItem to the caller through ARouterUtil's in-memory "actionEntity" slot. setup loads the
 * item, builds the top bar, and then wires the four controls in initListener. The power buttons
 * call setResultOk directly with the parameter "demo". The delay control opens a delay screen with
 * request code 102, and onActivityResult turns that screen's result into a "setDelay" call.
 * setResultOk fills the command fields, rebuilds the display name, stores the item and finishes
 * with RESULT_OK.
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityPlugminiSceneActionBinding
import com.valvodor.device.scene.data.ActionsItem

/**
 * Define: WoPlugMini 场景的公共的执行动作页面
 */
@Route(path = RoutePath.sceneActionPlugMini)
class ScenePlugMiniActionActivity : BaseActivity<ActivityPlugminiSceneActionBinding>() {


    /**
     * Set at the start of setup and read by setResultOk, including when it is called from
     * onActivityResult after the delay screen returns.
     */
    private lateinit var action : ActionsItem

    override fun setup() {
        // The caller must store an ActionsItem here before opening this screen; otherwise the
        // force-unwrap or the cast throws.
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem
        val appbar = binding.appbar
        // Title bar: bold centered title, back button on the left, hidden text button on the right
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(cn.valvodor.milebex.R.string.scene_add_action_hint)
            visibility = View.VISIBLE
            // Limits the title to 60% of the screen width, for example 648 px on a 1080 px screen,
            // so a long title is cut with an ellipsis.
            maxWidth = (getScreenWidth(this@ScenePlugMiniActionActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@ScenePlugMiniActionActivity, cn.valvodor.milebex.R.color.cc4))
        }
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        appbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // A failure in the colour lookup or in the status bar call is only logged, and the bar
        // keeps its default look.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, appbar)

        // Listeners are attached only after action is loaded, so no click can reach setResultOk
        // before action is set.
        initListener()

    }

    private fun initListener() {
        binding.powerOn.onClick {
            setResultOk("turnOn", "demo")
        }

        binding.powerOff.onClick {
            setResultOk("turnOff", "demo")
        }

        binding.powerToggle.onClick {
            setResultOk("toggle", "demo")
        }

        binding.delayText.onClick {
            // Opens the delay screen by route with request code 102. Its chosen value comes back
            // in onActivityResult instead of through setResultOk directly.
            ARouterUtil.navigation(this, "/scene/sceneActionPlugMiniDelay", 102)
        }

    }

    /**
     * An existing action id is kept and only an empty one is generated. The fields are changed on
     * the shared object itself.
     */
    private fun setResultOk(cmd : String, parameter : String) {
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
        }
        val value =  action.value!!
        value.cmdType = "command"
        value.deviceCmd = cmd
        value.parameter = parameter
        // The description is generated after the command fields are set. For a showName of "Desk"
        // and a description of "Turn on", the name becomes "Desk✚Turn on".
        action.name = "${action.showName}\u271a${action.generateDescript(this)}"
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any successful result is treated as the delay
        // result. It must carry the "PTWO_SCENE_ACTION_DELAY_KEY" string or this line throws. A
        // cancelled return leaves this screen open unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val delayTimer = data!!.getStringExtra("PTWO_SCENE_ACTION_DELAY_KEY")!!
            setResultOk("setDelay", delayTimer)
        }
    }

}
