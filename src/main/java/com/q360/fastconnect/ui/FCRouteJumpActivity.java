/*
 * Turns the result of a prepare step into navigation. It starts the inherited prepareModel for the
 * current PK and support mode, then routes each DeviceConfInfo2 message by its id to a connection
 * page and finishes itself. Ids 4, 5 and 6 are routed directly. Ids 1 to 3 first need
 * ConnectModeResolver to yield a mode other than -1; otherwise error -17 is reported and the page
 * closes.
 */
package com.q360.fastconnect.ui;

import android.app.Activity;

import com.q360.common.module.FCConst;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.FCJumpCenter;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.model.ConnectModeResolver;

public class FCRouteJumpActivity extends BasePrepareActivity {

    @Override
    public void startPrepare() {
        prepareModel.observe(this, this);
        // The user-selected connection mode from the H5 action is passed when one exists,
        // otherwise null.
        prepareModel.prepare(pk, supportMode, h5ActionInfo == null? null: h5ActionInfo.userSelConnectionMode);
    }

    @Override
    public void handleModelMsg(Object data) {
        // Messages that are not a ModelMsg carrying a DeviceConfInfo2 are dropped silently, and
        // the page stays open.
        if (!(data instanceof ModelMsg)) return;

        ModelMsg msg = (ModelMsg) data;
        if (!(msg.data instanceof DeviceConfInfo2)) return;

        if (msg.id == 4) {
            // 仅在未指定模式或BLE模式下可用
            if (supportMode != null
                    && supportMode != SupportMode.BLE) {
                deviceConnectError(-17, FCConst.ErrorMessages.getErrorMessage(getApplication(), -17));
                finish();
                return;
            }

            // When the mode check passes, the message goes to handleApMode, which opens the
            // bluetooth-direct page.
            handleApMode(msg);
        } else if (msg.id == 5) {
            FCJumpCenter.gotoLanScanActivity(this, (DeviceConfInfo2) msg.data);
        } else if (msg.id == 6) {
            handleBleMode(msg);
        } else {
            // The resolved mode only acts as a gate here; ids other than 1, 2 and 3 that pass it
            // do nothing and leave the page open.
            int connectMode = ConnectModeResolver.resolveConnectMode((DeviceConfInfo2) msg.data, supportMode);
            if (connectMode == -1) {
                deviceConnectError(-17, FCConst.ErrorMessages.getErrorMessage(getApplication(), -17));
                finish();
                return;
            }

            switch (msg.id) {
                case 1:
                    handleLanMode(msg);
                    break;
                case 2:
                    handleSoundMode(msg);
                    break;
                case 3:
                    handleWifiMode(msg);
                    break;
            }
        }
    }

    private void handleBleMode(ModelMsg msg) {
        if (msg.data instanceof DeviceConfInfo2) {
            // Opens the mobile network page with the inherited netConfParams; the message data
            // itself is not passed on.
            ActivityNavigator.openMobileNet(this, netConfParams);
            finish();
        }
    }

    private void handleSoundMode(ModelMsg msg) {
        if (msg.data instanceof DeviceConfInfo2) {
            launchSoundConnect(this, (DeviceConfInfo2) msg.data);
        }
    }

    private void handleApMode(ModelMsg msg) {
        if (msg.data instanceof DeviceConfInfo2) {
            DeviceConfInfo2 confInfo2 = (DeviceConfInfo2) msg.data;
            // The shared netConfParams mode is switched to BLE before it is handed to the
            // bluetooth-direct page.
            netConfParams.setMode(SupportMode.BLE);
            launchApConnect(this, netConfParams, confInfo2);
        }
    }

    private void handleLanMode(ModelMsg msg) {
        if (msg.data instanceof DeviceConfInfo2) {
            launchBleConnect(this, (DeviceConfInfo2) msg.data);
        }
    }

    private void handleWifiMode(ModelMsg msg) {
        if (msg.data instanceof DeviceConfInfo2) {
            launchWifiConnect(this, (DeviceConfInfo2) msg.data);
        }
    }

    private void launchSoundConnect(Activity activity, DeviceConfInfo2 confInfo2) {
        ActivityNavigator.openSearchDeviceByNet(activity, confInfo2, netConfParams);
        finish();
    }

    private void launchApConnect(Activity activity, NetConfParams connParam, DeviceConfInfo2 conf) {
        ActivityNavigator.openBluetoothDirect(activity, connParam, conf);
        finish();
    }

    public void launchBleConnect(Activity activity, DeviceConfInfo2 conf) {
        // Resolves the connect mode again for the target page and passes the action mode from
        // netConfParams; launchWifiConnect builds exactly the same call.
        ActivityNavigator.openOdWifi(activity, conf, ConnectModeResolver.resolveConnectMode(conf, supportMode), netConfParams.getActionMode());
        finish();
    }

    public void launchWifiConnect(Activity activity, DeviceConfInfo2 conf) {
        ActivityNavigator.openOdWifi(activity, conf, ConnectModeResolver.resolveConnectMode(conf, supportMode), netConfParams.getActionMode());
        finish();
    }
}
