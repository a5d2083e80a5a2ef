/*
 * Shows the infrared button screen for one remote, given by the "remoteID" extra. setup loads the
 * remote record and builds the top bar, then registers the LiveData observers. It then either asks
 * the view model for remote info when the network is up or calls init directly. From then on the
 * view model's LiveData drives the screen: stateLiveData triggers init, viewStateLD refreshes
 * button enablement, the edit icon and the extended buttons, and clickEventLD turns a tapped
 * view's tag into an offline or IoT code send. MQTT listeners are added in onStart and removed in
 * onStop, and event-bus channels from the settings screens patch fields of mRemoteItem and re-post
 * viewStateLD.
 */
package com.valvodor.device.impl.remote.usable

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.Postcard
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.ItemViewEvoAlphaHelper
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityRemoteCustomLearnBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.bean.RemoteSendCodeBean
import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.setting.MainRemoteSettingsActivity
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.IRActionListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.protocol.mqtt.manager.MqttIRActionManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.DeviceOperatorChecker
import com.valvodor.common.logger.Logger
import com.tuya.ota.R as TuyaOtaR
import com.tuya.sdk.log.R as TuyaLogR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Request code for the edit screen; the navigation call and onActivityResult use the literal
 * 10010, which must stay equal to this value.
 */
const val REMOTE_EDIT_REQ = 10010

/**
 * 红外界面use
 * 使用红外按键的界面
 */
@Route(path = RoutePath.remoteUse)
class RemoteUseActivity : BaseActivity<ActivityRemoteCustomLearnBinding>(), DeviceStatusChangedListener,
    IRActionListener {

    /**
     * Holds the remote ID, type, parent hub and connection flag that every observer and callback
     * in this activity reads and writes.
     */
    internal val viewModel: RemoteUseVM by viewModels()

    private lateinit var toopbarWrapper: QMUITopBarWrapper

    private var editImgView: View? = null

    /**
     * Created on first access in initView; its click callback posts the tapped view into
     * clickEventLD, so extended buttons share the same send path as the fixed buttons.
     */
    private val extenButtonAdapter: ExtenButtonRecyclerViewAdapter by lazy {
        ExtenButtonRecyclerViewAdapter(this,
            mutableListOf(),
            mutableListOf(),
            {
                viewModel.clickEventLD.value = it
            },
            {}
        ).apply {
            removeItem("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN")
        }
    }

    /** offline处理 */
    private var offlineChecker: DeviceOperatorChecker? = null

    /*** 没有学习过按键弹窗*/
    private var needShowNoLearnAlertDialog = true
    /**
     * Non-cancelable and with a single OK button; onUnlearnButtonStatus shows it at most once per
     * activity instance because it clears needShowNoLearnAlertDialog after showing.
     */
    private val mNoLearnAlertDialog by lazy {
        IosTipDialog.Builder(this)
            .setTitle(DeviceApp.instance.getString(R.string.no_button_learn_tip))
            .setMessage(DeviceApp.instance.getString(R.string.no_button_learn_content))
            .setCancelable(false)
            .setShowOKButton(true)
            .setOkText(getString(R.string.ok_i_know))
            .build()
    }

    override fun setup() {

        // Without a remoteID extra, setup returns here and no view, observer or data is
        // initialised.
        intent.getStringExtra("remoteID")?.let {
            viewModel.mRemoteID = it
        } ?: return

        viewModel.curPage = 0
        // The ID must refer to a stored remote device, otherwise the !! on the loaded item throws
        // before the type is read.
        viewModel.mRemoteItem = DeviceRepo.loadOneRemoteDevice(viewModel.mRemoteID!!)
        viewModel.mType = viewModel.mRemoteItem!!.type

        // initView registers the observers, so it must run before getRemoteInfo, whose result
        // arrives through stateLiveData.
        initTopbar()
        initView()

        // Online, init is reached through the stateLiveData observer after the request finishes;
        // offline, it runs immediately with local data.
        if (NetUtils.isNetworkAvailable(this)) {
            viewModel.getRemoteInfo()
        } else {
            init()
        }
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // Everything optional starts hidden; the viewStateLD observer later shows tvEdit when
        // offline control applies.
        binding.tvEdit.visibility = View.GONE
        binding.tvLearnTip.visibility = View.GONE
        binding.viewQuestPart.root.visibility = View.GONE
        binding.ivAddExpandButton.visibility = View.GONE
        binding.rvExtensiveButton.adapter = extenButtonAdapter
        // Extended buttons are laid out three per row.
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)
        initLiveData()
    }

    private fun init() {
        // Refreshes view-model fields before the key names for this device type are read from the
        // local database.
        viewModel.initVMDataById()
        viewModel.keyNameItems =
            RoomAppDatabase.getAppDatabase(DeviceApp.instance).useKeyNameDao()
                .loadKeyNameByDeviceType(viewModel.mType.toString())

        //1、检查状态
        checkHubMiniOffline()
        //2、检查环境
        viewModel.isShowEnvLD.value = checkShowEnv()
        // Type 9 builds no type fragment and goes straight to a view refresh; every other type
        // gets a fragment chosen by type.
        if (viewModel.mType == 9) {
            viewModel.viewStateLD.value = true
        } else {
            //3、处理不用类型的视图
            viewModel.initFragmentByType(this@RemoteUseActivity.supportFragmentManager)
        }
        //4、检查离线状态
        viewModel.checkOffline()
    }

    private fun initTopbar() {
        //1. topbar add image back
        val activity: Activity = this
        val topbar = binding.topbar
        val devName = viewModel.mRemoteItem!!.devName
        val titleView = TextView(activity)
        // The size comes from a dimension resource already in pixels, so the pixel unit avoids
        // scaling it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(TuyaOtaR.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null device name hides the title instead of showing empty text.
        if (devName != null) {
            titleView.text = devName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        // 40 dp square with 8 dp padding on every side, leaving a 24 dp icon area.
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(
            dp2px(activity, 8), dp2px(activity, 8),
            dp2px(activity, 8), dp2px(activity, 8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Placeholder right view, hidden and with a no-op listener; replaceRightView2Images below
        // swaps the right side for two icons.
        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // The colour lookup is wrapped so a failure is only logged; light status-bar mode is still
        // applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, TuyaLogR.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, TuyaLogR.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        toopbarWrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        toopbarWrapper.centerTextView.maxWidth = (getScreenWidth(this) *0.5).toInt()

        // Two icons, each 45 wide with 5 left padding: settings first, then edit.
        toopbarWrapper.replaceRightView2Images(
            this,
            listOf(
                QMUITopBarNewImageValue(
                    R.id.top_bar_right_icon1,
                    drawable = getDrawable(R.mipmap.menu_setting),
                    width = 45,
                    leftPadding = 5,
                    listener = { enterRemoteSettingActivity() }),

                QMUITopBarNewImageValue(
                    R.id.top_bar_right_icon2,
                    drawable = getDrawable(R.mipmap.icon_4848_edit),
                    width = 45,
                    leftPadding = 5,
                    listener = {
                        if (viewModel.isIotConnect) {
                            // Editing opens only while the hub is connected, with request code
                            // 10010 so onActivityResult reloads data on return.
                            ARouterUtil.navigation(
                                this@RemoteUseActivity,
                                "/device/remoteEdit",
                                10010
                            ) { postcard: Postcard ->
                                postcard.extras.putString("remoteID", viewModel.mRemoteID)
                            }
                        } else if (RemoteUtil.offlineControlEnable(viewModel.parentHub, viewModel.mRemoteItem)) {
                            // When offline control is enabled, a dialog explains that editing is
                            // disabled offline.
                            IosTipDialog.Builder(this)
                                .setShowOKButton(true)
                                .setOkText(resIdToString(R.string.ok_i_know))
                                .setOkTextColor(resIdToColor(TuyaOtaR.color.blue))
                                .setMessage(resIdToString(R.string.remote_offline_disable_edit_tip))
                                .build()
                                .show()
                        } else {
                            // Otherwise the message depends on whether the parent hub still
                            // exists.
                            if (viewModel.parentHub == null) {
                                showMessage(getString(R.string.sw_parent_hub_was_delete))
                            } else {
                                showMessage(getString(R.string.meter_offline_alert))
                            }
                        }
                    })
            )
        )

        editImgView = toopbarWrapper.findChildViewById(R.id.top_bar_right_icon2)
        // hook alpha helper
        val editView = editImgView
        if (editView is QMUIAlphaImageButton) {
            // Replaces the button's private mAlphaViewHelper through reflection and turns off
            // press and disable alpha changes, so the alpha set below is not overridden;
            // getDeclaredField throws if the field name does not exist.
            val field = QMUIAlphaImageButton::class.java.getDeclaredField("mAlphaViewHelper")
            field.isAccessible = true
            field.set(editView, ItemViewEvoAlphaHelper(editView))
            editView.setChangeAlphaWhenPress(false)
            editView.setChangeAlphaWhenDisable(false)
        }
        // shouldVisible returning 0 for the manager role shows the icon, and any other value hides
        // it.
        editImgView?.visibility =
            if (FamilyManager.shouldVisible(FamilyRole.MANAGER, null) != 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // Type 1 hides the edit icon regardless of role.
        if (viewModel.mType == 1) {
            editImgView?.visibility = View.GONE
        }
        // Full opacity when connected, 0.3 otherwise; the viewStateLD observer repeats this while
        // the icon is visible.
        editImgView?.alpha = if (viewModel.isIotConnect) 1f else 0.3f
    }


    // 是否需要MQTT更新状态
    private fun needIrMqtt(): Boolean {
        // IR status updates over MQTT are only subscribed for types in remoteAirTypes.
        return DeviceType.remoteAirTypes.contains(viewModel.mType)
    }

    /** 检查HubMini的状态 */
    private fun checkHubMiniOffline() {
        // A new checker is created on every init call; onMqttMsg later feeds it hub messages
        // through onOffLineCheckHubCallback.
        offlineChecker = DeviceOperatorChecker()
        offlineChecker?.offLineCheckHub(this, viewModel.parentHub)
    }

    private fun initLiveData() {
        //加载
        viewModel.loadingState.observe(this) {
            if (it) {
                TipUtil.showLoading(this, R.string.text_loading)
            } else {
                dismissLoadingWindow()
            }
        }

        //请求状态
        viewModel.stateLiveData.observe(this) {
            // The toast appears only when the request failed and the remote has no info yet. It
            // also suppresses the no-learn dialog so two prompts don't stack.
            if (it.code != BizStatus.success.code && !RemoteUtil.isGetRemoteInfo(viewModel.mRemoteItem)) {
                TipUtil.showToast(this, it.msg)
                needShowNoLearnAlertDialog = false //避免多弹框
                // Type 1 closes the screen after one second and skips init; other types go on to
                // init even after a failure.
                if (viewModel.mType == 1) {
                    lifecycleScope.launch {
                        delay(1000)
                        finish()
                    }
                    return@observe
                }
            }
            init()
            onStart()
            onResume()
        }


        // Central refresh, re-posted by init, the event-bus channels, hub state changes and the
        // edit result.
        viewModel.viewStateLD.observe(this) {
            if (editImgView?.visibility == View.VISIBLE) {
                editImgView?.alpha = if (viewModel.isIotConnect) 1f else 0.3f
            }
            // The offline-control hint shows only when the hub is disconnected and offline control
            // is enabled for this hub and remote.
            if (!viewModel.isIotConnect && RemoteUtil.offlineControlEnable(viewModel.parentHub, viewModel.mRemoteItem)) {
                binding.tvEdit.visibility = View.VISIBLE
                binding.tvEdit.text = resIdToString(R.string.remote_offline_control_home)
            } else {
                binding.tvEdit.visibility = View.GONE
            }
            viewModel.mViewList.forEach { view ->
                viewModel.setViewByIotAndParent(view)
            }
            // Key status is checked for every type except 1.
            if (viewModel.mType != 1) {
                viewModel.checkKeyStatus()
            }
            viewModel.initExtenButton(extenButtonAdapter,binding.lineExtensive)
            extenButtonAdapter.setIsHubOnline(viewModel.isIotConnect)
            // A null parent hub marks the extended buttons as belonging to a deleted hub before
            // they are redrawn.
            if (viewModel.parentHub == null) {
                extenButtonAdapter.setIsHubDelete(true)
            }
            extenButtonAdapter.notifyDataSetChanged()
            onUnlearnButtonStatus()
        }


        // The circle sign and vibration happen for every type; type 1 stops here before any code
        // is sent.
        viewModel.clickEventLD.observe(this) { view ->
            WoUtils.setCircleSign(binding.ivCircleSignSel)
            viewModel.setClickVibrator()
            if (viewModel.mType == 1) {
                return@observe
            }
            viewClickEvent(view)
        }
        //event bus

        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this) {
                // Only a true value reloads data and resets the title from the reloaded device
                // name.
                if (it) {
                    viewModel.initVMDataById()
                    toopbarWrapper.resetCenterText(viewModel.mRemoteItem!!.devName)
                }
            }
        LiveDataBus.get().with("remoteUpdateVibration", Boolean::class.java).observe(this) {
            viewModel.mRemoteItem?.remoteVibration = it
        }
        // The environment flag is recomputed from the updated remote setting.
        LiveDataBus.get().with("remoteUpdateEnv", Boolean::class.java).observe(this) {
            viewModel.mRemoteItem?.environmentDataEnable = it
            viewModel.isShowEnvLD.value = checkShowEnv()
        }

        LiveDataBus.get().with("remoteUpdateUnLearn", Boolean::class.java).observe(this) {
            viewModel.mRemoteItem?.unLearnKeyEnable = it
            viewModel.viewStateLD.value = true
        }

        // A hub change reloads data, then refreshes both the buttons and the environment
        // visibility.
        LiveDataBus.get().with("remoteChangeHub", Boolean::class.java).observe(this) {
            if (it) {
                viewModel.initVMDataById()
                viewModel.viewStateLD.value = true
                viewModel.isShowEnvLD.value = checkShowEnv()
            }
        }

        LiveDataBus.get().with("remoteUpdateOffline", Boolean::class.java).observe(this) {
            viewModel.mRemoteItem?.offLineCommandEnable = it
            viewModel.viewStateLD.value = true
        }
    }


    private fun checkShowEnv(): Boolean {
        // True only when the hub and type support environment data and the remote enables it; a
        // null remote item gives false.
        return RemoteUtil.isShowEnv(viewModel.parentHub, viewModel.mType) && viewModel.mRemoteItem?.environmentDataEnable == true
    }

    override fun onStart() {
        super.onStart()
        // While environment data is shown, the hub's WO_IF_IOT_INFO run flag is set and
        // device-status updates are received; onStop clears both.
        viewModel.isShowEnvLD.value?.let {
            if (it) {
                viewModel.parentHub?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, true)
                MqttDeviceStatusManager.addListener(this)
            }
        }
        if (needIrMqtt()) {
            MqttIRActionManager.addListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.isShowEnvLD.value?.let {
            if (it) {
                viewModel.parentHub?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)
                MqttDeviceStatusManager.removeListener(this)
            }
        }
        if (needIrMqtt()) {
            MqttIRActionManager.removeListener(this)
        }
    }

    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        // Nothing happens for an empty list or while environment data is hidden.
        if (deviceList.isNotEmpty() && viewModel.isShowEnvLD.value == true) {
            deviceList.forEach {
                // Matches each device's simplified unique ID against the simplified hub address;
                // mHubAddress!! throws if the address is null while a hub is present.
                DeviceController.simplifyMac(it.uniqueId(), true).let { iotMac ->
                    if (viewModel.parentHub != null && TextUtils.equals(
                            iotMac,
                            DeviceController.simplifyMac(viewModel.mHubAddress!!)
                        )
                    ) {
                        viewModel.setEnvValueLD.value = true
                    }
                }
            }
        }
    }

    /**
     * 有未学习
     */
    private fun onUnlearnButtonStatus() {
        // Once the flag is cleared, by a failed request or by showing the dialog, no further check
        // runs.
        if (!needShowNoLearnAlertDialog) {
            return
        }

        var hasLearned = false
        // hasLearned becomes true if any fixed button view is enabled.
        viewModel.mViewList.forEach {
            if (it.isEnabled) {
                hasLearned = true
                return@forEach
            }
        }
        // Prompts only when no button is learned, the hub is connected, there are no extended keys
        // and the user has the manager role.
        if (!hasLearned &&
            viewModel.isIotConnect &&
            extenButtonAdapter.keyList.size == 0 &&
            FamilyManager.shouldVisible(FamilyRole.MANAGER, null) == 0
        ) {
            // The 500 ms delay lets the current refresh finish before the dialog appears.
            lifecycleScope.launch {
                delay(500)
                if (mNoLearnAlertDialog != null && !mNoLearnAlertDialog.isShowing) {
                    mNoLearnAlertDialog.show()
                    needShowNoLearnAlertDialog = false
                }
            }
        }
    }

    private fun viewClickEvent(view: View) {
        // The view's tag must be a String key, otherwise the cast throws.
        val codeData: RemoteSendCodeBean? = viewModel.getCodeData(view.tag as String)
        // An offline code takes precedence over an IoT key value; neither gives the no-key error
        // message.
        when {
            codeData?.offlineBean != null -> {
                viewModel.sendOfflineCode(codeData.offlineBean)
            }
            codeData?.keyValue != null -> {
                viewModel.sendIotCode(codeData.keyValue, codeData.codeType, codeData.keyName, codeData.isCustomize)
            }
            else -> {
                //数据没初始化好，没有码
                showMessage(getString(R.string.str_error_no_key))
            }
        }
    }

    /**
     * 进入设置页
     */
    private fun enterRemoteSettingActivity() {
        // Settings are opened with request code 100; onActivityResult does not handle that code.
        Intent(this, MainRemoteSettingsActivity::class.java).run {
            putExtra("KEY_REMOTE_ID", viewModel.mRemoteID)
            putExtra("KEY_HUB_ADDRESS", viewModel.mHubAddress)
            startActivityForResult(this, 100)
        }
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        // Messages arriving while the activity is finishing are dropped.
        if (isFinishing) {
            return
        }

        // On the hub's own topic, a mismatch between the stored flag and the hub's current state
        // updates the flag and refreshes the view. For example, stored true and hub now offline
        // gives false, and the edit icon drops to 0.3 alpha.
        if (viewModel.parentHub != null && topic == viewModel.parentHub?.subTopic
            && !(viewModel.parentHub != null && viewModel.isIotConnect == viewModel.parentHub!!.iotConnected)
        ) {
            Logger.e("parentHub在线状态发生改变")
            viewModel.isIotConnect = viewModel.parentHub?.iotConnected ?: false
            viewModel.viewStateLD.value = true
        }

        // In offline-control mode the disconnected state is expected, so the offline checker is
        // not consulted.
        if (!viewModel.isIotConnect && RemoteUtil.offlineControlEnable(viewModel.parentHub, viewModel.mRemoteItem)) {
            return
        }

        offlineChecker?.onOffLineCheckHubCallback(this, viewModel.parentHub, topic, payload)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the edit screen reloads data and refreshes the buttons.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            viewModel.initVMDataById()
            viewModel.viewStateLD.value = true
        }
    }

    override fun handleIrStatus(remoteId: String, status: RemoteStatusData) {
        // Status for other remotes on the same listener is ignored.
        if (remoteId != viewModel.mRemoteID) {
            return
        }
        viewModel.irStatusBeanLD.value = status
    }

    override fun needMqttMsg(): Boolean {
        return true
    }


}
