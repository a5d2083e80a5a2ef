/*
 * Settings screen for one infrared remote that works on the inherited mRemoteItem and parentHub
 * and shows rows for unlearned keys, vibration, environment data, infrared analysis and offline
 * control, plus hub change, delete and assistant-link rows. Each toggle writes its new value into
 * mRemoteItem and sends the whole remote through CopyRemoteViewModel with a request type.
 * stateLiveData later reports the result, which either saves the remote and posts it on
 * LiveDataBus or flips the switch back. Offline control runs its own flow: downloadOffline and
 * deleteOffline start hub transfers, and their progress LiveData drive one shared
 * SBDownloadDialog; a finished download, or a successful return from the clear-cache page, marks
 * offline control on and pushes the remote quietly. setup must load the remote before the init
 * calls run, because those calls read mRemoteItem and parentHub with non-null assertions.
 */
package com.valvodor.device.impl.remote.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.interfaces.DefaultCallBack
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.dialog.SBDownloadDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.R
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityMainRemoteSettingsBinding
import com.valvodor.device.impl.common.ext.setSettingAlpha
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.common.setting.dialog.ChangeHubBottomSheet
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.viewmodel.CopyRemoteViewModel
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.DeviceFaqVO

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

const val HUB_FULL_SPACE = -5     //hub内存不足
/**
 * Request-type codes for setRemoteItem that stateLiveData reports back; initClickListener and
 * initObserve use the literal values 1, 2, 3 and 5, which match these constants.
 */
const val SET_UNLEARN_KEY = 1
const val SET_VIBRATION = 2
const val SET_ENVIRONMENT_DATA = 3
const val SET_OFFLINE_CONTROL = 4
/**
 * Request code for the clear-cache page; a RESULT_OK return under this code is handled like a
 * finished offline download.
 */
const val HUB_CLEAR_CACHE_CODE = 10901
/**
 * Request type for removing offline commands from the hub; a successful result with this type
 * turns offline control off locally.
 */
const val DELETE_OFFLINE = 5

@Route(path = RoutePath.remoteSetting)
class MainRemoteSettingsActivity : DeviceSettingsActivity<ActivityMainRemoteSettingsBinding>() {


    lateinit var loading:LoadingWindow

    /**
     * Used for loading the FAQ and starting forced firmware updates; deletion goes through the
     * inherited deviceViewModel instead.
     */
    private val deviceViewMode by viewModels<DeviceViewModel>()

    /**
     * internal so the handler classes in this package can cancel downloads, start offline deletes
     * and read capacityNeed.
     */
    internal val mMoveRemoteVM by viewModels<CopyRemoteViewModel>()

    /**
     * Holds the most recent loading window so that a later false loading state, or the end of a
     * flow, can dismiss it; each new show overwrites this reference.
     */
    var loadingDialog: LoadingWindow? = null

    /**
     * Type 3 is shared by the environment-data and infrared-analysis switches, so this flag
     * records which of them sent the last type-3 request; the result handler uses it to update or
     * revert the right switch.
     */
    private var isInfraredRequest = false


    /**
     * Read from the local Room database on first use, then reused for every HttpPostRemoteBean
     * built on this screen.
     */
    private val dbVersion by lazy {
        RoomAppDatabase.getAppDatabase(this).useRawDao().getDbVersion()
    }

    /**
     * Built once, on first access, by HubListProvider, so hubs added or removed later do not
     * appear until the screen is created again.
     */
    private val mHubList by lazy(HubListProvider)

    /**
     * One dialog instance is reused for both download and delete progress; each update swaps its
     * builder and shows it again.
     */
    private val downloadDialog by lazy { SBDownloadDialog(this) }
    override fun binding(): ActivityMainRemoteSettingsBinding {
        return ActivityMainRemoteSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Builds the title bar, loads the remote data and closes the screen when no remote item
     * exists; every init call after that relies on mRemoteItem being non-null.
     */
    override fun setup() {
        super.setup()
        // 标题栏：居中标题、返回按钮、隐藏的右侧文字
        val topbar = binding!!.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.remote_text_setting)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width; e.g. on a screen 1080 px wide the title
            // may take up to 648 px before it is ellipsized.
            maxWidth = (getScreenWidth(this@MainRemoteSettingsActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@MainRemoteSettingsActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        // A 40 dp square touch target with 8 dp padding on every side leaves 24 dp for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // Empty, hidden right-side text view with an empty click handler; it is passed to the
        // wrapper below together with the back button and the title.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Status-bar tinting runs inside try, so an exception there only prints a stack trace and
        // setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        initRemoteData()
        // An empty remoteId or a missing device is only logged; the screen closes only when
        // mRemoteItem itself is null.
        if (remoteId.isEmpty() || device == null) {
            Logger.e("发现为空 $remoteId    $device  $mRemoteItem")
        }
        // The return after finish is required because finish does not end this method, and every
        // init call below dereferences mRemoteItem.
        if (mRemoteItem == null) {
            finish()
            return
        }
        initView()
        initBaseInfo()
        initClickListener()
        loadFaq()
        initObserve()

    }

    /**
     * Sets the switch states and the hub text from mRemoteItem, builds the offline tip with a
     * tappable help icon, and subscribes to two LiveDataBus events that reload the remote.
     */
    private fun initView() {
        binding?.apply {
            if (mRemoteItem?.subDeviceType() == 9) {
                sivInvateButton.isVisible = false
            }
            setHubText()


            //设置，开关
            invateButtonSwitch.isChecked = mRemoteItem?.unLearnKeyEnable == true
            vibrationSwitch.isChecked = mRemoteItem?.remoteVibration == true
            // A trailing space is appended so that its single character (sb.length - 1 to
            // sb.length) can carry both the help icon and the click span.
            val sb = SpannableString(getString(R.string.remote_offline_control_tip) + " ")
            val drawable = ContextCompat.getDrawable(
                this@MainRemoteSettingsActivity, R.mipmap.icon_help_blue
            )?.apply {
                setBounds(
                    0, 0, intrinsicWidth, intrinsicHeight
                )
            }
            sb.setSpan(
                ImageSpan(drawable!!, ImageSpan.ALIGN_BOTTOM), sb.length - 1, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The click span covers the same character as the image, so only a tap on the icon
            // opens the help URL; LinkMovementMethod is what makes the span respond to taps.
            sb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppUtil.openUrl(this@MainRemoteSettingsActivity,
                        getString(R.string.help_remote_offline_control))
                }
            }, sb.length - 1, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tvOffline.text = sb
            tvOffline.movementMethod = LinkMovementMethod.getInstance()

            setEnvItemVisible()

            // false forces the check even when the row is already visible; the hub-change path
            // passes true to skip a repeat query.
            setInfraredAnalysisVisible(false)


            // On this event the remote is reloaded from the repository, the base info is redrawn,
            // and the React Native side is asked to refresh its remote list.
            LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
                .observe(this@MainRemoteSettingsActivity) {
                    if (it) {
                        //刷新remote
                        mRemoteItem = DeviceRepo.loadOneRemoteDevice(remoteId)
                        initBaseInfo()
                        ReactNativeEvent.emitEvent("UPDATE_REMOTE_LIST", null)
                    }
                }

            // After a hub change the remote is reloaded, parentHub is looked up again from the
            // remote's parent hub MAC, and every row that depends on the hub is redrawn.
            LiveDataBus.get().with("remoteChangeHub", Boolean::class.java)
                .observe(this@MainRemoteSettingsActivity) {
                    if (it) {
                        //刷新remote
                        mRemoteItem = DeviceRepo.loadOneRemoteDevice(remoteId)
                        mHubAddress = mRemoteItem!!.getParentHubMac()
                        parentHub = DeviceRepo.loadOnePhysicalDevice(
                            DeviceController.simplifyMac(
                                mHubAddress, true))
                        setHubText()
                        setEnvItemVisible()
                        setInfraredAnalysisVisible(true)
                        setOfflineControlItem()
                        setChageHubItem()
                    }
                }
        }
    }

    /**
     * Shows the parent hub's name only while that hub is still in mHubList; otherwise it shows the
     * deleted-hub text. When the list holds only this one hub, the row's drawables are cleared,
     * which matches setChageHubItem ignoring taps in that case.
     */
    private fun setHubText() {
        binding?.apply {
            relativedHubTv.text = if (parentHub != null && mHubList.contains(parentHub)) {
                parentHub?.deviceName
            } else {
                getString(R.string.text_parent_hub_deleted)
            }
            if (mHubList.size == 1 && parentHub == mHubList[0]) {
                relativedHubTv.setCompoundDrawablesRelative(null, null, null, null)
            }
        }
    }

    /**
     * RemoteUtil.isShowEnv decides from the parent hub and the remote type, using 0 when the
     * remote is null; the switch state comes from environmentDataEnable.
     */
    private fun setEnvItemVisible() {
        binding?.apply {
            if (RemoteUtil.isShowEnv(parentHub, mRemoteItem?.type ?: 0)) {
                iveEnvData.isVisible = true
                iveEnvData.setRightSwitchCheckedNoEvent(mRemoteItem?.environmentDataEnable == true)
            } else {
                iveEnvData.isVisible = false
            }
        }
    }




    /**
     * When RemoteUtil allows infrared analysis, asks the view model whether this hub and remote
     * support it and shows the row only on a true result; any error from the flow hides the row.
     * With isChangeHub true and the row already visible, no new query is made. The flow runs in
     * lifecycleScope, so it ends with the activity.
     */
    private fun setInfraredAnalysisVisible(isChangeHub: Boolean) {
        binding?.apply {
            if (RemoteUtil.isShowInfraredAnalysis(parentHub, mRemoteItem)) {
                if (iveInfraredAnalysis.isVisible && isChangeHub) {
                    return
                }
                mMoveRemoteVM.remoteEnableAnalysis(
                    DeviceController.simplifyMac(parentHub!!.uniqueId()), mRemoteItem!!.remoteID
                ).onEach {
                    if (it) {
                        binding?.apply {
                            iveInfraredAnalysis.isVisible = true
                            iveInfraredAnalysis
                                .setRightSwitchCheckedNoEvent(
                                    mRemoteItem?.infraredAnalysisEnable == true)
                        }
                    } else {
                        binding?.iveInfraredAnalysis?.isVisible = false
                    }
                }.catch { binding?.iveInfraredAnalysis?.isVisible = false }.launchIn(lifecycleScope)
            } else {
                iveInfraredAnalysis.isVisible = false
            }
        }
    }

    /**
     * Fills in the name, family and room; a blank room name falls back to the all-devices label,
     * and the id reads require mRemoteItem to be non-null.
     */
    private fun initBaseInfo() {
        binding?.apply {
            //设备信息，基础信息
            layoutBaseInfo.tvDeviceName.text = mRemoteItem?.devName
            val groupId = mRemoteItem!!.groupID
            val roomId = mRemoteItem!!.roomID
            layoutBaseInfo.familyName.text = getFamilyName(groupId).orEmpty()
            var roomName = getRoomName(groupId, roomId)
            if (roomName.isNullOrBlank()) roomName = getString(R.string.home_room_all_devices);
            layoutBaseInfo.roomName.text = roomName
        }

        binding?.layoutBaseInfo?.deviceInfo?.setSettingClick(2) {
            toOperatePage("/device/deviceEditBaseInfo")
        }
    }

    /**
     * Wires up every settings row. Each switch handler returns early unless the switch is pressed,
     * so state set from code does not send requests; otherwise it writes the new value into
     * mRemoteItem and sends the whole remote with its request type.
     */
    private fun initClickListener() {
        binding?.apply {
            layoutBaseInfo.deviceInfo.setSettingClick(2) {
                toDeviceInfoEditPage("/device/deviceEditBaseInfo")
            }

            sivInvateButton.setSwitchSettingClick(2) { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setSwitchSettingClick
                mRemoteItem?.unLearnKeyEnable = isChecked
                val bean = HttpPostRemoteBean(mRemoteItem, dbVersion)
                mMoveRemoteVM.setRemoteItem(bean, 1)
            }

            sivVibration.setSwitchSettingClick(2) { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setSwitchSettingClick
                mRemoteItem?.remoteVibration = isChecked
                val bean = HttpPostRemoteBean(mRemoteItem, dbVersion)
                mMoveRemoteVM.setRemoteItem(bean, 2)
            }

            // Clears isInfraredRequest so that the type-3 result is applied to the
            // environment-data switch.
            iveEnvData.setSwitchSettingClick(2) { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setSwitchSettingClick
                mRemoteItem?.environmentDataEnable = isChecked
                isInfraredRequest = false
                val bean = HttpPostRemoteBean(mRemoteItem, dbVersion)
                mMoveRemoteVM.setRemoteItem(bean, 3)
            }

            sivXiaoAi.setSettingClick(2) {
                TipUtil.showToast(this@MainRemoteSettingsActivity, "跳转小爱同学网页")
            }
            sivAlexa.setSettingClick(2) {}
            // The same string is used both as the dialog text and as the URL opened on confirm.
            sivGoogleHome.setSettingClick(2) {
                val title = getString(R.string.text_google_home)
                val text = getString(R.string.text_go_google_home_url)
                TipUtil.showConfirmDialog(
                    this@MainRemoteSettingsActivity,
                    title,
                    text,
                    R.string.text_connect,
                    R.string.str_cancel){ openUrl(text)}
            }
            sivHistory.setSettingClick(2) {
                //跳转使用记录界面
                toLogPage("/device/deviceExecLog")
            }

            sivDelete.setSettingClick(2) {
                val tipStr = getString(R.string.text_delete_remote)
                // After confirm, a loading window stays up until deleteDevices emits a non-null
                // value; null emissions are ignored.
                showDeleteTipDialog(tipStr) {
                    val loading = TipUtil.showLoading(this@MainRemoteSettingsActivity,
                        R.string.net_requesting)
                    deviceViewModel.deleteDevices(listOf(mRemoteItem!!)).observe(this@MainRemoteSettingsActivity) {
                        it ?: return@observe
                        loading.dismiss()
                    }
                }
            }

            // Changing infrared analysis needs hub bleVersion of at least 10 and wifiVersion of at
            // least 9; e.g. bleVersion 10 with wifiVersion 8 puts the switch back to its previous
            // state and offers the firmware upgrade dialog. isInfraredRequest is set before
            // sending because type 3 is shared with environment data.
            iveInfraredAnalysis.setSwitchSettingClick(4, parentHub) { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setSwitchSettingClick
                if (parentHub!!.bleVersion >= 10 && parentHub!!.wifiVersion >= 9) {
                    mRemoteItem?.infraredAnalysisEnable = isChecked
                    isInfraredRequest = true
                    val bean = HttpPostRemoteBean(mRemoteItem, dbVersion)
                    mMoveRemoteVM.setRemoteItem(bean, 3)
                } else {
                    binding!!.iveInfraredAnalysis.setRightSwitchCheckedNoEvent(!isChecked)
                    SBAlertDialog.Builder(this@MainRemoteSettingsActivity)
                        .setTitle(R.string.upgrade_firmware)
                        .setContent(getString(R.string.hub2_firmware_upgrade_tip))
                        .setPositiveButton(R.string.str_ok) { dlg, which ->
                            //升级固件
                            gotoForceOTA()
                        }.setNegativeButton(R.string.str_cancel).build().show()
                }
            }
            setOfflineControlItem()//离线控制
            setChageHubItem()
        }



    }

    /**
     * A forced firmware update starts only when the parent hub's bleScanned is true; otherwise a
     * disconnect toast is shown.
     */
    private fun gotoForceOTA() {
        if (!parentHub!!.bleScanned) {
            TipUtil.showToast(
                this@MainRemoteSettingsActivity, R.string.bot_advance_setting_disconnect)
        } else {
            deviceViewMode.getForceOTABleWifiVersion(this@MainRemoteSettingsActivity,
                parentHub!!.deviceType,
                parentHub!!.deviceMac)
        }
    }
    /**
     * Shows the offline row only when RemoteUtil allows it and the user is at least a family
     * manager. The handler depends on the current state: when offline commands are on, a tap asks
     * to delete them, and when they are off, a tap starts the download. In both cases the switch
     * is put back at once, and it only changes when a result arrives. The method runs again after
     * each success so that the handler matches the new state.
     */
    private fun setOfflineControlItem() {
        binding?.apply {
            //离线命令
            if (RemoteUtil.isShowOffline(parentHub, mRemoteItem) && FamilyManager.isAtLeastRole(
                    FamilyRole.MANAGER)) {
                groupOffline.isVisible = true
                if (mRemoteItem?.offLineCommandEnable == true) {
                    iveOffline.setRightSwitchCheckedNoEvent(true)
                    iveOffline.setSwitchSettingClick(3, parentHub!!) { buttonView, isChecked ->
                        if (!buttonView.isPressed) return@setSwitchSettingClick
                        deleteOffline()
                        binding!!.iveOffline.setRightSwitchCheckedNoEvent(!isChecked)
                    }
                } else {
                    iveOffline.setRightSwitchCheckedNoEvent(false)
                    iveOffline.setSwitchSettingClick(5, parentHub!!) { buttonView, isChecked ->
                        if (!buttonView.isPressed) return@setSwitchSettingClick
                        downloadOffline()
                        binding!!.iveOffline.setRightSwitchCheckedNoEvent(!isChecked)
                    }
                }
            } else {
                groupOffline.isVisible = false
            }
        }
    }

    /**
     * Offline download needs hub bleVersion of at least 8 and wifiVersion of at least 6; e.g.
     * bleVersion 8 with wifiVersion 5 goes to the forced firmware update instead. internal so that
     * StartDownloadHandler can call it.
     */
    internal fun downloadOffline() {
        if (parentHub!!.bleVersion >= 8 && parentHub!!.wifiVersion >= 6) {
            mMoveRemoteVM.downloadOffline(mRemoteItem!!, parentHub!!)
        } else {
            gotoForceOTA()
        }
    }

    /**
     * After confirm, the switch shows off right away and the view model removes the offline
     * commands with request type 5; a failed type-5 result sets the switch back on.
     */
    private fun deleteOffline() {
        IosTipDialog.Builder(this).setMessage(getString(R.string.remote_offline_close_tip))
            .setEnsureText(getString(R.string.dialog_action_ok))
            .setEnsureTextColor(resIdToColor(R.color.blue)).setEnsureClickListener {
                it.dismiss()
                binding?.iveOffline?.setRightSwitchCheckedNoEvent(false)
                mMoveRemoteVM.deleteOfflineRemote(mRemoteItem!!.remoteID,
                    parentHub, 5)
            }.build().show()
    }



    /**
     * Applies a confirmed offline state to the switch and the remote, posts it on LiveDataBus and
     * saves the remote locally. It then rebuilds the offline row handler and the change-hub row,
     * since both depend on offLineCommandEnable.
     */
    private fun setOfflineControlSuccess(isChecked: Boolean) {
        binding?.iveOffline?.setRightSwitchCheckedNoEvent(isChecked)
        mRemoteItem!!.apply {
            offLineCommandEnable = isChecked
            LiveDataBus.get().with("remoteUpdateOffline").value = isChecked
            DeviceRepo.saveDeviceToDb(this)
        }
        setOfflineControlItem()
        setChageHubItem()
    }

    /**
     * While offline commands are on and RemoteUtil allows offline control for this hub, the row is
     * dimmed and a tap only shows a tip dialog; otherwise a tap leads to the hub picker.
     */
    private fun setChageHubItem() {
        binding?.apply {
            if (RemoteUtil.isShowOffline(parentHub, mRemoteItem) && mRemoteItem?.offLineCommandEnable == true) {
                sivRelativedHub.setSettingAlpha(0.3f)
                sivRelativedHub.clickWithTrigger {
                    IosTipDialog.Builder(this@MainRemoteSettingsActivity)
                        .setMessage(getString(R.string.remote_offline_change_hub_tip))
                        .setShowOKButton(true)
                        .setOkText(getString(R.string.ok_i_know))
                        .setOkTextColor(resIdToColor(R.color.default_blue_light))
                        .build().show()
                }
            } else {
                sivRelativedHub.setSettingClick(2) {
                    // A missing or deleted parent hub still allows picking a new hub as long as
                    // any hub exists; when none is left, an alert is shown instead.
                    if (parentHub == null || !mHubList.contains(parentHub)) {
                        if (mHubList.isNotEmpty()) {
                            showChangeHubDialog(parentHub)
                            return@setSettingClick
                        } else {
                            SBAlertDialog.Builder(this@MainRemoteSettingsActivity)
                                .setContent(R.string.text_parent_hub_delete_content)
                                .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                                .addButton(R.string.ok) { dlg, which ->
                                    dlg.dismiss()
                                }.setCancelable(true).build().show()
                            return@setSettingClick
                        }
                    }
                    // When the current hub is the only one available there is nothing to switch
                    // to, so the tap is ignored.
                    if (mHubList.size == 1 && parentHub == mHubList[0]) {
                        return@setSettingClick
                    }
                    showChangeHubDialog(parentHub)
                }
            }
        }
    }

    private fun initObserve() {
        // Each true value shows a new loading window, and false dismisses only the last one
        // stored.
        mMoveRemoteVM.loadingState.observe(this) {
            if (it) {
                loadingDialog = TipUtil.showLoading(this, R.string.net_requesting)
            } else {
                loadingDialog?.dismiss()
            }
        }
        // 请求类型：1 未学习按键，2 震动，3 环境数据/红外分析，5 离线命令
        mMoveRemoteVM.stateLiveData.observe(this) {
            // Every result shows its message. On success the remote already carries the new value,
            // so it is saved first, and then the matching LiveDataBus key is posted.
            TipUtil.showToast(this, it.msg)
            if (it.code == BizStatus.success.code) {
                mRemoteItem?.let { remote -> DeviceRepo.saveDeviceToDb(remote) }
                //2. 保存，并通知
                when (it.requestType) {
                    // The values are read back from the switches, which already hold the user's
                    // choice when the result arrives.
                    1 -> {
                        LiveDataBus.get().with("remoteUpdateUnLearn")
                            .value = binding!!.invateButtonSwitch.isChecked
                    }
                    2 -> {
                        LiveDataBus.get().with("remoteUpdateVibration")
                            .value = binding!!.vibrationSwitch.isChecked
                    }
                    3 -> {
                        // A successful infrared-analysis change posts nothing; only environment
                        // data is broadcast.
                        if (!isInfraredRequest) {
                            LiveDataBus.get().with("remoteUpdateEnv")
                                .value = binding?.iveEnvData?.switchChecked == true
                        }
                    }
                    // Type 5 is the offline-delete result: offline control is turned off locally
                    // and the remote is pushed again through setRemoteItemSilence.
                    5 -> {
                        setOfflineControlSuccess(false)
                        val bean = HttpPostRemoteBean(mRemoteItem, dbVersion)
                        mMoveRemoteVM.setRemoteItemSilence(bean)

                    }
                }
            } else {
                // On failure the switch is flipped back and the remote field is reset from it, so
                // the two agree again; e.g. if turning vibration on fails, the switch returns to
                // off and remoteVibration becomes false.
                when (it.requestType) {
                    1 -> {
                        binding?.invateButtonSwitch?.isChecked=
                            !binding?.invateButtonSwitch?.isChecked!!
                        mRemoteItem?.unLearnKeyEnable = binding!!.invateButtonSwitch.isChecked
                    }
                    2 -> {
                        binding?.vibrationSwitch?.isChecked =
                            !binding?.vibrationSwitch?.isChecked!!
                        mRemoteItem?.remoteVibration = binding!!.vibrationSwitch.isChecked
                    }
                    3 -> {
                        if (isInfraredRequest) {
                            binding?.iveInfraredAnalysis?.setRightSwitchCheckedNoEvent(binding!!.iveInfraredAnalysis.switchChecked!!.not())
                            mRemoteItem?.infraredAnalysisEnable = binding!!.iveInfraredAnalysis.switchChecked
                        } else {
                            binding?.iveEnvData?.setRightSwitchCheckedNoEvent(binding!!.iveEnvData.switchChecked!!.not())
                            mRemoteItem?.environmentDataEnable= binding!!.iveEnvData.switchChecked
                        }
                    }
                    5 -> {
                        binding?.iveOffline?.setRightSwitchCheckedNoEvent(true)
                    }
                }
            }
        }

        // Progress of -5 (HUB_FULL_SPACE) shows a no-space dialog whose OK button removes the
        // offline commands; 100 or more completes the download; 0 to 99 shows progress, e.g. 42
        // shows the bar at 42; any other negative shows a retry dialog. The -5 branch must come
        // before the >= 0 check so that it is not caught by else. Updates after a cancel are
        // dropped.
        mMoveRemoteVM.downloadProgressLD.observe(this) {
            if (mMoveRemoteVM.isJobCancel()) return@observe
            val builder = when {
                it == -5 -> SBDownloadDialog.Builder.getFailBuilder(this)
                    .setMsgText(resIdToString(R.string.remote_offline_space_lack_tip))
                    .setOkText(resIdToString(R.string.clear_cache))
                    .setCancelOrientation(LinearLayout.VERTICAL)
                    .setOkClickListener { deleteOffline() }
                // downloadComplete runs before the complete dialog is shown, so the remote is
                // already marked as offline-enabled.
                it >= 100 -> {
                    downloadComplete()
                    SBDownloadDialog.Builder.getCompleteBuilder(this)
                }
                it >= 0 -> SBDownloadDialog.Builder.getDownloadingBuilder(this)
                    .setProgress(it)
                    .setMsgText(RemoteUtil.getDownloadOfflineResId(mRemoteItem?.type))
                    .setOkClickListener { deleteOffline() }
                else -> SBDownloadDialog.Builder.getFailBuilder(this)
                    .setOkClickListener { downloadOffline() }
            }
            downloadDialog.setBuilder(builder).show()
        }


        // Delete progress reuses the same dialog: 100 or more closes it with a success toast, 0 to
        // 99 shows progress, and negative values close it with an error toast.
        mMoveRemoteVM.deleteProgressLD.observe(this) {
            if (mMoveRemoteVM.isJobCancel()) return@observe
            when {
                it >= 100 -> {
                    downloadDialog.dismiss()
                    TipUtil.showToast(this, R.string.remote_offline_delete_success)
                }
                it >= 0 -> {
                    downloadDialog.setBuilder(
                        SBDownloadDialog.Builder.getDownloadingBuilder(this)
                            .setProgress(it)
                            .setMsgText(resIdToString(R.string.remote_offline_deleting_tip))
                    ).show()
                }
                else -> {
                    downloadDialog.dismiss()
                    TipUtil.showToast(this, R.string.error_try_again)
                }

            }
        }
    }

    /**
     * Shared by a finished download and by a RESULT_OK return from the clear-cache page; it marks
     * offline control on and pushes the remote quietly through setRemoteItemSilence.
     */
    private fun downloadComplete() {
        setOfflineControlSuccess(true)
        val bean = HttpPostRemoteBean(mRemoteItem, dbVersion)
        mMoveRemoteVM.setRemoteItemSilence(bean)
    }

    /**
     * An outside tap cannot cancel the dialog; the callback runs only after the ensure button has
     * dismissed it.
     */
    private fun showDeleteTipDialog(tipStr: String, resultCallback: DefaultCallBack?) {
        IosTipDialog.Builder(this).setTitle(
                DeviceApp.getInstance().getString(R.string.Warning))
            .setMessage(tipStr)
            .setCanCancelOutside(false)
            .setEnsureClickListener {
                it.dismiss()
                resultCallback?.callback()
            }.build().show()
    }

    /**
     * Base-info editing and firstArea require a manager, while delete and the history divider
     * require ONWNER. The assistant rows depend on the app flavor: the CN flavor shows only
     * sivXiaoAi, and other flavors show sivAlexa and sivGoogleHome, each limited to ONWNER.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()

        arrayListOf(binding!!.layoutBaseInfo.deviceInfo).enableWithRole(FamilyRole.MANAGER)

        arrayListOf<View>(binding!!.layoutBaseInfo.deviceInfoMore,
            binding!!.firstArea).visibleWithRole(FamilyRole.MANAGER)

        arrayListOf<View>(binding!!.sivDelete,
            binding!!.sivHistoryDivider).visibleWithRole(FamilyRole.ONWNER)

        if(AppUtil.getAppFlavor() == "CN"){
            listOf(binding!!.sivXiaoAi,)
                .visibleWithRole(FamilyRole.ONWNER)
            binding!!.sivGoogleHome.isVisible = false
            binding!!.sivAlexa.isVisible = false
        }else{
            binding!!.sivXiaoAi.isVisible = false
            listOf(binding!!.sivAlexa,binding!!.sivGoogleHome)
                .visibleWithRole(FamilyRole.ONWNER)
        }
    }

    /**
     * Shows a loading window until the FAQ for the WoRemote type arrives, then passes the data on
     * even when it is null.
     */
    private fun loadFaq() {
        val loading = TipUtil.showLoading(this, R.string.loading)
        deviceViewMode.getDeviceFaq(DeviceType.WoRemote.cname)
            .observe(this@MainRemoteSettingsActivity) {
                loading.dismiss()
                refreshCloudInfo(it)
            }
    }
    /**
     * The default null hides both icons. Each icon is shown only for a non-blank link and opens
     * that link when tapped; e.g. when alexa is null, the Alexa icon is hidden.
     */
    fun refreshCloudInfo(deviceFaqVO: DeviceFaqVO? = null) {
        val alexa = deviceFaqVO?.alexa
        binding!!.questIvAlexa.isVisible = alexa.isNullOrBlank().not()
        binding!!.questIvAlexa.setOnClickListener {
            openUrl(alexa)
        }

        val google = deviceFaqVO?.google
        binding!!.questIvGoogle.isVisible = google.isNullOrBlank().not()
        binding!!.questIvGoogle.setOnClickListener {
            openUrl(google)
        }

    }
    /**
     * runCatching swallows any exception raised while parsing or opening the link, so a bad link
     * does nothing.
     */
    private fun openUrl(url:String?){
        runCatching {
            val uri = Uri.parse(url)
            val build = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(this, build, uri, WebviewFallback())
        }
    }


    /**
     * Chooses the preselected index: the current hub's position if it is in the list, otherwise
     * the first IoT-connected hub, otherwise -1. E.g. if the current hub is deleted and the list
     * is [B on, A off], index 0 is preselected.
     */
    private fun showChangeHubDialog(physicalDevice: PhysicalDevice?) {
        var currentHubIndex = -1
        var connectedHubIndex = -1
        mHubList.forEachIndexed { index, hub ->
            if (connectedHubIndex == -1 && hub.iotConnected) {
                connectedHubIndex = index
            }
            if (physicalDevice == hub) {
                currentHubIndex = index
            }
        }
        if (currentHubIndex == -1 && connectedHubIndex != -1) {
            currentHubIndex=connectedHubIndex
        }
        ChangeHubBottomSheet(
            this,
            currentHubIndex,
            mHubList,
            mRemoteItem!!.codeType,
            mRemoteItem?.infraredAnalysisEnable) { destHub, dialog -> //确定
            changeParentHub(destHub, dialog)
        }.show()
    }
    //更改父亲mac地址
    internal fun changeParentHub(destHub: PhysicalDevice, dialog:ChangeHubBottomSheet) {
        // internal so that ChangeHubHandler can call it. A loading cover sits over the bottom
        // sheet while the request runs, and when the flow ends, whether it succeeded or failed,
        // both the loading window and the sheet close. A null result only shows a retry toast, and
        // a thrown error shows its message.
        binding!!.apply {
            mMoveRemoteVM.changeParentHub(mRemoteItem!!, destHub)
                .onEach {
                    if (null == it) {
                        showToast(R.string.error_please_try_again)
                        return@onEach
                    }
                }
                .onStart {
                    loadingDialog = initLoadingWindow()
                    loadingDialog?.showLoadingCoverDialog(dialog)
                }
                .onCompletion {
                    loadingDialog?.dismiss()
                    dialog.dismiss()
                }
                .catch { showToast(it.message ?: resIdToString(R.string.error_try_again)) }
                .launchIn(lifecycleScope)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == HUB_CLEAR_CACHE_CODE && resultCode == Activity.RESULT_OK) {
            downloadComplete()
        }
    }
}
