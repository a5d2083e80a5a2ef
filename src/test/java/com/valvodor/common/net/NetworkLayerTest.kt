/*
 * Checks the network layer as App sets it up. After the cloud expires every access token, a
 * userInfo call still succeeds and TokenManager holds a different token, so the layer refreshed
 * the token and answered the call. A call to a path the cloud does not serve comes back as a
 * NetResponse with statusCode 404, read directly by the test.
 */
package com.valvodor.common.net

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.milebex.App
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.utils.TokenManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.http.POST
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.cloud.useCloudStandIn

/** The network layer as App starts it: calls reach the cloud signed, survive a token expiry, and errors come back as replies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NetworkLayerTest {

    /**
     * Declared only here, so its path matches no cloud route; NetWorkingManager.create builds it
     * like any other service.
     */
    private interface Unknown {
        @POST("/developStage/nowhere")
        suspend fun call(): NetResponse<Any>
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallAnswered() = runBlocking {
        signUpAndIn()
        val before = TokenManager.token
        CloudStandIn.shared().expireAccessTokens()
        assertTrue(AccountReq.userInfo().isSuccessBiz())
        assertNotEquals(before, TokenManager.token)
    }

    @Test
    fun httpErrorBecomesAFailedReply() = runBlocking {
        useCloudStandIn()
        val reply = NetWorkingManager.create(Unknown::class.java).call()
        assertEquals(404, reply.statusCode)
    }
}
