/*
 * Works out which Shopify storefront URL the shop screens should load and sends it over
 * LiveDataBus. initStores fetches the region-to-site map and stores it in siteMap, then runs
 * bindStatueChange to get the user's bind status. Bound users get the returned loginUrl, while
 * guests and unbound users get their locale region's site URL through sendBaseUrl. A result goes
 * to "shopifyBindChangeInDeviceShop" when a ShopifyInfoReq with a non-empty deviceType is passed,
 * and to "shopifyBindChange" otherwise.
 */
package com.valvodor.user.accountthrough.shopifybind

import android.util.Log
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.user.accountthrough.bean.ShopifyBindStatus
import com.valvodor.user.accountthrough.bean.ShopifyInfoReq
import com.valvodor.user.accountthrough.bean.ShopifySite
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.vm.AccountViewModel
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

object ShopifyManager {
    const val DEFAULT_SITE = "GLOBAL"
    private val accountViewMode = AccountViewModel()
    private var siteMap: Map<String, ShopifySite>? = null
    /**
     * A default-locale country found here shares the "EU" site key in getCountryCode.
     */
    private val euCountryList = arrayOf("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "EU", "IS", "LI", "NO", "CH", "EFTA", "AL", "ME", "MK", "RS", "TR", "AD", "BY", "BA", "MD", "MC", "RU", "SM", "UA", "UK", "GB", "VA")

    /**
     * Set true only for a logged-in, unbound user who is not in showBindUserList, and cleared for
     * guests or bound users.
     */
    var needShowBind = false
    /**
     * Set at the start of every bindStatueChange call, before the login check.
     */
    var bindStatueChangeTime = 0L
    /**
     * A login email in this list keeps the bind dialog from being requested for that user.
     */
    var showBindUserList = ArrayList<String>()
    fun initStores(deviceType: ShopifyInfoReq? = null) {
        accountViewMode.stores(deviceType)
            .onEach {
                // siteMap must be assigned before bindStatueChange, because that call may reach
                // sendBaseUrl, which reads it.
                siteMap = it
                bindStatueChange(deviceType)
                Logger.e("siteMap = ${siteMap.toString()}")
                Log.d("ShopifyManager", "siteMap = ${siteMap.toString()}")
            }
            .catch {
                if (it !is NetException) {
                    Logger.e("ShopifyManager,stores error " + it.message)
                    // As a failed status does: the shop pages show their retry panel.
                    LiveDataBus.get().with(if (deviceType != null && deviceType.deviceType != "") "shopifyBindChangeInDeviceShop" else "shopifyBindChange").postValue("")
                    return@catch
                }
                // Network errors go to interceptException, whose callback posts an empty string to
                // the channel the success path would use.
                if (deviceType != null && deviceType.deviceType != "") {
                    accountViewMode.interceptException(ActivityUtils.getTopActivity()!!, it as NetException) {
                        LiveDataBus.get().with("shopifyBindChangeInDeviceShop").postValue("")
                    }
                } else {
                    accountViewMode.interceptException(ActivityUtils.getTopActivity()!!, it as NetException) {
                        LiveDataBus.get().with("shopifyBindChange").postValue("")
                    }
                }
            }
            .launchIn(MainScope())
    }

    /**
     * Queries the bind status and posts the login URL or the shop URL for the current region.
     */
    fun bindStatueChange(deviceType: ShopifyInfoReq? = null, bindStatusCallBack: (() -> Unit)? = null) {

            bindStatueChangeTime = System.currentTimeMillis()

        // Guests skip the network call, get the regional URL at once and have the callback invoked
        // synchronously.
        if (!UserUtil.isLogin()) {
            needShowBind = false
            Logger.e("ShopifyManager,没有登录")
            sendBaseUrl(deviceType)
            bindStatusCallBack?.invoke()
        } else {
            accountViewMode.getBindStatue(deviceType)
                .onEach {
                    if (it.state == ShopifyBindStatus.UNBIND.type) {
                        // Emails already in showBindUserList skip the dialog request, but the
                        // region URL is sent either way.
                        if (!showBindUserList.contains(UserUtil.getLoginEmail())) {
                            needShowBind = true
                            LiveDataBus.get().with("shopifyShowBindDialog").postValue(true)
                        }
                        Logger.e("ShopifyManager,没有绑定")
                        sendBaseUrl(deviceType)
                    } else {
                        needShowBind = false
                        Logger.e("ShopifyManager,已经绑定 loginUrl=${it.loginUrl}")
                        if (deviceType != null && deviceType.deviceType != "") {
                            LiveDataBus.get().with("shopifyBindChangeInDeviceShop").postValue(it.loginUrl)
                        } else {
                            LiveDataBus.get().with("shopifyBindChange").postValue(it.loginUrl)
                        }

                        Log.d("ShopifyManager", "bindStatueChange: loginUrl = ${it.loginUrl}")
                    }
                }
                .catch {
                    // Errors thrown while intercepting are only logged, and this failure path
                    // posts no URL to either channel.
                    try {
                        if (it is NetException) {
                            Logger.e("ShopifyManager,NetException != null")
                            accountViewMode.interceptException(ActivityUtils.getTopActivity()!!, it as NetException) {

                            }
                        } else {
                            Logger.e("ShopifyManager,NetException == null")
                        }
                    } catch (im: Exception) {
                        Logger.e("ShopifyManager,NetException3" + im.message)
                    }
                }
                .onCompletion {
                    // Runs after success or a caught error, so the callback fires in both cases.
                    bindStatusCallBack?.invoke()
                }
                .launchIn(MainScope())
        }

    }
    fun sendBaseUrl(deviceType: ShopifyInfoReq? = null) {
        val code = getCountryCode()
        siteMap?.let {
            // Example: locale country FR maps to "EU", and if the map has no "EU" key the "GLOBAL"
            // entry is used.
            val findCode = if (it.containsKey(code)) code else DEFAULT_SITE
            // If neither key is present, site is null and null is posted.
            val site = it[findCode]
            if (deviceType != null && deviceType.deviceType != "") {
                LiveDataBus.get().with("shopifyBindChangeInDeviceShop").postValue(site?.url)
            } else {
                LiveDataBus.get().with("shopifyBindChange").postValue(site?.url)
            }
        } ?: kotlin.run {
            Logger.e("ShopifyManager,siteMap 为空")
            if (deviceType != null && deviceType.deviceType != "") {
                LiveDataBus.get().with("shopifyBindChangeInDeviceShop").postValue("")
            } else {
                LiveDataBus.get().with("shopifyBindChange").postValue("")
            }
        }
    }

    fun getCountryCode(): String {
        // An empty locale country yields an empty code, which normally falls back to DEFAULT_SITE.
        val findCode = Locale.getDefault().country.uppercase()
        return if (euCountryList.contains(findCode)) "EU" else findCode
    }

    fun getSiteList() = mutableListOf<ShopifySite>().also { list ->
        siteMap ?.let {
            it.forEach()
            {
                // Writes each key into the ShopifySite object's name, which also changes the
                // objects held in siteMap. The list is empty while siteMap is null.
                it.value.name = it.key
                list.add(it.value)
            }
        }

    }

}
