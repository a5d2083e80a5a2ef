// Stand-in for a 360 pairing device reached over BLE (devices are not rebuilt): the GATT side of the
// SDK's BLE pairing. It offers the pairing service (write 0xFC01, notify 0xFC02), takes a command in
// chunks [flags, index, count] + JSON and answers on notify in chunks of the same layout and flags:
// "version" with its info, "key" with its own P-256 public key (both sides then hold the SHA-256 of
// the ECDH secret, Base64), "wifi" by decrypting the config (AES/CBC, key = SHA-256 of that secret,
// first 16 bytes; IV in front) and keeping it. A test joins it to Robolectric's Bluetooth shadows:
// on a GATT connection of its address it adds service(), hands wrap(appCallback) in as the callback.
package standin.fastconnect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class FcBleDeviceStandIn {
    public static final UUID SERVICE = UUID.fromString("0000fc00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fc01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fc02-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String address;
    private final String sn;
    private final String pk;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private String secret;
    /** The Wi-Fi config the phone sent, decrypted; null before. */
    private volatile JsonObject lastConfig;

    public FcBleDeviceStandIn(String address, String sn, String pk) {
        this.address = address;
        this.sn = sn;
        this.pk = pk;
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
    }

    public BluetoothGattService service() {
        return service;
    }

    public JsonObject getLastConfig() {
        return lastConfig;
    }

    /** The callback the app's GATT connection gets: the app's own, with the device's answers added. */
    public BluetoothGattCallback wrap(final BluetoothGatt gatt, final BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                byte[] chunk = c.getValue();
                if (status != BluetoothGatt.GATT_SUCCESS || !WRITE.equals(c.getUuid()) || chunk == null || chunk.length < 3) {
                    return;
                }
                command.write(chunk, 3, chunk.length - 3);
                if ((chunk[1] & 0xff) + 1 >= (chunk[2] & 0xff)) {
                    String json = new String(command.toByteArray(), StandardCharsets.UTF_8);
                    command.reset();
                    byte[] reply = answer(JsonParser.parseString(json).getAsJsonObject()).toString().getBytes(StandardCharsets.UTF_8);
                    int count = Math.max(1, (reply.length + 16) / 17);
                    for (int i = 0; i < count; i++) {
                        byte[] part = Arrays.copyOfRange(reply, i * 17, Math.min(reply.length, (i + 1) * 17));
                        byte[] out = new byte[3 + part.length];
                        out[0] = chunk[0];
                        out[1] = (byte) i;
                        out[2] = (byte) count;
                        System.arraycopy(part, 0, out, 3, part.length);
                        main.post(() -> {
                            notify.setValue(out);
                            app.onCharacteristicChanged(gatt, notify, out);
                        });
                    }
                }
            }
        };
    }

    private JsonObject answer(JsonObject request) {
        JsonObject data = new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", 0);
        try {
            switch (String.valueOf(request.get("cmd").getAsString())) {
                case "version":
                    data.addProperty("sn", sn);
                    data.addProperty("pk", pk);
                    data.addProperty("version", "1.0.0");
                    data.addProperty("ble_len", 20);
                    break;
                case "key":
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(new ECGenParameterSpec("secp256r1"));
                    KeyPair own = generator.generateKeyPair();
                    KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                    agreement.init(own.getPrivate());
                    agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(
                            new X509EncodedKeySpec(Base64.getDecoder().decode(request.get("code").getAsString()))), true);
                    secret = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()));
                    data.addProperty("code", Base64.getEncoder().encodeToString(own.getPublic().getEncoded()));
                    break;
                case "wifi":
                    byte[] sealed = Base64.getDecoder().decode(request.get("data").getAsString());
                    byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), 16);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(sealed, 0, 16));
                    lastConfig = JsonParser.parseString(new String(cipher.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8)).getAsJsonObject();
                    break;
                default:
                    reply.addProperty("errcode", 2);
            }
        } catch (Exception e) {
            reply.addProperty("errcode", 2);
        }
        reply.add("data", data);
        return reply;
    }
}
