/*
 * Hosts the app's main tab screen and ties it to login state, Bluetooth scanning, permissions,
 * home-screen widgets, notification taps and MQTT user messages. The setup hook shows the privacy
 * dialog or goes straight to the permission chain, then builds the tab views in initTabs and only
 * after that the pager pages in initPagers; both consult isShowShop, so tab positions line up with
 * mPages. Permission and Bluetooth enabling flow through checkPermission, checkLocationPermission
 * and afterPermissionGranted, with isEnableBle carrying a deferred enable request across the
 * system dialog. LiveDataBus events, view-model streams and MQTT callbacks switch tabs, set badges
 * and drop families or devices, and onStop, onRestart and onDestroy stop scanning, rescan and
 * release what was registered.
 */
package com.valvodor.milebex.index.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.constant.RemoveDataConst
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.livedata.LiveDataConst
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.manager.AppFlavorManager
import com.valvodor.common.manager.fresco.FrescoManager
import com.valvodor.common.net.NetStateChangeObserver
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.net.NetworkType
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.BleUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.getDimen
import com.valvodor.common.util.gson
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.service.IUserService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.camshare.manager.CamFloatViewManager
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.manager.KvsFloatViewManager
import com.valvodor.device.impl.nfc.ui.NFCHandlerActivity
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.protocol.mqtt.manager.MqttUserMessageManager
import com.valvodor.device.protocol.mqtt.manager.UserMessageListener
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.geofence.GeofencePermissionActivity
import com.valvodor.device.util.NotifyAccountStatus
import com.valvodor.device.widget.util.WidgetUtil
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.milebex.App
import com.valvodor.milebex.databinding.ActivityMainBinding
import com.valvodor.milebex.databinding.LayoutSystemPermissionBinding
import com.valvodor.milebex.dto.SortActionData
import com.valvodor.milebex.event.HomeManagerEventTracker
import com.valvodor.milebex.index.adapter.MainTabPageAdapter
import com.valvodor.milebex.index.enums.Pager
import com.valvodor.milebex.index.enums.SortAction
import com.valvodor.milebex.index.ui.fragment.scene.SceneConsts
import com.valvodor.milebex.index.ui.fragment.tab.SceneCompatFragment
import com.valvodor.milebex.index.ui.fragment.tab.enums.IndexTabPage
import com.valvodor.milebex.index.ui.homepro.HomeProFragment
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightHolder
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.valvodor.milebex.index.ui.vm.MainViewModel
import com.valvodor.milebex.msg.BlockStatusManager
import com.valvodor.milebex.msg.NotificationIntentManager
import com.valvodor.milebex.msg.data.Message
import com.valvodor.user.bean.LogoutInfo
import com.valvodor.user.data.UserAccountEquipmentReq
import com.valvodor.user.utils.AccountEquipmentUtils
import com.valvodor.user.vm.UserViewModel
import com.valvodor.widget.BlindTiltWidget
import com.valvodor.widget.DoubleWidget
import com.valvodor.widget.LockProWidget
import com.valvodor.widget.LockWidget
import com.valvodor.widget.MeterWidgetService
import com.valvodor.widget.SingleSceneWidget
import com.valvodor.widget.SingleWidget
import com.valvodor.widget.updateAllMeterWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = RoutePath.appMainPage)
class MainActivity : NFCHandlerActivity<ActivityMainBinding>(), NetStateChangeObserver, UserMessageListener {
    /**
     * Set only when the user accepts the Bluetooth dialog on Android 12 or newer.
     * afterPermissionGranted reads it and clears it, and an empty permission result also clears
     * it.
     */
    private var isEnableBle = false
    /**
     * Page order for the pager. An index here is the same index in the tab bar, the pager and
     * tabAdapter, so getPageIndex results can be passed to selectTab and setCurrentItem.
     */
    private lateinit var mPages: List<Pager>
    /**
     * Null until showPermissionViewStub first inflates the ViewStub. The ViewStub can be inflated
     * only once, so the binding is kept and reused after that.
     */
    private var permissionBinding: LayoutSystemPermissionBinding? = null
    /**
     * True while the home or scene page is being reordered. Both view models' sort actions set it,
     * and onKeyDown reads it to reroute the back key.
     */
    private var sortMode = false
    /**
     * Assigned in initPagers. Callers that may run earlier, such as onBackPressed and
     * onActivityResult, wrap access in try, so an uninitialized lateinit becomes null there
     * instead of a crash.
     */
    private lateinit var tabAdapter: MainTabPageAdapter
    private val mainViewModel: MainViewModel by ViewModelLazy(MainViewModel::class, { viewModelsStore(this) }, { viewModelsFactory(this) })
    private val sceneViewModel: SceneViewModel by ViewModelLazy(SceneViewModel::class, { viewModelsStore(this) }, { viewModelsFactory(this) })

    // 登录相关的vm
    val userViewModel by ViewModelLazy(UserViewModel::class, { viewModelsStore(this) }, { viewModelsFactory(this) })
    private val roomViewModel by ViewModelLazy(RoomViewModel::class, { viewModelsStore(this) }, { viewModelsFactory(this) })
    /**
     * Makes onResume run the Bluetooth support check only once per activity instance.
     */
    private var isFirstResume = true
    /**
     * Built in initTabs together with the other tabs. It is the only tab kept as a field.
     */
    private lateinit var userTab: QMUITab
    /**
     * Latest unread count delivered by ZendeskUtils.observeUnreadState. It stays 0 for the CN
     * flavor, where no observer is registered, and checkUserSign turns it into the badge.
     */
    private var zendeskCount = 0

    //首次使用app
    private var isFirstOpenApp = true
    /**
     * Tab-click analytics label. loginStatusChange rewrites it whenever login state changes.
     */
    private var loginStatus = "未登录"

    // Kept so onDestroy can remove them: observeForever holds them (and this activity) until then.
    private val updateWidgetObserver = Observer<Any?> {
        // Reacts only to a literal Boolean true on "updateDeviceBasicInfo". Any other payload is
        // ignored.
        if (it == true) {
            updateWidget()
        }
    }
    /**
     * Any payload on "newMessageRec" raises the unread flag, but only while a user is logged in.
     */
    private val newMessageObserver = Observer<Any?> {
        if (UserUtil.isLogin()) {
            mainViewModel.hasUnreadMessage.postValue(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.Theme_MileBex)
        super.onCreate(savedInstanceState)
        // Starts the React Native context early, so later React screens do not have to create it
        // on first open.
        preloadCommon()//RN预加载
        // Handles a notification tap that launched the activity. Taps on an already running
        // instance arrive through onNewIntent instead.
        handleNotification(intent)
        // Starts scanning whenever Bluetooth reports on and stops the scanner when it reports off.
        // Because the observer is bound to this activity, the callbacks follow its lifecycle.
        BLEStateMonitor.observe(this) {
            if (it) scanDevice()
            else DeviceScanner.stop()
        }
        // Posted to the view's queue, so the meter widget service and its WorkManager job start
        // after onCreate has returned, not during it.
        binding.root.post {
            MeterWidgetService.start(this@MainActivity)
            MeterWidgetService.startWorkManager(this@MainActivity)

        }

        // Refreshes every home-screen widget once at start. Later refreshes come from the
        // "updateDeviceBasicInfo" observer.
        updateWidget()
        // When a meter widget opened the app for a logged-out user, the login route is opened on
        // top. onNewIntent repeats this check for later widget taps.
        if (intent.getStringExtra(FROM_PARAM) == METER_WIDGET) {
            if (!UserUtil.isLogin()) {
                ARouterUtil.navigation("/user/login")
            }
        }
        // 清除vacuum老缓存
        VacuumUtil().clearVacuumTokenCache()
        //Fresco properties
        FrescoManager.initFresco(App.instance)

        // 账号管理
        postAccountEquipment()
        // Registers for onUserMessage. onDestroy removes the listener, so it does not outlive the
        // activity.
        MqttUserMessageManager.addListener(this)
        observerLoadingStatus(this,roomViewModel)
    }

    /**
     * Shown when a tapped notification belongs to a family given by targetGroupID. The user can
     * cancel, which does nothing, or confirm, which switches to that family and then lets
     * switchFamilyResultHandler handle deviceID.
     */
    private fun showSwitchFamilyDialog(targetGroupID: String, deviceID: String) {
        SBAlertDialog.Builder(this)
            .setTitle(R.string.bot_attention)
            .setContent(R.string.noti_home_switch_note)
            .setCancelable(false)
            .setNegativeButton(R.string.str_cancel)
            .setPositiveButton(R.string.str_ok) { _, _ ->
                val target =
                    RoomRepo.loadFamilyList().find { it.groupID == targetGroupID } ?: return@setPositiveButton TipUtil.showToast(
                        this,
                        R.string.error_try_again
                    )
                // The switch result is observed on this activity.
                // switchFamilyResultHandler(deviceID) returns a handler that is invoked with each
                // emitted result.
                roomViewModel.switchSelectedFamily(target, true)
                    .observe(this) {
                        switchFamilyResultHandler(deviceID)(it)
                    }
            }
            .build()
            .show()
    }

    /**
     * Asks WidgetUtil to refresh each listed widget class, then refreshes the meter widgets
     * through their own helper. A new widget type has to be added here to be refreshed on the same
     * events.
     */
    private fun updateWidget() {
        WidgetUtil.updateWidget(this@MainActivity, DoubleWidget::class.java)
        WidgetUtil.updateWidget(this@MainActivity, LockWidget::class.java)
        WidgetUtil.updateWidget(this@MainActivity, LockProWidget::class.java)
        WidgetUtil.updateWidget(this@MainActivity, SingleWidget::class.java)
        WidgetUtil.updateWidget(this@MainActivity, SingleSceneWidget::class.java)
        WidgetUtil.updateWidget(this@MainActivity, BlindTiltWidget::class.java)
        WidgetUtil.updateWidget(this@MainActivity, com.valvodor.widget.sweeper.FloorCleaningRobotWidget::class.java)
        updateAllMeterWidget(this@MainActivity)
    }

    /**
     * Reports this device's equipment info so the server can answer with the account's device
     * status. It does nothing when logged out or when the info has an empty uuid.
     */
    private fun postAccountEquipment() {
        // 登陆才去请求
        if (UserUtil.isLogin()) {
            Log.e("账号管理", "网络请求")
            val data: UserAccountEquipmentReq = AccountEquipmentUtils.getPostEquipmentInfo(action = "getEquipmentStatus")
            // 上報自己的uuID
            if (data.uuid.isNotEmpty() && UserUtil.isLogin()) {
                // The CN flavor queries mobile status. Every other flavor posts the equipment info
                // and expects a LogoutInfo reply. In both cases the returned LiveData goes to
                // postAccountEquipmentCallback, bound to this activity's lifecycle.
                val observeValue = if (AppUtil.getAppFlavor() == "CN") {
                    userViewModel.getMobileStatus(data)
                } else {
                    userViewModel.postUserAccountEquipment(data, LogoutInfo::class.java)
                }
                observeValue.observe(this, postAccountEquipmentCallback)
            }
        }
    }

    /**
     * Preloads the shared React Native instance manager held by App.
     */
    private fun preloadCommon() {
        val mReactInstanceManager = App.instance.reactNativeHost.reactInstanceManager
        // hasStartedCreatingInitialContext keeps a recreated activity from starting a second
        // background context build. The listener only logs once the context exists.
        if (!mReactInstanceManager.hasStartedCreatingInitialContext()) {
            mReactInstanceManager.addReactInstanceEventListener { Log.w("preloadCommon", "success") }
            mReactInstanceManager.createReactContextInBackground()
        }
        Log.w("preloadCommon", "start")
    }

    /**
     * Back first gives the home page a chance to close its pager window. Only when nothing was
     * closed is the task moved to the background, so the activity is not finished.
     */
    override fun onBackPressed() {
        val homeTab = try {
            tabAdapter.getItem(0)
        } catch (e: Exception) {
            null
        } as? HomeProFragment
        // A missing adapter, a failing getItem or a non-HomeProFragment first page all yield false
        // here, and the task goes to the background.
        val dismissed = homeTab?.dismissHomePagerWindow() ?: false
        if (!dismissed) {
            moveTaskToBack(true)
        }

    }

    /**
     * Handles intents that reach the running instance: notification taps and meter-widget
     * launches. A meter-widget launch refreshes the meter widgets and sends logged-out users to
     * login.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNotification(intent)
        val from = intent.getStringExtra(FROM_PARAM)
        if (from == METER_WIDGET) {
            updateAllMeterWidget(this)
        }
        if (from == METER_WIDGET) {
            if (!UserUtil.isLogin()) {
                ARouterUtil.navigation("/user/login")
            }
        }
    }

    /**
     * Turns the "notification" extra into a Message and hands it to NotificationIntentManager. The
     * callback it passes receives a group ID and a device ID and opens showSwitchFamilyDialog.
     */
    private fun handleNotification(intent: Intent) {
        // Taps are ignored after logout, so a stale notification cannot open account data.
        if (!UserUtil.isLogin()) {
            Logger.i("================用户已登出，点击消息不跳转=================")
            return
        }
        val str = intent.getStringExtra("notification")
        // A missing extra or JSON that Gson cannot parse both end here without a crash, because
        // the exception becomes null and then returns.
        val data = (try {
            str?.run { gson.fromJson(this, Message::class.java) }
        } catch (e: Exception) {
            null
        }) ?: return
        Logger.i("MessageService", "handleNotification-data=$str")
        NotificationIntentManager.handleNotification(this, data,mainViewModel) { groupID, deviceID ->
            showSwitchFamilyDialog(groupID, deviceID)

        }
    }

    /**
     * Base-class setup hook. The permission chain starts only after the privacy policy has been
     * accepted: the flag is saved from the dialog's callback before checkPermission runs. initTabs
     * must precede initPagers, because initPagers binds the pager to tabs that already exist.
     */
    override fun setup() {
        SceneConsts.sceneViewModel = sceneViewModel
        isFirstOpenApp = SpAccessor.getBool("IS_FIRST_OPEN", true)
        // 未同意隐私协议时先显示隐私协议，同意后再检查权限
        if (!SpAccessor.getBool("isAgreePrivacy", false)) {
            AppFlavorManager.showPrivacyPolicyDialog(this) {
                SpAccessor.put("isAgreePrivacy", true)
                checkPermission()
            }
        } else {
            checkPermission()
        }
        StatusBarUtil.changeStatusBarTextImgColor(this, false)
        initTabs()
        initPagers()
        // SORT_START hides the bottom tabs and SORT_CANCEL shows them again. Other actions leave
        // sortMode and the tabs unchanged.
        mainViewModel.sortAction.observe(this) { data ->
            when (data.sortAction) {
                SortAction.SORT_START -> {
                    sortMode = true
                    binding.mainTabs.visibility = View.GONE
                }
                SortAction.SORT_CANCEL -> {
                    sortMode = false
                    binding.mainTabs.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // The scene page's own sort flow. Unlike the main flow, SORT_DONE also ends sort mode and
        // shows the tabs.
        sceneViewModel.sortAction.observe(this) { action ->
            if (action == SceneViewModel.SORT_START) {
                sortMode = true
                binding.mainTabs.visibility = View.GONE
            } else if (action == SceneViewModel.SORT_CANCEL || action == SceneViewModel.SORT_DONE) {
                sortMode = false
                binding.mainTabs.visibility = View.VISIBLE
            }
        }
        // Lets other screens pick a tab by page type. findPageIndex maps a page that is not
        // present, such as Mall with the shop hidden, to index 0.
        mainViewModel.switchPageData.observe(this) { pager ->
            binding.mainTabs.selectTab(findPageIndex(pager))
        }
        // Rebuilds the home tab with a fresh builder and replaces position 0 each time
        // indexTabTopLD emits. initPagers also reads its value to decide whether tapping the
        // selected home tab scrolls to the top.
        mainViewModel.indexTabTopLD.observe(this) {
            val drawable = if (it) resIdToDrawable(R.mipmap.icon_24pt_tab_index_highlight)!! else resIdToDrawable(R.mipmap.icon_24pt_tab_index_highlight)!!

            getTabBuilder()
                .setNormalDrawable(resIdToDrawable(R.mipmap.icon_24pt_tab_index_default))
                .setSelectedDrawable(drawable)
                .setText(getString(R.string.main_menu_title_home))
                .build(this)
                .apply {
                    binding.mainTabs.replaceTab(0, this)
                }
        }

        mainViewModel.initOTAZipUrl()
        // Each device address triggers the OTA dialog once. The address is recorded before the
        // dialog opens, so repeated emissions for the same device add no second dialog while
        // otaDeviceNotified holds it.
        DeviceScanner.otaDeviceChanged.observe(this) { device ->
            if (!DeviceScanner.otaDeviceNotified.contains(device.deviceAddress)) {
                DeviceScanner.otaDeviceNotified.add(device.deviceAddress)
                TipUtil.showConfirmDialog(
                    this,
                    getString(R.string.device_in_ota_mode_tip),
                    R.string.proceed_to_upgrade,
                    R.string.fix_ota_device_later,
                    bootloaderRecoverAction(device), noOpAction)
            }
        }
        IUserService.impl?.showInviteScoreDialogIfNeed()
        updateUserInfo()
        // Makes this activity receive onNetConnected and onNetDisconnected. onDestroy unregisters
        // it.
        NetworkStatusCallback.registerObserver(this)

        //zendesk
        if (AppUtil.getAppFlavor() != "CN") {
            // Only non-CN flavors track the support unread count. Each update stores the count and
            // recomputes the user-tab badge.
            ZendeskUtils.observeUnreadState(this) {
                zendeskCount = it
                checkUserSign()
            }
        }
        //删除家庭事件
        LiveDataBus.get().with("deleteFamily").observe(this) {
            // Only String payloads are treated as a family ID. For that ID the physical and remote
            // device tables both drop the family's devices.
            if (it is String) {
                DeviceRepo.deviceDatabase.physicalDeviceDao().clearDevicesInFamily(it)
                DeviceRepo.deviceDatabase.remoteDeviceDao().clearDevicesInFamily(it)
            }
        }
        // observeForever keeps this callback active even while the activity is stopped; onDestroy removes it.
        LiveDataBus.get().with("updateDeviceBasicInfo").observeForever(updateWidgetObserver)

        // Registered with observeForever like the widget observer above, so unread flags also
        // arrive while the activity is stopped.
        LiveDataBus.get().with("newMessageRec").observeForever(newMessageObserver)
    }

    // 捕捉返回事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In sort mode Back ends sorting instead of leaving. SORT_BACK_EXIT goes to the page
        // through mainViewModel, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sortMode) {//编辑模式,告诉homeFragment
                mainViewModel.setSortAction(SortActionData(SortAction.SORT_BACK_EXIT))
                return true
            }
        }


        return super.onKeyDown(keyCode, event)
    }

    /**
     * Picks the permissions Bluetooth scanning needs: fine location before Android 12,
     * nearby-device scan and connect from 12 on. If any is missing they are requested with
     * REQ_LOCATION_PERMISSION; otherwise the prompt is hidden and the granted path runs at once.
     */
    private fun checkLocationPermission() {
        val perms =
            if (!AppUtil.isAndroid12()) arrayOf(Manifest.permission.ACCESS_FINE_LOCATION) else arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            ActivityCompat.requestPermissions(this, perms, REQ_LOCATION_PERMISSION)
        } else {
            showPermissionViewStub(false)
            requestPermissions()
        }
    }

    /**
     * On the first open of the app on Android N or newer, the permission explainer is shown first.
     * Its buttons continue into checkBleAndLocationPermission. On later opens the system
     * permission check runs directly.
     */
    private fun checkPermission() {
        // Persists that the first open has happened. The in-memory flag stays true for this run.
        if (isFirstOpenApp) {
            SpAccessor.put("IS_FIRST_OPEN", false)
        }
        Log.d("NfcBaseActivity", "checkPermission isFirstOpenApp=$isFirstOpenApp")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && isFirstOpenApp) {
            showPermissionViewStub(true)
        } else {
            checkLocationPermission()
        }
    }

    /**
     * Inflates the explainer layout on first use, sets its Bluetooth text for the Android version,
     * and on 12 or newer hides the location row, since location is not requested there. Afterwards
     * it only toggles visibility.
     */
    private fun showPermissionViewStub(show: Boolean) {
        if (permissionBinding == null) {
            permissionBinding = LayoutSystemPermissionBinding.bind(binding.vsSystemPermission.inflate())
            permissionBinding?.run {
                if (AppUtil.isAndroid12()) {
                    tvPerBle.text = getString(R.string.text_system_permission_nearby_devices)
                    groupPerLocation.visibility = View.GONE
                } else {
                    tvPerBle.text = getString(R.string.text_system_permission_ble)
                    groupPerLocation.visibility = View.VISIBLE
                }

                // Closing and confirming both go through the same check, so dismissing the
                // explainer still leads to the permission request.
                ivPerClose.setOnClickListener {
                    checkBleAndLocationPermission()
                }
                btnOk.setOnClickListener {
                    checkBleAndLocationPermission()
                }
            }
        }
        permissionBinding?.root?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * When Bluetooth is already on, this goes straight to the permission check. Otherwise it asks
     * to turn Bluetooth on first. Cancel still checks permissions, so scanning can be set up
     * later.
     */
    fun checkBleAndLocationPermission() {
        if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
            checkLocationPermission()
        } else {
            WoAlertDialog.Builder(this)
                .content(R.string.text_system_permission_open_ble)
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .onNegative { dialog, which -> checkLocationPermission() }
                .onPositive { dialog, which ->
                    if (!AppUtil.isAndroid12()) {
                        // Before Android 12 the adapter can be enabled right away. From 12 on,
                        // enabling needs the connect permission, so isEnableBle defers it to
                        // afterPermissionGranted.
                        BluetoothAdapter.getDefaultAdapter().enable()
                    } else {
                        isEnableBle = true
                    }
                    checkLocationPermission()
                }
                .show()
        }

    }

    /**
     * The request code 1 matches REQ_LOCATION_PERMISSION, so EasyPermissions can call this after
     * that request is granted. It leads into the shared granted path.
     */
    @AfterPermissionGranted(1)
    override fun requestPermissions() {
        afterPermissionGranted()
    }

    /**
     * The shop tab appears only for non-CN flavors when both locale checks pass. For example, a
     * system country of KR hides it even when the app language is English.
     */
    private fun isShowShop(): Boolean = isShowShopByLanguage() && isShowShopByRegion() && AppUtil.getAppFlavor() != "CN"

    /**
     * Checks the system locale's country against HK, TW, MO and KR.
     */
    private fun isShowShopByRegion(): Boolean {
        val locale = LocaleUtil.getSystemLocale()
        return locale.country !in listOf("HK", "TW", "MO", "KR")
    }

    /**
     * Checks LocaleUtil.getLocale separately. A country of HK, TW or MO, Traditional Han script or
     * Korean language hides the shop.
     */
    private fun isShowShopByLanguage(): Boolean {
        val locale = LocaleUtil.getLocale()
        return locale.country !in listOf("HK", "TW", "MO") && locale.script != "Hant" && locale.language != "ko"
    }

    /**
     * Chooses three or four pages, wires the adapter and tab bar, and selects the start page. Must
     * run after initTabs, so the tab count matches mPages.
     */
    private fun initPagers() {
        if (isShowShop()) {
            mPages = listOf(Pager.HOME, Pager.SCENE, Pager.Mall, Pager.USER)
        } else {
            mPages = listOf(Pager.HOME, Pager.SCENE, Pager.USER)
        }
        // Sets loginStatus before the tab-click listener below can read it.
        loginStatusChange()
        tabAdapter = MainTabPageAdapter(mPages, supportFragmentManager)
        // Four pages on either side covers all pages, so no page is destroyed while switching
        // tabs.
        binding.mainPager.offscreenPageLimit = 4
        binding.mainPager.adapter = tabAdapter
        // The false argument keeps the tabs built in initTabs instead of taking titles from the
        // adapter.
        binding.mainTabs.setupWithViewPager(binding.mainPager, false)
        // Swiping is off, so pages change only through the tab bar or the code in this class.
        binding.mainPager.setSwipeable(false)
        // Any "goHomePage" event selects position 0, which is always HOME.
        LiveDataBus.get().with("goHomePage", String::class.java).observe(this) {
            binding.mainTabs.selectTab(0)
        }
        // Only a true payload switches pages. With the shop hidden, findPageIndex returns 0, so
        // this lands on the home tab.
        LiveDataBus.get().with("SWITCH_MALL_PAGE", Boolean::class.java).observe(this) {
            if (it) {
                binding.mainTabs.selectTab(findPageIndex(IndexTabPage.Mall))
            }
        }
        // 点击场景Item中action列表的item
        LiveDataBus.get().with("switch_manual_scene").observe(this) {
            binding.mainTabs.selectTab(findPageIndex(IndexTabPage.Scene))
        }
        // Records analytics for each click with the current login label, and tells the geofence
        // screen whether the scene page is active.
        binding.mainTabs.setOnTabClickListener { _, index ->
            when (mPages[index]) {
                Pager.HOME -> HomeManagerEventTracker.homeTabclick("首页", loginStatus)
                Pager.SCENE -> HomeManagerEventTracker.homeTabclick("场景", loginStatus)
                Pager.Mall -> HomeManagerEventTracker.homeTabclick("商城", loginStatus)
                Pager.USER -> HomeManagerEventTracker.homeTabclick("我的", loginStatus)
                else -> {}
            }
            GeofencePermissionActivity.setOnSceneFragment(mPages[index] == Pager.SCENE)

            // 首页tab回到顶部
            if(index == 0  &&  binding.mainTabs.selectedIndex ==0  && mainViewModel.indexTabTopLD.value ==true ){
                val fragment = tabAdapter.getItem(0)
                (fragment as? HomeProFragment)?.scrollToTop()

            }
            // Returning false does not consume the click, so the tab bar still handles the
            // selection itself.
            return@setOnTabClickListener false
        }
        // The "isShowMine" extra opens on the user page. Otherwise the pager starts at home,
        // without animation.
        val position = if (intent.getBooleanExtra("isShowMine", false)) {
            getPageIndex(Pager.USER)
        } else {
            getPageIndex(Pager.HOME)
        }
        binding.mainPager.setCurrentItem(position, false)
    }


    /**
     * Index of the currently selected tab, which is also the pager position.
     */
    fun currIndex(): Int {
      return  binding.mainTabs.selectedIndex
    }

    // 获取pager的index
    private fun getPageIndex(pager: Pager): Int {
        // Linear search over mPages with a fallback of 0. With pages HOME, SCENE, USER, USER gives
        // 2; with the shop shown it gives 3; and Mall without the shop falls back to 0.
        mPages.forEachIndexed { index, page ->
            if (pager == page) {
                return index
            }
        }
        return 0
    }


    /**
     * Keeps loginStatus and the BlockStatusManager listener in step with login state. It adds the
     * listener when logged in and removes it when logged out, on each call from initPagers and the
     * login or logout events.
     */
    private  fun loginStatusChange(){
        loginStatus= if (UserUtil.isLogin()){
            BlockStatusManager.addListener()
            "已登录"
        }else{
            BlockStatusManager.removeListener()
            "未登录"
        }
    }

    /**
     * Builds every tab from one builder. Each setter overwrites the previous tab's icons and text
     * before the next build. The mall tab is built in all cases but added only when isShowShop
     * holds, so tab order matches mPages.
     */
    private fun initTabs() {
        val builder = getTabBuilder()
        val homeTab = builder
            .setNormalDrawable(ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_24pt_tab_index_default))
            .setSelectedDrawable(ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_24pt_tab_index_highlight))
            .setText(getString(R.string.main_menu_title_home))
            .build(this@MainActivity)
        val sceneTab = builder
            .setNormalDrawable(ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_24pt_tab_scene_default))
            .setSelectedDrawable(ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_24pt_tab_scene_highlight))
            .setText(getString(R.string.home_tab_scene_name))
            .build(this@MainActivity)
        val mallTab = builder
            .setNormalDrawable(ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_24pt_tab_mall_default))
            .setSelectedDrawable(ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_24pt_tab_mall_highlight))
            .setText(getString(R.string.mall_shop))
            .build(this@MainActivity)
        userTab = builder
            .setNormalDrawable(ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_24pt_tab_mine_default))
            .setSelectedDrawable(ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_24pt_tab_mine_highlight))
            .setText(getString(R.string.main_menu_title_mine))
            .build(this@MainActivity)
        binding.mainTabs.apply {
            addTab(homeTab)
            addTab(sceneTab)
            if (isShowShop()) {
                addTab(mallTab)
            }
            addTab(userTab)
            setSelectNoAnimation(true)
        }
    }

    /**
     * Returns a builder with shared styling: bold text, no icon growth on selection, fixed icon
     * size and the normal and selected colours. Both initTabs and the home-tab rebuild use it, so
     * their tabs look alike.
     */
    private fun getTabBuilder(): QMUITabBuilder = binding.mainTabs.tabBuilder().apply {
        setTypeface(null, Typeface.DEFAULT_BOLD)
        setSelectedIconScale(1.0f) //选中时不变大
            .setTextSize(getDimen(R.dimen.t4).toInt(), getDimen(R.dimen.t4).toInt())
            .setIconTextGap(7.dp2Px())
            .setDynamicChangeIconColor(false)
            .skinChangeSelectedWithTintColor(false)
            .skinChangeNormalWithTintColor(false)
            .setNormalIconSizeInfo(
                getDimen(R.dimen.home_tab_icon_width).toInt(),
                getDimen(R.dimen.home_tab_text_height).toInt()
            )
            .setColor(resIdToColor(R.color.c5), resIdToColor(R.color.cc4))
    }

    /**
     * Maps the view layer's tab enum to a Pager position through getPageIndex. The when covers all
     * four values.
     */
    private fun findPageIndex(type: IndexTabPage): Int {
        return when (type) {
            IndexTabPage.Home -> getPageIndex(Pager.HOME)
            IndexTabPage.Scene -> getPageIndex(Pager.SCENE)
            IndexTabPage.User -> getPageIndex(Pager.USER)
            IndexTabPage.Mall -> getPageIndex(Pager.Mall)
        }
    }

    companion object {
        /**
         * FROM_PARAM and METER_WIDGET form the intent extra that onCreate and onNewIntent check
         * for meter-widget launches.
         */
        const val FROM_PARAM = "from"
        const val METER_WIDGET = "meter_widget"
        private const val REQ_LOCATION_PERMISSION = 1
    }

    /**
     * Left empty, so the base class does no system-bar setup here. setup sets the status-bar text
     * colour instead.
     */
    override fun onSetupSystemBar() {

    }

    /**
     * Inflates the layout whose views binding refers to throughout this class.
     */
    override fun binding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    //用户登录状态，系统未读消息状态
    private fun checkUserSign() {
        val userIndex = findPageIndex(IndexTabPage.User)
        val unReadMsg = if (UserUtil.isLogin()) {
            val isGuideNotificationCenter = SpAccessor.getBool("GuideNotificationCenter", false)
            val isGuideNotificationSetting = SpAccessor.getBool("GuideNotificationSetting", false)
            !(zendeskCount <= 0 && isGuideNotificationCenter && isGuideNotificationSetting)
        } else {
            zendeskCount > 0
        }
        if (unReadMsg) {
            binding.mainTabs.showSignCountView(this@MainActivity, userIndex, -1)
        } else {
            binding.mainTabs.clearSignCountView(userIndex)
        }
    }

    /**
     * Launches scanDeviceAfterDisconnect in a new MainScope, so it runs on the main dispatcher and
     * is not tied to lifecycleScope.
     */
    private fun scanDevice() {
        MainScope().launch {
            scanDeviceAfterDisconnect()
        }
    }

    /**
     * Dispatches MQTT user messages by topic suffix. Malformed JSON on the share topic throws
     * JSONException to the caller.
     */
    @Throws(JSONException::class)
    override fun onUserMessage(topic: String, msg: String) {
        if (topic.endsWith("notify_share_action")) {
            // optString yields an empty string for missing keys, so the isNotEmpty checks below
            // skip absent device or remote IDs.
            val json = JSONObject(msg)
            val action = json.optString("action").toString()
            val targetGroupID = json.optString("groupID").toString()
            val targetDeviceID = json.optString("deviceID").toString()
            val targetRemoteDeviceID = json.optString("remoteID").toString()
            // Dialog text: deleteGroup gets the family-deleted message, every other action the
            // removed-from-family message.
            val removeFamilyTips: String = when (action) {
                "MoveOutSelf" -> {
                    getString(R.string.removed_from_family)
                }
                "deleteGroup" -> {
                    getString(R.string.family_be_deleted)
                }
                else -> getString(R.string.removed_from_family)
            }
            when (action) {
                "deleteDevice", "deleteRemote" -> {
                    // In the background the device list for the family is fetched again on IO. In
                    // the foreground, removals in the current family are only queued in
                    // RemoveDataConst for the UI to apply, and removals in other families are
                    // dropped.
                    if (LocaleUtil.isBackground()) {
                        lifecycleScope.launch(Dispatchers.IO) { refetchDeviceInFamilyOnUserMessage() }
                    } else {
                        if (targetGroupID == FamilyManager.getCurFamilyId()) {
                            //当前家庭
                            if (targetDeviceID.isNotEmpty()) {
                                RemoveDataConst.removeDeviceList.add(targetDeviceID)
                            }
                            if (targetRemoteDeviceID.isNotEmpty()) {
                                RemoveDataConst.removeRemoteDeviceList.add(targetRemoteDeviceID)
                            }
                        }
                    }
                }

                "deleteGroup", "MoveOutSelf",-> {
                    // In the background the family is deleted on IO, switching the selection when
                    // it was the current family. In the foreground, the current family gets a
                    // dialog whose button runs kickOutFamilyOnUserMessage. A MoveOutSelf for
                    // another family is deleted at once, and a deleteGroup for another family is
                    // queued in removeFamilyList.
                    if (LocaleUtil.isBackground()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            handlerKickOutFamily(targetGroupID, targetGroupID == FamilyManager.getCurFamilyId())
                        }
                    } else {
                        if (targetGroupID == FamilyManager.getCurFamilyId()) {
                            // The dialog is shown on whatever activity ActivityManager reports as
                            // top, not necessarily this one.
                            BottomDialogUtil().showCenterDialog(
                                ActivityManager.getTop(),
                                removeFamilyTips,
                                getString(R.string.return_to_homepage)
                            )
                                .clickListener = {
                                    lifecycleScope.launch {
                                        kickOutFamilyOnUserMessage(targetGroupID)
                                    }
                                }
                        } else {
                            if (action == "MoveOutSelf") {
                                //被移除离开的家庭
                                lifecycleScope.launch(Dispatchers.IO) {
                                    handlerKickOutFamily(targetGroupID, false)
                                }
                            } else if (action == "deleteGroup") {
                                RemoveDataConst.removeFamilyList.add(targetGroupID)
                            }

                        }
                    }
                }
                else -> {

                }
            }
        } else if (topic.endsWith("notify_user_account_status")) {
            // Filters account-status pushes by device uuid. A forced logout aimed at another
            // device and a password change made on this device are ignored. Everything else, such
            // as a forced logout for this device or a password change from elsewhere, goes to
            // MqttMsgParser.
            val notifyStatus = gson.fromJson(msg, NotifyAccountStatus::class.java)

            //强制登出且uuID和当前不一致时不处理
            if (notifyStatus.action == "forcedLogout" && notifyStatus.uuid != PhoneUtils.getUniqueID()) {
            } else if (notifyStatus.action == "changePassword" && notifyStatus.uuid == PhoneUtils.getUniqueID()) {
                //重设密码.依旧登录，不做处理
            } else {
                Log.e("账号管理", "mqtt----" + notifyStatus.action)
                MqttMsgParser.parseAccountStatus(notifyStatus.action)
            }
        }
    }

    /**
     * Removes the family from RoomRepo. When needSwitch is true, it selects the first family left
     * in the database and posts it on kickOutFamilyHomeData so the home page follows.
     */
    suspend fun handlerKickOutFamily(groupID: String, needSwitch: Boolean = false) {
        RoomRepo.deleteFamily(groupID)
        if (needSwitch) {
            val newFamily = RoomRepo.loadAllFamilyFromDb().toMutableList().first()
            RoomRepo.resetCurSelFamily(newFamily)
            LiveDataBus.get().with(LiveDataConst.kickOutFamilyHomeData).postValue(newFamily)
        }
    }

    override fun onResume() {
        super.onResume()
        // The Bluetooth support check runs only on the first resume. The badge is recomputed on
        // every resume, for example after the guides were viewed elsewhere.
        if (isFirstResume) {
            isFirstResume = false
            isBleEnable()
        }
        checkUserSign()
    }

    /**
     * Counterpart to onStop: rechecks support unread state, restarts the scan that onStop ended,
     * and re-observes location and Bluetooth state for the highlight.
     */
    override fun onRestart() {
        super.onRestart()
        ZendeskUtils.checkUnread()
        scanDevice()
        HighLightHolder.observeLocationAndBleState(this)
    }

    override fun onStop() {
        super.onStop()
        // Scanning stops whenever the activity is not visible. onRestart and BLEStateMonitor
        // restart it.
        DeviceScanner.stop()
    }

    /**
     * Skipped on the first open on Android N or newer, while the permission flow is still pending.
     * Otherwise, once the version-specific permission is granted, it shows a toast if the device
     * lacks BLE support.
     */
    private fun isBleEnable() {
        Log.d("NfcBaseActivity", "checkPermission isFirstOpenApp isBleEnable=$isFirstOpenApp")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && isFirstOpenApp) {
        } else {
            if ((AppUtil.isAndroid12() && BleUtils.isNearbyDevicesPermissionGranted(this) || !AppUtil.isAndroid12() && BleUtils.isLocationPermissionsGranted(
                    this
                )) && !BleUtils.isSupportBle(applicationContext)
            ) {
                TipUtil.showToast(this, getString(R.string.ble_not_supported))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {}


    /**
     * Only request code 1001 is forwarded, to the page at position 1. That is always SCENE,
     * because mPages starts with HOME, SCENE.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            val sceneFragment = try {
                tabAdapter.getItem(1)
            } catch (e: Exception) {
                null
            } as? SceneCompatFragment


            sceneFragment?.onFragmentResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles REQ_LOCATION_PERMISSION. Any non-empty result hides the explainer, but only the
     * first permission's grant continues the flow; on Android 12 that is BLUETOOTH_SCAN. An empty
     * result means the request was interrupted, so the pending Bluetooth enable is dropped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty()) {
                showPermissionViewStub(false)
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    afterPermissionGranted()
                }
            } else {
                isEnableBle = false
            }
        }
    }

    /**
     * Shared end of the permission flow. It first honours a deferred enable request: Android 13
     * opens the system enable screen with request code 2, while Android 12 enables directly. It
     * then initialises the BLE manager and restarts scanning. The flag is cleared only when the
     * adapter was still off.
     */
    private fun afterPermissionGranted() {
        if (isEnableBle) {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                if (AppUtil.isAndroid13()) {
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2)
                } else if (AppUtil.isAndroid12()) {
                    BluetoothAdapter.getDefaultAdapter().enable()
                }
                isEnableBle = false
            }
        }

        IBleManager.getInstance().init(App.instance)
        DeviceScanner.restart()
    }

    /**
     * Wires login and logout events to the login label, user info and meter widgets, then
     * refreshes user info once at start. Both observers are bound to this activity.
     */
    private fun updateUserInfo() {
        LiveDataBus.get().with("userLoginSuccess", Boolean::class.java).observe(this) {
            loginStatusChange()
            // A login event always refreshes the label and the parent-child account info. The
            // profile and meter widgets update only on a true payload.
            if (it) {
                userViewModel.updateUserInfo()
                updateAllMeterWidget(this)
            }
            //父子账户
            WoDeviceServiceCenter.updateUserInfo()
        }

        LiveDataBus.get().with("userLogOutSuccess").observe(this) {
            // After logout, the temperature and humidity units are synced and the meter widgets
            // redrawn.
            loginStatusChange()
            MeterUtil.syncUnit(true)
            MeterUtil.syncHumiUnit(true)
            updateAllMeterWidget(this)
        }
        userViewModel.updateUserInfo()
        //父子账户
        WoDeviceServiceCenter.updateUserInfo()

        // Feeds each unit-state value to UpdateUserInfoCollector. The collection is tied to
        // lifecycleScope and ends with the activity.
        lifecycleScope.launchWhenCreated {
            MeterUtil.unitState.collect(UpdateUserInfoCollector(this@MainActivity))

        }
        // After a password reset that still needs handling, a non-cancelable dialog leads the user
        // to the user tab.
        if (UserUtil.isResetPasswordNeedHandle()) {
            SBAlertDialog.Builder(this)
                .setTitle(R.string.reset_pwd_done_relogin)
                .setCancelable(false)
                .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                .addButton(R.string.dialog_action_ok) { it, _ ->
                    it.dismiss()
                    binding.mainTabs.selectTab(getPageIndex(Pager.USER))
                }
                .build()
                .show()
        }
    }


    override fun onDestroy() {
        Logger.d("NfcBaseActivity", "kvs拉流-----MainActivity----onDestroy()")
        // Camera streams are torn down before super.onDestroy. Then every listener and
        // forever-observer registered in onCreate and setup is removed.
        KvsCamManager.onAppKill()
        super.onDestroy()
        NetworkStatusCallback.unRegisterObserver(this)
        MqttUserMessageManager.removeListener(this)
        LiveDataBus.get().with("updateDeviceBasicInfo").removeObserver(updateWidgetObserver)
        LiveDataBus.get().with("newMessageRec").removeObserver(newMessageObserver)
    }

    /**
     * Acts only when NetUtils confirms the network is really gone. It sets both camera float views
     * to retry and writes a fixed DeviceProperty for each saved home device that HomeTools can
     * still resolve.
     */
    override fun onNetDisconnected() {
        try {
            if (!NetUtils.isNetworkAvailable(this)) {
                Logger.d(
                    "NfcBaseActivity",
                    "kvs拉流-----MainActivity----onNetDisconnected----MqttService.clientStatus:" + MqttService.clientStatus
                )
                CamFloatViewManager.getInstance().setCamStatusRetry()
                KvsFloatViewManager.getInstance().setCamStatusRetry()
                val homeDeviceIds = HomeConfigUtils.homeDeviceIds//所有保存到home数据的ids
                for (id in homeDeviceIds) {
                    val idevice = HomeTools.tryGetDevice(id)
                    if (null != idevice) {
                        Logger.d("onNetDisconnected::iot置为false的设备id::${idevice.uniqueId()}")
                        DeviceCacheManager.setProperty(DeviceProperty(id, "66", 0, 0L, 0, 1), false, false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offline logs are uploaded only for a logged-in user, in lifecycleScope once the activity is
     * created.
     */
    override fun onNetConnected(networkType: NetworkType) {
        if (UserUtil.isLogin()) {
            lifecycleScope.launchWhenCreated {
                uploadOfflineLogsOnNetConnected()
            }
        }
    }
}
