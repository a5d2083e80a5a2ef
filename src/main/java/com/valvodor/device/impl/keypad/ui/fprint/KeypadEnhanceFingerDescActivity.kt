/*
 * Intro page shown before adding an enhanced fingerprint to a key. It checks the counts passed in
 * by the intent against fixed limits and blocks with a dialog when one is reached. Only if every
 * check passes does it open the add-finger guide, handing on the same key.
 */
package com.valvodor.device.impl.keypad.ui.fprint

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadEnhanceFprintDescBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity

@Route(path = RoutePath.Keypad.EnhanceFprintDescPage)
class KeypadEnhanceFingerDescActivity : KeypadOperateActivity<ActivityKeypadEnhanceFprintDescBinding>() {

    override fun pageTitle() = R.string.kpad_enhance_fprint

    private lateinit var deviceKey: KeypadDeviceKey
    private var allKeyCount = 0
    private var currKeyCount = 0

    override fun onInit() {
        super.onInit()
        this.deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        // Missing extras default to 0, so absent counts never block navigation.
        this.allKeyCount = intent.getIntExtra("PARAM_ALL_KEY_COUNT", 0)
        this.currKeyCount = intent.getIntExtra("PARAM_CURR_KEY_COUNT", 0)
        binding.btnNext.onClick { onNextClick() }
    }

    private fun onNextClick() {
        // The total limit is checked first: allKeyCount 100 blocks even when currKeyCount is only
        // 3.
        if (allKeyCount >= 100) {
            WoAlertDialog.Builder(this)
                .title(R.string.kpad_enhance_fprint_limit)
                .positiveText(R.string.ptwo_got_it)
                .show()
            return
        }
        // Urgent keys and other keys have separate limits
        if (deviceKey.keyType == "urgent" && currKeyCount >= 10) {
            WoAlertDialog.Builder(this)
                .title(R.string.kpad_enhance_fprint_limit)
                .positiveText(R.string.ptwo_got_it)
                .show()
            return
        }
        // Non-urgent keys allow up to 89 existing fingerprints, so currKeyCount 90 blocks here,
        // while an urgent key at 10 was already stopped above.
        if (deviceKey.keyType != "urgent" && currKeyCount >= 90) {
            WoAlertDialog.Builder(this)
                .title(R.string.kpad_enhance_fprint_limit)
                .positiveText(R.string.ptwo_got_it)
                .show()
            return
        }
        // Only the key is passed on; the counts are not forwarded to the guide.
        nextPage("/device/keypad/addFingerGuide")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .navigation()
    }

}
