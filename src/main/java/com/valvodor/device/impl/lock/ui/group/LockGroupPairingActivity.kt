/*
 * Pairs a second lock with the inherited lock to form a lock group, showing a loading animation
 * while it runs. setup builds the top bar, resolves the second lock from the "lockSlaveMac" extra
 * and starts setLockGroup at once. setLockGroup runs one coroutine that fetches a group key,
 * writes it to both locks over BLE, asks the first lock to pair and polls it until it reports the
 * group. It then registers the linkage on the server, stores group metadata, opens the name screen
 * and finishes. Any failed step calls groupPairFailed, which shows the retry button and re-enables
 * back through the shared canBack flag.
 */
package com.valvodor.device.impl.lock.ui.group

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockGroupPairingBinding
import com.valvodor.device.dto.DeviceLinkageInfo
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.devicemodel.core.bean.LockGroupKeyResp
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.delay

@Route(path = RoutePath.deviceLockGroupPairing)
class LockGroupPairingActivity : DeviceOperateActivity<ActivityLockGroupPairingBinding>() {
    /**
     * Set in setup from the "lockSlaveMac" extra, so setLockGroup and setDeviceKey must not run
     * before setup has assigned it.
     */
    private lateinit var slaveDevice: PhysicalDevice
    /**
     * Cleared when a pairing run starts and set again only by groupPairFailed; a successful run
     * ends with finish() and leaves it false.
     */
    private var canBack: Boolean = true
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.lock_group_settings)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and ellipsized; for example, a 1080 px
        // screen gives a 648 px limit.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        // The right text is added hidden, with empty text and a click listener that does nothing;
        // it only fills the right slot handed to QMUITopBarWrapper.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // If setting the background or the translucent status bar throws, the stack trace is
        // printed and setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        // The cast throws if the lookup result is not a PhysicalDevice, null included, so a
        // missing or unknown extra stops setup here.
        slaveDevice =
            DeviceUtil.getDevice(intent.getStringExtra("lockSlaveMac")) as PhysicalDevice
        binding.btnNext.setOnClickListener {
            setLockGroup()
        }
        // Pairing starts as soon as the screen opens; btnNext, visible only after a failure,
        // reruns the same flow.
        setLockGroup()
    }

    /**
     * Hides the retry controls and blocks back before launching the coroutine, so a second run
     * cannot start from the button while one is active.
     */
    private fun setLockGroup() {
        canBack = false
        binding.tvDesc.visibility = View.GONE
        binding.btnNext.visibility = View.GONE
        binding.lavPairing.setAnimation(R.raw.common_loading)
        binding.lavPairing.repeatCount = LottieDrawable.INFINITE
        binding.lavPairing.playAnimation()
        binding.tvTitle.setText(R.string.lock_group_pairing_title)
        // Counts name attempts: 1 means the plain default name, and each retry after status 120
        // adds the current value as a suffix.
        var nameIndex = 1
        val masterDevice =
            device as PhysicalDevice

        // The coroutine belongs to lifecycleScope, so it is cancelled when the activity is
        // destroyed, even partway through the BLE steps.
        lifecycleScope.launchWhenCreated {
            val masterMac = DeviceController.simplifyMac(device!!.uniqueId())
            val slaveMac = DeviceController.simplifyMac(slaveDevice.deviceMac)
            // A null key response ends the run as a failure before anything is written to either
            // lock.
            val keyRespParse = DeviceRepo.getLockGroupKey(
                masterMac,
                slaveMac
            )
            val keyBean = keyRespParse
            if (keyBean == null) {
                groupPairFailed()
                return@launchWhenCreated
            }
            // The second lock is keyed before the first; each setDeviceKey call first sends an
            // ungroup command to that lock.
            var suc = setDeviceKey(slaveDevice, keyBean)
            if (!suc) {
                groupPairFailed()
                return@launchWhenCreated
            }
            suc = setDeviceKey(masterDevice, keyBean)
            if (!suc) {
                groupPairFailed()
                return@launchWhenCreated
            }
            // keyId is narrowed with toInt().toByte(), which keeps its low 8 bits; for example,
            // 300 becomes 44.
            val groupResult = LockBleConnector.getInstance(masterDevice)
                .write(
                    CmdGenerator.lockGroupPair(
                        DeviceController.simplifyMac(slaveDevice.deviceMac),
                        keyBean.keyId.toInt().toByte()
                    )
                )
            if (!groupResult.isSuccess()) {
                groupPairFailed()
                return@launchWhenCreated
            }
            // Poll the master lock until it reports the group as paired
            var groupPaired = false
            // The loop makes at most 61 info requests and waits 500 ms after each one that fails,
            // so the run gives up after roughly 30.5 s plus BLE write time.
            for (attempt in 0 until 61) {
                val groupResult = LockBleConnector.getInstance(masterDevice)
                    .write(CmdGenerator.lockGroupInfo())
                // Kotlin gives infix `and` higher precedence than `==`, so this tests bit 0x10 of
                // reply byte 1.
                if (groupResult.isSuccess() && groupResult.reply[1].toInt() and 0x10 == 0x10) {
                    groupPaired = true
                    break
                }
                delay(500)
            }
            if (!groupPaired) {
                groupPairFailed()
                return@launchWhenCreated
            }
            // enableLink swallows its own failures, so pairing continues even if the attribute
            // update did not happen.
            enableLink(masterDevice)
            val groupName = LockConnector.getGroupDefaultName(this@LockGroupPairingActivity)
            // The first lock comes first in the list; the same order is later joined with commas
            // into the deviceLinks meta.
            val deviceLinks =
                arrayOf<String>(
                    DeviceController.simplifyMac(device!!.uniqueId()),
                    DeviceController.simplifyMac(slaveDevice.uniqueId()),
                ).toList()
            var linkResult = DeviceRepo.deviceLinkage(
                DeviceLinkageInfo(deviceLinks, groupName, DeviceController.simplifyMac(device!!.uniqueId()), FamilyManager.getCurFamilyId())
            )
            // Status 120: the group name is taken, retry with a numbered suffix
            while (nameIndex < 6 && !linkResult.isSuccessBiz() && linkResult.statusCode == 120) {
                linkResult = DeviceRepo.deviceLinkage(
                    DeviceLinkageInfo(deviceLinks, "$groupName($nameIndex)", DeviceController.simplifyMac(device!!.uniqueId()), FamilyManager.getCurFamilyId())
                )
                nameIndex++
            }
            if (!linkResult.isSuccessBiz()) {
                groupPairFailed()
                return@launchWhenCreated
            }
            delay(2000)
            // The stored groupName is the name accepted above, numbered variant included.
            val acceptedName = if (nameIndex > 1) "$groupName(${nameIndex - 1})" else groupName
            // Only the first lock gets deviceLinks and groupName; the second lock is marked as
            // grouped and as not the master.
            masterDevice.setMeta("isGroup", true)
            slaveDevice.setMeta("isGroup", true)
            slaveDevice.setMeta("isMaster", false)
            masterDevice.setMeta("deviceLinks", deviceLinks.joinToString(","))
            masterDevice.setMeta("groupName", acceptedName)
            masterDevice.setRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE, true)
            masterDevice.setRunBoolValue(RunDataType.WO_LOCK_DOOR_STATUS_SOURCE, true)
            // The name screen receives the first lock's uniqueId, the second lock's MAC and the
            // accepted name; the bus posts below then signal the changed device and home
            // configuration before this screen closes.
            ARouterUtil.navigation(
                this@LockGroupPairingActivity,
                "/device/deviceLockGroupPairSetName",
                "deviceMac", device!!.uniqueId(), "lockSlaveMac", slaveDevice.deviceMac, "groupName", acceptedName
            )
            LiveDataBus.get().with("updateDeviceBasicInfo").postValue(true)
            LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
            finish()
        }
    }

    /**
     * Reads the basic attributes, keeps bits 0x80, 0x40 and 0x20 of reply byte 1 unchanged, and
     * writes them back with the leading argument 3 and the last flag set to true. A failed read
     * returns without writing, the write result is not checked, and exceptions are only printed.
     */
    private suspend fun enableLink(pd: PhysicalDevice) {
        try {
            val attrResult =
                LockBleConnector.getInstance(pd).write(CmdGenerator.readLockBasicAttr())
            if (!attrResult.isSuccess()) {
                return
            }

            val reply = attrResult.reply
            val ihvValue: Boolean = reply[1].toInt() and 0x80 == 0x80
            val chvValue: Boolean = reply[1].toInt() and 0x40 == 0x40
            val ahvValue: Boolean = reply[1].toInt() and 0x20 == 0x20

            LockBleConnector.getInstance(pd).write(
                CmdGenerator.setLockBasicAttr(
                    3.toByte(),
                    ihvValue,
                    chvValue,
                    ahvValue,
                    true
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the loading animation with the failure image and shows the retry text and button.
     * This is the only place that sets canBack back to true.
     */
    private fun groupPairFailed() {
        binding.tvDesc.visibility = View.VISIBLE
        binding.btnNext.visibility = View.VISIBLE
        binding.lavPairing.load(R.mipmap.lock_pair_failed)
        binding.tvTitle.setText(R.string.lock_group_pair_failed)
        binding.tvDesc.setText(R.string.lock_group_pair_failed_desc)
        canBack = true
    }

    /**
     * While a run is in progress, back presses from the system and from the top-bar button are
     * ignored.
     */
    override fun onBackPressed() {
        if (canBack) {
            super.onBackPressed()
        }
    }

    /**
     * The ungroup result is ignored and is followed by a fixed 1 s wait. Key id and type are then
     * set, and the hex key is sent as the two commands built by lockSetKey, in order. Returns
     * false at the first step that fails and true only if both key commands succeed.
     */
    private suspend fun setDeviceKey(device: PhysicalDevice, groupKey: LockGroupKeyResp.GroupKey): Boolean {
        LockBleConnector.getInstance(device).write(CmdGenerator.lockUngroupPair())
        delay(1000)
        val keyIdResult = LockBleConnector.getInstance(device)
            .write(
                CmdGenerator.lockSetKeyId(
                    groupKey.keyId.toInt().toByte(),
                    groupKey.keyType.toInt().toByte()
                )
            )
        if (!keyIdResult.isSuccess()) {
            return false
        }
        val commands = CmdGenerator.lockSetKey(
            HexUtil.hexToBytes(groupKey.key),
            groupKey.keyId.toInt().toByte()
        )
        val setKeyResult = LockBleConnector.getInstance(device).write(commands[0])
        if (!setKeyResult.isSuccess()) {
            return false
        }
        val resultKey2 = LockBleConnector.getInstance(device).write(commands[1])
        return resultKey2.isSuccess()
    }
}
