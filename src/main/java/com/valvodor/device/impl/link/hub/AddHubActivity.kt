/*
 * Runs a two-page hub pairing wizard, then scans for WoLink or WoLinkPlus devices through the
 * scanning base class. The Next button pages through the steps and, on the last page, shows a
 * loading window and starts the scan and countdown. The first found device in pairing mode is
 * kept, scanning stops, and base info is sent to it. When the base class enters Wi-Fi config, the
 * activity opens the hub Wi-Fi setup page with the device MAC and scanned SSIDs. The scaned flag
 * and loadingDialog are shared by the found, error and timeout paths.
 */
package com.valvodor.device.impl.link.hub

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.meet
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddHubBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.impl.link.adapter.AddHubStepAdapter
import com.valvodor.device.impl.link.hub.dto.AddHubStep
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.deviceAddHub)
class AddHubActivity : AddDeviceScanActivity<ActivityAddHubBinding>() {

    /**
     * Set only in onDeviceFounded. toSetupPage dereferences it with !!, so it must be set before
     * that runs.
     */
    private var device: IDevice? = null
    private val stepList = mutableListOf(
        AddHubStep(R.mipmap.add_hub_step1, R.string.add_hub_wizard_1),
        AddHubStep(R.mipmap.add_hub_step2, R.string.add_hub_wizard_2)
    )
    private val stepAdapter = AddHubStepAdapter(stepList)

    /**
     * Makes sure only one found device is accepted. bleError and the already-added check reset it
     * so a new scan can accept another.
     */
    private var scaned = false


    /**
     * Device types handed to the scanning base class.
     */
    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(DeviceType.WoLink, DeviceType.WoLinkPlus)
    }

    override fun binding(): ActivityAddHubBinding {
        return ActivityAddHubBinding.inflate(layoutInflater)
    }

    /**
     * Shown when the last page's Next starts scanning. Dismissed by any found device or by
     * bleError.
     */
    private var loadingDialog: LoadingWindow? = null

    override fun setup() {
        val topbar = binding.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.add_hub_plus)
            visibility = View.VISIBLE
            // The title is capped at 60% of the screen width and ellipsized to one line, for
            // example 648 px on a 1080 px screen.
            maxWidth = (getScreenWidth(this@AddHubActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@AddHubActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this).apply {
            val params = RelativeLayout.LayoutParams(dp2px(this@AddHubActivity, 40), dp2px(this@AddHubActivity, 40))
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams = params
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                this@AddHubActivity.onBackPressed()
            }
            setPadding(
                dp2px(this@AddHubActivity, 8), dp2px(this@AddHubActivity, 8),
                dp2px(this@AddHubActivity, 8), dp2px(this@AddHubActivity, 8)
            )
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@AddHubActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(this@AddHubActivity, 8), 0, QMUIDisplayHelper.dp2px(this@AddHubActivity, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener {
        }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // Colour and status-bar failures are only printed, so setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar).leftImageView.setOnClickListener {
            onBackPressed()
        }


        binding.apply {
            vpContent.adapter = stepAdapter
            // Swiping is off, so pages change only through Next and back, which keeps stepView in
            // step with the pager.
            vpContent.isUserInputEnabled = false
            btnNext.setOnClickListener {
                // With two steps lastIndex is 1. Next on page 0 moves to page 1, and Next on page
                // 1 starts the scan.
                if (vpContent.currentItem < stepList.lastIndex) {
                    vpContent.currentItem++
                    stepView.setCompletedPosition(vpContent.currentItem)
                    stepView.drawView()
                } else {
                    loadingDialog = TipUtil.showLoading(this@AddHubActivity)
                    scanDevice()
                    countDown()
                }
            }
        }
    }

    override fun onDeviceFounded(device: IDevice) {
        // Dismissed for every found device, even ones rejected below.
        loadingDialog?.dismiss()
        // Devices not reporting WO_PAIR_MODE, or arriving after one was accepted, are ignored.
        meet(!scaned && device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            scaned = true
            stopScan()
            job?.cancel()
            this.device = device
            sendBaseInfo(device, true)
        }
    }

    /**
     * Base handling runs first, then navigation.
     */
    override fun enterWifiConfig() {
        super.enterWifiConfig()
        toSetupPage()
    }


    private fun toSetupPage() {
        dialog?.dismiss()
        // A device that is already added clears scaned and stays on this screen, so a later found
        // device can still be accepted.
        if (DeviceUtil.checkDeviceAdded(this, device!!.uniqueId()) ) {
            scaned = false
            return
        }
        ARouterUtil.navigation(this, "/device/deviceAddHubSetupWifi") {
            // The MAC is rebuilt from uniqueId by DeviceController.revivificationMac, and the SSID
            // list comes from the base class.
            it.extras.putString("deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
            it.extras.putStringArrayList("wifiListData", ssIdNameList)
        }
    }

    /**
     * Back mirrors Next. For example, on page 1 it returns to page 0 and redraws stepView, and
     * only on page 0 does it leave the activity.
     */
    override fun onBackPressed() {
        if (binding.vpContent.currentItem == 0) {
            super.onBackPressed()
        } else {
            binding.apply {
                vpContent.currentItem--
                stepView.setCompletedPosition(vpContent.currentItem)
                stepView.drawView()
            }
        }
    }

    override fun bleError() {
        super.bleError()
        // Clearing scaned and the loading window lets the user tap Next again to rescan.
        scaned = false
        loadingDialog?.dismiss()
    }

    override fun countDownOut() {
        super.countDownOut()
        // The timeout then takes the same reset path as a BLE error.
        bleError()
    }


}
