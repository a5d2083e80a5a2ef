/*
 * Settings screen for a single bulb or a bulb group, opened through its ARouter route. `setup`
 * builds a custom top bar, then calls `initView`, `initClick` and `initLiveData` in that order.
 * `initView` reads the device's meta into `isGroup`, and that flag then picks routes, the delete
 * path, the FAQ page and which rows are hidden. The device icon is edited on another page opened
 * with request code 104, whose result comes back in `onActivityResult`. An "updateDeviceBasicInfo"
 * bus event reloads the device and re-runs `initView`.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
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
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBulbSettingV2Binding
import com.valvodor.device.impl.bulb.bean.BulbGroupRepo
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getBulbIconList
import com.valvodor.device.scene.data.getIconList
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.scene.data.getResourceEntryName

@Route(path = RoutePath.deviceBulbSetting)
class BulbSettingActivity : DeviceSettingsActivity<ActivityBulbSettingV2Binding>() {
    /**
     * Assigned only in initView, and only when device is non-null; reading it before then throws.
     */
    private lateinit var physicalDevice: PhysicalDevice
    /**
     * Starts as the first bulb icon, is replaced in initView and onActivityResult, and its entry
     * name is sent to the icon editor.
     */
    internal var chooseIconResId = getBulbIconList()[0]
    /**
     * Stays false until initView reads the "isGroup" meta, so any code that runs before initView
     * sees a single bulb.
     */
    var isGroup = false
    private val bulbViewModel: BulbViewModel by viewModels()

    override fun setup() {
        super.setup()
        // Title bar: bold centered title, back button on the left and a hidden text button on the right
        val topbar = getBinding().topbar
        val title: String? = getString(R.string.text_setting)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of screen width, e.g. 648px on a 1080px screen; longer titles end
        // in an ellipsis on one line.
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
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // A failure setting the white top bar or the translucent status bar is only printed, and
        // setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, which stay readable on the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        // initView must run before initClick because the power-loss row's level is fixed from
        // isGroup when it is wired; initClick also uses device!!, so it throws where initView
        // merely returns on a null device.
        initView()
        initClick()
        initLiveData()
    }

    private fun initView() {
        // On a null device this returns early, leaving physicalDevice unset and isGroup false.
        device ?: return
        physicalDevice = device as PhysicalDevice

        // The default false applies when the key is absent; a stored non-Boolean value makes the
        // cast throw.
        isGroup = physicalDevice.getMeta("isGroup", false) as Boolean
        // A group shows its stored "groupName" (empty if missing), a single bulb its devName.
        getBinding().layoutBaseInfo.tvDeviceName.text = if (isGroup) (device as PhysicalDevice).getMeta("groupName", "") as String else device!!.devName
        getBinding().layoutBaseInfo.familyName.text = getFamilyName()
        getBinding().layoutBaseInfo.roomName.text = getRoomName()

        (getBinding().sivDisplayType).visibleWithRole(FamilyRole.MANAGER)
        // The two fallbacks differ: with no stored icon, chooseIconResId falls back to the
        // device's first list icon while the image shows icon_32pt_light_highlight.
        chooseIconResId = getIconResId(device?.toPhysicalDevice()?.icon, getIconList(device!!)[0])
        getBinding().displayTypeIV.setImageResource(getIconResId(device?.toPhysicalDevice()?.icon, R.mipmap.icon_32pt_light_highlight))
    }

    private fun initClick() {
        // Each row passes a number and, for some rows, the device to setSettingClick along with
        // its target route.
        getBinding().layoutBaseInfo.root.setSettingClick(2) { toOperatePage("/device/deviceEditBaseInfo") }
        getBinding().sivWifi.setSettingClick(0, device!!) {
            toOperatePage("/device/deviceStripWifi")
        }
        getBinding().sivSchedule.setSettingClick(4, device!!) {
            toOperatePage("/device/deviceBulbSchedule")
        }
        getBinding().sivGroup.setSettingClick(2) {
            toOperatePage("/device/deviceBulbCreateGroup")
        }
        // The level is chosen once at wiring time: 1 for a single bulb, 4 for a group; a later
        // reload of isGroup does not change it.
        getBinding().sivLossPower.setSettingClick(if (!isGroup) 1 else 4, device!!) { toOperatePage("/device/deviceStripPowerLoss") }
        getBinding().sivUserPower.setSettingClick(2) { toOperatePage("/device/deviceBulbUsage") }
        getBinding().sivCloudService.setSettingClick(2) { toOperatePage("/device/deviceCloudSetting") }
        getBinding().nfcItem.setSettingClick(2) {
            //nfc
            commonNfcClick()
        }
        getBinding().sivFaq.setSettingClick(2) { toFaq() }
        getBinding().sivVersion.setSettingClick(1, device!!) { toVersionPage("/device/deviceStripFirmware", false) }
        // The route is picked when clicked, so it follows the current isGroup even after a reload.
        getBinding().sivInfo.clickWithTrigger {
            toOperatePage(if (isGroup) "/device/deviceBulbGroupInfo" else "/device/deviceStripInfo")
        }
        getBinding().sivDeleteTv.setSettingClick(2) { delete() }
        getBinding().sivDisplayType.clickWithTrigger {
            // Only managers or higher open the editor; 104 is the request code matched in
            // onActivityResult, and the extras carry the current icon's entry name, the caller tag
            // and the device's unique id.
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) ARouterUtil.navigation(this, "/scene/sceneEditIcon", 104) {
                it.extras.putString("sceneSetIcon", getResourceEntryName(chooseIconResId))
                it.extras.putString("pageFrom", "fromDeviceSettingPage")
                it.extras.putString("deviceMac", device!!.uniqueId())
            }
        }
    }

    /**
     * A group asks for confirmation, disbands through the view model and then clears its members'
     * links; a single bulb goes straight to deleteDevice.
     */
    fun delete() {
        if (isGroup) {
            // The repo is built from the group id, its linked device ids, the stored group name
            // and the device MAC as master id.
            TipUtil.showConfirmDialog(this,
                    getString(R.string.bulb_group_delete_tip),
                    R.string.ok,
                    confirm = {
                        val physicalDevice = device as PhysicalDevice
                        val bulbGroupRepo = BulbGroupRepo(
                                groupID = physicalDevice.groupID,
                                deviceIDList = BulbCommonUtils.getDeviceLinks(physicalDevice),
                                groupName = physicalDevice.getMeta("groupName", "") as String,
                                masterDeviceID = physicalDevice.deviceMac
                        )
                        dialog = TipUtil.showLoading(this)
                        bulbViewModel.disbandBulbGroup(bulbGroupRepo).observe(this@BulbSettingActivity) {
                            // The loading dialog closes before either outcome; on success the app
                            // returns to the main index and this screen finishes, and on failure a
                            // toast is shown and the screen stays.
                            dialog!!.dismiss()
                            if (it) {
                                updateDb()
                                ARouterUtil.navigation("/app/mainIndex")
                                finish()
                            } else {
                                TipUtil.showToast(this, R.string.delete_device_error)
                            }
                        }
                    }) {}
        } else deleteDevice()
    }

    private fun initLiveData() {
        // Bound to this activity's lifecycle; false events are ignored.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this, {
            if (it) {
                // If the repo has no record for the unique id, the current device is kept and
                // simply re-rendered.
                device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                initView()
            }
        })
    }

    /**
     * Each linked device is reset to non-group, non-master, with an empty group name and no links;
     * a linked id no longer in the device cache is skipped.
     */
    internal fun updateDb() {
        // The links are read from the current device, so this must run before that device's own
        // meta changes.
        val deviceLinks = BulbCommonUtils.getDeviceLinks(device as PhysicalDevice)
        deviceLinks.forEach {
            (DeviceUtil.getDevice(it) as? PhysicalDevice)?.run {
                this.setMeta("isGroup", false)
                this.setMeta("isMaster", false)
                this.setMeta("groupName", "")
                this.setMeta("deviceLinks", "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the icon editor's OK result; data!! throws if that result arrives without
        // an intent.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            val deviceSetIcon = data!!.getStringExtra("deviceSetIcon")
            // A missing or unknown icon name falls back to the first icon in the device's list.
            chooseIconResId = getIconResId(deviceSetIcon, getIconList(device!!)[0])
            getBinding().displayTypeIV.setImageResource(chooseIconResId)
        }
    }


    private fun toFaq() {
        // The string resource is appended as an already-encoded path under the https scheme, with
        // a group or single-bulb page chosen by isGroup.
        val url = with(Uri.Builder()) {
            scheme("https")
            appendEncodedPath(getString(if (isGroup) R.string.milebex_bulb_group_faq else R.string.milebex_bulb_faq))
            build()
        }
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // WebviewFallback is passed as the handler for when a custom tab cannot be opened.
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, url, WebviewFallback())
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        // Base-info extras and the top and second areas are shown to managers; cloud service and
        // delete are shown to owners; base info is clickable only for managers.
        listOf<View>(getBinding().layoutBaseInfo.deviceInfoMore, getBinding().topArea, getBinding().secondArea).visibleWithRole(FamilyRole.MANAGER)
        listOf<View>(getBinding().sivCloudService, getBinding().sivDeleteTv).visibleWithRole(FamilyRole.ONWNER)
        listOf<View>(getBinding().layoutBaseInfo.root).enableWithRole(FamilyRole.MANAGER)
        // Group overrides run after the role rules, so Wi-Fi, cloud service, version and NFC stay
        // hidden for every role, schedule is forced visible, and the texts switch to group
        // wording.
        if (isGroup) {
            getBinding().sivWifi.visibility = View.GONE
            getBinding().sivSchedule.visibility = View.VISIBLE
            getBinding().sivCloudService.visibility = View.GONE
            getBinding().sivVersion.visibility = View.GONE
            getBinding().nfcItem.visibility = View.GONE
            getBinding().groupText.text = getString(R.string.bulb_group_manager)
            getBinding().sivDeleteTv.text = getString(R.string.bulb_dissolve)
        }
    }
}
