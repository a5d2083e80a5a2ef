/*
 * Screen for swapping which of two button actions locks a paired lock and which one unlocks it. A
 * tap on the change button sends the reversed order to the view model, along with the lock MAC
 * taken from the intent. The view model's loading, error and success states then show a loading
 * dialog, a failure toast, or the swapped action labels. Saving only closes the screen.
 */
package com.valvodor.device.impl.button.ui.bindLock

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.viewModels
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.databinding.ActivityWobuttonChangeLockActionBinding
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.viewmodel.ChangeLockActionViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonChangeLockAction)
class WoButtonChangeLockActionActivity : WoButtonOperateActivity<ActivityWobuttonChangeLockActionBinding>() {
  private val viewModel: ChangeLockActionViewModel by viewModels()
  /**
   * Built on first use, so the dialog is only created once a loading state arrives.
   */
  private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }
  private lateinit var lockMac: String
  /**
   * Holds the current order shown on screen; it starts false and changes only after a successful
   * request.
   */
  private var firstActionIsLock: Boolean = false
  override fun onInit() {
    super.onInit()
    // A missing extra becomes an empty string, which is still passed to changeAction.
    lockMac = intent.getStringExtra("TARGET_MAC") ?: ""
    binding.btnChangeAction.onClick { changeAction() }
    binding.btnSave.onClick { onSave() }
    observeState()
  }

  private fun observeState() {
    viewModel.observeState(this, EasyState::loading) {
      if (it) {
        loading.show()
      } else {
        loading.dismiss()
      }
    }
    viewModel.observeState(this, EasyState::error) { error ->
      error?.let {
        TipUtil.showToast(this, cn.valvodor.milebex.R.string.failed_load_try_later)
      }
    }
    viewModel.observeState(this, EasyState::success) { success ->
      if (success) {
        // Toggled here rather than on tap, so a failed request leaves both the labels and the next
        // request unchanged. Example: false, request true, success, now true, so the labels read
        // lock then unlock.
        firstActionIsLock = !firstActionIsLock
        if (firstActionIsLock) {
          binding.tvAction1.text = getString(cn.valvodor.milebex.R.string.smart_lock_nfc_lock)
          binding.tvAction2.text = getString(cn.valvodor.milebex.R.string.smart_lock_nfc_unlock)
        } else {
          binding.tvAction1.text = getString(cn.valvodor.milebex.R.string.smart_lock_nfc_unlock)
          binding.tvAction2.text = getString(cn.valvodor.milebex.R.string.smart_lock_nfc_lock)
        }
      }
    }
  }

  private fun onSave() {
    finish()
  }

  private fun changeAction() {
    // Asks for the opposite of the current order.
    viewModel.changeAction(woButton, lockMac, !firstActionIsLock)
  }

  override fun pageTitle(): Int {
    return cn.valvodor.milebex.R.string.kpad_pair_lock_001
  }
}
