/*
 * Shows the progress of linking the second device of a lock kit and scans over Bluetooth for that
 * partner device. The partner is a WoKeypadTouch when the current device is a WoLock, and a WoLock
 * otherwise. setup builds the top bar, resets the status views and starts the first scan. A match
 * stops the scan and opens the kit edit page. A scan that ends without a match shows a failure and
 * opens an add page for a retry. That page, on RESULT_OK, resets the views and scans again.
 * scanCount picks the matching rule, and scaned makes sure only one match is handled.
 */
package com.valvodor.device.impl.lock.kit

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
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.databinding.ActivityAddLockKitBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The activity is reached through this route, and DeviceOperateActivity supplies the device and
 * the binding.
 */
@Route(path = RoutePath.deviceAddLockKit)
class AddLockKitActivity : DeviceOperateActivity<ActivityAddLockKitBinding>() {

    /**
     * Counts scan rounds that ended without a match. It is 0 on the first round, so matching goes
     * by MAC, and from 1 on matching goes by type and pair mode. It is also sent as retryTimes and
     * as needPair, which is true when it is above 0.
     */
    var scanCount = 0

    private var topbarWrapper: QMUITopBarWrapper? = null

    private lateinit var currentDev: PhysicalDevice

    /**
     * Starts as the "anotherMac" extra, or an empty string when that extra is missing. A match in
     * a later round replaces it with the scanned device's id.
     */
    lateinit var anotherDevMac: String

    /**
     * Set on the first match so that later emissions in the same scan are ignored and onCompletion
     * does not report a failure.
     */
    private var scaned = false

    /**
     * Tags the add pages launched on failure so that onActivityResult can tell when they come
     * back.
     */
    private val retryRequestCode = 1

    override fun setup() {
        super.setup()
        // The cast assumes the base class holds a PhysicalDevice; any other type throws here.
        currentDev = device as PhysicalDevice
        anotherDevMac = intent.getStringExtra("anotherMac") ?: ""

        val title = if (currentDev.deviceType == DeviceType.WoLock.code) {
            getString(R.string.kpad_add_keypad_touch)
        } else {
            getString(R.string.smart_lock_rename)
        }
        val topbar: QMUITopBarLayout = binding.topbar

        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and ends with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        // The right text view is added empty and hidden, and its click does nothing.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // If setting the white bar or the translucent status bar throws, the error is printed and
        // setup goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        topbarWrapper = QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // The views are reset to the loading state before the scan starts, because deviceScanned
        // later switches them to a result.
        initStatus()
        scanDevice()
    }

    private fun initStatus() {
        if (currentDev.deviceType == DeviceType.WoLock.code) {
            binding.ivGuide.setImageResource(R.mipmap.lock_kit_keypad_battery)
            binding.tvHowToInstallBattery.visibility = View.VISIBLE
            binding.tvHowToInstallBattery.clickWithTrigger {
                toOperatePage("/device/deviceLockKitKeypadGuide")
            }
            binding.tvCurrentStatus.setText(R.string.lock_kit_lock_connected)
            binding.tvAnotherStatus.setText(R.string.lock_kit_connect_keypad_touch)
        } else {
            binding.tvInstallTips.setText(R.string.lock_kit_connect_lock_tips)
            binding.ivGuide.setImageResource(R.mipmap.lock_kit_lock_image)
            binding.tvHowToInstallBattery.visibility = View.GONE
            binding.tvCurrentStatus.setText(R.string.lock_kit_keypad_connected)
            binding.tvAnotherStatus.setText(R.string.kpad_setup_lock)
        }
        // The result icon is hidden and the spinner is shown until deviceScanned swaps the two.
        binding.ivSetupAnotherResult.visibility = View.GONE
        binding.loadingSetupAnother.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from a retry page starts a new round; any other result leaves the failure
        // state on screen.
        if (requestCode == retryRequestCode && resultCode == Activity.RESULT_OK) {
            initStatus()
            scanDevice()
        }
    }

    private fun deviceScanned(success: Boolean) {
        binding.ivSetupAnotherResult.visibility = View.VISIBLE
        // The icon and text come from the result and the current type. For a WoLock, a failure
        // ends on "keypad not found", because the second setText overrides the first.
        binding.ivSetupAnotherResult.setImageResource(if (success) R.mipmap.keypad_complete_icon else R.mipmap.keypad_fail_icon)
        binding.loadingSetupAnother.visibility = View.GONE
        if (currentDev.deviceType == DeviceType.WoLock.code) {
            binding.tvAnotherStatus.setText(R.string.lock_kit_keypad_connected)
            if (!success) {
                binding.tvAnotherStatus.setText(R.string.lock_kit_keypad_not_found)
            }
        } else {
            binding.tvAnotherStatus.setText(R.string.lock_kit_lock_connected)
            if (!success) {
                binding.tvAnotherStatus.setText(R.string.lock_kit_lock_not_found)
            }
        }
        if (success) {
            TipUtil.toast(R.string.lockkit_connect_success)
            // The edit page gets both MACs, and needPair is true when the match came from a later
            // round.
            ARouterUtil.navigation(
                this, "/device/deviceEditLockKit",
                "deviceMac", currentDev.deviceMac, "anotherMac", anotherDevMac, "needPair", scanCount > 0
            )
        }
    }

    private fun scanDevice() {
        // Scans for both kit types with a 12000 ms timeout; the flow runs in lifecycleScope.
        DeviceScanner.startScan(
            true,
            arrayOf(DeviceType.WoLock, DeviceType.WoKeypadTouch),
            ScanRule(scanTimeOut = 12000)
        ).onEach {
            if (scanCount == 0) {
                // 先根据uuid进行扫描
                if (DeviceController.macEquals(it.uniqueId(), anotherDevMac) && !scaned) {
                    scaned = true
                    // The scan is stopped before deviceScanned so that no further results arrive
                    // after the match.
                    DeviceScanner.stop()
                    deviceScanned(true)
                }
            } else {
                // 跟据 devType 和 pairMode来扫描
                if (!scaned) {
                    val anotherDevType =
                        if (currentDev.deviceType == DeviceType.WoLock.code)
                            DeviceType.WoKeypadTouch.code
                        else DeviceType.WoLock.code
                    // Later rounds accept any device of the partner type that reports WO_PAIR_MODE
                    // as true, and that device's id becomes the partner MAC.
                    if (it.devType == anotherDevType && it.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
                        anotherDevMac = it.uniqueId()
                        scaned = true
                        DeviceScanner.stop()
                        deviceScanned(true)
                    }
                }
            }
        }.catch {
            // A scan error is printed and swallowed, so onCompletion then sees a null cause and
            // handles the round as not found.
            it.printStackTrace()
        }.onCompletion { cause ->
            if (!scaned && cause !is CancellationException) {
                // A CancellationException, such as when lifecycleScope is cancelled, is excluded,
                // so no failure is shown and no page is opened.
                deviceScanned(false)
                if (currentDev.deviceType == DeviceType.WoLock.code) {
                    // A failed WoLock round opens the keypad add page for a WoKeypadTouch, and its
                    // result returns under retryRequestCode.
                    ARouterUtil.navigation(this@AddLockKitActivity, "/device/keypad/addDevice", retryRequestCode) {
                        it.extras.putString("ADD_TYPE", DeviceType.WoKeypadTouch.code)
                        it.extras.putBoolean("fromKitScan", true)
                        it.extras.putInt("retryTimes", scanCount)
                        it.extras.putString("deviceMac", anotherDevMac)
                    }
                } else {
                    ARouterUtil.navigation(this@AddLockKitActivity, "/device/deviceAddLock", retryRequestCode) {
                        it.extras.putBoolean("fromKitScan", true)
                        it.extras.putInt("retryTimes", scanCount)
                        it.extras.putString("deviceMac", anotherDevMac)
                    }
                }
                // The count rises after navigation, so the first failure sends retryTimes 0, and
                // the next round then matches by type and pair mode.
                scanCount++
            }
        }.launchIn(lifecycleScope)
    }
}
