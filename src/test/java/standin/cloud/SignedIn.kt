package standin.cloud

import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.connector.util.FamilyManager
import com.valvodor.space.repo.RoomService
import com.valvodor.user.accountthrough.bean.CodeReq
import com.valvodor.user.accountthrough.bean.RegisReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.data.TokenInfo
import com.valvodor.user.utils.TokenManager
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking

/**
 * Test set-up: the cloud stand-in, which the app's own environment reaches, a new account on it, signed in as the login screen leaves it (token,
 * account info) with its first home as the current one. Returns the home's id.
 */
fun signUpAndIn(): String = runBlocking {
    val cloud = useCloudStandIn()
    val email = "u${UUID.randomUUID().toString().take(8)}@example.com"
    AccountReq.sendCode(CodeReq("register", "email", email))
    val tokens = AccountReq.register(RegisReq("email", email, "Passw0rd!", cloud.verifyCode(email), "false", email)).body
    TokenManager.setToken(tokens.access_token)
    TokenManager.setLogout(false)
    SpAccessor.put("token_info", TokenInfo(tokens.access_token, tokens.refresh_token, "default", Date(tokens.expires_in)))
    SpAccessor.put("ACCOUNT_USER_INFO", AccountReq.userInfo().body)
    val home = NetWorkingManager.create(RoomService::class.java).getAllFamilyListV3().body.groups.first().groupID!!
    FamilyManager.setCurFamilyId(home)
    home
}

/** Test set-up: the cloud stand-in, with the app's hosts as it started (its own environment), signed in as nobody. */
fun useCloudStandIn(): CloudStandIn {
    val cloud = CloudStandIn.shared()
    PartitionManager.resetRetrofitHost(MileBexConfig.defaultEndPoint)
    return cloud
}
