/*
 * Activity that edits a blind-tilt scene action as a percentage from 0 to 100. `setup` decodes the
 * action from the launching intent and closes the screen when that fails. `initData` then copies a
 * stored in-range value into `percent`, and `initView` builds the top bar and the slider from it,
 * which is why `initData` must run first. Moving the slider updates `percent` and its label as it
 * changes. Confirming writes `percent` back into the action, sends it through `sendToRN` and
 * closes.
 */
package com.valvodor.scenepro.action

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
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityScene3BlindTiltActionBinding
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData

@Route(path = RoutePath.Scene3.scene3ActionBlindTilt)
class Scene3BlindTiltActionActivity: BaseActivity<ActivityScene3BlindTiltActionBinding>() {

    /**
     * Stays null until `setup` decodes the intent, and every later use reaches it through safe
     * calls.
     */
    private var action: SceneTransferData<Scene3Detail<Int>>? = null
    /**
     * Used as the starting value when the action has no stored value or one outside 0..100.
     */
    private var percent = 50

    override fun setup() {
        // The detail is rebuilt from the second element of the decoded pair, typed as `Int` for
        // the tilt percentage.
        val action = SceneTransferData.fromIntent(intent) {
            Scene3Detail.fromMap<Int>(it.second)
        }
        // Without decoded data there is nothing to edit, so the screen closes before any view
        // setup.
        if (action == null) {
            Logger.d("SceneBlindTiltActionActivity", "BlindTilt--ARouterUtil.retrieveMemData<ActionsItem>(SceneRouteDataKey.actionEntity) == null")
            finish()
            return
        }
        this.action = action
        initData()
        initView()
    }

    private fun initData() {
        // Only values within 0..100 are taken. For example, 100 becomes `percent`, but 120 or a
        // null value returns early and leaves the default of 50.
        val pct = action?.detail?.value?.takeIf { it in 0..100 } ?: return
        percent = pct
    }

    private fun initView() {
        val activity: Activity = this
        val appbar = binding.appbar
        val title: String? = getString(R.string.scene_pro_add_action)

        // Title bar: centered title, back button on the left, hidden text button on the right
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of screen width and ellipsizes it at the end. On a 1080 px screen
        // that allows 648 px.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        // Gives the back button a 40 dp square touch area with 8 dp padding around the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        // The right-hand text view is empty, hidden and has a no-op click, yet it is still added
        // to the bar and passed to the wrapper below.
        val rightView = QMUIAlphaTextView(activity)
        rightView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // Any exception from colouring the bar or making the status bar translucent is printed,
        // and setup carries on.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)

        // The label is set directly here, because the listener is attached only after the initial
        // progress is applied.
        binding.singleSeekbar.setProgress(percent)
        setProgressText(percent)
        binding.singleSeekbar.setOnProgressListener(object : RCTSlider.OnProgressChangeListener{
            // `percent` tracks every intermediate position, so the value saved on confirm is the
            // last one reported while dragging.
            override fun onProgressChanging(slider: RCTSlider, progress: Int) {
                percent = progress
                setProgressText(percent)
            }

            override fun onProgressChanged(slider: RCTSlider, progress: Int) {

            }
        })
        binding.confirmBtn.onClick {
            saveSceneAction()
        }
    }

    private fun saveSceneAction() {
        // If `action` is null nothing is written or sent, but the screen still closes.
        action?.detail?.value = percent
        action?.sendToRN()
        finish()
    }

    private fun setProgressText(progress: Int) {
        // The label text is built by the blind-tilt device helper from the current progress.
        binding.tvProgressVal.text =
            WoBlindTiltDevice.getDescText(progress, 0, true)
    }

}
