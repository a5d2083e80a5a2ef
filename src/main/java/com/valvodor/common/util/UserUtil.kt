/*
 * Gives access to the signed-in user's credentials, account fields and a few flags kept in
 * SpAccessor storage. Token and account data are stored as JSON strings, and readJson re-reads and
 * re-parses them on every call. Nothing is cached, so a change in storage is seen immediately.
 * Most values are exposed twice: as @JvmStatic functions and as Kotlin properties whose getters
 * call those functions. The MQTT client id and broker address are derived from the same data, and
 * log files can be packed into a zip.
 */
package com.valvodor.common.util

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.bean.EndPointRespChild
import com.valvodor.common.util.bean.MqttRegionBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 当前登录用户的信息，读自本地存储：token_info（登录凭证）、ACCOUNT_USER_INFO（账号信息）。
 */
object UserUtil {
    private const val KEY_TOKEN_INFO = "token_info"
    private const val KEY_ACCOUNT_USER_INFO = "ACCOUNT_USER_INFO"
    private const val KEY_LOGIN_EMAIL = "sp_login_email"
    private const val KEY_NICKNAME = "sp_login_nickname"
    private const val KEY_SCENE_ENABLE = "sp_scene_enable"
    private const val KEY_SHOW_SCENE_BTO = "sp_show_scene_bto"
    private const val KEY_GATEWAY = "SP_GATEWAY_KEY"
    /**
     * Port used when the configured MQTT address carries none, and for the region fallback.
     */
    private const val MQTT_PORT = 8883

    /** 登录失效弹窗是否正在显示 */
    @Volatile
    var showLogoutDialog = false

    /** 重置密码后需要回到登录页处理 */
    @Volatile
    var isResetPasswordNeedHandle = false

    @JvmName("updateShowLogoutDialog")
    fun setShowLogoutDialog(show: Boolean) {
        showLogoutDialog = show
    }

    @JvmName("checkResetPasswordNeedHandle")
    fun isResetPasswordNeedHandle(): Boolean = isResetPasswordNeedHandle

    @JvmName("updateResetPasswordNeedHandle")
    fun setResetPasswordNeedHandle(need: Boolean) {
        isResetPasswordNeedHandle = need
    }

    private fun readJson(key: String): JsonObject? {
        val json = SpAccessor.getString(key, "")
        // A missing key reads as an empty string and is treated as not stored.
        if (json.isEmpty()) return null
        return try {
            // Malformed JSON, or a top-level value that is not an object, gives null rather than
            // an exception.
            JsonParser.parseString(json).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing field and an explicit JSON null both give null. Primitive values such as numbers
     * come back in their string form.
     */
    private fun JsonObject.string(name: String): String? =
        get(name)?.takeIf { !it.isJsonNull }?.asString

    /** 已登录：保存了非空的访问令牌 */
    @JvmStatic
    @JvmName("checkLogin")
    fun isLogin(): Boolean = !getToken().isNullOrEmpty()

    val isLogin: Boolean
        get() = isLogin()

    @JvmStatic
    fun getToken(): String? = readJson(KEY_TOKEN_INFO)?.string("accessToken")

    val token: String?
        @JvmName("tokenValue") get() = getToken()

    @JvmStatic
    fun getRefreshToken(): String? = readJson(KEY_TOKEN_INFO)?.string("refreshToken")

    val refreshToken: String?
        @JvmName("refreshTokenValue") get() = getRefreshToken()

    @JvmStatic
    fun getIdToken(): String? = readJson(KEY_TOKEN_INFO)?.string("idToken")

    /** 当前用户 id，未登录为空串 */
    @JvmStatic
    fun getUserId(): String = readJson(KEY_ACCOUNT_USER_INFO)?.string("userID") ?: ""

    val userId: String
        @JvmName("userIdValue") get() = getUserId()

    @JvmStatic
    fun getEmail(): String? = readJson(KEY_ACCOUNT_USER_INFO)?.string("email")

    /** 登录邮箱，未单独保存时取账号信息中的邮箱 */
    @JvmStatic
    fun getLoginEmail(): String =
        SpAccessor.getString(KEY_LOGIN_EMAIL, "").ifEmpty { getEmail() ?: "" }

    val loginEmail: String
        @JvmName("loginEmailValue") get() = getLoginEmail()

    @JvmStatic
    fun setLoginEmail(email: String?) {
        // A null email is stored as an empty string, which makes getLoginEmail fall back to the
        // account email again.
        SpAccessor.putString(KEY_LOGIN_EMAIL, email ?: "")
    }

    @JvmStatic
    fun getNickName(): String = SpAccessor.getString(KEY_NICKNAME, "")

    val nickName: String
        @JvmName("nickNameValue") get() = getNickName()

    @JvmStatic
    fun saveNickName(nickName: String?) {
        SpAccessor.putString(KEY_NICKNAME, nickName ?: "")
    }

    /** 是否使用新版场景（ScenePro） */
    @JvmStatic
    fun getSceneEnable(): Boolean = SpAccessor.getBool(KEY_SCENE_ENABLE, false)

    val sceneEnable: Boolean
        @JvmName("sceneEnableValue") get() = getSceneEnable()

    @JvmStatic
    fun saveSceneEnable(enable: Boolean) {
        SpAccessor.put(KEY_SCENE_ENABLE, enable)
    }

    @JvmStatic
    fun getShowSceneBto(): Boolean = SpAccessor.getBool(KEY_SHOW_SCENE_BTO, false)

    val showSceneBto: Boolean
        @JvmName("showSceneBtoValue") get() = getShowSceneBto()

    @JvmStatic
    fun saveShowSceneBto(show: Boolean) {
        SpAccessor.put(KEY_SHOW_SCENE_BTO, show)
    }

    /** MQTT 客户端 id：用户与本机各一 */
    @JvmStatic
    fun getMqttClientId(): String = "${getUserId()}_${PhoneUtils.getUniqueID()}"

    /** 已保存的分区域名列表，没有时为空 */
    val gatewayList: List<EndPointRespChild>
        get() {
            // Expects a JSON array of EndPointRespChild. Empty, malformed or literal null content
            // all give an empty list.
            val json = SpAccessor.getString(KEY_GATEWAY, "")
            if (json.isEmpty()) return emptyList()
            return try {
                gson.fromJson<List<EndPointRespChild>>(json, object : TypeToken<List<EndPointRespChild>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * MQTT 服务地址：分区列表或配置中名为 "mqtt" 的地址（host 或 host:port），否则按账号区域取 AWS IoT 地址。
     */
    @JvmStatic
    fun getMqttRegionBean(): MqttRegionBean {
        // A gateway entry named mqtt takes precedence over the configured endPoint map.
        val configured = gatewayList.firstOrNull { it.name == "mqtt" }?.host
            ?: MileBexConfig.instance.endPoint["mqtt"]
        if (!configured.isNullOrEmpty()) {
            val host = configured.substringAfter("://").substringBefore("/")
            val port = host.substringAfter(":", "").toIntOrNull() ?: MQTT_PORT
            return MqttRegionBean(host.substringBefore(":"), port)
        }
        // Without any configured address, the account's botRegion picks an index into
        // MqttService.MQTT_ENDPOINT. A missing or unrecognised region uses index 0.
        val index = when (readJson(KEY_ACCOUNT_USER_INFO)?.string("botRegion")) {
            "ap" -> 1
            "eu" -> 2
            else -> 0
        }
        return MqttRegionBean(MqttService.MQTT_ENDPOINT[index], MQTT_PORT)
    }

    /**
     * 把文件压缩成一个 zip，总大小（未压缩）不超过 maxSize，超出的文件跳过
     */
    @JvmStatic
    fun compressLogFiles(outputPath: String, maxSize: Int, files: List<File>): Boolean {
        return try {
            // Creates the output's parent directories; existing ones are left as they are.
            File(outputPath).parentFile?.mkdirs()
            var total = 0L
            ZipOutputStream(FileOutputStream(outputPath)).use { zip ->
                for (file in files) {
                    // Files that would exceed the limit are skipped rather than ending the loop,
                    // so later smaller files can still fit. With maxSize 100 and files of 60, 50
                    // and 30 bytes, the 60 and 30 byte files are packed, for a total of 90.
                    // Directories and missing paths are skipped too.
                    if (!file.isFile || total + file.length() > maxSize) continue
                    total += file.length()
                    // Entries use only the file name. Two files with the same name in different
                    // folders make putNextEntry throw, and the method then returns false.
                    zip.putNextEntry(ZipEntry(file.name))
                    FileInputStream(file).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            true
        } catch (e: Exception) {
            // Any exception while writing, including I/O errors, is reported as false.
            e.printStackTrace()
            false
        }
    }
}
