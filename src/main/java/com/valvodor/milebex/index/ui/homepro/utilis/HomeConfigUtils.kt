/*
 * Keeps the home page layout for the current family as a cached HomeConfig, a list of Entity
 * modules, each with a type, id, data ids and an optional extra. The config is loaded lazily from
 * a per-user, per-family JSON file, or from the bundled default asset when that file fails. It is
 * then reconciled with the family's devices, rooms and scenes, and written back by saveHomeConfig.
 * initNetHomeConfig and handleHomeData are the entry points: both fill config before the internal
 * helpers run, because those helpers dereference it with !!. The edit helpers (operationConfig,
 * add/removeConfigDevice, homeSortUpdateHandle, QuickControls.set) change modules in place and
 * never save, so a save must follow them for the change to persist.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.gson
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.dto.HomeConfig
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.scene.data.Scene
import com.valvodor.scenepro.bean.HomeSceneRender
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.bean.SceneProIcon
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.space.repo.RoomRepo
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.homepro.adpter.HomeStatusViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewSceneItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewStatueItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewTitleItem
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStreamReader
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object HomeConfigUtils {

    internal val TAG = HomeConfigUtils::class.java.canonicalName

    /**
     * File name prefix; profileName appends the user id and group id to it.
     */
    private const val HOME_PRO_CONFIG = "home_pro_config"
    /**
     * In-memory cache shared by every method here; null means not loaded yet, and getHomeConfig
     * fills it.
     */
    internal var config: HomeConfig? = null
    /**
     * Fair lock, so waiting threads get it in arrival order. It guards both the lazy file read and
     * the file write so they never overlap.
     */
    private val lock: ReentrantLock by lazy {
        ReentrantLock(true)
    }

    /**
     * Home page items; handClimatesAndLights appends its status row here.
     */
    var list: MutableList<HomeViewBaseItem> = ArrayList()

    /**
     * Unique ids of the family's devices. reSortProfileRoomSort reads it to work out the default
     * room, so it must be assigned before that call runs.
     */
    var homeDeviceIds = listOf<String>()

    var resetLoadState = true

    /**
     * The incoming config replaces the cache wholesale. Device ids are stored before the room
     * reconciliation because that step reads homeDeviceIds. The result is then saved, and the
     * event bus is notified via postValue, which hands the value to the main thread.
     */
    fun initNetHomeConfig(familyId: String, config: HomeConfig, devices: List<IDevice>, scenes: List<*>) {
        HomeConfigUtils.config = config
        val inFamilyDevice = getFamilyDevice(devices)

        homeDeviceIds = inFamilyDevice.map { it.uniqueId() }

        reSortProfileRoomSort(inFamilyDevice, familyId)

        saveHomeConfig()

        LiveDataBus.get().with("homeConfigChangeFetch").postValue(true)
    }

    fun handleHomeData(devices: List<IDevice>, manualScene: List<*>, resortData: Boolean = true) {
        ToolUtil.runSafe {
            // Loading the config here also makes the config!! reads in HomeDataRefresh safe to
            // dereference. It rebuilds list and posts fetchHomeConfigDataFinish to the home page.
            getHomeConfig()
            // Saving after the refresh persists whatever the reconciliation changed in config.
            HomeDataRefresh(devices, resortData, manualScene).invoke()
            saveHomeConfig()
        }
    }

    /**
     * Reads config directly instead of calling getHomeConfig, so it never triggers a load and
     * answers false until something has loaded it.
     */
    fun isModuleVisible(module: String): Boolean {
        if (config != null && !config?.modules.isNullOrEmpty()) {
            config!!.modules.forEach {
                if (it.type == module) {
                    return it.visible
                }
            }
        }
        return false
    }

    /**
     * 过滤场景模块中已不存在的场景
     */
    internal fun filterSceneData(entity: Entity, scenes: List<*>?) {
        // The id field depends on the scene mode, so the list's element type must match
        // isScenePro(): ScenePro ids when it is true, Scene ids otherwise.
        val sceneIds = if (SceneProTools.isScenePro()) {
            (scenes as List<ScenePro>).map {
                it.sceneID
            }
        } else {
            (scenes as List<Scene>).map {
                it.itemID
            }
        }

        // Keeps the entity's order and drops ids with no matching scene. For example, data [a,b,c]
        // with scenes [c,a] gives [a,c].
        val result = entity.data.filter {
            it in sceneIds
        }

        val curConfig =
            getHomeConfig().modules.firstOrNull {
                it.type == "Scenes"
            }
        // Writes to the Scenes module of the cached config, and only when something was dropped;
        // the !! requires that module to exist.
        if (entity.data != result) {
            curConfig!!.data = result
        }
    }

    /**
     * 数据源设备已不在家庭中时清空数据源
     */
    internal fun filterExtraData(deviceIds: List<String>) {
        // Each module must carry a non-null extra. A data source naming a device outside deviceIds
        // is reset to empty, and an already empty one is left alone.
        getHomeConfig().modules.forEach {
            val dataSource = it.extra!!.dataSource
            if (dataSource.isNotEmpty() && dataSource !in deviceIds) {
                Logger.i(TAG, "设置climateMac为空")
                it.extra!!.dataSource = ""
            }
        }
    }

    /**
     * 摄像机模块为空时默认展示前4个摄像机，并移除非摄像机设备
     */
    internal fun handlerCameraData(deviceIds: List<String>) {
        // Only the first module of type Cameras is considered.
        val cameraModule = getHomeConfig().modules.firstOrNull {
            it.type == "Cameras"
        }
        val allCameras = deviceIds.filter {
            HomeTools.getDevice(it).devType in DeviceType.allCameras
        }
        // An empty Cameras module is seeded with at most the first four cameras, in deviceIds
        // order; six cameras give the first four.
        if (cameraModule != null && cameraModule.data.isEmpty() && allCameras.isNotEmpty()) {
            cameraModule.data = if (allCameras.size > 4) allCameras.subList(0, 4) else allCameras
        }
        // Drops ids that no longer resolve to a camera type, so stale or reassigned ids fall out
        // even when nothing was seeded.
        cameraModule?.let {
            it.data = it.data.filter { deviceId ->
                HomeTools.getDevice(deviceId).devType in DeviceType.allCameras
            }
        }
    }

    /**
     * 净化一下数据
     * 根据房间和收藏夹做的去重/排除到家庭下不存在的设备
     */
    internal fun revisedDataHandle(list: List<String>) {
        // Applies to Room and Favorites modules only. distinct() keeps first occurrences: data
        // [a,b,a,x] with list [a,b] becomes [a,b].
        config!!.modules.filter {
            it.type == "Room" || it.type == "Favorites"
        }.forEach {
            it.data = it.data.filter { dataItem -> dataItem in list }.distinct()
        }
    }

    /**
     * 根据climate和lights模块生成状态栏条目；climate未指定数据源时取第一个计量表
     */
    internal fun handClimatesAndLights(climates: List<Entity>, lights: List<Entity>, devices: List<String>) {
        // Only the first entity of each list decides visibility and the climate source.
        val climateVisible = climates.isNotEmpty() && climates.first().visible

        val lightsItem = lights.isNotEmpty() && lights.first().visible

        // Light device ids are filtered first, then resolved to device objects for the status row.
        val allLightDevices = devices.filter { deviceId ->
            HomeTools.getDevice(deviceId).let { tt ->
                HomeTools.isLightDevice(tt)
            }
        }

        val lightDevices = allLightDevices.map { deviceMac ->
            HomeTools.getDevice(deviceMac)
        }

        // The configured source wins. Otherwise the lexicographically smallest meter id is used,
        // so meters "C2" and "A1" give "A1". A found id is written back to the module so later
        // refreshes keep the same meter.
        val climateDeviceId = if (climateVisible) {
            var dataSource: String? = climates.first().extra!!.dataSource
            if (dataSource.isNullOrEmpty()) {
                dataSource = devices.sorted().firstOrNull { deviceMac ->
                    HomeTools.getDevice(deviceMac).devType in DeviceType.meterTypes
                }
            }
            if (dataSource != null) {
                climates.first().extra!!.dataSource = dataSource
            }
            dataSource
        } else null
        val climateDevice = if (!climateDeviceId.isNullOrEmpty()) {
            HomeTools.getDevice(climateDeviceId)
        } else null
        // When climate is shown but no source device resolved, the climate part still appears if
        // any climate device exists. In every other case the flag just follows climateVisible.
        val climateItem = if (climateVisible && climateDevice == null) {
            devices.any {
                HomeTools.getDevice(it).let { device ->
                    HomeTools.isClimateDevice(device)
                }
            }
        } else {
            climateVisible
        }

        // A row is added when climate is shown with either a source device or some climate device,
        // or when lights are shown and at least one light exists. When lights are hidden, the row
        // gets an empty light list.
        if ((climateVisible && (climateDevice != null || climateItem)) || (lightsItem && lightDevices.isNotEmpty())) {
            list.add(HomeViewStatueItem(climateItem, climateDevice, if (lightsItem) lightDevices else emptyList()))
        }
    }

    /**
     * Makes one card per distinct module id that is also in filter, in module order. For example,
     * modules [b,a,b,c] with filter [a,b] give cards b then a.
     */
    internal fun addRoomItem(type: String, roomId: String, modules: List<String>, filter: List<String>): List<HomeViewBaseItem> =
        mutableListOf<HomeViewBaseItem>().apply {
            modules.distinct().filter {
                it in filter
            }.forEach {
                add(HomeViewCardItem(type, it, roomId))
            }
        }

    /**
     * Scenes keep the order of itemIds, and every id must match a scene because of the !!. Plain
     * Scene icons are wrapped in SceneProIcon so both modes yield the same HomeSceneRender.
     */
    internal fun addSceneItem(type: String, itemIds: List<String>, scenes: List<*>?): HomeViewSceneItem {
        return if (SceneProTools.isScenePro()) {
            val proScenes = scenes as List<ScenePro>
            HomeViewSceneItem(
                type,
                itemIds.mapIndexed { _, itemId ->
                    proScenes.firstOrNull { proScene ->
                        proScene.sceneID == itemId
                    }
                }.map {
                    HomeSceneRender(it!!.sceneID, it.name, it.icon).let { scene ->
                        HomeViewSceneItem.SceneChild(scene)
                    }
                },
            )
        } else {
            val normalScenes = scenes as List<Scene>
            HomeViewSceneItem(
                type,
                itemIds.mapIndexed { _, itemId ->
                    normalScenes.firstOrNull { scene ->
                        scene.itemID == itemId
                    }
                }.map {
                    HomeSceneRender(it!!.itemID, it.name, SceneProIcon(it.icon)).let { scene ->
                        HomeViewSceneItem.SceneChild(scene)
                    }
                },
            )
        }
    }

    /**
     * A new title item on each call, built from an Entity with empty data and id, NearByBots as
     * both name and type, and visible set to true.
     */
    fun nearbyBotHomeItem(): HomeViewBaseItem = HomeViewTitleItem(
        Entity(emptyList(), "", "NearByBots", "NearByBots", true),
    )

    /* 过滤出当前家庭下的设备，排除非键盘类的副设备（群组中非主设备） */
    internal fun getFamilyDevice(list: List<IDevice>) = list.filter {
        // The family is taken from FamilyManager, not from a parameter. The exclusion reduces to:
        // not a keypad, isGroup meta true and isMaster meta false. So keypads are always kept, as
        // are group devices whose isMaster meta is absent.
        it.groupId == FamilyManager.getCurFamilyId() && !(
            !DeviceType.keypadTypes.contains(it.devType) && it.internalGetMeta("isGroup", null) == true &&
                (it.internalGetMeta("isGroup", null) != true || it.internalGetMeta("isMaster", null) == false)
            )
    }

    /**
     * 1、移除数据库中已不存在的房间，收集所有房间的设备
     * 2、修正配置中放错房间的设备，并同步房间排序
     * 3、为有设备但配置中没有的房间以及数据库中的普通房间新增模块
     * 4、不属于任何房间的设备放入默认房间
     */
    internal fun reSortProfileRoomSort(inFamilyDevice: List<IDevice>, familyId: String) {
        Logger.e("reSortProfileRoomSort")

        // Room modules whose id is no longer among the database rooms are dropped; other module
        // types are untouched.
        val roomsFromDb = RoomRepo.loadFamilyRooms(familyId)
        val curRoomIds = roomsFromDb.map { room -> room.roomID }
        config!!.modules.removeAll {
            it.type == "Room" && it.id !in curRoomIds
        }

        // Maps each database room id to the ids of its devices. Physical devices are keyed by
        // simplified MAC and remote devices by uniqueId, the same forms stored in module data.
        // Other device kinds are skipped.
        val roomIdMap = HashMap<String, HashSet<String>>()
        inFamilyDevice.forEach {
            it.let { subDevice ->
                when (subDevice) {
                    is PhysicalDevice -> {
                        roomIdMap.getOrPut(subDevice.roomID) {
                            HashSet()
                        }.add(DeviceController.simplifyMacByDevice(subDevice))
                    }

                    is RemoteDevice -> {
                        roomIdMap.getOrPut(subDevice.roomID) {
                            HashSet()
                        }.add(subDevice.uniqueId())
                    }

                    else -> {
                    }
                }
            }
        }

        // Snapshot taken after the removal. It holds the same Entity objects as config, so data
        // assignments write through, but rooms added later in this method are not in it.
        val curHomeRooms = config?.modules?.filter {
            it.type == "Room"
        }

        // A device listed in a Room module other than its database room is removed from the first
        // such module only.
        inFamilyDevice.forEach {
            when (it) {
                is PhysicalDevice -> {
                    val mac = DeviceController.simplifyMacByDevice(it)
                    val roomId = it.roomID

                    curHomeRooms?.firstOrNull { curRoom ->
                        mac in curRoom.data && curRoom.id != roomId
                    }?.let { curRoom ->
                        val newData = curRoom.data.toMutableList()
                        Logger.e("配置修正；删除：$mac, $roomId, ${curRoom.id}")

                        if (roomId.isNullOrEmpty()) {
                            Logger.e("设备roomId为空: ${it.deviceMac}")
                        }

                        newData.remove(mac)
                        curRoom.data = newData
                    }
                }

                is RemoteDevice -> {
                    val id = it.uniqueId()
                    val roomId = it.roomID

                    curHomeRooms?.firstOrNull { curRoom ->
                        id in curRoom.data && curRoom.id != roomId
                    }?.let { curRoom ->
                        val newData = curRoom.data.toMutableList()
                        Logger.e("配置修正；删除：$id, $roomId, ${curRoom.id}")

                        if (roomId.isNullOrEmpty()) {
                            Logger.e("设备roomId为空: ${it.uniqueId()}")
                        }

                        newData.remove(id)
                        curRoom.data = newData
                    }
                }

                else -> {
                }
            }
        }

        // Rebuilds each room's data: ids the database still puts there keep their config order,
        // then database ids missing from config are inserted at the front. For example, config
        // [a,b,x] with database {a,b,c} gives [c,a,b]. A room with no database devices ends up
        // empty.
        curHomeRooms?.forEach {
            val dbData = ArrayList<String>()
            if (roomIdMap[it.id] != null) {
                it.data.forEach { roomMac ->
                    if (roomIdMap[it.id]?.contains(roomMac) == true) {
                        dbData.add(roomMac)
                    }
                }
                roomIdMap[it.id]?.forEach { mac ->
                    if (mac !in it.data) {
                        dbData.add(0, mac) // 添加到最前面
                    }
                }
            }

            // Only a changed room is replaced, and its sort is pushed to RoomRepo only when the
            // room exists in the database.
            if (it.data != dbData) {
                it.data = dbData.toMutableList()
                if (RoomRepo.loadRoomFromDb(familyId, it.id) != null) {
                    RoomRepo.updateRoomSort(it.id, dbData.distinct().toMutableList(), false)
                }
            }
        }

        val configRoomIds = curHomeRooms?.map {
            it.id
        } ?: ArrayList()

        (roomIdMap.keys - configRoomIds.toSet()).forEach {
            if (it.isNotEmpty()) {
                val room = RoomRepo.getRoomNameFromDb(familyId, it)
                if (room.isNotEmpty()) {
                    val mac = roomIdMap[it]?.toMutableList() ?: ArrayList()
                    val entity = Entity(mac, it, room, "Room", true, Entity.Extra())
                    if (RoomRepo.loadRoomFromDb(familyId, it) != null) {
                        RoomRepo.updateRoomSort(it, mac, false)
                    }

                    // Inserts before the first DefaultRoom module. With none, indexOf(null)
                    // returns -1, which takeIf turns into 0, so the room goes to the front.
                    val index = config?.modules?.let { modules ->
                        modules.indexOf(
                            config?.modules?.firstOrNull { module ->
                                module.type == "DefaultRoom"
                            },
                        )
                    }?.takeIf { it >= 0 } ?: 0
                    config?.modules?.add(index, entity)
                }
            }
        }

        val allRoomIds = config?.modules?.let {
            it.filter {
                it.type == "Room"
            }.map {
                it.id
            }
        }
        // Normal-type database rooms that still lack a module, including after the additions
        // above, get an empty module placed the same way.
        val applyRoom = roomsFromDb.filter {
            it.roomType == RoomType.NORMAL.code && (allRoomIds?.contains(it.roomID) == true).not()
        }
        applyRoom.forEach {
            val entity = Entity(emptyList(), it.roomID, it.roomName, "Room", true, Entity.Extra(""))

            val index = config?.modules?.let { modules ->
                modules.indexOf(
                    config?.modules?.firstOrNull { module ->
                        module.type == "DefaultRoom"
                    },
                )
            }?.takeIf { it >= 0 } ?: 0
            config?.modules?.add(index, entity)
        }

        // Every id held by any Room module; family devices outside this set belong to the default
        // room.
        val ids = HashSet<String>()
        config!!.modules.forEach {
            if (it.type == "Room") {
                ids.addAll(it.data)
            }
        }
        val listDevice = homeDeviceIds - ids
        config!!.modules.firstOrNull { it.type == "DefaultRoom" }?.let {
            // Newly unassigned ids come first, then ids the default room already held and that are
            // still unassigned, in their old order. For example, unassigned [d,e,f] with data
            // [f,z] gives [d,e,f].
            val curDefaultList = listDevice - it.data.toSet()
            val old = it.data.filter { it in listDevice }
            val newDefaultList = curDefaultList + old

            if (it.data != newDefaultList) {
                it.data = newDefaultList.distinct()
                // UPDATE matches on the DefaultRoom type, so it writes back to this same entity.
                operationConfig(Entity.OperationType.UPDATE, it)
            }
        }

        Logger.i(TAG, "显示config=${gson.toJson(config?.modules)}")
    }

    /* profile文件名称 */
    private fun profileName(groupId: String = FamilyManager.getCurFamilyId()): String {
        // An absolute path in the app files directory, one file per user and group; the group
        // defaults to the current family.
        return File(App.instance.filesDir, "$HOME_PRO_CONFIG" + "_" + UserUtil.getUserId() + "_$groupId.json").absolutePath
    }

    /**
     * Checks only the file on disk, not whether config is already cached.
     */
    fun isConfigExist(): Boolean {
        return try {
            File(profileName()).exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * JvmName keeps this getter from clashing with the getHomeConfig() method on the JVM; Java
     * callers use homeConfig().
     */
    val homeConfig: HomeConfig @JvmName("homeConfig") get() = getHomeConfig()

    fun getHomeConfig(): HomeConfig {
        // Double-checked load: the unlocked check skips locking once config is cached, and the
        // locked check stops two threads from both parsing the file.
        if (config == null) {
            lock.withLock {
                if (config == null) {
                    // Any read or parse failure, including a missing file, falls back to the
                    // bundled default asset. The fallback is cached but not saved here.
                    config = try {
                        FileReader(File(profileName())).use { gson.fromJson(it, HomeConfig::class.java) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.e(TAG, "获取首页配置数据出错:${e.message}--->使用默认配置")
                        InputStreamReader(App.instance.assets.open("default_home_config.json")).use { gson.fromJson(it, HomeConfig::class.java) }
                    }
                }
            }
        }
        // Gson returns null for empty input. In that case config stays null, so the asset is
        // parsed again for this call only and not cached.
        return config ?: gson.fromJson(InputStreamReader(App.instance.assets.open("default_home_config.json")), HomeConfig::class.java)
    }

    /**
     * Reads another group's file directly without touching the cache; returns null when the file
     * is missing or unreadable.
     */
    fun getHomeConfigByGroupId(groupId: String): HomeConfig? {
        return try {
            val configFile = File(profileName(groupId))
            if (configFile.exists()) FileReader(configFile).use { gson.fromJson(it, HomeConfig::class.java) } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Desc:用于判断设备是否出现在房间内。如果不存在，视为缺省房间
     *
     * @param deviceId
     * @param config
     */
    fun getRoomFromHomeConfig(deviceId: String, config: HomeConfig?): Pair<String, String> =
        config?.modules.let { cs ->
            cs?.firstOrNull { c ->
                c.type == "Room" && c.data.contains(deviceId)
            }
        }.let {
            // A null config, or no Room module containing deviceId, returns an empty id with the
            // localized not-in-any-room name.
            if (it == null) {
                Pair("", resIdToString(R.string.home_pro_section_not_in_any_room))
            } else {
                Pair(it.id, it.name)
            }
        }

    /**
     * 保存配置文件
     */
    internal fun saveHomeConfig() {
        // Takes the same lock as the lazy load. The old file is deleted and the full JSON
        // rewritten; failures are only logged, so callers never see them.
        lock.withLock {
            try {
                val file = File(profileName())
                if (file.exists()) {
                    file.delete()
                }
                FileUtils.writeAllCharsAndClose(FileWriter(file), gson.toJson(config))
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d(TAG, "保存首页配置数据出错:${e.message}")
            }
        }
    }

    /**
     * 编辑模式处理item 改变后的回调
     * @return 空字符串: ok
     * @return 其他：提示信息
     */
    fun handlerEditItem(isCheck: Boolean, checkItem: MutableList<HomeViewBaseItem>, currItem: HomeViewBaseItem): String {
        // Updates the selection, then returns "" when it is valid or a localized hint when it is
        // not.
        if (isCheck) {
            // Equality lookup, so a re-checked item replaces its old copy in place and keeps its
            // position.
            if (checkItem.indexOf(currItem) != -1) {
                checkItem[checkItem.indexOf(currItem)] = currItem
            } else {
                checkItem.add(currItem)
            }
        } else {
            // A scene item is only dropped once the selected scene item has no checked children
            // left, or when there is no scene item at all.
            if (currItem is HomeViewSceneItem) {
                // layoutType 3: 场景
                if (((checkItem.firstOrNull { it.layoutType == 3 } as HomeViewSceneItem?)?.checkCount() ?: 0) == 0) {
                    checkItem.remove(currItem)
                }
            } else {
                checkItem.remove(currItem)
            }
        }

        // The checks run in order and the first failing one decides the hint: empty selection, a
        // scene in a multi-selection, cards from different rooms or types, then mixed layout types
        // or both status parts selected.
        if (checkItem.isEmpty()) {
            return resIdToString(R.string.home_pro_drag_to_sort)
        }

        // 多选：设备和场景不能同时选择
        if (checkItem.size > 1 && checkItem.any { it.layoutType == 3 }) {
            return resIdToString(R.string.home_pro_edit_choosed_tips)
        }

        if (checkItem.size > 1 && hasDifferentIdAndType(checkItem.filterIsInstance<HomeViewCardItem>())) {
            return resIdToString(R.string.home_pro_edit_choosed_tips)
        }

        if ((checkItem.map { it.layoutType }.distinct().size > 1) || (HomeStatusViewHolder.lightsSelected && HomeStatusViewHolder.climateSelected)) {
            return resIdToString(R.string.home_pro_edit_choosed_tips)
        }

        return ""
    }

    /**
     * 判断列表中是否存在不同的 ID 或 type
     */
    private fun hasDifferentIdAndType(list: List<HomeViewCardItem>): Boolean {
        // Compares every pair and returns true on the first mismatch of roomId or type. For
        // example, [(r1,Room),(r1,Room),(r2,Room)] returns true.
        for (i in 0 until list.size - 1) {
            for (j in i + 1 until list.size) {
                if (list[i].roomId != list[j].roomId || list[i].type != list[j].type) {
                    return true
                }
            }
        }
        return false
    }

    var uploading = false

    /**
     * A cold flow, so the upload (and the local save after it succeeds) only runs when the flow is
     * collected.
     */
    fun updateConfig(): Flow<Boolean> = flow {
        uploadHomeConfig()
    }

    fun homeSortUpdateHandle(homeList: List<HomeViewBaseItem>) {
        // layoutType 3: 场景
        homeList.firstOrNull { it.layoutType == 3 }?.let {
            // The new Scenes order is the child order of the first scene item; the !! requires a
            // Scenes module.
            val newList = (it as HomeViewSceneItem).list.map { child ->
                child.scene.sceneID
            }
            getHomeConfig().modules.firstOrNull { it1 -> it1.type == "Scenes" }!!.let { entity ->
                entity.data = newList
                operationConfig(Entity.OperationType.UPDATE, entity)
            }
        }

        // layoutType 5: 设备卡片
        val cardItems = homeList.filter { it.layoutType == 5 }
        // Every Room, Favorites and DefaultRoom module is rewritten with the deviceIds of its
        // matching cards in homeList order. A module with no cards in homeList ends up with empty
        // data.
        config!!.modules.filter { it1 ->
            it1.type == "Room" || it1.type == "Favorites" || it1.type == "DefaultRoom"
        }.forEach { it1 ->
            cardItems.filterIsInstance<HomeViewCardItem>().filter { it2 ->
                it1.type == it2.type && it1.id == it2.roomId
            }.let { filter ->
                it1.data = filter.map { item ->
                    item.deviceId
                }

                operationConfig(Entity.OperationType.UPDATE, it1)
            }
        }
    }

    /**
     * 操作config文件；以便保留排序
     */
    @Synchronized
    fun operationConfig(type: Entity.OperationType, entity: Entity) {
        // @Synchronized uses the object's monitor, which is separate from lock, and nothing here
        // saves the file.
        var roomIndex = -1
        with(getHomeConfig()) {
            when (type) {
                Entity.OperationType.ADD -> {
                    entity.extra = Entity.Extra()
                    // The new entity goes before the last Room module, or before the last
                    // DefaultRoom when there are no rooms. For example, [Scenes, Room A, Room B,
                    // DefaultRoom] gives index 2, so the entity lands between Room A and Room B.
                    // An index of 0 or -1 appends it instead.
                    roomIndex = run {
                        var index = modules.indexOfLast {
                            it.type == "Room"
                        }
                        if (index == -1) {
                            index = modules.indexOfLast {
                                it.type == "DefaultRoom"
                            }
                        }
                        index
                    }
                    if (roomIndex > 0) {
                        modules.add(roomIndex, entity)
                    } else {
                        modules.add(entity)
                    }
                    Logger.i(TAG, "添加操作配置:$entity")
                }
                Entity.OperationType.DELETE -> {
                    // Removes the first module equal to entity, going by Entity's equals.
                    modules.remove(entity)
                    Logger.i(TAG, "删除操作配置:$entity")
                }
                Entity.OperationType.UPDATE -> {
                    var updated = false
                    modules.forEachIndexed { index, entity1 ->
                        if ((entity1.type == "DefaultRoom" && entity.type == "DefaultRoom") || (entity1.id == entity.id && entity1.type == entity.type)) {
                            entity1.apply {
                                data = entity.data
                                name = entity.name
                                extra = entity.extra ?: entity1.extra ?: Entity.Extra()
                            }
                            Logger.i(TAG, "修改操作配置:$entity1,index=$index")
                            modules[index] = entity1
                            updated = true
                        }
                    }
                    if (!updated) {
                        Logger.e("未找到需要更新的条目")
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 从配置中删除设备
     */
    fun removeConfigDevice(moduleTypes: List<Entity> = emptyList(), ids: List<String>, climatesChange: Boolean = true) {
        // Each given entity is only a key: the config module with the same type and id is the one
        // edited.
        moduleTypes.forEach {
            getHomeConfig().modules.firstOrNull { c ->
                c.type == it.type && c.id == it.id
            }?.let { entity ->
                removeEntityIds(entity, ids)
            }
        }

        // Clears a Climate data source that pointed at a removed id.
        if (climatesChange) {
            // 已被删除的climate数据源置空
            getHomeConfig().modules.firstOrNull { it1 -> it1.type == "Climate" }?.let {
                val dataSource = it.extra?.dataSource
                it.extra?.let { extra ->
                    extra.dataSource = if (ids.contains(dataSource)) {
                        ""
                    } else {
                        it.extra?.dataSource!!
                    }
                }
            }

            // 移除摄像机模块下的设备，如果为空，则以已存在于房间或者默认房间的摄像机为默认展示
            getHomeConfig().modules.firstOrNull { it1 -> it1.type == "Cameras" }?.let {
                it.data = it.data.toMutableList().apply {
                    removeAll(ids)
                }.distinct()
                if (it.data.isEmpty()) {
                    val roomDeviceIds = ArrayList<String>()
                    getHomeConfig().modules.filter { module ->
                        module.type == "Room" || module.type == "DefaultRoom"
                    }.forEach { it1 ->
                        roomDeviceIds.addAll(it1.data)
                    }
                    roomDeviceIds.firstOrNull { mac ->
                        HomeTools.getDevice(mac).devType in DeviceType.allCameras
                    }?.let { mac ->
                        it.data = arrayListOf(mac)
                    }
                }
            }
        }
    }

    /**
     * Ids are added to the module matched by type and id. The Climate source and Cameras list are
     * filled only when empty.
     */
    fun addConfigDevice(module: Entity, ids: List<String>) {
        Logger.d("添加设备到config：$module, $ids")
        getHomeConfig().modules.firstOrNull { c ->
            c.type == module.type && c.id == module.id
        }?.let { entity ->
            addEntityIds(entity, ids)
        }

        // 处理climate模块下的设备
        val meterMac = ids.firstOrNull {
            HomeTools.getDevice(it).devType in DeviceType.meterTypes
        }
        getHomeConfig().modules.firstOrNull { it1 -> it1.type == "Climate" }?.let {
            if (it.extra?.dataSource.isNullOrEmpty() && meterMac != null) {
                it.extra?.dataSource = meterMac
            }
        }

        // 处理摄像机模块下的设备
        val cameraMac = ids.filter {
            HomeTools.getDevice(it).devType in DeviceType.allCameras
        }

        getHomeConfig().modules.firstOrNull { it1 -> it1.type == "Cameras" }?.let {
            if (it.data.isEmpty() && cameraMac.isNotEmpty()) {
                it.data = it.data.toMutableList().apply {
                    addAll(cameraMac)
                }.distinct()
            }
        }
    }

    private fun removeEntityIds(entity: Entity, ids: List<String>) {
        // removeAll drops every occurrence of each id, and the result is deduplicated.
        val newData = entity.data.toMutableList().apply {
            removeAll(ids)
        }
        entity.data = newData.distinct()
        // extra must be non-null. A data source pointing at a removed id is cleared.
        entity.extra!!.dataSource = if (ids.contains(entity.extra!!.dataSource)) {
            ""
        } else {
            entity.extra!!.dataSource
        }
        Logger.i(TAG, "删除模块设备:entityId=${entity.id} and entityType=${entity.type} and ids=$ids")
        // This also runs when the source was already empty, so an empty source is refilled from
        // the first meter left in the data.
        if (entity.extra!!.dataSource.isNullOrEmpty()) {
            newData.firstOrNull {
                HomeTools.getDevice(it).devType in DeviceType.meterTypes
            }?.let {
                entity.extra?.dataSource = it
            }
        }
    }

    private fun addEntityIds(entity: Entity, ids: List<String>) {
        // Prepends ids in their given order, and distinct() keeps first occurrences, so re-added
        // ids move to the front. For example, [a,b,c] plus [c,d] gives [c,d,a,b].
        entity.data = entity.data.toMutableList().apply {
            addAll(0, ids)
        }.distinct()
        // Only the first meter among the new ids is considered.
        val meterMac = ids.firstOrNull {
            HomeTools.getDevice(it).devType in DeviceType.meterTypes
        }
        /* 如果本地没有sensor，且新增的设备有sensor才赋值 */
        if (entity.extra?.dataSource.isNullOrEmpty() && meterMac != null) {
            Logger.i(TAG, "增加模块设备:修改了meter mac = $meterMac")
            entity.extra?.dataSource = meterMac
        }
        Logger.i(TAG, "增加模块设备:entityId=${entity.id} and entityType=${entity.type} and ids=$ids")
    }

    /**
     * 获取设备所在房间的名字，不在任何房间时返回缺省房间名
     */
    fun getDeviceRoom(deviceId: String): String {
        getHomeConfig().modules.filter {
            it.type == "Room"
        }.forEach {
            // Both simplifyMac forms are tried so either stored id form matches.
            val mac = DeviceController.simplifyMac(deviceId)
            val mac1 = DeviceController.simplifyMac(deviceId, false)
            if (it.data.contains(mac) || it.data.contains(mac1)) {
                // The name comes from the database, not from the module's own name.
                return RoomRepo.getRoomNameFromDb(FamilyManager.getCurFamilyId(), it.id)
            }
        }
        return resIdToString(R.string.home_pro_section_not_in_any_room)
    }

    /**
     * 将房间和默认房间的设备排序同步到数据库
     */
    fun updateSortArray() {
        // Pushes the stored order of every Room and DefaultRoom module to RoomRepo, passing each
        // module's id as given.
        getHomeConfig().modules.filter { it.type == "Room" || it.type == "DefaultRoom" }.forEach {
            RoomRepo.updateRoomSort(it.id, it.data, false)
        }
    }

    /**
     * Keys for quick-control toggles; their values live in config.quickControls and are saved with
     * the config.
     */
    object QuickControls {

        const val qcTvIr = "qcTvIr"
        const val qcAcIr = "qcAcIr"
        const val qcFanIr = "qcFanIr"
        const val qcLightIr = "qcLightIr"
        const val qcColorBulb = "qcColorBulb"
        const val qcStripLight = "qcStripLight"
        const val qcCeilingLight = "qcCeilingLight"
        const val qcCeilingLightPro = "qcCeilingLightPro"
        const val qcHumidifier2 = "qcHumidifier2"
        const val qcSweeperOrigin = "qcSweeperOrigin"

        /**
         * Display order; getKeys sorts by position in this list.
         */
        private val orders = listOf(
            qcTvIr, qcAcIr, qcFanIr, qcLightIr,
            qcColorBulb, qcStripLight, qcCeilingLight, qcCeilingLightPro,
            qcHumidifier2, qcSweeperOrigin,
        )

        fun getOrders() = orders

        /**
         * 加湿器2和扫地机仅在配置中存在该key时才显示；其他key未配置时默认显示
         */
        operator fun get(key: String): Boolean {
            // Humidifier2 and sweeper are hidden unless their key is present. Other keys show
            // unless stored false, and all of this holds when config is null. For example, with
            // {qcTvIr: false}: qcTvIr gives false, qcAcIr gives true, qcHumidifier2 gives false.
            if ((key == qcHumidifier2 || key.equals(qcSweeperOrigin)) && (config?.quickControls == null || config?.quickControls?.containsKey(key) != true)) {
                return false
            }

            return if (config?.quickControls?.containsKey(key) == true) {
                config!!.quickControls!![key] == true
            } else {
                true
            }
        }

        /**
         * Does nothing when config is not loaded. The map is created on first write, and nothing
         * is saved here.
         */
        fun set(key: String, value: Boolean) {
            config?.let {
                if (it.quickControls == null) it.quickControls = hashMapOf()
                it.quickControls!![key] = value
            }
        }

        /**
         * IR keys get the appliance category appended in parentheses; an unknown key is returned
         * unchanged.
         */
        fun getName(key: String): String = when (key) {
            qcTvIr -> resIdToString(R.string.text_type_TV) + " (${resIdToString(R.string.add_category_ir_appliance)})"
            qcAcIr -> resIdToString(R.string.text_type_AirCondition) + " (${resIdToString(R.string.add_category_ir_appliance)})"
            qcFanIr -> resIdToString(R.string.text_type_Fan) + " (${resIdToString(R.string.add_category_ir_appliance)})"
            qcLightIr -> resIdToString(R.string.text_type_light) + " (${resIdToString(R.string.add_category_ir_appliance)})"
            qcColorBulb -> resIdToString(R.string.text_add_bulb)
            qcStripLight -> resIdToString(R.string.strip_light)
            qcCeilingLight -> resIdToString(R.string.ceiling_light)
            qcCeilingLightPro -> resIdToString(R.string.ceiling_light_pro)
            qcHumidifier2 -> resIdToString(R.string.humidifier2_product_name)
            qcSweeperOrigin -> resIdToString(R.string.sweeper_origin)

            else -> key
        }

        fun getKeys(devices: List<IDevice>): List<String> {
            // The set collapses duplicates, so several devices of one kind yield a single key.
            val keySet = HashSet<String>()

            devices.forEach {
                when (it) {
                    is RemoteDevice -> {
                        when (it.subDeviceType()) {
                            in DeviceType.remoteTvTypes -> {
                                keySet.add(qcTvIr)
                            }

                            in DeviceType.remoteAirTypes -> {
                                keySet.add(qcAcIr)
                            }

                            in DeviceType.remoteFanTypes -> {
                                keySet.add(qcFanIr)
                            }

                            in DeviceType.remoteLightTypes -> {
                                keySet.add(qcLightIr)
                            }

                            else -> {}
                        }
                    }

                    is PhysicalDevice -> {
                        // Physical devices are matched on deviceType, and the first matching
                        // branch wins.
                        when (it.deviceType) {
                            DeviceType.WoBulb.code -> {
                                keySet.add(qcColorBulb)
                            }

                            DeviceType.WoStrip.code -> {
                                keySet.add(qcStripLight)
                            }

                            DeviceType.WoCeiling.code -> {
                                keySet.add(qcCeilingLight)
                            }

                            DeviceType.WoCeilingPro.code -> {
                                keySet.add(qcCeilingLightPro)
                            }

                            in DeviceType.humi2Types -> {
                                keySet.add(qcHumidifier2)
                            }

                            DeviceType.WoSweeperOrigin.code -> {
                                keySet.add(qcSweeperOrigin)
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }

            // Every key added above is in orders, so the sort gives the display order and never
            // meets an index of -1.
            return keySet.toList().sortedBy { orders.indexOf(it) }
        }
    }
}
