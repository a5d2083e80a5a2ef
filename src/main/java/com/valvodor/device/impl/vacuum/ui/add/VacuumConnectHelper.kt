/*
 * Pairs a robot vacuum through the fast-connect SDK and then binds it to the current family on the
 * server. setUp registers a connect-state listener, and startConnect begins pairing by product
 * key. On success, a reconnect goes straight to the success view. A first-time add checks whether
 * the serial is already added, picks a name and launches bindVacuum on an IO coroutine. bindVacuum
 * posts the bind request, puts the device first in the first room's default sort, refreshes space
 * and home config, then shows success or failure on the bind page, retrying once after an
 * exception. setUp must run before startConnect and onDestroy, which both dereference
 * scanDeviceApi with !!.
 */
package com.valvodor.device.impl.vacuum.ui.add

import androidx.fragment.app.FragmentActivity
import cn.valvodor.milebex.R
import com.q360.common.module.api.bean.NetConfParams
import com.q360.common.module.api.bean.TokenInfo
import com.q360.common.module.services.IBindPage
import com.q360.common.module.services.IConnectStateListener
import com.q360.fastconnect.api.QHFastConnectManager
import com.q360.fastconnect.api.interfaces.IScanDeviceApi
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.dto.device.ServerDeviceDetail
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.vacuum.BindVacuumReq
import com.valvodor.device.dto.vacuum.BindVacuumResp
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.service.DeviceService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mIsReconnect chooses between the two flows. mDeviceId is read only when a reconnect finishes,
 * and a non-null mDeviceName skips automatic naming.
 */
class VacuumConnectHelper(internal var activity: FragmentActivity, internal var mDeviceType: String, private var mIsReconnect: Boolean = false, internal var mDeviceId: String? = null, internal var mDeviceName: String? = null) {

    private val mVacuumUtil: VacuumUtil by lazy {
        VacuumUtil()
    }
    /**
     * Set only on the first-time path, just before the bind coroutine reads its token.
     */
    private var mBindToken: TokenInfo? = null
    /**
     * Holds the running bind coroutine so that a later connect success can cancel it before
     * starting another.
     */
    private var mBindJob: Job? = null
    /**
     * The server's bind result; its device_name is the id used for room sorting and is passed to
     * the rename page as deviceMac.
     */
    private var mBindDevice: BindVacuumResp? = null
    private var scanDeviceApi: IScanDeviceApi? = null
    private val service: DeviceService by lazy {
        NetWorkingManager.create(DeviceService::class.java)
    }
    private var connectListener: IConnectStateListener = object : IConnectStateListener {
        override fun onConnectStateChange(pageState: Int) {
            Logger.e("ConnectWiFiActivity", "bindPageFinished pageState${pageState}")
        }

        // Every success first shows the binding view; a reconnect then skips the server bind
        // entirely.
        override fun onConnectedSuccess(token: TokenInfo, proxy: IBindPage) {
            proxy.onShowBindingView()
            Logger.e("ConnectSuccess", "token.ext:${token.ext} sn:${token.sn}")
            if (mIsReconnect) {
                proxy.onShowBindSuccessView()
            } else {
                var found = false
                ActivityManager.getTop()?.also {
                    // If the serial is already added, the callback finishes the top activity and
                    // this method returns without binding.
                    if (DeviceUtil.checkDeviceAdded(it, token.sn) {
                            it.finish()
                        }) {
                        found = true
                    }
                }
                if (found) {
                    return
                }
                mBindToken = token
                // A given name is kept as is. Otherwise S1 gets its plain label, Mini and every
                // other code get their label plus the last two serial characters (Mini with sn
                // ending "42" gives "<mini label> 42"), and the result goes through
                // checkNameDuplicated.
                mDeviceName = if (mDeviceName == null) {
                    val title = if (mDeviceType == DeviceType.WoVacuumS1.code) {
                        resIdToString(R.string.text_type_Robot_s1)
                    } else {
                        (if (mDeviceType == DeviceType.WoVacuumS1Mini.code) resIdToString(R.string.text_type_Robot_s1_mini) else resIdToString(R.string.text_type_Robot_s1_plus)) + " " + mBindToken?.sn?.takeLast(2)
                    }
                    checkNameDuplicated(title)
                } else {
                    mDeviceName!!
                }

                // Cancels any still-active earlier bind so that only one request runs per
                // connection.
                mBindJob?.also { if (it.isActive) mBindJob?.cancel();mBindJob = null}
                // The job runs on a fresh IO scope, so onDestroy does not stop it.
                mBindJob  = CoroutineScope(Dispatchers.IO).launch {
                    bindVacuum(
                        mDeviceType,
                        mBindToken!!.token,
                        mDeviceName ?: "",
                        proxy
                    )
                }

            }
        }

        override fun onClickedBindSuccessBtn() {
            if (mIsReconnect) {
                mVacuumUtil.clearVacuumTokenCache()
                // The token cache is cleared first so that initConfigOrSetToken fetches anew.
                // Loading statuses toggle the dialog, and both success and error return to the
                // main index, with success opening the control page first.
                mVacuumUtil.initConfigOrSetToken{
                    if (it.status == Status.LOADING_START) {
                        TipUtil.showLoadingDialog(activity)
                    } else if (it.status == Status.LOADING_END) {
                        TipUtil.dismissLoadingDialog()
                    }
                    if (it.status == Status.SUCCESS) {
                        val successMsg = it.data
                        val code = it.message
                        mVacuumUtil.goToControlPage(activity, mDeviceType, mDeviceId ?: "")
                        ActivityManager.finishToActivity("/app/mainIndex", false)
                    }
                    if (it.status == Status.ERROR) {
                        val message = it.message
                        val errorCode = it.code
                        val errorMsg = it.data
                        ActivityManager.finishToActivity("/app/mainIndex", false)
                    }
                }
            } else {
                // For a new device, MQTT is flagged for refresh and the user goes to the rename
                // page carrying type, name, server device name and the reconnect flag.
                LiveDataBus.get().with("needRefreshMqtt").postValue(true)
                ARouterUtil.navigation(
                    activity,
                    "/device/devuceVacuumGuideRename",
                    "vacuumDeviceType",
                    mDeviceType,
                    "vacuumDeviceName",
                    mDeviceName?:"",
                    "deviceMac",
                    mBindDevice?.device_name ?: "",
                    "vacuumIsReconnect",
                    mIsReconnect
                )
            }
        }
    }

    fun setUp() {
        scanDeviceApi = QHFastConnectManager.getInstance().scanDeviceApi
        scanDeviceApi?.addDeviceConnectStateListener(connectListener)
        // The upload flag is only ever switched on here, never reset.
        if (!SpAccessor.getBool("need_upload_qc_log",false)) {
            SpAccessor.put("need_upload_qc_log",true)
        }
    }

    fun startConnect() {
        val connectParams = NetConfParams()
        connectParams.pk = DeviceUtil.getProductKey(mDeviceType)
        connectParams.sn = ""
        // An empty serial and action mode 0 leave the device choice to the SDK's product-key scan.
        connectParams.actionMode = 0
        scanDeviceApi!!.connectDeviceByPK(activity, connectParams)
    }

    fun onDestroy() {
        scanDeviceApi!!.removeDeviceConnectStateListener(connectListener)
    }

    /**
     * Resolved lazily through the router and may be null, in which case requestSort2DefaultRoom
     * returns null.
     */
    val spaceDataService: ISpaceDataService? by lazy {
        ARouterUtil.navigation("/space/data") as ISpaceDataService?
    }

    /**
     * retryTime is 0 on the first call and 1 on the single retry.
     */
    suspend fun bindVacuum(
        deviceType: String,
        bindToken: String,
        deviceTitle: String,
        proxy: IBindPage,
        retryTime: Int = 0
    ) {
        val detail = ServerDeviceDetail().apply {
            // Plus and Mini codes are kept, and any other type code is sent as S1.
            device_type = if (deviceType == DeviceType.WoVacuumS1Plus.code) DeviceType.WoVacuumS1Plus.code else if (deviceType == DeviceType.WoVacuumS1Mini.code) DeviceType.WoVacuumS1Mini.code else DeviceType.WoVacuumS1.code
            // Update time is sent in whole seconds, for example 1700000000123 ms becomes
            // "1700000000".
            update_time = (System.currentTimeMillis() / 1000).toString()
            parent_device = ""
            support_cmd = arrayListOf()
            isEncrypted = false
            ip = ""
            wifi_mac = "FFFFFFFFFFFF"
            model = "0"
            remote = "on"
            pubtopic = "no_data"
            version = "1.0.0"
            subtopic = "no_data"
        }
        val productKey = DeviceUtil.getProductKey(deviceType)
        val bindVacuumRequest =
            BindVacuumReq(
                productKey,
                bindToken,
                deviceTitle,
                FamilyManager.getCurFamilyId(),
                detail
            )
        try {
            val response = service.bindVacuum360(bindVacuumRequest)
            mBindDevice = response.body
            // A failed room sort is only logged, and binding continues.
            val sortResult = requestSort2DefaultRoom(response.body?.device_name)
            if (sortResult==null) {
                Logger.e("扫地机 插入房间失败")
            }
            ISpaceDataService.getInstance()?.also {
                it.reFetchAllDeviceAndConfig()
            }
            IAppService.getInstance()?.also {
                it.notifyHomeConfigChange(needUpload = false, needReLoadDb = true)
            }

            // The token or config is set up from the response body on the main thread before the
            // result is shown.
            withContext(Dispatchers.Main) {
                mVacuumUtil.initConfigOrSetToken(response.body)
            }

            withContext(Dispatchers.Main) {
                // A response that arrives but fails the business check shows the failure view with
                // the server's code and message.
                if (response.isSuccessBiz()) {
                    Logger.d("绑定扫地机成功")
                    proxy.onShowBindSuccessView()
                } else {
                    proxy.onShowBindFailureView(response.statusCode, response.message)
                    showToast(R.string.error_please_try_again)
                }
                TipUtil.dismissLoadingDialog()
            }
            // Any response that arrives, good or bad, returns here, so only exceptions reach the
            // retry below.
            return
        } catch (e: Exception) {
            Logger.e(e, e.message)
            withContext(Dispatchers.Main) {
                // After an exception there is no server status, so the failure view gets code 0
                // and the cause's text.
                proxy.onShowBindFailureView(0, e.cause.toString())
            }
        }
        showToast(R.string.error_please_try_again)
        // retry the bind once
        if (retryTime == 0) {
            this.bindVacuum(deviceType, bindToken, deviceTitle, proxy, 1)
        }
    }

    /**
     * Returns null when the id is null, no rooms exist or the first room has no sort info;
     * otherwise it returns the save result.
     */
    private suspend fun requestSort2DefaultRoom(deviceId: String?): NetResponse<Any>? {
        if (deviceId==null) {
            return null
        }
        // Copies the service's list so that a null service becomes an empty list.
        val rooms = mutableListOf<RoomPickerData>().also { it.addAll(spaceDataService?.getCurrentRooms() ?: emptyList<RoomPickerData>())  }
        if (rooms.isEmpty()) {
            return null
        }
        // Only the first room in the list receives the new device.
        val room = rooms[0]
        val roomSortInfo = spaceDataService?.getRoomSortInfo(room.roomId)
        if (roomSortInfo?.sortAllDevice==null) {
            return null
        }
        // Prepends the id only if it is absent, so repeated binds do not duplicate it.
        if (!roomSortInfo.sortAllDevice!!.defaultRoom.sortArray.contains(deviceId)) {
            roomSortInfo.sortAllDevice!!.defaultRoom.sortArray.add(0, deviceId)
        }
        // Updates the in-memory sort first, then persists it through DeviceRepo.
        spaceDataService?.updateRoomSort(room.roomId, roomSortInfo.sortAllDevice!!.defaultRoom.sortArray)
        return DeviceRepo.saveSort(roomSortInfo, room.roomId)
    }

    fun checkNameDuplicated(deviceName: String): String {
        val closestDevices = DeviceRepo.loadDevicesNyName(deviceName)
        // With no matches the name is kept; with 2 devices returned for "X" it becomes "X(3)".
        return if (closestDevices.isEmpty()) deviceName else "$deviceName(" + (closestDevices.size + 1) + ")"
    }

}
