/*
 * Answers HTTP 401 responses for OkHttp by retrying with a current token from TokenManager. One
 * lock serialises this work, so concurrent failures do not each trigger a refresh. If another call
 * has already changed the token, the request is retried with that token and no refresh happens.
 * Otherwise the token is refreshed once. Returning null stops the retry when refreshing is not
 * allowed or leaves the token unchanged.
 */
package com.valvodor.user.utils

import java.io.IOException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {
    private val tokenRefreshLock: Lock = ReentrantLock()
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code == 401 && TokenManager.canRefreshToken()) {
            tokenRefreshLock.lock()
            try {
                // A mismatch with the header that received the 401 means the token has changed
                // since this request was sent, so the request can be retried without refreshing.
                return if (response.request.header("authorization") != TokenManager.getToken()) {
                    response.request.newBuilder()
                        .header("authorization", TokenManager.getToken())
                        .build()
                } else if (TokenManager.canRefreshToken()) {
                    TokenManager.refreshToken()
                    if (TokenManager.getToken() == response.request.header("authorization")) return null
                    response.request.newBuilder()
                        .header("authorization", TokenManager.getToken())
                        .build()
                } else {
                    return null
                }
            } catch (e: Exception) {
                // An exception is printed, the lock is still released, and the method falls
                // through to return null.
                e.printStackTrace()
            } finally {
                tokenRefreshLock.unlock()
            }
        }
        return null
    }
}
