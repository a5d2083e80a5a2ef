/*
 * Lets the user choose between automatic and manual curtain calibration. setup runs the base
 * setup, then builds the same top bar as the guide screen. It keeps each bar view returned from
 * its own run block and hands all three to QMUITopBarWrapper. It then wraps the current device as
 * a WoCurtainDevice and calls initView. initView wires two options that differ only in the tracked
 * event name and the isSmartCalibrate flag. Both options open the same install-direction route
 * with the device id and a pre-group flag.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2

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
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCurtainSelectCalibrationTypeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.util.CurtainEventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainSelectCaliType)
class CurtainCalibrateMainActivity :
    DeviceOperateActivity<ActivityCurtainSelectCalibrationTypeBinding>() {
    /**
     * Set once in setup from the current device; null before setup runs.
     */
    private var woCurtainDevice: WoCurtainDevice? = null
    override fun setup() {
        super.setup()
        binding.topbar.apply {
            val parent = this@CurtainCalibrateMainActivity
            // Each run block returns the view it built, so titleV, leftImgBtn and rightText can
            // all be passed to the wrapper at the end.
            val titleV: TextView = run {
                val centerV = TextView(parent).apply {
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resIdToDimens(R.dimen.sp_16)
                    )
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    text = parent.getString(R.string.curtain_calibration)
                    visibility = View.VISIBLE
                    // Title width is capped at 60% of the screen. For example, a 720px screen
                    // gives 432px; longer text ends in an ellipsis on a single line.
                    maxWidth = (getScreenWidth(parent) * 0.6).toInt()
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(ContextCompat.getColor(parent, R.color.cc4))
                }
                setCenterView(centerV)
                centerV
            }
            val leftImgBtn: QMUIAlphaImageButton = run {
                val leftImgBtn = QMUIAlphaImageButton(parent)
                // 40x40dp back button; the 8dp padding on each side leaves 24dp for the icon.
                val leftLayoutParam = RelativeLayout.LayoutParams(
                    dp2px(
                        this@CurtainCalibrateMainActivity,
                        40
                    ), dp2px(this@CurtainCalibrateMainActivity, 40)
                )
                leftLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL)
                leftImgBtn.layoutParams = leftLayoutParam
                leftImgBtn.setImageResource(R.mipmap.common_back_black)
                leftImgBtn.setOnClickListener {
                    onBackPressed()
                }
                leftImgBtn.setPadding(
                    dp2px(
                        this@CurtainCalibrateMainActivity, 8
                    ), dp2px(this@CurtainCalibrateMainActivity, 8),
                    dp2px(this@CurtainCalibrateMainActivity, 8), dp2px(
                        this@CurtainCalibrateMainActivity, 8
                    )
                )
                addLeftView(
                    leftImgBtn, R.id.left_back_icon
                )
                leftImgBtn
            }
            val rightText: QMUIAlphaTextView = run {
                val rightText = QMUIAlphaTextView(parent).apply {
                    setTextColor(ContextCompat.getColor(parent, R.color.cc4))
                    setText("")
                    // Empty and GONE; the right view exists only so the wrapper receives three
                    // views.
                    visibility = View.GONE
                    setPadding(QMUIDisplayHelper.dp2px(parent, 8), 0, QMUIDisplayHelper.dp2px(parent, 8), 0)
                    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }

                val rightLayoutParam = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                rightText.gravity = Gravity.CENTER_VERTICAL
                rightText.setOnClickListener {
                }

                addRightView(
                    rightText, R.id.top_bar_right_text, rightLayoutParam
                )
                rightText
            }

            // If setting the colors throws, the stack trace is printed and setup continues with
            // light status mode, the wrapper, device wrapping and initView.
            try {
                setBackgroundColor(ContextCompat.getColor(parent, R.color.white))
                QMUIStatusBarHelper.translucent(
                    parent, ContextCompat.getColor(
                        parent, R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(parent)
            QMUITopBarWrapper(leftImgBtn, titleV, rightText, this)
        }

        // The cast throws if device is null or not a PhysicalDevice. So this screen must be opened
        // for a physical device, and initView only runs after the cast succeeds.
        woCurtainDevice = WoCurtainDevice(device as PhysicalDevice)
        initView()
    }

    private fun initView() {
        // Automatic option: it records the auto-calibrate event with the current source, then
        // navigates with isSmartCalibrate set to true.
        binding.sivAuto.clickWithTrigger {
            CurtainEventTracker.trackCalibrate(
                "curtain_auto_calibrate",
                CurtainEventTracker.getSource()
            )
            // Reads the pre-group flag from the device's run data. A missing value, or a null
            // device, yields false.
            val isCurtainPreGroup = device?.getRunBoolValue(RunDataType.WO_CURTAIN_IS_PRE_GROUP, false) ?: false
            // Route extras are given as key/value pairs in order: deviceMac carries uniqueId(),
            // followed by isSmartCalibrate and isCurtainPreGroup.
            ARouterUtil.navigation(this@CurtainCalibrateMainActivity,
                "/device/deviceCurtainInstDirect",
                "deviceMac",
                device!!.uniqueId(),
                "isSmartCalibrate",
                true,
                "isCurtainPreGroup",
                isCurtainPreGroup)
        }

        // Manual option matches the automatic one except for the event name and isSmartCalibrate
        // false. The target route tells the two paths apart only by that flag.
        binding.sivManual.clickWithTrigger {
            CurtainEventTracker.trackCalibrate(
                "curtain_manual_calibrate",
                CurtainEventTracker.getSource()
            )
            val isCurtainPreGroup = device?.getRunBoolValue(RunDataType.WO_CURTAIN_IS_PRE_GROUP, false) ?: false
            ARouterUtil.navigation(this@CurtainCalibrateMainActivity,
                "/device/deviceCurtainInstDirect",
                "deviceMac",
                device!!.uniqueId(),
                "isSmartCalibrate",
                false,
                "isCurtainPreGroup",
                isCurtainPreGroup)
        }

    }

}
