// Stand-in for RetrofitUrlManager (not served): an OkHttp interceptor that sends each request to the
// host registered under its "Domain-Name" header (putDomain), or else to the global domain
// (setGlobalDomain). The header is removed; a path that the target URL holds goes before the
// request's path, in place of the first global domain's path (Retrofit's base URL).
package me.jessyan.retrofiturlmanager

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap

class RetrofitUrlManager private constructor() {

    private val domains = ConcurrentHashMap<String, HttpUrl>()
    @Volatile
    private var globalDomain: HttpUrl? = null
    @Volatile
    private var basePath: String? = null

    private val interceptor = Interceptor { chain -> chain.proceed(processRequest(chain.request())) }

    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(interceptor)

    fun putDomain(domainName: String, domainUrl: String?) {
        domainUrl?.toHttpUrlOrNull()?.let { domains[domainName] = it }
    }

    fun setGlobalDomain(globalDomain: String?) {
        val url = globalDomain?.toHttpUrlOrNull() ?: return
        if (basePath == null) basePath = url.encodedPath.trimEnd('/')
        this.globalDomain = url
    }

    private fun processRequest(request: Request): Request {
        val domainName = request.header(DOMAIN_NAME)
        val target = domainName?.let { domains[it] } ?: globalDomain ?: return request
        val builder = request.newBuilder().removeHeader(DOMAIN_NAME)
        var path = request.url.encodedPath
        basePath?.takeIf { it.isNotEmpty() && path.startsWith("$it/") }?.let { path = path.substring(it.length) }
        val url = request.url.newBuilder()
            .scheme(target.scheme).host(target.host).port(target.port)
            .encodedPath(target.encodedPath.trimEnd('/') + path)
            .build()
        return builder.url(url).build()
    }

    companion object {
        const val DOMAIN_NAME = "Domain-Name"

        private val manager by lazy { RetrofitUrlManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
