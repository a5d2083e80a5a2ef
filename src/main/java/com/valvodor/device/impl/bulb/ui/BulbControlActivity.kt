/*
 * Drives the control screen for one smart bulb or a bulb group, depending on the device's
 * "isGroup" meta. setup resolves the device from the intent and builds the top bar and tab pager.
 * It then asks the bulb for its state through DeviceController.sendCmdSync and parses the reply
 * into the device's run values. Switch, delay and tab views are then redrawn from those run
 * values, which button actions, live-data events and the parser also write. Group mode hides delay
 * and schedule controls, drops the music tab, forces MQTT and shows guide popups instead of the
 * delay view.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityBulbControlBinding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.impl.bulb.action.BulbGetDelayAction
import com.valvodor.device.impl.bulb.action.BulbSwitchAction
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.device.impl.striplight.adapter.LightStripPagerAdapter
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.FirmwareUpgradeMessageUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceBulbControl)
class BulbControlActivity :
    BulbPresetBaseActivity<ActivityBulbControlBinding>(), IDeviceOperateDelegate by DeviceOperateDelegate() {

    /**
     * Built in setup from the resolved PhysicalDevice; firstCheckTab and delayViewChange read its
     * run values, and the switch and delay actions are looked up on it.
     */
    lateinit var bulbDevice: WoBulbDevice
    private lateinit var titleBar: QMUITopBarWrapper
    /**
     * Filled by refreshViews with four titles for a single bulb and three for a group, in the same
     * order as the fragment list handed to the pager adapter.
     */
    private var tabTitle: Array<String> = emptyArray()
    /**
     * All four fragment fields are set in refreshViews; musicFragment stays null for groups, which
     * is why its uses are null-safe while the other three use !!.
     */
    private var whiteFragment: BulbWhiteTabFragment? = null
    private var colorFragment: BulbColorTabFragment? = null
    private var dynamicFragment: BulbDynamicTabFragment? = null
    private var musicFragment: BulbMusicTabFragment? = null
    /**
     * Read from the device's "isGroup" meta in setup; it decides the tab set, delay and schedule
     * visibility, the transport of the status query, guide popups versus the delay view, and
     * whether an upgrade check runs.
     */
    var isGroup = false

    override fun onSetupSystemBar() {
        setupSystemBar(
            statusBarColor = R.color.bulb_control_status_bar_color,
            isLightStatusBar = false,
            fitsSystemWindows = true
        )
    }

    override fun setup() {
        // When getDeviceFromExtra reports false, the screen closes before any view is touched.
        if (!getDeviceFromExtra()) {
            finish()
            return
        }
        // Re-resolves the device from the "deviceMac" extra; the !! throws if no device matches
        // that id.
        device = DeviceUtil.getDevice(intent.getStringExtra("deviceMac"))!!
        bulbDevice = WoBulbDevice(device as PhysicalDevice)
        isGroup = (device as PhysicalDevice).getMeta("isGroup", false) == true
        // Copies the group flag into the bulb's run values under WO_BULB_IS_GROUP.
        bulbDevice.setRunBoolValue(RunDataType.WO_BULB_IS_GROUP, isGroup)
        if (isGroup) {
            isGroup = true
            // INVISIBLE rather than GONE keeps the space of the delay and schedule controls, so
            // neighbouring views keep their positions.
            binding.delayIcon.visibility = View.INVISIBLE
            binding.delayText.visibility = View.INVISIBLE
            binding.scheduleIcon.visibility = View.INVISIBLE
            binding.scheduleText.visibility = View.INVISIBLE
            updateOfflineTip()
        }

        val appbar = binding.appbar
        // A group takes its title from the "groupName" meta, defaulting to an empty string; a
        // single bulb uses devName.
        val title = if (isGroup) {
            (device as PhysicalDevice).getMeta("groupName", "")
        } else {
            device!!.devName
        }
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null title hides the title view entirely instead of showing blank text.
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width on one ellipsized line; on a 1080 px wide
        // screen that is 648 px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.fe))
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        // Back button is a 40dp square with 8dp padding on every side, vertically centred in the
        // bar.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.icon_bulb_back)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        appbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Failures while making the bar and status bar transparent are only printed, so setup
        // continues.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.ota.R.color.transparent))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.ota.R.color.transparent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper is kept in titleBar so the "updateDeviceBasicInfo" observer can later change
        // the centre text.
        val wrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, appbar).also { titleBar = it }
        val settingDrawable = getDrawable(R.mipmap.icon_bulb_device_setting)
        // The right slot becomes a settings icon that opens the bulb setting route for this device
        // id.
        wrapper.replaceRightView2Images(
            this,
            listOf(
                QMUITopBarNewImageValue(
                    R.id.top_bar_right_icon,
                    drawable = settingDrawable,
                    listener = View.OnClickListener {
                        ARouterUtil.navigation(this, "/device/deviceBulbSetting", "deviceMac", device!!.uniqueId())
                    }
                )
            )
        )

        // refreshViews must run before initBulbStatus, because the status callback reaches
        // checkTab, which dereferences the fragment fields with !!.
        refreshViews()
        initBulbStatus()
        initListener()
        initLiveData()
    }

    private fun initListener() {
        binding.switchBto.onClick {
            val bulbSwitchAction = bulbDevice.getAction(BulbSwitchAction::class.java)
            // The target state is the inverse of the stored switch status, and the run value is
            // only written in the success branch, so a failed command leaves the UI as it was.
            val opStatus= !device!!.getRunBoolValue(RunDataType.WO_BULB_SWITCH_STATUS)
            bulbSwitchAction?.invoke(boolValue = opStatus){ success, _ ->
                if (success){
                    device!!.setRunBoolValue(RunDataType.WO_BULB_SWITCH_STATUS,opStatus)
                    TipUtil.showToast(this, com.tuya.ota.R.string.success)
                    refreshSwitchChange()
                    // Turning the bulb off also stops any recording in the music fragment, which
                    // exists only for single bulbs.
                    if (!opStatus){
                        musicFragment?.stopRecording()
                    }
                }else{
                    TipUtil.showToast(this, R.string.operation_failed)
                }
            }
        }

        // Schedule icon and text open the same schedule route; the delay icon, delay text and
        // progress view all open the delay route.
        binding.scheduleIcon.onClick {
            ARouterUtil.navigation(this, "/device/deviceBulbSchedule", "deviceMac", device!!.uniqueId())
        }
        binding.scheduleText.onClick {
            ARouterUtil.navigation(this, "/device/deviceBulbSchedule", "deviceMac", device!!.uniqueId())
        }
        binding.delayProgressView.onClick {
            ARouterUtil.navigation(this, "/device/deviceBulbDelay", "deviceMac", device!!.uniqueId())
        }
        // The listener given to setAddCountDownListener clears the has-delay flag and redraws the
        // delay views in their idle state without selecting a tab.
        binding.delayProgressView.setAddCountDownListener {
            device!!.setRunBoolValue(RunDataType.WO_BULB_HAS_DELAY,false)
            delayViewChange(false)
        }
        binding.delayIcon.onClick {
            ARouterUtil.navigation(this, "/device/deviceBulbDelay", "deviceMac", device!!.uniqueId())
        }
        binding.delayText.onClick {
            ARouterUtil.navigation(this, "/device/deviceBulbDelay", "deviceMac", device!!.uniqueId())
        }
        binding.offHelpView.onClick {
            // The help view is only visible while the bulb is off (see refreshSwitchChange);
            // tapping it shows a tip for 2000 ms.
            TipUtil.showToast(this, R.string.strip_open_tip, 2000L)
        }
    }

    fun refreshSwitchChange(){
        val runStatus=device!!.getRunBoolValue(RunDataType.WO_BULB_SWITCH_STATUS)
        binding.switchBto.isSelected=runStatus
        binding.offHelpView.visibility = if (runStatus) View.GONE else View.VISIBLE
    }
    private fun initBulbStatus() {
        // The loading window stays up until the status exchange below finishes, whether it
        // succeeds or fails.
        initLoadingWindow().show()
        lifecycleScope.launchWhenCreated {
            val byteArray = BulbCommandUtil.newChangeGetLightStateREQPacket()
            // A random session id ties the request to its reply; the same raw request bytes are
            // also wrapped in an MQTT BCD packet, so sendCmdSync can use either transport.
            val sessionIdBytes = HexUtil.getRandomBase62Bytes()
            val bcdPacket = MqttCmdGenerator.sendBcdCommandV3(device!!.uniqueId(), device!!.devType, sessionIdBytes, true, byteArray)
            // Groups always query over MQTT; a single bulb uses the transport reported by
            // getCmdType.
            val sendCmdType = if (isGroup) CmdConnectType.CMD_MQTT else device!!.getCmdType()
            val sendCmdReply = DeviceController.sendCmdSync(device!!, byteArray, bcdPacket, sessionIdBytes, sendCmdType)
            if (sendCmdReply.success) {
                // On success the reply is parsed into the device's run values, which
                // refreshSwitchChange and the tab and delay logic then read.
                BleMsgParser.parseBulbStatus(device!!, sendCmdReply.reply)
                afterGetStatus()
            } else {
                TipUtil.showToast(this@BulbControlActivity, R.string.failed_connect_try_later)
            }
            // These steps run on failure too, so the views then reflect whatever run values were
            // already stored.
            initLoadingWindow().dismiss()
            refreshSwitchChange()
            showGuidePop()
            checkSyncDialog()
        }
    }

    private fun showGuidePop(){
        if (isGroup){
            firstCheckTab()
            // The first popup is anchored to the ImageView at child 1 of the top bar, and the
            // second to tab view 2, the dynamic tab. These casts depend on the view order built in
            // setup and refreshViews.
            BulbCommonUtils.showPopTips(this, (binding.appbar.getChildAt(0) as QMUITopBar).getChildAt(1) as ImageView, R.string.bulb_group_guide_1, 0) {
                BulbCommonUtils.showPopTips(this, (binding.tabLayout.getChildAt(0) as LinearLayout).getChildAt(2), R.string.bulb_group_guide_2, 52) {
                    // The guide flag is saved only after the second popup's callback fires.
                    SPUtils.put(this@BulbControlActivity,"BULB_GROUP_GUIDE_KEY",true)
                }
            }
        }else{
            // For a single bulb, delayViewChange(true) both draws the delay state and selects the
            // starting tab.
            delayViewChange(true)
        }
    }

    private fun initLiveData() {
        // The Boolean payload is ignored; any "bulbDelayChange" event re-reads the delay state
        // without changing the tab.
        LiveDataBus.get().with("bulbDelayChange", Boolean::class.java).observe(this) {
            delayViewChange(false)
        }
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this) {
            if (it) {
                // Reloads the device from the repository, falling back to the current instance; a
                // group title still comes from the current device's "groupName" meta.
                val newDevice = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                val title = if (isGroup){
                    (device as PhysicalDevice).getMeta("groupName", "")
                }else {
                    newDevice!!.devName
                }
                titleBar.centerTextView.text = title
            }
        }
    }

    //根据灯泡当前模式选中对应的标签页
    fun firstCheckTab() {
        val brightMode =
            bulbDevice.getRunIntValue(RunDataType.WO_BULB_MODE)
        // Mode 1 gives tab 0 and mode 2 gives tab 1, through brightMode - 1. Modes 3 to 5 give tab
        // 2, mode 6 gives tab 3, and any other value gives tab 0.
        val index = when(brightMode){
            1, 2 -> brightMode -1
            3, 4, 5 -> 2
            6 -> 3
            else -> 0
        }
        checkTab(index)
    }

    private fun delayViewChange(first: Boolean) {
        // With no pending delay, the views are reset at once; otherwise the delay is fetched first
        // and the tab is selected only after the fetch returns.
        if (device!!.getRunBoolValue(RunDataType.WO_BULB_HAS_DELAY)) {
            initLoadingWindow().show()
            bulbDevice.getAction(BulbGetDelayAction::class.java)!!.invoke { success, _ ->
                initLoadingWindow().dismiss()
                if (first) {
                    firstCheckTab()
                }
                // The stored delay end is in epoch seconds, so an end of 1000 at a current time of
                // 970 leaves 30 seconds to count down.
                val remainSeconds =
                    bulbDevice.getRunLongValue(RunDataType.WO_BULB_DELAY_TIME) - System.currentTimeMillis() / 1000
                // Remainders of one second or less, or a failed fetch, leave the delay views
                // untouched.
                if (success && remainSeconds > 1L) {
                    binding.delayProgressView.visibility = View.VISIBLE
                    binding.delayIcon.visibility = View.INVISIBLE
                    binding.delayProgressView.setCountdownTime(remainSeconds.toInt())
                    binding.delayProgressView.startCountDown()
                    // The label reads turn on or turn off according to WO_BULB_DELAY_STATUS.
                    binding.delayText.text = getString(if (bulbDevice.getRunBoolValue(RunDataType.WO_BULB_DELAY_STATUS)) R.string.text_turn_on else R.string.text_turn_off)
                }
            }
        } else {
            if (first) {
                firstCheckTab()
            }
            binding.delayProgressView.visibility = View.GONE
            binding.delayIcon.visibility = View.VISIBLE
            binding.delayText.text = getString(R.string.string_delay)
        }
    }

    fun checkTab(position: Int) {
        binding.viewPager.setCurrentItem(position)
        // Every tab change stops music recording first, once the music fragment has its bulbDevice
        // set.
        if (musicFragment != null && musicFragment?.bulbDevice != null) {
            musicFragment?.stopRecording()
        }
        when (position) {
            1 -> {
                colorFragment!!.checkTab()
            }
            // Positions 2 and 3 both refresh the dynamic fragment, so selecting the music tab also
            // calls the dynamic fragment's checkTab.
            2, 3 -> {
                dynamicFragment!!.checkTab()
            }
            else -> {
                whiteFragment!!.checkTab()
            }
        }
    }

    private fun refreshViews() {
        // Fresh fragment instances are created on each call; the list order must match tabTitle
        // because the adapter pairs them by index.
        whiteFragment = BulbWhiteTabFragment.newInstance(BulbBaseTabFragment.TYPE_WHITE)
        colorFragment = BulbColorTabFragment.newInstance(BulbBaseTabFragment.TYPE_COLOR)
        dynamicFragment = BulbDynamicTabFragment()
        val arrayList = ArrayList<Fragment?>()
        if (!isGroup) {
            musicFragment = BulbMusicTabFragment.newInstance(device!!.uniqueId())
            tabTitle = arrayOf(
                DeviceApp.instance.getString(R.string.bulb_white_text),
                DeviceApp.instance.getString(R.string.bulb_color_text),
                DeviceApp.instance.getString(R.string.bulb_dynamic_text),
                DeviceApp.instance.getString(R.string.string_music)
            )
            arrayList.add(whiteFragment)
            arrayList.add(colorFragment)
            arrayList.add(dynamicFragment)
            arrayList.add(musicFragment)
        } else {
            tabTitle = arrayOf(
                DeviceApp.instance.getString(R.string.bulb_white_text),
                DeviceApp.instance.getString(R.string.bulb_color_text),
                DeviceApp.instance.getString(R.string.bulb_dynamic_text),
            )
            arrayList.add(whiteFragment)
            arrayList.add(colorFragment)
            arrayList.add(dynamicFragment)
        }

        binding.viewPager.adapter =
            LightStripPagerAdapter(supportFragmentManager, tabTitle, arrayList)
        binding.viewPager.setScanScroll(false)
        // A limit of 4 keeps every page alive when the user switches tabs, so fragment state is
        // retained.
        binding.viewPager.offscreenPageLimit = 4

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Each tab selection goes through checkTab, which stops music recording and refreshes
            // the fragment for that position.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val currentIndex = tab.position
                binding.viewPager.setCurrentItem(currentIndex, true)
                checkTab(currentIndex)
            }

        })
    }

    override fun initWhiteShowColor(bulbPresetBean: BulbPresetBean) {
        val cw = bulbPresetBean.cw
        // The seek bar position is cw minus 2700, so cw 4000 gives position 1300; the colour the
        // bar then reports is stored back in the bean as showColor.
        binding.cwSeekBar.setColorBarPosition(cw - 2700)
        bulbPresetBean.showColor = binding.cwSeekBar.color
    }

    override fun onDestroy() {
        super.onDestroy()
        // The disconnect runs in a new MainScope because lifecycleScope is cancelled on destroy;
        // the BLE address comes from revivificationMac applied to the device id.
        MainScope().launch {
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device!!.uniqueId()))
        }
    }

    /**
     * Counts linked devices whose WO_IOT_CONNECTED flag is false. Links that cannot be resolved are
     * skipped. The banner appears only for a count above 0 and can be closed by the user.
     */
    private fun updateOfflineTip(){
        // Called only from setup for groups; the count is inserted into the banner text as a
        // string.
        val physicalDevice = (device as PhysicalDevice)
        var offlineCount = 0
        BulbCommonUtils.getDeviceLinks(physicalDevice).forEach {
            val linkDevice = DeviceUtil.getDevice(it)
            if (linkDevice != null) {
                if (!linkDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)) {
                    offlineCount += 1
                }
            }
        }
        if (offlineCount > 0) {
            binding.tvBulbTopTip.text = getString(R.string.bulb_offline_tip, "$offlineCount")
            binding.rlGroupOfflineTip.visibility = View.VISIBLE
            binding.ivBulbOfflineClose.setOnClickListener { binding.rlGroupOfflineTip.visibility = View.GONE }
        }
    }

    private fun checkUpgrade() {
        // Runs only after a successful status query on a single bulb; accepting the dialog opens
        // the firmware route with "showBattery" set to false.
        if (FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device!!)) {
            FirmwareUpgradeMessageUtil.createUpgradeDialog(this,device!!){
                ARouterUtil.navigation(this, "/device/deviceStripFirmware", "deviceMac", device!!.uniqueId(), "showBattery", false)
            }
        }
    }

    private fun afterGetStatus() {
        if (!isGroup){
            checkUpgrade()
        }
    }

    override fun presetSyncSuccess() {
        super.presetSyncSuccess()
        // Forwards a completed preset sync to the white and colour tabs, which exist once
        // refreshViews has run.
        whiteFragment!!.syncPresetSuccess()
        colorFragment!!.syncPresetSuccess()
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        // Schedule controls get an alpha of 1.0 or 0.3 from withRole against the MANAGER role, and
        // enableWithRole sets whether they are enabled for that role.
        binding.scheduleIcon.apply {
            alpha = 1.0f.withRole(FamilyRole.MANAGER, 0.3f)
            enableWithRole(FamilyRole.MANAGER)
        }
        binding.scheduleText.apply {
            alpha = 1.0f.withRole(FamilyRole.MANAGER, 0.3f)
            enableWithRole(FamilyRole.MANAGER)
        }
    }

}
