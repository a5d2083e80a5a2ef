/*
 * Shows a list of NFC cards handed over through route params, so the user can copy one onto the
 * keypad named by the intent's MAC or add a new card instead. onInit reads the intent extras and
 * the card list before building the view, because the lazy device proxy and the tip text both need
 * keypadMac. Tapping a card opens a bottom dialog whose single copy item goes to the copy page,
 * and the add button goes to the add page. Both routes finish this activity first and pass on the
 * key type, MAC and default name.
 */
package com.valvodor.device.impl.keypad.ui.nfc

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityKeypadCopyNfcListBinding
import com.valvodor.device.impl.keypad.adapter.CopyNFCAdapter
import com.valvodor.device.impl.keypad.constant.KeypadRouteParams
import com.valvodor.device.impl.keypad.data.KeypadNFCInfo
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.Keypad.CopyNFCListPage)
class KeypadCopyNFCListActivity : ToolbarActivity<ActivityKeypadCopyNfcListBinding>() {

    private lateinit var keyType: String
    private lateinit var keypadMac: String
    private lateinit var defaultName: String

    private lateinit var nfcList: List<KeypadNFCInfo>


    // Reuses the cached device proxy, or creates and caches a new one
    private val woKeypad by lazy {
        // Reading this before initParams has set keypadMac throws, because keypadMac is lateinit.
        val device = DeviceUtil.getPhysicalDevice(keypadMac)
        val device2 = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (device2 is WoKeypadDevice) {
            device2
        } else {
            // The proxy is built by reflection through its PhysicalDevice constructor and stored
            // under WO_DEVICE_PROXY, so later lookups on the same device reuse this instance.
            val d = WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(device)
            device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, d)
            d
        }
    }

    override fun onInit() {
        initParams()
        initView()
    }

    override fun pageTitle(): Int = R.string.kpad_add_nfc

    private fun initParams() {
        // A missing extra falls back to an empty string here instead of failing at once.
        keyType = intent.getStringExtra("PARAM_KEY_TYPE") ?: ""
        keypadMac = intent.getStringExtra("PARAM_KEYPAD_MAC") ?: ""
        defaultName = intent.getStringExtra("PARAM_DEFAULT_NAME") ?: ""
        // The list defaults to empty, and then the adapter shows no rows.
        nfcList = KeypadRouteParams.getParam("PARAM_COPY_LIST", listOf())
    }

    private fun initView() {
        binding.btnAdd.onClick {
            toAddPage()
        }
        val adapter = CopyNFCAdapter()
        adapter.submitList(nfcList)
        // The position is ignored, so a tap on any row opens the dialog for that row's card.
        adapter.setListener { position, data ->
            showConfirmDialog(data)
        }
        binding.rvNFCList.adapter = adapter
        // The tip wording depends on whether the keypad reports a fingerprint sensor, and the
        // dialog title does the same.
        binding.tvTip.text =
            if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_add_nfc_005) else getString(
                R.string.kpad_add_nfc_005
            )
    }

    private fun showConfirmDialog(info: KeypadNFCInfo) {
        KeypadEventTracker.operate("\u5f55\u5165NFC\u5361-\u590d\u5236")
        BottomItemsDialog(this)
            .setupTitle(
                if (woKeypad.hasFingerprint()) R.string.kpad_touch_add_nfc_006 else R.string.kpad_add_nfc_006
            )
            .addItem(R.string.kpad_copy) { toCopyPage(info) }
            .show()
    }

    private fun toAddPage() {
        KeypadEventTracker.operate("\u5f55\u5165NFC\u5361-\u6dfb\u52a0\u65b0\u5361\u7247")
        // Finishing before navigating keeps this list off the back stack, so going back from the
        // add page skips it.
        finish()
        ARouter.getInstance().build("/device/keypad/addNFC")
            .withString("PARAM_KEY_TYPE", keyType)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withString("PARAM_DEFAULT_NAME", defaultName)
            .navigation()
    }

    private fun toCopyPage(info: KeypadNFCInfo) {
        KeypadEventTracker.operate("\u5f55\u5165NFC\u5361-\u590d\u5236\u5f39\u7a97\u786e\u5b9a\u6309\u94ae")
        finish()
        ARouter.getInstance().build("/device/keypad/copyNFC")
            .withString("PARAM_KEY_TYPE", keyType)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withSerializable("PARAM_COPY_INFO", info)
            .withString("PARAM_DEFAULT_NAME", defaultName)
            .navigation()
    }
}
