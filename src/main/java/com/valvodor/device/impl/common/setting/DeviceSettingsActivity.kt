/*
 * Base settings screen for device activities: subclasses with a view binding get a custom top bar,
 * a firmware-update dot, a delete flow, navigation helpers and family and room name lookups. Each
 * time the screen resumes for a PhysicalDevice, checkOTAInfo finds the dot view in the binding by
 * field name through reflection. It shows the dot when OTAManager reports a higher target version.
 * initRemoteData must run before mHubAddress is read. Deletion goes through a confirm dialog, and
 * the view model's LiveData result then either leaves the screen or shows a toast.
 */
package com.valvodor.device.impl.common.setting

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.nfc.ui.NFCSettingActivity
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo

import java.lang.reflect.Field

abstract class DeviceSettingsActivity<T : ViewBinding> : DeviceOperateActivity<T>() {
    /**
     * Set only by initRemoteData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mHubAddress: String
    var parentHub: PhysicalDevice? = null
    var mRemoteItem: RemoteDevice? = null
        protected set
    val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * Binding field names for the update dot; checkOTAInfo tries this one first and falls back to
     * otaTipResIdV2 when the binding class has no such field.
     */
    private val otaTipResId = "versionShowTv"
    private val otaTipResIdV2 = "sivVersion"

    override fun setup() {
        super.setup()
        device
    }

    override fun onResume() {
        super.onResume()
        // The firmware check casts to PhysicalDevice, so other device kinds skip it.
        if (device is PhysicalDevice) {
            checkOTAInfo()
        }
    }

    /**
     * Builds the bar from code: a bold single-line title, a 40dp back button calling
     * onBackPressed, and a right text view that is added empty, hidden and with a click listener
     * that does nothing.
     */
    fun initTopBar(topBar: QMUITopBarLayout) {
        val activity = this
        val ctx: Context = activity
        val mTvTopTitle = TextView(ctx)
        mTvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (com.tuya.ota.R.dimen.sp_16).resIdToDimens())
        mTvTopTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mTvTopTitle.text = getString(R.string.action_settings)
        mTvTopTitle.visibility = View.VISIBLE
        // The title width is capped at 60% of the screen and the rest is ellipsized; on a
        // 1080px-wide screen the cap is 648px.
        mTvTopTitle.maxWidth = (ctx.getScreenWidth() * 0.6).toInt()
        mTvTopTitle.ellipsize = TextUtils.TruncateAt.END
        mTvTopTitle.maxLines = 1
        mTvTopTitle.setTextColor(ContextCompat.getColor(ctx, R.color.cc4))
        topBar.setCenterView(mTvTopTitle)
        //返回键
        val mBtnLeftBack = QMUIAlphaImageButton(ctx)
        val backLp = RelativeLayout.LayoutParams(ctx.dp2px(40), ctx.dp2px(40))
        backLp.addRule(RelativeLayout.CENTER_VERTICAL)
        mBtnLeftBack.layoutParams = backLp
        mBtnLeftBack.setImageResource(R.mipmap.common_back_black)
        mBtnLeftBack.setOnClickListener {
            onBackPressed()
        }
        mBtnLeftBack.setPadding(ctx.dp2px(8), ctx.dp2px(8), ctx.dp2px(8), ctx.dp2px(8))
        topBar.addLeftView(mBtnLeftBack, R.id.left_back_icon)
        val mTopRightBtn = QMUIAlphaTextView(ctx)
        mTopRightBtn.setTextColor(ContextCompat.getColor(ctx, R.color.cc4))
        mTopRightBtn.text = ""
        mTopRightBtn.visibility = View.GONE
        mTopRightBtn.setPadding(QMUIDisplayHelper.dp2px(ctx, 8), 0, QMUIDisplayHelper.dp2px(ctx, 8), 0)
        mTopRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val topLP = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        topLP.addRule(RelativeLayout.CENTER_VERTICAL)
        mTopRightBtn.gravity = Gravity.CENTER_VERTICAL
        mTopRightBtn.setOnClickListener { }
        topBar.addRightView(mTopRightBtn, R.id.top_bar_right_text, topLP)
        // If the white background or translucent status bar fails, the exception is only printed
        // and light status bar mode is still applied.
        try {
            topBar.setBackgroundColor(
                ContextCompat.getColor(
                    activity, com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(
            mBtnLeftBack, mTvTopTitle, mTopRightBtn, topBar
        )
    }

    /**
     * Every failure, including a null device, a missing binding field or an OTA error, is
     * swallowed by the outer catch and leaves the dot as it was.
     */
    open fun checkOTAInfo() {
        try {
            // Tuya cameras skip the local-record check; every other type must have a physical
            // record in the family under its simplified MAC, or nothing is shown.
            if (!DeviceType.tuyaCameras.contains(device?.devType) && DeviceRepo.loadOnePDInFamily(
                    DeviceController.simplifyMac(device!!.uniqueId())
                ) == null
            ) {
                return
            }
            // Only members with at least MANAGER role see the update dot.
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                return
            }
            val field: Field = try {
                binding.javaClass.getDeclaredField(otaTipResId)
            } catch (e: Exception) {
                binding.javaClass.getDeclaredField(otaTipResIdV2)
            }
            val otaInfo = OTAManager.checkOTA(device as PhysicalDevice)
            // The dot is needed when either the BLE or the WiFi target is higher; for example BLE
            // 3 with target 4 gives true even if WiFi is current.
            var needStatus =
                otaInfo.targetBleVersion > otaInfo.bleVersion || otaInfo.targetWifiVersion > otaInfo.wifiVersion
            // For OSC cameras the dot is suppressed when both BLE and WiFi versions are 0, or when
            // BLE is 0 and WiFi already equals its target.
            if (DeviceType.oscCameras.contains((device as PhysicalDevice).deviceType) && (otaInfo.bleVersion == 0 && otaInfo.wifiVersion == 0 || otaInfo.bleVersion == 0 && otaInfo.targetWifiVersion == otaInfo.wifiVersion)) {
                needStatus = false
            }
            // KVS cameras replace the BLE/WiFi result with a CPU comparison; a CPU version of 0
            // never shows the dot, so CPU 0 with target 5 gives false.
            if (DeviceType.kvsCameras.contains((device as PhysicalDevice).deviceType)) {
                needStatus =
                    otaInfo.targetCpuVersion > otaInfo.cpuVersion && otaInfo.cpuVersion != 0
            }
            // Field.get reads the view from the current binding instance, so this works for any
            // subclass binding that declares one of the two names.
            val obj = field[binding]
            if (obj is ImageView) {
                // INVISIBLE rather than GONE keeps the dot's layout space when no update is
                // pending.
                obj.visibility = if (needStatus) View.VISIBLE else View.INVISIBLE
                obj.setImageResource(com.tuya.ota.R.drawable.uispecs_shape_red_dot_8)
            } else if (obj is ItemViewEvo) {
                obj.rightIcon.visibility = if (needStatus) View.VISIBLE else View.INVISIBLE
                obj.rightIcon.setImageResource(com.tuya.ota.R.drawable.uispecs_shape_red_dot_8)
            }
        } catch (e: Exception) { //本地是否有设备，是否有管理员权限
        }
    }

    fun initRemoteData() {
        // A missing extra does not throw: null.toString() yields the text "null", which is then
        // simplified and looked up as a hub MAC.
        mHubAddress = intent.getStringExtra("KEY_HUB_ADDRESS").toString()
        mRemoteItem = DeviceRepo.loadOneRemoteDevice(remoteId)
        val hubMac = DeviceController.simplifyMac(mHubAddress, true)
        parentHub = DeviceRepo.loadOnePhysicalDevice(hubMac)
    }

    /**
     * A non-empty msgStr takes precedence over msgId; cancelling the dialog does nothing, and only
     * the confirm button starts deletion.
     */
    fun deleteDevice(
        msgId: Int = R.string.common_setting_delete_content, msgStr: String = "", title: String? = null, confirmListener: () -> Unit = {}
    ) {
        val msgText = msgStr.ifEmpty { getString(msgId) }
        // device must be non-null here. The loading window is dismissed before either outcome; on
        // success confirmListener runs before navigating to the main index and closing this
        // screen.
        fun doDeleteDevice() {
            val window = TipUtil.showLoading(this, R.string.net_requesting)
            // device must be non-null here. The loading window is dismissed before either
            // outcome; on success confirmListener runs before navigating to the main index and
            // closing this screen.
            deviceViewModel.deleteDevices(listOf(device!!)).observe(this) {
                window.dismiss()
                if (it) {
                    confirmListener()
                    ARouterUtil.navigation("/app/mainIndex")
                    finish()
                } else {
                    TipUtil.showToast(this, R.string.delete_device_error)
                }
            }
        }
        TipUtil.showConfirmDialog(
            this, title, msgText, R.string.delete_device, R.string.dialog_cancel, {
                doDeleteDevice()
            }, { })
    }

    fun toVersionPage(showBattery: Boolean) {
        toVersionPage("/device/deviceFirmwareInfo", showBattery)
    }

    fun toVersionPage(path: String, showBattery: Boolean) {
        // Passes the device's unique id as "deviceMac" and the battery flag as extras; a null
        // device throws here.
        ARouterUtil.navigation(this, path, "deviceMac", device!!.uniqueId(), "showBattery", showBattery)
    }


    fun commonNfcClick() {
        if (device is PhysicalDevice) {
            NFCSettingActivity.start(this, (device as PhysicalDevice).uniqueId())
        }
    }


    /**
     * url is a string resource id whose text is appended as an already-encoded path under the
     * https scheme, then opened in a custom tab with WebviewFallback passed as the fallback.
     */
    fun openCommonFaqPage(url: Int) {
        val uri = Uri.Builder().scheme("https").appendEncodedPath(getString(url)).build()
        val customTabsIntent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(
            this, customTabsIntent, uri, WebviewFallback()
        )
    }

    fun getFamilyName(familyId: String): String? = deviceViewModel.getFamilyName(familyId)
    fun getRoomName(familyId: String, roomId: String): String? = deviceViewModel.getRoomName(familyId, roomId)

    /** The device's family name, as getFamilyName() gives it. */
    val familyName: String? @JvmName("familyNameOfDevice") get() = getFamilyName()

    /** The device's room name, as getRoomName() gives it. */
    val roomName: String? @JvmName("roomNameOfDevice") get() = getRoomName()

    /**
     * Casts device to PhysicalDevice, so other types throw ClassCastException; a null or empty
     * name for the device's group falls back to the current family's name, and then to "".
     */
    fun getFamilyName(): String? {
        var fName = deviceViewModel.getFamilyName((device as PhysicalDevice).groupID)
        if (fName.isNullOrEmpty()) {
            fName = deviceViewModel.getFamilyName(FamilyManager.getCurFamilyId()) ?: ""
        }
        return fName
    }

    /**
     * Looks up by the device's group and room ids; a null or empty result falls back to the
     * localized all-devices label, so this never returns null.
     */
    fun getRoomName(): String? {
        var name = deviceViewModel.getRoomName((device as PhysicalDevice).groupID, (device as PhysicalDevice).roomID)
        if (name.isNullOrEmpty()) {
            name = getString(R.string.home_room_all_devices)
        }
        return name
    }
}
