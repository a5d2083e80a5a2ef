package com.valvodor.common.net

/**
 * Retrofit service factory; services come from NetWorkingManager's shared Retrofit.
 */
object RetrofitManager {
    fun <T> generateApi(service: Class<T>): T = NetWorkingManager.create(service)
}
