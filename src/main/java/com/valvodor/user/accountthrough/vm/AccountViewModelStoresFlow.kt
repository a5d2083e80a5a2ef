/*
 * Fetches store sites as a cold flow, so the request runs only when the flow is collected. A
 * result that is not a business success is thrown as NetException with the server's message.
 * Otherwise the body, read as a map, is rebuilt into a HashMap of ShopifySite under the same
 * string keys.
 */
package com.valvodor.user.accountthrough.vm

import android.util.Log
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.gson
import com.valvodor.user.accountthrough.bean.ShopifyInfoReq
import com.valvodor.user.accountthrough.bean.ShopifySite
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AccountViewModel.stores(deviceType: ShopifyInfoReq?): Flow<HashMap<String, ShopifySite>> = flow {
    val result = AccountReq.stores(deviceType)
    if (!result.isSuccessBiz()) {
        throw NetException(result.statusCode, result.message)
    }
    Logger.e("result.body=${result.body}")
    Log.d("AccountViewModel", "result.body=${result.body}")
    val list = result.body as Map<*, *>
    val maps = HashMap<String, ShopifySite>()
    // Each value is turned back into JSON and then parsed by gson, which gives a typed ShopifySite
    // for every key.
    list.forEach { (key, value) ->
        val json = value?.toJson()
        val site = gson.fromJson(json, ShopifySite::class.java)
        maps[key as String] = site
    }
    emit(maps)
}
