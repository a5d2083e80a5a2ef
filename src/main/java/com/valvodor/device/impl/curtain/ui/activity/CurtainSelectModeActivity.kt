/*
 * Shows a screen where the user chooses whether a curtain is set up on its own or as a group, then
 * routes to the matching next screen. setup builds the top bar by hand, reads the device MAC from
 * the intent, loads two server images, and wires the two choices so they act as a radio pair. The
 * Next button branches on the single checkbox. The single path passes the MAC through
 * DeviceController.revivificationMac. The group path passes the raw MAC with group and slave flags
 * and a request code.
 */
package com.valvodor.device.impl.curtain.ui.activity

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
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.ServerImageLoader
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainSelectModeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainOpenMode)
class CurtainSelectModeActivity :
    BaseActivity<ActivityCurtainSelectModeBinding>() {

    /**
     * Holds the "deviceMac" intent extra. It is assigned only when that extra exists, and the
     * click handlers that read it with !! are attached only after that assignment.
     */
    private var masterMac: String? = null

    override fun binding(): ActivityCurtainSelectModeBinding =
        ActivityCurtainSelectModeBinding.inflate(layoutInflater)

    override fun setup() {
        // Title bar: bold centered title, back button on the left, hidden text on the right
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this)
        // The size comes from a dimension resource already converted to pixels, hence
        // COMPLEX_UNIT_PX. The hidden right text instead uses a literal 16 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_curtain_open_mode)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width. For example, a 1080 px screen gives 648 px, and a
        // longer title is cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        // The right slot is still added to the bar, but with empty text, GONE visibility and a
        // no-op click listener, so it takes no space and does nothing.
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
        // The colour lookup and translucent status bar are wrapped so that an exception there is
        // only printed. Setup then continues with light status-bar mode and the rest of the
        // screen.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        // Without the extra, setup returns here: the images are not loaded and none of the
        // selection or Next handlers are attached.
        masterMac = intent.getStringExtra("deviceMac") ?: return
        ServerImageLoader().also {
            it.loadCurtainServerPic(binding.ivSingle, "curtain_mode_single")
            it.loadCurtainServerPic(binding.ivGroup, "curtain_mode_group")
        }
        binding.run {
            // Each checkbox handler sets both boxes and both images explicitly, which keeps the
            // pair mutually exclusive. Picking either one is what enables Next here.
            cbSingle.setOnClickListener {
                cbSingle.isChecked = true
                cbGroup.isChecked = false
                ivSingle.isSelected = true
                ivGroup.isSelected = false
                btnNext.isEnabled = true
            }
            cbGroup.setOnClickListener {
                cbSingle.isChecked = false
                cbGroup.isChecked = true
                ivSingle.isSelected = false
                ivGroup.isSelected = true
                btnNext.isEnabled = true
            }
            // Tapping a container forwards to its checkbox through performClick, so the same
            // listener and state changes run.
            clSingle.setOnClickListener {
                cbSingle.performClick()
            }
            clGroup.setOnClickListener {
                cbGroup.performClick()
            }
            btnNext.clickWithTrigger {
                // Only cbSingle is tested, so any other state, including the group box being
                // checked, takes the group route.
                if (cbSingle.isChecked) {
                    // The single route sends the MAC after DeviceController.revivificationMac,
                    // while the group route below sends masterMac unchanged.
                    ARouterUtil.navigation(this@CurtainSelectModeActivity, "/device/deviceSetCurtainBaseInfo", "deviceMac", DeviceController.revivificationMac(masterMac!!))
                } else {
                    // Extras are given as key-value pairs: curtainGroup and curtainAddSlave set to
                    // true, the MAC, and REQUEST_CODE_BIND_SLAVE (10) as selectDeviceReqCode.
                    ARouterUtil.navigation(this@CurtainSelectModeActivity, "/device/deviceAddCurtain", "curtainGroup", true, "deviceMac", masterMac!!, "curtainAddSlave", true, "selectDeviceReqCode", REQUEST_CODE_BIND_SLAVE)
                }
            }
        }
    }

    companion object {
        /**
         * 添加从机
         */
        private const val REQUEST_CODE_BIND_SLAVE = 10
    }
}
