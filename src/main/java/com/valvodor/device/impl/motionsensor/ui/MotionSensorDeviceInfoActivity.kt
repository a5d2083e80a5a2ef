/*
 * Shows the device-info screen for a motion sensor, which is opened through an ARouter route.
 * setup calls the base setup first, then builds the top bar by hand: a centered bold title, a back
 * button and a hidden right-hand text view. It then paints the bar and status bar white, fills in
 * the MAC field and registers the activity with ActivityListManager. The inherited device must
 * already be set and be a PhysicalDevice when setup runs.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityMotionDeviceInfoBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel

@Route(path = RoutePath.deviceMotionSensorDeviceInfo)
class MotionSensorDeviceInfoActivity : DeviceOperateActivity<ActivityMotionDeviceInfoBinding>() {

    /**
     * Key used when registering with ActivityListManager at the end of setup; simpleName is
     * non-null for this named class, so the !! there holds.
     */
    private var TAG: String? = MotionSensorDeviceInfoActivity::class.simpleName
    private lateinit var physicalDevice: PhysicalDevice
    private val deviceViewModel by viewModels<DeviceViewModel>()

    /**
     * Inflates the layout that setup reaches through binding, including topbar and tvDeviceMac.
     */
    override fun binding(): ActivityMotionDeviceInfoBinding {
        return ActivityMotionDeviceInfoBinding.inflate(layoutInflater);
    }
    override fun setup() {
        super.setup()
        val activity: Activity = this
        val context: Context = activity
        val topbar = binding.topbar

        // Centered, bold, single-line title
        val titleView = TextView(context)
        // COMPLEX_UNIT_PX means the value from resIdToDimens is taken as pixels, not scaled again
        // as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.device_setting_info)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen; on a 1080 px wide screen that is 648 px, and longer
        // titles are cut to one line ending in an ellipsis.
        titleView.maxWidth = (context.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(context)
        // A 40 dp square with 8 dp padding on each side leaves a 24 dp area for the back icon.
        val backParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden text action on the right
        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightView.text = ""
        // Starts hidden with empty text, so it takes no space in the bar.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // Any exception from the color lookup or translucent call is printed and skipped, so setup
        // still goes on to the light status bar and the MAC field.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode draws dark status-bar icons so they stay visible on the white background.
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // Throws ClassCastException if the inherited device is not a PhysicalDevice.
        physicalDevice = device as PhysicalDevice
        initView()
        ActivityListManager.addDestoryActivity(activity, TAG!!)

    }

    private fun initView() {
        // device!! throws if device is null; whatever string revivificationMac returns is shown
        // unchanged.
        var mac = DeviceController.revivificationMac(device!!.uniqueId(), true)
        binding.tvDeviceMac.text = mac


    }
}
