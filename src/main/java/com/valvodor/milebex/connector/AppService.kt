/*
 * Implements the app-level service interface behind an ARouter route, mostly by delegating to the
 * repositories, HomeConfigUtils and other helpers. Several methods change the home configuration's
 * modules in memory, start an upload through HomeConfigUtils.updateConfig() collected on
 * MainScope, and post on LiveDataBus so observers reload. "homeConfigChangeDbChange" means reload
 * from the database and "homeConfigSortChange" means only the order changed. The class also turns
 * the room modules into a JSON device snapshot and switches every per-user store when the user
 * changes.
 */
package com.valvodor.milebex.connector

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Notification
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.db.ConnectorDatabaseHolder
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.dto.HomeConfig
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.scene.data.Scene
import com.valvodor.scenepro.bean.SceneEditType
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.space.repo.RoomRepo
import com.valvodor.milebex.index.ui.homepro.bean.RnTempAllInfo
import com.valvodor.milebex.index.ui.homepro.bean.RnTempRoom
import com.valvodor.milebex.index.ui.homepro.bean.physicalToRnTempDevice
import com.valvodor.milebex.index.ui.homepro.bean.remoteToRnTempDevice
import com.valvodor.milebex.index.ui.homepro.camera.CameraStatusManager
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.valvodor.milebex.msg.util.NotificationUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Route(path = RoutePath.appService)
class AppService : IAppService {
    override fun init(context: Context) {
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun versionName(): String {
        return "1.0"
    }

    override fun versionNameToHttp(): String {
        return "7.44.0.13"
    }

    /**
     * Each per-user store is switched: the room, device and extra-data repositories and the
     * connector database holder.
     */
    override fun switchUser() {
        RoomRepo.switchUser()
        DeviceRepo.switchUser()
        ExtraDataRepo.switchUser()
        ConnectorDatabaseHolder.switchUser()
    }

    override fun geofenceNotification(message: String): Notification {
        return NotificationUtil.geofenceForegroundNotification(message)
    }

    /**
     * Edits the id list of the "Scenes" module, and the !! throws if no module has that type.
     * Example: data [a,b] with action 1 and ids [b,c] becomes [b,c,a,b], and distinct() then keeps
     * the first copy of each id, giving [b,c,a].
     */
    override fun homeSceneChange(action: Int, id : MutableList<String>) {
        val home = HomeConfigUtils.getHomeConfig().modules.firstOrNull { it.type == "Scenes" }!!
        val scenesList = home.data.toMutableList()
        // action 1 adds the scenes to the front, anything else removes them
        if(action == 1) {
            scenesList.addAll(0,id)
        } else {
            scenesList.removeAll(id)
        }
        home.data = scenesList.distinct().toMutableList()
        // The in-memory config is updated before the upload starts. The change event below is
        // posted at once and does not wait for the upload's result.
        HomeConfigUtils.operationConfig(Entity.OperationType.UPDATE,home)
        HomeConfigUtils.updateConfig()
                .onEach {
                 Logger.e("AppService,homeSceneChanges成功")
                }.catch {
                    Logger.e("AppService,homeSceneChanges失败")
                }.launchIn(MainScope())
        LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
    }


    /**
     * Decodes a JSON list of ScenePro, updates the scene table and updates the home "Scenes"
     * order. A missing Scenes module is not fatal here: edits go to a throwaway list and the
     * assignment further down is skipped. The ADD and default branches read only list[0], so an
     * empty list throws.
     */
    override fun homeSceneProChange(type: String, sceneGson: String,homeVisible : Boolean) {
        val list = getGson().fromJson<List<ScenePro>>(sceneGson, object : TypeToken<List<ScenePro>>() {}.type)
        val home = HomeConfigUtils.getHomeConfig().modules.firstOrNull { it.type == "Scenes" }
        val scenesList = home?.data?.toMutableList()?: mutableListOf()
        val listId = list.map { it.sceneID }
        when(type){
            SceneEditType.ADD.type ->{
                DeviceRepo.deviceDatabase.sceneProDao().insert(list[0])
                // ADD puts the new id at the front without a duplicate check, and nothing here
                // calls distinct().
                if(homeVisible) scenesList.add(0,listId[0])
            }
            SceneEditType.DELETE.type ->{
                DeviceRepo.deviceDatabase.sceneProDao().deleteIds(*listId.toTypedArray())
                scenesList.removeAll(listId)
            }
            else ->{
                DeviceRepo.deviceDatabase.sceneProDao().insert(list[0])
                // For any other edit type, a visible scene moves to the front only if it is not
                // already listed, and a hidden one is removed.
                if(homeVisible && !scenesList.contains(listId[0])){
                    scenesList.add(0,listId[0])
                }else if(!homeVisible){
                    scenesList.remove(listId[0])
                }

            }
        }
        home?.data = scenesList
        // Unlike homeSceneChange, the change event is posted only when the upload flow emits, so a
        // failed upload posts nothing.
        HomeConfigUtils.updateConfig()
            .onEach {
                LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
                Logger.e("AppService,homeSceneChanges成功")
            }.catch {
                Logger.e("AppService,homeSceneChanges失败")
            }.launchIn(MainScope())
    }


    /**
     * filter(...)[0] throws if there is no "Scenes" module.
     */
    override fun isHomeScene(id: String): Boolean {
        return HomeConfigUtils.getHomeConfig().modules.filter {
            it.type == "Scenes"
        }[0].data.toMutableList().contains(id)
    }

    override fun initHomeConfig(familyId: String, config: HomeConfig,
                                devices: List<IDevice>, scenes: List<Any>) {
        // Only the first element's type is checked. If it is not a Scene, the whole list is
        // dropped and the config is built with no scenes.
        if (scenes.isNotEmpty() && scenes[0] !is Scene){
            Logger.e("数据类型不匹配 ")
            HomeConfigUtils.initNetHomeConfig(familyId,config,devices,emptyList<Any>())
        }else {
            HomeConfigUtils.initNetHomeConfig(familyId, config, devices, scenes)
        }
    }

    override fun operateHomeConfig(type: Entity.OperationType, entity: Entity) {
        HomeConfigUtils.operationConfig(type,entity)
    }

    /**
     * Strips the ids from every Room, Favorites and DefaultRoom module.
     */
    override fun deleteEntityDevice(ids: MutableList<String>) {
        val entityList = HomeConfigUtils.getHomeConfig().modules.filter {
            arrayListOf("Room", "Favorites", "DefaultRoom").contains(it.type)
        }
        HomeConfigUtils.removeConfigDevice(entityList,ids)
    }

    override fun addEntityDevice(model: Entity, ids: MutableList<String>) {
        HomeConfigUtils.addConfigDevice(model, ids)
    }

    override fun removeEntityDevice(entity: Entity, ids: MutableList<String>) {
        // Passes false as the third argument, unlike deleteEntityDevice, which uses the default.
        HomeConfigUtils.removeConfigDevice(listOf(entity),ids,false)
    }

    /**
     * Builds one RnTempRoom per Room or DefaultRoom module, in module order, with the room name
     * looked up for the current family. Any device that is not a RemoteDevice is cast to
     * PhysicalDevice, so an id that resolves to another type, or to null, throws.
     */
    override fun rnHomeSortDeviceInfo(): String {
        val rnRoomList = arrayListOf<RnTempRoom>()
        val list = HomeConfigUtils.getHomeConfig().modules.filter {
            it.type == "Room" || it.type == "DefaultRoom"
        }
        list.forEach {
            val itemList = arrayListOf<Any>()
            it.data.forEach {id->
                val deviceTemp = HomeTools.getDevice(id)
                val item = if (deviceTemp is RemoteDevice){
                    remoteToRnTempDevice(deviceTemp)
                }else{
                    physicalToRnTempDevice(deviceTemp as PhysicalDevice)
                }
                itemList.add(item)
            }
            val roomInfo = RnTempRoom(RoomRepo.getRoomNameFromDb(FamilyManager.getCurFamilyId(), it.id), itemList)

            rnRoomList.add(roomInfo)
        }
        // The same object is serialized twice, once for the log and once for the result.
        Logger.e("allDeviceInfo=" + getGson().toJson(RnTempAllInfo(rnRoomList)))
       return getGson().toJson(RnTempAllInfo(rnRoomList))
    }

    override fun clearHomeCameraCache(cameraId: String) {
        CameraStatusManager.clearCameraCache(cameraId)
    }

    /**
     * The upload and the event are independent: needUpload only starts the upload, and one of the
     * two events is posted in every case.
     */
    override fun notifyHomeConfigChange(needUpload : Boolean,needReLoadDb : Boolean) {
        if(needUpload){
            HomeConfigUtils.updateConfig()
                    .onEach {
                        Logger.e("操作配置AppService,homeSceneChanges成功: ${HomeConfigUtils.getHomeConfig()}")
                    }.catch {
                        Logger.e("操作配置AppService,homeSceneChanges失败")
                    }.launchIn(MainScope())
        }
        if (needReLoadDb){
           LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
        }else{
           LiveDataBus.get().with("homeConfigSortChange").postValue(true)
        }

    }
}
