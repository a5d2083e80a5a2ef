/*
 * Shows the NFC settings screen for one device: it looks up the device by the MAC in the launch
 * intent, lists NFC actions built from that device, and sends a tapped action either straight to
 * doAction or through the action's own pre-execute step, which receives doAction as its callback.
 * doAction branches on the action type: a tag payload opens the NFC write screen, remote devices
 * open a picker that leads to the scene action editor, and camera switches ask for on or off
 * before building and writing a command payload. setup must run initParams before initView,
 * because the action list is built from the looked-up device.
 */
package com.valvodor.device.impl.nfc.ui

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityNfcSettingBinding
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsStore
import com.valvodor.device.impl.nfc.adapter.NFCActionsAdapter
import com.valvodor.device.impl.nfc.dialog.NFCRemoteDeviceDialog
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.SceneActionShow
import com.valvodor.device.scene.data.SceneActionTriggerRepo
import com.valvodor.device.scene.data.Value
import com.valvodor.device.scene.utlis.SceneSkipUtils

/**
 * The route lets this screen be opened by path as well as through start; either way initParams
 * reads the "deviceMac" extra.
 */
@Route(path = RoutePath.nfcSetting)
class NFCSettingActivity :BaseActivity<ActivityNfcSettingBinding>(){

    private val deviceViewModel by viewModels<DeviceViewModel>()

    /**
     * Stays null when the extra is missing or no device matches, and is passed to
     * NFCActionsStore.create as it is.
     */
    private var woDevice : PhysicalDevice? = null
    private var actionsAdapter : NFCActionsAdapter? = null
    /**
     * Order matters: initView builds the action list from woDevice, which initParams sets.
     */
    override fun setup() {
        initParams()
        initView()

    }

    private fun initParams(){
        // This key must match the one start puts into the intent.
        val deviceMac = intent.getStringExtra("deviceMac")
        // The nullable cast keeps a null lookup result as null instead of throwing.
        woDevice = DeviceUtil.getDevice(deviceMac) as PhysicalDevice?
    }

    private fun initView(){
        initActions()
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnHelp.setOnClickListener {
            toHelpWebPage()
        }
    }

    private fun toHelpWebPage() {
        // Builds an https URI from the support domain string plus the FAQ path; appendEncodedPath
        // adds the path as given, without encoding it again.
        val uri =
            Uri.Builder().scheme("https").authority(getString(R.string.text_support_domain))
                .appendEncodedPath(getString(R.string.nfc_faq_domain_path)).build()
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
        // Opens the FAQ in a Custom Tab, with WebviewFallback passed as the fallback.
        CustomTabActivityHelper.openCustomTab(
            this, customTabsIntent, uri, WebviewFallback()
        )
    }

    private fun initActions(){
        actionsAdapter = NFCActionsAdapter()
        // Each row's view tag is expected to hold its NFCActionItem, since the click handler casts
        // the tag directly.
        actionsAdapter!!.clickListener = View.OnClickListener {
            onActionClick(it.tag as NFCActionItem)
        }
        // The list comes from the device found in initParams, so it reflects whatever woDevice is
        // at this point, including null.
        actionsAdapter!!.setList(NFCActionsStore.create(this,woDevice))
        binding.rvActions.layoutManager = LinearLayoutManager(this)
        binding.rvActions.adapter = actionsAdapter
    }

    private fun onActionClick(action : NFCActionItem){
        //不需要执行前置操作
        if(action.preExecuteAction == null){
            doAction(action)
        }else{
            // The pre-execute step gets doAction as a function reference and decides whether and
            // when to run it.
            action.preExecuteAction?.invoke(this::doAction)
        }
    }

    // type 0: write payload, 1: remote devices, 2: camera switches
    fun doAction(action: NFCActionItem) {
        // Any type other than 0, 1 or 2 does nothing.
        when (action.type) {
            0 -> {
                val payloadHelp = action.data as NfcPayloadHelp
                val currentMac = payloadHelp.mac
                // Only a non-empty MAC is converted, and the result is written back into the same
                // NfcPayloadHelp held by the action; a null or empty MAC is left as it is.
                if (!currentMac.isNullOrEmpty()) {
                    payloadHelp.mac = DeviceController.revivificationMac(currentMac)
                }
                NFCWriteActivity.startNfcWriteActivity(this, payloadHelp)
            }

            1 -> {
                // The picker opens only when data is a non-empty list; any other data, including
                // an empty list, shows the alert below.
                if (action.data is List<*> && (action.data as List<*>).isNotEmpty()){
                    // Each RemoteDevice is changed in place: its roomName is looked up from its
                    // group and room IDs, and a missing name becomes an empty string.
                    val remoteDevices = (action.data as List<RemoteDevice>).map {
                        val roomName = deviceViewModel.getRoomName(it.groupID, it.roomID)
                        it.roomName = roomName ?: ""
                        it
                    }
                    // Choosing a device in the dialog opens the scene action page for it.
                    NFCRemoteDeviceDialog(this, remoteDevices){ remoteDevice ->
                        toRemoteDevicePage(remoteDevice)
                    }.show()
                }else{
                    //弹窗提示没有远程设备
                    SBAlertDialog.Builder(this)
                        .setTitle(R.string.nfc_mini_not_device_title)
                        .setContent(R.string.nfc_mini_not_device_tip)
                        .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                        .addButton(R.string.nfc_ok)
                        .show()
                }
            }

            2 -> {
                // Only these two subtypes are handled; any other subType does nothing.
                when (action.subType) {
                    "CAM_PRIVACY_TYPE" -> {
                        val title =
                            DeviceApp.instance.getString(R.string.pan_tilt_privacy_mode)
                        // The dialog reports the chosen row index; index 0 gives "true" and every
                        // other index gives "false".
                        ShareCamUtil.showNfcCamDialog(this, title) { index ->
                            val woDevice = action.data as? PhysicalDevice
                            //隐私模式为OFF时，触发隐私模式；隐私模式为ON时触发取消隐私模式
                            val varPrivate = if (index == 0) "true" else "false"
                            // The trigger carries the camera MAC, the "setBasicPrivate" command,
                            // the device type, the "command" kind, the chosen value, the "NFC"
                            // source and the current family ID, and is then turned into a payload.
                            val payloadHelp =
                                NfcPayloadHelp.createActionPayload(SceneActionTriggerRepo(
                                    woDevice!!.deviceMac,
                                    "setBasicPrivate",
                                    woDevice.deviceType,
                                    "command",
                                    varPrivate,
                                    "NFC",
                                    //添加familyId字段
                                    FamilyManager.getCurFamilyId()
                                ))
                            // Same MAC conversion as for a type 0 payload before the write screen
                            // opens.
                            val currentMac = payloadHelp.mac
                            if (!currentMac.isNullOrEmpty()) {
                                payloadHelp.mac = DeviceController.revivificationMac(currentMac)
                            }
                            NFCWriteActivity.startNfcWriteActivity(this, payloadHelp)
                        }
                    }

                    "CAM_RECORD_TYPE" -> {
                        val title = DeviceApp.instance.getString(R.string.ipc_video_recording)
                        //打开视频录像弹窗
                        ShareCamUtil.showNfcCamDialog(this, title) { index ->
                            val woDevice = action.data as? PhysicalDevice
                            //开启视频录像时args=true，关闭视频录像时args=false
                            val varRecord = if (index == 0) "true" else "false"
                            // Built like the privacy payload, but with the "setRecordSwitch"
                            // command and the recording value.
                            val payloadHelp =
                                NfcPayloadHelp.createActionPayload(SceneActionTriggerRepo(
                                    woDevice!!.deviceMac,
                                    "setRecordSwitch",
                                    woDevice.deviceType,
                                    "command",
                                    varRecord,
                                    "NFC",
                                    //添加familyId字段
                                    FamilyManager.getCurFamilyId()
                                ))
                            val currentMac = payloadHelp.mac
                            if (!currentMac.isNullOrEmpty()) {
                                payloadHelp.mac = DeviceController.revivificationMac(currentMac)
                            }
                            NFCWriteActivity.startNfcWriteActivity(this, payloadHelp)
                        }
                    }
                }
            }
        }
    }

    private fun toRemoteDevicePage(remoteDevice: RemoteDevice) {
        // Describes the remote device as a scene action; isFromNFC marks that it comes from the
        // NFC flow.
        val actionsItem = ActionsItem().apply {
            name = remoteDevice.deviceName
            // The action type is chosen from the remote device's type converted to a string, and
            // the same string is stored as deviceType below.
            val type = SceneActionShow.getRemoteActionType(remoteDevice.type.toString())
            actionType = type
            isFromNFC = true
            value = Value().apply {
                deviceID = remoteDevice.remoteID
                deviceType = remoteDevice.type.toString()
            }
        }

        // Hands the prepared action to the scene action screen.
        SceneSkipUtils.stickActionActivity(this, actionsItem)
    }

    companion object{
        @JvmStatic
        fun start(context:Activity,deviceMac:String){
            val intent = Intent(context,NFCSettingActivity::class.java)
            intent.putExtra("deviceMac",deviceMac)
            context.startActivity(intent)
        }
    }
}
