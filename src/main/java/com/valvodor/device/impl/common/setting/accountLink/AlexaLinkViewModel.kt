/*
 * Drives the Alexa account-link screen. Each public method launches a coroutine on the IO
 * dispatcher, calls one DeviceRepo endpoint and reports back through LiveData; on failure it posts
 * either the server message or a generic load-failure string. fetchAlexaState records whether the
 * account is linked, and also fills two private fields, isAccountLinkFromAlexa and redirectUri,
 * which disableAlexa reads later, so the state should be fetched before unlinking. urlResp and
 * code carry pairs whose first item tells the view which case applies. Each public method wraps
 * its work in setLoading(true) and setLoading(false), so loading reflects all requests in flight.
 */
package com.valvodor.device.impl.common.setting.accountLink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.dto.AlexaActionReq
import com.valvodor.device.dto.AlexaGetUrlResp
import com.valvodor.device.dto.AlexaLinkReq
import com.valvodor.device.dto.AlexaLinkResp
import com.valvodor.device.dto.AlexaQueryResp
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlexaLinkViewModel : ViewModel() {
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    /**
     * Number of requests in flight; it is changed only inside the synchronized setLoading.
     */
    private var loadingCount = 0

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val _linked = MutableLiveData(false) // 是否链接了
    val linked: LiveData<Boolean> = _linked

    /**
     * The first item is whether the Alexa app is installed. The second is the URL to open: the
     * Alexa app URL or the LWA URL from getAlexaUrl, or the stored redirectUri when unlinking.
     */
    private val _urlResp = MutableLiveData<Pair<Boolean, String>>()
    val urlResp: LiveData<Pair<Boolean, String>> = _urlResp

    /**
     * Holds Pair(true, code) on success and Pair(false, server message) on a non-success status;
     * an exception goes to message instead and leaves this value unchanged.
     */
    private val _code = MutableLiveData<Pair<Boolean, String>>()
    val code: LiveData<Pair<Boolean, String>> = _code

    /**
     * Both fields are set only by a successful fetchAlexaState and read by disableAlexa; until
     * then they keep these initial values.
     */
    private var isAccountLinkFromAlexa = false //是否是从alexa关联的账号
    private var redirectUri: String = "" //执行取消accountLinkFromAlexa的跳转地址
    /**
     * Sent, together with platform, only in the getAlexaUrl and enableSkills requests.
     */
    private val version: String = if (MileBexConfig.getInstance().isDebug) "debug" else "release"
    private val platform: String = "Android"

    /**
     * 获取Alexa的关联状态
     * */
    fun fetchAlexaState(){
         viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            try {
                val response = DeviceRepo.alexaLinkQuery(AlexaActionReq(action = "queryAlexaLink"))
                if (response.statusCode == BizStatus.success.code) {
                    // The body is cast without a check, so a success status carrying another body
                    // type throws and ends in the catch block with the generic failure message.
                    val body = (response.body as AlexaQueryResp)
                    _linked.postValue(body.Linked)
                    isAccountLinkFromAlexa = body.isAccountLinkFromAlexa
                    redirectUri = body.redirect_uri
                } else {
                    _message.postValue(response.message)
                }
            } catch (e: Exception) {
                Logger.d("fetchAlexaState--$e")
                _message.postValue(getString(R.string.failed_load_try_later))
            }
            setLoading(false)
        }
    }

    /**
     * 获取Alexa App的关联url或者LWA的url
     * */
    fun getAlexaUrl(){
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            try {
                val response = DeviceRepo.alexaLinkGetUrl(
                    AlexaActionReq(
                        action = "getAlexaUrl",
                        version = version,
                        platform = platform,
                    )
                )
                if (response.statusCode == BizStatus.success.code) {
                    // The install check picks which URL field to post; with the Alexa app present
                    // the pair is (true, AlexaAppUrl), otherwise (false, LWAUrl).
                    val isAlexaAppInstall = AppUtil.isAlexaAppInstall(DeviceApp.instance)
                    if (isAlexaAppInstall){
                        _urlResp.postValue(Pair(true, (response.body as AlexaGetUrlResp).AlexaAppUrl))
                    }else{
                        _urlResp.postValue(Pair(false, (response.body as AlexaGetUrlResp).LWAUrl))
                    }
                } else {
                    _message.postValue(response.message)
                }
            } catch (e: Exception) {
                Logger.d("getAlexaUrl--$e")
                _message.postValue(getString(R.string.failed_load_try_later))
            }
            setLoading(false)
        }
    }

    /**
     * 用授权码及refreshToken与idToken启用Alexa技能
     * */
    fun enableAlexa(code: String){
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            try {
                // Sends the authorization code with the current user's refresh and id tokens; on
                // success linked is set to true locally without querying the state again.
                val response = DeviceRepo.alexaLinkAction(
                    AlexaActionReq(
                        action = "enableSkills",
                        version = version,
                        platform = platform,
                        code = code,
                        refresh_token = UserUtil.getRefreshToken(),
                        id_token = UserUtil.getIdToken()
                    )
                )
                if (response.statusCode == BizStatus.success.code) {
                    _linked.postValue(true)
                } else {
                    _message.postValue(response.message)
                }
            } catch (e: Exception) {
                Logger.d("enableAlexa--$e")
                _message.postValue(getString(R.string.failed_load_try_later))
            }
            setLoading(false)
        }
    }

    /**
     * 把switchbot绑定到Alexa，获取code
     * */
    fun enableLinkFromAlexa(clientId: String, redirectUri: String){
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            try {
                // Uses the redirectUri parameter, which shadows the stored field and leaves it
                // unchanged.
                val response = DeviceRepo.alexaLinkFromAlexa(
                    AlexaLinkReq(
                        client_id = clientId,
                        redirect_uri = redirectUri,
                        refresh_token = UserUtil.getRefreshToken(),
                        id_token = UserUtil.getIdToken()
                        )
                )
                if (response.statusCode == BizStatus.success.code) {
                    _code.postValue(Pair(true, (response.body as AlexaLinkResp).code))
                } else {
                    _code.postValue(Pair(false, response.message))
                }
            } catch (e: Exception) {
                Logger.d("enableLinkFromAlexa--$e")
                _message.postValue(getString(R.string.failed_load_try_later))
            }
            setLoading(false)
        }
    }

    /**
     * 取消alexa的关联
     * */
    fun disableAlexa(){
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            try {
                // The branch depends on isAccountLinkFromAlexa from the last successful
                // fetchAlexaState; if none has run, the flag is false and the in-app disable path
                // is taken.
                if (isAccountLinkFromAlexa){ //为true说明当前是从alexa关联的账号
                    disableInAlexa()
                }else{
                    disableInApp()
                }
            } catch (e: Exception) {
                Logger.d("disableAlexa--$e")
                _message.postValue(getString(R.string.failed_load_try_later))
            }
            setLoading(false)
        }
    }

    private fun getString(res: Int): String {
        return DeviceApp.instance.getString(res)
    }

    /**
     * Makes no network call: it posts the stored redirectUri with the install flag so the view can
     * open it, and linked is not changed here.
     */
    private fun disableInAlexa(){
        val isAlexaAppInstall = AppUtil.isAlexaAppInstall(DeviceApp.instance)
        if (isAlexaAppInstall){
            _urlResp.postValue(Pair(true,redirectUri))
        }else{
            _urlResp.postValue(Pair(false, redirectUri))
        }
    }

    /**
     * Runs inside disableAlexa's try block, so its exceptions are caught there; on success linked
     * becomes false.
     */
    private suspend fun disableInApp(){
        val response = DeviceRepo.alexaLinkAction(
            AlexaActionReq(
                action = "disableSkills"
            )
        )
        if (response.statusCode == BizStatus.success.code) {
            _linked.postValue(false)
        } else {
            _message.postValue(response.message)
        }
    }

    /**
     * Synchronized because coroutines on the IO dispatcher can call it from different threads.
     * Example: two overlapping requests move the count to 1, then 2, then 1 with loading still
     * true, then 0, which posts false.
     */
    @Synchronized
    private fun setLoading(loading: Boolean) {
        if (loading) loadingCount++ else loadingCount--
        _loading.postValue(loadingCount > 0)
    }
}
