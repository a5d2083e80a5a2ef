/*
 * Screen for a two-key remote button: it shows the button's reachability, battery and the action
 * bound to each key, and lets users with at least the manager role rebind a key. onInit fills the
 * views from woButton, subscribes to view-model state and to bus events, then asks the view model
 * to load remote info; several bus events repeat that load. State changes drive the rest: an API
 * error sets the block flag that later key taps check, a non-null bindState runs checkBindState,
 * and checkUpgrade runs at most once per activity instance. A key tap passes the network and bind
 * checks, then onSetAction may ask for confirmation before navigating.
 */
package com.valvodor.device.impl.button.ui.control

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.childrenAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.battery
import com.valvodor.device.abs.bleRssi
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.databinding.ActivityWobuttonControlBinding
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.uistate.WoButtonControlUIState
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.button.viewmodel.WoButtonControlViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.utlis.SceneUIUtil
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.scenepro.utlis.SceneProTools

@Route(path = RoutePath.buttonControl)
class WoButtonControlActivity : WoButtonOperateActivity<ActivityWobuttonControlBinding>() {

    private val viewModel: WoButtonControlViewModel by viewModels()
    private val sceneUIUtil = SceneUIUtil()
    /**
     * Set true on the first API error and never reset in this class, so every later key tap only
     * shows the network toast for the life of this activity.
     */
    private var block = false
    /**
     * Guards checkUpgrade so the upgrade prompt is evaluated at most once, whichever path (state
     * flag or alert dismissal) reaches it first.
     */
    private var upgradeChecked = false
    /**
     * Empty when the screen was opened without a target device; a non-empty value makes unpair
     * events close the page and limits navigation in toDeviceListPage to lock devices.
     */
    private lateinit var targetMac: String
    /**
     * Created on first use, so the same loading dialog instance is shown and dismissed by every
     * loading state change.
     */
    private val loading by lazy { TipUtil.showLoading(this@WoButtonControlActivity) }

    override fun onInit() {
        super.onInit()
        // A missing extra becomes an empty string, which the rest of the class treats as the
        // no-target case.
        targetMac = intent.getStringExtra("TARGET_MAC") ?: ""
        initView()
        observeState()
        observeEvent()
        viewModel.loadRemoteInfo(woButton)
        // Losing the pairing elsewhere triggers the same reload as the initial load above.
        LiveDataBus.get().with("LOST_UNPAIR").observe(this) {
            viewModel.loadRemoteInfo(woButton)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Re-applied whenever the activity returns from the stopped state, so the title and
        // enabled state follow the current woButton values.
        setPageTitle(woButton.devName)
        refreshBleState()
    }

    private fun initView() {
        setPageTitle(woButton.devName)
        // 设置
        setEndIcon(R.mipmap.icon_menu_setting) {
            nextPage("/device/buttonSetting").navigation()
        }

        initStatus()
        setDeviceActionInfo()

        // Order matters: the network block is checked before the bind state, so a blocked screen
        // never shows the bind alerts.
        binding.buttonUpLayout.onClick {
            if (!checkNetworkError()) return@onClick
            if (!checkBindState()) return@onClick
            onSetAction(WoButtonDataUtils.FIRST_INDEX_VALUE, woButton.firstDeviceAction)
        }

        binding.buttonDownLayout.onClick {
            if (!checkNetworkError()) return@onClick
            if (!checkBindState()) return@onClick
            onSetAction(WoButtonDataUtils.SECOND_INDEX_VALUE, woButton.secondDeviceAction)
        }

        binding.btnFind.onClick {
            viewModel.findRemote(woButton)
        }

        // Non-managers get both keys disabled with their end icons hidden; only managers ever see
        // the scene tip. refreshBleState repeats the role test, so it cannot re-enable keys for
        // them.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.buttonUpLayout.isEnabled = false
            binding.ivUpActionEndIcon.visibility = View.GONE
            binding.ivDownActionEndIcon.visibility = View.GONE
            binding.buttonDownLayout.isEnabled = false
        } else {
            showSceneTip()
        }
    }

    private fun showSceneTip() {
        val key = "button_scene_tip"
        // The tip stays visible on every visit until its close button stores true under this key.
        if (!SpAccessor.getBool(key, false)) {
            binding.sceneTip.visibility = View.VISIBLE
            binding.sceneTipClose.onClick {
                SpAccessor.put(key, true)
                binding.sceneTip.visibility = View.GONE
            }
        }
    }

    private fun initStatus() {
        // Battery is shown when the button is reachable over BLE or the cloud; the signal icon
        // uses the RSSI only when BLE has scanned it, otherwise the BLE-off icon.
        binding.bvRemoteBattery.setIsLowBattery(LowBatteryManager.isLowBattery(woButton))
        binding.bvRemoteBattery.setBattery(woButton.battery)
        binding.bvRemoteBattery.visibility = if (woButton.bleScanned || woButton.iotConnected) View.VISIBLE else View.GONE
        binding.ivCloud.visibility = if (woButton.iotConnected) View.VISIBLE else View.GONE
        if (woButton.bleScanned) {
            binding.ivBleSignal.setImageResource(getBleIcon(woButton.bleRssi))
        } else {
            binding.ivBleSignal.setImageResource(R.mipmap.app_ble_off_icon)
        }
    }

    private fun observeState() {

        viewModel.observeState(this, WoButtonControlUIState::checkUpgrade) {
            // checkUpgrade guards itself, so repeated true values do not show the prompt twice.
            if (it) checkUpgrade()
        }

        viewModel.observeState(this, WoButtonControlUIState::loading) {
            if (it) loading.show() else loading.dismiss()
        }

        // Branches are tried in order: an API error blocks key taps; a BLE error with code -100
        // marks the button as not scanned and dims the controls before the toast; any other
        // non-null error only toasts. A null error does nothing.
        viewModel.observeState(this, WoButtonControlUIState::error) { error ->
            when {
                error?.isApiError == true -> {
                    block = true
                    showNetworkError()
                }
                error?.isBleError == true && error.code == -100 -> {
                    woButton.bleScanned = false
                    refreshBleState()
                    TipUtil.showToast(this@WoButtonControlActivity, R.string.failed_connect_try_later)
                }
                error != null -> {
                    TipUtil.showToast(this@WoButtonControlActivity, R.string.failed_connect_try_later)
                }
            }
        }

        viewModel.observeState(this, WoButtonControlUIState::isActionChanged) {
            if (it) {
                setDeviceActionInfo()
            }
        }

        viewModel.observeState(this, WoButtonControlUIState::bindState) {
            // The Boolean result is discarded; this call only serves to show the invalid or bound
            // alert when the new state fails.
            it?.also {
                checkBindState()
            }
        }
    }

    private fun observeEvent() {
        /**
         * 改变设置
         */
        LiveDataBus.get().with("SET_ACTION_EVENT").observe(this) {
            viewModel.loadRemoteInfo(woButton)
        }

        /**
         * 解绑后关闭页面或重新加载
         */
        LiveDataBus.get().with("UNPAIR_DEVICE")
            .observe(this) {
                // With a target device the page closes after unpairing; otherwise the remote info
                // is loaded again.
                if (targetMac.isNotEmpty()) {
                    finish()
                } else {
                    viewModel.loadRemoteInfo(woButton)
                }
            }
    }

    private fun refreshBleState() {
        // Reachable means scanned over BLE or connected to the cloud. Keys also need the manager
        // role and are dimmed to 0.3 alpha when unreachable; the find button needs only
        // reachability.
        val enabled = woButton.bleScanned || woButton.iotConnected
        binding.buttonUpLayout.isEnabled = enabled && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
        binding.buttonUpLayout.childrenAlpha(if (enabled) 1f else 0.3f)
        binding.buttonDownLayout.isEnabled = enabled && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
        binding.buttonDownLayout.childrenAlpha(if (enabled) 1f else 0.3f)
        binding.btnFind.isEnabled = enabled
        binding.btnFind.setTextColor(color(if (enabled) R.color.content_text_color else R.color.content_text_color30))
    }

    /**
     * 检查绑定状态
     */
    private fun checkBindState(): Boolean {
        // A null bindState passes. An empty currentLockMac with a non-empty stored lockMac shows
        // the reset alert; a non-empty currentLockMac that differs from the stored one shows the
        // bound-elsewhere alert; both empty or equal passes. Example: current "" and stored
        // non-empty gives false with the reset alert.
        viewModel.state.bindState?.also {
            if (it.currentLockMac.isEmpty() && woButton.lockMac.isNotEmpty() ) {
                showInvalidError()
                return false
            } else if (it.currentLockMac.isNotEmpty() && it.currentLockMac != woButton.lockMac) {
                showBoundError()
                return false
            }
        }

        return true
    }

    /**
     * 检查网络是否有异常
     */
    private fun checkNetworkError(): Boolean {
        if (block) {
            showNetworkError()
            return false
        }
        return true
    }

    private fun showNetworkError() {
        // Non-managers get no toast, yet checkNetworkError still returns false for them.
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            TipUtil.showToast(this@WoButtonControlActivity, R.string.wobutton_net_error)
        }
    }

    private fun showInvalidError() {
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            // Dismissing this alert by either button runs checkUpgrade, so an upgrade prompt can
            // follow it.
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_reset_alert)
                .positiveText(R.string.kpad_to_unpair)
                .onPositive { _, _ ->
                    nextPage("/device/button/boundDevice").navigation()
                }
                .dismissListener {
                    checkUpgrade()
                }
                .negativeText(com.tuya.sdk.log.R.string.cancel)
                .show()
        }
    }

    private fun showBoundError() {
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_cant_opt_alert)
                .positiveText(R.string.nfc_got_it)
                .dismissListener {
                    checkUpgrade()
                }
                .show()
        }
    }

    private fun checkUpgrade() {
        // The flag is set before the conditions are tested, so if the button is not scanned at
        // this moment the prompt is not reconsidered later in this instance.
        if (upgradeChecked) return
        upgradeChecked = true
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER) && woButton.bleScanned
            && FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(woButton.device)
        ) {
            FirmwareUpgradeMessageUtil.realCreateUpgradeDialog(
                this,
                arrayListOf(woButton.device)
            ) {
                nextPage("/device/button/firmware").navigation()
            }
        }
    }

    private fun setDeviceActionInfo() {
        // A null action counts as not a scene, so it falls to getActionInfo and shows the not-set
        // text.
        val firstIsScene = woButton.firstDeviceAction?.isScene ?: false
        val secondIsScene = woButton.secondDeviceAction?.isScene ?: false

        //区分 自己设置场景（显示场景ICON）和其他用户设置的场景
        if (firstIsScene) {
            // Three scene cases: deleted shows the deleted text; the user's own scene shows its
            // name plus either the scene-pro description or the icon row; a scene set by another
            // user shows only the generic scene-set text.
            if (woButton.firstDeviceAction!!.isSceneDeleted) {
                binding.tvUpDeviceName.text = getString(R.string.wobutton_scene_is_deleted)
                binding.firstIconLayoutParent.isVisible = false
                binding.tvUpActionName.isVisible = false
            } else if (woButton.firstDeviceAction!!.isMyScene) {
                binding.tvUpDeviceName.text = woButton.firstDeviceAction!!.sceneName
                if (SceneProTools.isScenePro()) {
                    binding.tvUpActionName.setTextColor(resIdToColor(R.color.c5))
                    binding.tvUpActionName.text = resIdToString(R.string.scene_pro_remote_scene_desc)
                    binding.tvUpActionName.isVisible = true
                    binding.firstIconLayoutParent.isVisible = false
                } else {
                    binding.tvUpActionName.isVisible = false
                    binding.firstIconLayoutParent.isVisible = true
                    sceneUIUtil.instanceSceneRecyclerviewLayout(this, binding.firstIconLayout, woButton.firstDeviceAction!!.sceneInfo.sceneInfo?.sceneDetail!!, false)
                }
            } else {
                binding.tvUpDeviceName.text = getString(R.string.wobutton_scene_is_set)
                binding.firstIconLayoutParent.isVisible = false
            }
        } else {
            val (deviceName, actionName) = getActionInfo(woButton.firstDeviceAction)
            binding.tvUpDeviceName.text = deviceName
            binding.tvUpActionName.isVisible = actionName.isNotEmpty()
            binding.tvUpActionName.text = actionName
            binding.firstIconLayoutParent.isVisible = false
        }

        if (secondIsScene) {
            // Same case split as the up key, applied to the down key's views.
            if (woButton.secondDeviceAction!!.isSceneDeleted) {
                binding.tvDownDeviceName.text = getString(R.string.wobutton_scene_is_deleted)
                binding.secondIconLayoutParent.isVisible = false
                binding.tvDownActionName.isVisible = false
            } else if (woButton.secondDeviceAction!!.isMyScene) {
                binding.tvDownDeviceName.text = woButton.secondDeviceAction!!.sceneName
                if (SceneProTools.isScenePro()) {
                    binding.tvDownActionName.setTextColor(resIdToColor(R.color.c5))
                    binding.tvDownActionName.text = resIdToString(R.string.scene_pro_remote_scene_desc)
                    binding.tvDownActionName.isVisible = true
                    binding.secondIconLayoutParent.isVisible = false
                } else {
                    binding.tvDownActionName.isVisible = false
                    binding.secondIconLayoutParent.isVisible = true
                    sceneUIUtil.instanceSceneRecyclerviewLayout(this, binding.secondIconLayout, woButton.secondDeviceAction!!.sceneInfo.sceneInfo?.sceneDetail!!, false)
                }
            } else {
                binding.tvDownDeviceName.text = getString(R.string.wobutton_scene_is_set)
                binding.secondIconLayoutParent.isVisible = false
            }
        } else {
            val (deviceName, actionName) = getActionInfo(woButton.secondDeviceAction)
            binding.tvDownDeviceName.text = deviceName
            binding.tvDownActionName.isVisible = actionName.isNotEmpty()
            binding.tvDownActionName.text = actionName
            binding.secondIconLayoutParent.isVisible = false
        }

        // The offline banner appears only when at least one key is bound to a scene and the cloud
        // connection is down.
        var isScene = firstIsScene || secondIsScene

        //不在线时提示
        if (!woButton.iotConnected && isScene) {
            binding.offlineLayout.isVisible = true

            // Tapping anywhere on the banner opens the help page; the close icon only hides the
            // banner until the next refresh.
            binding.offlineLayout.onClick {
                openFaq()
            }

            val suffix = getString(R.string.wobutton_how_to_fix)
            val alert = "${getString(R.string.wobutton_iot_offline)} $suffix"
            // The span covers the first occurrence of the suffix. Example: main text of length 10
            // plus a space gives start 11 and end 11 plus the suffix length.
            val start = alert.indexOf(suffix)
            val end = start + suffix.length
            val span = SpannableString(alert).apply {
                setSpan(
                    ForegroundColorSpan(color(com.tuya.ota.R.color.colorAccent)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            binding.tvIotOffline.text = span
            binding.ivOfflineClose.onClick {
                binding.offlineLayout.isVisible = false
            }
        } else {
            binding.offlineLayout.isVisible = false
        }
    }

    private fun openFaq() {
        // The help address comes from a string resource; the fallback handles devices where a
        // custom tab cannot be opened.
        val uri = Uri.parse(getString(R.string.milebex_button_iot_offline))
        val intent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(
            this, intent, uri,
            WebviewFallback()
        )
    }


    /**
     * 获取设置的操作名字和标题
     *
     * @param data 配置
     * @return pair.first为标题
     * pair.second为描述
     */
    private fun getActionInfo(data: ButtonBindDeviceAction?): Pair<String, String> {
        // The description text is split on newlines: line one becomes the title, line two the
        // description, and blank parts keep the defaults. Example: "Bot\nPress" gives ("Bot",
        // "Press"); a null action gives (not-set text, "").
        var title = getString(R.string.wobutton_not_set)
        var desc = ""
        if (data != null) {
            val result = data.generateDescText(this).split("\n")
            if (result.isNotEmpty() && result[0].isNotBlank()) {
                title = result[0]
            }
            if (result.size > 1 && result[1].isNotBlank()) {
                desc = result[1]
            }
        }
        return title to desc
    }

    /**
     * 点击事件
     */
    private fun onSetAction(index: Int, target: ButtonBindDeviceAction?) {
        // The user's own action, an unset key or a deleted scene goes straight to the picker;
        // anything else needs confirmation first.
        if (isMyAction(target) || target?.isSceneDeleted == true) {
            toDeviceListPage(index)
        } else {
            // 其他用户设置的动作，需先确认
            TipUtil.showConfirmDialog(
                this,
                getString(R.string.text_other_user_alart),
                R.string.text_confirm,
                0,
                {
                    toDeviceListPage(index)
                }, null
            )
        }
    }

    private fun isMyAction(action: ButtonBindDeviceAction?): Boolean {
        // A null action counts as the user's own, so an unset key needs no confirmation.
        return if (action != null) {
            if (action.isScene) {
                action.isMyScene
            } else {
                // A device action counts as the user's own when its type byte is 0 or its id
                // resolves to a device in the current family.
                action.type == 0.toByte() || DeviceRepo.loadOnePDInFamily(action.id) != null
            }
        } else {
            true
        }
    }

    private fun toDeviceListPage(index: Int) {
        // With a target device only WoLock and WoLockPro open the lock action page; any other type
        // makes the tap do nothing.
        if (targetMac.isNotEmpty()) {
            when (DeviceUtil.getPhysicalDevice(targetMac).deviceType) {
                DeviceType.WoLock.code,
                DeviceType.WoLockPro.code -> {
                    nextPage("/device/button/setLockAction")
                        .withInt(WoButtonDataUtils.INDEX_KEY, index)
                        .withString("TARGET_MAC", targetMac)
                        .navigation()
                }
                else -> {}
            }
        } else {
            // Without a target the device list opens for a result with request code 102, passing
            // which key is being set.
            nextPage("/device/button/deviceList")
                .withInt(WoButtonDataUtils.INDEX_KEY, index)
                .navigation(this, 102)
        }
    }

    /**
     * Thresholds are strict: -95 gives the first icon, -85 the second, and -80 or higher the
     * third.
     */
    fun getBleIcon(rssi: Int): Int = when {
        rssi < -90 -> {
            R.mipmap.icon_3232_bluetooth_b1
        }
        rssi < -80 -> {
            R.mipmap.icon_3232_bluetooth_b2
        }
        else -> R.mipmap.icon_3232_bluetooth_b3
    }

    /**
     * No resource title is supplied; the title comes from setPageTitle with the device name.
     */
    override fun pageTitle(): Int = 0


}
