/*
 * Shows the automation scenes linked to one contact sensor and lets the user run, enable or
 * disable, open or add them. setup builds the sensor wrapper from the inherited device and then
 * wires the list. onResume and pull-to-refresh both reload scenes through SensorViewModel into the
 * shared sceneList that the adapter displays. Row buttons call SceneViewModel to trigger a scene
 * or flip its enabled flag, and the outcome is reported as a toast. Editing and creating both put
 * a Scene into ARouterUtil memory data under the key "scene" before navigating to the edit route.
 */
package com.valvodor.device.impl.contactsensor.ui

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

@Route(path = RoutePath.deviceContactSensorSceneList)
class ContactSensorSceneListActivity : DeviceOperateActivity<ActivityMotionSensorSceneBinding>() {
    private var TAG = ContactSensorSceneListActivity::class.simpleName
    lateinit var sceneAdapter: SensorSceneListAdapter
    private var sensorDevice: WoSensorDevice? = null
    private lateinit var curDevice: PhysicalDevice
    /**
     * The single list backing the adapter; loadSensorData clears and refills it in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    val sceneList = ArrayList<Scene>()

    private val sceneViewModel: SceneViewModel by viewModels()
    private val sensorViewModel: SensorViewModel by viewModels()

    override fun binding(): ActivityMotionSensorSceneBinding {
        return ActivityMotionSensorSceneBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        // initData sets the lateinit curDevice, which loadSensorData reads when filtering, so it
        // has to run before any load.
        initData()
        initView()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes scenes edited or created on the edit screen appear on
        // return.
        loadSensorData()
    }

    private fun initData() {
        // The cast throws ClassCastException if the inherited device is not a PhysicalDevice.
        curDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(curDevice)
    }

    private fun initView() {
        binding!!.ivMotionMenuBack.setOnClickListener {
            finish()
        }
        binding!!.rvMotionScene.layoutManager = LinearLayoutManager(this)
        sceneAdapter = SensorSceneListAdapter(sceneList)
        binding!!.rvMotionScene.adapter = sceneAdapter!!
        binding!!.rvMotionScene.setEmptyView(binding!!.rlSceneEmpty)

        sceneAdapter!!.setOnItemClickListener { _, _, position ->
            val toast = sceneList[position]
            // The tapped Scene object itself is passed in memory to the edit route rather than as
            // an intent extra.
            ARouterUtil.putMemData("scene", toast)
            ARouterUtil.navigation(this, "/scene/sceneEdit")
        }

        sceneAdapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.manualBtn -> {
                    // The loading dialog is dismissed in the observer once a status code arrives;
                    // success, a missing device and a missing scene get specific toasts, and any
                    // other code gets the generic failure toast.
                    val loading = TipUtil.showLoading(
                        this,
                        R.string.net_requesting
                    )

                    val mRepo = SceneDataUtils.getSceneManualTriggerRepo(
                        sceneList[position].itemID
                    )

                    sceneViewModel.trigegerAction(mRepo).observe(this) {
                        loading.dismiss()
                        when (it) {
                            BizStatus.success.code -> {
                                TipUtil.showToast(
                                    this,
                                    com.tuya.ota.R.string.success
                                )
                            }
                            BizStatus.sceneDeviceNotExist.code -> {
                                TipUtil.showToast(
                                    this,
                                    R.string.device_not_exists
                                )
                            }
                            BizStatus.sceneNoExist.code -> {
                                TipUtil.showToast(
                                    this,
                                    R.string.scene_execute_fail
                                )
                            }
                            else -> {
                                TipUtil.showToast(
                                    this,
                                    com.tuya.ota.R.string.fail
                                )
                            }
                        }
                    }

                }
            }
        }

        // The requested state is the negation of the scene's current enable, so a scene with
        // enable=true sends false.
        sceneAdapter.checkListener = { _, pos, enable ->
            val loading = TipUtil.showLoading(
                this,
                R.string.net_requesting
            )
            val mRepo = SceneUpdateRepo(
                sceneList[pos].itemID,
                !sceneList[pos].enable,
                FamilyManager.getCurFamilyId()
            )
            sceneViewModel.updateSceneEnable(mRepo).observe(this) {
                loading.dismiss()
                if (it) {
                    TipUtil.showToast(
                        this,
                        com.tuya.ota.R.string.success
                    )
                    // The local flag is flipped only after the server reports success, so a failed
                    // request leaves the list unchanged. GeofenceManger is then given the updated
                    // scene and the whole list is redrawn.
                    sceneList[pos].enable = !sceneList[pos].enable
                    GeofenceManger.onSceneEnable(sceneList[pos])
                    sceneAdapter.notifyDataSetChanged()
                } else {
                    TipUtil.showToast(
                        this,
                        com.tuya.ota.R.string.fail
                    )
                }
            }
        }

        binding!!.ivMotionMenuAdd.setOnClickListener {
            // Records the add click with the tracker before opening the editor.
            SceneEventTracker.clickAddScene("设备下的添加按钮")
            val name = getString(R.string.scene_new_default_name)
            // A new default scene, named from a string resource, goes to the same edit route and
            // memory key as existing scenes.
            ARouterUtil.putMemData("scene", Scene.createDefaultScene(name))
            ARouterUtil.navigation(this, "/scene/sceneEdit")
        }

        binding!!.srlSensorList.setOnRefreshListener {
            loadSensorData()
        }
    }

    private fun loadSensorData() {
        sensorViewModel.getSensorScene().observe(this) { allList ->
            binding!!.srlSensorList.isRefreshing = false
            // Clearing first keeps repeated loads from duplicating entries.
            sceneList.clear()

            // Keep non-manual scenes that have a contact-sensor condition for this device
            val manualSceneList =
                allList.filterNot { scene ->
                scene.type == "manual"
            }

            // return@loop leaves the run block at the first condition whose target is WoContact
            // and whose deviceID equals this device's MAC. A scene with two such conditions is
            // therefore added once, and the search moves on to the next scene.
            for (item in manualSceneList) {
                run loop@ {
                    item.conditions.forEach { con ->
                        if (con.target.equals(DeviceType.WoContact.code) && con.deviceID.equals(curDevice.deviceMac)) {
                            sceneList.add(item)
                            return@loop
                        }
                    }
                }
            }
            // Redraws the whole list after filtering, including when no scene matched.
            sceneAdapter.notifyDataSetChanged()
        }
    }
}
