/*
 * Shows one home-page module, either a room or the climate summary, picked by the type and id in
 * the launching intent, as a two-column grid of climate, scene and device cards. onInit finds the
 * module in the home config, sets the title and the owner-only edit action, and builds the
 * RecyclerView and adapter over the shared list. It then hands that same list, view and adapter to
 * HomeAdhesive for MQTT listening and a delayed scan. Each onResume clears the list and rebuilds
 * it: room pages are filled from the scene list observer, and climate pages are filled at once
 * from the Room and DefaultRoom modules.
 */
package com.valvodor.milebex.index.ui.homepro.room

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.GradientTopBarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.VibrateUtils
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.scenepro.utlis.HomeSceneUtils
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.milebex.databinding.ActivityHomeClimateBinding
import com.valvodor.milebex.index.ui.homepro.bean.ClimateTitleItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeSceneItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewTitleItem
import com.valvodor.milebex.index.ui.homepro.bean.RoomClimateItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeAdhesive
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import kotlinx.coroutines.delay

@Route(path = RoutePath.homeRoom)
class HomeRoomActivity: GradientTopBarActivity<ActivityHomeClimateBinding>() {
    private lateinit var homeAdhesive: HomeAdhesive
    val TAG = "javaClass"
    val loading by lazy { TipUtil.showLoading(this, R.string.net_requesting) }
    private val sceneViewModel: SceneViewModel by viewModels()
    lateinit var entity: Entity
    lateinit var adapter: RoomAdapter
    /**
     * This one list is shared by the adapter, the span lookup and HomeAdhesive, so it must be
     * changed in place. Assigning a new list would leave those holders pointing at the old one.
     */
    var list = mutableListOf<HomeViewBaseItem>()
    /**
     * Read from the "HOME_ROOM_ID" extra; together with entityId it is the key used to find the
     * module in the home config.
     */
    var type: String? = ""
    var entityId: String? = ""

    override fun onInit() {
        type = intent.getStringExtra("HOME_ROOM_ID")
        entityId = intent.getStringExtra("HOME_ENTITY_ID")
        try {
            // When no module matches, !! throws and the catch closes the page before anything
            // below runs. In that case entity and homeAdhesive stay uninitialized.
            entity = HomeConfigUtils.getHomeConfig().modules.find {
                it.type == type && it.id == entityId
            }!!
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("房间为空: ${e.message}")
            finish()
            return
        }

        //设置标题名称
        var title = when (entity.type) {
            "Room" -> {
                // Room titles come from the stored room name for the current family, the climate
                // page uses a fixed string, and any other module type gets an empty title.
                RoomRepo.getRoomNameFromDb(FamilyManager.getCurFamilyId(), entityId!!)
            }
            "Climate" -> {
                resIdToString(R.string.home_pro_edit_env_module)
            }
            else -> ""
        }
        setPageTitle(title)

        // The edit action is set only for members with at least ONWNER role. Its text is null
        // unless the module is a Room.
        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
            setEndText(textStr = if(entity.type == "Room") resIdToString(R.string.text_edit) else null, color = com.tuya.ota.R.color.blue) {
                startEditRoom()
            }
        }
        mToolbar.replaceLeftImage2LeftIconText(this, resIdToString(R.string.left_home_title)) {
            onBackPressed()
        }

        initRecyclerView()
        // The top bar is pushed down by the status bar height because onSetupSystemBar makes the
        // system bar transparent.
        mToolbar.topBar.let {
            val layoutParams: ConstraintLayout.LayoutParams =
                it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = getStatusBarHeight(this)
            it.layoutParams = layoutParams
        }
        // This must come after initRecyclerView, because the adapter is lateinit and HomeAdhesive
        // takes the same list and adapter.
        homeAdhesive = HomeAdhesive(this, list, binding.recyclerView, adapter).apply {
            addMqttListener(true)
        }
        // launchWhenResumed runs this block once. It suspends while the page is not resumed, so
        // the scan starts about 500 ms after the page first resumes.
        lifecycleScope.launchWhenResumed {
            delay(500)
            homeAdhesive.startScan()
        }
    }
    override fun onSetupSystemBar() {
        setupSystemBar(com.tuya.ota.R.color.transparent,false,false)
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on every resume, so returning from room editing or climate selection
        // shows the current config.
        list.clear()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because onInit can finish the page before homeAdhesive is assigned.
        if (::homeAdhesive.isInitialized) homeAdhesive.removeListener(true)
    }

    private fun startEditRoom(){
        val viewModel = RoomViewModel()
        // Opens room info for the room whose roomID equals this module's id. Request code 101 is
        // the one onActivityResult checks.
        viewModel.loadDBFamily(FamilyManager.getCurFamilyId()).observe(this){ data ->
            ARouterUtil.navigation(this, "/space/spaceManagerRoomInfo", 101) {
                it.extras.putString("familyId", data!!.groupID)
                it.extras.putParcelable("selectRoomInfo", data.rooms.filter { room ->
                    room.roomID == entity.id
                }[0])
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // If the room was deleted, the page closes. Otherwise the module is looked up
                // again, and the page also closes when the room no longer lists any devices.
                if (data?.getBooleanExtra("roomDeleted", false) == true) {
                    finish()
                } else {
                    entity = HomeConfigUtils.getHomeConfig()?.modules?.find { module ->
                        module.type == type && module.id == entityId
                    }!!

                    if (entity.data.isEmpty()) {
                        finish()
                    }
                }
            }
        }
    }

    private fun initData() {
        if (entity.type == "Room") {
            // Each SUCCESS clears the list and rebuilds it from this room's device ids and the
            // scene list, then refreshes the adapter, the empty view and the climate background.
            sceneViewModel.getSceneList(fromDb = true, fromNet = true)
                .observe(this) {
                    when (it.status) {
                        Status.LOADING_START -> {
                        }
                        Status.LOADING_END -> {
                        }
                        Status.SUCCESS -> {
                            // 更新场景数据
                            list.clear()
                            val sceneRows = SceneProTools.getComCatRoomScene(entity.data, it.data!!.toMutableList())
                            initRoomData(sceneRows)
                            adapter.notifyDataSetChanged()
                            emptyViewRefresh()
                            // The climate background is visible only while the list holds an item
                            // whose layoutType is 7.
                            ivClimateBg.visibility = if (list.any { item -> item.layoutType == 7 }) View.VISIBLE else View.GONE
                        }
                        else -> {
                        }
                    }
                }
        }else{
            initClimateData()
        }

        // For room pages the observer may fill the list only later, which is why the SUCCESS
        // branch repeats this check.
        var hasEnvData = list.any { it.layoutType == 7 }
        ivClimateBg.visibility = if (hasEnvData) View.VISIBLE else View.GONE
        ivClimateBg.setImageResource(HomeTools.getClimateBg())

        homeAdhesive.addBleObserver()
    }

    private fun initClimateData() {
        // The climate page gathers devices from every Room and DefaultRoom module, not only its
        // own entity.
        val roomModules = HomeConfigUtils.getHomeConfig().modules.filter { it.type == "Room" || it.type == "DefaultRoom" }
        val data = ArrayList<String>()
        roomModules.forEach {room -> data.addAll(room.data) }
        // If any gathered device has a meter devType, a single RoomClimateItem is placed first,
        // built from this module's climate device.
        var hasBle = data.any { deviceId -> DeviceType.meterTypes.contains(HomeTools.getDevice(deviceId).devType) }
        if (hasBle) list.add(RoomClimateItem(true, HomeTools.getClimateDevice(entity)))

        // addRoomClimateData adds a section only for rooms that hold at least one climate device.
        roomModules.forEach { addRoomClimateData(it) }
        adapter.notifyDataSetChanged()
        emptyViewRefresh()
    }

    private fun emptyViewRefresh() {
        binding.emptyView.visibility = if(list.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if(list.isNotEmpty()) View.VISIBLE else View.GONE

        // With no items, the large title is hidden and the toolbar's centered title is shown
        // instead. Posting the toolbar change runs it after the current layout work.
        if (binding.emptyView.visibility == View.VISIBLE){
            llContainer.minimumHeight = 0
            tvTitle.visibility = View.GONE
            tvTitle.post { mToolbar.centerTextView.visibility = View.VISIBLE }
        }else{
            // With items, the scroll resets to the top and the large title replaces the toolbar
            // title.
            nsScroll.smoothScrollTo(0,0)
            tvTitle.visibility = View.VISIBLE
            tvTitle.post { mToolbar.centerTextView.visibility = View.GONE }
        }
    }

    /**
     * 添加房间温湿度数据
     */
    private fun addRoomClimateData(entity: Entity) {
        // This local list hides the field, so this.list refers to the shared list. For example, a
        // room with three devices of which one is a climate device adds one title and one card,
        // and a room with none adds nothing.
        val list = entity.data.filter { HomeTools.isClimateDevice(HomeTools.getDevice(it)) }.map { HomeViewCardItem(entity.type, it, entity.id) }
        if (list.isNotEmpty()) {
            this.list.add(ClimateTitleItem(entity))
            this.list.addAll(list)
        }
    }

    private fun initRecyclerView() {
        adapter = RoomAdapter(list)
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getSpan turns each item's layoutType into a span out of the grid's 2 columns.
                return HomeViewBaseItem.getSpan(list[position].layoutType)
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : HomeViewListener {
            override fun executeDevice(deviceCardItem: HomeViewCardItem, status: Int, value: Any?) {
                homeAdhesive.handleExecuteDevice(this@HomeRoomActivity, deviceCardItem, status, value)
            }

            override fun onItemAction(action: Int, viewId: Int, data: Any) {
                // Action 5 is a device card click, 6 runs a scene, 7 opens climate selection for
                // this page's module, and 8 opens it for the tapped room title.
                if (action == 5) {
                    homeAdhesive.handleCardClick(this@HomeRoomActivity, data as HomeViewCardItem)
                } else if (action == 6) {
                    data as HomeSceneItem
                    HomeSceneUtils.executeScene(
                        this@HomeRoomActivity, sceneViewModel, data.scene.sceneID
                    ) { isSuccess ->
                        VibrateUtils.vibrate(50)
                        // The result status shows at once because of the notify below, then goes
                        // back to DEFAULT 1000 ms later.
                        data.execStatus = if (isSuccess) HomeViewCardItem.CardStatus.EXECUTE_SUCCESS else HomeViewCardItem.CardStatus.EXECUTE_FAIL

                        binding.recyclerView.postDelayed({
                            ToolUtil.runSafe {
                                data.execStatus = HomeViewCardItem.CardStatus.DEFAULT
                                adapter.notifyDataSetChanged()
                            }
                        }, 1000)
                        adapter.notifyDataSetChanged()
                    }
                } else if (action == 7) {
                    ARouterUtil.navigation(this@HomeRoomActivity, "/app/climateSelect") {
                        // These keys match the extras that onInit reads, so the selection page
                        // receives the same type and id pair.
                        it.extras.putString("HOME_ROOM_ID", this@HomeRoomActivity.entity.type)
                        it.extras.putString("HOME_ENTITY_ID", this@HomeRoomActivity.entity.id)
                    }
                } else if (action == 8) {
                    data as ClimateTitleItem
                    ARouterUtil.navigation(this@HomeRoomActivity, "/app/climateSelect") {
                        it.extras.putString("HOME_ROOM_ID", data.entity.type)
                        it.extras.putString("HOME_ENTITY_ID", data.entity.id)
                    }
                }
            }

            override fun enterEdit(status: Int, position: Int, data: Any) {
            }

            override fun onEditItemAction(isCheck: Boolean, data: Any) {
            }
        })
        //禁止闪动
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // With the animator set to null, no item animations run at all, so notifyDataSetChanged
        // redraws cards without animating them.
        binding.recyclerView.itemAnimator = null
    }
    override fun pageTitle() = 0
    /**
     * 初始化房间件数据
     */
    private fun initRoomData(scene: List<Any>) {
        var deviceIds = entity.data
        val bleDev = deviceIds.filter { DeviceType.meterTypes.contains(HomeTools.getDevice(it).devType) }
        // If the room has no climate device, the first meter device is used instead. For example,
        // a room with no climate device and two meters shows the first meter, with the flag set to
        // true.
        var device: IDevice? = HomeTools.getClimateDevice(entity)
        if (device == null && bleDev.isNotEmpty()) {
            device = DeviceUtil.getDevice(bleDev.first())
        }
        if (device != null) list.add(RoomClimateItem(bleDev.isNotEmpty(), device))
        if (scene.isNotEmpty()) {
            // Scenes get a synthetic section entity with an empty id, holding the ids taken from
            // the scene rows.
            val sceneEntity = Entity(data = SceneProTools.getCompatIds(scene), id = "", name = resIdToString(R.string.strip_light_scene), type = "Scenes", visible = true)
            val sceneTilte = HomeViewTitleItem(sceneEntity)
            sceneTilte.isEdit = true
            list.add(sceneTilte)
            list.addAll(HomeTools.getComCatSceneRender(scene, true))
        }

        // roomEntity is built before the early return. A room with no devices therefore shows only
        // its climate and scene sections.
        val roomEntity = Entity(data = entity.data, id = "", name = resIdToString(R.string.home_room_all_devices), type = "Room", visible = true)
        if (deviceIds.isEmpty()) return

        val roomTilte = HomeViewTitleItem(roomEntity)
        roomTilte.isEdit = true
        list.add(roomTilte)
        // Each card carries the synthetic "Room" type together with the real module id.
        val deviceBeanList = deviceIds.map { deviceId ->
            HomeViewCardItem(roomEntity.type, deviceId, entity.id)
        }
        list.addAll(deviceBeanList)
    }
}
