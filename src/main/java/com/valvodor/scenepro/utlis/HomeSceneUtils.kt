/*
 * Runs a scene on demand and switches an automation scene on or off, reporting each result to a
 * caller's callback. executeScene checks the network first, then picks one of two trigger paths
 * using SceneProTools.isScenePro. The older path turns a numeric status code into a result and a
 * toast. The newer path sends an app-type trigger request and reports its Boolean answer. Results
 * come through LiveData observed against the passed activity, so callbacks run for each emission
 * while that lifecycle allows. changeSceneEnable shows and hides a loading dialog from the
 * request's loading states and passes back the server's answer on success.
 */
package com.valvodor.scenepro.utlis

import androidx.fragment.app.FragmentActivity

import cn.valvodor.milebex.R

import com.milebex.ui.loading.SBLoadingDialog
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.TipUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.scenepro.bean.SceneAutoEntityItem
import com.valvodor.scenepro.bean.SceneProTriggerReq
import com.valvodor.scenepro.bean.SceneProUpdateReq
import com.valvodor.scenepro.bean.SceneTriggerType
import com.tuya.smart.android.common.utils.NetworkUtil

object HomeSceneUtils {

    fun executeScene(
        context: FragmentActivity,
        sceneViewModel: SceneViewModel,
        sceneID: String,
        sceneListener: (Boolean) -> Unit,
    ) {
        if (!NetworkUtil.networkAvailable(context)) {
            // With no network the callback still receives false, so callers can reset their state.
            // The toast stays for 2000 ms.
            TipUtil.showAlertToast(context, resIdToString(R.string.home_pro_net_connect_error), 2000L)
            sceneListener(false)
            return
        }

        if (!SceneProTools.isScenePro()) {
            executeOldScene(context, sceneViewModel, sceneID, sceneListener)
            return
        }
        executeScenePro(
            context, sceneViewModel, SceneProTriggerReq(
                sceneID = sceneID,
                triggerType = SceneTriggerType.APP.type
            )
        ) {
            sceneListener(it)
        }

    }

    private fun executeOldScene(
        context: FragmentActivity,
        viewmodel: SceneViewModel,
        sceneID: String,
        sceneListener: (Boolean) -> Unit,
    ) {
        // Each status code maps to one result. Every code other than success reports false, with
        // the toast text chosen by the code.
        viewmodel.trigegerAction(SceneDataUtils.getSceneManualTriggerRepo(sceneID)).observe(context) { i ->
            when (i) {

                BizStatus.success.code -> {
                    sceneListener(true)
                }

                BizStatus.sceneDeviceNotExist.code -> {
                    //场景设备不存在
                    sceneListener(false)
                    TipUtil.showToast(context, R.string.device_not_exists)
                }

                BizStatus.sceneNoExist.code -> {
                    //场景不存在
                    sceneListener(false)
                    TipUtil.showToast(context, R.string.scene_execute_fail)
                }


                else -> {
                    sceneListener(false)
                    // Any code not listed above falls back to a generic failure text taken from a
                    // different R class.
                    TipUtil.showToast(context, com.tuya.ota.R.string.fail)
                }
            }

        }
    }

    private fun executeScenePro(
        context: FragmentActivity,
        viewmodel: SceneViewModel,
        sceneProTriggerReq: SceneProTriggerReq,
        sceneListener: (Boolean) -> Unit,
    ) {
        // A null emission and a false emission both report false.
        viewmodel.triggerScenePro(sceneProTriggerReq).observe(context) { b ->
            if (b == true) {
                sceneListener(true)
            } else {
                sceneListener(false)
            }
        }
    }

    fun changeSceneEnable(
        activity: FragmentActivity,
        sceneViewModel: SceneViewModel,
        enable: Boolean,
        sceneAutoEntityItem: SceneAutoEntityItem,
        enableListener: (Boolean, SceneAutoEntityItem) -> Unit,
    ) {
        val dialog = SBLoadingDialog(activity)
        dialog.setLoadingText(resIdToString(R.string.net_requesting))
        // The dialog is created fresh for each call and is shown and hidden only by the
        // LOADING_START and LOADING_END states.
        sceneViewModel.updateScenePro(SceneProUpdateReq(sceneID = sceneAutoEntityItem.scene.sceneID, enable = enable, sceneAutoEntityItem.scene.isOldData)).observe(activity) { it ->
            when (it.status) {
                Status.LOADING_START -> {
                    dialog.show()
                }

                Status.LOADING_END -> {
                    dialog.dismiss()
                }
                else -> {}
            }
            if (it.status == Status.SUCCESS) {
                val data = it.data!!
                val message = it.message
                // The listener receives the result whether it is true or false, but only a true
                // result writes the scene back to the local database.
                enableListener(data, sceneAutoEntityItem)
                if (data == true) {
                    /*因为刚才更新过了,需要再更新一下数据库*/
                    DeviceRepo.deviceDatabase.sceneProDao().insert(sceneAutoEntityItem.scene)
                }
            }
        }
    }


}
