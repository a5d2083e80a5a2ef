/*
 * Rebuilds the shared home item list in HomeConfigUtils.list from the given devices and manual
 * scenes, then posts fetchHomeConfigDataFinish so observers know the list is ready. Calling this
 * function object clears the list and narrows the devices to the current family. It can re-sort
 * rooms, then runs the camera, extra-data, climate/light and revised-data passes over config.
 * Finally it walks the config modules and appends a title row followed by that module's content
 * items. All of this works on HomeConfigUtils shared state, so the passes must keep this order and
 * finish before the module walk.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.livedata.LiveDataConst
import com.valvodor.common.util.meet
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyManager
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCameraItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewDynamicItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewTitleItem

/**
 * 对首页的数据进行刷新
 */
internal class HomeDataRefresh(
    private val devices: List<IDevice>,
    private val resortData: Boolean,
    private val manualScene: List<*>
) :
    () -> Unit {
    override fun invoke() {
        // Cleared first because every branch below only appends, so a second call without this
        // would duplicate rows.
        HomeConfigUtils.list.clear()
        val familyDevices = HomeConfigUtils.getFamilyDevice(devices)
        // Cached on HomeConfigUtils and passed to each later pass, so every pass sees the same
        // family-scoped ids.
        HomeConfigUtils.homeDeviceIds = familyDevices.map { it.uniqueId() }
        if (resortData) HomeConfigUtils.reSortProfileRoomSort(
            familyDevices,
            FamilyManager.getCurFamilyId()
        )

        // 处理摄像机数据
        HomeConfigUtils.handlerCameraData(HomeConfigUtils.homeDeviceIds)
        HomeConfigUtils.filterExtraData(HomeConfigUtils.homeDeviceIds)
        // config is dereferenced with !!, so it must already be loaded before invoke runs.
        HomeConfigUtils.handClimatesAndLights(
            HomeConfigUtils.config!!.modules.filter { it.type == "Climate" },
            HomeConfigUtils.config!!.modules.filter { it.type == "Lights" },
            HomeConfigUtils.homeDeviceIds
        )
        // 处理修复后的数据
        HomeConfigUtils.revisedDataHandle(HomeConfigUtils.homeDeviceIds)
        // 所有卡片都去掉空态
        HomeConfigUtils.config!!.modules.filter { it.type != "Climate" || it.type != "Lights" }
            .forEach { data ->
                val type = data.type
                // Module types not listed in these branches, such as Climate and Lights, add no
                // rows during this walk.
                when {
                    type == "Dynamics" -> {
                        // Dynamics adds a single row with no title, and only when the module is
                        // visible.
                        if (data.visible) HomeConfigUtils.list.add(HomeViewDynamicItem())
                    }
                    /** addRoomItem  DefaultRoom/Favorites **/
                    arrayListOf("DefaultRoom", "Favorites").contains(type) -> {
                        data.data.isNotEmpty() meet {
                            HomeConfigUtils.list.add(HomeViewTitleItem(data))
                            // 这里是需要忽略visible的
                            HomeConfigUtils.list.addAll(
                                HomeConfigUtils.addRoomItem(
                                    data.type,
                                    "",
                                    data.data,
                                    HomeConfigUtils.homeDeviceIds
                                )
                            )
                        }
                    }
                    /** addSceneItem **/
                    type == "Scenes" -> {
                        // filterSceneData runs before the emptiness check, so any change it makes
                        // to data.data decides whether this module gets a title.
                        HomeConfigUtils.filterSceneData(data, manualScene)
                        data.data.isNotEmpty() meet {
                            HomeConfigUtils.list.add(HomeViewTitleItem(data))
                            // 这里是需要忽略visible的
                            HomeConfigUtils.list.add(
                                HomeConfigUtils.addSceneItem(
                                    data.type,
                                    data.data,
                                    manualScene
                                )
                            )
                        }
                    }
                    /** addRoomItem **/
                    type == "Room" -> {
                        // Room modules pass their own id here, where DefaultRoom and Favorites
                        // pass an empty string.
                        data.data.isNotEmpty() meet {
                            HomeConfigUtils.list.add(HomeViewTitleItem(data))
                            // 这里是需要忽略visible的
                            HomeConfigUtils.list.addAll(
                                HomeConfigUtils.addRoomItem(
                                    data.type,
                                    data.id,
                                    data.data,
                                    HomeConfigUtils.homeDeviceIds
                                )
                            )
                        }
                    }
                    // Unlike the room and scene branches, cameras need both non-empty data and
                    // visible set to true.
                    type == "Cameras" -> {
                        (data.data.isNotEmpty() && data.visible) meet {
                            HomeConfigUtils.list.add(HomeViewTitleItem(data))
                            HomeConfigUtils.list.add(HomeViewCameraItem(data.data))
                        }
                    }
                }
            }
        // postValue delivers on the main thread later, so observers may run after list has changed
        // again.
        LiveDataBus.get().with(LiveDataConst.fetchHomeConfigDataFinish)
            .postValue(true)
    }
}
