/*
 * Reads a device type and MAC from the intent, asks the view model for the unbind user of the
 * simplified MAC, and shows the returned message in a note. The apply button opens the unbind
 * feedback page for a result, and a RESULT_OK reply closes this screen. The home button finishes
 * every activity except the main one. The loading state shows or dismisses a progress dialog.
 */
package com.valvodor.device.impl.common.add

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.content.Intent

import androidx.activity.viewModels

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.manager.ActivityManager
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAlreadyBindBinding
import com.valvodor.device.impl.common.vm.DeviceViewModel

@Route(path = RoutePath.deviceAlreadyBindTip)
class AddAlreadyBindActivity : ToolbarActivity<ActivityAlreadyBindBinding>() {

    private val viewModel: DeviceViewModel by viewModels()

    override fun onInit() {

        val type = intent.getStringExtra("deviceType") ?: ""
        val mac = intent.getStringExtra("deviceMac") ?: ""
        // A blank type closes the screen before any listener or query is set up, while a missing
        // MAC only becomes an empty string.
        if (type.isBlank()) {
            Logger.d("AddAlreadyBindActivity--deviceType:$type")
            finish()
            return
        }
        Logger.d("AddAlreadyBindActivity--deviceType:$type--deviceMac:$mac")

        // The simplified MAC, not the raw one, is used for both the query and the feedback page.
        val simpMac = DeviceController.simplifyMacByDevice(mac, type)

        binding.applyUnbind.onClick {
            // Opened with reqCode so that its RESULT_OK reaches onActivityResult below.
            ARouterUtil.navigation(this@AddAlreadyBindActivity, "/user/feedbackUnbindApply", reqCode) {
                it.extras.putString("deviceType", type)
                it.extras.putString("deviceMac", simpMac)
            }
        }
        binding.backToHome.onClick{
            ActivityManager.finishExceptMainActivity()
        }

        viewModel.queryUnbindUser(simpMac, type)

        viewModel.loadingState.observe(this) { state ->
            if (state) {
                TipUtil.showLoading(this, R.string.net_requesting)
            } else {
                dismissLoadingWindow()
            }
        }
        viewModel.stateLiveData.observe(this) {
            // Only a success reply with a non-empty msg changes the note; otherwise the layout's
            // text stays.
            if (it.code == BizStatus.success.code) {
                if (!it.msg.isNullOrEmpty()) {
                    binding.tvNote.text = getString(R.string.device_apply_unbind_note, it.msg)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, or without RESULT_OK, leave the screen open.
        if (requestCode == reqCode && resultCode == RESULT_OK) {
            finish()
        }
    }

    companion object {
        const val reqCode = 1001
        fun start(context: Context, deviceType: String, deviceMac: String) {
            // This path must match RoutePath.deviceAlreadyBindTip in the @Route annotation for
            // navigation to reach this activity.
            ARouterUtil.navigation(
                context,
                "/device/deviceAlreadyBindTip",
                "deviceType", deviceType,
                "deviceMac", deviceMac
            )
        }
    }

    override fun pageTitle(): Int {
        return R.string.feedback_device_unbind_apply
    }
}
