/*
 * Builds the settings screen for a plug-mini device on top of DeviceSettingsActivity. setup first
 * runs the base setup, then assembles a custom top bar, tints the status bar, and calls initView,
 * initClick and initLiveData in that order. initView fills the labels, the mis-touch switch and
 * the display-type icon from the inherited device. It runs again after the mis-touch switch
 * changes and when a true "updateDeviceBasicInfo" bus event arrives. Rows open other pages by
 * route path, and currentFamilyRole decides which rows are shown or enabled for the current family
 * role.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.usageIsSwitch
import com.valvodor.device.databinding.ActivityPlugMiniSettingV2Binding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.impl.plugmini.view.PTwoMistonchTipDialog
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getIconResId

/**
 * Registered with ARouter under RoutePath.devicePlugMiniSetting, so other modules can open this
 * screen by that path.
 */
@Route(path = RoutePath.devicePlugMiniSetting)
class PlugMiniSettingActivity : DeviceSettingsActivity<ActivityPlugMiniSettingV2Binding>() {

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val title: String? = getString(R.string.text_setting)

        // centered, bold, single-line title
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width (648 px on a 1080 px screen) and cuts it to
        // one line with a trailing ellipsis, so a long title cannot run into the side views.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        // back button
        val backButton = QMUIAlphaImageButton(this)
        // The button is a 40dp square touch target, and the 8dp padding on each side leaves 24dp
        // for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // Goes through onBackPressed, so the top-bar back button and the system back follow the
        // same path.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // hidden right text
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

        // If setting the white background or translucent status bar throws, only the stack trace
        // is printed and setup continues; light status-bar mode is applied afterwards either way.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // initView runs before initClick, so its first assignment to the mis-touch switch happens
        // before the change listener is attached. initClick dereferences device with !! for
        // several rows, so it requires a non-null device, unlike initView.
        initView()
        initClick()
        initLiveData()
    }

    /**
     * Returns without touching any view when device is null. Otherwise it only assigns values, so
     * it can be re-run freely to refresh the screen.
     */
    private fun initView() {
        if (device == null) {
            return
        }

        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        binding.layoutBaseInfo.familyName.text = familyName
        binding.layoutBaseInfo.roomName.text = roomName

        // mis touch
        binding.sbMisTouch.isChecked = PTwoCommonUtils.getMistouchPreventionStatus(device?.uniqueId()!!)

        // The icon comes from the device's stored icon, falling back to the switch-highlight image
        // when usageIsSwitch is true and to the light-highlight image otherwise.
        binding.displayTypeIV.setImageResource(getIconResId(device?.toPhysicalDevice()?.icon,
            if (device!!.usageIsSwitch())
                R.mipmap.icon_32pt_switch_highlight
            else
                R.mipmap.icon_32pt_light_highlight)
        )
    }

    /**
     * Refreshes the display-type icon each time the screen returns to the foreground, so a change
     * made on another page shows on return. Like initClick, this uses device!!.
     */
    override fun onResume() {
        super.onResume()
        binding.displayTypeIV.setImageResource(
            getIconResId(
                device?.toPhysicalDevice()?.icon,
                if (device!!.usageIsSwitch())
                    R.mipmap.icon_32pt_switch_highlight
                else
                    R.mipmap.icon_32pt_light_highlight)
        )
    }

    private fun initClick() {
        binding.sivDisplayType.clickWithTrigger {
            toOperatePage("/device/deviceSetDisplayType")
        }
        binding.layoutBaseInfo.root.setSettingClick(2) {
            toOperatePage("/device/deviceEditBaseInfo")
        }
        binding.sivWifi.setSettingClick(0, device!!) {
            toOperatePage("/device/deviceStripWifi")
        }
        binding.sivLight.setSettingClick(1, device!!) {
            toOperatePage("/device/devicePlugMiniSetLight")
        }
        binding.sivCloudService.setSettingClick(2) {
            toOperatePage("/device/deviceCloudSetting")
        }
        binding.sivFaq.setSettingClick(2) {
            toFaq()
        }

        binding.sivVersion.setSettingClick(1, device!!) {
            toVersionPage("/device/deviceStripFirmware", false)
        }
        binding.sivInfo.clickWithTrigger {
            toOperatePage("/device/deviceStripInfo")
        }
        // nfc click
        binding.nfcItem.setSettingClick(2) {
            commonNfcClick()
        }
        binding.sivDeleteTv.setSettingClick(2) {
            deleteDevice()
        }
        // Turning the switch on saves nothing at first. The status is stored as true only if
        // isSava() is true when the dialog's click listener fires. initView then resets the switch
        // from storage, so an unsaved choice shows as off again. Turning the switch off saves
        // false at once.
        binding.sbMisTouch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val misTouchDialog = PTwoMistonchTipDialog(this)
                misTouchDialog.show()
                misTouchDialog.setOnClickListener {
                    if (misTouchDialog.isSava()){
                        PTwoCommonUtils.saveMistouchPreventionStatus(this, device?.uniqueId()!!, true)
                    }
                    initView()
                }
            } else {
                PTwoCommonUtils.saveMistouchPreventionStatus(this, device?.uniqueId()!!, false)
                initView()
            }
        }
    }

    /**
     * Observes the "updateDeviceBasicInfo" channel, tied to this activity's lifecycle. On true it
     * reloads the device from DeviceRepo by unique id, keeps the current device if the lookup
     * returns null, and then refills the views.
     */
    private fun initLiveData() {
        LiveDataBus.get().with(
            "updateDeviceBasicInfo",
            Boolean::class.java
        )
            .observe(this) {
                if (it) {
                    device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                    initView()
                }
            }
    }

    private fun toFaq() {
        // The string resource is used as an already-encoded path after an "https" scheme and
        // opened in a Custom Tab; WebviewFallback is handed to the helper for when a Custom Tab
        // cannot be used.
        val urlString = this.resources.getString(R.string.milebex_plug_mini_faq)
        val customTabsIntent = CustomTabsIntent.Builder().build()
        val uri = Uri.Builder().scheme("https").appendEncodedPath(urlString).build()
        val fallback = WebviewFallback()
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, fallback)
    }

    // role permission setting
    override fun currentFamilyRole() {
        // After the base role handling, visibility is set by role: the base-info more control and
        // the Wi-Fi, light and NFC rows use FamilyRole.MANAGER, and the cloud-service and delete
        // rows use FamilyRole.ONWNER. The whole base-info row is then enabled by
        // FamilyRole.MANAGER.
        super.currentFamilyRole()
        listOf(
            binding.layoutBaseInfo.deviceInfoMore,
            binding.sivWifi,
            binding.sivLight,
            binding.nfcItem)
            .visibleWithRole(FamilyRole.MANAGER)
        listOf(binding.sivCloudService, binding.sivDeleteTv)
            .visibleWithRole(FamilyRole.ONWNER)
        binding.layoutBaseInfo.root
            .enableWithRole(FamilyRole.MANAGER)
    }
}
