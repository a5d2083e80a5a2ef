/*
 * Runs the first step of adding a humidifier. It builds a custom top bar, then scans for WoHumi
 * devices with a countdown once the next button is tapped. The class overrides hooks of the base
 * scan activity, and between the tap and one of those hooks the next button stays disabled behind
 * a spinner. A scanned device is kept only if it reports pair mode, and it must be stored before
 * enterWifiConfig reads it. Moving on to Wi-Fi setup drops the BLE link and passes the scanned
 * SSID names along.
 */
package com.valvodor.device.impl.humidifier.ui.activity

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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddHumidifierStepBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.DeviceUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceAddHumidifier)
class AddHumidifierStepActivity : AddDeviceScanActivity<ActivityAddHumidifierStepBinding>() {

    /**
     * Assigned only in onDeviceFounded, for a device in pair mode, and read in enterWifiConfig.
     * Because it is lateinit, reading it before any match throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var device: IDevice

    /**
     * Limits the inherited scan to this one device type.
     */
    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(DeviceType.WoHumi)
    }

    override fun binding(): ActivityAddHumidifierStepBinding {
        return ActivityAddHumidifierStepBinding.inflate(layoutInflater)
    }

    override fun setup() {
        binding.topBar.apply {
            val titleView = TextView(this@AddHumidifierStepActivity).apply {
                // The size is read from a dimension resource, which is already in pixels, so the
                // unit is COMPLEX_UNIT_PX rather than SP.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(R.string.text_add_humidifier)
                visibility = View.VISIBLE
                // Caps the title at 60% of the screen width. On a 1080 px wide screen that is 648
                // px, and longer text is cut with an ellipsis on a single line.
                maxWidth =
                    (getScreenWidth(this@AddHumidifierStepActivity) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1

                setTextColor(
                    ContextCompat.getColor(
                        this@AddHumidifierStepActivity,
                        R.color.cc4
                    )
                )
            }
            setCenterView(titleView)

            // 添加左侧返回按钮
            val backBtn =
                QMUIAlphaImageButton(this@AddHumidifierStepActivity).apply {
                    // The button is a 40 dp square with 8 dp padding on every side, which leaves
                    // 24 dp for the back icon.
                    layoutParams = RelativeLayout.LayoutParams(
                        dp2px(
                            this@AddHumidifierStepActivity,
                            40
                        ),
                        dp2px(
                            this@AddHumidifierStepActivity,
                            40
                        )
                    ).apply {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                    setImageResource(R.mipmap.common_back_black)
                    setOnClickListener { onBackPressed() }
                    setPadding(
                        dp2px(
                            this@AddHumidifierStepActivity,
                            8
                        ),
                        dp2px(
                            this@AddHumidifierStepActivity,
                            8
                        ),
                        dp2px(
                            this@AddHumidifierStepActivity,
                            8
                        ),
                        dp2px(
                            this@AddHumidifierStepActivity,
                            8
                        )
                    )
                }
            addLeftView(backBtn, R.id.left_back_icon)
            //初始化topbar右侧的view
            val rightAlphaTextView =
                QMUIAlphaTextView(this@AddHumidifierStepActivity).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this@AddHumidifierStepActivity,
                            R.color.cc4
                        )
                    )
                    // The right text starts empty and hidden. It is passed to QMUITopBarWrapper
                    // below, together with the question icon and a click callback.
                    text = ""
                    visibility = View.GONE
                    setPadding(
                        QMUIDisplayHelper.dp2px(this@AddHumidifierStepActivity, 8),
                        0,
                        QMUIDisplayHelper.dp2px(this@AddHumidifierStepActivity, 8),
                        0
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
            val rightRlp1 = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            rightAlphaTextView.gravity = Gravity.CENTER_VERTICAL
            rightAlphaTextView.setOnClickListener {
            }
            addRightView(rightAlphaTextView, R.id.top_bar_right_text, rightRlp1)
            // If setting the white bar colour or the translucent status bar throws, the exception
            // is only printed and the rest of setup still runs.
            try {
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@AddHumidifierStepActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@AddHumidifierStepActivity, ContextCompat.getColor(
                        this@AddHumidifierStepActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@AddHumidifierStepActivity)
            QMUITopBarWrapper(
                backBtn,
                titleView,
                rightAlphaTextView,
                this
            ).replaceRightText2Image(
                this@AddHumidifierStepActivity,
                R.mipmap.ic_question
            ) {
                // The callback opens the address stored in the milebex_humidifier_add_faq string.
                AppUtil.openUrl(
                    this@AddHumidifierStepActivity,
                    getString(R.string.milebex_humidifier_add_faq)
                )
            }

        }

        // After the top bar block, the status bar is set to white again through StatusBarUtil.
        StatusBarUtil.setStatusBarColor(this, resources.getColor(com.tuya.sdk.log.R.color.white))
        StatusBarUtil.changeStatusBarTextImgColor(this, true)

        // The spinner is shown and the button disabled so a second tap cannot start another scan
        // while one is running. Only onDeviceFounded or bleError turn the button back on.
        binding.vNextButton.clNextPart.setOnClickListener {
            binding.vNextButton.pbNextButton.visibility = View.VISIBLE
            binding.vNextButton.clNextPart.isEnabled = false
            scanDevice()
            countDown()
        }
    }

    override fun onDeviceFounded(device: IDevice) {
        // A device that is not in pair mode is ignored and scanning goes on, so the spinner stays
        // until a pairing device appears or the countdown runs out.
        if (!device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            return
        }
        // Scanning stops and the inherited job is cancelled before the device is stored and its
        // base info is sent.
        stopScan()
        job?.cancel()
        this.device = device
        this.sendBaseInfo(device, true)
        // The spinner is hidden and the button re-enabled, so the user can go on with the stored
        // device.
        binding.vNextButton.pbNextButton.visibility = View.GONE
        binding.vNextButton.clNextPart.isEnabled = true
    }

    override fun enterWifiConfig() {
        super.enterWifiConfig()
        // After the base step, a device that checkDeviceAdded already knows by its uniqueId ends
        // the flow here, with no disconnect and no navigation.
        if (DeviceUtil.checkDeviceAdded(this, device.uniqueId())) {
            return
        }
        // The disconnect is launched on MainScope and not awaited, so the steps below run at once.
        // The MAC comes from revivificationMac applied to the uniqueId.
        MainScope().launch {
            IBleManager.getInstance()
                .disconnect(DeviceController.revivificationMac(device.uniqueId()))
        }
        // distinct drops repeated names, so ["Home","Home","Office"] becomes ["Home","Office"].
        // The list is stored under ssIdNameList before navigating.
        ARouterUtil.putMemData(
            "ssIdNameList",
            ArrayList<String?>(ssIdNameList.distinct())
        )
        // The Wi-Fi setup route receives, as deviceMac, the same MAC that was passed to
        // disconnect.
        ARouterUtil.navigation(
            this,
            "/device/deviceSetWifiSetupBaseInfo",
            "deviceMac",
            DeviceController.revivificationMac(device.uniqueId())
        )
    }

    override fun bleError() {
        super.bleError()
        // After the base error handling, the spinner is hidden and the button re-enabled so the
        // user can tap next again.
        binding.vNextButton.pbNextButton.visibility = View.GONE
        binding.vNextButton.clNextPart.isEnabled = true
    }

    override fun countDownOut() {
        super.countDownOut()
        // A timeout is handled through bleError, so the base bleError runs as well, after the base
        // countDownOut, and the button comes back as it does after a BLE error.
        bleError()
    }
}
