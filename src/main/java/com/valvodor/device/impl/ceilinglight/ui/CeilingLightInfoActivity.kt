/*
 * Shows a device information screen. setup runs the base setup, builds the top bar and the info
 * rows in initView, then registers the activity with ActivityListManager under its class simple
 * name. initView works inside a run block on the top bar, so setCenterView, addLeftView and
 * addRightView act on the bar, while binding and device still resolve to the activity. After the
 * bar, two rows are filled with values passed through DeviceController.revivificationMac, and a
 * third shows a channel label taken from a run value.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCeilingInfoBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

@Route(path = RoutePath.deviceCeilingInfo)
class CeilingLightInfoActivity: DeviceOperateActivity<ActivityCeilingInfoBinding>() {
    /**
     * The simple name of a named class is non-null, so the TAG!! in setup does not throw.
     */
    private var TAG = CeilingLightInfoActivity::class.simpleName

    override fun setup() {
        super.setup()
        initView()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    private fun initView() {
        val activity = this

        binding.topbar.run {
            // Title in the center
            val titleView = TextView(activity)
            // The size from resIdToDimens is applied in raw pixels, whereas the right view uses 16
            // sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleView.text = activity.getString(cn.valvodor.milebex.R.string.device_setting_info)
            titleView.visibility = View.VISIBLE
            // Caps the title at 60% of screen width, so on a 1080 px screen text past 648 px is
            // ellipsized on one line.
            titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.maxLines = 1
            titleView.setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
            setCenterView(titleView)

            // Back button on the left
            val backButton = QMUIAlphaImageButton(activity)
            // A 40 dp square with 8 dp padding on each side leaves 24 dp for the icon.
            val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
            backParams.addRule(RelativeLayout.CENTER_VERTICAL)
            backButton.layoutParams = backParams
            backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            backButton.setOnClickListener { activity.onBackPressed() }
            backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
            addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

            // Hidden text button on the right
            val rightView = QMUIAlphaTextView(activity)
            rightView.setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
            rightView.text = ""
            // The right view has empty text, a no-op click and GONE visibility, so it takes no
            // space but is still passed to QMUITopBarWrapper.
            rightView.visibility = View.GONE
            rightView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightView.gravity = Gravity.CENTER_VERTICAL
            rightView.setOnClickListener { }
            addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

            // If the color lookup or the translucent call throws, the stack trace is printed and
            // setup goes on; light mode below runs either way.
            try {
                setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
            QMUITopBarWrapper(backButton, titleView, rightView, this)

            // device!! throws if no device is set; emailStr fills the BLE row with the uniqueId
            // passed through revivificationMac with true.
            val emailStr = DeviceController.revivificationMac(device!!.uniqueId(), true)
            // The cast requires a PhysicalDevice, or it throws ClassCastException.
            binding.wifiItem.rightTextView.text = DeviceController.revivificationMac((device as PhysicalDevice).wifiMac, true)
            binding.bleItem.rightTextView.text =emailStr
            // A run value of 0 shows CH1; every other value, such as 1 or 2, shows CH2.
            binding.chItem.rightTextView.text = if(device!!.getRunIntValue(RunDataType.WO_CEILING_CH_TYPE)==0)"CH1" else "CH2"
        }

    }
}
