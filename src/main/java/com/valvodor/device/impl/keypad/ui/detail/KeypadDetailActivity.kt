/*
 * Drives a keypad's detail page: the bound-lock row, battery, cloud and Bluetooth indicators, a
 * single prioritised alarm banner, and a pager of password, fingerprint and NFC list fragments.
 * onInit builds the views, attaches view-model state observers and then asks the view model to
 * load the keypad. Each arrival of baseInfo runs the owner's bind-lock reminder and upgrade/hub
 * checks, at most once per activity instance, and redraws the state widgets and banner. Banner
 * buttons open confirmation sheets that call the view model, and its success states redraw the
 * banner. Between onStart and onStop, MQTT status changes for this keypad also redraw the banner.
 */
package com.valvodor.device.impl.keypad.ui.detail

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setupViewPager
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.getShowName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityKeypadDetailBinding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.impl.keypad.dialog.BindLockAlarmDialog
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.ui.fprint.KeypadFingerListFragment
import com.valvodor.device.impl.keypad.ui.nfc.KeypadNFCListFragment
import com.valvodor.device.impl.keypad.ui.password.KeypadPasswordListFragment
import com.valvodor.device.impl.keypad.viewmodel.KeypadDetailViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.scene.data.getCommonIcon
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.valvodor.device.util.LowBatteryManager

/**
 * Registered under the keypad detail route; device operations come from the DeviceOperateDelegate,
 * and the class listens to MQTT device status itself.
 */
@Route(path = RoutePath.Keypad.DetailPage)
class KeypadDetailActivity : KeypadOperateActivity<ActivityKeypadDetailBinding>(),
    IDeviceOperateDelegate by DeviceOperateDelegate(), DeviceStatusChangedListener {
    /**
     * Set on the first owner pass through showBindLockIfNeed and never cleared here, so a later
     * baseInfo update cannot repeat the reminder or the upgrade and hub checks.
     */
    private var bindLockShowed = false

    /**
     * Set only by the delete icon on the low-battery banner and kept for the activity's life, so
     * low battery then counts neither toward showCount nor as a banner.
     */
    private var powerTipDeleted = false //是否删除了低电量提示

    /**
     * Keeps long device names on one title line, cut with an ellipsis at the end.
     */
    override fun onSetupTitleStyle(textView: TextView) {
        textView.setSingleLine(true)
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Observers are attached before loadData so the loading, error and baseInfo states produced by
     * the load reach them.
     */
    override fun onInit() {
        super.onInit()
        initView()
        observeState()
        observeEvent()
        viewModel.loadData(woKeypad)
    }

    private fun observeEvent() {}

    /**
     * The listener is registered only while the page is started, so onDeviceStatusChanged never
     * redraws a stopped page.
     */
    override fun onStart() {
        super.onStart()
        MqttDeviceStatusManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        MqttDeviceStatusManager.removeListener(this)
    }

    private fun onCheckUpgradeFinish() {
    }

    /**
     * Owner only: reminds once per page to bind a lock when none is bound,
     * then checks for firmware upgrade and hub connection.
     */
    private fun showBindLockIfNeed() {
        // The role check comes before the flag so that non-owners never use up the one-time pass.
        if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
            return
        }
        if (bindLockShowed) {
            return
        }
        bindLockShowed = true
        // The reminder needs all three: no bound lock, regLostState 0 and needRemind true for this
        // keypad's uniqueId; otherwise only the checks run.
        if (woKeypad.lockMac.isEmpty()
            && isRegLostNormal && BindLockAlarmDialog.needRemind(woKeypad.uniqueId())
        ) {
            // The dialog is built in a posted Runnable, so it is created in a later UI-thread
            // message rather than inside the current state callback.
            binding.root.post(Runnable {
                val dialog = BindLockAlarmDialog(this, woKeypad)
                dialog.setBindClick {
                    toBindLock()
                }
                // Records the choice against uniqueId, the same key that needRemind reads.
                dialog.setRemindClick {
                    BindLockAlarmDialog.notRemind(woKeypad.uniqueId())
                }
                // Both the dismiss and cancel paths continue, at most once, with the upgrade and
                // hub checks, so they follow the reminder however it closes.
                var checksDone = false
                dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                    if (!checksDone) {
                        checksDone = true
                        checkUpgrade()
                        checkDisconnectHub(this, woKeypad.device)
                    }
                })
                dialog.setOnCancelListener(DialogInterface.OnCancelListener {
                    if (!checksDone) {
                        checksDone = true
                        checkUpgrade()
                        checkDisconnectHub(this, woKeypad.device)
                    }
                })
                dialog.show()
            })
        } else {
            // Without a reminder the upgrade and hub checks still run, posted the same way.
            binding.root.post(Runnable {
                checkUpgrade()
                checkDisconnectHub(this, woKeypad.device)
            })
        }
        // Runs whether or not a dialog was shown: any bound lock resets the stored reminder state
        // for this keypad.
        if (woKeypad.lockMac.isNotEmpty()) {
            BindLockAlarmDialog.resetRemind(woKeypad.uniqueId())
        }
    }

    //默认为正常
    private val isRegLostNormal: Boolean get() = woKeypad.regLostState == 0

    /**
     * Refreshes on every return to the page, so changes made on the settings, bind or
     * lost-register pages appear without a reload.
     */
    override fun onResume() {
        super.onResume()
        setPageTitle(woKeypad!!.devName)
        initAlarm()
        initKeypadState()
        initBindLockInfo()
    }

    private fun initView() {
        setEndIcon(R.mipmap.icon_menu_setting) {
            toSettingPage()
        }

        // The log row, like settings, goes through nextPage, which the base activity provides.
        binding.logItemView.onClick{ toLogPage(); }
        // The header image is chosen once here; a fingerprint keypad gets the touch variant.
        if (woKeypad.hasFingerprint()) {
            binding.ivKeypadIcon.setImageResource(R.mipmap.keypad_device_touch_mid_icon)
        } else {
            binding.ivKeypadIcon.setImageResource(R.mipmap.keypad_device_mid_icon)
        }

        //viewpager
        initViewPager()
    }

    private fun toLogPage() {
        KeypadEventTracker.operate("事件记录")
        nextPage("/device/keypad/logs").navigation()
    }

    /**
     * Picks one banner by priority. Lost registration (regLostState 1 or 2) comes first, then
     * disable, removal, urgent and low battery. Only managers and above reach any of it; for them,
     * an unknown regLostState hides the banner.
     */
    private fun initAlarm() {
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            return
        }
        //最高优先级：锁丢失组件
        when (woKeypad.regLostState) {
            // alarmStyle1 runs first to reset shared properties; the lines after it override its
            // background, icon and colours for the lost-state look.
            1 -> {
                alarmStyle1()
                binding.layoutAlarm.setBackgroundColor(color(R.color.cc4_10))
                binding.ivAlarmIcon.visibility = View.GONE
                binding.tvAlarmMsg.setTextColor(color(R.color.cc4))
                binding.btnAlarm.setBackgroundResource(R.drawable.app_button_mid_bg)
                binding.btnAlarm.setTextColor(color(com.tuya.sdk.log.R.color.white))
                binding.tvAlarmMsg.setText(R.string.kpad_detail_003)
                binding.btnAlarm.setText(R.string.kpad_detail_004)
                binding.btnAlarm.onClick { toRegLostPage() }
                return
            }
            // State 2 uses the same layout as state 1, with blue colours and its own texts.
            2 -> {
                alarmStyle1()
                binding.layoutAlarm.setBackgroundColor(color(R.color.link_text_color10))
                binding.ivAlarmIcon.visibility = View.GONE
                binding.tvAlarmMsg.setTextColor(color(R.color.default_blue_light))
                binding.btnAlarm.setBackgroundResource(R.drawable.app_button_mid_blue_bg)
                binding.btnAlarm.setTextColor(color(com.tuya.sdk.log.R.color.white))
                binding.tvAlarmMsg.setText(R.string.kpad_detail_005)
                binding.btnAlarm.setText(R.string.kpad_detail_006)
                binding.btnAlarm.onClick { toRegLostPage() }
                return
            }
            // 0: normal, go on with the other alarms
            0 -> {}
            else -> {
                // Any regLostState other than 0, 1 or 2 hides the banner and skips all lower
                // alarms.
                hideAlarm()
                return
            }
        }
        // 第二优先级：禁用告警、移除告警、紧急告警、低电量
        var showCount = if (woKeypad.isRemoveAlarm) 1 else 0
        // showCount only picks the stacked style and does not choose the message. For example, a
        // removal alarm plus an undismissed low battery gives 2, so the removal banner uses
        // alarmStyle2. isDisableAlarm itself is not counted, only its password, NFC and
        // fingerprint flags.
        if (woKeypad.isLowBattery) {
            if (!powerTipDeleted) {
                showCount += 1
            }
        }
        if (woKeypad.isPwdDisableAlarm) {
            showCount += 1
        }
        if (woKeypad.isNFCDisableAlarm) {
            showCount += 1
        }
        if (woKeypad.isFingerDisableAlarm) {
            showCount += 1
        }
        if (woKeypad.isUrgentAlarm) {
            showCount += 1
        }

        // A disable alarm takes precedence over removal, urgent and low battery. Its message is
        // chosen password first, then NFC, then fingerprint, and the fallback keeps type 1.
        if (woKeypad.isDisableAlarm) {
            if (showCount > 1) {
                alarmStyle2()
            } else {
                alarmStyle1()
            }
            // The second value is the type code for onEnableKeyboard: 1 password, 2 NFC, 4
            // fingerprint. With NFC and fingerprint both disabled, NFC wins with type 2, and
            // showCount 2 selects the stacked style.
            var lockMsg:Pair<Int, Int> = Pair(R.string.kpad_log_002, 1)

            if (woKeypad.isPwdDisableAlarm) {
                lockMsg = Pair(R.string.kpad_lock_detail_004, 1)
            }  else if (woKeypad.isNFCDisableAlarm) {
                lockMsg = Pair(R.string.kpad_lock_detail_005, 2)
            } else if (woKeypad.isFingerDisableAlarm) {
                lockMsg = Pair(R.string.kpad_lock_detail_003, 4)
            }
            val (msg, type) = lockMsg
            binding.tvAlarmMsg.setText(msg)
            binding.btnAlarm.setText(R.string.kpad_detail_009)
            // The type captured here decides both the sheet title and the value sent to
            // enableKeyboard.
            binding.btnAlarm.onClick { onEnableKeyboard(type)  }
            return
        }

        // Reached only when no disable alarm is set; the button opens the lift-alarm sheet.
        if (woKeypad.isRemoveAlarm) {
            if (showCount > 1) {
                alarmStyle2()
            } else {
                alarmStyle1()
            }
            binding.tvAlarmMsg.setText(R.string.kpad_detail_010)
            binding.btnAlarm.setText(R.string.kpad_detail_13)
            binding.btnAlarm.onClick { onDisableAlarm() }
            return
        }

        if (woKeypad.isUrgentAlarm) {
            if (showCount > 1) {
                alarmStyle2()
            } else {
                alarmStyle1()
            }
            // Password urgency gives type 1 and fingerprint urgency type 4; with neither flag, the
            // password text and type 1 remain.
            var lockMsg:Pair<Int,Int> = Pair(R.string.kpad_home_006, 1)

            if (woKeypad.isUrgentPwdAlarm) {
                lockMsg = Pair(R.string.kpad_home_006, 1)
            }  else if(woKeypad.isUrgentFprintAlarm) {
                lockMsg = Pair(R.string.kpad_home_005, 4)
            }
            val (msg, type) = lockMsg
            binding.tvAlarmMsg.setText(msg)
            binding.btnAlarm.setText(R.string.kpad_detail_13)
            // The type selects the sheet title and is passed on to liftUrgentAlarm.
            binding.btnAlarm.onClick { onDisableUrgentAlarm(type) }
            return
        }

        //电量低告警
        if (woKeypad.isLowBattery) {
            // The low-battery banner appears only while the user has not deleted it, and only when
            // no higher alarm returned earlier.
            if (!powerTipDeleted) {
                if (showCount > 1) {
                    alarmStyle2()
                } else {
                    alarmStyle1()
                }
                // The style call made the icon and button background visible; both are cleared so
                // the button shows only the delete icon.
                binding.ivAlarmIcon.visibility = View.GONE
                binding.btnAlarm.background = null
                binding.btnAlarm.setText("")
                val leftIc = ContextCompat.getDrawable(this, R.mipmap.keypad_delete_icon)
                // setCompoundDrawables draws a drawable at its own bounds, so without these 20dp
                // bounds the icon would not show.
                leftIc!!.setBounds(0, 0, dp2px(20), dp2px(20))
                // The icon takes the end (right) compound slot.
                binding.btnAlarm.setCompoundDrawables(null, null, leftIc, null)
                // Deleting sets the flag and redraws, which falls through to hideAlarm unless
                // another alarm is active.
                binding.btnAlarm.onClick {
                    powerTipDeleted = true
                    initAlarm()
                }
                // Fingerprint keypads get their own low-battery wording.
                binding.tvAlarmMsg.setText(if (woKeypad.hasFingerprint()) R.string.kpad_touch_lock_detail_001 else R.string.kpad_lock_detail_001)
                return
            }
        }
        // Reached when no second-tier alarm is set, or when the only one is a low battery the user
        // already deleted.
        hideAlarm()
    }

    /**
     * Single-banner style. It resets every property that other branches change: margins,
     * background, back layer, icon, text colour, button background and compound drawables. This
     * lets a redraw switch branches without stale styling.
     */
    private fun alarmStyle1() {
        binding.alarmLayer.visibility = View.VISIBLE
        // The cast requires layoutAlarm's parent to give it FrameLayout params; any other parent
        // throws ClassCastException.
        val params = binding.layoutAlarm.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        binding.layoutAlarm.layoutParams = params
        binding.layoutAlarm.setBackgroundColor(color(R.color.alarm_bg_color))
        binding.alarmBack.visibility = View.GONE
        binding.ivAlarmIcon.visibility = View.VISIBLE
        binding.tvAlarmMsg.setTextColor(color(com.tuya.ota.R.color.colorAccent))
        binding.btnAlarm.visibility = View.VISIBLE
        binding.btnAlarm.setBackgroundResource(R.drawable.app_button_mid_bg)
        binding.btnAlarm.setTextColor(color(com.tuya.sdk.log.R.color.white))
        binding.btnAlarm.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Stacked style: 8dp side and bottom margins and a visible alarmBack, so a back layer shows
     * around the front card when several alarms are active.
     */
    private fun alarmStyle2() {
        binding.alarmLayer.visibility = View.VISIBLE
        val params = binding.layoutAlarm.layoutParams as FrameLayout.LayoutParams
        // setMargins takes left, top, right, bottom, so the top stays flush.
        params.setMargins(dp2px(8), 0, dp2px(8), dp2px(8))
        binding.layoutAlarm.layoutParams = params
        binding.layoutAlarm.setBackgroundResource(R.drawable.keypad_alarm_front_bg)
        binding.alarmBack.visibility = View.VISIBLE
        binding.ivAlarmIcon.visibility = View.VISIBLE
        binding.tvAlarmMsg.setTextColor(color(com.tuya.ota.R.color.colorAccent))
        binding.btnAlarm.visibility = View.VISIBLE
        binding.btnAlarm.setBackgroundResource(R.drawable.app_button_mid_bg)
        binding.btnAlarm.setTextColor(color(com.tuya.sdk.log.R.color.white))
        binding.btnAlarm.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Only the outer layer is hidden; inner views keep their last styling until a style function
     * runs again.
     */
    private fun hideAlarm() {
        binding.alarmLayer.visibility = View.GONE
    }

    /**
     * 点击解除禁用，弹出确认框
     *
     * @param type 1 密码, 2 NFC, 4 指纹
     */
    private fun onEnableKeyboard(type: Int) {
        // Any type other than 2 or 4 falls back to the password title.
        val title: Int = when (type) {
            2 -> R.string.kpad_detail_0111
            4 -> R.string.kpad_detail_0112
            else -> R.string.kpad_detail_0110
        }
        // Confirming calls enableKeyboard; the outcome comes back through the unblockSuccess
        // observer, which redraws the banner.
        BottomItemsDialog(this).run {
            setupTitle(title)
            addItem(R.string.kpad_detail_009, com.tuya.ota.R.color.colorAccent) {
                KeypadEventTracker.operate("确定解除禁用")
                viewModel.enableKeyboard(woKeypad, type)
            }
            show()
        }
    }

    /**
     * 点击解除告警，弹出确认框
     */
    private fun onDisableAlarm() {
        // liftAlarm's outcome arrives through liftAlarmSuccess, which shows a toast and redraws
        // the banner.
        BottomItemsDialog(this).run {
            setupTitle(R.string.kpad_detail_012)
            addItem(R.string.kpad_detail_13, com.tuya.ota.R.color.colorAccent) {
                KeypadEventTracker.operate("确定解除告警")
                viewModel.liftAlarm(woKeypad)
            }
            show()
        }
    }

    /**
     * 点击解除紧急告警，弹出确认框
     */
    private fun onDisableUrgentAlarm(type:Int) {
        // Fingerprint (type 4) gets its own title; every other type keeps the default.
        var title = R.string.kpad_detail_14

        when (type){
            4 ->{
                title = R.string.kpad_detail_15
            }
        }

        BottomItemsDialog(this).run {
            setupTitle(title)
            addItem(R.string.kpad_detail_13, com.tuya.ota.R.color.colorAccent) {
                viewModel.liftUrgentAlarm(woKeypad, type)
            }
            show()
        }
    }

    /**
     * Pages are built in the order password, fingerprint, NFC, each keyed by keypadMac.
     */
    private fun initViewPager() {
        val fragments = ArrayList<Fragment>()
        fragments.add(KeypadPasswordListFragment.instance(keypadMac))
        fragments.add(KeypadFingerListFragment.instance(keypadMac))
        fragments.add(KeypadNFCListFragment.instance(keypadMac))
        // Without fingerprint support, index 1 is removed from both the tab row and the list so
        // tab positions still match pages: password 0, NFC 1.
        if (!woKeypad.hasFingerprint()){
            binding.tabLayout.removeViewAt(1)
            fragments.removeAt(1)
        }
        binding.tabLayout.setupViewPager(binding.viewPager)
        binding.viewPager.apply {
            // The adapter serves the prebuilt instances; createFragment returns the list entry at
            // the given position.
            adapter = object: FragmentStateAdapter(this@KeypadDetailActivity){
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }

        // Always opens on the first page, the password list.
        binding.viewPager.setCurrentItem(0)
    }

    private fun initKeypadState() {
        // The battery view gets its low flag from LowBatteryManager and its level from getBattery.
        binding.bvKeyPadBattery.setIsLowBattery(LowBatteryManager.isLowBattery(woKeypad))
        binding.bvKeyPadBattery.setBattery(woKeypad.getBattery())
        // The battery is shown only while the keypad is online, and the cloud icon only while its
        // device is IoT-connected.
        binding.bvKeyPadBattery.visibility = if (woKeypad!!.isOnline) View.VISIBLE else View.GONE
        binding.ivCloud.visibility =
            if (woKeypad!!.device.getIotConnected()) View.VISIBLE else View.GONE
        // The Bluetooth icon reflects whether the keypad was found in a scan, not whether it is
        // connected.
        if (woKeypad!!.getBleScanned()) {
            binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
        } else {
            binding.ivBleSignal.setImageResource(R.mipmap.app_ble_off_icon)
        }
        // The disabled label appears only for a disabled keypad that has a bound lock; its text
        // depends on fingerprint support.
        binding.tvDisableStatus.visibility =
            if (woKeypad!!.isDisable && woKeypad!!.lockMac.isNotEmpty()) View.VISIBLE else View.GONE
        if (woKeypad!!.hasFingerprint()) {
            binding.tvDisableStatus.text = getString(R.string.kpad_touch_detail_008)
        } else {
            binding.tvDisableStatus.text = getString(R.string.kpad_detail_008)
        }
    }

    /**
     * Rebuilds the bound-lock row on each resume.
     */
    private fun initBindLockInfo() {
        val dev = DeviceUtil.getDevice(woKeypad.lockMac)
        // A lockMac that DeviceUtil cannot resolve is treated as unbound, so the pair prompt shows
        // instead.
        if (woKeypad.lockMac.isNotEmpty() && dev != null) {
            binding.ivKeypadIcon.visibility = View.VISIBLE
            binding.ivLinkIcon.visibility = View.VISIBLE
            binding.ivLockIcon.visibility = View.VISIBLE
            binding.tvBindStatus.visibility = View.VISIBLE
            binding.tvUnpair.visibility = View.GONE
            binding.btnPair.visibility = View.GONE
            // The lock's icon comes from its device type, and its shown name goes into the
            // bind-status text.
            binding.ivLockIcon.setImageResource(dev.devType.getCommonIcon())
            binding.tvBindStatus.text = getString(R.string.kpad_detail_001, dev.getShowName())
        } else {
            // INVISIBLE rather than GONE keeps the row's space while the unbound prompt is shown.
            binding.ivKeypadIcon.visibility = View.INVISIBLE
            binding.ivLinkIcon.visibility = View.INVISIBLE
            binding.ivLockIcon.visibility = View.INVISIBLE
            binding.tvBindStatus.visibility = View.INVISIBLE
            binding.tvUnpair.visibility = View.VISIBLE
            // Only owners see the pair button; the click handler is attached in either case.
            val needShowPair = FamilyManager.isAtLeastRole(FamilyRole.ONWNER)
            binding.btnPair.visibility = if (needShowPair) View.VISIBLE else View.GONE
            binding.btnPair.onClick { toBindLock() }
        }
    }

    /**
     * Created on first use, the first time loading becomes true.
     */
    private val loading: LoadingWindow by lazy {
        TipUtil.loadingDialog(this)
    }

    /**
     * The title text is set with setPageTitle in onResume.
     */
    override fun pageTitle(): Int = 0

    private val viewModel by viewModels<KeypadDetailViewModel>()
    /**
     * Each observeState call watches one State property and runs its block with that property's
     * value.
     */
    private fun observeState() {
        viewModel.run {
            observeState(this@KeypadDetailActivity,
                KeypadDetailViewModel.State::loading, {
                    if (it) {
                        loading.show()
                    } else {
                        loading.dismiss()
                    }
                })
            // Any non-null error shows the same generic retry toast.
            observeState(this@KeypadDetailActivity,
                KeypadDetailViewModel.State::error,{
                    if (it != null) {
                        TipUtil.showToast(this@KeypadDetailActivity, R.string.error_please_try_again)
                    }
                })
            observeState(this@KeypadDetailActivity,
                KeypadDetailViewModel.State::unblockSuccess,{
                    if (it) {
                        TipUtil.showToast(this@KeypadDetailActivity,com.tuya.ota.R.string.success)
                        initAlarm()
                    }
                })
            observeState(this@KeypadDetailActivity,
                KeypadDetailViewModel.State::liftAlarmSuccess,{
                    if (it) {
                        TipUtil.showToast(this@KeypadDetailActivity, com.tuya.ota.R.string.success)
                        initAlarm()
                    }
                })
            // A non-null baseInfo triggers the reminder pass and both redraws, in that order.
            observeState(this@KeypadDetailActivity,
                KeypadDetailViewModel.State::baseInfo,{
                    it?.let {
                        showBindLockIfNeed()
                        initKeypadState()
                        initAlarm()
                    }
                })
            // -1 is skipped; any other value redraws the banner.
            observeState(this@KeypadDetailActivity,
                KeypadDetailViewModel.State::regLostState,{
                    if (it != -1){
                        initAlarm()
                    }
                })
        }
    }

    /**
     * check if need upgrade
     */
    private fun checkUpgrade(): Boolean {
        // An upgrade prompt needs both a Bluetooth-scanned keypad and FirmwareUpgradeMessageUtil's
        // approval for its device.
        if (woKeypad!!.getBleScanned()
            && FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(woKeypad!!.device)
        ) {
            // Confirming the prompt opens the firmware and battery settings page.
            val dg = FirmwareUpgradeMessageUtil.realCreateUpgradeDialog(
                this, arrayListOf<PhysicalDevice>(woKeypad!!.device)
            ) { nextPage("/device/keypad/setting/firmwareBattery").navigation() }
            // Cancel and dismiss both end in onCheckUpgradeFinish, as the no-prompt path does.
            dg.setOnCancelListener(DialogInterface.OnCancelListener { onCheckUpgradeFinish() })
            dg.setOnDismissListener(DialogInterface.OnDismissListener { onCheckUpgradeFinish() })
            return true
        }
        // No prompt: returns false after the finish hook. The callers in this class ignore the
        // return value.
        onCheckUpgradeFinish()
        return false
    }

    /**
     * 点击设置
     */
    private fun toSettingPage() {
        KeypadEventTracker.operate("设置")
        nextPage("/device/keypad/setting").navigation()
    }

    /**
     * 点击绑定锁
     */
    internal fun toBindLock() {
        // Any regLostState other than 0 blocks binding and shows an alert instead of navigating.
        if (!isRegLostNormal) {
            var dialog = WoAlertDialog(this)
                .setupTitle(R.string.kpad_lost_015)
                .setPositiveButton(R.string.got_it)
            dialog.show()
            return
        }
        KeypadEventTracker.operate("空态-去绑定按钮")
        // The lock chooser receives flow value 101 under PARAM_FLOW.
        nextPage("/device/keypad/chooseLock").withInt("PARAM_FLOW", 101).navigation()
    }

    /**
     * 钥匙丢失
     */
    private fun toRegLostPage() {
        // Used by both lost-state banners.
        nextPage("/device/keypad/registerLostState").navigation()
    }

    /**
     * Called from MqttDeviceStatusManager while the page is started.
     */
    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        // While the keypad is seen over Bluetooth, MQTT updates are ignored here.
        if (woKeypad.getBleScanned()) {
            return
        }
        for (dev in deviceList) {
            // Matches by equality with woKeypad.device; each matching entry redraws the banner, so
            // duplicates redraw it more than once.
            if (dev == woKeypad.device) {
                initAlarm()
            }
        }
    }
}
