/*
 * Lets the user pick an online hub from the current family as the parent of a motion or contact
 * sensor, then turns on the sensor's cloud service and moves on to the next setup screen. setup
 * builds the list view and then fills it, or jumps straight ahead when no hub is found. Tapping an
 * online row copies the hub's mac and topics onto physicalDevice, enables cloud over Bluetooth,
 * saves the device record to the server, logs the change and saves it locally. WoPresence goes to
 * MotionSensorCourseActivity with motionCourseType 1, WoContact goes to
 * ContactSensorDoorSiteActivity with contactCourseType 11, and any other type stays here.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddSensorSelectHubBinding
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.LogListInfo
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.contactsensor.ui.ContactSensorDoorSiteActivity
import com.valvodor.device.impl.motionsensor.device.SensorOpenCloudAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.deviceAddSensorHub)
class AddSensorSelectHubActivity : DeviceOperateActivity<ActivityAddSensorSelectHubBinding>() {
    private var TAG: String? = AddSensorSelectHubActivity::class.simpleName
    /**
     * The sensor being added, taken from the inherited device in initData. Row clicks write the
     * parent hub fields into it, and setSensorCloudService reads them back, so initData must run
     * before any row is tapped.
     */
    private lateinit var physicalDevice: PhysicalDevice
    private lateinit var sensorDevice: WoSensorDevice
    /**
     * The adapter holds this same list instance, so initData fills it in place and then notifies
     * the adapter; the list is never reassigned.
     */
    private val curAllHubList: MutableList<PhysicalDevice> = ArrayList()
    private val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * Shows one row per hub with its name, icon and online state. Only online rows can be tapped
     * to start enabling cloud service.
     */
    inner class AddSensorSelectHubAdapter constructor(var selectHubList: List<PhysicalDevice>) :
        RecyclerView.Adapter<AddSensorSelectHubAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.recyclerview_add_ir_select_hub_item, parent, false)
            return ViewHolder(inflater)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val device = selectHubList[position]
            //  根据设备状态判断能否配网
            val debugOnLine = device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
            if (debugOnLine) {
                holder.rightTv.text = DeviceApp.getInstance().resources.getString(R.string.string_online)
                holder.rightTv.setTextColor(DeviceApp.getInstance().resources.getColor(R.color.text_grey))
                holder.rightIv.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    // The sensor takes the tapped hub's mac as its parentMac and the hub's pub and
                    // sub topics. setSensorCloudService later sends these in DeviceDetail.
                    physicalDevice.parentMac = device.deviceMac
                    physicalDevice.subTopic = device.subTopic
                    physicalDevice.pubTopic = device.pubTopic
                    //  通过蓝牙开启云服务
                    setSensorCloudServiceLocal()
                }
            } else {
                holder.rightTv.text = DeviceApp.getInstance().resources.getString(R.string.string_offline)
                holder.rightTv.setTextColor(resources.getColor(R.color.c1))
                holder.rightIv.visibility = View.VISIBLE
                // Rows are recycled, so the listener must be cleared here or an offline row could
                // keep the click handler of an online hub it showed before.
                holder.itemView.setOnClickListener(null)
            }
            holder.titleTv.text = device.deviceName
            holder.iconIv.setImageResource(
                when (device.deviceType) {
                    DeviceType.WoLinkMini.code -> R.mipmap.parent_device_hub_mini
                    DeviceType.WoLinkMini.code -> R.mipmap.parent_device_hub_mini
                    else -> R.mipmap.parent_device_hub
                }
            )
            // rightIv is visible only on offline rows, so in practice this dialog only appears for
            // a hub that is offline.
            holder.rightIv.setOnClickListener {
                SBAlertDialog.Builder(this@AddSensorSelectHubActivity)
                    .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                    .addButton(R.string.ok) { dialog, id -> dialog.dismiss() }
                    .setCancelable(false)
                    .setContent(R.string.text_alert_parent_hub_offline)
                    .build().show()
            }
        }

        override fun getItemCount(): Int {
            return selectHubList.size
        }

        // Looks up each row's views once, when the row is inflated, so binding doesn't search the
        // view tree again.
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var iconIv: AppCompatImageView
            var titleTv: AppCompatTextView
            var rightTv: AppCompatTextView
            var rightIv: AppCompatImageView
            var arrowIv: AppCompatImageView

            init {
                iconIv = itemView.findViewById(R.id.icon_iv)
                titleTv = itemView.findViewById(R.id.title_tv)
                rightTv = itemView.findViewById(R.id.right_tv)
                rightIv = itemView.findViewById(R.id.right_iv)
                arrowIv = itemView.findViewById(R.id.arrow_iv)
            }
        }
    }

    override fun binding(): ActivityAddSensorSelectHubBinding {
        return ActivityAddSensorSelectHubBinding.inflate(layoutInflater)
    }

    /**
     * initView installs the adapter before initData fills the list, so the notifyDataSetChanged
     * call in initData finds an adapter to refresh.
     */
    override fun setup() {
        super.setup()
        initView()
        initData()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    private fun initData() {
        // Throws if the inherited device is not a PhysicalDevice. The WoSensorDevice wrapper
        // provides the SensorOpenCloudAction used later.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        // Loads every hub-type device and keeps only those whose non-empty groupID equals the
        // current family id. For example, with hubs in families A and B and current family A, only
        // A's hubs are listed.
        val physicalDevice = DeviceRepo.loadPhysicalDevice(*DeviceType.hubType())
        val curFamilyId = FamilyManager.getCurFamilyId("")
        if (physicalDevice.isNotEmpty()) {
            for (physicalDevice1 in physicalDevice) {
                if (!TextUtils.isEmpty(physicalDevice1.groupID)
                    && physicalDevice1.groupID == curFamilyId
                ) {
                    curAllHubList.add(physicalDevice1)
                }
            }
        }
        // If no hub is found, the user is routed on exactly as the skip button would route them.
        if (curAllHubList.size > 0) { //有Hub就刷新列表，没有就直接跳到下一步
            binding.recyclerView.adapter?.notifyDataSetChanged()
        } else {
            if (device!!.devType == DeviceType.WoPresence.code) {
                //  没有hub 直接到进行体验云服务界面
                val intent = Intent(this, MotionSensorCourseActivity::class.java)
                intent.putExtra("deviceMac", device!!.uniqueId())
                intent.putExtra("motionCourseType", 1)
                startActivity(intent)
            } else if (device!!.devType == DeviceType.WoContact.code) {
                //  没有hub 直接到进行体验云服务界面
                val intent = Intent(this, ContactSensorDoorSiteActivity::class.java)
                intent.putExtra("deviceMac", device!!.uniqueId())
                intent.putExtra("contactCourseType", 11)
                startActivity(intent)
            }

        }
    }

    private fun initView() {
        binding.ivMotionMenuBack.setOnClickListener {
            finish()
        }
        // Refresh only rebinds the existing rows, so each hub's online state is read again but the
        // hub list is not reloaded.
        binding.ivMotionMenuRefresh.setOnClickListener {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = AddSensorSelectHubAdapter(curAllHubList)

        // Skips hub selection and opens the same next screen as the no-hub case. Device types
        // other than WoPresence and WoContact do nothing here.
        binding.tvSelectHubSkip.setOnClickListener {
            if (device!!.devType == DeviceType.WoPresence.code) {
                val intent = Intent(this, MotionSensorCourseActivity::class.java)
                intent.putExtra("deviceMac", device!!.uniqueId())
                intent.putExtra("motionCourseType", 1)
                startActivity(intent)
            } else if (device!!.devType == DeviceType.WoContact.code) {
                val intent = Intent(this, ContactSensorDoorSiteActivity::class.java)
                intent.putExtra("deviceMac", device!!.uniqueId())
                intent.putExtra("contactCourseType", 11)
                startActivity(intent)
            }
        }
    }

    /**
     * 通过蓝牙开启传感器云服务，成功后同步到服务器
     */
    fun setSensorCloudServiceLocal() {
        // The loading dialog is dismissed in the callback on both success and failure, so it never
        // stays open after the Bluetooth command returns.
        val loadingDialog = TipUtil.showLoading(this)
        // The `!!` throws if the sensor wrapper has no SensorOpenCloudAction.
        val openCloudAction = sensorDevice.getAction(SensorOpenCloudAction::class.java)!!
        // Sends the command over Bluetooth and ignores the callback's second argument. Only
        // success moves on to the server update; failure shows a retry toast.
        openCloudAction.invoke(CmdConnectType.CMD_BLE) { success, _ ->
            loadingDialog.dismiss()
            if (success) {
                setSensorCloudService()
            } else {
                TipUtil.showToast(this, R.string.error_try_again)
            }
        }

    }

    /**
     * 走到这一步，云服务已经确定，更新服务器上的设备信息并记录日志
     */
    fun setSensorCloudService() {
        // Builds the server record from physicalDevice. The device mac goes through simplifyMac,
        // and the parent hub's mac goes through revivificationMac, along with the hub's pub and
        // sub topics set on row click.
        val deviceInfo =
            DeviceInfo(
                true,
                DeviceController.simplifyMac(physicalDevice.deviceMac),
                physicalDevice.deviceName,
                physicalDevice.wifiVersion,
                physicalDevice.uName,
                physicalDevice.bleVersion,
                DeviceDetail(
                    emptyList(),
                    physicalDevice.updateTime,
                    DeviceController.revivificationMac(physicalDevice.parentMac),
                    "",
                    false,
                    physicalDevice.wifiMac,
                    physicalDevice.deviceType,
                    "",
                    physicalDevice.pubTopic,
                    physicalDevice.remote,
                    physicalDevice.version,
                    physicalDevice.subTopic
                ),
                physicalDevice.hardwareVersion,
                physicalDevice.uId
            )
        val loadingDialog = TipUtil.showLoading(this, R.string.net_requesting)
        // Sends a single-item list and gets back a boolean LiveData. Observing it with this
        // activity as owner stops delivery once the activity is destroyed.
        val liveData = deviceViewModel.updateDeviceV3(listOf(deviceInfo))
        liveData.observe(this) {
            loadingDialog.dismiss()
            if (it) {
                //  设置云服务   否则失败
                physicalDevice.cloudServiceAble = true
                setMotionLogToService("cloudEnable", "true")
                //更新数据
                DeviceRepo.saveDeviceToDb(physicalDevice)

                //  更改设备云服务成功跳转
                if (physicalDevice.devType == DeviceType.WoPresence.code) {
                    val intent = Intent(this, MotionSensorCourseActivity::class.java)
                    // device and physicalDevice are the same object because of the cast in
                    // initData, so the type check and the uniqueId both refer to the sensor.
                    intent.putExtra("deviceMac", device!!.uniqueId())
                    intent.putExtra("motionCourseType", 1)
                    startActivity(intent)
                } else if (physicalDevice.devType == DeviceType.WoContact.code) {
                    val intent = Intent(this, ContactSensorDoorSiteActivity::class.java)
                    intent.putExtra("deviceMac", device!!.uniqueId())
                    intent.putExtra("contactCourseType", 11)
                    startActivity(intent)
                }
            } else {
                TipUtil.showToast(this, R.string.error_please_try_again)
            }
        }
    }

    private fun setMotionLogToService(logType: String, logValue: String) {
        // The log entry carries the current epoch milliseconds as its time and the given type and
        // value, here cloudEnable with true.
        val logListInfo = LogListInfo(System.currentTimeMillis(), logType, logValue)
        val deviceLog = DeviceLog(
            physicalDevice.deviceMac,
            physicalDevice.deviceType,
            mutableListOf(logListInfo)
        )
        // The result is used only for debug logging. A failed log neither blocks navigation nor
        // undoes the cloud change.
        val resultLiveData = deviceViewModel.setDeviceStatusLog(deviceLog)
        resultLiveData.observe(this@AddSensorSelectHubActivity) {
            // Only a non-null code equal to BizStatus.success.code counts as success, so a null
            // result is logged as a failure.
            if (it != null && it == BizStatus.success.code) {
                Logger.d(TAG, "setMotionLogToService-success")
            } else {
                Logger.d(TAG, "setMotionLogToService-fail")
            }
        }
    }
}
