/*
 * Reads a bulb's white, color and dynamic presets and its dynamic loop from the device, merges the
 * white and color presets into the locally stored ones, and uploads the merged lists. Every device
 * request follows the same shape: build a request packet, take a fresh random sequence, wrap the
 * packet in an MQTT command with that sequence, and pass packet, command and sequence to
 * DeviceController.sendCmdSync. Every method reads the lateinit device, so getDeviceFromExtra must
 * succeed first. A sync runs checkSyncDialog, then loadDevicePreset, then startSync, and each step
 * continues only when the previous request succeeded.
 */
package com.valvodor.device.impl.bulb.ui

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

abstract class BulbPresetBaseActivity<T : ViewBinding> : BaseActivity<T>() {
    /**
     * Set only by getDeviceFromExtra; reading it before a successful call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var device: IDevice
    /**
     * Created on first access, so every sync step shows and dismisses the same window.
     */
    val loading: LoadingWindow by lazy { TipUtil.showLoading(this) }
    private val bulbViewModel: BulbViewModel by viewModels()

    /**
     * Looks up the device by the "deviceMac" extra. It returns false and leaves device unset when
     * the lookup yields null, so callers should stop on false.
     */
    protected fun getDeviceFromExtra(): Boolean {
        val mac = intent.getStringExtra("deviceMac")
        return try {
            // The !! turns a null lookup into the NullPointerException caught below, which logs
            // the mac with the cached device keys.
            device = DeviceUtil.getDevice(mac)!!
            true
        } catch (e: NullPointerException) {
            Logger.e(
                "严重错误，设备信息丢失." +
                        "设备Mac:$mac" +
                        "   缓存设备列表:${DeviceUtil.cacheDevices.keys.toTypedArray().joinToString(",", "[", "]")}"
            )
            false
        }
    }

    /**
     * Called for every white preset and for each dynamic entry whose 16-bit length field is
     * nonzero.
     */
    abstract fun initWhiteShowColor(bulb: BulbPresetBean)

    /**
     * get preset number from device with aws cmd
     */
    suspend fun getPresetNumber() {
        // This uses the V3 command generator; the white and dynamic requests use sendBcdCommand.
        val bulbGetPresetNumber = BulbCommandUtil.newGetPresetsDataREQPacket()
        val sequence = HexUtil.getRandomBase62Bytes()
        val cmd = MqttCmdGenerator.sendBcdCommandV3(
            device.uniqueId(), device.devType, sequence, true, bulbGetPresetNumber
        )
        val res = DeviceController.sendCmdSync(device, bulbGetPresetNumber, cmd, sequence, device.getCmdType())
        // A failed reply is ignored here. The white and color loops in startSync then bound
        // themselves with whatever preset counts the device run data holds.
        if (res.success) {
            BleMsgParser.parseBulbPresetNumber(device, res.reply)
        }
    }

    /**
     * get white preset from device with aws cmd
     */
    suspend fun getWhitePreset(): MutableList<BulbPresetBean> {
        val result = mutableListOf<BulbPresetBean>()
        // The bound is re-read from run data on every pass, and result.size is the next start
        // index. Paging stops at the first failed request or at a reply that carries no presets.
        while (result.size < device.getRunIntValue(
                RunDataType.WO_BULB_WHITE_PRESET_NUMBER
            )
        ) {
            // The start index is the number of presets collected so far. With a bound of 5 and a
            // first reply of 3 presets, the second request asks from index 3.
            val cmd = BulbCommandUtil.newGetWhitePresetREQPacket(result.size)
            val sequence = HexUtil.getRandomBase62Bytes()
            val aws = MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(),
                device.devType,
                sequence,
                true,
                cmd
            )
            val res = DeviceController.sendCmdSync(device, cmd, aws, sequence, device.getCmdType())
            if (!res.success)
                break
            val whitePreset = BleMsgParser.parseWhitePreset(device, res.reply)
            if (whitePreset.isEmpty())
                break
            result.addAll(whitePreset)
        }
        // Display colors are set only after every page is collected.
        for (preset in result) {
            initWhiteShowColor(preset)
        }
        return result
    }

    /**
     * get color preset from device with aws cmd
     */
    suspend fun getColorPreset(): MutableList<BulbPresetBean> {
        val result = mutableListOf<BulbPresetBean>()
        // Pages the same way as getWhitePreset. The loop ends before reaching the bound only when
        // a request fails.
        while (result.size < device.getRunIntValue(
                RunDataType.WO_BULB_COLOR_PRESET_NUMBER
            )
        ) {
            val cmd = BulbCommandUtil.newGetColorPresetREQPacket(result.size)
            val sequence = HexUtil.getRandomBase62Bytes()
            val aws = MqttCmdGenerator.sendBcdCommandV3(
                device.uniqueId(),
                device.devType,
                sequence,
                true,
                cmd
            )
            val res = DeviceController.sendCmdSync(device, cmd, aws, sequence, device.getCmdType())
            if (!res.success)
                break
            val colorPreset = BleMsgParser.parseColorPreset(device, res.reply)
            result.addAll(colorPreset)
        }
        return result
    }

    /**
     * get dynamic preset from device with aws cmd
     */
    suspend fun getDynamicPreset(): ArrayList<BulbDynamicPresetBean> {
        // Read once, so the bound on packet ids stays fixed for the whole walk.
        val presetNumber = device.getRunIntValue(RunDataType.WO_BULB_DYNAMIC_PRESET_NUMBER)
        val dynamicPresetBeans = arrayListOf<BulbDynamicPresetBean>()
        var isFinish = false
        // The walk starts at preset packet 0, sub-index 0.
        var bulbDynamicPreset = BulbCommandUtil.newGetDynamicPresetREQPacket(0, 0)
        loop@ do {
            val sequence = HexUtil.getRandomBase62Bytes()
            val res2 = DeviceController.sendCmdSync(
                device, bulbDynamicPreset,
                MqttCmdGenerator.sendBcdCommand(
                    device.uniqueId(),
                    device.devType,
                    sequence,
                    true,
                    bulbDynamicPreset
                ),
                sequence,
                device.getCmdType()
            )
            // A reply that is not a success ends the walk and keeps whatever was collected.
            if (!BleMsgParser.checkReplySuccess(res2.reply)) {
                isFinish = true
                break@loop
            }
            // Byte 3 holds two nibbles: the low nibble is the total sub-packet count and the high
            // nibble is the current sub-index. For example, 0x25 gives all=5 and now=2.
            val dynamicAllNumber = res2.reply[3].toInt() and 0xF
            val dynamicNowNumber = (res2.reply[3].toInt() and 0xFF) shr 4
            // Byte 2 is the preset id. Beans are matched by equals, so later sub-packets for the
            // same id add to one bean.
            val packetID = res2.reply[2].toInt() and 0xFF
            var bulbDynamicBean = BulbDynamicPresetBean(packetID)
            // a packet for an already known preset continues filling that preset
            if (dynamicPresetBeans.contains(bulbDynamicBean)) {
                bulbDynamicBean = dynamicPresetBeans[dynamicPresetBeans.indexOf(bulbDynamicBean)]
            } else
                dynamicPresetBeans.add(bulbDynamicBean)

            if (dynamicAllNumber > 0) {
                // Entries are 6 bytes each, starting at byte 4. Entry i spans bytes 4+i*6 through
                // 9+i*6.
                val dataLen = res2.reply.size / 6
                val bytes = res2.reply
                for (i in 0 until dataLen) {
                    // Bytes 8 and 9 form a big-endian length; 0x01,0x2C gives 300. A nonzero
                    // length makes the entry a white preset built from byte 4. A zero length makes
                    // it an RGB entry built from bytes 4 to 6, with byte 7 as its own length.
                    val dataLength = ((bytes[8 + i * 6].toInt() shl 8) and 0xFFFF) + (bytes[9 + i * 6].toInt() and 0xFF)
                    if (dataLength > 0) {
                        val r = bytes[4+i*6].toInt() and  0xFF
                        val bulbPresetBean = BulbPresetBean(r, dataLength)
                        initWhiteShowColor(bulbPresetBean)
                        bulbDynamicBean.presetBeans.add(bulbPresetBean)
                    } else {
                        val r = bytes[4 + i * 6].toInt() and 0xFF
                        val g = bytes[5 + i * 6].toInt() and 0xFF
                        val b = bytes[6 + i * 6].toInt() and 0xFF
                        val dLen2 = bytes[7 + i * 6].toInt() and 0xFF
                        val bulbPresetBean = BulbPresetBean(r, g, b, dLen2)
                        bulbDynamicBean.presetBeans.add(bulbPresetBean)
                    }
                }
            }
            // Sub-indices advance in steps of 2. With all=5, now=0 requests sub-index 2, and now=2
            // requests 4. At now=4, 6<5 fails, so the walk moves on to the next preset id.
            if (dynamicNowNumber + 2 < dynamicAllNumber) {
                bulbDynamicPreset = BulbCommandUtil.newGetDynamicPresetREQPacket(packetID, dynamicNowNumber + 2)
                isFinish = false
                continue@loop
            } else if (packetID < (presetNumber - 1)) {
                val nextPacketID = packetID + 1
                bulbDynamicPreset = BulbCommandUtil.newGetDynamicPresetREQPacket(nextPacketID, 0)
                isFinish = false
                continue@loop
            } else {
                isFinish = true

            }
        } while (!isFinish)
        // Mode and rate are fetched only when one bean exists per reported preset. The function
        // replies index this list directly by packet id.
        if (dynamicPresetBeans.size == device.getRunIntValue(RunDataType.WO_BULB_DYNAMIC_PRESET_NUMBER))
            getBulbDynamicFunction(dynamicPresetBeans)
        if (dynamicPresetBeans.isNotEmpty()) {
            // The first entry is always replaced with the result of BulbCommonUtils.getCaiHong(),
            // whatever the device returned for it.
            dynamicPresetBeans[0] = BulbCommonUtils.getCaiHong()
        }
        return dynamicPresetBeans
    }

    /**
     * get bulb dynamic function(mode, rate) and replace dynamic color's colorMode
     */
    private suspend fun getBulbDynamicFunction(dynamicPresetBeans: ArrayList<BulbDynamicPresetBean>) {
        // Walks ids from 0 upward, one request per dynamic preset, and stops at a failed reply or
        // at the last id.
        var bulbDynamicFunction = BulbCommandUtil.newGetDynamicFunctionREQPacket(0)
        var isFunFinish = false
        loop@ do {
            val sequence2 = HexUtil.getRandomBase62Bytes()
            val res3 = DeviceController.sendCmdSync(
                device,
                bulbDynamicFunction,
                MqttCmdGenerator.sendBcdCommand(
                    device.uniqueId(),
                    device.devType,
                    sequence2,
                    true,
                    bulbDynamicFunction
                ),
                sequence2,
                device.getCmdType()
            )
            if (!BleMsgParser.checkReplySuccess(res3.reply)) {
                isFunFinish = true
                break@loop
            } else {
                // Byte 2 selects the bean by list position, byte 3 is its rate, byte 4 is the mode
                // count, and the mode bytes start at byte 5.
                val packetID = res3.reply[2].toInt() and 0xFF
                val dynamic = dynamicPresetBeans[packetID]
                val modeNumber = res3.reply[4].toInt() and 0xFF
                val newModeArray = dynamic.mode
                val bytes2 = res3.reply
                for (i in 0 until modeNumber) {
                    // Each mode byte is lowered by one and clamped at zero, so 3 becomes 2 and 0
                    // stays 0. The results are added to dynamic.mode.
                    newModeArray.add(if ((bytes2[5 + i].toInt() and 0xFF) - 1 <0) 0 else (bytes2[5 + i].toInt() and 0xFF) - 1)
                }
                dynamic.rate = bytes2[3].toInt() and 0xFF
                if (packetID < (device.getRunIntValue(
                        RunDataType.WO_BULB_DYNAMIC_PRESET_NUMBER
                    ) - 1)
                ) {
                    // Bounds are reread from run data on every pass, unlike getDynamicPreset,
                    // which reads its bound once.
                    bulbDynamicFunction = BulbCommandUtil.newGetDynamicFunctionREQPacket((packetID + 1))
                    isFunFinish = false
                    continue@loop
                } else {
                    isFunFinish = true
                }
            }
        } while (!isFunFinish)
    }

    /**
     * get bulb preset loop
     */
    suspend fun getBulbDynamicLoop(): ArrayList<Int> {
        val cmd = BulbCommandUtil.newgetDynamicLoopEQPacket()
        val sequence = HexUtil.getRandomBase62Bytes()
        val res = DeviceController.sendCmdSync(
            device, cmd,
            MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(),
                device.devType,
                sequence,
                true,
                cmd
            ),
            sequence,
            device.getCmdType()
        )
        val loopList = arrayListOf<Int>()
        if (res.success) {
            // Byte 1 is the loop count and the entries follow from byte 2. A reply [x,3,a,b,c]
            // gives [a,b,c]. A failed request returns an empty list.
            val count = res.reply[1].toInt() and 0xFF
            for (i in 0 until count) {
                loopList.add(res.reply[2 + i].toInt() and 0xFF)
            }
        }
        return loopList
    }

    /**
     * Shows the preset sync dialog if presets were not synced yet and the device is reachable;
     * returns whether the dialog was shown.
     */
    fun checkSyncDialog(): Boolean {
        // All three conditions must hold. The sync tag is saved only by startSync after both
        // uploads succeed, so the dialog keeps appearing until then.
        if (!BulbCommonUtils.getPresetSyncTag(device.uniqueId())
            && NetUtils.isNetworkAvailable(this)
            && (device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)
                    || device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED))
        ) {
            TipUtil.showConfirmDialog(
                this,
                getString(R.string.bulb_preset_sync_tip),
                getString(R.string.title_alert)
            ) {
                // Confirming starts loadDevicePreset; dismissing the dialog does nothing further.
                loadDevicePreset()
            }
            return true
        }
        return false
    }

    /**
     * Fetches the server's white presets, then its color presets, and starts startSync only after
     * both fetches succeed. Any failure shows a toast and dismisses the loading window. The
     * loading window stays up through startSync, which dismisses it.
     */
    private fun loadDevicePreset() {
        loading.show()
        bulbViewModel.getBulbColorPreset(
            BulbCommonUtils.getBulbPresetNetQeq(
                device.uniqueId(),
                BulbBaseTabFragment.TYPE_WHITE
            )
        ).observe(this, { (result, _) ->
            if (result) {
                val req2 = BulbCommonUtils.getBulbPresetNetQeq(
                    device.uniqueId(),
                    BulbBaseTabFragment.TYPE_COLOR
                )
                bulbViewModel.getBulbColorPreset(req2).observe(this, {
                    if (it.first) {
                        // startSync suspends on device requests, so it runs in lifecycleScope once
                        // the activity is at least created.
                        lifecycleScope.launchWhenCreated {
                            startSync()
                        }
                    } else {
                        TipUtil.showToast(this, R.string.bulb_sync_fail_tip)
                        loading.dismiss()
                    }
                })
            } else {
                TipUtil.showToast(this, R.string.bulb_sync_fail_tip)
                loading.dismiss()
            }
        })
    }

    /**
     * Hook for subclasses, called after a fully successful sync and after the sync tag is saved.
     */
    protected open fun presetSyncSuccess() {
        // do nothing
    }

    internal suspend fun startSync() {
        // Runs first so the preset counts are read before the white and color paging loops that
        // use them.
        getPresetNumber()
        val whitePresetData = getWhitePreset()
        val colorData = getColorPreset()
        // Local presets come from BulbCommonUtils.getLocalPreset, converted by
        // BulbCommonUtils.transNetPresetBean. The white and color lists are handled separately.
        val localWhitePreset = BulbCommonUtils.transNetPresetBean(
            BulbCommonUtils.getLocalPreset(true),
            BulbBaseTabFragment.TYPE_WHITE
        )
        val localColorPreset = BulbCommonUtils.transNetPresetBean(
            BulbCommonUtils.getLocalPreset(false),
            BulbBaseTabFragment.TYPE_COLOR
        )
        // A device preset is appended only when no equal entry is already in the local list, so
        // matching presets are not duplicated.
        whitePresetData.forEach {
            if (!localWhitePreset.contains(it)) {
                localWhitePreset.add(it)
            }
        }
        colorData.forEach {
            if (!localColorPreset.contains(it)) {
                localColorPreset.add(it)
            }
        }
        // The white list is saved first. The color list is saved only if the white save succeeds,
        // and every ending path dismisses the loading window.
        val req = BulbCommonUtils.postBulbPresetNetQeq(
            localWhitePreset,
            device.uniqueId(),
            BulbBaseTabFragment.TYPE_WHITE
        )
        bulbViewModel.saveBulbColorPreset(req).observe(this, {
            if (it) {
                val req2 = BulbCommonUtils.postBulbPresetNetQeq(
                    localColorPreset,
                    device.uniqueId(),
                    BulbBaseTabFragment.TYPE_COLOR
                )
                bulbViewModel.saveBulbColorPreset(req2).observe(this, { syncRes ->
                    loading.dismiss()
                    if (syncRes) {
                        TipUtil.showToast(this, R.string.smart_lock_log_sync_success)
                        // Saving the tag makes checkSyncDialog skip the dialog for this device
                        // from now on.
                        BulbCommonUtils.savePresetSyncTag(device.uniqueId())
                        presetSyncSuccess()
                    } else {
                        TipUtil.showToast(this, R.string.bulb_sync_fail_tip)
                    }
                })
            } else {
                TipUtil.showToast(this, R.string.bulb_sync_fail_tip)
                loading.dismiss()
            }
        })
    }
}
