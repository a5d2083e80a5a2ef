/*
 * Rewrites request URLs to add or strip a /prod path segment, depending on the region. For the cn
 * region, URLs outside the generalServer endpoint lose their /developStage and /prod segments.
 * Every other URL that matches a configured endpoint gets /prod inserted right after that endpoint
 * prefix, unless it is already there.
 */
package com.valvodor.common.net

import com.valvodor.common.app.MileBexConfig

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ProdUrlInterceptor : Interceptor {

	private val prodUrlKeys = arrayOf("userCore", "account", "generalServer", "camKvsApi", "payServer")

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val requestUrl = request.url.toString()
		val region = getRegion()
		val isChina = region == "cn"
		if (isChina) {
			listOf("generalServer").map {
				MileBexConfig.instance.endPoint[it] ?: ""
			}.find {
				return@find requestUrl.startsWith(it)
			}.also {
				if (it?.isEmpty() != false) {
					val requestNewUrl = requestUrl.replace("/developStage", "")
						.replace(Regex("/prod(?=[/?#]|$)"), "")
					return chain.proceed(request.newBuilder().url(requestNewUrl).build())
				}
			}
		}

		prodUrlKeys.map {
			MileBexConfig.instance.endPoint[it] ?: ""
		}.find {
			return@find requestUrl.startsWith(it)
		}.also {
			if (it.isNullOrEmpty() || it.contains("/prod")) {
				return chain.proceed(request)
			}

			if (requestUrl.startsWith("$it/prod")) {
				return chain.proceed(request)
			}

			val requestNewUrl = requestUrl.replace(it, "$it/prod")
			return chain.proceed(request.newBuilder().url(requestNewUrl).build())
		}
	}
}
