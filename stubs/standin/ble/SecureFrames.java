// Part of the BLE device stand-in (BleDeviceStandIn): the secure session of a device that keeps keys
// (lock, Lock Pro ('$'), keypad, button). It hands out a random per request and key id (0x57 00 00 00 0F 21 03 id: status, 3
// bytes, 16 random bytes; each stays valid, as the app may run sessions side by side) and its encrypted
// address (... 0F 21 04 01, bytes 5-10), and keeps the keys that the app's key frames give it (0x57 0F 20:
// 01 clear all, 02 id remove, 03 id type, 04 id half 8 bytes). A frame encrypted under a key it holds (0x57, key id, random[0], random[1],
// AES-CTR of the rest with the random as counter block) is decrypted, answered as the plain frame,
// and the answer sent back the same way (status, key id, random[0], random[1], the rest encrypted).
// A random for a key it doesn't hold, and a frame under a key it no longer holds, are answered 02 (key lost)
// as a lock that can't read them answers. From its maker it holds its own key
// (originKey, id 1), which the cloud knows for it.
package standin.ble;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureFrames {
    private final BleDeviceStandIn device;
    /** The keys the device holds, by key id. */
    public final Map<Integer, byte[]> keys = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> halves = new ConcurrentHashMap<>();
    /** The randoms handed out, by key id << 16 | their first two bytes (the app may run sessions side by side). */
    private final Map<Integer, byte[]> randoms = new ConcurrentHashMap<>();
    /** The key id of the last encrypted frame and its random: the device's notifications go under them; -1 before any. */
    public int session = -1;
    private byte[] sessionRandom;

    SecureFrames(BleDeviceStandIn device) {
        this.device = device;
    }

    /** The key id of the device's own key, which it holds from its maker. */
    public static final int ORIGIN = 1;

    /**
     * A device's own key, as its maker gives it and registers it with the cloud (which the cloud
     * stand-in's keys/v1 answers hand out): the first 16 bytes of the SHA-256 of its address (upper
     * case, no colons).
     */
    public static byte[] originKey(String mac) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(mac.replace(":", "").toUpperCase().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            return Arrays.copyOf(hash, 16);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] answer(byte[] cmd) {
        if (device.is('h')) return null; // a Bot holds no keys: its 0x0F 0x20 is a step of its press sequence
        if (cmd.length == 8 && cmd[0] == 0x57 && cmd[4] == 0x0F && cmd[5] == 0x21) {
            if (cmd[6] == 0x03 && !keys.containsKey(cmd[7] & 0xFF)) return new byte[]{0x02};
            byte[] reply = new byte[20];
            new Random().nextBytes(reply);
            reply[0] = 0x01;
            if (cmd[6] == 0x03) randoms.put((cmd[7] & 0xFF) << 16 | (reply[4] & 0xFF) << 8 | reply[5] & 0xFF, Arrays.copyOfRange(reply, 4, 20));
            return reply;
        }
        if (cmd.length >= 4 && cmd[0] == 0x57 && cmd[1] == 0x0F && cmd[2] == 0x20) {
            int id = cmd.length > 4 ? cmd[4] & 0xFF : -1;
            if (cmd[3] == 0x01) {
                keys.clear();
            } else if (cmd[3] == 0x02) {
                keys.remove(id);
            } else if (cmd[3] == 0x04 && cmd.length >= 14) {
                halves.put(id * 2 + (cmd[5] & 1), Arrays.copyOfRange(cmd, 6, 14));
                byte[] low = halves.get(id * 2), high = halves.get(id * 2 + 1);
                if (low != null && high != null) {
                    byte[] key = Arrays.copyOf(low, 16);
                    System.arraycopy(high, 0, key, 8, 8);
                    keys.put(id, key);
                }
            }
            return new byte[]{0x01};
        }
        if (cmd.length < 4 || cmd[0] != 0x57) return null;
        int id = cmd[1] & 0xFF;
        byte[] key = keys.get(id), random = randoms.get(id << 16 | (cmd[2] & 0xFF) << 8 | cmd[3] & 0xFF);
        if (random == null) return null;
        if (key == null) return new byte[]{0x02};
        session = id;
        sessionRandom = random;
        byte[] plain = new byte[cmd.length - 3];
        plain[0] = 0x57;
        System.arraycopy(ctr(Arrays.copyOfRange(cmd, 4, cmd.length)), 0, plain, 1, cmd.length - 4);
        byte[] ota = device.dfu.answer(plain); // the OTA command under its key restarts it in DFU mode too
        return seal(ota != null ? ota : device.answer(plain));
    }

    /** A reply or notification (status or 0x0F first) as it goes out under the session's key. */
    byte[] seal(byte[] plain) {
        if (session < 0 || plain.length == 0) return plain;
        byte[] random = sessionRandom;
        byte[] body = ctr(Arrays.copyOfRange(plain, 1, plain.length));
        byte[] out = new byte[4 + body.length];
        out[0] = plain[0];
        out[1] = (byte) session;
        out[2] = random[0];
        out[3] = random[1];
        System.arraycopy(body, 0, out, 4, body.length);
        return out;
    }

    private byte[] ctr(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keys.get(session), "AES"), new IvParameterSpec(sessionRandom));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
