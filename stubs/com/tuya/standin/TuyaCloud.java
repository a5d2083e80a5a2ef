// Stand-in helper for the Tuya SDK stand-ins (not part of Tuya's API): the Tuya cloud as the SDK
// reaches it, that is the Tuya-based cameras, accounts and homes that the cloud stand-in running in
// this JVM keeps (standin.cloud.CameraStandIns); with none running, no camera is known.
package com.tuya.standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.cloud.CameraStandIns;

public final class TuyaCloud {
    /** The account logged in through the SDK. */
    public static String uid;

    private TuyaCloud() {
    }

    public static CameraStandIns cloud() {
        return CameraStandIns.running();
    }

    /** The Tuya-based camera with this id, null when the cloud knows none. */
    public static CameraStandIns.TuyaCamera camera(String devId) {
        CameraStandIns cameras = cloud();
        return cameras == null ? null : cameras.tuya(devId);
    }

    /**
     * A camera's picture as the Tuya cloud keeps it (an alarm message's "<url>@<key>"): downloaded and
     * decrypted (AES/CBC/PKCS5 under the key's bytes, its IV ahead of it); null when it can't be had.
     */
    public static Bitmap picture(String url, byte[] key) {
        try (InputStream in = new URL(url).openStream()) {
            byte[] sealed = in.readAllBytes();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(sealed, 0, 16));
            byte[] jpeg = cipher.doFinal(sealed, 16, sealed.length - 16);
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** The camera as the SDK caches it: id, product, online state and data points. */
    public static DeviceBean bean(CameraStandIns.TuyaCamera cam) {
        DeviceBean bean = new DeviceBean();
        bean.setDevId(cam.devId);
        bean.setUuid(cam.devId);
        bean.setProductId(cam.productKey());
        bean.setOnline(cam.online());
        bean.setCloudOnline(cam.online());
        bean.setTimezoneId(TimeZone.getDefault().getID());
        DeviceBean.ProductBean product = new DeviceBean.ProductBean();
        product.setWifi(true);
        bean.setProductBean(product);
        bean.setDps(cam.dps());
        return bean;
    }

    /** Data points as the SDK hands them on ({"id": value} JSON), and back. */
    public static String json(Map<String, Object> dps) {
        return new JSONObject(dps).toString();
    }

    public static Map<String, Object> dps(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        Map<String, Object> out = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            out.put(key, o.get(key));
        }
        return out;
    }

    /** The camera's firmware: the main module, with the version the cloud offers when there is one. */
    public static List<UpgradeInfoBean> firmware(CameraStandIns.TuyaCamera cam) {
        String[] offered = cam.offeredFirmware();
        UpgradeInfoBean bean = new UpgradeInfoBean();
        bean.setType(0);
        bean.setTypeDesc("Wi-Fi");
        bean.setCurrentVersion(cam.firmware);
        bean.setVersion(offered == null ? cam.firmware : offered[0]);
        bean.setDesc(offered == null ? "" : offered[1]);
        bean.setUpgradingDesc("");
        bean.setWaitingDesc("");
        bean.setUpgradeStatus(offered == null ? 0 : cam.upgradeProgress >= 0 ? 2 : 1);
        return List.of(bean);
    }
}
