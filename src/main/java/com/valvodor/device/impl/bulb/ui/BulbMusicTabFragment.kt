/*
 * Drives a bulb's music mode: the user picks a list of preset colours, a music mode and a
 * sensitivity, then starts microphone capture whose sound is turned into BLE commands for the
 * bulb. setup resolves the device from the MAC argument and, by its wifiVersion, wires either
 * AudioRecordUtil (below 14) or the RecordManager instance with high and low FreBase detectors (14
 * and up). The same threshold is checked again in start, stop, voice sending and teardown.
 * Starting saves curMusicColorData and sends the mode and colour packets in a coroutine, then each
 * detected sound event sends a voice or brightness command. isGetMusic tracks whether capture is
 * running and drives the button text and the locked preset views.
 */
package com.valvodor.device.impl.bulb.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.gson
import com.valvodor.common.util.loadAssetGif
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.FragmentTabBulbMusicBinding
import com.valvodor.device.impl.bulb.action.DynamicSendColorNoSaveAction
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.MusicColorData
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.musiclib.RecordManager
import com.valvodor.device.impl.bulb.musiclib.recorder.RecordConfig
import com.valvodor.device.impl.bulb.musiclib.recorder.RecordHelper
import com.valvodor.device.impl.bulb.musiclib.recorder.listener.RecordStateListener
import com.valvodor.device.impl.bulb.musiclib.utils.FreBase
import com.valvodor.device.impl.bulb.musiclib.utils.HighFre
import com.valvodor.device.impl.bulb.musiclib.utils.LowFre
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.utlis.PermissionsManager
import com.valvodor.device.impl.bulb.utlis.SelectColorViewUtil
import com.valvodor.device.impl.bulb.view.StripMusicTypeDialog
import com.valvodor.device.impl.striplight.utils.AudioRecordUtil
import com.valvodor.device.protocol.DeviceUtil
import java.util.Locale

class BulbMusicTabFragment : BaseFragment<FragmentTabBulbMusicBinding>() {
    private val TAG = "BulbMusicTabFragment"
    lateinit var controlActivity: BulbControlActivity
    /**
     * Set from the BLE results in setBleMusicMode; on the below-14 path voice levels are only sent
     * while it is true.
     */
    var isMusicMode = false
    /**
     * Working copy of the music presets loaded in initData; edits to colours, mode and sensitivity
     * change only this object until startRecording saves it.
     */
    private var curMusicColorData = MusicColorData()
    lateinit var bulbDevice: PhysicalDevice
    private var data: List<String> = ArrayList()
    /**
     * True while capture runs; the open button toggles on it, and onDestroyView stops capture only
     * when it is set.
     */
    var isGetMusic = false
    private var REQUEST_DANGEROUS_PERMISSIONS = 0 //权限
    /**
     * Time of the last colour preview sent from colorChange, used for a 200 ms throttle.
     */
    var lastControlTime = 0L
    private val modePositionList: ArrayList<Int> = ArrayList()
    var audioRecordUtil: AudioRecordUtil? = null
    /**
     * Integer part of the latest level from AudioRecordUtil, passed with currentVoiceDecimal to
     * setMusicFBCmd.
     */
    private var currentVoiceInt = 1 //当前声音大小整数部分 1~100
    private var currentVoiceDecimal = 0 //当前声音大小小数部分 1~100
    private val recordManager: RecordManager = RecordManager.getInstance()
    private var highFre: FreBase? = null // 高音
    private var lowFre: FreBase? = null// 低音
    /**
     * Detector that last matched (highFre or lowFre), or null while no sound band is latched; see
     * the FFT listener in initRecord.
     */
    private var currFre: FreBase? = null
    /**
     * Time in ms of the last matched frame for currFre; a latched detector is re-checked only once
     * more than TIME_INTERVAL has passed since it.
     */
    private var upTime: Long = 0
    private var TIME_INTERVAL = 250

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentTabBulbMusicBinding {
        return FragmentTabBulbMusicBinding.inflate(inflater, container, attach)
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceMac: String): BulbMusicTabFragment {
            val args = Bundle()
            args.putString(BulbBaseTabFragment.PARAMS_KEY, deviceMac)
            val fragment = BulbMusicTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Order matters: controlActivity and bulbDevice must be set before initData and initView read
     * the presets, and before the audio path is chosen by wifiVersion.
     */
    override fun setup() {
        controlActivity = activity as BulbControlActivity
        bulbDevice = DeviceUtil.getDevice(requireArguments().getString(BulbBaseTabFragment.PARAMS_KEY)) as PhysicalDevice
        initData()
        initView()
        initListen()
        //音频录制
        if (bulbDevice.wifiVersion < 14) {
            initAudio()
        } else {
            initRecord()
        }
    }

    private fun initData() {
        curMusicColorData = BulbCommonUtils.getMusicPresetColor(controlActivity)
        modePositionList.add(0)
        data = resources.getStringArray(R.array.bulb_mode_list_string).toList()
        var tvRight = ""
        for (i in 0 until modePositionList.size) {
            if (i == 0) {
                tvRight = data[modePositionList[i]]
            } else {
                tvRight += "+" + data[modePositionList[i]]
            }
        }
    }

    private fun initView() {
        // Shows the stored sensitivity on both the seek bar and its percentage label, and draws
        // the presets with no selection (-1).
        binding.sbMusicSensitivity.progress = curMusicColorData.getSensitivity()
        binding.speedTv.setmRightTextView("" + curMusicColorData.getSensitivity() + "%")
        binding.presetView.setColos(curMusicColorData.allColor, -1)
        updateMusicModeName(curMusicColorData.mode)
    }

    /**
     * Only mode types 3 and 4 have a label; any other value blanks the name.
     */
    private fun updateMusicModeName(modeType: Int) {
        when (modeType) {
            3 -> {
                binding.tvMusicModeName.text = getString(R.string.bulb_mode_display)
            }

            4 -> {
                binding.tvMusicModeName.text = getString(R.string.bulb_mode_breaath)
            }

            else -> {
                binding.tvMusicModeName.text = ""
            }
        }
    }

    private fun initListen() {
        binding.modeSelect.setOnSettingItemListener {
            showChooseMusicModeDialog()
        }
        binding.sbMusicSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Sensitivity is only stored in curMusicColorData; it reaches the detectors and
                // storage when startRecording runs, and the bar is disabled while capture runs.
                curMusicColorData.sensitivity = progress
                binding.speedTv.setmRightTextView("$progress%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // Toggles capture. Starting needs the WO_BLE_SCANNED run flag to be true and at least one
        // preset colour; otherwise a toast is shown and nothing starts.
        binding.openMusicTv.setOnClickListener {
            if (isGetMusic) {
                //当前播放音乐，停止音乐
                stopRecording()
            } else {
                if (!bulbDevice.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                    TipUtil.showToast(
                        controlActivity,
                        R.string.bulb_music_ble_not_scanned
                    )
                    return@setOnClickListener
                }
                //没有在播放音乐，开始播放音乐
                //判断是否有预设颜色，如果没有预设颜色，需要提示用户添加颜色
                if (curMusicColorData.musicColorList.size > 0) {
                    //开启权限
                    checkPermissionsAndRecord()
                } else {
                    //提示用户添加预设颜色
                    TipUtil.showToast(
                        controlActivity, R.string.strip_light_please_choose_color
                    )
                }
            }
        }
        // An add tap opens an empty picker; a tap on an existing colour opens it for editing and
        // also sends it to the bulb at once as a preview.
        binding.presetView.setColorCallback { isAddColor, position ->
            if (isAddColor) {
                showColorPopwindow(null, false, position)
            } else {
                val presetBean = curMusicColorData.musicColorList[position]
                showColorPopwindow(presetBean, true, position)
                sendColorCommand(curMusicColorData.musicColorList[position])
            }
        }
    }

    /**
     * isEdit requires a non-null presetBean, since it is force-unwrapped. The picker opens with
     * second argument 0 for white presets and for new colours, 1 for the rest, and is seeded with
     * the preset's showColor.
     */
    private fun showColorPopwindow(presetBean: BulbPresetBean?, isEdit: Boolean, position: Int) {
        val colorPopwindow = SelectColorViewUtil(controlActivity, isEdit)
        if (isEdit) {
            if (presetBean!!.isWhite) {
                colorPopwindow.openSelectColorView(binding.root, 0)
                colorPopwindow.setCsbWhiteColor(presetBean.showColor)
            } else {
                colorPopwindow.openSelectColorView(binding.root, 1)
                colorPopwindow.setCsbColor(presetBean.showColor)
            }
        } else {
            colorPopwindow.openSelectColorView(binding.root, 0)
        }
        colorPopwindow.setSelectColorCallBack(object : SelectColorViewUtil.SelectColorCallBack {
            override fun colorChange(presetBean: BulbPresetBean?) {
                // Drops live changes within 200 ms of the last one sent, e.g. moves at 1000 ms and
                // 1150 ms send only the first; colorChangeEnd always sends, so the final colour
                // still reaches the bulb.
                if (System.currentTimeMillis() - lastControlTime < 200) {
                    return
                }
                lastControlTime = System.currentTimeMillis()
                sendColorCommand(presetBean!!)
            }

            override fun colorDelete() {
                // Removes by the position captured when the picker opened, then redraws with no
                // selection.
                curMusicColorData.musicColorList.removeAt(position)
                binding.presetView.setColos(curMusicColorData.allColor, -1)
            }

            override fun saveColor() {
                if (isEdit) {
                    // Editing replaces the slot in place and keeps it selected; adding appends and
                    // selects the new last index; either way the saved colour is sent.
                    curMusicColorData.musicColorList[position] = colorPopwindow.endPresetBean
                    binding.presetView.setColos(curMusicColorData.allColor, position)
                } else {
                    curMusicColorData.musicColorList.add(colorPopwindow.endPresetBean)
                    binding.presetView.setColos(
                        curMusicColorData.allColor,
                        curMusicColorData.allColor.size - 1
                    )
                }
                sendColorCommand(colorPopwindow.endPresetBean)
            }

            override fun colorChangeEnd(bulbPresetBean: BulbPresetBean?) {
                sendColorCommand(bulbPresetBean!!)
            }
        })
    }

    /**
     * Serialises the preset to JSON with gson and runs DynamicSendColorNoSaveAction over BLE; the
     * result callback does nothing, and the !! throws if the device wrapper returns no such
     * action.
     */
    fun sendColorCommand(presetBean: BulbPresetBean) {
        WoBulbDevice(bulbDevice).getAction(DynamicSendColorNoSaveAction::class.java)!!(
            CmdConnectType.CMD_BLE,
            stringValue = gson.toJson(presetBean)
        ) { _, _ ->
        }
    }

    private fun initAudio() {
        audioRecordUtil = AudioRecordUtil(controlActivity)
        // Levels of 0 or below are ignored. For a level of 37.456 the integer part is 37 and the
        // "%.2f" text "37.46" gives a decimal part of 46; Locale.US keeps the separator a dot so
        // the split on "." finds the fraction.
        audioRecordUtil!!.setVoiceLevelListen {
            if (it > 0) {
                val voice = it.toInt()
                try {
                    currentVoiceInt = voice
                    val dou = String.format(Locale.US, "%.2f", it)
                    currentVoiceDecimal =
                        dou.split("\\.".toRegex()).toTypedArray()[1].toInt()
                    if (isMusicMode) {
                        setBleMusicVoice()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * On API 23 and above, a missing RECORD_AUDIO permission is requested with code
     * REQUEST_DANGEROUS_PERMISSIONS and recording is not started in that branch; with the
     * permission granted, or below API 23, recording starts directly.
     */
    private fun checkPermissionsAndRecord() {
        if (Build.VERSION.SDK_INT >= 23) {
            val array =
                PermissionsManager.checkPermissions(
                    controlActivity,
                    Manifest.permission.RECORD_AUDIO
                )
            if (array.isNotEmpty()) {
                requestPermissions(
                    array, REQUEST_DANGEROUS_PERMISSIONS
                )
            } else {
                startRecording()
            }
        } else {
            startRecording()
        }
    }

    /**
     * Below 14 this only reads audioRecordUtil's musicLevel; from 14 the current sensitivity is
     * copied to both detectors, which requires initRecord to have run, before RecordManager
     * starts. Presets are saved before the mode and colour commands go out.
     */
    private fun startRecording() {
        if (bulbDevice.wifiVersion < 14) {
            audioRecordUtil!!.musicLevel
        } else {
            highFre!!.sensitivity = curMusicColorData.sensitivity
            lowFre!!.sensitivity = curMusicColorData.sensitivity
            recordManager.start()
        }
        isGetMusic = true
        BulbCommonUtils.saveMusicPresetBeans(
            controlActivity,
            curMusicColorData
        )
        binding.openMusicTv.text = getString(R.string.text_stop_song)
        setBleMusicMode()
        updateMusicStatus(true)
    }

    /**
     * Stops capture and restores the UI; it sends no command to the bulb and leaves isMusicMode as
     * it is.
     */
    fun stopRecording() {
        if (bulbDevice.wifiVersion < 14) {
            audioRecordUtil?.stopRecord()
        } else {
            recordManager.stop()
        }
        isGetMusic = false
        binding.openMusicTv.text = getString(R.string.open_music_text)
        updateMusicStatus(false)
    }

    private fun setBleMusicMode() {
        lifecycleScope.launchWhenCreated {
            val musicSetMode: ByteArray = BulbCommandUtil.getMusicSetMode(curMusicColorData)
            var runValue =
                DeviceController.sendCmdSync(bulbDevice, musicSetMode, null, null, CmdConnectType.CMD_BLE)
            // Colours are sent only after the bulb accepts the music mode. On failure isMusicMode
            // is cleared.
            if (!runValue.success) {
                isMusicMode = false
                return@launchWhenCreated //音律设置失败
            }
            val musicSetColorList = BulbCommandUtil.getMusicSetColorList(curMusicColorData)
            // The first 8 bytes form a header reused for every packet: byte 6 is read as the
            // colour count and byte 7 is overwritten with the index of the first colour in that
            // packet. The rest holds 6 bytes per colour, sent two colours (12 bytes) at a time.
            var front = musicSetColorList.copyOfRange(0, 8);
            val back = musicSetColorList.copyOfRange(8, musicSetColorList.size);
            val allNum = musicSetColorList[6];
            // 颜色数据分包发送，每包最多12字节
            val valueNum = (allNum / 2) + (allNum % 2);
            for (i in 0 until valueNum) {
                front[7] = (i * 2).toByte();
                // For 5 colours and 30 data bytes: packet 0 sends bytes 0–12 with index 0, packet
                // 1 bytes 12–24 with index 2, packet 2 bytes 24–30 (to clamped from 36) with index
                // 4.
                val from = i * 6 * 2
                var to = from + 12;
                if (to > back.size) to = back.size;
                val valueByte = back.copyOfRange(from, to);
                val sendByte = ToolUtil.byteMerger(front, valueByte)!!;
                runValue = DeviceController.sendCmdSync(bulbDevice, sendByte, null, null, CmdConnectType.CMD_BLE);
                // After the loop isMusicMode reflects only the last packet's result.
                isMusicMode = runValue.success
            }

        }
    }

    private fun setBleMusicVoice() {
        lifecycleScope.launchWhenCreated {
            // Below 14 the captured level is sent as integer and decimal parts; from 14 the same
            // brightness command is sent for every matched sound event, carrying no level, and
            // isMusicMode is not checked on that path.
            var bulbCmdList = if (bulbDevice.wifiVersion < 14) {
                BulbCommandUtil.setMusicFBCmd(currentVoiceInt, currentVoiceDecimal)
            } else
                BulbCommandUtil.setMusicBrightnessCmd()
            DeviceController.sendCmdSync(bulbDevice, bulbCmdList, null, null, CmdConnectType.CMD_BLE)
        }
    }

    private fun showChooseMusicModeDialog() {
        StripMusicTypeDialog(controlActivity) { modeType ->
            curMusicColorData.mode = modeType
            updateMusicModeName(modeType)
        }.show()
    }

    /**
     * Must run before startRecording on the 14+ path, since that dereferences highFre and lowFre.
     * The manager records WAV and reports state changes and errors only to the log.
     */
    private fun initRecord() {
        initFre()
        recordManager.init(DeviceApp.instance, MileBexConfig.instance.isDebug)
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV)
        recordManager.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState?) {
                when (state) {
                    RecordHelper.RecordState.PAUSE -> {
                        Logger.v(TAG, "暂停中")
                    }

                    RecordHelper.RecordState.IDLE -> {
                        Logger.v(TAG, "空闲中")
                    }

                    RecordHelper.RecordState.RECORDING -> {
                        Logger.v(TAG, "录音中")
                    }

                    RecordHelper.RecordState.STOP -> {
                        Logger.v(TAG, "停止")
                    }

                    else -> {}
                }
            }

            override fun onError(error: String?) {
                Logger.i(TAG, "onError %s", error)
            }

        })
        // Every frame feeds both detectors through addPre before any match test.
        recordManager.setRecordFftDataListener {
            val newByteArray = ByteArray(it.size - 36)
            for (i in newByteArray.indices) {
                newByteArray[i] = it[i + 36]
            }
            val time = System.currentTimeMillis()
            highFre!!.addPre(it)
            lowFre!!.addPre(it)
            // With nothing latched, the high detector is tested before the low one; the first
            // match latches it, stamps upTime and sends one command.
            if (currFre == null) {
                if (highFre!!.isFre(highFre!!.getFre(it))) {
                    currFre = highFre
                    upTime = time
                    setBleMusicVoice()
                    return@setRecordFftDataListener
                }
                if (lowFre!!.isFre(lowFre!!.getFre(it))) {
                    currFre = lowFre
                    upTime = time
                    setBleMusicVoice()
                    return@setRecordFftDataListener
                }

            } else {
                // A latched detector skips frames for TIME_INTERVAL: latched at 1000 ms, a frame
                // at 1200 is skipped and one at 1260 is tested; a match re-stamps upTime and sends
                // again, a miss unlatches so the next frame tests both detectors.
                if (time - upTime > TIME_INTERVAL) {
                    when (currFre) {
                        is HighFre -> {
                            if (highFre!!.isFre(highFre!!.getFre(it))) {
                                upTime = time
                                setBleMusicVoice()
                            } else {
                                currFre = null
                            }
                        }

                        is LowFre -> {
                            if (lowFre!!.isFre(lowFre!!.getFre(it))) {
                                upTime = time
                                setBleMusicVoice()
                            } else {
                                currFre = null
                            }
                        }
                    }
                }
            }
        }
    }

    fun initFre() {
        highFre = HighFre()
        lowFre = LowFre()
    }

    /**
     * Both states set the same rounded background; capture dims the preset areas to half alpha,
     * disables presets, mode and sensitivity controls, and swaps the mic icon and animation.
     */
    private fun updateMusicStatus(getMusic: Boolean) {
        if (getMusic) {
            binding.llBulbDynamicPresets.background = resources.getDrawable(R.drawable.bulb_shape_corner)
            binding.llBulbColorPresets.background = resources.getDrawable(R.drawable.bulb_shape_corner)
            binding.llBulbDynamicPresets.alpha = 0.5f
            binding.llBulbColorPresets.alpha = 0.5f
            binding.presetView.setEnabled(false)
            binding.modeSelect.setEnabled(false)
            binding.sbMusicSensitivity.setEnabled(false)
            binding.ivBulbMic.setImageResource(R.mipmap.ic_music_open)
            binding.ivBulbMusicShow.loadAssetGif("bulb_music_show.gif")
        } else {
            binding.llBulbDynamicPresets.background = resources.getDrawable(R.drawable.bulb_shape_corner)
            binding.llBulbColorPresets.background = resources.getDrawable(R.drawable.bulb_shape_corner)
            binding.llBulbDynamicPresets.alpha = 1f
            binding.llBulbColorPresets.alpha = 1f
            binding.presetView.setEnabled(true)
            binding.modeSelect.setEnabled(true)
            binding.sbMusicSensitivity.setEnabled(true)
            binding.ivBulbMic.setImageResource(R.mipmap.ic_music_close)
            binding.ivBulbMusicShow.setImageResource(R.mipmap.bulb_music_mute)
        }
    }

    /**
     * Stops capture still running when the view goes, then detaches both listeners from the
     * RecordManager instance so it no longer calls into this fragment's detectors or binding.
     */
    override fun onDestroyView() {
        if (isGetMusic) {
            if (bulbDevice.wifiVersion < 14) {
                audioRecordUtil?.stopRecord()
            } else {
                recordManager.stop()
            }
            isGetMusic = false
        }
        super.onDestroyView()
        recordManager.setRecordStateListener(null)
        recordManager.setRecordFftDataListener(null)
    }
}
