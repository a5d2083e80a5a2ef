/*
 * Lets the user choose lock or unlock as a button's action and sends the choice through the
 * inherited view model's setLockAction, together with the base class's woButton, targetMac and
 * index. It watches the view model's EasyState to show or hide the loading dialog, toast on
 * errors, and, on success, announce the change and close.
 */
package com.valvodor.device.impl.button.ui.setAction

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.ActivityWobuttonSetLockActionBinding
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSetLockAction)
class WoButtonSetLockActionActivity:
    WoButtonSetActionActivity<ActivityWobuttonSetLockActionBinding>() {
    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    private fun initView() {

        binding.btnLock.onClick {
            setAction(true)
        }

        binding.btnUnlock.onClick {
            setAction(false)
        }
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) { loading ->
            if (loading) this.loading.show() else this.loading.dismiss()
        }

        // Any non-null error shows only a toast and leaves the screen open, so the user can tap
        // again.
        viewModel.observeState(this, EasyState::error) { error ->
            if (error != null) {
                TipUtil.showToast(
                    this, R.string.error_please_try_again
                )
            }
        }

        viewModel.observeState(this, EasyState::success) { success ->
            if (success) {
                // Posts true on the "SET_ACTION_EVENT" bus key before finish(), so observers of
                // that key learn the action changed.
                LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)
                finish()
            }
        }
    }

    private fun setAction(isLock: Boolean) {
        // isLock is true from btnLock and false from btnUnlock.
        viewModel.setLockAction(woButton, targetMac, index, isLock)
    }
}
