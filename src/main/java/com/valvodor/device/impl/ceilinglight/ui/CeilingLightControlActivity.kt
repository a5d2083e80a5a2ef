/*
 * Runs the control screen for one ceiling light: it shows the on/off switch, sun and night modes,
 * brightness and colour-temperature sliders, preset scenes, auto modes, delay and schedule
 * entries. setup builds the title bar and calls loadSceneData. The preset observer builds the
 * scene grid, then either queries device status (online) or shows the light as off (offline). A
 * successful status read fills ceilingBean from run data, refreshes the views and wires the
 * listeners and the command engine. ceilingBean is the one local copy of the light's state;
 * listeners change it and send it through CeilingCmdEngine, whose callback redraws the switch
 * views and uploads a log.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.constant.RemoveDataConst
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.invisibleWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCeilingLightControlBinding
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.ceilinglight.action.CeilingGetStatusAction
import com.valvodor.device.impl.ceilinglight.adapter.CeilingSceneRecyclerViewAdapter
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoBean
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoMode
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.bean.CeilingMode
import com.valvodor.device.impl.ceilinglight.bean.LightStatus
import com.valvodor.device.impl.ceilinglight.bean.LightType
import com.valvodor.device.impl.ceilinglight.bean.ceilingList
import com.valvodor.device.impl.ceilinglight.repo.CeilingViewModel
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdEngine
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.ceilinglight.utils.CeilingSeekBarUtils
import com.valvodor.device.impl.ceilinglight.utils.CmdCallbackImp
import com.valvodor.device.impl.common.delay.reader.WoCeilingLightDelayReadWriter
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.tracker.CeilingLightEventTracker
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ARouter registers this activity under this path, so other screens open it by route and pass the
 * device key as an extra.
 */
@Route(path = RoutePath.deviceCeilingLightControl)
class CeilingLightControlActivity : DeviceOperateActivity<ActivityCeilingLightControlBinding>() {

    /**
     * Scoped to this activity. It returns LiveData for the preset-scene, auto-mode and
     * auto-mode-update requests.
     */
    private val ceilingModel: CeilingViewModel by viewModels()
    /**
     * Current type, status, brightness and colour temperature. initCeilingBean and the seek-bar
     * callback replace the whole object; the other handlers change its fields in place before
     * sending it.
     */
    var ceilingBean: CeilingBean = CeilingBean()
    /**
     * Tracks whether the colour-temperature panel is open, so zoomCwLayout animates only on a real
     * change. It starts true, so the first expand request does nothing.
     */
    private var isExpand = true
    lateinit var seekBarUtils: CeilingSeekBarUtils
    lateinit var cmdEngine: CeilingCmdEngine
    /**
     * Set only by controlSwitch and cleared by the first postLog that follows. Only switch toggles
     * therefore upload a device log, and each toggle uploads at most one.
     */
    var needPostLog = false
    lateinit var sceneAdapter: CeilingSceneRecyclerViewAdapter
    lateinit var initTitleBar: QMUITopBarWrapper
    /**
     * Computed once in setup and not refreshed later; it decides whether loadSceneData queries the
     * device at all.
     */
    private var offLine = false

    lateinit var ceilingDevice: WoCeilingDevice
    /**
     * Created on first access and then reused. loadSceneData and the retry button show it; the
     * status callback or the offline branch dismisses it.
     */
    val loading by lazy {
        TipUtil.showLoading(this, R.string.connecting_device)
    }

    override fun onSetupSystemBar() {
        setupSystemBar(this, R.color.bulb_control_status_bar_color, false, true, 0, false, false, true, 0)
    }

    /**
     * Runs before any status is known. It only builds the top bar and starts loading data, so the
     * content and bottom layouts stay hidden until initBaseView runs.
     */
    override fun setup() {
        super.setup()
        // The cast throws if the base activity's device is not a PhysicalDevice.
        ceilingDevice = WoCeilingDevice(device as PhysicalDevice)
        // Offline only when the device is neither seen over BLE nor connected over IoT. For
        // example, not scanned but IoT-connected gives false.
        offLine = !device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED) and !device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
        //初始化标题
        val appbar = binding.appbar
        val title = device?.devName
        val centerText = TextView(this)
        // The size is passed in pixels because it comes from an already resolved dimension
        // resource.
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        centerText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A device without a name gets an empty, hidden centre view, so the bar shows just the
        // back and right items.
        if (title != null) {
            centerText.text = title
        } else {
            centerText.text = ""
            centerText.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width and truncates it with an ellipsis; for
        // example, a 1080 px screen allows 648 px.
        centerText.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        centerText.ellipsize = TextUtils.TruncateAt.END
        centerText.maxLines = 1
        centerText.setTextColor(ContextCompat.getColor(this, R.color.fe))
        appbar.setCenterView(centerText)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.icon_bulb_back)
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        // hidden placeholder, no action
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // A failure to make the bar and status bar transparent is only printed, so the screen
        // still opens.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.ota.R.color.transparent))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.ota.R.color.transparent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper keeps references to the bar's views; the updateDeviceBasicInfo observer
        // later reaches the title through centerTextView.
        initTitleBar = QMUITopBarWrapper(backButton, centerText, rightText, appbar)
        // Replaces the hidden right text with a settings icon that opens the light's settings
        // screen for this device's unique id.
        initTitleBar.replaceRightView2Images(this, listOf(
            QMUITopBarNewImageValue(
                R.id.top_bar_right_icon, drawable = getDrawable(R.mipmap.icon_bulb_device_setting),
                listener = {
                    ARouterUtil.navigation(this, "/device/deviceCeilingLightSetting", "deviceMac", device!!.uniqueId())
                })
        ))
        // The status query is not started here; it runs from the preset-scene observer inside
        // loadSceneData.
        loadSceneData()
        initLiveData()
        // The retry button in the failure layout hides that layout and repeats the status query
        // under the loading dialog.
        binding.vStripEmptyItem.tvRefreshList.onClick {
            binding.loadFailLayout.isVisible = false
            loading.show()
            initStatus()
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle. Every event except ceilingDelayChange
     * acts only when its value is true.
     */
    private fun initLiveData() {
        // Any delay-change event, true or false, re-reads the stored delay and redraws the delay
        // area.
        LiveDataBus.get().with("ceilingDelayChange", Boolean::class.java).observe(this) {
            delayViewChange()
        }
        LiveDataBus.get().with("ceilingAutoModeChange", Boolean::class.java).observe(this) {
            if (it) {
                notifyAutoLayout()
            }
        }
        LiveDataBus.get().with("ceilingControlBackRefresh", Boolean::class.java).observe(this) {
            if (it) {
                // Reapplies the brightness and colour temperature held in CeilingCmdEngine.oldBean
                // as if that scene had been picked.
                checkScene(CeilingSceneBean(brightness = CeilingCmdEngine.oldBean.brightness, colorTemperature = CeilingCmdEngine.oldBean.cw))
            }
        }
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this) {
            if (it) {
                // Takes the stored copy of the device when the repository has one and falls back
                // to the current device otherwise, then shows its name.
                val d = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                initTitleBar.centerTextView.text = d?.devName
            }
        }
    }

    /**
     * 延时显示
     */
    private fun delayViewChange() {
        // Reads the saved delay entry. launchWhenCreated suspends the block until the activity is
        // at least created.
        lifecycleScope.launchWhenCreated {
            val item = WoCeilingLightDelayReadWriter().read(this@CeilingLightControlActivity, device!!)
            // Seconds left, since timeStamp is compared with the current time in seconds. An entry
            // 600 s ahead gives 600 and starts a countdown; 1 or less, including past entries,
            // shows the idle state.
            val time = item.timeStamp - System.currentTimeMillis() / 1000
            if (time > 1) {
                //倒计时大于1，显示进度
                binding.delayProgressView.setAddCountDownListener(null)
                binding.delayProgressView.isVisible = true
                binding.delayIcon.visibility = View.INVISIBLE
                binding.delayProgressView.setCountdownTime(time.toInt())
                binding.delayProgressView.startCountDown()
                // When the countdown ends, the views return to the same idle state as the else
                // branch below.
                binding.delayProgressView.setAddCountDownListener {
                    binding.delayText.isSelected = false
                    binding.delayProgressView.visibility = View.INVISIBLE
                    binding.delayIcon.visibility = View.VISIBLE
                    binding.delayText.text = getString(R.string.ceiling_light_delay)
                }
                // The label shows whether the pending action turns the light on or off, based on
                // item.statue.
                binding.delayText.text = getString(if (item.statue) R.string.text_turn_on else R.string.text_turn_off)
                binding.delayText.isSelected = true
            } else {
                binding.delayText.isSelected = false
                binding.delayProgressView.visibility = View.INVISIBLE
                binding.delayIcon.visibility = View.VISIBLE
                binding.delayText.text = getString(R.string.ceiling_light_delay)
            }
        }
    }

    /**
     * Builds a fresh bean from cached run data: a light type of 0 means SunLight and any other
     * value means NightLight. Brightness and cw are copied unchanged.
     */
    private fun initCeilingBean() {
        val type = if (device!!.getRunIntValue(RunDataType.WO_CEILING_LIGHT_TYPE) == 0) {
            LightType.SunLight
        } else {
            LightType.NightLight
        }
        val status =
            if (device!!.getRunBoolValue(RunDataType.WO_CEILING_SWITCH_STATUS)) LightStatus.ON else LightStatus.OFF
        ceilingBean = CeilingBean(
            type = type, status = status, brightness = device!!.getRunIntValue(RunDataType.WO_CEILING_BRI),
            cw = device!!.getRunIntValue(RunDataType.WO_CEILING_CW)
        )
    }

    private fun initStatus() {
        // The action is looked up by class, and !! throws if the device has none. The success
        // steps run in order: the bean is rebuilt before the views are refreshed, and initListener
        // comes after, so CeilingSeekBarUtils receives the new bean.
        ceilingDevice.getAction(CeilingGetStatusAction::class.java)!!.invoke { state, _ ->
            loading.dismiss()
            if (state) {
                initBaseView()
                initCeilingBean()
                refreshStatusView()
                delayViewChange()
                checkUpgrade()
                initListener()
                showGuidePopWindow()
            } else {
                // On failure the reload layout appears; its button calls this method again.
                binding.loadFailLayout.isVisible = true
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
    }

    /**
     * Both layouts start hidden and are shown only after a successful status read.
     */
    private fun initBaseView() {
        binding.contentLayout.isVisible = true
        binding.bottomLayout.isVisible = true
    }

    /**
     * The guide flag is stored per device type. If the light is on and the flag is still false,
     * the page scrolls 164 dp down toward the auto section. After 500 ms, the Pro model shows the
     * remote button and its guide, which then leads to the auto guide; other models go straight to
     * the auto guide.
     */
    private fun showGuidePopWindow() {
        lifecycleScope.launchWhenCreated {
            val autoGuideKey = "AUTO_GUIDE_KEY${device!!.devType}"
            val isShow = SPUtils.get(this@CeilingLightControlActivity, autoGuideKey, false) as Boolean
            if (ceilingBean.status == LightStatus.ON && !isShow) {
                binding.scrollView.scrollTo(0, dp2px(this@CeilingLightControlActivity, 164))
            }
            delay(500)
            if (device!!.devType == DeviceType.WoCeilingPro.code) {
                binding.remoteLayout.isVisible = true
                showRemoteGuidePop()
            } else {
                showAutoPop()
            }
        }
    }

    /**
     * The dialog is built only when FirmwareUpgradeMessageUtil says so; its action opens the
     * firmware info page with showBattery false.
     */
    private fun checkUpgrade() {
        if (FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device!!)) {
            FirmwareUpgradeMessageUtil.createUpgradeDialog(this, device!!) {
                ARouterUtil.navigation(
                    this,
                    "/device/deviceFirmwareInfo",
                    "deviceMac", device!!.uniqueId(),
                    "showBattery", false
                )
            }
        }
    }

    /**
     * Offline, the local status is forced to OFF and nothing is sent to the device. Online, the
     * sliders follow the bean: the colour bar position is cw minus 2700, so 4000 K gives 1300, and
     * brightness 80 shows "80%".
     */
    private fun refreshStatusView() {
        CeilingCommonUtils.setDeviceConnectStatus(device!!, binding.bleConnectImage, binding.iotConnectImage)
        if (offLine) {
            TipUtil.showToast(this, R.string.string_offline)
            ceilingBean.status = LightStatus.OFF
            refreshSwitchChange()
        } else {
            binding.sunChunk.cwChunk.brightnessLevelText.text = "${ceilingBean.brightness}%"
            binding.sunChunk.cwChunk.cwSeekBar.setColorBarPosition(ceilingBean.cw - 2700)
            binding.sunChunk.cwChunk.briSeekBar.progress = ceilingBean.brightness
            refreshSwitchChange()
        }
    }

    /**
     * ON hands off to refreshCheckLightView based on the light type. Any other status clears every
     * mode selection and the scene highlight, shows the off icons and collapses the colour panel.
     */
    private fun refreshSwitchChange() {
        when (ceilingBean.status) {
            LightStatus.ON -> {
                binding.switchBto.isSelected = true
                binding.iconTop.setImageResource(R.mipmap.ceiling_top_icon)
                binding.iconSunBottom.setImageResource(R.mipmap.ceiling_sun_bottom_icon)
                refreshCheckLightView(ceilingBean.type == LightType.SunLight)
            }
            else -> {
                binding.switchBto.isSelected = false
                binding.nightIcon.isSelected = false
                binding.nightText.isSelected = false
                binding.allLight.isSelected = false
                binding.haloImage.visibility = View.INVISIBLE
                binding.iconTop.setImageResource(R.mipmap.ceiling_off_top_icon)
                binding.iconSunBottom.setImageResource(R.mipmap.ceiling_off_bottom_icon)
                binding.iconSunBottom.visibility = View.VISIBLE
                binding.iconNightBottom.visibility = View.INVISIBLE
                // sceneAdapter is lateinit, so this path needs initSceneRecyclerView to have run
                // first; the preset observer calls it before initStatus or refreshStatusView.
                sceneAdapter.checkBean(null)
                zoomCwLayout(false)
            }
        }
    }

    private fun initListener() {
        // A new helper is built on every successful status read and receives the current bean.
        seekBarUtils = CeilingSeekBarUtils(
            ceilingDevice, ceilingBean, binding.sunChunk.cwChunk.briSeekBar,
            binding.sunChunk.cwChunk.brightnessLevelText, binding.sunChunk.cwChunk.cwSeekBar
        )
        // A slider change adopts the helper's bean as the current one and forces it ON. It then
        // redraws, highlights any scene with the same brightness and cw, and sends the command.
        seekBarUtils.seekBarChange = {
            ceilingBean = it
            ceilingBean.status = LightStatus.ON
            refreshSwitchChange()
            sceneAdapter.checkBean(CeilingSceneBean(brightness = it.brightness, colorTemperature = it.cw))
            cmdEngine.sendCmd(ceilingBean)
        }
        // The click is tracked first; controlSwitch then flips the status and sends it.
        binding.switchBto.onClick {
            CeilingLightEventTracker.clickLightControl(device!!, CeilingLightEventTracker.LIGHT_EVENT.SWITCH)
            controlSwitch()
        }
        // The delay icon, the delay label and the running countdown all open the same delay
        // editor; only the first two are tracked.
        binding.delayIcon.onClick {
            CeilingLightEventTracker.clickLightControl(ceilingDevice, CeilingLightEventTracker.LIGHT_EVENT.DELAY)
            ARouterUtil.navigation(this, "/device/deviceCeilingDelayEdit", "deviceMac", device!!.uniqueId())
        }
        binding.delayText.onClick {
            CeilingLightEventTracker.clickLightControl(ceilingDevice, CeilingLightEventTracker.LIGHT_EVENT.DELAY)
            ARouterUtil.navigation(this, "/device/deviceCeilingDelayEdit", "deviceMac", device!!.uniqueId())
        }

        binding.delayProgressView.onClick {
            ARouterUtil.navigation(this, "/device/deviceCeilingDelayEdit", "deviceMac", device!!.uniqueId())
        }
        // The schedule icon and label open the schedule page for this device.
        binding.scheduleIcon.onClick {
            CeilingLightEventTracker.clickLightControl(ceilingDevice, CeilingLightEventTracker.LIGHT_EVENT.SCHEDULE)
            ARouterUtil.navigation(this, "/device/deviceCeilingSchedule", "deviceMac", device!!.uniqueId())
        }
        binding.scheduleText.onClick {
            CeilingLightEventTracker.clickLightControl(ceilingDevice, CeilingLightEventTracker.LIGHT_EVENT.SCHEDULE)
            ARouterUtil.navigation(this, "/device/deviceCeilingSchedule", "deviceMac", device!!.uniqueId())
        }
        binding.sunChunk.sceneAdd.onClick {
            CeilingLightEventTracker.clickLightControl(ceilingDevice, CeilingLightEventTracker.LIGHT_EVENT.SCENE_CREATE)
            // Request code 101 is shared with the long-press edit, and onActivityResult reloads
            // the scenes for it.
            ARouterUtil.navigation(this, "/device/deviceCeilingColorSceneEdit", 101) { postcard ->
                postcard.withString("deviceMac", device!!.uniqueId())
            }
        }
        // Toggles whether the adapter shows every preset; the label switches between collapse and
        // unfold, and the arrow turns 180 degrees while expanded.
        binding.sunChunk.moreLayout.onClick {
            sceneAdapter.isShowMore = !sceneAdapter.isShowMore
            sceneAdapter.notifyDataSetChanged()
            val flag = sceneAdapter.isShowMore
            binding.sunChunk.moreText.text = getString(if (flag) com.tuya.ota.R.string.echo_use_packup else com.tuya.ota.R.string.echo_use_unfold)
            binding.sunChunk.arrowIv.rotation = if (flag) 180f else 0f
        }
        // Night mode is set directly on the bean and forced ON before sending; the sun-mode
        // sliders are not touched.
        binding.nightIcon.onClick {
            ceilingBean.type = LightType.NightLight
            ceilingBean.status = LightStatus.ON
            controlLightType()
        }
        // Full light is applied as a scene: brightness 100 with the colour temperature
        // CeilingCommonUtils gives for this device.
        binding.allLight.onClick {
            val cw = CeilingCommonUtils.getAllLightCw(device!!)
            checkScene(CeilingSceneBean(brightness = 100, colorTemperature = cw))
        }
        binding.remoteLayout.setOnDragViewClickListener {
            CeilingLightEventTracker.clickLightControl(ceilingDevice, CeilingLightEventTracker.LIGHT_EVENT.REMOTE)
            // A device in the removed list gets a toast and no navigation.
            if (RemoveDataConst.removeDeviceList.contains(device!!.uniqueId())) {
                TipUtil.showToast(this, R.string.device_not_exists)
                return@setOnDragViewClickListener
            }
            // The hub page receives the mac derived by DeviceController.revivificationMac, not the
            // raw unique id.
            ARouterUtil.navigation(
                this, "/device/deviceCeilingHub", "deviceMac", DeviceController.revivificationMac(
                    device!!.uniqueId()
                )
            )
        }
        // The engine comes from getInstance. Its device and callback are reassigned each time this
        // runs. Success redraws the switch views and logs success; failure only logs, and the
        // views keep the state already set locally.
        cmdEngine = CeilingCmdEngine.getInstance()
        cmdEngine.ceilingDevice = ceilingDevice
        cmdEngine.callback = object : CmdCallbackImp {
            override fun onSuccess(currBean: CeilingBean) {
                refreshSwitchChange()
                postLog(true)
            }

            override fun onFailure(upBean: CeilingBean, currBean: CeilingBean) {
                postLog(false)
            }

        }
    }

    /**
     * Runs only after a switch toggle, and clears the flag first so later results do not log
     * again. The action name comes from the bean's status at the time of logging; the result code
     * is 0 for success and 190 for failure.
     */
    private fun postLog(success: Boolean) {
        if (needPostLog) {
            needPostLog = false
            lifecycleScope.launchWhenCreated {
                val sw =
                    if (ceilingBean.status == LightStatus.ON) "turnOn" else "turnOff"
                DeviceLogManager.uploadDeviceLog(
                    device!!.uniqueId(), device!!.devName, device!!.devType, sw,
                    "default", "", if (success) 0 else 190
                )
            }
        }
    }

    /**
     * Flips ON to OFF and any other status to ON, then sends with the loading indicator.
     */
    private fun controlSwitch() {
        needPostLog = true
        ceilingBean.status = if (ceilingBean.status == LightStatus.ON) LightStatus.OFF else LightStatus.ON
        cmdEngine.sendCmd(ceilingBean, showLoad = true)
    }

    /**
     * Sends the current bean; the caller sets the type and status beforehand.
     */
    fun controlLightType() {
        cmdEngine.sendCmd(ceilingBean, true)
    }

    /**
     * Sun mode opens the colour panel, shows the halo and highlights full light only when
     * CeilingCommonUtils.isAllLight matches cw and brightness. It then tints the icons and
     * highlights a matching scene. Night mode collapses the panel, hides the halo and clears both
     * highlights.
     */
    private fun refreshCheckLightView(isSunLight: Boolean) {
        if (isSunLight) {
            zoomCwLayout(true)
            binding.iconSunBottom.visibility = View.VISIBLE
            binding.iconNightBottom.visibility = View.INVISIBLE
            binding.nightIcon.isSelected = false
            binding.nightText.isSelected = false
            binding.haloImage.visibility = View.VISIBLE
            binding.allLight.isSelected = CeilingCommonUtils.isAllLight(
                device!!,
                ceilingBean.cw, ceilingBean.brightness
            )
            refreshLightEffect()
            sceneAdapter.checkBean(CeilingSceneBean(brightness = ceilingBean.brightness, colorTemperature = ceilingBean.cw))
        } else {
            zoomCwLayout(false)
            binding.iconSunBottom.visibility = View.INVISIBLE
            binding.iconNightBottom.visibility = View.VISIBLE
            binding.haloImage.visibility = View.INVISIBLE
            binding.nightIcon.isSelected = true
            binding.nightText.isSelected = true
            binding.allLight.isSelected = false
            sceneAdapter.checkBean(null)
        }
    }

    /**
     * Animates only when the requested state differs from isExpand; two collapse calls in a row
     * collapse once.
     */
    private fun zoomCwLayout(expand: Boolean) {
        if (expand) {
            if (!isExpand) {
                BulbCommonUtils.expand(binding.sunChunk.cwChunk.cwLayout)
            }
            isExpand = true
        } else {
            if (isExpand) {
                BulbCommonUtils.collapse(binding.sunChunk.cwChunk.cwLayout)
            }
            isExpand = false
        }
    }

    /**
     * The bottom icon and halo are tinted with the colour for cw. The halo's opacity is
     * brightness/100, so 60 gives 0.6 and 0 makes it invisible.
     */
    private fun refreshLightEffect() {
        binding.iconSunBottom.setColorFilter(CeilingCommonUtils.getCwColor(ceilingBean.cw))
        binding.haloImage.setColorFilter(CeilingCommonUtils.getCwColor(ceilingBean.cw))
        binding.haloImage.alpha = (ceilingBean.brightness * 0.01).toFloat()
    }

    /**
     * When the remote guide's callback runs, the auto guide follows, so the two guides appear in
     * turn.
     */
    private fun showRemoteGuidePop() {
        CeilingCommonUtils.showPopTips(
            this, binding.remoteLayout, R.string.ceiling_light_remote_guide,
            8
        ) {
            showAutoPop()
        }
    }

    /**
     * Uses the same per-type key that showGuidePopWindow reads. Its callback scrolls the page back
     * to the top.
     */
    private fun showAutoPop() {
        val autoGuideKey = "AUTO_GUIDE_KEY${device!!.devType}"
        CeilingCommonUtils.showPopAutoAtViewTop(
            this, binding.autoChunk.autoLayout, autoGuideKey
        ) {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    /**
     * With no presets, the grid and the more toggle are hidden and the empty text is shown. The
     * more toggle appears only above four presets, one row of the four-column grid: five show it,
     * four do not.
     */
    private fun notifySceneView() {
        if (presetList.size == 0) {
            binding.sunChunk.line.visibility = View.INVISIBLE
            binding.sunChunk.recyclerview.visibility = View.GONE
            binding.sunChunk.moreLayout.visibility = View.GONE
            binding.sunChunk.sceneDes.text = getString(R.string.ceiling_light_scene_empty)
        } else {
            binding.sunChunk.line.visibility = View.VISIBLE
            binding.sunChunk.recyclerview.visibility = View.VISIBLE
            binding.sunChunk.sceneDes.text = getString(R.string.ceiling_light_scene_edit)
            if (presetList.size > 4) {
                binding.sunChunk.moreLayout.visibility = View.VISIBLE
            } else {
                binding.sunChunk.moreLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Set first from local data in loadSceneData, then replaced by the network result, so
     * notifyAutoLayout has a value before the reply arrives.
     */
    lateinit var autoModel: CeilingAutoMode
    /**
     * Rebuilds every row from scratch on each call and skips null entries in the list.
     */
    private fun notifyAutoLayout() {
        binding.autoChunk.contentLayout.removeAllViews()
        autoModel.ceilingList.filterNotNull().forEach {
            val autoMode = CeilingCommonUtils.getAutoMode(it)
            val view =
                LayoutInflater.from(this@CeilingLightControlActivity).inflate(R.layout.ceiling_mode_item, null)
            binding.autoChunk.contentLayout.addView(view)
            view.findViewById<View>(R.id.contentView).background =
                CeilingCommonUtils.getModeStateList(autoMode.cardBg)
            view.findViewById<ImageView>(R.id.iconImage).setImageResource(autoMode.iconRes)
            view.findViewById<TextView>(R.id.nameText).text = autoMode.title
            // The stored time is UTC and converted to local time before formatting; 12 is passed
            // through to ScheduleUtils.timeFormat.
            val desLocalDate = ScheduleUtils.utcToLocal(it.timeStamp, true)
            val hour = ScheduleUtils.getHours(desLocalDate).toInt()
            val minute = ScheduleUtils.getMinutes(desLocalDate)
            val styleDateStr =
                ScheduleUtils.timeFormat(
                    hour,
                    minute,
                    12,
                    this@CeilingLightControlActivity
                )
            // GUARD mode shows a start–end range taken from timeStamp and endTime; the other modes
            // show only the start.
            if (autoMode == CeilingMode.GUARD) {
                val desStLocalDate = ScheduleUtils.utcToLocal(it.endTime, true)
                val hour1 = ScheduleUtils.getHours(desStLocalDate).toInt()
                val minute1 = ScheduleUtils.getMinutes(desStLocalDate)
                val styleDateStr1 =
                    ScheduleUtils.timeFormat(
                        hour1,
                        minute1,
                        12,
                        this@CeilingLightControlActivity
                    )
                view.findViewById<TextView>(R.id.timeText).text = "$styleDateStr—$styleDateStr1"
            } else {
                view.findViewById<TextView>(R.id.timeText).text = styleDateStr
            }
            // The repeat days are converted together with the start timestamp before they are
            // described.
            val touristDates = ScheduleUtils.utcToLocalRepeats(it.repeat, it.timeStamp, true)
            view.findViewById<TextView>(R.id.weekText).text =
                ScheduleUtils.getRepeatDayDesc(
                    touristDates,
                    device!!,
                    this@CeilingLightControlActivity
                )
            // Row taps are handled by CeilingLightControlNotifyAutoClick for this entry.
            view.onClick(block = CeilingLightControlNotifyAutoClick(it, this@CeilingLightControlActivity))
            val wakeSB = view.findViewById<SwitchCompat>(R.id.wakeSB)
            wakeSB.isChecked = it.enable
            // The listener is attached after isChecked is set, so filling the row does not send an
            // update. A toggle writes enable into the entry and syncs it.
            wakeSB.setOnCheckedChangeListener { _, isChecked ->
                it.enable = isChecked
                changeAutoSwitch(it)
            }
        }
    }

    /**
     * Only a false result is handled: the flag is flipped back and the rows are rebuilt, so the
     * switch returns to its old position without firing its listener.
     */
    private fun changeAutoSwitch(timeBean: CeilingAutoBean) {
        ceilingModel.updateCeilingAutoMode(CeilingCommonUtils.getUpdateAutoModeNetQeq(ceilingDevice.uniqueId(),
            timeBean
        )).observe(this) {
            if (!it) {
                timeBean.enable = !timeBean.enable
                notifyAutoLayout()
                TipUtil.showToast(this, R.string.ceiling_light_net_exception)
            }
        }

    }

    /**
     * The adapter gets this same list, so the clear-and-refill calls change its data in place.
     */
    var presetList: MutableList<CeilingSceneBean> = ArrayList()
    private fun initSceneRecyclerView() {
        sceneAdapter = CeilingSceneRecyclerViewAdapter(this, false, presetList,
            object : CeilingSceneRecyclerViewAdapter.ClickCallBack {
                override fun clickBeanCallBack(bean: CeilingSceneBean) {
                    CeilingLightEventTracker.clickLightControl(
                        ceilingDevice,
                        CeilingLightEventTracker.LIGHT_EVENT.SCENE_SELECT
                    )
                    checkScene(bean)
                }

                override fun longClickBeanCallBack(bean: CeilingSceneBean) {
                    // The scene is handed to the editor through ARouter's in-memory data under
                    // CEILING_SCENE_KEY and opened with request code 101.
                    ARouterUtil.putMemData("CEILING_SCENE_KEY", bean)
                    ARouterUtil.navigation(
                        this@CeilingLightControlActivity,
                        "/device/deviceCeilingColorSceneEdit",
                        101,
                        CeilingLightControlLongClickBeanCallBack(this@CeilingLightControlActivity, bean)
                    )
                }
            })
        // A four-column grid, matching the four-item limit before the more toggle in
        // notifySceneView.
        binding.sunChunk.recyclerview.layoutManager =
            GridLayoutManager(this, 4)
        binding.sunChunk.recyclerview.adapter = sceneAdapter
    }

    /**
     * A scene always switches the bean to sun mode with the scene's cw and brightness. It leaves
     * status unchanged and hands the bean to seekBarUtils, which initListener creates.
     */
    private fun checkScene(bean: CeilingSceneBean) {
        sceneAdapter.checkBean(bean)
        ceilingBean.cw = bean.colorTemperature
        ceilingBean.brightness = bean.brightness
        ceilingBean.type = LightType.SunLight
        seekBarUtils.checkCeilingBean(ceilingBean)
    }

    /**
     * Sends both requests at once. Only the preset reply decides what happens next, and the
     * loading dialog stays up until it does.
     */
    private fun loadSceneData() {
        // The local copy sets autoModel before any reply or ceilingAutoModeChange event can reach
        // notifyAutoLayout.
        autoModel = CeilingCommonUtils.getLocalDeviceAutoMode(device!!.uniqueId())
        loading.show()
        // Each preset reply replaces the list and builds a new adapter. Online, it then queries
        // status; offline, it dismisses the dialog and draws the off state. The !! throws on a
        // null payload.
        ceilingModel.getCeilingScenePreset(CeilingCommonUtils.getColorSceneLightNetQeq(ceilingDevice.uniqueId())).observe(this) {
            presetList.clear()
            presetList.addAll(it.second!!)
            notifySceneView()
            initSceneRecyclerView()
            if (!offLine) {
                initStatus()
            } else {
                loading.dismiss()
                refreshStatusView()
            }
        }
        // Each auto-mode reply replaces the local copy and redraws the rows; the !! throws on a
        // null payload.
        ceilingModel.getCeilingAutoMode(CeilingCommonUtils.getAutoModeNetQeq(ceilingDevice.uniqueId())).observe(this) {
            autoModel = it.second!!
            notifyAutoLayout()
        }
    }


    /**
     * Code 101 comes from scene create or edit; on RESULT_OK the presets are reloaded from local
     * data rather than the network.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK) {
            presetList.clear()
            presetList.addAll(CeilingCommonUtils.getLocalSceneData())
            sceneAdapter.notifyDataSetChanged()
            notifySceneView()
        }
    }

    /**
     * Cleanup is posted to a new main scope: it stops the countdown animation, clears the engine's
     * callback and disconnects BLE using the mac from revivificationMac.
     */
    override fun onDestroy() {
        super.onDestroy()
        MainScope().launch {
            binding.delayProgressView.cancelAnimator()
            CeilingCmdEngine.callback = null
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device!!.uniqueId()))
        }
    }

    /**
     * Calls visibleWithRole with MANAGER on the scene-add button and auto section, and
     * invisibleWithRole with MANAGER on the schedule icon and label.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        listOf(binding.sunChunk.sceneAdd, binding.autoChunk.autoLayout).visibleWithRole(FamilyRole.MANAGER)
        listOf(binding.scheduleIcon, binding.scheduleText).invisibleWithRole(FamilyRole.MANAGER)

    }
}
