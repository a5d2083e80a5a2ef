/*
 * Builds the single Retrofit instance and hands out cached service proxies. init must run before
 * create: it assembles an OkHttp client through RetrofitUrlManager, chains the URL, header,
 * timeout, logging and token interceptors, and stores the result in retrofit. create then builds
 * each API interface once and reuses it.
 */
package com.valvodor.common.net

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.gson

import java.util.Collections
import java.util.HashMap

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetWorkingManager {

	/**
	 * Reading this before init has run throws UninitializedPropertyAccessException.
	 */
	lateinit var retrofit: Retrofit

	/**
	 * Keyed by the interface's fully qualified name, so each service class gets one proxy.
	 */
	private val serviceCache = Collections.synchronizedMap( HashMap<String, Any>() )

	fun init(globalUrl: String, tokenAuthenticator: Authenticator, tokenInterceptor: Interceptor) {

		val loggerInterceptor = WoHttpLoggingInterceptor { tag, message ->
			Logger.d(tag, message)
		}

		loggerInterceptor.level(WoHttpLoggingInterceptor.Level.BODY)

		val builder = RetrofitUrlManager
			.getInstance()
			.with(OkHttpClient.Builder())
			.addInterceptor(ProdUrlInterceptor())
			.addInterceptor(StaticHeaderInterceptor())
			.addInterceptor(TimeOutInterceptor())
			.authenticator(tokenAuthenticator)

		// Added after ProdUrlInterceptor, so the logged URL is the rewritten one.
		builder.addInterceptor(loggerInterceptor)
		builder.addInterceptor(tokenInterceptor)

		val client = builder.build()
		//调整调度器并发上限
		client.dispatcher.maxRequests = 128
		client.dispatcher.maxRequestsPerHost = 25

		RetrofitUrlManager.getInstance().setGlobalDomain(globalUrl)

		retrofit = Retrofit.Builder()
			.client(client)
			.baseUrl(globalUrl) //base url will change later dynamically
			.addConverterFactory(GsonConverterFactory.create(gson))
			.addCallAdapterFactory(CatchingCallAdapterFactory())
			.build()

	}

	/**
	 * Synchronized so that concurrent first calls for the same interface do not build two proxies.
	 */
	@Synchronized
	fun <T> create(service: Class<T>): T {
		return if (serviceCache[service.name] == null) {
			retrofit.create(service)?.also {
				serviceCache[service.name] = it
			}!!
		} else {
			serviceCache[service.name] as T
		}
	}
}
