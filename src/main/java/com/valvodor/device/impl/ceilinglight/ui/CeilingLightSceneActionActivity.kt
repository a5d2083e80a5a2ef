/*
 * Lets the user edit a turn-on scene action and send it back to the caller. setup builds a top bar
 * with the turn-on title, a back button and a Save button. It then reads the required
 * "PARAMETER_KEY" extra and hands it, together with the device, to a CeilingActionCheckUtils that
 * drives the action chunk view. Save asks that helper for the edited parameter, adds an "on;"
 * prefix and returns it as RESULT_OK under the same key. Every activity result is passed on to the
 * helper through onActivityResult.
 */
package com.valvodor.device.impl.ceilinglight.ui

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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCeilingSceneActionBinding
import com.valvodor.device.impl.ceilinglight.utils.CeilingActionCheckUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

@Route(path = RoutePath.deviceCeilingSceneAction)
class CeilingLightSceneActionActivity : DeviceOperateActivity<ActivityCeilingSceneActionBinding>() {
    /**
     * Holds the incoming parameter after setup and the outgoing one after a save; an empty save
     * result overwrites it with an empty string.
     */
    var parameter: String = ""
    /**
     * Assigned at the end of setup; if saveAction or onActivityResult run before that, they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var actionChunk: CeilingActionCheckUtils

    override fun setup() {
        super.setup()
        val activity = this
        val topBar = binding.topBar
        val title: String? = resources.getString(cn.valvodor.milebex.R.string.text_turn_on)

        // Title in the center
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of screen width, so on a 1080 px screen text past 648 px is
        // ellipsized on a single line.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
        topBar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(activity)
        // A 40 dp square minus 8 dp padding on each side leaves 24 dp for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        topBar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        // Save button on the right
        val rightView = QMUIAlphaTextView(activity)
        rightView.setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
        rightView.text = activity.getString(cn.valvodor.milebex.R.string.text_save)
        rightView.visibility = View.VISIBLE
        rightView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        // Tapping Save closes the screen only when the helper returns a non-empty parameter.
        rightView.setOnClickListener { saveAction() }
        topBar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // If the color lookup or the translucent call throws, the stack trace is printed and setup
        // continues; light mode below runs either way.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, topBar)

        // The caller must pass PARAMETER_KEY; if the extra is missing, !! throws
        // NullPointerException and setup fails.
        parameter = intent.getStringExtra("PARAMETER_KEY")!!
        // Built after parameter is read, so the helper starts from the caller's value; device!!
        // requires a device to be set.
        actionChunk = CeilingActionCheckUtils(this, device!!, parameter, binding.actionChunk.rootView, false)
    }

    private fun saveAction() {
        // The helper's result replaces parameter; an empty string means nothing is saved, so the
        // screen stays open and no result is set.
        parameter = actionChunk.saveAction()
        if (parameter.isNotEmpty()) {
            // For example, a helper result X is returned as on;X.
            parameter = "on;$parameter"
            setResultOk()
        }
    }

    private fun setResultOk() {
        // Returns the prefixed parameter under the same PARAMETER_KEY the caller sent, and finish
        // then closes the screen.
        val intent = Intent().apply {
            putExtra("PARAMETER_KEY", parameter)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class handles the result first, then the helper receives every result, whatever
        // its request code.
        super.onActivityResult(requestCode, resultCode, data)
        actionChunk.onActivityResult(requestCode, resultCode, data)
    }
}
