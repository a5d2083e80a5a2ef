package com.valvodor.user.accountthrough.third

import android.util.Base64
import java.io.File
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec

object PemUtils {
    /**
     * Reads a PKCS#8 PEM private key (such as Apple's .p8 key) for the given key algorithm.
     */
    fun readPrivateKeyFromFile(filepath: String, algorithm: String): PrivateKey {
        val base64 = File(filepath).readLines().filterNot { it.startsWith("-----") }.joinToString("")
        val keySpec = PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT))
        return KeyFactory.getInstance(algorithm).generatePrivate(keySpec)
    }
}
