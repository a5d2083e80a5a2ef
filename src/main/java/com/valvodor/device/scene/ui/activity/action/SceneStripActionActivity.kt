/*
 * Lets the user set a strip light scene action to turn on, turn off after a fade delay, or toggle.
 * The action object is handed in and back through ARouterUtil's in-memory store under
 * "actionEntity", not through Intent extras. The caller only receives RESULT_OK and re-reads the
 * stored action. Turning on is handed off to StripSceneTurnActivity. Turning off opens a
 * one-column wheel dialog of delay labels. Toggle is written straight into the action.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.sp2px
import com.valvodor.common.widget.wheeldialog.ColumnWheelDialog
import com.valvodor.common.widget.wheeldialog.IWheel
import com.valvodor.common.widget.wheeldialog.WheelItem
import com.valvodor.device.DeviceApp
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityStripSceneActionBinding
import com.valvodor.device.impl.striplight.ui.StripSceneTurnActivity
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionStrip)
class SceneStripActionActivity: BaseActivity<ActivityStripSceneActionBinding>(){

    /** Action entity */
    private lateinit var action: ActionsItem

    /** Display the options for turning off delay */
    private lateinit var wheelDialog: ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>

    /** Save the time until the light fades out */
    private var scheduleFadeTime: Int = 0

    override fun setup() {
        // Expects the caller to have stored an ActionsItem under "actionEntity" before opening the
        // page. Any other type fails the cast.
        action = ARouterUtil.retrieveMemData("actionEntity") as ActionsItem
        binding.tvStripActionTitle.text = getString(R.string.scene_add_action_hint)
        binding.tvTurnOn.setOnSettingItemListener {
            val intent = Intent(this, StripSceneTurnActivity::class.java)
            // Puts the same action back into the store so that StripSceneTurnActivity can read and
            // edit it.
            ARouterUtil.putMemData("actionEntity", action)
            startActivityForResult(intent, 104)
        }
        binding.tvTurnOff.setOnSettingItemListener {
            showPopFadeRate()
        }
        binding.tvToggleOnOff.setOnSettingItemListener {
            setResultOk("toggle")
        }
        binding.ivStripBack.setOnClickListener {
            finish()
        }
    }

    /** Turn off light - delay time */
    private fun showPopFadeRate() {
        // A new dialog is created on each tap, and the field is overwritten each time.
        wheelDialog = ColumnWheelDialog(this)
        wheelDialog.setTextSize(sp2px(this,24))
        wheelDialog.setItemVerticalSpace(15)
        wheelDialog.show()
        wheelDialog.setTitle("")
        wheelDialog.setContent(resources.getString(R.string.bulb_off_fade_tip))
        wheelDialog.setCancelButton(resources.getString(R.string.dialog_cancel),null)
        wheelDialog.setOKButton(resources.getString(com.valvodor.basecomponent.R.string.str_ok),
            object : ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>{
                override fun callBack(
                    view: View?,
                    wheel1: WheelItem?,
                    wheel2: WheelItem?,
                    wheel3: WheelItem?,
                    wheel4: WheelItem?,
                    wheel5: WheelItem?
                ): Boolean {
                    // If no item is selected in the first column, nothing is saved and the dialog
                    // callback simply returns.
                    wheel1?.let {
                        // The label the user picked, such as "15s", is converted by
                        // LightStripTool.getFadeTime. The resulting value becomes the delay in the
                        // command parameter.
                        scheduleFadeTime = LightStripTool.getFadeTime("${it.showText}")
                        // A new id is generated only when the action has none, so an action that
                        // is being edited keeps its id. The generator must not return null.
                        if (TextUtils.isEmpty(action.actionID)) action.actionID = ActionsItem.generateActionId()!!
                        val value = action.value!!
                        value.deviceCmd = "setMode"
                        value.cmdType = "command"
                        // Encodes the command as "off;<fadeTime>". The fade time is whatever
                        // getFadeTime returned for the chosen label.
                        value.parameter = "off;$scheduleFadeTime"
                        ARouterUtil.putMemData("actionEntity", action)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    return false
                }
            })
        // Only the first wheel column is filled. The other four columns are passed as null.
        wheelDialog.setItems(initTimeList() as Array<IWheel>?,null,null,null,null)
    }
    /**
     * Builds the eleven delay labels in display order. The first label comes from a string
     * resource and the other ten are fixed strings. Each label is wrapped in a WheelItem.
     */
    private fun initTimeList():Array<WheelItem>{
        val timeList = mutableListOf<String>()
        timeList.add(DeviceApp.instance.getString(R.string.bulb_zero_show))
        timeList.add("5s")
        timeList.add("15s")
        timeList.add("30s")
        timeList.add("1min")
        timeList.add("5min")
        timeList.add("10min")
        timeList.add("15min")
        timeList.add("30min")
        timeList.add("45min")
        timeList.add("60min")
        val wheelList = mutableListOf<WheelItem>()
        timeList.let {
            for (i in it){
                wheelList.add(WheelItem(i))
            }
        }
        return wheelList.toTypedArray()
    }

    /** Set the return result of the page */
    private fun setResultOk(cmd: String) {
        // Shared by the toggle option, which passes "toggle" as the device command. The parameter
        // is set to the literal text "parameter".
        if (TextUtils.isEmpty(action.actionID)) action.actionID = ActionsItem.generateActionId()!!
        val value = action.value!!
        value.deviceCmd = cmd
        value.cmdType = "command"
        value.parameter = "parameter"
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK from a child page closes this page with RESULT_OK, whatever the request
        // code. The edited action is already in the shared store at that point.
        if(resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
