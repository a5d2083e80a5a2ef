package com.valvodor.device.impl.keypad.ui.nfc

import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadCopyNfcBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadNFCInfo
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadCopyNFCViewModel

@Route(path = RoutePath.Keypad.CopyNFCPage)
class KeypadCopyNFCActivity : KeypadOperateActivity<ActivityKeypadCopyNfcBinding>() {

    /**
     * Activity-scoped view model; observeState renders its State fields loading, error and
     * deviceKey.
     */
    private val viewModel: KeypadCopyNFCViewModel by viewModels()

    private lateinit var keyType: String
    private lateinit var defaultName: String
    /**
     * Callers must pass a KeypadNFCInfo under PARAM_COPY_INFO; if that extra is missing or of
     * another type, the cast in initParams fails.
     */
    private lateinit var nfcInfo: KeypadNFCInfo

    /**
     * Order matters: the parameters must be read before the view and the copy request use them,
     * and the observers are attached before the first copyNFC call so its state changes are
     * rendered.
     */
    override fun onInit() {
        super.onInit()
        initParams()
        initView()
        observeState()
        viewModel.copyNFC(woKeypad, keyType, nfcInfo.value, defaultName)
    }

    private fun initParams() {
        // A missing key type or name falls back to an empty string; with an empty key type,
        // onSuccess closes the page without opening a follow-up page.
        keyType = intent.getStringExtra("PARAM_KEY_TYPE") ?: ""
        defaultName = intent.getStringExtra("PARAM_DEFAULT_NAME") ?: ""
        nfcInfo = intent.getSerializableExtra("PARAM_COPY_INFO") as KeypadNFCInfo
    }

    private fun initView() {
        // Retry sends the same arguments as the first attempt.
        binding.btnRetry.onClick {
            viewModel.copyNFC(woKeypad, keyType, nfcInfo.value, defaultName)
        }
        binding.tvKeypadName.text = nfcInfo.keypadName
        binding.tvNFCName.text = nfcInfo.name
        binding.tvUseGuide.onClick {
            AppUtil.openUrl(this, getString(R.string.milebex_keypad_faq))
        }

    }

    private fun observeState() {
        // While loading, the spinner runs and the result text shows the in-progress message. When
        // loading ends, only the spinner is hidden, so the result text is left to the error
        // observer.
        viewModel.observeState(this, KeypadCopyNFCViewModel.State::loading) {
            if (it) {
                binding.loadingView.start()
                binding.loadingView.visibility = View.VISIBLE
                binding.tvResult.setText(R.string.kpad_copy_ing)
                binding.tvResult.setTextColor(color(R.color.cc4))
            } else {
                binding.loadingView.stop()
                binding.loadingView.visibility = View.GONE
            }
        }
        // A non-null error shows the retry button and status icon, and isApiError picks the
        // network hint over the generic failure text. A null error hides both and clears the text.
        viewModel.observeState(this, KeypadCopyNFCViewModel.State::error) {
            if (null != it) {
                binding.btnRetry.visibility = View.VISIBLE
                binding.ivStatusIcon.visibility = View.VISIBLE
                binding.tvResult.text = if (it.isApiError) {
                    getString(R.string.kpad_keep_network_ok)
                } else {
                    getString(R.string.kpad_copy_fail)
                }
                binding.tvResult.setTextColor(color(com.tuya.ota.R.color.colorAccent))
            } else {
                binding.btnRetry.visibility = View.GONE
                binding.ivStatusIcon.visibility = View.GONE
                binding.tvResult.text = ""
            }
        }
        viewModel.observeState(this, KeypadCopyNFCViewModel.State::deviceKey) {
            // Only a non-null key counts as success; null values are ignored.
            if (null != it) {
                onSuccess(it)
            }
        }
    }

    /**
     * Posts the NFC list refresh event and finishes this page. For key type "permanent" or
     * "timeLimit" it then opens the next entry page with the new key; any other type just closes.
     */
    private fun onSuccess(deviceKey: KeypadDeviceKey) {
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_NFC_LIST", Boolean::class.java).postValue(true)
        finish()
        if (keyType == "permanent") {
            // 永久，继续录入名称
            nextPage("/device/keypad/addNFCName")
                .withSerializable("PARAM_DEVICE_KEY", deviceKey)
                .navigation()
        } else if (keyType == "timeLimit") {
            // 继续录入有效期
            nextPage("/device/keypad/addNFCTime")
                .withSerializable("PARAM_DEVICE_KEY", deviceKey)
                .navigation()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The tracking event is recorded after the default back handling.
        KeypadEventTracker.operate("录入NFC卡-返回")
    }

    override fun pageTitle(): Int {
        return R.string.kpad_add_nfc
    }
}
