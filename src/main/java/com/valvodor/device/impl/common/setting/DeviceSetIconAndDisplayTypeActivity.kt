/*
 * Lets the user view and change a device's displayed icon and its usage type (switch or light),
 * and pushes each change to the server. setup builds a custom top bar, loads the current icon and
 * tag from the device through initData, then wires the icon picker, the expand toggle and the
 * radio group. Picking a radio option sets the new usage tag on the device and runs two chained
 * uploads: updateToServer sends the device with the new tag and, on success, resets the icon and
 * calls updateIconToServer, which saves the device to the local database once it succeeds.
 * realUsageTag and curIconResId hold the last known-good values that either failure rolls back to,
 * and ignoreCheckedChange keeps programmatic radio checks from starting another upload.
 */
package com.valvodor.device.impl.common.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.loading.SBLoadingDialog
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.UsageTag
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.usageIsSwitch
import com.valvodor.device.databinding.ActivityDeviceSetDisplayTypeBinding
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getIconList
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.scene.data.getResourceEntryName
import com.valvodor.device.scene.data.getSceneSetIconList

@Route(path = RoutePath.deviceSetDisplayType)
class DeviceSetIconAndDisplayTypeActivity : DeviceOperateActivity<ActivityDeviceSetDisplayTypeBinding>() {

    /**
     * Icon resource id loaded from the device, used to restore the icon when updateIconToServer
     * fails; this initial list entry is replaced in initData.
     */
    private var curIconResId = getSceneSetIconList()[0].toInt()
    /**
     * Icon currently shown; its entry name is handed to the picker, and both the picker result and
     * a successful updateToServer overwrite it.
     */
    var chooseIconResId = getSceneSetIconList()[0].toInt()
    /**
     * Usage tag last loaded or confirmed by the server; both failure paths restore the device's
     * tag and label from it.
     */
    private var realUsageTag = UsageTag.Switch.data
    /**
     * Set only around updateUsageType during a rollback, so re-checking the radio there does not
     * trigger the listener and upload again.
     */
    private var ignoreCheckedChange = false
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Non-cancellable, so the user cannot act while the two-step upload runs; it closes on the
     * first step's failure or when the second step finishes.
     */
    private val loadingDialog: SBLoadingDialog by lazy {
        SBLoadingDialog(this).apply {
            setCancelable(false)
        }
    }

    override fun setup() {
        super.setup()
        // title bar: centered title, back button and a hidden right text
        val topbar = binding.topbar
        // Title is capped at 60% of the screen width, kept to one line and ellipsized at the end.
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(cn.valvodor.milebex.R.string.home_device_display)
            visibility = View.VISIBLE
            setMaxWidth((getScreenWidth(context) * 0.6).toInt())
            ellipsize = TextUtils.TruncateAt.END
            setMaxLines(1)
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        // Right text is empty and gone with a no-op click, yet is still added to the top bar and
        // passed to the wrapper.
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { }
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        topbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // A failed color lookup or status bar call is only printed, so the rest of setup still
        // runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // Runs before the radio listener is attached, so the check made in updateUsageType does
        // not start an upload.
        initData()
        binding.iconSelectFL.clickWithTrigger {
            // Users below manager role get no reaction from this click.
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                // Request code 104 is the one onActivityResult accepts.
                ARouterUtil.navigation(this, "/scene/sceneEditIcon", 104) { bundle ->
                    bundle.extras.putString("sceneSetIcon", chooseIconResId.getResourceEntryName())
                    bundle.extras.putString("pageFrom", "fromDeviceSettingPage")
                    bundle.extras.putString("deviceMac", device!!.uniqueId())
                }
            }
        }
        binding.cloudServiceText.clickWithTrigger {
            // Passes true while the group is hidden, so each click flips between expanded and
            // collapsed.
            changeRadioState(binding.radioGroup.visibility != View.VISIBLE)
        }

        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            if (ignoreCheckedChange) return@setOnCheckedChangeListener
            val usageTagEnum =
                if (i == cn.valvodor.milebex.R.id.radioSwitch) UsageTag.Switch else UsageTag.Light
            // The tag is stored on the device before updateToServer builds its request from that
            // device.
            device?.toPhysicalDevice()?.usageTag = usageTagEnum.data
            refreshCloudStateTv(usageTagEnum.data)
            // 保存, 提交服务
            changeRadioState(binding.radioGroup.visibility != View.VISIBLE)
            updateToServer()
        }

    }

    private fun initData() {
        // Both ids start from the same resolved value, with the first entry of the device's icon
        // list as the second argument.
        curIconResId = device?.toPhysicalDevice()?.icon.getIconResId(getIconList(device!!)[0])
        chooseIconResId = device?.toPhysicalDevice()?.icon.getIconResId(getIconList(device!!)[0])
        this.realUsageTag = device?.toPhysicalDevice()?.usageTag ?: UsageTag.Switch.data
        refreshCloudStateTv(this.realUsageTag)
        // The group starts collapsed without setting the arrow drawable; the first toggle click
        // sets it.
        binding.radioGroup.visibility = View.GONE
        binding.displayTypeIV.setImageResource(device?.toPhysicalDevice()?.icon.getIconResId(getIconList(device!!)[0]))
        updateUsageType()
    }

    /**
     * True shows the group and divider with a down arrow; false hides them with a right arrow.
     * Bounds must be set first, because setCompoundDrawables draws nothing for a drawable without
     * bounds.
     */
    private fun changeRadioState(isRadioVisible: Boolean) {
        if (isRadioVisible) {
            val drawable = cn.valvodor.milebex.R.mipmap.icon_arrow_down_gray.resIdToDrawable()
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            binding.cloudServiceText.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
        } else {
            val drawable = cn.valvodor.milebex.R.mipmap.icon_arrow_right.resIdToDrawable()
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            binding.cloudServiceText.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
        }
        binding.radioGroup.visibility = if (isRadioVisible) View.VISIBLE else View.GONE
        binding.viewLine1.visibility = if (isRadioVisible) View.VISIBLE else View.GONE
    }

    // 同时发送服务
    private fun updateToServer() {
        loadingDialog.show(cn.valvodor.milebex.R.string.net_requesting.resIdToString())
        val dlist = listOf(DeviceUtil.deviceInfoFrom(device!!))
        deviceViewModel.updateDeviceV3(dlist).observe(this) {
            if (!it) {
                loadingDialog.dismiss()
                // 恢复
                refreshCloudStateTv(realUsageTag)
                device?.toPhysicalDevice()?.usageTag = realUsageTag
                // Wrapping the re-check stops the listener from treating this restore as a new
                // user choice.
                ignoreCheckedChange = true
                updateUsageType()
                ignoreCheckedChange = false
                SBToast.showToast(this, cn.valvodor.milebex.R.string.upload_icon_failed)
            } else {
                // The new tag becomes the confirmed value before the icon step, so a later icon
                // failure restores this tag, not the older one.
                realUsageTag = device?.toPhysicalDevice()?.usageTag ?: UsageTag.Switch.data
                // 上报修改主页Device类别
                LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
                // switch /light image
                chooseIconResId = getIconList(device!!)[0].toInt()
                binding.displayTypeIV.setImageResource(getIconList(device!!)[0].toInt())
                // db sync
                device?.toPhysicalDevice()?.icon = chooseIconResId.getResourceEntryName()
                updateIconToServer()
            }
        }
    }

    /**
     * Any device not reported as a switch is shown as light.
     */
    private fun updateUsageType() {
        if (device!!.usageIsSwitch()) {
            binding.radioGroup.check(cn.valvodor.milebex.R.id.radioSwitch)
        } else {
            binding.radioGroup.check(cn.valvodor.milebex.R.id.radioLight)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request with RESULT_OK is handled; data is then expected to be
        // non-null.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            val sceneEditIcon: String? = data!!.getStringExtra("deviceSetIcon")
            // 获取到本地选择的图标
            chooseIconResId = sceneEditIcon.getIconResId(getIconList(device!!)[0])
            binding.displayTypeIV.setImageResource(chooseIconResId)
        }
    }


    private fun refreshCloudStateTv(tag: String) {
        // Any tag other than the switch value gets the light label.
        binding.cloudStateTv.text = if (tag == UsageTag.Switch.data) {
            cn.valvodor.milebex.R.string.text_switch.resIdToString()
        } else {
            cn.valvodor.milebex.R.string.text_type_light.resIdToString()
        }
    }


    /**
     * Second upload step; the dialog is dismissed whichever way it ends.
     */
    private fun updateIconToServer() {
        val dList = listOf(DeviceUtil.deviceInfoFrom(device!!))
        deviceViewModel.updateDeviceV3(dList).observe(this) {
            loadingDialog.dismiss()
            val intent = Intent()
            if (!it) {
                // back setting icon
                device?.toPhysicalDevice()?.icon = curIconResId.getResourceEntryName()
                chooseIconResId = curIconResId
                binding.displayTypeIV.setImageResource(curIconResId)
                // back setting usageTag
                refreshCloudStateTv(realUsageTag)
                device?.toPhysicalDevice()?.usageTag = realUsageTag
                SBToast.showToast(application, cn.valvodor.milebex.R.string.upload_icon_failed)
            } else {
                // On success the home page is told to refresh and the device is saved to the local
                // database.
                LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
                // 更新本地数据库
                DeviceRepo.saveDeviceToDb(device!!)
            }
        }
    }
}
