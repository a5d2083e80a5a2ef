/*
 * Lets a family member with at least the owner role choose which meter device supplies a
 * home-config entity's climate readings, and saves that choice. onInit finds the entity from two
 * intent extras and takes its current device as selectMac. loadData and getRoomClimateData then
 * build the rows, and initRecyclerView wires the list. Tapping a row replaces selectMac and
 * re-checks each row. Saving writes selectMac into entity.extra.dataSource, pushes the config,
 * posts "homeConfigSortChange" and finishes once the update emits.
 */
package com.valvodor.milebex.index.ui.homepro.climate

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.GradientTopBarActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.databinding.ActivityHomeClimateBinding
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Route(path = RoutePath.climateSelect)
class SelectClimateActivity : GradientTopBarActivity<ActivityHomeClimateBinding>() {

    private val TAG: String = SelectClimateActivity::class.java.canonicalName

    lateinit var entity: Entity

    override fun pageTitle(): Int = 0

    lateinit var adapter: ClimateSelectAdapter

    val list = arrayListOf<ClimateSelect>()

    var selectMac = ""

    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(this, R.string.net_requesting)
    }

    override fun onInit() {

        // Members below owner role close the page before anything else runs, so entity is never
        // initialized for them.
        if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)){
            finish()
            return
        }

        val parentType = intent.getStringExtra("HOME_ROOM_ID")
        val entityId = intent.getStringExtra("HOME_ENTITY_ID")

        // The entity must match both id and type, and a missing match throws at the !! below.
        HomeConfigUtils.getHomeConfig().modules.firstOrNull { it.id == entityId && it.type == parentType }.run {
            entity = this!!
        }

        val climateDevice =  HomeTools.getClimateDevice(entity)
        // An empty string means no device is selected, and the save action does nothing while
        // selectMac stays empty.
        selectMac = climateDevice?.uniqueId()?:""

        setPageTitle(when(parentType.orEmpty()){
            "Climate" ->  resIdToString(R.string.home_pro_edit_env_module)
            "DefaultRoom" ->  resIdToString(R.string.home_pro_section_not_in_any_room)
            "Room" ->  entity.name
            else -> ""
        })

        mToolbar.replaceLeftImage2Text(this,  R.string.dialog_cancel) {
            onBackPressed()
        }

        // operationConfig stages the updated entity before updateConfig sends it. The loading
        // window is dismissed in onCompletion whether the flow succeeds or fails, but finish runs
        // only when a value is emitted.
        setEndText(com.tuya.ota.R.string.save, color = com.tuya.ota.R.color.blue) {
            if (selectMac.isNotEmpty()){
                entity.extra!!.dataSource = selectMac
                HomeConfigUtils.operationConfig(
                    Entity.OperationType.UPDATE,
                    entity
                )
                loading.show()
                HomeConfigUtils.updateConfig().onEach {
                    LiveDataBus.get().with("homeConfigSortChange")
                        .postValue(true)
                    finish()
                }.catch {
                    Logger.i(
                        TAG,
                        "AppService,homeSceneChanges失败"
                    )
                }.onCompletion {
                    loading.dismiss()
                }.launchIn(lifecycleScope)
            }
        }

        loadData()
        initRecyclerView()
    }

    private fun loadData() {
        // A Room or DefaultRoom entity lists only its own meters. Any other entity type, such as
        // Climate, gathers meters from every Room and DefaultRoom module in the config.
        if (arrayListOf("Room","DefaultRoom").contains(entity.type)){
            list.addAll(getRoomClimateData(entity))
        }else{
            HomeConfigUtils.getHomeConfig().modules.filter { it.type == "Room" ||
                    it.type == "DefaultRoom" }.forEach {
                list.addAll(getRoomClimateData(it))
            }
        }
    }

    /**
     * Ids that DeviceUtil.getDevice cannot resolve are dropped first, and then only meter types
     * are kept. Only a room's first row gets a header label, and only when the page's entity is
     * Climate. For example, a room with three meters gives the label, "", "".
     */
    fun getRoomClimateData(room: Entity) : List<ClimateSelect>{
        return room.data.mapNotNull {
            DeviceUtil.getDevice(it)
        }.filter {
            DeviceType.meterTypes.contains(it.devType)
        }.mapIndexed { index, iDevice ->
            ClimateSelect(
                if(index == 0 && entity.type == "Climate"){
                    // A DefaultRoom shows a fixed string instead of its own name.
                    if (room.type == "DefaultRoom") resIdToString(R.string.home_pro_section_not_in_any_room) else room.name
                }else{
                    ""
                },
                iDevice,
                DeviceController.macEquals(iDevice.uniqueId(), selectMac)
            )
        }
    }

    private fun initRecyclerView(){
        adapter = ClimateSelectAdapter(list)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only one row can be selected. Each row's isCheck is recomputed against the new mac, then
        // the whole list is redrawn.
        adapter.onClick = {
            selectMac = it.iDevice.uniqueId()
            for (select in list){
                select.isCheck = DeviceController.macEquals(select.iDevice.uniqueId(), selectMac)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
