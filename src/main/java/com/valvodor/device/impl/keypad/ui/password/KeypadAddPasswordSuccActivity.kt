/*
 * Shows the result page after a keypad key has been added, taking the key from the
 * "PARAM_DEVICE_KEY" extra and offering copy and share actions for password keys. onInit wires the
 * buttons, onSave optionally puts the key value on the clipboard and closes the page, and onShare
 * builds a text message whose template depends on the key type and fingerprint support.
 */
package com.valvodor.device.impl.keypad.ui.password

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadAddPwdSuccBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity

@Route(path = RoutePath.Keypad.AddDeviceKeySuccPage)
class KeypadAddPasswordSuccActivity : KeypadOperateActivity<ActivityKeypadAddPwdSuccBinding>() {

    private lateinit var deviceKey: KeypadDeviceKey

    override fun onInit() {
        super.onInit()
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        // The copy toggle starts selected. For non-password keys it is hidden but stays selected,
        // so onSave still copies their value.
        binding.btnCopy.isSelected = true
        showBackIcon(false)
        binding.btnSave.onClick { onSave() }
        // Only password keys get the share icon and a visible copy toggle.
        if (deviceKey.keyCategory == "password") {
            setEndIcon(R.mipmap.keypad_share_icon) { onShare() }
            binding.btnCopy.onClick { onCopy() }
            binding.btnCopy.visibility = View.VISIBLE
        } else {
            binding.btnCopy.visibility = View.GONE
        }
    }

    private fun onSave() {
        // The toggle state decides the clipboard content: the key value when selected, otherwise
        // an empty text clip in its place.
        val isCopy = binding.btnCopy.isSelected
        if (isCopy) {
            deviceKey.value.copy()

        } else {
            "".copy()
        }
        // Password and nfc keys log the same completion event; any other category logs nothing.
        if (deviceKey.keyCategory == "password") {
            // 添加成功-完成
            KeypadEventTracker.operate("添加成功-完成")
        } else if (deviceKey.keyCategory == "nfc") {
            // 添加成功-完成
            KeypadEventTracker.operate("添加成功-完成")
        }
        finish()
    }

    private fun onShare() {
        KeypadEventTracker.operate("添加成功-分享")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // One-time and time-limited keys include their formatted start and end times in the
        // message. Every other type shares only the value.
        val msg = if (deviceKey.keyType == "disposable" || deviceKey.keyType == "timeLimit") {
            val start = DateUtils.getCommonDateTime(deviceKey.startTime)
            val end = DateUtils.getCommonDateTime(deviceKey.endTime)
            // The touch variant of the template is used when the keypad reports fingerprint
            // support.
            val pwdStr = if (woKeypad.hasFingerprint()) {
                R.string.kpad_touch_share_002
            } else {
                R.string.kpad_share_002
            }
            getString(pwdStr, deviceKey.value, start, end)
        } else {
            val pwdStr = if (woKeypad.hasFingerprint()) {
                R.string.kpad_touch_share_001
            } else {
                R.string.kpad_share_001
            }
            getString(pwdStr, deviceKey.value)
        }
        intent.putExtra(Intent.EXTRA_TEXT, msg)
        startActivity(Intent.createChooser(intent, getString(R.string.kpad_share)))
    }

    private fun onCopy() {
        // Flips the toggle and logs an event matching the new state; the clipboard is only written
        // later, in onSave.
        binding.btnCopy.isSelected = !binding.btnCopy.isSelected
        if (binding.btnCopy.isSelected) {
            KeypadEventTracker.operate("复制密码勾选")
        } else {
            KeypadEventTracker.operate("复制密码未勾选")
        }
    }

    private fun String.copy() {
        // Any failure while writing the clipboard is swallowed, so onSave still reaches finish().
        try {
            val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            manager.setPrimaryClip(ClipData.newPlainText("Label", this))
        } catch (_: Throwable) {
        }
    }

    override fun pageTitle(): Int {
        return R.string.kpad_add_succ
    }
}
