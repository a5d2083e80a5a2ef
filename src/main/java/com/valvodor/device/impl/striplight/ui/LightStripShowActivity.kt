/*
 * Drives the control screen for a strip light: it reads the device's runtime values, shows switch,
 * brightness, mode and color state, and sends commands through action objects fetched from a
 * WoStripDevice. Three fragments (color, scene, music) sit in a view pager, and the visible page
 * follows the light mode run value, where 2, 3 and 4 map to pages 0, 1 and 2. Each send path picks
 * a transport with setMusicModeCommandType, raises a shared sequence number in StripShareData and,
 * in the action callback, refreshes the top area; a failed send lowers that number by one. Status
 * pushes reach onDeviceStatusChanged only between onStart and onStop, and a push is dropped when
 * the stored sequence number is higher than the one the device reports.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProviders
import cn.valvodor.milebex.R
import com.google.android.material.tabs.TabLayout
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLightStripShowBinding
import com.valvodor.device.impl.bulb.bean.BulbPresetNetBean
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.impl.striplight.adapter.LightStripPagerAdapter
import com.valvodor.device.impl.striplight.bean.LightColorBean
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.data.StripCallBack
import com.valvodor.device.impl.striplight.data.StripMusicData
import com.valvodor.device.impl.striplight.device.GetStripColorStatusAction
import com.valvodor.device.impl.striplight.device.GetStripDelayAction
import com.valvodor.device.impl.striplight.device.SetStripColorAction
import com.valvodor.device.impl.striplight.device.SetStripSingleColorLevel
import com.valvodor.device.impl.striplight.device.StripBasicStatusAction
import com.valvodor.device.impl.striplight.device.StripGetSceneColorAction
import com.valvodor.device.impl.striplight.device.StripLevelAction
import com.valvodor.device.impl.striplight.device.StripSetMusicColorAction
import com.valvodor.device.impl.striplight.device.StripSetMusicModeAction
import com.valvodor.device.impl.striplight.device.StripSetOnOffAction
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.device.impl.striplight.fragment.StripColorFragment
import com.valvodor.device.impl.striplight.fragment.StripMusicFragment
import com.valvodor.device.impl.striplight.fragment.StripSceneFragment
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.impl.striplight.view.LightStripTimeDialog
import com.valvodor.device.impl.striplight.viewmodel.StripShareData
import com.valvodor.device.impl.striplight.viewmodel.StripViewModel
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import org.apache.commons.lang3.ArrayUtils

/**
 * Opened by route path rather than by class. The listener interface is what lets
 * MqttDeviceStatusManager call onDeviceStatusChanged while the screen is registered.
 */
@Route(path = RoutePath.deviceShowStripLight)
class LightStripShowActivity : DeviceOperateActivity<ActivityLightStripShowBinding>(),
    DeviceStatusChangedListener {
    /**
     * Key under which setup registers this activity with ActivityListManager, also used as the log
     * tag; setup force-unwraps it, so it must stay non-null.
     */
    var TAG: String? = LightStripShowActivity::class.simpleName
    /**
     * Tab titles, filled in the init block; their order must match the fragment list built in
     * initView (color, scene, music), or tabs and pages will be mislabelled.
     */
    private val lightStripTitle: Array<String>
    /**
     * Wrapper around physicalDevice created in setup; every method below dereferences it with !!,
     * so none of them may run before setup.
     */
    var curDevice: WoStripDevice? = null
    var stripColorFragment: StripColorFragment? = null
    var stripSceneFragment: StripSceneFragment? = null
    var stripMusicFragment: StripMusicFragment? = null
    private var stripViewModel: StripViewModel? = null
    /**
     * Both connection flags are read once in setup and not refreshed; onResume treats both being
     * false as offline, and updateStripSign uses them for the icons.
     */
    private var isBleConnect = false
    private var isIotConnect = false
    /**
     * Stays true until the first tabExchangeMode call. While true, a tab change sends nothing and
     * onResume runs its initial load; after that, onResume does nothing extra.
     */
    private var isFirstEnter = true
    /**
     * Mirrors the like icon state and is only changed through updateLikeView; the like button
     * reads it to decide between adding and removing the color.
     */
    var isLikeColor = false
    /**
     * Transport handed to every action call; starts as BLE and is overwritten by
     * setMusicModeCommandType or setBasicCommandType before each send.
     */
    var sendCmdType = CmdConnectType.CMD_BLE
    override fun onSetupSystemBar() {
        setupSystemBar(com.tuya.ota.R.color.transparent, false, false, 0, false, false, true)
    }

    /**
     * Order matters here: physicalDevice and curDevice must exist before initView reads the device
     * name, and the mode default must be written before anything reads the mode.
     */
    override fun setup() {
        super.setup()
        LightStripTool.setWindowStatusBarColor(
            this,
            R.color.bulb_control_status_bar_color,
            true
        )
        stripViewModel = ViewModelProviders.of(this).get(StripViewModel::class.java)
        // Assigns the lateinit field; the cast throws if the routed device is not a
        // PhysicalDevice.
        physicalDevice = device as PhysicalDevice

        curDevice = WoStripDevice(physicalDevice)
        isBleConnect = curDevice!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        isIotConnect = curDevice!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
        // A mode of 0 is treated as unset and replaced with 2, so a fresh device opens on the
        // color page with the color mode name.
        if (physicalDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE) == 0) {
            physicalDevice.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, 2)
        }
        // initView creates the three fragments that the LiveData observers and
        // setMusicModeCommandType paths later reach into, so it must come first.
        initView()
        initLiveData()
        setMusicModeCommandType()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * Wires the toolbar, builds the pager with its three fragments, and attaches click handlers
     * for switch, timer and like.
     */
    private fun initView() {
        val activity = this
        binding.ivMenuBack.setOnClickListener {
            // Passes an empty name and true to ActivityListManager before finishing this screen.
            ActivityListManager.destoryActivity("", true)
            finish()
        }
        binding.ivMenuSetting.setOnClickListener {
            // The settings screen receives the device's unique id under the key deviceMac, which
            // is the same key every route in this class uses.
            ARouterUtil.navigation(activity, "/device/deviceStripSetting") { it.extras.putString("deviceMac", device!!.uniqueId()) }
        }
        binding.tvMenuTitle.text = curDevice!!.devName

        // List order fixes the page indices: 0 color, 1 scene, 2 music; setCurLightMode,
        // tabExchangeMode and onDeviceStatusChanged all rely on this mapping.
        val fragmentList: MutableList<Fragment> = ArrayList()
        stripColorFragment = StripColorFragment(this)
        stripSceneFragment = StripSceneFragment(this)
        stripMusicFragment = StripMusicFragment(this)
        fragmentList.add(stripColorFragment!!)
        fragmentList.add(stripSceneFragment!!)
        fragmentList.add(stripMusicFragment!!)
        binding.vpLightStrip.adapter =
            LightStripPagerAdapter(supportFragmentManager, lightStripTitle, fragmentList)
        binding.vpLightStrip.setScanScroll(false)
        // With three pages, a limit of 2 keeps every page retained next to the current one, so the
        // fragment references held in the fields stay attached while off screen.
        binding.vpLightStrip.offscreenPageLimit = 2
        binding.stlLightStripMenu.setupWithViewPager(binding.vpLightStrip)
        // Selecting a tab both moves the pager and resends the stored selection for that mode
        // through tabExchangeMode, so switching tabs changes what the light shows.
        binding.stlLightStripMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index = tab.position
                binding.vpLightStrip.setCurrentItem(index, true)
                tabExchangeMode(index)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.ivLightSwitch.setOnClickListener { setLightStripSwitch() }
        binding.ivStripTime.setOnClickListener {
            // needManagerPermission is passed through to the dialog unchanged.
            showChooseTimeDialog(
                needManagerPermission
            )
        }
        // Shows the IoT and Bluetooth icons from the flags read in setup.
        updateStripSign()

        // The button toggles: with the color already liked it removes it, otherwise it adds it.
        binding.ivLightLike.setOnClickListener {
            if (isLikeColor) {
                updateLikeData(false)
            } else {
                updateLikeData(true)
            }
        }
    }

    /**
     * Adds or removes the current color in the favorites list, posts the whole list through
     * deviceViewModel, and only on a true reply saves it locally and refreshes the fragments and
     * like icon.
     */
    private fun updateLikeData(isLike: Boolean) {
        val lightColorBean = LightStripTool.getLightLikeColor()
        // Adding is refused once 50 favorites exist; removing is still allowed at that size.
        if (lightColorBean.color != null && lightColorBean.color.size >= 50 && isLike) {
            TipUtil.showToast(this, getString(R.string.like_color_num_tip))
            return
        }
        // Mode 2 takes the single color and mode 4 the music color; any other mode leaves
        // likeColor at 0, which is then added or removed like any color.
        val mode = curDevice!!.getRunIntValue(
            RunDataType.WO_STRIP_LIGHT_MODE
        )
        var likeColor = 0
        when (mode) {
            2 -> likeColor = device!!.getRunIntValue(
                RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR
            )
            4 -> likeColor = device!!.getRunIntValue(
                RunDataType.WO_STRIP_LIGHT_MUSIC_COLOR
            )
            else -> {}
        }
        val bulbPresetPostBean = LightColorBean()
        bulbPresetPostBean.action = "updateFavoriteColor"
        bulbPresetPostBean.deviceMac =
            DeviceController.simplifyMac(device!!.uniqueId(), true)
        // New favorites go to the front; a color already in the list is rejected with a toast
        // before anything is sent. Removal drops the first match only.
        val colorArray = if (isLike) {
            if (ArrayUtils.contains(lightColorBean.color, likeColor)) {
                TipUtil.showToast(this, getString(R.string.like_collect_tip))
                return
            }
            ArrayUtils.add(lightColorBean.color, 0, likeColor)
        } else {
            ArrayUtils.removeElement(lightColorBean.color, likeColor)
        }
        lightColorBean.color = colorArray
        // Positions are renumbered from 0 on every update. Example: list [A, B] and liking C gives
        // [C, A, B], posted as (0,C), (1,A), (2,B).
        val list: MutableList<BulbPresetNetBean> = ArrayList()
        for (i in lightColorBean.color.indices) {
            list.add(BulbPresetNetBean(i, lightColorBean.color[i], 0))
        }
        bulbPresetPostBean.status = ArrayList(list)
        TipUtil.showLoadingDialog(this)
        deviceViewModel.updateFavoriteColor(bulbPresetPostBean)
            .observe(this, { aBoolean ->
                dismissLoadingWindow()
                if (aBoolean) {
                    LightStripTool.saveLightLikeColor(lightColorBean)
                    // Both fragments are created together in initView, so checking the color
                    // fragment stands for both here.
                    if (stripColorFragment != null) {
                        stripColorFragment!!.setLikeColor()
                        stripMusicFragment!!.setLikeColor()
                    }
                    if (isLike) {
                        updateLikeView(true)
                    } else {
                        updateLikeView(false)
                    }
                }
            })
    }

    /**
     * Created lazily by viewModels(); first touched in updateLikeData.
     */
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Subscribes to three LiveDataBus channels tied to this activity's lifecycle, so the observers
     * stop when the screen is destroyed.
     */
    private fun initLiveData() {
        // Copies switch state, mode and single color from the posted device onto curDevice, then
        // refreshes the switch view, mode name and color rings; nothing is sent to the device
        // here.
        LiveDataBus.get().with("updateStripAddColor", WoStripDevice::class.java)
            .observe(this, { woStripDevice ->
                val lightStatus = woStripDevice.getRunBoolValue(
                    RunDataType.WO_STRIP_SWITCH_STATUS
                )
                curDevice!!.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, lightStatus)
                val lightMode = woStripDevice.getRunIntValue(
                    RunDataType.WO_STRIP_LIGHT_MODE
                )
                curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, lightMode)
                val color = woStripDevice.getRunIntValue(
                    RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR
                )
                curDevice!!.setRunIntValue(
                    RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR,
                    color
                )
                setStripSwitch()
                setLightModeName()
                // Wraps the single color in a one-element lump so the same ring-drawing path
                // handles color mode and scene mode.
                val sceneColorLump = SceneColorLump(IntArray(1) { color }, false, "")
                refreshColorRound(sceneColorLump)
            })

        // A preview sends the scene colors with isShowSelect false, so the device shows them but
        // mode, mode name and scene selection stay as they were.
        LiveDataBus.get().with("stripPreviewScene", SceneColorLump::class.java)
            .observe(this, { sceneColorLump ->
                if (sceneColorLump != null) {
                    setStripLightColor(sceneColorLump, false)
                }
            })

        // Reloads the device record only to refresh the title; the !! assumes the record still
        // exists in DeviceRepo.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this, { aBoolean ->
                if (aBoolean) {
                    val deviceEntity =
                        DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId())
                    binding.tvMenuTitle.text = deviceEntity!!.devName
                }
            })
    }

    /**
     * Updates the like icon for the chosen tab and, after the first call, resends the selection
     * stored in StripShareData for that mode.
     */
    private fun tabExchangeMode(index: Int) {
        when (index) {
            0 -> {
                binding.ivLightLike.visibility = View.VISIBLE
                if (!isFirstEnter) {
                    val curSelectColorLump =
                        StripShareData.getInstance(
                            DeviceApp.instance
                        ).getCurSelectColor(physicalDevice.deviceMac)
                    // Color tab resend: stored color and index, with loading shown and the
                    // selection marked in the fragment.
                    setStripSingleColor(
                        curSelectColorLump.color, curSelectColorLump.colorIndex,
                        true, true
                    )
                }
            }
            1 -> {
                binding.ivLightLike.visibility = View.INVISIBLE
                if (!isFirstEnter) {
                    val curSelectColorLump =
                        StripShareData.getInstance(
                            DeviceApp.instance
                        ).getCurSelectScene(physicalDevice.deviceMac)
                    // An empty or null scene is skipped, so switching to the scene tab with
                    // nothing chosen sends no command.
                    if (curSelectColorLump.color != null && curSelectColorLump.color.isNotEmpty()) {
                        setStripLightColor(curSelectColorLump, true)
                    }
                }
            }
            2 -> {
                binding.ivLightLike.visibility = View.INVISIBLE
                if (!isFirstEnter) {
                    val stripMusicData =
                        StripShareData.getInstance(
                            DeviceApp.instance
                        ).getCurSelectMusic(physicalDevice.deviceMac)
                    // setBleMusicMode shows no loading window itself but dismisses one on every
                    // exit, so it is shown here.
                    TipUtil.showLoading(this)
                    setBleMusicMode(stripMusicData, true, true)
                }
            }
            else -> {}
        }
        // Cleared after any index, including unknown ones, so only the very first tab event is
        // silent.
        isFirstEnter = false
    }

    /**
     * The initial load runs only while isFirstEnter is true. If both links were down at setup, the
     * offline view is shown and no request is made; its refresh button retries
     * getStripBasicStatus.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstEnter) {
            if (!isBleConnect && !isIotConnect) {
                showMessage(getString(R.string.widget_device_offline))
                setOfflineStatus(true)
                return
            }
            setCurLightMode()
            setLightTopStatus()
            setMusicModeCommandType()
            getStripBasicStatus()
        }
    }

    /**
     * Set in setup; used for the device MAC lookups in StripShareData and the hardware version
     * check.
     */
    lateinit var physicalDevice: PhysicalDevice
    /**
     * Handles pushed status for this device only. The top area and mode name always refresh; the
     * rest runs only when a color list run value is present.
     */
    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        for (device: IDevice in deviceList) {
            if (device == this.device) {
                setStripSwitch()
                setLightModeName()
                val any = curDevice!!.getRunAnyValue(RunDataType.WO_STRIP_COLOR_LIST)
                if (any != null) {
                    // Stale-reply guard: the stored number is overwritten with the device's number
                    // first, then compared. Example: stored 7, device 5 gives stored 5 and a
                    // return; a later push carrying 6 then passes.
                    val curSeqNum = curDevice!!.getRunIntValue(RunDataType.WO_STRIP_SEQ_NUM)
                    val seqNum =
                        StripShareData.getInstance(this).stripSequenceNum
                    StripShareData.getInstance(this).stripSequenceNum =
                        curSeqNum
                    if (seqNum > curSeqNum) { //如果当前的 < 全局的 序号 则代表当前序号的指令是之前的了，所以丢弃指令
                        return
                    }
                    val switchStatus = curDevice!!.getRunBoolValue(
                        RunDataType.WO_STRIP_SWITCH_STATUS
                    )
                    val brightness =
                        curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL)
                    val countdownStatus =
                        curDevice!!.getRunIntValue(RunDataType.WO_STRIP_IS_DELAY)
                    val lightMode =
                        curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE)
                    val sceneColorLump1Index =
                        curDevice!!.getRunIntValue(RunDataType.WO_STRIP_COLOR_INDEX)
                    val rate = curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_RATE)
                    // Cast is safe only if WO_STRIP_COLOR_LIST always holds a SceneColorLump;
                    // another type throws here.
                    val sceneColorLump =
                        curDevice!!.getRunAnyValue(RunDataType.WO_STRIP_COLOR_LIST) as SceneColorLump
                    val lightColor =
                        sceneColorLump.color
                    val colorMode =
                        curDevice!!.getRunIntValue(RunDataType.WO_STRIP_COLOR_MODE)
                    setLightTopStatus()
                    when (lightMode) {
                        // Color mode: jump to page 0 and mark the first color of the list, so the
                        // list must have at least one entry.
                        2 -> {
                            binding.vpLightStrip.setCurrentItem(0, true)
                            refreshColorRound(sceneColorLump)
                            stripColorFragment?.setSelectColor(sceneColorLump1Index, lightColor[0])
                        }
                        // Scene and music modes copy color mode, rate and color index into the
                        // lump before handing it to the fragment, which then sees those values on
                        // the lump itself.
                        3 -> {
                            sceneColorLump.mode = colorMode
                            sceneColorLump.rate = rate
                            sceneColorLump.musicSingleOrMore = sceneColorLump1Index
                            refreshColorRound(sceneColorLump)
                            stripSceneFragment?.setSceneSelectColor(null)
                            stripSceneFragment?.setCurSelectScene(sceneColorLump, true)
                        }
                        4 -> {
                            sceneColorLump.mode = colorMode
                            sceneColorLump.rate = rate
                            sceneColorLump.musicSingleOrMore = sceneColorLump1Index
                            refreshColorRound(sceneColorLump)
                            stripMusicFragment?.setCurSelectMusic(sceneColorLump)
                        }
                        else -> {}
                    }
                    // Called last so the pager ends on the page for the pushed mode even if a
                    // branch above moved it.
                    setCurLightMode()
                }
            }
        }
    }

    /**
     * Registration is paired with onStop, so pushes are only handled while the screen is visible,
     * and WO_IF_IOT_INFO is true for exactly that span.
     */
    override fun onStart() {
        super.onStart()
        MqttDeviceStatusManager.addListener(this)
        device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, true)
    }

    override fun onStop() {
        super.onStop()
        MqttDeviceStatusManager.removeListener(this)
        device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)
    }

    override fun onDestroy() {
        // Stops the countdown so no tick updates a destroyed view.
        delayCountDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Sends the on/off command after a 300 ms delay with loading shown; success redraws the switch
     * from the run value, failure undoes the sequence increment and shows an error.
     */
    private fun setLightStripSwitch() {
        // Every non-music send path clears the volume command flag first, so a pending music
        // volume setting never rides along with it.
        StripShareData.getInstance(DeviceApp.instance).setVolumeCommand(false)
        setMusicModeCommandType()
        StripShareData.getInstance(this).sequenceNumPlusOne()
        TipUtil.showLoading(this)
        val activity = this
        Handler().postDelayed({
            // The delayed block reaches members through the captured activity reference instead of
            // the implicit receiver.
            val action = activity.curDevice!!.getAction(
                StripSetOnOffAction::class.java
            )
            action!!.invoke(activity.sendCmdType) { success, msg ->
                activity.dismissLoadingWindow()
                if (success) {
                    activity.setStripSwitch()
                } else {
                    StripShareData.getInstance(activity).sequenceNumReduceOne()
                    activity.showMessage(activity.getString(R.string.failed_connect_try_later))
                }
            }
        }, 300)
    }

    /**
     * 设置命令类型（蓝牙、乐鑫）
     */
    private fun setMusicModeCommandType() {
        // MQTT is used only when the mode is 4, WO_STRIP_VERSION is 0 and the hardware version is
        // below 2; any other combination, or a null device, falls back to the device's own type.
        // Example: mode 4, version 0, hardware 1 gives MQTT; hardware 2 gives basic.
        if (device?.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE) != 4 || (device?.getRunIntValue(
                RunDataType.WO_STRIP_VERSION
            ) != 0 || physicalDevice.hardwareVersion >= 2)
        ) {
            setBasicCommandType()
        } else {
            sendCmdType = CmdConnectType.CMD_MQTT
        }
    }

    fun setBasicCommandType() {
        // Resets the transport to the one the device reports; the music paths call this on every
        // exit to undo an MQTT choice.
        sendCmdType = curDevice!!.getCmdType()
    }

    /**
     * 获取灯带颜色状态
     */
    fun getStripColorStatus() {
        // Reads the single-color state; on success it redraws the top area, the one-color ring and
        // the color fragment's selection, then chains a read of the delay timer.
        setMusicModeCommandType()
        TipUtil.showLoading(this)
        val action = curDevice!!.getAction(
            GetStripColorStatusAction::class.java
        )
        action!!.invoke(sendCmdType) { isSuccess, msg ->
            dismissLoadingWindow()
            if (isSuccess) {
                setLightTopStatus()
                val lightColor =
                    curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR)
                val sceneColorLump = SceneColorLump(IntArray(1) { lightColor }, false, "")
                refreshColorRound(sceneColorLump)
                if (stripColorFragment != null) {
                    val colorIndex = curDevice!!.getRunIntValue(
                        RunDataType.WO_STRIP_LIGHT_COLOR_MODE_INDEX
                    )
                    stripColorFragment!!.setSelectColor(colorIndex, lightColor)
                }
                // Chained after the color read so the timer reading follows the color read instead
                // of running alongside it.
                getStripDelayData(null)
            } else {
                val string = getString(R.string.failed_connect_try_later)
                showMessage(string)
            }
        }
    }

    /**
     * 获取灯带的基础（总）信息
     */
    private fun getStripBasicStatus() {
        // Initial full read: on success it leaves the offline view, sets the page and top area,
        // fetches the mode-specific state, updates music sensitivity and runs checkUpgrade; on
        // failure it shows the offline view.
        TipUtil.showLoading(this)
        setMusicModeCommandType()
        val action = curDevice!!.getAction(
            StripBasicStatusAction::class.java
        )
        action!!.invoke(sendCmdType) { success, msg ->
            dismissLoadingWindow()
            if (success) {
                setOfflineStatus(false)
                setLightTopStatus()
                setCurLightMode()
                // Dispatches on the mode just read to one of the three mode reads, each of which
                // chains the delay read.
                getModeStatus()
                if (stripMusicFragment != null) {
                    val musicSensitivity = curDevice!!.getRunIntValue(
                        RunDataType.WO_STRIP_LIGHT_MUSIC_SENSITIVITY
                    )
                    stripMusicFragment!!.updateMusicSensitivity(musicSensitivity)
                }
                checkUpgrade("/device/deviceStripFirmware", false)
            } else {
                setOfflineStatus(true)
            }
        }
    }

    /**
     * 获取颜色包里的颜色
     */
    private fun getStripSceneColor() {
        // Reads the scene colors; on success curDevice.stripColorList, if set, drives the rings
        // and the scene selection without marking it, then the delay timer is read.
        TipUtil.showLoading(this)
        setMusicModeCommandType()
        val action = curDevice!!.getAction(
            StripGetSceneColorAction::class.java
        )
        // The music read in getStripMusicColor makes the same call with 1 in place of 0 for the
        // integer argument.
        action!!.invoke(sendCmdType, null, 0f, 0, false, "") { isSuccess, msg ->
            dismissLoadingWindow()
            if (isSuccess) {
                if (curDevice?.stripColorList != null) {
                    refreshColorRound(curDevice?.stripColorList!!)
                    stripSceneFragment!!.setCurSelectScene(curDevice?.stripColorList!!, false)
                }
                getStripDelayData(null)
            } else {
                Logger.d(TAG, "getLightStripStatus-fail")
                val string = getString(R.string.failed_connect_try_later)
                showMessage(string)
            }
        }
    }

    /**
     * 设置灯带亮度
     */
    private fun setStripLightLevel() {
        // Sends brightness without a loading window, since the seek bar can call this many times
        // during one drag.
        StripShareData.getInstance(DeviceApp.instance).setVolumeCommand(false)
        setMusicModeCommandType()
        StripShareData.getInstance(this).sequenceNumPlusOne()
        val action = curDevice!!.getAction(
            StripLevelAction::class.java
        )
        action!!.invoke(sendCmdType) { success, msg ->
            if (success) {
                // Redraws the switch on success.
                setStripSwitch()
            } else {
                StripShareData.getInstance(this).sequenceNumReduceOne()
                Logger.d(TAG, "setStripLightLevel-fail")
            }
        }
    }

    /**
     * 设置灯带颜色
     */
    fun setStripLightColor(
        sceneColorLump: SceneColorLump,
        isShowSelect: Boolean,
        isShowLoading: Boolean = true
    ) {
        // Stored on the device object before sending, and kept even if the send fails.
        curDevice!!.stripColorList = sceneColorLump
        StripShareData.getInstance(DeviceApp.instance).setVolumeCommand(false)
        setMusicModeCommandType()
        // Two increments before the send; a failure undoes one, so the stored number ends one
        // higher than before even then.
        StripShareData.getInstance(this).sequenceNumPlusOne()
        StripShareData.getInstance(this).sequenceNumPlusOne()
        if (isShowLoading) {
            TipUtil.showLoading(this)
        }
        val activity = this
        // 200 ms delay before the send; the loading window, when shown, stays up until the
        // callback.
        Handler().postDelayed({
            val action = activity.curDevice!!.getAction(
                SetStripColorAction::class.java
            )
            action!!.invoke(activity.sendCmdType) { success, msg ->
                activity.dismissLoadingWindow()
                if (success) {
                    activity.curDevice!!.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, true)
                    activity.setStripSwitch()
                    // Only a selecting send switches the mode to 3 and marks the scene; previews
                    // with isShowSelect false change the light only.
                    if (isShowSelect) {
                        activity.refreshColorRound(sceneColorLump)
                        activity.stripSceneFragment?.setCurSelectScene(sceneColorLump, true)
                        activity.curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, 3)
                        activity.setLightModeName()
                    }
                } else {
                    StripShareData.getInstance(activity).sequenceNumReduceOne()
                }
            }
        }, 200)
    }

    /**
     * 发送灯带单颜色
     */
    fun setStripSingleColor(
        color: Int,
        colorIndex: Int,
        isShowDialog: Boolean,
        isSelectColor: Boolean
    ) {
        // Sends one color. The color and its index are written to the run values before sending
        // and are not restored if the send fails.
        StripShareData.getInstance(DeviceApp.instance).setVolumeCommand(false)
        setMusicModeCommandType()
        StripShareData.getInstance(this).sequenceNumPlusOne()
        StripShareData.getInstance(this).sequenceNumPlusOne()
        curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR, color)
        curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_COLOR_MODE_INDEX, colorIndex)
        if (isShowDialog) {
            TipUtil.showLoading(this)
        }
        val action = curDevice!!.getAction(
            SetStripSingleColorLevel::class.java
        )
        action!!.invoke(sendCmdType) { success, msg ->
            if (isShowDialog) {
                dismissLoadingWindow()
            }
            if (success) {
                curDevice!!.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, true)
                setStripSwitch()
                // As with scenes, only a selecting send switches the mode to 2 and updates the
                // rings and the color fragment.
                if (isSelectColor) {
                    refreshColorRound(SceneColorLump(IntArray(1) { color }, false, ""))
                    stripColorFragment?.setSelectColor(colorIndex, color)
                    curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, 2)
                    setLightModeName()
                }
            } else {
                StripShareData.getInstance(this).sequenceNumReduceOne()
            }
        }
    }

    /**
     * 获取灯带定时关的信息
     */
    fun getStripDelayData(callBack: StripCallBack?) {
        // Reads the delay timer: any running countdown is cancelled and its row hidden first, then
        // a positive remaining time starts a new countdown.
        setMusicModeCommandType()
        if (delayCountDownTimer != null) {
            delayCountDownTimer!!.cancel()
            binding.rlStripDelayPart.visibility = View.GONE
        }
        val action = curDevice!!.getAction(
            GetStripDelayAction::class.java
        )
        action!!.invoke(sendCmdType) { success, msg ->
            if (success) {
                // On success with a non-empty result, the callback fires and the countdown is set
                // up; a successful empty result fires no callback; a failed read fires it too.
                if (!TextUtils.isEmpty(curDevice!!.stripResultStr)) {
                    callBack?.success("")
                    runOnUiThread {
                        // Bytes 6 to 9 of the hex reply are read as one int and compared with the
                        // current Unix time in seconds.
                        val stringToBytes = WoUtils.hexStringToByteArray(curDevice!!.stripResultStr)
                        val curTime = System.currentTimeMillis() / 1000
                        val timeByteArray = ArrayUtils.subarray(stringToBytes, 6, 10)
                        val witDay = WoUtils.bytesToInt(timeByteArray)
                        // Remaining seconds until the stored time. Example: a stored time 90 s
                        // ahead gives a 90000 ms timer ticking once per second; a past time hides
                        // the row.
                        val countDown = witDay - curTime
                        if (countDown > 0) {
                            val countDay = (countDown % (24 * 60 * 60)).toInt() / (60 * 60) // 小时数
                            val countHour = ((countDown) % (60 * 60)).toInt() / 60 // 分钟数
                            val countMinute = ((countDown) % 60).toInt() / 60
                            delayCountDownTimer = DelayCountDownTimer(countDown * 1000, 1000)
                            delayCountDownTimer!!.start()
                            binding.rlStripDelayPart.visibility = View.VISIBLE
                        } else {
                            binding.rlStripDelayPart.visibility = View.GONE
                        }
                    }
                }
            } else {
                callBack?.success("")
            }
        }
    }

    /**
     * Single countdown slot; getStripDelayData cancels the old one before replacing it and
     * onDestroy cancels it.
     */
    private var delayCountDownTimer: DelayCountDownTimer? = null

    /**
     * 发送灯带音乐模式
     */
    fun setBleMusicMode(stripMusicData: StripMusicData, needSendColor: Boolean, isShowSelect: Boolean) {
        // A null color set ends here with only the loading window closed, and no sequence
        // increment or send.
        if (stripMusicData.musicSceneColor == null) {
            dismissLoadingWindow()
            return
        }
        StripShareData.getInstance(this).sequenceNumPlusOne()
        setMusicModeCommandType()
        // Brightness falls back to 100 when no level is stored.
        val liftLevel = curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, 100)
        val sensitivity = stripMusicData.sensitivity
        val isColorScene = stripMusicData.musicSingleOrMore
        // Slot 5 takes the single-or-more value, slot 7 the brightness and slot 9 the sensitivity;
        // toByte keeps only the low 8 bits, so 200 is stored as -56.
        val commdBytes = byteArrayOf(
            87, 15, 73, 8,
            2, isColorScene.toByte(),
            4, liftLevel.toByte(), //亮度
            4,
            sensitivity.toByte(), // 灵敏度
            0
        )
        // The command travels as a hex string on stripCommandStr, written before the action is
        // fetched and invoked.
        curDevice!!.stripCommandStr = WoButtonDataUtils.bytesToHexStringWithoutBlank(commdBytes)
        val action = curDevice!!.getAction(
            StripSetMusicModeAction::class.java
        )
        // With needSendColor the color packet follows through setBleMusicScene, which closes the
        // loading window itself; otherwise this path closes it and restores the basic transport.
        action!!.invoke(sendCmdType) { success, msg ->
            if (success) {
                if (needSendColor) {
                    setBleMusicScene(stripMusicData, isShowSelect)
                } else {
                    setBasicCommandType()
                    dismissLoadingWindow()
                }
            } else {
                StripShareData.getInstance(this).sequenceNumReduceOne()
                setBasicCommandType()
                dismissLoadingWindow()
            }
        }
    }

    /**
     * 设置音乐 颜色包
     */
    fun setBleMusicScene(stripMusicData: StripMusicData, isShowSelect: Boolean) {
        // An empty color list ends the chain with loading closed and the basic transport restored,
        // and no sequence increment.
        if (stripMusicData.musicSceneColor!!.color.isEmpty()) {
            dismissLoadingWindow()
            setBasicCommandType()
            return
        }
        setMusicModeCommandType()
        StripShareData.getInstance(this).sequenceNumPlusOne()
        // The color count goes into slot 6 of the header; toByte keeps the low 8 bits, so 300
        // colors would be stored as 44.
        val liftLevel1 = stripMusicData.musicSceneColor!!.color.size
        var commdBytes = byteArrayOf(
            87,
            15,
            73,
            8,
            1,
            stripMusicData.musicSingleOrMore.toByte(),
            liftLevel1.toByte(),
            0
        )
        // Appends three bytes per color, red, green then blue. Example: two colors give an 8-byte
        // header plus 6 bytes, 14 in all.
        for (liftLevel2 in stripMusicData.musicSceneColor!!.color) {
            commdBytes = ArrayUtils.addAll(commdBytes, Color.red(liftLevel2).toByte())
            commdBytes = ArrayUtils.addAll(commdBytes, Color.green(liftLevel2).toByte())
            commdBytes = ArrayUtils.addAll(commdBytes, Color.blue(liftLevel2).toByte())
        }
        curDevice!!.stripCommandStr = WoButtonDataUtils.bytesToHexStringWithoutBlank(commdBytes)
        val action = curDevice!!.getAction(
            StripSetMusicColorAction::class.java
        )
        action!!.invoke(sendCmdType) { success, msg ->
            if (success) {
                curDevice!!.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, true)
                setStripSwitch()
                if (stripMusicFragment != null) {
                    // The retry UI on the music fragment is cleared on success and shown on
                    // failure only when musicSingleOrMore converts to 255.
                    if (stripMusicData.musicSingleOrMore.toInt() == 255) {//更多颜色
                        stripMusicFragment!!.setMoreColorRetryUI(false)
                    }
                }
                // A selecting send copies musicSingleOrMore onto the color lump before handing it
                // to the fragment, then sets the mode to 4.
                if (isShowSelect) {
                    refreshColorRound(stripMusicData.musicSceneColor)
                    stripMusicData.musicSceneColor!!.musicSingleOrMore = stripMusicData.musicSingleOrMore
                    stripMusicFragment!!.setCurSelectMusic(stripMusicData.musicSceneColor)
                    curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, 4)
                    setLightModeName()
                }
                // Both branches restore the basic transport and close the loading window, ending
                // the chain started in setBleMusicMode.
                setBasicCommandType()
                dismissLoadingWindow()
            } else {
                StripShareData.getInstance(this).sequenceNumReduceOne()
                Logger.d(TAG, "setStripSingleColor-fail")
                if (stripMusicFragment != null) {
                    if (stripMusicData.musicSingleOrMore.toInt() == 255) {//更多颜色
                        stripMusicFragment!!.setMoreColorRetryUI(true)
                    }
                }
                setBasicCommandType()
                dismissLoadingWindow()
            }
        }
    }

    /**
     * 获取音乐模式的颜色包
     */
    private fun getStripMusicColor() {
        // Music read: the fragment is refreshed from curDevice before the read, and on success the
        // delay read runs with a callback object built from this activity.
        stripMusicFragment?.updateMusicStatus(curDevice)
        setMusicModeCommandType()
        TipUtil.showLoading(this)
        val action = curDevice!!.getAction(
            StripGetSceneColorAction::class.java
        )
        action!!.invoke(sendCmdType, null, 0f, 1, false, "") { isSuccess, msg ->
            dismissLoadingWindow()
            if (isSuccess) {
                getStripDelayData(StripMusicColorCallback(this))
            } else {
                Logger.d(TAG, "getLightStripStatus-fail")
                val string = getString(R.string.failed_connect_try_later)
                showMessage(string)
            }
        }
    }

    /**
     * 切换三种光模式 的viewpager
     */
    private fun setCurLightMode() {
        // Only moves the pager when it is on a different page, so the like icon visibility is only
        // touched on an actual change; unknown modes leave both alone.
        val mode = curDevice!!.getRunIntValue(
            RunDataType.WO_STRIP_LIGHT_MODE
        )
        if (mode == 2) {
            if ((binding.vpLightStrip.currentItem) != 0) {
                binding.vpLightStrip.setCurrentItem(0, true)
                binding.ivLightLike.visibility = View.VISIBLE
            }
        } else if (mode == 3) {
            if (binding.vpLightStrip.currentItem != 1) {
                binding.vpLightStrip.setCurrentItem(1, true)
                binding.ivLightLike.visibility = View.INVISIBLE
            }
        } else if (mode == 4) {
            if (binding.vpLightStrip.currentItem != 2) {
                binding.vpLightStrip.setCurrentItem(2, true)
                binding.ivLightLike.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Redraws the switch, brightness bar, percent label and mode name from the run values.
     */
    fun setLightTopStatus() {
        setStripSwitch()
        val level = curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL)
        // The listener is detached while setting progress; otherwise the programmatic change would
        // reach onProgressChanged and send a brightness command back to the device.
        binding.csbSceneLightLevel.setOnSeekBarChangeListener(null)
        binding.csbSceneLightLevel.progress = level
        binding.csbSceneLightLevel.setOnSeekBarChangeListener(lightLevelListener)
        binding.tvLightLevel.text = "$level%"
        setLightModeName()
    }

    /**
     * Shows the mode name and clears the selection in every fragment that does not match the mode;
     * an unknown mode shows the color name but clears all three selections.
     */
    fun setLightModeName() {
        val lightMode = curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE)
        when (lightMode) {
            2 -> binding.tvLightScene.setText(R.string.strip_mode_color)
            3 -> {
                binding.tvLightScene.setText(R.string.strip_light_scene)
            }
            4 -> {
                binding.tvLightScene.setText(R.string.strip_light_music)
            }
            else -> {
                binding.tvLightScene.setText(R.string.strip_mode_color)
            }
        }
        // The fragments are dereferenced with !!, so this must not run before initView.
        if (lightMode != 2) {
            stripColorFragment!!.setColorSelectNull()
        }
        if (lightMode != 3) {
            stripSceneFragment!!.setSceneSelectColor(null)
        }
        if (lightMode != 4) {
            StripShareData.getInstance(DeviceApp.instance).setVolumeCommand(false)
            stripMusicFragment!!.setMusicSelectColor(null)
        }
    }

    /**
     * Redraws the on and off look from the switch run value and passes it to all three fragments;
     * off dims the top area to 40% and disables the brightness bar and like button.
     */
    fun setStripSwitch() {
        val isOn = curDevice!!.getRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS)
        if (isOn) {
            binding.ivLightSwitch.setImageResource(R.mipmap.light_open)
            binding.flLightColor.alpha = 1.0f
            binding.tvLightName.alpha = 1.0f
            binding.tvLightScene.alpha = 1.0f
            binding.rlStripDelayPart.alpha = 1.0f
            binding.rlLightLevelPart.alpha = 1.0f
            binding.rlLightLevelPart.isEnabled = true
            binding.csbSceneLightLevel.isEnabled = true
            binding.stlLightStripMenu.alpha = 1.0f
            binding.vStripTabOff.visibility = View.GONE
            binding.ivLightLike.alpha = 1.0f
            binding.ivLightLike.isEnabled = true
        } else {
            binding.ivLightSwitch.setImageResource(R.mipmap.light_close)
            binding.flLightColor.alpha = 0.4f
            binding.tvLightName.alpha = 0.4f
            binding.tvLightScene.alpha = 0.4f
            binding.rlStripDelayPart.alpha = 0.4f
            binding.rlLightLevelPart.alpha = 0.4f
            binding.rlLightLevelPart.isEnabled = false
            binding.csbSceneLightLevel.isEnabled = false
            binding.stlLightStripMenu.alpha = 0.4f
            binding.vStripTabOff.visibility = View.VISIBLE
            // An empty click listener makes the overlay consume taps, so tabs beneath it cannot be
            // used while the light is off.
            binding.vStripTabOff.setOnClickListener { v: View? -> }
            binding.ivLightLike.alpha = 0.4f
            binding.ivLightLike.isEnabled = false
        }
        if (stripColorFragment != null) {
            stripColorFragment!!.setDeviceTurnOff(isOn)
        }
        if (stripSceneFragment != null) {
            stripSceneFragment!!.setDeviceTurnOff(isOn)
        }
        if (stripMusicFragment != null) {
            stripMusicFragment!!.setDeviceTurnOff(isOn)
        }
    }

    /**
     * Swaps the controls for the offline panel; its refresh button retries the full status read,
     * which calls this again with the result.
     */
    private fun setOfflineStatus(isOffline: Boolean) {
        if (isOffline) {
            binding.rlSwitchView.visibility = View.INVISIBLE
            binding.rlSceneTop.visibility = View.INVISIBLE
            binding.stlLightStripMenu.visibility = View.INVISIBLE
            binding.vpLightStrip.visibility = View.INVISIBLE
            binding.rlStripOffline.visibility = View.VISIBLE
            binding.ivStripTime.visibility = View.GONE
            binding.vStripEmptyItem.tvRefreshList.setOnClickListener { view: View? ->
                getStripBasicStatus()
            }
        } else {
            binding.rlSwitchView.visibility = View.VISIBLE
            binding.rlSceneTop.visibility = View.VISIBLE
            binding.stlLightStripMenu.visibility = View.VISIBLE
            binding.vpLightStrip.visibility = View.VISIBLE
            binding.rlStripOffline.visibility = View.GONE
            binding.ivStripTime.visibility = View.VISIBLE
        }
    }

    /**
     * Draws the colors on both rings and stores the lump as curDevice's color list, so a later
     * scene read or push reuses it; a null lump passes null to both rings.
     */
    fun refreshColorRound(sceneColorLump: SceneColorLump?) {
        binding.grpBigLightColor.setColors(sceneColorLump?.color)
        binding.grpSmallLightColor.setColors(sceneColorLump?.color)
        curDevice!!.stripColorList = sceneColorLump
    }

    /**
     * Time of the last brightness send while dragging; starts at 0, so the first change always
     * goes through.
     */
    private var curBrightSeekBarTime: Long = 0
    var lightLevelListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
            // Sends at most once per 200 ms during a drag. Example: changes at 0, 50 and 250 ms
            // send at 0 and 250.
            if (System.currentTimeMillis() - curBrightSeekBarTime > 200) {
                curBrightSeekBarTime = System.currentTimeMillis()
                curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, progress)
                binding.tvLightLevel.text = "$progress%"
                setStripLightLevel()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        // Releasing the bar always sends the final value, which the throttle may have skipped.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, seekBar.progress)
            binding.tvLightLevel.text = "${seekBar.progress}%"
            setStripLightLevel()
        }
    }

    /**
     * Sets the like icon and the flag that the like button reads next time.
     */
    fun updateLikeView(like: Boolean) {
        if (like) {
            binding.ivLightLike.setImageResource(R.mipmap.icon_like)
        } else {
            binding.ivLightLike.setImageResource(R.mipmap.icon_unlike)
        }
        isLikeColor = like
    }

    /**
     * 点击定时
     */
    private fun showChooseTimeDialog(needManagerPermission: Boolean) {
        val activity = this
        val lightStripTimeDialog =
            LightStripTimeDialog(this, needManagerPermission) { isClose ->
                if (isClose) {
                    // A true choice opens the delay screen with request code 102, which
                    // onActivityResult uses to reread the timer; otherwise the schedule screen
                    // opens.
                    ARouterUtil.navigation(activity,
                        "/device/deviceStripSetDelay",
                        102) { it.extras.putString("deviceMac", device!!.uniqueId()) }
                } else {
                    ARouterUtil.navigation(activity, "/device/deviceStripSchedule") { it.extras.putString("deviceMac", device!!.uniqueId()) }
                }
            }
        lightStripTimeDialog.show()
    }

    /**
     * Uses device rather than curDevice; other modes, including 0, fetch nothing further.
     */
    private fun getModeStatus() {
        when (device!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE)) {
            2 -> getStripColorStatus()
            3 -> getStripSceneColor()
            4 -> getStripMusicColor()
            else -> {}
        }
    }

    /**
     * Bluetooth strength levels: below -90 shows b1, below -80 shows b2, anything -80 or higher
     * shows b3. Example: -85 gives b2.
     */
    private fun updateStripSign() {
        if (isIotConnect) {
            binding.ivStripIotSign.visibility = View.VISIBLE
        } else {
            binding.ivStripIotSign.visibility = View.GONE
        }
        if (isBleConnect) {
            binding.ivStripBleSign.visibility = View.VISIBLE
            val rssi = curDevice!!.getRunIntValue(RunDataType.WO_BLE_RSSI)
            if (rssi < -90) {
                binding.ivStripBleSign.setImageResource(R.mipmap.icon_3232_bluetooth_b1_white)
            } else if (rssi < -80) {
                binding.ivStripBleSign.setImageResource(R.mipmap.icon_3232_bluetooth_b2_white)
            } else if (rssi < -65) {
                binding.ivStripBleSign.setImageResource(R.mipmap.icon_3232_bluetooth_b3_white)
            } else {
                binding.ivStripBleSign.setImageResource(R.mipmap.icon_3232_bluetooth_b3_white)
            }
        } else {
            binding.ivStripBleSign.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the delay screen rereads the timer.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            getStripDelayData(null)
        }
    }

    /**
     * Creates the loading window once and reuses it; on dismiss every toolbar child is enabled
     * again.
     */
    override fun initLoadingWindow(from: Int, showOffset: Int): LoadingWindow {
        if (loadingWindow == null) {
            loadingWindow = LoadingWindow(this, from, showOffset)
            loadingWindow?.setOnDismissListener(object : LoadingWindow.OnDismissListener {
                override fun onDismiss() {
                // The count check guards the do-while, which would otherwise call getChildAt(0) on
                // an empty toolbar.
                val count = binding.toolbarContent.childCount
                if (count > 0) {
                    var index = 0
                    do {
                        val childAt = binding.toolbarContent.getChildAt(index++)
                        childAt.isEnabled = true
                    } while (index < count)
                }
                }
            })
        }
        return loadingWindow!!
    }

    /**
     * While loading shows, every toolbar child except the back button is disabled, so the user can
     * still leave the screen.
     */
    override fun showLoadingUnderTopView(above: String) {
        loadingWindow?.showLoadingUnderTopView(binding.appbar, above) {
            val count = binding.toolbarContent.childCount
            if (count > 0) {
                var index = 0
                do {
                    val childAt = binding.toolbarContent.getChildAt(index++)
                    childAt.isEnabled = childAt.id == R.id.ivMenuBack
                } while (index < count)
            }
            // The returned offset is the status bar height plus any positive bottom-minus-top
            // navigation bar inset. Example: status bar 24, bottom 48, top 0 gives 72.
            var offset = getStatusBarHeight(this)
            val rootWindowInsetsCompat =
                ViewCompat.getRootWindowInsets(this.window.decorView)
            if (null != rootWindowInsetsCompat) {
                val insets =
                    rootWindowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
                if (null != insets) {
                    val space = insets.bottom - insets.top
                    if (space > 0) {
                        offset += space
                    }
                }
            }
            offset
        }

    }

    /**
     * Inner class so it can reach binding: each tick writes the formatted remaining time and the
     * finish hides the delay row.
     */
    private inner class DelayCountDownTimer   //millisInFuture 总时长,countDownInterval 时间间隔(一般为1000毫秒)
        (millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvStripDelayTime.text = LightStripTool.timeTransForm(millisUntilFinished)
        }

        override fun onFinish() {
            binding.rlStripDelayPart.visibility = View.GONE
        }
    }

    /**
     * Uses the application instance because the activity's own resources are not yet reachable
     * while it is being constructed.
     */
    init {
        lightStripTitle = arrayOf(
            DeviceApp.instance.getString(R.string.strip_mode_color),
            DeviceApp.instance.getString(R.string.strip_light_scene),
            DeviceApp.instance.getString(R.string.strip_light_music)
        )
    }
}
