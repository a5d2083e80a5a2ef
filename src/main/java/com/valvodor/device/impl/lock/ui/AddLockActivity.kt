/*
 * Pairs a smart lock found over Bluetooth, or, when opened from a kit scan, offers a retry and
 * feedback instead of scanning. A pair-mode lock from the scan goes through three checks in turn:
 * whether it is already added, its kit info from the server, and its binding state through a
 * master-key call. These lead to the kit page, the already-bound page, the firmware upgrade tips
 * or the edit-info page. The scaned flag makes sure only one found device is handled at a time.
 * The unbind path comes back in through the LiveDataBus observer, which runs the binding check
 * again with isUnbind set.
 */
package com.valvodor.device.impl.lock.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IUserService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddLockBinding
import com.valvodor.device.impl.common.add.AddAlreadyBindActivity
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.kit.LockKitEditInfoActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * ActivityManager.finishToActivity uses this same route path to close the pages stacked above this
 * one.
 */
@Route(path = RoutePath.deviceAddLock)
class AddLockActivity : AddDeviceScanActivity<ActivityAddLockBinding>(),
    Observer<Any?> {
    /**
     * When true, the next button only returns RESULT_OK and closes, and no scan is started.
     */
    private var fromKitScan = false
    /**
     * Filled from the "deviceMac" extra only in kit-scan mode, and used just for the feedback
     * form.
     */
    private var deviceId: String = ""
    /**
     * In kit-scan mode, zero shows a toast and any other value shows the install-failed dialog.
     */
    private var retryTimes = 0
    override fun getDeviceTypes(): Array<DeviceType> = arrayOf(DeviceType.WoLock)

    override fun binding(): ActivityAddLockBinding = ActivityAddLockBinding.inflate(layoutInflater)
    /**
     * Set true once a pair-mode device is taken. Each failure path sets it back to false so later
     * scan results are accepted again. While true, onScanFinish and onDeviceFounded return at
     * once.
     */
    private var scaned = false

    /**
     * Passed on as "lockAddSlave" to the upgrade-tips and edit-info pages.
     */
    private var addSlave = false

    /**
     * Builds the top bar by hand with a centred title, a back button and a right text button, then
     * reads the launch extras and sets up the next button.
     */
    override fun setup() {
        val context: Context = this
        val topBar = binding.topbar
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.text = getString(R.string.add_smart_lock)
        textView.visibility = View.VISIBLE
        // Limits the title to 60% of the screen width, so a 1080 px wide screen gives 648 px, with
        // an ellipsis past one line.
        textView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxLines = 1
        textView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topBar.setCenterView(textView)
        val topipbIcon = QMUIAlphaImageButton(context)
        val layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        topipbIcon.layoutParams = layoutParams
        topipbIcon.setImageResource(R.mipmap.common_back_black)
        topipbIcon.setOnClickListener { onBackPressed() }
        topipbIcon.setPadding(
            context.dp2px(8),
            context.dp2px(8),
            context.dp2px(8),
            context.dp2px(8)
        )
        topBar.addLeftView(topipbIcon, R.id.left_back_icon)
        val topipbTextButton = QMUIAlphaTextView(context)
        topipbTextButton.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topipbTextButton.text = ""
        topipbTextButton.visibility = View.GONE
        topipbTextButton.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        topipbTextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        val layoutParams2 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL)
        topipbTextButton.gravity = Gravity.CENTER_VERTICAL
        topipbTextButton.setOnClickListener {
        }
        topBar.addRightView(topipbTextButton, R.id.top_bar_right_text, layoutParams2)
        // Failures while setting the bar colour or the translucent status bar are printed and
        // setup carries on.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(topipbIcon, textView, topipbTextButton, topBar)

        addSlave = intent.getBooleanExtra("lockAddSlave", false)
        fromKitScan = intent.getBooleanExtra("fromKitScan", false)
        // Outside kit-scan mode, the shared static lockKitAnotherDevMac is cleared before a new
        // pairing starts.
        if (fromKitScan.not()) {
            LockKitEditInfoActivity.lockKitAnotherDevMac = null
        } else {
            deviceId = intent.getStringExtra("deviceMac") ?: ""
        }
        retryTimes = intent.getIntExtra("retryTimes", 0)

        // In normal mode, a tap shows the spinner and disables the button until one of the scan
        // result paths turns it back on.
        binding.vNextButton.clNextPart.setOnClickListener {
            if (fromKitScan) {
                setResult(RESULT_OK)
                finish()
            } else {
                // If Bluetooth is not ready, the tap does nothing and the button stays enabled.
                if (!blePrepared()) return@setOnClickListener
                binding.vNextButton.pbNextButton.visibility = View.VISIBLE
                binding.vNextButton.clNextPart.isEnabled = false
                scanDevice(false)
            }
        }
        // In kit-scan mode the button is relabelled as retry, and a tap then returns RESULT_OK to
        // the caller.
        if (fromKitScan) {
            binding.vNextButton.tvNextButton.setText(R.string.scene_retry)
            if (retryTimes == 0) {
                TipUtil.showToast(this, R.string.device_connect_unavailable)
            } else {
                // The next button is hidden while the dialog is up. Only the retry button brings
                // it back; feedback and cancel leave it hidden.
                binding.vNextButton.root.visibility = View.GONE
                SBAlertDialog.Builder(this@AddLockActivity)
                    .setTitle(R.string.bot_attention)
                    .setContent(R.string.lock_kit_install_failed_tips)
                    .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                    .setCancelable(false)
                    .addButton(Button().apply {
                        text = com.valvodor.common.ext.resIdToString(R.string.scene_retry)
                        textColor = ContextCompat.getColor(this@AddLockActivity, com.tuya.ota.R.color.blue)
                        onClickListener = DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            binding.vNextButton.root.visibility = View.VISIBLE
                        }
                    }).addButton(Button().apply {
                        text = com.valvodor.common.ext.resIdToString(R.string.title_feedback)
                        // Sends feedback through the user service, with the product type and the
                        // simplified form of deviceMac.
                        onClickListener = DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            (ARouter.getInstance()
                                .build("/user/userService")
                                .navigation() as IUserService)
                                .submitFeedback(
                                    linkedMapOf(
                                        "Question Type" to getString(R.string.feedback_question_type_product),
                                        "Product Type" to com.valvodor.common.ext.resIdToString(R.string.text_smart_lock),
                                        "Product Mac" to DeviceController.simplifyMac(deviceId)
                                    )
                                )
                        }
                    })
                    .addButton(R.string.dialog_cancel)
                    .show()
            }
        }
    }

    /**
     * Restarts the scan each time one ends, as long as no device has been taken and Bluetooth is
     * ready.
     */
    override fun onScanFinish() {
        if (scaned) return
        if (blePrepared()) {
            scanDevice(false)
        }
    }

    /**
     * Handles only the first device that reports pair mode, then stops scanning before any network
     * work.
     */
    override fun onDeviceFounded(device: IDevice) {
        if (scaned) return
        // Devices that are not in pair mode are skipped without changing any state.
        if (!device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) return
        scaned = true
        stopScan()
        // Runs the suspend checks in the lifecycle scope, so they pause while the activity is
        // below the created state.
        lifecycleScope.launchWhenCreated {
            // A lock that is already added restores the button and clears scaned so scanning can
            // pick another device.
            if (DeviceUtil.checkDeviceAdded(this@AddLockActivity, device.uniqueId())) {
                binding.vNextButton.pbNextButton.visibility = View.GONE
                binding.vNextButton.clNextPart.isEnabled = true
                scaned = false
                return@launchWhenCreated
            }
            // The kit lookup uses the simplified MAC. A null result counts as an error and resets
            // the same way.
            val kitInfo = DeviceRepo.requestKitInfo(DeviceController.simplifyMac(device.uniqueId()))
            if (kitInfo == null) {
                showMessage(getString(R.string.something_wrong))
                binding.vNextButton.pbNextButton.visibility = View.GONE
                binding.vNextButton.clNextPart.isEnabled = true
                scaned = false
                return@launchWhenCreated
            }
            // An unused kit opens the kit page with the first and last MACs. For [A, B] this sends
            // deviceMac A and anotherMac B, and a one-item list sends the same MAC twice. This
            // page stays open and resets for another scan.
            if (!kitInfo.used && kitInfo.kitDevices.isNotEmpty()) {
                // 是套装的门锁，展示编辑界面
                ARouterUtil.navigation(
                    this@AddLockActivity,
                    "/device/deviceAddLockKit",
                    "deviceMac",
                    kitInfo.kitDevices.first(),
                    "anotherMac",
                    kitInfo.kitDevices.last()
                )
                binding.vNextButton.pbNextButton.visibility = View.GONE
                binding.vNextButton.clNextPart.isEnabled = true
                scaned = false
            } else {
                // A lock that is not an unused kit goes on to the binding check with isUnbind
                // false.
                checkBinding(device, false)
            }
        }
    }

    /**
     * 检查是否已经绑定到其他用户
     * @param device IDevice 要检查的设备
     * @param isUnbind Boolean 是否正在执行解绑操作
     */
    private suspend fun checkBinding(device: IDevice, isUnbind: Boolean) {
        // The connector needs a PhysicalDevice, so the device is cast before the master-key call.
        val phyDevice = device as PhysicalDevice
        val connector =
            LockBleConnector.getInstance(phyDevice)
        // A null lock response means the call failed. The code field then tells why, and msg holds
        // the text to show.
        val (lockMKResp, msg, code) = connector.useMasterKey(false)
        if (lockMKResp == null) {
            // Bound to another user: this activity starts observing "unbindDeviceSuccess" before
            // the already-bound page opens, so a later unbind reaches onChanged.
            if (code.toInt() == BizStatus.deviceHasBeenBound.code) {
                val liveDataBus = LiveDataBus.get()
                liveDataBus.with("unbindDeviceSuccess").observeForever(this)
                // 已绑定到其他用户
                AddAlreadyBindActivity.start(
                    this@AddLockActivity,
                    DeviceType.WoLock.code,
                    device.uniqueId()
                )
            } else {
                // Any other failure only shows the server message.
                TipUtil.showToast(this@AddLockActivity, msg)
            }
            // 通用处理
            binding.vNextButton.pbNextButton.visibility = View.GONE
            // Every failure path re-enables the button and clears scaned, whether it came from a
            // scan or an unbind.
            binding.vNextButton.clNextPart.isEnabled = true
            scaned = false
            // After an unbind, the pages above the add-lock page close; editing opens only once the
            // key call succeeds.
            if (isUnbind) {
                // 结束掉添加设备的界面
                ActivityManager.finishToActivity("/device/deviceAddLock")
            }
        } else {
            // Only the second value of the version check is used. It chooses between the upgrade
            // tips and editing.
            val (_, lowVersion) = LockConnector.firmwareVersionCheck(phyDevice)
            if (isUnbind) {
                // 结束掉添加设备的界面
                ActivityManager.finishToActivity("/device/deviceAddLock")
            }
            // Both targets get the MAC from revivificationMac and the addSlave flag.
            if (lowVersion) {
                // 固件版本过低，进入升级提示界面
                ARouterUtil.navigation(
                    this@AddLockActivity,
                    "/device/deviceLockUpgradeTips",
                    "deviceMac",
                    DeviceController.revivificationMac(device.uniqueId()),
                    "lockAddSlave",
                    addSlave
                )
            } else {
                gotoEditInfo(device)
            }
            // This page closes after handing off to either next page.
            finish()
        }
    }

    /**
     * Opens lock info editing for the device, passing its MAC and the addSlave flag.
     */
    private fun gotoEditInfo(device: IDevice) {
        ARouterUtil.navigation(
            this,
            "/device/deviceAddLockEditInfo",
            "deviceMac",
            DeviceController.revivificationMac(device.uniqueId()),
            "lockAddSlave",
            addSlave
        )
    }

    /**
     * A String payload is used as the key to look up a device. Only a PhysicalDevice is checked
     * again, as an unbind. MainScope keeps that coroutine separate from this activity's lifecycle
     * scope.
     */
    override fun onChanged(t: Any?) {
        if (t is String) {
            DeviceUtil.getDevice(t).let {
                if (it is PhysicalDevice) {
                    MainScope().launch {
                        checkBinding(it, true)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Clears the unbind bus data when this page is destroyed.
        LiveDataBus.get().clearBusData("unbindDeviceSuccess")
        super.onDestroy()
    }
}
