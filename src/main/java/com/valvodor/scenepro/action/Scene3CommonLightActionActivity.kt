/*
 * Lets the user pick one of three light actions for a scene step: open a detailed edit page, turn
 * off, or toggle, for the device named in the incoming transfer data. setup parses a
 * SceneTransferData from the intent, finishes if it carries no device ID, builds the top bar, and
 * then initView wires the three items. Turn off and toggle write a device-specific opt ID into
 * actionData, and for bulbs and strips turning off first asks for a fade time. Every path ends in
 * saveAndClose, which calls sendToRN and goes back. The edit path shares actionData with the edit
 * page through ARouter memory data under "RN_MEM_DATA_KEY" and reads it back in onActivityResult.
 */
package com.valvodor.scenepro.action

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
import com.valvodor.device.abs.isGroup
import com.valvodor.device.databinding.ActivitySceneBulbActionBinding
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.utlis.CommonSingeWheelDialogUtil
import com.valvodor.scenepro.action.Scene3BulbActionLight.BulbOptIdType
import com.valvodor.scenepro.action.Scene3StripActionLight.StripOptIdType
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value
import com.valvodor.scenepro.utlis.SceneProTools

@Route(path = RoutePath.Scene3.scene3CommonLight)
class Scene3CommonLightActionActivity : BaseActivity<ActivitySceneBulbActionBinding>() {
    /**
     * Holds the action being built. It is null until setup parses the intent and is replaced as a
     * whole when the edit page returns. Later methods use !! on it because setup has already
     * finished the activity when the device ID is missing.
     */
    private var actionData: SceneTransferData<Scene3Detail<Value>>? = null
    override fun setup() {
        // The lambda turns the map half of the parsed pair (it.second) into a Scene3Detail holding
        // a Value.
        actionData = SceneTransferData.fromIntent(intent) {
            Scene3Detail.valueTypeFromMap(it.second)
        }
        // Null data, a null detail or an empty ID all end the activity here, so initView never
        // runs without a device.
        if (actionData?.detail?.deviceID.isNullOrEmpty()) {
            finish()
            return
        }
        val topBarWrapper = binding.topbarActions
        val actionTitle = getString(R.string.scene_pro_add_action)
        val centerTV = TextView(this)
        // This size is in pixels read from a dimension resource, while the right text below uses
        // 16sp.
        centerTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        centerTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (actionTitle != null) {
            centerTV.text = actionTitle
        } else {
            centerTV.text =""
            centerTV.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width. For example, on a 1080px screen that is
        // 648px, and longer text is cut with an ellipsis on one line.
        centerTV.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        centerTV.ellipsize = TextUtils.TruncateAt.END
        centerTV.maxLines = 1
        centerTV.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBarWrapper.setCenterView(centerTV)

        // The button is a 40dp square, and the 8dp padding on each side leaves 24dp for the icon.
        val backButton = QMUIAlphaImageButton(this)
        val layoutParams =
            RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = layoutParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))

        topBarWrapper.addLeftView(backButton, R.id.left_back_icon)

        val rightTV = QMUIAlphaTextView(this)
        //color cc4
        rightTV.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTV.text=""
        rightTV.visibility = View.GONE
        rightTV.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTV.gravity = Gravity.CENTER_VERTICAL
        rightTV.setOnClickListener { }
        topBarWrapper.addRightView(rightTV,R.id.top_bar_right_text, rightLayoutParams)
        // A failure in the color lookup or the translucent status bar is only logged, and the page
        // still builds.
        try {
            topBarWrapper.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white));
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //状态栏黑色字体
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(backButton, centerTV, rightTV, topBarWrapper)

        initView()

    }

    private fun initView() {
        binding.itemTurn.setOnSettingItemListener {
            handlerOptId()
            // handlerOptId runs first so an earlier turn-off or toggle opt ID is not carried into
            // the edit. The whole action is then stored in shared memory so the edit page can read
            // it.
            ARouterUtil.putMemData("RN_MEM_DATA_KEY", actionData!!)
            // Request code 100 is the one onActivityResult checks.
            ARouterUtil.navigation(this, "/scene/deviceAction/scene3CommonActionEdit", 100) {
                it.extras.putString("deviceMac", actionData?.detail?.deviceID)
            }
        }
        binding.itemClose.setOnSettingItemListener {
            saveCloseActionData()
        }
        binding.itemToggle.setOnSettingItemListener {
            saveToggleActionData()
        }
    }

    // Clears a close/toggle opt ID before opening the edit page
    private fun handlerOptId() {
        // Among these opt IDs is the strip dynamic-color type, which saveToggleActionData assigns
        // to devices that are neither ceilings nor WoBulb.
        val temToggle = arrayListOf(
            Scene3StripActionLight.StripOptIdType.STRIP_ACT_CLOSE.type,
            Scene3StripActionLight.StripOptIdType.BULB_ACT_OPEN_CUSTOM_DYNAMIC_COLOR.type,
            Scene3BulbActionLight.BulbOptIdType.BULB_ACT_CLOSE.type,
            Scene3BulbActionLight.BulbOptIdType.BULB_ACT_TOGGLE.type,
            Scene3BulbActionLight.BulbOptIdType.BULB_GROUP_ACT_CLOSE.type,
            Scene3BulbActionLight.BulbOptIdType.BULB_GROUP_ACT_TOGGLE.type,
            Scene3CeilingActionLight.CeilingOptIdType.CEILING_ACT_CLOSE.type,
            Scene3CeilingActionLight.CeilingOptIdType.CEILING_ACT_TOGGLE.type,
            Scene3CeilingActionLight.CeilingOptIdType.CEILING_PRO_ACT_CLOSE.type,
            Scene3CeilingActionLight.CeilingOptIdType.CEILING_PRO_ACT_TOGGLE.type,
        )
        // Only matching IDs are cleared. Any other opt ID is passed to the edit page unchanged.
        if (temToggle.contains(actionData?.data?.optID)) {
            actionData?.data?.optID = null
        }
    }

    private fun saveToggleActionData() {
        // Checks run in this order: ceiling types first, then the WoBulb code (group or single),
        // and every other device type falls through to the strip branch.
        val device = SceneProTools.getDevice(actionData?.detail?.deviceID!!)
        if (device.devType in DeviceType.ceilingTypes) {
            // Ceiling lights get their opt ID from getOptId, using the device type read from the
            // detail, and save at once without a fade dialog.
            actionData!!.data.optID = Scene3CeilingActionLight.getOptId(Scene3CeilingActionLight.getScene3DetainDeviceType(actionData?.detail), 3)
            saveAndClose()
        } else if (device.devType == DeviceType.WoBulb.code) {
            if(device.isGroup()){
                actionData!!.data.optID = BulbOptIdType.BULB_GROUP_ACT_TOGGLE.type
            }else {
                actionData!!.data.optID = BulbOptIdType.BULB_ACT_TOGGLE.type
            }
            saveAndClose()
        } else {
            // Any other device type toggles through the strip dynamic-color opt ID.
            actionData!!.data.optID =
                StripOptIdType.BULB_ACT_OPEN_CUSTOM_DYNAMIC_COLOR.type

            saveAndClose()
        }
    }

    private fun showFadeRoteDialog() {
        CommonSingeWheelDialogUtil.showFadeRoteDialog(
            this,
            getString(R.string.bulb_off_fade_tip),
            getString(R.string.bulb_zero_show),
            BulbCommonUtils.getSpeedList(this)
        ) {
            // The chosen wheel entry from getSpeedList is turned into a fade time. That time
            // becomes the detail's value, and the optID was already set by saveCloseActionData.
            val fadeTime = BulbCommonUtils.getFadeTime(it)
            // The !! throws if the data carries no detail.
            actionData?.data?.detail!!.value = Value(fadeTime)
            saveAndClose()
        }
    }

    private fun saveCloseActionData() {
        // This uses the same branch order as toggle, but only ceilings save at once. Bulbs and
        // strips get their opt ID here and the fade value later in showFadeRoteDialog.
        val device = SceneProTools.getDevice(actionData?.detail?.deviceID!!)
        if (device.devType in DeviceType.ceilingTypes) {
            actionData!!.data.optID = Scene3CeilingActionLight.getOptId(Scene3CeilingActionLight.getScene3DetainDeviceType(actionData?.detail), 2)
            saveAndClose()
        } else if (device.devType == DeviceType.WoBulb.code) {
            if(device.isGroup()){
                actionData!!.data.optID = BulbOptIdType.BULB_GROUP_ACT_CLOSE.type
            }else{
                actionData!!.data.optID = BulbOptIdType.BULB_ACT_CLOSE.type
            }
            showFadeRoteDialog()
        } else {
            actionData!!.data.optID = StripOptIdType.STRIP_ACT_CLOSE.type
            showFadeRoteDialog()
        }

    }

    /**
     * This is the only exit for the three actions and for an accepted edit-page result.
     */
    private fun saveAndClose() {
        actionData?.sendToRN()
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK on request 100 replaces actionData with what is stored under
                    // the shared key and saves. Any other result keeps this page open.
                    actionData =
                        ARouterUtil.getMemData("RN_MEM_DATA_KEY") as SceneTransferData<Scene3Detail<Value>>
                    saveAndClose()
                }
            }
        }

    }

}
