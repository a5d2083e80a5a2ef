/*
 * Builds the settings screen for a lock device. It sets up a custom top bar, fills in the device
 * info rows, connects each setting row to a route page or a dialog, and rebuilds the rows when a
 * bus event reports changed basic info. setup calls super.setup, casts the inherited device into
 * lockDevice, and then runs initView, initClick and initLiveData in that order. initView sets
 * isLockGroup, and most click handlers read that field, so they act on the value from the latest
 * initView run. currentFamilyRole adds role-based visibility and enabled state on top of the base
 * class.
 */
package com.valvodor.device.impl.lock.ui.settings

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.click
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.setStatus
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockSettingsV2Binding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.kit.LockKitEditInfoActivity
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.getInt
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The router opens this screen by the lock settings path in RoutePath.
 */
@Route(path = RoutePath.deviceLockSettings)
class LockSettingsActivity : DeviceSettingsActivity<ActivityLockSettingsV2Binding>() {

    /**
     * Read from the device's isGroup meta in initView. It stays false until then, and also stays
     * false if device is null, because initView returns early in that case.
     */
    private var isLockGroup = false

    /**
     * Assigned in setup and again in the bus observer. Reading it before setup runs throws, since
     * the property is lateinit.
     */
    lateinit var lockDevice: PhysicalDevice

    /**
     * Calls super.setup first. It then fills the top bar with a bold centred title, a back button
     * and a hidden right text, and only after that prepares the device state and the listeners.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        // 标题
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(com.tuya.ota.R.string.activity_title_setting)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of screen width, so on a 1080 px screen it gets 648 px before
        // it ends in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)
        // 返回按钮
        val backButton = QMUIAlphaImageButton(this)
        // The back button is 40 dp square with 8 dp padding on every side, which leaves a 24 dp
        // area for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        // 右侧文字（隐藏）
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        // This view is added with empty text, GONE visibility and a no-op click so the wrapper
        // below still receives all three top bar views.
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
        topbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // Any exception from the colour lookups is only printed, so the rest of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // This cast throws if device is null or not a PhysicalDevice, and it runs before
        // initView's null check.
        lockDevice = device as PhysicalDevice
        // Clears the static field on LockKitEditInfoActivity every time this screen is set up.
        LockKitEditInfoActivity.lockKitAnotherDevMac = null
        initView()
        initClick()
        initLiveData()
    }

    private fun initView() {
        // With no device, the views and isLockGroup are left unchanged.
        if (device == null) return
        // The !! throws if getMeta returns null even though a default of false is given.
        isLockGroup = lockDevice.getMeta("isGroup", false)!!
        // Groups show the groupName meta; single locks show devName.
        binding.layoutBaseInfo.tvDeviceName.text = if (isLockGroup) {
            lockDevice.getMeta("groupName")
        } else {
            device!!.devName
        }
        binding.layoutBaseInfo.familyName.text = familyName
        binding.layoutBaseInfo.roomName.text = roomName
        if (lockDevice.cloudServiceAble) {
            binding.sivCloudService.rightTextView.setText(cn.valvodor.milebex.R.string.cloud_service_enable)
        } else {
            binding.sivCloudService.rightTextView.setText(cn.valvodor.milebex.R.string.cloud_service_disable)
        }
        // The lock group row appears only when bleVersion is 55 or higher, so a lock at version 54
        // hides it.
        binding.sivLockGroup.visibility =
            if (lockDevice.bleVersion >= 55) View.VISIBLE else View.GONE
        // Passes false when the lockType meta equals NightLatchLock. It passes true otherwise,
        // including when the meta is missing and the default empty string is used.
        binding.sivLockGroup.setStatus(lockDevice.getMeta("lockType", "") != "NightLatchLock")

        // The visibility comes from visibleWithRole with the MANAGER role and the lockType check.
        // currentFamilyRole repeats the same check.
        binding.sivNightLatch.visibleWithRole(FamilyRole.MANAGER) {
            lockDevice.getMeta("lockType", "") == "NightLatchLock"
        }
        // The condition is the negation of LocaleUtil.isSysJa.
        binding.sivLockType.visibleWithRole(FamilyRole.MANAGER) {
            !LocaleUtil.isSysJa()
        }
        // Groups get false and single locks get true.
        binding.sivLockType.setStatus(!isLockGroup)
    }

    /**
     * Most rows use setSettingClick with a first argument of 0, 1 or 2, and rows given 0 or 1 also
     * receive the device. Handlers open pages by passing route strings to toOperatePage.
     */
    private fun initClick() {

        binding.sivAlert.setSettingClick(0, device!!) {
            // 警报设置
            toOperatePage("/device/deviceLockAlert")
        }

        binding.sivAutoLock.setSettingClick(0, device!!) {
            // 闭锁时间设置
            toOperatePage("/device/deviceLockAutoLock")
        }
        binding.sivReCalibrate.setSettingClick(0, device!!) {
            // 重新校准
            val bleVersion = lockDevice.bleVersion
            // Asks for confirmation only for a single lock whose calibration flag is true and
            // whose bleVersion is below 55. For example, a calibrated single lock at version 40
            // shows the dialog, while a group or a lock at version 55 goes straight to the page.
            if (!isLockGroup && device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION) && bleVersion < 55) {
                // 重新校准弹窗
                TipUtil.showConfirmDialog(this,
                    getString(cn.valvodor.milebex.R.string.already_calibrate_text),
                    com.tuya.sdk.log.R.string.Confirm,
                    cn.valvodor.milebex.R.string.dialog_cancel,
                    {
                        toOperatePage("/device/deviceLockReCalibrate")
                    })
            } else {
                toOperatePage("/device/deviceLockReCalibrate")
            }
        }
        binding.sivBasic.setSettingClick(0, device!!) {
            // 基本设置
            toOperatePage("/device/deviceLockBasicSettings")
        }
        binding.sivCloudService.setSettingClick(2) {
            // 云服务设置
            toOperatePage("/device/deviceCloudSetting")
        }
        binding.nfcItem.setSettingClick(2) {
            //NFC
            commonNfcClick()
        }
        binding.sivVersion.setSettingClick(1, device!!) {
            // 设备固件设置页面
            toOperatePage("/device/deviceLockFirmware")
        }
        binding.sivFaq.setSettingClick(2) {
            // 常见问题
            AppUtil.openUrl(this, getString(cn.valvodor.milebex.R.string.milebex_lock_faq))
        }
        // This row uses clickWithTrigger instead of setSettingClick, so it gets no mode number or
        // device.
        binding.sivInfo.clickWithTrigger {
            toOperatePage("/device/deviceLockGroupDeviceInfo")
        }
        binding.sivDeleteTv.setSettingClick(2) {
            // For a group, the key for the device's unique id is deleted first, then the key for
            // the slave device's MAC. If there is no slave, an empty string is passed. Exceptions
            // from either call are caught.
            if (isLockGroup) {
                deleteDevice(
                    msgId = cn.valvodor.milebex.R.string.device_settings_delete_lock_desc,
                    title = getString(cn.valvodor.milebex.R.string.device_settings_delete_group_title)
                ) {
                    //删除组设备
                    try {
                        LockConnector.deleteKey(device!!.uniqueId())
                        val slave = LockConnector.getSlaveDevice(lockDevice)
                        LockConnector.deleteKey(slave?.deviceMac ?: "")
                    } catch (e: Exception) {
                    }
                }
            } else {
                // A single lock deletes only the key for its own unique id.
                deleteDevice(cn.valvodor.milebex.R.string.smart_lock_confirm_delete) {
                    LockConnector.deleteKey(device!!.uniqueId())
                }
            }

        }
        //点击设备信息跳设备信息界面
        binding.layoutBaseInfo.root.setSettingClick(2) {
            // The page opened depends on isLockGroup as it was at the last initView.
            if (isLockGroup) {
                toOperatePage("/device/deviceLockGroupInfo")
            } else {
                toOperatePage("/device/deviceEditBaseInfo")
            }
        }

        // This handler rereads the device meta instead of using the field. It rejects
        // NightLatchLock types with a toast before choosing between the group member page and the
        // pairing tip page.
        binding.sivLockGroup.setSettingClick(0, device!!) {
            val physicalDevice = device as PhysicalDevice
            val hasLatchFunction = physicalDevice.getMeta("lockType","") == "NightLatchLock"
            if(hasLatchFunction){
                TipUtil.showToast(this, cn.valvodor.milebex.R.string.lock_latch_not_support_group)
                return@setSettingClick
            }
            val isLockGroup = physicalDevice.getMeta("isGroup", false)!!
            if (isLockGroup) {
                // 跳转到组成员页面
                toOperatePage("/device/deviceLockGroupView")
            } else {
                // 跳转到组队提示页面
                toOperatePage("/device/deviceLockGroupPairTip")
            }
        }

        // The build time button is shown only when the app config reports debug.
        binding.btnBuildTime.isGone = !MileBexConfig.getInstance().isDebug
        binding.btnBuildTime.onClick {
            // 读取固件构建时间
            val cmd = byteArrayOf(0x57, 0x00, 0x03, 0x01, 0x00)
            // The write runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                val connector = LockBleConnector.getInstance(lockDevice)
                val result = connector.write(cmd)
                if (result.isSuccess()) {
                    val reply = result.reply
                    // getInt(2, 4) supplies the year, and single getInt calls at offsets 4 to 8
                    // supply month, day, hour, minute and second.
                    val year = reply.getInt(2, 4)
                    val month = reply.getInt(4)
                    val day = reply.getInt(5)
                    val hour = reply.getInt(6)
                    val minute = reply.getInt(7)
                    val second = reply.getInt(8)
                    val calendar = Calendar.getInstance()
                    // Calendar months are zero-based, so a reply month of 3 is stored as 2, which
                    // is March.
                    calendar.set(year, month - 1, day, hour, minute, second)

                    // The value is formatted from the epoch millis built above, using the device's
                    // default time zone.
                    val date = DateUtils.formatDatetime(Date(calendar.timeInMillis))

                    WoAlertDialog.Builder(this@LockSettingsActivity)
                        .title("构建时间")
                        .content("时间戳：${calendar.timeInMillis}\n\n本地格式化时间：$date")
                        .positiveText(cn.valvodor.milebex.R.string.ok_ok)
                        .show()
                } else {
                    // Any write result that isSuccess rejects shows a generic retry toast.
                    TipUtil.showToast(
                        this@LockSettingsActivity,
                        getString(cn.valvodor.milebex.R.string.error_please_try_again)
                    )
                }
            }
        }

        binding.sivNightLatch.setSettingClick(0, device!!) {

            toOperatePage("/device/deviceLockDelayTime")
        }

        binding.sivLockType.click {
            // Groups get a dialog saying latch setting is not supported; single locks open the
            // latch settings page.
            if (isLockGroup) {
                val dialog =
                    IosTipDialog.Builder(this)
                        .setTitle(getString(cn.valvodor.milebex.R.string.lock_group_unsupport_set_latch))
                        .setShowOKButton(true)
                        .setOkTextColor(resources.getColor(cn.valvodor.milebex.R.color.link_text_color))
                        .setOkText(getString(cn.valvodor.milebex.R.string.ok_i_know)).build()
                dialog.show()
            } else {
                toOperatePage("/device/lockLatchSettings")
            }
        }

    }

    /**
     * The observer is tied to this activity's lifecycle. On true, it reloads the device from
     * DeviceRepo by unique id, keeps the current device if the repo returns null, recasts
     * lockDevice and reruns initView. A false value is ignored.
     */
    private fun initLiveData() {
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this, Observer {
                //更新界面数据
                if (it) {
                    this.device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                    lockDevice = device as PhysicalDevice
                    initView()
                }
            })

    }

    /**
     * Adds role handling after the base class. The first list is passed with MANAGER and the
     * second with ONWNER. sivCloudService, nfcItem and tvCloudDesc appear in both lists, so for
     * them the ONWNER call runs last.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()

        listOf(
            binding.layoutBaseInfo.deviceInfoMore,
            binding.sivBasic,
            binding.sivAlert,
            binding.sivAutoLock,
            binding.sivReCalibrate,
            binding.sivBasic,
            binding.nfcItem,
            binding.sivCloudService,
            binding.tvCloudDesc
        ).visibleWithRole(FamilyRole.MANAGER)

        listOf(
            binding.sivCloudService,
            binding.sivDeleteTv,
            binding.sivCloudService,
            binding.tvCloudDesc,
            binding.nfcItem,
            binding.sivLockGroup,
        ).visibleWithRole(FamilyRole.ONWNER)

        // The device info area is enabled according to the MANAGER role.
        listOf(
            binding.layoutBaseInfo.deviceInfo,
        ).enableWithRole(FamilyRole.MANAGER)

        // Repeats the lockType condition so a role refresh keeps the night latch row tied to the
        // NightLatchLock type.
        binding.sivNightLatch.visibleWithRole(FamilyRole.MANAGER){
            lockDevice.getMeta("lockType", "") == "NightLatchLock"
        }


    }
}
