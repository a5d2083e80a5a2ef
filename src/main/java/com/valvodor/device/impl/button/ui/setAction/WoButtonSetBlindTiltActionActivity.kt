/*
 * Lets the user pick a tilt percentage for a blind tilt device and saves it as the button key's
 * action. The seek bar keeps percent and its description text in step. Save turns percent into a
 * move command and hands it to the shared view model. The view model's state then drives the
 * loading dialog and the error toast, and on success it records the event, notifies listeners and
 * closes the screen.
 */
package com.valvodor.device.impl.button.ui.setAction

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.widget.SeekBar
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.ActivityWobuttonSetBlindTiltActionBinding
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.button.event.WoButtonEventTracker
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSetBlindTiltAction)
class WoButtonSetBlindTiltActionActivity : WoButtonSetActionActivity<ActivityWobuttonSetBlindTiltActionBinding>() {

  /**
   * Starts at 50 and is pushed into the seek bar during initView.
   */
  private var percent: Int = 50 //0~100

  override fun onInit() {
    super.onInit()
    initView()
    observeState()
  }

  private fun observeState() {
    viewModel.also {
      // Observers use this activity as owner, so they follow its lifecycle.
      it.observeState(this, EasyState::loading) {
        if (it) {
          loading.show()
        } else {
          loading.dismiss()
        }
      }

      it.observeState(this, EasyState::error) {
        if (it != null) {
          TipUtil.showToast(this, R.string.error_please_try_again)
        }
      }

      it.observeState(this, EasyState::success) {
        if (it) {
          WoButtonEventTracker.setAction("BlindTilt")
          // Other screens observing this key learn that an action was saved before this screen
          // finishes.
          LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)

          finish()
        }
      }
    }
  }

  private fun initView() {
    binding.apply {
      percentageLy.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        // fromUser is ignored, so programmatic progress changes also update percent and the text.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          percent = progress
          percentageLy.actionContent.text = WoBlindTiltDevice.getDescText(percent, targetDevice.deviceMac)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
      })
      // Assigned after the listener is attached so a change to this value also refreshes the
      // description.
      percentageLy.seekbar.progress = percent

      btnSave.onClick {
        setAction()
      }
    }
  }

  private fun setAction() {
    targetDevice.toWoBlindTiltDevice().moveCmd(percent).let {
      // The command built from the current percent is sent with the fixed byte 120 and this
      // screen's key index and target MAC.
      viewModel.setAction(woButton, index, targetMac, 120.toByte(), it)
    }
  }

}
