/*
 * Shows the screen reached after a curtain calibration succeeds. setup builds the top bar in code,
 * wires the done button and records the calibration as finished. The back icon, the done button
 * and system back all run through onBackPressed. onBackPressed marks the device's calibration run
 * value and then unwinds the stack to the nearest curtain screen.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2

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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityCurtainAutoCaliSuccessBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainControlActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainSettingsActivity
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainCaliSuccess)
class CurtainCalibrateSuccessActivity :
    DeviceOperateActivity<ActivityCurtainAutoCaliSuccessBinding>() {
    override fun setup() {
        super.setup()
        // A caller may pass its own title under "addSuccessTitle"; when the extra is absent, the
        // default auto-calibrate string is shown.
        val addDeviceTitle = intent.getStringExtra("addSuccessTitle")
        val topbar = binding.topbar
        val title = addDeviceTitle ?: getString(R.string.device_auto_calibrate)

        // Title bar: centered bold title, back icon on the left, hidden text on the right
        val titleView = TextView(this)
        // The unit is COMPLEX_UNIT_PX, so the value from the dimension resource is used as raw
        // pixels, with no further scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the title at 60% of the screen width, so a 1080 px screen allows 648 px. Longer
        // titles are cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // A 40 dp square touch target with 8 dp padding on each side leaves 24 dp for the back
        // image.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Coloring the bar and status bar is guarded, so a failure here only prints a stack trace.
        // Setup still goes on to wire the done button and record the calibration.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after translucent so the status bar uses dark icons over the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // The done button leaves through the same path as the back icon.
        binding.btnDone.clickWithTrigger {
            onBackPressed()
        }
        // The calibration is recorded as soon as the screen is set up; a null device passes an
        // empty id.
        CurtainUtil.updateCalibrate(device?.uniqueId() ?: "", true)
    }

    override fun onBackPressed() {
        // Needs a bound device; a null device throws here before any navigation happens.
        device!!.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, true)
        // The settings screen is checked first, so when both curtain screens are in the stack, the
        // user returns to settings.
        if (ActivityUtils.isActivityExistsInStack(CurtainSettingsActivity::class.java)) {
            AppUtil.finishToActivity(CurtainSettingsActivity::class.java.name, false)
        } else if (ActivityUtils.isActivityExistsInStack(CurtainControlActivity::class.java)) {
            AppUtil.finishToActivity(CurtainControlActivity::class.java.name, false)
        } else {
            // With neither curtain screen open, the stack unwinds to the main activity, named here
            // by its class name string.
            AppUtil.finishToActivity("com.valvodor.milebex.index.ui.MainActivity", false)
        }
    }
}
