/*
 * Builds an edit screen for a group whose master is a PhysicalDevice, listing the master and its
 * linked devices and showing the group's family and room. The base class supplies `device`,
 * `binding`, `deviceViewModel` and `updatePhysicalDevice`, and `setup` wires the title bar before
 * anything else. `updateInfo` rebuilds the adapter list from the master's "deviceLinks" meta, then
 * fills the family and room rows from the stored group record. When the "updateDeviceBasicInfo"
 * bus value arrives as true, the device is reloaded, the screen is refreshed, and a change event
 * is emitted to React Native with the refreshed names.
 */
package com.valvodor.device.impl.common.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import com.facebook.react.bridge.Arguments
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.device.abs.getGroupName
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityDeviceGroupInfoEditBinding
import com.valvodor.device.impl.common.view.NameEditDialog
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.deviceGroupEditBaseInfo)
class DeviceGroupInfoEditActivity :
    DeviceInfoEditBaseActivity<ActivityDeviceGroupInfoEditBinding>() {
    /**
     * Prefix for the log lines written by `setup` and `updateDeviceData`.
     */
    private val tag = javaClass.simpleName
    private val adapter = DeviceItemAdapter()
    /**
     * Assigned in `setup` and again in each `updateDeviceData`, so it always follows the current
     * `device`; reading it before `setup` succeeds throws, as with any lateinit.
     */
    private lateinit var masterDevice: PhysicalDevice

    override fun setup() {
        super.setup()
        // title bar: centered title, back button and a hidden right action
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.edit_tip)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 648px on a 1080px-wide screen,
        // and ends longer text with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        // The back button is a 40dp square with 8dp padding on each side, which leaves a 24dp area
        // for the icon.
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
        // If the white colour or the translucent status bar cannot be applied, the error is
        // printed and setup continues with the default colours.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        try {
            // If the base device is not a PhysicalDevice, the screen closes. The return skips the
            // adapter, the listener and the bus observer, so none of them is attached.
            masterDevice = device as PhysicalDevice
        } catch (t: Throwable) {
            Logger.d("$tag ${t.message}")
            finish()
            return
        }
        binding.infoList.adapter = adapter
        updateInfo()
        // Row 0 edits the group name and every other row edits that device's own name;
        // `updateDeviceData` puts the master at both index 0 and index 1.
        adapter.setListener { index, device ->
            when (index) {
                0 -> editName(device, true)
                else -> editName(device)
            }
        }
        initLiveData()
    }

    private fun initLiveData() {
        // The observer is bound to this activity's lifecycle. `updateInfo` must run before
        // `reactEvent`, because the event reads the list and the family and room texts that
        // `updateInfo` has just refreshed.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this@DeviceGroupInfoEditActivity) {
                if (it) {
                    // Reloads by unique id and keeps the current device when the repository
                    // returns null.
                    device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                    updateInfo()
                    reactEvent()

                }
            }

    }


    /**
     * The dialog is prefilled with either the group name or the device name. On confirm, the new
     * name, the flag and the dialog go to `updatePhysicalDevice` with an empty completion block;
     * cancel does nothing.
     */
    private fun editName(device: PhysicalDevice, editGroup: Boolean = false) {
        val name = if (editGroup) device.getGroupName()
        else device.deviceName
        val editNameDialog = NameEditDialog.newInstance(
            device.uniqueId(),
            name,device.devType
        )
        editNameDialog.show(supportFragmentManager, null)
        editNameDialog.setDialogCallBack(object : NameEditDialog.DialogCallBack {
            override fun confirm(name: String) {
                updatePhysicalDevice(device, editGroup, name, editNameDialog) {
                }
            }

            override fun cancel() {

            }

        })
    }

    /**
     * Without a current device this returns at once. Without a stored group record, the list and
     * both rows are disabled and no click handlers are attached.
     */
    private fun updateGroupRoomInfo() {
        val currentDevice = device ?: return
        val groupRoomInfo =
            DeviceRepo.getDeviceGroupInfoFromDb(currentDevice.uniqueId(), currentDevice.devType)

        if (groupRoomInfo != null) {
            var familyName =
                deviceViewModel.getFamilyName(groupRoomInfo.groupId!!)

            // A non-empty family name is shown and its group id is written back into the in-memory
            // device; an empty name shows the default home label and leaves the id unchanged.
            if (!TextUtils.isEmpty(familyName)) {
                binding.sivFamily.rightTextView.text = familyName
                if (device is PhysicalDevice) {
                    (device as PhysicalDevice).groupID = groupRoomInfo.groupId!!
                } else if (device is RemoteDevice) {
                    (device as RemoteDevice).groupID = groupRoomInfo.groupId!!
                }
            } else {
                binding.sivFamily.rightTextView.text = getString(R.string.home_default_name)
            }
            // The room row follows the same rule: a found name also sets `roomID` on the device,
            // and an empty one shows the all-devices label.
            var roomName = deviceViewModel.getRoomName(groupRoomInfo.groupId!!, groupRoomInfo.roomId!!)
            if (!TextUtils.isEmpty(roomName)) {
                binding.sivRoom.rightTextView.text = roomName
                if (device is PhysicalDevice) {
                    (device as PhysicalDevice).roomID = groupRoomInfo.roomId!!
                } else if (device is RemoteDevice) {
                    (device as RemoteDevice).roomID = groupRoomInfo.roomId!!
                }
            } else {
                binding.sivRoom.rightTextView.text = getString(R.string.home_room_all_devices)
            }

            var isCameraDevice = DeviceType.tuyaCameras.contains(device?.devType)

            // Along with FamilyRole.ONWNER, the lambda excludes remote devices and camera types,
            // so for those the family row cannot be changed.
            binding.sivFamily.enableWithRole(FamilyRole.ONWNER){ device !is RemoteDevice && !isCameraDevice } // 只有所有者可以修改
            // Before opening the home picker, the device's group id is reloaded from the
            // repository so the picker receives the stored id. If the device is neither physical
            // nor remote, only null address and type extras are sent.
            binding.sivFamily.clickWithTrigger {
                var deviceMac : String? = null
                var deviceType : String? = null
                ARouterUtil.navigation(
                    this,
                    "/device/deviceSelectHome", 100
                ) {
                    if (device is PhysicalDevice) {
                        val physicalDevice = device as PhysicalDevice
                        deviceMac = physicalDevice.uniqueId()
                        deviceType = physicalDevice.devType
                        val loadOnePhysicalDevice = DeviceRepo.loadOnePhysicalDevice(deviceMac!!)
                        (device as PhysicalDevice).groupID = loadOnePhysicalDevice!!.groupID
                        it.extras.putString("familyId",(device as PhysicalDevice).groupID)
                    }
                    else if (device is RemoteDevice) {
                        val remoteDevice = device as RemoteDevice
                        deviceMac = remoteDevice.uniqueId()
                        deviceType = remoteDevice.devType
                        val loadOneRemoteDevice = DeviceRepo.loadOneRemoteDevice(deviceMac)
                        (device as RemoteDevice).groupID = loadOneRemoteDevice!!.groupID
                        it.extras.putString("familyId",(device as RemoteDevice).groupID)
                    }
                    it.extras.putString("deviceMac", deviceMac)
                    it.extras.putString("deviceType", deviceType)
                }
            }
            // Works like the family picker, but also reloads the room id and passes it as
            // "roomId", so the room picker knows both the family and the current room.
            binding.sivRoom.clickWithTrigger {
                var deviceMac : String? = null
                var deviceType : String? = null
                ARouterUtil.navigation(
                    this,
                    "/device/deviceSelectRoom", 101
                ) {
                    if (device is PhysicalDevice) {
                        val physicalDevice = device as PhysicalDevice
                        deviceMac = physicalDevice.uniqueId()
                        deviceType = physicalDevice.devType
                        val loadOnePhysicalDevice = DeviceRepo.loadOnePhysicalDevice(deviceMac!!)
                        (device as PhysicalDevice).groupID = loadOnePhysicalDevice!!.groupID
                        (device as PhysicalDevice).roomID  = loadOnePhysicalDevice.roomID
                        it.extras.putString("familyId",(device as PhysicalDevice).groupID)
                        it.extras.putString("roomId",(device as PhysicalDevice).roomID)
                    }
                    else if (device is RemoteDevice) {
                        val remoteDevice = device as RemoteDevice
                        deviceMac = remoteDevice.uniqueId()
                        deviceType = remoteDevice.devType
                        val loadOneRemoteDevice = DeviceRepo.loadOneRemoteDevice(deviceMac!!)
                        (device as RemoteDevice).groupID = loadOneRemoteDevice!!.groupID
                        (device as RemoteDevice).roomID  = loadOneRemoteDevice.roomID
                        it.extras.putString("familyId",(device as RemoteDevice).groupID)
                        it.extras.putString("roomId",(device as RemoteDevice).roomID )
                    }


                    it.extras.putString("deviceMac", deviceMac)
                    it.extras.putString("deviceType", deviceType)
                }
            }

        } 
        else {
            // With no group record there is nothing to edit, so the list rows and the family and
            // room rows are all disabled.
            binding.infoList.isEnabled = false
            binding.sivFamily.isEnabled = false
            binding.sivRoom.isEnabled = false

        }
    }

    /**
     * Each comma-separated entry in "deviceLinks" is checked against the simplified form of the
     * master's address. An entry equal to it is skipped, and every other entry is resolved to a
     * device.
     */
    private fun updateDeviceData() {
        masterDevice = device as PhysicalDevice
        val deviceLinks = masterDevice.internalGetMeta("deviceLinks", listOf<String>().joinToString(","))!!
            .split(",")
        val physicalDeviceList = mutableListOf<PhysicalDevice>()
        deviceLinks.filter { mac -> mac != DeviceController.simplifyMac(masterDevice.deviceMac) }
            .forEach {
                // A lookup that throws or does not yield a PhysicalDevice is logged and dropped,
                // so one bad link does not stop the rest of the list from loading.
                runCatching {
                    DeviceUtil.getDevice(it) as PhysicalDevice
                }.onSuccess {
                    physicalDeviceList.add(it)
                }.onFailure {
                    Logger.d("$tag 获取从设备失败,deviceLinks=$deviceLinks")
                }
            }
        // Inserting at index 0 twice places the master at index 0 (the group-name row) and at
        // index 1 (its own-name row), ahead of the linked devices.
        physicalDeviceList.add(0,masterDevice)
        physicalDeviceList.add(0,masterDevice)

        adapter.submitList(physicalDeviceList)
    }

    /**
     * Rebuilds the list first, so `masterDevice` matches a `device` that the bus observer may have
     * just replaced, then refreshes the family and room rows.
     */
    private fun updateInfo() {
        updateDeviceData()
        updateGroupRoomInfo()

    }

    /**
     * Builds the event from the first list entry, which is the master. For example, a devType of
     * "abc" gives the event name "ABC_CHANGE_HOMEINFO".
     */
    private fun reactEvent(){
        try {
            adapter.getList().takeIf {
                it.isNotEmpty()
            }?.also {
                val deviceType = it[0].devType.uppercase()+"_CHANGE_HOMEINFO"
                val groupName = it[0].getGroupName()
                val deviceName = it[0].deviceName
                // The home and room names come from the row texts, so they can be the default
                // labels when no name was found.
                val homeName = binding.sivFamily.rightTextView.text.toString()
                val roomName = binding.sivRoom.rightTextView.text.toString()
                val params = Arguments.createMap();
                val deviceNames = Arguments.createArray()
                // Adds one address-and-name map for each list entry, so the master appears twice
                // in "deviceNames".
                it.forEach {device->
                    val c1 = Arguments.createMap()
                    c1.putString("deviceMac",device.uniqueId())
                    c1.putString("deviceName",device.devName)
                    deviceNames.pushMap(c1)
                }
                params.apply {
                    putArray("deviceNames",deviceNames)
                    putString("deviceName",deviceName)
                    putString("homeName",homeName)
                    putString("roomName",roomName)
                    putString("groupName",groupName)
                }
                // The blind-tilt type is sent through `emitRnEvent`, and every other type through
                // `emitEvent`.
                if (device?.devType == DeviceType.WoBlindTilt.code){
                    ReactNativeEvent.emitRnEvent(deviceType, params)
                }else{
                    ReactNativeEvent.emitEvent(deviceType, params)
                }
            }
        } catch (e: Throwable) {
            Logger.d("DeviceInfoEditActivity reactEvent err:${e.message}")
        }
    }
}
