/*
 * Lets the user edit the text parameter of a scene action, which it reads from shared in-memory
 * data under "actionEntity". `setup` must run first: it loads the action and keeps its original
 * parameter. `initView` shows that parameter in the text field, and `onBackPressed` compares
 * against it to decide whether to confirm before discarding edits. Save trims the text, gives the
 * action an ID if it has none, and marks it as a "command" with an empty device command. It then
 * stores the action back under the same key and finishes with RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.databinding.ActivitySceneNotificationActionBinding
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionNotification)
class SceneNotificationActionActivity :
    BaseActivity<ActivitySceneNotificationActionBinding>() {

  /**
   * Parameter as it was when the screen opened, null when the action has no value or parameter; it
   * is never updated afterwards.
   */
  private var originContent: String? = null
  private lateinit var action: ActionsItem

  override fun setup() {
    // The `!!` throws if no action was stored under "actionEntity" before this screen opened.
    action = ARouterUtil.retrieveMemData<ActionsItem>("actionEntity")!!
    originContent = action.value?.parameter
    initView()
    initListener()
  }

  private fun initView() {
    binding.editContent.setText(originContent ?: "")
  }

  private fun initListener() {
    // Tapping the root view hides the soft keyboard from the window that was tapped.
    binding.rootView.setOnClickListener { v ->
      val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
    binding.btnBack.setOnClickListener {
      onBackPressed()
    }

    binding.btnSave.setOnClickListener {
      onSaveClick()
    }
  }

  override fun onBackPressed() {
    // Trimming every char up to ' ' removes spaces and control characters at both ends, so "
    // hi\n" becomes "hi".
    val trim = binding.editContent.text.toString().trim { it <= ' ' }
    // The stored parameter is trimmed the same way, with null treated as empty, before comparing.
    if (trim != (originContent ?: "").trim { it <= ' ' }) {
      // The text differs from the original, so the user must confirm. Cancel has no listener here,
      // so it does not call `finish`.
      SBAlertDialog.Builder(this)
          .setContent(getString(R.string.scene_notification_exit_warning))
          .setPositiveButton(R.string.yes) { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()
            finish()
          }
          .setNegativeButton(com.tuya.sdk.log.R.string.cancel)
          .show()
    } else {
      finish()
    }
  }

  private fun onSaveClick() {
    val content = binding.editContent.text.toString().trim { it <= ' ' }

    // An existing ID is kept; only a null or empty ID gets a freshly generated one.
    if (TextUtils.isEmpty(action.actionID)) {
      val newActionId = ActionsItem.generateActionId()!!
      action.actionID = newActionId
    }
    // `value` must be non-null here or the `!!` throws; these assignments change the same action
    // object that is stored below.
    action.value!!.apply {
      deviceCmd = ""
      cmdType = "command"
      parameter = content
    }

    // The edited action goes back under the key it was read from, before the result is set and the
    // screen closes.
    ARouterUtil.putMemData("actionEntity", action)
    setResult(Activity.RESULT_OK)
    finish()
  }
}
