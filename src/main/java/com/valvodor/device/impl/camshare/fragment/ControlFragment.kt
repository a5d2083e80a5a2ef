/*
 * Drives a camera control panel. Most toggle buttons work the same way: they send
 * TyCamManager.publishCommand a code plus the inverse of the button's selected state, then show
 * the host activity's loading indicator. They change their selected state only when a DpCallback
 * reply carries that code; an error dismisses loading and shows a failure toast 500 ms later.
 * Three LiveDataBus channels push camera updates in, switching button rows between enabled at 1.0
 * alpha and dimmed at 0.4. TyCamManager.curCamStatus is shared: private-mode changes here write
 * it, and the fill-light click guard reads it.
 */
package com.valvodor.device.impl.camshare.fragment

import android.animation.ValueAnimator
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.google.gson.JsonObject
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.databinding.FragmentCamControlBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamWarnVoiceTriggerDialog
import com.tuya.smart.sdk.api.IResultCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * With the no-argument constructor curActivity stays null, so every loading call is skipped
 * through safe calls and initLiveData registers no observers; the secondary constructor supplies
 * the host activity.
 */
class ControlFragment() : BaseFragment<FragmentCamControlBinding>() {

    val TAG = ControlFragment::class.java.simpleName
    /**
     * Index of the checked row in the night-mode sheet; it starts at 1, which checks
     * nightStatusArray[1].
     */
    var curNightStatus = 1
    var curActivity: CamCommonShowActivity? = null
    /**
     * Filled in initData, so the night sheet must not be built before setup has run.
     */
    private lateinit var nightStatusArray: Array<String>
    /**
     * Built on the first showWarnVoiceDialog call and reused for later calls.
     */
    var warnVoiceDialog: CamWarnVoiceTriggerDialog? = null

    constructor(activity: CamCommonShowActivity) : this() {
        curActivity = activity
    }

    /**
     * Listeners first, then the initial refresh and the night-mode labels, then the bus observers
     * that may update the views already bound.
     */
    override fun setup() {
        initView()
        initData()
        initLiveData()
    }

    /**功能键监听*/
    private fun initView() {
        // 状态监听
        binding.ivCamNightStatus.clickWithTrigger {
            // A true result from checkClickTip ends the click before any command is sent; the
            // privacy button passes 3 and the other buttons pass 2.
            if(ShareCamUtil.checkClickTip(2)){
                return@clickWithTrigger
            }
            setCamNightStatus()
        }
        // Both night icons open the same sheet.
        binding.ivOscNight.clickWithTrigger {
            if(ShareCamUtil.checkClickTip(2)){
                return@clickWithTrigger
            }
            setCamNightStatus()
        }

        binding.ivCamMove.clickWithTrigger {
            if(ShareCamUtil.checkClickTip(2)){
                return@clickWithTrigger
            }
            setCamMove()
        }
        binding.ivIpcMove.clickWithTrigger {
            if(ShareCamUtil.checkClickTip(2)){
                return@clickWithTrigger
            }
            setIpcMove()
        }

        binding.ivPrivateBtn.clickWithTrigger {
            if(ShareCamUtil.checkClickTip(3)){
                return@clickWithTrigger
            }
            setCamPrivate()
        }
        binding.ivFillLightBtn.clickWithTrigger {
            // The guard is skipped when curCamStatus is 1 or 4, so in those states the fill light
            // can be switched even where checkClickTip would block the click.
            if (TyCamManager.curCamStatus != 1
                && TyCamManager.curCamStatus != 4){
                if(ShareCamUtil.checkClickTip(2)){
                    return@clickWithTrigger
                }
            }

            setFillLight()
        }
        binding.ivVoiceWarnBtn.clickWithTrigger {
            if(ShareCamUtil.checkClickTip(2)){
                return@clickWithTrigger
            }
            // If the fill-light row is visible, the button opens the sound picker; otherwise it
            // flips the switch directly.
            if(binding.llFillLightBtn.isVisible){
                showWarnVoiceDialog()
            }else{
                setWarnSwitch()
            }
        }
        binding.ivMoveTrackBtn.clickWithTrigger {
            if(ShareCamUtil.checkClickTip(2)){
                return@clickWithTrigger
            }
            setMoveTrack()
        }
        // Both Lottie views loop forever; setVoiceWarnBtn starts and stops the progress one.
        binding.lavWarnProgress.repeatCount = ValueAnimator.INFINITE
        binding.lavWarnProgress.setAnimation(R.raw.voice_warn_progress)
        binding.lavWarnBell.imageAssetsFolder = "voice_warn_bell/"
        binding.lavWarnBell.repeatCount = ValueAnimator.INFINITE
        binding.lavWarnBell.setAnimation(R.raw.voice_warn_bell)
    }

    private fun initData() {
        // The first refresh passes needAlpha false; bus-triggered refreshes use the default true.
        updateDpView(TyCamManager.getCurSelectCamId(),false)
        nightStatusArray = arrayOf(getString(com.tuya.ota.R.string.ipc_basic_night_vision_auto),getString(com.tuya.ota.R.string.ipc_basic_night_vision_off),getString(com.tuya.ota.R.string.ipc_basic_night_vision_on))
    }

    fun initLiveData(){
        // Observers are bound to the fragment's view lifecycle. A fragment built with the
        // no-argument constructor has no activity and registers none.
        if(curActivity == null) return
        // Observers are tied to viewLifecycleOwner and are removed with the view. Each branch
        // casts status to the type that code carries: Boolean for 8, 4, 23 and 5, and Int for 12.
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java).observe(viewLifecycleOwner) {
            when(it.updateType){
                // Codes 8 and 12 act only when macContrast matches the event's camera to the
                // selected one; codes 4, 23 and 5 act for any camera.
                8 -> {
                    if(ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(),it.cameraId)){
                        updatePrivateView(it.status as Boolean)
                    }
                }
                4 -> {
                    // The flag is inverted, so status true dims the rows: true becomes isEnable
                    // false.
                    updateTalkStatus(!(it.status as Boolean))
                }
                12 -> {
                    if(ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(),it.cameraId)){
                        val curStatus = it.status as Int
                        Logger.d("隐私模式测试--setMenuEnable--curStatus=$curStatus" )
                        setMenuStatus(curStatus)
                    }
                }
                23->{
                    setVoiceWarnBtn(it.status as Boolean)
                }
                5 -> {
                    // Code 5 dims or restores only the private row.
                    binding.llPrivateBtn.alpha = if(it.status as Boolean) 0.4f else 1.0f
                }
            }
        }
        LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java).observe(viewLifecycleOwner) {
            when(it.updateType){
                9-> {
                    // An empty payload is ignored; any other string triggers a refresh of the
                    // selected camera.
                    if((it.status as String).isEmpty()){
                        return@observe
                    }
                    updateDpView(TyCamManager.getCurSelectCamId())
                }

                16-> {
                    Logger.d("隐私模式测试--setMenuEnable--1--curStatus=false" )
                    // Here status carries a camera id rather than a value. When it matches,
                    // setMenuStatus(1) runs, which disables the menu.
                    if(ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(),it.status as String)) {
                        setMenuStatus(1)
                    }
                }
            }
        }
        LiveDataBus.get().with("LIVEDATA_CAM_DP", CamUpdateType::class.java).observe(viewLifecycleOwner){
            when(it.updateType){
                11 ->{
                    if(it.status as Boolean){
                        updateDpView(TyCamManager.getCurSelectCamId())
                    }
                }
            }
        }
    }

    /**
     * Each call starts a new MainScope coroutine on Dispatchers.IO that is not cancelled with the
     * fragment; needAlpha defaults to true.
     */
    fun updateDpView(cameraId: String,needAlpha: Boolean = true) {
        MainScope().launch(Dispatchers.IO) {
            refreshDpView(cameraId, needAlpha)
        }
    }

    /**隐私保护设置*/
    private fun setCamPrivate() {
        curActivity?.loading?.show()
        val setPrivate = !binding.ivPrivateBtn.isSelected
        // The target state is the inverse of the private button, wrapped in a Ref.BooleanRef for
        // PrivateOperationCallback together with this fragment; reConnect is false.
        TyCamManager.setCamConnect(TyCamManager.getCurSelectCamId(), PrivateOperationCallback(Ref.BooleanRef().apply { element = setPrivate }, this), reConnect = false, camType = TyCamManager.curSelectType)
    }

    private fun setFillLight() {
        curActivity?.loading?.show()
        val setStatus = !binding.ivFillLightBtn.isSelected
        // onSuccess only logs, so loading stays visible until the DpCallback reply is handed to
        // fillLightDpUpdate on the main dispatcher, or until an error arrives.
        TyCamManager.publishCommand("138", setStatus,
            object :IResultCallback{
                override fun onSuccess() {
                    Logger.d(TAG,"osc补光灯--发送成功--cameraId=${TyCamManager.getCurSelectCamId()}")
                }
                override fun onError(code: String, error: String) {
                    // postDelayed on the button runs the dismissal and toast on the UI thread 500
                    // ms after the error.
                    binding.ivFillLightBtn.postDelayed({
                        curActivity?.loading?.dismiss()
                        showToast(this@ControlFragment,getString(R.string.scence_log_failed))
                    },500)
                }
            },object: DpCallback{
                override fun onDpUpdate(devId: String, dpStr: String) {
                    Logger.d(TAG,"osc补光灯--onDpUpdate--cameraId=$devId--dpStr=$dpStr")
                    MainScope().launch(Dispatchers.Main) {
                        fillLightDpUpdate(this@ControlFragment, dpStr)
                    }
                }
            })
    }

    private fun setMoveTrack(){
        curActivity?.loading?.show()

        val setStatus = !binding.ivMoveTrackBtn.isSelected
        TyCamManager.publishCommand("161", setStatus,
            object :IResultCallback{
                override fun onSuccess() {

                }
                override fun onError(code: String, error: String) {
                    binding.ivMoveTrackBtn.postDelayed({
                        curActivity?.loading?.dismiss()
                        showToast(this@ControlFragment,getString(R.string.scence_log_failed))
                    },500)
                }

            }, object : DpCallback {
                override fun onDpUpdate(devId: String, dpStr: String) {
                    // The reply is applied on the UI thread. Loading is dismissed for any reply,
                    // but the button changes only if the JSON holds the "161" key.
                    curActivity?.runOnUiThread {
                        curActivity?.loading?.dismiss()
                        val jsonObj = JSONObject(dpStr)
                        if (jsonObj.has("161")){
                            binding.ivMoveTrackBtn.isSelected = jsonObj.get("161") as Boolean
                        }
                    }
                }
            })

    }

    /**更新按钮状态*/
    fun setCamPrivateView(setPrivate: Boolean) {
        // Also sets the shared status: 3 when private, otherwise 0 unconditionally, unlike
        // updatePrivateView, which clears only a 3.
        binding.ivPrivateBtn.isSelected = setPrivate
        if (setPrivate){
            TyCamManager.curCamStatus = 3
        }else{
            TyCamManager.curCamStatus = 0
        }
    }

    /** 更新巡查按钮状态*/
    fun setVoiceWarnBtn(isSelect: Boolean){
        // Showing the Lottie container and playing the progress animation follow the selected
        // state; any exception is printed and swallowed, so callers get no failure signal.
        try {
            if(isSelect){
                binding.clVoiceLottie.isVisible = true
                binding.lavWarnProgress.playAnimation()
            }
            else{
                binding.clVoiceLottie.isVisible = false
                binding.lavWarnProgress.cancelAnimation()
            }
            binding.ivVoiceWarnBtn.isSelected = isSelect
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns false if reading the binding throws.
     */
    fun getVoiceWarnStatus(): Boolean{
        try {
            return binding.ivVoiceWarnBtn.isSelected
        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

    fun setFlightLightBtn(isSelect : Boolean){
        try {
            binding.ivFillLightBtn.isSelected = isSelect
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * Returns false if reading the binding throws.
     */
    fun getFillLightStatus() : Boolean{
        try {
            return binding.ivFillLightBtn.isSelected
        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

    /**摄像头夜间模式设置*/
    private fun setCamNightStatus(){
        // The sheet uses curActivity as its context and lists nightStatusArray in order, with
        // curNightStatus checked.
        val resultPatternBuilder = QMUIBottomSheet.BottomListSheetBuilder(curActivity,true)
            .setTitle( getString(R.string.cam_night_mode) )
            .setAddCancelBtn(true)
            .setCancelText(getString(R.string.str_cancel))
        for (i in nightStatusArray.indices) {
            resultPatternBuilder.addItem(nightStatusArray[i])
        }
        resultPatternBuilder.setCheckedIndex(curNightStatus).setOnSheetItemClickListener { dialog, itemView, position, tag ->
            curActivity?.loading?.show()
            // The row position is sent as a string, so auto sends "0", off sends "1" and on sends
            // "2"; reordering nightStatusArray changes the values sent.
            TyCamManager.publishCommand("108",
                position.toString(),
                NightStatusResultCallback(this@ControlFragment),
                NightStatusDpCallback(this@ControlFragment))
            dialog.dismiss()
        }.build().show()
    }

    private fun setCamMove(){
        // An Int is used because the osc branch writes it into JSON; the other branch turns it
        // back into a Boolean.
        val setStatus = if(!binding.ivCamMove.isSelected) 1 else 0
        curActivity?.loading?.show()
        // For osc cameras the value is wrapped as JSON, for example {"motion_detect":1}. That
        // JSON's bytes are hex-encoded and sent under code "236".
        if(DeviceType.oscCameras.contains(TyCamManager.curSelectType)){
            val map = HashMap<String,Any>()
            map["motion_detect"] = setStatus
            val dpStr = getGson().toJson(map)
            val dpValue = HexUtil.bytesToHex(dpStr.toByteArray())
            TyCamManager.publishCommand("236", dpValue,
                object :IResultCallback{
                    override fun onSuccess() {

                    }
                    override fun onError(code: String, error: String) {
                        binding.ivCamMove.postDelayed({
                            curActivity?.loading?.dismiss()
                            showToast(this@ControlFragment,getString(R.string.scence_log_failed))
                        },500)
                    }

                }, object : DpCallback {
                    override fun onDpUpdate(devId: String, dpStr: String) {
                        curActivity?.runOnUiThread {
                            curActivity?.loading?.dismiss()
                            val jsonObj = JSONObject(dpStr)
                            if (jsonObj.has("236")){
                                // The reply is unwrapped in reverse: hex to bytes to JSON, then
                                // motion_detect is read as an Int. The button is selected only
                                // when it equals 1, and the value is stored as a Double for the
                                // device.
                                val resultValue = jsonObj["236"] as String
                                val dpStr = String(HexUtil.hexToBytes(resultValue))
                                val dpJson = getGson().fromJson(dpStr,JsonObject::class.java)
                                val status = dpJson["motion_detect"].asInt
                                binding.ivCamMove.isSelected = status == 1
                                ShareCamUtil.updateCamCusCommand(devId,"motion_detect",status.toDouble())

                            }
                        }
                    }
                })
        }else {
            // Other cameras send a plain Boolean under "134".
            TyCamManager.publishCommand("134", setStatus == 1,
                object :IResultCallback{
                    override fun onSuccess() {

                    }
                    override fun onError(code: String, error: String) {
                        binding.ivCamMove.postDelayed({
                            curActivity?.loading?.dismiss()
                            showToast(this@ControlFragment,getString(R.string.scence_log_failed))
                        },500)
                    }

                }, object : DpCallback {
                    override fun onDpUpdate(devId: String, dpStr: String) {
                        curActivity?.runOnUiThread {
                            curActivity?.loading?.dismiss()
                            val jsonObj = JSONObject(dpStr)
                            if (jsonObj.has("134")){
                                binding.ivCamMove.isSelected = jsonObj["134"] as Boolean
                            }
                        }
                    }
                })
        }
    }

    private fun setIpcMove(){
        val setStatus = !(binding.ivIpcMove.isSelected)
        curActivity?.loading?.show()
        // Uses the same "134" code as the non-osc motion branch but drives ivIpcMove.
        TyCamManager.publishCommand("134", setStatus,
            object :IResultCallback{
                override fun onSuccess() {

                }
                override fun onError(code: String, error: String) {
                    binding.ivIpcMove.postDelayed({
                        curActivity?.loading?.dismiss()
                        showToast(this@ControlFragment,getString(R.string.scence_log_failed))
                    },500)
                }

            }, object : DpCallback {
                override fun onDpUpdate(devId: String, dpStr: String) {
                    curActivity?.runOnUiThread {
                        curActivity?.loading?.dismiss()
                        val jsonObj = JSONObject(dpStr)
                        if (jsonObj.has("134")){
                            binding.ivIpcMove.isSelected = jsonObj["134"] as Boolean
                        }
                    }
                }
            })
    }

    private fun showWarnVoiceDialog() {
        // The dialog is created once and keeps this fragment through its callbacks.
        if (warnVoiceDialog == null) {
            warnVoiceDialog = CamWarnVoiceTriggerDialog(requireContext(), object : CamWarnVoiceTriggerDialog.VoiceTypeCallBack {
                override fun clickVoice(itemType: String, curDialog: CamWarnVoiceTriggerDialog) {
                    curActivity?.loading?.show()

                    val dpKey = "siren_sound_audition"
                    // The value joins the chosen type with a fixed suffix, so itemType "2" gives
                    // "2;10". It is then hex-wrapped as JSON under "236", like the osc motion
                    // command.
                    val sound_type = "$itemType;10"
                    val map = HashMap<String,Any>()
                    map[dpKey] = sound_type
                    val dpStr = getGson().toJson(map)
                    val dpValue = HexUtil.bytesToHex(dpStr.toByteArray())
                    TyCamManager.publishCommand("236", dpValue,
                        ClickVoiceResultCallback(this@ControlFragment,itemType,curDialog),
                        ClickVoiceDpCallback(this@ControlFragment))
                }

                override fun voiceType(itemType: String) {

                }
            })
        }
        warnVoiceDialog?.apply {
            // Before showing, setVoice is passed the dialog's own curItemType, reselecting its
            // last item.
            setVoice(curItemType)
            show()
        }
    }

    /**巡查开关设置*/
    private fun setWarnSwitch() {
        curActivity?.loading?.show()
        val setStatus = !binding.ivVoiceWarnBtn.isSelected
        // The reply goes through setVoiceWarnBtn, so the Lottie container and animation follow the
        // device's "159" value, not the local guess.
        TyCamManager.publishCommand("159", setStatus,
            object :IResultCallback{
                override fun onSuccess() {

                }
                override fun onError(code: String, error: String) {
                    binding.ivVoiceWarnBtn.postDelayed({
                        curActivity?.loading?.dismiss()
                        showToast(this@ControlFragment,getString(R.string.scence_log_failed))
                    },500)
                }

            }, object : DpCallback {
                override fun onDpUpdate(devId: String, dpStr: String) {
                    curActivity?.runOnUiThread {
                        curActivity?.loading?.dismiss()
                        val jsonObj = JSONObject(dpStr)
                        if (jsonObj.has("159")){
                            setVoiceWarnBtn(jsonObj["159"] as Boolean)
                        }
                    }
                }
            })
    }

    fun setMenuStatus(deviceStatus: Int){
        // Statuses 0, 1 and 6 disable the menu; any other value, such as 3, enables it.
        val enable = !(deviceStatus == 0 || deviceStatus == 1 || deviceStatus == 6)
        val dev = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
        val isWOPrivacyMode = dev?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)?:false
        // When the device's WO_PRIVACY_MODE run value is true, the privacy button stays enabled
        // and undimmed, so that mode can still be switched.
        binding.ivPrivateBtn.isEnabled = if(isWOPrivacyMode) true else enable
        binding.ivVoiceWarnBtn.isEnabled = enable
        binding.ivFillLightBtn.isEnabled = enable
        binding.ivCamNightStatus.isEnabled = enable
        binding.ivOscNight.isEnabled = enable
        binding.ivCamMove.isEnabled = enable
        binding.ivIpcMove.isEnabled = enable
        binding.ivMoveTrackBtn.isEnabled = enable

        binding.llPrivateBtn.alpha =  if(enable || isWOPrivacyMode) 1.0f else 0.4f
        binding.llVoiceWarnBtn.alpha = if(enable) 1.0f else 0.4f
        binding.llFillLightBtn.alpha = if(enable) 1.0f else 0.4f
        binding.llNightStatus.alpha = if(enable) 1.0f else 0.4f
        binding.llOscNight.alpha = if(enable) 1.0f else 0.4f
        binding.llCamMove.alpha = if(enable) 1.0f else 0.4f
        binding.llIpcMove.alpha = if(enable) 1.0f else 0.4f
        binding.llMoveTrackBtn.alpha = if(enable) 1.0f else 0.4f
        // Disabling also deselects the warning button and stops its animation.
        if(!enable){
            setVoiceWarnBtn(false)
        }
    }

    fun updateTalkStatus(isEnable : Boolean){
        val dev = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
        val isWOPrivacyMode = dev?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)?:false
        // Rows need both isEnable and no WO privacy mode, but the private row follows isEnable
        // alone; the fill-light and IPC-move rows are left unchanged.
        val enable = (isEnable && !isWOPrivacyMode)
        binding.llPrivateBtn.alpha = if(isEnable) 1.0f else 0.4f
        binding.llVoiceWarnBtn.alpha = if(enable) 1.0f else 0.4f
        binding.llNightStatus.alpha = if(enable) 1.0f else 0.4f
        binding.llOscNight.alpha = if(enable) 1.0f else 0.4f
        binding.llCamMove.alpha = if(enable) 1.0f else 0.4f
        binding.llMoveTrackBtn.alpha = if(enable) 1.0f else 0.4f
        if(!enable){
            setVoiceWarnBtn(false)
        }
    }

    fun updatePrivateView(isPrivateMode: Boolean,needAlpha: Boolean = true){
        // needAlpha false skips the dimming but still updates the shared status and forwards to
        // the other fragments.
        if(needAlpha){
            binding.llPrivateBtn.alpha = 1.0f
            binding.llVoiceWarnBtn.alpha = if(isPrivateMode) 0.4f else 1.0f
            binding.llFillLightBtn.alpha = if(isPrivateMode) 0.4f else 1.0f
            binding.llNightStatus.alpha = if(isPrivateMode) 0.4f else 1.0f
            binding.llOscNight.alpha = if(isPrivateMode) 0.4f else 1.0f
            binding.llCamMove.alpha = if(isPrivateMode) 0.4f else 1.0f
            binding.llIpcMove.alpha = if(isPrivateMode) 0.4f else 1.0f
            binding.llMoveTrackBtn.alpha = if(isPrivateMode) 0.4f else 1.0f
            if(isPrivateMode){
                setVoiceWarnBtn(false)
            }
        }

        // Only a status of 3 is cleared, so other values such as 1 or 4 survive leaving private
        // mode.
        if (isPrivateMode){
            TyCamManager.curCamStatus = 3
        }else if(TyCamManager.curCamStatus == 3){
            TyCamManager.curCamStatus = 0
        }
        // Each sibling fragment is updated in its own try block, so a failure in one does not stop
        // the other.
        try {
            curActivity?.directionFragment?.updatePrivateView(isPrivateMode,needAlpha)
        }catch (e: Exception){
            e.printStackTrace()
        }
        try {
            curActivity?.playBackFragment?.updatePrivateView(isPrivateMode,needAlpha)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        // These three rows are passed to visibleWithRole with FamilyRole.MANAGER after the base
        // role handling.
        listOf(binding.llMoveTrackBtn,binding.llCamMove, binding.llIpcMove).visibleWithRole(
            FamilyRole.MANAGER)
    }
}
