/*
 * Shows one enhanced fingerprint key, passed in through the intent, and lets the user delete it
 * after a confirmation dialog. onInit reads the key, wires the delete button and subscribes to the
 * view model's loading, error and success states. Confirming the dialog calls removeEnhanceKey,
 * and the outcome arrives only through those state observers. On success the page closes and posts
 * the key and a refresh flag on the event bus.
 */
package com.valvodor.device.impl.keypad.ui.fprint

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadEnhanceFprintBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadEnhanceFingerViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.Keypad.EnhanceFprintDetailPage)
class KeypadEnhanceFingerActivity : KeypadOperateActivity<ActivityKeypadEnhanceFprintBinding>() {

    private lateinit var deviceKey: KeypadDeviceKey
    private val viewModel: KeypadEnhanceFingerViewModel by viewModels()
    /**
     * Built lazily, so the dialog object exists only once a loading state first reaches the
     * observer.
     */
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }

    override fun pageTitle() = R.string.kpad_enhance_fprint

    override fun onInit() {
        super.onInit()
        // Throws if the extra is missing or is not a KeypadDeviceKey; it must be set before
        // observeState, because the success observer reads the lateinit deviceKey.
        this.deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        binding.btnDelete.onClick { onDeleteClick() }
        observeState()
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        // Any non-null error shows the same generic failure toast, whatever the error holds.
        viewModel.observeState(this, EasyState::error) {
            if (it != null) TipUtil.showToast(this, com.tuya.ota.R.string.fail)
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) {
                finish()
                // Two events are posted: the removed key on one channel and a plain true on a
                // separate channel.
                LiveDataBus.get().with("KEYPAD_EVENT_UPDATE_FINGER", KeypadDeviceKey::class.java)
                    .postValue(deviceKey)
                LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java).postValue(true)
            }
        }
    }

    private fun onDeleteClick() {
        // Deletion starts only from the positive button; cancelling just closes the dialog.
        WoAlertDialog.Builder(this)
            .title(R.string.kpad_delete_enhance_fprint_alert)
            .negativeText(com.tuya.sdk.log.R.string.cancel)
            .positiveText(R.string.text_ok)
            .onPositive { _, _ ->
                viewModel.removeEnhanceKey(woKeypad, deviceKey)
            }.show()
    }
}
