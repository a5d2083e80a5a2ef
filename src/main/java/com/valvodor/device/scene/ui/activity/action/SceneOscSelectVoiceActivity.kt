/*
 * Lets the user pick one of three siren sounds and one of three size values for a scene action,
 * read from in-memory data under "actionEntity". `setup` loads the action and builds the top bar
 * in code: a title, a back button and a hidden right text view. It also paints the bar and status
 * bar white, then wires the radio buttons. Each radio click only overwrites `sirenSound` or
 * `sirenSoundSize`. Nothing is written until Save, which joins the two as "sound;size" and passes
 * them to `setResultOk`. That method updates the action, assigns an ID if missing, rebuilds its
 * name, stores it back and finishes with RESULT_OK.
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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityOscSelectVoiceBinding
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionOscSelectVoice)
class SceneOscSelectVoiceActivity:BaseActivity<ActivityOscSelectVoiceBinding>() {

  private var TAG = SceneOscSelectVoiceActivity::class.simpleName
  /**
   * Used as-is if no sound button is clicked before Save.
   */
  private var sirenSound: String? = "1"
  /**
   * Used as-is if no size button is clicked; it equals the value of the first size button.
   */
  private var sirenSoundSize: String? = "5"
  private lateinit var action: ActionsItem

  override fun setup() {
    // Throws if no action was stored under "actionEntity" before this screen opened.
    action = ARouterUtil.retrieveMemData<ActionsItem>("actionEntity")!!

    // title bar: bold centered title, back button on the left, hidden text on the right
    val appbar = binding.appbar
    val titleView = TextView(this)
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
    titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    titleView.text = getString(R.string.cam_detech_warn)
    titleView.visibility = View.VISIBLE
    // The title is capped at 60% of the screen width. On a 1080 px wide screen that is 648 px, and
    // longer titles end in an ellipsis on one line.
    titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
    titleView.ellipsize = TextUtils.TruncateAt.END
    titleView.maxLines = 1
    titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
    appbar.setCenterView(titleView)

    val backButton = QMUIAlphaImageButton(this)
    // The button is 40 dp square; with the 8 dp padding set below on every side, the icon gets a
    // 24 dp area.
    val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
    backParams.addRule(RelativeLayout.CENTER_VERTICAL)
    backButton.layoutParams = backParams
    backButton.setImageResource(R.mipmap.common_back_black)
    backButton.setOnClickListener {
      onBackPressed()
    }
    backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
    appbar.addLeftView(backButton, R.id.left_back_icon)

    val rightText = QMUIAlphaTextView(this)
    rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
    rightText.text = ""
    rightText.visibility = View.GONE
    rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
    rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    val rightParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
    rightText.gravity = Gravity.CENTER_VERTICAL
    rightText.setOnClickListener { }
    appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
    // If either colour call throws, the stack trace is printed and setup carries on with the
    // remaining steps.
    try {
      appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
      QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    QMUIStatusBarHelper.setStatusBarLightMode(this)
    QMUITopBarWrapper(backButton, titleView, rightText, appbar)
    StatusBarUtil.setStatusBarColor(this, resources.getColor(com.tuya.sdk.log.R.color.white))

    // All three labels share one string and differ only in the appended digit.
    binding.rbVoice1.text = getString(R.string.cam_voice_type) + "1"
    binding.rbVoice2.text = getString(R.string.cam_voice_type) + "2"
    binding.rbVoice3.text = getString(R.string.cam_voice_type) + "3"

    // Each sound button stores its digit as a string, matching the digit shown in its label.
    binding.rbVoice1.setOnClickListener {
      sirenSound = "1"
    }
    binding.rbVoice2.setOnClickListener {
      sirenSound = "2"
    }
    binding.rbVoice3.setOnClickListener {
      sirenSound = "3"
    }
    // The three size buttons map to the strings "5", "10" and "30", replacing any earlier choice.
    binding.rbVoiceSize1.setOnClickListener {
      sirenSoundSize = "5"
    }
    binding.rbVoiceSize2.setOnClickListener {
      sirenSoundSize = "10"
    }
    binding.rbVoiceSize3.setOnClickListener {
      sirenSoundSize = "30"
    }
    binding.btSave.setOnClickListener {
      // Choosing the second sound and the third size gives "2;30"; saving without any clicks gives
      // "1;5".
      setResultOk("setSirenSound", "$sirenSound;$sirenSoundSize")
    }
  }

  private fun setResultOk(cmd: String, params: String) {
    // `value` must be non-null or the `!!` throws; the device command, type and parameter are all
    // replaced.
    action.value!!.apply {
      deviceCmd=cmd
      cmdType = "command"
      parameter = params
    }

    // Only an action without an ID gets a new ID. The name suffix is rewritten on every save, so
    // it stays current and re-editing does not append it again.
    if (TextUtils.isEmpty(action.actionID)) {
      action.actionID = ActionsItem.generateActionId()!!;
    }
    // This runs after `value` has been updated, so anything `generateDescript` derives from the
    // action sees the new command.
    action.name = action.showName + "✚" + action.generateDescript(this)

    // The action is stored under the same key it was read from, before the result is set and the
    // screen closes.
    ARouterUtil.putMemData("actionEntity", action);
    setResult(Activity.RESULT_OK);
    finish();
  }
}
