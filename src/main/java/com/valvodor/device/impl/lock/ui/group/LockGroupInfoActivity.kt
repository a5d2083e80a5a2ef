/*
 * Shows and edits a lock group made of a master lock and its paired slave lock. setup builds the
 * top bar, then initDeviceData takes the master from the inherited device, finds the slave through
 * LockConnector and fills the name rows. updateGroupRoomInfo then fills the family and room rows
 * from the group info stored in DeviceRepo. Each name row opens a NameEditDialog and passes the
 * entered name to updatePhysicalDevice, changing its label only on success. A true
 * "updateDeviceBasicInfo" event on LiveDataBus reloads the device and refreshes the family and
 * room rows.
 */
package com.valvodor.device.impl.lock.ui.group

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.databinding.ActivityLockGroupInfoBinding
import com.valvodor.device.impl.common.setting.DeviceInfoEditBaseActivity
import com.valvodor.device.impl.common.view.NameEditDialog
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.repo.DeviceRepo

/**
 * The route registers this screen with ARouter. The two lateinit devices are set only in
 * initDeviceData, so nothing may read them before setup has run.
 */
@Route(path = RoutePath.deviceLockGroupInfo)
class LockGroupInfoActivity : DeviceInfoEditBaseActivity<ActivityLockGroupInfoBinding>() {


    /**
     * This is the same object as the inherited device, cast to PhysicalDevice.
     */
    private lateinit var masterDevice: PhysicalDevice
    /**
     * This is found from the master through LockConnector. The !! requires a slave to exist when
     * setup runs.
     */
    private lateinit var slaveDevice: PhysicalDevice


    /**
     * The order matters: the top bar is built first, then the device data is loaded and the rows
     * filled, then the click handlers are attached, and the LiveData observer is attached last.
     */
    override fun setup() {
        super.setup()
        // title bar: centered title, back button and a hidden right text
        val topbar = binding.topbar
        val titleView = TextView(this)
        // The unit is pixels, so the value from resIdToDimens is applied as pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.edit_tip)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width. On a 1080 px screen that is 648 px, and
        // with one line and END ellipsizing a longer title ends in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        // The back button is 40 dp square. The 8 dp padding on each side leaves 24 dp for the
        // icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right text view is empty, hidden and has a no-op click, so the right slot of the bar
        // stays unused.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If the white background or the translucent status bar throws, the stack trace is printed
        // and setup goes on to light mode.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, which stay readable over the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // This must run before the click handlers below can fire, because they read masterDevice
        // and slaveDevice.
        initDeviceData()
        // The group row takes its id and type from the inherited device, which is the same object
        // as masterDevice. Unlike the two name rows, it passes true as the second argument of
        // updatePhysicalDevice.
        binding.sivGroupName.clickWithTrigger {
            val dialog = NameEditDialog.newInstance(
                device!!.uniqueId(),
                binding.sivGroupName.rightTextView.text.toString(),
                device!!.devType
            )
            dialog.show(supportFragmentManager, null)
            dialog.setDialogCallBack(object : NameEditDialog.DialogCallBack {
                override fun confirm(name: String) {
                    // The label changes only when the callback reports success, so a failed save
                    // leaves the old name showing.
                    updatePhysicalDevice(masterDevice, true, name, dialog) { success ->
                        if (success) {
                            binding.sivGroupName.rightTextView.text = name
                        }
                    }
                }

                override fun cancel() {}
            })
        }
        binding.sivMasterName.clickWithTrigger {
            val dialog = NameEditDialog.newInstance(
                masterDevice.uniqueId(),
                binding.sivMasterName.rightTextView.text.toString(),
                masterDevice.devType
            )
            dialog.show(supportFragmentManager, null)
            dialog.setDialogCallBack(object : NameEditDialog.DialogCallBack {
                override fun confirm(name: String) {
                    // This edits the master's own name, with false as the second argument, unlike
                    // the group row above.
                    updatePhysicalDevice(masterDevice, false, name, dialog) { success ->
                        if (success) {
                            binding.sivMasterName.rightTextView.text = name
                        }
                    }
                }

                override fun cancel() {}
            })
        }
        binding.sivSlaveName.clickWithTrigger {
            val dialog = NameEditDialog.newInstance(
                slaveDevice.uniqueId(),
                binding.sivSlaveName.rightTextView.text.toString(),
                slaveDevice.devType
            )
            dialog.show(supportFragmentManager, null)
            dialog.setDialogCallBack(object : NameEditDialog.DialogCallBack {
                override fun confirm(name: String) {
                    // Only the slave device is updated here; the master is left unchanged.
                    updatePhysicalDevice(slaveDevice, false, name, dialog) { success ->
                        if (success) {
                            binding.sivSlaveName.rightTextView.text = name
                        }
                    }
                }

                override fun cancel() {}
            })
        }

        initLiveData()

    }

    /**
     * The observer follows the activity's lifecycle. A false value is ignored.
     */
    private fun initLiveData() {
        LiveDataBus.get()
            .with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this,
                {
                    if (it) {
                        // If the repository returns null, the current device object is kept.
                        val freshDevice = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId())
                        device = freshDevice ?: device
                        updateGroupRoomInfo()
                    }
                })
    }

    /**
     * When stored group info exists, this fills the family and room rows, copies the ids onto the
     * device and sets up the pickers. When there is none, it only changes which rows are enabled.
     */
    private fun updateGroupRoomInfo() {
        if (null == device) return
        val deviceGroupInfoFromDb = DeviceRepo.getDeviceGroupInfoFromDb(
            device!!.uniqueId(),
            device!!.devType
        )
        if (deviceGroupInfoFromDb != null) {
            // The groupId is unwrapped with !!, so the stored group info must carry a group id.
            val homeName = deviceViewModel.getFamilyName(deviceGroupInfoFromDb.groupId!!)
            // An empty family name shows the default home name. In that case the stored group id
            // is not copied onto the device.
            if (!TextUtils.isEmpty(homeName)) {
                binding.sivFamily.rightTextView.text = homeName
                if (device is PhysicalDevice) {
                    (device as PhysicalDevice).groupID = deviceGroupInfoFromDb.groupId!!
                } else if (device is RemoteDevice) {
                    (device as RemoteDevice).groupID = deviceGroupInfoFromDb.groupId!!
                }
            } else {
                binding.sivFamily.rightTextView.text = getString(R.string.home_default_name)
            }
            // The roomId is unwrapped with !! as well. An empty room name falls back to the "all
            // devices" label, and the room id is then not copied.
            val roomName =
                deviceViewModel.getRoomName(deviceGroupInfoFromDb.groupId!!, deviceGroupInfoFromDb.roomId!!)
            if (!TextUtils.isEmpty(roomName)) {
                binding.sivRoom.rightTextView.text = roomName
                if (device is PhysicalDevice) {
                    (device as PhysicalDevice).roomID = deviceGroupInfoFromDb.roomId!!
                } else if (device is RemoteDevice) {
                    (device as RemoteDevice).roomID = deviceGroupInfoFromDb.roomId!!
                }
            } else {
                binding.sivRoom.rightTextView.text = getString(R.string.home_room_all_devices)
            }

            // The camera check compares devType against the tuyaCameras list. A null device gives
            // a null type, which the list is simply asked to contain.
            val isCameraDevice = DeviceType.tuyaCameras.contains(device?.devType)
            // This passes the owner role together with a condition that is false for remote
            // devices and for cameras.
            binding.sivFamily.enableWithRole(FamilyRole.ONWNER) {
                !(device is RemoteDevice) && !isCameraDevice
            }
            binding.sivFamily.clickWithTrigger {
                // This uses request code 100. Before navigating, the group id is reloaded from the
                // database, so the picker gets the current family rather than the one cached on
                // the device.
                ARouterUtil.navigation(this@LockGroupInfoActivity, "/device/deviceSelectHome", 100) {
                    val mac: String?
                    val deviceType: String?
                    if (device is PhysicalDevice) {
                        mac = (device as PhysicalDevice).uniqueId()
                        deviceType = (device as PhysicalDevice).devType
                        //重新查询数据库中最新的家庭信息
                        (device as PhysicalDevice).groupID =
                            DeviceRepo.loadOnePhysicalDevice(mac)!!.groupID

                        it.extras.putString(
                            "familyId",
                            (device as PhysicalDevice).groupID
                        )
                    } else if (device is RemoteDevice) {
                        mac = (device as RemoteDevice).uniqueId()
                        deviceType = (device as RemoteDevice).devType
                        (device as RemoteDevice).groupID =
                            DeviceRepo.loadOneRemoteDevice(mac)!!.groupID
                        it.extras.putString("familyId", (device as RemoteDevice).groupID)
                    } else {
                        // A device that is neither physical nor remote sends a null mac and type
                        // and no familyId.
                        mac = null
                        deviceType = null
                    }
                    it.extras.putString("deviceMac", mac)
                    it.extras.putString("deviceType", deviceType)
                }
            }

            binding.sivRoom.clickWithTrigger {
                // This uses request code 101. Both the group id and the room id are refreshed from
                // the database before they are put into the extras.
                ARouterUtil.navigation(this@LockGroupInfoActivity, "/device/deviceSelectRoom", 101) {
                    val mac: String?
                    val deviceType: String?
                    if (device is PhysicalDevice) {
                        mac = (device as PhysicalDevice).uniqueId()
                        deviceType = (device as PhysicalDevice).devType
                        val latest = DeviceRepo.loadOnePhysicalDevice(mac!!)
                        (device as PhysicalDevice).groupID = latest!!.groupID
                        (device as PhysicalDevice).roomID = latest.roomID
                        it.extras.putString(
                            "familyId",
                            (device as PhysicalDevice).groupID
                        )
                        it.extras.putString("roomId", (device as PhysicalDevice).roomID)
                    } else if (device is RemoteDevice) {
                        mac = (device as RemoteDevice).uniqueId()
                        deviceType = (device as RemoteDevice).devType
                        val latest = DeviceRepo.loadOneRemoteDevice(mac!!)
                        (device as RemoteDevice).groupID = latest!!.groupID
                        (device as RemoteDevice).roomID = latest.roomID
                        it.extras.putString("familyId", (device as RemoteDevice).groupID)
                        it.extras.putString("roomId", (device as RemoteDevice).roomID)
                    } else {
                        mac = null
                        deviceType = null
                    }
                    it.extras.putString("deviceMac", mac)
                    it.extras.putString("deviceType", deviceType)
                }
            }
        } else {
            // Without group info, the three name rows are enabled only when mIsNearByBot is true.
            // The family and room rows are always disabled.
            binding.sivGroupName.isEnabled = mIsNearByBot
            binding.sivMasterName.isEnabled = mIsNearByBot
            binding.sivSlaveName.isEnabled = mIsNearByBot
            binding.sivFamily.isEnabled = false
            binding.sivRoom.isEnabled = false
        }
    }

    /**
     * The casts require the inherited device to be a PhysicalDevice when setup runs.
     */
    private fun initDeviceData() {
        this.masterDevice = device as PhysicalDevice
        this.slaveDevice = LockConnector.getSlaveDevice(device as PhysicalDevice)!!
        // The group name comes from the master's "groupName" meta entry. The master label uses
        // devName, while the slave label uses deviceName.
        binding.sivGroupName.rightTextView.text = masterDevice.getMeta("groupName")
        binding.sivMasterName.rightTextView.text = masterDevice.devName
        binding.sivSlaveName.rightTextView.text = slaveDevice.deviceName

        // This runs right away and runs again after every true "updateDeviceBasicInfo" event. Each
        // run adds the family and room click handlers again.
        updateGroupRoomInfo()
    }
}
