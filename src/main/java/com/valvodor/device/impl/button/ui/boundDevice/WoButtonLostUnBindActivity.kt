/*
 * Unbinds a lost button as soon as this screen opens and shows how that went. onInit sets up the
 * retry button and three state observers, then starts the first unbind. The view model's loading,
 * error and success states then drive the spinner, the failure message and the retry button. On
 * success it closes the lost-button screens, opens a shared success page and posts an event.
 */
package com.valvodor.device.impl.button.ui.boundDevice

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.ActivityWobuttonLostUnbindBinding
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.viewmodel.WoButtonLostUnbindViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonLostUnBind)
class WoButtonLostUnBindActivity :
    WoButtonOperateActivity<ActivityWobuttonLostUnbindBinding>() {

    private val viewModel by viewModels<WoButtonLostUnbindViewModel>()

    override fun onInit() {
        super.onInit()
        initView()
        observeState()
        viewModel.unbind(woButton)
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) {
            if (it) {
                binding.loadingView.start()
                binding.loadingView.isVisible = true
                // Clears any earlier failure text when a retry starts loading.
                binding.tvResult.text = ""
            } else {
                binding.loadingView.stop()
                binding.loadingView.isVisible = false
            }
        }
        // A null error hides only the icon and retry button, and the loading branch clears the
        // result text.
        viewModel.observeState(this, EasyState::error) {
            if (it != null) {
                binding.ivStatusIcon.isVisible = true
                binding.tvResult.text = getString(R.string.operation_failed)
                binding.btnRetry.isVisible = true
            } else {
                binding.ivStatusIcon.isGone = true
                binding.btnRetry.isGone = true
            }
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) {
                onSuccess()
            }
        }
    }

    private fun initView() {
        binding.btnRetry.onClick {
            // Retry repeats the same unbind call for the same woButton.
            viewModel.unbind(woButton)
        }
    }

    private fun onSuccess() {
        // Finishes WoButtonLostActivity as well as this screen before opening the success page.
        ActivityManager.finishActivity(WoButtonLostActivity::class.java)
        finish()
        nextPage("/device/keypad/success")
            .withString(
                "PARAM_SUCCESS_TITLE",
                getString(R.string.wobutton_lost_unpair)
            )
            .withString(
                "PARAM_SUCCESS_MESSAGE",
                getString(R.string.kpad_unpair_succ)
            )
            .navigation()
        // Posted after navigation, so anything observing "LOST_UNPAIR" receives true once the
        // unpair succeeds.
        LiveDataBus.get().with("LOST_UNPAIR").postValue(true)
    }

    override fun pageTitle(): Int = 0
}
