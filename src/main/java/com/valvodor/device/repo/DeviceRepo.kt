/*
 * Keeps the app's device list in step across three places: the server, the local device database,
 * and the in-memory device cache. The server fetchers pass their results to saveDeviceToLocal.
 * That method turns the server records into PhysicalDevice and RemoteDevice objects, fills in
 * missing group and owner values, clears and rewrites database rows, and then rebuilds the cache
 * through DeviceUtil and DeviceCacheManager. Every local read goes through deviceDatabase, which
 * switchUser binds during init and rebinds when the user changes. Many of the remaining suspend
 * methods pass a request straight to the Retrofit DeviceService and return its NetResponse, so
 * network exceptions reach the caller unless the method catches them.
 */
package com.valvodor.device.repo

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.common.collect.Lists
import com.google.gson.reflect.TypeToken
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ble.BleCallback
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.ext.toObject
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.RetrofitManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.DeviceGroupInfoData
import com.valvodor.connector.dto.FamilySomeInfo
import com.valvodor.connector.dto.HomeConfig
import com.valvodor.connector.dto.RoomSortInfo
import com.valvodor.connector.dto.device.SeverDevice
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.AlexaActionReq
import com.valvodor.device.dto.AlexaGetUrlResp
import com.valvodor.device.dto.AlexaLinkReq
import com.valvodor.device.dto.AlexaLinkResp
import com.valvodor.device.dto.AlexaQueryResp
import com.valvodor.device.dto.AllDevicesReq
import com.valvodor.device.dto.ChangeRoomInfo
import com.valvodor.device.dto.DeleteDevices
import com.valvodor.device.dto.DeviceBleVersion
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.DeviceLinkageInfo
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.DeviceLogReq
import com.valvodor.device.dto.ForceOTAInfoBean
import com.valvodor.device.dto.GroupIdReq
import com.valvodor.device.dto.TyAccountInfo
import com.valvodor.device.dto.UnbindUserReq
import com.valvodor.device.dto.UnbindUserResp
import com.valvodor.device.dto.vacuum.VacuumActionReq
import com.valvodor.device.impl.button.dto.BindSceneReq
import com.valvodor.device.impl.button.dto.DeleteSceneReq
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.impl.camshare.bean.OscTipTime
import com.valvodor.device.impl.common.log.data.DeviceUploadLog
import com.valvodor.device.impl.keypad.data.ExceptionNotifyReq
import com.valvodor.device.impl.keypad.data.KeypadAddEmailReq
import com.valvodor.device.impl.keypad.data.KeypadCreateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeleteDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeleteEmailReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceIdReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListResp
import com.valvodor.device.impl.keypad.data.KeypadEmailListResp
import com.valvodor.device.impl.keypad.data.KeypadKeyNameResp
import com.valvodor.device.impl.keypad.data.KeypadLostReq
import com.valvodor.device.impl.keypad.data.KeypadNFCListResp
import com.valvodor.device.impl.keypad.data.KeypadNameResp
import com.valvodor.device.impl.keypad.data.KeypadRegLostStateReq
import com.valvodor.device.impl.keypad.data.KeypadRegLostStateResp
import com.valvodor.device.impl.keypad.data.KeypadSendEmailCodeReq
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadValidateDeviceKeyReq
import com.valvodor.device.impl.kvs.dto.KvsAddResp
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.Camera2kMonthResp
import com.valvodor.device.impl.kvs.dto.device.Camera2kShortCutReq
import com.valvodor.device.impl.kvs.dto.device.Camera2kShortCutResp
import com.valvodor.device.impl.kvs.dto.device.DeviceIdReq
import com.valvodor.device.impl.kvs.dto.device.KvsAddTokenReq
import com.valvodor.device.impl.kvs.dto.device.KvsDeleteEventReq
import com.valvodor.device.impl.kvs.dto.device.KvsEventReq
import com.valvodor.device.impl.kvs.dto.device.KvsInfoResp
import com.valvodor.device.impl.kvs.dto.device.KvsMonthReq
import com.valvodor.device.impl.link.pro.bean.LinkProChartReq
import com.valvodor.device.impl.link.pro.bean.LinkProChartResp
import com.valvodor.device.impl.link.pro.bean.LinkProExistReq
import com.valvodor.device.impl.lock.dto.KitInfo
import com.valvodor.device.impl.lock.dto.LockCKReq
import com.valvodor.device.impl.lock.dto.LockCKResp
import com.valvodor.device.impl.lock.dto.LockDecryptCmdReq
import com.valvodor.device.impl.lock.dto.LockDecryptData
import com.valvodor.device.impl.lock.dto.LockEncryptCmd
import com.valvodor.device.impl.lock.dto.LockGroupKeyReq
import com.valvodor.devicemodel.core.bean.LockGroupKeyResp
import com.valvodor.device.impl.lock.dto.LockMKReq
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.devicemodel.core.bean.LockPlainCmd
import com.valvodor.device.impl.motionsensor.bean.SensorGetLog
import com.valvodor.device.impl.remote.bean.HttpGetRespondBean
import com.valvodor.device.impl.striplight.bean.CreateScheduleDetail
import com.valvodor.device.impl.striplight.bean.GetScheduleInfo
import com.valvodor.device.impl.striplight.bean.LightColorBean
import com.valvodor.device.impl.striplight.bean.ScheduleInfo
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.bean.StripScheduleBean
import com.valvodor.device.impl.striplight.bean.UpdateScheduleDetail
import com.valvodor.device.impl.striplight.bean.UpdateScheduleInfo
import com.valvodor.device.impl.sweeper.data.CleanDetail
import com.valvodor.device.impl.sweeper.data.CleanModeBean
import com.valvodor.device.impl.sweeper.utils.SweeperUtil
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.DeviceExecLog
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.repo.data.DeviceLinkKeyResp
import com.valvodor.device.repo.data.DeviceListResp
import com.valvodor.device.repo.data.DeviceNotifySetReq
import com.valvodor.device.repo.data.InvokeFuncReqDto
import com.valvodor.device.repo.data.KitQueryReq
import com.valvodor.device.repo.data.LangBody
import com.valvodor.device.repo.data.LockListResp
import com.valvodor.device.repo.data.NotifyDeviceAllResp
import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.repo.data.RemoteDeleteSceneInfo
import com.valvodor.device.repo.data.RemoteDeleteSceneRequest
import com.valvodor.device.repo.data.RemoteGetScenesInfo
import com.valvodor.device.repo.data.RemoteGetScenesRequest
import com.valvodor.device.repo.data.RemoteSetSceneInfo
import com.valvodor.device.repo.data.RemoteSetSceneRequest
import com.valvodor.device.repo.db.DeviceDatabase
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.scene.data.Scene
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.VacuumBaseReq
import com.valvodor.scenepro.bean.ScenePro
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.http.Body

/**
 * Singleton object. Any first access runs init, which registers the object with the BLE manager
 * and binds the database, so that first access does database reads on the calling thread. The two
 * connection callbacks below are left empty.
 */
object DeviceRepo : BleCallback {
    private const val TAG = "DeviceRepo"

    /**
     * Created lazily, but init uses it straight away, so in practice it is built while the object
     * initialises.
     */
    private val bleManager: IBleManager by lazy {
        // The app's BLE manager (WoBleManager), through BleManagerProvider.
        BleManagerProvider()
    }

    /**
     * Looked up by the router path "/space/data". The as? cast gives null when no service of that
     * type is registered, and deleteDevicesFromDb then skips the sort-array cleanup because it
     * calls through ?.
     */
    private val spaceDataService: ISpaceDataService? by lazy {
        ARouterUtil.navigation("/space/data") as? ISpaceDataService
    }

    /**
     * One Retrofit API instance, created on the first network call. It is internal so that other
     * classes in this module share it.
     */
    internal val service: DeviceService by lazy { RetrofitManager.generateApi(DeviceService::class.java) }
    /**
     * lateinit, but init always calls switchUser before any member can run, so it is assigned
     * before any method here reads it.
     */
    lateinit var deviceDatabase: DeviceDatabase

    /**
     * Callback registration comes first and the database binding second. Both finish before the
     * first member access returns.
     */
    init {
        bleManager.addCallBack(this)
        this.switchUser()
    }

    override fun onDeviceConnected(device: WoBleDevice) {
    }

    override fun onDeviceDisconnected(device: WoBleDevice) {
    }

    /**
     * 切换用户后，或第一次初始化时，依赖此方法重新初始化与用户相关的数据
     */
    fun switchUser() {
        // Reads DeviceDatabase.database again on every call, so every later DAO call in this
        // object uses whatever instance that property returns at the time of the switch.
        this.deviceDatabase = DeviceDatabase.database
        // Hands every device of the current account, across all families, to deviceAttachCache
        // right away, so the cache is filled before any caller asks for devices.
        val devices = this.deviceDatabase.physicalDeviceDao().getAllInCurAccount().toMutableList()
        DeviceUtil.deviceAttachCache(devices)
    }

    /**
     * Only the physical devices go through deviceAttachCache. Remote devices and scenes come back
     * exactly as the DAOs read them, scoped to the DAO's default family.
     */
    fun loadUserDataFromDb(): Pair<List<IDevice>, List<Scene>> {
        val physicalDevices = deviceDatabase.physicalDeviceDao().getAllInFamily().toMutableList()
        val remoteDevices = deviceDatabase.remoteDeviceDao().getAllInFamily()
        val scenes = deviceDatabase.sceneDao().getAllInFamily()

        val list = ArrayList<IDevice>()
        DeviceUtil.deviceAttachCache(physicalDevices)
        list.addAll(physicalDevices)
        list.addAll(remoteDevices)
        return list to scenes
    }

    /**
     * 从数据库中读取指定家庭的所有设备
     */
    fun loadAllDevice(familyId: String = FamilyManager.getCurFamilyId()): List<IDevice> {
        // Unlike loadUserDataFromDb, this does not attach anything to the cache. The list holds
        // physical devices first, then remote devices, for the given family.
        val physicalDevices = deviceDatabase.physicalDeviceDao().getAllInFamily(familyId)
        val remoteDevices = deviceDatabase.remoteDeviceDao().getAllInFamily(familyId)
        val list = ArrayList<IDevice>()
        list.addAll(physicalDevices)
        list.addAll(remoteDevices)
        return list
    }

    /**
     * 从本地数据库中读取指定类型的设备, 此接口不区分是否在同一家庭中
     *
     * @param deviceType 设备类型, 为空时 获取当前用户下所有设备
     */
    fun loadPhysicalDevice(vararg deviceType: DeviceType): List<PhysicalDevice> {
        // With no arguments this returns every physical device of the current account, whatever
        // its family. With types, it passes their codes to getByType. For example,
        // loadPhysicalDevice(DeviceType.WoKeypad) queries by WoKeypad.code only.
        val devices =
          if (deviceType.isNotEmpty()) {
              deviceDatabase.physicalDeviceDao().getByType(*deviceType.map { it.code }.toTypedArray())
          } else {
              deviceDatabase.physicalDeviceDao().getAllInCurAccount()
          }.toMutableList()

        // The returned list is the same mutable list passed to deviceAttachCache, so any change
        // the cache step makes to it is what the caller receives.
        DeviceUtil.deviceAttachCache(devices)
        return devices
    }

    /**
     * 获取当前家庭同用下的指定类型的设备
     */
    fun loadPhysicalsInFamily(vararg deviceType: DeviceType): List<PhysicalDevice> = loadPhysicalsInFamily(FamilyManager.getCurFamilyId(), *deviceType)

    /**
     * 获取指定家庭同用下的指定类型的设备
     */
    fun loadPhysicalsInFamily(groupId: String = FamilyManager.getCurFamilyId(), vararg deviceType: DeviceType): List<PhysicalDevice> =
      loadPhysicalsInFamily(groupId, *deviceType.map { it.code }.toTypedArray())

    /**
     * 从本地数据库中读取指定类型的设备编码(DeviceCode.WoCurtain)且在指定家庭(groupId)的设备
     *
     */
    fun loadPhysicalsInFamily(groupId: String = FamilyManager.getCurFamilyId(), vararg deviceTypeCode: String)
      : List<PhysicalDevice> {
        // An empty code list means every physical device in groupId. Otherwise only rows whose
        // type code matches are read from that family.
        val devices = if (deviceTypeCode.isNotEmpty())
            deviceDatabase.physicalDeviceDao().getByTypeInFamily(*deviceTypeCode, groupId = groupId).toMutableList()
        else
            deviceDatabase.physicalDeviceDao().getAllInFamily(groupId).toMutableList()
        DeviceUtil.deviceAttachCache(devices)
        return devices
    }

    /**
     * 获取指定hubMac对应的挂载remote设备列表
     */
    fun loadRemoteWithParentHubMac(parentHubMac: String) =
        deviceDatabase.remoteDeviceDao().getByParentMac(parentHubMac)

    /**
     * Runs the DAO's one-argument getById lookup and skips the cache step. Use
     * loadOnePhysicalDevice when the cache must be attached.
     */
    fun findUserPhysicalDevice(mac: String) =
      deviceDatabase.physicalDeviceDao().getById(mac)

    /**
     * Same lookup as above, but the owner user ID is passed in explicitly. Neither method touches
     * the cache.
     */
    fun findPhysicalDevice(mac: String, userId: String) =
      deviceDatabase.physicalDeviceDao().getById(mac, userId)

    /**
     * 从数据库中读取当前家庭中指定mac的设备
     */
    fun loadOnePDInFamily(mac: String): PhysicalDevice? {
        // Returns null when the MAC is not in the current family. Otherwise it wraps the row in a
        // list for deviceAttachCache and returns index 0 afterwards, so a replacement made by the
        // cache step is what the caller gets.
        return deviceDatabase.physicalDeviceDao().getOneInFamily(mac)
          ?.let {
              val list = arrayListOf(it)
              DeviceUtil.deviceAttachCache(list)
              list[0]
          }
    }

    /**
     * 从数据库中读取指定mac的设备
     */
    @JvmOverloads
    fun loadOnePhysicalDevice(mac: String, attachToCache: Boolean = true): PhysicalDevice? {
        // If the lookup for the current user finds nothing, it falls back to a lookup with no
        // owner filter. A device found by that fallback has already gone through deviceAttachCache
        // inside loadPhysicalByIdWithOutOwnerUserId, even when attachToCache is false.
        var physicalDevice = deviceDatabase.physicalDeviceDao().getById(mac)
        if (physicalDevice == null) {
            physicalDevice = loadPhysicalByIdWithOutOwnerUserId(mac)
        }
        return physicalDevice
          ?.let {
              if (attachToCache) {
                  val list = arrayListOf(it)
                  DeviceUtil.deviceAttachCache(list)
                  list[0]
              } else {
                  it
              }
          }
    }

    /**
     * 从数据库中读取指定ID的遥控器
     */
    fun loadOneRemoteDevice(remoteID: String) =
      deviceDatabase.remoteDeviceDao().getById(remoteID)

    /**
     * 读取指定macs的设备(包含遥控器),并按照macs中的顺序返回
     */
    fun loadDeviceByMacs(macs: List<String>): List<IDevice> {
        // The same ID list is used both as physical MACs and as remote IDs, and each DAO returns
        // only its own matches. Sorting by position in macs restores the caller's order. For
        // example, macs [B, A], with A physical and B remote, gives [B, A]. An item whose
        // uniqueId() equals no entry gets index -1 and sorts first.
        val physicalDeviceList = loadPhysicalDeviceWithMac(macs)
        val remoteDeviceList = loadRemoteDeviceWithRemoteId(macs)

        val list = ArrayList<IDevice>()
        list.addAll(physicalDeviceList)
        list.addAll(remoteDeviceList)
        return list.sortedBy { macs.indexOf(it.uniqueId()) }.toMutableList()
    }

    /**
     * 读取指定multiMac的设备
     */
    fun loadPhysicalDeviceWithMac(deviceMac: List<String>): List<PhysicalDevice> {
        // The IDs go to the DAO exactly as given, without simplifyMac, so the caller must pass
        // them in the stored form.
        val list = deviceDatabase.physicalDeviceDao().getByIdList(*deviceMac.toTypedArray()).toMutableList()
        DeviceUtil.deviceAttachCache(list)
        return list
    }

    /**
     * 读取指定mac的设备，但不限定用户ID
     */
    fun loadPhysicalByIdWithOutOwnerUserId(deviceMac: String): PhysicalDevice? {
        // Returns null when no row exists for the MAC under any owner. Otherwise the single row
        // goes through the cache step, and the element at index 0 is returned.
        val deviceList = deviceDatabase.physicalDeviceDao().getByIdWithOutOwnerUserId(deviceMac)
        if (deviceList != null) {
            val list = mutableListOf(deviceList)
            DeviceUtil.deviceAttachCache(list)
            return list[0]
        }
        return deviceList
    }

    /**
     * 读取指定remoteIDs的设备
     */
    fun loadRemoteDeviceWithRemoteId(remoteID: List<String>): List<RemoteDevice> {
        // Remote devices are returned without any cache step, the same as in every other remote
        // read in this object.
        return deviceDatabase.remoteDeviceDao().getByIdList(*remoteID.toTypedArray())
    }

    fun getHomeConfig(groupId: String): HomeConfig? {
        return try {
            // The file name is made from the current user ID and groupId, so each user-and-family
            // pair has its own config file under filesDir. A missing file, a read error or
            // unparsable JSON is logged and gives null.
            val file = File(DeviceApp.getInstance().filesDir, "home_pro_config_${UserUtil.getUserId()}_${groupId}.json")
            FileReader(file).use { getGson().fromJson(it, HomeConfig::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "获取首页配置数据出错:${e.message}--->家庭ID为：$groupId")
            null
        }
    }

    /**
     * 获取设备在家庭中的分组信息
     */
    fun getDeviceGroupInfoFromDb(deviceMac: String, deviceType: String): DeviceGroupInfoData? {
        // The remote DAO is searched only when deviceType equals WoRemote.code, and every other
        // type goes to the physical DAO. The result carries group and room IDs with empty strings
        // in the other two fields. It is null when no row matches.
        if(deviceType == DeviceType.WoRemote.code) {
            val device = deviceDatabase.remoteDeviceDao().getById(deviceMac)
            if(device != null)
            return DeviceGroupInfoData(device.groupID, "", device.roomID, "")
        }else {
            val device = deviceDatabase.physicalDeviceDao().getById(deviceMac)
            if(device != null)
                return DeviceGroupInfoData(device.groupID, "", device.roomID, "")
        }
        return null
    }

    fun getRemoteFromName(remoteName: String, remoteType: Int): List<RemoteDevice> {
        return deviceDatabase.remoteDeviceDao().getByNameAndType(remoteName, remoteType)
    }

    /**
     * 更新设备在家庭中的分组信息
     */
    fun updateDeviceGroupInfo(deviceMac: String, deviceType: String, groupId: String, roomId: String) {
        // An empty groupId keeps the stored group, but roomId is always written, even when it is
        // empty. The changed row is passed back to insert. A device that is not found is silently
        // ignored.
        if(deviceType == DeviceType.WoRemote.code) {
            val device = deviceDatabase.remoteDeviceDao().getById(deviceMac)
            if(!TextUtils.isEmpty(groupId) && device != null) {
                device.groupID = groupId
            }
            if(device != null)  device.roomID = roomId
            if(device != null) deviceDatabase.remoteDeviceDao().insert(device)
        } else {
            val device = deviceDatabase.physicalDeviceDao().getById(deviceMac)
            if(!TextUtils.isEmpty(groupId) && device != null) {
                device.groupID = groupId
            }
            if(device != null)  device.roomID = roomId
            if(device != null) deviceDatabase.physicalDeviceDao().insert(device)
        }
    }

    suspend fun fetchAllFamilyDevices() : Pair<Boolean, List<IDevice>> {
        // When nobody is logged in, the method returns (false, empty list) without touching the
        // network or the database.
        if(!UserUtil.isLogin()) return false to ArrayList()
        // Asks the server for devices across all families. Because fetchAllFamily is true,
        // saveDeviceToLocal deletes physical rows missing from the reply and does not clear per
        // family. Remote rows are left as they are, since no remotes are passed.
        val request = AllDevicesReq("All")
        val response = service.getAllPhysicalDevices(request)
        if (!response.isSuccessBiz()) return false to ArrayList()

        val deviceList = saveDeviceToLocal(response.body.Items, null, "", "", fetchAllFamily = true)

        return true to deviceList
    }

    /**
     * 获取切换空间后，更新当前空间
     * @param switchFamily 是否切换里面表示通知搜索设备，false只是正常刷新设备
     */
    suspend fun fetchDeviceInCurFamilyV3(switchFamily : Boolean = true) : Pair<Boolean, List<IDevice>> {
        // The family ID and owner ID are read before the request is suspended. Every device saved
        // from this reply is stamped with these values, even if the current family changes
        // meanwhile.
        val curFamilyId = FamilyManager.getCurFamilyId()
        val ownerId = FamilyManager.getCurFamilyOwnerId()
        val request = GroupIdReq(curFamilyId)

        val response = service.getAllDeviceInFamily(request)
        if (!response.isSuccessBiz()) return false to ArrayList()

        // A plain refresh (switchFamily false) calls notifyAllDeviceProperty(true). A family
        // switch first asks IDeviceService, if it exists, to switch family, then calls
        // notifyAllDeviceProperty with its default argument. Both notifications happen before the
        // local save below.
        if(! switchFamily)
            WoDeviceServiceCenter.notifyAllDeviceProperty(true)
        else{
            IDeviceService.getInstance()?.switchTuYaFamily(curFamilyId)
            WoDeviceServiceCenter.notifyAllDeviceProperty()
        }
        // The flag is set only after a successful reply. A failed business status returns earlier
        // and leaves the flag as it was.
        curFamilyDetailFetched = curFamilyId to true
        val deviceList = saveDeviceToLocal(response.body.devices, response.body.remotes, curFamilyId, ownerId,
            fetchAllFamily = false)
        return true to deviceList
    }

    /**
     * A pair of (family ID, fetched). It starts as ("", false), and this object writes it only in
     * fetchDeviceInCurFamilyV3.
     */
    var curFamilyDetailFetched = "" to false  //此变量判断当前家庭设备是否已经获取过detail

    /**
     * 把设备列表存储到本地数据库中
     * @param fetchAllFamily 是否是获取所有家庭设备，不是则获取当前家庭设备
     */
    @Synchronized
    fun saveDeviceToLocal(deviceList: List<SeverDevice>?, remoteList: List<Any>?, familyId: String, ownerUserId: String,
                          attachToCache: Boolean = true, saveToDb: Boolean = true, fetchAllFamily: Boolean = false
    ): List<IDevice> {
        // The method is synchronized on DeviceRepo, so concurrent fetches cannot interleave their
        // clear and insert steps. It works in order: parse the server records, parse the remotes,
        // prune the cache, rewrite the database, then rebuild the cache. The list it returns holds
        // the freshly parsed objects, not rows read back from the database.
        val physicalDeviceList = ArrayList<PhysicalDevice>()
        deviceList?.forEach {
            val device = DeviceUtil.getDeviceFromJson(it)
            // Owner fallback order: the server value, then ownerUserId, then the device's uId,
            // then the logged-in user. For example, fetchAllFamilyDevices passes "", so a record
            // with no owner takes uId, or the current user if uId is also empty. The group is
            // filled only when familyId is not empty.
            if (device.groupID.isEmpty() && familyId.isNotEmpty()) {
                device.groupID = familyId
            }
            if (device.ownerUserID.isEmpty() && ownerUserId.isNotEmpty()) {
                device.ownerUserID = ownerUserId
            }
            if (device.ownerUserID.isEmpty()) {
                device.ownerUserID = device.uId
            }
            if (device.ownerUserID.isEmpty()) {
                device.ownerUserID = UserUtil.getUserId()
            }
            if (device.ownerUserID.isEmpty()) {
                Logger.e("ownerUserID 的值为空, ${device.deviceName}  ${device.deviceMac}")
            }
            physicalDeviceList.add(device)
        }

        val remoteDeviceList = ArrayList<RemoteDevice>()
        // Each entry may already be an ItemsBean, or any other object that toObject converts. The
        // !! means a failed conversion throws out of the method before anything is written to the
        // database or the cache.
        remoteList?.forEach {
            var dto: HttpGetRespondBean.ItemsBean
            if(it is HttpGetRespondBean.ItemsBean) {
                dto = it
            } else {
                dto = it.toObject(HttpGetRespondBean.ItemsBean::class.java)!!
            }
            val device = RemoteDevice(dto)
            // Unlike physical devices, remote devices get familyId without a check that it is
            // non-empty.
            if (device.groupID.isEmpty()) {
                device.groupID = familyId
            }
            remoteDeviceList.add(device)
        }

        // Remote devices come first in the returned list, which is the reverse of the
        // physical-first order used by the load methods.
        val list = ArrayList<IDevice>()
        list.addAll(remoteDeviceList)
        list.addAll(physicalDeviceList)

        // Only when both saving and attaching: any device in the DAO's default family whose exact
        // deviceMac string is missing from the new server list is dropped from the memory cache
        // before the database changes.
        if(saveToDb && attachToCache) { //如果是缓存到数据库，则遍历设备，把服务器上删除的设备剔除内存
            deviceDatabase.physicalDeviceDao().getAllInFamily().forEach {
                if(physicalDeviceList.firstOrNull { d-> d.deviceMac == it.deviceMac } == null) {
                    DeviceUtil.removeCacheDevice(it.deviceMac)
                }
            }
        }

        if (saveToDb) {
            // For an all-family fetch, physical rows whose ID is not among the simplified MACs are
            // deleted, and remote rows stay. Otherwise both tables lose every row of the current
            // family, which is read at this point. Clearing before inserting drops server-side
            // deletions. For example, if the family held A and B and the server returns B and C,
            // afterwards it holds B and C.
            if(fetchAllFamily) {
                val ids = physicalDeviceList.map { DeviceController.simplifyMac(it.deviceMac) }.toTypedArray()
                deviceDatabase.physicalDeviceDao().clearDevicesNotInIdList(*ids)
            } else {
                deviceDatabase.physicalDeviceDao().clearDevicesInFamily(FamilyManager.getCurFamilyId())
                deviceDatabase.remoteDeviceDao().clearDevicesInFamily(FamilyManager.getCurFamilyId())
            }
            deviceDatabase.physicalDeviceDao().insert(*physicalDeviceList.toTypedArray())
            deviceDatabase.remoteDeviceDao().insert(*remoteDeviceList.toTypedArray())
        }

        // Runs after the database write, so the cache is rebuilt from the new rows. Cache entries
        // whose MAC is no longer in any database row are then removed.
        if (attachToCache) {
            val devices = deviceDatabase.physicalDeviceDao().getAllInCurAccount()
            DeviceUtil.deviceAttachCache(devices.toMutableList())
            // 清除缓存中已不在数据库里的设备
            val allDevices = deviceDatabase.physicalDeviceDao().getAllDevices()
            DeviceCacheManager.removeDeviceCacheByNewList(allDevices.map { it.deviceMac })
        }
        return list
    }

    /**
     * 本地获取设备日程数据
     */
    fun loadSceneDataFromDb(): List<Scene> {
        // Scenes are read for the DAO's default family only, with no cache step.
        return deviceDatabase.sceneDao().getAllInFamily()
    }
    /**
     * 本地获取SP日程数据
     */
    fun loadSceneProDataFromDb(): List<ScenePro> {
        return deviceDatabase.sceneProDao().getAllInFamily()
    }
    /**
     * These three return the raw statusCode without checking it. Network exceptions reach the
     * caller.
     */
    suspend fun saveDevices(devices: List<DeviceInfo>, deviceToken: String? = null): Int {
        return service.saveDevices(devices, deviceToken).statusCode
    }

    suspend fun changeRoom(changeRoomInfo: ChangeRoomInfo): Int {
        return service.changeRoom(changeRoomInfo).statusCode
    }

    suspend fun setDeviceStatusLog(deviceLog: DeviceLog): Int {
        return service.setDeviceStatusLog(deviceLog).statusCode
    }

    /**
     * 从数据库删除设备
     */
    fun deleteDevicesFromDb(devices: List<IDevice>, isNotify: Boolean = true) {
        // Cleanup order: per-device sort arrays and metadata, then database rows, then cache and
        // metadata by simplified MAC, then type-specific caches, and last the optional app
        // notification.
        Logger.d("从数据库中删除设备: ${devices.map { it.uniqueId() }}")
        // 删除设备空间数据
        val descList = arrayListOf("vacuumQid", "tuyaHomeID")
        devices.forEach { device ->
            if (device is PhysicalDevice) {
                // Only PhysicalDevice and RemoteDevice entries have their sort position removed.
                // Any other IDevice still gets the metadata deletion below.
                spaceDataService?.deleteDeviceSortArray(device.uniqueId(), device.groupID, false)
            } else if (device is RemoteDevice) {
                spaceDataService?.deleteDeviceSortArray(device.uniqueId(), device.groupID, false)
            }
            ExtraDataRepo.deleteDeviceMetas(device.uniqueId(), descList)
        }

        // Devices are split on devType. Remote devices are deleted by uniqueId as it is, while all
        // others are deleted by the simplified MAC from simplifyMacByDevice. That simplified list
        // is reused for every cache and metadata step below.
        val remoteIds = devices.filter { it.devType == DeviceType.WoRemote.code }.map { it.uniqueId() }
        deviceDatabase.remoteDeviceDao().deleteByIdList(*remoteIds.toTypedArray())

        val physicalIds = devices.filter { it.devType != DeviceType.WoRemote.code }.map { DeviceController.simplifyMacByDevice(it) }
        deviceDatabase.physicalDeviceDao().deleteByIdList(*physicalIds.toTypedArray())

        DeviceCacheManager.clearCacheByMacs(physicalIds)

        // The vacuum token cache is cleared once if at least one device in the list is a vacuum
        // robot type.
        if (devices.filter { DeviceType.vacummRobot.contains(it.devType) }.isNotEmpty()) {
            VacuumUtil().clearVacuumTokenCache()
        }
        // Keypad logs are keyed by the simplified uniqueId, so every keypad in the list has its
        // stored logs cleared.
        devices.filter { it.devType == DeviceType.WoKeypad.code }.forEach {
            ExtraDataRepo.clearKeypadLogs(DeviceController.simplifyMac(it.uniqueId()))
        }

        ExtraDataRepo.deleteMeta(physicalIds)

        // 删除内存缓存
        DeviceUtil.removeCacheDevice(physicalIds)

        // Passing isNotify as false skips the app-level notification. It is also skipped when
        // IAppService has no instance.
        if(isNotify)
            IAppService.getInstance()?.deleteEntityDevice(devices.map { it.uniqueId() }.toMutableList())
    }

    /**
     * 从服务器上删除指定的设备(包含单灯、开关，以及分组)
     */
    suspend fun deleteDevicesFromNet(devices: List<IDevice>): Boolean {
        // Remote IDs and other device IDs are collected separately, because the server delete
        // request takes them as two lists.
        val remoteIds = devices.filter { it.devType == DeviceType.WoRemote.code }.map { it.uniqueId() }
        val deleteDeviceIds = devices.filter { it.devType != DeviceType.WoRemote.code }.map { it.uniqueId() }.toMutableList()

        for (i in devices) {
            if (i is PhysicalDevice) {
                // Grouped locks, lock pros, curtains and blind tilts also delete every linked
                // member. For example, a device with isGroup true and deviceLinks "AA,BB" adds AA
                // and BB, and distinct() later removes repeats.
                if (listOf(DeviceType.WoLock.code, DeviceType.WoLockPro.code, *DeviceType.curtainTypes.toTypedArray(),
                    DeviceType.WoBlindTilt.code).contains(i.devType)
                    && i.getMeta("isGroup", false)!!) {
                    deleteDeviceIds.addAll(i.getMeta("deviceLinks", "")!!.split(","))
                }
            }
        }

        // The vacuum unbind call is used only when the list is exactly one device and that device
        // is a vacuum. For example, [vacuum, light] gives a count of 1 but a size of 2, so it goes
        // through deleteData. A failed unbind falls through to the final false, and nothing is
        // removed from the cache.
        val hasVacuum = devices.filter { DeviceType.vacummRobot.contains(it.devType) }.size
        if (hasVacuum == 1 && devices.size == 1) {
            val productKey = DeviceUtil.getProductKey(devices[0].devType)
            val id = devices[0].uniqueId()
            val vac = service.unbindVacuum(VacuumBaseReq(productKey, id))
            if (vac.isSuccessBiz()) {
                return true
            }
        } else {
            val nodes = DeleteDevices(deleteDeviceIds.distinct(), remoteIds.distinct())
            val resp = service.deleteData(nodes)

            // Only the exact success code clears the cache. The cleared IDs are the unsimplified
            // ones, including expanded group members. Database rows are not touched here;
            // deleteDevicesFromDb does that separately.
            return if (resp.statusCode == BizStatus.success.code) {
                DeviceCacheManager.clearCacheByMacs(deleteDeviceIds)
                true
            }else{
                false
            }
        }
        return false
    }

    /**
     * The server call happens first, and the local sort arrays are updated whatever its result,
     * because resp is not checked before the updates.
     */
    suspend fun saveSort(roomSortInfo: RoomSortInfo, roomId: String): NetResponse<Any> {
        val resp = service.saveSort(roomSortInfo)
        // The space service is looked up again by the same route on every call. A null result
        // skips both local updates.
        val sss = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        val sort = roomSortInfo.sortAllDevice?.defaultRoom?.sortArray ?: emptyList()
        // When the whole-list default room has no order, the room-level sort is saved under its
        // own room. Otherwise the default room's order is saved under the roomId passed in. For
        // example, moving a device into the full list with roomId R writes defaultRoom.sortArray
        // under R.
        if (sort.isEmpty()) {
            if (roomSortInfo.sortRoomDevice != null)  sss?.updateRoomSortArray(roomSortInfo.groupID, roomSortInfo.sortRoomDevice!!.roomID, roomSortInfo.sortRoomDevice!!.roomInfo.sortArray)
        } else {//移入总列表时，房间id应该为移动到的房间id
            if (roomSortInfo.sortAllDevice != null)  sss?.updateRoomSortArray(roomSortInfo.groupID, roomId, roomSortInfo.sortAllDevice!!.defaultRoom.sortArray)
        }
        return resp
    }

    /**
     * 正在使用的mqtt证书
     */
    suspend fun getMqttCert(): String {
        // The certificate is cached in SpAccessor under "mqtt_cert", so once it is stored the
        // network is never asked again.
        var mqttCert = SpAccessor.getString("mqtt_cert", "")
        if (mqttCert.isNotEmpty()) return mqttCert
        try {
            val response = service.getMqttCert()
            // The certificate is stored only on a success code. On failure or an exception, the
            // empty value read above is returned, so callers must treat empty as absent.
            if (response.statusCode == BizStatus.success.code) {
                mqttCert = response.body
                SpAccessor.put("mqtt_cert", mqttCert)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mqttCert
    }

    /**
     * TY账号信息。
     */
    suspend fun getTyAccountInfo(): TyAccountInfo? {
        // The body is returned without checking the business status. Only exceptions give null.
        return try {
            val response = service.getTyAccountInfo()
            response.body
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Changes every item in place before sending: each gets the current family as its group, and
     * updateTime becomes epoch seconds as a string. For example, 5000 ms gives "5". An item with
     * no deviceDetail keeps its old time. An exception gives 0.
     */
    suspend fun updateDeviceV3(infoList: List<DeviceInfo>): Int {
        try {
            infoList.forEach {
                it.groupID = FamilyManager.getCurFamilyId()
                it.deviceDetail?.updateTime = (System.currentTimeMillis() / 1000).toString()  //更新设备在新空间下的时间戳
            }
            return service.updateDeviceV3(infoList).statusCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Returns true only on the exact success code. Exceptions give false.
     */
    suspend fun updateDeviceV3Json(jsonObject: JSONArray): Boolean {
        try {
           return service.updateDeviceV3Json(jsonObject).statusCode == BizStatus.success.code
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 更新设备联动状态
     */
    fun updateLinkage(uniqueId: String, linkage: Boolean) {
        // The flag is written through setMeta on the first loaded match. This method inserts
        // nothing into the database, and an unknown ID does nothing.
        val tempList = loadPhysicalDeviceWithMac(listOf(uniqueId))
        if (tempList.isNotEmpty()) {
            tempList[0].setMeta("isLinkage", linkage)
        }
    }

    /**
     * 将设备数据保存到数据库
     */
    fun saveDeviceToDb(device: IDevice) {
        // Changes the device's own deviceMac before inserting it. simplifyMac gets false as its
        // second argument for types in DeviceType.tuyaCameras and true for every other type. Any
        // IDevice that is neither physical nor remote is ignored.
        when (device) {
            is PhysicalDevice -> {
                device.deviceMac = DeviceController.simplifyMac(device.deviceMac, !DeviceType.tuyaCameras.contains(device.deviceType))
                deviceDatabase.physicalDeviceDao().insert(device)
            }
            is RemoteDevice -> {
                deviceDatabase.remoteDeviceDao().insert(device)
            }
        }
    }

    suspend fun getDeviceExecLog(req: DeviceLogReq): List<DeviceExecLog> {
        // Returns the body directly, so both network failures and deserialization failures
        // propagate.
        return service.getDeviceExecLog(req).body
    }

    /**
     * 更新蓝牙的版本
     */
    suspend fun updateBleVersion(deviceBleVersion: DeviceBleVersion): Boolean {
        // True only when the status code equals the success code.
        return service.updateBleVersion(deviceBleVersion).statusCode == BizStatus.success.code
    }

    /**
     * 获取传感器日志
     */
    suspend fun getSensorLog(sensorGetLog: SensorGetLog): NetResponse<JSONObject> {
        return service.getSensorLog(sensorGetLog)
    }

    /**
     * 灯带设置默认模式颜色
     */
    suspend fun dealStripColorInfo(stripModeColorInfo: StripModeColorInfo): NetResponse<JSONObject> {
        return service.dealStripColorInfo(stripModeColorInfo)
    }

    /**
     * 灯带收藏数据
     */
    suspend fun updateFavoriteColor(lightColorBean: LightColorBean): NetResponse<JSONObject> {
        return service.updateLightLikeColor(lightColorBean)
    }

    /**
     * 删除灯带日程
     */
    suspend fun deleteLightSchedule(scheduleInfo: ScheduleInfo): NetResponse<JSONObject> {
        return service.deleteLightSchedule(scheduleInfo)
    }

    /**
     * 更新日程(单个)
     */
    suspend fun updateLightSchedule(updateScheduleInfo: UpdateScheduleInfo): NetResponse<JSONObject> {
        return service.updateLightSchedule(updateScheduleInfo)
    }

    /**
     * 更新日程(全部)
     */
    suspend fun updateLightSchedule(updateScheduleDetail: UpdateScheduleDetail): NetResponse<JSONObject> {
        return service.updateLightSchedule(updateScheduleDetail)
    }

    /**
     * 新建灯带日程
     */
    suspend fun createDeviceSchedule(createScheduleDetail: CreateScheduleDetail): NetResponse<JSONObject> {
        return service.createDeviceSchedule(createScheduleDetail)
    }

    /**
     * 获取单个设备日程
     */
    suspend fun getLightSchedule(getScheduleInfo: GetScheduleInfo): NetResponse<List<StripScheduleBean>> {
        return service.getLightSchedule(getScheduleInfo)
    }

    /**
     * 扫地机全屋清洗控制
     */
    suspend fun startVacuumClean(device: IDevice, isStart: Boolean): NetResponse<Any> {
        // The product key comes from the device type. Start sends StartDefaultClean with
        // CleanTimes set to 1, and stop sends PauseRobot with an empty parameter map.
        val productKey = DeviceUtil.getProductKey(device.devType)
        return if (isStart) {
            val params = hashMapOf<String, Any>("CleanTimes" to 1)
            service.setVacuumAction(VacuumActionReq(productKey, device.uniqueId(),
              "StartDefaultClean", params))
        } else {
            val params = hashMapOf<String, Any>()
            service.setVacuumAction(VacuumActionReq(productKey, device.uniqueId(),
              "PauseRobot", params))
        }
    }

    /**
     * 扫地机回充控制
     */
    suspend fun startVacuumGoCharge(device: IDevice): NetResponse<Any> {
        // The same action request as the clean control above, with ReturnChargeBase and no
        // parameters.
        val productKey = DeviceUtil.getProductKey(device.devType)
        val params = hashMapOf<String, Any>()
        return service.setVacuumAction(VacuumActionReq(productKey, device.uniqueId(),
          "ReturnChargeBase", params))
    }

    /**
     * 更新摄像头排序
     */
    suspend fun updateCamList(camIdFourBean: CamIdFourBean): NetResponse<JSONObject> {
        return service.updateCamList(camIdFourBean)
    }

    /**
     * 获取摄像头排序
     */
    suspend fun getCamFourList(familySomeInfo: FamilySomeInfo): NetResponse<CamIdFourBean> {
        return service.getCamFourList(familySomeInfo)
    }

    /**
     * 获取OTA升级地址
     */
    suspend fun getOTAZipUrl() {
        try {
            // The configured OTA address is sent to the server, and the result is stored under
            // "ota_base_url". Any exception is only printed, so the previously stored value stays
            // in place.
            val configUrl = MileBexConfig.getInstance().otaUrl
            val result = service.getOTAZipUrl(configUrl)
            SpAccessor.put("ota_base_url", result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取指定类型设备的强制升级参数
     */
    suspend fun getForceOTAVersion(deviceType: String): ForceOTAInfoBean {
        // On success with a non-null forceUpgradeVersion, the version is merged into the stored
        // map keyed by deviceType. For example, a stored {A:3} plus deviceType B with 5 becomes
        // {A:3, B:5}. A business failure or an exception gives an empty ForceOTAInfoBean.
        return try {
            val response = service.getForceOTAVersion(deviceType)
            if (response.isSuccessBiz()) {
                response.body.forceUpgradeVersion?.let {
                    SpAccessor.getTObject<HashMap<String, Int>>("device_force_ota_version", object : TypeToken<HashMap<String, Int>>() {}.type
                    ).let { savedVersionMap ->
                        val newVersionMap = savedVersionMap ?: HashMap()
                        newVersionMap[deviceType] = it
                        SpAccessor.put("device_force_ota_version", newVersionMap)
                    }
                }
                return response.body
            } else {
                ForceOTAInfoBean()
            }
        } catch (e: Exception) {
            Logger.e(e.message)
            ForceOTAInfoBean()
        }
    }

    /**
     * 获取主密钥
     */
    suspend fun getMasterKey(req: LockMKReq): NetResponse<LockMKResp> {
        // The lock key calls below pass the request straight through and return the full response,
        // so callers check the status and handle exceptions.
        return service.getLockMasterKey(req)
    }

    /**
     * 蓝牙绑定上传主密钥
     */
    suspend fun syncMasterKey(req: LockMKReq): NetResponse<LockMKResp> {
        return service.syncMasterKey(req)
    }

    /**
     * 获取C码
     */
    suspend fun getLockCKey(req: LockCKReq): NetResponse<LockCKResp> {
        return service.getLockCKey(req)
    }

    /**
     * 获取KVS的凭证
     */
    suspend fun getKvsTokenInfo(param: KvsAddTokenReq): NetResponse<KvsAddResp> {
        // The KVS and camera calls below return the raw NetResponse without catching anything.
        return service.getKvsTokenInfo(param)
    }

    /**
     * 获取Camera2K状态
     */
    suspend fun getCamera2KDeviceInfo(param: DeviceIdReq): NetResponse<KvsInfoResp> {
        return service.getKvsStatus(param)
    }

    /**
     * 获取事件记录
     */
    suspend fun getAllEvent(param: KvsEventReq): NetResponse<Camera2kEventResp> {
        return service.getAllEvent(param)
    }

    /**
     * 删除事件
     */
    suspend fun deleteEvent(param: KvsDeleteEventReq): NetResponse<Any> {
        return service.deleteEvent(param)
    }

    /**
     * 获取某月(事件)数据
     */
    suspend fun getEventDaysByMonth(param: KvsMonthReq): NetResponse<Camera2kMonthResp> {
        return service.getEventDaysByMonth(param)
    }

    /**
     * 获取某月(云记录)数据
     */
    suspend fun getCloudDaysByMonth(param: KvsMonthReq): NetResponse<Camera2kMonthResp> {
        return service.getCloudDaysByMonth(param)
    }

    /**
     * 获取所有移动视图
     */
    suspend fun getAllShortCut(param: Camera2kShortCutReq): NetResponse<Camera2kShortCutResp> {
        return service.getAllShortCut(param)
    }

     suspend fun getLinkKey(req: DeviceLinkKeyReq): NetResponse<DeviceLinkKeyResp> {
        return service.getDeviceLinkKey(req)
    }

    /**
     * 获取已拥有设备简化Mac 列表
     */
    fun getDeviceIdList() : Set<String> {
        // Simplifying the IDs and storing them in a HashSet removes duplicates. Physical devices
        // are limited to the current account, while remote devices come from getAll with no filter
        // in this call.
        val list = HashSet<String>()
        val physicalIds = deviceDatabase.physicalDeviceDao().getAllInCurAccount().map { DeviceController.simplifyMac(it.uniqueId()) }
        list.addAll(physicalIds)

        val remoteIds = deviceDatabase.remoteDeviceDao().getAll().map { DeviceController.simplifyMac(it.uniqueId()) }
        list.addAll(remoteIds)
        return list
    }

    fun getFamilyDeviceIdSet(): Set<String> {
        val list = HashSet<String>()
        // Only physical devices in the DAO's default family are included, and the IDs are
        // simplified the same way.
        val physicalIds = deviceDatabase.physicalDeviceDao().getAllInFamily().map { DeviceController.simplifyMac(it.uniqueId()) }
        list.addAll(physicalIds)
        return list
    }

    /**
     * 查询Alexa账号链接状态。
     */
    suspend fun alexaLinkQuery(alexaActionReq: AlexaActionReq): NetResponse<AlexaQueryResp> {
        // The account link calls below are plain passthroughs, and their exceptions propagate.
        return service.alexaLinkQuery(alexaActionReq)
    }

    /**
     * 获取Alexa链接地址
     */
    suspend fun alexaLinkGetUrl(alexaActionReq: AlexaActionReq): NetResponse<AlexaGetUrlResp> {
        return service.alexaLinkGetUrl(alexaActionReq)
    }

    /**
     * 关联/解除 Alexa账号
     */
    suspend fun alexaLinkAction(alexaActionReq: AlexaActionReq): NetResponse<Any> {
        return service.alexaLinkAction(alexaActionReq)
    }

    /**
     * 本地关联Alexa
     */
    suspend fun alexaLinkFromAlexa(alexaLinkReq: AlexaLinkReq): NetResponse<AlexaLinkResp> {
        return service.alexaLinkFromAlexa(alexaLinkReq)
    }

    /**
     * 添加设备记录
     */
    suspend fun createDeviceRecord(deviceUploadLog: DeviceUploadLog): NetResponse<JSONObject> {
        return service.createDeviceRecord(deviceUploadLog)
    }

    /**
     * 加密
     */
    suspend fun lockCmdEncrypt(@Body requestBody: LockPlainCmd): NetResponse<LockEncryptCmd> {
        return service.lockCmdEncrypt(requestBody)
    }

    /**
     * 解密
     */
    suspend fun lockCmdDecrypt(@Body requestBody: LockDecryptCmdReq): NetResponse<LockDecryptData> {
        return service.lockCmdDecrypt(requestBody)
    }

    /**
     * 得到指定Remote的父HUB设备
     */
    fun getHubBySubTopic(topic: String): PhysicalDevice? {
        // Returns null when no hub row matches the topic.
        return deviceDatabase.physicalDeviceDao().getHubBySubTopic(topic)
    }

    /**
     * 获取锁在HUB下的群组key
     */
    suspend fun getLockGroupKey(masterMac: String, slaveMac: String): LockGroupKeyResp.GroupKey? {
        // Returns null on a business failure or any exception, so null cannot tell a missing key
        // apart from a failed request.
        return try {
            val response = service.getLockGroupKey(LockGroupKeyReq(masterMac, slaveMac))
            if (response.isSuccessBiz()) {
                response.body.groupKey
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Searches physical devices by name only, with no cache step and no family filter in this
     * call.
     */
    fun loadDevicesNyName(deviceName: String) : List<PhysicalDevice> = deviceDatabase.physicalDeviceDao().getDevicesByName(deviceName)

    /**
     * 阻塞获取所有的物理设备
     */
    fun getAllDevices() : List<PhysicalDevice> = deviceDatabase.physicalDeviceDao().getAllDevices()

    /**
     * Reads the given family's physical devices without attaching the cache.
     */
    fun getAllInFamily(familyId: String) : List<PhysicalDevice> = deviceDatabase.physicalDeviceDao().getAllInFamily(familyId)

    /**
     * 获取一个拼接后的的设备MACs, 多个mac之间用英文逗号分隔, 即使该设备未被拼接, 也会返回一个只包括自己mac的数组
     */
    fun getDeviceLinks(device: IDevice) : List<String> {
        // A non-empty deviceLinks value is split on commas. An empty value gives a list with only
        // the device's own uniqueId. For example, "AA,BB" gives [AA, BB]. A non-physical device
        // fails the cast, and the catch block returns [its uniqueId].
        return try {
            (device as PhysicalDevice).getMeta("deviceLinks", "")!!.let {
                if (it != "")  it.split(",") else Lists.newArrayList(device.uniqueId())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Lists.newArrayList(device.uniqueId())
        }
    }

    /**
     * 设备联动
     */
    suspend fun deviceLinkage(linkageInfo: DeviceLinkageInfo): NetResponse<JSONObject> {
        return service.deviceLinkage(linkageInfo)
    }

    /**
     * 解绑联动
     */
    suspend fun deviceUnlinkage(linkageInfo: DeviceLinkageInfo): Boolean {
        // Unlike deviceLinkage, this returns only whether the business status succeeded.
        return service.deviceUnlinkage(linkageInfo).isSuccessBiz()
    }

    /**
     * 创建键盘的key
     */
    suspend fun createKeypadKey(request: KeypadCreateDeviceKeyReq): NetResponse<Any> {
        // The keypad calls below pass their request straight to the service and return the full
        // response.
        return service.createKeypadKey(request)
    }

    /**
     * 更新键盘的key
     */
    suspend fun updateKeypadKey(request: KeypadUpdateDeviceKeyReq): NetResponse<Any> {
        return service.updateKeypadKey(request)
    }

    /**
     * 获取键盘的key
     */
    suspend fun getKeypadKeyList(request: KeypadDeviceKeyListReq): NetResponse<KeypadDeviceKeyListResp> {
        return service.getKeypadKeyList(request)
    }

    /**
     * 删除键盘的key
     */
    suspend fun deleteKeypadKey(request: KeypadDeleteDeviceKeyReq): NetResponse<Any> {
        return service.deleteKeypadKey(request)
    }

    /**
     * 验证密码是否存在
     */
    suspend fun validateKeypadKey(request: KeypadValidateDeviceKeyReq): NetResponse<Any> {
        return service.validateKeypadKey(request)
    }

    /**
     * 获取NFC列表
     */
    suspend fun getKeypadNFCList(request: KeypadDeviceIdReq): NetResponse<KeypadNFCListResp> {
        return service.getKeypadNFCList(request)
    }

    /**
     * 获得邮箱列表
     */
    suspend fun getKeypadEmailList(request: KeypadDeviceIdReq): NetResponse<KeypadEmailListResp> {
        return service.getKeypadEmailList(request)
    }

    /**
     * 添加邮箱
     */
    suspend fun addKeypadEmail(request: KeypadAddEmailReq): NetResponse<Any> {
        return service.addKeypadEmail(request)
    }

    /**
     * 添加邮箱验证验证码
     */
    suspend fun validateKeypadEmail(request: KeypadAddEmailReq): NetResponse<Any> {
        return service.validateKeypadEmail(request)
    }

    /**
     * 删除邮箱
     */
    suspend fun deleteKeypadEmail(request: KeypadDeleteEmailReq): NetResponse<Any> {
        return service.deleteKeypadEmail(request)
    }

    /**
     * 发送验证码
     */
    suspend fun sendKeypadEmailCode(request: KeypadSendEmailCodeReq): NetResponse<Any> {
        return service.sendKeypadEmailCode(request)
    }

    /**
     * 获取密码锁挂失配置状态
     */
    suspend fun getKeypadRegLostState(request: KeypadRegLostStateReq): NetResponse<KeypadRegLostStateResp> {
        return service.getKeypadRegLostState(request)
    }

    /**
     * 挂失
     */
    suspend fun lostKeypad(request: KeypadLostReq): NetResponse<Any> {
        return service.lostKeypad(request)
    }

    /**
     * 通过密码ID来获取其密码对应的名称，和密钥类型
     */
    suspend fun getKeypadKeyNameMap(request: KeypadDeviceIdReq): NetResponse<KeypadKeyNameResp> {
        return service.getKeypadKeyNameMap(request)
    }

    /**
     * 获取键盘名称映射
     */
    suspend fun getKeypadNameMap(request: KeypadDeviceIdReq): NetResponse<KeypadNameResp> {
        return service.getKeypadNameMap(request)
    }

    suspend fun getDeviceFaq(deviceType: String): NetResponse<Map<String, String>> {
        // The current locale's language is converted to the server's language code before the FAQ
        // request.
        val language = LocaleUtil.getLocale().language
        val convert = LocaleUtil.lang2ServerLang(language)
        return service.getDeviceFaq(deviceType, LangBody(convert))
    }

    /**
     * 获得锁列表
     */
    suspend fun getLockList(request: KeypadDeviceIdReq): NetResponse<LockListResp> {
        return service.getLockList(request)
    }

    /**
     * 获得键盘列表
     */
    suspend fun getKeypadList(groupId: String): NetResponse<DeviceListResp> {
        // Both keypad list calls send the same groupID map body to different service endpoints.
        return service.getKeypadList(mapOf("groupID" to groupId))
    }

    /**
     * 获取家庭中的键盘列表
     */
    suspend fun getKeypadListInFamily(groupId: String): NetResponse<DeviceListResp> {
        return service.getKeypadListInFamily(mapOf("groupID" to groupId))
    }

    /**
     * 获取family 里的键盘remote 信息
     */
    suspend fun getRemoteBindStatus(request: KeypadDeviceIdReq): NetResponse<RemoteBindStatusVO> {
        return service.getRemoteBindStatus(request)
    }

    /**
     * 请求Kit信息
     */
    suspend fun requestKitInfo(deviceID: String): KitInfo? {
        // body["kitInfo"] is serialized again with Gson to turn it into KitInfo. Any exception,
        // including a missing kitInfo, gives null.
        return try {
            val macs = listOf(deviceID)
            val resp = service.requestKitInfo(mapOf("deviceID" to deviceID))
            val info = getGson().fromJson(getGson().toJson(resp.body["kitInfo"]), KitInfo::class.java)
            // kitDevices are simplified, then sorted by their position in a list that holds only
            // deviceID. The entry equal to deviceID gets 0 and every other entry gets -1, so a
            // match moves first while the rest keep their server order.
            info.kitDevices = info.kitDevices.map { DeviceController.simplifyMac(it) }.sortedByDescending { macs.indexOf(it) }
            info
        } catch (e: Exception) {
            Logger.e("请求Kit信息出错:${e.message}")
            null
        }
    }

    /**
     * 设置遥控器场景
     */
    suspend fun setRemoteScene(info: RemoteSetSceneInfo) = service.setRemoteScene(RemoteSetSceneRequest(deviceInfo = info))

    /**
     * 查询遥控器场景
     */
    suspend fun getRemoteScenes(info: RemoteGetScenesInfo) = service.getRemoteScenes(RemoteGetScenesRequest(deviceInfo = info))

    /**
     * 删除遥控器场景
     */
    suspend fun deleteRemoteScene(info: RemoteDeleteSceneInfo) = service.deleteRemoteScene(RemoteDeleteSceneRequest(deviceInfo = info))

    /**
     * 最爱模式中通过kit获取场景列表
     */
    suspend fun getScenesInScenePro(deviceId: String) = service.getScenesInScenePro(KitQueryReq(DeviceController.simplifyMac(deviceId)))

    /**
     * 获取Link pro图表数据
     */
    suspend fun getLinkProData(@Body request: LinkProChartReq) = service.getLinkProData(request)

    /**
     * 删除最爱图表(Link pro)数据
     * @return 返回是否成功
     */
    suspend fun deleteLinkProData(@Body request: LinkProChartReq) = service.deleteLinkProData(request).isSuccessBiz()

    /**
     * 查询Link pro图表数据是否存在
     */
    suspend fun existLinkProData(deviceType: String, @Body request: LinkProExistReq) = service.existLinkProData(deviceType, request)

    /**
     * deviceType goes to the service as its own argument alongside the request body.
     */
    suspend fun exceptionNotify(deviceType: String, info: ExceptionNotifyReq) = service.exceptionNotify(deviceType, info)

    /**
     * 查询Kit信息
     */
    suspend fun queryKit(mac: String) = service.queryKit(KitQueryReq(DeviceController.simplifyMac(mac)))

    /**
     * 绑定手动场景和最爱模式
     */
    suspend fun bindManualScenePro(bindSceneInfo: BindSceneReq) = service.bindManualScenesInScenePro(bindSceneInfo)

    /**
     * 删除手动场景和最爱模式的绑定关系
     */
    suspend fun deleteManualScenePro(deleteSceneReq: DeleteSceneReq) = service.deleteManualScenesInScenePro(deleteSceneReq)

    /**
     * 获取OSC提示时间
     */
    fun getOSCTipTime(scope: CoroutineScope, callback: (OscTipTime) -> Unit) {
        // Returns at once. The request runs in the given scope, and callback receives the body. A
        // null body throws at !!, and that exception, like any other from the request, is caught
        // and turned into a callback with a default OscTipTime.
        flow { emit(service.getOSCTipTime().body!!) }
                .onEach { callback(it) }
                .catch { callback(OscTipTime()) }
                .launchIn(scope)
    }

    /**
     * 请求服务器 清扫模式-开始清扫
     */
    suspend fun startSweeperClean(device: IDevice, isStart: Boolean): NetResponse<Any> {
        //请求进行开始任务
        Logger.d(TAG, "S10[${device.uniqueId()}]: 开始任务-$isStart")
        // The reply topic is built from the current user ID and the MQTT client ID, so the
        // response arrives on that client's funcResp topic. Start sends function 0x03E9 with
        // "clean_all" and the cleaning parameters SweeperUtil.getCleanParam holds for this device.
        // Stop sends 0x03F1 with "stop".
        val devAddr =  device.uniqueId()
        val notify = InvokeFuncReqDto.Notify("v1_1/${UserUtil.getUserId()}/${UserUtil.getMqttClientId()}/funcResp")
        return if (isStart) {
            val item = CleanDetail(SweeperUtil.getCleanParam(devAddr))
            val dto = InvokeFuncReqDto(devAddr, 0x03E9, hashMapOf<String, Any>("0" to "clean_all", "1" to item), notify) //开始清扫
            service.invokeFunc(dto)
        } else {
            val dto = InvokeFuncReqDto(devAddr, 0x03F1, hashMapOf<String, Any>("0" to "stop"), notify) // 停止清扫
            service.invokeFunc(dto)
        }
    }

    /**
     * 请求服务器 清扫模式 - 恢复任务
     */
    suspend fun resumeSweeper(device: IDevice): NetResponse<Any> {
        Logger.d(TAG, "S10[${device.uniqueId()}]: 恢复任务")
        val devAddr =  device.uniqueId()
        val notify = InvokeFuncReqDto.Notify("v1_1/${UserUtil.getUserId()}/${UserUtil.getMqttClientId()}/funcResp")

        // Uses the same function code as stop and pause, and only the "0" argument differs.
        val dto = InvokeFuncReqDto(devAddr, 0x03F1, hashMapOf<String, Any>("0" to "resume"), notify) //恢复
        return service.invokeFunc(dto)
    }

    /**
     * 请求服务器 清扫模式 - 暂停任务
     */
    suspend fun pauseSweeper(device: IDevice): NetResponse<Any> {
        Logger.d(TAG, "S10[${device.uniqueId()}]: 暂停任务")
        val devAddr =  device.uniqueId()
        val notify = InvokeFuncReqDto.Notify("v1_1/${UserUtil.getUserId()}/${UserUtil.getMqttClientId()}/funcResp")

        // Shares the function code with resume and stop, with "pause" as the only argument.
        val dto = InvokeFuncReqDto(devAddr, 0x03F1, hashMapOf<String, Any>("0" to "pause"), notify) //暂停
        return service.invokeFunc(dto)
    }

    /**
     * 请求服务器 清扫模式-回充
     */
    suspend fun startSweeperGoCharge(device: IDevice): NetResponse<Any> {
        Logger.d(TAG, "S10[${device.uniqueId()}]: 回充")
        val devAddr =  device.uniqueId()
        val notify = InvokeFuncReqDto.Notify("v1_1/${UserUtil.getUserId()}/${UserUtil.getMqttClientId()}/funcResp")
        // Sends function 0x03FE with an empty parameter map.
        val dto = InvokeFuncReqDto(devAddr, 0x03FE, hashMapOf<String, Any>(), notify) //回充
        return service.invokeFunc(dto)
    }

    /**
     * A generic form of the sweeper calls: the caller supplies both the function code and the
     * positional parameter map, and the reply topic is built the same way.
     */
    suspend fun startSweeperTask(device: IDevice, cmd: Int, params: HashMap<String, Any>): NetResponse<Any> {
        val devAddr =  device.uniqueId()
        val notify = InvokeFuncReqDto.Notify("v1_1/${UserUtil.getUserId()}/${UserUtil.getMqttClientId()}/funcResp")
        val dto = InvokeFuncReqDto(devAddr, cmd, params, notify)
        return service.invokeFunc(dto)
    }

    /**
     * 请求服务器 扫地机-修改清洗模式
     */
    suspend fun changeCleanMode(device: IDevice, taskDetail: CleanModeBean): NetResponse<Any> {
        val devAddr =  device.uniqueId()
        val notify = InvokeFuncReqDto.Notify("v1_1/${UserUtil.getUserId()}/${UserUtil.getMqttClientId()}/funcResp")
        // The whole CleanModeBean goes in as argument "0" of function 0x0413.
        val dto = InvokeFuncReqDto(devAddr, 0x0413, hashMapOf<String, Any>("0" to taskDetail), notify) //修改清洗模式
        return service.invokeFunc(dto)
    }

    /**
     * A plain passthrough, and its exceptions propagate.
     */
    suspend fun queryUnbindUser(req: UnbindUserReq): NetResponse<UnbindUserResp> {
        return service.queryUnbindUser(req)
    }

    suspend fun getNotifyDeviceAll(groupID: String, deviceID: String): NotifyDeviceAllResp? {
        // Returns null on a business failure or any exception. The exception is only logged.
        return try {
            val response = service.getNotifyDeviceAll(mapOf("groupID" to groupID, "deviceID" to deviceID))
            if (response.isSuccessBiz()) {
                response.body
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
            null
        }
    }

    /**
     * A plain passthrough that returns the full response.
     */
    suspend fun setDeviceNotify(req: DeviceNotifySetReq): NetResponse<Any> {
        return service.setDeviceNotify(req)
    }
}
