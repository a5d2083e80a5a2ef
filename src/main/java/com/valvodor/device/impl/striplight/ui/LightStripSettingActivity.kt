/*
 * Shows the settings screen for a strip light: it builds a custom top bar, fills in the device's
 * name, family and room, routes each settings row to its own page, and hides rows by family role.
 * setup() relies on the inherited device being set by super.setup(), then runs initView,
 * initBaseInfo, initListen and initLiveData in that order. The chosen icon goes to the icon editor
 * with request code 104 and comes back through onActivityResult. An "updateDeviceBasicInfo" bus
 * event reloads the device from DeviceRepo and refreshes the base info. Deletion runs a confirm
 * dialog, then deviceViewModel.deleteDevices, then leaves for the main index.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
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

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.interfaces.DefaultCallBack
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.R
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLightStripSettingBinding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.scene.data.getIconList
import com.valvodor.device.scene.data.getStripIconList
import com.valvodor.device.scene.data.getResourceEntryName

// 灯带设置页
@Route(path = RoutePath.deviceStripSetting)
class LightStripSettingActivity : DeviceSettingsActivity<ActivityLightStripSettingBinding>() {
    /**
     * Key used to register this activity with ActivityListManager at the end of setup(); a named
     * class always has a simpleName, so the later TAG!! holds.
     */
    private var TAG: String? = LightStripSettingActivity::class.simpleName
    lateinit var physicalDevice: PhysicalDevice
    var curDevice: WoStripDevice? = null

    /**
     * Default until initView replaces it with the device's stored icon; it is also the icon name
     * sent to the icon editor.
     */
    var chooseIconResId: Int = getStripIconList()[0]

    override fun binding(): ActivityLightStripSettingBinding {
        return ActivityLightStripSettingBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        // Throws ClassCastException if the inherited device is not a PhysicalDevice; this must run
        // before the init calls, since initBaseInfo makes the same cast.
        physicalDevice = device as PhysicalDevice
        curDevice = WoStripDevice(physicalDevice)

        // 标题栏
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_setting)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width on one line with a trailing ellipsis,
        // e.g. a 1080 px screen gives a 648 px maximum.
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
        // The right text slot starts empty and gone but is still added with its id and handed to
        // QMUITopBarWrapper along with the other two views.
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
        // A failure while colouring the bar or making the status bar translucent is only printed,
        // so setup continues and light status bar mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // Order matters: the icon is read first, then the base text, then click handlers and the
        // bus observer; each step dereferences device with !!.
        initView()
        initBaseInfo()
        initListen()
        initLiveData()
        // A successful delete later calls ActivityListManager.destoryActivity("", true), which
        // works on activities registered here.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }


    private fun initBaseInfo() {
        //初始化基础信息
        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        // The device's groupID is the key for both the family name and the room name lookups.
        val imei = (device as PhysicalDevice).groupID
        val roomID = (device as PhysicalDevice).roomID
        // A null family name shows as empty text.
        binding.layoutBaseInfo.familyName.text = getFamilyName(imei) ?: ""
        var roomName = getRoomName(imei, roomID)

        // A null or blank room name falls back to the "all devices" label.
        if (roomName.isNullOrBlank()) {
            roomName = getString(R.string.home_room_all_devices)
        }
        binding.layoutBaseInfo.roomName.text = roomName

        binding.layoutBaseInfo.deviceInfo.setOnClickListener {
            toOperatePage("/device/deviceEditBaseInfo")
        }
    }

    private fun initView() {
        // The display type row is shown only for the MANAGER role.
        binding.sivDisplayType.visibleWithRole(FamilyRole.MANAGER)
        // The stored icon name is resolved to a resource id, and the first icon in the device's
        // list is the fallback. The image view below uses a separate fallback, so with no stored
        // icon the shown image and chooseIconResId can differ.
        chooseIconResId =
            getIconResId(device?.toPhysicalDevice()?.icon, getIconList(device!!)[0])
        binding.displayTypeIV.setImageResource(
            getIconResId(device?.toPhysicalDevice()?.icon, R.mipmap.icon_32pt_light_highlight)
        )
    }

    private fun initListen() {
        binding.nfcItem.setSettingClick(2) {
            commonNfcClick()
        }

        // Every navigation passes deviceMac = device.uniqueId() so the target page can find this
        // device; the leading integer and optional device are simply passed through to
        // setSettingClick.
        binding.layoutBaseInfo.deviceInfo.setSettingClick(2) {
            ARouterUtil.navigation(
                // 基础信息
                this, "/device/deviceEditBaseInfo",
                "deviceMac", device!!.uniqueId()
            )
        }

        binding.sivWifiSettingView.setSettingClick(
            0,
            device!!
        ) {
            ARouterUtil.navigation(
                //wifi设置
                this, "/device/deviceStripWifi",
                "deviceMac", device!!.uniqueId(),
            )
        }

        binding.sivCloudService.setSettingClick(2) {
            ARouterUtil.navigation(
                //云服务
                this, "/device/deviceCloudSetting",
                "deviceMac", device!!.uniqueId(),
            )
        }

        binding.sivFaq.setSettingClick(2) {
            openSensorFaqActivity()
        }

        binding.sivPowerLossView.setSettingClick(1, device!!) {
            ARouterUtil.navigation(
                //断电记忆
                this, "/device/deviceStripPowerLoss",
                "deviceMac", device!!.uniqueId()
            )
        }


        binding.sivVersion.setSettingClick(1, device!!) {
            toVersionPage("/device/deviceStripFirmware", false)
        }

        // This row uses clickWithTrigger directly, so it gets no integer or device argument like
        // the setSettingClick rows.
        binding.sivInfo.clickWithTrigger {
            ARouterUtil.navigation(
                //设备信息
                this, "/device/deviceStripInfo",
                "deviceMac", device!!.uniqueId(),
            )
        }

        // The tip names the device type, not the device, and deleteLightStrip runs only from the
        // dialog's confirm button.
        binding.sivDeleteTv.setSettingClick(2) {
            val deviceName =
                DeviceApp.instance.getString(R.string.StripLight)
            showDeleteTipDialog(
                DeviceApp.instance.getString(
                    R.string.device_confirm_delete_tip,
                    deviceName
                )
            ) {
                deleteLightStrip()
            }
        }

        //初始化修改icon
        binding.sivDisplayType.clickWithTrigger {
            // The role is checked again at click time, on top of the row being hidden for lower
            // roles in initView.
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                // Request code 104 must match the branch in onActivityResult. The extras carry the
                // current icon's entry name, an origin marker and the device id.
                ARouterUtil.navigation(
                    //提交修改icon
                    this, "/scene/sceneEditIcon", 104
                ) {
                    it.extras.putString("sceneSetIcon", chooseIconResId.getResourceEntryName())
                    it.extras.putString("pageFrom", "fromDeviceSettingPage")
                    it.extras.putString("deviceMac", device!!.uniqueId())
                }
            }
        }
    }

    private fun initLiveData() {
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this) {
                // Only a true payload triggers a reload; false is ignored.
                if (it) {
                    updateStripBasicData()
                }
            }
    }

    /**
     * Reloads the device by uniqueId from DeviceRepo; a null result throws at the !! below. Unlike
     * initBaseInfo, an empty family name leaves the old text in place, while an empty room name
     * still falls back to the "all devices" label.
     */
    private fun updateStripBasicData() {
        //从数据库中获取灯带设备
        val stripDevice =
            DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId())
        //更新UI基础数据
        //初始化基础信息
        binding.layoutBaseInfo.tvDeviceName.text = stripDevice!!.devName
        val familyName = deviceViewModel.getFamilyName(stripDevice.groupID)
        if (!TextUtils.isEmpty(familyName)) {
            binding.layoutBaseInfo.familyName.text = familyName
        }
        val roomName = deviceViewModel.getRoomName(stripDevice.groupID, stripDevice.roomID)
        if (!TextUtils.isEmpty(roomName)) {
            binding.layoutBaseInfo.roomName.text = roomName
        } else {
            binding.layoutBaseInfo.roomName.setText(R.string.home_room_all_devices)
        }
    }

    private fun deleteLightStrip() {
        // The loading window is dismissed on the first result, whether the delete succeeds or
        // fails.
        val loadingWindow = TipUtil.showLoading(this, R.string.net_requesting)
        deviceViewModel.deleteDevices(listOf(device!!)).observe(this) {
            loadingWindow.dismiss()
            if (it) {
                // On success it navigates to the main index before closing activities through
                // ActivityListManager; on failure it stays here and shows a toast.
                ARouterUtil.navigation("/app/mainIndex")
                ActivityListManager.destoryActivity("", true)
            } else {
                TipUtil.showToast(this@LightStripSettingActivity, R.string.delete_device_error)
            }

        }
    }

    private fun openSensorFaqActivity() {
        val uri = Uri.Builder().scheme("https")
            .appendEncodedPath(getString(R.string.milebex_strip_faq)).build()
        val intentBuilder = CustomTabsIntent.Builder()
        val customTabsIntent = intentBuilder.build()
        // The built URI opens in a custom tab, and WebviewFallback is passed to the helper as the
        // fallback.
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, WebviewFallback())
    }

    /**
     * Tapping outside cannot cancel the dialog. The confirm button dismisses it first and then
     * runs the callback; with a null callback it only closes.
     */
    private fun showDeleteTipDialog(tipStr: String, resultCallback: DefaultCallBack?) {
        val iosTipDialog = IosTipDialog.Builder(this).setTitle(
            DeviceApp.instance.getString(R.string.Warning)
        ).setMessage(tipStr).setCanCancelOutside(false).setEnsureClickListener { dialog ->
            dialog.dismiss()
            resultCallback?.callback()
        }.build()
        iosTipDialog.show()
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()

        // Wi‑Fi, power loss memory, NFC and the "more" arrow of the base info row need at least
        // MANAGER; cloud service and delete use the ONWNER role as written.
        arrayListOf(
            binding.sivWifiSettingView,
            binding.sivPowerLossView,
            binding.nfcItem,
            binding.layoutBaseInfo.deviceInfoMore,
        ).visibleWithRole(FamilyRole.MANAGER)

        arrayListOf(
            binding.sivCloudService,
            binding.sivDeleteTv,
        ).visibleWithRole(FamilyRole.ONWNER)

        arrayListOf(
            binding.layoutBaseInfo.deviceInfo
        ).enableWithRole(FamilyRole.MANAGER)

        // Hides the whole top group when both of its rows are gone, so no empty section is left on
        // screen.
        if (binding.sivWifiSettingView.isGone && binding.sivPowerLossView.isGone) {
            binding.topArea.isGone = true
        }

        // The same rule applies to the second group, with cloud service and NFC as its rows.
        if (binding.sivCloudService.isGone && binding.nfcItem.isGone) {
            binding.secondArea.isGone = true
        }
    }

    // 回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            104 -> {//修改设备图标返回
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with null data throws at data!!; an unknown icon name falls back
                    // to the first icon in the device's list.
                    chooseIconResId = getIconResId(
                        data!!.getStringExtra("deviceSetIcon"),
                        getIconList(device!!)[0]
                    )
                    binding.displayTypeIV.setImageResource(chooseIconResId)
                }
            }
        }
    }
}
