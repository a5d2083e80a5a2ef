/*
 * Starts the camera SDK stack, keeps its account session in step with the app's own login state,
 * and tracks which camera devices are online. initTuYaSdk must run first, because it sets the
 * inited flag that onStatusChanged checks before doing anything. On login, an account ticket from
 * DeviceRepo drives loginOrRegisterWithUid. Success leads to setTuyaHome, which queries the home
 * list and picks one home. queryTuyaDeviceByHomeID then pushes each device's online flag into
 * DeviceUtil and fills onlineDeviceIds. A network drop clears that set, a reconnect repeats the
 * login check, and P2P camera objects are cached per camera id.
 */
package com.valvodor.device.impl.camera

import android.app.Application
import android.util.Log
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetStateChangeObserver
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.net.NetworkType
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.service.IUserService
import com.valvodor.connector.service.IUserStatusListener
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk
import com.tuya.smart.utils.ProgressUtil
import com.tuya.smart.wrapper.api.TuyaWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object TuYaInitializer : NetStateChangeObserver {
    private val TAG = TuYaInitializer::class.java.simpleName

    var sdcardFormatting = false   //sd格式化中
    /**
     * Set only at the end of initTuYaSdk; until then onStatusChanged returns at once, including
     * calls from the network observer registered just before.
     */
    private var inited: Boolean = false

    /**
     * Counts login attempts made with a non-null ticket; once it passes 50 (after 51 attempts)
     * login requests are ignored until the logged-out branch resets it to 0.
     */
    private var loginCount = 0

    fun initTuYaSdk(app: Application) {
        NetworkStatusCallback.registerObserver(this)
        //涂鸦相关
        TuyaHomeSdk.init(app, MileBexConfig.getInstance().tuYaAppKey, MileBexConfig.getInstance().tuYaAppSecret)
        TuyaHomeSdk.setDebugMode(MileBexConfig.getInstance().isDebug)
        // Router and service requests the wrapper cannot resolve are only logged through these two
        // callbacks.
        TuyaWrapper.init(app, { _, router -> Logger.e(TAG, "router not implement:" + router.target + router.params) }) { service -> Logger.e(TAG,"service not implement:$service") }
        TuyaOptimusSdk.init(app)
        inited = true

        // If no user service implementation is present, no login-state listener is registered and
        // logins only come from network reconnects or the SDK's need-login callback.
        IUserService.impl?.registerStatusListener(object : IUserStatusListener{
            override fun onStatusChanged(isLogin: Boolean) {
                Log.e(TAG,"登录状态发生变化=================>$isLogin")
                TuYaInitializer.onStatusChanged(isLogin)
            }
        })

        // Called when the SDK session needs a login again; forceLogin makes onStatusChanged log in
        // even if the SDK still reports isLogin.
        TuyaHomeSdk.setOnNeedLoginListener {
            Logger.e("涂鸦账号需要登录","==================")
            onStatusChanged(UserUtil.isLogin(),true)
        }
    }

    /**
     * Home ids that already have a device-status listener; HashSet.add returning false stops a
     * second listener being registered for the same home.
     */
    private val mListenerHomeIds = HashSet<Long>()
    fun onStatusChanged(hasLogin: Boolean, forceLogin: Boolean = false) {
        if (!inited) return

        if (hasLogin) {
            if (loginCount > 50) {
                return
            }

            Logger.d(TAG, "涂鸦登录账号")
            // A new MainScope is created for each call, so the login check and callbacks run on
            // the main dispatcher.
            MainScope().launch {
                if (TuyaHomeSdk.getUserInstance().isLogin && !forceLogin) {
                    Logger.e(TAG, "涂鸦不需要登录")
                    return@launch
                }
                Logger.e(TAG, "涂鸦登录中=${TuyaHomeSdk.getUserInstance().isLogin}")
                val ticket = DeviceRepo.getTyAccountInfo()
                if (ticket != null) {
                    // Counted only when a ticket exists; a null ticket just logs and does not use
                    // up an attempt.
                    loginCount++
                    TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid(
                        ticket.countryCode,
                        ticket.uid,
                        ticket.password,
                        object : ILoginCallback {
                            override fun onSuccess(user: User) {
                                Logger.e(TAG, "涂鸦登录成功：${user.uid}   isLogin=${TuyaHomeSdk.getUserInstance().isLogin}")

                                //同步云端家庭列表信息到本地
                                val homeId = ISpaceDataService.getInstance()?.getFamilyHomeIdFromDb(FamilyManager.getCurFamilyId())
                                // A stored home id of 0 triggers a background refresh of the
                                // family list; setTuyaHome below does not wait for it and can fall
                                // back to the first home.
                                if (homeId != null && homeId == 0L) {
                                    Logger.e(TAG,"涂鸦登录成功:homeId=0")
                                    CoroutineScope(Dispatchers.IO).launch {
                                        ISpaceDataService.getInstance()?.fetchAllFamilyListFromNet()
                                    }
                                }

                                TuyaWrapper.onLogin()

                                setTuyaHome()
                            }

                            override fun onError(code: String, error: String) {
                                Logger.e(TAG, "涂鸦登录失败：$error;$code")
                            }
                        })
                }else{
                    Logger.e(TAG,"涂鸦登录--ticket=null")
                }
            }
        } else {
            // Logging out resets the attempt counter, so a later login gets the full 51 attempts
            // again.
            loginCount = 0
            Logger.d(TAG, "涂鸦登出账号")
            TuyaHomeSdk.getUserInstance().logout(object : ILogoutCallback {
                override fun onSuccess() {
                    Logger.i(TAG, "涂鸦登出成功")
                }

                override fun onError(code: String?, error: String?) {
                    Logger.i(TAG, "涂鸦登出失败:$code   $error")
                }
            })

            TuyaWrapper.onLogout(DeviceApp.getInstance())
        }
    }


    fun setTuyaHome(devHomeId: Long? = null, groupId: String? = null) {
        // Without an SDK user there is no session to query homes for, so nothing happens.
        if (TuyaHomeSdk.getUserInstance().user == null) return
        Logger.i(TAG, "涂鸦 useID:${TuyaHomeSdk.getUserInstance().user!!.uid};${TuyaHomeSdk.getUserInstance().user!!.mobile}")
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
            override fun onSuccess(list: List<HomeBean>) {
                onQueryHomeListSucc(devHomeId, groupId, list)
            }

            override fun onError(errorCode: String, error: String) {
                Logger.d("涂鸦 获取homeList 失败 $errorCode $error")
                // The loading indicator is hidden here only on failure; the success path leaves it
                // to other code.
                ProgressUtil.hideLoading()
            }
        })
    }

    /**
     * Picks the target home: devHomeId if given, else the stored home id of the current family,
     * else the first listed home. Example: list ids [11, 22] with homeId 22 gives 22; homeId null
     * or 33 gives 11.
     */
    private fun onQueryHomeListSucc(devHomeId: Long? = null, groupId: String? = null, list: List<HomeBean>) {
        if (list.isNotEmpty()) {
            var homeId = devHomeId
            if (homeId == null) {
                val curHomeId = ISpaceDataService.getInstance()?.getFamilyHomeIdFromDb(FamilyManager.getCurFamilyId())
                homeId = curHomeId
            }
            val firstOrNull = list.firstOrNull { it.homeId == homeId }
            var curHomeId = list[0].homeId
            if (firstOrNull != null) {
                curHomeId = firstOrNull.homeId
            }

            Logger.d("涂鸦 要找的：${homeId}, 所有的 ${list.map { it.homeId }}")
            queryTuyaDeviceByHomeID(curHomeId)

        } else {
            Logger.d("涂鸦 获取homeList 为空")
        }
    }

    private fun shiftTuyaHomeId(deviceHomeId: Long?, deviceHomeName: String?, groudId: String?) {
        val groupId = groudId ?: FamilyManager.getCurFamilyId()
        val service = MicroServiceManager.getInstance().findServiceByInterface<AbsBizBundleFamilyService>(
            AbsBizBundleFamilyService::class.java.name
        )

        // Falls back to deviceHomeId, then 0, only when the space service is absent or returns
        // null for the group.
        val familyHomeId = ISpaceDataService.getInstance()?.getFamilyHomeIdFromDb(groupId) ?: (deviceHomeId ?: 0)
        Logger.d("涂鸦， 设置当前家庭HomeId $familyHomeId")
        service.shiftCurrentFamily(familyHomeId, deviceHomeName)

    }

    fun queryTuyaDeviceByHomeID(currentHomeId: Long) {
        // getHomeDetail is asynchronous, so the listener registration below runs before the detail
        // arrives.
        val home = TuyaHomeSdk.newHomeInstance(currentHomeId)
        home.getHomeDetail(object : ITuyaHomeResultCallback {
            override fun onSuccess(homeBean: HomeBean) {

                val cameraDevices = homeBean.deviceList
                cameraDevices.forEach {
                    // Devices unknown to DeviceUtil get no flag but are still added to
                    // onlineDeviceIds; offline devices are not removed from the set here.
                    DeviceUtil.getDevice(it.devId)?.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, it.isOnline)
                    if (it.isOnline) {
                        onlineDeviceIds.add(it.devId)
                    }
                }

                Logger.d("涂鸦 成功 $homeBean")
            }

            override fun onError(errorCode: String, error: String) {
                Logger.e("涂鸦 失败 $errorCode $error")
            }
        })

        if (mListenerHomeIds.add(currentHomeId)) {
            home.registerHomeDeviceStatusListener(object : ITuyaHomeDeviceStatusListener {
                override fun onDeviceInfoUpdate(devId: String?) {
                    // currentHomeId is already in the set from the registration check, so these
                    // adds change nothing.
                    mListenerHomeIds.add(currentHomeId)
                }

                override fun onDeviceStatusChanged(devId: String, online: Boolean) {
                    mListenerHomeIds.add(currentHomeId)
                    Logger.d("涂鸦设备在线状态发生变化,devId=${devId}    online=${online}    onlineDeviceIds.size=${onlineDeviceIds.size}")
                    // Status pushes keep onlineDeviceIds current between full home-detail queries.
                    if (online) {
                        onlineDeviceIds.add(devId)
                    } else {
                        onlineDeviceIds.remove(devId)
                    }
                }

                override fun onDeviceDpUpdate(devId: String?, dpStr: String?) {
                    mListenerHomeIds.add(currentHomeId)
                }

            })
        }
    }



    /**
     * One P2P object per camera id, created on first request; entries are never removed in this
     * object.
     */
    private val tyP2PHolder = HashMap<String, ITuyaSmartCameraP2P<Any>>()

    /**
     * Synchronized so concurrent first requests for the same id create only one instance; the key
     * check and the insert happen under the same lock.
     */
    @Synchronized
    fun getCameraP2P(cameraId : String) : ITuyaSmartCameraP2P<Any> {
        if(!tyP2PHolder.keys.contains(cameraId)){
            val p2p = TuyaIPCSdk.getCameraInstance().createCameraP2P(cameraId)
            tyP2PHolder[cameraId] = p2p
        }
        return tyP2PHolder[cameraId]!!
    }


    /**
     * Filled from home-detail results and device-status pushes, emptied when the network drops.
     */
    private val onlineDeviceIds = HashSet<String>()

    fun updateOnlineStatus() {
    }


    override fun onNetDisconnected() {
        // With no network every device is treated as offline until fresh status arrives.
        onlineDeviceIds.clear()
        updateOnlineStatus()
    }

    override fun onNetConnected(networkType: NetworkType) {
        // Not forced: if the SDK session is still valid no new login happens, and if the app is
        // logged out this runs the logout branch.
        onStatusChanged(UserUtil.isLogin())
    }

}
