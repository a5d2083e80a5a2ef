/*
 * Shows a settings page with two items for a lock device. setup builds the same title bar as the
 * other lock settings pages and then wires the items. One item opens a confirmation dialog whose
 * positive button asks AppUtil to open another app by package name. The other navigates to a PIN
 * code page through the inherited toOperatePage. Nothing here talks to the device; both actions
 * lead away from this screen.
 */
package com.valvodor.device.impl.lock.ui.settings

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
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityLockGoogleAssistantBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

@Route(path = RoutePath.deviceLockGoogleAssistant)
class LockGoogleAssistantActivity : DeviceOperateActivity<ActivityLockGoogleAssistantBinding>() {
    override fun setup() {
        super.setup()

        // Title bar: bold centered title, back button on the left, hidden text on the right
        val activity: Activity = this
        val topbar = binding.topbar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.text_google_assistant)
        titleView.visibility = View.VISIBLE
        // The title is limited to 60% of the screen width with an end ellipsis; on a 720 px wide
        // screen that is 432 px.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity)
        // The back button is 40 dp square with 8 dp padding on each side, leaving 24 dp for the
        // icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // Delegates to onBackPressed, so tapping it behaves like the system back key.
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(activity)
        rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightText.text = ""
        // GONE means the right text takes no space in the bar, and its click listener is empty.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If looking up or applying the white color throws, the error is printed and setup
        // continues with status bar light mode and the item listeners.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        // The other app is opened only when the positive button is tapped; the negative button is
        // given no listener.
        binding.sivOpenGoogle.setOnSettingItemListener {
            SBAlertDialog.Builder(this@LockGoogleAssistantActivity)
                .setTitle(R.string.text_google_home)
                .setContent(R.string.text_go_google_home_url)
                .setPositiveButton(R.string.text_connect) { _, _ ->
                    AppUtil.openApp(this@LockGoogleAssistantActivity, "com.google.android.apps.chromecast.app", true)
                }
                .setNegativeButton(R.string.str_cancel)
                .show()
        }
        // Passes a fixed route path string to toOperatePage, inherited from DeviceOperateActivity,
        // instead of a RoutePath constant.
        binding.sivSetPinCode.setOnSettingItemListener {
            toOperatePage("/device/deviceLockSetPinCode")
        }
    }
}
