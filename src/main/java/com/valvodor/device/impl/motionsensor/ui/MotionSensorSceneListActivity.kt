/*
 * Lists the automatic scenes that have a presence-sensor condition for the current device, and
 * lets the user open, add, manually trigger or enable and disable those scenes. Data enters
 * through loadSensorData, which runs on resume and on pull-to-refresh. It filters the scenes from
 * SensorViewModel and publishes the result into sceneViewModel.autoEntitiesLiveData. The observer
 * registered in initData then refills sceneList, the list the adapter holds. The edit and add
 * actions put a Scene into ARouter memory data under the key "scene" and then navigate to the same
 * edit route.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityMotionSensorSceneBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.adapter.SensorSceneListAdapter
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.viewmodel.SensorViewModel
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneUpdateRepo
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.device.tracker.SceneEventTracker

@Route(path = RoutePath.deviceMotionSensorSceneList)
class MotionSensorSceneListActivity :
    DeviceOperateActivity<ActivityMotionSensorSceneBinding>() {
    private var TAG: String? = MotionSensorSceneListActivity::class.simpleName
    /**
     * The adapter is built on this exact instance, so updates clear and refill it in place;
     * assigning a new list would leave the adapter showing stale data.
     */
    var sceneList = ArrayList<Scene>()
    private lateinit var curDevice: PhysicalDevice
    private val sceneViewModel: SceneViewModel by viewModels()
    private val sensorViewModel: SensorViewModel by viewModels()
    private var sensorDevice: WoSensorDevice? = null
    lateinit var sceneAdapter: SensorSceneListAdapter

    override fun binding(): ActivityMotionSensorSceneBinding {
        return ActivityMotionSensorSceneBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        initData()
        initView()
        // The class simple name is the key this activity is registered under in
        // ActivityListManager.
        ActivityListManager.addDestoryActivity(this, TAG!!)

    }

    override fun onResume() {
        super.onResume()
        loadSensorData()
    }

    private fun initData() {
        // The cast throws if the device supplied by DeviceOperateActivity is not a PhysicalDevice.
        curDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(curDevice)
        val autoEntitiesLiveData = sceneViewModel.autoEntitiesLiveData
        // Each emission replaces the whole list and redraws every row, so the published list is
        // the complete set to show.
        autoEntitiesLiveData.observe(this) { list ->
            sceneList.clear()
            sceneList.addAll(list)
            sceneAdapter.notifyDataSetChanged()
        }
    }

    private fun initView() {
        binding.ivMotionMenuBack.setOnClickListener { finish() }
        binding.rvMotionScene.layoutManager = LinearLayoutManager(this)
        sceneAdapter = SensorSceneListAdapter(sceneList)
        binding.rvMotionScene.adapter = sceneAdapter
        binding.rvMotionScene.setEmptyView(binding.rlSceneEmpty)
        sceneAdapter.setOnItemClickListener { _, _, i ->
            val scene = sceneList[i]
            // Opening an existing scene stores it under "scene", the same key the add button fills
            // with a fresh default scene, so the editor route is reached either way.
            ARouterUtil.putMemData("scene", scene)
            ARouterUtil.navigation(this@MotionSensorSceneListActivity, "/scene/sceneEdit")
        }
        sceneAdapter.setOnItemChildClickListener { _, view, i ->
            val id = view.id
            if (id == R.id.manualBtn) {
                val loading = TipUtil.showLoading(this@MotionSensorSceneListActivity, R.string.net_requesting)
                val sceneManualTriggerRepo = SceneDataUtils.getSceneManualTriggerRepo(
                    sceneList[i].itemID
                )
                val data = sceneViewModel.trigegerAction(sceneManualTriggerRepo)
                data.observe(this@MotionSensorSceneListActivity) { integer ->
                    loading.dismiss()
                    // The status code maps to a toast. success, sceneDeviceNotExist and
                    // sceneNoExist each get their own message, while null or any other code gets
                    // the generic failure. The loading dialog is dismissed first in every case.
                    if (integer != null && integer == BizStatus.success.code) {
                        TipUtil.showToast(this@MotionSensorSceneListActivity, com.tuya.ota.R.string.success)
                    } else if (integer != null && integer == BizStatus.sceneDeviceNotExist.code) {
                        TipUtil.showToast(this@MotionSensorSceneListActivity, cn.valvodor.milebex.R.string.device_not_exists)
                    } else if (integer != null && integer == BizStatus.sceneNoExist.code) {
                        TipUtil.showToast(this@MotionSensorSceneListActivity, cn.valvodor.milebex.R.string.scene_execute_fail)
                    } else {
                        TipUtil.showToast(this@MotionSensorSceneListActivity, com.tuya.ota.R.string.fail)
                    }
                }
            }
        }
        // The request asks for the negation of the current flag. For example, an enabled scene
        // sends false.
        sceneAdapter.checkListener = { _, position, _ ->
            val loading = TipUtil.showLoading(this@MotionSensorSceneListActivity, R.string.net_requesting)
            val updateRepo = SceneUpdateRepo(
                sceneList[position].itemID,
                !sceneList[position].enable,
                FamilyManager.getCurFamilyId()
            )
            val updateSceneResData = sceneViewModel.updateSceneEnable(updateRepo)
            updateSceneResData.observe(this@MotionSensorSceneListActivity) { result ->
                loading.dismiss()
                if (!result) {
                    TipUtil.showToast(this@MotionSensorSceneListActivity, com.tuya.ota.R.string.fail)
                } else {
                    //网络请求成功
                    TipUtil.showToast(this@MotionSensorSceneListActivity, com.tuya.ota.R.string.success)
                    // The local flag is flipped only after the server confirms, so a failed
                    // request leaves the row in its old state.
                    sceneList[position].enable = !sceneList[position].enable
                    //启停场景引起GF
                    GeofenceManger.onSceneEnable(sceneList[position])
                    sceneAdapter.notifyDataSetChanged()
                }
            }
        }
        binding.ivMotionMenuAdd.setOnClickListener { //添加新场景
            // This string is the event label for the tracker and is not shown to the user.
            SceneEventTracker.clickAddScene("设备下的添加按钮")
            val defaultName =
                getString(R.string.scene_new_default_name)
            ARouterUtil.putMemData(
                "scene",
                Scene.createDefaultScene(defaultName)
            )
            ARouterUtil.navigation(
                this@MotionSensorSceneListActivity,
                "/scene/sceneEdit"
            )
        }
        // Pull-to-refresh reuses the resume path, and the spinner is stopped inside that observer.
        binding.srlSensorList.setOnRefreshListener { loadSensorData() }
    }

    private fun loadSensorData() {
        val sensorSceneLiveData = sensorViewModel.getSensorScene()
        sensorSceneLiveData.observe(this) { scenes: List<Scene> ->
            binding.srlSensorList.isRefreshing = false
            val physicalDeviceScene = ArrayList<Scene>()
            //过滤掉手动场景
            val filterScenes = scenes.filter { scene -> scene.type != "manual" }
            //过滤出场景条件在当前设备以内
            for (scene in filterScenes) {
                // A scene is kept when any condition targets the WoPresence type with this
                // device's MAC. The break keeps a scene with two matching conditions from being
                // added twice.
                for (condition in scene.conditions) {
                    if (condition.target == DeviceType.WoPresence.code && condition.deviceID == curDevice.deviceMac) {
                        physicalDeviceScene.add(scene)
                        break
                    }
                }
            }
            // Publishing here, instead of editing sceneList directly, sends the result through the
            // observer in initData, which also notifies the adapter.
            sceneViewModel.autoEntitiesLiveData.value = physicalDeviceScene
        }
    }

    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        // The stay time is reported under the device scene-list label.
        SceneEventTracker.sceneListStayTime("设备下场景", stayTime)
    }
}
