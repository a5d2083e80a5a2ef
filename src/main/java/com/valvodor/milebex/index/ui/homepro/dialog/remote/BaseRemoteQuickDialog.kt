/*
 * Base for quick-setting dialogs that control a remote device through a RemoteUseVM. The dialog is
 * its own LifecycleOwner: it is CREATED at construction, RESUMED in show and DESTROYED in dismiss,
 * so LiveData observers only fire while it is shown and are removed once it is dismissed.
 * Construction either loads local data at once (no network) or fetches remote info first. The
 * stateLiveData result then loads data and raises viewStateLD, which redraws every view in
 * mViewList. Subclasses fill mViewList and route button taps through clickView, which sends a key
 * code via clickEventLD.
 */
package com.valvodor.milebex.index.ui.homepro.dialog.remote

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.impl.remote.usable.RemoteUseVM
import com.valvodor.milebex.index.ui.homepro.dialog.BaseQuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.RemoteImp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseRemoteQuickDialog(activity: AppCompatActivity, val cardAction: RemoteImp) :
    BaseQuickSettingDialog(activity, cardAction), LifecycleOwner {

    /**
     * Cast without a check: the card's device must be a RemoteDevice or construction throws.
     */
    val device = cardAction.device as RemoteDevice

    private val lifecycleRegistry = LifecycleRegistry(this)

    protected val viewModel = RemoteUseVM()

    init {
        // Observers are registered while CREATED, so nothing is delivered until show moves the
        // state to RESUMED; only the latest value of each LiveData arrives then.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        viewModel.mRemoteID = device.remoteID
        viewModel.curPage = 3
        viewModel.mRemoteItem = device
        initLiveData()
        // Offline, local data is loaded right away and mType is not set here; online, the result
        // arrives later through stateLiveData.
        if (!NetUtils.isNetworkAvailable(activity)) {
            initData()
        } else {
            viewModel.mType = viewModel.mRemoteItem!!.type
            viewModel.getRemoteInfo()
        }
    }

    private fun initLiveData() {
        viewModel.loadingState.observe(this) {
            if (it) {
                startLoad(R.string.net_requesting.resIdToString())
            } else {
                // For types in remoteAirTypes the loading indicator is left up when loading ends.
                if (!DeviceType.remoteAirTypes.contains(viewModel.mType)) {
                    stopLoad("")
                }
            }
        }
        viewModel.stateLiveData.observe(this) { bean ->
            if (bean.code != BizStatus.success.code && !RemoteUtil.isGetRemoteInfo(viewModel.mRemoteItem)) {
                TipUtil.showToast(activity, bean.msg)
                // Type 1 gives up after a failed fetch: the dialog closes one second later and no
                // data is loaded.
                if (viewModel.mType == 1) {
                    lifecycleScope.launch {
                        delay(1000)
                        dismiss()
                    }
                    return@observe
                }
            }
            // Reached on success, or on failure for types other than 1, so local data is still
            // used.
            initData()
            viewModel.viewStateLD.value = true
        }
        viewModel.viewStateLD.observe(this) {
            for (v in viewModel.mViewList) {
                viewModel.setViewByIotAndParent(v)
            }
            // Type 1 gets its views redrawn but no key status check, and its taps below only
            // vibrate.
            if (viewModel.mType != 1) {
                viewModel.checkKeyStatus()
            }
        }
        viewModel.clickEventLD.observe(this) {
            viewModel.setClickVibrator()
            if (viewModel.mType != 1) {
                viewClickEvent(it)
            }
        }
    }

    protected open fun clickView(clickView: View, signView: View) {
        WoUtils.setCircleSign(signView)
        viewModel.clickEventLD.value = clickView
    }

    private fun viewClickEvent(view: View) {
        // The tag must be a String naming the key; any other tag throws ClassCastException.
        val keyBean = viewModel.getCodeData(view.tag as String)
        val sendOfflineBean = keyBean?.offlineBean
        // A stored offline code takes priority; the key value is used only when there is none, and
        // a toast reports a key with neither.
        if (sendOfflineBean != null) {
            viewModel.sendOfflineCode(sendOfflineBean)
        } else {
            if (keyBean?.keyValue != null) {
                viewModel.sendIotCode(
                    keyBean.keyValue,
                    keyBean.codeType,
                    keyBean.keyName,
                    keyBean.isCustomize
                )
            } else {
                TipUtil.showToast(activity, R.string.str_error_no_key)
            }
        }
    }

    protected open fun initData() {
        viewModel.initVMDataById()
        // Room query by the type as a string, made on the calling thread.
        viewModel.keyNameItems = RoomAppDatabase.getAppDatabase(DeviceApp.instance).useKeyNameDao()
            .loadKeyNameByDeviceType(
                viewModel.mType.toString()
            )
        viewModel.checkOffline()
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun show() {
        super.show()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun dismiss() {
        super.dismiss()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onButtomBtnClick() {
        // Opens the full remote screen for this device, keyed by its uniqueId, and closes the
        // dialog.
        ARouterUtil.navigation(activity, "/device/remoteUse", "remoteID", device.uniqueId())
        dismiss()
    }
}
