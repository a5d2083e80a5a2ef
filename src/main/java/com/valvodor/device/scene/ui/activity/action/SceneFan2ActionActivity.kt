/*
 * Lets the user choose an on, off or toggle command for a device in a scene action. setup reads
 * the ActionsItem stored in memory under "actionEntity", finds its device, builds the top bar and
 * wires three list items, each of which calls setResultOk with its command name. The toggle item
 * is hidden for device types listed in toggleHidden. setResultOk fills the action's command fields
 * with the parameter "default", stores the action under the same memory key and finishes with
 * RESULT_OK, so the edited action travels through memory and not through the result Intent.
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
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.ActivitySceneBulbActionBinding
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionFan2)
class SceneFan2ActionActivity : BaseActivity<ActivitySceneBulbActionBinding>() {

    /**
     * The scene action being edited; setResultOk changes it in place before writing it back to
     * memory.
     */
    private lateinit var action: ActionsItem
    private lateinit var device: IDevice
    /**
     * Device type codes whose scene actions get no toggle option; setup compares these with
     * action.value.deviceType.
     */
    private val toggleHidden = arrayListOf<String>(
        DeviceType.WoHumi2.code,
    )

    override fun setup() {
        // If nothing is stored under "actionEntity", setup returns here, so no listeners are wired
        // and the lateinit fields stay unset; a stored value of another type throws
        // ClassCastException.
        action = (ARouterUtil.retrieveMemData("actionEntity") ?: return) as ActionsItem
        val mac = action.value?.deviceID
        // The !! throws if getDevice returns null for mac.
        device = DeviceUtil.getDevice(mac)!!
        // Title bar: bold centered title, back button and a hidden right text button
        val topbarActions = binding.topbarActions
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.scene_add_action_hint)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and is cut with an ellipsis on one line.
        titleView.setMaxWidth((getScreenWidth(this) * 0.6).toInt())
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbarActions.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbarActions.addLeftView(backButton, R.id.left_back_icon)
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
        topbarActions.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If the colour lookup or the translucent status bar fails, the error is only logged and
        // setup continues.
        try {
            topbarActions.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbarActions)
        binding.itemTurn.setOnSettingItemListener {
            setResultOk("turnOn")
        }
        binding.itemClose.setOnSettingItemListener {
            setResultOk("turnOff")
        }
        binding.itemToggle.setOnSettingItemListener {
            setResultOk("toggle")
        }
        // Visibility is set only once, here. If deviceType or value is null, nothing in the list
        // matches, so toggle stays visible; for WoHumi2 it is hidden.
        binding.itemToggle.isVisible = !toggleHidden.contains(action.value?.deviceType)
    }

    /**
     * Commits the chosen command. The parameter is always "default", cmdType is "command", and the
     * action goes back through memory before the screen finishes with RESULT_OK.
     */
    private fun setResultOk(cmd: String) {
        if (TextUtils.isEmpty(action.actionID)) {
            // If no ID can be generated, it returns without setting a result, and the screen stays
            // open.
            action.actionID = ActionsItem.generateActionId() ?: return
        }
        // value!! throws if the action has no value.
        action.value!!.let {
            it.cmdType = "command"
            it.deviceCmd = cmd
            it.parameter = "default"
        }
        // The name joins showName and the generateDescript text with "✚". It is built only after
        // the command fields are updated.
        action.name = action.showName + "✚" + action.generateDescript(this)
        // Written under the key that setup read; the result carries no Intent data, so the caller
        // gets the action only through this memory slot.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
