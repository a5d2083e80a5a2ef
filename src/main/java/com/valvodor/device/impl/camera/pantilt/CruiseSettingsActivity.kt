/*
 * Shows a switch for device data point "174" and a row that opens a cruise list page, under a top
 * bar built in code. Toggling the switch shows a loading indicator and publishes the new value. A
 * failed publish reverts the switch, while a successful one waits for the device to report the
 * value back through onDpUpdate. Initial data and later updates both set the switch, the plan row
 * and the tip text from that same value, so the three views stay in step.
 */
package com.valvodor.device.impl.camera.pantilt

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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCruiseSettingsBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.tuya.smart.sdk.api.IResultCallback
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.devicePanTiltCruiseSettings)
class CruiseSettingsActivity : TuyaCameraBaseActivity<ActivityCruiseSettingsBinding>() {
    override fun setup() {
        super.setup()
        //初始化顶部栏
        val activity: Activity = this
        val layoutTopbar = binding.layoutTopbar
        val titleView = TextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = activity.getString(R.string.pan_tilt_cruise_title)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width; with maxLines 1 and END ellipsizing, a
            // longer title is cut with an ellipsis.
            maxWidth = (activity.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        }
        layoutTopbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity).apply {
            val params = RelativeLayout.LayoutParams(activity.dp2px(40), activity.dp2px(40))
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams = params
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { activity.onBackPressed() }
            setPadding(activity.dp2px(8), activity.dp2px(8), activity.dp2px(8), activity.dp2px(8))
        }
        layoutTopbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightTextView.text = ""
        // The right-hand text view starts hidden with empty text and a no-op click listener, so it
        // takes no space and does nothing.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(
            QMUIDisplayHelper.dp2px(activity, 8), 0,
            QMUIDisplayHelper.dp2px(activity, 8), 0
        )
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        layoutTopbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // The status bar calls are wrapped so that an exception here is only printed and the rest
        // of setup still runs.
        try {
            layoutTopbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, layoutTopbar)

        // Each user toggle publishes "174" with the new checked state and keeps the loading
        // indicator up until a data point update or an error arrives.
        binding.sivCruise.setOnCheckedChangeListener { _, isChecked ->
            showLoading(this)
            publishCommand(
                "174",
                isChecked,
                object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        hideLoading()
                        this@CruiseSettingsActivity.showToast(getString(R.string.operation_failed_please_retry))
                        // Reverts the switch with the no-event setter so the revert does not fire
                        // this listener again and publish a second command.
                        binding.sivCruise.setRightSwitchCheckedNoEvent(!isChecked)
                    }

                    // Nothing happens here; loading is dismissed and the views refresh only when
                    // the device's update reaches onDpUpdate.
                    override fun onSuccess() {
                        // 回调走onDpUpdate
                    }
                })
        }
        binding.sivCruisePlan.onClick {
            toOperatePage("/device/devicePanTiltCruiseList")
        }

    }

    override fun onTuyaInitData(devId: String, dps: Map<String, Any>) {
        super.onTuyaInitData(devId, dps)
        // The nullable cast yields null when "174" is absent, and then the views keep their layout
        // defaults. A value of another type would throw here.
        val isOff = dps["174"] as Boolean?
        if (isOff != null) {
            binding.sivCruise.setRightSwitchCheckedNoEvent(isOff)
            // The plan row and the tips are shown only when the value is true. For example, true
            // gives a checked switch with both views visible, and false hides both.
            binding.sivCruisePlan.visibility = if (isOff) View.VISIBLE else View.GONE
            binding.tvSetTips.visibility = if (isOff) View.VISIBLE else View.GONE
        }
    }

    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        try {
            // Any data point update dismisses loading, even one without "174" or one whose JSON
            // fails to parse, because this runs before parsing.
            hideLoading()
            val json = JSONObject(dpStr)
            // Updates for other data points leave the switch and the rows as they are.
            if (json.has("174")) {
                val isOff = json.getBoolean("174")
                binding.sivCruise.setRightSwitchCheckedNoEvent(isOff)
                binding.sivCruisePlan.visibility = if (isOff) View.VISIBLE else View.GONE
                binding.tvSetTips.visibility = if (isOff) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
