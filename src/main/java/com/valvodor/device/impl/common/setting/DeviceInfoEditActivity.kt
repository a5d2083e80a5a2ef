/*
 * Implements the screen where a user renames a device and sees or changes its home and room.
 * setup() builds a custom top bar, then reads the inherited device field, shows its name (the
 * group name for bulb groups) and sends renames to updatePhysicalDevice or updateRemoteDevice by
 * device subtype. updateGroupRoomInfo() reads the home and room record from DeviceRepo, fills in
 * the row labels, copies the IDs back onto device and wires the rows to the home and room pickers.
 * An "updateDeviceBasicInfo" bus message reloads the device, repeats that refresh and then tells
 * React Native, in that order. currentFamilyRole() enables each row by the user's family role.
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
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.databinding.ActivityDeviceInfoEditBinding
import com.valvodor.device.impl.common.view.NameEditDialog
import com.valvodor.device.repo.DeviceRepo
import java.util.Locale

/**
 * ARouter registers this activity under RoutePath.deviceEditBaseInfo, so other screens open it by
 * path instead of by an explicit Intent.
 */
@Route(path = RoutePath.deviceEditBaseInfo)
class DeviceInfoEditActivity : DeviceInfoEditBaseActivity<ActivityDeviceInfoEditBinding>() {

    /**
     * Supplies the view binding type that the generic base class is parameterised with.
     */
    override fun binding() = ActivityDeviceInfoEditBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        val context = this
        binding.topbarEditInfo.run {
            val titleView = TextView(context).apply {
                // The size comes from a dimension resource through resIdToDimens and is applied as
                // raw pixels, so it is not scaled a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = context.getString(R.string.edit_tip)
                visibility = View.VISIBLE
                // The title is capped at 60% of the screen width and ellipsized on one line, e.g.
                // a 1080 px wide screen allows 648 px.
                maxWidth = (getScreenWidth(context) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }
            setCenterView(titleView)

            val leftBackImageView = QMUIAlphaImageButton(context).apply {
                // A 40 dp square button with 8 dp padding on every side leaves 24 dp for the back
                // icon.
                layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    onBackPressed()
                }
                setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
            }
            addLeftView(leftBackImageView, R.id.left_back_icon)

            val rightSaveText = QMUIAlphaTextView(context).apply {
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                }
            }
            addRightView(rightSaveText, R.id.top_bar_right_text, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            })
            // Resource lookups here are wrapped so that any exception is only printed and setup
            // continues with the light status bar and the wrapper.
            try {
                setBackgroundColor(ContextCompat.getColor(this@DeviceInfoEditActivity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(this@DeviceInfoEditActivity, ContextCompat.getColor(this@DeviceInfoEditActivity, com.tuya.sdk.log.R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Light mode draws dark status bar icons, which keeps them readable on the white
            // background set above.
            QMUIStatusBarHelper.setStatusBarLightMode(this@DeviceInfoEditActivity)
            QMUITopBarWrapper(leftBackImageView, titleView, rightSaveText, this)
        }
        // Without a device the top bar is still built, but no row gets text, listeners or
        // observers.
        if (device == null) {
            return
        }
        // Home and room rows are hidden for devices that isNearByBot reports as nearby.
        mIsNearByBot = isNearByBot(device)
        if (mIsNearByBot) {
            binding.sivDeviceHome.visibility = View.GONE
            binding.sivDeviceRoom.visibility = View.GONE
        }
        var devName = this.device!!.devName
        // A bulb group is a WoBulb whose "isGroup" meta is true; for it the row shows the
        // "groupName" meta, which the !! requires to be present.
        var isBulbGroup = this.device!!.devType == DeviceType.WoBulb.code && (device as PhysicalDevice).getMeta<Boolean>("isGroup", false)!!
        if (isBulbGroup) {
            devName = (this.device as PhysicalDevice).getMeta<String>("groupName")!!
        }

        binding.sivDeviceName.rightTextView.text = devName
        binding.sivDeviceName.rightTextView.ellipsize = TextUtils.TruncateAt.END
        // 设备名称编辑
        binding.sivDeviceName.clickWithTrigger {
            // The dialog is prefilled from the row's current text rather than devName, so a rename
            // made earlier on this screen is what the user edits next.
            val dialog = NameEditDialog.newInstance(this.device!!.uniqueId(), binding.sivDeviceName.rightTextView.text.toString(), this.device!!.devType)
            dialog.show(supportFragmentManager, null)
            dialog.setDialogCallBack(object : NameEditDialog.DialogCallBack {
                override fun confirm(name: String) {
                    // Only PhysicalDevice and RemoteDevice are handled; for any other subtype,
                    // confirming does nothing.
                    if (device is PhysicalDevice) {
                        // The row text changes only when the callback reports true, so a failed
                        // update leaves the old name displayed.
                        updatePhysicalDevice(device as PhysicalDevice, isBulbGroup, name, dialog) {
                            if (it) {
                                binding.sivDeviceName.rightTextView.text = name
                            }
                        }
                    } else if (device is RemoteDevice) {
                        updateRemoteDevice(device as RemoteDevice, name, dialog) {
                            if (it) {
                                binding.sivDeviceName.rightTextView.text = name
                            }
                        }
                    }
                }

                override fun cancel() {

                }
            })
        }
        // 家庭房间初始化
        updateGroupRoomInfo()
        initLiveData()
        // post defers this until after layout, when measuredWidth is known; the value is capped at
        // half the row, e.g. a 1000 px row allows 500 px.
        binding.sivDeviceName.post {
            val width = binding.sivDeviceName.measuredWidth
            binding.sivDeviceName.rightTextView.maxWidth = width / 2
        }
    }

    /**
     * The observer is tied to this activity's lifecycle, and only a true message triggers a
     * refresh.
     */
    private fun initLiveData() {
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this) {
            if (it) {
                // The physical-device repository is queried by uniqueId; when it returns null the
                // current object is kept. updateGroupRoomInfo must run before reactEvent because
                // the event reads the home and room labels it writes.
                device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                updateGroupRoomInfo()
                reactEvent()
            }
        }
    }

    /**
     * Rewrites the home and room labels and picker listeners from the stored record; it runs in
     * setup and again on each bus refresh.
     */
    private fun updateGroupRoomInfo() {
        if (device == null) {
            return
        }
        // A null record takes the else branch, which deactivates the rows instead of filling them.
        val groupRoomInfo = DeviceRepo.getDeviceGroupInfoFromDb(device!!.uniqueId(), device!!.devType)
        if (groupRoomInfo != null) {
            // An empty family name shows the default home label, and groupID is then left
            // unchanged on the device.
            val famliyName = deviceViewModel.getFamilyName(groupRoomInfo.groupId!!)
            if (!TextUtils.isEmpty(famliyName)) {
                binding.sivDeviceHome.rightTextView.text = famliyName
                if (device is PhysicalDevice) {
                    (device as PhysicalDevice).groupID = groupRoomInfo.groupId!!
                } else if (device is RemoteDevice) {
                    (device as RemoteDevice).groupID = groupRoomInfo.groupId!!
                }
            } else {
                binding.sivDeviceHome.rightTextView.text = getString(R.string.home_default_name)
            }

            // The room lookup uses both the group and the room ID; an empty result shows the "all
            // devices" label and leaves roomID unchanged.
            val roomName = deviceViewModel.getRoomName(groupRoomInfo.groupId!!, groupRoomInfo.roomId!!)
            if (!TextUtils.isEmpty(roomName)) {
                binding.sivDeviceRoom.rightTextView.text = roomName
                if (device is PhysicalDevice) {
                    (device as PhysicalDevice).roomID = groupRoomInfo.roomId!!
                } else if (device is RemoteDevice) {
                    (device as RemoteDevice).roomID = groupRoomInfo.roomId!!
                }
            } else {
                binding.sivDeviceRoom.rightTextView.text = getString(R.string.home_room_all_devices)
            }
            // Camera types count as safety devices here, which blocks moving them to another home.
            val isSafeDev: Boolean = DeviceType.allCameras.contains(device?.devType)
            // Only an owner can use the home row, and only when the predicate holds, which
            // excludes remote devices and cameras.
            binding.sivDeviceHome.enableWithRole(FamilyRole.ONWNER) {
                !(this@DeviceInfoEditActivity.device is RemoteDevice) && !isSafeDev
            }
            // 添加到家庭事件
            binding.sivDeviceHome.clickWithTrigger {
                // Request code 100. Before navigating, groupID is read again from the database so
                // that familyId carries the saved value and not a possibly stale in-memory one.
                ARouterUtil.navigation(this@DeviceInfoEditActivity, "/device/deviceSelectHome", 100) { postcard ->
                    var deviceMac: String? = null
                    var deviceType: String? = null
                    when {
                        device is PhysicalDevice -> {
                            deviceMac = (device as PhysicalDevice).uniqueId()
                            deviceType = (device as PhysicalDevice).devType
                            (device as PhysicalDevice).groupID = DeviceRepo.loadOnePhysicalDevice(deviceMac)!!.groupID
                            postcard.extras.putString("familyId", (device as PhysicalDevice).groupID)
                        }
                        device is RemoteDevice -> {
                            deviceMac = (device as RemoteDevice).uniqueId()
                            deviceType = (device as RemoteDevice).devType
                            (device as RemoteDevice).groupID = DeviceRepo.loadOneRemoteDevice(deviceMac)!!.groupID
                            postcard.extras.putString("familyId", (device as RemoteDevice).groupID)
                        }
                    }
                    postcard.extras.putString("deviceMac", deviceMac)
                    postcard.extras.putString("deviceType", deviceType)
                }
            }
            // 添加房间事件
            binding.sivDeviceRoom.clickWithTrigger {
                // Request code 101; as with the home picker, group and room IDs are reloaded from
                // the database before being passed as familyId and roomId.
                ARouterUtil.navigation(this@DeviceInfoEditActivity, "/device/deviceSelectRoom", 101) { postcard ->
                    var deviceMac: String? = null
                    var deviceType: String? = null
                    when {
                        device is PhysicalDevice -> {
                            deviceMac = (device as PhysicalDevice).uniqueId()
                            deviceType = (device as PhysicalDevice).devType
                            val dbDevice = DeviceRepo.loadOnePhysicalDevice(deviceMac!!)
                            (device as PhysicalDevice).groupID = dbDevice!!.groupID
                            (device as PhysicalDevice).roomID = dbDevice.roomID
                            postcard.extras.putString("familyId", (device as PhysicalDevice).groupID)
                            postcard.extras.putString("roomId", (device as PhysicalDevice).roomID)
                        }
                        device is RemoteDevice -> {
                            deviceMac = (device as RemoteDevice).uniqueId()
                            deviceType = (device as RemoteDevice).devType
                            val dbDevice = DeviceRepo.loadOneRemoteDevice(deviceMac!!)
                            (device as RemoteDevice).groupID = dbDevice!!.groupID
                            (device as RemoteDevice).roomID = dbDevice.roomID
                            postcard.extras.putString("familyId", (device as RemoteDevice).groupID)
                            postcard.extras.putString("roomId", (device as RemoteDevice).roomID)
                        }
                    }
                    postcard.extras.putString("deviceMac", deviceMac)
                    postcard.extras.putString("deviceType", deviceType)
                }
            }
        } else {
            // With no stored record, the name row stays active only for a nearby device, and the
            // home and room rows are switched off.
            binding.sivDeviceName.setActiveState(mIsNearByBot)
            binding.sivDeviceHome.setActiveState(false)
            binding.sivDeviceRoom.setActiveState(false)
        }
    }

    /**
     * Name and room need at least the manager role; moving home needs the owner role plus the same
     * device check used in updateGroupRoomInfo.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        listOf(binding.sivDeviceName, binding.sivDeviceRoom).enableWithRole(FamilyRole.MANAGER)

        val isSafeDev: Boolean = DeviceType.allCameras.contains(device?.devType)
        // 转移家庭只有boss 可以操作
        binding.sivDeviceHome.enableWithRole(FamilyRole.ONWNER) {
            !(this@DeviceInfoEditActivity.device is RemoteDevice) && !isSafeDev
        }
    }

    /**
     * Builds the event name from devType, uppercased with Locale.ROOT so the result does not
     * depend on the device locale, e.g. a type "abc" yields "ABC_CHANGE_HOMEINFO"; the home and
     * room names are the current row labels.
     */
    private fun reactEvent() {
        try {
            if (device != null) {
                val prefix = device!!.devType.uppercase(Locale.ROOT)
                val reactEventName = "${prefix}_CHANGE_HOMEINFO"
                val homeName: String = binding.sivDeviceHome.rightTextView.text.toString()
                val roomName: String = binding.sivDeviceRoom.rightTextView.text.toString()
                val params = Arguments.createMap().apply {
                    putString("deviceName", device?.devName)
                    putString("homeName", homeName)
                    putString("roomName", roomName)
                }
                // WoBlindTilt also gets a one-element "deviceNames" array of mac and name, and is
                // sent through emitRnEvent; the return keeps the generic emitEvent from also
                // firing.
                if (device?.devType == DeviceType.WoBlindTilt.code) {

                    val deviceNamesArray = Arguments.createArray()
                    val deviceInfo = Arguments.createMap().apply {
                        putString("deviceMac", device?.uniqueId())
                        putString("deviceName", device?.devName)
                    }
                    deviceNamesArray.pushMap(deviceInfo)
                    params.putArray("deviceNames", deviceNamesArray)
                    ReactNativeEvent.emitRnEvent(reactEventName, params)
                    return
                }
                ReactNativeEvent.emitEvent(reactEventName, params)
            }
        } catch (it: Throwable) {
            // Any Throwable from building or sending the event is logged at debug level and
            // swallowed, so a refresh never crashes the screen.
            Logger.d("DeviceInfoEditActivity reactEvent err:" + it.message)
        }
    }
}
