/*
 * Lets the account screens talk to the user backend through UserRepo and sends the results back as
 * LiveData or Flow. The main path is updateUserInfo: it gets a push token if none is stored, then
 * uploadUserInfo uploads device and app details. The response is then fanned out into local
 * stores: user data, temperature and humidity units, scene flags, the widget API token and
 * firmware downloads. The other methods are one-shot requests, each returning a fresh LiveData or
 * a cold Flow and turning exceptions into a failure value. All of them share the one lazily
 * created UserRepo.
 */
package com.valvodor.user.vm

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.toJson
import com.valvodor.common.ext.toObject
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.logger.LoggerUtils
import com.valvodor.common.manager.MessagePushManage
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.gson
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.dto.Data
import com.valvodor.connector.dto.UserData
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.SceneProStatueManager
import com.valvodor.connector.util.UserDataStore
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.bean.EquipmentListInfo
import com.valvodor.user.bean.FaqLindResp
import com.valvodor.user.bean.LogoutInfo
import com.valvodor.user.bean.OpenApiResp
import com.valvodor.user.bean.ReqDestroyVerifyCode
import com.valvodor.user.bean.ResAccountDestroy
import com.valvodor.user.data.EmailStateResp
import com.valvodor.user.data.SceneProEnableReq
import com.valvodor.user.data.TokenInfo
import com.valvodor.user.data.UserAccountEquipmentReq
import com.valvodor.user.data.UserBasicInfo
import com.valvodor.user.data.UserRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale

class UserViewModel : BaseViewModel() {

    private var failedCount = 0
    val openApiLiveData = MutableLiveData<OpenApiResp>()
    val keyboardShowing: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Errors post defaultError to stateLiveData, including a null success body, since the non-null
     * assertion throws inside the try. The finally block hides the loading state on every path, so
     * show and hide always come in pairs.
     */
    fun getOpenApiToken(refresh: Boolean) {
        viewModelScope.launch {
            try {
                showLoadingState()
                val resp = userRepo.getApiToken(refresh)
                if (resp.isSuccessBiz()) {
                    openApiLiveData.postValue(resp.body!!)
                } else {
                    stateLiveData.postValue(defaultError)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                stateLiveData.postValue(defaultError)
            } finally {
                hideLoadingState()
            }
        }
    }

    /**
     * Returns at once when no user is logged in, so no token fetch or upload happens. The push
     * token is cached under "firebase_token", so only the first call, or a call after it is
     * cleared, waits on the push service.
     */
    fun updateUserInfo(isUploadUnit: Boolean = false) {
        if (!UserUtil.isLogin()) return
        var token = SpAccessor.getString("firebase_token", "")

        // With no stored push token, the token is fetched first. The callback stores it and then
        // runs the upload once, with the same unit mode.
        if (token.isBlank()) {
            // 若获取不到token，去获取token
            MessagePushManage.getDeviceToken {
                token = it
                SpAccessor.put("firebase_token", token)
                uploadUserInfo(token, isUploadUnit)
            }
            return
        }
        uploadUserInfo(token, isUploadUnit)
    }

    /**
     * isUploadUnit 为true：上传本地的温湿度单位设置
     * false：同步服务器单位设置
     */
    private fun uploadUserInfo(firebaseToken: String = "", isUploadUnit: Boolean = false) {
        // upUserInfo and getWhiteRoster each launch their own coroutine, so they run alongside the
        // upload below and their failures never reach this catch.
        viewModelScope.launch {
            try {
                // 更新我的页面的相关资料 需要 accountViewModel
                upUserInfo()
                // 获取白名单 用于判断用户需求中心二级菜单页面缓存
                getWhiteRoster()


                // Any exception from here on, including a missing app service instance, is caught
                // below and only logged, so the local stores keep their old values.
                val appVersionName = IAppService.getInstance()!!.versionName()
                val lang = LocaleUtil.getLocale().toLanguageTag()
                val appLanguage = LocaleUtil.lang2ServerLang(lang)
                // Any env other than "prd" is tagged "debug_online"; production sends an empty
                // string.
                val env =
                    if (MileBexConfig.instance.env != "prd") "debug_online" else ""

                // When isUploadUnit is false, both unit fields are null, so the request sends no
                // unit settings and the server's units are applied below instead.
                val reqInfo = UserBasicInfo(
                    appLanguage = appLanguage,
                    snsToken = firebaseToken,
                    temperatureUnitC = if (isUploadUnit) MeterUtil.isUnitC() else null,
                    humidityUnitPercent = if (isUploadUnit) MeterUtil.isHumiUnitP() else null,
                    versionFlag = IAppService.getInstance()!!.versionNameToHttp(),
                    phoneBranch = Build.BRAND,
                    osVersion = Build.VERSION.SDK_INT.toString(),
                    phoneLanguage = Locale.getDefault().language,
                    phoneMode = Build.MODEL,
                    snsEnv = env,
                    appName = appVersionName
                )
                // 每次启动只记录一次
                LoggerUtils.logLimit(
                    "APP启动",
                    "手机时区:" + DateUtils.getCommonOffsetTime() + ";APP版本:" + appVersionName +
                            ";当前账号" + UserUtil.loginEmail
                ) {
                    // putIfAbsent returns null only when the key is not in logMap yet, so this
                    // guard is true on the first call in a process and false afterwards.
                    LoggerUtils.logMap.putIfAbsent("APP启动", "true") == null
                }
                Logger.d("appLanguage", "lang:$appLanguage")
                //上传基础信息
                val response = userRepo.uploadUserBasicInfo(reqInfo)
                // The response body is turned into JSON and parsed back as a fastjson JSONObject,
                // so the fields below can be read by key whatever type the body has.
                val jsonObj = JSONObject.parseObject(JSONObject.toJSONString(response.body))
                UserDataStore.saveUserData(response.body.toObject(UserData::class.java))

                // Server units are applied only in sync mode. In upload mode the local units were
                // just sent, so any units in the reply are ignored.
                if (!isUploadUnit) {
                    // 同步服务器的温湿度单位
                    jsonObj.getBoolean("temperatureUnitC")?.run {
                        MeterUtil.syncUnit(this)
                    }

                    jsonObj.getBoolean("humidityUnitPercent")?.run {
                        MeterUtil.syncHumiUnit(this)
                    }
                }
                // If the response has no "userData" object, getJSONObject gives null and the call
                // on it throws. The catch below then skips every step that follows.
                val data = gson.fromJson(jsonObj.getJSONObject("userData").toJSONString(), Data::class.java)
                Logger.d(TAG, "userData=" + toJson(data))
                // The scene flags are saved only when present. The notification below reads them
                // back from UserUtil, so a missing flag keeps its earlier saved value.
                data.enableScene3?.let { enableScene3 ->
                    //保存
                    UserUtil.saveSceneEnable(enableScene3)
                }

                data.showScene3UpdateButton?.let { showScene3UpdateButton ->
                    //保存
                    UserUtil.saveShowSceneBto(showScene3UpdateButton)
                }
                SceneProStatueManager.notifyEnableStatue(
                    true, UserUtil.getSceneEnable(), UserUtil.getShowSceneBto()
                )
                saveUserInviteScoreData(data)

                // 保存openApiToken
                if (jsonObj.containsKey("openApiToken")) {
                    // A non-blank token is stored for the widget. A null object, a null token or a
                    // blank token, and a missing key, all fall back to asking the device service
                    // to update the token itself.
                    val tokenObj = jsonObj.getJSONObject("openApiToken")
                    val token = tokenObj?.getString("token")
                    // 保存widget使用的openApi
                    if (!token.isNullOrBlank()) {
                        Logger.d("setOpenApiToken")
                        SpAccessor.put("widget_open_api_token", token)
                    } else {
                        IDeviceService.getInstance()?.updateOpenApiToken()
                    }
                } else {
                    IDeviceService.getInstance()?.updateOpenApiToken()
                }

                // 检查固件更新
                jsonObj.getJSONObject("testVersion")?.run {
                    // Every String value in "testVersion" starts one OTA download, whatever its
                    // key. Values of other types are skipped.
                    for (value in values) {
                        if (value is String) {
                            IDeviceService.getInstance()?.downloadOTA(value)
                        }
                    }
                }
                Logger.i("userInfo-upload", response.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.i("userInfo-upload", e.message)

            }
        }
    }


    /**
     * A cold flow: the request runs only when it is collected. A non-success reply throws a
     * RuntimeException, so collectors need a catch to handle the failure.
     */
    fun openScenePro(enableScene: Boolean): Flow<Boolean> {

        return flow {
            val response = userRepo.uploadUserSceneProInfo(SceneProEnableReq(enableScene))
            if (response.isSuccessBiz()) {
                emit(true)
            } else throw RuntimeException()
        }
    }

    /**
     * A new AccountViewModel is made on every call. The collection runs in this view model's
     * scope.
     */
    fun upUserInfo() {
        val accountViewModel = AccountViewModel()
        // catch sits downstream of onEach, so it also handles the exception when a null user trips
        // the non-null assertion.
        accountViewModel.userInfo().onEach {
            Logger.i("获取用户信息-->userInfo--->成功")
            UserUtil.setLoginEmail(it!!.email)
            accountViewModel.updateUserInfo(it)
            // 更新个人头像，需通知我的页面更新数据
            LiveDataBus.get().with("userInfoUpdateSuccess").postValue(it.nickName)
        }.catch {
            Logger.i("获取用户信息-->userInfo--->message=" + it.message)
        }.launchIn(viewModelScope)
    }


    suspend fun getPrivacyPolicyStatus(): Boolean =
        userRepo.getPrivacyPolicyStatus()

    suspend fun setPrivacyPolicyStatus(status: Boolean): Boolean =
        userRepo.setPrivacyPolicyStatus(status)

    suspend fun loadUserResetStatus(email: String, queryType: String): NetResponse<EmailStateResp> =
        userRepo.loadUserResetStatus(email, queryType)

    /**
     * The LiveData is returned empty and filled later. viewModelScope runs on the main thread,
     * which makes setting value directly allowed.
     */
    fun getAccountDestroyInfo(): LiveData<Pair<Boolean, ResAccountDestroy?>> {
        val dataLiveData = MutableLiveData<Pair<Boolean, ResAccountDestroy?>>()
        viewModelScope.launch {
            try {
                // Casting a null body to the non-null type throws, which ends up as (false, null).
                // A body with no userEmail gives (isSuccessBiz, null) even when the call
                // succeeded.
                with(userRepo.getAccountDestroyInfo()) {
                    dataLiveData.value = Pair(
                        isSuccessBiz(),
                        (body as ResAccountDestroy).let {
                            if (it.userEmail == null) null
                            else body as ResAccountDestroy
                        }
                    )
                }
            } catch (e: Exception) {
                dataLiveData.value = Pair(false, null)
                e.printStackTrace()
            }
        }
        return dataLiveData
    }

    /**
     * The body is read as a map. A missing or null "cancelFAQ" gives an empty string, so the
     * second element is never null.
     */
    fun postCodeToEmail(): LiveData<Pair<Boolean, String>> {
        val dataLiveData = MutableLiveData<Pair<Boolean, String>>()
        viewModelScope.launch {
            try {
                with(userRepo.postCodeToEmail()) {
                    dataLiveData.value = Pair(
                        isSuccessBiz(),
                        (body as HashMap<*, *>)["cancelFAQ"] as String? ?: ""
                    )
                }
            } catch (e: Exception) {
                dataLiveData.value = Pair(false, "")
                e.printStackTrace()
            }
        }
        return dataLiveData
    }

    /**
     * Gives the server's status code on a reply and -1 when the request throws, so callers can
     * tell a local failure from any server code.
     */
    fun postDestroyCheckVerify(requestBody: ReqDestroyVerifyCode): LiveData<Int> {
        val dataLiveData = MutableLiveData<Int>()
        viewModelScope.launch {
            try {
                dataLiveData.value =
                    userRepo.postDestroyCheckVerify(requestBody).statusCode
            } catch (e: Exception) {
                dataLiveData.value = -1
                e.printStackTrace()
            }
        }
        return dataLiveData
    }

    fun postRevocationDestroy(): LiveData<Boolean> {
        val dataLiveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                dataLiveData.value =
                    userRepo.postRevocationDestroy().isSuccessBiz()
            } catch (e: Exception) {
                dataLiveData.value = false
                e.printStackTrace()
            }
        }
        return dataLiveData
    }

    /**
     * The coroutine runs on a new MainScope, so it is not cancelled when this view model is
     * cleared.
     */
    fun <T> postUserAccountEquipment(
        equipmentReq: UserAccountEquipmentReq,
        clazz: Class<T>
    ): LiveData<Pair<Boolean, T?>> {
        val dataLiveData = MutableLiveData<Pair<Boolean, T?>>()
        MainScope().launch {
            try {
                with(userRepo.updateUserAccountEquipment(equipmentReq)) {
                    // On success the body is written to JSON and read back as clazz. Passing
                    // String::class.java skips that step, so a successful call then gives (true,
                    // null).
                    if (isSuccessBiz() && clazz != String::class.java) {
                        dataLiveData.value = Pair(true, gson.fromJson(toJson(body), clazz))
                    } else {
                        dataLiveData.value = Pair(isSuccessBiz(), null)
                    }
                }
            } catch (e: Exception) {
                dataLiveData.value = Pair(false, null)
                e.printStackTrace()
            }
        }
        return dataLiveData
    }

    /**
     * Like the methods after it, this runs on a new MainScope and gives (true, body) only on
     * business success; any other reply or an exception gives (false, null).
     */
    fun getMobileList(equipmentReq: UserAccountEquipmentReq): LiveData<Pair<Boolean, EquipmentListInfo?>> {
        val dataLiveData = MutableLiveData<Pair<Boolean, EquipmentListInfo?>>()
        MainScope().launch {
            try {
                with(userRepo.getMobileList(equipmentReq)) {
                    if (isSuccessBiz()) {
                        dataLiveData.value = Pair(true, body)
                    } else {
                        dataLiveData.value = Pair(false, null)
                    }
                }
            } catch (e: Exception) {
                dataLiveData.value = Pair(false, null)
                e.printStackTrace()
            }
        }
        return dataLiveData
    }

    fun getMobileStatus(equipmentReq: UserAccountEquipmentReq): LiveData<Pair<Boolean, LogoutInfo?>> {
        val dataLiveData = MutableLiveData<Pair<Boolean, LogoutInfo?>>()
        MainScope().launch {
            try {
                with(userRepo.getMobileStatus(equipmentReq)) {
                    if (isSuccessBiz()) {
                        dataLiveData.value = Pair(true, body)
                    } else {
                        dataLiveData.value = Pair(false, null)
                    }
                }
            } catch (e: Exception) {
                dataLiveData.value = Pair(false, null)
                e.printStackTrace()
            }
        }
        return dataLiveData
    }

    /**
     * On success the second element is a fixed marker string rather than anything from the
     * response.
     */
    fun mobileLogout(equipmentReq: UserAccountEquipmentReq): LiveData<Pair<Boolean, String?>> {
        val dataLiveData = MutableLiveData<Pair<Boolean, String?>>()
        MainScope().launch {
            try {
                with(userRepo.mobileLogout(equipmentReq)) {
                    if (isSuccessBiz()) {
                        dataLiveData.value = Pair(true, "successs")
                    } else {
                        dataLiveData.value = Pair(false, null)
                    }
                }
            } catch (e: Exception) {
                dataLiveData.value = Pair(false, null)
                e.printStackTrace()
            }
        }
        return dataLiveData
    }


    private fun saveUserInviteScoreData(userData: Data) {
        userRepo.saveUserInviteScoreData(userData)
    }

    /**
     * A cold flow that emits the FAQ link on success and null otherwise. Request exceptions and a
     * failed cast are not caught here, so they reach the collector.
     */
    fun getSafetyInformation() = flow {
        with(userRepo.getSafetyInformation()) {
            if (isSuccessBiz()) {
                val data = body as FaqLindResp
                emit(data.faqLink)
            } else emit(null)
        }
    }

    /**
     * Stores the cache switch under "SP_WHITE_ROSTER". Because the result is saved to prefs and
     * nothing is returned, the page reads it later instead of waiting on this call.
     */
    private fun getWhiteRoster(){
         viewModelScope.launch {
            try {
                with(userRepo.getWhiteRoster()){
                    val map = this.body as Map<*,*>
                    val switch = map["appSecondLevelPageCache"]
                    // Only a Boolean false turns the switch off. A missing key or any other value,
                    // for example the string "0", counts as true.
                    SpAccessor.put("SP_WHITE_ROSTER", switch != false)
                }
            }catch (e:Exception){
                e.printStackTrace()
                // A failed request or a body that is not a map stores false. Errors therefore turn
                // caching off, while a reply without the key turns it on.
                SpAccessor.put("SP_WHITE_ROSTER", false)
            }
        }
    }

    companion object {
        const val ACTION_GET = "get"
        const val ACTION_UPDATE = "update"
    }

    val resultLiveData: MutableLiveData<TokenInfo> =
        MutableLiveData<TokenInfo>()


    /**
     * Created on first use. Every request method and both flows share this one instance.
     */
    private val userRepo: UserRepo by lazy {
        UserRepo()
    }
    private val TAG = UserViewModel::class.simpleName

    val currentIndex = MutableLiveData(0)

    private val _loading = MutableLiveData<Int>()


    var loading: LiveData<Int> = _loading


}
