/*
 * Lets the user pick one camera command for a scene action and returns the edited action to the
 * caller. setup reads the ActionsItem from the ARouterUtil memory store under "actionEntity",
 * builds the top bar, and wires each settings row to a bottom sheet, or, for the voice row, to
 * another route with request code 102. Choosing a sheet item calls setResultOk, which writes the
 * command onto action.value, assigns a missing ID, rebuilds the name, stores the action back under
 * the same key and finishes with RESULT_OK. The result travels through that memory slot, not
 * through Intent extras.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Context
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.DeviceApp
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityOscSelectActionBinding
import com.valvodor.device.scene.data.ActionsItem

/**
 * 操作摄像机activity页面
 *
 */
@Route(path = RoutePath.sceneActionCamOsc)
class SceneCamOscActionActivity : BaseActivity<ActivityOscSelectActionBinding>() {

    private val TAG = SceneCamOscActionActivity::class.simpleName
    /**
     * Assigned at the start of setup; every other method reads it and assumes setup has already
     * run.
     */
    private lateinit var action: ActionsItem
    /**
     * Index 0 is the "on" label and index 1 is "off"; showMenuDialog turns the chosen label back
     * into a boolean by comparing it with the "on" string.
     */
    private lateinit var menuStrArray: Array<String>
    /**
     * For setIRMode the chosen index itself is sent, so with this order 0 means auto, 1 off and 2
     * on.
     */
    private lateinit var nightModeStrArray: Array<String>

    override fun setup() {
        // Throws if nothing is stored under this key (the !!) or if the stored object is not an
        // ActionsItem (the cast).
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem

        // 标题栏
        val context: Context = this
        val appbar: QMUITopBarLayout = binding.appbar
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.scene_add_action_hint)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width so long titles end in an ellipsis instead of
        // running into the side views. For example, a 1080 px wide screen gives a 648 px limit.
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
            onBackPressed()
        }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If colouring the bar or status bar throws, only the stack trace is printed, and setup
        // still goes on to wire the rows.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, appbar)

        menuStrArray = arrayOf(getString(R.string.scene_action_on), getString(R.string.scene_action_off))
        nightModeStrArray = arrayOf(getString(R.string.ipc_basic_night_vision_auto), getString(R.string.ipc_basic_night_vision_off), getString(R.string.ipc_basic_night_vision_on))
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white))
        //移动侦测
        binding.sivMotion.setOnSettingItemListener{ showMenuDialog(getString(R.string.ipc_motion_settings), menuStrArray, "setMotionSwitch")}

        //隐私保护
        binding.sivPrivate.setOnSettingItemListener{ showMenuDialog(getString(R.string.ipc_basic_hibernate), menuStrArray, "setBasicPrivate")}

        //录像
        binding.sivRecord.setOnSettingItemListener{ showMenuDialog(getString(R.string.ipc_sdcard_record_switch), menuStrArray, "setRecordSwitch")}

        //声音提醒
        binding.sivVoiceWarn.setOnSettingItemListener{
            // Stores the current action again before opening the voice screen with request code
            // 102, which onActivityResult checks for.
            ARouterUtil.putMemData("actionEntity", action)
            ARouterUtil.navigation(this, "/scene/sceneActionOscSelectVoice", 102)
        }

        //夜视模式
        binding.sivNightMode.setOnSettingItemListener { showMenuDialog(DeviceApp.instance.getString(R.string.cam_night_mode), nightModeStrArray, "setIRMode")}
    }

    /**
     * Called only from the sheet listener, so any exception here, such as a null action.value
     * hitting the !!, is caught and logged there and the screen stays open.
     */
    private fun setResultOk(cmd: String, params: String) {

        action.value!!.run {
            this.deviceCmd = cmd
            this.cmdType = "command"
            this.parameter = params
        }

        // Only an action without an ID gets a new ID. The name suffix after ✚ is rewritten on
        // every save, so it stays current and repeated edits do not pile up suffixes.
        if (TextUtils.isEmpty(action.actionID)) {
            action.run {
                this.actionID = ActionsItem.generateActionId()!!
            }
        }
        action.run {
            name = "${showName}✚${generateDescript(this@SceneCamOscActionActivity)}"
        }
        // The action is put back under the same key, and setResult carries no Intent, so the
        // memory slot is the only place the edit is handed back.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * Builds a one-choice bottom sheet whose item positions match the indexes of the given array,
     * then maps the picked position to a parameter string for cmd.
     */
    private fun showMenuDialog(title: String, menuStrArray: Array<String>, cmd: String) {
        val builder =
            QMUIBottomSheet.BottomListSheetBuilder(this, true).setTitle(title)

        for (itemTitle in menuStrArray) {
            builder.addItem(itemTitle)
        }

        // Always marks index 0 as checked, whatever the action's current parameter is.
        builder.setCheckedIndex(0)
            .setAddCancelBtn(true)
            .setCancelText(getString(R.string.str_cancel))
            .setNeedRightMark(false)
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                try {
                    dialog.dismiss()
                    // Worked example: in the night-mode sheet, picking the third item sends "2".
                    // In an on/off sheet, picking the "off" label at position 1 compares unequal
                    // to the "on" string and sends "false".
                    if (cmd == "setIRMode") {
                        setResultOk(cmd, position.toString())
                    } else {
                        setResultOk(
                            cmd,
                            (getString(R.string.scene_action_on) == menuStrArray[position]).toString()
                        )
                    }
                } catch (e: Exception) {
                    // Errors are only logged, so a failed save leaves this screen open with no
                    // result set.
                    Logger.d("SceneCamOscActionActivity:$e")
                }
            }.build().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the voice screen returns OK, this screen also finishes with OK without writing the
        // action itself. Any other request code, or a cancel, keeps this screen open.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
