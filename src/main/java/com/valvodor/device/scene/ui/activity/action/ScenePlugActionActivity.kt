/*
 * Lets the user pick an on or off command for a scene action and hands the edited action back to
 * its caller. setup takes the ActionsItem that the caller stored in ARouterUtil's in-memory data
 * under "actionEntity". It then builds the top bar and reads the "TYPE_KEY" extra, and the on and
 * off buttons call setResultOk. That method fills the action's command fields and, depending on
 * the key, either writes the item back to the same memory slot and returns RESULT_OK, or opens the
 * NFC write screen with a payload built from it. The caller must store the item and pass TYPE_KEY
 * before launching, because both are force-unwrapped.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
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
import com.valvodor.device.databinding.ActivitySceneBotAndPlugActionBinding
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.scene.data.ActionsItem

/**
 * Define: 场景的公共的执行动作页面
 */
@Route(path = RoutePath.sceneActionPlug)
class ScenePlugActionActivity : BaseActivity<ActivitySceneBotAndPlugActionBinding>() {


    /**
     * Chooses where setResultOk sends the finished action; it starts as the scene type, but setup
     * overwrites it from the intent.
     */
    private var key = WoButtonDataUtils.TYPE_SCENE

    private var index = 0

    /**
     * Assigned at the start of setup and read by setResultOk, so the buttons only work after setup
     * has run.
     */
    private lateinit var action : ActionsItem

    override fun binding(): ActivitySceneBotAndPlugActionBinding {
        return ActivitySceneBotAndPlugActionBinding.inflate(layoutInflater)
    }

    override fun setup() {
        // A missing entry throws a NullPointerException, and an object of another type throws a
        // ClassCastException.
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem
        val appbar = binding.appbar
        // Title bar: bold centered title, back button on the left, hidden text button on the right
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(cn.valvodor.milebex.R.string.scene_add_action_hint)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen,
            // so a long title ends in an ellipsis on one line.
            maxWidth = (getScreenWidth(this@ScenePlugActionActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@ScenePlugActionActivity, cn.valvodor.milebex.R.color.cc4))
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
        // The right text view is added to the bar but is empty and hidden, so nothing shows on the
        // right side.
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
        // A failure in the colour lookup or in the translucent status bar call is only logged, and
        // setup carries on with the bar's default look.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, appbar)
        // Without this extra the screen throws here. Its value picks the branch taken in
        // setResultOk.
        this.key = intent.getStringExtra("TYPE_KEY")!!
        binding.woButtonStatus.visibility=View.GONE

        // The buttons pass only the command name; setResultOk fixes all other fields.
        binding.onBto.onClick {
            setResultOk("turnOn")
        }

        binding.offBto.onClick {
            setResultOk("turnOff")
        }

    }

    /**
     * An action that already has an id keeps it, so editing an existing step does not turn it into
     * a new one. Only an empty or null id gets a freshly generated one.
     */
    private fun setResultOk(cmd : String) {
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
        }
        // The action must already carry a value object; its fields are changed in place, so the
        // caller's object sees the changes.
        val value = action.value!!
        value.deviceCmd = cmd
        value.cmdType = "command"
        value.parameter = "default"
        if (key == WoButtonDataUtils.TYPE_SCENE) {
            // Puts the same object back under "actionEntity", so the caller reads the edited item
            // after it receives RESULT_OK.
            ARouterUtil.putMemData("actionEntity", action)
            setResult(Activity.RESULT_OK)
            finish()
        } else if (key == "NFC_ACTION_TYPE") {
            NFCWriteActivity.startNfcWriteActivity(this, NfcPayloadHelp.createSecondActionEntity(action))
        }
    }

}
