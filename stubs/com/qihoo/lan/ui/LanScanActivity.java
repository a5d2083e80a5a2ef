// Stand-in for the vendor LAN scan page com.qihoo.lan.ui (not served): probes the LAN by UDP
// multicast for a device of the product and opens the LAN activation page for the first one that
// answers. The probe is {"event":"probe","pk":..}; a device answers {"pk","sn","port"} with its TCP
// port. Group and ports are settings: system properties lan.scan.group (239.255.255.250),
// lan.scan.send.port (65361) and lan.scan.receive.port (65362).
package com.qihoo.lan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.fastconnect.R;
import com.q360.middle.viper.ui.BaseActivity;
import com.q360.voice.base.common.utils.ToastUtils;
import com.qihoo.udpscan.BroadcastConfig;
import com.qihoo.udpscan.ProbeCodec;
import com.qihoo.udpscan.ScanListener;
import com.qihoo.udpscan.ScanResult2;
import com.qihoo.udpscan.UdpScanner;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class LanScanActivity extends BaseActivity {
    private final Handler main = new Handler(Looper.getMainLooper());
    private DeviceConfInfo2 conf;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conf = getIntent().getParcelableExtra("extra_prepare_bind_config_info");
        if (conf == null) {
            finish();
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(this));
        TextView text = new TextView(this);
        text.setText(getString(R.string.fc_search_device_ing, conf.getProduct_name()));
        content.addView(text);
        setContentView(content);
        getTitleBar().setTitleColor(getString(R.string.fc_lan_active_add_device_txt), R.color.color_444444);

        BroadcastConfig config = new BroadcastConfig(System.getProperty("lan.scan.group", "239.255.255.250"),
                Integer.getInteger("lan.scan.send.port", 65361), Integer.getInteger("lan.scan.receive.port", 65362));
        UdpScanner.scan(new LanProbeCodec(conf.getProduct_key()), config, new ScanListener<Object>() {
            @Override
            public void onFound(ScanResult2<Object> result) {
                final JSONObject reply = (JSONObject) result.getData();
                final String ip = result.getIp();
                main.post(() -> openDevice(ip, reply));
            }

            @Override
            public void onError(int code, String msg) {
                // -4 is one packet that is no device's reply (such as the probe itself); the scan goes on.
                if (code != -4) {
                    main.post(() -> notFound());
                }
            }

            @Override
            public void onComplete(List<ScanResult2<Object>> results) {
                main.post(() -> notFound());
            }
        });
    }

    private void openDevice(String ip, JSONObject reply) {
        if (done || isFinishing()) {
            return;
        }
        done = true;
        JSONObject wrap = new JSONObject();
        try {
            wrap.put("ip", ip);
            wrap.put("port", reply.optInt("port"));
            wrap.put("pk", reply.optString("pk"));
            wrap.put("sn", reply.optString("sn"));
        } catch (JSONException ignored) {
        }
        Intent intent = new Intent(this, LanConnectActivity.class);
        intent.putExtra("extra_lan_scan_result_wrap", wrap.toString());
        intent.putExtra("extra_prepare_bind_config_info", (android.os.Parcelable) conf);
        startActivity(intent);
        finish();
    }

    private void notFound() {
        if (done || isFinishing()) {
            return;
        }
        done = true;
        ToastUtils.showText(this, getString(R.string.fc_not_scanned_device));
        finish();
    }

    /** Probe for one product; replies of other products are skipped. */
    static class LanProbeCodec implements ProbeCodec<Object> {
        private final String pk;

        LanProbeCodec(String pk) {
            this.pk = pk;
        }

        @Override
        public byte[] encode() throws JSONException {
            return new JSONObject().put("event", "probe").put("pk", pk).toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public Object decode(byte[] data, int length) throws JSONException {
            JSONObject reply = new JSONObject(new String(data, 0, length, StandardCharsets.UTF_8));
            return pk.equals(reply.optString("pk")) && reply.has("port") ? reply : null;
        }
    }
}
