/*
 * Handles the server reply to saving a scene from SceneEditActivity. It hides the loading window
 * first and treats only a non-null reply with status 100 as success, then either opens the cloud
 * setting page or returns a result and reports the home switch state. Any other reply undoes a
 * pending enable change and shows a toast chosen by status code.
 */
package com.valvodor.device.scene.ui.activity

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow

internal class ScenePostCallback(
    private val loading: LoadingWindow,
    private val activity: SceneEditActivity,
    private val needStartCloudService: Boolean
) : Function1<NetResponse<Any>?, Unit> {

    override fun invoke(response: NetResponse<Any>?) {
        loading.dismiss()
        if (response != null && response.statusCode == 100) {
            TipUtil.showToast(activity, activity.getString(com.tuya.ota.R.string.success))
            // With needStartCloudService set, the activity neither sets a result nor calls
            // handlerHomeScene; it only navigates.
            if (needStartCloudService) {
                ARouterUtil.navigation(activity, "/device/sceneCloudSetting")
            } else {
                activity.setResultOk()
                activity.handlerHomeScene(if (activity.binding.homeSwitch.isChecked) 1 else 2)
            }
        } else {
            if (activity.isChangeEnable) {
                activity.scene.enable = false
                activity.isChangeEnable = false
            }
            // Status 1521 gets a toast duration of 3000; 120, 122 and every other code, including
            // a null reply, use the default duration.
            if (response != null && response.statusCode == 1521) {
                TipUtil.showToast(
                    activity, cn.valvodor.milebex.R.string.text_union_device_not_found, 3000L
                )
            } else if (response != null && response.statusCode == 120) {
                TipUtil.showToast(
                    activity,
                    activity.getString(cn.valvodor.milebex.R.string.text_name_existed)
                )
            } else if (response != null && response.statusCode == 122) {
                TipUtil.showToast(
                    activity,
                    activity.getString(cn.valvodor.milebex.R.string.geofence_count_limit)
                )
            } else {
                TipUtil.showToast(
                    activity,
                    activity.getString(cn.valvodor.milebex.R.string.failed_load_try_later)
                )
            }
        }
    }
}
