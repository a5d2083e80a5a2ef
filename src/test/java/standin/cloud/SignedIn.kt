package standin.cloud

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.ble.idleUntil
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

/** Test set-up: the phone is on line (Robolectric's default network has no internet capability). */
fun phoneOnline() {
    val net = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}

/** Test set-up: the cloud stand-in, with the app's hosts as it started (its own environment), signed in as nobody. */
fun useCloudStandIn(): CloudStandIn {
    val cloud = CloudStandIn.shared()
    PartitionManager.resetRetrofitHost(MileBexConfig.defaultEndPoint)
    return cloud
}

/**
 * Test set-up: a new account's home holding a device that reaches the cloud itself (at that Wi-Fi firmware), the
 * MQTT service bound and connected as the app connects it on sign-in (App.initMqtt), and the device on line.
 * Returns the home's id. The test disconnects MQTT at its end.
 */
fun onLineInNewHome(mac: String, type: DeviceType, wifiVersion: Int? = null): String {
    val app = ApplicationProvider.getApplicationContext<Context>()
    MqttServiceManager.disconnect()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    val home = signUpAndIn()
    CloudStandIn.shared().devices.remove(mac) // a rerun's device: the failed run's account has let it go (else it stays bound there)
    runBlocking {
        DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = type.code, groupID = home, wifiVersion = wifiVersion, deviceDetail = DeviceDetail(deviceType = type.code))))
        DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", mac).fluentPut("device_detail", JSONObject()
            .fluentPut("device_type", type.code).fluentPut("pubtopic", "switchlink/$mac/app_to_link").fluentPut("subtopic", "switchlink/$mac/link_to_app"))))
        DeviceRepo.fetchDeviceInCurFamilyV3(false)
    }
    val intent = Intent(app, MqttService::class.java)
    val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
    MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
    // its devices' status, then the connection
    MqttDeviceStatusManager.init()
    MqttServiceManager.init { DeviceRepo.getMqttCert() }
    idleUntil("the broker") { MqttService.isConnected }
    idleUntil("the device on line") { DeviceUtil.getDevice(mac)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true }
    return home
}
