/*
 * The activity lets the user pick one of the view model's online remotes, shows what each of its
 * two keys (up and down) is set to, and opens a per-device-type screen to set a key's action on
 * the device named by the incoming MAC. setup reads that MAC, wires the views, subscribes to bus
 * events and view-model state, then refreshes. Loading remotes and remote info goes through the
 * view model, and its state changes (loading, error, action changed, bind state) flow back into
 * the views. The block flag is raised by an API error and lowered by every loadRemoteInfo call.
 * While it is raised, key taps stop at a toast. Each key tap passes a network check, a bind-state
 * check and an ownership check before it is routed.
 */
package com.valvodor.device.impl.button.ui.control

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEach
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.getDisplayName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityWobuttonPairBinding
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.dialog.WoButtonRemoteListDialog
import com.valvodor.device.impl.button.uistate.WoButtonControlUIState
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.button.viewmodel.WoButtonPairViewModel
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.utlis.SceneUIUtil
import com.valvodor.scenepro.utlis.SceneProTools

@Route(path = RoutePath.buttonPairDevice)
class WoButtonPairActivity : BaseActivity<ActivityWobuttonPairBinding>() {

    /**
     * MAC of the device whose action is being set for either key. It is read from the "deviceMac"
     * extra and is empty when that extra is absent.
     */
    private lateinit var targetMac: String

    /**
     * Lazy, so the loading tip is created only when the loading state is first observed. After
     * that, the same instance is shown and dismissed each time.
     */
    private val loading by lazy { TipUtil.showLoading(this) }

    private val viewModel: WoButtonPairViewModel by viewModels()

    //项目里自带的一个show场景布局的工具类
    private val sceneUIUtil = SceneUIUtil()

    //用于标记网络失败状态
    private var block = false

    /**
     * Observers are registered before refreshPage, so the state and events produced by the first
     * load reach the views.
     */
    override fun setup() {
        targetMac = intent.getStringExtra("deviceMac") ?: ""
        initView()
        observeEvent()
        observeState()
        refreshPage()
    }

    private fun initView() {
        // The right toolbar icon is shown and works as a manual refresh. The back icon is the only
        // toolbar child kept enabled while the loading window is under the top bar.
        binding.topbar.ivMenuBack.onClick { onBackPressed() }
        binding.topbar.tvTopTitle.text = getString(R.string.pair_remote)
        binding.topbar.ivRightIcon.visibility = View.VISIBLE
        binding.topbar.ivRightIcon.onClick { refreshPage() }

        // Tapping the remote name opens the picker. The picker is the only way to switch the
        // selected remote on this page.
        binding.remoteNameLayout.onClick { showButtonDialog() }

        //上键设置按钮
        binding.buttonUpLayout.onClick {
            // The checks run in this order. A pending network error wins over a bind conflict, and
            // either one stops the tap before any ownership prompt or routing.
            if (!checkNetworkError()) return@onClick
            if (!checkBindState()) return@onClick
            // The key's current action lets judgeOtherDevice decide whether to confirm first. The
            // index tells the action screen which key is being set.
            judgeOtherDevice(viewModel.buttonDevice?.firstDeviceAction, WoButtonDataUtils.FIRST_INDEX_VALUE)
        }

        //下键设置按钮
        binding.buttonDownLayout.onClick {
            if (!checkNetworkError()) return@onClick
            if (!checkBindState()) return@onClick
            judgeOtherDevice(viewModel.buttonDevice?.secondDeviceAction, WoButtonDataUtils.SECOND_INDEX_VALUE)
        }

        // 配对新的 Remote 按钮
        binding.btnAdd.onClick {
            // No extras are passed. A finished pairing comes back through the ADD_NEW_REMOTE_EVENT
            // bus event observed below.
            ARouter.getInstance().build("/device/buttonAdd")
                .navigation()
        }

        // Below the MANAGER role, both key rows are disabled, their end icons are hidden and
        // pairing a new remote is hidden. Picking a remote and refreshing stay available.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.buttonUpLayout.isEnabled = false
            binding.ivUpActionEndIcon.visibility = View.GONE
            binding.ivDownActionEndIcon.visibility = View.GONE
            binding.buttonDownLayout.isEnabled = false
            binding.btnAdd.visibility = View.GONE
        }

    }

    private fun observeState() {
        viewModel.observeState(this, WoButtonControlUIState::loading) { loading ->
            if (loading) {
                this@WoButtonPairActivity.loading.show()
            } else {
                this@WoButtonPairActivity.loading.dismiss()
            }
        }

        // A null error is ignored. An API error raises block, so later key taps also show the
        // network toast until the next loadRemoteInfo. Any other error only shows a one-off toast.
        viewModel.observeState(this, WoButtonControlUIState::error) { error ->
            if (error != null) {
                if (error.isApiError) {
                    block = true
                    showNetworkError()
                } else {
                    TipUtil.showToast(this, R.string.failed_connect_try_later)
                }
            }
        }

        // This redraws from the remote the view model already holds, without asking it to load
        // again.
        viewModel.observeState(this, WoButtonControlUIState::isActionChanged) {
            if (it) {
                // 设置动作后，刷新当前正在配对的 Remote
                setButtonInfo(viewModel.buttonDevice)
            }
        }

        // checkBindState is run here only for its dialogs; its result is ignored. A new bind state
        // therefore warns the user at once instead of waiting for a key tap.
        viewModel.observeState(this, WoButtonControlUIState::bindState) { bindState ->
            if (bindState != null) {
                // 获取到当前的锁状态后，检查 Remote 的绑定状态是否有变化
                checkBindState()
            }
        }
    }

    private fun observeEvent() {
        //设置动作成功通知页面更新界面数据
        LiveDataBus.get().with("SET_ACTION_EVENT", Boolean::class.java).observe(this) {
            // The selected remote is reloaded with needRing false. The event is dropped when no
            // remote is selected.
            loadRemoteInfo(viewModel.buttonDevice ?: return@observe, false)
        }

        //解绑通知
        LiveDataBus.get().with("UNPAIR_DEVICE").observe(this) {
            loadRemoteInfo(viewModel.buttonDevice ?: return@observe, false)
        }

        //配对wobutton 通知
        LiveDataBus.get()
            .with("ADD_NEW_REMOTE_EVENT", Boolean::class.java)
            .observe(this) {
                // Only true events count. refreshPage runs only when no remote was selected
                // before, so an existing selection is kept and only the remote list is reloaded.
                if (!it) return@observe
                viewModel.loadRemotes()
                if (viewModel.buttonDevice == null) refreshPage()
            }
    }

    /**
     * The remote is read from the view model right after loadRemotes is requested. When it is
     * null, the page shows the not-found state and no info is loaded.
     */
    private fun refreshPage() {
        viewModel.loadRemotes()
        val buttonDevice = viewModel.buttonDevice
        setButtonInfo(buttonDevice)
        if (buttonDevice != null) {
            // needRing is true for a manual refresh and for a pick from the dialog. It is false
            // for reloads triggered by bus events.
            loadRemoteInfo(buttonDevice, true)
        }
    }

    /**
     * 设置控制的按键
     */
    private fun setButtonInfo(buttonDevice: WoButtonDevice?) {
        // With no remote, the whole action section is hidden and the name row shows a gray
        // not-found text.
        if (buttonDevice == null) {
            binding.successLayout.visibility = View.GONE
            binding.remoteNameLayout.mainTextView.text = getString(R.string.text_remote_not_found)
            binding.remoteNameLayout.mainTextView.setTextColor(ActivityCompat.getColor(this, R.color.button_gray))
        } else {
            binding.successLayout.visibility = View.VISIBLE
            binding.remoteNameLayout.mainTextView.text = buttonDevice.devName
            binding.remoteNameLayout.mainTextView.setTextColor(ActivityCompat.getColor(this, R.color.cc4))
            setDeviceActionInfo(buttonDevice)
        }
    }

    private fun checkNetworkError(): Boolean {
        // Returns false while an API error is pending, showing the network toast again on each
        // tap.
        if (block) {
            showNetworkError()
            return false
        }
        return true
    }

    private fun showNetworkError() {
        TipUtil.showToast(this, R.string.wobutton_net_error)
    }

    /**
     * 检查 Button 当前的绑定状态
     */
    private fun checkBindState(): Boolean {
        // No selected remote or no bind state yet means there is nothing to compare, so the tap is
        // let through. onActionClick then returns early when no remote is selected.
        val buttonDevice = viewModel.buttonDevice ?: return true
        val bindState = viewModel.state.bindState
        if (bindState != null) {
            //先判断remote有没有pair到锁上
            if (bindState.currentLockMac.isEmpty() && buttonDevice.lockMac.isNotEmpty()) {
                // The bind state reports no current lock while the remote still records a lockMac.
                // The dialog lets the user go to the bound-device page.
                showInvalidError()
                return false
            } else if (bindState.currentLockMac.isNotEmpty() && bindState.currentLockMac != buttonDevice.lockMac) {
                //再判断配对的锁能不能被操作
                showBoundError()
                // The bind state names a lock different from the remote's lockMac, and the dialog
                // only informs. Equal MACs, or both empty, pass the check.
                return false
            }
        }
        return true
    }

    private fun showInvalidError() {
        WoAlertDialog.Builder(this)
            .content(R.string.wobutton_reset_alert)
            .positiveText(R.string.kpad_to_unpair)
            .onPositive { _, _ -> toBoundLockPage() }
            .negativeText(R.string.cancel)
            .show()
    }

    private fun showBoundError() {
        WoAlertDialog.Builder(this)
            .content(R.string.wobutton_cant_opt_alert)
            .positiveText(R.string.nfc_got_it)
            .show()
    }

    //判断是否是自己的action操作
    private fun judgeOtherDevice(deviceAction: ButtonBindDeviceAction?, index: Int) {
        // In both branches the target device is looked up from targetMac at the moment of the
        // action. When isMyAction is false, the same call runs only after the user confirms.
        if (isMyAction(deviceAction)) {
            onActionClick(DeviceUtil.getPhysicalDevice(targetMac), index)
        } else {
            val showText = getString(R.string.text_other_user_alart)
            TipUtil.showConfirmDialog(this, showText, R.string.text_confirm, confirm = {
                onActionClick(DeviceUtil.getPhysicalDevice(targetMac), index)
            })
        }
    }

    /**
     * 判断是否是自己的场景以及默认状态
     */
    private fun isMyAction(action: ButtonBindDeviceAction?): Boolean {
        // An unset key (null action) counts as the user's own.
        if (action != null) {
            // A scene counts only when isMyScene is true. A type 0 action always counts. Any other
            // action counts only while DeviceRepo finds a device with the action's id in the
            // family.
            if (action.isScene) {
                return action.isMyScene
            } else if (action.type == 0.toByte()) {
                return true
            } else {
                val tempDevice = DeviceRepo.loadOnePDInFamily(action.id)
                return tempDevice != null
            }
        }
        return true
    }

    /**
     * 设置动作
     */
    private fun onActionClick(device: PhysicalDevice, index: Int) {
        // Without a selected remote nothing happens.
        val buttonDevice = viewModel.buttonDevice ?: return
        // A remote paired to a lock cannot get any action. The dialog names that lock by its
        // display name and offers the bound-device page.
        if (buttonDevice.lockMac.isNotEmpty()) {
            val msg = getString(
                R.string.wobutton_paired_alert_for_action,
                DeviceUtil.getPhysicalDevice(buttonDevice.lockMac).getDisplayName()
            )
            WoAlertDialog.Builder(this)
                .content(msg)
                .positiveText(R.string.kpad_to_unpair)
                .onPositive { _, _ -> toBoundLockPage() }
                .negativeText(R.string.cancel)
                .show()
            return
        } else if (buttonDevice.device.bleVersion < 43 && listOf(
                DeviceType.WoPlugJP.code,
                DeviceType.WoPlugUS.code,
                DeviceType.WoBulb.code,
                DeviceType.WoStrip.code,
                DeviceType.WoCeilingPro.code,
                DeviceType.WoCeiling.code
            ).contains(device.deviceType)
        ) {
            // A remote with bleVersion below 43 cannot target the listed types. For example,
            // bleVersion 42 with a WoBulb target is blocked, while 43 passes. This check reads
            // deviceType, while the routing below reads devType.
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_low_version_alert)
                .positiveText(R.string.nfc_got_it)
                .show()
            return
        }

        // Every route gets the remote's id, the key index and the target device's id. The type
        // only picks the screen.
        val devType = device.devType
        if (devType == DeviceType.WoCurtain.code || devType == DeviceType.WoCurtain3.code) {
            ARouter.getInstance().build("/device/button/setCurtainAction")
                .withString("deviceMac", buttonDevice.uniqueId())
                .withInt(WoButtonDataUtils.INDEX_KEY, index)
                .withString("TARGET_MAC", device.uniqueId())
                .navigation()
        } else if (devType == DeviceType.WoHand.code){
            // The Bot action screen opens only from checkPassword's callback.
            BotController.checkPassword(this, device){
                ARouter.getInstance().build("/device/button/setBotAction")
                    .withString("deviceMac", buttonDevice.uniqueId())
                    .withInt(WoButtonDataUtils.INDEX_KEY, index)
                    .withString("TARGET_MAC", device.uniqueId())
                    .navigation()
            }
        } else if (devType == DeviceType.WoLock.code) {
            ARouter.getInstance().build("/device/button/setLockAction")
                .withString("deviceMac", buttonDevice.uniqueId())
                .withInt(WoButtonDataUtils.INDEX_KEY, index)
                .withString("TARGET_MAC", device.uniqueId())
                .navigation()
        } else if (devType == DeviceType.WoBlindTilt.code) {
            ARouter.getInstance().build("/device/button/setBlindTiltAction")
                .withString("deviceMac", buttonDevice.uniqueId())
                .withInt(WoButtonDataUtils.INDEX_KEY, index)
                .withString("TARGET_MAC", device.uniqueId())
                .navigation()
        } else {
            // Any type not matched above, including the plug and light types checked earlier, uses
            // the switch action screen.
            ARouter.getInstance().build("/device/button/setSwitchAction")
                .withString("deviceMac", buttonDevice.uniqueId())
                .withInt(WoButtonDataUtils.INDEX_KEY, index)
                .withString("TARGET_MAC", device.uniqueId())
                .navigation()
        }
    }


    /**
     * The !! relies on callers reaching this only with a selected remote: the dialogs shown by
     * checkBindState and onActionClick.
     */
    private fun toBoundLockPage() {
        ARouter.getInstance().build("/device/button/boundDevice")
            .withString("deviceMac", viewModel.buttonDevice!!.uniqueId())
            .navigation()
    }


    /**
     * Despite their names, the two flags hold whether each key's action is a scene, and they are
     * false for a null action. A scene action shows one of three states: deleted, the user's own
     * scene, or another account's scene. Any other action shows text from getActionInfo.
     */
    private fun setDeviceActionInfo(woButton: WoButtonDevice) {
        val actionOfUp = woButton.firstDeviceAction
        val isUpSceneDeleted = actionOfUp?.isScene ?: false
        val actionOfDown = woButton.secondDeviceAction
        val isDownSceneDeleted = actionOfDown?.isScene ?: false

        if (isUpSceneDeleted) {
            // A deleted scene shows only the deleted text, with its icon list and action text
            // hidden.
            if (woButton.firstDeviceAction!!.isSceneDeleted) {
                binding.tvUpDeviceName.text = getString(R.string.wobutton_scene_is_deleted)
                binding.firstIconLayoutParent.visibility = View.GONE
                binding.tvUpActionName.visibility = View.GONE
            } else {
                // 本账户下的已保存场景
                if (woButton.firstDeviceAction!!.isMyScene) {
                    binding.tvUpDeviceName.text = woButton.firstDeviceAction!!.sceneName

                    // In scene pro mode, the user's own scene shows a fixed description in place
                    // of the icon list.
                    if (SceneProTools.isScenePro()) {
                        binding.tvUpActionName.setTextColor(R.color.c5.resIdToColor())
                        binding.tvUpActionName.text = R.string.scene_pro_remote_scene_desc.resIdToString()
                        binding.tvUpActionName.visibility = View.VISIBLE
                        binding.firstIconLayoutParent.visibility = View.GONE
                    } else {
                        binding.tvUpActionName.visibility = View.GONE
                        binding.firstIconLayoutParent.visibility = View.VISIBLE
                        // The icon list is built from the scene's details. The !! requires those
                        // details to be present for any saved own scene.
                        sceneUIUtil.instanceSceneRecyclerviewLayout(
                            this,
                            binding.firstIconLayout,
                            woButton.firstDeviceAction!!.sceneInfo.sceneInfo?.sceneDetail!!, false
                        )
                    }
                } else {
                    // 其他账户的场景
                    binding.tvUpDeviceName.text = getString(R.string.wobutton_scene_is_set)
                    binding.firstIconLayoutParent.visibility = View.GONE
                }

            }
        } else {
            // 获取实体设备设置的免提
            val actionInfo = getActionInfo(woButton.firstDeviceAction)
            // The device name always gets text (at least the not-set default). The action line is
            // shown only when it is non-empty.
            binding.tvUpDeviceName.text = actionInfo.first
            binding.tvUpActionName.visibility = if (actionInfo.second.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvUpActionName.text = actionInfo.second
            binding.firstIconLayoutParent.visibility = View.GONE
        }

        // The down key follows the same three scene states and the same fallback as the up key
        // above.
        if (isDownSceneDeleted) {
            if (woButton.secondDeviceAction!!.isSceneDeleted) {
                binding.tvDownDeviceName.text = getString(R.string.wobutton_scene_is_deleted)
                binding.secondIconLayoutParent.visibility = View.GONE
                binding.tvDownActionName.visibility = View.GONE
            } else {
                // 本账户下的已保存场景
                if (woButton.secondDeviceAction!!.isMyScene) {
                    binding.tvDownDeviceName.text = woButton.secondDeviceAction!!.sceneName
                    if (SceneProTools.isScenePro()) {
                        binding.tvDownActionName.setTextColor(R.color.c5.resIdToColor())
                        binding.tvDownActionName.text = R.string.scene_pro_remote_scene_desc.resIdToString()
                        binding.tvDownActionName.visibility = View.VISIBLE
                        binding.secondIconLayoutParent.visibility = View.GONE
                    } else {
                        binding.tvDownActionName.visibility = View.GONE
                        binding.secondIconLayoutParent.visibility = View.VISIBLE
                        sceneUIUtil.instanceSceneRecyclerviewLayout(
                            this,
                            binding.secondIconLayout,
                            woButton.secondDeviceAction!!.sceneInfo.sceneInfo?.sceneDetail!!, false)
                    }
                } else {
                    // 其他账户的场景
                    binding.tvDownDeviceName.text = getString(R.string.wobutton_scene_is_set)
                    binding.secondIconLayoutParent.visibility = View.GONE
                }

            }
        } else {
            // 获取实体设备设置的免提
            val actionInfo = getActionInfo(woButton.secondDeviceAction)
            binding.tvDownDeviceName.text = actionInfo.first
            binding.tvDownActionName.visibility = if (actionInfo.second.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvDownActionName.text = actionInfo.second
            binding.secondIconLayoutParent.visibility = View.GONE
        }
    }

    /**
     * 获取动作信息
     */
    private fun getActionInfo(action: ButtonBindDeviceAction?): Pair<String, String> {
        // The defaults stand when the action is null or its text parts are blank.
        var deviceName = getString(R.string.wobutton_not_set)
        var actionName = ""

        if (action != null) {
            // The description is split at newlines. The first line is the device name and the
            // second is the action. For example, "A\nB" gives ("A", "B"), while "A" gives ("A",
            // "").
            val split = action.generateDescText(this).split("\n")
            if (split.isNotEmpty() && split[0].isNotBlank()) deviceName = split[0]
            if (split.size > 1 && split[1].isNotBlank()) actionName = split[1]
        }

        return deviceName to actionName
    }


    private fun showButtonDialog() {
        // The dialog is given the view model's online devices as they are when the name row is
        // tapped.
        val remoteList = viewModel.onlineDevices
        WoButtonRemoteListDialog(this, remoteList).show {
            // The picked item is cast to PhysicalDevice. A WoButtonDevice proxy already stored in
            // its run data is reused; otherwise one is built by reflection and stored, so later
            // picks of the same device get the same instance.
            val device = it as PhysicalDevice
            val proxy = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            val woButton = if (proxy is WoButtonDevice) proxy
            else WoButtonDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(device).also { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
            // The pick becomes the view model's selection before the page is redrawn and the
            // remote info is loaded with needRing true.
            viewModel.buttonDevice = woButton
            setButtonInfo(viewModel.buttonDevice)
            loadRemoteInfo(viewModel.buttonDevice!!, true)
        }
    }

    /**
     * 更新remote信息，并清除网络失败标记
     */
    private fun loadRemoteInfo(woButton: WoButtonDevice, needRing: Boolean) {
        // block is lowered before each request, so key taps work again unless this request raises
        // a new API error.
        block = false
        viewModel.loadRemoteInfo(woButton, needRing)
    }


    /**
     * At most one window is created per activity. Its dismiss listener re-enables every toolbar
     * child that showLoadingUnderTopView disabled.
     */
    override fun initLoadingWindow(type: Int, timeOut: Int): LoadingWindow {
        if (loadingWindow == null) {
            loadingWindow = LoadingWindow(this, type, timeOut)
            loadingWindow?.setOnDismissListener(object : LoadingWindow.OnDismissListener {
                override fun onDismiss() {
                    binding.topbar.toolBarContent.let {
                        it.forEach { child ->
                            child.isEnabled = true
                        }
                    }
                }
            })
        }
        return loadingWindow!!
    }

    override fun getTopView(): View {
        return binding.topbar.appbar
    }

    /**
     * While the window is shown under the top bar, only the back icon stays enabled.
     */
    override fun showLoadingUnderTopView(loadingText: String) {
        val topView = getTopView()
        loadingWindow?.showLoadingUnderTopView(topView, loadingText) {
            binding.topbar.toolBarContent.let {
                it.forEach { child ->
                    child.isEnabled = child.id == R.id.ivMenuBack
                }
            }
            // The lambda returns an offset: the status bar height plus the navigation bar's bottom
            // inset minus its top inset, added only when positive. For example, a status bar of 24
            // with insets of 48 and 0 gives 72.
            var height = getStatusBarHeight(this)
            // 加上导航栏的高度
            ViewCompat.getRootWindowInsets(window.decorView)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                ?.let { insets ->
                    val navigationHeight = insets.bottom - insets.top
                    if (navigationHeight > 0) {
                        height += navigationHeight
                    }
                }
            height
        }
    }


}
