// Stand-in for the vendor cloud's IR code library (part of the cloud stand-in): the codes of the
// brands and models that the app's bundled IRLibaray.db lists by index (HXD_INDEX), read from
// ir-library.json beside this file (standin.irLibrary overrides the path). querymodel hands out the
// codes of the indexes asked for; smartLearning finds the codes of a remote type that a learnt key
// signal belongs to, and keyCode gives what a hub sends for a key of one (a key tried from the match's
// test page). Codes travel gzipped and Base64-encoded, as the app reads them.
package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import static standin.cloud.CloudStandIn.obj;
import static standin.cloud.CloudStandIn.objects;
import static standin.cloud.CloudStandIn.str;

final class IrLibrary {
    /** Each remote type's power key: the first key of its type in the bundled library's KeyMap_TABLE (TV, fan, water heater). */
    private static final java.util.Map<String, String> POWER_KEYS = java.util.Map.of("2", "11", "6", "1", "12", "1");
    private final List<JsonObject> items;

    IrLibrary() throws IOException {
        items = objects(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("standin.irLibrary", "stubs/standin/cloud/ir-library.json"))), StandardCharsets.UTF_8)));
    }

    /** The codes, key maps and code types of the library indexes asked for, in that order. */
    List<JsonObject> byIndex(List<String> indexes) {
        List<JsonObject> out = new ArrayList<>();
        for (String index : indexes) {
            for (JsonObject item : items) {
                if (index.equals(str(item, "itemID"))) out.add(forApp(item));
            }
        }
        return out;
    }

    /**
     * The library codes of this remote type that hold the learnt signal; learnt on a hub without time
     * codes (learning mode "1"), the app zeroes the signal's first byte (its device byte), which is
     * then not compared.
     */
    List<JsonObject> matching(String deviceType, String learningMode, byte[] learnt) {
        int from = "1".equals(learningMode) ? 1 : 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (!deviceType.equals(str(item, "deviceType"))) continue;
            byte[] code = DeviceApi.unhex(str(item, "code"));
            for (int key = 1; key + 1 < code.length - 4; key += 2) {
                byte[] signal = signal(item, key);
                if (indexOf(learnt, java.util.Arrays.copyOfRange(signal, from, signal.length)) >= 0) {
                    out.add(forApp(item));
                    break;
                }
            }
        }
        return out;
    }

    /**
     * What a remote of this library entry sends for one key: its device byte, the key's two bytes
     * and the four closing bytes of its code (an air conditioner sends its whole code); null for an
     * unknown entry.
     */
    byte[] signal(String itemID, int key) {
        for (JsonObject item : items) {
            if (itemID.equals(str(item, "itemID"))) return signal(item, key);
        }
        return null;
    }

    /**
     * The code a hub sends for one key of a library entry, framed as the library's key codes are: an
     * air conditioner's state (its key, e.g. "25,cool,1,on") as the bytes its key map gives and their
     * sum; another remote's power key (turnOn and turnOff) as 30 00, the bytes and their sum. Null
     * when the entry or key is unknown.
     */
    byte[] keyCode(String itemID, String state) {
        for (JsonObject item : items) {
            if (!itemID.equals(str(item, "itemID"))) continue;
            boolean air = "1".equals(str(item, "deviceType"));
            String key = air ? state : POWER_KEYS.get(str(item, "deviceType"));
            byte[] code = DeviceApi.unhex(str(item, "code"));
            for (String entry : str(item, "keyMap").split(";")) {
                String[] part = entry.split(":");
                if (!part[0].equals(key)) continue;
                int start = Integer.parseInt(part[1]), length = Integer.parseInt(part[2]), head = air ? 0 : 2;
                byte[] out = new byte[head + length + 1];
                if (!air) out[0] = 0x30;
                System.arraycopy(code, start, out, head, length);
                for (int i = 0; i < out.length - 1; i++) out[out.length - 1] += out[i];
                return out;
            }
        }
        return null;
    }

    private static byte[] signal(JsonObject item, int key) {
        byte[] code = DeviceApi.unhex(str(item, "code"));
        if ("1".equals(str(item, "deviceType"))) return code;
        int n = code.length;
        return new byte[]{code[0], code[key], code[key + 1], code[n - 4], code[n - 3], code[n - 2], code[n - 1]};
    }

    private static JsonObject forApp(JsonObject item) {
        return obj("itemID", str(item, "itemID"), "deviceType", str(item, "deviceType"), "codeType", str(item, "codeType"),
                "keyMap", str(item, "keyMap"), "code", Base64.getEncoder().encodeToString(gzip(DeviceApi.unhex(str(item, "code")))));
    }

    private static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
