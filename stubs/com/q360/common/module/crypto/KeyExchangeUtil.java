// Stand-in for the vendor crypto helper com.q360.common.module.crypto (not served): ECDH (P-256) key
// agreement; the shared secret is hashed (SHA-256) and returned as Base64.
package com.q360.common.module.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

public class KeyExchangeUtil {

    public static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The own public key in X.509 form, Base64. */
    public static String publicKeyOf(KeyPair keyPair) {
        return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** The secret shared with the holder of peerPublicKey (Base64 X.509), or null when it is unusable. */
    public static String computeSecretKey(KeyPair keyPair, String peerPublicKey) {
        try {
            PublicKey peer = KeyFactory.getInstance("EC").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(peerPublicKey, Base64.NO_WRAP)));
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(peer, true);
            byte[] secret = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
            return Base64.encodeToString(secret, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
