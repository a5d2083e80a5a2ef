/*
 * Shows the other locks in the current lock's group and lets the user pick one to pair with the
 * current lock as its slave. setup builds the top bar and the list and wires the click handlers.
 * onResume then reloads the list, finds a lock just added on the add-lock page, or rechecks a lock
 * after the firmware page. checkFirmwareVersion reads the chosen lock's basic info over BLE, then
 * opens either the upgrade page or the pairing page. The fields toPairPage, upgradeDeviceMac and
 * lockList carry state between these paths and onResume.
 */
package com.valvodor.device.impl.lock.ui.group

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
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockGroupSelectSlaveBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.adapter.LockSlaveDeviceAdapter
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo

/**
 * Reached through its router path; the current lock comes from the inherited device property and
 * is cast to PhysicalDevice when its group is needed.
 */
@Route(path = RoutePath.deviceLockGroupSelectSlave)
class LockGroupSelectSlaveActivity : DeviceOperateActivity<ActivityLockGroupSelectSlaveBinding>() {

    /**
     * Holds the candidates from the last initLockList call; onResume reads it as the
     * before-snapshot when the user returns from the add-lock page.
     */
    private lateinit var lockList :List<PhysicalDevice>
    override fun setup() {
        super.setup()

        // title bar: centered title, back button on the left, hidden right text
        val topbar = binding.topbar
        // The title is built in code with a width cap of 60% of the screen, so a 1080 px wide
        // screen allows 648 px before the end is cut off.
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.lock_group_settings)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        // A 40 dp square with 8 dp padding on each side leaves a 24 dp area for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // The right text is added empty, hidden, and with a click listener that does nothing.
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
        // Status bar colouring is wrapped so that an exception here is printed and setup goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // Setting toPairPage before navigating tells the next onResume to look for newly added
        // locks instead of only reloading.
        binding.clAddDevice.clickWithTrigger {
            toPairPage = true
            ARouterUtil.navigation(this,"/device/deviceAddLock", "autoFinish", true)
        }
        binding.rcLockList.layoutManager = LinearLayoutManager(this)
        binding.rcLockList.adapter = lockAdapter
        // Night latch locks are refused outright. Any other lock must have the WO_BLE_SCANNED run
        // flag before the firmware check starts; without it, only a prompt to connect by BLE is
        // shown.
        lockAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val pd =  lockAdapter.data[position] as PhysicalDevice
            if (pd.getMeta("lockType","") == "NightLatchLock"){
                TipUtil.showToast(this,R.string.lock_selected_latch_not_support_group)
                return@OnItemClickListener
            }

            val scanned =pd.getRunBoolValue(RunDataType.WO_BLE_SCANNED)
            if (scanned){
                checkFirmwareVersion(pd)
            }else{
                IosTipDialog.Builder(this)
                    .setTitle(getString(R.string.device_please_connect_by_ble))
                    .setMessage(getString(R.string.device_please_ensure_ble_connect))
                    .setShowOKButton(true).build().show()
            }
        })
    }


    //wo lock 已配对设备
    private fun initLockList() {

        // Keeps WoLock family devices that pass three checks: their MAC differs from the current
        // device, their isGroup meta is false (missing counts as false), and their groupID equals
        // the current device's groupId. For example, the current lock itself and a lock already
        // marked isGroup are both left out.
        val interestedFamilies = arrayOf<DeviceType>(DeviceType.WoLock)
        lockList = DeviceRepo.loadPhysicalsInFamily(*interestedFamilies)
            .filter {
                !DeviceController.macEquals(
                    it.deviceMac,
                    device!!.uniqueId()
                ) &&
                        !(it.getMeta<Boolean>("isGroup", false)!!) &&
                        it.groupID == (device!! as PhysicalDevice).groupId
            }
        // Visibility is reset to VISIBLE first, so a list that was hidden when empty shows again
        // once it has entries.
        binding.rcLockList.visibility = View.VISIBLE
        if (lockList.isEmpty()) {
            binding.rcLockList.visibility = View.GONE
            binding.tvTips.setText(R.string.lock_group_no_avaliable_slave_device)
        } else {
            binding.tvTips.setText(R.string.lock_settings_select_slave_tips)
        }
        // The adapter gets the list even when it is empty, which clears any rows left from an
        // earlier load.
        lockAdapter.setList(lockList)

    }

    private var toPairPage = false
    /**
     * Handles three cases in order: a return from the add-lock page, a return from the firmware
     * page with upgradeDeviceMac set, or a plain reload.
     */
    override fun onResume() {
        super.onResume()
        if (toPairPage) { //从配对页面返回
            toPairPage = false
            // MACs are simplified on both sides of the comparison, so format differences do not
            // make an old lock look new.
            val historyMacList = lockList.map {
                DeviceController.simplifyMac(it.deviceMac)  }

            initLockList()
            // If several new locks appear, only the first one is taken forward.
            val newDevices = lockList.filter { !historyMacList.contains(DeviceController.simplifyMac(it.deviceMac)) }
            if (newDevices.isNotEmpty()){
                val pd =  newDevices.first() as PhysicalDevice
                val scanned =pd.getRunBoolValue(RunDataType.WO_BLE_SCANNED)
                if (scanned){
                    checkFirmwareVersion(pd)
                }else{
                    IosTipDialog.Builder(this)
                        .setTitle(getString(R.string.device_please_connect_by_ble))
                        .setMessage(getString(R.string.device_please_ensure_ble_connect))
                        .setShowOKButton(true).build().show()
                }
            }

        }else{
            // The device is found again by its stored ID and checked once more.
            // checkFirmwareVersion clears upgradeDeviceMac, so the next resume reloads the list
            // unless the user chooses to upgrade again.
            if (upgradeDeviceMac!=null){
               val pd = DeviceUtil.getDevice(upgradeDeviceMac!!) as PhysicalDevice
               checkFirmwareVersion(pd)
            }else{
                initLockList()
            }

        }
    }

    private val lockAdapter = LockSlaveDeviceAdapter()
    /**
     * Set only from the upgrade dialog just before the firmware page opens; it is read and cleared
     * on the next resume.
     */
    var upgradeDeviceMac:String? = null

    /**
     * Runs a single request and reply with the lock. Its result decides between the upgrade prompt
     * and the pairing page.
     */
    private fun checkFirmwareVersion( pd:PhysicalDevice) {
        upgradeDeviceMac = null
        // The loading dialog is kept in the inherited dialog field so that both the failure path
        // and the success path can dismiss it.
        dialog = TipUtil.showLoading(this@LockGroupSelectSlaveActivity, R.string.connecting_device)
        // The coroutine suspends while the lifecycle is below CREATED and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launchWhenCreated{
            val  bleConnector = LockBleConnector.getInstance(pd)
            val readPayload = CmdGenerator.readBasicInfo()
            val replyState = bleConnector.write(readPayload)
            // If the write fails, the dialog is dismissed, a generic error toast is shown, and
            // nothing is navigated.
            if (!replyState.isSuccess){
                dialog?.dismiss()
                TipUtil.showToast(this@LockGroupSelectSlaveActivity,R.string.something_wrong)
                return@launchWhenCreated
            }
            // Parsing the reply fills pd, including the bleVersion that is read next.
            BleMsgParser.parseBaseInfo(pd, replyState.reply)
            dialog?.dismiss()
            val firmwareVersion = pd.bleVersion
            val needUpdateFirmwareVersion = 0x37

            // A bleVersion of 0x36 is below the 0x37 threshold and brings up the upgrade prompt,
            // while 0x37 or higher goes straight to pairing. The pairing page receives the current
            // device's ID and the chosen lock's MAC.
            if (firmwareVersion < needUpdateFirmwareVersion){
                IosTipDialog.Builder(this@LockGroupSelectSlaveActivity)
                    .setTitle(getString(R.string.device_firmware_need_upgrade))
                    .setMessage(getString(R.string.lock_device_pair_need_upgrade))
                    .setCancelText(getString(R.string.dialog_cancel))
                    .setEnsureText(getString(R.string.text_firmware_upgrade))
                    .setEnsureClickListener {
                        it.dismiss()
                        // This is stored before navigating, so returning from the firmware page
                        // triggers the check again on the same lock.
                        upgradeDeviceMac = pd.uniqueId()
                        ARouterUtil.navigation(this@LockGroupSelectSlaveActivity,"/device/deviceLockFirmware"){
                            it.extras.putString("deviceMac",pd.uniqueId())
                            it.extras.putBoolean("autoFinish",true)
                            // The same 0x37 threshold is passed to the firmware page as its target
                            // version.
                            it.extras.putInt("targetVersion",needUpdateFirmwareVersion)
                        }

                    }
                    .build().show()
            }else{
                //ok to go pair page
                ARouterUtil.navigation(this@LockGroupSelectSlaveActivity,"/device/deviceLockGroupPairing","deviceMac",device!!.uniqueId(),"lockSlaveMac",pd.deviceMac)
            }

        }

    }

}
