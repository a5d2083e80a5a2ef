/*
 * Finishes adding a device: it looks up a device that was found earlier, gives it a unique name,
 * lets the user pick or create a room, and then uploads it. setup must run first, because it fills
 * device, which saveDevice and all later steps read. saveDevice can first send BLE commands to
 * confirm that the device answers. It then queries kit info when needed, saves to the server and
 * the local database, inserts the device into a room's sort order and opens a success page chosen
 * by device type. rooms, selectedRoom, defaultRoom, loadingDialog and hubMiniKitInfo are shared
 * across these steps; failures restore the original name and show a dialog.
 */
package com.valvodor.device.impl.common.add

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.livedata.LiveDataConst
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.common.dialog.RoomSelectDialog
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.KitQueryResp
import com.valvodor.device.util.finishRNActivity
import com.valvodor.device.util.navigateToRNWithCallback
import org.json.JSONObject

abstract class AddDeviceBaseInfoSaveActivity<T:ViewBinding>:BaseActivity<T>(){

    /**
     * Resolved lazily through a router path and may be null, so callers reach it with ?. or check
     * it first.
     */
    protected val spaceDataService: ISpaceDataService? by lazy { ARouterUtil.navigation("/space/data") as ISpaceDataService? }
    /**
     * The room the user picked, or a newly created room; saveDevice falls back to defaultRoom when
     * it is null.
     */
    protected var selectedRoom: RoomPickerData? = null
    /**
     * The first room from the service; onRoomsChange takes it out of rooms on a normal load.
     */
    protected var defaultRoom: RoomPickerData? = null
    protected val rooms = arrayListOf<RoomPickerData>()

    protected val deviceViewModel : DeviceViewModel by viewModels()

    var loadingDialog : LoadingWindow? = null

    /**
     * The de-duplicated name set in setup; resetName writes it back after a failed add.
     */
    private var originName = ""
    /**
     * Tags that pair each pre-add command in cmdListBeforeAdd with the parser for its reply.
     */
    protected val PARSE_VERSION = 1
    protected val PARSE_HARDWAREINFO = 2


    /**
     * Filled by shouldQueryKit before the server save and read later by toKitFinishPage.
     */
    private var hubMiniKitInfo: KitQueryResp? = null

    @Override
    override fun setup(){
        val deviceMac = intent.getStringExtra("deviceMac")
        device = DeviceUtil.getDevice(deviceMac)
        // If the MAC is not in the device cache, device stays null and the rooms are not loaded.
        if (device == null){
            Logger.e("严重错误，设备信息丢失.设备Mac:$deviceMac   缓存设备列表:${DeviceUtil.cacheDevices.keys.joinToString(",", "[","]")}")
            return
        }
        // For example, "Bot" with two stored devices found for that name becomes "Bot(3)".
        originName = checkNameDuplicated(device!!.devName ?: "")
        // Only physical and remote devices get the new name; other IDevice types keep devName
        // unchanged.
        when(device){
            is PhysicalDevice -> {
                (device as PhysicalDevice).deviceName = originName
            }
            is RemoteDevice -> {
                (device as RemoteDevice).deviceName = originName
            }
        }
        // Loads rooms and picks the default room on first entry.
        onRoomsChange()
    }


    protected fun showRoomList() {
        closeSoftKeyboard()
        // The picker shows rooms, which after a normal load no longer contains defaultRoom.
        RoomSelectDialog(rooms, this).apply {
            setOnSelectListener { room ->
                selectedRoom = room
                onRoomSelected(room)
            }
            // indexOf finds the selection by equality, so it only matches while that room object
            // is still in rooms.
            if (selectedRoom != null) {
                this.setSelectedOptions(rooms.indexOf(selectedRoom))
            }
            setOnCreateRoomClick {
                // The result comes back to onActivityResult under requestCreateRoom (105), which
                // reloads the rooms.
                ARouterUtil.navigation(
                    this@AddDeviceBaseInfoSaveActivity, "/space/spaceSelectOrCreateRoom", requestCreateRoom
                ) {
                    it.extras.putString("familyId", FamilyManager.getCurFamilyId())
                }
            }
            show()
        }
    }


    /**
     *@desp 保存设备数据，通过添加设备之前的控制校验
     *@param showLoading 是否显示loading弹窗
     */
    protected open fun saveDevice(deviceToken: String? = null, showLoading: Boolean = true){
        if (showLoading) {
            loadingDialog = TipUtil.showLoading(this, R.string.net_requesting)
        }
        // An explicit pick always wins; the default room is used only when nothing was chosen.
        if (selectedRoom == null && defaultRoom != null) {
            selectedRoom = defaultRoom
        }
        val cmdList = cmdListBeforeAdd()

        if (cmdList.isEmpty()) {
            saveDeviceToServer(deviceToken)
        } else {
            // Commands are sent one after another inside map, each suspending in sendBleCmdSync
            // until it gets a reply.
            lifecycleScope.launchWhenCreated {
                try {
                    // Each reply is parsed into a list; an empty list means that command gave no
                    // usable data.
                    val res = cmdList.map {
                        DeviceController.sendBleCmdSync(device!!, it.second, false)
                                .run {
                                    // An unknown tag yields an empty list, which counts as no
                                    // reply.
                                    when (it.first) {
                                        PARSE_VERSION -> BleMsgParser.parseBaseInfo(device!!, reply)
                                        PARSE_HARDWAREINFO -> BleMsgParser.parseHardwareVersion(device!!, reply)
                                        else -> listOf()
                                    }
                                }
                    }
                    // One non-empty parse is enough. For example, if the version parses but the
                    // hardware reply is empty, the device is still saved; any thrown exception
                    // ends in controlError.
                    if (res.any { it.isNotEmpty() }) saveDeviceToServer(deviceToken) else controlError()
                } catch (e: Exception) {
                    controlError()
                }
            }
        }
    }

    /**
     *@desp 控制错误时候的流程
     */
    private fun controlError(){
        // Restores the name before the error dialog so that a retry starts from the original name.
        resetName()
        loadingDialog?.dismiss()
        TipUtil.showDialog(this,  R.string.text_add_error, 3)
    }

    /**
     *@desp 控制错误需要重置名称
     */
    private fun resetName(){
        // Only PhysicalDevice is restored; a RemoteDevice keeps whatever name it has now.
        val device = device as? PhysicalDevice ?: return
        device.deviceName = originName
    }

    /**
     *@desp 添加设备之前需要给设备发送的预处理，如果为空则会直接添加
     */
    protected open fun cmdListBeforeAdd() : List<Pair<Int, ByteArray>>{
        // By default the version and hardware-version commands are sent; an override that returns
        // an empty list skips the BLE check.
        return listOf(
                Pair(PARSE_VERSION, CmdGenerator.versionCmd()),
                Pair(PARSE_HARDWAREINFO, CmdGenerator.getHardwareVersion()),
        )
    }

    /**
     *@desp 保存设备数据
     */
    private fun saveDeviceToServer(deviceToken: String? = null){
        // The kit query runs first so that hubMiniKitInfo is ready when toKitFinishPage reads it.
        shouldQueryKit {
            requestSaveDevice(deviceToken).observe(this){
                // On success, the device takes the current family as its group and the selected
                // room if there is one, and both owner fields take the family owner. It is then
                // stored locally and added to the family's all-device list before sorting.
                if (it == BizStatus.success.code){
                    val target = device as PhysicalDevice
                    val familyId = FamilyManager.getCurFamilyId()
                    target.groupID = familyId
                    selectedRoom?.let {
                        target.roomID = it.roomId
                    }
                    target.ownerUserID = FamilyManager.getCurFamilyOwnerId()
                    target.uId= FamilyManager.getCurFamilyOwnerId()
                    DeviceRepo.saveDeviceToDb(device!!)
                    ISpaceDataService.getInstance().addToAllDevice(device!!.uniqueId(), familyId)
                    saveDeviceSort()
                }else if (it == 120){
                    resetName()
                    loadingDialog?.dismiss()
                    TipUtil.showDialog(this, R.string.text_name_existed, 3)
                    Logger.d("添加设备：上传设备信息到服务器失败，原因：名称重复")
                }else{
                    resetName()
                    loadingDialog?.dismiss()
                    TipUtil.showDialog(this, R.string.text_add_error, 3)
                    Logger.d("添加设备：上传设备信息到服务器失败，原因=$it")
                }
            }
        }
    }

    /**
     *@desp 根据名称检查重复，重复时在名称后追加序号
     */
    open fun checkNameDuplicated(deviceName: String) : String{
        // The count of matches decides the suffix: the new name gets count plus one in
        // parentheses.
        val resultList = DeviceRepo.loadDevicesNyName(deviceName)
        return if (resultList.isNotEmpty()){
            deviceName + "(" + (resultList.size + 1).toString() + ")"
        }else{
            deviceName
        }
    }

    /**
     *@desp 保存设备排序
     */
    open fun saveDeviceSort(){
        // The MAC is simplified with the second argument false for Tuya camera types and true for
        // all other types.
        val simplifyMac = DeviceController.simplifyMac(device!!.uniqueId(), !DeviceType.tuyaCameras.contains(device!!.devType))
        // With no room at all, the device is put first in every DEFAULT-type room that lacks it.
        // The success page then opens without waiting for any server reply.
        if (selectedRoom == null){
            rooms.forEach {
                if (it.roomType == RoomType.DEFAULT && (!it.sortArray.contains(simplifyMac))){
                    it.sortArray.add(0, simplifyMac)
                    spaceDataService?.updateRoomSort(it.roomId, it.sortArray)
                }
            }
            loadingDialog?.dismiss()
            toSuccessPage()
        }else {
            // With a room selected, the sort info comes from the space service. A DEFAULT room
            // uses the all-device default array; any other room uses its own room array.
            val roomSort = spaceDataService?.getRoomSortInfo(selectedRoom!!.roomId)
            if (roomSort != null) {
                if (selectedRoom!!.roomType == RoomType.DEFAULT) {
                    roomSort.sortAllDevice!!.defaultRoom.sortArray.add(0, simplifyMac)
                    spaceDataService?.updateRoomSort(selectedRoom!!.roomId, roomSort.sortAllDevice!!.defaultRoom.sortArray)
                } else {
                    roomSort.sortRoomDevice!!.roomInfo.sortArray.add(0, simplifyMac)
                    spaceDataService?.updateRoomSort(selectedRoom!!.roomId, roomSort.sortRoomDevice!!.roomInfo.sortArray)
                }
                // The success page opens on both outcomes; on failure the user first confirms a
                // retry-later message.
                deviceViewModel.sortRoomDevice(roomSort, selectedRoom!!.roomId).observe(this){ code ->
                    loadingDialog?.dismiss()
                    if (code == BizStatus.success.code){
                        toSuccessPage()
                    }else {
                        Logger.d("添加设备：上传设备信息失败")
                        TipUtil.showConfirmDialog(this, resources.getString(R.string.failed_load_try_later), "") {
                            toSuccessPage()
                        }
                    }
                }
            } else {
                // Without sort info the activity stays open and no success page is shown.
                loadingDialog?.dismiss()
                TipUtil.showDialog(this, R.string.failed_load_try_later)
                Logger.d("添加设备：上传设备信息失败，房间信息为空")
            }
        }
    }

    /**
     * @desp 服务器保存设备
     */
    open fun requestSaveDevice(deviceToken: String? = null) : LiveData<Int> {
        // The device is turned into a one-item DeviceInfo list that goes through beforeDeviceSave
        // before upload.
        return deviceViewModel.saveDevices(
            beforeDeviceSave(arrayListOf(DeviceUtil.deviceInfoFrom(device!!))),
            deviceToken
        )
    }

    /**
     * A hook for subclasses to change the upload list; by default the list passes through
     * unchanged.
     */
    open fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        return devices
    }


    /**
     *@desp 添加完成
     */
    open fun toSuccessPage(){

        // Tells the home screen its config changed before moving on.
        IAppService.instance?.notifyHomeConfigChange(true, true)
        val devType = device?.devType
        // Sensor types open the sensor-hub page with the MAC restored from the stored unique id.
        if (devType == DeviceType.WoPresence.code || devType == DeviceType.WoContact.code) {
            ARouterUtil.navigation(this, "/device/deviceAddSensorHub", "deviceMac",  DeviceController.revivificationMac(device!!.uniqueId()))
        } else if (devType == DeviceType.WoHumi.code) {
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", R.string.text_add_humidifier
            )
        } else if (devType == DeviceType.WoBulb.code) {
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", R.string.add_bulb_text
            )
        } else if (DeviceType.kitDeviceList.contains(devType)) {
            // Kit types are handled in toKitFinishPage, which finishes the activity itself.
            toKitFinishPage(devType!!)
        } else if (devType == DeviceType.WoLinkPlus.code) {
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", R.string.add_hub_plus
            )
        } else if (devType == DeviceType.WoPlugJP.code || devType == DeviceType.WoPlugUS.code) {
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", R.string.ptwo_add
            )
        } else if (devType == DeviceType.WoButton.code) {
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", R.string.text_add_button
            )
        } else if (devType == DeviceType.WoPlug.code) {
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", R.string.title_add_plug
            )
        } else if (devType == DeviceType.WoMeter.code){
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", R.string.add_meter
            )
        } else if (devType == DeviceType.WoMeterPlus.code){
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", R.string.add_meter_plus
            )
        } else if (devType == DeviceType.WoBlindTilt.code) {
            // Blind tilt closes the React Native screen and reopens it with the device's
            // properties plus isAddingDevice=true, or an empty object if none can be built; the
            // activity finishes in the callback.
            ARouterUtil.finishRNActivity()
            val params = device
                ?.toWoBlindTiltDevice()
                ?.generateReactProperty()
                ?.also { 
                    it.getJSONObject("detail").put("isAddingDevice", true)
                } ?: JSONObject()
            ARouterUtil.navigateToRNWithCallback(this, "BlindTilt", "GuideHome", params) {
                finish()
            }
        }else {
            ARouterUtil.navigation("/device/deviceAddSuccess")
        }
        // Blind tilt and kit types finish elsewhere, so only the other branches finish here.
        if (devType != DeviceType.WoBlindTilt.code && !DeviceType.kitDeviceList.contains(devType)) {
            finish()
        }
    }

    /**
     *@desp 用于查询hubmini信息
     *@param onComplete 查询结束后的回调
     */
    private fun shouldQueryKit(onComplete:() -> Unit){
        // Only kit device types are queried; without a unique id the step goes straight on to
        // onComplete.
        if (DeviceType.kitDeviceList.contains(device?.devType)) {
            device?.uniqueId()?.let {
                deviceViewModel.queryKit(it).observe(this){ resp ->
                    hubMiniKitInfo = resp
                    // onComplete runs on each value the query LiveData sends to this observer.
                    onComplete()
                }
            } ?: onComplete()
        }else {
            onComplete()
        }
    }

    /**
     *@desp 添加Kit完成
     */
    private fun toKitFinishPage(deviceType: String){
        val mac = device?.uniqueId()
        val title = hubMiniKitInfo
        // The page title depends on the kit type; -1 is passed when no string exists for it.
        val addSuccessTitle = when {
            deviceType == DeviceType.WoLinkMatter.code || deviceType == DeviceType.WoLinkMini.code -> {
                R.string.title_add_hub_mini
            }

            deviceType == DeviceType.WoHub2.code -> {
                R.string.add_link_pro
            }

            else -> {
                /**
                 *@desp 没有对应的字符串
                 */
                -1
            }
        }
        if (mac != null) {
            if (title != null) {
                val kitDevices = title.kitDevices
                // Keeps the other members of the kit by leaving out the device just added,
                // compared by simplified MAC.
                val newKitDevices = kitDevices.filter {
                    DeviceController.simplifyMac(it.mac) != DeviceController.simplifyMac(mac)
                }
                // The kit-added page is shown only for an unused kit with members left. For
                // example, a kit of two devices with one just added leaves one, so that page opens
                // with the trimmed kit data stored in memory under "addKitData".
                if (!title.used && newKitDevices.isNotEmpty()) {
                    ARouterUtil.putMemData("addKitData", title.copy(kitDevices = newKitDevices))
                    ARouterUtil.navigation(this, "/device/deviceKitAdded",
                        "addSuccessTitle", addSuccessTitle,
                        "deviceType", deviceType,
                        "deviceMac", mac
                    )
                    // Asks the home screen to reload before this activity closes.
                    LiveDataBus.get().with(LiveDataConst.reloadHomeData).value = true
                    finish()
                    return
                }
            }
            ARouterUtil.navigation(this, "/device/deviceAddSuccess",
                "addSuccessTitle", addSuccessTitle,
                "deviceType", deviceType,
                "deviceMac", mac
            )
            finish()
        }else {
            /**
             *@desp 没有mac时不带参数进入添加成功页
             */
            ARouterUtil.navigation("/device/deviceAddSuccess")
            finish()
        }
    }


    /**
     *@desp 显示创建房间的dialog
     */
    protected fun createRoomDialog(){
        TipUtil.showBottomEditDialog(
            this,
            getString(com.tuya.ota.R.string.room_name),
            hint = resources.getString(com.qihoo.sweeper_map.R.string.enter_room_name),
            needClose = true
        ) { dialog, roomName ->
            when {
                // Names that contain only whitespace are rejected and the dialog stays open.
                roomName.trim().isBlank() -> {
                    TipUtil.showToast(this, R.string.nickname_not_entered)
                }
                else -> {
                    createRoom(roomName.trim().toString())
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     *@desp 创建房间
     */
    protected fun createRoom(roomName: String){
        lifecycleScope.launchWhenCreated {
            val loadingView = TipUtil.showLoading(this@AddDeviceBaseInfoSaveActivity, R.string.net_requesting)
            // Without the space service no room can be created, so the coroutine stops here.
            if (spaceDataService == null) {
                Logger.d("AddDeviceBaseInfoSaveActivity--spaceDataService == null")
                return@launchWhenCreated
            }
            spaceDataService!!.createRoom(FamilyManager.getCurFamilyId(), roomName).observe(this@AddDeviceBaseInfoSaveActivity) { code ->
                loadingView.dismiss()
                when (code) {
                    BizStatus.success.code -> {
                        IAppService.instance?.notifyHomeConfigChange(true, true)
                        // Reloads with newRoomCreate=true so that the new room becomes the
                        // selection.
                        onRoomsChange(true)
                    }
                    BizStatus.nameExistError.code -> TipUtil.showDialog(
                        this@AddDeviceBaseInfoSaveActivity,
                        R.string.text_name_existed,
                        3
                    )
                    else -> TipUtil.showDialog(
                        this@AddDeviceBaseInfoSaveActivity,
                        R.string.operation_failed_please_retry,
                        3
                    )
                }
            }
        }
    }

    /**
     *@desp 房间列表变化时重新加载房间，并初始化默认房间或选中新建的房间
     */
    protected open fun onRoomsChange(newRoomCreate: Boolean = false) {
        // rooms is cleared and rebuilt from the service on every call, so earlier changes to it
        // are lost.
        rooms.clear()
        val list = spaceDataService?.getCurrentRooms() ?: emptyList()
        rooms.addAll(list)

        if (rooms.isNotEmpty()) {
            // After a room is created, the last room is taken as the new one and selected;
            // defaultRoom stays as it was and the first room remains in rooms.
            if (newRoomCreate) {
                selectedRoom = rooms.last()
                onRoomSelected(selectedRoom!!)
            } else {
                // On a normal load, for example [Default, Kitchen], defaultRoom becomes Default
                // and rooms becomes [Kitchen].
                defaultRoom = rooms[0]
                rooms.remove(defaultRoom)
            }
        } else {
            // With no rooms the selection is cleared, but defaultRoom keeps its earlier value.
            selectedRoom = null
        }
    }

    /**
     *@desp 房间选择之后回调
     */
    abstract fun onRoomSelected(room: RoomPickerData)

    /**
     * Set only in setup, and null when the MAC was not found in the cache.
     */
    var device: IDevice? = null
        protected set

    /**
     * The request code used by showRoomList when it opens the create-room page.
     */
    private val requestCreateRoom = 105
    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // RESULT_OK is taken to mean a room was created, so the last room gets selected; any
            // other result does a plain reload that resets defaultRoom.
            requestCreateRoom -> onRoomsChange(resultCode == Activity.RESULT_OK)
        }
    }
}
