/*
 * Provides a screen that sends raw hex commands to one device over BLE or MQTT and logs the
 * traffic. setup builds a custom top bar, switches off BleRWCompat's automatic retry, fills the
 * key fields from the key stored for the device, and wires the send and save buttons. onDestroy
 * turns retry back on and clears the raw data listener, so those global settings are changed only
 * while the screen is alive. sendCmd parses the hex text, stores or deletes the key from the
 * fields, then picks a sender by the checked radio button. Saved commands live in cmdList, which
 * is loaded from DebugUtils, written back after each change and shown through the adapter.
 */
package com.valvodor.device.impl.common.debug

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.util.toHex
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityDeviceDebugCmdBinding
import com.valvodor.device.impl.common.debug.bean.DebugCacheCmd
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockMqttConnector
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.impl.bulb.view.RNameDialogFragment
import com.valvodor.devicemodel.compatibility.communication.BleRWCompat
import kotlinx.coroutines.launch
import java.util.Date

@Route(path = RoutePath.deviceDebugCmd)
class DeviceDebugCmdActivity : DeviceOperateActivity<ActivityDeviceDebugCmdBinding>() {


    /**
     * Loaded from the DebugUtils cache on first access. Every add or remove here is written back
     * with saveCacheCmd, which keeps the list and the cache in step. Newly saved commands go in at
     * index 0.
     */
    val cmdList: MutableList<DebugCacheCmd> by lazy { DebugUtils.getCacheCmd().toMutableList() }
    private val mAdapter: DebugCacheCmdAdapter by lazy { DebugCacheCmdAdapter() }

    @SuppressLint("SetTextI18n", "Recycle")
    override fun setup() {
        super.setup()

        val context: Context = this
        val mTopBar = binding.topbar
        val mTitleTextView = TextView(context)
        mTitleTextView.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = "指令调试"
            // Caps the title at 60% of the screen width. On a 1080 px screen it can be at most 648
            // px wide before it is cut with an ellipsis.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        }
        mTopBar.setCenterView(mTitleTextView)
        val mLeftBackImageButton = QMUIAlphaImageButton(context)
        val backBtnLayoutParams = RelativeLayout.LayoutParams(
            dp2px(context, 40),
            dp2px(context, 40)
        )
        backBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        mLeftBackImageButton.layoutParams = backBtnLayoutParams
        mLeftBackImageButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        mLeftBackImageButton.setOnClickListener {
            onBackPressed()
        }
        mLeftBackImageButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        mTopBar.addLeftView(
            mLeftBackImageButton, cn.valvodor.milebex.R.id.left_back_icon
        )
        val mRightTextView = QMUIAlphaTextView(context)
        mRightTextView.setTextColor(
            ContextCompat.getColor(
                context,
                cn.valvodor.milebex.R.color.cc4
            )
        )
        mRightTextView.text = ""
        mRightTextView.visibility = View.GONE
        mRightTextView.setPadding(
            QMUIDisplayHelper.dp2px(context, 8),
            0,
            QMUIDisplayHelper.dp2px(context, 8),
            0
        )
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightTextLp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightTextLp.addRule(RelativeLayout.CENTER_VERTICAL)
        mRightTextView.gravity = (Gravity.CENTER_VERTICAL)
        mRightTextView.setOnClickListener { v: View? -> }
        mTopBar.addRightView(
            mRightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightTextLp
        )
        // The colour lookup and status bar setup are wrapped so that a failure only prints the
        // stack trace and the rest of setup still runs.
        try {
            mTopBar.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(
                    context,
                    com.tuya.sdk.log.R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        val mTopBarWrapper = QMUITopBarWrapper(
            mLeftBackImageButton,
            mTitleTextView,
            mRightTextView,
            mTopBar
        )

        // Automatic BLE retry is a global flag. It stays off while this screen is open, and
        // onDestroy sets it back to true.
        BleRWCompat.autoRetry = false

        // When no device was passed in, a PhysicalDevice is built from the deviceMac extra, or
        // from an empty string if the extra is absent. This is why the later device!! calls do not
        // meet null.
        if (device == null) {
            device = PhysicalDevice(deviceMac = intent.getStringExtra("deviceMac").orEmpty())
        }
        // Prefills the key id and key with what BleRWCompat holds for this device. A null result
        // leaves the field as the layout set it.
        BleRWCompat.getCkId(device!!.uniqueId())?.run {
            binding.tvKeyId.setText("$this")
        }
        BleRWCompat.getKey(device!!.uniqueId())?.run {
            binding.tvKeyData.setText(this.toHex())
        }
        // Both buttons refuse an empty command with a toast. Send parses the command and sends it,
        // while save first asks for a name.
        binding.btnSend.click {
            if (binding.tvCmd.text.isNullOrEmpty()) {
                TipUtil.showToast(this, "指令不能为空")
            } else {
                sendCmd(binding.tvCmd.text!!.toString())
            }
        }
        binding.btnSave.onClick {
            if (binding.tvCmd.text.isNullOrEmpty()) {
                TipUtil.showToast(this, "指令不能为空")
            } else {
                showRenameDialog()
            }
        }
        initRecyclerView()
    }

    /**
     * A parse exception shows a toast and becomes an empty array. An empty array, whether from bad
     * input or from parsing, returns here without sending.
     */
    fun sendCmd(cmdStr: String) {
        val cmd = try {
            HexUtil.hexToBytes(cmdStr)
        } catch (e: Exception) {
            e.printStackTrace()
            TipUtil.showToast(this, "指令格式错误")
            byteArrayOf()
        }
        if (cmd.isEmpty()) {
            return
        }
        // The key fields are pushed into BleRWCompat before each send. A non-empty key id saves
        // the key text under the id converted to an Int, so a non-numeric id shows a toast and
        // aborts. An empty key id deletes the device's stored key instead.
        val keyId = binding.tvKeyId.text.toString()
        val keyData = binding.tvKeyData.text.toString()
        if (keyId.isNotEmpty()) {
            try {
                BleRWCompat.saveKey(
                    device!!.uniqueId(),
                    keyData,
                    keyId.toInt()
                )
            } catch (e: Exception) {
                TipUtil.showToast(this, "keyId或key格式错误")
                return
            }
        } else {
            BleRWCompat.deleteKey(
                device!!.uniqueId()
            )
        }
        // If neither radio button is checked, nothing is sent. Over MQTT, a key id selects the
        // encrypted LockMqttConnector path; without one the command goes plain through
        // DeviceController.
        if (binding.rbBle.isChecked) {
            sendBleData(cmd, keyId, cmdStr)
        } else if (binding.rbMqtt.isChecked) {
            if (keyId.isNotEmpty()) {
                sendMqttData(cmd, true, cmdStr)
            } else {
                sendMqttPlain(cmd)
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        notifyRecyclerView()
        // 0: item clicked, 1: delete clicked
        mAdapter.setListener { position, data ->
            when (position) {
                0 -> {
                    sendCmd(data.cmd)
                }

                1 -> {
                    // Removes the first element equal to the clicked entry, then refreshes the
                    // view and rewrites the stored cache.
                    cmdList.remove(data)
                    notifyRecyclerView()
                    DebugUtils.saveCacheCmd(cmdList)
                }
            }
        }
    }

    private fun notifyRecyclerView() {
        // The tip text is shown only when there are saved commands and is hidden when the list is
        // empty.
        binding.tipText.visibility = if (cmdList.isNotEmpty()) View.VISIBLE else View.GONE
        mAdapter.submitList(cmdList)
    }

    private fun showRenameDialog() {
        val transaction = supportFragmentManager.beginTransaction()
        val rnameDialogFragment: RNameDialogFragment =
            RNameDialogFragment.newInstance("命令${cmdList.size + 1}", "请输入指令名称")
        rnameDialogFragment.show(transaction, "fragment_edit_name")
        rnameDialogFragment.setDialogCallBack(object : RNameDialogFragment.DialogCallBack {
            override fun confirm(name: String) {
                // A save is rejected with a toast, leaving the dialog open, when either the name
                // or the exact command text already exists in cmdList. Otherwise the command is
                // put first, persisted and shown, and the dialog is dismissed.
                val cmd = cmdList.find {
                    it.name == name
                }
                if (cmd != null) {
                    TipUtil.showToast(this@DeviceDebugCmdActivity, "指令名称重复了")
                    return
                }
                val text = binding.tvCmd.text!!.toString()
                val cmd2 = cmdList.find {
                    it.cmd == text
                }
                if (cmd2 != null) {
                    TipUtil.showToast(this@DeviceDebugCmdActivity, "该指令已经保存了")
                    return
                }
                cmdList.add(0, DebugCacheCmd(name, text))
                DebugUtils.saveCacheCmd(cmdList)
                notifyRecyclerView()
                rnameDialogFragment.dismiss()
            }

            override fun cancel() {
            }
        })
    }

    private fun sendMqttPlain(cmd: ByteArray) {
        // Blocks further presses of the send button until the coroutine finishes, whether it
        // succeeds, fails or throws.
        binding.btnSend.isEnabled = false
        lifecycleScope.launch {
            try {
                // Passes both the raw bytes and the MQTT action frame built from the device id and
                // those bytes, with the connect type forced to MQTT. The reply bytes are logged as
                // hex in both outcomes.
                val cmdResult = DeviceController.sendCmdSync(
                    device!!,
                    cmd,
                    MqttCmdGenerator.actCmd(device!!.uniqueId(), cmd),
                    cmdType = CmdConnectType.CMD_MQTT
                )
                if (cmdResult.isSuccess) {
                    appendLog("返回数据：${cmdResult.reply.toHex()}")
                } else {
                    appendLog("发送失败,${cmdResult.reply.toHex()}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                appendLog("发生异常：${e.message}")
            }
            binding.btnSend.isEnabled = true
        }
    }

    private fun sendMqttData(cmd: ByteArray, encrypt: Boolean, cmdStr: String) {
        binding.btnSend.isEnabled = false
        lifecycleScope.launch {
            try {
                appendLog("发送指令：$cmdStr")
                // The device is cast to PhysicalDevice here. The only caller, sendCmd, passes
                // encrypt as true, and the plain command text is logged before the write.
                val cmdResult = LockMqttConnector.getInstance(device as PhysicalDevice).write(cmd, encrypt)
                if (cmdResult.isSuccess) {
                    appendLog("返回数据：${cmdResult.reply.toHex()}")
                } else {
                    appendLog("发送失败,${cmdResult.reply.toHex()}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                appendLog("发生异常：${e.message}")
            }
            binding.btnSend.isEnabled = true
        }
    }

    private fun sendBleData(cmd: ByteArray, keyId: String, cmdStr: String) {
        Log.e("缓存数据", "keyId=${BleRWCompat.getCkId(device!!.uniqueId())}")
        binding.btnSend.isEnabled = false
        // An empty key id means the key was just deleted in sendCmd, so the frame is written
        // unencrypted.
        val encrypt = keyId.isNotEmpty()
        lifecycleScope.launch {
            // 1: outgoing encrypted data, otherwise incoming
            BleRWCompat.rawDataListener = { isWrite, data ->
                if (isWrite == 1) {
                    appendLog( "发-加密：${data.toHex()}")
                } else {
                    appendLog( "收-加密：${data.toHex()}")
                }
            }
            // Logs the plain text before writing. The listener set above adds the encrypted frames
            // in each direction as BleRWCompat reports them, and it is cleared once the write has
            // finished.
            appendLog("发-明文：$cmdStr")
            try {
                val result = BleRWCompat.write(
                    device!!.uniqueId(),
                    cmd,
                    encrypt = encrypt
                )
                if (result.isSuccess) {
                    // On success the decrypted reply is logged, and on failure only the error code
                    // is logged. Either one prints null when the field is absent.
                    appendLog("收-明文：${result.data?.toHex()}")
                } else {
                    appendLog("发送失败：${result.error?.code}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                appendLog( "发生异常：${e.message}")
            }
            binding.btnSend.isEnabled = true
            BleRWCompat.rawDataListener = null
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun appendLog(log: String) {
        // Each entry becomes one line: the formatted current time, two dashes, then the message.
        binding.tvLog.append(DateUtils.formatTime(Date()))
        binding.tvLog.append("--")
        binding.tvLog.append(log)
        binding.tvLog.append("\n")
    }

    /**
     * Restores the global BleRWCompat settings changed in setup and sendBleData. Other screens
     * then get retries again and no leftover listener that writes into this activity's log.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleRWCompat.rawDataListener = null
        BleRWCompat.autoRetry = true
    }

}
