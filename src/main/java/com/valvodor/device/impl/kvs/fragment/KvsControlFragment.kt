/*
 * Fragment with the camera's control buttons: privacy, sound alarm, night vision, motion detection
 * and tracking. A tap sends the new setting for the camera selected in TyCamManager through
 * KvsCamUtils and shows a loading indicator. The device's answers arrive in controlUpdate, which
 * carries one setting, or in updateControlView, which carries the full status, and only then do
 * the buttons change. LiveDataBus events enable or dim the buttons through setMenuStatus,
 * updateTalkStatus and updatePrivateView. TyCamManager.curCamStatus is shared state: privacy mode
 * writes 3 into it, and privacy changes are also passed on to the activity's direction and
 * playback fragments.
 */
package com.valvodor.device.impl.kvs.fragment

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import cn.valvodor.milebex.R
import com.google.gson.JsonObject
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.databinding.FragmentKvsControlBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.kvs.view.NightSetDialog
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import org.greenrobot.eventbus.EventBus

class KvsControlFragment : BaseFragment<FragmentKvsControlBinding> {

    private val TAG = KvsControlFragment::class.java.simpleName

    /**
     * Labels for the night vision levels in index order auto, off, on, the same order as the level
     * values 0, 1 and 2 handled in controlUpdate.
     */
    private var nightStatusArray: Array<String>? = null

    /**
     * Kept after the first night button tap so that later device replies can refresh the values
     * shown in a dialog that is still open; null until then.
     */
    private var nightSetDialog: NightSetDialog? = null

    /**
     * Last reported night vision level (0 auto, 1 off, 2 on). It starts at 1 until the first
     * status arrives and is handed to the dialog each time it opens.
     */
    private var curNightStatus = 1
    /**
     * Null when the no-argument constructor is used. Then every curActivity?. call is skipped, no
     * status command is pushed and initLiveData returns before observing.
     */
    private var curActivity: CamCommonShowActivity? = null
    constructor()
    constructor(activity: CamCommonShowActivity) : this() {
        curActivity = activity
    }

    /**
     * initData may call updatePrivateView, which touches binding, so the views are set up first;
     * observers are registered last.
     */
    override fun setup() {
        initView()
        initData()
        initLiveData()
    }

    private fun initView() {
        binding.run {
            ivKvsPrivateBtn.clickWithTrigger {
                // When ShareCamUtil.checkClickTip returns true the tap is dropped; the privacy
                // button passes 3 where every other button passes 2.
                if (ShareCamUtil.checkClickTip(3)) return@clickWithTrigger
                setKvsPrivate()
            }
            ivVoiceWarnBtn.clickWithTrigger {
                if (ShareCamUtil.checkClickTip(2)) return@clickWithTrigger
                setKvsMuteRecord()
            }
            ivKvsNightBtn.clickWithTrigger {
                if (ShareCamUtil.checkClickTip(2)) return@clickWithTrigger
                setKvsNightMode()
            }
            ivKvsMoveBtn.clickWithTrigger {
                if (ShareCamUtil.checkClickTip(2)) return@clickWithTrigger
                setKvsMove()
            }
            ivKvsTrackBtn.clickWithTrigger {
                if (ShareCamUtil.checkClickTip(2)) return@clickWithTrigger
                setKvsTrack()
            }
            binding.run {
                // Both animations repeat without end, so they keep playing until
                // setVoiceWarnBtn(false) cancels them; the bell reads its images from the
                // voice_warn_bell/ assets folder.
                lavWarnProgress.run {
                    repeatCount = ValueAnimator.INFINITE
                    setAnimation(R.raw.voice_warn_progress)
                }
                lavWarnBell.run {
                    imageAssetsFolder = "voice_warn_bell/"
                    repeatCount = ValueAnimator.INFINITE
                    setAnimation(R.raw.voice_warn_bell)
                }
            }
        }
    }

    private fun initData() {
        nightStatusArray = arrayOf(
            getString(com.tuya.ota.R.string.ipc_basic_night_vision_auto),
            getString(com.tuya.ota.R.string.ipc_basic_night_vision_off),
            getString(com.tuya.ota.R.string.ipc_basic_night_vision_on)
        )
        // If the selected camera has no device, nothing is loaded and no command is sent.
        DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())?.let { iDevice ->
            if (iDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true) {
                // The cached privacy flag is trusted only while the device reports an IoT
                // connection; isSetAlpha is false, so the button alphas are left for later status
                // updates.
                val iPrivacy =
                    iDevice.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) == true
                updatePrivateView(iPrivacy, false)
            }
            // Asks the device for its full status, tagged with the KVS client id of this device.
            curActivity?.pushCommand(iDevice, CommonOrder("updateDeviceStatus", ChannelChatRepo.getKvsClientId(iDevice.uniqueId())))
        }
        Logger.d(TAG, "ControlFragment--kvs--初始化")
    }

    fun initLiveData() {
        if (curActivity == null) return
        // Observers are bound to viewLifecycleOwner and stop with the view. On this channel, type
        // 8 is a privacy change, type 4 calls updateTalkStatus with the negated status (true
        // dims), type 12 is a menu status and type 5 is a talking flag.
        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(viewLifecycleOwner) { camUpdateType ->
                when {
                    //更新隐私状态
                    camUpdateType.updateType == 8 -> {
                        // Events for any camera other than the selected one are ignored.
                        if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), camUpdateType.cameraId)) {
                            // status is cast directly; a payload of another type throws
                            // ClassCastException inside the observer.
                            val curPrivateStatus = camUpdateType.status as Boolean
                            //隐私模式开关
                            Logger.d(TAG, "隐私模式测试--更新--cameraId=" + camUpdateType.cameraId + "--curPrivateStatus=" + curPrivateStatus)
                            updatePrivateView(curPrivateStatus)
                        }
                    }
                    //更新整体按钮状态
                    camUpdateType.updateType == 4 -> updateTalkStatus(
                        !(camUpdateType.status as Boolean)
                    )
                    //更新菜单状态
                    camUpdateType.updateType == 12 -> {
                        if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), camUpdateType.cameraId)) {
                            // The integer is passed to setMenuStatus, where 0, 1 and 6 disable the
                            // controls.
                            val deviceStatus = camUpdateType.status as Int
                            setMenuStatus(deviceStatus)
                        }
                    }
                    camUpdateType.updateType == 5 -> {
                        val isTalking = camUpdateType.status as Boolean
                        // Example: with curCamStatus 1 the privacy row is dimmed to 0.4 even if
                        // isTalking is false; otherwise it dims only while talking.
                        val isCanRefresh =
                            if (TyCamManager.curCamStatus == 1) true else isTalking
                        binding.llKvsPrivateBtn.alpha = if (isCanRefresh) 0.4f else 1f
                    }
                }
            }
        LiveDataBus.get()
            .with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
            .observe(viewLifecycleOwner) { camUpdateType ->
                when {
                    camUpdateType.updateType == 9 -> {
                        TextUtils.isEmpty(camUpdateType.status as String)
                    }
                    //删除设备，关闭使能开关
                    camUpdateType.updateType == 16 -> {
                        val camId = TyCamManager.getCurSelectCamId()
                        val delCamId = camUpdateType.status as String
                        if (ShareCamUtil.macContrast(camId, delCamId)) {
                            setMenuStatus(1)
                        }
                    }
                }
            }
        LiveDataBus.get()
            .with("LIVEDATA_KVS_CONTROL", CamUpdateType::class.java)
            .observe(viewLifecycleOwner) { camUpdateType ->
                if (camUpdateType.updateType == 0) {
                    // Only a true status selects the move button; a false status leaves it as it
                    // is.
                    if (camUpdateType.status as Boolean) {
                        binding.ivKvsMoveBtn.setSelected(camUpdateType.status as Boolean)
                    }
                }
            }
    }

    private fun setKvsPrivate() {
        curActivity?.loading?.show()
        // The requested value is the inverse of the current selection. The button itself changes
        // only when controlUpdate receives the "setPrivacy" reply.
        val isSwitchPrivate = !binding.ivKvsPrivateBtn.isSelected
        KvsCamUtils.setPrivacy(TyCamManager.getCurSelectCamId(), isSwitchPrivate)
    }

    /**
     * Same request pattern as privacy; any exception from the binding or the send is printed and
     * swallowed, leaving the loading indicator shown.
     */
    fun setKvsMuteRecord() {
        try {
            curActivity?.loading?.show()
            val isSwitchVoiceWarn = !binding.ivVoiceWarnBtn.isSelected
            KvsCamUtils.setSoundAlarm(TyCamManager.getCurSelectCamId(), isSwitchVoiceWarn)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setKvsNightMode() {
        if (context == null) return
        // A new dialog is built on each tap and replaces the stored one, so later replies update
        // only the newest dialog.
        nightSetDialog = NightSetDialog(requireContext())
        nightSetDialog?.setNightValueCallBack(object : NightSetDialog.NightValueCallBack {
            // Sends the chosen level as a string; curNightStatus and the icon change only when the
            // "setNightVision" reply arrives.
            override fun nightValue(value: Int) {
                // 这里只设置夜视状态
                curActivity?.loading?.showLoadingCoverDialog(nightSetDialog!!)
                // The loading cover is attached to the dialog before it is shown, so it appears
                // above the dialog.
                curActivity?.loading?.show()
                KvsCamUtils.setInfrared(TyCamManager.getCurSelectCamId(), value.toString())
            }

            override fun setDarkFullColor(open: Boolean) {
                // 这里只设置全彩
                curActivity?.loading?.showLoadingCoverDialog(nightSetDialog!!)
                curActivity?.loading?.show()
                KvsCamUtils.setDarkFullColor(TyCamManager.getCurSelectCamId(), open)
            }
        })
        // The full color flag comes from the device's cached run data and defaults to false when
        // the device is unknown.
        val isAllColor = DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())?.getRunBoolValue(RunDataType.WO_DARK_FULL_COLOR) ?: false
        nightSetDialog?.setNightValue(curNightStatus, isAllColor)
        nightSetDialog?.show()
    }

    private fun setKvsMove() {
        curActivity?.loading?.show()
        val isSwitchMove = !binding.ivKvsMoveBtn.isSelected
        KvsCamUtils.setModeDetect(TyCamManager.getCurSelectCamId(), isSwitchMove)
    }

    private fun setKvsTrack() {
        curActivity?.loading?.show()
        val isSwitchTrack = !binding.ivKvsTrackBtn.isSelected
        KvsCamUtils.setKvsTrack(TyCamManager.getCurSelectCamId(), isSwitchTrack)
    }

    fun setMenuStatus(deviceStatus: Int) {
        // Example: status 6 with privacy on leaves privacy enabled and opaque, while the other
        // four buttons are disabled at 0.4 alpha. Status 2 with privacy on enables all buttons but
        // still dims the four.
        val canClick = (deviceStatus != 0
                && deviceStatus != 1
                && deviceStatus != 6)
        val iPrivacy =
            ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        binding.run {
            ivKvsPrivateBtn.isEnabled = canClick || iPrivacy
            ivVoiceWarnBtn.isEnabled = canClick
            ivKvsNightBtn.isEnabled = canClick
            ivKvsMoveBtn.isEnabled = canClick
            ivKvsTrackBtn.isEnabled = canClick
            Logger.d(TAG, "隐私模式测试++++++setMenuStatus++++canClick=$canClick")
            llKvsPrivateBtn.alpha = if (canClick || iPrivacy) 1f else 0.4f
            llVoiceWarnBtn.alpha = if (canClick && !iPrivacy) 1f else 0.4f
            llKvsNightBtn.alpha = if (canClick && !iPrivacy) 1f else 0.4f
            llKvsMoveBtn.alpha = if (canClick && !iPrivacy) 1f else 0.4f
            llKvsTrackBtn.alpha = if (canClick && !iPrivacy) 1f else 0.4f
            // The alarm animation and selection are cleared whenever the controls are disabled or
            // privacy is on; the device alarm itself is not changed here.
            if (!canClick || iPrivacy) {
                setVoiceWarnBtn(false)
            }
        }
    }

    /**
     * Changes only alpha, never isEnabled. The privacy row follows isEnable alone, and the others
     * also need privacy off; for example isEnable true with privacy on dims only the four
     * non-privacy rows.
     */
    fun updateTalkStatus(isEnable: Boolean) {
        val iPrivacy =
            ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        val canClick = isEnable && !iPrivacy
        binding.llKvsPrivateBtn.alpha = if (isEnable) 1f else 0.4f
        binding.llVoiceWarnBtn.alpha = if (canClick) 1f else 0.4f
        binding.llKvsNightBtn.alpha = if (canClick) 1f else 0.4f
        binding.llKvsMoveBtn.alpha = if (canClick) 1f else 0.4f
        binding.llKvsTrackBtn.alpha = if (canClick) 1f else 0.4f
        if (!canClick) {
            setVoiceWarnBtn(false)
        }
    }

    fun updatePrivateView(isPrivateMode: Boolean, isSetAlpha: Boolean = true) {
        if (isPrivateMode) {
            // Entering privacy switches off an alarm that is shown as selected on the device as
            // well.
            if (binding.ivVoiceWarnBtn.isSelected) {
                KvsCamUtils.setSoundAlarm(TyCamManager.getCurSelectCamId(), false)
            }
            // Status 1 or 4 is reset to 0, and a type 4 false event is posted; this fragment's own
            // observer turns that into updateTalkStatus(true).
            if (TyCamManager.curCamStatus == 1 || TyCamManager.curCamStatus == 4) {
                TyCamManager.curCamStatus = 0
                ktxRunOnUi {
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(4, false))
                }
            }
        }
        //记录隐私模式
        if (isPrivateMode) {
            // Runs after the reset above, so entering privacy always ends with status 3. Leaving
            // privacy resets status only when it is still 3, so any other status survives.
            TyCamManager.curCamStatus = 3
        } else if (TyCamManager.curCamStatus == 3) {
            TyCamManager.curCamStatus = 0
        }
        // With isSetAlpha false only curCamStatus and the sibling fragments are updated; alphas
        // and the alarm view stay untouched.
        if (isSetAlpha) {
            Logger.d(TAG, "隐私模式测试++++++updatePrivateView++++canClick=$isPrivateMode")
            binding.llKvsPrivateBtn.alpha = 1f
            binding.llVoiceWarnBtn.alpha = if (isPrivateMode) 0.4f else 1f
            binding.llKvsNightBtn.alpha = if (isPrivateMode) 0.4f else 1f
            binding.llKvsMoveBtn.alpha = if (isPrivateMode) 0.4f else 1f
            binding.llKvsTrackBtn.alpha = if (isPrivateMode) 0.4f else 1f
            if (isPrivateMode) {
                setVoiceWarnBtn(false)
            }
        }
        // Each sibling call has its own try block, so an exception in the direction fragment does
        // not stop the playback fragment update.
        try {
            curActivity?.kvsDirectionFragment?.updatePrivateView(isPrivateMode, isSetAlpha)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            curActivity?.kvsPlayBackFragment?.updatePrivateView(isPrivateMode, isSetAlpha)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the selection and curCamStatus directly (3 or 0) without touching alphas or sibling
     * fragments.
     */
    fun setCamPrivateView(setPrivate: Boolean) {
        binding.ivKvsPrivateBtn.isSelected = setPrivate
        if (setPrivate) {
            TyCamManager.curCamStatus = 3
        } else {
            TyCamManager.curCamStatus = 0
        }
    }

    /**
     * Only the progress animation is started or cancelled here; the selection flag is written
     * after the visibility change and is skipped if that throws.
     */
    fun setVoiceWarnBtn(isSelect: Boolean) {
        try {
            if (isSelect) {
                binding.clVoiceLottie.visibility = View.VISIBLE
                binding.lavWarnProgress.playAnimation()
            } else {
                binding.clVoiceLottie.visibility = View.GONE
                binding.lavWarnProgress.cancelAnimation()
            }
            binding.ivVoiceWarnBtn.isSelected = isSelect
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否打开警铃
     */
    fun getVoiceWarnStatus(): Boolean {
        // Returns false when reading the binding throws, for example once the view is gone.
        try {
            return binding.ivVoiceWarnBtn.isSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun updateControlView(deviceStatus: DeviceStatuRep) {
        // Applies the full status answer to the pushCommand request made in initData.
        curActivity?.hideLoading()
        //设置夜视、移动追踪等信息
        Logger.d(TAG, "ControlFragment--kvs--updateControlView")
        binding.ivKvsPrivateBtn.isSelected = deviceStatus.isInPrivateMode
        // Type 17 is posted only when privacy is reported while curCamStatus is 2.
        if (deviceStatus.isInPrivateMode && TyCamManager.curCamStatus == 2) {
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                .value = CamUpdateType(
                17, true
            )
        }
        // Reads back the selection just set, and passes false so that alphas are left to
        // setMenuStatus and updateTalkStatus.
        updatePrivateView(binding.ivKvsPrivateBtn.isSelected, false)
        Logger.d(TAG, "setCamPrivate--camPrivateStatue=$deviceStatus")
        val device = DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
        // A level outside 0 to 2 is still stored, but the icon keeps its previous image.
        curNightStatus = deviceStatus.isOpenNightVision.toInt()
        if (curNightStatus == 0) {
            // 自动模式
            binding.ivKvsNightBtn.setImageResource(R.mipmap.cam_dark_mode_auto)
        } else if (curNightStatus == 1) {
            // 关闭
            binding.ivKvsNightBtn.setImageResource(R.mipmap.cam_dark_mode_nor)
        } else if (curNightStatus == 2) {
            // 开启
            binding.ivKvsNightBtn.setImageResource(R.mipmap.cam_dark_mode_select)
        }
        // Caching the flag on the device lets the next dialog opening read it in setKvsNightMode.
        device?.setRunBoolValue(RunDataType.WO_DARK_FULL_COLOR, deviceStatus.isOpenDarkFullColor)
        nightSetDialog?.setNightValue(curNightStatus, deviceStatus.isOpenDarkFullColor)
        binding.ivKvsMoveBtn.isSelected = deviceStatus.isOpenMotionDetection
        binding.ivKvsTrackBtn.isSelected = deviceStatus.isOpenMobileTracking
        setVoiceWarnBtn(deviceStatus.soundAlarm)
    }

    /**
     * Reply dispatch by "type"; most replies carry an "open" boolean and night vision carries
     * "level". A missing key makes get return null, and the as-accessor then throws. Unknown types
     * only dismiss the loading indicator.
     */
    fun controlUpdate(deviceStatus: JsonObject) {
        curActivity?.loading?.dismiss()
        when (deviceStatus.get("type").asString) {
            "setPrivacy" -> {
                val curPrivacy = deviceStatus.get("open").asBoolean
                binding.ivKvsPrivateBtn.isSelected = curPrivacy
                Logger.d("隐私模式--curPrivacy=$curPrivacy--curCamStatus=${TyCamManager.curCamStatus}")
                // Same type 17 rule as in updateControlView, checked before updatePrivateView
                // changes curCamStatus.
                if (curPrivacy && TyCamManager.curCamStatus == 2) {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .value = CamUpdateType(
                        17, true
                    )
                }
                // Called with alphas on, so the four non-privacy rows dim at once; the cached
                // privacy flag is written afterwards.
                updatePrivateView(curPrivacy)
                // 更新本地设备状态
                DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
                    ?.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, curPrivacy)
                // Announces the new privacy state to EventBus subscribers.
                EventBus.getDefault().post(EventBusMessage(curPrivacy, 1, ""))
            }

            "setMoveDetect" -> {
                // 移动侦测
                val curMoveDetect = deviceStatus.get("open").asBoolean
                binding.ivKvsMoveBtn.isSelected = curMoveDetect
            }

            "setDarkFullColor" -> {
                // 设置全彩
                val curEnable = deviceStatus.get("open").asBoolean
                DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
                    ?.setRunBoolValue(RunDataType.WO_DARK_FULL_COLOR, curEnable)
                // Passes null in place of the level, so only the full color flag is supplied to
                // the dialog.
                nightSetDialog?.setNightValue(null, curEnable)
            }

            "soundAlarm" -> {
                // 警铃
                val curAlarm = deviceStatus.get("open").asBoolean
                setVoiceWarnBtn(curAlarm)
            }

            "setNightVision" -> {
                // 切换夜视状态
                curNightStatus = deviceStatus.get("level").asInt
                if (curNightStatus == 0) {
                    // 自动模式
                    binding.ivKvsNightBtn.setImageResource(R.mipmap.cam_dark_mode_auto)
                } else if (curNightStatus == 1) {
                    // 关闭
                    binding.ivKvsNightBtn.setImageResource(R.mipmap.cam_dark_mode_nor)
                } else if (curNightStatus == 2) {
                    // 开启
                    binding.ivKvsNightBtn.setImageResource(R.mipmap.cam_dark_mode_select)
                }
                // Passes null in place of the full color flag, so only the level is supplied.
                nightSetDialog?.setNightValue(curNightStatus, null)
            }

            "isOpenMobileTracking" -> {
                // 移动追踪
                val curMobileTracking = deviceStatus.get("open").asBoolean
                binding.ivKvsTrackBtn.isSelected = curMobileTracking
            }

            else -> {}
        }
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()

        // Ties the visibility of the track and move rows to FamilyRole.MANAGER through
        // visibleWithRole.
        listOf(binding.llKvsTrackBtn, binding.llKvsMoveBtn).visibleWithRole(FamilyRole.MANAGER)
    }
}
