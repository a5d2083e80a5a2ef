// Stand-in for the vendor cloud's certificate authority (part of the cloud stand-in): issues the
// MQTT broker's TLS certificate and each user's MQTT client certificate (the PKCS12 that
// /developStage/user/policyCer hands out), written as plain DER with the JDK's own key classes.
package standin.cloud;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class Certs {
    /** Password of the PKCS12 that the app opens (MqttService.MQTT_SECRET_ID). */
    static final char[] CLIENT_PASSWORD = "12345678".toCharArray();
    private static final char[] PASSWORD = "standin".toCharArray();

    private final KeyPair caKeys;
    final X509Certificate ca;

    /** A CA whose self-signed certificate also serves the broker and the web hosts under the given host names. */
    Certs(String... hosts) throws Exception {
        caKeys = newKeys();
        ca = build("MileBex stand-in CA", caKeys.getPublic(), "MileBex stand-in CA", caKeys.getPrivate(), hosts);
    }

    /** Base64 of a PKCS12 holding a new client key and its certificate under alias userId. */
    String clientKeyStore(String userId) throws Exception {
        KeyPair keys = newKeys();
        X509Certificate cert = build(userId, keys.getPublic(), "MileBex stand-in CA", caKeys.getPrivate());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry(userId, keys.getPrivate(), CLIENT_PASSWORD, new Certificate[]{cert, ca});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        store.store(out, CLIENT_PASSWORD);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** TLS context of the broker: its key is the CA's, and it trusts client certificates the CA signed. */
    SSLContext serverContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("broker", caKeys.getPrivate(), PASSWORD, new Certificate[]{ca});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusting(null));
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
        return context;
    }

    /**
     * Writes the JDK's CA certificates plus this CA to a PKCS12 trust store, so that a client JVM
     * started with -Djavax.net.ssl.trustStore=<file> trusts the broker.
     */
    Path writeTrustStore(Path file) throws Exception {
        Path cacerts = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts");
        KeyStore store = trusting(Files.exists(cacerts) ? cacerts : null);
        Files.createDirectories(file.toAbsolutePath().getParent());
        try (FileOutputStream out = new FileOutputStream(file.toFile())) {
            store.store(out, PASSWORD);
        }
        return file;
    }

    static String trustStorePassword() {
        return new String(PASSWORD);
    }

    private KeyStore trusting(Path base) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (base == null) {
            store.load(null, null);
        } else {
            try (InputStream in = new FileInputStream(base.toFile())) {
                KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
                jdk.load(in, "changeit".toCharArray());
                store.load(null, null);
                for (String alias : java.util.Collections.list(jdk.aliases())) {
                    if (jdk.isCertificateEntry(alias)) store.setCertificateEntry(alias, jdk.getCertificate(alias));
                }
            }
        }
        store.setCertificateEntry("milebex-standin-ca", ca);
        return store;
    }

    private static KeyPair newKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** A v3 certificate; with hosts it is a CA certificate that also names the hosts and 127.0.0.1. */
    private static X509Certificate build(String subject, PublicKey key, String issuer, PrivateKey signer, String... hosts)
            throws Exception {
        byte[] ecdsaSha256 = seq(oid("1.2.840.10045.4.3.2"));
        long now = System.currentTimeMillis();
        byte[] extensions = new byte[0];
        if (hosts.length > 0) {
            byte[] basic = seq(oid("2.5.29.19"), der(0x01, new byte[]{(byte) 0xFF}), der(0x04, seq(der(0x01, new byte[]{(byte) 0xFF}))));
            byte[][] entries = new byte[hosts.length + 1][];
            for (int i = 0; i < hosts.length; i++) entries[i] = der(0x82, hosts[i].getBytes(StandardCharsets.US_ASCII));
            entries[hosts.length] = der(0x87, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}).getAddress());
            byte[] names = seq(entries);
            byte[] san = seq(oid("2.5.29.17"), der(0x04, names));
            extensions = der(0xA3, seq(basic, san));
        }
        byte[] tbs = seq(der(0xA0, der(0x02, BigInteger.valueOf(2).toByteArray())),
                der(0x02, new BigInteger(63, new SecureRandom()).toByteArray()),
                ecdsaSha256, name(issuer),
                seq(time(new Date(now - 86_400_000L)), time(new Date(now + 10 * 365 * 86_400_000L))),
                name(subject), key.getEncoded(), extensions);
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(signer);
        signature.update(tbs);
        byte[] bits = signature.sign();
        byte[] bitString = new byte[bits.length + 1];
        System.arraycopy(bits, 0, bitString, 1, bits.length);
        byte[] cert = seq(tbs, ecdsaSha256, der(0x03, bitString));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(cert));
    }

    private static byte[] name(String commonName) {
        return seq(der(0x31, seq(oid("2.5.4.3"), der(0x0C, commonName.getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] time(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(0x17, format.format(date).getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] oid(String dotted) {
        String[] parts = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
        for (int i = 2; i < parts.length; i++) {
            long value = Long.parseLong(parts[i]);
            for (int s = (63 - Long.numberOfLeadingZeros(value | 1)) / 7 * 7; s > 0; s -= 7) {
                out.write((int) ((value >> s) & 0x7F) | 0x80);
            }
            out.write((int) (value & 0x7F));
        }
        return der(0x06, out.toByteArray());
    }

    private static byte[] seq(byte[]... parts) {
        return der(0x30, parts);
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) content.write(part, 0, part.length);
        int length = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) out.write(length >> (8 * i));
        }
        out.write(content.toByteArray(), 0, length);
        return out.toByteArray();
    }
}
