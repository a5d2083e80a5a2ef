/*
 * Shows the live view of one KVS camera. It builds the top bar, wires the play, mute, quality,
 * snapshot, record, split-screen and talk controls, and pages four bottom fragments. Per-camera
 * state lives in the shared TyCamManager (selected id, status code, four-camera mode) and in the
 * KvsPullFlowManager that KvsCamManager returns for the selected id, so setup resets that state
 * before anything reads it. Changes travel as CamUpdateType values that this class both posts and
 * observes on LiveDataBus channels. MQTT replies, network callbacks and EventBus messages update
 * the same views, and onDestroy releases what setup registered.
 */
package com.valvodor.device.impl.kvs.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.google.gson.JsonObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.NetStateChangeObserver
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.net.NetworkType
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gson
import com.valvodor.common.util.isMsgNeedPop
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityKvsShowBinding
import com.valvodor.device.impl.camshare.adapter.CamMenuPagerAdapter
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.AddCamManager
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.SiteHelpDialog
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.fragment.KvsControlFragment
import com.valvodor.device.impl.kvs.fragment.KvsDirectionFragment
import com.valvodor.device.impl.kvs.fragment.KvsEventFragment
import com.valvodor.device.impl.kvs.fragment.KvsPlayBackFragment
import com.valvodor.device.impl.kvs.manager.AudioMangerUtils
import com.valvodor.device.impl.kvs.manager.HeadSetMonitor
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.manager.KvsPullFlowManager
import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo

import java.util.ArrayList
import java.util.HashSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.PeerConnection

import pub.devrel.easypermissions.EasyPermissions
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Reached through ARouter under RoutePath.Kvs.deviceKvsShow. As a NetStateChangeObserver it gets
 * network callbacks from the time setup registers it until onDestroy removes it.
 */
@Route(path = RoutePath.Kvs.deviceKvsShow)
class KvsShowActivity : KvsCameraBaseActivity<ActivityKvsShowBinding>(), NetStateChangeObserver {
    override val TAG = "KvsShowActivity"
    /**
     * Render view of the large tile, set through setCurBigShowView. Pausing hands it to
     * stopPlayKvs and a snapshot while playing is taken from it. It is null until a tile is set
     * and again after onDestroy.
     */
    var curPlayView: CustomSurfaceViewRender? = null
    /**
     * True while setFullView has switched to landscape. While it is true, onResume hides the
     * navigation bar again, the back key leaves full screen before closing the page, and type 12
     * updates keep the mobile-data tip hidden.
     */
    private var isFullScreen=false
    private var headSetMonitorReceiver: HeadSetMonitor? = null

    /**
     * Read only when leaving full screen: when true the cloud tip part is shown again.
     */
    private var showCloudTip=false
    private lateinit var topbarWrapper: QMUITopBarWrapper
    private var curShowCamId = ""
    /**
     * Cleared for the rest of this page once the user closes the mobile-data tip. After that,
     * neither a type 12 status 2 update nor leaving full screen shows the tip again.
     */
    private var showFlowTip = true

    /**
     * Holds the intercomMode value last applied by updateVoiceMode. Type 9 updates and MQTT status
     * replies compare new values against it, so the voice button listeners are rebound only when
     * the mode really changes.
     */
    private var curVoiceMode = 0//0-单向 1-双向
    /**
     * Built on first access with timeOut = 15. initLoading attaches listeners that dismiss it on
     * timeout and enable the top bar's children again on dismiss.
     */
    val loading: LoadingWindow by lazy { LoadingWindow(this, timeOut = 15) }
    /**
     * Null until setBottomMenu runs. setWarnSwitch checks it for null, and the other uses go
     * through ?., so calls made before then do nothing.
     */
    private var kvsControlFragment: KvsControlFragment? = null

    /**
     * Assigned in setBottomMenu, which setup reaches through initView before MQTT handling or the
     * LiveData observers can use these fragments.
     */
    lateinit var kvsDirectionFragment: KvsDirectionFragment
    lateinit var kvsPlayBackFragment: KvsPlayBackFragment
    private lateinit var kvsEventFragment: KvsEventFragment
    /**
     * Last signal string from an MQTT status reply, starting at "80%". It is shown again when
     * privacy mode ends or the network returns. The temporary "0%" shown during privacy mode or a
     * disconnect never overwrites it.
     */
    private var curWifiShow = "80%"

    /**
     * Order matters here. initView resets the shared TyCamManager state through initCamStatus and
     * creates the fragments before initLiveData starts observing. initIot subscribes to the
     * kvsBackToApp topic before the updateDeviceStatus command goes out, since onMqttMsg parses
     * "status" messages from that topic.
     */
    override fun setup() {
        super.setup()
        initView()
        initCamShowVpView()
        initLiveData()
        initIot()
        checkOtaShow()
        initLoading()
        registerHeadSetMonitor()
        NetworkStatusCallback.registerObserver(this)
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Requests the camera's current status, addressed by the KVS client id that
        // ChannelChatRepo gives for deviceMac. A "status" message on the reply topic then supplies
        // signal strength, intercom mode, SD card, IP and time-zone values.
        pushCommand(CommonOrder("updateDeviceStatus", ChannelChatRepo.getKvsClientId(deviceMac)))
    }

    override fun onResume() {
        super.onResume()
        // updateVoiceMode casts device to PhysicalDevice. Any exception from that, or from
        // rebinding the listeners, is only printed, so resuming the page never fails on it.
        try {
            updateVoiceMode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hides the navigation bar again in full screen, because system bars can come back while
        // the page is in the background.
        if (isFullScreen) {
            StatusBarUtil.hideBottomUIMenu(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Compares the current microphone permission with the value the selected camera's pull
        // manager recorded before the page was left. When they differ and the permission is now
        // granted, curIceState is reset to NEW. When the permission was revoked, the change is
        // only logged.
        val hasPermissions = EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)
        if (KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).getHasPermBeforeLeave()!=hasPermissions){
            Logger.d("kvs拉流-----onStart-------是否有麦克风权限=${hasPermissions}")
            if (hasPermissions){
                KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).curIceState=PeerConnection.IceConnectionState.NEW
            }
        }
    }
    override fun onStop() {
        super.onStop()
        // In four-camera mode the selection is flagged as changed. setWarnSwitch then turns off a
        // sound alarm that is still on in the control fragment.
        if (TyCamManager.isFourMode()) TyCamManager.setChangeFourCamSelect(true)
        setWarnSwitch()
    }

    fun initView() {
        // initCamStatus must run first: the quality label set below and every click handler read
        // the selected camera id that it writes into TyCamManager.
        initCamStatus()
        // device must be non-null here; the !! throws otherwise. The same holds for initCamStatus.
        curShowCamId = device!!.uniqueId()
        val devName = device!!.devName

        val topbar: QMUITopBarLayout = binding.layoutTopbar

        //标题
        val tvCenter = TextView(this)
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX,resIdToDimens(R.dimen.sp_16))
        tvCenter.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Without a name the title is hidden rather than shown blank. Later title updates from
        // type 9 or updateDeviceBasicInfo set the text but leave its visibility unchanged.
        if (devName != null) {
            tvCenter.text = devName
        } else {
            tvCenter.text = ""
            tvCenter.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width and ellipsizes the end, for example 648 px on
        // a screen 1080 px wide.
        tvCenter.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        tvCenter.ellipsize = TextUtils.TruncateAt.END
        tvCenter.maxLines = 1
        tvCenter.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(tvCenter)

        //左边按钮
        val leftBackButton = QMUIAlphaImageButton(this)
        val titleLeftParams = RelativeLayout.LayoutParams(dp2px(this,40), dp2px(this,40))
        titleLeftParams.addRule(RelativeLayout.CENTER_VERTICAL)
        leftBackButton.layoutParams = titleLeftParams
        leftBackButton.setImageResource(R.mipmap.common_back_black)
        leftBackButton.setOnClickListener { finish() }
        leftBackButton.setPadding(dp2px(this,8),dp2px(this,8),dp2px(this,8),dp2px(this,8))
        topbar.addLeftView(leftBackButton, R.id.left_back_icon)

        //右边的按钮
        val tvRight = QMUIAlphaTextView(this)
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        tvRight.text = ""
        // The right slot starts empty and hidden. replaceRightText2Image below turns it into the
        // settings icon.
        tvRight.isVisible = false
        tvRight.setPadding(
            QMUIDisplayHelper.dp2px(this, 8),
            0,
            QMUIDisplayHelper.dp2px(this, 8),
            0
        )
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParam.addRule(RelativeLayout.CENTER_VERTICAL)
        tvRight.gravity = Gravity.CENTER_VERTICAL
        tvRight.setOnClickListener { }
        topbar.addRightView(tvRight, R.id.top_bar_right_text, rightParam)
        // Status-bar tinting is wrapped so that a failure there is only printed and the white top
        // bar stays in place.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        topbarWrapper = QMUITopBarWrapper(
            leftBackButton,
            tvCenter,
            tvRight,
            topbar
        )

        topbarWrapper.replaceRightText2Image(this, R.mipmap.icon_menu_setting) {
            // The settings page opens for the currently selected camera, which in four-camera mode
            // can differ from the device this page started with. Setting the change flag
            // afterwards marks the four-camera selection as changed.
            if (ShareCamUtil.checkClickTip(3))return@replaceRightText2Image
           val deviceMac=TyCamManager.getCurSelectCamId()
            ARouterUtil.navigation(this, "/device/deviceKvsCamSettings", "deviceMac", deviceMac)
            TyCamManager.setChangeFourCamSelect(true)
        }
        // Routes the wrapper's left image click to finishActivity, replacing the plain finish()
        // set on the back button above. That way the stack can also be unwound to the main page.
        topbarWrapper.resetLeftImageOnClickListener {
            finishActivity()
        }

        // The talk animations load their frame images from these asset folders, one set for
        // one-way and one for two-way talk.
        binding.lvSingleVoiceAni.imageAssetsFolder = "single_cam_voice/"
        binding.lvSingleVoiceAni.setAnimation(R.raw.cam_single_voice)
        binding.vCamBottomMenu.lvTwoVoiceAni.imageAssetsFolder = "two_cam_voice/"
        binding.vCamBottomMenu.lvTwoVoiceAni.setAnimation(R.raw.cam_two_voice)

        binding.ivCamMute.clickWithTrigger {
            // Every control below checks ivPlayPause.isSelected first, because a selected play
            // button means the stream is paused, and shows the stop-pause tip instead of acting.
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                this.showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@clickWithTrigger
            }
            if (ShareCamUtil.checkClickTip(1)) return@clickWithTrigger
            // A stored mute value of 1 means muted, so mute is true when audio should now be
            // turned on. In that case voice is enabled, the audio track and speakerphone are
            // switched on, and 0 is stored. A stored 0 goes the opposite way and stores 1.
            val mute = ShareCamUtil.getCamMute(deviceMac) == 1
            if (kvsShowViewModel.setVoiceEnable(mute)) {
                // True while the status is 1 or 4, the values set once talking starts. It is
                // passed as the pause argument to setAudioTrack.
                val pause = TyCamManager.getCurCamStatus() == 1 || TyCamManager.getCurCamStatus() == 4
                val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                KvsCamUtils.setAudioTrack(kvsManager.kvsDeviceId, mute, pause)
                AudioMangerUtils.setSpeakerPhoneOn(mute)
                TyCamManager.getCamStatus(deviceMac).mute = if (mute) 0 else 1
                ShareCamUtil.setCamMute(deviceMac, if (mute) 0 else 1)
                // Posting type 0 with the new muted state lets the observer in initLiveData update
                // the mute icon, keeping it in step with the stored value.
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .value = CamUpdateType(0, !mute)
            } else {
                // When setVoiceEnable reports failure, nothing is stored and the icon keeps its
                // state; only a toast is shown.
                this.showToast(DeviceApp.instance.getString(R.string.operation_failed))
            }
        }
        val curVideoQuality=ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId())
        // Stored quality 4 is labelled HD and any other value SD.
        binding.tvCamQuality.text = if (curVideoQuality == 4) getString(R.string.ipc_resolution_hd) else getString(R.string.ipc_resolution_sd)
        binding.tvCamQuality.clickWithTrigger {
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                this.showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@clickWithTrigger
            }
            if (ShareCamUtil.checkClickTip()) return@clickWithTrigger

            // Toggles the stored quality: 2 becomes 4 and sends definition "0"; 4, or any other
            // value, becomes 2 and sends "1". The label is not changed here. It follows the type 1
            // update posted when the setDefinition reply arrives, while type 10 shows the changing
            // text meanwhile.
            var videoQuality = ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId())
            videoQuality = if (videoQuality == 2) 4 else 2
            LiveDataBus.get().with("LIVEDATA_CAM_DATA").value=CamUpdateType(10, DeviceApp.instance.getString(R.string.cam_change_ing))
            KvsCamUtils.setDefinitionLevel(deviceMac,if (videoQuality == 4) "0" else "1")
            TyCamManager.getCamStatus(deviceMac).videoClarity = videoQuality
            ShareCamUtil.setCamQuality(TyCamManager.getCurSelectCamId(), videoQuality)
            // Marks the selected camera's play state as switching quality, after the command has
            // been sent and the new value stored.
            KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).curKvsPlayStatus.isChangeQuality=true
        }

        binding.vCamBottomMenu.ivPlayPause.clickWithTrigger {
            // A selected button means paused. Tapping it then resumes through startPlayKvs;
            // otherwise playback stops on the current render view. Type 2 carries the new paused
            // state, and the observer applies it only when the camera id matches the selected one.
            val selected = binding.vCamBottomMenu.ivPlayPause.isSelected
            if (ShareCamUtil.checkClickTip()) return@clickWithTrigger
            if (selected)kvsShowViewModel.startPlayKvs()
            else kvsShowViewModel.stopPlayKvs(curPlayView)
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(2, !selected, TyCamManager.getCurSelectCamId())
        }

        binding.vCamBottomMenu.ivFullView.clickWithTrigger { setFullView() }

        binding.vCamBottomMenu.ivShortCut.clickWithTrigger {
            // Status 3 blocks snapshots and shows the tip about turning privacy off.
            if (TyCamManager.getCurCamStatus() == 3)
            {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }
            if (ShareCamUtil.checkStoragePermission(this)) {
                val kvsManager: KvsPullFlowManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                // While paused, the snapshot is built from the pull manager's last received frame.
                // While playing, it is captured from the render view.
                if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                    kvsManager.getTakePhoto(TyCamManager.getCurSelectCamId(), kvsManager.curVideoFrame)
                } else {
                    kvsManager.takePhoto(curPlayView, TyCamManager.getCurSelectCamId())
                }
            }
        }

        binding.vCamBottomMenu.ivVideoBtn.clickWithTrigger {
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@clickWithTrigger
            }
            // The click-tip check is skipped while the status is 1 or 4, so a recording can still
            // be started or stopped during talk.
            if (TyCamManager.getCurCamStatus() != 1 && TyCamManager.getCurCamStatus() != 4 && ShareCamUtil.checkClickTip(2)) return@clickWithTrigger

            if (ShareCamUtil.checkStoragePermission(this)) {
                // A selected button means recording. Stopping maps status 4 to 1 and anything else
                // to 0; starting maps 1 to 4 and anything else to 2, so the talk part of the
                // status survives. Type 5 then updates both record buttons through the observer.
                if (binding.vCamBottomMenu.ivVideoBtn.isSelected) {
                    kvsShowViewModel.stopRecorder()
                    if (TyCamManager.getCurCamStatus() == 4) {
                        TyCamManager.setCurCamStatus(1)
                    } else {
                        TyCamManager.setCurCamStatus(0)
                    }
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(5, false)
                } else {
                    kvsShowViewModel.startRecorder(TyCamManager.getCurSelectCamId())
                    if (TyCamManager.getCurCamStatus() == 1) {
                        TyCamManager.setCurCamStatus(4)
                    } else {
                        TyCamManager.setCurCamStatus(2)
                    }
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(5, true)
                }
            }
        }

        //分屏
        binding.ivFourBtn.clickWithTrigger  {
            // Turning four-camera mode on hides the quality control and labels it SD. Turning it
            // off shows it again with the label from the selected camera's stored quality. The
            // grid data is reset by setCamIdFourBean before setCamMode switches the layout.
            if(ShareCamUtil.checkClickTip(3)) return@clickWithTrigger
            val selected = binding.ivFourBtn.isSelected
            TyCamManager.setFourMode(!selected)
            TyCamManager.setChangeFourCamSelect(!selected)
            binding.tvCamQuality.visibility = if (TyCamManager.isFourMode()) View.GONE else View.VISIBLE
            if (TyCamManager.isFourMode()) {
                binding.tvCamQuality.text = getString(R.string.ipc_resolution_sd)
            } else {
                val videoQuality = ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId())
                binding.tvCamQuality.text = if (videoQuality == 4) getString(R.string.ipc_resolution_hd) else getString(R.string.ipc_resolution_sd)
            }
            binding.vCameraVpView.setCamIdFourBean()
            binding.vCameraVpView.setCamMode(!selected)
            binding.ivFourBtn.isSelected = !selected
        }
        // Closing the mobile-data tip also clears showFlowTip, so it stays closed for this page.
        // Closing the battery tip only hides it.
        binding.clTipPart.ivFlowClose.setOnClickListener {
            binding.clTipPart.clFlowTip.visibility = View.GONE
            showFlowTip = false
        }
        binding.clTipPart.ivBatteryClose.setOnClickListener { binding.clTipPart.clBatteryTip.visibility = View.GONE }

        // Hands the two add-camera containers to the shared AddCamManager; onDestroy calls
        // destroyAddCam on the same instance.
        AddCamManager.getInstance(this).setAddBottomCamView(binding.flAddBotCamList)
        AddCamManager.getInstance(this).setAddRightCamView(binding.flAddRightCamList)
        initCamMenu()
    }

    private fun initCamStatus(){
        // Points the shared TyCamManager state at this page's device: it becomes both the main and
        // the selected camera, the status is 0, single-camera mode is on, and the OTA, P2P and
        // four-camera change flags are cleared. Stale values from an earlier camera page cannot
        // leak in.
        TyCamManager.setCurMainCamId(device!!.uniqueId())
        TyCamManager.setCurSelectCamId(device!!.uniqueId())
        TyCamManager.setCurCamStatus(0)
        TyCamManager.setCurSelectType(device!!.devType)
        TyCamManager.setFourMode(false)
        TyCamManager.setUpgradeOta(false)
        TyCamManager.setInitCamP2P(false)
        TyCamManager.setChangeFourCamSelect(false)

        // The privacy mode and stored mute of the device are applied to both the page controls and
        // the camera grid, so the two start out in agreement.
        val privateMode=device!!.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)
        updatePrivateView(privateMode)
        binding.vCameraVpView.updatePrivateView(privateMode)
        val camMute = ShareCamUtil.getCamMute(device!!.uniqueId())
        setCamMute(camMute == 1)
        binding.vCameraVpView.setCamMute(camMute == 1)
    }

    fun initIot() {
        // Subscribes to switchlink/<user id>/<simplified mac>/<device type>/kvsBackToApp.
        // onMqttMsg rebuilds the string from the selected camera id to filter messages, so both
        // must keep the same format. This runs again on every MQTT reconnect, and a null mService
        // skips the subscribe.
        val topics = HashSet<String>()
        val topicKvsBackToApp = "switchlink/${UserUtil.getUserId()}/${DeviceController.simplifyMac(deviceMac)}/${device?.devType}/kvsBackToApp"
        topics.add(topicKvsBackToApp)
        CommonApp.mService?.subscribe(topics)
    }

    fun registerHeadSetMonitor() {
        // The receiver is kept in the field so unregisterHeadSetMonitor, called from onDestroy,
        // can remove the same instance. On API 33 and later, the overload that takes an export
        // flag is used.
        headSetMonitorReceiver = HeadSetMonitor()
        val filter1 = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(headSetMonitorReceiver, filter1, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(headSetMonitorReceiver, filter1)
        }
    }

    fun unregisterHeadSetMonitor() {
        // Must be paired with registerHeadSetMonitor, because Android throws when unregistering a
        // receiver that is not registered.
        unregisterReceiver(headSetMonitorReceiver)
    }

    private fun checkOtaShow() {
        // Shows the upgrade dialog only when all of these hold: the user is at least MANAGER, the
        // device reports WO_IOT_CONNECTED, 1000 ms have passed, the target CPU version is above a
        // non-zero current one, and shouldShowUpgradeDialog agrees. For example, current 12 with
        // target 13 can prompt, but current 0 never does. The dialog's callback finishes the page.
        if (device == null) return
        // lifecycleScope is tied to this activity, so the delayed check is cancelled if the page
        // closes first.
        lifecycleScope.launch(Dispatchers.Main) {
            //判断角色
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) return@launch
            if (device?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) != true) return@launch
            delay(1000)
            val info = OTAManager.tempCheckOTA(device as PhysicalDevice)
            if (info.targetCpuVersion > info.cpuVersion && info.cpuVersion != 0) {
                if (FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device!!)) {
                    FirmwareUpgradeMessageUtil.realCreateUpgradeDialog(this@KvsShowActivity, arrayListOf(device!!)) {
                        finish()
                    }
                }
            }
        }
    }

    private fun initLoading() {
        // A timed-out loading window only dismisses itself, and that triggers the dismiss listener
        // below.
        loading.setOnTimeOutListener(object : LoadingWindow.TimeOutListener {
            override fun onTimeOut() {
                loading.dismiss()
            }
        })
        loading.setOnDismissListener(object : LoadingWindow.OnDismissListener {
            override fun onDismiss() {
                // re-enable every child of the top bar
                val topView = this@KvsShowActivity.topView
                // The top bar is reached through the base class's topView and handled only when
                // that is a QMUITopBarLayout; otherwise dismissal changes nothing.
                if (topView is QMUITopBarLayout) {
                    val topBar = topView.topBar
                    for (i in 0 until topBar.childCount) {
                        val view = topBar.getChildAt(i)
                        view.isEnabled=true
                    }
                }
            }
        })
    }

    fun initLiveData() {
        // Every observer is owned by this activity, and the rate flow is launched in its
        // lifecycleScope, so all of them stop with the page. Mute (0), talk (4) and camera state
        // (12) updates are handled even when the page is hidden; the other types need it visible.
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java).observe(this) {
            // Type 12 applies only to the selected camera, compared after simplifyMac. Any Int
            // status except 0 and 6 enables the menus. Status 2 also reapplies the audio track and
            // shows the mobile-data tip when the network is not Wi-Fi, the tip was not closed and
            // the page is not in full screen.
            if (it.updateType == 12) {
                if (it.cameraId==null) return@observe
                if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(it.cameraId!!,false)) {
                    val status = it.status as Int
                    if (status == 2) {
                        // Audio is on when the stored mute value is not 1. The second argument is
                        // true while the status is 1 or 4.
                        KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setAudioTrack(ShareCamUtil.getCamMute(it.cameraId!!) != 1, TyCamManager.getCurCamStatus() == 1 || TyCamManager.getCurCamStatus() == 4)
                    }
                    setMenuEnable(status != 0 && status != 6)
                    binding.vCameraVpView.setFullMenuEnable(status != 0 && status != 6)
                    binding.vCamBottomMenu.clCamFourEmpty.visibility = View.GONE
                    if (status == 2 && !NetUtils.isWifi(this) && showFlowTip && !isFullScreen) binding.clTipPart.clFlowTip.visibility = View.VISIBLE
                    else binding.clTipPart.clFlowTip.visibility = View.GONE
                }
            } else if (it.updateType == 0) setCamMute(it.status as Boolean)
            else if (it.updateType == 4) updateVoiceView(it)
            if (!isActivityVisible()) return@observe
            when (it.updateType) {
                1 -> {
                    // Type 1 carries a Boolean: true shows the HD label, as posted after a
                    // setDefinition reply.
                    val currentQuality = it.status as Boolean
                    binding.tvCamQuality.text=if (currentQuality) getString(R.string.ipc_resolution_hd) else getString(R.string.ipc_resolution_sd)
                }
                2 -> {
                    // Type 2 sets the paused state for the selected camera only; updatePauseStatus
                    // dims the controls that cannot be used while paused.
                    if (ShareCamUtil.macContrast( it.cameraId,TyCamManager.getCurSelectCamId())){
                        binding.vCamBottomMenu.ivPlayPause.isSelected = it.status as Boolean
                        updatePauseStatus(it.status as Boolean)
                    }
                }
                5 -> {
                    // Starting a recording swaps in the stop icon and locks the button at 0.4
                    // alpha for 3000 ms before it can be tapped again. Stopping only restores the
                    // icon. Both cases then update the dimming on the page and on the grid.
                    binding.vCamBottomMenu.ivVideoBtn.isSelected = it.status as Boolean
                    if (it.status as Boolean) {
                        binding.vCamBottomMenu.ivVideoBtn.setImageResource(R.mipmap.cam_video_stop)
                        binding.vCamBottomMenu.ivVideoBtn.alpha = 0.4f
                        binding.vCamBottomMenu.ivVideoBtn.isEnabled = false
                        binding.vCamBottomMenu.ivVideoBtn.postDelayed({
                            binding.vCamBottomMenu.ivVideoBtn.alpha = 1f
                            binding.vCamBottomMenu.ivVideoBtn.isEnabled = true
                        }, 3000)
                    } else {
                        binding.vCamBottomMenu.ivVideoBtn.setImageResource(R.mipmap.cam_video_white)
                    }
                    updateVideoStatus(it.status as Boolean)
                    binding.vCameraVpView.updateVideoStatus(it.status as Boolean)
                }
                6 -> {
                    // Type 6 applies a privacy change for the selected camera to the control
                    // fragment and to the device's WO_PRIVACY_MODE run value.
                    if (ShareCamUtil.macContrast( TyCamManager.getCurSelectCamId(),it.cameraId)){
                        kvsControlFragment?.setCamPrivateView(it.status as Boolean)
                        device?.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, it.status as Boolean)
                    }
                }
                17 -> {
                    // Type 17 with true force-ends a recording, as posted by onNetDisconnected
                    // while the status is 2. Like the record button, it maps status 4 to 1 and
                    // others to 0, passes false to stopRecorder, and resets both the page and grid
                    // record buttons.
                    if (it.status as Boolean){
                        kvsShowViewModel.stopRecorder(false)
                        if (TyCamManager.getCurCamStatus() == 4) {
                            TyCamManager.setCurCamStatus(1)
                        } else {
                            TyCamManager.setCurCamStatus(0)
                        }
                        binding.vCamBottomMenu.ivVideoBtn.setImageResource(R.mipmap.cam_video_white)
                        binding.vCamBottomMenu.ivVideoBtn.isSelected = false
                        binding.vCameraVpView.setStopVideo()
                    }
                }
            }
        }
        LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java).observe(this) {
            // Type 7, a privacy change, is applied even while hidden so that returning to the page
            // shows the right state; other types need the page visible.
            if (!isActivityVisible()  && it.updateType != 7 ) return@observe
            if (it.updateType == 7){
                this.updatePrivateView(it.status as Boolean)
                binding.vCameraVpView.updatePrivateView(it.status as Boolean)
            }
            else if (it.updateType == 9) {
                // This local device shadows the property. The selected type below reads its
                // devType and needs it to be non-null, while intercomMode is still read from the
                // page's own device through this@KvsShowActivity.
                val device= DeviceUtil.getDevice(it.status as String)
                if (device!=null){
                    topbarWrapper.centerTextView.text = device.devName
                }
                val kvsClientId = TyCamManager.getCamStatus(it.status as String)
                binding.vCamBottomMenu.ivPlayPause.isSelected = !kvsClientId.playStatus
                val camMute = ShareCamUtil.getCamMute(it.status as String)
                setCamMute(camMute == 1)
                //判断当前是否是单向或者双向
                val meta = (this@KvsShowActivity.device as PhysicalDevice).getMeta("intercomMode", 0)
                if ((meta ?: 0) != curVoiceMode) updateVoiceMode()
                TyCamManager.setCurSelectType(device!!.devType)
                if (!TyCamManager.isFourMode()) {
                    kvsClientId.videoClarity = ShareCamUtil.getCamQuality(it.status as String)
                    binding.tvCamQuality.text=if (kvsClientId.videoClarity==4) getString(R.string.ipc_resolution_hd) else getString(R.string.ipc_resolution_sd)
                }
            } else if (it.updateType == 16) {
                // Type 16 for the selected camera hides loading and disables the menus on both the
                // page and the grid; onNetDisconnected posts it.
                if (ShareCamUtil.macContrast( TyCamManager.getCurSelectCamId(),it.status as String)){
                    hideLoading()
                    setMenuEnable(false)
                    binding.vCameraVpView.setFullMenuEnable(false)
                }
            }else if (it.updateType==18){
                // Type 18 true shows the empty-slot view, clears the title and disables the menus.
                // False only hides the empty view.
                if (it.status as Boolean){
                    binding.vCamBottomMenu.clCamFourEmpty.visibility = View.VISIBLE
                    topbarWrapper.centerTextView.text = ""
                    setMenuEnable(false)
                    binding.vCameraVpView.setFullMenuEnable(false)
                }
                else binding.vCamBottomMenu.clCamFourEmpty.visibility = View.GONE
            }
        }
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this) {
            // A true value reloads the title from the page's own device; false or a null device
            // leaves it as is.
            if (it && device!=null) {
                topbarWrapper.centerTextView.text = device!!.devName
            }
        }

        LiveDataBus.get().with("LIVEDATA_KVS_DATA", CamUpdateType::class.java)
            .asFlow()
            .debounce(1000) //延迟1s
            .filter { it.status is List<*> }
            .onEach {
                try {
                    if (!isActivityVisible()) return@onEach
                    val dataList=it.status as List<String>
                    var speed = "${dataList[2].toInt()} KB/S"
                    // The rate at index 2 is in KB/s. Below 1024 it is shown as is, so "300"
                    // becomes "300 KB/S". At 1024 or above it is converted to MB/s, so "1536"
                    // becomes "1.50 MB/S". A list shorter than three items, or a
                    // non-numeric value, throws inside the try, and that update is dropped.
                    if (dataList[2].toInt()>=1024) speed = String.format("%.2f MB/S", dataList[2].toInt() / 1024f)
                    Logger.d(TAG,"kvs--速率=$speed")
                    withContext(Dispatchers.Main){
                        binding.tvKbsShow.text = speed
                        binding.vCameraVpView.setKbsShow(speed)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(this@KvsShowActivity.lifecycleScope)
    }

    private fun updateVoiceView(it: CamUpdateType){
        // Handles talk updates of type 4. A missing or non-zero intercomMode means two-way.
        // Starting two-way talk swaps the button for the running animation, stores mute 0 and
        // after 300 ms posts type 0 false so the mute icon shows sound on. Stopping it brings the
        // button back.
        val meta = (device as PhysicalDevice).getMeta("intercomMode", 0)
        if (meta==null||meta != 0) {//双向
            binding.vCamBottomMenu.ivVoiceBtn.isSelected = it.status as Boolean
            Logger.d(TAG,"updateVoiceMode=双向"+it.status as Boolean)
            if (it.status as Boolean) {
                binding.vCamBottomMenu.ivVoiceBtn.visibility = View.INVISIBLE
                binding.vCamBottomMenu.lvTwoVoiceAni.visibility = View.VISIBLE
                binding.vCamBottomMenu.lvTwoVoiceAni.playAnimation()
                TyCamManager.getCamStatus(deviceMac).mute = 0
                ShareCamUtil.setCamMute(deviceMac, 0)
                binding.vCamBottomMenu.ivVoiceBtn.postDelayed({LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(0, false)},300)
            } else {
                binding.vCamBottomMenu.ivVoiceBtn.visibility = View.VISIBLE
                binding.vCamBottomMenu.lvTwoVoiceAni.visibility = View.INVISIBLE
                binding.vCamBottomMenu.lvTwoVoiceAni.cancelAnimation()
            }
        } else {
            // One-way: a start while lvSingleVoiceAni is gone is treated as not started; it resets
            // the status to 0 and posts type 4 false instead. Otherwise the stored mute follows
            // the talk flag, 1 while talking and 0 after, and type 0 is posted after 300 ms.
            Logger.d(TAG,"updateVoiceMode=单向"+it.status as Boolean)
            binding.vCamBottomMenu.ivVoiceBtn.isSelected = it.status as Boolean
            if (it.status as Boolean && binding.lvSingleVoiceAni.isGone) {
                TyCamManager.setCurCamStatus(0)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, false)
                return
            }
            val mute = if (it.status as Boolean) 1 else 0
            TyCamManager.getCamStatus(deviceMac).mute = mute
            ShareCamUtil.setCamMute(deviceMac, mute)
            binding.vCamBottomMenu.ivVoiceBtn.postDelayed({LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value =  CamUpdateType(0, it.status as Boolean)},300)
        }
        // Both the page and the grid then dim or restore play, quality and split controls for the
        // new talk state.
        updateTalkStatus(it.status as Boolean)
        binding.vCameraVpView.updateTalkStatus(it.status as Boolean)
    }

    /**
     * 初始化四份数据
     */
    private fun initCamShowVpView() {
        // The grid fills the width with height 0, so the constraint ratio sets its height: 16:10
        // for WoCamKvs5mp, otherwise 16:9. On a screen 1080 px wide that gives 675 px or about 608
        // px. setFullView repeats this when leaving full screen.
        val params = binding.vCameraVpView.layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = 0
        if (device?.devType == DeviceType.WoCamKvs5mp.code) params.dimensionRatio = "h,16:10"
        else params.dimensionRatio = "h,16:9"
        binding.vCameraVpView.layoutParams = params
        binding.vCameraVpView.setCamIdFourBean()//四份默认无数据
        binding.vCameraVpView.setCamMode(false)
    }

    private fun initCamMenu() {
        // Each tab sets its page, 0 to 3, with animation. changeCamMenu is also called directly so
        // the highlight changes even when the page is already showing.
        binding.vCamBottomMenu.llCamEvent.setOnClickListener {
            changeCamMenu(0)
            binding.vCamBottomMenu.vpCamMenu.setCurrentItem(0,true)
        }
        binding.vCamBottomMenu.llDirectionBtn.setOnClickListener {
            changeCamMenu(1)
            binding.vCamBottomMenu.vpCamMenu.setCurrentItem(1,true)
        }
        binding.vCamBottomMenu.llControlBtn.setOnClickListener {
            changeCamMenu(2)
            binding.vCamBottomMenu.vpCamMenu.setCurrentItem(2,true)
        }
        binding.vCamBottomMenu.llPlayBack.setOnClickListener {
            changeCamMenu(3)
            binding.vCamBottomMenu.vpCamMenu.setCurrentItem(3,true)
        }

        setBottomMenu()
    }

    private fun setBottomMenu() {
        // The page order is event, direction, control, playback, which matches the indices used by
        // changeCamMenu and the tab listeners.
        kvsEventFragment = KvsEventFragment()
        kvsDirectionFragment = KvsDirectionFragment()
        kvsControlFragment = KvsControlFragment()
        kvsPlayBackFragment = KvsPlayBackFragment()

        val list = ArrayList<Fragment>()
        list.add(kvsEventFragment)
        list.add(kvsDirectionFragment)
        list.add(kvsControlFragment!!)
        list.add(kvsPlayBackFragment)
        val supportFragmentManager = supportFragmentManager
        val camMenuPagerAdapter = CamMenuPagerAdapter(supportFragmentManager)
        binding.vCamBottomMenu.vpCamMenu.adapter = camMenuPagerAdapter
        // A limit of 4 with four pages keeps every fragment alive, so MQTT replies can reach the
        // direction and control fragments whatever tab is showing.
        binding.vCamBottomMenu.vpCamMenu.offscreenPageLimit = 4
        binding.vCamBottomMenu.vpCamMenu.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                changeCamMenu(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        camMenuPagerAdapter.setItemList(list)
        binding.vCamBottomMenu.llDirectionBtn.visibility = View.VISIBLE

        // The page starts on the event tab.
        changeCamMenu(0)
    }


    private fun changeCamMenu(position:Int) {
        // Highlights one tab: its icon is selected and its text uses cc4, while the other three
        // get c5. Any position outside 0 to 3 changes nothing.
        val cam_bottom_menu = binding.vCamBottomMenu
        val c5 = resources.getColor(R.color.c5_without_night)
        val cc4 = resources.getColor(R.color.cc4)
        when(position){
            0 ->{
                cam_bottom_menu.ivCamEvent.isSelected=true
                cam_bottom_menu.tvCamEvent.setTextColor(cc4)
                cam_bottom_menu.ivDirectionBtn.isSelected=false
                cam_bottom_menu.tvDirectionBtn.setTextColor(c5)
                cam_bottom_menu.ivControlBtn.isSelected=false
                cam_bottom_menu.tvControlBtn.setTextColor(c5)
                cam_bottom_menu.ivPlayBack.isSelected=false
                cam_bottom_menu.tvPlayBack.setTextColor(c5)
            }
            1->{
                cam_bottom_menu.ivCamEvent.isSelected=false
                cam_bottom_menu.tvCamEvent.setTextColor(c5)
                cam_bottom_menu.ivDirectionBtn.isSelected=true
                cam_bottom_menu.tvDirectionBtn.setTextColor(cc4)
                cam_bottom_menu.ivControlBtn.isSelected=false
                cam_bottom_menu.tvControlBtn.setTextColor(c5)
                cam_bottom_menu.ivPlayBack.isSelected=false
                cam_bottom_menu.tvPlayBack.setTextColor(c5)
            }
            2->{
                cam_bottom_menu.ivCamEvent.isSelected=false
                cam_bottom_menu.tvCamEvent.setTextColor(c5)
                cam_bottom_menu.ivDirectionBtn.isSelected=false
                cam_bottom_menu.tvDirectionBtn.setTextColor(c5)
                cam_bottom_menu.ivControlBtn.isSelected=true
                cam_bottom_menu.tvControlBtn.setTextColor(cc4)
                cam_bottom_menu.ivPlayBack.isSelected=false
                cam_bottom_menu.tvPlayBack.setTextColor(c5)
            }
            3->{
                cam_bottom_menu.ivCamEvent.isSelected=false
                cam_bottom_menu.tvCamEvent.setTextColor(c5)
                cam_bottom_menu.ivDirectionBtn.isSelected=false
                cam_bottom_menu.tvDirectionBtn.setTextColor(c5)
                cam_bottom_menu.ivControlBtn.isSelected=false
                cam_bottom_menu.tvControlBtn.setTextColor(c5)
                cam_bottom_menu.ivPlayBack.isSelected=true
                cam_bottom_menu.tvPlayBack.setTextColor(cc4)
            }
        }
    }

    fun setFullView() {
        // Entering full screen adds FLAG_FULLSCREEN, forces landscape and hides the bottom UI. It
        // also hides the top area, top bar, every tip and the bottom menu, and lets padFullFit
        // size the grid.
        if (!isFullScreen) {
            isFullScreen = true
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            StatusBarUtil.hideBottomUIMenu(this)
            ShareCamUtil.padFullFit(this,binding.vCameraVpView)
            binding.rlCamTop.visibility = View.GONE
            binding.layoutTopbar.visibility = View.GONE
            binding.clTipPart.clFlowTip.visibility = View.GONE
            binding.clTipPart.clBatteryTip.visibility = View.GONE
            binding.clTipPart.llAlarmPart.visibility = View.GONE
            binding.clTipPart.llCloudTipPart.visibility = View.GONE
            binding.vCamBottomMenu.root.visibility = View.GONE
            binding.vCameraVpView.setIsFullMode(true)
        } else {
            // Leaving full screen clears the fullscreen bit and FLAG_LAYOUT_NO_LIMITS, forces
            // portrait and shows the bottom UI again.
            isFullScreen = false
            val attrs = window.attributes
            // Only the fullscreen bit is cleared, so the other window flags stay as they are.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            StatusBarUtil.showBottomUIMenu(this)

            // Restores the same width, zero height and ratio as initCamShowVpView, replacing the
            // size that padFullFit set.
            val params = binding.vCameraVpView.layoutParams as ConstraintLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = 0
            if (device?.devType == DeviceType.WoCamKvs5mp.code) params.dimensionRatio = "h,16:10"
            else params.dimensionRatio = "h,16:9"
            binding.vCameraVpView.layoutParams = params

            binding.tvCamQuality.visibility = if (TyCamManager.isFourMode()) View.GONE else View.VISIBLE
            binding.rlCamTop.visibility = View.VISIBLE
            binding.layoutTopbar.visibility = View.VISIBLE
            binding.vCamBottomMenu.root.visibility = View.VISIBLE
            binding.vCameraVpView.setIsFullMode(false)
            // The mobile-data tip comes back only on a connected network that is not Wi-Fi and
            // only when the user has not closed it; onSetupSystemBar then restores the portrait
            // system bars.
            if (!NetUtils.isWifi(this) && showFlowTip && NetUtils.isNetworkConnected(this)) binding.clTipPart.clFlowTip.visibility = View.VISIBLE
            if (showCloudTip) binding.clTipPart.llCloudTipPart.visibility = View.VISIBLE
            onSetupSystemBar()
        }
    }

    fun updateDeviceName(deviceMac: String) {
        // Looks up the title for any mac; an unknown mac leaves the title unchanged.
        val device = DeviceUtil.getDevice(deviceMac)
        if (device != null) {
            topbarWrapper.centerTextView.text = device.devName
        }
    }

    fun setFourSelect(isSelect: Boolean) {
        binding.ivFourBtn.isSelected = isSelect
    }

    fun setMenuEnable(isEnable: Boolean) {
        // A disabled control also drops to 0.4 alpha. Quality stays disabled and dim in
        // four-camera mode even when isEnable is true.
        binding.vCamBottomMenu.ivPlayPause.isEnabled = isEnable
        binding.vCamBottomMenu.ivShortCut.isEnabled = isEnable
        binding.vCamBottomMenu.ivVoiceBtn.isEnabled = isEnable
        binding.vCamBottomMenu.ivVideoBtn.isEnabled = isEnable
        binding.tvCamQuality.isEnabled = !TyCamManager.isFourMode() && isEnable
        binding.ivCamMute.isEnabled = isEnable
        binding.vCamBottomMenu.ivPlayPause.alpha = if (isEnable) 1.0f else 0.4f
        binding.vCamBottomMenu.ivShortCut.alpha = if (isEnable) 1.0f else 0.4f
        binding.vCamBottomMenu.ivVoiceBtn.alpha = if (isEnable) 1.0f else 0.4f
        binding.vCamBottomMenu.ivVideoBtn.alpha = if (isEnable) 1.0f else 0.4f
        binding.tvCamQuality.alpha = if (TyCamManager.isFourMode() || !isEnable) 0.4f else 1.0f
        binding.ivCamMute.alpha = if (isEnable) 1.0f else 0.4f
        // Disabling during one-way talk, shown by the single animation being visible, also ends
        // that talk.
        if (!isEnable && binding.lvSingleVoiceAni.isVisible) cancelOneWay()
    }

    fun updatePrivateView(isPrivateMode: Boolean) {
        // Privacy mode only dims the controls; it does not disable them. It also hides the
        // mobile-data tip and shows the lowest signal icon, since "0%" falls in 0..25, without
        // overwriting curWifiShow, which comes back when privacy ends.
        binding.vCamBottomMenu.ivPlayPause.alpha = if (isPrivateMode) 0.4f else 1.0f
        binding.vCamBottomMenu.ivShortCut.alpha = if (isPrivateMode) 0.4f else 1.0f
        binding.vCamBottomMenu.ivVoiceBtn.alpha = if (isPrivateMode) 0.4f else 1.0f
        binding.vCamBottomMenu.ivVideoBtn.alpha = if (isPrivateMode) 0.4f else 1.0f
        binding.tvCamQuality.alpha = if (isPrivateMode || TyCamManager.isFourMode()) 0.4f else 1.0f
        binding.ivCamMute.alpha = if (isPrivateMode) 0.4f else 1.0f
        if (isPrivateMode){
            binding.clTipPart.clFlowTip.visibility = View.GONE
            setWifiShow("0%")
        }
        else setWifiShow(curWifiShow)
        // The mode is also written to the selected camera's WO_PRIVACY_MODE run value, which may
        // be a different device from this page's own.
        DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())?.setRunBoolValue(RunDataType.WO_PRIVACY_MODE,isPrivateMode)
    }

    fun updateVideoStatus(isVideoStatus: Boolean) {
        // Dims play, voice, quality, split and mute while recording. With status 1 (talking), talk
        // dimming is then applied again, so play and split stay dimmed.
        binding.vCamBottomMenu.ivPlayPause.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.vCamBottomMenu.ivVoiceBtn.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.tvCamQuality.alpha = if (isVideoStatus||TyCamManager.isFourMode()) 0.4f else 1.0f
        binding.ivFourBtn.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.ivCamMute.alpha = if (isVideoStatus) 0.4f else 1.0f
        if (TyCamManager.getCurCamStatus() == 1) updateTalkStatus(true)
    }

    fun updateTalkStatus(isTalkStatus: Boolean) {
        // With status 1, play and split stay dimmed whatever isTalkStatus says; otherwise they
        // follow it. Quality is always dim in four-camera mode.
        if (TyCamManager.getCurCamStatus() == 1) {
            binding.vCamBottomMenu.ivPlayPause.alpha = 0.4f
            binding.tvCamQuality.alpha = if (TyCamManager.isFourMode()) 0.4f else 1.0f
            binding.ivFourBtn.alpha = 0.4f
        } else {
            binding.vCamBottomMenu.ivPlayPause.alpha = if (isTalkStatus) 0.4f else 1.0f
            binding.tvCamQuality.alpha = if (isTalkStatus||TyCamManager.isFourMode()) 0.4f else 1.0f
            binding.ivFourBtn.alpha = if (isTalkStatus) 0.4f else 1.0f
        }
    }

    fun updatePauseStatus(isPauseStatus: Boolean) {
        // While paused, quality (always in four-camera mode), mute, voice and record are dimmed.
        // Play and snapshot keep full alpha so the stream can be resumed or a frame saved.
        binding.tvCamQuality.alpha = if (isPauseStatus||TyCamManager.isFourMode()) 0.4f else 1.0f
        binding.ivCamMute.alpha = if (isPauseStatus) 0.4f else 1.0f
        binding.vCamBottomMenu.ivVoiceBtn.alpha = if (isPauseStatus) 0.4f else 1.0f
        binding.vCamBottomMenu.ivVideoBtn.alpha = if (isPauseStatus) 0.4f else 1.0f
    }

    fun showSiteTipDialog() {
        SiteHelpDialog(this).show()
    }

    private fun updateVoiceMode() {
        // A missing intercomMode counts as 0, which selects one-way; any other value selects
        // two-way. Each setup removes the listeners of the other mode, so only one way of talking
        // is active.
        val meta = (device as PhysicalDevice).getMeta("intercomMode", 0)
        curVoiceMode = meta ?: 0
        //判断当前是否是单向或者双向
        if (curVoiceMode == 0) setUpOneWay()
        else setUpTwoWay()
    }

    /**
     * 设置语音为单向
     */
    private fun setUpOneWay() {
        // One-way is press to talk: a long press starts talking, and lifting or cancelling the
        // touch ends it through cancelOneWay.
        binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_nor_white)
        binding.vCameraVpView.updateFullVoiceBtn(0)
        binding.vCamBottomMenu.ivVoiceBtn.setOnClickListener(null)
        binding.vCamBottomMenu.ivVoiceBtn.setOnLongClickListener {
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                this.showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@setOnLongClickListener true
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnLongClickListener true
            if (!KvsCamManager.checkRecordPermission(this)) return@setOnLongClickListener true
            showToast(R.string.cam_longpress_talk)
            // Status 1 is set before type 4 true is posted, so the observers see talking already
            // in progress.
            KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setAudioTrack(false, true)
            TyCamManager.setCurCamStatus(1)
            ktxRunOnUi { LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, true) }
            binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_ing)
            binding.lvSingleVoiceAni.visibility = View.VISIBLE
            binding.lvSingleVoiceAni.playAnimation()
            // Returns false, so the long press is not consumed; no click listener exists in this
            // mode.
            false
        }
        // Normal touches return false so the view can still detect the long press. The pause and
        // click-tip guards return true, which consumes the touch and so prevents the long press.
        binding.vCamBottomMenu.ivVoiceBtn.setOnTouchListener { _, event ->
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                this.showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@setOnTouchListener true
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnTouchListener true
            if (event.action == MotionEvent.ACTION_DOWN) {
                showToast(R.string.cam_longpress_talk)
            } else if (event.action == MotionEvent.ACTION_UP) {
                cancelOneWay()
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                cancelOneWay()
            }
            false
        }
    }

    private fun cancelOneWay() {
        // Returns at once when the status is already 0. It remembers whether the status was 4,
        // clears it to 0, stops the animation and restores audio. Then it settles on 2 if a
        // recording was running, otherwise 0. For example, talking while recording (4) becomes
        // recording only (2).
        if (TyCamManager.getCurCamStatus() == 0) return
        val wasRecording = TyCamManager.getCurCamStatus() == 4
        TyCamManager.setCurCamStatus(0)
        binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_nor_white)
        binding.lvSingleVoiceAni.visibility = View.GONE
        binding.lvSingleVoiceAni.cancelAnimation()
        KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setAudioTrack(true, false)
        if (wasRecording)
            TyCamManager.setCurCamStatus(2)
        else
            TyCamManager.setCurCamStatus(0)
        ktxRunOnUi { LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, false) }
    }

    //设置语音为双向
    private fun setUpTwoWay() {
        // Two-way is tap to toggle. The one-way touch and long-press listeners are removed first,
        // because the touch listener would otherwise keep reacting.
        binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_two_voice_nor_white)
        binding.vCameraVpView.updateFullVoiceBtn(1)
        binding.vCamBottomMenu.ivVoiceBtn.setOnTouchListener(null)
        binding.vCamBottomMenu.ivVoiceBtn.setOnLongClickListener(null)

        binding.vCamBottomMenu.ivVoiceBtn.setOnClickListener {
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                this.showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@setOnClickListener
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnClickListener
            // A selected button means talking. Tapping it ends talk, restores audio from the
            // stored mute value, and maps status 4 to 2 and others to 0. An unselected tap checks
            // the record permission, calls setAudioTrack(true, true) and sets status 1.
            if (binding.vCamBottomMenu.ivVoiceBtn.isSelected) {
                val mute = (ShareCamUtil.getCamMute(deviceMac) != 1)
                KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setAudioTrack(mute, false)
                if (TyCamManager.getCurCamStatus() == 4) {
                    TyCamManager.setCurCamStatus(2)
                } else
                    TyCamManager.setCurCamStatus(0)
                ktxRunOnUi { LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, false) }
            } else {
                if (!KvsCamManager.checkRecordPermission(this)) return@setOnClickListener
                this.showToast(this.getString(R.string.cam_tap_to_talk))
                KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setAudioTrack(true, true)
                TyCamManager.setCurCamStatus(1)
                ktxRunOnUi { LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, true) }
            }
        }

        //双向person按钮取消说话
        binding.vCamBottomMenu.lvTwoVoiceAni.setOnClickListener {
            // Tapping the animation ends two-way talk the same way as tapping a selected button,
            // but without the pause and click-tip checks.
            val mute = (ShareCamUtil.getCamMute(deviceMac) != 1)
            KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setAudioTrack(mute, false)
            if (TyCamManager.getCurCamStatus() == 4) {
                TyCamManager.setCurCamStatus(2)
            } else
                TyCamManager.setCurCamStatus(0)
            ktxRunOnUi { LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, false) }
        }
    }

    fun updatePageNum(curPage: Int) {
        // The page counter shows "current/total", for example "2/3", only when there is more than
        // one camera page; otherwise it is hidden.
        val totalCamPage = TyCamManager.getTotalCamPage()
        if (totalCamPage<=1){
            binding.vCamBottomMenu.tvCamPage.visibility=View.GONE
        }else{
            binding.vCamBottomMenu.tvCamPage.visibility=View.VISIBLE
            binding.vCamBottomMenu.tvCamPage.text=curPage.toString()+"/"+totalCamPage.toString()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For code 101, a denied first result shows a failure toast. A grant is passed to
        // EasyPermissions, and in landscape the fullscreen flag and hidden bottom UI are applied
        // again on Main.
        if (requestCode == 101 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showToast(getString(R.string.operation_failed))
            } else {
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
                if (resources.configuration.orientation==Configuration.ORIENTATION_LANDSCAPE){
                    MainScope().launch(Dispatchers.Main) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        StatusBarUtil.hideBottomUIMenu(this@KvsShowActivity)
                    }
                }
            }
        }
        // For code 11, a granted first result posts type 25 with this device's mac on the UI
        // thread, and a denial only shows a toast.
        if (requestCode==11 && grantResults.isNotEmpty()){
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showToast(getString(R.string.operation_failed))
            }else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runOnUiThread {
                    LiveDataBus.get().with("LIVEDATA_CAM_DATA").value =  CamUpdateType(25, deviceMac)
                }
            }
        }
        // Code 1 is passed straight to EasyPermissions. For every code, an empty result array is
        // ignored.
        if (requestCode==1 && grantResults.isNotEmpty()){
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        }
    }

    fun setCurBigShowView(playView: CustomSurfaceViewRender) {
        // The view stored here is the one that later pause and snapshot calls act on.
        curPlayView = playView
    }

    private fun setWifiShow(signal: String) {
        // Strips "%" and picks one of four icons by range: "80%" gives 80 and sign_4, "30%" gives
        // sign_2. A value outside 0..100, or a non-numeric one that toIntOrNull turns into null,
        // leaves both icons unchanged.
        when (signal.replace("%","").toIntOrNull()) {
            in 0..25 -> {
                binding.ivWifiShow.setImageResource(R.drawable.svg_wifi_sign_1)
                binding.vCameraVpView.setWifiShow(R.drawable.svg_wifi_sign_1)
            }
            in 26..50 -> {
                binding.ivWifiShow.setImageResource(R.drawable.svg_wifi_sign_2)
                binding.vCameraVpView.setWifiShow(R.drawable.svg_wifi_sign_2)
            }
            in 51..75 -> {
                binding.ivWifiShow.setImageResource(R.drawable.svg_wifi_sign_3)
                binding.vCameraVpView.setWifiShow(R.drawable.svg_wifi_sign_3)
            }
            in 76..100 -> {
                binding.ivWifiShow.setImageResource(R.drawable.svg_wifi_sign_4)
                binding.vCameraVpView.setWifiShow(R.drawable.svg_wifi_sign_4)
            }
        }
    }

    fun setWarnSwitch(){
        // Runs from onStop. When the control fragment reports the sound alarm on, it is turned off
        // on the selected camera and the fragment's button is switched off too.
        if (kvsControlFragment!=null){
            if (kvsControlFragment!!.getVoiceWarnStatus()){
                Logger.d(TAG, "kvs设置--setWarnSwitch=false")
                KvsCamUtils.setSoundAlarm(TyCamManager.getCurSelectCamId(),false)
                kvsControlFragment?.setVoiceWarnBtn(false)
            }
        }
    }

    fun setCamMute(isMute: Boolean) {
        // A selected mute icon means muted; every mute path in this class ends here.
        binding.ivCamMute.isSelected = isMute
    }

    override fun onNetDisconnected() {
        // Waits 500 ms and checks again, ignoring the event if Wi-Fi is connected by then.
        // Otherwise it posts type 16, which disables the menus, and type 22, and zeroes the rate
        // and signal display. If the status is 2 (recording), it posts type 17 true to stop the
        // recording.
        MainScope().launch(Dispatchers.Main) {
            delay(500)
            val networkConnected = NetUtils.isNetworkConnected(CommonApp.instance)
            val wifi = NetUtils.isWifi(CommonApp.instance)
            if (networkConnected && wifi) return@launch
            Logger.d(TAG,"kvs拉流-----KvsShowActivity----onNetDisconnected")
            LiveDataBus.get().with("LIVEDATA_CAM_DATA").value =  CamUpdateType(16, deviceMac)
            LiveDataBus.get().with("LIVEDATA_CAM_DATA").value =  CamUpdateType(22, deviceMac)
            binding.tvKbsShow.text = "0 KB/s"
            binding.vCameraVpView.setKbsShow("0 KB/s")
            setWifiShow("0%")
            if (TyCamManager.getCurCamStatus() == 2) LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value=CamUpdateType(17,true)
        }
    }

    override fun onNetConnected(networkType: NetworkType) {
        // Switches to the UI thread before touching views. It shows the last known signal reading
        // again and hides the mobile-data tip once on Wi-Fi.
        runOnUiThread {
            Logger.d(TAG,"kvs拉流-----KvsShowActivity----onNetConnected---networkType=${networkType.name}")
            setWifiShow(curWifiShow)
            if (NetUtils.isWifi(this))binding.clTipPart.clFlowTip.visibility = View.GONE
        }
    }

    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {
        super.onMqttStatusChanged(status)
        // Each reconnect subscribes to the reply topic again.
        if (status== AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected){
            Logger.i(TAG,"onMqttStatusChanged")
            initIot()
        }
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        // Only the kvsBackToApp topic of the selected camera is accepted. Replies carrying an ack
        // field are routed by substring: triggerPreset to the direction fragment, setDefinition to
        // the stored quality, anything else to the control fragment. Without ack, the type field
        // picks preset, direction-end or status handling, and a missing or other type is ignored.
        val msg = String(payload)
        try {
            val topicKvsBackToApp = "switchlink/${UserUtil.getUserId()}/${DeviceController.simplifyMac(TyCamManager.getCurSelectCamId())}/${device?.devType}/kvsBackToApp"
            if (topicKvsBackToApp==topic) {
                Logger.d(TAG, "kvs二级页面mqtt--topic =$topic ,msg =$msg")
                val obj = JSONObject.parseObject(msg)
                val ack = obj.getString("ack")
                // Parsing up to here runs on the calling thread. Exceptions thrown inside this
                // block are not caught by the surrounding try, because it runs later on the UI
                // thread.
                runOnUiThread {
                    if (ack != null) {
                        if (msg.contains("triggerPreset")) kvsDirectionFragment.presetUpdate(msg)
                        else if (msg.contains("setDefinition")) {
                            val data = gson.fromJson(msg, JsonObject::class.java)
                            val level = data.get("level").asInt
                            // Level 0 is stored as quality 4 and posted as HD (type 1 true); any
                            // other level is stored as 2 and posted as SD.
                            val videoQuality = if(level==0) 4 else 2
                            ShareCamUtil.setCamQuality(TyCamManager.getCurSelectCamId(),videoQuality)
                            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value =  CamUpdateType(1, videoQuality==4)
                        } else {
                            val data = gson.fromJson(msg, JsonObject::class.java)
                            kvsControlFragment?.controlUpdate(data)
                        }
                    } else {
                        val type = obj.getString("type") ?: return@runOnUiThread
                        when (type) {
                            "createPresetAck" -> {
                                kvsDirectionFragment.presetUpdate(msg)
                            }
                            "directionEnd" -> {
                                kvsDirectionFragment.camReachedEnd(obj)
                            }
                            "status" -> {
                                // Applied only when isOpenNightVision is non-empty. It saves and
                                // shows wifiSignal and writes isOpenSingleIntercom as
                                // intercomMode, rebinding the voice controls if that changed. It
                                // also copies the SD card, IP and time-zone fields to the selected
                                // camera. The local curVoiceMode shadows the field, so the
                                // comparison needs this.
                                val data = gson.fromJson(msg, DeviceStatuRep::class.java)
                                if (data!=null&&data.isOpenNightVision.isNotEmpty()){
                                    if (msg.contains("isOpenNightVision"))kvsControlFragment?.updateControlView(data)
                                    curWifiShow=data.wifiSignal
                                    setWifiShow(data.wifiSignal)
                                    val curVoiceMode=data.isOpenSingleIntercom.toInt()
                                    (device as PhysicalDevice).setMeta("intercomMode",curVoiceMode)
                                    if (curVoiceMode != this.curVoiceMode) updateVoiceMode()//判断语音模式
                                    val camDetailData=DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
                                    camDetailData?.setRunBoolValue(RunDataType.WO_KVS_SD_STATUS,data.isHaveSdCard)
                                    (camDetailData as PhysicalDevice).setMeta("camSdStatus",data.isHaveSdCard)
                                    camDetailData.setRunStringValue(RunDataType.WO_KVS_IP,data.ipAddress)
                                    camDetailData.setRunStringValue(RunDataType.WO_KVS_TIME_ZONE,data.deviceTimeZone)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // While visible, the back key first leaves full screen and only then closes the page
        // through finishActivity. When the page is not visible, the default handling applies.
        if (isActivityVisible()){
            if (isFullScreen) setFullView()
            else finishActivity()
        }else {
            super.onBackPressed()
        }
    }

    private fun finishActivity(){
        // When isMsgNeedPop is true, only this page closes. Otherwise the stack may first be
        // unwound to /app/mainIndex, as the comment below describes.
        if (isMsgNeedPop()) {
            finish()
        } else {
            // go back to the main page unless the home camera page is open
            if (!ActivityManager.isOpenActivity("/app/homeCamera")) {
                ActivityManager.finishToActivity("/app/mainIndex", false)
            }
            finish()
        }
    }

    override fun onDestroy() {
        // Releases what setup registered: the network observer, the EventBus subscription, the
        // headset receiver and the add-camera views. It also drops the render views held by the
        // page and by the pull manager.
        NetworkStatusCallback.unRegisterObserver(this)
        AddCamManager.getInstance(this).destroyAddCam()
        ShareCamUtil.removeLiveData(this)
        EventBus.getDefault().unregister(this)
        curPlayView = null
        // The manager is looked up before super.onDestroy, and clearSecondaryPage is called on
        // that same instance after it.
        val manager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
        manager.curRemoteView = null
        binding.vCameraVpView.setEventBus(false)
        unregisterHeadSetMonitor()
        super.onDestroy()
        manager.clearSecondaryPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(data: EventBusMessage) {
        // Tag 1 carries a Boolean privacy state, delivered on the main thread and applied to both
        // the page and the grid.
        if (data.tag == 1) {
            Logger.d(TAG,"kvs拉流--eventbus--show-----关闭隐私模式")
            updatePrivateView(data.getObject() as Boolean)
            binding.vCameraVpView.updatePrivateView( data.getObject() as Boolean)
        }
    }

    override fun needMqttMsg(): Boolean {
        return true
    }
}
