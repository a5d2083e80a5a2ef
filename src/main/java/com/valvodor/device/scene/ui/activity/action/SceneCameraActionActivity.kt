/*
 * Lets the user pick one camera command for a scene action and hands the edited action back to the
 * screen that opened it. setup reads an ActionsItem from ARouterUtil's in-memory store under
 * "actionEntity", builds the top bar, shows or hides setting rows by device type and binds each
 * row to a bottom-sheet picker. A pick writes the command name, the "command" type and a parameter
 * string into action.value, gives a new action an id and name, stores the action back under the
 * same key, returns RESULT_OK and finishes. The opener must store the action before starting this
 * screen and read it back from memory on RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityCameraSelectActionBinding
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionCamera)
class SceneCameraActionActivity : BaseActivity<ActivityCameraSelectActionBinding>() {

    /**
     * Loaded at the start of setup; every picker callback reads and edits this same object before
     * putting it back in the store.
     */
    private lateinit var action: ActionsItem
    /**
     * On label first, off label second; showMenuDialog compares the picked label with the on
     * string rather than using its index.
     */
    private lateinit var menuStrArray: Array<String>
    /**
     * Order is auto, off, on, and for setIRMode the index itself is sent, so auto is "0", off "1"
     * and on "2"; reordering changes the values sent.
     */
    private lateinit var nightModeStrArray: Array<String>
    override fun setup() {
        // Throws if nothing is stored under the key or the stored object is not an ActionsItem, so
        // the opener must put it there first.
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem

        // Title bar: centered title, back button on the left, hidden text button on the right
        val appbar: QMUITopBarLayout = binding.appbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.scene_add_action_hint)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen, and cuts
        // longer text with an ellipsis at the end.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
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
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // Failures while colouring the bar or making the status bar translucent are only printed,
        // so setup goes on with the rest of the screen.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)

        menuStrArray = arrayOf(getString(R.string.scene_action_on), getString(R.string.scene_action_off))
        nightModeStrArray = arrayOf(getString(R.string.ipc_basic_night_vision_auto), getString(R.string.ipc_basic_night_vision_off),
                getString(R.string.ipc_basic_night_vision_on))
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white))
        // Only the first matching branch runs; if deviceType is null or matches no branch, every
        // row keeps its visibility from the layout. The sound warning row is made visible only in
        // the kvsCameras branch.
        when (action.value?.deviceType) {
            DeviceType.WoCamera.code -> {
                binding.sivPresetPoint.visibility = View.GONE
                binding.sivNightMode.visibility = View.GONE
                binding.sivDetectWarn.visibility = View.GONE
            }
            DeviceType.WoPanTiltCam.code -> {
                binding.sivMotionArea.visibility = View.GONE
                binding.sivNightMode.visibility = View.GONE
                binding.sivDetectWarn.visibility = View.GONE
            }
            DeviceType.WoPanTiltCam3MP.code -> {
                binding.sivMotionArea.visibility = View.GONE
            }
            in DeviceType.kvsCameras -> {
                binding.sivMotionArea.visibility = View.GONE
                binding.sivPresetPoint.visibility = View.GONE
                binding.sivSoundWarn.visibility = View.VISIBLE
            }
        }
        binding.sivMotion.setOnSettingItemListener {
            showMenuDialog(getString(R.string.ipc_motion_settings), menuStrArray, "setMotionSwitch")
        }
        binding.sivPrivate.setOnSettingItemListener {
            showMenuDialog(getString(R.string.ipc_basic_hibernate), menuStrArray, "setBasicPrivate")
        }
        binding.sivMotionArea.setOnSettingItemListener {
            showMenuDialog(getString(R.string.ipc_monitor_designated_screen_switch), menuStrArray, "setMotionAreaSwitch")
        }
        binding.sivRecord.setOnSettingItemListener {
            showMenuDialog(getString(R.string.ipc_sdcard_record_switch), menuStrArray, "setRecordSwitch")
        }
        binding.sivPresetPoint.setOnSettingItemListener {
            selectPresetPoint()
        }
        binding.sivDetectWarn.setOnSettingItemListener {
            // The title joins two strings with a line break.
            showMenuDialog(DeviceApp.instance.getString(R.string.cam_detech_warn) + "\n" +
                    DeviceApp.instance.getString(R.string.cam_voice_title_tip), menuStrArray, "setAutoSiren")
        }
        binding.sivSoundWarn.setOnSettingItemListener {
            showSoundAlarmDialog()
        }
        binding.sivNightMode.setOnSettingItemListener {
            showMenuDialog(DeviceApp.instance.getString(R.string.cam_night_mode), nightModeStrArray, "setIRMode")
        }
    }

    /**
     * Offers four fixed preset points; list position 0 to 3 is sent as the text "1" to "4".
     */
    private fun selectPresetPoint() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this, true)
            .setTitle(getString(R.string.ipc_sdcard_exec_preset_point))
        val list = ArrayList<String>()
        list.add(getString(R.string.pan_tilt_preset_point_name) + " 1")
        list.add(getString(R.string.pan_tilt_preset_point_name) + " 2")
        list.add(getString(R.string.pan_tilt_preset_point_name) + " 3")
        list.add(getString(R.string.pan_tilt_preset_point_name) + " 4")
        for (str in list) {
            builder.addItem(str)
        }

        builder.setCheckedIndex(0)
            .setAddCancelBtn(true)
            .setCancelText(getString(R.string.str_cancel))
            .setNeedRightMark(false)
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                try {
                    // E.g. tapping the third item gives position 2 and sends "3"; the sheet is
                    // dismissed after this whether or not it throws.
                    setResultOk("setPresetPoint", (position + 1).toString())
                } catch (e: Exception) {
                    Logger.d("SceneCameraActionActivity:$e")
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }
    /**
     * Throws if action.value is null; each caller wraps this call in a try block that only logs
     * the error.
     */
    private fun setResultOk(cmd: String, params: String) {
        val entity = action.value!!
        entity.deviceCmd = cmd
        entity.cmdType = "command"
        entity.parameter = params
        // Only an action without an id gets a new id and a name with a fixed separator character
        // and a generated description appended. An action that already has an id keeps its name,
        // and the description is made after the command fields are filled in.
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
            action.name = action.name + '\u271a' + action.generateDescript(this)
        }
        // Must run before finish so the opener finds the edited action in the store when it
        // handles RESULT_OK.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(RESULT_OK)
        finish()
    }

    private fun showMenuDialog(title: String, arr: Array<String>, cmd: String) {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this, true)
            .setTitle(title)
        for (str in arr) {
            builder.addItem(str)
        }

        builder.setCheckedIndex(0)
            .setAddCancelBtn(true)
            .setCancelText(getString(R.string.str_cancel))
            .setNeedRightMark(false)
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                try {
                    // Unlike the preset sheet, this one is dismissed before the result is set.
                    dialog.dismiss()
                    // Night mode sends the list index, e.g. picking the second label (off) sends
                    // "1".
                    if (cmd == "setIRMode") {
                        setResultOk(cmd, position.toString())
                    } else {
                        // Other commands send "true" only when the picked label equals the on
                        // string, so picking the second item sends "false".
                        setResultOk(cmd, (getString(R.string.scene_action_on) == arr[position]).toString())
                    }
                } catch (e: Exception) {
                    Logger.d("SceneCameraActionActivity:$e")
                }
            }
            .build()
            .show()
    }

    private fun showSoundAlarmDialog() {
        // Alarm durations in seconds; each is shown as a label such as "10s", and the tapped
        // position selects the value from this array.
        val values = arrayOf(5, 10, 30)
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this, true)
            .setTitle(R.string.cam_warn_tonestype_duration.resIdToString())
        for (i in values.indices) {
            builder.addItem("${values[i]}s")
        }

        builder.setCheckedIndex(0)
            .setAddCancelBtn(true)
            .setCancelText(getString(R.string.str_cancel))
            .setGravityCenter(true)
            .setNeedRightMark(false)
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                try {
                    dialog.dismiss()
                    // Tone and volume are fixed and only duration changes, e.g. the second item
                    // gives {"tone":1,"volume":10,"duration":10}.
                    val soundObj = JsonObject().apply {
                        addProperty("tone", 1)
                        addProperty("volume", 10)
                        addProperty("duration", values[position])
                    }
                    // Goes through the same steps as setResultOk, but the parameter is the JSON
                    // text rather than a plain value.
                    val entity = action.value!!
                    entity.deviceCmd = "setSceneSoundAlarm"
                    entity.cmdType = "command"
                    entity.parameter = soundObj.toString()
                    if (TextUtils.isEmpty(action.actionID)) {
                        action.actionID = ActionsItem.generateActionId()!!
                        action.name = action.name + '\u271a' + action.generateDescript(this)
                    }
                    ARouterUtil.putMemData("actionEntity", action)
                    setResult(RESULT_OK)
                    finish()
                } catch (e: Exception) {
                    Logger.d("SceneCameraActionActivity:$e")
                }
            }
            .build()
            .show()
    }


}
