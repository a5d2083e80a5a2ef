/*
 * Runs NFC-tag scene actions through an activity-scoped SceneViewModel and reports the outcome by
 * callback. Each call observes LiveData with the activity as lifecycle owner, so results arrive on
 * the main thread and delivery stops once the activity is destroyed.
 */
package com.valvodor.device.impl.nfc.handler

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.ActionTriggerItemsRepo
import com.valvodor.device.scene.data.SceneActionTriggerRepo
import kotlin.jvm.JvmStatic

object NFCSceneHandler {

    @JvmStatic
    fun handleAction(
        activity: FragmentActivity,
        payload: NfcPayloadHelp,
        callback: (process: Boolean, errorCode: Int) -> Unit,
    ) {
        //  场景触发
        val viewModel = ViewModelProvider(activity).get(SceneViewModel::class.java)
        val actions = ArrayList<SceneActionTriggerRepo>()
        // The trigger request holds exactly one action, the one taken from the payload.
        actions.add(payload.action)
        viewModel.trigegerAction(
            ActionTriggerItemsRepo(
                actions,
            )
        ).observe(activity) {
            // The emitted value is cast to Int, and success is decided only by a match with
            // BizStatus.success.code.
            val code = it as Int
            if (code == BizStatus.success.code) {
                // The callback runs once per emission, so it can fire more than once if the
                // LiveData emits again.
                callback(true, code)
            } else {
                callback(false, code)
            }
        }
    }


    @JvmStatic
    fun handleScene3Action(
        activity: FragmentActivity,
        payload: NfcPayloadHelp,
        callback: (process: Boolean) -> Unit,
    ) {
        //  场景触发
        val viewModel = ViewModelProvider(activity).get(SceneViewModel::class.java)
        val actions = ArrayList<SceneActionTriggerRepo>()
        actions.add(payload.action)
        // The scene is run by its id from the payload, not by the payload's action.
        viewModel.nfcScenePro(payload.sceneId).observe(activity) {
            val status = it.status
            // Statuses other than SUCCESS never call the callback.
            if (status == Status.SUCCESS) {
                val act = it.data
                val message = it.message
                // A null result is reported as false.
                callback(act ?: false)
            }
        }
    }
}
