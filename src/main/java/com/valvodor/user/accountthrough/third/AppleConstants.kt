/*
 * Builds an Apple sign-in client secret. It copies a .p8 key from assets into the cache, reads the
 * EC private key from it and signs a short-lived ES256 JWT. The key file, key id and client id are
 * all chosen by the same flavor check. The object also holds the Apple authorize and token URLs
 * and the redirect URI.
 */
package com.valvodor.user.accountthrough.third

import android.content.Context
import android.util.Log
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.exceptions.JWTCreationException
import com.valvodor.common.util.AppUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.interfaces.ECKey
import java.util.Date
import java.util.TreeMap

object AppleConstants {


    // Apple Services ID used as client id, chosen by app flavor


    fun getAppleClientId(): String {
        // The equals check is case-sensitive: only the flavor "CN" gets the CN id, and every other
        // value gets the default.
        return if (AppUtil.getAppFlavor().equals("CN")) {
            "APPLE_SERVICE_ID_CN"
        }else {
            "APPLE_SERVICE_ID"
        }
    }


    /**
     * Returns the signed token. If JWT creation fails with JWTCreationException, it returns an
     * empty string instead. Other exceptions, such as a failed key read or a failed ECKey cast,
     * are not caught here.
     */
    fun getAppleClientSecret(context: Context): String {
        var mECKey: ECKey? = null
        try {
            mECKey =
                PemUtils.readPrivateKeyFromFile(
                    getAssetsCacheFile(
                        context,
                        if (AppUtil.getAppFlavor().equals("CN")) {
                            "AuthKey_APPLE_KEY_ID_CN.p8"
                        }else{
                            "AuthKey_APPLE_KEY_ID.p8"
                        }),
                    "EC"
                ) as ECKey
            val algorithm: Algorithm = Algorithm.ECDSA256(mECKey)
            val map: MutableMap<String, Any?> = TreeMap()
            map["alg"] = "ES256"
            // The kid must name the key whose file was picked above, so both use the same flavor
            // condition.
            map["kid"] =
                if (AppUtil.getAppFlavor().equals("CN")) {
                    "APPLE_KEY_ID_CN"
                }else {
                    "APPLE_KEY_ID"
                }

            val nowDate = Date(System.currentTimeMillis())
            /*expire time 1 minute */

            val expireDate = Date(System.currentTimeMillis() + 60 * 1000)
            val token: String = JWT.create()
                .withHeader(map)
                .withIssuer("APPLE_TEAM_ID")//TeamID
                .withSubject(getAppleClientId())
                .withAudience("https://appleid.apple.com")
                .withIssuedAt(nowDate)
                .withExpiresAt(expireDate)
                .sign(algorithm)
            return token
        } catch (e: JWTCreationException) {
            Log.e("", "异常")
        }
        return ""
    }

    /**
     * Overwrites any same-named file in cacheDir. It returns that path even when the copy throws
     * IOException, so the caller may then read a missing or partial file.
     */
    fun getAssetsCacheFile(context: Context, fileName: String): String {
        val cacheFile = File(context.cacheDir, fileName)
        try {
            context.assets.open(fileName).use { inputStream ->
                FileOutputStream(cacheFile).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // The loop ends when read returns -1 at end of stream; it would also stop on a
                    // zero-byte read.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return cacheFile.absolutePath
    }

    val REDIRECT_URI: String = "https://auth.vendor.example/realms/vendor/broker/apple/endpoint"
    val SCOPE= ""

    val AUTHURL = "https://appleid.apple.com/auth/authorize"

    val TOKENURL = "https://appleid.apple.com/auth/token"


}
